// Stand-in for the build host's API.
package org.jetbrains.org.objectweb.asm;

import java.io.IOException;
import java.io.InputStream;

public class ClassReader extends org.objectweb.asm.ClassReader {
  public ClassReader(InputStream inputStream) throws IOException {
    super(inputStream);
  }
}
