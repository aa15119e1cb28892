package com.aspose.slides.internal.swf;

import com.aspose.slides.internal.bezier.Group;
import com.aspose.slides.internal.fonts2.FontRecord;
import com.aspose.slides.internal.pen.Matrix;
import com.aspose.slides.internal.util.UnitConverter;
import com.aspose.slides.ms.System.CharUtil;

/**
 Represents an object used to write a text record to SWF.
 
*/
public class TextRecordWriter extends WriterBase
{
	/**
	 Initializes a new instance of the
	 <see cref="TextRecordWriter" />
	 class with the specified metadata context.
	 
	 @param context The metadata context.
	*/
	public TextRecordWriter(SwfContext context)
	{
		super(context);
	}

	/**
	 Process a text record and attach the indices of the associated
	 charcters to the text block stored in the SWF file.
	 
	 @param text The text record.
	 @param blockId The id of the associated text block.
	*/
	public final void writeText(Group text, short blockId)
	{
		// The block writer must begin before any field is written, since endBlock wraps everything
		// written since then in one record of type 11.
		BlockWriter writer = new BlockWriter(getContext());
		writer.beginBlock();
		getStream().writeShort(blockId);
		// Bounds are written in left, right, top, bottom order, each converted from points to
		// twips.
		getStream().writeBounds(UnitConverter.pointsToTwips(text.getBounds().getLeft()), UnitConverter.pointsToTwips(text.getBounds().getRight()), UnitConverter.pointsToTwips(text.getBounds().getTop()), UnitConverter.pointsToTwips(text.getBounds().getBottom()));
		Matrix matrix = new Matrix();
		matrix.setTranslation(UnitConverter.pointsToTwips(text.getOrigin().getX()), UnitConverter.pointsToTwips(text.getOrigin().getY()), 0);
		getStream().writeMatrix(matrix);
		FontRecord fontRecord = text.getTextStyle().getFont();
		GlyphMapper mapper = getContext().getGlyphMapper(fontRecord);
		int[] chars = new int[text.getText().length()];
		int[] widths = new int[text.getText().length()];
		int count = 0;
		// A high surrogate followed by another char is combined into one code point and the low
		// half is skipped, so chars and widths may end with unused zero slots.
		for (int i = 0; i < text.getText().length(); i++)
		{
			boolean isSurrogate = CharUtil.isHighSurrogate(text.getText().charAt(i));
			int ch = (int)text.getText().charAt(i);
			if (i < text.getText().length() - 1 && isSurrogate)
			{
				ch = CharUtil.combineSurrogates(text.getText().charAt(i), text.getText().charAt(i + 1));
			}
			chars[count] = mapper.indexOf(ch);
			widths[count] = mapper.measureChar(ch, text.getTextStyle().getFontSize());
			count++;
			// The index skips ahead even when the high surrogate is the last char and was not
			// combined.
			if (isSurrogate)
			{
				i++;
			}
		}
		// Field widths are sized to the largest index and width so that every entry fits in the
		// same bit count.
		int indexBits = XmlWriter.bitsRequired(chars);
		int widthBits = XmlWriter.bitsRequired(widths);
		getStream().writeByte((byte)indexBits & 0xff);
		getStream().writeByte((byte)widthBits & 0xff);

		// These four bits hold the value 1 followed by three zero bits, written before the style
		// flags.
		getStream().writeBits(1, 1, false);
		getStream().writeBits(0, 3, false);

		/** Flag - Has font.*/
		getStream().writeBits(1, 1, false);
		/** Flag - Has color.*/
		getStream().writeBits(1, 1, false);

		/** Flag - Has Y offset.*/
		getStream().writeBits(0, 1, false);
		/** Flag - Has X offset.*/
		getStream().writeBits(0, 1, false);

		getStream().writeShort(getContext().getFontId(fontRecord));
		getStream().writeFixed(text.getAdvance());
		getStream().writeShort((short) UnitConverter.pointsToTwips(text.getTextStyle().getFontSize()));

		// The count is cast to a byte, so more than 255 entries wrap around in the written count.
		getStream().writeByte((byte)count & 0xff);

		for (int i = 0; i < count; i++)
		{
			getStream().writeBits(chars[i], indexBits, false);
			getStream().writeBitsPair(widths[i], widthBits, false);
		}

		// A zero byte follows the glyph entries.
		getStream().writeBits(0, 8, false);

		getStream().endRecord();
		// record type
		writer.endBlock(11);
	}
}
