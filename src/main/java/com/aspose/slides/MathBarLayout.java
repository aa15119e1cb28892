/*
 * Lays out and draws a horizontal bar above or below a math base element, filling the bar's
 * rectangle before the base is rendered in a child context.
 */
package com.aspose.slides;

import com.aspose.slides.internal.fs.FloatRectangle;

final class MathBarLayout extends MathElementBox
{
	public MathBarLayout(MathBar bar, MathContext context,
		LayoutContext2 layoutContext)
	{
		super(bar, context);
		layoutContext.copyTo(layoutOptions);
		initBase(bar.getBase(), layoutContext.getSettings());
	}

	public final MathBar getBar()
	{
		return (MathBar)bar;
	}

	@Override
	public void render(MathRenderContext mathRenderContext)
	{
		mathRenderContext.graphics.fillRectangle(mathRenderContext.brush,
			bounds.copy());
		super.render(mathRenderContext.getChildContext());
	}

	/**
	 * Thickness and gap scale with dpi/96, so at 192 dpi they are 14 and 32. Position 2 places the
	 * bar below the base and moves the border so its bottom meets the bar's bottom. Any other
	 * position puts the bar at the top and shifts the base down by 46, enlarging the border's
	 * height by the same amount.
	 */
	@Override
	protected LineStyleState layoutContent(LayoutOrigin origin)
	{
		MathElementBox box = children.get_Item(0);
		LineStyleState state = box.getLayoutState().copy();

		float scale = layoutOptions.dpi/96f;
		float width = 7*scale;
		float gap = 16*scale;
		if (getBar().getPosition() == 2)
		{
			float y = state.border.getBottom() + gap;
			bounds = new FloatRectangle(0, y, state.width, width);
			state = state.copy();
			state.border.y = y + width - state.border.height;
		}
		else
		{
			bounds = new FloatRectangle(0, 0, state.width, width);
			gap += width;
			box.shiftBy(0, gap);
			state = state.copy();
			state.border.height += gap;
		}
		return state;
	}

	private final LayoutContext2 layoutOptions = new LayoutContext2();
	private FloatRectangle bounds = new FloatRectangle();
}
