/*
 * Stores, reads, deletes and checks document binaries by delegating to DocumentFileService, and
 * adds an age check that reads the file's timestamp straight from disk. For that check the on-disk
 * path is rebuilt from three configured root directories, the document's relative path and its
 * file name.
 */
package com.dornedor.ext.service.ged;

import com.dornedor.ext.util.TextUtils;

import jakarta.ejb.Stateless;
import jakarta.inject.Inject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Date;

import org.cyberix.commons.utils.ParamBean;
import org.cyberix.commons.utils.ParamBeanFactory;
import org.cyberix.model.document.Document;
import org.cyberix.service.document.DocumentFileService;

@Stateless
public class DocumentBinaryStorage {

    @Inject
    private ParamBeanFactory paramBeanFactory;

    @Inject
    private DocumentFileService documentFileService;

    public void save(Document document, byte[] content) {
        documentFileService.saveFile(document, content);
    }

    public byte[] read(Document document) {
        return documentFileService.readFileContent(document);
    }

    public void delete(Document document) {
        documentFileService.deleteFile(document);
    }

    public boolean exists(Document document) {
        return documentFileService.hasFile(document);
    }

    public String relativePath(Document document) {
        return documentFileService.computeDocumentRelativePath(document, document.getCategory());
    }

    /**
     * A missing file returns false rather than throwing, so an absent binary is never reported as
     * older; the comparison is strict, so a file modified exactly at the cutoff is not older.
     */
    public boolean isOlderThan(Document document, Date cutoff) throws IOException {
        Path path = path(document);
        return Files.exists(path) && Files.getLastModifiedTime(path).toInstant().isBefore(cutoff.toInstant());
    }

    /**
     * The path is providers root / provider root / document root / relative path / file name, with
     * each root read from configuration and falling back to its default when unset. With the
     * defaults, a relative path "invoices" and a file "a.pdf" give "<providers
     * default>/default/documents/invoices/a.pdf".
     */
    private Path path(Document document) {
        ParamBean parameters = paramBeanFactory.getInstance();
        String providerRoot = parameters.getProperty("provider.rootDir", "default");
        String documentRoot = parameters.getProperty("document.rootDir", "documents");
        String providersRoot = parameters.getProperty("providers.rootDir", "./opencelldata");
        String relativePath = relativePath(document);
        // Fall back to the category path when the computed one is empty
        if (!TextUtils.hasText(relativePath) && document.getCategory() != null) {
            relativePath = document.getCategory().getRelativePath();
        }
        // When neither the computed path nor the category gives any text, the file is placed
        // directly under the document root.
        return TextUtils.hasText(relativePath)
                ? Path.of(providersRoot, providerRoot, documentRoot, relativePath, document.getFileName())
                : Path.of(providersRoot, providerRoot, documentRoot, document.getFileName());
    }
}
