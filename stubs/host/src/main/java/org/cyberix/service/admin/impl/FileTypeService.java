// Stand-in of the host platform: file types (find by code, create).
package org.cyberix.service.admin.impl;

import jakarta.ejb.Stateless;

import org.cyberix.model.admin.FileType;
import org.cyberix.service.base.PersistenceService;

@Stateless
public class FileTypeService extends PersistenceService<FileType> {

    public FileTypeService() {
        super(FileType.class);
    }
}
