// Stand-in of the host platform: kind of account holder.
package org.cyberix.model;

public enum EntityTypeEnum {
    INDIVIDUAL, ORGANIZATION
}
