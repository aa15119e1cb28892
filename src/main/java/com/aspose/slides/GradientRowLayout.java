/*
 * Maintains a fixed row of BarsLayoutWriter cells, all created and attached as children in the
 * constructor. Layout applies the context's bounds and scale to this element before each cell lays
 * out its bars, and rendering renders every child. createGradient joins successive cell positions
 * with line segments and passes a clone of that path to the host's fill renderer.
 */
package com.aspose.slides;

import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.drawing.PointF;
import com.aspose.slides.internal.drawing6.Geometry;

class GradientRowLayout extends ChartElement2
{
	private BarsLayoutWriter[] cells;
	private ChartSeries2 host;

	GradientRowLayout(int cellCount, ChartSeries2 host)
	{
		this.host = host;

		cells = new BarsLayoutWriter[cellCount];
		for (int i = 0; i < cells.length; i++)
		{
			cells[i] = new BarsLayoutWriter();
			attachCell(cells[i]);
		}
	}

	@Override
	protected void layoutChildren(LayoutContext bounds)
	{
		applyBounds(bounds.getBounds());
		applyScale(bounds.getScale());

		for (BarsLayoutWriter cell : getCells())
		{
			cell.layoutBars(bounds);
		}
	}

	@Override
	protected void renderChildren(LayoutContext bounds)
	{
		for (ChartElement2 child : getChildren())
		{
			child.render();
		}
	}

	final BarsLayoutWriter[] getCells()
	{
		return cells;
	}

	@Override
	protected void createGradient()
	{
		ArgbColor c = ChartStylePalette.darkenColor(host.getParent().getFormat().getColor(), 0.25).getColor();
		ArgbColor.fromArgb(255, c.getColor()).blendInto(c);
		ArrowheadBuilder pen = new ArrowheadBuilder(c.getColor(), 0.1F);
		pen.setCapStyle((byte)2);
		Geometry path = new Geometry();
		try
		{
			// Each segment runs from cell i-1 to cell i, so three cells give two segments and
			// fewer than two cells leave the path empty.
			for (int i = 1; i < cells.length; i++)
			{
				path.addLine(new PointF(cells[i - 1].getX(), cells[i - 1].getY()),
						new PointF(cells[i].getX(), cells[i].getY()));
			}

			Geometry path_cloned = (Geometry)path.deepClone();
			host.getFillSettings().getRenderer().drawArrowLine(path_cloned, pen,
					new FillRenderer(ArgbColor.DEFAULT.getColor()));
		}
		finally
		{
			// The path is disposed in the finally block, so it is released even when drawing
			// throws.
			if (path != null) path.dispose();
		}
	}
}
