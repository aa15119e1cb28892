/*
 * Defines the integer codes DEFLATE and ZLIB and registers their display names in a static block,
 * so name lookups work once the class loads; StreamCompressor switches on these codes to pick its
 * codec stream.
 */
package com.aspose.imaging.internal.raster;

/**
 * Internal compression method.
 */
public final class CompressionMethod2 extends com.aspose.imaging.system.Enum {

  public static final int DEFLATE = 0;

  public static final int ZLIB = 1;

  /**
   * Enumeration registrar
   */
  private static final class CompressionMethodRegistrar extends com.aspose.imaging.system.Enum.SimpleEnum {

    CompressionMethodRegistrar() {
      super(CompressionMethod2.class, Integer.class);
      addConstant("Deflate", DEFLATE); //$NON-NLS-1$
      addConstant("Zlib", ZLIB); //$NON-NLS-1$
    }
  }

  /**
   * Instances creation is not allowed.
   */
  private CompressionMethod2() {
  }

  static {
    com.aspose.imaging.system.Enum.register(new CompressionMethodRegistrar());
  }
}
