/*
 * Walks an ArraySegment by index, starting before the first element, so each next call must follow
 * a hasNext call that returned true.
 */
package com.aspose.imaging.internal.postscript4;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerator;

public class ArraySegmentEnumerator<T> implements IGenericEnumerator<T> {
  private final ArraySegment<T> segment;
  private int index;

  public ArraySegmentEnumerator(ArraySegment<T> segment) {
    if (segment == null) {
      throw new ArgumentNullException("subArray");
    }
    this.segment = segment;
    reset();
  }

  public final T next() {
    // Does not advance; calling it before the first hasNext reads index -1, which the segment's
    // index check rejects.
    return segment.getItem(index);
  }

  // Advances to the next element and reports whether it exists.
  public final boolean hasNext() {
    index++;
    return index < segment.getLength();
  }

  public final void reset() {
    index = -1;
  }

  public final void dispose() {
  }

  @Override
  public void remove() {
    throw new UnsupportedOperationException();
  }
}
