/*
 * Finds or creates the category and file-type records that documents point to, and maps a
 * document's file type to an HTTP content type. Lookups go by code. A record that is not found is
 * created with its description set to the code. A category that already exists is left as it is,
 * unless it has no relative path.
 */
package com.dornedor.ext.service.ged;

import jakarta.ejb.Stateless;
import jakarta.inject.Inject;

import java.util.Locale;

import org.cyberix.model.admin.FileType;
import org.cyberix.model.document.Document;
import org.cyberix.model.document.DocumentCategory;
import org.cyberix.service.admin.impl.FileTypeService;
import org.cyberix.service.document.DocumentCategoryService;

@Stateless
public class DocumentCatalogResolver {

    @Inject
    private FileTypeService fileTypeService;

    @Inject
    private DocumentCategoryService categoryService;

    public DocumentCategory ensureCategory(String code, String relativePath) {
        DocumentCategory category = categoryService.findByCode(code);
        if (category != null) {
            // An existing category with a null or blank path takes the given path and is persisted
            // through update. A non-blank path is kept even when it differs from the argument.
            if (category.getRelativePath() == null || category.getRelativePath().isBlank()) {
                category.setRelativePath(relativePath);
                return categoryService.update(category);
            }
            return category;
        }
        category = new DocumentCategory();
        category.setCode(code);
        category.setDescription(code);
        category.setRelativePath(relativePath);
        // The freshly built instance is returned, not a value from create.
        categoryService.create(category);
        return category;
    }

    public FileType ensureFileType(String fileName, String contentType) {
        String code = fileTypeCode(fileName, contentType);
        FileType fileType = fileTypeService.findByCode(code);
        if (fileType != null) {
            return fileType;
        }
        fileType = new FileType();
        fileType.setCode(code);
        fileType.setDescription(code);
        fileTypeService.create(fileType);
        return fileType;
    }

    public String contentType(Document document) {
        String fileType = document.getFileType() == null ? null : document.getFileType().getCode();
        // Only the code "PDF", in any case, maps to application/pdf. Any other code, and a missing
        // file type, give application/octet-stream.
        return "PDF".equalsIgnoreCase(fileType) ? "application/pdf" : "application/octet-stream";
    }

    /**
     * A content type that contains "pdf" wins over the file name. For example, "application/PDF"
     * gives "PDF" and "report.final.docx" gives "DOCX", while "readme", "archive." and a null name
     * all give "BIN".
     */
    private String fileTypeCode(String fileName, String contentType) {
        if (contentType != null && contentType.toLowerCase(Locale.ROOT).contains("pdf")) {
            return "PDF";
        }
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        return dot >= 0 && dot < fileName.length() - 1 ? fileName.substring(dot + 1).toUpperCase(Locale.ROOT) : "BIN";
    }
}
