// Stand-in for the build host's API.
package org.jetbrains.jps.builders;

public interface BuildTargetLoader<T> {
  T createTarget(String targetId);
}
