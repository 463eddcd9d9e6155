// Stand-in for the build host's API.
package org.jetbrains.jps.dependency.java;

import org.jetbrains.jps.dependency.ReferenceID;

public record JvmNodeReferenceID(String nodeName) implements ReferenceID {
}
