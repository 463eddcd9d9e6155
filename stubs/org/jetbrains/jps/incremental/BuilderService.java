// Stand-in for the build host's API.
package org.jetbrains.jps.incremental;

import java.util.Collections;
import java.util.List;

import org.jetbrains.jps.builders.BuildTargetType;

public abstract class BuilderService {
  public List<? extends BuildTargetType<?>> getTargetTypes() {
    return Collections.emptyList();
  }
}
