// Stand-in for the build host's API.
package org.jetbrains.jps.model.artifact.elements;

import org.jetbrains.jps.model.artifact.JpsArtifactReference;

public record JpsArtifactOutputPackagingElement(JpsArtifactReference getArtifactReference) implements JpsPackagingElement {
}
