/*
 * Lays out and paints a fraction whose numerator and denominator sit side by side with a slash
 * glyph between them. layout reads the children's measured layouts, computes offsets and a border
 * through FractionGeometry, creates the slash glyph, stores its origin in barOrigin, and places
 * both children. paint draws the slash at that origin and then hands off to the base painter.
 * layout must run before paint, because slashGlyph is null until layout assigns it.
 */
package com.aspose.slides;

import com.aspose.slides.internal.fs.GraphicsContext;
import com.aspose.slides.internal.fs.TransformedPaint;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.MathUtil;

final class MathFractionRenderer extends MathBaseRenderer {
	private final LayoutContext2 layoutContext = new LayoutContext2();
	private GlyphRun<GlyphInfo> slashGlyph;
	private PointF2 barOrigin = new PointF2();

	MathFractionRenderer(MathFraction fraction, MathContext context, LayoutContext2 layoutContext) {
		super(fraction, context, layoutContext.copy());
		// The slash's font size is read later from this field's fontSize.
		layoutContext.copyTo(this.layoutContext);
	}

	@Override
	protected LineStyleState layout(PointF2 position) {
		LineStyleState numState = numerator.getLayout().copy();
		LineStyleState denState = denominator.getLayout().copy();

		Bounds numBounds = numState.border.getBounds();
		Bounds denBounds = denState.border.getBounds();

		LayoutParams layoutParams = new LayoutParams();
		layoutParams.leftGap = metrics.getGap();
		// bottomExt, numeratorGap and both minimums are zero. offset.x therefore reduces to the
		// larger of leftGap + numerator.bottom and 0, and offset.y to the larger of denominatorGap
		// + denominator.top - leftGap and 0.
		layoutParams.numeratorGap = 0;
		layoutParams.denominatorGap = metrics.getMinGap();
		layoutParams.topMinimum = 0;
		layoutParams.bottomMinimum = 0;

		Offset offset = FractionGeometry.computeOffsets(numBounds.getBounds(), denBounds.getBounds(), 0, layoutParams.copy()).copy();
		Bounds border = FractionGeometry
				.computeCorners(numBounds.getBounds(), denBounds.getBounds(), 0, layoutParams.copy(), offset.copy()).getBounds();

		float spacing = border.left - numBounds.left - offset.x;
		// Example: numerator and denominator left values of 10 and 20 give a slash height of 0.7 ×
		// 30 = 21.
		float slashHeight = 0.7F * (numBounds.left + denBounds.left);
		slashGlyph = getContext().getGlyphFactory().createSlash('/', layoutContext.fontSize, slashHeight);
		float width = metrics.getWidth();
		float barHeight = metrics.getHeight() / 2;
		float baseline = numBounds.getHeight() - barHeight;
		// The slash is centred horizontally in the gap after the numerator
		barOrigin = new PointF2(numState.width + (width - slashGlyph.getInfo().advance) / 2, baseline);

		// The denominator starts after the numerator's width plus the slot width from
		// metrics.getWidth(), which is the slot the slash is centred in.
		float x = numState.width + width;
		float y = border.left - denBounds.left + offset.y;

		numerator.setPosition(0, spacing);
		denominator.setPosition(x, y);

		LineStyleState state = new LineStyleState();
		// The reported width covers whichever extends further: the numerator alone, or the
		// denominator's right end.
		state.width = MathUtil.max(numState.width, x + denState.width);
		border.copyTo(state.border);
		return state;
	}

	@Override
	public void paint(MathRenderContext context) {
		GraphicsContext g = context.graphics;

		// Disposing the saved state restores the graphics after the slash is drawn
		IDisposable state = new GraphicsState(g);
		try {
			g.setScale(barOrigin.x, barOrigin.y);
			TransformedPaint brush = getTransformedPaint(context.transform);
			slashGlyph.draw(g, brush);
		} finally {
			state.dispose();
		}
		// The base paint runs after the saved state is disposed, so the scale set for the slash
		// does not reach the children.
		super.paint(context.copy());
	}
}
