/*
 * Parses a multi-stage lookup tag whose header holds five offsets, each relative to the tag start,
 * for up to five optional elements: curves stored in link slots, a 12-value matrix, curves in
 * output slots, a CLUT, and curves in input slots. A zero offset means the element is absent and
 * is skipped. The reader is repositioned before each element, so the elements may sit in any order
 * in the stream.
 */
package com.aspose.slides.internal.icc;

import com.aspose.slides.exceptions.NotSupportedException;
import com.aspose.slides.internal.od.TypeChecks;

class LutAtoBTag extends ColorTransformBase
{
	private int inputChannels;
	
	@Override
	public void read(TagReader reader)
	{
		// Every offset in the header is relative to this position.
		long tagStart = reader.getPosition();

		signature = TypeChecks.toInt(reader.readUInt32(), 10);
		checkSignature();
		headerReserved = reader.readUInt32();
		primaryCount = reader.readByte();
		secondaryCount = reader.readByte();
		
		inputChannels = reader.readUInt16();
		
		// Example: tagStart 100 and offsets[2] 64 place the output-slot curves at position 164.
		long[] offsets = reader.readUInt32Array(5);
		
		if (TypeChecks.unboxLong(Long.valueOf(offsets[0]), 10) != 0L)
		{
			reader.setPosition(tagStart + TypeChecks.toLong(offsets[0], 10));
			readElements(getLinkSlots(), reader);
		}
		if (TypeChecks.unboxLong(Long.valueOf(offsets[1]), 10) != 0L)
		{
			reader.setPosition(tagStart + TypeChecks.toLong(offsets[1], 10));			
			getMatrix(reader.readFixedArray(12));		
		}
		if (TypeChecks.unboxLong(Long.valueOf(offsets[2]), 10) != 0L)
		{
			reader.setPosition(tagStart + TypeChecks.toLong(offsets[2], 10));
			readElements(getOutputSlots(), reader);
		}
		if (TypeChecks.unboxLong(Long.valueOf(offsets[3]), 10) != 0L)
		{
			reader.setPosition(tagStart + TypeChecks.toLong(offsets[3], 10));
			getClut((byte)0,(byte)0).read(reader);
		}
		if (TypeChecks.unboxLong(Long.valueOf(offsets[4]), 10) != 0L)
		{
			reader.setPosition(tagStart + TypeChecks.toLong(offsets[4], 10));
			readElements(getInputSlots(), reader);
		}
	}
	
	@Override
	protected void checkSignature()
	{
		if (signature != 1833058592)
		{
			throw new ColorTransformException();
		}
	}
	
	private static void readElements(ToneCurve[] elements, TagReader reader)
	{
		for(byte i = 0; TypeChecks.toInt(i, 6) < elements.length; i++)
		{
			// The type signature is peeked and the reader rewound, so each curve's read() sees its
			// own signature.
			long tagStart = reader.getPosition();
			int tag  = TypeChecks.toInt(reader.readUInt32(), 10);
			reader.setPosition(tagStart);
			// Only the two signatures the factory maps to TableCurve and ParametricCurve are
			// accepted; anything else fails the whole tag.
			if (tag != 1668641398 && tag != 1885434465)
			{
				throw new NotSupportedException("Only CurveType and ParametricCurveType tags can be here");
			}
			elements[TypeChecks.toInt(i, 6)] = (ToneCurve)ByteBuffer2.create(tag);	
			elements[TypeChecks.toInt(i, 6)].read(reader);
		}
	}
}
