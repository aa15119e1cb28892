/*
 * Builds a new ListBuffer of PathElement in reverse order, reading the input only through toArray.
 */
package com.aspose.imaging.internal.util;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.collections.ListBuffer;
import com.aspose.imaging.internal.paths.PathElement;

public final class StackUtils {
  public static ListBuffer<PathElement> reverseStack(ListBuffer<PathElement> stack) {
    if (stack == null) {
      throw new ArgumentNullException("stack");
    }
    ListBuffer<PathElement> reversedStack = new ListBuffer<PathElement>();
    PathElement[] stackArray = stack.toArray(new PathElement[0]);
    // Walks the snapshot from its end, so [a, b, c] becomes [c, b, a].
    for (int i = stackArray.length - 1; i >= 0; i--) {
      reversedStack.add(stackArray[i]);
    }
    return reversedStack;
  }

  private StackUtils() {
  }
}
