/*
 * Reads a path: version, count, length, flags taken through getValue from a float pair, and an
 * index array sized by the point count. Bit 0x1 of the flags picks a sized or an optional
 * primitive, and the same flags then drive the payload reader.
 */
package com.aspose.imaging.internal.emfplus2;

import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.records5.Path;
import com.aspose.imaging.internal.records5.Primitive;

class PathReader
{
	public static Path readPath(DataInput input)
	{
		Path path = new Path();
	
		path.setVersion(input.readInt());
		path.setCount(input.readInt());
		path.setLength(IntReader.readInt(input));
		path.setFlags(PointFReader.readPoint(input).getValue());
		path.setPointCount(input.readInt());
		path.setIndices(IntReader.readInts(path.getPointCount(), input));
	
		Primitive primitive;
	
		if ((path.getFlags() & 0x1) == 0x1)
		{
			primitive = SizedObjectReader.readSizedObject(input);
		}
		else
		{
			primitive = OptionalObjectReader.readOptionalObject(input);
		}
	
		path.setPrimitive(primitive);
	
		path.setPayload
		(
			new PathPayloadReader(path.getFlags())
			.readPathPayload(input)
		);
	
		return path;
	}
}
