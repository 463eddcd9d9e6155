/*
 * Checks the JSP validation target type, loaded through ServiceLoader, on small in-memory models.
 * It covers which web artifacts become targets and which ears count as their parents, loading a
 * target by id, and the dependencies the graph-based analyzer reads from a real class file.
 */
package org.jetbrains.jps.javaee.build.jspValidation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.Set;

import org.jetbrains.jps.builders.BuildRootIndex;
import org.jetbrains.jps.dependency.GraphConfiguration;
import org.jetbrains.jps.dependency.NodeSource;
import org.jetbrains.jps.dependency.java.JvmNodeReferenceID;
import org.jetbrains.jps.incremental.BuilderService;
import org.jetbrains.jps.javaee.model.app.EarArtifactType;
import org.jetbrains.jps.javaee.model.web.WebArtifactType;
import org.jetbrains.jps.model.JpsModel;
import org.jetbrains.jps.model.JpsProject;
import org.jetbrains.jps.model.artifact.JpsArtifact;
import org.jetbrains.jps.model.artifact.elements.JpsArtifactOutputPackagingElement;
import org.jetbrains.jps.model.artifact.elements.JpsCompositePackagingElement;
import org.jetbrains.jps.model.artifact.elements.JpsPackagingElement;
import org.junit.Test;

public class JspValidationTest {
  /**
   * Takes the first type of the first loaded BuilderService; with no service registered, next()
   * throws NoSuchElementException.
   */
  private static final JspValidationTarget.Type TYPE =
    (JspValidationTarget.Type)ServiceLoader.load(BuilderService.class).iterator().next().getTargetTypes().get(0);

  private static JpsArtifact web(String output) {
    return new JpsArtifact("web", WebArtifactType.EXPLODED, output, new JpsCompositePackagingElement());
  }

  private static JpsArtifact ear(String output, JpsPackagingElement... children) {
    return new JpsArtifact("ear", EarArtifactType.EXPLODED, output, new JpsCompositePackagingElement(children));
  }

  private static JpsModel model(JpsArtifact... artifacts) {
    return new JpsModel(new JpsProject(List.of(artifacts)));
  }

  /**
   * The included files are the class file and a .gone sibling that does not exist; node names
   * absent from the map have no sources.
   */
  private static JspFileDependenciesData analyze(String compiledClass, Map<String, List<NodeSource>> sources) throws IOException {
    return new DepGraphBasedDependenciesAnalyzer(new GraphConfiguration(
      id -> sources.getOrDefault(((JvmNodeReferenceID)id).nodeName(), List.of()), s -> Path.of(s.path())))
      .analyzeDependencies(new File("index.jsp"), compiledClass, new String[]{compiledClass, compiledClass + ".gone"});
  }

  @Test
  public void targetsParentsDependenciesAndRoot() {
    var web = web("out/web");
    JpsPackagingElement webOutput = new JpsArtifactOutputPackagingElement(() -> web);
    // The web output appears twice and one reference resolves to null; neither may change the
    // parent set.
    JpsPackagingElement folder = new JpsCompositePackagingElement(webOutput, webOutput, new JpsArtifactOutputPackagingElement(() -> null));
    var ear = ear("out/ear", folder);
    // Only web becomes a target, because web("") has an empty output. The ear with a null output
    // and the ear holding web directly at its root are not parents.
    var targets = TYPE.computeAllTargets(model(web, web(""), ear, ear(null, folder), ear("out/ear3", webOutput)));
    assertEquals(1, targets.size());
    var target = targets.get(0);
    assertEquals("Validate JSPs in 'web'", target.getPresentableName());
    assertEquals(Set.of(ear), target.getParentEars());
    // The ids are artifact names: web first, then its parent ear.
    assertEquals(List.of("web", "ear"), target.computeDependencies(null, null).stream().map(t -> t.getId()).toList());
    var root = target.computeRootDescriptors(null, null, null, null).get(0);
    assertEquals(new File("out/web"), root.getRootFile());
    var index = new BuildRootIndex(List.of(root));
    assertEquals(root, target.findRootDescriptor(root.getRootId(), index));
    // No descriptor in the index has this root, so the lookup gives null.
    assertNull(target.findRootDescriptor("out/ear", index));
  }

  @Test
  public void loadsTargetById() {
    var web = web("out/web");
    var loader = TYPE.createLoader(model(web));
    // The loader finds the artifact by name, and the target keeps that same artifact.
    assertEquals(web, loader.createTarget("web").getArtifact());
    assertNull(loader.createTarget("gone"));
    // Two artifacts named web make createLoader itself throw, before any id is asked for.
    assertThrows(IllegalStateException.class, () -> TYPE.createLoader(model(web, web("out/2"))));
  }

  @Test
  public void dependenciesOfCompiledClass() throws IOException {
    // The analysed file is the compiled target class of this code, whose constant pool must name
    // java/io/File and java/util/List.
    String compiled = JspValidationTarget.class.getResource("JspValidationTarget.class").getPath();
    NodeSource shared = new NodeSource("shared.java");
    var data = analyze(compiled, Map.of(
      "java/io/File", List.of(shared, new NodeSource("a.java")), "java/util/List", List.of(shared),
      "org/jetbrains/jps/javaee/build/jspValidation/JspValidationTarget", List.of(new NodeSource("self.java"))));
    File included = new File(compiled);
    assertEquals(new File("index.jsp"), data.jspFile());
    assertEquals(List.of(included), data.includedFiles());
    // Included files come first, then graph sources without repeats. shared.java is listed for
    // both File and List but appears once, and whichever of the two is met first, the order is
    // shared then a. self.java, given for the analysed class's own name, is absent.
    assertEquals(List.of(included, new File("shared.java"), new File("a.java")), data.dependencies());
  }

  @Test
  public void missingCompiledClassThrows() {
    // A compiled class path that does not exist makes analysis throw.
    assertThrows(IOException.class, () -> analyze("missing.class", Map.of()));
  }
}
