// Stand-in for the build host's API.
package org.jetbrains.jps.dependency.java;

import org.jetbrains.jps.dependency.ReferenceID;
import org.jetbrains.jps.dependency.Usage;

public record JVMClassNode<T, D>(ReferenceID getReferenceID, Iterable<Usage> getUsages) {
}
