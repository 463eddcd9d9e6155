// Stand-in for the build host's API.
package org.jetbrains.jps.model.artifact;

import java.util.List;

import org.jetbrains.jps.model.JpsProject;

public final class JpsArtifactService {
  public static JpsArtifactService getInstance() {
    // JPS returns one shared instance.
    return new JpsArtifactService();
  }

  public List<JpsArtifact> getArtifacts(JpsProject project) {
    return project.artifacts();
  }
}
