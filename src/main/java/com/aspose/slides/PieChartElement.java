/*
 * Lays out a pie with a stacked point group beside it, plus series lines joining them when the
 * series asks for them and the group is not empty. applyLayout and arrange both split the same
 * bounds through splitBounds, so the pie and group rectangles match between sizing and
 * positioning. arrange stores each child's offset relative to the whole bounds and commits it. It
 * then runs the series lines from the first sector's end points to the group's top and bottom.
 */
package com.aspose.slides;

import com.aspose.slides.internal.fs.PointF2;

class PieChartElement extends PieChartLayoutBase
{
	private final PieChartLayout pieLayout;
	private final ChartPointGroup pieGroup;
	private SeriesLinesLayout seriesLines;

    public PieChartElement(ChartSeries2 group)
	{
		super(group);

		int type = group.getData().getType();

		this.pieLayout =
			new PieChartLayout
				(
					this.getValues(), group.getData().getExplosion(), getExplosionData()
				);

		// The first sector, when there is one, is set exploded regardless of the explosion values
		// passed above.
		if (this.pieLayout.getSectors().length > 0)
		{
			this.pieLayout.getSectors()[0].setExploded(true);
		}

		this.pieGroup = new ChartPointGroup(this.getDataPoints());
		// The group is distributed again over the sweep angle after its constructor distributed it
		// over the value total.
		this.pieGroup.distribute(this.getSweepAngle());
		if (group.getData().hasSeriesLines() && !this.pieGroup.isEmpty())
		{
			this.seriesLines = new SeriesLinesLayout(group);
			this.addChild(this.seriesLines);
		}

		this.addChild(this.pieLayout);
		this.addChild(this.pieGroup);
	}

	@Override
	protected void applyLayout(LayoutContext layoutContext)
	{
		PivotPoint bounds = (PivotPoint)layoutContext;

		PivotPoint pieBounds;
		PivotPoint groupBounds;
		PivotPoint tempVar = null;
		PivotPoint tempVar2 = null;
		PivotPoint[] tempVar3 = {tempVar};
		PivotPoint[] tempVar4 = {tempVar2};
		// splitBounds returns both rectangles through one-element arrays.
		this.splitBounds(bounds, tempVar3, tempVar4);
		pieBounds = tempVar3[0];
		groupBounds = tempVar4[0];

		this.pieLayout.setBounds(pieBounds);
		this.pieGroup.setBounds(groupBounds);
		if (this.seriesLines != null)
		{
			// Series lines get the whole bounds, since they cross from the pie to the group.
			this.seriesLines.setBounds(bounds);
		}
	}

	@Override
	protected void arrange(LayoutContext layoutContext)
	{
		PivotPoint bounds = (PivotPoint)layoutContext;

		PivotPoint pieBounds;
		PivotPoint groupBounds;
		PivotPoint tempVar = null;
		PivotPoint tempVar2 = null;
		PivotPoint[] tempVar3 = {tempVar};
		PivotPoint[] tempVar4 = {tempVar2};
		this.splitBounds(bounds, tempVar3, tempVar4);
		pieBounds = tempVar3[0];
		groupBounds = tempVar4[0];
		this.pieLayout.setOffsetX(pieBounds.getOffsetX() - bounds.getOffsetX());
		this.pieLayout.setOffsetY(pieBounds.getOffsetY() - bounds.getOffsetY());
		this.pieLayout.commit();
		this.pieGroup.setOffsetX(groupBounds.getOffsetX() - bounds.getOffsetX());
		this.pieGroup.setOffsetY(groupBounds.getOffsetY() - bounds.getOffsetY());
		this.pieGroup.commit();

		if (this.seriesLines != null && !this.pieGroup.isEmpty())
		{
			PointF2 tempVar5 = new PointF2();
			PointF2 tempVar6 = new PointF2();
			PointF2[] tempVar7 = {tempVar5};
			PointF2[] tempVar8 = {tempVar6};
			// The sector's end points come back through one-element arrays and are copied into the
			// locals.
			this.getSectorEndPoints(this.pieLayout.getSectors()[0], tempVar7, tempVar8);
			tempVar7[0].copyTo(tempVar5);
			tempVar8[0].copyTo(tempVar6);
			PointF2 groupTop = new PointF2(this.pieGroup.getStartX(), this.pieGroup.getStartY());
			// The group's bottom is its start y plus twice its width, its height along the stacking
			// axis.
			PointF2 groupBottom = new PointF2(this.pieGroup.getStartX(), this.pieGroup.getStartY() + 2 * this.pieGroup.getWidth());
			this.seriesLines.setPoints(tempVar5.copy(), tempVar6.copy(), groupTop.copy(), groupBottom.copy());
			this.seriesLines.commit();
		}
	}

	private void splitBounds(PivotPoint bounds, PivotPoint[] pie, PivotPoint[] groups)
	{
		// Widths are in pie units: pie 1, gap = gap width / 400, group = low 16 bits of second pie
		// size / 200; gap width 100 and size 100 give 1.75 units, so a bound 350 wide makes the
		// unit 200.
		float ratio0 = 1.0F, base_ = this.getSeries().getData().getGapWidth() / 400F, ratio2 = (this.getSeries().getData().getSecondPieSize() & 65535) / 200F;
		float unit = bounds.getWidth() / (ratio0 + base_ + ratio2);
		float pieSize = ratio0 * unit, groupWidth = ratio2 * unit, groupHeight = 2 * groupWidth;
		float h = bounds.getHeight();
		// A bound shorter than the taller of pie and group shrinks the unit so that part fits
		// exactly; at height 150 the unit above becomes 150, the pie 150 and the group 75 by 150.
		if (h < com.aspose.slides.ms.System.Math.max(pieSize, groupHeight))
		{
			unit *= h / com.aspose.slides.ms.System.Math.max(pieSize, groupHeight);
			pieSize = ratio0 * unit;
			groupWidth = ratio2 * unit;
			groupHeight = 2 * groupWidth;
		}

		float gap = base_ * unit;
		// Pie, gap and group are centered horizontally as one row, and each is centered vertically
		// on its own.
		float left = bounds.getOffsetX() + (bounds.getWidth() - pieSize - gap - groupWidth) / 2;
		pie[0] = new PivotPoint(pieSize, pieSize, left, bounds.getOffsetY() + (bounds.getHeight() - pieSize) / 2);
		groups[0] = new PivotPoint(groupWidth, groupHeight, left + pie[0].getWidth() + gap, bounds.getOffsetY() + (bounds.getHeight() - groupHeight) / 2);
	}
}
