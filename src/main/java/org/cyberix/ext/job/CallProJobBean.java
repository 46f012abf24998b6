/*
 * Exports every user account to a semicolon-separated CSV file with a fixed header row, one record
 * per account, combining user account, billing account and custom field data. It plugs into the
 * iterator-based job framework by feeding it a single placeholder item, so process runs once and
 * rebuilds the whole file. The output directory comes from configuration properties, and helper
 * methods derive the subscriber-state and sector columns. IO failures are logged and rethrown as
 * BusinessException.
 */
package org.cyberix.ext.job;

import jakarta.ejb.Stateless;
import jakarta.inject.Inject;

import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.time.Instant;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVPrinter;
import org.apache.commons.lang3.time.DateUtils;
import org.cyberix.admin.async.SynchronizedIterator;
import org.cyberix.admin.exception.BusinessException;
import org.cyberix.admin.job.IteratorBasedJobBean;
import org.cyberix.commons.utils.ParamBean;
import org.cyberix.model.billing.BillingAccount;
import org.cyberix.model.billing.Subscription;
import org.cyberix.model.billing.SubscriptionStatusEnum;
import org.cyberix.model.billing.UserAccount;
import org.cyberix.model.jobs.JobExecutionResultImpl;
import org.cyberix.model.jobs.JobInstance;
import org.cyberix.model.shared.ContactInformation;
import org.cyberix.service.billing.impl.BillingAccountService;
import org.cyberix.service.billing.impl.UserAccountService;

@Stateless
public class CallProJobBean extends IteratorBasedJobBean<String> {

	@Inject
	private UserAccountService userAccountService;

	@Inject
	private BillingAccountService billingAccountService;

	public void execute(JobExecutionResultImpl jobExecutionResult, JobInstance jobInstance) {
		// Only the init and process callbacks are supplied; every other callback slot is passed as
		// null.
		super.execute(jobExecutionResult, jobInstance, this::initJobAndGetDataToProcess, null, null, this::process, null, null, null);
	}

	private Optional<Iterator<String>> initJobAndGetDataToProcess(JobExecutionResultImpl jobExecutionResult) {
		// A single placeholder item so that the whole file is built in one process call
		List<String> data = List.of("1");
		return Optional.of(new SynchronizedIterator<>(data));
	}

	private void process(List<String> data, JobExecutionResultImpl jobExecutionResult) {
		// The batch argument is not used; all user accounts are loaded in one list.
		List<UserAccount> userAccounts = userAccountService.list();

		String rootDir = ParamBean.getInstance().getProperty("providers.rootDir", "./opencelldata");
		String providerDir = ParamBean.getInstance().getProperty("provider.rootDir", "default");
		// With neither property set, the path is ./opencelldata/default/callpro/; FileWriter does
		// not create missing parent directories, so this directory must already exist.
		String filePath = rootDir + "/" + providerDir + "/callpro/";

		buildFile(userAccounts, filePath);
	}

	private void buildFile(List<UserAccount> userAccounts, String filePath) {
		String fileName = filePath + "callpro.csv";

		CSVFormat format = CSVFormat.DEFAULT.builder().setDelimiter(';').setHeader("ETAT_ABONNE", "ID_CLIENT", "CIVILITE", "NOM_PRENOM", "EMAIL_CONTACT",
				"CODE_POSTAL", "VILLE", "NUMERO", "RUE", "SECTEUR", "TEL1", "TEL2", "TEL3").setRecordSeparator("\n").build();

		// FileWriter without append truncates any existing callpro.csv, so each run replaces the
		// previous export; try-with-resources closes the printer and writer even when a record
		// fails.
		try (Writer writer = new FileWriter(fileName);
				CSVPrinter csvPrinter = new CSVPrinter(writer, format)) {
			for (UserAccount userAccount : userAccounts) {
				// The billing account is loaded by id through the service and supplies the contact
				// email, both phones and the extra phone custom field.
				BillingAccount billingAccount = billingAccountService.findById(userAccount.getBillingAccount().getId());
				String etatAbonne = getEtatAbonne(userAccount);
				String address = userAccount.getAddress().getAddress1();
				// A missing technology custom field becomes an empty string, which getSecteur maps
				// to an empty sector.
				String tech = userAccount.getCfValue("CF_UA_V_TECHNOLOGIE") != null ? (String) userAccount.getCfValue("CF_UA_V_TECHNOLOGIE") : "";
				ContactInformation contactInformation = billingAccount.getContactInformation();
				// The street address is split on its first run of whitespace: "12 rue Haute" gives
				// NUMERO "12" and RUE "rue Haute", while a single-word address leaves RUE empty.
				csvPrinter.printRecord(etatAbonne, userAccount.getCode(),
						userAccount.getName().getTitle() != null ? userAccount.getName().getTitle().getDescription() : "",
						userAccount.getName().getFirstName() + " " + userAccount.getName().getLastName(),
						contactInformation != null ? contactInformation.getEmail() : "", userAccount.getAddress().getZipCode(),
						userAccount.getAddress().getCity(), address.split("\\s+", 2)[0],
						address.split("\\s+", 2).length > 1 ? address.split("\\s+", 2)[1] : "", getSecteur(tech),
						contactInformation != null ? contactInformation.getPhone() : "", contactInformation != null ? contactInformation.getMobile() : "",
						billingAccount.getCfValue("CF_BA_V_AUTRE_TEL"));
			}
			csvPrinter.flush();
		} catch (IOException e) {
			log.error("___ Error while writing callpro file", e);
			// The IO failure is logged with its stack trace, then wrapped in BusinessException and
			// rethrown to the caller.
			throw new BusinessException(e);
		}

	}

	/**
	 * States are checked in priority order: any active subscription gives ACTIF, then a resiliated
	 * one terminated within two years gives ANCIEN_ABONNE, then a created one gives ATTENTE_RACC,
	 * else PROSPECT. Example: one subscription resiliated three years ago plus one created gives
	 * ATTENTE_RACC.
	 */
	private String getEtatAbonne(UserAccount userAccount) {
		List<Subscription> subscriptions = userAccount.getSubscriptions();
		// The cutoff is two years before the current moment; only terminations strictly after it
		// count as recent.
		Date limit = DateUtils.addYears(Date.from(Instant.now()), -2);
		if (subscriptions == null || subscriptions.isEmpty()) {
			return "PROSPECT";
		} else if (subscriptions.stream().anyMatch(s -> s.getStatus().equals(SubscriptionStatusEnum.ACTIVE))) {
			return "ACTIF";
		} else if (subscriptions.stream()
				.anyMatch(s -> s.getStatus().equals(SubscriptionStatusEnum.RESILIATED) && s.getTerminationDate().after(limit))) {
			return "ANCIEN_ABONNE";
		} else if (subscriptions.stream().anyMatch(s -> s.getStatus().equals(SubscriptionStatusEnum.CREATED))) {
			return "ATTENTE_RACC";
		} else {
			return "PROSPECT";
		}
	}

	/**
	 * Maps the two listed technology codes to two-letter sector codes; any other value, including
	 * the empty string, yields an empty string. A null argument would throw in the switch, which
	 * is why the caller substitutes an empty string.
	 */
	private String getSecteur(String technologie) {
		return switch (technologie) {
			case "FTTH-ORANGE" -> "OR";
			case "FTTH-ROSACE" -> "FT";
			default -> "";
		};
	}
}
