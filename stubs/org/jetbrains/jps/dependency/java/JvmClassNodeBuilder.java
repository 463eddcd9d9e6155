// Stand-in for the build host's API.
package org.jetbrains.jps.dependency.java;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.jps.dependency.Usage;
import org.jetbrains.org.objectweb.asm.ClassReader;

public record JvmClassNodeBuilder(JVMClassNode<?, ?> getResult) {
  public static JvmClassNodeBuilder create(String filePath, ClassReader reader, boolean isLibrary) {
    char[] buffer = new char[reader.getMaxStringLength()];
    List<Usage> usages = new ArrayList<>();
    // Only class constants become usages; JPS's builder also records field and method usages.
    for (int i = 1; i < reader.getItemCount(); i++) {
      int offset = reader.getItem(i);
      if (offset > 0 && reader.readByte(offset - 1) == 7) { // each CONSTANT_Class is a usage
        var owner = new JvmNodeReferenceID(reader.readUTF8(offset, buffer));
        usages.add(() -> owner);
      }
    }
    return new JvmClassNodeBuilder(new JVMClassNode<>(new JvmNodeReferenceID(reader.getClassName()), usages));
  }
}
