/*
 * Builds the outgoing ACBIS dossier for one subscription. etatDossierClient stamps a generated
 * connector id and the clock's current time, resolves the MSO up the seller chain, and then fills
 * the client bloc, the address blocs and the appel blocs in that order. Client and address data
 * come from the user account and its billing account, with extra fields read from custom fields by
 * code. toAdresseBloc is also public and builds one address bloc from a user account's parsed
 * street line and technical custom fields, adding the coupler from stock when one was requested.
 */
package com.dornedor.ext.service.acbis;

import com.dornedor.ext.api.dto.acbis.out.AcbisAdresseBloc;
import com.dornedor.ext.api.dto.acbis.out.AcbisAppelBloc;
import com.dornedor.ext.api.dto.acbis.out.AcbisClientBloc;
import com.dornedor.ext.api.dto.acbis.out.AcbisOutDto;
import com.dornedor.ext.service.stock.CoupleurStock;
import com.dornedor.ext.service.stock.StockService;

import jakarta.ejb.Stateless;
import jakarta.inject.Inject;

import java.time.Clock;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.cyberix.model.admin.Seller;
import org.cyberix.model.billing.BillingAccount;
import org.cyberix.model.billing.Subscription;
import org.cyberix.model.billing.SubscriptionStatusEnum;
import org.cyberix.model.billing.UserAccount;
import org.cyberix.model.shared.Address;
import org.cyberix.model.shared.ContactInformation;
import org.cyberix.model.shared.Name;
import org.slf4j.Logger;

@Stateless
public class AcbisPayloadMapper {

	@Inject
	private Logger log;

	@Inject
	private AcbisStockPreparationService acbisStockPreparationService;

	@Inject
	private AcbisAppelService acbisAppelService;

	@Inject
	private AcbisBlocBuilder acbisBlocBuilder;

	@Inject
	private Clock clock;

	@Inject
	private TimeBasedIdGenerator timeBasedIdGenerator;

	@Inject
	private StockService stockService;

	/**
	 * Expects a subscription whose user account has a code; that code is both the client number on
	 * the payload and the key used to load the appel blocs.
	 */
	public AcbisOutDto etatDossierClient(Subscription subscription, MotifEnvoiAcbis motifEnvoiAcbis) {

		log.info("___ Génération du dossier ACBIS userAccount={} subscription={}", subscription.getUserAccount().getCode(),
				subscription.getCode());

		AcbisOutDto payload = new AcbisOutDto();
		payload.setNoConnecteur(timeBasedIdGenerator.nextId());
		// The time comes from the injected Clock, not the system clock, so the creation date
		// follows whatever clock the container provides.
		payload.setDateCreation(Helper.localDateTime(LocalDateTime.now(clock)));
		payload.setTypeConnecteur("unitaire");

		String noClient = subscription.getUserAccount().getCode();
		payload.setNoClient(noClient);

		String mso = getMso(subscription.getSeller());
		payload.setMso(mso);

		if (MotifEnvoiAcbis.ACTIVATION.equals(motifEnvoiAcbis) && Helper.aUnServiceAyantEteActive(subscription)) {
			// Si c'est une activation et qu'un service a déjà été activé, on force le
			// motif à FACTURATION
			motifEnvoiAcbis = MotifEnvoiAcbis.FACTURATION;
		}
		// The motif name sent here may differ from the argument, after the rewrite just above.
		payload.setInfoConnecteur(motifEnvoiAcbis.toString());

		payload.setClientS(createClient(subscription));
		payload.setIdAdresseS(createAdresse(subscription));

		List<AcbisAppelBloc> appels = acbisAppelService.findAppelsByNoClient(noClient);
		// The same appel list is passed to populateBlocks together with the payload and only then
		// attached, so the list sent is the one left after the builder ran.
		acbisBlocBuilder.populateBlocks(subscription, payload, appels);
		payload.setAppelS(appels);

		return payload;
	}

	/**
	 * Always returns a one-element list. It needs a name with a title and a billing account with
	 * contact information.
	 */
	private List<AcbisClientBloc> createClient(Subscription subscription) {
		AcbisClientBloc clientBloc = new AcbisClientBloc();

		UserAccount userAccount = subscription.getUserAccount();
		BillingAccount billingAccount = userAccount.getBillingAccount();

		Name name = userAccount.getName();
		clientBloc.setCivilite(name.getTitle().getCode());
		clientBloc.setPrenom(name.getFirstName());
		clientBloc.setNom(name.getLastName());
		clientBloc.setAutreNom(Helper.cfValueAsString(userAccount, "CF_UA_V_AUTRE_NOM"));

		ContactInformation contactInformation = billingAccount.getContactInformation();
		clientBloc.setCourriel1(contactInformation.getEmail());
		clientBloc.setCourriel2(Helper.cfValueAsString(billingAccount, "CF_BA_V_COURRIEL2"));
		clientBloc.setNoFixe(contactInformation.getPhone());
		clientBloc.setNoGsm(contactInformation.getMobile());

		// A null isCompany counts as not a company and gives RG.
		clientBloc.setTypeClient(Boolean.TRUE.equals(userAccount.getIsCompany()) ? "PRO" : "RG");

		clientBloc.setEtatClient(determinerEtatClient(subscription));

		// The later of the user-account and billing-account modification dates becomes the bloc's
		// modification date.
		Date lastModified = Collections.max(
				List.of(userAccount.getAuditable().getLastModified(), billingAccount.getAuditable().getLastModified()),
				Comparator.nullsFirst(Date::compareTo));
		clientBloc.setDerniereModification(Helper.localDateTime(lastModified));

		return List.of(clientBloc);
	}

	/**
	 * Only three EtatClient values come out of here: SUSPENDED gives SUSPENDU, RESILIATED gives
	 * INACTIF, and every other status, null included, gives ACTIF.
	 */
	private String determinerEtatClient(Subscription subscription) {
		if (SubscriptionStatusEnum.SUSPENDED.equals(subscription.getStatus())) {
			return EtatClient.SUSPENDU.name();

		} else if (SubscriptionStatusEnum.RESILIATED.equals(subscription.getStatus())) {
			return EtatClient.INACTIF.name();

		} else {
			return EtatClient.ACTIF.name();
		}
	}

	/**
	 * With no stored old address, the list holds one bloc tagged A. After a move, the deserialised
	 * old address takes tag A and the current one is retagged D, with the subscription date as its
	 * moving date, old first.
	 */
	private List<AcbisAdresseBloc> createAdresse(Subscription subscription) {

		UserAccount userAccount = subscription.getUserAccount();

		AcbisAdresseBloc adresseCourante = toAdresseBloc(userAccount, "A");

		String ancienneAdresse = acbisBlocBuilder.ancienneAdresse(userAccount);
		if (StringUtils.isBlank(ancienneAdresse)) {
			return List.of(adresseCourante);
		}

		AcbisAdresseBloc adresseAncienne = Helper.deserialiserAdresse(ancienneAdresse);
		adresseAncienne.setIdAdresse("A");

		adresseCourante.setIdAdresse("D");
		adresseCourante.setDateDemenagement(Helper.localDate(subscription.getSubscriptionDate()));

		List<AcbisAdresseBloc> adresses = new ArrayList<>();
		adresses.add(adresseAncienne);
		adresses.add(adresseCourante);
		return adresses;
	}	
	
	public AcbisAdresseBloc toAdresseBloc(UserAccount userAccount, String idAddress) {
		AcbisAdresseBloc addressBloc = new AcbisAdresseBloc();
		addressBloc.setIdAdresse(idAddress);

		// Adresse
		initAddress(userAccount, addressBloc);

		// Caractéristiques techniques
		addressBloc.setNro(Helper.cfValueAsString(userAccount, "CF_UA_V_NRO", true));
		addressBloc.setSro(Helper.cfValueAsString(userAccount, "CF_UA_V_SRO", true));
		addressBloc.setPoCode(Helper.cfValueAsString(userAccount, "CF_UA_V_PO_CODE"));
		addressBloc.setNodCode(Helper.cfValueAsString(userAccount, "CF_UA_V_NOD_CODE"));
		addressBloc.setCoInsee(Helper.cfValueAsString(userAccount, "CF_UA_V_INSEE", true));
		// The coupler is written only when one was requested and stock has a record for the
		// account; otherwise coupleur and olt stay unset.
		if (Helper.coupleurDemande(userAccount)) {
			CoupleurStock coupleurStock = stockService.lireCoupleur(userAccount);
			if (coupleurStock != null) {
				String coupleurStockCode = coupleurStock.coupleur();
				// Keeps only the part after the last underscore when that part is non-empty: baie
				// B1, code ABC_07 and slot 3 give B1-07-3, while a code with no underscore, or one
				// ending in an underscore, is used whole.
				int separateurIndex = coupleurStockCode.lastIndexOf('_');
				String coupleurCode = (separateurIndex >= 0 && separateurIndex < coupleurStockCode.length() - 1)
						? coupleurStockCode.substring(separateurIndex + 1) : coupleurStockCode;
				String coupleur = String.join("-", coupleurStock.baie(), coupleurCode, coupleurStock.slot());
				addressBloc.setCoupleur(coupleur);
				addressBloc.setOlt(coupleurStock.olt());
			}
		}
		addressBloc.setPto(Helper.cfValueAsString(userAccount, "CF_UA_V_PTO"));
		addressBloc.setCls(Helper.cfValueAsString(userAccount, "CF_UA_V_CLS"));
		
		addressBloc.setDerniereModification(Helper.localDateTime(userAccount.getAuditable().getLastModified()));
		
		addressBloc.setClTechno(toAdresseTechnologie(Helper.cfValueAsString(userAccount, "CF_UA_V_TECHNOLOGIE", true)));
		
		return addressBloc;
	}

	/**
	 * Null arguments or a missing address are logged and leave the town, postcode and street
	 * fields unset, so the bloc still goes out with only its technical fields.
	 */
	private void initAddress(UserAccount userAccount, AcbisAdresseBloc addressBloc) {
		if (addressBloc == null || userAccount == null) {
			log.error("Impossible d'initialiser l'adresse ACBIS : addressBloc={}, userAccount={}", addressBloc, userAccount);
			return;
		}

		String userAccountCode = userAccount.getCode();
		Address address = userAccount.getAddress();

		if (address == null) {
			log.warn("___ Adresse absente pour le compte utilisateur {}", userAccountCode);
			return;
		}

		String city = address.getCity();
		String zipCode = address.getZipCode();

		addressBloc.setClVille(city);
		addressBloc.setClCodePostal(zipCode);
		addressBloc.setClAppartement(address.getAddress2());

		String addressLine = address.getAddress1();

		if (StringUtils.isBlank(addressLine)) {
			log.warn("___ Ligne d'adresse principale absente pour le compte utilisateur {}", userAccountCode);

		} else {
			// The line is trimmed first, so leading spaces cannot stop the number from being
			// recognised.
			AdresseLigne adresseLigne = parseAdresseLigne(addressLine.trim());
			addressBloc.setClRue(adresseLigne.rue());
			addressBloc.setClNoCivique(adresseLigne.numero());

			if (StringUtils.isBlank(adresseLigne.numero())) {
				log.warn("___ Numéro civique absent ou non reconnu pour le compte utilisateur {}", userAccountCode);
			}
		}
		if (StringUtils.isBlank(city) || StringUtils.isBlank(zipCode)) {
			log.warn("Adresse ACBIS incomplète pour le compte utilisateur {} : city={}, zipCode={}", userAccountCode, city, zipCode);
		}
	}

	/**
	 * An immutable pair of civic number and street name returned by parseAdresseLigne; either
	 * field may be null.
	 */
	private static class AdresseLigne {
		private final String numero;
		private final String rue;

		private AdresseLigne(String numero, String rue) {
			this.numero = numero;
			this.rue = rue;
		}

		private String numero() {
			return numero;
		}

		private String rue() {
			return rue;
		}
	}

	/**
	 * Splits off a leading run of digits followed by whitespace, so 12 rue Haute gives number 12
	 * and street rue Haute. 12bis rue Haute does not match, so the number is null and the whole
	 * line becomes the street.
	 */
	private static AdresseLigne parseAdresseLigne(String address1) {
		if (address1 == null) {
			return new AdresseLigne(null, null);
		}

		Pattern pattern = Pattern.compile("^(\\d+)\\s+(.*)$"); // numéro de rue + nom de rue
		Matcher matcher = pattern.matcher(address1);

		if (matcher.matches()) {
			return new AdresseLigne(matcher.group(1), matcher.group(2));
		}

		return new AdresseLigne(null, address1);
	}

	/**
	 * A blank value becomes null; otherwise hyphens become underscores and the text is lowercased,
	 * so FTTH-PRO becomes ftth_pro.
	 */
	private static String toAdresseTechnologie(String technologie) {
		if (technologie == null || technologie.isBlank()) {
			return null;
		}
		return technologie.replace('-', '_').toLowerCase();
	}

	/**
	 * Walks from the given seller through each parent seller and returns the first MSO custom
	 * field found, or null when no seller in the chain has one.
	 */
	private String getMso(Seller seller) {
		Seller currentSeller = seller;
		while (currentSeller != null) {
	        Object value = Helper.cfValueAsString(currentSeller, "CF_S_V_MSO");
	        if(value != null) {
	        	return value.toString();
	        }
	        currentSeller = currentSeller.getSeller();
	    }
	    return null;
	}

}
