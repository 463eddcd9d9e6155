/*
 * Finds what a JSP depends on from its compiled class; implementations must be closed.
 */
package org.jetbrains.jps.javaee.build.jspValidation;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

public interface JspFileDependenciesAnalyzer extends Closeable {
  JspFileDependenciesData analyzeDependencies(File jspFile, String compiledClassPath, String[] includedFiles) throws IOException;
}
