/*
 * Turns text segments into PDF text operators in one ContentStream. renderSegment picks a font and
 * style and splits the text into chunks. Each chunk goes through renderChunk, which opens a text
 * block if needed, sets font, spacing, colour and render mode through the context's graphics
 * state, positions the text and writes the glyphs. The fields carry state between chunks: whether
 * a BT block is open, the last text matrix and position, and which show operator the next write
 * should use. Callers close the block with endText.
 */
package com.aspose.slides.internal.pdf;

import com.aspose.slides.internal.casting.TypeChecks;
import com.aspose.slides.internal.drawing.TransformMatrix;
import com.aspose.slides.internal.pdffont.CompositeFont;
import com.aspose.slides.internal.pdffont.PdfFont;
import com.aspose.slides.internal.pdffont.SimpleFont;
import com.aspose.slides.internal.pdffont.TrueTypeFont;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.graphics2.Color2;
import com.aspose.slides.internal.graphics2.FontMetrics2;
import com.aspose.slides.internal.graphics2.TextElementEnumerator;
import com.aspose.slides.internal.bezier.Group;
import com.aspose.slides.internal.scripts.ScriptDetector;
import com.aspose.slides.internal.text.StringAccumulator;
import com.aspose.slides.internal.fonts2.FontRegistry;
import com.aspose.slides.internal.encoding.DictionaryUtil;
import com.aspose.slides.ms.System.CharUtil;
import com.aspose.slides.ms.System.StringExtensions;

public class TextRenderer
{
	private final PdfContext context;
	private final ContentStream stream;
	/**
	 * True between a written BT and its ET; beginText and endText test it so no BT is repeated and
	 * no unmatched ET is written.
	 */
	private boolean inText;
	private float lastX;
	private float lastY;
	/**
	 * Text matrix of the last positioned chunk; moveTextPosition measures relative moves from its
	 * offsets.
	 */
	private TransformMatrix previousMatrix;
	/**
	 * Operator for the next literal string: "Tj" normally, and "'" after a purely vertical move so
	 * that the show also steps to the next line.
	 */
	private String showOperator;

	public TextRenderer(PdfContext context, ContentStream stream)
	{
		this.context = context;
		this.stream = stream;
	}

	public final void renderSegment(Group segment)
	{
		String text = expandTabs(segment.getText());
		int requiredStyle;
		boolean validFont;
		// A style set in the options for this font name wins; other fonts use the default style.
		if (context.getOptions().getFontStyles().contains(segment.getMetrics().getFontName()))
		{
			requiredStyle = context.getOptions().getFontStyles().get(segment.getMetrics().getFontName());
		}
		else
		{
			requiredStyle = context.getOptions().getDefaultFontStyle();
		}

		FontMetrics2 fm = segment.getMetrics();

		// With flag 1, text in a complex script clears validFont; otherwise flag 2 is added unless
		// 4 or 2 is already set, so a style of 1 with Latin text becomes 3.
		if (DictionaryUtil.hasFlags(requiredStyle, 1))
		{
			validFont = !ScriptDetector.isComplexScript(text);
			if (validFont && !DictionaryUtil.hasFlags(requiredStyle, 4) && !DictionaryUtil.hasFlags(requiredStyle, 2))
			{
				requiredStyle |= 2;
			}
		}
		else if (DictionaryUtil.hasFlags(requiredStyle, 4) && fm.getFont().isBold())
		{
			// This replaces the whole style with 2 and drops every other flag.
			requiredStyle = 2;
			validFont = true;
		}
		else
		{
			validFont = true;
		}

		// If any character would resolve to the glyph lookup's fallback, the whole segment
		// switches font through chooseFont.
		if (!isFontCompatible(fm, text))
		{
			fm = chooseFont(fm, text);
		}

		// validFont later selects the writing path: true casts the font to CompositeFont and false
		// to TrueTypeFont, so the font manager must return the matching type.
		PdfFont font = context.getFontManager().getFont(fm, validFont, requiredStyle);
		// Kind 1 is written through renderPerChar; every other kind is written element by element.
		if (segment.getMetrics().getKind() == 1)
		{
			renderPerChar(text, font, 1f, validFont, segment);
		}
		else
		{
			TextElementEnumerator enumerator = new TextElementEnumerator(text);
			PointF2 point = segment.getLocation().copy();
			while (enumerator.hasNext())
			{
				if (!enumerator.getCurrent().isRightToLeft())
				{
					renderChunk(
						enumerator.getCurrent().getText(),
						font,
						point.copy(),
						1f,
						validFont,
						segment);
				}
				else
				{
					// Right-to-left elements are written reversed and scaled by the metrics'
					// scale; left-to-right ones use scale 1.
					renderChunk(
						StringExtensions.reverse(enumerator.getCurrent().getText()),
						font,
							point.copy(),
						segment.getMetrics().getScale(),
						validFont,
						segment);
				}

				// The pen advances by the element's width, measured before any reversal; an
				// element 12 wide at x 100 moves the next one to x 112.
				point.setX(point.getX() + segment.getMetrics().measureString(
					enumerator.getCurrent().getText()));
			}
		}
	}

	private void renderPerChar(String str, PdfFont font, float scale,
		boolean useWordSpacing, Group segment)
	{
		// Without a position array the whole string is one chunk at the segment's location with
		// scale 1, so the scale argument is ignored.
		if (segment.getCharPositions() == null)
		{
			renderChunk(str, font, segment.getLocation().copy(), 1f, useWordSpacing,
				segment);
		}
		else
		{
			for (int i = 0; i < str.length(); i++)
			{
				String s = CharUtil.toString(str.charAt(i));
				// Character i is placed at x = charPositions[i] on the segment's y, so the array
				// needs at least as many entries as the string has characters.
				float v = segment.getCharPositions()[i];
				renderChunk(s, font,
					new PointF2(v, segment.getLocation().getY())
						.copy(),
					scale, useWordSpacing, segment);
			}
		}
	}

	private void renderChunk(String text, PdfFont font, PointF2 location,
		float scaleFactor, boolean useWordSpacing, Group segment)
	{
		// beginText does nothing inside an open block, so consecutive chunks share one BT...ET
		// pair.
		beginText();
		context.getGraphicsState().setFont(font, segment.getMetrics().getSize(),
			stream);
		context.getGraphicsState().setCharacterSpacing(segment.getCharacterSpacing(), stream);
		moveTextPosition(font, location.copy(), scaleFactor);

		// Stroking is needed when there is an outline colour or the font's bold is simulated.
		boolean drawGlyph = Color2.isNotEqual(segment.getOutlineColor(), Color2.Empty) ||
			font.isSimulatedBold();

		if (!drawGlyph)
		{
			setRenderMode(0);
			context.getGraphicsState().setColor(segment.getFillColor(), false,
				stream);
		}
		else
		{
			// Render mode 2 and the fill colour are set when a fill exists; without a fill only
			// mode 1 is set.
			if (Color2.isNotEqual(segment.getFillColor(), Color2.Empty))
			{
				setRenderMode(2);
				context.getGraphicsState().setColor(segment.getFillColor(), false,
					stream);
			}
			else
			{
				setRenderMode(1);
			}

			if (font.isSimulatedBold() && segment.getOutlineColor().isEmpty())
			{
				// Simulated bold without an outline strokes the glyphs at size/30, so a 12-point
				// font gets width 0.4, in the fill colour when there is one.
				float w = segment.getMetrics().getSize() / 30f;
				stream.writeLine("{0} w", PdfStreamWriter.floatToString(w));
				Color2 color = (Color2.isNotEqual(segment.getFillColor(), Color2.Empty)) ?
								segment.getFillColor() :
								segment.getOutlineColor();
				context.getGraphicsState().setColor(color, true, stream);
			}
			else if (!segment.getOutlineColor().isEmpty() && font.isSimulatedBold())
			{
				stream.writeLine("{0} w",
					PdfStreamWriter.floatToString(segment.getOutlineWidth()));
				context.getGraphicsState().setColor(segment.getOutlineColor(), true, stream);
			}
			else if (!segment.getOutlineColor().isEmpty())
			{
				stream.writeLine("{0} w",
					PdfStreamWriter.floatToString(segment.getOutlineWidth()));
				context.getGraphicsState().setColor(segment.getOutlineColor(),
					true, stream);
			}
		}

		if (useWordSpacing)
		{
			// The cast matches the validFont choice made in renderSegment.
			boolean rendered = writeGlyphs(segment, text, (CompositeFont)font);
			if (!rendered && segment.getCharacterSpacing() == 0)
			{
				// When nothing was written and there is no extra character spacing, the remembered
				// x moves by the segment's advance, which the same-position test in
				// moveTextPosition compares against.
				lastX += segment.getAdvance().getX();
			}
		}
		else
		{
			writeLiteralString(text, (TrueTypeFont)font);
		}
	}

	public final void beginText()
	{
		if (inText)
		{
			return;
		}
		// Opening a block resets the show operator to "Tj" and the previous matrix to a new one,
		// so the first move in a block is judged against that matrix.
		stream.writeName("BT");
		inText = true;
		showOperator = "Tj";
		previousMatrix = new TransformMatrix();
	}

	public final void endText()
	{
		if (!inText)
		{
			return;
		}
		stream.writeName("ET");
		inText = false;
	}

	private void moveTextPosition(PdfFont font, PointF2 location, float scaleFactor)
	{
		TransformMatrix matrix = createTextMatrix(font, location.copy());
		matrix.scale(scaleFactor, scaleFactor, 0);

		// Whenever the new or previous matrix lacks the (1, 0, 0, -1) form, as with simulated
		// italic shear, a full Tm is written instead of a relative move.
		if (!isIdentityMatrix(matrix) || !isIdentityMatrix(previousMatrix))
		{
			setTextMatrix(matrix);
			rememberPosition(matrix);
			previousMatrix = matrix;
			return;
		}

		// If the offsets equal the remembered position, no move operator is needed.
		if (matrix.getOffsetX() == lastX && matrix.getOffsetY() == lastY)
		{
			return;
		}

		float deltaX = matrix.getOffsetX() - previousMatrix.getOffsetX();
		float deltaY = matrix.getOffsetY() - previousMatrix.getOffsetY();
		// A purely vertical move is folded into the next show: the leading is set to deltaY if it
		// differs, and "'" (or T* for glyph output) performs the move; going from (100, 200) to
		// (100, 214) with leading 14 writes nothing here.
		if (deltaX == 0)
		{
			if (deltaY != context.getGraphicsState().getTextState().getLeading())
			{
				context.getGraphicsState().setLeading(deltaY, stream);
			}
			showOperator = "'";
		}
		else if (deltaY == context.getGraphicsState().getTextState().getLeading())
		{
			stream.writeLineTriple(
				"{0} {1} Td",
				PdfStreamWriter.floatToString(deltaX),
				PdfStreamWriter.floatToString(-deltaY));
		}
		else
		{
			// TD also sets the leading, so the tracked leading is updated to match without writing
			// another operator.
			stream.writeLineTriple(
				"{0} {1} TD",
				PdfStreamWriter.floatToString(deltaX),
				PdfStreamWriter.floatToString(-deltaY));
			context.getGraphicsState().getTextState().setLeading(deltaY);
		}
		rememberPosition(matrix);
		previousMatrix = matrix;
	}
	private void setTextMatrix(TransformMatrix matrix)
	{
		stream.writeFontText(matrix, "Tm");
	}

	/**
	 * Only the four linear terms are tested and offsets are ignored, so any translation of the (1,
	 * 0, 0, -1) matrix passes.
	 */
	private static boolean isIdentityMatrix(TransformMatrix matrix)
	{
		if (matrix.getM11() != 1f || matrix.getM12() != 0f ||
			matrix.getM21() != 0f || matrix.getM22() != -1f)
		{
			return false;
		}
		return true;
	}

	private static TransformMatrix createTextMatrix(PdfFont font, PointF2 location)
	{
		// The y axis is flipped with -1; simulated italic puts π/9, about 0.349, in the third term
		// to shear the glyphs.
		return new TransformMatrix(1f, 0f, font.isSimulatedItalic()?(float)(Math.PI / 9d):0f, -1f,
			location.getX(), location.getY());
	}

	private void rememberPosition(TransformMatrix matrix)
	{
		lastX = matrix.getOffsetX();
		lastY = matrix.getOffsetY();
	}

	private void setRenderMode(int mode)
	{
		context.getGraphicsState().setRenderMode(mode, stream);
	}

	private boolean writeGlyphs(Group segment, String text, CompositeFont font)
	{
		boolean rendered;
		
		if (StringExtensions.indexOf(font.getBaseFontName(), "MicrosoftNewTaiLue") != -1)
		{
			// Append a dotted circle after certain New Tai Lue vowel signs
			text = addDottedCircleAfterCertainCharacters(text);
		}

		// Glyph output shows with Tj or TJ, so a pending "'" move is turned into an explicit T*
		// first.
		if ("'".equals(showOperator))
		{
			stream.writeName("T*");
		}

		if (segment.getGlyphCodes() == null)
		{
			rendered = font.writeText(segment, text, stream.getWriter());
		}
		else
		{
			stream.writeText("[");
			stream.writeText("(");
			rendered = font.writeCharCodes(TypeChecks.castTo(segment.getGlyphCodes(), int[].class), stream.getWriter());
			stream.writeName(")");
			stream.writeName("]");
			stream.writeName("TJ");
		}

		// The pending operator is used up, so later chunks return to plain Tj.
		showOperator = "Tj";
		return rendered;
	}

	private static String addDottedCircleAfterCertainCharacters(String text)
	{
		// The replacements run in sequence over the whole string; U+25CC is none of the replaced
		// characters, so no sign gains two circles.
		text = StringExtensions.replace(text, "\u19B5", "\u19B5\u25CC");
		text = StringExtensions.replace(text, "\u19B6","\u19B6\u25CC");
		text = StringExtensions.replace(text, "\u19B7", "\u19B7\u25CC");
		text = StringExtensions.replace(text, "\u19BA", "\u19BA\u25CC");
		return text;
	}

	public static boolean isFontCompatible(FontMetrics2 fm, String text)
	{
		for (int index = 0; index < text.length(); index++)
		{
			char c = text.charAt(index);
			// Returns false at the first character that resolves to the fallback font; an empty
			// string counts as compatible.
			if (fm.getFont().getGlyphLookup().findFont(c).equals(fm.getFont().getGlyphLookup().getFallback()))
			{
				return false;
			}
		}

		return true;
	}

	public static FontMetrics2 chooseFont(FontMetrics2 metrics, String text)
	{
		FontMetrics2 unicodeMetrics = null;
		// unicodeMetrics is filled only when that face is registered, while the other two are
		// requested unconditionally.
		if (FontRegistry.getInstance().findFont("Arial Unicode MS", metrics.getStyle()) != null)
		{
			unicodeMetrics = FontRegistry.getInstance().getMetrics("Arial Unicode MS",
				metrics.getSize(), metrics.getStyle());
		}
		FontMetrics2 gothicMetrics = FontRegistry.getInstance().getMetrics("MS Gothic",
			metrics.getSize(), metrics.getStyle());
		FontMetrics2 tnrMetrics = FontRegistry.getInstance().getMetrics("Times New Roman",
			metrics.getSize(), metrics.getStyle());

		// For the font name tested here the order is unicodeMetrics, then gothicMetrics; any other
		// font tries tnrMetrics, then unicodeMetrics, and takes gothicMetrics last even if it
		// lacks the characters.
		if ("Arial".equals(metrics.getFontName()))
		{
			if (unicodeMetrics != null && isFontCompatible(unicodeMetrics, text))
			{
				return unicodeMetrics;
			}
			else
			{
				return gothicMetrics;
			}
		}
		else
		{
			if (isFontCompatible(tnrMetrics, text))
			{
				return tnrMetrics;
			}
			else if (unicodeMetrics != null && isFontCompatible(unicodeMetrics, text))
			{
				return unicodeMetrics;
			}
			return gothicMetrics;
		}
	}

	private void writeLiteralString(String text, SimpleFont font)
	{
		stream.writeText("(");
		// The characters are registered with the font before the escaped text is written, and the
		// pending show operator then follows the string.
		font.useChars(text);
		stream.writeRawString(text);
		stream.writeName(")");
		stream.writeName(showOperator);
		showOperator = "Tj";
	}

	private String expandTabs(String text)
	{
		// Text without tabs is returned unchanged.
		if (StringExtensions.indexOf(text, '\t') == -1)
		{
			return text;
		}

		StringAccumulator tmp = new StringAccumulator();
		// The mask reads the tab size as an unsigned 32-bit value; with size 4, "a\tb" becomes "a
		// b".
		for (int i = 0; i < (context.getOptions().getTabSize() & 0xFFFFFFFFL); i++)
		{
			tmp.append(' ');
		}
		String tab = tmp.toString();

		StringAccumulator sb = new StringAccumulator();
		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			if (c == '\t')
			{
				sb.append(tab);
			}
			else
			{
				sb.append(c);
			}
		}
		return sb.toString();
	}
}
