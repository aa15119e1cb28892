/*
 * Lays out and draws a fraction of type 3 by placing the numerator, a '/' glyph and the
 * denominator side by side. layoutFraction positions the two child renderers and stores the slash
 * glyph run and its offset in fields. render then draws that slash and passes the rest to the base
 * renderer. render therefore depends on layoutFraction having run first, because slash starts out
 * null.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.fs.GraphicsContext;
import com.aspose.slides.internal.fs.TransformedPaint;
import com.aspose.slides.ms.System.IDisposable;

final class MathFractionLayout extends MathBaseRenderer
{
	private final LayoutContext2 fractionInfo = new LayoutContext2();
	private GlyphRun<GlyphInfo> slash;
	private PointF2 position = new PointF2();
	
	MathFractionLayout(MathFraction fraction, MathContext context, LayoutContext2 layout)
	{
		super(fraction, context, layout.copy());
		// Any other fraction type is rejected with ArgumentException before the layout is copied
		// into fractionInfo.
		if (fraction.getFractionType() != 3)
			throw new ArgumentException();
		
		layout.copyTo(fractionInfo);
	}
	
	@Override
	protected LineStyleState layoutFraction(PointF2 point)
	{
		LineStyleState numeratorInfo = numerator.getLayout().copy();
		LineStyleState denominatorInfo = denominator.getLayout().copy();
		
		Bounds numeratorBounds = numeratorInfo.border.copy();
		Bounds denominatorBounds = denominatorInfo.border.copy();
		
		// The slash is centred vertically between the two children: numerator and denominator
		// starts of 2 and 6 give slashY 4.
		float slashY = (numeratorBounds.start + denominatorBounds.start) / 2.0F;
		slash = getFontSource().getGlyphs().getGlyphRun('/', fractionInfo.weight, slashY);
		
		float slashHeight = slash.getInfo().z / 2.0F + metrics.getBaseline();
		Bounds slashBounds = new Bounds(slashHeight, slash.getInfo().z - slashHeight);

		Bounds bounds = Bounds.union(numeratorBounds.copy(), denominatorBounds.copy()).copy();
		Bounds union = Bounds.union(bounds.copy(), slashBounds.copy());
		union.alignTo(bounds);
		
		// The numerator sits at x 0, the slash follows it, and the denominator follows the slash
		// advance. For example, a numerator width of 10 and a slash x of 4 put the denominator at
		// 14, so the total width is 14 plus the denominator width.
		PointF2 denominatorPoint = new PointF2(
				numeratorInfo.width + slash.getInfo().x, 
				bounds.start - denominatorBounds.start);
		float numeratorY = bounds.start - numeratorBounds.start;
		position = new PointF2(
				numeratorInfo.width, 
				bounds.start - slashBounds.start);
		
		numerator.setPosition(new PointF2(0, numeratorY).getPosition());
		denominator.setPosition(denominatorPoint.getPosition());
		
		LineStyleState state = new LineStyleState();
		state.width = denominatorPoint.x + denominatorInfo.width;
		bounds.alignTo(state.border);
		
		return state;
	}
	
	@Override
	public void render(MathRenderContext context)
	{
		GraphicsContext graphics = context.brush;
		// The graphics state is captured before the slash offset is applied and restored in
		// finally, so that offset does not carry into super.render, which draws the children.
		IDisposable disposable = new GraphicsState(graphics);
		try
		{
			graphics.setScale(position.x, position.y);
			TransformedPaint glyphPaint = getFormulaRenderer(context.transform);
			slash.draw(graphics, glyphPaint);
		}
		finally
		{
			if (disposable != null)
			{
				disposable.dispose();
			}
		}
		super.render(context.copy());
	}
}
