// Stand-in for the build host's API.
package org.jetbrains.jps.model;

import java.util.List;

import org.jetbrains.jps.model.artifact.JpsArtifact;

public record JpsProject(List<JpsArtifact> artifacts) {
}
