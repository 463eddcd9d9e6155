// Stand-in for the build host's API.
package org.jetbrains.jps.dependency;

public record NodeSource(String path) {
}
