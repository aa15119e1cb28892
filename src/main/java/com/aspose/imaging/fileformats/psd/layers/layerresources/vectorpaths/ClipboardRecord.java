package com.aspose.imaging.fileformats.psd.layers.layerresources.vectorpaths;

import com.aspose.imaging.RectangleF;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.helpers.BigEndianReader;

/** 
 Represents Clipboard record of the Vector path
*/
public class ClipboardRecord extends VectorPathRecord
{
	private final RectangleF bounds = new RectangleF();
	private float resolution;

	/** 
	 Initializes a new instance of the  <see cref= "ClipboardRecord" /> class.
	*/
	public ClipboardRecord()
	{
	}

	/** 
	 Initializes a new instance of the  <see cref= "ClipboardRecord" /> class.
	 
	 @param data The data.
	*/
	public ClipboardRecord(byte[] data)
	{
		this.data = data;
		this.setBoundingRect(ClipboardRecord.readBoundingRect(data));
		this.resolution = ClipboardRecord.readResolution(data);
	}

	/** 
	 Gets or sets the bounding rectangle of the path
	*/
	public final RectangleF getBoundingRect()
	{
		// A copy is returned, so callers cannot change the stored bounds through it.
		return bounds.Clone();
	}

	public final void setBoundingRect(RectangleF value)
	{
		// The value is copied into the final field, so later changes to the argument have no
		// effect. A null value throws.
		value.CloneTo(bounds);
	}

	/** 
	 Gets or sets the resolution of the path
	*/
	public final float getResolution()
	{
		return this.resolution;
	}

	public final void setResolution(float value)
	{
		this.resolution = value;
	}

	/** 
	 Gets record type.
	*/
	@Override
	public short getType()
	{
		return VectorPathType.ClipboardRecord;
	}

	/** 
	 Gets the record data as a byte array.
	 
	 @return The record bytes.
	*/
	@Override
	public byte[] toBytes()
	{
		byte[] buffer = new byte[this.getRecordLength()];
		ClipboardRecord.writeType(buffer);
		ClipboardRecord.writeBoundingRect(this.bounds, buffer);
		ClipboardRecord.writeResolution(this.resolution, buffer);
		return buffer;
	}

	// Offsets are built from the sizes of the record type (7) and of a rectangle value (13)
	private static RectangleF readBoundingRect(byte[] data)
	{
		// The fields are stored in the order top, left, bottom, right, each at the previous offset
		// plus the size of one rectangle value.
		float top = BigEndianReader.toSingle(data, ValueConverter.getElementSize(7));
		float left = BigEndianReader.toSingle(data, ValueConverter.getElementSize(7) + ValueConverter.getElementSize(13));
		float bottom = BigEndianReader.toSingle(data, ValueConverter.getElementSize(7) + ValueConverter.getElementSize(13) * 2);
		float right = BigEndianReader.toSingle(data, ValueConverter.getElementSize(7) + ValueConverter.getElementSize(13) * 3);
		// The height is bottom minus top, so the bottom written back matches the stored
		// value.
		return new RectangleF(left, top, right - left, bottom - top);
	}

	private static void writeBoundingRect(RectangleF rect, byte[] data)
	{
		// The write order mirrors readBoundingRect: Y at the top slot, X at the left slot, then
		// bottom and right.
		BigEndianReader.writeSingle(rect.getY(), data, ValueConverter.getElementSize(7));
		BigEndianReader.writeSingle(rect.getX(), data, ValueConverter.getElementSize(7) + ValueConverter.getElementSize(13));
		BigEndianReader.writeSingle(rect.getBottom(), data, ValueConverter.getElementSize(7) + ValueConverter.getElementSize(13) * 2);
		BigEndianReader.writeSingle(rect.getRight(), data, ValueConverter.getElementSize(7) + ValueConverter.getElementSize(13) * 3);
	}

	private static float readResolution(byte[] data)
	{
		// Resolution comes after the four rectangle values, at the fifth slot.
		return BigEndianReader.toSingle(data, ValueConverter.getElementSize(7) + ValueConverter.getElementSize(13) * 4);
	}

	private static void writeResolution(float resolution, byte[] data)
	{
		BigEndianReader.writeSingle(resolution, data, ValueConverter.getElementSize(7) + ValueConverter.getElementSize(13) * 4);
	}

	private static void writeType(byte[] data)
	{
		// Only the low byte of the type is set; byte 0 stays zero.
		data[1] = (byte)VectorPathType.ClipboardRecord;
	}
}
