// Stand-in of the host platform: API error raised when an entity named by its code does not exist.
package org.cyberix.api.exception;

public class EntityDoesNotExistsException extends CyberixApiException {

    public EntityDoesNotExistsException(Class<?> entityClass, String code) {
        super(entityClass.getSimpleName() + " with code=" + code + " does not exists.");
    }
}
