package com.dornedor.ext.api.constants;

/**
 * Centralizes Alfresco field identifiers, metadata names, and default aspects.
 */
public final class AlfrescoFields {
    /**
     * Custom Alfresco property prefix used for project-specific metadata.
     */
    public static final String CUSTOM_PREFIX = "prod-tit:";

    /**
     * Standard Alfresco node fields.
     */
    public static final String NAME = "name";
    public static final String NODE_TYPE = "nodeType";
    public static final String RELATIVE_PATH = "relativePath";
    public static final String AUTO_RENAME = "autoRename";
    public static final String ASPECT_NAMES = "aspectNames";
    /**
     * Values for the NODE_TYPE key: a file node versus a folder node.
     */
    public static final String CONTENT_NODE_TYPE = "cm:content";
    public static final String FOLDER_NODE_TYPE = "cm:folder";

    /**
     * Document/invoice metadata field names stored in Alfresco.
     */
    public static final String TITLE = "cm:title";
    /**
     * Each custom field is CUSTOM_PREFIX plus a suffix, so CUSTOMER_REFERENCE is
     * "prod-tit:refabo"; changing the prefix renames all of these.
     */
    public static final String CUSTOMER_REFERENCE = CUSTOM_PREFIX + "refabo";
    public static final String DOCUMENT_TYPE =  CUSTOM_PREFIX + "typedoc";
    public static final String INVOICE_DATE =  CUSTOM_PREFIX + "datefacture";
    public static final String INVOICE_REFERENCE =  CUSTOM_PREFIX + "reffacture";
    public static final String INVOICE_AMOUNT =  CUSTOM_PREFIX + "montantfacture";

    /**
     * Aspect identifiers used to unlock the matching properties on a node.
     */
    public static final String TITLED_ASPECT = "cm:titled";
    /**
     * Written as a literal, so it does not follow CUSTOM_PREFIX; today it equals
     * DEFAULT_DOCUMENT_ASPECTS.
     */
    public static final String DOCUMENT_ASPECT = "prod-tit:doc-tit";
    public static final String DEFAULT_DOCUMENT_ASPECTS = CUSTOM_PREFIX + "doc-tit";
    public static final String INVOICE_ASPECT = "prod-tit:fac-tit";
    /**
     * Comma-separated list that evaluates to "cm:titled,prod-tit:doc-tit,prod-tit:fac-tit"; order
     * and separator are part of the value.
     */
    public static final String DEFAULT_INVOICE_ASPECTS = TITLED_ASPECT + "," + CUSTOM_PREFIX + "doc-tit" + "," + CUSTOM_PREFIX + "fac-tit";

    /**
     * Legacy document type attribute name.
     */
    public static final String LEGACY_DOCUMENT_TYPE = "typeDoc";

    /**
     * Prevents instantiation, since this class only exposes constants.
     */
    private AlfrescoFields() {
    }
}
