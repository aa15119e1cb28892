/*
 * Lays out and draws a math accent: a glyph for the accent character placed above the element's
 * base box. measure must run before render, because measure creates the glyph run and the
 * horizontal offset that render uses.
 */
package com.aspose.slides;

import com.aspose.slides.ms.System.IDisposable;

final class MathAccentLayout extends MathElementBox
{
	private final LayoutContext2 context = new LayoutContext2();
	private GlyphRun<GlyphInfo> layoutResult;
	private float offset;

	public MathAccentLayout(MathAccent aElement, MathContext aCtx, LayoutContext2 aLayoutContext)
	{
		super(aElement, aCtx);

		// The style that measure passes for the glyph comes from this private context, not from
		// the caller's object.
		aLayoutContext.copyTo(context);
		addChild(aElement.getBase(), aLayoutContext.createChildContext());
	}

	public final MathAccent getAccent()
	{
		return (MathAccent)element;
	}

	@Override
	public void render(MathRenderContext ctx)
	{
		com.aspose.slides.internal.fs.GraphicsContext g = ctx.graphics;
		{
			IDisposable state = new GraphicsState(g);
			try
			{
				g.translate(offset, 0);
				layoutResult.draw(g, ctx.brush);
			}
			finally
			{
				if (state != null)
				{
					state.dispose();
				}
			}
		}
		super.render(ctx.derive());
	}

	@Override
	protected LineStyleState measure(LayoutSize aSize)
	{

		MathElementBox b = children.get_Item(0);

		LineStyleState extNestedBox = b.getBox().copy();
		layoutResult = getContext().getFontProvider().createGlyphRun(
			getAccent().getCharacter(), context.style, extNestedBox.width);
		GlyphInfo glyphInfo = layoutResult.getMetrics().getGlyph();

		// The width is the wider of base and glyph. With a base 10 wide and a glyph 6 wide, the
		// width is 10 and the offset is 2.
		float width = com.aspose.slides.ms.System.MathHelper.max(extNestedBox.width, glyphInfo.width);
		// center the accent glyph over the base
		offset = (width - glyphInfo.width) / 2;

		float baseHeight = glyphInfo.height;
		// The base is moved down by the glyph's height and the baseline moves with it, so the
		// accent sits above the base.
		b.setPosition(0, baseHeight);

		LineStyleState result = extNestedBox.copy();
		result.baseline.position += baseHeight;
		result.width = width;
		return result;
	}
}
