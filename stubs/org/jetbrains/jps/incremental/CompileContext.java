// Stand-in for the build host's API.
package org.jetbrains.jps.incremental;

public interface CompileContext {
}
