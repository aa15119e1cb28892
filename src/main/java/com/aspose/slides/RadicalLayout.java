/*
 * Lays out and draws a math radical. The constructor builds child layouts for the base and, unless
 * hidden, a smaller degree. layout() asks the glyph factory for a radical sign sized to the base
 * and places both children around it. draw() paints that sign and then lets the parent draw the
 * children. Both boxes and offset are set in layout, so layout must run before draw.
 */
package com.aspose.slides;

class RadicalLayout extends MathElementBox
{
	/**
	 * Snapshot of the context before its level is raised; layout uses its font size to scale every
	 * gap.
	 */
	private final LayoutContext2 origin = new LayoutContext2();
	private final MathElementBox baseLayout;
	private MathElementBox degreeLayout;
	private GlyphRun<LayoutRect> boxes;
	private PointF2 offset = new PointF2();

	public RadicalLayout(MathRadical radical, MathContext mathContext, LayoutContext2 context)
	{
		super(radical, mathContext);

		// The snapshot is taken first because the next line changes the caller's context object
		// itself.
		context.copyTo(origin);

		context.level++;
		baseLayout = createLayout(radical.getBase(), context.copy());

		if (radical.getHideDegree() == false)
		{
			ScaleLevel degreeScaleLevel = getMathContext().getScaleLevel(context.fontSize);

			LayoutContext2 degreeContext = context.copy();
			degreeContext.level++;
			// The degree is one level deeper than the base, and its font is scaled from the base
			// size by the script scale for that step.
			degreeContext.fontSize = context.fontSize * ScriptLayout.getScriptScale(context.level, degreeContext.level, degreeScaleLevel);

			degreeLayout = createLayout(radical.getDegree(), degreeContext.copy());
		}
	}

	public final MathRadical getRadical()
	{
		return (MathRadical)element;
	}

	@Override
	public void draw(MathRenderContext context)
	{
		com.aspose.slides.internal.fs.GraphicsContext graphics = context.graphics;

		com.aspose.slides.ms.System.IDisposable graphicsState = new GraphicsState(graphics);
		try
		{
			// The GeometryPath state is saved first and restored in finally, so this transform
			// does not reach the children drawn by super.draw.
			graphics.setScale(offset.x, offset.y);
			boxes.draw(graphics, context.brush);
		}
		finally
		{
			if (graphicsState != null)
				graphicsState.dispose();
		}

		super.draw(context.copy());
	}

	@Override
	protected LineStyleState layout(PointF2 point)
	{
		float baseline;
		PointF2 radPt, degreeShiftPt;
		LineStyleState radLine, baseLine;

		// Converts design units to the font size, so a 24 font size gives 0.25 and the 4-unit gap
		// becomes 1.
		float scale = origin.fontSize / 96f;

		baseLine = baseLayout.getBox().copy();
		Bounds baseBounds = baseLine.bounds.copy();

		// calculate radical box
		baseline = (float)(baseBounds.getHeight());
		boxes = getMathContext().getGlyphFactory().createRadical(origin.fontSize, baseline, baseLine.advance);

		// calculate radical symbol, degree and line
		radPt = new PointF2();
		radLine = new LineStyleState();

		LayoutRect glyphRect = boxes.getRect().copy();
		float verticalGap = 4.0f * scale;
		// The base sits centered in the band from glyphRect.width plus the gap down to
		// glyphRect.top. For example, width 10, gap 1, top 30 and base height 15 give a 19-tall
		// band, a shift of 2 and an actual top of 13.
		float baseTop = glyphRect.width + verticalGap;
		float baseBottom = glyphRect.top;
		float baseAvailableHeight = baseBottom - baseTop;
		float baseCenterShift = (baseAvailableHeight - baseBounds.getHeight()) / 2;
		float baseActualTop = baseTop + baseCenterShift;

		radPt = new PointF2(glyphRect.left - baseLine.advance, baseActualTop);

		// initial baseline position
		PointF2.EMPTY.copyTo(offset);

		// line position
		float lineTop = baseActualTop + baseBounds.ascent;
		// The line reaches at least the bottom of the glyph, even when the base is shorter.
		float lineBottom = com.aspose.slides.ms.System.MathUtils.max(glyphRect.top, baseActualTop + baseBounds.getHeight());
		radLine = new LineStyleState();
		radLine.bounds = new Bounds(lineTop, lineBottom - lineTop);
		radLine.advance = radPt.x + baseLine.advance;

		// the degree is hidden, no need to shift baseline
		if (getRadical().getHideDegree())
		{
			// With no degree, only the base moves and offset stays zero, so the sign is drawn
			// unshifted.
			baseLayout.moveBy(radPt.x, radPt.y);
			return radLine;
		}

		// calculate the degree position
		baseLine = degreeLayout.getBox().copy();
		// The degree ends 26 scaled units from the left and sits above 0.4 of the glyph's top.
		degreeShiftPt = new PointF2(26f * scale - baseLine.advance, 0.4f * boxes.getRect().top - baseLine.bounds.getHeight());

		baseline = 0;

		float[] ref_baseline = new float[1];
		ref_baseline[0] = 0;
		// Bounds.combine returns the merged bounds and writes the baseline shift into the
		// one-element array.
		Bounds degreeRect = Bounds.combine(radLine.bounds.copy(), baseLine.bounds.getHeight(), degreeShiftPt.y, ref_baseline).copy();
		baseline = (float)ref_baseline[0];

		// shift to right and down
		float shiftX = degreeShiftPt.x < 0 ? -degreeShiftPt.x : 0.0f;
		// A degree that would start left of zero pushes everything right by that amount, plus a
		// 7-unit margin. For example, scale 0.25 and degree advance 10 give x = 6.5 - 10 = -3.5,
		// so shiftX = 3.5 + 1.75 = 5.25.
		shiftX += 7.0f * scale;

		// shift non-empty box
		degreeLayout.moveBy(degreeShiftPt.x + shiftX, degreeShiftPt.y + baseline);

		// shift radical
		baseLayout.moveBy(radPt.x + shiftX, radPt.y + baseline);

		// adjust baseline offset
		offset.y += baseline;
		// draw uses this accumulated shift so the sign stays aligned with the moved children.
		offset.x += shiftX;

		LineStyleState box = new LineStyleState();

		degreeRect.copyTo(box.bounds);
		// The overall width grows by the same right shift applied to every child.
		box.advance = radLine.advance + shiftX;

		return box;
	}
}
