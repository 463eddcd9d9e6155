// Stand-in for the build host's API.
package org.jetbrains.jps.builders;

import java.io.File;

public abstract class BuildRootDescriptor {
  public abstract String getRootId();

  public abstract File getRootFile();

  public abstract BuildTarget<?> getTarget();
}
