/*
 * Tracks documents sent to an Alfresco GED store while keeping a local copy of their bytes until
 * it can be purged. GED state sits in each document's custom-field JSON as a status and an
 * Alfresco UUID; writeGedCustomFields always writes both together and readCustomFieldString reads
 * them back. The intended order is: createPendingDocument stores the entity and file as PENDING,
 * findDocumentsToUpload selects them, markAlfrescoConfirmed records the node ID,
 * findLocalFilesOlderThan picks old confirmed files, and deleteLocalFile marks them PURGED.
 * resolveDocumentContent serves local bytes while they exist and otherwise returns the Alfresco
 * UUID.
 */
package com.dornedor.ext.service;

import static com.dornedor.ext.util.CustomFieldUtils.parseValues;
import static com.dornedor.ext.util.CustomFieldUtils.stringValue;
import static com.dornedor.ext.util.TextUtils.hasText;
import static com.dornedor.ext.util.TextUtils.trimToNull;

import com.dornedor.ext.model.GedStatus;
import com.dornedor.ext.service.ged.DocumentBinaryStorage;
import com.dornedor.ext.service.ged.DocumentCatalogResolver;
import com.dornedor.ext.service.ged.GedDocumentRepository;

import jakarta.ejb.Stateless;
import jakarta.inject.Inject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.cyberix.model.crm.custom.CustomFieldValues;
import org.cyberix.model.document.Document;
import org.cyberix.model.document.DocumentCategory;
import org.cyberix.model.document.DocumentStatus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Stateless
public class DocumentsService {

    private static final Logger log = LoggerFactory.getLogger(DocumentsService.class);

    private static final String GED_PROVIDER = "ALFRESCO";

    private static final String GED_STATUS_CF_CODE = "status";

    private static final String ALFRESCO_UUID_CF_CODE = "alfresco_uuid";

    /**
     * Eight digits starting with 0 or 1, such as "01234567"; it must match the whole trimmed tag.
     */
    private static final Pattern CUSTOMER_ID_PATTERN = Pattern.compile("[01]\\d{7}");

    /**
     * Group 1 is the family, which has no hyphen, and group 2 the customer ID; for example
     * "GED-FACTURE-01234567-janvier" yields FACTURE and 01234567.
     */
    private static final Pattern DOCUMENT_CODE_PATTERN = Pattern.compile("^GED-([^-]+)-([01]\\d{7})-.*$");

    @Inject
    private GedDocumentRepository documentRepository;

    @Inject
    private DocumentBinaryStorage binaryStorage;

    @Inject
    private DocumentCatalogResolver catalogResolver;

    /**
     * The category and file type are ensured through the resolver before the entity is built. The
     * family and refabo go into the tags so that resolveDocumentFamily and resolveCustomerId can
     * find them later.
     */
    public Document createPendingDocument(String refabo, String documentFamily, String fileName, String contentType,
            byte[] fileContent, String entityType, Long entityId, String categoryCode, String categoryRelativePath) {
        DocumentCategory category = catalogResolver.ensureCategory(categoryCode, categoryRelativePath);

        Document document = new Document();
        document.setCreationDate(new Date());
        document.setFileName(fileName);
        document.setCategory(category);
        document.setFileType(catalogResolver.ensureFileType(fileName, contentType));
        document.setDocumentStatus(DocumentStatus.ACTIVE);
        document.setCode(buildDocumentCode(documentFamily, refabo, fileName));
        document.setTags(List.of("GED", GED_PROVIDER, documentFamily, refabo));
        document.setDescription(documentFamily + " " + refabo + " " + fileName);
        document.setEntityClass(trimToNull(entityType));
        document.setEntityId(entityId);
        // The UUID is written as an empty string, so the hasText check in findDocumentsToUpload
        // lets the document through.
        document.setCfValuesAsJson(writeGedCustomFields(GedStatus.PENDING, null));
        documentRepository.create(document);

        // The physical file is saved only once the document entity has been created.
        binaryStorage.save(document, fileContent);

        return document;
    }

    /**
     * The document lookup runs before the node ID check, so an unknown ID fails first. Both fields
     * are rewritten; the stored UUID is what findLocalFilesOlderThan and resolveDocumentContent
     * rely on later.
     */
    public Document markAlfrescoConfirmed(Long documentId, String alfrescoNodeId) {
        Document document = requireDocument(documentId);
        if (!hasText(alfrescoNodeId)) {
            throw new IllegalArgumentException("Alfresco node ID is required");
        }
        document.setCfValuesAsJson(writeGedCustomFields(GedStatus.CONFIRMED, alfrescoNodeId));
        return documentRepository.update(document);
    }

    public List<GedDocumentToUpload> findDocumentsToUpload(int maxResults) {
        // Zero or negative limits become 1. Five times the limit is fetched because later checks
        // can drop candidates; for example, maxResults 20 asks the repository for 100.
        int effectiveMaxResults = Math.max(1, maxResults);
        List<GedDocumentToUpload> documents = new ArrayList<>();

        // The repository query filters on status, while this service
        // applies the GED-specific metadata checks required before sending.
        List<Document> candidates = documentRepository.findByStatus(GedStatus.PENDING,
                effectiveMaxResults * 5);
        for (Document document : candidates) {
            if (documents.size() >= effectiveMaxResults) {
                break;
            }
            // The status is checked again against the parsed JSON, and a PENDING document that
            // already carries a UUID is skipped.
            if (resolveGedStatus(document) != GedStatus.PENDING || hasText(resolveAlfrescoUuid(document))) {
                continue;
            }
            // Null means the family or customer ID could not be resolved; that case is logged and
            // skipped.
            GedDocumentToUpload upload = toUploadCandidate(document);
            if (upload != null) {
                documents.add(upload);
            }
        }

        log.info("___ [GED] Sélection des documents clients à envoyer terminée | candidatsActifsEnAttente={} | retenus={} | limite={}",
                candidates.size(), documents.size(), effectiveMaxResults);
        return documents;
    }

    /**
     * A candidate is kept only if it has a UUID, a local file that exists, and a file date before
     * the cutoff. A file whose date cannot be read counts as not older, so it stays.
     */
    public List<GedDocumentToPurge> findLocalFilesOlderThan(Date cutoff, int maxResults) {
        int effectiveMaxResults = Math.max(1, maxResults);
        List<GedDocumentToPurge> documents = new ArrayList<>();

        // The purge decision is based on the age of the local payload.
        List<Document> candidates = documentRepository.findByStatus(GedStatus.CONFIRMED,
                effectiveMaxResults * 5);
        for (Document document : candidates) {
            if (documents.size() >= effectiveMaxResults) {
                break;
            }

            String alfrescoUuid = resolveAlfrescoUuid(document);
            if (!hasText(alfrescoUuid)
                    || !binaryStorage.exists(document)
                    || !isPhysicalFileOlderThan(document, cutoff)) {
                continue;
            }

            documents.add(new GedDocumentToPurge(document.getId(), document.getCode(), document.getFileName(),
                    alfrescoUuid, resolveLocalRelativePath(document)));
        }

        log.info(
                "___ [GED] Sélection des fichiers locaux de documents à nettoyer terminée | candidatsConfirmés={} | retenus={} | fichiersAntérieursÀ={} | limite={}",
                candidates.size(), documents.size(), cutoff, effectiveMaxResults);
        return documents;
    }

    public void deleteLocalFile(GedDocumentToPurge candidate) {
        Document document = requireDocument(candidate.id());
        // The UUID must be read before the rewrite, because writeGedCustomFields replaces both
        // fields; this carries it into the PURGED state, where resolveDocumentContent needs it.
        String alfrescoUuid = resolveAlfrescoUuid(document);
        binaryStorage.delete(document);
        // Binary content is gone, but the metadata is kept and status moves to PURGED.
        document.setCfValuesAsJson(writeGedCustomFields(GedStatus.PURGED, alfrescoUuid));
        documentRepository.update(document);
    }

    public String getLocalRelativePath(Long documentId) {
        return resolveLocalRelativePath(requireDocument(documentId));
    }

    /**
     * Exactly one of localContent and alfrescoUuid is set in the result. Remote lookup is chosen
     * when the status is PURGED or the local file is missing, and an exception is thrown if there
     * is no UUID either.
     */
    public GedDocumentContent resolveDocumentContent(Long documentId) {
        Document document = requireDocument(documentId);
        GedStatus status = resolveGedStatus(document);
        if (status == GedStatus.PURGED || !binaryStorage.exists(document)) {
            String alfrescoUuid = resolveAlfrescoUuid(document);
            if (!hasText(alfrescoUuid)) {
                throw new IllegalStateException("Document " + documentId + " has no Alfresco UUID");
            }
            return new GedDocumentContent(document.getFileName(), catalogResolver.contentType(document), null,
                    alfrescoUuid);
        }
        return new GedDocumentContent(document.getFileName(), catalogResolver.contentType(document),
                binaryStorage.read(document), null);
    }

    private Document requireDocument(Long documentId) {
        // A null ID skips the lookup and gives the same not-found exception.
        Document document = documentId == null ? null : documentRepository.findById(documentId);
        if (document == null) {
            throw new IllegalArgumentException("Document " + documentId + " was not found");
        }
        return document;
    }

    private GedDocumentToUpload toUploadCandidate(Document document) {
        String documentFamily = resolveDocumentFamily(document);
        String customerId = resolveCustomerId(document);
        if (!hasText(documentFamily) || !hasText(customerId)) {
            log.warn(
                    "___  [GED] Document ignoré : métadonnées incomplètes | documentId={} | code={} | typeDocument={} | clientRef={}",
                    document.getId(), document.getCode(), documentFamily, customerId);
            return null;
        }
        return new GedDocumentToUpload(document.getId(), document.getCode(), document.getFileName(), documentFamily,
                customerId, document.getEntityClass(), document.getEntityId(), catalogResolver.contentType(document));
    }

    /**
     * Sources are tried in order: tags, then category code, then the document code pattern. For
     * the tags ["GED","ALFRESCO","Factures","01234567"], the first two normalize to null and
     * "Factures" gives FACTURE.
     */
    private String resolveDocumentFamily(Document document) {
        if (document.getTags() != null) {
            for (String tag : document.getTags()) {
                String family = normalizeDocumentFamily(tag);
                if (family != null) {
                    return family;
                }
            }
        }
        DocumentCategory category = document.getCategory();
        String family = normalizeDocumentFamily(category == null ? null : category.getCode());
        if (family != null) {
            return family;
        }
        Matcher matcher = DOCUMENT_CODE_PATTERN.matcher(document.getCode() == null ? "" : document.getCode());
        return matcher.matches() ? normalizeDocumentFamily(matcher.group(1)) : null;
    }

    private String normalizeDocumentFamily(String value) {
        if (!hasText(value)) {
            return null;
        }
        // Locale.ROOT keeps upper-casing independent of the server locale. Singular and plural
        // forms map to the singular, and any other value gives null.
        return switch (value.trim().toUpperCase(Locale.ROOT)) {
            case "FACTURE", "FACTURES" -> "FACTURE";
            case "CONTRAT", "CONTRATS" -> "CONTRAT";
            case "COURRIER", "COURRIERS" -> "COURRIER";
            default -> null;
        };
    }

    /**
     * The first tag matching the customer pattern wins; otherwise group 2 of the code is used, and
     * a code that does not match gives null.
     */
    private String resolveCustomerId(Document document) {
        if (document.getTags() != null) {
            for (String tag : document.getTags()) {
                if (hasText(tag) && CUSTOMER_ID_PATTERN.matcher(tag.trim()).matches()) {
                    return tag.trim();
                }
            }
        }
        Matcher matcher = DOCUMENT_CODE_PATTERN.matcher(document.getCode() == null ? "" : document.getCode());
        return matcher.matches() ? matcher.group(2) : null;
    }

    private boolean isPhysicalFileOlderThan(Document document, Date cutoff) {
        try {
            // Any IOException or runtime failure is logged and treated as false, so the file is
            // left out of the purge.
            return binaryStorage.isOlderThan(document, cutoff);
        } catch (IOException | RuntimeException exception) {
            log.warn("___  [GED] Impossible de lire la date du fichier local | documentId={} | code={} | erreur={}",
                    document.getId(), document.getCode(), exception.getMessage());
            return false;
        }
    }

    /**
     * The storage path is preferred; otherwise the category's relative path is used, which may be
     * null.
     */
    private String resolveLocalRelativePath(Document document) {
        String relativePath = binaryStorage.relativePath(document);
        if (hasText(relativePath)) {
            return relativePath;
        }
        DocumentCategory category = document.getCategory();
        return category == null ? null : category.getRelativePath();
    }

    private GedStatus resolveGedStatus(Document document) {
        String value = readCustomFieldString(document.getCfValuesAsJson(), GED_STATUS_CF_CODE);
        // A missing or unknown status becomes null, which never equals PENDING or PURGED in the
        // checks above.
        return GedStatus.fromValue(value).orElse(null);
    }

    private String resolveAlfrescoUuid(Document document) {
        return readCustomFieldString(document.getCfValuesAsJson(), ALFRESCO_UUID_CF_CODE);
    }

    /**
     * A new CustomFieldValues holds just these two codes, so its JSON replaces whatever the
     * document held before.
     */
    private String writeGedCustomFields(GedStatus status, String alfrescoUuid) {
        CustomFieldValues customFields = new CustomFieldValues();
        // Store the workflow value, not the enum name.
        customFields.setValue(GED_STATUS_CF_CODE, status.value());
        // A blank or null UUID is stored as an empty string, so the field is always present.
        customFields.setValue(ALFRESCO_UUID_CF_CODE, hasText(alfrescoUuid) ? alfrescoUuid : "");
        return customFields.asJson();
    }

    /**
     * Blank JSON or a parse failure yields null, which callers treat as an absent field.
     */
    private String readCustomFieldString(String customFieldValuesJson, String code) {
        if (!hasText(customFieldValuesJson)) {
            return null;
        }
        try {
            return stringValue(parseValues(customFieldValuesJson), code);
        } catch (RuntimeException exception) {
            log.warn("___  [GED] Impossible de lire le champ personnalisé du document | champ={} | erreur={}",
                    code, exception.getMessage());
            return null;
        }
    }

    private String buildDocumentCode(String documentFamily, String refabo, String fileName) {
        // The regex removes only the last extension, so "a.tar.gz" becomes "a.tar"; a null name
        // becomes "document".
        String baseName = fileName == null ? "document" : fileName.replaceAll("\\.[^.]+$", "");
        String raw = "GED-" + documentFamily + "-" + refabo + "-" + baseName;
        // Characters outside letters, digits, dot, underscore and hyphen become underscores. For
        // FACTURE, 01234567 and "mon relevé.pdf", the raw code "GED-FACTURE-01234567-mon relevé"
        // becomes "GED-FACTURE-01234567-mon_relev_".
        return raw.replaceAll("[^A-Za-z0-9._-]", "_");
    }

    /**
     * Upload data built by toUploadCandidate; documentFamily and customerId are always non-blank
     * here.
     */
    public record GedDocumentToUpload(
            Long id,
            String code,
            String fileName,
            String documentFamily,
            String customerId,
            String entityType,
            Long entityId,
            String contentType) {
    }

    /**
     * Purge data; alfrescoNodeId holds the stored UUID, and localRelativePath may come from the
     * category fallback.
     */
    public record GedDocumentToPurge(
            Long id,
            String code,
            String fileName,
            String alfrescoNodeId,
            String localRelativePath) {
    }

    /**
     * Either local bytes or an Alfresco UUID, never both, as built by resolveDocumentContent.
     */
    public record GedDocumentContent(
            String fileName,
            String contentType,
            byte[] localContent,
            String alfrescoUuid) {
        /**
         * True whenever bytes were read locally, even if the array is empty.
         */
        public boolean hasLocalContent() {
            return localContent != null;
        }
    }
}
