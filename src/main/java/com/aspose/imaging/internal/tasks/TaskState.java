/*
 * Integer task states, registered with their names through the library's Enum base;
 * ObservableOptionsBase moves its count field from POSTPONED to IN_PROGRESS and then to FINISHED
 * or FAILED.
 */
package com.aspose.imaging.internal.tasks;

public final class TaskState extends com.aspose.imaging.system.Enum {
  private TaskState() {
  }

  public static final int POSTPONED = 0;
  public static final int IN_PROGRESS = 1;
  public static final int FINISHED = 2;
  public static final int FAILED = 3;

  private static final class Values extends SimpleEnum {
    Values() {
      super(TaskState.class, Integer.class);
      addConstant("Postponed", 0l);
      addConstant("InProgress", 1l);
      addConstant("Finished", 2l);
      addConstant("Failed", 3l);
    }
  }

  static {
    register(new Values());
  }
}
