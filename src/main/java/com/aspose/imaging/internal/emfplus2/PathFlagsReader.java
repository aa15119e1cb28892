/*
 * Reads optional path fields, each present only when its flag bit is set; bits are tested from 0x1
 * up to 0x1000, and that ascending order is the order of the data in the stream.
 */
package com.aspose.imaging.internal.emfplus2;

import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.records5.PathFields;

class PathFlagsReader
{
	private final int flags;

	public PathFlagsReader(int flags)
	{
		this.flags = flags;
	}

	public final PathFields readPathFields(DataInput input)
	{
		PathFields fields = new PathFields();

		// Here bit 0x1 means a matrix, unlike the payload and flag-group readers, where a matrix
		// is bit 0x2.
		if ((flags & 0x1) > 0)
		{
			fields.setMatrix(MatrixReader.readMatrix(input));
		}

		if ((flags & 0x2) > 0)
		{
			fields.setWidth(input.readInt());
		}

		if ((flags & 0x4) > 0)
		{
			fields.setHeight(input.readInt());
		}

		if ((flags & 0x8) > 0)
		{
			fields.setDepth(input.readInt());
		}

		if ((flags & 0x10) > 0)
		{
			// Example: flags 0x12 read an int width and then a float opacity, 8 bytes in all.
			fields.setOpacity(input.readFloat());
		}

		if ((flags & 0x20) > 0)
		{
			fields.setLeft(input.readInt());
		}

		if ((flags & 0x40) > 0)
		{
			fields.setTop(input.readInt());
		}

		if ((flags & 0x80) > 0)
		{
			fields.setRotation(input.readFloat());
		}

		if ((flags & 0x100) > 0)
		{
			fields.setReference(ReferencedObjectReader.readReferencedObject(input));
		}

		if ((flags & 0x200) > 0)
		{
			fields.setCount(input.readInt());
		}

		if ((flags & 0x400) > 0)
		{
			fields.setPenColor(PenColorReader.readPenColor(input));
		}

		if ((flags & 0x800) > 0)
		{
			fields.setNested(NestedPayloadReader.readNestedPayload(input));
		}

		if ((flags & 0x1000) > 0)
		{
			fields.setChecked(CheckedRecordReader.readCheckedRecord(input));
		}

		return fields;
	}
}
