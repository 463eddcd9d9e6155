/*
 * Artifact type given to web artifacts; EXPLODED is its only constant.
 */
package org.jetbrains.jps.javaee.model.web;

import org.jetbrains.jps.model.artifact.JpsArtifactType;

public enum WebArtifactType implements JpsArtifactType<Object> {
  EXPLODED
}
