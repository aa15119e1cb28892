/*
 * Contract for reading pixels into int arrays from a ByteStore or a byte array, with row
 * selection, skipping, positioning and copying state from another reader.
 */
package com.aspose.imaging.internal.fv;

import com.aspose.imaging.Point;
import com.aspose.imaging.internal.binaryio.ByteStore;

public interface IPixelReader
{
	int getRowIndex();

	Point getLocation();

	boolean isEndOfRow();

	int getStride();

	void setRow(int row);

	void copyFrom(IPixelReader source);

	void skip(int count);

	void setPosition(int width, int offset);

	void readPixels(ByteStore bytes, int index, int count, int[] pixels);

	void readPixelsBytes(byte[] bytes, int index, int count, int[] pixels);

	void readRow(int size, int[] pixels);
}
