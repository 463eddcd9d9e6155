/*
 * Contributes JspValidationTarget.TYPE as its only target type; the test expects this to be the
 * first type of the first loaded service.
 */
package org.jetbrains.jps.javaee.build.jspValidation;

import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.jps.builders.BuildTargetType;
import org.jetbrains.jps.incremental.BuilderService;

public final class JspValidationBuilderService extends BuilderService {
  @Override
  public @NotNull List<? extends BuildTargetType<?>> getTargetTypes() {
    return Collections.singletonList(JspValidationTarget.TYPE);
  }
}
