/*
 * Renders a text-output record through abstract drawing hooks that subclasses supply. drawText
 * resolves the font, code page and paint, then saves the graphics state. It applies clipping,
 * background fill, text conversions, reversal, digit substitution, rotation and quality. It then
 * draws either character by character along the record's advance array or as one string, and
 * finally restores the saved state.
 */
package com.aspose.slides.internal.emfplus.shapes;

import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.fs.FontInfo;
import com.aspose.slides.internal.fs.IntPoint2;
import com.aspose.slides.internal.drawing.IntRectangle;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.fs.SizeF2;
import com.aspose.slides.internal.drawing.SolidPaint;
import com.aspose.slides.internal.fs.StringFormat2;
import com.aspose.slides.internal.fs.TransformedPaint;
import com.aspose.slides.internal.drawing6.GraphicsState;
import com.aspose.slides.internal.drawing6.Matrix2;
import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.emfobjects.EmrText;
import com.aspose.slides.internal.bitmap.LogFont;
import com.aspose.slides.internal.emftypes.RectL;
import com.aspose.slides.internal.fonts.FontFile;
import com.aspose.slides.internal.fonts2.FontRegistry;
import com.aspose.slides.internal.globalization.DefaultFormat;
import com.aspose.slides.internal.handlers.RecordDispatcher;
import com.aspose.slides.internal.handlers.RecordHandler;
import com.aspose.slides.internal.playback.ExecutionContext;
import com.aspose.slides.internal.runtime.Operators;
import com.aspose.slides.internal.text.TextEncoding;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.CharUtil;
import com.aspose.slides.ms.System.StringUtil;

abstract public class TextRenderer extends RecordHandler
{
	protected TextRenderer(RecordDispatcher renderer)
	{
		super(renderer);
	}

	final protected void drawText(long mode, EmrText textRecord, ExecutionContext context)
	{
		// The object at the current font index is used only if it is a LogFont. Otherwise logFont
		// is null, and the code page, rotation and quality defaults below apply.
		LogFont logFont = Operators.as(context.getObjectTable().get(context.getCurrentFontIndex()), LogFont.class);
		FontInfo font = context.getFont();

		// A record already at code page 1200 keeps it; any other code page is replaced with one
		// derived from the font's character set.
		if (logFont != null && textRecord.getCodePage() != 1200)
		{
			textRecord.setCodePage(toCodePage(logFont.getCharSet()));
		}

		SolidPaint textPaint = new SolidPaint(context.getTextColor().toColor());

		float referenceX = textRecord.getReference().getX();
		float referenceY = textRecord.getReference().getY();
		PointF2 reference = new PointF2(referenceX, referenceY);
		RectL bounds = textRecord.getBounds();
		String text = textRecord.getText();
		long options = textRecord.getOptions();

		// Saved before any clip, transform or quality change, so the restoreState call at the end
		// undoes all of them.
		GraphicsState state = saveState(context);

		if ((options & 4L) == 4L)
		{
			applyClip(bounds.toIntRectangle().copy(), 1, context);
		}

		if ((options & 2L) == 2L)
		{
			fillRectangle(new SolidPaint(context.getBackgroundColor().toColor()), FloatRectangle.fromIntRectangle(bounds.toIntRectangle()).copy(), context);
		}

		// glyph indices are turned back into characters through the font's glyph table
		if ((options & 0x10L) == 16L)
		{
			FontFile fontFile = FontRegistry.getInstance().findFontByName(font.getFamily().getName(), context.getFont().getStyle(), null);
			int[] glyphCodes = new int[textRecord.getRawText().length / 2];
			char[] chars = new char[glyphCodes.length];
			for (int i = 0; i < glyphCodes.length; ++i)
			{
				// Each pair of raw bytes is read low byte first, so bytes 0x24, 0x01 give glyph
				// 0x0124. An odd trailing byte is ignored.
				glyphCodes[i] = ((textRecord.getRawText()[i * 2 + 1] & 0xff & 0xff) << 8) | (textRecord.getRawText()[i * 2] & 0xff & 0xff);
				chars[i] = (char)fontFile.getTableReader().getGlyph(glyphCodes[i]).getCharCode();
			}

			text = StringUtil.fromChars(chars);
		}

		// keeps only every other byte of the two-byte encoding
		if ((options & 0x200L) == 512L)
		{
			byte[] encoded = TextEncoding.getUnicode().getBytes(text);
			byte[] narrow = new byte[encoded.length / 2];

			for (int i = 0; i < narrow.length; ++i)
			{
				narrow[i] = encoded[i << 1];
			}

			text = TextEncoding.getDefault().getString(narrow);
		}

		long[] dx = textRecord.getDx();

		// Reverses the text with mirrored brackets, and reverses the advances too, so they stay
		// paired with their characters.
		if ((options & 0x80L) == 128L)
		{
			text = reverseBrackets(text);
			if (dx != null && dx.length > 0)
			{
				dx = reverseArray(dx);
			}
		}

		StringFormat2 format = new StringFormat2(StringFormat2.createGenericTypographic());
		if ((options & 0x400L) == 1024L)
		{
			format.setDigitSubstitution(DefaultFormat.getInstance().getLanguage(), 1);
		}

		// Checked after bit 0x400, so when both bits are set the format ends with substitution
		// mode 2.
		if ((options & 0x800L) == 2048L)
		{
			format.setDigitSubstitution(DefaultFormat.getInstance().getLanguage(), 2);
		}

		PointF2 origin = computeTextOrigin(reference.copy(), text, font, (int)(context.getTextAlign() & 0xffffL), 1f, context).copy();
		// Mirroring is detected only in mode 1, when the transform flips y (element 3 negative)
		// but not x (element 0 positive).
		boolean mirrored = mode == 1 && context.getTransform().getElements()[3] < 0f && context.getTransform().getElements()[0] > 0;

		// Orientation takes precedence over escapement. Both are in tenths of a degree and
		// negated, so 900 rotates by -90 degrees about the reference point.
		if (logFont != null && logFont.getOrientation() != 0)
		{
			Matrix2 rotation = new Matrix2();
			rotation.rotateAround(-logFont.getOrientation() / 10f, reference.copy());
			applyTransform(rotation, context);
		}
		else if (logFont != null && logFont.getEscapement() != 0)
		{
			Matrix2 rotation = new Matrix2();
			rotation.rotateAround(-logFont.getEscapement() / 10f, reference.copy());
			applyTransform(rotation, context);
		}

		if (mirrored)
		{
			origin.setY(origin.getY() - reference.getY() - reference.getY());
		}

		// Without a logical font the quality is 4. Values outside 1 to 5 leave text quality and
		// smoothing unchanged, but the value is still passed on to the draw calls.
		byte quality = logFont != null ? logFont.getQuality() : 4;
		switch (quality)
		{
			case 1:
				setTextQuality(5, context);
				break;
			case 2:
				setTextQuality(5, context);
				break;
			case 3:
				setTextQuality(1, context);
				setSmoothingMode(0, context);
				break;
			case 4:
				setTextQuality(3, context);
				break;
			case 5:
				setTextQuality(5, context);
				break;
		}

		if (dx != null && dx.length > 0)
		{
			// Filled here only when the background mode is 2 and option bit 2 has not already
			// filled the bounds.
			if (context.getBackgroundMode() == 2L && (options & 2L) != 2L)
			{
				float width = 0f;
				float height = 0f;
				int index = 0;
				SizeF2 textSize = measureText(text, font, origin.copy(), format, context).copy();
				SizeF2 lastCharSize = measureText(CharUtil.charToString(text.charAt(text.length() - 1)), font, origin.copy(), format, context).copy();

				// The width is the sum of all advances but the last, plus the measured width of
				// the last character. With bit 0x2000 the advances come in x, y pairs. Example:
				// text abc with advances [10, 12, 8] gives 22 plus the width of c.
				for (int i = 0; i < text.length() - 1; ++i)
				{
					width += (float)(0xffffffffL & dx[index++]);
					if ((options & 0x2000L) == 8192L)
					{
						height += (float)(0xffffffffL & dx[index++]);
					}
				}

				width += lastCharSize.getWidth();
				height += textSize.getHeight();
				fillRectangle(new SolidPaint(context.getBackgroundColor().toColor()), new FloatRectangle(origin.copy(), new SizeF2(width, height)), context);
			}

			long offsetX = 0;
			long offsetY = 0;
			int dxIndex = 0;
			int multiByte = dx.length > text.length() ? 1 : 0;

			for (int i = 0; i < text.length(); ++i)
			{
				PointF2 position = new PointF2(origin.getX() + (0xffffffffL & offsetX), origin.getY() + (0xffffffffL & offsetY));
				String character = CharUtil.charToString(text.charAt(i));

				// a surrogate pair is drawn as one character
				if (CharUtil.isHighSurrogate(text.charAt(i)) && i + 1 < text.length())
				{
					character = CharUtil.convertFromUtf32(CharUtil.toCodePoint(text.charAt(i), text.charAt(i + 1)));
					// The high surrogate's advance is added here and i skips the low surrogate, so
					// the pair's second advance is added after drawing.
					offsetX = (offsetX & 0xffffffffL) + (dx[dxIndex++] & 0xffffffffL) & 0xffffffffL;
					++i;
				}

				if (multiByte != 0)
				{
					// When the advance array is longer than the text, it has one entry per encoded
					// byte. Example: a character that encodes to two bytes moves the index one
					// entry ahead, so the advance used is the one for its last byte.
					dxIndex += textRecord.getEncoding().getByteCount(character) - 1;
				}

				drawTextAt(character, font, textPaint, position.copy(), format, quality, mode, context, mirrored);

				offsetX = (offsetX & 0xffffffffL) + (dx[dxIndex++] & 0xffffffffL) & 0xffffffffL;
				if ((options & 0x2000L) == 8192L)
				{
					offsetY = (offsetY & 0xffffffffL) + (dx[dxIndex++] & 0xffffffffL) & 0xffffffffL;
				}
			}
		}
		else
		{
			if (context.getBackgroundMode() == 2L && (options & 2L) != 2L)
			{
				SizeF2 textSize = measureText(text, font, origin.copy(), format, context).copy();
				fillRectangle(new SolidPaint(context.getBackgroundColor().toColor()), new FloatRectangle(origin.copy(), textSize.copy()), context);
			}

			// Without advances, bit 0x100 draws from the computed origin; otherwise the text is
			// laid out in the record bounds.
			if ((options & 0x100L) == 256L)
			{
				drawTextAt(text, font, textPaint, origin.copy(), format, quality, mode, context, mirrored);
			}
			else
			{
				drawTextInRectangle(text, font, textPaint,
						FloatRectangle.fromIntRectangle(bounds.toIntRectangle()).copy(), format,
						quality, mode, context, mirrored);
			}
		}

		// When bit 1 of the text alignment is set, the reference point is added to the current
		// position; no other bit is tested here.
		if ((context.getTextAlign() & 0xffffffffL & 1L & 0xffffffffL) == 1L)
		{
			context.setCurrentPosition(new IntPoint2(Operators.convert(Float.valueOf(context.getCurrentPosition().getX() + referenceX), 13),
					Operators.convert(Float.valueOf(context.getCurrentPosition().getY() + referenceY), 13)));
		}

		restoreState(state, context);
	}

	/**
	 * Reverses the character order and swaps each bracket for its partner. Example: (ab] becomes
	 * [ba). All other characters are copied as they are.
	 */
	static public String reverseBrackets(String text)
	{
		char[] source = StringUtil.toCharArray(text);
		char[] reversed = new char[source.length];

		for (int i = 0; i < source.length; ++i)
		{
			char c = source[i];
			switch (c)
			{
				case '(':
					c = ')';
					break;
				case ')':
					c = '(';
					break;
				case '{':
					c = '}';
					break;
				case '}':
					c = '{';
					break;
				case '[':
					c = ']';
					break;
				case ']':
					c = '[';
					break;
			}

			reversed[source.length - 1 - i] = c;
		}

		return StringUtil.fromChars(reversed);
	}

	static public long[] reverseArray(long[] values)
	{
		long[] copy = Operators.castTo(ArrayHolder.wrap(values).deepClone(), long[].class);
		ArrayHolder.reverse(ArrayHolder.wrap(copy));
		return copy;
	}

	abstract protected void applyClip(IntRectangle clipRectangle, int clipMode, ExecutionContext context);

	abstract protected PointF2 computeTextOrigin(PointF2 reference, String text, FontInfo font, int textAlign, float scale, ExecutionContext context);

	abstract protected void fillRectangle(SolidPaint paint, FloatRectangle rectangle, ExecutionContext context);

	abstract protected void applyTransform(Matrix2 transform, ExecutionContext context);

	abstract protected GraphicsState saveState(ExecutionContext context);

	abstract protected void restoreState(GraphicsState state, ExecutionContext context);

	abstract protected void setTextQuality(int quality, ExecutionContext context);

	abstract protected void setSmoothingMode(int smoothingMode, ExecutionContext context);

	abstract protected SizeF2 measureText(String text, FontInfo font, PointF2 origin, StringFormat2 format, ExecutionContext context);

	abstract protected void drawTextInRectangle(String text, FontInfo font, TransformedPaint paint, FloatRectangle layoutRectangle, StringFormat2 format, byte quality, long mode, ExecutionContext context, boolean mirrored);

	abstract protected void drawTextAt(String text, FontInfo font, TransformedPaint paint, PointF2 origin, StringFormat2 format, byte quality, long mode, ExecutionContext context, boolean mirrored);

	// maps a font character set to a code page
	private int toCodePage(byte charSet)
	{
		// The character set is a signed byte, so values above 127 appear as negatives; for
		// example, 128 matches case -128. A value of 0 returns 0, and unlisted sets fall back to
		// the code page of the Unicode encoding.
		switch (charSet)
		{
			case 0:
				return 0;
			case 1:
				return 1200;
			case -128:
				return 932;
			case -127:
				return 949;
			case -126:
				return 1361;
			case -122:
				return 936;
			case -120:
				return 950;
			case -1:
				return 1;
			case 77:
				return 2;
			case 2:
				return 858;
			case -18:
				return 852;
			case -95:
				return 737;
			case -94:
				return 857;
			case -93:
				return 1258;
			case -79:
				return 862;
			case -78:
				return 864;
			case -70:
				return 775;
			case -52:
				return 866;
			case -34:
				return 874;
			default:
				return TextEncoding.getUnicode().getCodePage();
		}
	}

	@Override
	public boolean canSkip(RecordContext record, ExecutionContext context)
	{
		return false;
	}
}
