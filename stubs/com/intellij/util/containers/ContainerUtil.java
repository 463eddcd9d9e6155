// Stand-in for the build host's API.
package com.intellij.util.containers;

import java.util.List;

public final class ContainerUtil {
  public static <T> T getFirstItem(List<T> list) {
    // A null list throws here, while IntelliJ's getFirstItem returns null.
    return list.isEmpty() ? null : list.get(0);
  }
}
