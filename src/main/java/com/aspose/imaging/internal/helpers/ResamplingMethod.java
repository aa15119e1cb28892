package com.aspose.imaging.internal.helpers;

import com.aspose.imaging.system.Enum;

/**
 * Provides enumerated constants to use to specify the algorithm that is used when images are scaled.
 *
 */
public final class ResamplingMethod extends Enum {
  static {
    // The registration maps the names Adaptive, Lanczos3 and Wbrf to the int constants 0, 1 and 2.
    // Names and values must stay in step with the constants below.
    Enum.register(new ResamplingMethod.ResamplingMethodRegistration());
  }

  /**
   * Adaptive resampling.
   *
   */
  public static final int ADAPTIVE = 0;
  /**
   * Resampling by Lanczos 3-lobed filter.
   *
   */
  public static final int LANCZOS3 = 1;
  /**
   * Resampling by WBRF method.
   *
   */
  public static final int WBRF = 2;

  private ResamplingMethod() {
  }

  private static final class ResamplingMethodRegistration extends Enum.SimpleEnum {
    ResamplingMethodRegistration() {
      super(ResamplingMethod.class, java.lang.Integer.class);
      addConstant("Adaptive", 0L);
      addConstant("Lanczos3", 1L);
      addConstant("Wbrf", 2L);
    }
  }
}
