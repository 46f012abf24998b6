// Stand-in of the host platform: general ledger account code.
package org.cyberix.model.billing;

import jakarta.persistence.Entity;
import jakarta.persistence.Table;

import org.cyberix.model.BusinessEntity;

@Entity
@Table(name = "billing_accounting_code")
public class AccountingCode extends BusinessEntity {

    /** The code, as printed in accounting exports. */
    @Override
    public String toString() { return getCode(); }
}
