/*
 * Presents a window of `length` elements that starts at `offset` inside a shared backing array. It
 * offers index-checked reads and writes, bulk copies, in-place reversal and enumeration through
 * ArraySegmentEnumerator. Segments built from other segments, and every copy method, address the
 * same backing array, so a write through one segment shows through all of them; only duplicate
 * makes separate storage.
 */
package com.aspose.imaging.internal.postscript4;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.IndexOutOfRangeException;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.util.TypeUtils;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerator;

import java.util.Iterator;

public class ArraySegment<T> implements Iterable<T> {
  private final Class<T> elementType;
  private final T[] array;
  private final int offset;
  private final int length;

  /**
   * Only the array is null-checked; offset and length are stored as given, with no check against
   * the array's size.
   */
  public ArraySegment(Class<T> elementType, T[] array, int offset, int length) {
    this.elementType = elementType;
    if (array == null) {
      throw new ArgumentNullException("originalArray");
    }
    this.array = array;
    this.offset = offset;
    this.length = length;
  }

  /**
   * The offset is relative to the given segment: a parent at offset 4 plus offset 2 gives absolute
   * offset 6 over the same backing array.
   */
  public ArraySegment(Class<T> elementType, final ArraySegment<T> segment, int offset, int length) {
    this(elementType, segment.getArray(), segment.offset + offset, length);
  }

  public final T[] getArray() {
    return array;
  }

  public final int getOffset() {
    return offset;
  }

  public final int getLength() {
    return length;
  }

  public final T getItem(int index) {
    return getChecked(index);
  }

  public final void setItem(int index, T value) {
    setChecked(index, value);
  }

  /**
   * The result has as many slots as the whole backing array; only its first `length` slots are
   * filled from the segment.
   */
  public final <TElementType> TElementType[] toArray(Class<TElementType> type) {
    return (TElementType[]) TypeUtils.convertArrayRange(type, getArray(), this.offset, length);
  }

  /**
   * Copies `length` elements starting at this segment's offset; the count is not limited to the
   * segment's own length.
   */
  @SuppressWarnings("unchecked")
  public final void copyTo(T[] destination, int destinationIndex, int length) {
    if (destination == null) {
      throw new ArgumentNullException("destination");
    }
    ArrayFactory.copy(getArray(), offset, destination, destinationIndex, length);
  }

  /**
   * Here offset is relative to this segment: the source's first `length` elements land at
   * this.offset + offset.
   */
  public final void copyFrom(final ArraySegment<T> source, int offset, int length) {
    if (source == null) {
      throw new ArgumentNullException("source");
    }
    source.copyTo(getArray(), this.offset + offset, length);
  }

  public final void copyFromArray(final T[] source, int offset, int length) {
    if (source == null) {
      throw new ArgumentNullException("source");
    }
    ArrayFactory.copy(source, 0, getArray(), this.offset + offset, length);
  }

  /**
   * Copies the entire backing array, not just the window, so the duplicate keeps offset and length
   * but no longer shares storage.
   */
  @SuppressWarnings("unchecked")
  public final ArraySegment<T> duplicate() {
    T[] originalArray = getArray();
    T[] newArray = (T[]) ValueConverter.newArray(elementType, new int[]{originalArray.length});
    ArrayFactory.copy(originalArray, newArray, newArray.length);
    return new ArraySegment<T>(elementType, newArray, offset, length);
  }

  public final void reverse() {
    ArrayFactory.reverse(ArrayFactory.asArray((Object) getArray()), offset, length);
  }

  public final IGenericEnumerator<T> getEnumerator() {
    return new ArraySegmentEnumerator<T>(this);
  }

  /**
   * Valid indexes run from 0 to length - 1, so an empty segment rejects every index.
   */
  private void checkIndex(int i) {
    if (i < 0 || i >= length) {
      throw new IndexOutOfRangeException(StringUtils2.format("Index must be greater than or equal to 0 and less than {0}",
          new Object[]{length}));
    }
  }

  private T getChecked(int index) {
    checkIndex(index);
    return getArray()[offset + index];
  }

  private void setChecked(int index, T value) {
    checkIndex(index);
    getArray()[offset + index] = value;
  }

  @Override
  public Iterator iterator() {
    return getEnumerator();
  }
}
