// Stand-in for the build host's API.
package org.jetbrains.jps.indices;

public interface ModuleExcludeIndex {
}
