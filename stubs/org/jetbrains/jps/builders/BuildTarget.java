// Stand-in for the build host's API.
package org.jetbrains.jps.builders;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.jetbrains.jps.builders.storage.BuildDataPaths;
import org.jetbrains.jps.indices.IgnoredFileIndex;
import org.jetbrains.jps.indices.ModuleExcludeIndex;
import org.jetbrains.jps.model.JpsModel;

public abstract class BuildTarget<R extends BuildRootDescriptor> {
  private final BuildTargetType<?> myTargetType;

  protected BuildTarget(BuildTargetType<?> targetType) {
    myTargetType = targetType;
  }

  public BuildTargetType<?> getTargetType() {
    return myTargetType;
  }

  public abstract String getId();

  public abstract String getPresentableName();

  /**
   * Here these default to empty lists or null; in JPS they are abstract.
   */
  public Collection<BuildTarget<?>> computeDependencies(BuildTargetRegistry targetRegistry, TargetOutputIndex outputIndex) {
    return Collections.emptyList();
  }

  public List<R> computeRootDescriptors(JpsModel model, ModuleExcludeIndex index, IgnoredFileIndex ignoredFileIndex,
                                        BuildDataPaths dataPaths) {
    return Collections.emptyList();
  }

  public R findRootDescriptor(String rootId, BuildRootIndex rootIndex) {
    return null;
  }
}
