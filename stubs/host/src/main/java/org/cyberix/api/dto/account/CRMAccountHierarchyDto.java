// Stand-in of the host platform: account hierarchy (customer, customer account, billing account and user account sharing one code) in the API.
package org.cyberix.api.dto.account;

public class CRMAccountHierarchyDto extends AccountDto {
}
