// Stand-in for the build host's API.
package org.jetbrains.jps.dependency;

import java.nio.file.Path;

public record GraphConfiguration(Graph getGraph, NodeSourcePathMapper getPathMapper) {
  /**
   * JPS's Graph declares more methods.
   */
  public interface Graph {
    Iterable<NodeSource> getSources(ReferenceID id);
  }

  public interface NodeSourcePathMapper {
    Path toPath(NodeSource source);
  }
}
