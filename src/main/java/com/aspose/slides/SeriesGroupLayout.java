/*
 * Lays out a chart's plot by grouping its series. The constructor splits the series into
 * primary-axis and secondary-axis buckets keyed by folded chart type, then builds one child layout
 * per bucket through createGroup. layoutSeriesGroups and layoutGroupItems arrange and offset those
 * groups inside an area that may be shrunk for pie labels. updateLayout pushes the first group's
 * bounds to the plot area, and computeAxisBounds merges value ranges from the groups that share an
 * axis.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.IGenericEnumerable;
import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.ObjectHelper;

import java.util.Iterator;

class SeriesGroupLayout extends LayoutElement
{
	/**
	 * Groups are kept in creation order with primary-axis groups first, and each one is also
	 * registered with addChild.
	 */
	private final List<LayoutElement> groups;
	private final AxisLayoutSettings context;
	/**
	 * Supplies the series, the chart type and the plot area; updateLayout writes into its
	 * plotAreaLayout.
	 */
	private final ChartLayoutContext chart;

	public SeriesGroupLayout(ChartLayoutContext chart, AxisLayoutSettings context)
	{
		this.chart = chart;
		this.context = context;
		this.groups = new List<LayoutElement>();

		// The same series sequence is scanned twice so that every primary group comes before any
		// secondary group.
		List<KeyValuePair<Integer, List<SeriesItem>>> primaryLined = SeriesGroupLayout.splitSeriesByAxis(chart.getSeriesItems(), true);
		List<KeyValuePair<Integer, List<SeriesItem>>> secondaryLined = SeriesGroupLayout.splitSeriesByAxis(chart.getSeriesItems(), false);

		addSeriesGroups(primaryLined);
		addSeriesGroups(secondaryLined);
	}

	@Override
	public int getZOrder()
	{
		return 0;
	}

	@Override
	protected void layoutSeriesGroups(LayoutArea layoutContext)
	{
		// All groups get the same area, which is shrunk and centered only when the plot area's
		// location is auto-calculated.
		PlotLayoutArea absLayout = calculateAutoLayout((PlotLayoutArea)layoutContext);

		Iterator<LayoutElement> iterator = groups.iterator();
		try
		{
			while (iterator.hasNext())
			{
				LayoutElement group = iterator.next();
				group.arrange(absLayout);
			}
		}
		finally
		{
			if (TypeChecks.isAssignable(iterator, IDisposable.class))
			{
				((IDisposable)iterator).dispose();
			}
		}
	}

	@Override
	protected void layoutGroupItems(LayoutArea layoutContext)
	{
		PlotLayoutArea absLayout = (PlotLayoutArea)layoutContext;
		PlotLayoutArea layout = calculateAutoLayout(absLayout);

		Iterator<LayoutElement> iterator = groups.iterator();
		try
		{
			while (iterator.hasNext())
			{
				LayoutElement group = iterator.next();
				// The offset is the shift of the computed area from the given one; for example,
				// origins (10,10) and (30,20) give offsets 20 and 10.
				group.setOffsetX(layout.getOffsetX() - absLayout.getOffsetX());
				group.setOffsetY(layout.getOffsetY() - absLayout.getOffsetY());
				group.performLayout();
			}
		}
		finally
		{
			if (TypeChecks.isAssignable(iterator, IDisposable.class))
			{
				((IDisposable)iterator).dispose();
			}
		}

		// getChildren includes the groups added in the constructor, so those groups run
		// performLayout once above and again here.
		for (LayoutElement grp : getChildren())
		{
			grp.performLayout();
		}
	}

	@Override
	protected void updateLayout()
	{
		// Only the first group's bounds are used, and a first group sized 0x0 leaves everything
		// unchanged.
		if (groups.size() > 0)
		{
			LayoutElement group = groups.get_Item(0);
			if (group.getWidth() == 0 && group.getHeight() == 0)
			{
				return;
			}

			// The branch follows the whole chart's type, not the group's. Pie and doughnut charts
			// pass the bounds to GradientFill, first prepare and then apply, while other charts
			// store them in plotAreaLayout and call update.
			if (ChartTypeCharacterizer.isChartTypePie(chart.getChart().getType()) || ChartTypeCharacterizer.isChartTypeDoughnut(chart.getChart().getType()))
			{
				FloatRectangle area = new FloatRectangle(group.getX(), group.getY(), group.getWidth(), group.getHeight());
				ChartPlotArea plotArea = (ChartPlotArea)chart.getChart().getPlotArea();
				GradientFill.preparePlotArea(ArgbColor.Transparent.toArgb(), ArgbColor.Transparent.toArgb(), chart, area.toBounds(), (LineFormat) plotArea.getFormat().getLine(), (FillFormat) plotArea.getFormat().getFill(), plotArea.getFormat().getEffect());
				GradientFill.applyPlotArea(ArgbColor.Transparent.toArgb(), ArgbColor.Transparent.toArgb(), chart, area.toBounds(), (LineFormat) plotArea.getFormat().getLine(), (FillFormat) plotArea.getFormat().getFill(), plotArea.getFormat().getEffect());
			}
			else
			{
				chart.plotAreaLayout.bounds = new FloatRectangle(group.getX(), group.getY(), group.getWidth(), group.getHeight());
				chart.plotAreaLayout.update();
			}
		}
	}

	private void addSeriesGroups(List<KeyValuePair<Integer, List<SeriesItem>>> groups)
	{
		Iterator<KeyValuePair<Integer, List<SeriesItem>>> iterator = groups.iterator();
		try
		{
			while (iterator.hasNext())
			{
				KeyValuePair<Integer, List<SeriesItem>> group = iterator.next();
				// Each bucket list is non-empty, because a list is created only when its first
				// series arrives.
				LayoutElement prevGroup = createGroup(group.getKey(), group.getValue().toArray(new SeriesItem[0]));
				// Keys that createGroup has no case for come back as null and are neither stored
				// nor added as children.
				if (prevGroup != null)
				{
					this.groups.addItem(prevGroup);
					addChild(prevGroup);
				}
			}
		}
		finally
		{
			if (TypeChecks.isAssignable(iterator, IDisposable.class))
			{
				((IDisposable)iterator).dispose();
			}
		}
	}

	/**
	 * Keeps only the series on the requested axis side and buckets them by folded type. The result
	 * lists buckets in the order each type first appears.
	 */
	private static List<KeyValuePair<Integer, List<SeriesItem>>> splitSeriesByAxis(IGenericEnumerable<SeriesItem> sourceSeries, boolean primaryLined)
	{
		Dictionary<Integer, List<SeriesItem>> groups = new Dictionary<Integer, List<SeriesItem>>();
		List<KeyValuePair<Integer, List<SeriesItem>>> result = new List<KeyValuePair<Integer, List<SeriesItem>>>();
		Iterator<SeriesItem> iterator = sourceSeries.iterator();
		try
		{
			while (iterator.hasNext())
			{
				SeriesItem series = iterator.next();
				// The XOR is true when primaryLined and the second-axis flag differ. So primary
				// requests keep series with the flag off, and secondary requests keep series with
				// it on.
				if (!(primaryLined ^ series.getSeries().getPlotOnSecondAxis()))
				{
					continue;
				}
				int groupType = SeriesGroupLayout.mapChartTypeToGroup(series.getSeries().getType());

				List<SeriesItem> seriesInGroup;
				if (groups.containsKey(groupType))
				{
					seriesInGroup = groups.get_Item(groupType);
				}
				else
				{
					seriesInGroup = new List<SeriesItem>();
					groups.addItem(Integer.valueOf(groupType), seriesInGroup);
					// The same list object goes into both the dictionary and the result, so series
					// added later also appear in the result.
					result.addItem(new KeyValuePair<Integer, List<SeriesItem>>(Integer.valueOf(groupType), seriesInGroup));
				}
				seriesInGroup.addItem(series);
			}
		}
		finally
		{
			if (TypeChecks.isAssignable(iterator, IDisposable.class))
			{
				((IDisposable)iterator).dispose();
			}
		}

		return result;
	}

	// Folds related chart types into a shared group type.
	private static int mapChartTypeToGroup(int type)
	{
		// For example, series of types 19 and 22 share one bucket keyed 19. Unlisted types map to
		// themselves.
		switch (type)
		{
			case 22:
				return 19;
			case 23:
				return 20;
			case 24:
				return 21;
			case 29:
				return 26;
			case 67:
				return 66;
			default:
				return type;
		}
	}

	private LayoutElement createGroup(int type, SeriesItem[] items)
	{
		AxisLayout primaryCategoryAxis;
		AxisLayout secondaryCategoryAxis;
		// Items share one axis flag and one folded type, so items[0] alone decides radar handling
		// and the axis side.
		boolean isRadarChart = ChartTypeCharacterizer.isChartTypeRadar(items[0].getSeries().getType());

		if (items[0].getSeries().getPlotOnSecondAxis()) // secondary grouping
		{
			// Despite its name, secondaryCategoryAxis receives the value axis. It is passed first
			// to the group constructors.
			primaryCategoryAxis = getLayoutSettings().getSecondaryCategoryAxis();
			secondaryCategoryAxis = getLayoutSettings().getSecondaryValueAxis();

			// Secondary series fall back to the primary category axis when the secondary one is
			// missing or hidden and a primary one exists.
			if (getLayoutSettings().getSecondaryCategoryAxis() == null || !getLayoutSettings().getSecondaryCategoryAxis().getAxisModel().getAxis().isVisible())
			{
				if (getLayoutSettings().getPrimaryCategoryAxis() != null)
				{
					primaryCategoryAxis = getLayoutSettings().getPrimaryCategoryAxis();
				}
			}

			// A missing secondary value axis is replaced by the primary one. A hidden one is
			// replaced only when the primary exists and both have the same runtime class.
			if (getLayoutSettings().getSecondaryValueAxis() == null)
			{
				secondaryCategoryAxis = getLayoutSettings().getPrimaryValueAxis();
			}
			else
			{
				if (getLayoutSettings().getPrimaryValueAxis() != null && !getLayoutSettings().getSecondaryValueAxis().getAxisModel().getAxis().isVisible() && (ObjectHelper.getType(getLayoutSettings().getSecondaryValueAxis()) == ObjectHelper.getType(getLayoutSettings().getPrimaryValueAxis())))
				{
					secondaryCategoryAxis = getLayoutSettings().getPrimaryValueAxis();
				}
			}

			// Radar charts override every earlier axis choice.
			if (isRadarChart)
			{
				primaryCategoryAxis = getLayoutSettings().getRadarCategoryAxis();
				secondaryCategoryAxis = getLayoutSettings().getSecondaryRadarValueAxis();
			}
		}
		else // primary grouping
		{
			primaryCategoryAxis = getLayoutSettings().getPrimaryCategoryAxis();
			secondaryCategoryAxis = getLayoutSettings().getPrimaryValueAxis();
			// Primary series switch to the secondary category axis only when it exists and is
			// visible.
			if (getLayoutSettings().getPrimaryCategoryAxis() == null || !getLayoutSettings().getPrimaryCategoryAxis().getAxisModel().getAxis().isVisible())
			{
				if (getLayoutSettings().getSecondaryCategoryAxis() != null && getLayoutSettings().getSecondaryCategoryAxis().getAxisModel().getAxis().isVisible())
				{
					primaryCategoryAxis = getLayoutSettings().getSecondaryCategoryAxis();
				}
			}
			// Primary series switch to the secondary value axis whenever it exists, even if it is
			// hidden.
			if (getLayoutSettings().getPrimaryValueAxis() == null || !getLayoutSettings().getPrimaryValueAxis().getAxisModel().getAxis().isVisible())
			{
				if (getLayoutSettings().getSecondaryValueAxis() != null)
				{
					secondaryCategoryAxis = getLayoutSettings().getSecondaryValueAxis();
				}
			}

			if (isRadarChart)
			{
				primaryCategoryAxis = getLayoutSettings().getRadarCategoryAxis();
				secondaryCategoryAxis = getLayoutSettings().getRadarValueAxis();
			}
		}

		// Without visible value and secondary category axes, primary series fall back to the primary value axis.
		if (!isRadarChart && (getLayoutSettings().getPrimaryValueAxis() == null || !getLayoutSettings().getPrimaryValueAxis().getAxisModel().getAxis().isVisible()) && (getLayoutSettings().getSecondaryCategoryAxis() == null || !getLayoutSettings().getSecondaryCategoryAxis().getAxisModel().getAxis().isVisible()) && !items[0].getSeries().getPlotOnSecondAxis())
		{
			// This undoes the switch to the secondary value axis made above, even when the primary
			// value axis is null.
			secondaryCategoryAxis = getLayoutSettings().getPrimaryValueAxis();
		}

		// Pie-style layouts receive only the first series. FunnelGroupLayout gets the value axis
		// but not the category axis.
		switch (type)
		{
			case 0:
			case 1:
			case 2:
				return new ClusterGroupLayout(items, secondaryCategoryAxis, primaryCategoryAxis);
			case 19:
			case 20:
			case 21:
			case 22:
			case 23:
			case 24:
				return new LineGroupLayout(items, secondaryCategoryAxis, primaryCategoryAxis);
			case 26:
			case 29:
				return new PieGroupLayout(items[0]);
			case 28:
				return new PieChartElement(items[0]);
			case 31:
				return new BarOfPieGroupLayout(items[0]);
			case 32:
			case 34:
			case 35:
				return new BarGroupLayout(items, secondaryCategoryAxis, primaryCategoryAxis);
			case 47:
			case 48:
			case 49:
				return new AreaGroupLayout(items, secondaryCategoryAxis, primaryCategoryAxis);
			case 53:
			case 54:
			case 55:
			case 56:
			case 57:
				return new ScatterGroupLayout(items, secondaryCategoryAxis, primaryCategoryAxis);
			case 58:
			case 59:
			case 60:
			case 61:
				return new StockGroupLayout(items, secondaryCategoryAxis, primaryCategoryAxis);
			case 66:
			case 67:
				return new DoughnutGroup(items);
			case 68:
			case 69:
				return new BubbleGroupLayout(items, secondaryCategoryAxis, primaryCategoryAxis);
			case 70:
			case 71:
			case 72:
				return new RadarGroupLayout(items, secondaryCategoryAxis, primaryCategoryAxis);
			case 74:
				return new TreemapGroupLayout(items[0]);
			case 75:
				return new SunburstGroupLayout(items[0]);
			case 76:
				return new HistogramGroupLayout(items, secondaryCategoryAxis, primaryCategoryAxis);
			case 77:
				return new ParetoGroupLayout(items, secondaryCategoryAxis, primaryCategoryAxis);
			case 78:
				return new BoxGroupLayout(items, secondaryCategoryAxis, primaryCategoryAxis);
			case 79:
				return new WaterfallGroupLayout(items, secondaryCategoryAxis, primaryCategoryAxis);
			case 80:
				return new FunnelGroupLayout(items[0], secondaryCategoryAxis);
		}

		// A null result is skipped by addSeriesGroups.
		return null;
	}

	private PlotLayoutArea calculateAutoLayout(PlotLayoutArea layout)
	{
		// Each series may reduce the width and height. The smallest width and the smallest height,
		// possibly taken from different series, are then centered in the area.
		if (((ChartPlotArea)chart.getChart().getPlotArea()).isLocationAutocalculated())
		{
			float x = layout.getWidth();
			float y = layout.getHeight();

			Iterator<SeriesItem> iterator = chart.getSeriesItems().iterator();
			try
			{
				while (iterator.hasNext())
				{
					PlotLayoutArea correctedLayout = adjustForSeries(iterator.next().getSeries(), layout);

					x = MathHelper.min(x, correctedLayout.getWidth());
					y = MathHelper.min(y, correctedLayout.getHeight());
				}
			}
			finally
			{
				if (TypeChecks.isAssignable(iterator, IDisposable.class))
				{
					((IDisposable)iterator).dispose();
				}
			}

			return layout.centerAt(x, y);
		}
		else
		{
			return layout;
		}
	}

	private PlotLayoutArea adjustForSeries(ChartSeries series, PlotLayoutArea layout)
	{
		// Series that are neither pie nor doughnut leave the layout unchanged.
		if (ChartTypeCharacterizer.isChartTypePie(series.getType()) || ChartTypeCharacterizer.isChartTypeDoughnut(series.getType()))
		{
			return shrinkPieSeries(series, layout);
		}
		else
		{
			return layout;
		}
	}

	/**
	 Shrinks the layout of a pie or doughnut series when its data labels are shown.
	 */
	private PlotLayoutArea shrinkPieSeries(ChartSeries series, PlotLayoutArea layout)
	{

		float x = layout.getWidth();
		float y = layout.getHeight();

		boolean areLabelsVisible = false;
		IDataLabelCollection labels = series.getLabels();
		if (labels.isVisible())
		{
			// Types 66 and 67 count as labelled whenever labels are visible. Other types count
			// only for positions 6, 1 or -1.
			if ((series.getType() == 66) || (series.getType() == 67))
			{
				areLabelsVisible = true;
			}
			else
			{
				int labelsPosition = labels.getDefaultDataLabelFormat().getPosition();
				switch (labelsPosition)
				{
					case 6:
					case 1:
					case -1:
						areLabelsVisible = true;
						break;
					default:
						break;
				}
			}
		}

		if (areLabelsVisible)
		{
			// Removes 6.4% from each side, so a width of 500 becomes 500 - 64 = 436.
			float shrinkFactor = (float)0.064F;
			x = x - 2 * x * shrinkFactor;
			y = y - 2 * y * shrinkFactor;
		}

		// Neither size drops below 4, even after shrinking.
		final float MIN_DIMENSION = 4;
		if (x < MIN_DIMENSION)
		{
			x = MIN_DIMENSION;
		}
		if (y < MIN_DIMENSION)
		{
			y = MIN_DIMENSION;
		}

		layout = layout.centerAt(x, y);

		// Types 28 and 31 keep the rectangular layout.
		if ((series.getType() != 28) && (series.getType() != 31))
		{
			// centerInSquare is applied to every type except 28 and 31.
			return layout.centerInSquare();
		}

		return layout;
	}


	final AxisLayoutSettings getLayoutSettings()
	{
		return context;
	}

	/**
	 * Matching uses reference identity on the main or cross axis, and groups that are not
	 * AxisGroupLayout are ignored.
	 */
	private List<AxisGroupLayout> getAxisItems(AxisLayout axis)
	{
		List<AxisGroupLayout> l = new List<AxisGroupLayout>();
		Iterator<LayoutElement> iterator = groups.iterator();
		try
		{
			while (iterator.hasNext())
			{
				LayoutElement item = iterator.next();
				if (TypeChecks.isInstance(item, AxisGroupLayout.class))
				{
					AxisGroupLayout gr = (AxisGroupLayout)item;
					if (gr.mainAxis == axis || gr.crossAxis == axis)
					{
						l.addItem(gr);
					}
				}
			}
		}
		finally
		{
			if (TypeChecks.isAssignable(iterator, IDisposable.class))
			{
				((IDisposable)iterator).dispose();
			}
		}
		return l;
	}

	/**
	 * Results come back through one-element arrays. No matching group gives 0 and 0. Otherwise the
	 * first group's range seeds the result and later ranges widen it, so [0,10] and [-5,8] give
	 * [-5,10].
	 */
	final void computeAxisBounds(AxisLayout axis, double[] min, double[] max)
	{
		List<AxisGroupLayout> l = getAxisItems(axis);
		if (l.size() == 0)
		{
			min[0] = 0;
			max[0] = 0;
			return;
		}

		if (l.get_Item(0).mainAxis == axis)
		{
			l.get_Item(0).getMainAxisRange(min, max);
		}
		else
		{
			l.get_Item(0).getCrossAxisRange(min, max);
		}

		if (l.size() > 1)
		{
			double mn = 0;
			double mx = 0;
			for (int i = 1; i < l.size(); i++)
			{
				// Each getter receives the previous group's values in its arrays, and whatever it
				// leaves there is merged.
				double[] mnRef = { mn };
				double[] mxRef = { mx };
				if (l.get_Item(i).mainAxis == axis)
				{
					l.get_Item(i).getMainAxisRange(mnRef, mxRef);
				}
				else
				{
					l.get_Item(i).getCrossAxisRange(mnRef, mxRef);
				}
				mn = mnRef[0];
				mx = mxRef[0];

				if (mn < min[0])
				{
					min[0] = mn;
				}

				if (mx > max[0])
				{
					max[0] = mx;
				}
			}
		}
	}

	@Override
	protected void applyPlotAreaBounds()
	{
		// The plot area stores a position relative to the parent; for example, this element at x
		// 120 inside a parent at x 20 gives LayoutX 100.
		TypeChecks.castAs(chart.getChart().getPlotArea(), ChartPlotArea.class).setLayoutX(getX() - getParent().getX());
		TypeChecks.castAs(chart.getChart().getPlotArea(), ChartPlotArea.class).setLayoutY(getY() - getParent().getY());
		TypeChecks.castAs(chart.getChart().getPlotArea(), ChartPlotArea.class).setLayoutWidth(getWidth());
		TypeChecks.castAs(chart.getChart().getPlotArea(), ChartPlotArea.class).setLayoutHeight(getHeight());
	}
}
