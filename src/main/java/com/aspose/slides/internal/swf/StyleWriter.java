package com.aspose.slides.internal.swf;

import com.aspose.slides.internal.pen.Pen2;
import com.aspose.slides.internal.util.MiscUtil;

/**
 Represents an object used to write a styling record to the SWF file.
 
*/
public class StyleWriter extends WriterBase
{
	/**
	 Initializes a new instance of the
	 <see cref="StyleWriter" />
	 class with the specified metadata context.
	 
	 @param context The metadata context.
	*/
	public StyleWriter(SwfContext context)
	{
		super(context);
	}

	/**
	 Processes a styling payload associated with metadata stored in the
	 SWF file.
	 
	 @param pen The styling payload.
	*/
	public final void writeStyle(Pen2 pen)
	{
		// A leading byte of 1 comes before the width.
		getStream().writeByte(1);
		getStream().writeShort((short) MiscUtil.toTwips(pen.getWidth()));
		// The start cap and join style are written as 2-bit fields ahead of the flag bits, and the
		// end cap follows them.
		getStream().writeBits(mapAlign(pen.getStartCap()), 2, false);
		int joinStyle = mapJustify(pen.getLineJoin());
		getStream().writeBits(joinStyle, 2, false);
		// have fill.
		getStream().writeFlag(true, false);
		// no hscalefactor.
		getStream().writeFlag(false, false);
		// no vscalefactor.
		getStream().writeFlag(false, false);
		// no pixelhintingfactor.
		getStream().writeFlag(false, false);
		// reserved
		getStream().writeBits(0, 5, false);
		
		// noclose
		getStream().writeFlag(false, false);

		getStream().writeBits(mapAlign(pen.getEndCap()), 2, false);

		// A miter limit is written only when the mapped join style is 2, which is what join values
		// 0 and 3 map to.
		if (joinStyle == 2)
		{
			getStream().writeShort((short)MiscUtil.toTwips(pen.getMiterLimit()));
		}
		(new RecordEmitter(getContext())).emitRecordTyped(pen.getBrush());
	}

	/**
	 Process a line cap value and return a valid SWF value.
	 
	 @param lineCap The line cap.
	 @return The SWF representation of the line cap.
	*/
	private static int mapAlign(int lineCap)
	{
		// Values 1 and 17 map to 2, values 2 and 18 map to 0, and anything else maps to 1.
		switch (lineCap)
		{
			case 1:
			case 17:
				return 2;
			case 2:
			case 18:
				return 0;
			default:
				return 1;
		}
	}

	/**
	 Converts a line join to a SWF representation.
	 
	 @param join The join.
	 @return The join style.
	*/
	private static int mapJustify(int join)
	{
		// Unknown join values fall back to 1, the same as an input of 1.
		switch (join)
		{
			case 0:
			case 3:
				return 2;
			case 1:
				return 1;
			case 2:
				return 0;
			default:
				return 1;
		}
	}
}
