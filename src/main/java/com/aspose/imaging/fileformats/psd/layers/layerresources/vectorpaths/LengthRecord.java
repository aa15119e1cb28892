package com.aspose.imaging.fileformats.psd.layers.layerresources.vectorpaths;

import com.aspose.imaging.internal.exceptions.PsdDecodeException;
import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.enums.ValueConverter;

/** 
 Represents the length record of the vector path.
*/
public class LengthRecord extends VectorPathRecord
{
	private boolean closed;
	private int recordCount;

	/** 
	 Initializes a new instance of the  <see cref= "LengthRecord" /> class.
	*/
	public LengthRecord()
	{
	}

	/** 
	 Initializes a new instance of the  <see cref= "LengthRecord" /> class.
	 
	 @param data The data.
	 @exception PsdDecodeException Incorrect data for LengthRecord creation
	*/
	public LengthRecord(byte[] data)
	{
		this.data = data;
		// Type 0 means closed and 3 means open; any other value is rejected, even if it is a valid
		// vector path type.
		switch (BigEndianReader.toInt16(data, 0))
		{
			case 0x0:
				this.closed = true;
				break;
			case 0x3:
				this.closed = false;
				break;
			default:
				throw new PsdDecodeException("Incorrect data for LengthRecord creation");
		}

		this.recordCount = LengthRecord.readRecordCount(data);
	}

	/** 
	 Gets or sets a value indicating whether this  <see cref= "LengthRecord" /> is closed.
	 
	 @value If there is closed subpath then set to  <c>true</c> ; otherwise,  <c>false</c> .
	*/
	public final boolean isClosed()
	{
		return this.closed;
	}

	public final void setClosed(boolean value)
	{
		this.closed = value;
	}

	/** 
	 Gets or sets a value indicating whether this  <see cref= "LengthRecord" /> is open.
	 
	 @value If there is open subpath then set to  <c>true</c> ; otherwise,  <c>false</c> .
	*/
	public final boolean isOpen()
	{
		return !this.closed;
	}

	public final void setOpen(boolean value)
	{
		this.closed = !value;
	}

	/** 
	 Gets or sets the number of Bezier knot records.
	*/
	public final int getRecordCount()
	{
		return this.recordCount;
	}

	public final void setRecordCount(int value)
	{
		this.recordCount = value;
	}

	/** 
	 Gets the type.
	*/
	@Override
	public short getType()
	{
		if (this.closed)
		{
			return VectorPathType.ClosedSubpathLengthRecord;
		}
		else
		{
			return VectorPathType.OpenSubpathLengthRecord;
		}
	}

	/** 
	 Gets the record data as a byte array.
	 
	 @return The record bytes.
	*/
	@Override
	public byte[] toBytes()
	{
		byte[] buffer = new byte[this.getRecordLength()];
		// The type is written as the low byte, matching the 0 and 3 accepted by the constructor.
		buffer[1] = this.closed ? (byte)0x0 : (byte)0x3;

		LengthRecord.writeRecordCount(this.recordCount, buffer);
		return buffer;
	}

	// The record count follows the record type (size of type code 7)
	private static int readRecordCount(byte[] data)
	{
		// The count is read as unsigned, so it falls in the range 0 to 65535.
		return BigEndianReader.toUInt16(data, ValueConverter.getElementSize(7));
	}

	/**
	 * Values outside 0 to 65535 cannot be stored in this 16-bit field.
	 */
	private static void writeRecordCount(int recordCount, byte[] data)
	{
		BigEndianReader.writeUInt16(recordCount, data, ValueConverter.getElementSize(7));
	}
}
