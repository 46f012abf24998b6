// Stand-in of the host platform: runs a piece of job work in a transaction of its own.
package org.cyberix.admin.job;

import jakarta.ejb.Stateless;
import jakarta.ejb.TransactionAttribute;
import jakarta.ejb.TransactionAttributeType;

@Stateless
public class JobTransaction {

    @TransactionAttribute(TransactionAttributeType.REQUIRES_NEW)
    public void runInNewTransaction(Runnable work) {
        work.run();
    }
}
