// Stand-in for the build host's API.
package org.jetbrains.jps.model.artifact.elements;

import java.util.List;

public record JpsCompositePackagingElement(List<JpsPackagingElement> getChildren) implements JpsPackagingElement {
  public JpsCompositePackagingElement(JpsPackagingElement... children) {
    // Children fixed; JPS allows addChild.
    this(List.of(children));
  }
}
