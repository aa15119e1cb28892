/*
 * Integer error codes, registered with their names through the library's Enum base, that
 * ObservableOptionsBase stores in its capacity field when a task fails.
 */
package com.aspose.imaging.internal.tasks;

public final class ErrorCode extends com.aspose.imaging.system.Enum {
  private ErrorCode() {
  }

  public static final int NONE = 0;
  public static final int OUT_OF_MEMORY_ERROR = 1;
  public static final int SYSTEM_ERROR = 2;

  private static final class Values extends SimpleEnum {
    Values() {
      super(ErrorCode.class, Integer.class);
      addConstant("None", 0l);
      addConstant("OutOfMemoryError", 1l);
      addConstant("SystemError", 2l);
    }
  }

  static {
    // Registering at class load makes the value-to-name mapping available.
    register(new Values());
  }
}
