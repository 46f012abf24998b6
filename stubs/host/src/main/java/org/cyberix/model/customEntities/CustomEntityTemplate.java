// Stand-in of the host platform: definition of a custom entity stored in its own table.
package org.cyberix.model.customEntities;

import java.util.Locale;

import jakarta.persistence.Entity;
import jakarta.persistence.Table;

import org.cyberix.model.BusinessEntity;

@Entity
@Table(name = "cust_cet")
public class CustomEntityTemplate extends BusinessEntity {

    /** Table of the custom entity: the lower-cased code. */
    public String getDbTablename() { return getCode() == null ? null : getCode().toLowerCase(Locale.ROOT); }
}
