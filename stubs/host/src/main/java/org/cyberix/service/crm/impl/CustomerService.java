// Stand-in of the host platform: customers (find by code, create, update).
package org.cyberix.service.crm.impl;

import jakarta.ejb.Stateless;

import org.cyberix.model.crm.Customer;
import org.cyberix.service.base.PersistenceService;

@Stateless
public class CustomerService extends PersistenceService<Customer> {

    public CustomerService() {
        super(Customer.class);
    }
}
