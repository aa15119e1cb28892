/*
 * Parameterless unit of work run through execute.
 */
package com.aspose.imaging.internal.callbacks;

public interface Task {
  public void execute();
}
