// Stand-in of the host platform: document categories (find by code, create, update).
package org.cyberix.service.document;

import jakarta.ejb.Stateless;

import org.cyberix.model.document.DocumentCategory;
import org.cyberix.service.base.PersistenceService;

@Stateless
public class DocumentCategoryService extends PersistenceService<DocumentCategory> {

    public DocumentCategoryService() {
        super(DocumentCategory.class);
    }
}
