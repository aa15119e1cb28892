/*
 * Draws glyph records as text. Bits of the record's object id set the format, the rendering
 * quality and vertical layout. The text is taken either directly from the glyph values or by
 * looking each glyph up in the current font. Each piece is then drawn at its origin, moved up by
 * the font's baseline offset.
 */
package com.aspose.slides.internal.renderers;

import com.aspose.slides.internal.fs.GraphicsContext;
import com.aspose.slides.internal.drawing2d.PointF2;
import com.aspose.slides.internal.fs.StringFormat2;
import com.aspose.slides.internal.fonts2.FontRecord;
import com.aspose.slides.internal.fonts2.FontRegistry;
import com.aspose.slides.internal.graphics.DrawGlyphsRecord;
import com.aspose.slides.internal.drawing2.DrawingPlayer;
import com.aspose.slides.internal.rendering.RenderingContext;
import com.aspose.slides.internal.stream.StreamArrayReader;
import com.aspose.slides.ms.System.CharUtil;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.StringUtil;

public class TextRunRenderer extends com.aspose.slides.internal.players.GlyphsRecordPlayer
{
	private final DrawingPlayer handler = new RenderHandler(this);

	@Override
	public DrawingPlayer getDrawingPlayer()
	{
		return handler;
	}

	@Override
	protected void renderRecord(DrawGlyphsRecord record, RenderingContext context)
	{
		// The bits used here are: 1 means the glyph values are character codes, 2 adds format flag
		// 2, 4 means vertical text, and 8 selects rendering hint 1 instead of 0.
		long flags = record.getObjectIdLong();

		GraphicsContext graphics = (GraphicsContext)context.getGraphics();

		// A new format is made for each record so flag changes do not reach later records.
		StringFormat2 format = new StringFormat2(StringFormat2.createGenericTypographic());

		boolean verticalText = false;

		if ((flags & 2) == 2)
		{
			format.setFormatFlags(format.getFormatFlags() | 2);
		}

		if ((flags & 8) == 8)
		{
			// Interpolation and hint are set only when the settings leave them null, so explicit
			// settings take priority; interpolation is 4 in both branches.
			if (ObjectHelper.areEqual(context.getSettings().getInterpolationMode(), null))
			{
				graphics.setInterpolation(4);
			}

			if (ObjectHelper.areEqual(context.getSettings().getTextRenderingHint(), null))
			{
				graphics.setRenderingHints2(1);
			}
		}
		else
		{
			if (ObjectHelper.areEqual(context.getSettings().getInterpolationMode(), null))
			{
				graphics.setInterpolation(4);
			}

			if (ObjectHelper.areEqual(context.getSettings().getTextRenderingHint(), null))
			{
				graphics.setRenderingHints2(0);
			}
		}

		if ((flags & 4) == 4) // Vertical
		{
			verticalText = true;
		}

		// The mask reads the flag as unsigned, and the matrix is applied only when the flag equals
		// 1 and the matrix is present.
		if ((record.isTransformMatrixPresent() & 0xFFFFFFFFL) == 1 && record.getTransformMatrix() != null)
		{
			graphics.setStroke(record.getTransformMatrix());
		}

		short[] glyphs = record.getGlyphIndices();
		com.aspose.slides.internal.metafile.GlyphPoint[] origins = record.getGlyphs();
		String text = "";
		if ((flags & 1) == 1)
		{
			// With bit 1 set, the glyph values are turned directly into the text.
			text = StreamArrayReader.shortsToString(glyphs);
		}
		else
		{
			// map glyph indices back to character codes through the font
			FontRecord record2 = FontRegistry.getInstance().findFontByName(context.getFont().getFamily().getName(),
				context.getFont().getStyle(), null);
			// Each glyph is looked up in the font found by family name and style, and its
			// character code is cut down to a char.
			char[] textChars = new char[glyphs.length];
			for (int i = 0; i < glyphs.length; i++)
			{
				textChars[i] = (char)record2.getTableReader().lookupGlyph(glyphs[i]).getCharCode();
			}
			text = StringUtil.fromCharArray(textChars);
		}

		// Each origin's y is reduced by this offset before drawing; for example, an origin at y
		// 100 with an offset of 12 draws at y 88.
		float s = getBaselineOffset(context.getFont());

		// Vertical text is drawn as one string at the first origin only.
		if (verticalText)
		{
			PointF2 point = origins[0].getPoint().copy();
			point.setY(point.getY() - s);

			graphics.drawResource(text, context.getFont(), context.getBrush(), point.copy(), format);
		}
		else
		{
			// Draws one character per origin, getGlyphPos times, so that count must not exceed the
			// length of the text or of the origins array.
			for (int index = 0; index < record.getGlyphPos(); index++)
			{
				PointF2 point = origins[index].getPoint().copy();
				point.setY(point.getY() - s);
				graphics.drawResource(CharUtil.charToString(text.charAt(index)), context.getFont(), context.getBrush(), point.copy(), format);
			}
		}
	}
}
