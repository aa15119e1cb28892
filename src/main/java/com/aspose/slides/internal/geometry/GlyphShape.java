/*
 * Holds one character, its render state and a font face, and turns them into an advance size and
 * an outline path. getOffset converts the glyph's font-unit metrics into the state's size and
 * multiplies by the layout scale. render looks up the glyph class, runs its charstring through a
 * decoder that writes into a path sink, and then appends figure commands. Whitespace characters
 * give an empty path.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.internal.font.CharStringDecoder;
import com.aspose.slides.internal.font.CharStringRunner;
import com.aspose.slides.internal.font.ClassDefinition;
import com.aspose.slides.internal.font.FontFace;
import com.aspose.slides.internal.font.FontMatrix;
import com.aspose.slides.ms.System.CharUtil;

final class GlyphShape extends LayoutItem
{
	private final char glyph;
	private final RenderState state;
	private FontFace textLayout;

	public final RenderState getState()
	{
		return state;
	}

	public GlyphShape(char glyph, RenderState state, FontFace textLayout)
	{
		this.glyph = glyph;
		this.state = state;
		this.textLayout = textLayout;
	}

	@Override
	public Size2 getOffset()
	{
		ClassDefinition Class = textLayout.getClassMap().getGlyph(glyph);
		// The leading is the size minus the right side bearing at that size, multiplied by the
		// layout scale.
		double leading = (getState().getOffset() - textLayout.getMetrics().getRightSideBearing(getState().getOffset()))
				* getScale();
		// The advance width in font units is converted to the state's size. The mask reads
		// units-per-em as an unsigned 32-bit value before dividing. Example: advance 1024, size
		// 12, 2048 units per em and scale 1 give 6.
		double length = textLayout.getMetrics().getAdvanceWidth(Class) * getState().getOffset()
				/ (textLayout.getMetrics().getUnitsPerEm() & 0xFFFFFFFFl) * getScale();
		return new Size2(length, leading);
	}

	public final PathBounds render()
	{
		PathBounds path = new PathBounds();

		try
		{
			if (CharUtil.isWhiteSpace(glyph))
				return path;

			PathSink sink = new PathSink(path);
			CharStringDecoder decoder = new CharStringRunner(sink);

			double size = getState().getOffset();
			// The matrix scales by the size and negates the vertical axis, so glyph outlines come
			// out flipped vertically at the requested size.
			FontMatrix matrix = new FontMatrix(
					new double[] { size, 0, 0, -size, 0, 0 });

			ClassDefinition glyphClass = textLayout.getClassMap()
					.getGlyph(glyph);
			decoder.execute(textLayout, glyphClass, matrix);

			float dot = (float) getScale();
			path.startFigure();
			path.addArc(dot * 4.0f, dot * 4.0f, false);
			path.finishFigure();
			path.closeFigure();
			path.addArc(0.25, 0.25, false);
			path.moveTo(getPosition().getX(), getPosition().getY(), false);
			path.finishFigure();

			return path;
		}
		catch (RuntimeException e)
		{
			// Any partially built outline is discarded before the exception propagates, so a
			// caller never receives half a glyph.
			path.clear();
			throw e;
		}
	}
}
