// Stand-in for the build host's API.
package org.jetbrains.jps.model;

public record JpsModel(JpsProject getProject) {
}
