/*
 * Artifact type given to ear artifacts; EXPLODED is its only constant.
 */
package org.jetbrains.jps.javaee.model.app;

import org.jetbrains.jps.model.artifact.JpsArtifactType;

public enum EarArtifactType implements JpsArtifactType<Object> {
  EXPLODED
}
