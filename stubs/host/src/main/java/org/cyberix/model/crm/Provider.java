// Stand-in of the host platform: the provider (tenant); its custom fields hold the settings.
package org.cyberix.model.crm;

import jakarta.persistence.Entity;
import jakarta.persistence.Table;

import org.cyberix.model.BusinessCFEntity;

@Entity
@Table(name = "crm_provider")
public class Provider extends BusinessCFEntity {
}
