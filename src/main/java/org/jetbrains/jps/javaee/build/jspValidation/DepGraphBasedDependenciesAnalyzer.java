/*
 * Finds the files that a compiled JSP class depends on, so the JSP can be validated again when
 * they change. The class file is parsed into a dependency-graph node, and the owners of its usages
 * (other than the class itself) are collected without repeats. Each owner is looked up in the
 * configured graph to get its source files, and the path mapper turns each source into a file. The
 * result holds the JSP itself, the existing included files, and the included files plus the
 * graph-derived sources as its dependency list.
 */
package org.jetbrains.jps.javaee.build.jspValidation;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.jetbrains.jps.dependency.GraphConfiguration;
import org.jetbrains.jps.dependency.NodeSource;
import org.jetbrains.jps.dependency.ReferenceID;
import org.jetbrains.jps.dependency.Usage;
import org.jetbrains.jps.dependency.java.JVMClassNode;
import org.jetbrains.jps.dependency.java.JvmClassNodeBuilder;
import org.jetbrains.jps.javac.Iterators;
import org.jetbrains.org.objectweb.asm.ClassReader;

public final class DepGraphBasedDependenciesAnalyzer implements JspFileDependenciesAnalyzer {
  private final GraphConfiguration myGraphConfig;

  public DepGraphBasedDependenciesAnalyzer(GraphConfiguration graphConfig) {
    myGraphConfig = graphConfig;
  }

  @Override
  public JspFileDependenciesData analyzeDependencies(File jspFile, String compiledClassPath, String[] includedFiles) throws IOException {
    // Only paths that name an existing regular file are kept, so missing includes or directories
    // are dropped. The same filtered list is both the start of the dependency list and the
    // included-files part of the result.
    List<File> includedFilesList = Arrays.stream(includedFiles).map(File::new).filter(File::isFile).collect(Collectors.toList());
    List<File> dependencies = new ArrayList<>(includedFilesList);
    File compiledClassFile = new File(compiledClassPath);
    // The try block closes the stream even if parsing fails; a missing class file makes the
    // constructor throw, and that IOException reaches the caller.
    try (FileInputStream content = new FileInputStream(compiledClassFile)) {
      ClassReader reader = new ClassReader(new BufferedInputStream(content));
      var builder = JvmClassNodeBuilder.create(compiledClassFile.getAbsolutePath(), reader, false);
      JVMClassNode<?, ?> node = builder.getResult();
      Iterable<Usage> usages = node.getUsages();
      // types used by the compiled JSP class, excluding the class itself
      Iterable<ReferenceID> usedTypes = Iterators.unique(Iterators.filter(Iterators.map(usages,
                                                                                        Usage::getElementOwner),
                                                                          id -> !id.equals(node.getReferenceID())));
      // Each used type can map to several sources, so the lists are flattened; unique() ensures a
      // source shared by several used types is added only once.
      Iterable<NodeSource> sources = Iterators.unique(Iterators.flat(Iterators.map(usedTypes, id -> myGraphConfig.getGraph().getSources(id))));
      for (NodeSource source : sources) {
        dependencies.add(myGraphConfig.getPathMapper().toPath(source).toFile());
      }
    }
    return new JspFileDependenciesData(jspFile, dependencies, includedFilesList);
  }

  /**
   * Nothing to release, because the only stream is closed inside analyzeDependencies.
   */
  @Override
  public void close() {
  }
}
