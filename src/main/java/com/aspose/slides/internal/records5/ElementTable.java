/*
 * Wraps a record whose data starts with a six-byte big-endian header followed by packed elements.
 * The header holds the element count at offset 0, an allocated capacity at offset 2 and the
 * element size at offset 4. An element size of 0xFFF0 is stored as 4 bytes per element, and
 * getStoredElementSize applies that substitution to every offset. readData reads the header first,
 * then calls resize with count times stored size before reading the elements. Each accessor then
 * finds element i at 6 + i * storedSize.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.internal.io.StreamReader2;
import com.aspose.slides.internal.markup.BigEndianCodec;
import com.aspose.slides.internal.markup.CommonUtils;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.StringUtil;

/**
 Represents ElementTable record.

*/
public class ElementTable extends BinaryDataRecord2
{
	/**
	 Gets an int value specifying the count of table elements.

	*/
	private int elementCount;
	public final int getElementCount()
	{
		return elementCount;
	}

	/**
	 Gets an int value specifying table element size.

	*/
	private int elementSize;
	public final int getElementSize()
	{
		return elementSize;
	}

	public final long getElementValue(int index)
	{
		// The count is masked to 16 bits, and the index must fall in [0, count).
		if (index < 0 || index >= (getElementCount() & 0xFFFF))
		{
			throw new ArgumentOutOfRangeException("index");
		}
		// Sizes 1 through 8 and exactly 0xFFF0 are accepted, so a size of 0 or 9 throws here.
		if ((getElementSize() & 0xFFFF) < 1 || (getElementSize() & 0xFFFF) > 8 && getElementSize() != 0xFFF0)
		{
			throw new InvalidOperationException(StringUtil.format("Size of element is {0}, but should be between 1 and 8 or 0xFFF0.", elementSize));
		}
		int storedElementSize = getStoredElementSize();

		// The element bytes go into the front of a zeroed 8-byte buffer and are read as one
		// big-endian 64-bit value, so a short element fills the high bytes: stored size 2 with
		// bytes 0x12 0x34 reads as 0x1234000000000000.
		byte[] buffer = new byte[] {0, 0, 0, 0, 0, 0, 0, 0};
		System.arraycopy(getData(), 6 + index * (storedElementSize & 0xFFFF), buffer , 0, storedElementSize & 0xFFFF);
		long tempVar = (TypeChecks.convert(BigEndianCodec.readInt64(buffer), 11));
		return tempVar;
	}
	
	/**
	 Sets certain value of the element in table.

	 @param index index of the element.
	 @param value value of the element.
	*/
	public final void setElementValue(int index, long value)
	{
		if (index < 0 || index >= (getElementCount() & 0xFFFF))
		{
			throw new ArgumentOutOfRangeException("index");
		}
		if ((getElementSize() & 0xFFFF) < 1 || (getElementSize() & 0xFFFF) > 8 && getElementSize() != 0xFFF0)
		{
			throw new InvalidOperationException(StringUtil.format("Size of element is {0}, but should be between 1 and 8 or 0xFFF0.", elementSize));
		}
		int storedElementSize = getStoredElementSize();

		byte[] buffer = new byte[] {0, 0, 0, 0, 0, 0, 0, 0};
		// The full value is written big-endian and only its first storedSize bytes, the most
		// significant ones, are copied, mirroring the read in getElementValue.
		BigEndianCodec.writeInt64(buffer, 0, value);

		System.arraycopy(buffer, 0, getData(), 6 + index * (storedElementSize & 0xFFFF), storedElementSize & 0xFFFF);
	}

	public final byte[] getElementBytes(int index)
	{
		// An index that points outside the data makes System.arraycopy throw
		// IndexOutOfBoundsException.
		int storedElementSize = getStoredElementSize();
		byte[] retVal = new byte[storedElementSize & 0xFFFF];
		System.arraycopy(getData(), 6 + index * (storedElementSize & 0xFFFF), retVal, 0, storedElementSize & 0xFFFF);
		return retVal;
	}

	ElementTable(int type, int size_)
	{
		// Six header bytes are added unless size_ is 0, which passes through unchanged.
		super(type, size_ == 0 ? size_ : (size_ + 6));
	}

	public ElementTable(int type, int count, int elementsize)
	{
		// For example, count 3 with size 0xFFF0 allocates 6 + 3 * 4 = 18 bytes.
		super(type, 6 + (count & 0xFFFF) * ((elementsize & 0xFFFF) != 0xFFF0 ? (elementsize & 0xFFFF) : 4));
		elementCount = count;
		elementSize = elementsize;
		BigEndianCodec.writeUInt16(getData(), 0, (count & 0xFFFF));
		// allocated element count: smallest power of two (at least 4) not below the count, or zero when that does not fit in 16 bits
		int cap = 4;
		// For example, count 5 doubles 4 to 8 and stops, while count 0 keeps 4. For count 0x9000
		// the value doubles to 0x10000, which masks to 0 and ends the loop.
		while ((cap & 0xFFFF) != 0 && (cap & 0xFFFF) < (count & 0xFFFF))
		{
			cap = (2 * (cap & 0xFFFF) & 0xFFFF);
		}
		BigEndianCodec.writeUInt16(getData(), 2, (CommonUtils.toUInt16(cap) & 0xFFFF));
		BigEndianCodec.writeUInt16(getData(), 4, (CommonUtils.toUInt16(elementsize) & 0xFFFF));
	}


	/**
	 Reads records content from the stream.

	 @param reader The stream reader.
	*/
	@Override
	void readData(StreamReader2 reader) {
		 
		// An empty record is left unread, so the count and size stay 0.
		if (getDataLength() == 0)
		{
			return;
		}
		reader.read(getData(), 0, 6);
		elementCount = (BigEndianCodec.readUInt16(getData(), 0) & 0xFFFF);
		elementSize = (BigEndianCodec.readUInt16(getData(), 4) & 0xFFFF);
		// For example, header count 2 with size 0xFFF0 sizes the buffer to 6 + 2 * 4 = 14 bytes
		// before the element bytes are read.
		resize(6 + (elementCount & 0xFFFF) * (getStoredElementSize() & 0xFFFF));
		reader.read(getData(), 6, (elementCount & 0xFFFF) * (getStoredElementSize() & 0xFFFF));
	}

	private int getStoredElementSize()
	{
		return ((elementSize & 0xFFFF) != 0xFFF0 ? elementSize : 4);
	}
}
