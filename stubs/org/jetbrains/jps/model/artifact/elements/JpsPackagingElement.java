// Stand-in for the build host's API.
package org.jetbrains.jps.model.artifact.elements;

public interface JpsPackagingElement {
}
