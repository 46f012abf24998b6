// Stand-in of the host platform: type of a stored document file.
package org.cyberix.model.admin;

import jakarta.persistence.Entity;
import jakarta.persistence.Table;

import org.cyberix.model.BusinessEntity;

@Entity
@Table(name = "adm_file_type")
public class FileType extends BusinessEntity {
}
