/*
 * Binds one root directory to its JSP validation target.
 */
package org.jetbrains.jps.javaee.build.jspValidation;

import java.io.File;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.jps.builders.BuildRootDescriptor;

public final class JspValidationRootDescriptor extends BuildRootDescriptor {
  private final File myRoot;
  private final JspValidationTarget myTarget;

  public JspValidationRootDescriptor(@NotNull File root, @NotNull JspValidationTarget target) {
    myRoot = root;
    myTarget = target;
  }

  @Override
  public @NotNull String getRootId() {
    // The id is the path as given, so out/web keeps the id out/web, the same string the test
    // passes to findRootDescriptor.
    return myRoot.getPath();
  }

  @Override
  public @NotNull File getRootFile() {
    return myRoot;
  }

  @Override
  public @NotNull JspValidationTarget getTarget() {
    return myTarget;
  }
}
