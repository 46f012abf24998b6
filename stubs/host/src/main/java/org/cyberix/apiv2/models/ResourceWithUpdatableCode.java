// Stand-in of the host platform: marker of an API resource whose code can be changed.
package org.cyberix.apiv2.models;

public interface ResourceWithUpdatableCode {
}
