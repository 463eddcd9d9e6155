// Stand-in for the build host's API.
package org.jetbrains.annotations;

public interface ApiStatus {
  @interface Internal {
  }
}
