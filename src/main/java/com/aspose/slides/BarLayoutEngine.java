/*
 * Builds the 3D geometry and label anchors for bar series. For each category slot and each series,
 * a data point's value becomes a position along the category direction and a signed length along
 * the value direction. applyShapeGeometry then adds box or cylinder faces to the DataPoint, and a
 * label anchor is recorded. The clustered, stacked and percent-stacked entry points each hand off
 * to a date-axis variant when the category axis type is 1; those variants place categories by
 * counting base-unit steps from the axis minimum. Stacked variants first collect BarSegment
 * records per category, ordered by insertSegmentSorted, then build faces in that order. Anchors
 * from every category go to placeLabels only after all bars exist.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.drawing6.Geometry;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.fs.SizeF2;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.MathHelper;

import java.util.Iterator;

/**
 * Has no state of its own: every method is static and reads series, axes, plot area and rotation
 * from the ChartRenderContext passed in.
 */
class BarLayoutEngine
{
	/**
	 * Each category gets a slot of plotWidth / len, and the series fill consecutive columnWidth
	 * strips inside it after a half-gap offset. For example, plot width 300 and len 3 give
	 * categoryWidth 100. With columnWidth 20 and gap width 150, r is 30, so series 2 of category 1
	 * starts at bottom - (100 + 15 + 40) = bottom - 155. width is passed on as the bar's start
	 * coordinate, and start is subtracted from each scaled value.
	 */
	static void renderClusteredBars(float width, double start, int len, ChartRenderContext context)
	{
		List<ChartSeries2> list = context.getSeriesList();
		int seriesCount = list.size();
		List<ChartSeries2> list2;

		ChartAxis categoryAxis = context.getCategoryAxis();
		ChartAxis valueAxis = context.getValueAxis();
		// category axis type 1: date axis
		if (context.getCategoryAxis().getScaling().getCategoryAxisType() == 1)
		{
			// The date path works out its own category count from the axis range, so len is not
			// used here.
			renderDateClusteredBars(width, start, context);
		}
		else
		{
			List<PointPosition> labelPositions = new List<PointPosition>();
			// The loop below does nothing when len is 0, so this division is never used on that
			// input.
			float categoryWidth = (context.getPlotArea().getWidth() / len);

			// The real series count is passed so the slot is shared among the clustered strips;
			// the stacked paths pass 1 because their segments share a single strip.
			float columnWidth = context.getPlotArea().calculateBarWidth(true, len, seriesCount);

			float shapeWidth = context.getPlotArea().getDepth();

			float directedPos, directedLength;

			// r is the gap as a share of one column: the gap width is a percentage taken from the
			// first chart series' group. With columnWidth 20 and gap 150, r = 20 * 150 / 100 = 30,
			// and r / 2 = 15 comes before the first strip.
			float r = columnWidth * TypeChecks.toFloat(context.getChart().getChartData().getSeries().get_Item(0).getParentSeriesGroup().getGapWidth(), 8) / 100;

			// col counts slots in drawing order. When the category axis is reversed, the point
			// read is mirrored below while col still picks the slot.
			for (int col = 0; col < len; col++)
			{
				// list2 is a fresh copy of list, so reverse() leaves the context's series list
				// untouched and every category starts from the same order.
				list2 = new List<ChartSeries2>();
				for (int k = 0; k < list.size(); k++)
				{
					list2.addItem(list.get_Item(k));
				}
				// Reversing the series inside each slot goes with mirroring the point index below,
				// so a reversed category axis flips both the order of the categories and the order
				// of the strips.
				if (categoryAxis.getScaling().isPlotOrderReversed())
				{
					list2.reverse();
				}
				for (int i = 0; i < list2.size(); i++)
				{
					ChartSeries2 cs = list2.get_Item(i);
					int seriesIndex = cs.getIndex();
					// The strip offset uses i, the position in list2, not the series' own index.
					// After reversal the last series takes the first strip. Skipped points further
					// down still use up their strip because i advances anyway.
					directedPos = (float)(context.getPlotArea().getBottom() - (categoryWidth * col + r / 2 + i * columnWidth));
					int index = col;
					if (categoryAxis.getScaling().isPlotOrderReversed())
					{
						// Example: with len 4, slot 0 reads point 3 and slot 3 reads point 0.
						index = len - 1 - index;
					}
					// A missing or empty point draws nothing and records no label, but its strip
					// stays blank rather than closing up.
					DataPoint dp = cs.getPoints().get_Item(index);
					if (dp == null)
					{
						continue;
					}
					if (dp.isEmpty())
					{
						continue;
					}
					// The length is the scaled value measured from start as a share of the
					// value-axis range, times the plot height. Example: scaled value 40, start 0,
					// axis 0..100 and height 200 give 80.
					directedLength = (float)(valueAxis.scaleValue(dp.getValue()) - start) / (float)(valueAxis.getMaximum() - valueAxis.getMinimum()) * context.getPlotArea().getHeight();
					if (valueAxis.getScaling().isPlotOrderReversed())
					{
						// On a reversed value axis the same length grows in the opposite
						// direction. The builders and label code use the sign to choose corners.
						directedLength = -directedLength;
					}
					// NaN is passed for calculatedValueHelper because clustered bars have no stack
					// offset. applyShapeGeometry reads it only inside branches taken when the
					// series' chart type is stacked or percent stacked.
					applyShapeGeometry(dp, directedPos, columnWidth, shapeWidth, width, directedLength, Double.NaN, context);
					// The anchor is cloned into PointPosition so each recorded label owns its own
					// point object.
					PointF2 shapePoint = computeLabelBounds(context, directedPos, columnWidth, shapeWidth, width, directedLength).clone();
					labelPositions.addItem(new PointPosition(seriesIndex, index, shapePoint.clone()));
				}
			}

			// Labels are placed after every bar in every category has its faces.
			placeLabels(labelPositions, context);
		}
	}

	/**
	 * len here is the number of base-unit steps from the axis minimum to the maximum, plus one. If
	 * countSteps returns 4, there are 5 slots of plotWidth / 5. Only categories listed by
	 * getCategoryIndexes are drawn, each in the slot given by its step count from the minimum, so
	 * dates with no data leave empty slots.
	 */
	private static void renderDateClusteredBars(float width, double start, ChartRenderContext context)
	{
		List<ChartSeries2> list = context.getSeriesList();
		PlotArea plotArea = context.getPlotArea();
		int seriesCount = list.size();
		ChartAxis categoryAxis = context.getCategoryAxis();
		ChartAxis valueAxis = context.getValueAxis();
		List<PointPosition> l = new List<PointPosition>();

		int end = TypeChecks.toInt(categoryAxis.getMaximum(), 14);
		int start2 = TypeChecks.toInt(categoryAxis.getMinimum(), 14);
		int baseTs = categoryAxis.getScaling().getBaseUnitScale();
		// The +1 counts both ends of the range, so a range whose minimum equals its maximum still
		// gets one slot.
		int len = AxisLabelMeasurer.countSteps(baseTs, end, start2, false) + 1;
		float categoryWidth = (plotArea.getWidth() / len);
		List<ChartSeries2> list2;

		float columnWidth = plotArea.calculateBarWidth(true, len, seriesCount);

		float shapeWidth = plotArea.getDepth();

		float directedPos, directedLength;

		float r = columnWidth * TypeChecks.toFloat(context.getChart().getChartData().getSeries().get_Item(0).getParentSeriesGroup().getGapWidth(), 8) / 100;

		// Category indexes for this series group. Their count, catn, drives the loop and the
		// mirroring of the point index, while len only sets slot width.
		List<Integer> indices = CategoryIndexes.getCategoryIndexes(context.getGroupIndex(), false);
		int cat, catn = indices.size();

		for (int col = 0; col < catn; col++)
		{
			// cat is the slot number. The category index is converted to the axis scale and
			// counted in base-unit steps from the axis minimum: a category 2 steps after the
			// minimum lands in slot 2.
			cat = AxisLabelMeasurer.countSteps(baseTs, AxisLabelMeasurer.toScaledIndex(baseTs, indices.get_Item(col), false), TypeChecks.toInt(categoryAxis.getMinimum(), 14), false);
			directedPos = (float)(categoryWidth * cat + r / 2);
			// This starts one columnWidth too far on purpose: the inner loop subtracts columnWidth
			// before each series, so series 0 lands at bottom - (categoryWidth * cat + r / 2), the
			// same as the non-date path.
			directedPos = (float)(plotArea.getBottom() - directedPos + columnWidth);
			// No copy or reversal here: series order stays as in the context, and only the point
			// index is mirrored for a reversed category axis.
			list2 = list;

			for (int i = 0; i < list2.size(); i++)
			{
				ChartSeries2 cs = list2.get_Item(i);
				int seriesIndex = cs.getIndex();
				// The step comes before the null and empty checks, so a skipped point still uses
				// up its strip.
				directedPos = (float)(directedPos - columnWidth);
				int index = col;
				if (categoryAxis.getScaling().isPlotOrderReversed())
				{
					// Mirrors with catn, the number of listed categories, not with the slot count
					// len.
					index = catn - 1 - index;
				}

				DataPoint dp = cs.getPoints().get_Item(index);
				if (dp == null)
				{
					continue;
				}
				if (dp.isEmpty())
				{
					continue;
				}
				directedLength = (float)(valueAxis.scaleValue(dp.getValue()) - start) / (float)(valueAxis.getMaximum() - valueAxis.getMinimum()) * context.getPlotArea().getHeight();

				if (valueAxis.getScaling().isPlotOrderReversed())
				{
					directedLength = -directedLength;
				}
				applyShapeGeometry(dp, directedPos, columnWidth, shapeWidth, width, directedLength, Double.NaN, context);
				PointF2 shapePoint = computeLabelBounds(context, directedPos, columnWidth, shapeWidth, width, directedLength).clone();
				l.addItem(new PointPosition(seriesIndex, index, shapePoint.clone()));
			}
		}

		placeLabels(l, context);
	}

	/**
	 * Every series in a category shares one strip at the same position. The segments stack along
	 * the value direction from y_axis, the coordinate of value zero. Segments are buffered and
	 * sorted by their far end before faces are built, and the anchors go to placeLabels at the
	 * end.
	 */
	static void renderStackedBars(double start, int len, ChartRenderContext context)
	{
		List<ChartSeries2> list = context.getSeriesList();
		List<ChartSeries2> list2;

		ChartAxis categoryAxis = context.getCategoryAxis();
		ChartAxis valueAxis = context.getValueAxis();
		float l0 = (float) 0.0;

		// y_axis finds where value zero falls. Example: left 50, height 200 and an axis of
		// -50..100 (range 150). Not reversed: 50 + 200 - (100 / 150) * 200 = 116.7, which matches
		// 50 + (50 / 150) * 200. Reversed: 50 + |100 / 150| * 200 = 183.3.
		float y_axis = (context.getPlotArea().getLeft());
		if (valueAxis.getScaling().isPlotOrderReversed())
		{
			y_axis += ((float) (MathHelper.abs(valueAxis.getMaximum() / (float) (valueAxis.getMaximum() - valueAxis.getMinimum()))) * context.getPlotArea()
				.getHeight());
		}
		else
		{
			y_axis = y_axis + context.getPlotArea().getHeight() - (float) valueAxis.getMaximum() / (float) (valueAxis.getMaximum() - valueAxis.getMinimum()) * context
				.getPlotArea().getHeight();
		}
		// category axis type 1: date axis
		if (context.getCategoryAxis().getScaling().getCategoryAxisType() == 1)
		{
			// The zero coordinate is passed as the date variant's first argument, which it uses as
			// its baseline.
			renderDateStackedBars(y_axis, start, context);
		}
		else
		{
			List<PointPosition> l = new List<PointPosition>();
			float categoryWidth = (context.getPlotArea().getWidth() / len);

			// Series count 1 makes one strip per category, since the stacked segments overlap in
			// position.
			float columnWidth = context.getPlotArea().calculateBarWidth(true, len, 1);

			float shapeWidth = context.getPlotArea().getDepth();

			float directedPos, directedLength;

			float r = columnWidth * TypeChecks.toFloat(context.getChart().getChartData().getSeries().get_Item(0).getParentSeriesGroup().getGapWidth(), 8) / 100;

			for (int col = 0; col < len; col++)
			{
				List<BarSegment> sl = new List<BarSegment>();
				list2 = list;

				for (int i = 0; i < list2.size(); i++)
				{
					ChartSeries2 cs = list2.get_Item(i);
					int si = cs.getIndex();
					// The position depends only on the category, so every segment of a stack
					// shares it.
					directedPos = (float)(context.getPlotArea().getBottom() - (categoryWidth * col + r / 2));
					int index = col;
					if (categoryAxis.getScaling().isPlotOrderReversed())
					{
						index = len - 1 - index;
					}
					DataPoint dp = cs.getPoints().get_Item(index);
					int i_ = i;
					if (dp == null)
					{
						continue;
					}
					if (dp.isEmpty())
					{
						continue;
					}
					double currentValue = dp.getValue(), tmpValue, preValue;

					double[] tmpValueRef = new double[] { currentValue };
					double[] preValueRef = new double[] { 0.0 };
					// The helper gets the point value, the series list, the position i and the
					// axis limits. tmpValue comes back as the segment's value and preValue as the
					// value whose scaled form, stackEnd, is the segment's far end measured from
					// y_axis. A false return skips the point.
					boolean updated = ChartScaleHelper.clampStepToLimits(tmpValueRef, preValueRef, list2, i_, index, valueAxis.getMaximum(), valueAxis.getMinimum());
					tmpValue = tmpValueRef[0];
					preValue = preValueRef[0];
					if (!updated)
					{
						continue;
					}
					else
					{
						// Example: tmpValue 30, axis range 150 and height 200 give length 40.
						// preValue 70 gives stackEnd 93.3, so barTop = 116.7 + (93.3 - 40) = 170
						// and the segment ends at 210 = y_axis + stackEnd.
						directedLength = (float) tmpValue / (float)(valueAxis.getMaximum() - valueAxis.getMinimum()) * context.getPlotArea().getHeight();

						float stackEnd = (float) preValue / (float)(valueAxis.getMaximum() - valueAxis.getMinimum()) * context.getPlotArea().getHeight();
						float barTop;
						if (valueAxis.getScaling().isPlotOrderReversed())
						{
							// Mirrored around y_axis: the start sits on the other side and the
							// negated length still ends at y_axis - stackEnd.
							barTop = y_axis - (stackEnd - directedLength);
							directedLength = -directedLength;
						}
						else
						{
							barTop = y_axis + (stackEnd - directedLength);
							// Only this non-date, non-reversed path clips. If the start falls
							// before the plot's left edge, the overshoot is cut from the length:
							// barTop 40, left 50 and length 30 become barTop 50 and length 20.
							if (barTop < context.getPlotArea().getLeft())
							{
								directedLength -= (context.getPlotArea().getLeft() - barTop);
								barTop = context.getPlotArea().getLeft();
							}
						}
						// tmpValue decides the order of segments whose ends tie. preValue is
						// stored as the segment value and later becomes calculatedValueHelper for
						// the stacked shape scaling.
						insertSegmentSorted(tmpValue, new BarSegment(dp, directedPos, barTop, directedLength, preValue), sl, valueAxis);
						// Stacked anchors use the segment's middle (computeLabelCenter), while
						// clustered bars use computeLabelBounds at the bar end.
						PointF2 shapePoint = computeLabelCenter(context, directedPos, columnWidth, shapeWidth, barTop, directedLength).clone();
						l.addItem(new PointPosition(si, index, shapePoint.clone()));
					}
				}
				// Faces are added in ascending order of each segment's end coordinate, as
				// insertSegmentSorted keeps them. Each segment's own DataPoint receives its faces.
				for (int id = 0; id < sl.size(); id++)
				{
					BarSegment seg = sl.get_Item(id);
					applyShapeGeometry(seg.getPoint(), seg.getLeft(), columnWidth, shapeWidth, seg.getTop(), seg.getHeight(), seg.getValue(), context);
				}
				sl.clear();
			}
			placeLabels(l, context);
		}
	}

	/**
	 * width is the zero coordinate that the stacked entry point worked out. Unlike the non-date
	 * stacked path there is no clipping at the plot's left edge, and series order is not reversed.
	 * start is not read.
	 */
	private static void renderDateStackedBars(float width, double start, ChartRenderContext context)
	{
		List<ChartSeries2> list = context.getSeriesList();
		ChartAxis categoryAxis = context.getCategoryAxis();
		ChartAxis valueAxis = context.getValueAxis();
		List<PointPosition> l = new List<PointPosition>();
		List<ChartSeries2> list2;

		int end = TypeChecks.toInt(categoryAxis.getMaximum(), 14);
		int start2 = TypeChecks.toInt(categoryAxis.getMinimum(), 14);
		int baseTs = categoryAxis.getScaling().getBaseUnitScale();
		int len = AxisLabelMeasurer.countSteps(baseTs, end, start2, false) + 1;
		float categoryWidth = (context.getPlotArea().getWidth() / len);

		float columnWidth = context.getPlotArea().calculateBarWidth(true, len, 1);

		float shapeWidth = (float) context.getPlotArea().getDepth();

		float directedPos, directedLength;

		float r = columnWidth * TypeChecks.toFloat(context.getChart().getChartData().getSeries().get_Item(0).getParentSeriesGroup().getGapWidth(), 8) / 100;
		List<Integer> indices = CategoryIndexes.getCategoryIndexes(context.getGroupIndex(), false);
		int cat, catn = indices.size();
		for (int col = 0; col < catn; col++)
		{
			List<BarSegment> sl = new List<BarSegment>();

			cat = AxisLabelMeasurer.countSteps(baseTs, AxisLabelMeasurer.toScaledIndex(baseTs, indices.get_Item(col), false), TypeChecks.toInt(categoryAxis.getMinimum(), 14), false);

			directedPos = (float)(categoryWidth * cat + r / 2);
			// One position per category, shared by all its segments. The single strip begins half
			// a gap into slot cat.
			directedPos = (float)(context.getPlotArea().getBottom() - directedPos);
			list2 = list;

			for (int i = 0; i < list2.size(); i++)
			{
				ChartSeries2 cs = list2.get_Item(i);
				int si = cs.getIndex();

				int index = col;

				if (categoryAxis.getScaling().isPlotOrderReversed())
				{
					index = catn - 1 - index;
				}

				DataPoint dp = cs.getPoints().get_Item(index);
				int i_ = i;
				if (dp == null)
				{
					continue;
				}
				if (dp.isEmpty())
				{
					continue;
				}
				double currentValue = (double)dp.getValue(), tmpValue, preValue;

				double[] tmpValueRef = new double[] { currentValue };
				double[] preValueRef = new double[] { 0.0 };
				// As in the non-date path, preValueRef starts at 0 and the helper fills both
				// outputs.
				boolean updated = ChartScaleHelper.clampStepToLimits(tmpValueRef, preValueRef, list2, i_, index, valueAxis.getMaximum(), valueAxis.getMinimum());
				tmpValue = tmpValueRef[0];
				preValue = preValueRef[0];
				if (!updated)
				{
					continue;
				}

				directedLength = (float) tmpValue / (float)(valueAxis.getMaximum() - valueAxis.getMinimum()) * context.getPlotArea().getHeight();

				float stackEnd = (float) preValue / (float)(valueAxis.getMaximum() - valueAxis.getMinimum()) * context.getPlotArea().getHeight();

				float barTop;
				if (valueAxis.getScaling().isPlotOrderReversed())
				{
					barTop = width - (stackEnd - directedLength);
					directedLength = -directedLength;
				}
				else
				{
					// With no clipping here, a segment may start before the plot's left edge.
					barTop = width + (stackEnd - directedLength);
				}
				insertSegmentSorted(tmpValue, new BarSegment(dp, directedPos, barTop, directedLength, preValue), sl, valueAxis);
				PointF2 shapePoint = computeLabelCenter(context, directedPos, columnWidth, shapeWidth, barTop, directedLength).clone();
				l.addItem(new PointPosition(si, index, shapePoint.clone()));
			}
			for (int id = 0; id < sl.size(); id++)
			{
				BarSegment seg = sl.get_Item(id);
				applyShapeGeometry(seg.getPoint(), seg.getLeft(), columnWidth, shapeWidth, seg.getTop(), seg.getHeight(), seg.getValue(), context);
			}
			sl.clear();
		}
		placeLabels(l, context);
	}

	/**
	 * Like the stacked path, except each value becomes a percentage of the category's absolute
	 * total before it is scaled to the value axis. The date variant gets y_axis as its baseline
	 * and initialPos as its second argument.
	 */
	static void renderPercentStackedBars(double initialPos, int len, ChartRenderContext context)
	{
		List<ChartSeries2> list = context.getSeriesList();
		List<ChartSeries2> list2;
		ChartAxis categoryAxis = context.getCategoryAxis();
		ChartAxis valueAxis = context.getValueAxis();
		float l0 = (float) 0.0;

		float y_axis = (context.getPlotArea().getLeft());

		if (valueAxis.getScaling().isPlotOrderReversed())
		{
			y_axis += (float) MathHelper.abs(valueAxis.getMaximum() / (float)(valueAxis.getMaximum() - valueAxis.getMinimum())) * context.getPlotArea().getHeight();
		}
		else
		{
			// Not reversed, zero sits |min| / range of the height past the left edge: for an axis
			// of -50..100 with height 200, that is 50 + 66.7 when left is 50.
			y_axis += (float) MathHelper.abs(valueAxis.getMinimum() / (float)(valueAxis.getMaximum() - valueAxis.getMinimum())) * context.getPlotArea().getHeight();
		}

		// category axis type 1: date axis
		if (context.getCategoryAxis().getScaling().getCategoryAxisType() == 1)
		{
			renderDatePercentStackedBars(y_axis, initialPos, context);
		}
		else
		{
			List<PointPosition> l = new List<PointPosition>();
			float categoryWidth = (context.getPlotArea().getWidth() / len);
			float columnWidth = context.getPlotArea().calculateBarWidth(true, len, 1);
			float shapeWidth = (float) context.getPlotArea().getDepth();
			float directedPos, directedLength;

			float r = columnWidth * TypeChecks.toFloat(context.getChart().getChartData().getSeries().get_Item(0).getParentSeriesGroup().getGapWidth(), 8) / 100;

			for (int col = 0; col < len; col++)
			{
				List<BarSegment> sl = new List<BarSegment>();
				list2 = list;

				for (int i = 0; i < list2.size(); i++)
				{
					ChartSeries2 cs = list2.get_Item(i);
					int si = cs.getIndex();
					directedPos = (float)(context.getPlotArea().getBottom() - (categoryWidth * col + r / 2));
					int index = col;
					if (categoryAxis.getScaling().isPlotOrderReversed())
					{
						index = len - 1 - index;
					}
					DataPoint dp = cs.getPoints().get_Item(index);
					int i_ = i;
					if (dp == null)
					{
						continue;
					}
					if (dp.isEmpty())
					{
						continue;
					}

					// The total is the sum of absolute values over all series at this point index.
					// A zero total skips the point, which keeps the division by sum below from
					// running with 0.
					double sum = ChartScaleHelper.sumAbsoluteValues(list2, index);
					if (sum == 0)
						continue;
					double currentValue = dp.getValue(), tmpValue, preValue;

					double[] tmpValueRef = new double[] { currentValue };
					// Unlike the plain stacked paths, preValueRef starts at the point's own value
					// before applyPercentLimits updates both outputs.
					double[] preValueRef = new double[] { currentValue };
					boolean updated = ChartScaleHelper.applyPercentLimits(tmpValueRef, preValueRef, list2, i_, index, sum, valueAxis);
					tmpValue = tmpValueRef[0];
					preValue = preValueRef[0];
					if (!updated)
					{
						continue;
					}

					// Turns the value into a percentage of the total, then scales it like a plain
					// value. Example: tmpValue 25 and sum 100 give 25. On a 0..100 axis with
					// height 200 the length is 25 / 100 * 200 = 50.
					directedLength = (float) tmpValue * 100f / (float) sum / (float)(valueAxis.getMaximum() - valueAxis.getMinimum()) * context.getPlotArea().getHeight();

					float stackEnd = (float) preValue * 100f / (float) sum / (float)(valueAxis.getMaximum() - valueAxis.getMinimum()) * context.getPlotArea().getHeight();

					float barTop;
					if (valueAxis.getScaling().isPlotOrderReversed())
					{
						barTop = y_axis - (stackEnd - directedLength);
						directedLength = -directedLength;
					}
					else
					{
						barTop = y_axis + (stackEnd - directedLength);
					}
					insertSegmentSorted(tmpValue, new BarSegment(dp, directedPos, barTop, directedLength, preValue), sl, valueAxis);
					PointF2 shapePoint = computeLabelCenter(context, directedPos, columnWidth, shapeWidth, barTop, directedLength).clone();
					l.addItem(new PointPosition(si, index, shapePoint.clone()));
				}
				for (int id = 0; id < sl.size(); id++)
				{
					BarSegment seg = sl.get_Item(id);
					applyShapeGeometry(seg.getPoint(), seg.getLeft(), columnWidth, shapeWidth, seg.getTop(), seg.getHeight(), seg.getValue(), context);
				}
				sl.clear();
			}
			placeLabels(l, context);
		}
	}

	/**
	 * width is the zero coordinate from renderPercentStackedBars. Slots follow date steps as in
	 * the other date variants, with the same percent scaling and no clipping at the left edge.
	 */
	private static void renderDatePercentStackedBars(float width, double start, ChartRenderContext context)
	{
		List<ChartSeries2> list = context.getSeriesList();
		ChartAxis categoryAxis = context.getCategoryAxis();
		ChartAxis valueAxis = context.getValueAxis();
		List<PointPosition> l = new List<PointPosition>();
		List<ChartSeries2> list2;

		int end = TypeChecks.toInt(categoryAxis.getMaximum(), 14);
		int start2 = TypeChecks.toInt(categoryAxis.getMinimum(), 14);
		int baseTs = categoryAxis.getScaling().getBaseUnitScale();
		int len = AxisLabelMeasurer.countSteps(baseTs, end, start2, false) + 1;
		float categoryWidth = (context.getPlotArea().getWidth() / len);

		float columnWidth = context.getPlotArea().calculateBarWidth(true, len, 1);

		float shapeWidth = (float) context.getPlotArea().getDepth();

		float directedPos, directedLength;

		float r = columnWidth * TypeChecks.toFloat(context.getChart().getChartData().getSeries().get_Item(0).getParentSeriesGroup().getGapWidth(), 8) / 100;

		List<Integer> indices = CategoryIndexes.getCategoryIndexes(context.getGroupIndex(), false);
		int cat, catn = indices.size();

		for (int col = 0; col < catn; col++)
		{
			List<BarSegment> sl = new List<BarSegment>();

			cat = AxisLabelMeasurer.countSteps(baseTs, AxisLabelMeasurer.toScaledIndex(baseTs, indices.get_Item(col), false), TypeChecks.toInt(categoryAxis.getMinimum(), 14), false);

			directedPos = (float)(categoryWidth * cat + r / 2);
			directedPos = (float)(context.getPlotArea().getBottom() - directedPos);
			list2 = list;

			for (int i = 0; i < list2.size(); i++)
			{
				ChartSeries2 cs = list2.get_Item(i);
				int si = cs.getIndex();
				int index = col;
				if (categoryAxis.getScaling().isPlotOrderReversed())
				{
					index = catn - 1 - index;
				}
				DataPoint dp = cs.getPoints().get_Item(index);
				int i_ = i;
				if (dp == null)
				{
					continue;
				}
				if (dp.isEmpty())
				{
					continue;
				}

				// Sum over series at the mirrored index. A zero total skips the point before any
				// division.
				double sum = ChartScaleHelper.sumAbsoluteValues(list2, index);
				if (sum == 0)
					continue;
				double currentValue = (double)dp.getValue(), tmpValue, preValue;

				double[] tmpValueRef = new double[] { currentValue };
				double[] preValueRef = new double[] { currentValue };
				boolean updated = ChartScaleHelper.applyPercentLimits(tmpValueRef, preValueRef, list2, i_, index, sum, valueAxis);
				tmpValue = tmpValueRef[0];
				preValue = preValueRef[0];
				if (!updated)
				{
					continue;
				}

				// Same percent scaling as the non-date path: value * 100 / sum, as a share of the
				// axis range, times the height.
				directedLength = (float) tmpValue * 100f / (float) sum / (float)(valueAxis.getMaximum() - valueAxis.getMinimum()) * context.getPlotArea().getHeight();

				float stackEnd = (float) preValue * 100f / (float) sum / (float)(valueAxis.getMaximum() - valueAxis.getMinimum()) * context.getPlotArea().getHeight();

				float barTop;
				if (valueAxis.getScaling().isPlotOrderReversed())
				{
					barTop = width - (stackEnd - directedLength);
					directedLength = -directedLength;
				}
				else
				{
					barTop = width + (stackEnd - directedLength);
				}
				insertSegmentSorted(tmpValue, new BarSegment(dp, directedPos, barTop, directedLength, preValue), sl, valueAxis);
				PointF2 shapePoint = computeLabelCenter(context, directedPos, columnWidth, shapeWidth, barTop, directedLength).clone();
				l.addItem(new PointPosition(si, index, shapePoint.clone()));
			}
			for (int id = 0; id < sl.size(); id++)
			{
				BarSegment seg = sl.get_Item(id);
				applyShapeGeometry(seg.getPoint(), seg.getLeft(), columnWidth, shapeWidth, seg.getTop(), seg.getHeight(), seg.getValue(), context);
			}
			sl.clear();
		}
		placeLabels(l, context);
	}

	/**
	 * Keeps l in ascending order of each segment's far end (top + height). Example: ends [10, 30]
	 * with a new end of 20 insert at position 1; a new end of 40 fails every test until the last
	 * entry and is appended. On an equal end, a non-reversed axis puts a negative value before the
	 * existing entry and anything else after it. A reversed axis puts a positive value before it.
	 */
	private static void insertSegmentSorted(double value, BarSegment segment, List<BarSegment> l, ChartAxis yAxis)
	{
		float top;

		// top here is the far end of the new segment, compared with the far end of each entry.
		top = segment.getTop() + segment.getHeight();
		if (l.size() == 0)
		{
			l.addItem(segment);
			return;
		}
		for (int i = 0; i < l.size(); i++)
		{
			float topi = l.get_Item(i).getTop() + l.get_Item(i).getHeight();
			if (top < topi)
			{
				l.insertItem(i, segment);
				return;
			}
			else if (top == topi)
			{
				// Ties on a reversed axis flip the sign rule, so negative and positive segments
				// keep the opposite relative order.
				if (yAxis.getScaling().isPlotOrderReversed())
				{
					if (value > 0)
					{
						l.insertItem(i, segment);
					}
					else
					{
						l.insertItem(i + 1, segment);
					}
					return;
				}
				else
				{
					if (value < 0)
					{
						l.insertItem(i, segment);
					}
					else
					{
						l.insertItem(i + 1, segment);
					}
					return;
				}
			}
			else if (i == l.size() - 1)
			{
				// Reached only when the new end is greater than every entry's end; if it is at an
				// equal end, the branch above handles it.
				l.addItem(segment);
				return;
			}
			else
			{
				continue;
			}
		}
	}

	/**
	 * Compute shifted label position for a bar-type data point based on bar geometry.
	 *
	 * @param context render context
	 * @param barLeft left edge X of the bar area
	 * @param barWidth width of the bar
	 * @param barDepth 3D depth of the bar
	 * @param barTop top (start) Y of the bar
	 * @param barHeight signed height of the bar (negative for reverse)
	 * @return computed point for label placement
	 */
	private static PointF2 computeLabelBounds(ChartRenderContext context, float barLeft, float barWidth, float barDepth, float barTop, float barHeight)
	{
		PointF2 p1 = new PointF2();

		// end is the bar's far coordinate along the value direction, compared with the plot's axis
		// origin.
		float end = barTop + barHeight;
		float coord = context.getPlotArea().getAxisOrigin();

		// Vertical (end cap) placement
		if (end <= coord)
		{
			// The distance to the axis origin is doubled to form computeRotatedVertex's height
			// argument, the same convention buildBoxFaces uses. Corner 0 or 3 is picked by whether
			// the bar runs toward smaller coordinates.
			float h = 2 * (coord - end);
			int corner = (barTop > end) ? 0 : 3;
			BarChartRenderer2.computeRotatedVertex(context, barLeft, h, barDepth, corner).copyTo(p1);
		}
		else
		{
			// When end lies beyond the axis origin, corners 1 and 2 are used instead, chosen by
			// the same direction test.
			int corner = (barTop > end) ? 1 : 2;
			float h = 2 * (end - coord);
			BarChartRenderer2.computeRotatedVertex(context, barLeft, h, barDepth, corner).copyTo(p1);
		}

		// Horizontal: align to the front-bottom corner
		PointF2 ptH = BarChartRenderer2.computeRotatedVertex(context, barLeft, 1, barDepth, 0).clone();
		// Rotation is in degrees. At 30 degrees, sin gives 0.5, so depth 40 projects to 20. With
		// bar width 20 the label Y is then (20 + 20) / 2 = 20 back from the front-bottom vertex.
		float projectedDepth = barDepth * (float) MathHelper.sin(context.getRotation() * Math.PI / 180d);
		return new PointF2(p1.getX(), ptH.getY() - (barWidth + projectedDepth) / 2);
	}

	private static PointF2 computeLabelCenter(ChartRenderContext context, float barLeft, float barWidth, float barDepth, float barTop, float barHeight)
	{
		// Midpoint of the signed segment: barTop 170 and length 40 give 190. A negative length
		// moves the midpoint the other way.
		float middleY = barTop + barHeight / 2;
		float axisY = context.getPlotArea().getAxisOrigin();

		if (middleY <= axisY)
		{
			// The X argument is shifted back by half the bar width before projection, and the
			// doubled distance to the axis origin is used as height. Corner 0 applies at or before
			// the origin and corner 1 past it.
			return BarChartRenderer2.computeRotatedVertex(context, barLeft - (float) barWidth / 2, 2 * (axisY - middleY), barDepth, 0);
		}
		else
		{
			return (BarChartRenderer2.computeRotatedVertex(context, barLeft - (float) barWidth / 2, 2 * (middleY - axisY), barDepth, 1));
		}
	}

	/**
	 * A stacked segment held until its category's order is settled. left is the strip position,
	 * top the start coordinate, height the signed length, and value the preValue from the stacking
	 * helper.
	 */
	private static class BarSegment
	{
		private DataPoint point;
		private float left;
		private float top;
		private float height;
		/**
		 * Passed to applyShapeGeometry as calculatedValueHelper, where the stacked branches use it
		 * to scale the ends of the shape.
		 */
		private double value;

		public BarSegment(DataPoint point, float left, float top, float height, double value)
		{
			this.point = point;
			this.left = left;
			this.top = top;
			this.height = height;
			this.value = value;
		}

		public final DataPoint getPoint()
		{
			return point;
		}

		public final float getLeft()
		{
			return left;
		}

		public final float getTop()
		{
			return top;
		}

		public final float getHeight()
		{
			return height;
		}

		public final double getValue()
		{
			return value;
		}
	}

	/**
	 * Each PointPosition stores the series index in its column and the point index in its row, in
	 * the order the render loops build them. For each one the label size is measured first, then a
	 * rectangle of that size at the anchor is handed to placeLabel.
	 */
	private static void placeLabels(List<PointPosition> list, ChartRenderContext context)
	{
		List<ChartSeries2> l = context.getSeriesList();
		for (int id = 0; id < list.size(); id++)
		{
			int seriesIndex = list.get_Item(id).getColumn();
			int pointIndex = list.get_Item(id).getRow();
			PointF2 shapePoint = list.get_Item(id).getOffset().clone();
			// The plot height is converted to int before it is passed to computeLabelSize.
			SizeF2 labelSize = DataLabelLayout2.computeLabelSize(l, seriesIndex, pointIndex, TypeChecks.toInt(context.getPlotArea().getHeight(), 13), context, context.getCategoryAxis()).getSize();
			DataLabelLayout2.placeLabel(l, seriesIndex, pointIndex, new FloatRectangle(shapePoint.getX(), shapePoint.getY(), labelSize.getWidth(), labelSize.getHeight()).copy(), context, context.getCategoryAxis());
		}
	}

	/**
	 * Picks the face builder and its two end scales from the series' bar 3D shape code. The
	 * builders apply scaleBack to the start at originPosition and scaleFront to the end at
	 * originPosition + calculatedValue. Codes 0, 4 and 5 build boxes and codes 1, 2 and 3 build
	 * cylinders; any other code adds no faces.
	 */
	private static void applyShapeGeometry(DataPoint point, float left, float width, float depth, float originPosition, float calculatedValue, double calculatedValueHelper, ChartRenderContext context)
	{
		ChartSeries2 cs = point.getSeries();
		double scaleFront = 1.0;
		double scaleBack = 1.0;
		switch (cs.getChartType().getBar3DShape())
		{
			case 0:
				{
					// Code 0 keeps both ends at full size.
					buildBoxFaces(point, context, left, width, depth, originPosition, calculatedValue, (float) scaleFront, (float) scaleBack);
					break;
				}
			case 1:
				{
					double tmpValue1;
					if (!ChartTypeCharacterizer.isStacked(cs.getChartType().getType())
						&& !ChartTypeCharacterizer.isPercentStacked(cs.getChartType().getType()))
					{
						// Outside stacked and percent-stacked types, the end scale is 0, so the
						// end outline shrinks to zero width and depth while the start stays full
						// size.
						tmpValue1 = 0.0;
					}
					else
					{
						double[] plusRef = new double[] { 0.0 };
						double[] minusRef = new double[] { 0.0 };
						BarChartRenderer2.sumPositiveNegative(cs.getSeriesGroup().getSeries(), point.getPointIndex(), plusRef, minusRef);
						double plus = plusRef[0];
						double minus = minusRef[0];

						if (point.getValue() > 0)
						{
							// Both scales are shares of the positive total, measured from where
							// the segment sits. Example: plus 100, helper 60 and value 20 give an
							// end scale of 0.4 and a start scale of (100 - 40) / 100 = 0.6. A zero
							// total keeps both at 1.
							tmpValue1 = (plus == 0 ? 1 : (plus - calculatedValueHelper) / plus);
							// For a non-positive value the negative total is used instead, with
							// the same formulas.
							scaleBack = (plus == 0 ? 1 : (plus - (calculatedValueHelper - point.getValue())) / plus);
						}
						else
						{
							tmpValue1 = (minus == 0 ? 1 : (minus - calculatedValueHelper) / minus);
							scaleBack = (minus == 0 ? 1 : (minus - (calculatedValueHelper - point.getValue())) / minus);
						}
					}
					// The same scaling is used by the box builder under code 4.
					buildCylinderFaces(point, context, left, width, depth, originPosition, calculatedValue, (float)(tmpValue1), (float)(scaleBack));
					break;
				}
			case 2:
				{
					double tmpValue1;
					double tmpValue2;
					if (ChartTypeCharacterizer.isStacked(cs.getChartType().getType()))
					{
						double[] maxValRef = new double[] { 0.0 };
						double[] minValRef = new double[] { 0.0 };
						// Stacked types under code 2 scale against the largest and smallest
						// stacked totals from findMaxMinStacked rather than the sums of positive
						// and negative values.
						BarChartRenderer2.findMaxMinStacked(cs.getSeriesGroup().getSeries(), point.getPointIndex(), maxValRef, minValRef, context);
						double maxVal = maxValRef[0];
						double minVal = minValRef[0];

						if (point.getValue() > 0)
						{
							tmpValue1 = (maxVal == 0 ? 1 : (maxVal - calculatedValueHelper) / maxVal);
							tmpValue2 = (maxVal == 0 ? 1 : (maxVal - (calculatedValueHelper - point.getValue())) / maxVal);
						}
						else
						{
							tmpValue1 = (minVal == 0 ? 1 : (minVal - calculatedValueHelper) / minVal);
							tmpValue2 = (minVal == 0 ? 1 : (minVal - (calculatedValueHelper - point.getValue())) / minVal);
						}
					}
					else if (ChartTypeCharacterizer.isPercentStacked(cs.getChartType().getType()))
					{
						double[] plusRef = new double[] { 0.0 };
						double[] minusRef = new double[] { 0.0 };
						BarChartRenderer2.sumPositiveNegative(cs.getSeriesGroup().getSeries(), point.getPointIndex(), plusRef, minusRef);
						double plus = plusRef[0];
						double minus = minusRef[0];

						if (point.getValue() > 0)
						{
							tmpValue1 = (plus == 0 ? 1 : (plus - calculatedValueHelper) / plus);
							tmpValue2 = (plus == 0 ? 1 : (plus - (calculatedValueHelper - point.getValue())) / plus);
						}
						else
						{
							tmpValue1 = (minus == 0 ? 1 : (minus - calculatedValueHelper) / minus);
							tmpValue2 = (minus == 0 ? 1 : (minus - (calculatedValueHelper - point.getValue())) / minus);
						}
					}
					else
					{
						// Outside stacked types the end scale comes from computeValueRatio, passed
						// through float, and the start stays at 1.
						tmpValue1 = (float) BarChartRenderer2.computeValueRatio(point, context);
						tmpValue2 = 1;
					}
					buildCylinderFaces(point, context, left, width, depth, originPosition, calculatedValue, (float)(tmpValue1), (float)(tmpValue2));
					break;
				}
			case 3:
				{
					// Code 3 is a cylinder with both ends at full size.
					buildCylinderFaces(point, context, left, width, depth, originPosition, calculatedValue, (float) scaleFront, (float) scaleBack);
					break;
				}
			case 4:
				{
					double tmpValue1;
					if (!ChartTypeCharacterizer.isStacked(cs.getChartType().getType())
						&& !ChartTypeCharacterizer.isPercentStacked(cs.getChartType().getType()))
					{
						tmpValue1 = 0.0;
					}
					else
					{
						// Same positive and negative total scaling as code 1, fed to the box
						// builder.
						double[] plusRef = new double[] { 0.0 };
						double[] minusRef = new double[] { 0.0 };
						BarChartRenderer2.sumPositiveNegative(cs.getSeriesGroup().getSeries(), point.getPointIndex(), plusRef, minusRef);
						double plus = plusRef[0];
						double minus = minusRef[0];

						if (point.getValue() > 0)
						{
							tmpValue1 = (plus == 0 ? 1 : (plus - calculatedValueHelper) / plus);
							scaleBack = (plus == 0 ? 1 : (plus - (calculatedValueHelper - point.getValue())) / plus);
						}
						else
						{
							tmpValue1 = (minus == 0 ? 1 : (minus - calculatedValueHelper) / minus);
							scaleBack = (minus == 0 ? 1 : (minus - (calculatedValueHelper - point.getValue())) / minus);
						}
					}
					// For non-stacked types this box's end collapses to a line, since its end
					// scale is 0.
					buildBoxFaces(point, context, left, width, depth, originPosition, calculatedValue, (float)(tmpValue1), (float)(scaleBack));
					break;
				}
			case 5:
				{
					double tmpValue1;
					double tmpValue2;
					// Same three-way choice as code 2, fed to the box builder instead of the
					// cylinder builder.
					if (ChartTypeCharacterizer.isStacked(cs.getChartType().getType()))
					{
						double[] maxValRef = new double[] { 0.0 };
						double[] minValRef = new double[] { 0.0 };
						BarChartRenderer2.findMaxMinStacked(cs.getSeriesGroup().getSeries(), point.getPointIndex(), maxValRef, minValRef, context);
						double maxVal = maxValRef[0];
						double minVal = minValRef[0];

						if (point.getValue() > 0)
						{
							tmpValue1 = (maxVal == 0 ? 1 : (maxVal - calculatedValueHelper) / maxVal);
							tmpValue2 = (maxVal == 0 ? 1 : (maxVal - (calculatedValueHelper - point.getValue())) / maxVal);
						}
						else
						{
							tmpValue1 = (minVal == 0 ? 1 : (minVal - calculatedValueHelper) / minVal);
							tmpValue2 = (minVal == 0 ? 1 : (minVal - (calculatedValueHelper - point.getValue())) / minVal);
						}
					}
					else if (ChartTypeCharacterizer.isPercentStacked(cs.getChartType().getType()))
					{
						double[] plusRef = new double[] { 0.0 };
						double[] minusRef = new double[] { 0.0 };
						BarChartRenderer2.sumPositiveNegative(cs.getSeriesGroup().getSeries(), point.getPointIndex(), plusRef, minusRef);
						double plus = plusRef[0];
						double minus = minusRef[0];

						if (point.getValue() > 0)
						{
							tmpValue1 = (plus == 0 ? 1 : (plus - calculatedValueHelper) / plus);
							tmpValue2 = (plus == 0 ? 1 : (plus - (calculatedValueHelper - point.getValue())) / plus);
						}
						else
						{
							tmpValue1 = (minus == 0 ? 1 : (minus - calculatedValueHelper) / minus);
							tmpValue2 = (minus == 0 ? 1 : (minus - (calculatedValueHelper - point.getValue())) / minus);
						}
					}
					else
					{
						tmpValue1 = (float) BarChartRenderer2.computeValueRatio(point, context);
						tmpValue2 = 1;
					}
					buildBoxFaces(point, context, left, width, depth, originPosition, calculatedValue, (float)(tmpValue1), (float)(tmpValue2));
					break;
				}
			// Unknown shape codes leave the point without faces.
			default:
				break;
		}
	}

	/**
	 * Computes eight projected vertices in two passes. Pass 0, at startCoord with scaleBack, fills
	 * indexes 0, 3, 4 and 7; pass 1, at startCoord + length with scaleFront, fills 1, 2, 5 and 6.
	 * Indexes 4 to 7 copy 0 to 3 moved back by the scaled width along Y. Faces are then added
	 * according to the sign of length.
	 */
	private static void buildBoxFaces(DataPoint point, ChartRenderContext context, float left, float width, float depth, float startCoord, float length, float scaleFront, float scaleBack)
	{
		PointF2[] tempVert = (PointF2[]) ArrayHolder.unwrap(ArrayHolder.createInstance(TypeChecks.typeOf(PointF2.class), 8));

		// inc is the coordinate of the current pass, compared with the axis origin to choose
		// corners and the doubled height, as in computeLabelBounds.
		float coord = context.getPlotArea().getAxisOrigin(), inc = startCoord;
		int start = 3;
		PointF2.EMPTY.clone();
		// Pass 0 uses scaleBack for both the depth and the width of the start face.
		float scaleFront_ = depth * scaleBack;
		float sizeFront_ = width * scaleBack;
		// Keeps the scaled face centred on the strip: width 20 and scale 0.6 move origin back by
		// 20 * 0.4 / 2 = 4.
		float origin = left - width * (1f - scaleBack) / 2f;

		// first pass builds the base vertices, second pass the end vertices
		for (int inhidx = 0; inhidx < 2; inhidx++)
		{
			// At or before the axis origin, corners 0 and 3 are used; past it, corners 1 and 2. In
			// both branches the second vertex of each pair goes to index inhidx + start, which is
			// 3 in pass 0 and 2 in pass 1.
			if (inc <= coord)
			{
				float height = 2f * (coord - inc);
				BarChartRenderer2.computeRotatedVertex(context, origin, height, scaleFront_, 0).copyTo(tempVert[inhidx]);
				// The matching vertex on the other side of the bar shares X and is offset in Y by
				// the scaled width.
				tempVert[inhidx + 4].setX(tempVert[inhidx].getX());
				tempVert[inhidx + 4].setY(tempVert[inhidx].getY() - sizeFront_);
				BarChartRenderer2.computeRotatedVertex(context, origin, height, scaleFront_, 3).copyTo(tempVert[inhidx + start]);
				tempVert[inhidx + start + 4].setX(tempVert[inhidx + start].getX());
				tempVert[inhidx + start + 4].setY(tempVert[inhidx + start].getY() - sizeFront_);
			}
			else
			{
				float height = 2f * (inc - coord);
				BarChartRenderer2.computeRotatedVertex(context, origin, height, scaleFront_, 1).copyTo(tempVert[inhidx]);
				tempVert[inhidx + 4].setX(tempVert[inhidx].getX());
				tempVert[inhidx + 4].setY(tempVert[inhidx].getY() - sizeFront_);
				BarChartRenderer2.computeRotatedVertex(context, origin, height, scaleFront_, 2).copyTo(tempVert[inhidx + start]);
				tempVert[inhidx + start + 4].setX(tempVert[inhidx + start].getX());
				tempVert[inhidx + start + 4].setY(tempVert[inhidx + start].getY() - sizeFront_);
			}
			// Sends pass 1's second vertex to index 2 instead of 4, so the end face becomes 1, 2,
			// 6, 5 and the start face 0, 3, 7, 4.
			start = 1;
			// Moves to the far end: the signed length is added, so a negative bar's end lies at a
			// smaller coordinate.
			inc += length;
			// Sets the end scale for pass 1. With width 20 and scaleFront 0.4, origin moves back 6
			// and the width becomes 8, centred like the start.
			origin = left - width * (1f - scaleFront) / 2f;
			scaleFront_ = depth * scaleFront;
			sizeFront_ = width * scaleFront;
		}
		if (length != 0)
		{
			//Side Face

			Geometry tempGeom = new Geometry(); //side

			// A zero-length bar gets no long faces. Otherwise the face 0, 1, 5, 4 joins one side
			// of the start and end, and 4, 5, 6, 7 joins the offset side.
			tempGeom.setPoints(new PointF2[] { tempVert[0], tempVert[1], tempVert[5], tempVert[4] });
			point.setSideFace(tempGeom);

			Geometry shadeGeom = new Geometry(); //faceShade

			shadeGeom.setPoints(new PointF2[] { tempVert[4], tempVert[5], tempVert[6], tempVert[7] });
			// Shade values go with each face; the side face gets no setFaceShade call of its own
			// here.
			point.setFaceShade(shadeGeom, 0.6666667f);
			point.addFace(tempGeom);
			point.addFace(shadeGeom);
		}

		if (length > 0)
		{
			Geometry tempGeom = new Geometry(); //end

			// A positive length caps the bar with its end face at shade 0.5.
			tempGeom.setPoints(new PointF2[] { tempVert[1], tempVert[2], tempVert[6], tempVert[5] });
			point.setFaceShade(tempGeom, 0.5f);

			point.addFace(tempGeom);
		}
		else if (length < 0)
		{
			Geometry tempGeom = new Geometry();

			// A negative length adds the start face at shade 0 instead of the end face.
			tempGeom.setPoints(new PointF2[] { tempVert[0], tempVert[3], tempVert[7], tempVert[4] });
			point.setFaceShade(tempGeom, 0);
			point.addFace(tempGeom);
		}
		else // length == 0
		{
			Geometry tempGeom = new Geometry();

			tempGeom.setPoints(new PointF2[] { tempVert[0], tempVert[3], tempVert[7], tempVert[4] });
			// A zero length adds only the start face, at shade 0.5, so a zero value still leaves a
			// flat outline.
			point.setFaceShade(tempGeom, 0.5f);
			point.addFace(tempGeom);
		}
	}

	/**
	 * Builds two outlines keyed by angle, vFront at startCoord with scaleBack and vEnd at
	 * startCoord + length with scaleFront. It adds side quads between them, starting at the
	 * extreme Y vertices found by findExtremePoints, then an end cap or corner data depending on
	 * render mode and the sign of length.
	 */
	private static void buildCylinderFaces(DataPoint point, ChartRenderContext context, float left, float width, float depth, float startCoord, float length, float scaleFront, float scaleBack)
	{
		// inc stays at startCoord; the end outline is placed at inc + length inside the loop.
		float inc = startCoord, coord = context.getPlotArea().getAxisOrigin();

		Dictionary<Integer, PointF2> vFront = new Dictionary<Integer, PointF2>(),
			vEnd = new Dictionary<Integer, PointF2>();

		PointF2 temp;
		PointF2 temp1;

		// origin is the centre of the strip, so the outlines spread half a scaled width to each
		// side of it.
		float origin = left - width / 2;

		for (int i = 0; i <= 90; i++) // builds both outlines from four symmetric quarter circles
		{
			// The keys 180 - i, 180 + i, i and 360 - i cover every whole angle from 0 to 360, 361
			// entries in all. At i = 0 and i = 90 two keys coincide (180, then 90 and 270), and
			// the containsKey checks keep the first vertex written.
			double radians = i * Math.PI / 180d;
			// At angle i the horizontal offset is half the scaled width times sin(i) and the depth
			// is the scaled depth times cos(i). Example: i = 30, width 20 and scale 1 give leftX =
			// origin - 5 and a depth of 0.866 * depth.
			float depthCos = (float)(depth * scaleBack * MathHelper.cos(radians));
			float leftX = (float)(origin - width * scaleBack / 2 * MathHelper.sin(radians));
			float rightX = (float)(origin + width * scaleBack / 2 * MathHelper.sin(radians));

			// Front
			if (inc <= coord)
			{
				float tmpHeight1 = 2f * (coord - inc);

				// Keys 180 - i and 180 + i use corner 0 and keys i and 360 - i use corner 3, so
				// the two halves of the outline come from opposite corners of the projected box.
				if (!vFront.containsKey(180 - i))
				{
					vFront.addItem(180 - i, BarChartRenderer2.computeRotatedVertex(context, leftX, tmpHeight1, depthCos, 0).clone());
				}
				if (!vFront.containsKey(180 + i))
				{
					vFront.addItem(180 + i, BarChartRenderer2.computeRotatedVertex(context, rightX, tmpHeight1, depthCos, 0).clone());
				}
				if (!vFront.containsKey(i))
				{
					vFront.addItem(i, BarChartRenderer2.computeRotatedVertex(context, leftX, tmpHeight1, depthCos, 3).clone());
				}
				if (!vFront.containsKey(360 - i))
				{
					vFront.addItem(360 - i, BarChartRenderer2.computeRotatedVertex(context, rightX, tmpHeight1, depthCos, 3).clone());
				}
			}
			else
			{
				float tmpHeight1 = 2f * (inc - coord);

				if (!vFront.containsKey(180 - i))
				{
					vFront.addItem(180 - i, BarChartRenderer2.computeRotatedVertex(context, leftX, tmpHeight1, depthCos, 1).clone());
				}
				if (!vFront.containsKey(180 + i))
				{
					vFront.addItem(180 + i, BarChartRenderer2.computeRotatedVertex(context, rightX, tmpHeight1, depthCos, 1).clone());
				}
				if (!vFront.containsKey(i))
				{
					vFront.addItem(i, BarChartRenderer2.computeRotatedVertex(context, leftX, tmpHeight1, depthCos, 2).clone());
				}
				if (!vFront.containsKey(360 - i))
				{
					vFront.addItem(360 - i, BarChartRenderer2.computeRotatedVertex(context, rightX, tmpHeight1, depthCos, 2).clone());
				}
			}

			//Back
			float startCoord2 = inc + length;
			// The end outline repeats the same construction with scaleFront, at the signed far
			// coordinate.
			float endDepthCos = (float)(depth * scaleFront * MathHelper.cos(radians));
			float endLeftX = (float)(origin - width * scaleFront / 2 * MathHelper.sin(radians));
			float endRightX = (float)(origin + width * scaleFront / 2 * MathHelper.sin(radians));
			if (startCoord2 <= coord)
			{
				float tmpHeight1 = 2f * (coord - startCoord2);

				if (!vEnd.containsKey(180 - i))
				{
					vEnd.addItem(180 - i, BarChartRenderer2.computeRotatedVertex(context, endLeftX, tmpHeight1, endDepthCos, 0).clone());
				}
				if (!vEnd.containsKey(180 + i))
				{
					vEnd.addItem(180 + i, BarChartRenderer2.computeRotatedVertex(context, endRightX, tmpHeight1, endDepthCos, 0).clone());
				}
				if (!vEnd.containsKey(i))
				{
					vEnd.addItem(i, BarChartRenderer2.computeRotatedVertex(context, endLeftX, tmpHeight1, endDepthCos, 3).clone());
				}
				if (!vEnd.containsKey(360 - i))
				{
					vEnd.addItem(360 - i, BarChartRenderer2.computeRotatedVertex(context, endRightX, tmpHeight1, endDepthCos, 3).clone());
				}
			}
			else
			{
				float tmpHeight1 = 2f * (startCoord2 - coord);

				if (!vEnd.containsKey(180 - i))
				{
					vEnd.addItem(180 - i, BarChartRenderer2.computeRotatedVertex(context, endLeftX, tmpHeight1, endDepthCos, 1).clone());
				}
				if (!vEnd.containsKey(180 + i))
				{
					vEnd.addItem(180 + i, BarChartRenderer2.computeRotatedVertex(context, endRightX, tmpHeight1, endDepthCos, 1).clone());
				}
				if (!vEnd.containsKey(i))
				{
					vEnd.addItem(i, BarChartRenderer2.computeRotatedVertex(context, endLeftX, tmpHeight1, endDepthCos, 2).clone());
				}
				if (!vEnd.containsKey(360 - i))
				{
					vEnd.addItem(360 - i, BarChartRenderer2.computeRotatedVertex(context, endRightX, tmpHeight1, endDepthCos, 2).clone());
				}
			}
		}

		PointF2 frontFirst = new PointF2();
		PointF2 frontSecond = new PointF2();
		PointF2 endFirst = new PointF2();
		PointF2 endSecond = new PointF2();

		// The arrays act as out-parameters for findExtremePoints; the results are copied back into
		// the named points and indexes.
		int maxFrontIndex = 0;
		int minFrontIndex = 0;
		PointF2[] max = new PointF2[] { frontFirst }, min = new PointF2[] { frontSecond };
		int[] maxIndex = new int[] { 0 }, minIndex = new int[] { 0 };

		//Finds the begin vertices and the indices of the end and side planes by finding the lesser and greater edges
		findExtremePoints(vFront, max, min, maxIndex, minIndex);
		// frontFirst is the front vertex with the greatest Y and frontSecond the one with the
		// smallest. The side planes start and end on these.
		max[0].copyTo(frontFirst);
		min[0].copyTo(frontSecond);
		maxFrontIndex = maxIndex[0];
		minFrontIndex = minIndex[0];

		int maxEndIndex = 0;
		int minEndIndex = 0;
		PointF2[] maxEnd = new PointF2[] { endFirst }, minEnd = new PointF2[] { endSecond };
		int[] maxEndIndexTmp = new int[] { 0 }, minEndIndexTmp = new int[] { 0 };

		//Finds the end vertices of the end and side planes by finding the lesser and greater edges
		findExtremePoints(vEnd, maxEnd, minEnd, maxEndIndexTmp, minEndIndexTmp);
		maxEnd[0].copyTo(endFirst);
		minEnd[0].copyTo(endSecond);
		maxEndIndex = maxEndIndexTmp[0];
		minEndIndex = minEndIndexTmp[0];

		// Side planes are built only for a non-zero length; a flat cylinder gets just its cap or
		// corners.
		if (length != 0)
		{
			// Drawing side planes
			int begin = 90, finish = 270;
			float granulation = (float)0.5;
			int rotation = context.getRotation();
			float baseStep = 11.75F;
			float diff;

			// i goes from 90 - rotation to 270 - rotation, and the step expression comes to i +
			// diff. With rotation 20, i starts at 70 and the first diff is 20 % 11.75 = 8.25, so
			// the planes begin at 70, 78.25, 90 and continue in steps of 11.75.
			for (float i = begin - rotation; i <= finish - rotation; i = i + (diff - baseStep) + baseStep)
			{
				// i can go below zero when rotation exceeds begin. Java's % then keeps the sign,
				// so keys are wrapped into 0..359 before they are looked up in the
				// dictionaries.
				float coorditate = i % 360;
				int index = wrapKey(TypeChecks.toInt(coorditate, 13));

				// Dictionary keys are whole angles, so a fractional i is truncated by toInt before
				// it is wrapped.
				temp = vFront.get_Item(index).clone();
				temp1 = vEnd.get_Item(index).clone();

				// The first plane starts on the extreme minimum-Y vertices, not the outline vertex
				// at i.
				if (i == begin - rotation)
				{
					frontSecond.copyTo(temp);
					endSecond.copyTo(temp1);
				}

				// Steps are normally 11.75 degrees. They double when i - begin equals exactly 30
				// (rotation at most 30), 75, or 120 (rotation over 30).
				diff = baseStep;
				if ((i - begin == 30 && rotation <= 30) || i - begin == 75 || (i - begin == 120 && rotation > 30))
				{
					diff = 2 * baseStep;
				}

				// A rotation that is not a multiple of 11.75 makes the first plane short, 8.25 for
				// rotation 20, so the planes that follow line up on begin.
				if (i == begin - rotation && rotation % baseStep != 0) //Beginning plane
				{
					diff = rotation % baseStep;
				}

				// The far edge is clamped to finish - rotation so the last plane never goes past
				// the end of the sweep.
				int ind2 = (i + diff > finish - rotation) ? wrapKey(finish - rotation) : wrapKey(TypeChecks.toInt(Float.valueOf((i + diff) % 360), 13));

				PointF2 temp2 = vFront.get_Item(ind2).clone();
				PointF2 temp3 = vEnd.get_Item(ind2).clone();

				// The last plane closes on the maximum-Y vertices found earlier.
				if (i + diff >= finish - rotation)
				{
					frontFirst.copyTo(temp2);
					endFirst.copyTo(temp3);
				}
				Geometry tempGeom = new Geometry();

				// toInt truncates diff: a step of 8.25 gives 9 slots, covering whole angles i to i
				// + 8.
				PointF2[] pN = (PointF2[]) ArrayHolder.unwrap(ArrayHolder.createInstance(TypeChecks.typeOf(PointF2.class), TypeChecks.toInt(diff, 13) + 1));
				int tmpIndex = 0;

				for (int y = TypeChecks.toInt(i, 13); y <= TypeChecks.toInt(i, 13) + TypeChecks.toInt(diff, 13); y++)
				{
					vFront.get_Item(wrapKey(y)).copyTo(pN[tmpIndex]);
					tmpIndex++;
				}
				// The quad runs front at i, front at i + diff, end at i + diff, end at i, and back
				// to the start.
				tempGeom.addEdge(temp.clone(), temp2.clone());

				tempGeom.addEdge(temp2.clone(), temp3.clone());

				pN = (PointF2[]) ArrayHolder.unwrap(ArrayHolder.createInstance(TypeChecks.typeOf(PointF2.class), TypeChecks.toInt(diff, 13) + 1));
				tmpIndex = 0;

				for (int y = TypeChecks.toInt(i, 13) + TypeChecks.toInt(diff, 13); y >= TypeChecks.toInt(i, 13); y--)
				{
					vEnd.get_Item(wrapKey(y)).copyTo(pN[tmpIndex]);
					tmpIndex++;
				}

				tempGeom.addEdge(temp3.clone(), temp1.clone());

				tempGeom.addEdge(temp1.clone(), temp.clone());

				float tempFaceShade;
				// Shade changes linearly with the angle past begin, 0.5 per 180 degrees, in float
				// arithmetic. For rotation 20 the first plane has i - begin = -20, giving 0.9167 -
				// 0.0556 = 0.8611. For rotation 0 at i - begin = 47 the value is 1.0833 - 0.1306 =
				// 0.9528.
				if (rotation >= 0 && rotation <= 30)
				{
					if (i - begin <= 30)
					{
						tempFaceShade = 0.9166667F + 0.5F * ((i - begin) / 180);
					}
					else
					{
						tempFaceShade = 1.0833334F - 0.5F * ((i - begin) / 180);
					}
				}
				else
				{
					// Above 30 degrees of rotation the peak moves to 120 degrees past begin,
					// starting from 0.6667.
					if (i - begin <= 120)
					{
						tempFaceShade = 0.6666666F + 0.5F * ((i - begin) / 180);
					}
					else
					{
						tempFaceShade = 1.3333334F - 0.5F * ((i - begin) / 180);
					}
				}

				// A shade of exactly 1 is lowered by 1/90, so it stays just below 1.
				if (tempFaceShade == 1)
				{
					tempFaceShade -= 0.011111111F;
				}
				point.setFaceShade(tempGeom, tempFaceShade);
				point.addFace(tempGeom);
			}
		}
		// Both dictionaries hold keys 0 to 360, so the arrays have 361 slots and the loop below
		// fills them in angle order.
		PointF2[] vertices = (PointF2[]) ArrayHolder.unwrap(ArrayHolder.createInstance(TypeChecks.typeOf(PointF2.class), vFront.size()));
		PointF2[] vertices1 = (PointF2[]) ArrayHolder.unwrap(ArrayHolder.createInstance(TypeChecks.typeOf(PointF2.class), vEnd.size()));

		for (int y = 0; y <= 360; y++) // Adding vertices into array to be used for the greater and lesser planes
		{
			vFront.get_Item(y).copyTo(vertices[y]);
			vEnd.get_Item(y).copyTo(vertices1[y]);
		}

		Geometry tempGeom = new Geometry();
		tempGeom.setOutline(vertices);

		Geometry tempGeom2 = new Geometry();
		tempGeom2.setOutline(vertices1);

		// A non-zero render mode adds a cap face. A positive length uses the end outline at shade
		// 0.7 plus an arc from the front outline. A negative length uses the front outline at
		// shade 0 plus an arc from the end outline. A zero length uses only the front outline.
		if (context.getRenderMode() != 0)
		{
			if (length > 0)
			{
				point.setFaceShade(tempGeom2, 0.7f);
				point.addFace(tempGeom2);

				BarChartRenderer2.drawArcSegment(point, maxFrontIndex, minFrontIndex, vFront);
			}
			else if (length < 0)
			{
				point.setFaceShade(tempGeom, 0);
				point.addFace(tempGeom);

				BarChartRenderer2.drawArcSegment(point, maxFrontIndex, minFrontIndex, vEnd);
			}
			else
			{
				point.setFaceShade(tempGeom, 0.7f);
				point.addFace(tempGeom);
			}
		}
		else
		{
			// In render mode 0 no caps are added; the extreme vertex pairs of both outlines are
			// recorded as corners instead.
			point.setCorners(new PointF2(frontSecond.getX(), frontSecond.getY()), new PointF2(frontFirst.getX(), frontFirst.getY()));
			point.setCorners(new PointF2(endSecond.getX(), endSecond.getY()), new PointF2(endFirst.getX(), endFirst.getY()));
		}

		// For a non-zero length, corner pairs link each front extreme to the matching end extreme
		// along the sides.
		if (length != 0)
		{
			point.setCorners(new PointF2(frontSecond.getX(), frontSecond.getY()), new PointF2(endSecond.getX(), endSecond.getY()));
			point.setCorners(new PointF2(frontFirst.getX(), frontFirst.getY()), new PointF2(endFirst.getX(), endFirst.getY()));
		}
	}

	/**
	 * Scans every entry and returns, through the one-element arrays, the vertices with the
	 * greatest and smallest Y together with their keys. The EMPTY sentinel makes the first entry
	 * seed both results. On a tie in Y the entry met earlier keeps the slot.
	 */
	private static void findExtremePoints(Dictionary<Integer, PointF2> list, PointF2[] maxGlobal, PointF2[] minGlobal, int[] maxIndex, int[] minIndex)
	{
		// Resets the outputs so the sentinel test below accepts the first entry.
		PointF2.EMPTY.copyTo(maxGlobal[0]);
		PointF2.EMPTY.copyTo(minGlobal[0]);

		maxIndex[0] = 0;
		minIndex[0] = 0;

		// Loops through vertices to find the lesser and greater edges
		Iterator iterator = list.iterator();
		try
		{
			while (iterator.hasNext())
			{
				KeyValuePair<Integer, PointF2> temp = (KeyValuePair<Integer, PointF2>) iterator.next();
				// The EMPTY comparison is true only until the first copy, so the first entry
				// always becomes the starting maximum and minimum.
				if (PointF2.isEqual(maxGlobal[0], PointF2.EMPTY) || temp.getValue().getY() > maxGlobal[0].getY())
				{
					temp.getValue().copyTo(maxGlobal[0]);
					maxIndex[0] = temp.getKey();
				}
				if (PointF2.isEqual(minGlobal[0], PointF2.EMPTY) || temp.getValue().getY() < minGlobal[0].getY())
				{
					temp.getValue().copyTo(minGlobal[0]);
					minIndex[0] = temp.getKey();
				}
			}
		}
		finally
		{
			// The iterator is disposed in finally even if a cast or copy throws during the scan.
			if (TypeChecks.isInstance(iterator, IDisposable.class))
			{
				((IDisposable) iterator).dispose();
			}
		}
	}

	/**
	 * Maps any int into 0..359, including negatives, for which Java's % keeps the sign: -20 gives
	 * (-20 + 360) % 360 = 340, and 370 gives 10.
	 */
	private static int wrapKey(int key)
	{
		return ((key % 360) + 360) % 360;
	}
}
