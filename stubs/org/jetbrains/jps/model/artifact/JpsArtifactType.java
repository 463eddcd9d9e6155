// Stand-in for the build host's API.
package org.jetbrains.jps.model.artifact;

public interface JpsArtifactType<P> {
}
