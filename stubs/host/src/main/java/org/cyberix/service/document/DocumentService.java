// Stand-in of the host platform: documents (find, create, update).
package org.cyberix.service.document;

import jakarta.ejb.Stateless;

import org.cyberix.model.document.Document;
import org.cyberix.service.base.PersistenceService;

@Stateless
public class DocumentService extends PersistenceService<Document> {

    public DocumentService() {
        super(Document.class);
    }
}
