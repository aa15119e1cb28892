/*
 * Contract close to IPixelReader but without copyFrom: it adds getting and setting a 64-bit offset
 * and passes an extra Object argument to each of its three read methods.
 */
package com.aspose.imaging.internal.fv;

import com.aspose.imaging.Point;
import com.aspose.imaging.internal.binaryio.ByteStore;

public interface IPixelReaderExt
{
    int getRowIndex();

    Point getLocation();

    boolean isEndOfRow();

    int getStride();

    void setRow(int row);

    long getOffset();

    void setOffset(long value);

    void skip(int count);

    void setPosition(int width, int offset);

    void readPixels(ByteStore bytes, int index, Object reader, int count, int[] pixels);

    void readPixelsBytes(byte[] bytes, int index, Object reader, int count, int[] pixels);

    void readRowObject(Object reader, int size, int[] pixels);
}
