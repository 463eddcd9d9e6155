// Stand-in for the build host's API.
package org.jetbrains.jps.model.artifact;

import org.jetbrains.jps.model.artifact.elements.JpsCompositePackagingElement;

/**
 * Equals compares fields, unlike JPS.
 */
public record JpsArtifact(String getName, JpsArtifactType<?> getArtifactType, String getOutputPath,
                          JpsCompositePackagingElement getRootElement) {
}
