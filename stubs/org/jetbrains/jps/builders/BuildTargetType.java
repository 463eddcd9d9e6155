// Stand-in for the build host's API.
package org.jetbrains.jps.builders;

import java.util.List;

import org.jetbrains.jps.model.JpsModel;

public abstract class BuildTargetType<T extends BuildTarget<?>> {
  /**
   * Drops both arguments; JPS keeps typeId.
   */
  protected BuildTargetType(String typeId, boolean fileBased) {
  }

  public abstract List<T> computeAllTargets(JpsModel model);

  public abstract BuildTargetLoader<T> createLoader(JpsModel model);
}
