/*
 * Static factories for the node request builders used by AlfrescoApiClient. Each one fixes the
 * HTTP method, a path template under /nodes with its path variable, and any query values.
 */
package com.dornedor.ext.api.client.alfresco;

import com.dornedor.ext.api.client.RestRequest;

final class AlfrescoEndpoints {

    private static final String NODES = "/nodes";
    private static final String NODE_ID = "nodeId";
    private static final String PARENT_ID = "parentId";

    private AlfrescoEndpoints() {
    }

    /**
     * Uses the same children path as listChildren, but POST here creates a node under parentId.
     */
    static RestRequest.Builder<Void> uploadDocument(String parentId) {
        return RestRequest.<Void>builder("POST")
            .path(NODES + "/{" + PARENT_ID + "}/children")
            .pathVariable(PARENT_ID, parentId);
    }

    /**
     * skipCount and maxItems are always sent, even when zero, while relativePath goes through
     * queryParamIfPresent.
     */
    static RestRequest.Builder<Void> listChildren(String parentId, String relativePath, int skipCount, int maxItems) {
        return RestRequest.<Void>builder("GET")
            .path(NODES + "/{" + PARENT_ID + "}/children")
            .pathVariable(PARENT_ID, parentId)
            .queryParam("skipCount", Integer.toString(skipCount))
            .queryParam("maxItems", Integer.toString(maxItems))
            .queryParamIfPresent("relativePath", relativePath);
    }

    static RestRequest.Builder<Void> getNode(String nodeId) {
        return RestRequest.<Void>builder("GET")
            .path(NODES + "/{" + NODE_ID + "}")
            .pathVariable(NODE_ID, nodeId);
    }

    /**
     * attachment is sent as the text "true" or "false".
     */
    static RestRequest.Builder<Void> downloadContent(String nodeId, boolean attachment) {
        return RestRequest.<Void>builder("GET")
            .path(NODES + "/{" + NODE_ID + "}/content")
            .pathVariable(NODE_ID, nodeId)
            .queryParam("attachment", Boolean.toString(attachment));
    }
}
