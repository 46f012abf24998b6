/*
 * Pairs each Alfresco custom-field code with the external client property it feeds, built by
 * ExternalClientKeys.property from the alfresco client id and a setting suffix.
 */
package com.dornedor.ext.api.properties.provider;

import com.dornedor.ext.api.properties.ExternalClientKeys;

import java.util.LinkedHashMap;
import java.util.Map;

final class AlfrescoProviderProperties {

    private AlfrescoProviderProperties() {
    }

    static Map<String, String> providerFields() {
        // LinkedHashMap keeps insertion order, so callers merging maps see the codes in the order
        // written here; each call returns a new, mutable map.
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("CF_P_V_URL_ALFRESCO", ExternalClientKeys.property("alfresco", "base-url"));
        fields.put("CF_P_V_USERNAME_ALFRESCO", ExternalClientKeys.property("alfresco", "auth.username"));
        fields.put("CF_P_V_PASSWORD_ALFRESCO", ExternalClientKeys.property("alfresco", "auth.password"));
        // TLS entries: the enabled flag, key store resource and password, and a trusted
        // certificate resource.
        fields.put("CF_P_V_TLS_ENABLED_ALFRESCO", ExternalClientKeys.property("alfresco", "tls.enabled"));
        fields.put("CF_P_V_TLS_ALFRESCO", ExternalClientKeys.property("alfresco", "tls.key-store-resource"));
        fields.put("CF_P_V_TLS_PWD_ALFRESCO", ExternalClientKeys.property("alfresco", "tls.key-store-password"));
        fields.put("CF_P_V_TLS_TRUST_ALFRESCO", ExternalClientKeys.property("alfresco", "tls.trusted-certificate-resource"));
        fields.put("CF_P_V_ROOT_NODE_ID_ALFRESCO", ExternalClientKeys.property("alfresco", "documents.root-node-id"));
        fields.put("CF_P_V_RETENTION_DAYS_ALFRESCO", ExternalClientKeys.property("alfresco", "documents.local-retention-days"));
        return fields;
    }
}
