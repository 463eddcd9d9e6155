/*
 * Runs the JSP validation code outside a build. It models one exploded web artifact packed inside
 * an exploded ear. For each builder service that ServiceLoader finds, it prints every target the
 * service derives, with the target's dependencies and roots. It then analyses one JSP against a
 * graph backed by a source folder and prints the result. The arguments, by index, are the web
 * output, the ear output, the JSP file, the compiled class path, the source root, and then any
 * included files; with fewer than five the run fails.
 */
import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.ServiceLoader;

import org.jetbrains.jps.dependency.GraphConfiguration;
import org.jetbrains.jps.dependency.NodeSource;
import org.jetbrains.jps.dependency.java.JvmNodeReferenceID;
import org.jetbrains.jps.incremental.BuilderService;
import org.jetbrains.jps.javaee.build.jspValidation.DepGraphBasedDependenciesAnalyzer;
import org.jetbrains.jps.javaee.model.app.EarArtifactType;
import org.jetbrains.jps.javaee.model.web.WebArtifactType;
import org.jetbrains.jps.model.JpsModel;
import org.jetbrains.jps.model.JpsProject;
import org.jetbrains.jps.model.artifact.JpsArtifact;
import org.jetbrains.jps.model.artifact.elements.JpsArtifactOutputPackagingElement;
import org.jetbrains.jps.model.artifact.elements.JpsCompositePackagingElement;

/** Does the build host's part; README.md names the arguments. */
public final class JspValidationExample {
  public static void main(String[] args) throws IOException {
    JpsArtifact web = new JpsArtifact("web", WebArtifactType.EXPLODED, args[0], new JpsCompositePackagingElement());
    // The web output sits in a folder under the ear root. The test shows that putting it directly
    // at the root does not make the ear a parent.
    var earRoot = new JpsCompositePackagingElement(new JpsCompositePackagingElement(new JpsArtifactOutputPackagingElement(() -> web)));
    JpsArtifact ear = new JpsArtifact("ear", EarArtifactType.EXPLODED, args[1], earRoot);
    JpsModel model = new JpsModel(new JpsProject(List.of(web, ear)));
    for (BuilderService service : ServiceLoader.load(BuilderService.class)) {
      for (var type : service.getTargetTypes()) {
        for (var target : type.computeAllTargets(model)) {
          System.out.println(target.getPresentableName());
          for (var dependency : target.computeDependencies(null, null)) {
            System.out.println("  after " + dependency.getId());
          }
          for (var root : target.computeRootDescriptors(model, null, null, null)) {
            System.out.println("  root " + root.getRootFile());
          }
        }
      }
    }
    GraphConfiguration.Graph graph = id -> {
      // Node names are slash-separated, as the test's map keys show, so java/io/File maps to
      // args[4]/java/io/File.java.
      File source = new File(args[4], ((JvmNodeReferenceID)id).nodeName() + ".java");
      // A class with no such file adds no dependency.
      return source.isFile() ? List.of(new NodeSource(source.getPath())) : List.of();
    };
    try (var analyzer = new DepGraphBasedDependenciesAnalyzer(new GraphConfiguration(graph, s -> Path.of(s.path())))) {
      // Prints the record's three fields: the JSP file, its dependency files and its included
      // files.
      System.out.println(analyzer.analyzeDependencies(new File(args[2]), args[3], Arrays.copyOfRange(args, 5, args.length)));
    }
  }
}
