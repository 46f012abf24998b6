// Stand-in of the host platform: files of the documents, under <providers.rootDir>/<provider.rootDir>/<document.rootDir>/<category path>/<document id>/<file name>.
package org.cyberix.service.document;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import jakarta.ejb.Stateless;

import org.cyberix.admin.exception.BusinessException;
import org.cyberix.commons.utils.ParamBean;
import org.cyberix.model.document.Document;
import org.cyberix.model.document.DocumentCategory;

@Stateless
public class DocumentFileService {

    /** Folder of the document below the document root, its own: its category's relative path (if any), then its id. */
    public String computeDocumentRelativePath(Document document, DocumentCategory category) {
        String folder = category == null || category.getRelativePath() == null ? "" : category.getRelativePath();
        return document.getId() == null ? folder : Path.of(folder, document.getId().toString()).toString();
    }

    public boolean hasFile(Document document) {
        return document.getFileName() != null && Files.isRegularFile(path(document));
    }

    public byte[] readFileContent(Document document) {
        try {
            return Files.readAllBytes(path(document));
        } catch (IOException e) {
            throw new BusinessException("Unable to read the file of document " + document.getCode(), e);
        }
    }

    public void saveFile(Document document, byte[] content) {
        try {
            Path path = path(document);
            Files.createDirectories(path.getParent());
            Files.write(path, content);
        } catch (IOException e) {
            throw new BusinessException("Unable to write the file of document " + document.getCode(), e);
        }
    }

    public void deleteFile(Document document) {
        try {
            Files.deleteIfExists(path(document));
        } catch (IOException e) {
            throw new BusinessException("Unable to delete the file of document " + document.getCode(), e);
        }
    }

    private Path path(Document document) {
        ParamBean parameters = ParamBean.getInstance();
        return Path.of(parameters.getProperty("providers.rootDir", "./cyberixdata"), parameters.getProperty("provider.rootDir", "default"),
                parameters.getProperty("document.rootDir", "documents"), computeDocumentRelativePath(document, document.getCategory()),
                document.getFileName());
    }
}
