// Stand-in for the build host's API.
package org.jetbrains.jps.builders;

import java.io.File;
import java.util.Collection;
import java.util.List;

import org.jetbrains.jps.incremental.CompileContext;

/**
 * A fixed list here; in JPS, BuildRootIndex is an interface.
 */
public record BuildRootIndex(List<? extends BuildRootDescriptor> descriptors) {
  @SuppressWarnings("unchecked")
  public <R extends BuildRootDescriptor> List<R> getRootDescriptors(File root, Collection<? extends BuildTargetType<?>> types,
                                                                   CompileContext context) {
    return descriptors.stream()
      .filter(d -> d.getRootFile().equals(root) && (types == null || types.contains(d.getTarget().getTargetType())))
      .map(d -> (R)d)
      .toList();
  }
}
