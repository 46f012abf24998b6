// Stand-in of the host platform: status of a document.
package org.cyberix.model.document;

public enum DocumentStatus {
    ACTIVE, ARCHIVED
}
