/*
 * Lays out and draws the label of one chart data point as a chart element with a single text
 * provider child. measure places the label in the given bounds, arrange shifts its text, and
 * applyLabelLayout draws a gray box with a thin black border from the element's margins.
 */
package com.aspose.slides;

import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.od.TypeChecks;

class DataPointLabelElement extends ChartElement2 {
	private ChartDataPointLevel level;
	private ChartRenderContext layoutContext;
	private DataLabelTextProvider labelText;

	DataPointLabelElement(ChartDataPointLevel level, ChartRenderContext layoutContext) {
		this.level = level;
		this.layoutContext = layoutContext;
		labelText = new DataLabelTextProvider(this.level, layoutContext);
		addChild(labelText);
	}

	@Override
	protected void measure(LayoutContext context) {
		setOffset(context.getBounds());
		setMinimumHeight(15.0F);
		labelText.layout(context);
	}

	@Override
	protected void arrange(LayoutContext context) {
		// Each call adds another 3 to the current offset, so the shift grows if arrange runs more
		// than once.
		labelText.setTextOffset(labelText.getTextOffset() + 3.0F);
		labelText.refresh();
	}

	@Override
	protected void postLayout(LayoutContext context) {
	}

	@Override
	protected void applyLabelLayout() {
		// Nothing is drawn unless the owning series' parent label layout value is 0.
		if (level.getDataPoint().getOwner().getSeries().getParentLabelLayout() != 0)
			return;
		layoutContext.getGraphics().drawBorder(
				new IntRectangle(TypeChecks.roundTo(Float.valueOf(getMarginLeft()), 13),
						TypeChecks.roundTo(Float.valueOf(getMarginTop()), 13),
						TypeChecks.roundTo(Float.valueOf(getMarginRight()), 13),
						TypeChecks.roundTo(Float.valueOf(getMarginBottom()), 13)),
				new ArrowheadBuilder(ArgbColor.getBlack().toColor(), 0.15f),
				new FillRenderer(ArgbColor.fromArgb(255, 166, 166, 166).toColor()));
	}
}
