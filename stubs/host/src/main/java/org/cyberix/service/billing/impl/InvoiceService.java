// Stand-in of the host platform: invoices and their PDF files (under <providers.rootDir>/<provider.rootDir>/invoices/pdf).
package org.cyberix.service.billing.impl;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import jakarta.ejb.Stateless;

import org.cyberix.admin.exception.BusinessException;
import org.cyberix.commons.utils.ParamBean;
import org.cyberix.model.billing.Invoice;
import org.cyberix.service.base.PersistenceService;

@Stateless
public class InvoiceService extends PersistenceService<Invoice> {

    public InvoiceService() {
        super(Invoice.class);
    }

    public boolean isInvoicePdfExist(Invoice invoice) {
        Path pdf = pdfPath(invoice);
        return pdf != null && Files.isRegularFile(pdf);
    }

    public byte[] getInvoicePdf(Invoice invoice) throws BusinessException {
        if (!isInvoicePdfExist(invoice)) {
            throw new BusinessException("Invoice PDF not found for invoice " + invoice.getInvoiceNumber());
        }
        try {
            return Files.readAllBytes(pdfPath(invoice));
        } catch (IOException e) {
            throw new BusinessException(e);
        }
    }

    /** Deletes the PDF file and forgets its name. */
    public Invoice deleteInvoicePdf(Invoice invoice) throws BusinessException {
        Path pdf = pdfPath(invoice);
        try {
            if (pdf != null) {
                Files.deleteIfExists(pdf);
            }
        } catch (IOException e) {
            throw new BusinessException(e);
        }
        invoice.setPdfFilename(null);
        invoice.setPdfDate(null);
        return update(invoice);
    }

    private Path pdfPath(Invoice invoice) {
        if (invoice.getPdfFilename() == null || invoice.getPdfFilename().isBlank()) {
            return null;
        }
        ParamBean parameters = ParamBean.getInstance();
        return Path.of(parameters.getProperty("providers.rootDir", "./cyberixdata"), parameters.getProperty("provider.rootDir", "default"),
                "invoices", "pdf", invoice.getPdfFilename());
    }
}
