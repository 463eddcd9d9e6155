// Stand-in for the build host's API.
package org.jetbrains.jps.builders;

public interface BuildTargetRegistry {
}
