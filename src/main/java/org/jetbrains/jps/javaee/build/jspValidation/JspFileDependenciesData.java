/*
 * Result for one JSP: its dependency files and its included files.
 */
package org.jetbrains.jps.javaee.build.jspValidation;

import java.io.File;
import java.util.List;

public record JspFileDependenciesData(File jspFile, List<File> dependencies, List<File> includedFiles) {
}
