// Stand-in for the build host's API.
package org.jetbrains.jps.incremental.artifacts;

import org.jetbrains.jps.builders.BuildRootDescriptor;
import org.jetbrains.jps.builders.BuildTarget;
import org.jetbrains.jps.model.artifact.JpsArtifact;

public final class ArtifactBuildTarget extends BuildTarget<BuildRootDescriptor> {
  private final JpsArtifact myArtifact;

  public ArtifactBuildTarget(JpsArtifact artifact) {
    // Null type here; JPS passes the artifact target type.
    super(null);
    myArtifact = artifact;
  }

  @Override
  public String getId() {
    return myArtifact.getName();
  }

  @Override
  public String getPresentableName() {
    return "Build '" + getId() + "'";
  }
}
