/*
 * Generates a SEPA mandate PDF for a user account identified by code. A jasper directory path is
 * built from two ParamBean properties. Report parameters come from the user account, its billing
 * and customer accounts, and the customer's direct-debit payment method. The SEPA and SEPA2
 * templates are then compiled, SEPA is filled and MandatSEPA.pdf is exported into that same
 * directory. An unknown code does nothing, and the PDF file is the only output.
 */
package com.dornedor.ext.service.sepa;

import jakarta.ejb.Stateless;
import jakarta.inject.Inject;

import java.util.HashMap;
import java.util.Map;

import net.sf.jasperreports.engine.JREmptyDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;

import org.cyberix.commons.utils.ParamBean;
import org.cyberix.model.billing.BillingAccount;
import org.cyberix.model.billing.UserAccount;
import org.cyberix.model.payments.CustomerAccount;
import org.cyberix.model.payments.DDPaymentMethod;
import org.cyberix.model.shared.Address;
import org.cyberix.service.billing.impl.UserAccountService;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Service pour la génération du mandat SEPA.
 */
@Stateless
public class SepaService {

    @Inject
    private UserAccountService userAccountService;

    private static final Logger log = LoggerFactory.getLogger(SepaService.class);

    /**
     * The lock is static, so every bean instance shares it. It serializes the compiled .jasper
     * files, the exported PDF and the JVM-wide compiler property, all of which live in one shared
     * directory or process.
     */
    private static final Object SEPA_FILES_LOCK = new Object();

    public void buildMandatSepaPdf(String userAccountCode) {
        UserAccount userAccount = userAccountService.findByCode(userAccountCode);
        if (userAccount != null) {
            String rootDir = ParamBean.getInstance().getProperty("providers.rootDir", "./opencelldata");
            String providerDir = ParamBean.getInstance().getProperty("provider.rootDir", "default");
            // With both defaults, the path is "./opencelldata/default/jasper/default/". The
            // trailing slash is needed because file names are appended directly.
            String filePath = rootDir + "/" + providerDir + "/jasper/default/";
            Map<String, Object> parameters = buildParameters(userAccount, filePath);
            synchronized (SEPA_FILES_LOCK) {
                try {
                    // This is a process-wide system property. It is set under the lock on every
                    // call, before compilation, to select the JDT compiler.
                    System.setProperty("net.sf.jasperreports.compiler.java",
                            "net.sf.jasperreports.jdt.JRJdtCompiler");
                    String[] reports = {
                            "SEPA",
                            "SEPA2"
                    };
                    // Both templates are recompiled on every call, overwriting the .jasper files,
                    // but only SEPA.jasper is filled below.
                    for (String name : reports) {
                        JasperCompileManager.compileReportToFile(
                                filePath + name + ".jrxml",
                                filePath + name + ".jasper");
                    }
                    // JREmptyDataSource(1) supplies a single record with no fields, so the report
                    // prints once. All of its data comes from the parameters map.
                    JasperPrint print = JasperFillManager.fillReport(
                            filePath + "SEPA.jasper",
                            parameters,
                            new JREmptyDataSource(1));
                    // The output name is fixed, so each call overwrites the previous mandate; this
                    // is one reason the work runs under the lock.
                    JasperExportManager.exportReportToPdfFile(print, filePath + "MandatSEPA.pdf");
                } catch (JRException e) {
                    log.error("Erreur lors de la création du mandat SEPA" + e.getMessage(), e);
                    // Report errors are logged and rethrown as an unchecked IllegalStateException
                    // that keeps the JRException as its cause.
                    throw new IllegalStateException("Erreur lors de la création du mandat SEPA", e);
                }
            }
        }
    }

    private Map<String, Object> buildParameters(UserAccount userAccount, String filePath) {
        Map<String, Object> parameters = new HashMap<>();
        Address adresse = userAccount.getAddress();
        // Address parts are joined with single spaces in the order address1, address2, zip code,
        // city. For example, "1 rue Haute", "Bat B", "75001", "Paris" gives "1 rue Haute Bat B
        // 75001 Paris".
        String fullAdresse = adresse.getAddress1() + " " + adresse.getAddress2()
                + " " + adresse.getZipCode() + " " + adresse.getCity();
        BillingAccount billingAccount = userAccount.getBillingAccount();
        CustomerAccount customerAccount = billingAccount.getCustomerAccount();
        Address adresseTitulaire = customerAccount.getAddress();
        String fullAdresseTitulaire = adresseTitulaire.getAddress1() + " " + adresseTitulaire.getAddress2() + " "
                + adresseTitulaire.getZipCode() + " " + adresseTitulaire.getCity();
        // The preferred payment method must be a DDPaymentMethod; any other type makes this cast
        // throw ClassCastException.
        DDPaymentMethod ddPaymentMethod = (DDPaymentMethod) customerAccount.getPreferredPaymentMethod();
        parameters.put("nom", userAccount.getName().getFullName());
        parameters.put("clientRef", userAccount.getCode());
        parameters.put("adresse", fullAdresse);

        parameters.put("nomTitulaire", customerAccount.getName().getFullName());
        parameters.put("adresseTitulaire", fullAdresseTitulaire);
        parameters.put("iban", ddPaymentMethod.getBankCoordinates().getIban());
        parameters.put("bic", ddPaymentMethod.getBankCoordinates().getBic());
        parameters.put("rum", ddPaymentMethod.getMandateIdentification());
        // logoPath receives the jasper directory itself, not a file path.
        parameters.put("logoPath", filePath);
        return parameters;
    }
}
