/*
 * Wraps DocumentService for create, update and lookup by id, and adds a native PostgreSQL query
 * that lists active documents whose status custom field equals a given GED status value.
 */
package com.dornedor.ext.service.ged;

import com.dornedor.ext.model.GedStatus;

import jakarta.ejb.Stateless;
import jakarta.inject.Inject;
import jakarta.persistence.Query;

import java.util.List;

import org.cyberix.model.document.Document;
import org.cyberix.model.document.DocumentStatus;
import org.cyberix.service.document.DocumentService;

@Stateless
public class GedDocumentRepository {

    /**
     * #>> pulls the text at the path status[0].string or status[0].stringValue from the cf_values
     * JSON, so a status stored under either key matches.
     */
    private static final String STATUS_FILTER = "(d.cf_values #>> '{status,0,string}' = :gedStatus "
            + "OR d.cf_values #>> '{status,0,stringValue}' = :gedStatus)";

    @Inject
    private DocumentService documentService;

    public void create(Document document) {
        documentService.create(document);
    }

    public Document update(Document document) {
        return documentService.update(document);
    }

    public Document findById(Long documentId) {
        return documentService.findById(documentId);
    }

    @SuppressWarnings("unchecked")
    public List<Document> findByStatus(GedStatus status, int maxResults) {
        Query query = documentService.getEntityManager()
                .createNativeQuery("SELECT d.* FROM public.\"document\" d WHERE d.document_status = :documentStatus AND "
                        + STATUS_FILTER + " ORDER BY d.id", Document.class);
        query.setParameter("documentStatus", DocumentStatus.ACTIVE.name());
        query.setParameter("gedStatus", status.value());
        // A maxResults of zero or less is raised to 1. With the ordering by id, repeated calls
        // return the lowest matching ids first.
        query.setMaxResults(Math.max(1, maxResults));
        return query.getResultList();
    }
}
