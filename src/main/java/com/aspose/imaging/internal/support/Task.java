/*
 * Base unit of work whose run method does nothing unless overridden.
 */
package com.aspose.imaging.internal.support;

public class Task {
  public void run() {
  };
}
