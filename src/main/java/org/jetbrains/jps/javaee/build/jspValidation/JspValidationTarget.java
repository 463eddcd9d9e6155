/*
 * Defines one JSP validation build target for each exploded web artifact that has an output path.
 * A target depends on the build of its own web artifact and on the build of every exploded EAR
 * that packages it. Its single root is the artifact's output directory. The nested Type finds the
 * web artifacts and their parent EARs in the project model, and its loader rebuilds targets from
 * their ids. A target's id is the artifact name, and equality and hashing rely on that name alone.
 */
package org.jetbrains.jps.javaee.build.jspValidation;

import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.SmartList;
import com.intellij.util.containers.ContainerUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.jetbrains.annotations.ApiStatus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.jps.builders.BuildRootIndex;
import org.jetbrains.jps.builders.BuildTarget;
import org.jetbrains.jps.builders.BuildTargetLoader;
import org.jetbrains.jps.builders.BuildTargetRegistry;
import org.jetbrains.jps.builders.BuildTargetType;
import org.jetbrains.jps.builders.TargetOutputIndex;
import org.jetbrains.jps.builders.storage.BuildDataPaths;
import org.jetbrains.jps.incremental.artifacts.ArtifactBuildTarget;
import org.jetbrains.jps.indices.IgnoredFileIndex;
import org.jetbrains.jps.indices.ModuleExcludeIndex;
import org.jetbrains.jps.javaee.model.app.EarArtifactType;
import org.jetbrains.jps.javaee.model.web.WebArtifactType;
import org.jetbrains.jps.model.JpsModel;
import org.jetbrains.jps.model.artifact.JpsArtifact;
import org.jetbrains.jps.model.artifact.JpsArtifactService;
import org.jetbrains.jps.model.artifact.JpsArtifactType;
import org.jetbrains.jps.model.artifact.elements.JpsArtifactOutputPackagingElement;
import org.jetbrains.jps.model.artifact.elements.JpsCompositePackagingElement;
import org.jetbrains.jps.model.artifact.elements.JpsPackagingElement;

/**
 * Build target to validate JSP files in a web application
 */
public final class JspValidationTarget extends BuildTarget<JspValidationRootDescriptor> {
  /**
   * Singleton type instance that every target passes to its superclass and that root lookups
   * filter by.
   */
  public static final Type TYPE = new Type();
  public static final String TYPE_ID = "jsp-validation";

  private final JpsArtifact myWebArtifact;
  /**
   * Exploded EAR artifacts found to package this web artifact; Type passes an empty set when there
   * are none.
   */
  private final Collection<JpsArtifact> myParentEars;

  public JspValidationTarget(@NotNull JpsArtifact webArtifact, @NotNull Collection<JpsArtifact> parentEars) {
    super(TYPE);
    myWebArtifact = webArtifact;
    myParentEars = parentEars;
  }

  @Override
  public @NotNull String getId() {
    // The artifact name is the id, so equals, hashCode and the loader's lookup all treat two
    // targets with the same name as the same target.
    return myWebArtifact.getName();
  }

  public JpsArtifact getArtifact() {
    return myWebArtifact;
  }

  public Collection<JpsArtifact> getParentEars() {
    return myParentEars;
  }

  @Override
  public int hashCode() {
    return getId().hashCode();
  }

  @Override
  public boolean equals(Object obj) {
    return obj instanceof JspValidationTarget && getId().equals(((JspValidationTarget)obj).getId());
  }

  @Override
  public @NotNull Collection<BuildTarget<?>> computeDependencies(@NotNull BuildTargetRegistry targetRegistry,
                                                                 @NotNull TargetOutputIndex outputIndex) {
    // The web artifact's build comes first in the list, followed by each parent EAR's build, so
    // the output being validated is in place before this target runs.
    List<BuildTarget<?>> dependencies = new SmartList<>(new ArtifactBuildTarget(myWebArtifact));
    for (JpsArtifact parentEar : myParentEars) {
      dependencies.add(new ArtifactBuildTarget(parentEar));
    }
    return dependencies;
  }

  @Override
  public @NotNull List<JspValidationRootDescriptor> computeRootDescriptors(@NotNull JpsModel model,
                                                                           @NotNull ModuleExcludeIndex index,
                                                                           @NotNull IgnoredFileIndex ignoredFileIndex,
                                                                           @NotNull BuildDataPaths dataPaths) {
    String outputPath = myWebArtifact.getOutputPath();
    // A null output path yields no roots. Type has already skipped such artifacts, but this keeps
    // the method correct for targets created in any other way.
    return outputPath != null
           ? Collections.singletonList(new JspValidationRootDescriptor(new File(outputPath), this))
           : Collections.emptyList();
  }

  @Override
  public @Nullable JspValidationRootDescriptor findRootDescriptor(@NotNull String rootId, @NotNull BuildRootIndex rootIndex) {
    // rootId is treated as a directory path, and only descriptors of this target type registered
    // for it are considered; the result is null when none match.
    List<JspValidationRootDescriptor> descriptors = rootIndex.getRootDescriptors(new File(rootId), Collections.singletonList(TYPE), null);
    return ContainerUtil.getFirstItem(descriptors);
  }

  @Override
  public @NotNull String getPresentableName() {
    return "Validate JSPs in '" + myWebArtifact.getName() + "'";
  }

  @ApiStatus.Internal
  public static final class Type extends BuildTargetType<JspValidationTarget> {
    private Type() {
      super(TYPE_ID, true);
    }

    @Override
    public @NotNull List<JspValidationTarget> computeAllTargets(@NotNull JpsModel model) {
      List<JpsArtifact> artifacts = JpsArtifactService.getInstance().getArtifacts(model.getProject());
      List<JpsArtifact> webArtifacts = new ArrayList<>();
      Map<JpsArtifact, Set<JpsArtifact>> webArtifactToParentEars = new HashMap<>();
      for (JpsArtifact artifact : artifacts) {
        // An artifact with a null or empty output path is skipped whatever its type. Such an EAR
        // therefore adds no parent links, and such a web artifact gets no target.
        if (StringUtil.isEmpty(artifact.getOutputPath())) continue;

        JpsArtifactType<?> type = artifact.getArtifactType();
        if (type.equals(WebArtifactType.EXPLODED)) {
          webArtifacts.add(artifact);
        }
        else if (type.equals(EarArtifactType.EXPLODED)) {
          for (JpsArtifact webArtifact : getIncludedWebArtifacts(artifact)) {
            // A set is used, so an EAR that packages the same web artifact in two directories is
            // recorded once as its parent, giving {ear} rather than two entries.
            webArtifactToParentEars.computeIfAbsent(webArtifact, __ -> new HashSet<>()).add(artifact);
          }
        }
      }
      List<JspValidationTarget> targets = new SmartList<>();
      for (JpsArtifact webArtifact : webArtifacts) {
        // Only web artifacts that passed the output-path check become targets; a web artifact
        // found in no EAR gets an empty parent set.
        Collection<JpsArtifact> parents = webArtifactToParentEars.get(webArtifact);
        targets.add(new JspValidationTarget(webArtifact, parents == null ? Collections.emptySet() : parents));
      }
      return targets;
    }

    private static List<JpsArtifact> getIncludedWebArtifacts(JpsArtifact earArtifact) {
      List<JpsArtifact> list = new ArrayList<>();
      // Exactly two levels are scanned: composite children of the EAR root, then artifact-output
      // elements directly inside them. An artifact-output element placed at the root, or nested
      // more deeply, is not detected.
      for (JpsPackagingElement element : earArtifact.getRootElement().getChildren()) {
        if (element instanceof JpsCompositePackagingElement) {
          for (JpsPackagingElement child : ((JpsCompositePackagingElement)element).getChildren()) {
            if (child instanceof JpsArtifactOutputPackagingElement) {
              // References that do not resolve give null and are skipped, as are included
              // artifacts that are not exploded web artifacts.
              JpsArtifact included = ((JpsArtifactOutputPackagingElement)child).getArtifactReference().resolve();
              if (included != null && included.getArtifactType().equals(WebArtifactType.EXPLODED)) {
                list.add(included);
              }
            }
          }
        }
      }
      return list;
    }

    @Override
    public @NotNull BuildTargetLoader<JspValidationTarget> createLoader(@NotNull JpsModel model) {
      // Targets are computed once, when the loader is created, and indexed by id; Collectors.toMap
      // throws IllegalStateException if two targets share a name.
      Map<String, JspValidationTarget> targetById = computeAllTargets(model).stream().collect(Collectors.toMap(t -> t.getId(), Function.identity()));
      return new BuildTargetLoader<>() {
        @Override
        public @Nullable JspValidationTarget createTarget(@NotNull String targetId) {
          // An unknown id returns null, for example when the artifact was renamed or removed from
          // the model.
          return targetById.get(targetId);
        }
      };
    }
  }
}
