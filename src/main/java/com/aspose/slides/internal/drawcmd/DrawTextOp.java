/*
 * Computes the integer bounding box of a text-drawing record. computeBounds takes the current font
 * from the playback state and lays the text out with computeTextLayout, which applies the
 * alignment flags and gets the advance from measureTextWidth. It then widens the box for a
 * negative first-glyph width and rotates it when the font escapement is nonzero. The colour state
 * from context.getColor() is put back at the end, because the rotation path calls
 * context.restore().
 */
package com.aspose.slides.internal.drawcmd;

import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.drawing.FontSize;
import com.aspose.slides.internal.drawing.GraphicsContext;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.drawing.RectanglePath;
import com.aspose.slides.internal.drawing6.GraphicsState;
import com.aspose.slides.internal.drawing6.Matrix2;
import com.aspose.slides.internal.fonts2.FontRecord;
import com.aspose.slides.internal.metafile.PlaybackState;
import com.aspose.slides.internal.layout.RectangleHolder;
import com.aspose.slides.internal.metafilebounds.BoundsOperation;
import com.aspose.slides.internal.state.BytesRecord;
import com.aspose.slides.internal.state.Owner;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.StringUtil;

public class DrawTextOp extends BoundsOperation
{
	@Override
	public RectangleHolder computeBounds(Owner obj, GraphicsContext context, PlaybackState target)
	{
		BytesRecord op = (BytesRecord)obj;
		// With no current font there is nothing to measure, so empty bounds are returned.
		if (target.getCurrentFont() == null)
		{
			return RectangleHolder.createEmpty();
		}

		float x = op.getSecond();
		float y = op.getThird();

		PointF2 location = new PointF2(x, y);

		// Only the first getFirst() characters of the label count as the drawn text.
		String text = StringUtil.substring(op.getLabel(), 0, op.getFirst());
		FontSize size = target.getCurrentFont().getFontSize(true);
		FontRecord fontRecord = target.getCurrentFont().getFontRecord();
		GraphicsState colorState = context.getColor();
		FloatRectangle rect = computeTextLayout(location.copy(), text, fontRecord, size, target).copy();

		float firstCharOffset = 0;
		float firstCharWidth = 0;
		if (text.length() > 0)
		{
			char firstChar = text.charAt(0);
			int firstCharIndex = fontRecord.getTableReader().lookup(firstChar).getGlyphIndex();
			// The glyph width is scaled to the em size and then by the same TextScale factor that
			// measureTextWidth applies.
			firstCharWidth = fontRecord.scaleToSize(firstCharIndex, size.getEmSize());
			firstCharWidth *= TextScale.getScaleFactor(target);
		}

		// Only a negative offset of the first character widens the bounds.
		if (firstCharWidth > 0)
		{
			firstCharWidth = 0;
		}
		FloatRectangle resultBounds = new FloatRectangle(
				rect.getX() + firstCharWidth,
				rect.getY(),
				rect.getWidth() - firstCharWidth,
				rect.getHeight());

		if (target.getCurrentFont().getEscapement() != 0)
		{
			Matrix2 matrix = new Matrix2();
			// The escapement is divided by 10 and negated to give the angle, so an escapement of
			// 900 rotates the box by -90 around the text origin; the bounds of the rotated
			// rectangle then replace resultBounds.
			matrix.rotateAround(-target.getCurrentFont().getEscapement() / 10f, location.copy());

			RectanglePath transformed = new RectanglePath(resultBounds.copy());
			transformed.transform(matrix);

			context.restore();
			transformed.getBounds(context).copyTo(resultBounds);
		}

		context.setColor(colorState);

		return new RectangleHolder(IntRectangle.roundOf(resultBounds).copy());
	}

	public static FloatRectangle computeTextLayout(PointF2 location, String text, FontRecord fontRecord, FontSize size, PlaybackState target)
	{
		float x = location.getX();
		float y = location.getY();

		int kf = fontRecord.getStyleFlags();
		int descent = fontRecord.getDescent();
		int ascent = fontRecord.getAscent();
		int lineHeight = descent + ascent;

		// With getStyleFlags() 1000 and em size 12, scale is 0.012. An ascent of 800 moves y by
		// 9.6 when both bits of 24 are set. An ascent plus descent of 1000 moves y by 12 when only
		// bit 8 is set.
		float scale = size.getEmSize() / kf;

		// Vertical alignment flags shift y, horizontal ones shift x.
		if (((target.getTextAlign() & 0xFFFF) & 24) == 24)
		{
			y -= ascent * scale;
		}
		else if (((target.getTextAlign() & 0xFFFF) & 8) == 8)
		{
			y -= lineHeight * scale;
		}

		float width = measureTextWidth(text, fontRecord, size, target);

		// For a width of 100, both bits of 6 shift x by 50 and bit 2 alone shifts it by 100; with
		// neither set, x stays at the origin.
		if (((target.getTextAlign() & 0xFFFF) & 6) == 6)
		{
			x -= width / 2;
		}
		else if (((target.getTextAlign() & 0xFFFF) & 2) == 2)
		{
			x -= width;
		}

		FloatRectangle rect = new FloatRectangle(x, y, width, fontRecord.scaleToSize(fontRecord.getLineHeight(), size.getEmSize()));
		return rect;
	}

	private static float measureTextWidth(String text, FontRecord fontRecord, FontSize size, PlaybackState target)
	{
		float width = 0;

		float textWidth = fontRecord.measureString(text, size.getEmSize());

		// Extra character spacing is added once per character, and only when it is positive,
		// before the scale factor is applied.
		if (target.getCharExtra() > 0)
		{
			textWidth += (target.getCharExtra() * text.length());
		}

		textWidth *= TextScale.getScaleFactor(target);
		width += textWidth;

		// The kern offset is used as an angle in degrees and adds emSize times its tangent, so 45
		// at em size 12 adds 12 to the width.
		float kernOffset = fontRecord.getKernOffset();
		if (MathHelper.abs(kernOffset) > 0)
		{
			kernOffset = (float)(size.getEmSize() * MathHelper.tan(MathHelper.abs(kernOffset) * Math.PI / 180));
			width += kernOffset;
		}

		return width;
	}
}
