/*
 * Decodes one fixed 8-byte big-endian structure into a formula operation type, three boolean flags
 * and three 16-bit fields. The constructor passes one-element arrays to parse so it can write all
 * seven results, then copies them into fields. The object cannot be changed after construction.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.PptReadException;
import com.aspose.slides.exceptions.ArgumentException;

public class ShapeGeometryFlags
{
	private int sgfType;
	private boolean locked;
	private boolean background;
	private boolean hidden;

	private int shapeId;

	private int groupId;

	private int flagBits;

	public ShapeGeometryFlags(byte[] data)
	{
		// Single-element arrays act as out-parameters for parse; their starting values are just
		// the fields' defaults.
		int[] inoutSgfType = new int[]{sgfType};
		boolean[] inoutLocked = new boolean[]{locked};
		boolean[] inoutBackground = new boolean[]{background};
		boolean[] inoutHidden = new boolean[]{hidden};
		int[] inoutShapeId = new int[]{shapeId};
		int[] inoutGroupId = new int[]{groupId};
		int[] inoutFlagBits = new int[]{flagBits};
		parse(data, inoutSgfType, inoutLocked, inoutBackground, inoutHidden, inoutShapeId, inoutGroupId, inoutFlagBits);
		sgfType = inoutSgfType[0];
		locked = inoutLocked[0];
		background = inoutBackground[0];
		hidden = inoutHidden[0];
		shapeId = inoutShapeId[0];
		groupId = inoutGroupId[0];
		flagBits = inoutFlagBits[0];
	}

	public int getSgfType()
	{
		return sgfType;
	}

	public boolean isLocked()
	{
		return locked;
	}

	public boolean isBackground()
	{
		return background;
	}

	public boolean isHidden()
	{
		return hidden;
	}

	public int getShapeId()
	{
		return shapeId;
	}

	public int getGroupId()
	{
		return groupId;
	}

	public int getFlagBits()
	{
		return flagBits;
	}

	private void parse(byte[] data, int[] sgfType, boolean[] locked, boolean[] background, boolean[] hidden, int[] shapeId, int[] groupId, int[] flagBits)
	{
		// Input must be exactly 8 bytes; null or any other length throws ArgumentException before
		// any field is set.
		if (data == null || data.length != 8)
		{
			throw new ArgumentException("The 'data' parameter should be byte[8] array.", "data");
		}

		int currentIndex = 0;
		int sgfValue = com.aspose.slides.internal.markup.BigEndianCodec.readUInt16(data, currentIndex) & 0xffff;

		currentIndex += 2;

		locked[0] = (sgfValue & 0x2000) != 0; // Bit [13]. 
		background[0] = (sgfValue & 0x4000) != 0; // Bit [14]. 
		hidden[0] = (sgfValue & 0x8000) != 0; // Bit [15]. 

		// The type is only the low byte; bits 8 to 12 are dropped, and bits 13 to 15 were already
		// read as flags. For example, 0x2005 gives locked = true and type 5, which is "Max".
		int sgfValueWithoutFlags = (sgfValue & 0xff);
		// A low byte outside the registered FormulaOperation values (0 to 16) makes the whole
		// parse fail.
		if (!(com.aspose.slides.ms.System.EnumBase.isDefined(com.aspose.slides.internal.util.TypeChecks.typeOf(FormulaOperation.class), sgfValueWithoutFlags)))
			throw new PptReadException("Wrong sgf value in [ms-odraw] 2.2.58 SG structure.");
		sgfType[0] = sgfValueWithoutFlags;

		// The remaining three 16-bit values are read big-endian at byte offsets 2, 4 and 6.
		shapeId[0] = com.aspose.slides.internal.markup.BigEndianCodec.readUInt16(data, currentIndex);
		currentIndex += 2;

		groupId[0] = com.aspose.slides.internal.markup.BigEndianCodec.readUInt16(data, currentIndex);
		currentIndex += 2;

		flagBits[0] = com.aspose.slides.internal.markup.BigEndianCodec.readUInt16(data, currentIndex);
	}
}
