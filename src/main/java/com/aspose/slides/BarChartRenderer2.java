/*
 * Draws three-dimensional bar charts onto a render context: clustered, stacked and percent-stacked
 * bars, each with a variant for a category axis counted in base units, plus bars and ribbons set
 * in separate depth rows. Each Render method walks categories and series in an order set by the
 * view rotation. It turns values into signed screen lengths using the value axis range and the
 * layout scale, then hands each bar to DrawBarShape or to the depth-row helpers. Those helpers
 * build corner or outline points through projectCorner, which projects a rectangle centred on the
 * plot for the current rotation and elevation, and then fill and outline faces on the DataPoint.
 * Labels are collected as DataLabelItem anchors and placed by drawDataLabels after their bars; the
 * class holds no state, and all drawing methods are static and share only the context passed in.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.drawing.Color;
import com.aspose.slides.internal.drawing.PointF;
import com.aspose.slides.internal.drawing.SizeF;
import com.aspose.slides.internal.drawing2d.GraphicsPath;
import com.aspose.slides.internal.runtime.CloneableValue;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.ArrayHelper;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.ObjectHelper;

import java.util.Iterator;

/**
 * Has no fields, so the value-copy and equality members at the end have nothing to copy or
 * compare.
 */
class BarChartRenderer2 extends CloneableValue {
	public BarChartRenderer2() {
	}

	/**
	 * Renders clustered bars; date axes are delegated to the base-unit variant.
	 */
	static void RenderClusteredBars(float baseY, double originPos, int categoryCount, ChartRenderContext context) {
		// Works in three stages per call: slot sizes from the layout, then one bar per visible
		// point in every category, then every collected label at once, so each label is painted
		// over every bar of the chart.
		List<ChartSeries2> series = context.getSeriesList();
		int seriesCount = series.size();

		ChartAxis categoryAxis = context.getCategoryAxis();
		ChartAxis valueAxis = context.getValueAxis();

		// Category axis type 1 hands off to RenderBaseUnitBars, which places categories by unit
		// distance on the axis instead of by list position; categoryCount is not passed on.
		if (context.getCategoryAxis().getOptions().getCategoryAxisType() == 1) {
			RenderBaseUnitBars(baseY, originPos, context);
			return;
		}

		List<DataLabelItem> dataLabels = new List<DataLabelItem>();

		// Each category gets an equal share of the plot: a plot size of 400 and 4 categories give
		// a slotSize of 100. A categoryCount of zero makes the float division infinite, but the
		// category loop below then runs no times.
		float slotSize = context.getLayout().getPlotSize() / categoryCount;
		// The width of one series bar inside a slot comes from the layout, which is told the
		// category count and the series count.
		float seriesSize = context.getLayout().getSlotSize(false, categoryCount, seriesCount);

		float depthSize = context.getLayout().getDepthSize();

		// The gap width is read from the parent group of the first series in the chart data, so
		// that collection must not be empty; masking with 0xFFFF reads the stored value as
		// unsigned 16-bit. With seriesSize 20 and a gap width of 150, gapOffset is 30, and half of
		// it (15) is left before the first bar of each slot.
		float gapOffset = seriesSize * (context.getChart().getChartData().getSeries().get_Item(0).getParentSeriesGroup().getGapWidth() & 0xFFFF) / 100f;
		for (int pointIdx = 0; pointIdx < categoryCount; pointIdx++) {
			int effectivePtIdx = pointIdx;

			// Past 180 degrees the categories are visited last to first. Positions depend only on
			// the effective index, so every bar lands in the same place either way; only the
			// painting order changes, and with it which bar overlaps which.
			if (context.getRotation() > 180) {
				effectivePtIdx = categoryCount - 1 - pointIdx;
			}

			List<ChartSeries2> seriesToRender = series;
			// Taper carried from one bar to the next by DrawBarShape, restarted at 1 for each
			// category and passed in and out through a one-element array.
			double edgeScale = 1.0;

			for (int serIdx = 0; serIdx < seriesToRender.size(); serIdx++) {
				int effectiveSerIdx = serIdx;
				// Series are reversed past 180 degrees as well, so the last series in a slot is
				// painted first.
				if (context.getRotation() > 180) {
					effectiveSerIdx = seriesToRender.size() - 1 - serIdx;
				}

				ChartSeries2 ser = seriesToRender.get_Item(effectiveSerIdx);
				int key = ser.getSeriesIndex();

				// Left edge of the bar: plot origin, whole slots before this category, half the
				// gap, then one bar width for each series before this one. With origin 50, slot
				// 100, gapOffset 30 and seriesSize 20, category 1 and series 2 start at 50 + 100 +
				// 15 + 40 = 205.
				float x = context.getLayout().getOriginX() + (slotSize * effectivePtIdx + gapOffset / 2 + effectiveSerIdx * seriesSize);

				List<DataPoint> points = ser.getPoints();
				int effectivePosePtIndex = effectivePtIdx;

				// A reversed category axis changes which data point is shown in a slot, not where
				// the slot is: with 5 categories, slot 0 shows point 4 and slot 4 shows point 0.
				if (categoryAxis.getOptions().isPlotOrderReversed()) {
					effectivePosePtIndex = categoryCount - 1 - effectivePtIdx;
				}
				// A series with fewer points than the category count has no bar in the trailing
				// slots.
				if (effectivePosePtIndex > ser.getPoints().size() - 1) {
					continue;
				}
				DataPoint point = points.get_Item(effectivePosePtIndex);

				// Null or hidden points leave their place in the slot empty and get no label.
				if (point != null && !point.isHidden()) {
					// Signed bar length in layout units: the distance from the origin position to
					// the point's position, as a share of the value axis range, times the layout
					// scale. With an origin position of 0, a point position of 25, an axis from 0
					// to 100 and a scale of 300, y is -75, so values beyond the origin give
					// negative lengths.
					float y = (float) ChartScaleHelper.subtractRounded(originPos, valueAxis.valueToPosition(point.getValue())) / (float) (valueAxis.getMaximum() - valueAxis.getMinimum()) * context.getLayout().getScale();
					// A reversed value axis flips the bar to the other side of baseY.
					if (valueAxis.getOptions().isPlotOrderReversed()) {
						y = -y;
					}

					// The one-element array lets DrawBarShape update edgeScale in place; the value
					// it writes is read back so the next bar in this category sees it.
					double[] __ref_edgeScale = new double[1];
					__ref_edgeScale[0] = edgeScale;
					DrawBarShape(point, x, seriesSize, depthSize, baseY, y, Double.NaN, __ref_edgeScale, context);
					edgeScale = __ref_edgeScale[0];

					// A bar of zero or negative length counts as up here; the label anchor is then
					// pushed by the label gap beyond the bar's free end.
					boolean up = ChartScaleHelper.subtractRounded(y, 0.0) <= 0.0;
					PointF pointEndPosition = computeBarEndPoint(context, x, seriesSize, baseY, y, up).copy();
					// The stored point index is the mirrored one that was drawn, because
					// drawDataLabels looks the label up by series index and point index.
					dataLabels.addItem(new DataLabelItem(key, effectivePosePtIndex, pointEndPosition.copy(), up));
				}
			}
		}
		// Labels are drawn only after every bar of the chart.
		drawDataLabels(dataLabels, context);
	}

	/**
	 * Variant of RenderClusteredBars for a category axis whose minimum and maximum are converted
	 * to integers and counted in base units. Each category is placed by how many units it lies
	 * after the axis minimum, so units with no category leave empty slots.
	 */
	private static void RenderBaseUnitBars(float baseY, double originPos, ChartRenderContext context) {
		List<ChartSeries2> series = context.getSeriesList();
		int seriesCount = series.size();

		ChartAxis categoryAxis = context.getCategoryAxis();
		ChartAxis valueAxis = context.getValueAxis();

		List<DataLabelItem> dataLabels = new List<DataLabelItem>();

		// The axis ends are converted to ints before counting; the count covers both ends, hence
		// the + 1. An axis spanning 10 units gets 11 slots.
		int categoryEnd = TypeChecks.toInt(categoryAxis.getMaximum(), 14);
		int categoryStart = TypeChecks.toInt(categoryAxis.getMinimum(), 14);

		int dateUnits = categoryAxis.getOptions().getBaseUnitScale();

		// The slot count, not the number of categories, sets slot width and bar width below.
		int catCount = AxisLabelMeasurer.countUnits(dateUnits, categoryEnd, categoryStart, false) + 1;

		float slotSize = context.getLayout().getPlotSize() / catCount;
		float seriesSize = context.getLayout().getSlotSize(false, catCount, seriesCount);

		float sideSize = context.getLayout().getDepthSize();
		float gapOffset = seriesSize * (context.getChart().getChartData().getSeries().get_Item(0).getParentSeriesGroup().getGapWidth() & 0xFFFF) / 100f;
		// Only the category values actually present are walked, so their count can be smaller than
		// catCount when units are skipped.
		List<Integer> categories = CategoryIndexes.getCategoryIndexes(context.getCategoryMode(), false);
		int catIndex = categories.size();

		for (int pointIdx = 0; pointIdx < catIndex; pointIdx++) {
			int effectivePtIdx = pointIdx;
			if (context.getRotation() > 180) {
				effectivePtIdx = catIndex - 1 - pointIdx;
			}

			// The slot index is the unit distance from the axis minimum to this category's scaled
			// value, so a category 3 units after the minimum starts 3 slots in, whatever its
			// position in the list.
			float x = slotSize * AxisLabelMeasurer.countUnits(dateUnits, AxisLabelMeasurer.toScaledValue(dateUnits, categories.get_Item(effectivePtIdx), false), TypeChecks.toInt(categoryAxis.getMinimum(), 14), false) + (context.getLayout().getOriginX() + gapOffset / 2);

			List<ChartSeries2> seriesToRender = series;
			double edgeScale = 1.0;

			for (int serIdx = 0; serIdx < seriesToRender.size(); serIdx++) {
				int effectiveSerIdx = serIdx;
				if (context.getRotation() > 180) {
					effectiveSerIdx = seriesToRender.size() - 1 - serIdx;
				}

				ChartSeries2 ser = seriesToRender.get_Item(effectiveSerIdx);
				int key = ser.getSeriesIndex();

				// Series sit side by side within the slot, one bar width apart, as in the evenly
				// spaced variant.
				float xx = x + effectiveSerIdx * seriesSize;

				List<DataPoint> points = ser.getPoints();
				int effectivePosePtIndex = effectivePtIdx;

				// Mirroring uses the number of listed categories, not the slot count, so it swaps
				// list positions rather than unit positions.
				if (categoryAxis.getOptions().isPlotOrderReversed()) {
					effectivePosePtIndex = catIndex - 1 - effectivePtIdx;
				}

				// Points are fetched without a length check, so each series must hold at least as
				// many points as there are listed categories.
				DataPoint point = points.get_Item(effectivePosePtIndex);

				if (point != null && !point.isHidden()) {
					// Length is worked out the same way as in RenderClusteredBars: origin-to-point
					// distance over the axis range times the scale.
					float y = (float) ChartScaleHelper.subtractRounded(originPos, valueAxis.valueToPosition(point.getValue())) / (float) (valueAxis.getMaximum() - valueAxis.getMinimum()) * context.getLayout().getScale();

					if (valueAxis.getOptions().isPlotOrderReversed()) {
						y = -y;
					}

					double[] __ref_edgeScale = new double[1];
					__ref_edgeScale[0] = edgeScale;
					DrawBarShape(point, xx, seriesSize, sideSize, baseY, y, Double.NaN, __ref_edgeScale, context);
					edgeScale = __ref_edgeScale[0];

					// Here a zero-length bar counts as down, so its label anchor is moved by the
					// gap in the positive direction.
					boolean up = ChartScaleHelper.subtractRounded(y, 0.0) < 0.0;

					PointF pointEndPosition = computeBarEndPoint(context, xx, seriesSize, baseY, y, up).copy();
					dataLabels.addItem(new DataLabelItem(key, effectivePosePtIndex, pointEndPosition.copy(), up));
				}
			}
		}
		// As in the evenly spaced variant, all labels are drawn after all bars.
		drawDataLabels(dataLabels, context);
	}

	/**
	 * Renders stacked bars; each category's segments are sorted before drawing.
	 */
	static void RenderStackedBars(double originPos, int categoryCount, ChartRenderContext context) {
		// Each category is one column. The visible series' segments are collected and sorted for
		// paint order, then drawn, and that column's labels are drawn before moving on, so bars of
		// later columns may cover earlier labels.
		List<ChartSeries2> series = context.getSeriesList();

		ChartAxis categoryAxis = context.getCategoryAxis();
		ChartAxis valueAxis = context.getValueAxis();

		double axisBase = 0.0;
		// The side mode of the series decides where stacks start: 1 uses the value axis minimum, 2
		// the maximum, and anything else zero.
		int swPosOrNeg = CategoryIndexes.getSideMode(series);
		if (swPosOrNeg == 1) {
			axisBase = valueAxis.getMinimum();
		} else if (swPosOrNeg == 2) {
			axisBase = valueAxis.getMaximum();
		}

		float seriesX = 0;
		float baseY;

		// baseY is the screen position of axisBase: originY moved up by the distance of the axis
		// end from axisBase as a share of the range. With minimum -50, maximum 150, axisBase 0 and
		// scale 400, the shift is 50 / 200 * 400 = 100, so baseY lies 100 above originY. A
		// reversed axis measures from the maximum instead.
		if (valueAxis.getOptions().isPlotOrderReversed()) {
			baseY = context.getLayout().getOriginY() - (float) MathHelper.abs((valueAxis.getMaximum() - axisBase) / (float) (valueAxis.getMaximum() - valueAxis.getMinimum())) * context.getLayout().getScale();
		} else {
			baseY = context.getLayout().getOriginY() - (float) MathHelper.abs((valueAxis.getMinimum() - axisBase) / (float) (valueAxis.getMaximum() - valueAxis.getMinimum())) * context.getLayout().getScale();
		}

		// baseY is computed before this check because the base-unit variant takes it as a
		// parameter.
		if (context.getCategoryAxis().getOptions().getCategoryAxisType() == 1) {
			RenderStackedBaseUnitBars(baseY, originPos, context);
			return;
		}

		List<DataLabelItem> dataLabels = new List<DataLabelItem>();

		float slotSize = context.getLayout().getPlotSize() / categoryCount;
		// One bar per slot, since segments stack along the value axis instead of standing side by
		// side.
		float seriesSize = context.getLayout().getSlotSize(false, categoryCount, 1);

		float depthSize = context.getLayout().getDepthSize();

		float gapOffset = seriesSize * (context.getChart().getChartData().getSeries().get_Item(0).getParentSeriesGroup().getGapWidth() & 0xFFFF) / 100f;
		for (int pointIdx = 0; pointIdx < categoryCount; pointIdx++) {
			int effectivePtIdx = pointIdx;

			if (context.getRotation() > 180) {
				effectivePtIdx = categoryCount - 1 - pointIdx;
			}

			// All segments of one column share this left edge.
			seriesX = context.getLayout().getOriginX() + slotSize * effectivePtIdx + gapOffset / 2;
			List<PointBar> sortedPoints = new List<PointBar>();

			for (int serIdx = 0; serIdx < series.size(); serIdx++) {
				ChartSeries2 ser = series.get_Item(serIdx);
				int key = ser.getSeriesIndex();
				List<DataPoint> points = ser.getPoints();
				int effectivePosePtIndex = effectivePtIdx;
				// A reversed category axis mirrors which point fills the column, as in the
				// clustered renderers.
				if (categoryAxis.getOptions().isPlotOrderReversed()) {
					effectivePosePtIndex = categoryCount - 1 - effectivePtIdx;
				}
				DataPoint point = points.get_Item(effectivePosePtIndex);
				if (point != null && !point.isHidden()) {
					double thisValue = point.getValue();

					double[] __ref_thisValue = new double[1];
					__ref_thisValue[0] = thisValue;
					double[] __ref_stackedValue = new double[1];
					__ref_stackedValue[0] = 0.0;
					// clampStepToLimits fills thisValue and stackedValue through one-element
					// arrays and reports whether the segment lies within the value axis limits.
					// Segments outside are neither drawn nor labelled.
					boolean inRange = ChartScaleHelper.clampStepToLimits(__ref_thisValue, __ref_stackedValue, series, serIdx, effectivePosePtIndex, valueAxis.getMaximum(), valueAxis.getMinimum());
					thisValue = __ref_thisValue[0];
					double stackedValue = __ref_stackedValue[0];

					if (inRange) {
						// For side modes 1 and 2 only the first series is shifted by axisBase, so
						// the bottom segment starts at the axis end instead of at zero; both
						// branches subtract the same way.
						if (swPosOrNeg == 1 && serIdx == 0) {
							thisValue -= axisBase;
						} else if (swPosOrNeg == 2 && serIdx == 0) {
							thisValue -= axisBase;
						}
						// length is the segment's own size and top the distance of stackedValue
						// from axisBase, both in layout units.
						float length = (float) thisValue / (float) (valueAxis.getMaximum() - valueAxis.getMinimum()) * context.getLayout().getScale();
						float top = (float) (stackedValue - axisBase) / (float) (valueAxis.getMaximum() - valueAxis.getMinimum()) * context.getLayout().getScale();
						float y;
						// y is where the segment starts. If stackedValue holds 60, thisValue 20,
						// axisBase 0, the range 200 and the scale 400, then length is 40 and top
						// 120, so y = baseY - 80 and length becomes -40: the segment runs from
						// baseY - 80 to baseY - 120. A reversed axis gives y = baseY + 80 with a
						// positive length.
						if (valueAxis.getOptions().isPlotOrderReversed()) {
							y = baseY + (top - length);
						} else {
							y = baseY - (top - length);
							length = -length;
						}

						// Segments are not drawn here; they are inserted in paint order so
						// overlapping faces are painted in the right sequence for the elevation.
						insertSortedPoint(thisValue, new PointBar(point, seriesX, y, length, stackedValue), sortedPoints, valueAxis);

						// The label anchor is at the middle of the segment, on a corner chosen by
						// the rotation sector.
						PointF pointEndPosition = computeLabelPosition(context, seriesX, seriesSize, depthSize, y, length).copy();
						dataLabels.addItem(new DataLabelItem(key, effectivePosePtIndex, pointEndPosition.copy()));
					}
				}
			}

			// The taper carry-over restarts for each column and follows the sorted order, so a
			// zero-valued segment takes the taper of the segment painted just before it.
			double edgeScale = 1.0;

			for (int j = 0; j < sortedPoints.size(); j++) {
				PointBar pt = sortedPoints.get_Item(j);
				double[] __ref_edgeScale = new double[1];
				__ref_edgeScale[0] = edgeScale;
				DrawBarShape(pt.getPoint(), pt.getX(), seriesSize, depthSize, pt.getY(), pt.getLength(), pt.getValue(), __ref_edgeScale, context);
				edgeScale = __ref_edgeScale[0];
			}

			sortedPoints.clear();

			// This column's labels are drawn after its bars, and the list is emptied so the next
			// column starts afresh.
			drawDataLabels(dataLabels, context);
			dataLabels.clear();
		}
	}

	/**
	 * Base-unit twin of RenderStackedBars: columns are placed by unit distance from the axis
	 * minimum. Here neither the first segment nor top is shifted by axisBase; baseY, passed in
	 * from RenderStackedBars, was computed with it.
	 */
	private static void RenderStackedBaseUnitBars(float baseY, double originPos, ChartRenderContext context) {
		List<ChartSeries2> series = context.getSeriesList();
		ChartAxis categoryAxis = context.getCategoryAxis();
		ChartAxis valueAxis = context.getValueAxis();
		List<DataLabelItem> dataLabels = new List<DataLabelItem>();
		int categoryEnd = TypeChecks.toInt(categoryAxis.getMaximum(), 14);
		int categoryStart = TypeChecks.toInt(categoryAxis.getMinimum(), 14);

		int dateUnits = categoryAxis.getOptions().getBaseUnitScale();

		// Slot count across the axis span, both ends included.
		int catCount = AxisLabelMeasurer.countUnits(dateUnits, categoryEnd, categoryStart, false) + 1;

		float slotSize = context.getLayout().getPlotSize() / catCount;
		float seriesSize = context.getLayout().getSlotSize(false, catCount, 1);

		float depthSize = context.getLayout().getDepthSize();

		float gapOffset = seriesSize * (context.getChart().getChartData().getSeries().get_Item(0).getParentSeriesGroup().getGapWidth() & 0xFFFF) / 100f;

		List<Integer> categories = CategoryIndexes.getCategoryIndexes(context.getCategoryMode(), false);
		int catIndex = categories.size();

		for (int pointIdx = 0; pointIdx < catIndex; pointIdx++) {
			int effectivePtIdx = pointIdx;

			if (context.getRotation() > 180) {
				effectivePtIdx = catIndex - 1 - pointIdx;
			}

			// A column starts as many slots in as its category lies units after the axis minimum.
			float unitOffset = slotSize * AxisLabelMeasurer.countUnits(dateUnits, AxisLabelMeasurer.toScaledValue(dateUnits, categories.get_Item(effectivePtIdx), false), TypeChecks.toInt(categoryAxis.getMinimum(), 14), false);
			float seriesX = context.getLayout().getOriginX() + gapOffset / 2 + unitOffset;

			List<PointBar> sortedPoints = new List<PointBar>();

			for (int serIdx = 0; serIdx < series.size(); serIdx++) {
				ChartSeries2 ser = series.get_Item(serIdx);
				int key = ser.getSeriesIndex();
				List<DataPoint> points = ser.getPoints();
				int effectivePosePtIndex = effectivePtIdx;

				if (categoryAxis.getOptions().isPlotOrderReversed()) {
					effectivePosePtIndex = catIndex - 1 - effectivePtIdx;
				}

				DataPoint point = points.get_Item(effectivePosePtIndex);

				if (point != null && !point.isHidden()) {
					double thisValue = point.getValue();

					double[] __ref_thisValue = new double[1];
					__ref_thisValue[0] = thisValue;
					double[] __ref_stackedValue = new double[1];
					__ref_stackedValue[0] = 0.0;
					// Clamping and range test work as in RenderStackedBars.
					boolean inRange = ChartScaleHelper.clampStepToLimits(__ref_thisValue, __ref_stackedValue, series, serIdx, effectivePosePtIndex, valueAxis.getMaximum(), valueAxis.getMinimum());
					thisValue = __ref_thisValue[0];
					double stackedValue = __ref_stackedValue[0];

					if (inRange) {
						// length and top are the segment size and running total scaled by the axis
						// range, with no base shift.
						float length = (float) thisValue / (float) (valueAxis.getMaximum() - valueAxis.getMinimum()) * context.getLayout().getScale();
						float top = (float) stackedValue / (float) (valueAxis.getMaximum() - valueAxis.getMinimum()) * context.getLayout().getScale();
						float y;
						if (valueAxis.getOptions().isPlotOrderReversed()) {
							y = baseY + (top - length);
						} else {
							y = baseY - (top - length);
							length = -length;
						}

						// Insertion keeps the column in paint order before any segment is drawn.
						insertSortedPoint(thisValue, new PointBar(point, seriesX, y, length, stackedValue), sortedPoints, valueAxis);
						PointF pointEndPosition = computeLabelPosition(context, seriesX, seriesSize, depthSize, y, length).copy();
						dataLabels.addItem(new DataLabelItem(key, effectivePosePtIndex, pointEndPosition.copy()));
					}
				}
			}
			// Segments are painted in sorted order, each handing its taper to the next.
			double edgeScale = 1.0;
			for (int j = 0; j < sortedPoints.size(); j++) {
				PointBar pt = sortedPoints.get_Item(j);
				double[] __ref_edgeScale = new double[1];
				__ref_edgeScale[0] = edgeScale;
				DrawBarShape(pt.getPoint(), pt.getX(), seriesSize, depthSize, pt.getY(), pt.getLength(), pt.getValue(), __ref_edgeScale, context);
				edgeScale = __ref_edgeScale[0];
			}
			sortedPoints.clear();
			drawDataLabels(dataLabels, context);
			dataLabels.clear();
		}
	}

	/**
	 * Renders 100% stacked bars; each segment is scaled by the category total.
	 */
	static void RenderPercentStackedBars(double originPos, int categoryCount, ChartRenderContext context) {
		// Like RenderStackedBars, but each segment is drawn as its share of the category total, so
		// every full column spans the same percentage range.
		List<ChartSeries2> series = context.getSeriesList();
		ChartAxis categoryAxis = context.getCategoryAxis();
		ChartAxis valueAxis = context.getValueAxis();

		float seriesX = 0;
		float baseY;
		// baseY uses the raw axis maximum or minimum with no side-mode base: with a minimum of 0
		// it equals originY.
		if (context.getValueAxis().getOptions().isPlotOrderReversed()) {
			baseY = context.getLayout().getOriginY() - (float) MathHelper.abs(valueAxis.getMaximum() / (float) (valueAxis.getMaximum() - valueAxis.getMinimum())) * context.getLayout().getScale();
		} else {
			baseY = context.getLayout().getOriginY() - (float) MathHelper.abs(valueAxis.getMinimum() / (float) (valueAxis.getMaximum() - valueAxis.getMinimum())) * context.getLayout().getScale();
		}

		// Category axis type 1 uses the base-unit variant, which receives this baseY.
		if (context.getCategoryAxis().getOptions().getCategoryAxisType() == 1) {
			RenderPercentBaseUnitBars(baseY, originPos, context);
			return;
		}

		List<DataLabelItem> dataLabels = new List<DataLabelItem>();

		float slotSize = context.getLayout().getPlotSize() / categoryCount;
		// One bar per slot, as in the plain stacked renderer.
		float seriesSize = context.getLayout().getSlotSize(false, categoryCount, 1);

		float depthSize = context.getLayout().getDepthSize();

		float gapOffset = seriesSize * (context.getChart().getChartData().getSeries().get_Item(0).getParentSeriesGroup().getGapWidth() & 0xFFFF) / 100f;
		for (int pointIdx = 0; pointIdx < categoryCount; pointIdx++) {

			int effectivePtIdx = pointIdx;

			if (context.getRotation() > 180) {
				effectivePtIdx = categoryCount - 1 - pointIdx;
			}

			seriesX = context.getLayout().getOriginX() + slotSize * effectivePtIdx + gapOffset / 2;

			List<PointBar> sortedPoints = new List<PointBar>();

			for (int serIdx = 0; serIdx < series.size(); serIdx++) {
				ChartSeries2 ser = series.get_Item(serIdx);
				int key = ser.getSeriesIndex();
				List<DataPoint> points = ser.getPoints();

				int effectivePosePtIndex = effectivePtIdx;

				if (categoryAxis.getOptions().isPlotOrderReversed()) {
					effectivePosePtIndex = categoryCount - 1 - effectivePtIdx;
				}

				DataPoint point = points.get_Item(effectivePosePtIndex);
				if (point != null && !point.isHidden()) {
					// categoryTotal comes from ChartScaleHelper over the series at this point
					// index; a zero total skips the point, since the total is a divisor below.
					double categoryTotal = ChartScaleHelper.getCategoryTotal(series, effectivePosePtIndex);
					if (categoryTotal != 0.0) {
						double thisValue = point.getValue();

						double[] __ref_thisValue = new double[1];
						__ref_thisValue[0] = thisValue;
						double[] __ref_stackedValue = new double[1];
						// stackedValue starts at the point's own value before clampPercentStep
						// adjusts both values and decides whether the segment is in range.
						__ref_stackedValue[0] = thisValue;
						boolean inRange = ChartScaleHelper.clampPercentStep(__ref_thisValue, __ref_stackedValue, series, serIdx, effectivePosePtIndex, categoryTotal, valueAxis);
						thisValue = __ref_thisValue[0];
						double stackedValue = __ref_stackedValue[0];

						if (inRange) {
							// Length is the percentage share mapped onto the axis: a value of 30
							// out of a total of 120 is 25 percent, and on an axis from 0 to 100
							// with scale 400 that is 100 layout units. top maps the running total
							// the same way.
							float length = (float) thisValue * 100.0F / (float) categoryTotal / (float) (valueAxis.getMaximum() - valueAxis.getMinimum()) * context.getLayout().getScale();
							float top = (float) stackedValue * 100.0F / (float) categoryTotal / (float) (valueAxis.getMaximum() - valueAxis.getMinimum()) * context.getLayout().getScale();
							float y;
							// Start and sign follow the same rule as in RenderStackedBars: a
							// normal axis negates the length.
							if (valueAxis.getOptions().isPlotOrderReversed()) {
								y = baseY + (top - length);
							} else {
								y = baseY - (top - length);
								length = -length;
							}

							// Sorted insertion sets the paint order for this column's segments.
							insertSortedPoint(thisValue, new PointBar(point, seriesX, y, length, stackedValue), sortedPoints, valueAxis);

							PointF pointEndPosition = computeLabelPosition(context, seriesX, seriesSize, depthSize, y, length).copy();
							dataLabels.addItem(new DataLabelItem(key, effectivePosePtIndex, pointEndPosition.copy()));
						}
					}
				}
			}

			// Segments are painted with the taper passed from one to the next, then the column's
			// labels follow.
			double edgeScale = 1.0;

			for (int j = 0; j < sortedPoints.size(); j++) {
				PointBar pt = sortedPoints.get_Item(j);
				double[] __ref_edgeScale = new double[1];
				__ref_edgeScale[0] = edgeScale;
				DrawBarShape(pt.getPoint(), pt.getX(), seriesSize, depthSize, pt.getY(), pt.getLength(), pt.getValue(), __ref_edgeScale, context);
				edgeScale = __ref_edgeScale[0];
			}

			sortedPoints.clear();

			drawDataLabels(dataLabels, context);
			dataLabels.clear();
		}
	}

	/**
	 * Base-unit twin of RenderPercentStackedBars: same percentage lengths, with columns placed by
	 * unit distance from the axis minimum.
	 */
	private static void RenderPercentBaseUnitBars(float baseY, double originPos, ChartRenderContext context) {
		List<ChartSeries2> series = context.getSeriesList();
		ChartAxis categoryAxis = context.getCategoryAxis();
		ChartAxis valueAxis = context.getValueAxis();

		List<DataLabelItem> dataLabels = new List<DataLabelItem>();

		int categoryEnd = TypeChecks.toInt(categoryAxis.getMaximum(), 14);
		int categoryStart = TypeChecks.toInt(categoryAxis.getMinimum(), 14);

		int dateUnits = categoryAxis.getOptions().getBaseUnitScale();

		// Slots cover every unit from the axis minimum to the maximum, both included.
		int catCount = AxisLabelMeasurer.countUnits(dateUnits, categoryEnd, categoryStart, false) + 1;

		float slotSize = context.getLayout().getPlotSize() / catCount;
		float seriesSize = context.getLayout().getSlotSize(false, catCount, 1);

		float depthSize = context.getLayout().getDepthSize();

		float gapOffset = seriesSize * (context.getChart().getChartData().getSeries().get_Item(0).getParentSeriesGroup().getGapWidth() & 0xFFFF) / 100f;

		List<Integer> categories = CategoryIndexes.getCategoryIndexes(context.getCategoryMode(), false);
		int catIndex = categories.size();

		for (int pointIdx = 0; pointIdx < catIndex; pointIdx++) {
			int effectivePtIdx = pointIdx;
			if (context.getRotation() > 180) {
				effectivePtIdx = catIndex - 1 - pointIdx;
			}

			// Unit distance to this category, in slots, gives the column's offset.
			float unitOffset = slotSize * AxisLabelMeasurer.countUnits(dateUnits, AxisLabelMeasurer.toScaledValue(dateUnits, categories.get_Item(effectivePtIdx), false), TypeChecks.toInt(categoryAxis.getMinimum(), 14), false);
			float seriesX = context.getLayout().getOriginX() + gapOffset / 2 + unitOffset;

			List<PointBar> sortedPoints = new List<PointBar>();

			for (int serIdx = 0; serIdx < series.size(); serIdx++) {
				ChartSeries2 ser = series.get_Item(serIdx);
				int key = ser.getSeriesIndex();
				List<DataPoint> points = ser.getPoints();

				int effectivePosePtIndex = effectivePtIdx;

				if (categoryAxis.getOptions().isPlotOrderReversed()) {
					effectivePosePtIndex = catIndex - 1 - effectivePtIdx;
				}

				DataPoint point = points.get_Item(effectivePosePtIndex);

				if (point != null && !point.isHidden()) {
					// A zero category total skips the point, as in the evenly spaced variant.
					double categoryTotal = ChartScaleHelper.getCategoryTotal(series, effectivePosePtIndex);
					if (categoryTotal != 0.0) {
						double thisValue = point.getValue();

						double[] __ref_thisValue = new double[1];
						__ref_thisValue[0] = thisValue;
						double[] __ref_stackedValue = new double[1];
						__ref_stackedValue[0] = thisValue;
						boolean inRange = ChartScaleHelper.clampPercentStep(__ref_thisValue, __ref_stackedValue, series, serIdx, effectivePosePtIndex, categoryTotal, valueAxis);
						thisValue = __ref_thisValue[0];
						double stackedValue = __ref_stackedValue[0];

						if (inRange) {
							// Share of the category total, scaled by the axis range and the layout
							// scale.
							float length = (float) thisValue * 100.0F / (float) categoryTotal / (float) (valueAxis.getMaximum() - valueAxis.getMinimum()) * context.getLayout().getScale();
							float top = (float) stackedValue * 100.0F / (float) categoryTotal / (float) (valueAxis.getMaximum() - valueAxis.getMinimum()) * context.getLayout().getScale();
							float y;
							if (valueAxis.getOptions().isPlotOrderReversed()) {
								y = baseY + (top - length);
							} else {
								y = baseY - (top - length);
								length = -length;
							}

							insertSortedPoint(thisValue, new PointBar(point, seriesX, y, length, stackedValue), sortedPoints, valueAxis);

							PointF pointEndPosition = computeLabelPosition(context, seriesX, seriesSize, depthSize, y, length).copy();
							dataLabels.addItem(new DataLabelItem(key, effectivePosePtIndex, pointEndPosition.copy()));
						}
					}
				}
			}

			// Paint and label order match RenderPercentStackedBars.
			double edgeScale = 1.0;

			for (int j = 0; j < sortedPoints.size(); j++) {
				PointBar pt = sortedPoints.get_Item(j);
				double[] __ref_edgeScale = new double[1];
				__ref_edgeScale[0] = edgeScale;
				DrawBarShape(pt.getPoint(), pt.getX(), seriesSize, depthSize, pt.getY(), pt.getLength(), pt.getValue(), __ref_edgeScale, context);
				edgeScale = __ref_edgeScale[0];
			}

			sortedPoints.clear();

			drawDataLabels(dataLabels, context);
			dataLabels.clear();
		}
	}

	/**
	 * Renders bars placed in depth rows, one row per series; the drawing order follows the rotation.
	 */
	static void RenderRadialClusteredBars(float baseY, double originPos, int categoryCount, ChartRenderContext context) {
		// Each series gets its own depth row. Bars are drawn one point at a time, and each label
		// is drawn right after its bar, so a bar drawn later can cover an earlier label.
		List<ChartSeries2> series = context.getSeriesList();
		ChartAxis categoryAxis = context.getCategoryAxis();
		ChartAxis valueAxis = context.getValueAxis();

		// Category axis type 1 goes to the base-unit twin.
		if (context.getCategoryAxis().getOptions().getCategoryAxisType() == 1) {
			RenderRadialBaseUnitBars(baseY, originPos, context);
			return;
		}

		float seriesDepthPercent = context.getDepthPercent() / 100.0F;

		// Gap depth and gap width are percentages read from the first series' group; as fractions,
		// 150 becomes 1.5.
		float depthSpacing = (context.getChart().getChartData().getSeries().get_Item(0).getParentSeriesGroup().getGapDepth() & 0xFFFF) / 100f;
		float gapSpacing = (context.getChart().getChartData().getSeries().get_Item(0).getParentSeriesGroup().getGapWidth() & 0xFFFF) / 100f;

		List<DataLabelItem> dataLabels = new List<DataLabelItem>();

		float slotSize = context.getLayout().getPlotSize() / categoryCount;
		// The bar width leaves room for the gap inside the slot: a slotSize of 100 and a fraction
		// of 1.5 give a seriesSize of 40.
		float seriesSize = slotSize / (1 + gapSpacing);

		// From here gapSpacing is a length: 40 * 1.5 = 60, half of it (30) on each side, so 30 +
		// 40 + 30 fills the slot of 100.
		gapSpacing = seriesSize * gapSpacing;

		// Bar depth is the slot scaled by the depth percent and shrunk by the gap depth: slot 100,
		// depth percent 100 and gap depth 150 give 40.
		float depthSize = slotSize * seriesDepthPercent / (1 + depthSpacing);

		List<ChartSeries2> seriesToRender = series;

		// The rotation picks the loop order. From 0 up to 90 and from 180 up to 270 degrees series
		// form the outer loop; from 90 up to 180 and from 270 up to 360 categories do. A rotation
		// outside 0 to 359 matches neither branch, and nothing is drawn.
		if ((context.getRotation() >= 0 && context.getRotation() < 90) || (context.getRotation() >= 180 && context.getRotation() < 270)) {
			for (int i = 0; i < seriesToRender.size(); i++) {
				// From 0 to 89 degrees the last series is drawn first; from 180 to 269 the second
				// flip starts from the first series. A reversed depth axis flips the order once
				// more.
				int serIdx = seriesToRender.size() - 1 - i;
				if (context.getRotation() >= 180 && context.getRotation() < 270) {
					serIdx = seriesToRender.size() - 1 - serIdx;
				}

				if (context.getDepthAxis().getOptions().isPlotOrderReversed()) {
					serIdx = seriesToRender.size() - 1 - serIdx;
				}

				ChartSeries2 ser = seriesToRender.get_Item(serIdx);
				int key = ser.getSeriesIndex();
				List<DataPoint> points = ser.getPoints();

				for (int j = 0; j < categoryCount; j++) {
					int effectivePtIdx = j;
					// Within a row, categories run first to last, or last to first from 180 to 269
					// degrees.
					if (context.getRotation() >= 180 && context.getRotation() < 270) {
						effectivePtIdx = categoryCount - 1 - effectivePtIdx;
					}

					// Every series uses the same x; series are separated in depth, not across the
					// slot.
					float x = context.getLayout().getOriginX() + (slotSize * effectivePtIdx + gapSpacing / 2);

					int effectivePosePtIndex = effectivePtIdx;
					if (categoryAxis.getOptions().isPlotOrderReversed()) {
						effectivePosePtIndex = categoryCount - 1 - effectivePtIdx;
					}
					DataPoint point = points.get_Item(effectivePosePtIndex);

					if (point != null && !point.isHidden()) {
						float y = (float) ChartScaleHelper.subtractRounded(originPos, valueAxis.valueToPosition(point.getValue())) / (float) (valueAxis.getMaximum() - valueAxis.getMinimum()) * context.getLayout().getScale();

						if (valueAxis.getOptions().isPlotOrderReversed()) {
							y = -y;
						}

						// The series index plus one is the 1-based row number. It comes from the
						// series itself, not from the loop position, so a series stays in its row
						// whatever the drawing order.
						addDepthPoint(point, baseY, y, x, seriesSize, depthSize, key + 1, seriesToRender.size(), context);

						// A zero-length bar counts as down for its label anchor.
						boolean lineUp = ChartScaleHelper.subtractRounded(y, 0.0) < 0.0;
						PointF lineUpEnd = computeVertexEndPoint(baseY, y, x, seriesSize, depthSize, key + 1, seriesToRender.size(), lineUp, context).copy();

						// The label list holds only this point, and it is drawn at once.
						dataLabels.clear();
						dataLabels.addItem(new DataLabelItem(key, effectivePosePtIndex, lineUpEnd.copy(), lineUp));
						drawDataLabels(dataLabels, context);
					}
				}
			}
		} else if ((context.getRotation() >= 90 && context.getRotation() < 180) || (context.getRotation() >= 270 && context.getRotation() < 360)) {
			// Categories outer, series inner: all rows of a category are drawn before the next
			// category.
			for (int j = 0; j < categoryCount; j++) {
				int effectivePtIdx = j;
				if (context.getRotation() >= 270 && context.getRotation() < 360) {
					effectivePtIdx = categoryCount - 1 - effectivePtIdx;
				}
				for (int i = 0; i < seriesToRender.size(); i++) {
					int serIdx = i;
					// From 270 to 359 degrees series run last to first; a reversed depth axis
					// flips them again.
					if (context.getRotation() >= 270 && context.getRotation() < 360) {
						serIdx = seriesToRender.size() - 1 - serIdx;
					}

					if (context.getDepthAxis().getOptions().isPlotOrderReversed()) {
						serIdx = seriesToRender.size() - 1 - serIdx;
					}

					ChartSeries2 ser = seriesToRender.get_Item(serIdx);
					int key = ser.getSeriesIndex();
					float x = context.getLayout().getOriginX() + (slotSize * effectivePtIdx + gapSpacing / 2);
					List<DataPoint> points = ser.getPoints();

					int effectivePosePtIndex = effectivePtIdx;
					if (categoryAxis.getOptions().isPlotOrderReversed()) {
						effectivePosePtIndex = categoryCount - 1 - effectivePtIdx;
					}
					DataPoint point = points.get_Item(effectivePosePtIndex);
					if (point != null && !point.isHidden()) {
						float y = (float) ChartScaleHelper.subtractRounded(originPos, valueAxis.valueToPosition(point.getValue())) / (float) (valueAxis.getMaximum() - valueAxis.getMinimum()) * context.getLayout().getScale();

						if (valueAxis.getOptions().isPlotOrderReversed()) {
							y = -y;
						}

						// Row placement uses the series' own index, as in the first branch.
						addDepthPoint(point, baseY, y, x, seriesSize, depthSize, key + 1, seriesToRender.size(), context);

						boolean lineUp = ChartScaleHelper.subtractRounded(y, 0.0) < 0.0;
						PointF lineUpEnd = computeVertexEndPoint(baseY, y, x, seriesSize, depthSize, key + 1, seriesToRender.size(), lineUp, context).copy();

						dataLabels.clear();
						dataLabels.addItem(new DataLabelItem(key, effectivePosePtIndex, lineUpEnd.copy(), lineUp));
						drawDataLabels(dataLabels, context);
					}
				}
			}
		}
	}

	/**
	 * Base-unit twin of RenderRadialClusteredBars; depthX is the baseline passed on to the depth
	 * helpers as baseY.
	 */
	private static void RenderRadialBaseUnitBars(float depthX, double originPos, ChartRenderContext context) {
		List<ChartSeries2> series = context.getSeriesList();
		ChartAxis categoryAxis = context.getCategoryAxis();
		ChartAxis valueAxis = context.getValueAxis();
		ChartAxis depthAxis = context.getDepthAxis();

		float seriesDepthPercent = context.getDepthPercent() / 100.0F;

		float depthSpacing = (context.getChart().getChartData().getSeries().get_Item(0).getParentSeriesGroup().getGapDepth() & 0xFFFF) / 100f;
		float gapSpacing = (context.getChart().getChartData().getSeries().get_Item(0).getParentSeriesGroup().getGapWidth() & 0xFFFF) / 100f;

		List<DataLabelItem> dataLabels = new List<DataLabelItem>();

		int categoryEnd = TypeChecks.toInt(categoryAxis.getMaximum(), 14);
		int categoryStart = TypeChecks.toInt(categoryAxis.getMinimum(), 14);

		int dateUnits = categoryAxis.getOptions().getBaseUnitScale();

		// Slot count spans the axis from minimum to maximum in base units, both ends included.
		int catCount = AxisLabelMeasurer.countUnits(dateUnits, categoryEnd, categoryStart, false) + 1;

		float slotSize = context.getLayout().getPlotSize() / catCount;
		// Bar width and gap length are derived as in RenderRadialClusteredBars.
		float seriesSize = slotSize / (1 + gapSpacing);

		gapSpacing = seriesSize * gapSpacing;

		float depthSize = slotSize * seriesDepthPercent / (1 + depthSpacing);

		List<ChartSeries2> seriesToRender = series;

		List<Integer> categories = CategoryIndexes.getCategoryIndexes(context.getCategoryMode(), false);
		// Only the listed categories are drawn, each at its unit offset.
		int catIndex = categories.size();

		if ((context.getRotation() >= 0 && context.getRotation() < 90) || (context.getRotation() >= 180 && context.getRotation() < 270)) {
			for (int i = 0; i < seriesToRender.size(); i++) {
				int serIdx = seriesToRender.size() - 1 - i;
				if (context.getRotation() >= 180 && context.getRotation() < 270) {
					serIdx = seriesToRender.size() - 1 - serIdx;
				}

				if (depthAxis.getOptions().isPlotOrderReversed()) {
					serIdx = seriesToRender.size() - 1 - serIdx;
				}

				ChartSeries2 ser = seriesToRender.get_Item(serIdx);
				int key = ser.getSeriesIndex();
				List<DataPoint> points = ser.getPoints();

				for (int pointIdx = 0; pointIdx < catIndex; pointIdx++) {
					int effectivePtIdx = pointIdx;
					if (context.getRotation() >= 180 && context.getRotation() < 270) {
						effectivePtIdx = catIndex - 1 - effectivePtIdx;
					}

					// The slot index is the category's unit distance from the axis minimum, so
					// skipped units leave gaps between bars.
					float unitOffset = slotSize * AxisLabelMeasurer.countUnits(dateUnits, AxisLabelMeasurer.toScaledValue(dateUnits, categories.get_Item(effectivePtIdx), false), TypeChecks.toInt(categoryAxis.getMinimum(), 14), false);
					float x = context.getLayout().getOriginX() + unitOffset + gapSpacing / 2;

					int effectivePosePtIndex = effectivePtIdx;
					if (categoryAxis.getOptions().isPlotOrderReversed()) {
						effectivePosePtIndex = catIndex - 1 - effectivePtIdx;
					}

					DataPoint point = points.get_Item(effectivePosePtIndex);
					if (point != null && !point.isHidden()) {
						float y = (float) ChartScaleHelper.subtractRounded(originPos, valueAxis.valueToPosition(point.getValue())) / (float) (valueAxis.getMaximum() - valueAxis.getMinimum()) * context.getLayout().getScale();

						if (valueAxis.getOptions().isPlotOrderReversed()) {
							y = -y;
						}

						addDepthPoint(point, depthX, y, x, seriesSize, depthSize, key + 1, seriesToRender.size(), context);

						boolean lineUp = ChartScaleHelper.subtractRounded(y, 0.0) < 0.0;
						PointF lineUpEnd = computeVertexEndPoint(depthX, y, x, seriesSize, depthSize, key + 1, seriesToRender.size(), lineUp, context).copy();

						dataLabels.clear();
						dataLabels.addItem(new DataLabelItem(key, effectivePosePtIndex, lineUpEnd.copy(), lineUp));
						drawDataLabels(dataLabels, context);
					}
				}
			}
		} else if ((context.getRotation() >= 90 && context.getRotation() < 180) || (context.getRotation() >= 270 && context.getRotation() < 360)) {
			// Categories outer, series inner, as in the second branch of
			// RenderRadialClusteredBars.
			for (int pointIdx = 0; pointIdx < catIndex; pointIdx++) {
				int effectivePtIdx = pointIdx;
				if (context.getRotation() >= 270 && context.getRotation() < 360) {
					effectivePtIdx = catIndex - 1 - effectivePtIdx;
				}

				float unitOffset = slotSize * AxisLabelMeasurer.countUnits(dateUnits, AxisLabelMeasurer.toScaledValue(dateUnits, categories.get_Item(effectivePtIdx), false), TypeChecks.toInt(categoryAxis.getMinimum(), 14), false);
				float x = context.getLayout().getOriginX() + unitOffset + gapSpacing / 2;

				for (int i = 0; i < seriesToRender.size(); i++) {
					int serIdx = i;
					if (context.getRotation() >= 270 && context.getRotation() < 360) {
						serIdx = seriesToRender.size() - 1 - serIdx;
					}

					if (depthAxis.getOptions().isPlotOrderReversed()) {
						serIdx = seriesToRender.size() - 1 - serIdx;
					}

					ChartSeries2 ser = seriesToRender.get_Item(serIdx);
					int key = ser.getSeriesIndex();
					List<DataPoint> points = ser.getPoints();

					int effectivePosePtIndex = effectivePtIdx;
					if (categoryAxis.getOptions().isPlotOrderReversed()) {
						effectivePosePtIndex = catIndex - 1 - effectivePtIdx;
					}
					DataPoint point = points.get_Item(effectivePosePtIndex);
					if (point != null && !point.isHidden()) {
						float y = (float) ChartScaleHelper.subtractRounded(originPos, valueAxis.valueToPosition(point.getValue())) / (float) (valueAxis.getMaximum() - valueAxis.getMinimum()) * context.getLayout().getScale();
						if (valueAxis.getOptions().isPlotOrderReversed()) {
							y = -y;
						}

						addDepthPoint(point, depthX, y, x, seriesSize, depthSize, key + 1, seriesToRender.size(), context);

						boolean lineUp = ChartScaleHelper.subtractRounded(y, 0.0) < 0.0;
						PointF lineUpEnd = computeVertexEndPoint(depthX, y, x, seriesSize, depthSize, key + 1, seriesToRender.size(), lineUp, context).copy();

						dataLabels.clear();
						dataLabels.addItem(new DataLabelItem(key, effectivePosePtIndex, lineUpEnd.copy(), lineUp));
						drawDataLabels(dataLabels, context);
					}
				}
			}
		}
	}

	/**
	 * Renders each series as a ribbon in its depth row, joining neighbouring points with faces.
	 */
	static void RenderRadialPercentBars(float baseY, double originPos, int categoryCount, ChartRenderContext context) {
		// Each series becomes a ribbon in its depth row: every visible point gives two vertices at
		// its height, and connectPolygons fills faces between neighbouring vertices. One series'
		// faces and labels are drawn before the next series.
		List<ChartSeries2> series = context.getSeriesList();

		ChartAxis categoryAxis = context.getCategoryAxis();
		ChartAxis valueAxis = context.getValueAxis();

		if (context.getCategoryAxis().getOptions().getCategoryAxisType() == 1) {
			RenderRadialPercentBaseUnitBars(baseY, originPos, context);
			return;
		}

		float seriesDepthPercent = context.getDepthPercent() / 100.0F;
		float depthSpacing = (context.getChart().getChartData().getSeries().get_Item(0).getParentSeriesGroup().getGapDepth() & 0xFFFF) / 100f;

		List<DataLabelItem> dataLabels = new List<DataLabelItem>();

		// Uses the axis' scaled maximum and minimum; on a logarithmic axis the origin is converted
		// with toLogScale so it is on the same scale as the point positions.
		double axisMaxPos = valueAxis.getScaledMaximum();
		double axisMinPos = valueAxis.getScaledMinimum();
		double originPoint = valueAxis.getOptions().isLogarithmic() ? valueAxis.toLogScale(originPos) : originPos;

		// The placement correction is 1 when the category axis sits between tick marks or the
		// chart shows a data table, otherwise 0.
		int correctionForPlacement = !categoryAxis.isBetweenTicks() && !context.getChart().hasDataTable() ? 0 : 1;

		// Between ticks the plot is split into categoryCount slots with points at their centres;
		// on ticks it is split into categoryCount - 1 gaps with points on the boundaries. With 5
		// categories and a plot of 400, that gives x of 40, 120, ..., 360 against 0, 100, ...,
		// 400. A single category on ticks still gets one division, which keeps slotSize finite.
		int divisionsOfSpace;
		if (correctionForPlacement != 0) {
			divisionsOfSpace = categoryCount;
		} else {
			divisionsOfSpace = categoryCount - 1;
			if (divisionsOfSpace == 0) {
				divisionsOfSpace = 1;
			}
		}

		float slotSize = context.getLayout().getPlotSize() / divisionsOfSpace;
		// Row depth follows the same formula as the clustered depth renderers.
		float depthSize = slotSize * seriesDepthPercent / (1 + depthSpacing);

		// Per-series vertex list; null entries mark null or hidden points so the ribbon breaks
		// there.
		List<PointBar10> combineAreas = new List<PointBar10>();

		List<ChartSeries2> seriesToRender = series;

		// Loop order by rotation matches RenderRadialClusteredBars.
		if ((context.getRotation() >= 0 && context.getRotation() < 90) || (context.getRotation() >= 180 && context.getRotation() < 270)) {
			for (int i = 0; i < seriesToRender.size(); i++) {
				int serIdx = seriesToRender.size() - 1 - i;
				if (context.getRotation() >= 180 && context.getRotation() < 270) {
					serIdx = seriesToRender.size() - 1 - serIdx;
				}

				if (context.getDepthAxis().getOptions().isPlotOrderReversed()) {
					serIdx = seriesToRender.size() - 1 - serIdx;
				}

				ChartSeries2 ser = seriesToRender.get_Item(serIdx);
				int key = ser.getSeriesIndex();
				List<DataPoint> points = ser.getPoints();

				for (int j = 0; j < categoryCount; j++) {
					int effectivePtIdx = j;
					if (context.getRotation() >= 180 && context.getRotation() < 270) {
						effectivePtIdx = categoryCount - 1 - effectivePtIdx;
					}

					// Points sit on slot boundaries and move half a slot right when placed between
					// ticks.
					float x = context.getLayout().getOriginX() + slotSize * effectivePtIdx;

					if (correctionForPlacement != 0) {
						x += slotSize / 2;
					}

					int effectivePosePtIndex = effectivePtIdx;
					if (categoryAxis.getOptions().isPlotOrderReversed()) {
						effectivePosePtIndex = categoryCount - 1 - effectivePtIdx;
					}
					DataPoint point = points.get_Item(effectivePosePtIndex);
					if (point != null && !point.isHidden()) {
						// Height is the distance from the origin to the point's position over the
						// scaled axis range, times the layout scale.
						float y = (float) (originPoint - valueAxis.valueToPosition(point.getValue())) / (float) (axisMaxPos - axisMinPos) * context.getLayout().getScale();

						if (valueAxis.getOptions().isPlotOrderReversed()) {
							y = -y;
						}

						// The two vertices are where the ribbon meets the edges of its row at this
						// height.
						PointBar10 pt = new PointBar10(point, computeRotatedVertexAt(baseY, y, x, depthSize, key + 1, seriesToRender.size(), context));

						combineAreas.addItem(pt);

						// From 90 up to 270 degrees the label is anchored on vertex 1, otherwise
						// on vertex 0.
						int f = 0;
						if (context.getRotation() >= 90 && context.getRotation() < 270) {
							f = 1;
						}

						dataLabels.addItem(new DataLabelItem(key, effectivePosePtIndex, pt.getPosition()[f].copy()));
					} else {
						// A null entry keeps the list aligned with the categories and breaks the
						// ribbon.
						combineAreas.addItem(null);
					}
				}
				// The ribbon is drawn, then its labels, and both lists are emptied for the next
				// series.
				connectPolygons(context, combineAreas);
				combineAreas.clear();
				drawDataLabels(dataLabels, context);
				dataLabels.clear();
			}
		} else if ((context.getRotation() >= 90 && context.getRotation() < 180) || (context.getRotation() >= 270 && context.getRotation() < 360)) {
			// Series order for 90 to 179 and 270 to 359 degrees: first to last, flipped from 270
			// on and again for a reversed depth axis.
			for (int i = 0; i < seriesToRender.size(); i++) {
				int serIdx = i;
				if (context.getRotation() >= 270 && context.getRotation() < 360) {
					serIdx = seriesToRender.size() - 1 - serIdx;
				}

				if (context.getDepthAxis().getOptions().isPlotOrderReversed()) {
					serIdx = seriesToRender.size() - 1 - serIdx;
				}

				ChartSeries2 ser = seriesToRender.get_Item(serIdx);
				int key = ser.getSeriesIndex();
				List<DataPoint> points = ser.getPoints();

				for (int j = 0; j < categoryCount; j++) {
					int effectivePtIdx = j;
					if (context.getRotation() >= 270 && context.getRotation() < 360) {
						effectivePtIdx = categoryCount - 1 - effectivePtIdx;
					}
					float x = context.getLayout().getOriginX() + slotSize * effectivePtIdx;

					if (correctionForPlacement != 0) {
						x += slotSize / 2;
					}

					int effectivePosePtIndex = effectivePtIdx;
					if (categoryAxis.getOptions().isPlotOrderReversed()) {
						effectivePosePtIndex = categoryCount - 1 - effectivePtIdx;
					}
					DataPoint point = points.get_Item(effectivePosePtIndex);

					if (point != null && !point.isHidden()) {
						// Like the first branch, this branch divides by the scaled maximum and
						// minimum.
						float y = (float) (originPoint - valueAxis.valueToPosition(point.getValue())) / (float) (axisMaxPos - axisMinPos) * context.getLayout().getScale();
						if (valueAxis.getOptions().isPlotOrderReversed()) {
							y = -y;
						}

						// Vertices and label anchor are chosen as in the first branch.
						PointBar10 pt = new PointBar10(point, computeRotatedVertexAt(baseY, y, x, depthSize, key + 1, seriesToRender.size(), context));

						combineAreas.addItem(pt);

						int f = 0;

						if (context.getRotation() >= 90 && context.getRotation() < 270) {
							f = 1;
						}

						dataLabels.addItem(new DataLabelItem(key, effectivePosePtIndex, pt.getPosition()[f].copy()));
					}
				}
				// Each series' ribbon and labels are finished before the next series starts.
				connectPolygons(context, combineAreas);
				combineAreas.clear();
				drawDataLabels(dataLabels, context);
				dataLabels.clear();
			}
		}
	}

	/**
	 * Base-unit twin of RenderRadialPercentBars. The slot size divides the plot by the category
	 * axis' category count, and heights use the raw axis maximum and minimum with the unconverted
	 * origin.
	 */
	private static void RenderRadialPercentBaseUnitBars(float baseY, double originPos, ChartRenderContext context) {
		List<ChartSeries2> series = context.getSeriesList();
		ChartAxis categoryAxis = context.getCategoryAxis();
		ChartAxis valueAxis = context.getValueAxis();

		float seriesDepthPercent = context.getDepthPercent() / 100.0F;
		float depthSpacing = (context.getChart().getChartData().getSeries().get_Item(0).getParentSeriesGroup().getGapDepth() & 0xFFFF) / 100f;

		List<DataLabelItem> dataLabels = new List<DataLabelItem>();

		int dateUnits = categoryAxis.getOptions().getBaseUnitScale();
		int unitCount = categoryAxis.getCategoryCount();
		// Placement correction is derived as in RenderRadialPercentBars and adds half a slot to
		// every x.
		int correctionForPlacement = !categoryAxis.isBetweenTicks() && !context.getChart().hasDataTable() ? 0 : 1;

		float slotSize = context.getLayout().getPlotSize() / unitCount;
		float depthSize = slotSize * seriesDepthPercent / (1 + depthSpacing);

		List<PointBar10> combineAreas = new List<PointBar10>();
		List<ChartSeries2> seriesToRender = series;

		List<Integer> categories = CategoryIndexes.getCategoryIndexes(context.getCategoryMode(), false);
		int catIndex = categories.size();

		if ((context.getRotation() >= 0 && context.getRotation() < 90) || (context.getRotation() >= 180 && context.getRotation() < 270)) {
			for (int i = 0; i < seriesToRender.size(); i++) {
				int serIdx = seriesToRender.size() - 1 - i;
				if (context.getRotation() >= 180 && context.getRotation() < 270) {
					serIdx = seriesToRender.size() - 1 - serIdx;
				}

				if (context.getDepthAxis().getOptions().isPlotOrderReversed()) {
					serIdx = seriesToRender.size() - 1 - serIdx;
				}

				ChartSeries2 ser = seriesToRender.get_Item(serIdx);
				int key = ser.getSeriesIndex();
				List<DataPoint> points = ser.getPoints();

				for (int j = 0; j < catIndex; j++) {
					int effectivePtIdx = j;
					if (context.getRotation() >= 180 && context.getRotation() < 270) {
						effectivePtIdx = catIndex - 1 - effectivePtIdx;
					}

					// x is the unit distance from the axis minimum, in slots, plus the origin.
					float unitOffset = slotSize * AxisLabelMeasurer.countUnits(dateUnits, AxisLabelMeasurer.toScaledValue(dateUnits, categories.get_Item(effectivePtIdx), false), TypeChecks.toInt(categoryAxis.getMinimum(), 14), false);
					float x = context.getLayout().getOriginX() + unitOffset;
					if (correctionForPlacement != 0) {
						x += slotSize / 2;
					}

					int effectivePosePtIndex = effectivePtIdx;
					if (categoryAxis.getOptions().isPlotOrderReversed()) {
						effectivePosePtIndex = catIndex - 1 - effectivePtIdx;
					}
					DataPoint point = points.get_Item(effectivePosePtIndex);
					if (point != null && !point.isHidden()) {
						// Height over the raw axis range, times the layout scale.
						float y = (float) (originPos - valueAxis.valueToPosition(point.getValue())) / (float) (valueAxis.getMaximum() - valueAxis.getMinimum()) * context.getLayout().getScale();
						if (valueAxis.getOptions().isPlotOrderReversed()) {
							y = -y;
						}

						PointBar10 pt = new PointBar10(point, computeRotatedVertexAt(baseY, y, x, depthSize, key + 1, seriesToRender.size(), context));
						combineAreas.addItem(pt);

						int f = 0;
						if (context.getRotation() >= 90 && context.getRotation() < 270) {
							f = 1;
						}

						dataLabels.addItem(new DataLabelItem(key, effectivePosePtIndex, pt.getPosition()[f].copy()));
					} else {
						// A null entry breaks the ribbon at this category.
						combineAreas.addItem(null);
					}
				}
				// The finished ribbon is drawn, then its labels, before the next series.
				connectPolygons(context, combineAreas);
				combineAreas.clear();
				drawDataLabels(dataLabels, context);
				dataLabels.clear();
			}
		} else if ((context.getRotation() >= 90 && context.getRotation() < 180) || (context.getRotation() >= 270 && context.getRotation() < 360)) {
			for (int i = 0; i < seriesToRender.size(); i++) {
				int serIdx = i;
				if (context.getRotation() >= 270 && context.getRotation() < 360) {
					serIdx = seriesToRender.size() - 1 - serIdx;
				}

				if (context.getDepthAxis().getOptions().isPlotOrderReversed()) {
					serIdx = seriesToRender.size() - 1 - serIdx;
				}

				ChartSeries2 ser = seriesToRender.get_Item(serIdx);
				int key = ser.getSeriesIndex();
				List<DataPoint> points = ser.getPoints();

				for (int j = 0; j < catIndex; j++) {
					int effectivePtIdx = j;
					if (context.getRotation() >= 270 && context.getRotation() < 360) {
						effectivePtIdx = catIndex - 1 - effectivePtIdx;
					}

					float unitOffset = slotSize * AxisLabelMeasurer.countUnits(dateUnits, AxisLabelMeasurer.toScaledValue(dateUnits, categories.get_Item(effectivePtIdx), false), TypeChecks.toInt(categoryAxis.getMinimum(), 14), false);
					float x = context.getLayout().getOriginX() + unitOffset;
					if (correctionForPlacement != 0) {
						x += slotSize / 2;
					}

					int effectivePosePtIndex = effectivePtIdx;
					if (categoryAxis.getOptions().isPlotOrderReversed()) {
						effectivePosePtIndex = catIndex - 1 - effectivePtIdx;
					}
					DataPoint point = points.get_Item(effectivePosePtIndex);
					if (point != null && !point.isHidden()) {
						float y = (float) (originPos - valueAxis.valueToPosition(point.getValue())) / (float) (valueAxis.getMaximum() - valueAxis.getMinimum()) * context.getLayout().getScale();
						if (valueAxis.getOptions().isPlotOrderReversed()) {
							y = -y;
						}

						PointBar10 pt = new PointBar10(point, computeRotatedVertexAt(baseY, y, x, depthSize, key + 1, seriesToRender.size(), context));
						combineAreas.addItem(pt);

						int f = 0;
						if (context.getRotation() >= 90 && context.getRotation() < 270) {
							f = 1;
						}

						dataLabels.addItem(new DataLabelItem(key, effectivePosePtIndex, pt.getPosition()[f].copy()));
					}
				}
				connectPolygons(context, combineAreas);
				combineAreas.clear();
				drawDataLabels(dataLabels, context);
				dataLabels.clear();
			}
		}
	}

	/**
	 * Inserts a stacked segment so that segments are drawn back to front for the current elevation.
	 */
	private static void insertSortedPoint(double value, PointBar bar, List<PointBar> sorted, ChartAxis valueAxis) {
		// Paint-order insertion of a stacked segment. Each segment's end is rounded to an int by
		// adding 0.5 before the conversion; at elevation zero or above the list is kept in
		// descending end order, otherwise ascending. With ends [300, 200] and a new end of 250 at
		// positive elevation, i = 0 passes no test, and i = 1 finds 250 > 200 and inserts there,
		// giving [300, 250, 200].
		ChartRenderContext context = valueAxis.getContext();
		int barEnd = TypeChecks.toInt(bar.getY() + bar.getLength() + 0.5F, 13);
		// An empty list simply takes the segment.
		if (sorted.size() == 0) {
			sorted.addItem(bar);
		} else {
			for (int i = 0; i < sorted.size(); i++) {
				PointBar other = sorted.get_Item(i);
				int otherEnd = TypeChecks.toInt(other.getY() + other.getLength() + 0.5F, 13);
				if (context.getElevation() >= 0) {
					if (barEnd > otherEnd) {
						sorted.insertItem(i, bar);
						return;
					}
					// Equal ends are ordered by the sign of value and the axis direction: on a
					// normal axis a negative value goes before the matching segment and any other
					// value after it; a reversed axis tests for positive values instead.
					if (barEnd == otherEnd) {
						if (valueAxis.getOptions().isPlotOrderReversed()) {
							if (value > 0.0) {
								sorted.insertItem(i, bar);
								return;
							}
							sorted.insertItem(i + 1, bar);
							return;
						}
						if (value < 0.0) {
							sorted.insertItem(i, bar);
							return;
						}
						sorted.insertItem(i + 1, bar);
						return;
					}
					// Reaching the last entry without finding a place appends the segment, so
					// every call inserts it exactly once.
					if (i == sorted.size() - 1) {
						sorted.addItem(bar);
						return;
					}
				} else {
					// With negative elevation the list is ascending, so a smaller end goes before
					// the first larger one.
					if (barEnd < otherEnd) {
						sorted.insertItem(i, bar);
						return;
					}
					// The tie rule is mirrored here: a normal axis puts positive values first, a
					// reversed one negative values.
					if (barEnd == otherEnd) {
						if (!valueAxis.getOptions().isPlotOrderReversed()) {
							if (value > 0.0) {
								sorted.insertItem(i, bar);
								return;
							}
							sorted.insertItem(i + 1, bar);
							return;
						}
						if (value < 0.0) {
							sorted.insertItem(i, bar);
							return;
						}
						sorted.insertItem(i + 1, bar);
						return;
					}
					if (i == sorted.size() - 1) {
						sorted.addItem(bar);
						return;
					}
				}
			}
		}
	}

	/**
	 * Label anchor at the free end of a clustered bar, pushed beyond it by the label gap: an up
	 * bar of length -75 with a gap of 5 gives an offset of -80, a down bar of 75 gives 80.
	 */
	private static PointF computeBarEndPoint(ChartRenderContext context, float x, float width, float baseY, float length, boolean up) {
		float halfWidth = width / 2.0F;
		float gap = ChartLabelMetrics.labelGap;
		float offset;
		if (up) {
			offset = length - gap;
		} else {
			offset = length + gap;
		}
		// The bar's middle is mirrored around centerX to form a rectangle width. With depth 0,
		// projectCorner returns its left corner (0) for bars left of centre and its right corner
		// (1) otherwise; at rotation 0 this lands on the bar's middle, and other rotations move it
		// with the view.
		float centerX = context.getLayout().getCenterX();
		float middleX = x + halfWidth;
		if (middleX <= centerX) {
			return projectCorner(context, baseY + offset, 2.0F * (centerX - middleX), 0.0F, 0);
		}
		return projectCorner(context, baseY + offset, 2.0F * (middleX - centerX), 0.0F, 1);
	}

	static PointF computeLabelPosition(ChartRenderContext context, float x, float width, float depth, float y, float length) {
		// The rotation is split into 45-degree sectors: 100 degrees gives sector 2, and 360 gives
		// sector 8.
		int sector = context.getRotation() / 45;
		float xOffset = 0.0F;
		int side = 0;
		// Sectors 0, 7 and 8 anchor at half the width, 1 and 2 at the full width and 5 and 6 at x
		// itself, the last four also dropping the depth to 0. Sectors 3 and 4 anchor at half the
		// width and pick corners 3 and 2 instead of 0 and 1.
		switch (sector) {
			case 0:
			case 8:
				xOffset = width / 2.0F;
				break;
			case 1:
				xOffset = width;
				depth = 0.0F;
				break;
			case 2:
				xOffset = width;
				depth = 0.0F;
				break;
			case 3:
				xOffset = width / 2.0F;
				side = 1;
				break;
			case 4:
				xOffset = width / 2.0F;
				side = 2;
				break;
			case 5:
				xOffset = 0.0F;
				depth = 0.0F;
				break;
			case 6:
				xOffset = 0.0F;
				depth = 0.0F;
				break;
			case 7:
				xOffset = width / 2.0F;
				break;
			default:
				break;
		}
		float centerX = context.getLayout().getCenterX();
		float labelX = x + xOffset;
		// Side of centre picks a left or right corner; doubling the distance makes the centred
		// rectangle's edge fall on labelX. The label sits at the middle of the segment, y + length
		// / 2.
		if (labelX <= centerX) {
			float distance = 2.0F * (centerX - labelX);
			int corner;
			if (side == 0) {
				corner = 0;
			} else {
				corner = 3;
			}
			return projectCorner(context, y + length / 2.0F, distance, depth, corner);
		}
		float distance = 2.0F * (labelX - centerX);
		int corner;
		if (side == 0) {
			corner = 1;
		} else {
			corner = 2;
		}
		return projectCorner(context, y + length / 2.0F, distance, depth, corner);
	}

	/**
	 * Each label is measured, placed centred on its anchor and drawn; labels with a direction sit
	 * fully on one side of the anchor. The series index stored in each item is used as a position
	 * in the context's series list, so each rendered series' index must match its position there.
	 */
	static void drawDataLabels(List<DataLabelItem> labels, ChartRenderContext context) {
		List<ChartSeries2> seriesList = context.getSeriesList();
		for (int i = 0; i < labels.size(); i++) {
			DataLabelItem item = labels.get_Item(i);
			int seriesIndex = item.getSeriesIndex();
			int pointIndex = item.getPointIndex();
			PointF position = item.getPosition().copy();
			boolean hasDirection = item.hasDirection();
			boolean negative = item.isNegative();
			DataLabelBox label = context.getSeriesList().get_Item(seriesIndex).getPoints().get_Item(pointIndex).getLabel();
			// The plot size is truncated to an int before measuring the label.
			SizeF size = DataLabelRenderer.measureLabel(seriesList, seriesIndex, pointIndex,
					TypeChecks.toInt(context.getLayout().getPlotSize(), 13), context, context.getCategoryAxis()).copy();
			// Centred by default: a 40 by 12 label at (100, 50) gets its top-left at (80, 44).
			// With a direction, isNegative puts the box's bottom edge at the anchor (y 38),
			// otherwise its top edge (y 50).
			float x = position.getX() - size.getWidth() / 2.0F;
			float y = position.getY() - size.getHeight() / 2.0F;
			if (hasDirection) {
				if (negative) {
					y = position.getY() - size.getHeight();
				} else {
					y = position.getY();
				}
			}
			// drawLabel reads its bounds from label.placement after placeLabel has run, so the two
			// calls stay in this order.
			DataLabelRenderer.placeLabel(x, y, label, size.copy(), context);
			DataLabelRenderer.drawLabel(seriesList, seriesIndex, pointIndex, label.placement.bounds.toRectangle(), context, context.getCategoryAxis());
		}
	}

	/**
	 * Draws one bar in the shape chosen for its series; stacked pyramids and cones are tapered by the stack totals.
	 */
	private static void DrawBarShape(DataPoint point, float x, float width, float depth, float baseY, float length, double stackValue, double[] edgeScale, ChartRenderContext context) {
		// Dispatches on the series' 3D shape code. Codes 0 and 3 draw a box and a cylinder at full
		// width, 1 and 2 draw cylinders and 4 and 5 boxes with scaled ends, and any other code
		// draws nothing. In stacked charts the scales come from the stack totals, so the segments
		// of a column together taper like one shape.
		ChartSeries2 series = point.getSeries();
		double topScale = 1.0;
		double bottomScale = 1.0;
		switch (series.getChartSeries().getBar3DShape()) {
			case 0:
				drawBox(point, context, x, width, depth, baseY, length, (float) topScale, (float) bottomScale);
				break;
			// Outside stacked and percent-stacked types the end scale is 0, so the shape narrows
			// to a point at its free end while the base keeps full width.
			case 1: {
				double scale;
				if (!ChartTypeCharacterizer.isStackedType(series.getChartSeries().getType())
						&& !ChartTypeCharacterizer.isPercentStackedType(series.getChartSeries().getType())) {
					scale = 0.0;
				} else {
					double[] __ref_positiveSum = {0.0};
					double[] __ref_negativeSum = {0.0};
					sumStack(series.getContext().getSeriesList(), point.getIndex(), __ref_positiveSum, __ref_negativeSum);
					double positiveSum = __ref_positiveSum[0];
					double negativeSum = __ref_negativeSum[0];
					// A zero-valued segment takes the taper of the segment painted before it at
					// both ends, so it adds a flat slice with no jump in width.
					if (point.getValue() == 0.0) {
						scale = edgeScale[0];
						bottomScale = edgeScale[0];
					} else if (point.getValue() > 0.0) {
						// Scales follow the segment's place in the stack total. With positive
						// values 10, 20 and 30 the sum is 60; if the middle segment's stackValue
						// is the running total 30 and its value 20, its free end scales to (60 -
						// 30) / 60 = 0.5 and its base to (60 - 10) / 60 ≈ 0.83. A sum of zero
						// falls back to 1.
						scale = positiveSum == 0.0 ? 1.0 : (positiveSum - stackValue) / positiveSum;
						bottomScale = positiveSum == 0.0 ? 1.0 : (positiveSum - (stackValue - point.getValue())) / positiveSum;
					} else {
						// Negative segments use the negative sum the same way; numerator and
						// denominator are both negative, so the ratio stays positive.
						scale = negativeSum == 0.0 ? 1.0 : (negativeSum - stackValue) / negativeSum;
						bottomScale = negativeSum == 0.0 ? 1.0 : (negativeSum - (stackValue - point.getValue())) / negativeSum;
					}
				}
				// The free-end scale is written back so the next segment in the column can use it.
				edgeScale[0] = scale;
				drawCylinder(point, context, x, width, depth, baseY, length, (float) scale, (float) bottomScale);
				break;
			}
			case 2: {
				double scale;
				double endScale;
				// Stacked charts scale against the largest stack of any category, from maxStack,
				// so every column shares one taper and only the tallest reaches a point;
				// percent-stacked charts use this column's own sums; other charts use
				// computeShapeScale with a full-width base.
				if (ChartTypeCharacterizer.isStackedType(series.getChartSeries().getType())) {
					double[] __ref_positiveSum = {0.0};
					double[] __ref_negativeSum = {0.0};
					maxStack(series.getContext().getSeriesList(), point.getIndex(), __ref_positiveSum, __ref_negativeSum, context);
					double positiveSum = __ref_positiveSum[0];
					double negativeSum = __ref_negativeSum[0];
					if (point.getValue() == 0.0) {
						scale = edgeScale[0];
						endScale = edgeScale[0];
					} else if (point.getValue() > 0.0) {
						scale = positiveSum == 0.0 ? 1.0 : (positiveSum - stackValue) / positiveSum;
						endScale = positiveSum == 0.0 ? 1.0 : (positiveSum - (stackValue - point.getValue())) / positiveSum;
					} else {
						scale = negativeSum == 0.0 ? 1.0 : (negativeSum - stackValue) / negativeSum;
						endScale = negativeSum == 0.0 ? 1.0 : (negativeSum - (stackValue - point.getValue())) / negativeSum;
					}
				} else if (ChartTypeCharacterizer.isPercentStackedType(series.getChartSeries().getType())) {
					double[] __ref_positiveSum = {0.0};
					double[] __ref_negativeSum = {0.0};
					sumStack(series.getContext().getSeriesList(), point.getIndex(), __ref_positiveSum, __ref_negativeSum);
					double positiveSum = __ref_positiveSum[0];
					double negativeSum = __ref_negativeSum[0];
					if (point.getValue() == 0.0) {
						scale = edgeScale[0];
						endScale = edgeScale[0];
					} else if (point.getValue() > 0.0) {
						scale = positiveSum == 0.0 ? 1.0 : (positiveSum - stackValue) / positiveSum;
						endScale = positiveSum == 0.0 ? 1.0 : (positiveSum - (stackValue - point.getValue())) / positiveSum;
					} else {
						scale = negativeSum == 0.0 ? 1.0 : (negativeSum - stackValue) / negativeSum;
						endScale = negativeSum == 0.0 ? 1.0 : (negativeSum - (stackValue - point.getValue())) / negativeSum;
					}
				} else {
					// computeShapeScale returns a double; the cast to float rounds it before it is
					// widened back.
					scale = (float) computeShapeScale(point, context);
					endScale = 1.0;
				}
				edgeScale[0] = scale;
				drawCylinder(point, context, x, width, depth, baseY, length, (float) scale, (float) endScale);
				break;
			}
			// Code 3 draws a cylinder at full width at both ends.
			case 3:
				drawCylinder(point, context, x, width, depth, baseY, length, (float) topScale, (float) bottomScale);
				break;
			// Stacked charts measure from the side-mode base: the first series' value and both
			// denominators are shifted by axisBase, matching the shift RenderStackedBars gives the
			// first segment.
			case 4: {
				double scale;
				if (ChartTypeCharacterizer.isStackedType(series.getChartSeries().getType())) {
					List<ChartSeries2> seriesList = context.getSeriesList();
					ChartSeries2 firstSeries = seriesList.get_Item(0);
					int sideMode = CategoryIndexes.getSideMode(seriesList);
					double axisBase = 0.0;
					if (sideMode == 1) {
						axisBase = context.getValueAxis().getMinimum();
					} else if (sideMode == 2) {
						axisBase = context.getValueAxis().getMaximum();
					}
					double[] __ref_positiveSum = {0.0};
					double[] __ref_negativeSum = {0.0};
					sumStack(series.getContext().getSeriesList(), point.getIndex(), __ref_positiveSum, __ref_negativeSum);
					double positiveSum = __ref_positiveSum[0];
					double negativeSum = __ref_negativeSum[0];
					if (point.getValue() == 0.0) {
						scale = edgeScale[0];
						bottomScale = edgeScale[0];
					} else if (point.getValue() > 0.0) {
						// With axisBase -20, a positive sum of 60 and a first segment of 30 with
						// stackValue 30, value becomes 50, so the ends scale to (60 - 30) / 80 =
						// 0.375 and (60 - (30 - 50)) / 80 = 1. With axisBase 0 this is the plain
						// ratio.
						double value = point.getValue();
						if (series == firstSeries) {
							value -= axisBase;
						}
						scale = positiveSum == 0.0 ? 1.0 : (positiveSum - stackValue) / (positiveSum - axisBase);
						bottomScale = positiveSum == 0.0 ? 1.0 : (positiveSum - (stackValue - value)) / (positiveSum - axisBase);
					} else {
						double value = point.getValue();
						if (series == firstSeries) {
							value -= axisBase;
						}
						scale = negativeSum == 0.0 ? 1.0 : (negativeSum - stackValue) / (negativeSum - axisBase);
						bottomScale = negativeSum == 0.0 ? 1.0 : (negativeSum - (stackValue - value)) / (negativeSum - axisBase);
					}
				} else if (ChartTypeCharacterizer.isPercentStackedType(series.getChartSeries().getType())) {
					double[] __ref_positiveSum = {0.0};
					double[] __ref_negativeSum = {0.0};
					sumStack(series.getContext().getSeriesList(), point.getIndex(), __ref_positiveSum, __ref_negativeSum);
					double positiveSum = __ref_positiveSum[0];
					double negativeSum = __ref_negativeSum[0];
					if (point.getValue() == 0.0) {
						scale = edgeScale[0];
						bottomScale = edgeScale[0];
					} else if (point.getValue() > 0.0) {
						scale = positiveSum == 0.0 ? 1.0 : (positiveSum - stackValue) / positiveSum;
						bottomScale = positiveSum == 0.0 ? 1.0 : (positiveSum - (stackValue - point.getValue())) / positiveSum;
					} else {
						scale = negativeSum == 0.0 ? 1.0 : (negativeSum - stackValue) / negativeSum;
						bottomScale = negativeSum == 0.0 ? 1.0 : (negativeSum - (stackValue - point.getValue())) / negativeSum;
					}
				} else {
					// Other types narrow to a point at the free end (scale 0) while bottomScale
					// stays 1.
					scale = 0.0;
				}
				edgeScale[0] = scale;
				drawBox(point, context, x, width, depth, baseY, length, (float) scale, (float) bottomScale);
				break;
			}
			// Same scale rules as code 2, drawn as a box instead of a cylinder.
			case 5: {
				double scale;
				double endScale;
				if (ChartTypeCharacterizer.isStackedType(series.getChartSeries().getType())) {
					double[] __ref_positiveSum = {0.0};
					double[] __ref_negativeSum = {0.0};
					maxStack(series.getContext().getSeriesList(), point.getIndex(), __ref_positiveSum, __ref_negativeSum, context);
					double positiveSum = __ref_positiveSum[0];
					double negativeSum = __ref_negativeSum[0];
					if (point.getValue() == 0.0) {
						scale = edgeScale[0];
						endScale = edgeScale[0];
					} else if (point.getValue() > 0.0) {
						scale = positiveSum == 0.0 ? 1.0 : (positiveSum - stackValue) / positiveSum;
						endScale = positiveSum == 0.0 ? 1.0 : (positiveSum - (stackValue - point.getValue())) / positiveSum;
					} else {
						scale = negativeSum == 0.0 ? 1.0 : (negativeSum - stackValue) / negativeSum;
						endScale = negativeSum == 0.0 ? 1.0 : (negativeSum - (stackValue - point.getValue())) / negativeSum;
					}
				} else if (ChartTypeCharacterizer.isPercentStackedType(series.getChartSeries().getType())) {
					double[] __ref_positiveSum = {0.0};
					double[] __ref_negativeSum = {0.0};
					sumStack(series.getContext().getSeriesList(), point.getIndex(), __ref_positiveSum, __ref_negativeSum);
					double positiveSum = __ref_positiveSum[0];
					double negativeSum = __ref_negativeSum[0];
					if (point.getValue() == 0.0) {
						scale = edgeScale[0];
						endScale = edgeScale[0];
					} else if (point.getValue() > 0.0) {
						scale = positiveSum == 0.0 ? 1.0 : (positiveSum - stackValue) / positiveSum;
						endScale = positiveSum == 0.0 ? 1.0 : (positiveSum - (stackValue - point.getValue())) / positiveSum;
					} else {
						scale = negativeSum == 0.0 ? 1.0 : (negativeSum - stackValue) / negativeSum;
						endScale = negativeSum == 0.0 ? 1.0 : (negativeSum - (stackValue - point.getValue())) / negativeSum;
					}
				} else {
					scale = (float) computeShapeScale(point, context);
					endScale = 1.0;
				}
				edgeScale[0] = scale;
				drawBox(point, context, x, width, depth, baseY, length, (float) scale, (float) endScale);
				break;
			}
			default:
				break;
		}
	}

	/**
	 * Projects one corner of a rectangle of the given width and depth, centred on the plot, for the current rotation and elevation.
	 */
	static PointF projectCorner(ChartRenderContext context, float y, float width, float depth, int corner) {
		// Builds the four corners of a rectangle, width across and depth into the view, centred at
		// the plot's middle at height y and skewed for the view, and returns the one asked for.
		// The rotation is folded into 0 to 45 degrees within its quarter turn, and the sector
		// (rotation / 45, 0 to 8) decides which side runs across the screen.
		PointF center = new PointF(context.getLayout().getOriginX() + context.getLayout().getPlotSize() / 2.0F, y);
		// Folding: 120 degrees gives 30, and 80 gives 90 - 80 = 10.
		int angle = context.getRotation() % 90;
		if (angle >= 45) {
			angle = 90 - angle;
		}
		int sector = context.getRotation() / 45;
		float front;
		float side;
		// Sectors 0, 3, 4, 7 and 8 keep the width across the screen and show the depth as the
		// skewed side; the other sectors swap the two.
		switch (sector) {
			case 0:
			case 3:
			case 4:
			case 7:
			case 8:
				front = width;
				side = depth;
				break;
			default:
				front = depth;
				side = width;
				break;
		}
		// dx is the sideways shift of the far edge and dy its vertical shift from the elevation in
		// degrees. With rotation 30, elevation 15 and a side of 40, dx = 40 * sin 30° = 20 and dy
		// ≈ 10.35.
		float dx = side * (float) MathHelper.sin(angle * 3.141592653589793 / 180.0);
		float dy = side * (float) MathHelper.sin(context.getElevation() * 3.141592653589793 / 180.0);
		PointF[] corners = (PointF[]) ArrayHelper.toJavaArray(ArrayHelper.createInstance(TypeChecks.typeOf(PointF.class), 4));
		// Corner order differs per sector. In sector 0 with a front of 100 and the numbers above,
		// corners 0 and 1 sit at centre − 60 and centre + 40 at y + dy / 2, and corners 2 and 3 at
		// centre + 60 and centre − 40 at y − dy / 2. The rectangle is centred, so callers double
		// their distances from the centre to put a corner at a given place.
		switch (sector) {
			case 0:
			case 8:
				corners[0].setX(center.getX() - (front + dx) / 2.0F);
				corners[1].setX(corners[0].getX() + front);
				corners[2].setX(corners[1].getX() + dx);
				corners[3].setX(corners[0].getX() + dx);
				corners[0].setY(center.getY() + dy / 2.0F);
				corners[1].setY(corners[0].getY());
				corners[2].setY(corners[1].getY() - dy);
				corners[3].setY(corners[2].getY());
				break;
			case 1:
				corners[0].setX(center.getX() - (front + dx) / 2.0F);
				corners[1].setX(corners[0].getX() + dx);
				corners[2].setX(corners[1].getX() + front);
				corners[3].setX(corners[0].getX() + front);
				corners[0].setY(center.getY() - dy / 2.0F);
				corners[1].setY(corners[0].getY() + dy);
				corners[2].setY(corners[1].getY());
				corners[3].setY(corners[0].getY());
				break;
			case 2:
				corners[1].setX(center.getX() - (front + dx) / 2.0F);
				corners[0].setX(corners[1].getX() + dx);
				corners[2].setX(corners[1].getX() + front);
				corners[3].setX(corners[0].getX() + front);
				corners[0].setY(center.getY() - dy / 2.0F);
				corners[1].setY(corners[0].getY() + dy);
				corners[2].setY(corners[1].getY());
				corners[3].setY(corners[0].getY());
				break;
			case 3:
				corners[1].setX(center.getX() - (front + dx) / 2.0F);
				corners[0].setX(corners[1].getX() + front);
				corners[2].setX(corners[1].getX() + dx);
				corners[3].setX(corners[2].getX() + front);
				corners[0].setY(center.getY() - dy / 2.0F);
				corners[1].setY(corners[0].getY());
				corners[2].setY(corners[1].getY() + dy);
				corners[3].setY(corners[2].getY());
				break;
			case 4:
				corners[0].setX(center.getX() + (front + dx) / 2.0F);
				corners[1].setX(corners[0].getX() - front);
				corners[2].setX(corners[1].getX() - dx);
				corners[3].setX(corners[2].getX() + front);
				corners[0].setY(center.getY() - dy / 2.0F);
				corners[1].setY(corners[0].getY());
				corners[2].setY(corners[1].getY() + dy);
				corners[3].setY(corners[2].getY());
				break;
			case 5:
				corners[0].setX(center.getX() + (front + dx) / 2.0F);
				corners[1].setX(corners[0].getX() - dx);
				corners[2].setX(corners[1].getX() - front);
				corners[3].setX(corners[0].getX() - front);
				corners[0].setY(center.getY() + dy / 2.0F);
				corners[1].setY(corners[0].getY() - dy);
				corners[2].setY(corners[1].getY());
				corners[3].setY(corners[0].getY());
				break;
			case 6:
				corners[1].setX(center.getX() + (front + dx) / 2.0F);
				corners[0].setX(corners[1].getX() - dx);
				corners[2].setX(corners[1].getX() - front);
				corners[3].setX(corners[0].getX() - front);
				corners[0].setY(center.getY() + dy / 2.0F);
				corners[1].setY(corners[0].getY() - dy);
				corners[2].setY(corners[1].getY());
				corners[3].setY(corners[0].getY());
				break;
			case 7:
				corners[1].setX(center.getX() + (front + dx) / 2.0F);
				corners[0].setX(corners[1].getX() - front);
				corners[2].setX(corners[1].getX() - dx);
				corners[3].setX(corners[2].getX() - front);
				corners[0].setY(center.getY() + dy / 2.0F);
				corners[1].setY(corners[0].getY());
				corners[2].setY(corners[1].getY() - dy);
				corners[3].setY(corners[2].getY());
				break;
			default:
				break;
		}
		// Only the requested corner is returned, so callers that need several corners call again
		// with the same sizes.
		return corners[corner];
	}

	/**
	 * Returns the two points where a ribbon meets the edges of its depth row at height baseY +
	 * length. Rows are laid out around the middle of the depth extent: with 4 series and an extent
	 * of 200, each row is 50 deep and the middle falls at 2.
	 */
	static PointF[] computeRotatedVertexAt(float baseY, float length, float x, float depthSize, int seriesNumber, int seriesCount, ChartRenderContext context) {
		// Gap depth as a length: a bar depth of 40 with a gap depth of 150 gives 60.
		float gapDepth = depthSize * (context.getChart().getChartData().getSeries().get_Item(0).getParentSeriesGroup().getGapDepth() & 0xFFFF) / 100.0F;
		PointF[] vertices = (PointF[]) ArrayHelper.toJavaArray(ArrayHelper.createInstance(TypeChecks.typeOf(PointF.class), 2));
		float centerX = context.getLayout().getCenterX();
		float rowDepth = context.getLayout().getDepthExtent() / seriesCount;
		float middle = seriesCount / 2.0F;
		// A reversed depth axis numbers rows from the other end: with 4 series, row 1 becomes row
		// 4.
		if (context.getDepthAxis().getOptions().isPlotOrderReversed()) {
			seriesNumber = seriesCount + 1 - seriesNumber;
		}
		// Rows up to the middle use corners 0 and 1 and an offset measured outward from the
		// middle. Offsets are doubled because projectCorner centres its rectangle; for row 1 of 4
		// with rowDepth 50, no gap and depthSize 40, the first vertex uses (50 + 40) * 2 = 180 and
		// the second 180 - 80 = 100. With a reversed depth axis this branch is never taken.
		if (seriesNumber <= middle && !context.getDepthAxis().getOptions().isPlotOrderReversed()) {
			float offset = ((middle - seriesNumber) * rowDepth + gapDepth / 2.0F + depthSize) * 2.0F;
			// Left or right of centre picks the left or right corner, with the x distance doubled
			// for the same reason.
			if (x <= centerX) {
				float distance = 2.0F * (centerX - x);
				projectCorner(context, baseY + length, distance, offset, 0).copyTo(vertices[0]);
				projectCorner(context, baseY + length, distance, offset - depthSize * 2.0F, 0).copyTo(vertices[1]);
			} else {
				float distance = 2.0F * (x - centerX);
				projectCorner(context, baseY + length, distance, offset, 1).copyTo(vertices[0]);
				projectCorner(context, baseY + length, distance, offset - depthSize * 2.0F, 1).copyTo(vertices[1]);
			}
		} else {
			// Rows beyond the middle use corners 3 and 2; the offset subtracts half the gap and
			// the depth, and the second vertex moves one depth outward.
			float offset = ((seriesNumber - middle) * rowDepth - gapDepth / 2.0F - depthSize) * 2.0F;
			if (x <= centerX) {
				float distance = 2.0F * (centerX - x);
				projectCorner(context, baseY + length, distance, offset, 3).copyTo(vertices[0]);
				projectCorner(context, baseY + length, distance, offset + depthSize * 2.0F, 3).copyTo(vertices[1]);
			} else {
				float distance = 2.0F * (x - centerX);
				projectCorner(context, baseY + length, distance, offset, 2).copyTo(vertices[0]);
				projectCorner(context, baseY + length, distance, offset + depthSize * 2.0F, 2).copyTo(vertices[1]);
			}
		}
		return vertices;
	}

	/**
	 * Shape code 0 draws a box, 1 a cylinder narrowing to a point, 3 a full cylinder and 4 a box
	 * narrowing to a point; other codes draw nothing in depth rows.
	 */
	private static void addDepthPoint(DataPoint point, float baseY, float length, float x, float width, float depth, int seriesNumber, int seriesCount, ChartRenderContext context) {
		switch (point.getSeries().getChartSeries().getBar3DShape()) {
			case 0:
				drawDepthBox(point, baseY, length, x, width, depth, seriesNumber, seriesCount, 1.0F, context);
				break;
			case 1:
				drawDepthCylinder(point, baseY, length, x, width, depth, seriesNumber, seriesCount, 0.0F, context);
				break;
			case 3:
				drawDepthCylinder(point, baseY, length, x, width, depth, seriesNumber, seriesCount, 1.0F, context);
				break;
			case 4:
				drawDepthBox(point, baseY, length, x, width, depth, seriesNumber, seriesCount, 0.0F, context);
				break;
			default:
				break;
		}
	}

	/**
	 * Fills eight corners, 0 to 3 at the base and 4 to 7 at the free end, then hands them to
	 * drawBoxFaces. The first pass handles the left edge (corners 0, 3, 4 and 7) and the second
	 * the right edge (1, 2, 5 and 6).
	 */
	private static void drawDepthBox(DataPoint point, float baseY, float length, float x, float width, float depth, int seriesNumber, int seriesCount, float topScale, ChartRenderContext context) {
		float gapDepth = depth * (context.getChart().getChartData().getSeries().get_Item(0).getParentSeriesGroup().getGapDepth() & 0xFFFF) / 100.0F;
		PointF[] corners = (PointF[]) ArrayHelper.toJavaArray(ArrayHelper.createInstance(TypeChecks.typeOf(PointF.class), 8));
		float centerX = context.getLayout().getCenterX();
		float bottomX = x;
		// With topScale 1 the top starts at x; with topScale 0 it starts at the bar's centre, and
		// since the second pass adds width * 0, both top edges meet there.
		float topX = x + width * (1.0F - topScale) / 2.0F;
		float rowDepth = context.getLayout().getDepthExtent() / seriesCount;
		float middle = seriesCount / 2.0F;
		if (context.getDepthAxis().getOptions().isPlotOrderReversed()) {
			seriesNumber = seriesCount + 1 - seriesNumber;
		}
		// Front rows negate the offset, which turns it into the front-row formula of
		// computeRotatedVertexAt: ((middle - n) * rowDepth + gap / 2 + depth) * 2.
		boolean front = seriesNumber <= middle && !context.getDepthAxis().getOptions().isPlotOrderReversed();
		float offset = ((seriesNumber - middle) * rowDepth - gapDepth / 2.0F - depth) * 2.0F;
		int leftCorner;
		int rightCorner;
		if (front) {
			offset = -offset;
			leftCorner = 0;
			rightCorner = 1;
		} else {
			leftCorner = 3;
			rightCorner = 2;
		}
		int backIndex = 3;
		PointF scratch = PointF.EMPTY.copy();
		for (int k = 0; k < 2; k++) {
			if (bottomX <= centerX) {
				float distance = 2.0F * (centerX - bottomX);
				projectCorner(context, baseY, distance, offset, leftCorner).copyTo(corners[k]);
				float backOffset;
				if (front) {
					backOffset = offset - depth * 2.0F;
				} else {
					backOffset = offset + depth * 2.0F;
				}
				// The far base edge sits two depths further along, which is one depth after
				// projectCorner halves it.
				projectCorner(context, baseY, distance, backOffset, leftCorner).copyTo(corners[k + backIndex]);
			} else {
				float distance = 2.0F * (bottomX - centerX);
				projectCorner(context, baseY, distance, offset, rightCorner).copyTo(corners[k]);
				float backOffset;
				if (front) {
					backOffset = offset - depth * 2.0F;
				} else {
					backOffset = offset + depth * 2.0F;
				}
				projectCorner(context, baseY, distance, backOffset, rightCorner).copyTo(corners[k + backIndex]);
			}
			float topOffset = ((seriesNumber - middle) * rowDepth - gapDepth / 2.0F - depth) * 2.0F;
			if (front) {
				topOffset = -topOffset;
			}
			if (topX <= centerX) {
				float distance = 2.0F * (centerX - topX);
				// taperedDepthOffset moves the top inward by depth times (1 - topScale). A full
				// top also steps the far edge by two depths; with topScale 0 both top edges land
				// on the row's centre line, giving a pointed end.
				projectCorner(context, baseY, distance, taperedDepthOffset(topOffset, front, depth, topScale), leftCorner).copyTo(scratch);
				corners[k + 4].setX(scratch.getX());
				// Top corners are the base projection shifted by the signed length, so the end
				// face has the same skew as the base.
				corners[k + 4].setY(scratch.getY() + length);
				if (topScale == 1.0F) {
					if (front) {
						topOffset -= depth * 2.0F;
					} else {
						topOffset += depth * 2.0F;
					}
				}
				projectCorner(context, baseY, distance, taperedDepthOffset(topOffset, front, depth, topScale), leftCorner).copyTo(scratch);
				corners[k + backIndex + 4].setX(scratch.getX());
				corners[k + backIndex + 4].setY(scratch.getY() + length);
			} else {
				float distance = 2.0F * (topX - centerX);
				projectCorner(context, baseY, distance, taperedDepthOffset(topOffset, front, depth, topScale), rightCorner).copyTo(scratch);
				corners[k + 4].setX(scratch.getX());
				corners[k + 4].setY(scratch.getY() + length);
				if (topScale == 1.0F) {
					if (front) {
						topOffset -= depth * 2.0F;
					} else {
						topOffset += depth * 2.0F;
					}
				}
				projectCorner(context, baseY, distance, taperedDepthOffset(topOffset, front, depth, topScale), rightCorner).copyTo(scratch);
				corners[k + backIndex + 4].setX(scratch.getX());
				corners[k + backIndex + 4].setY(scratch.getY() + length);
			}
			// Second pass: the right edge, with far corners at indices 2 and 6, and the base
			// offset rebuilt for it.
			backIndex = 1;
			bottomX += width;
			topX += width * topScale;
			offset = ((seriesNumber - middle) * rowDepth - gapDepth / 2.0F - depth) * 2.0F;
			if (front) {
				offset = -offset;
			}
		}
		drawBoxFaces(context, point, corners, length);
	}

	/**
	 * Samples the base and end ellipses of a round bar standing in a depth row, keyed by whole
	 * degrees 0 to 360, and draws them with drawCylinderFaces. The ellipse axis sits half a depth
	 * into the row, so the offset uses depth / 2.
	 */
	private static void drawDepthCylinder(DataPoint point, float baseY, float length, float x, float width, float depth, int seriesNumber, int seriesCount, float topScale, ChartRenderContext context) {
		float centerX = context.getLayout().getCenterX();
		Dictionary<Integer, PointF> basePoints = new Dictionary<Integer, PointF>();
		Dictionary<Integer, PointF> endPoints = new Dictionary<Integer, PointF>();
		float axisX = x + width / 2.0F;
		float gapDepth = depth * (context.getChart().getChartData().getSeries().get_Item(0).getParentSeriesGroup().getGapDepth() & 0xFFFF) / 100.0F;
		float rowDepth = context.getLayout().getDepthExtent() / seriesCount;
		float middle = seriesCount / 2.0F;
		if (context.getDepthAxis().getOptions().isPlotOrderReversed()) {
			seriesNumber = seriesCount + 1 - seriesNumber;
		}
		boolean front = seriesNumber <= middle && !context.getDepthAxis().getOptions().isPlotOrderReversed();
		float offset = ((seriesNumber - middle) * rowDepth - gapDepth / 2.0F - depth / 2.0F) * 2.0F;
		int leftCorner;
		int rightCorner;
		if (front) {
			offset = -offset;
			leftCorner = 0;
			rightCorner = 1;
		} else {
			leftCorner = 3;
			rightCorner = 2;
		}
		// Sample the ellipse outline in one-degree steps; each step fills angle and 360 - angle
		for (int angle = 0; angle <= 180; angle++) {
			double radians = angle * 3.141592653589793 / 180.0;
			// Depth and x of a sample follow sin and cos of the angle, giving an ellipse half the
			// width across and one depth deep.
			float depthOffset = (float) (depth * MathHelper.sin(radians));
			float baseX = (float) (axisX + width / 2.0F * MathHelper.cos(radians));
			if (baseX <= centerX) {
				float distance = 2.0F * (centerX - baseX);
				// containsKey skips keys already stored; at 180 degrees both keys are 180, so that
				// key is stored once.
				if (!basePoints.containsKey(360 - angle)) {
					basePoints.addItem(Integer.valueOf(360 - angle),
							projectCorner(context, baseY, distance, depthOffsetForAngle(360 - angle, front, offset, depthOffset), leftCorner).copy());
				}
				if (!basePoints.containsKey(angle)) {
					basePoints.addItem(Integer.valueOf(angle), projectCorner(context, baseY, distance, depthOffsetForAngle(angle, front, offset, depthOffset), leftCorner).copy());
				}
			} else {
				float distance = 2.0F * (baseX - centerX);
				if (!basePoints.containsKey(360 - angle)) {
					basePoints.addItem(Integer.valueOf(360 - angle),
							projectCorner(context, baseY, distance, depthOffsetForAngle(360 - angle, front, offset, depthOffset), rightCorner).copy());
				}
				if (!basePoints.containsKey(angle)) {
					basePoints.addItem(Integer.valueOf(angle), projectCorner(context, baseY, distance, depthOffsetForAngle(angle, front, offset, depthOffset), rightCorner).copy());
				}
			}
			// The end ellipse shrinks by topScale in width and depth; with topScale 0 every end
			// sample is the same centre point.
			float endX = (float) (axisX + width / 2.0F * topScale * MathHelper.cos(radians));
			float endDepthOffset = (float) (depth * topScale * MathHelper.sin(radians));
			if (endX <= centerX) {
				float distance = 2.0F * (centerX - endX);
				if (!endPoints.containsKey(360 - angle)) {
					PointF vertex = projectCorner(context, baseY, distance, depthOffsetForAngle(360 - angle, front, offset, endDepthOffset), leftCorner).copy();
					// End samples are the base projection shifted by the signed length.
					vertex.setY(vertex.getY() + length);
					endPoints.addItem(Integer.valueOf(360 - angle), vertex.copy());
				}
				if (!endPoints.containsKey(angle)) {
					PointF vertex = projectCorner(context, baseY, distance, depthOffsetForAngle(angle, front, offset, endDepthOffset), leftCorner).copy();
					vertex.setY(vertex.getY() + length);
					endPoints.addItem(Integer.valueOf(angle), vertex.copy());
				}
			} else {
				float distance = 2.0F * (endX - centerX);
				if (!endPoints.containsKey(360 - angle)) {
					PointF vertex = projectCorner(context, baseY, distance, depthOffsetForAngle(360 - angle, front, offset, endDepthOffset), rightCorner).copy();
					vertex.setY(vertex.getY() + length);
					endPoints.addItem(Integer.valueOf(360 - angle), vertex.copy());
				}
				if (!endPoints.containsKey(angle)) {
					PointF vertex = projectCorner(context, baseY, distance, depthOffsetForAngle(angle, front, offset, endDepthOffset), rightCorner).copy();
					vertex.setY(vertex.getY() + length);
					endPoints.addItem(Integer.valueOf(angle), vertex.copy());
				}
			}
		}
		drawCylinderFaces(point, basePoints, endPoints, length);
	}

	/**
	 * Puts a sample on the near or far half of the ellipse: keys up to 180 go one way from the row
	 * offset and keys above 180 the other, and front rows mirror the direction.
	 */
	private static float depthOffsetForAngle(int angle, boolean front, float offset, float depthOffset) {
		if (front) {
			if (angle <= 180) {
				return offset - depthOffset;
			}
			return offset + depthOffset;
		}
		if (angle <= 180) {
			return offset + depthOffset;
		}
		return offset - depthOffset;
	}

	/**
	 * Moves a depth offset toward the row centre by depth times (1 - topScale): topScale 1 leaves
	 * it alone, 0.5 moves it half a depth, 0 a full depth.
	 */
	private static float taperedDepthOffset(float offset, boolean front, float depth, float topScale) {
		float result;
		if (front) {
			result = offset - depth * (1.0F - topScale);
		} else {
			result = offset + depth * (1.0F - topScale);
		}
		return result;
	}

	/**
	 * Draws a face between each pair of consecutive non-null entries. The first loop finds the
	 * first non-null entry and leaves i just past it; a null entry later resets previous so no
	 * face spans the gap. Lists with fewer than two entries draw nothing.
	 */
	private static void connectPolygons(ChartRenderContext context, List<PointBar10> bars) {
		if (bars.size() > 1) {
			PointF[] previous = null;
			int i;
			for (i = 0; i < bars.size(); i++) {
				if (bars.get_Item(i) != null) {
					previous = bars.get_Item(i).getPosition();
					i++;
					break;
				}
			}
			for (int j = i; j < bars.size(); j++) {
				if (bars.get_Item(j) != null) {
					PointBar10 bar = bars.get_Item(j);
					DataPoint point = bar.getPoint();
					PointF[] current = bar.getPosition();
					drawConnectingFace(context, point, previous, current);
					previous = current;
				} else {
					previous = null;
				}
			}
		}
	}

	/**
	 * Fills the quad between two vertex pairs at full colour or at shade 2/3, then records its
	 * four edges. A null previous pair, current pair or point draws nothing.
	 */
	private static void drawConnectingFace(ChartRenderContext context, DataPoint point, PointF[] previous, PointF[] current) {
		if (previous != null && current != null && point != null) {
			GraphicsPath face = new GraphicsPath();
			face.addPolygon(new PointF[]{previous[0], current[0], current[1], previous[1]});
			face.closeFigure();
			float shade = 1.0F;
			// For oblique rotations the far edge through previous[1] and current[1] is written as
			// a line in y-up terms (origin − y), and current[0] is tested against it: above the
			// line shades the face between 0 and 90 or 270 and 360 degrees, below it between 90
			// and 270. A vertical or horizontal far edge skips the test, which also keeps the
			// slope from dividing by zero.
			if (context.getRotation() != 0 && context.getRotation() != 360 && context.getRotation() != 180) {
				if (context.getRotation() != 90 && context.getRotation() != 270) {
					if (previous[1].getX() != current[1].getX() && previous[1].getY() != current[1].getY()) {
						float origin = 0.0F;
						float slope = (origin - previous[1].getY() - (origin - current[1].getY()))
								/ (previous[1].getX() - current[1].getX());
						float intercept = origin - current[1].getY() - slope * current[1].getX();
						float frontY = origin - current[0].getY();
						float edgeY = slope * current[0].getX() + intercept;
						if (context.getRotation() > 0 && context.getRotation() < 90
								|| context.getRotation() > 270 && context.getRotation() < 360) {
							if (frontY > edgeY) {
								shade = 0.6666667F;
							}
						} else if (context.getRotation() > 90 && context.getRotation() < 270 && frontY < edgeY) {
							shade = 0.6666667F;
						}
					}
				} else if (!(current[0].getY() > previous[0].getY())) {
					shade = 0.6666667F;
				}
			} else if (current[1].getY() > current[0].getY()) {
				if (context.getRotation() == 0 || context.getRotation() == 360) {
					shade = 0.6666667F;
				}
			} else if (context.getRotation() != 0 && context.getRotation() != 360) {
				shade = 0.6666667F;
			}
			point.fillShaded(face, shade);
			point.addEdge(previous[0].copy(), current[0].copy());
			point.addEdge(current[0].copy(), current[1].copy());
			point.addEdge(current[1].copy(), previous[1].copy());
			point.addEdge(previous[1].copy(), previous[0].copy());
		}
	}

	/**
	 * Label anchor at the free end of a bar in a depth row, pushed by the label gap. The sector
	 * picks the x offset across the bar and how deep into the row the anchor sits: sectors 0, 7
	 * and 8 use half the width at depth 0, 1 and 2 the full width at half depth, 3 and 4 half the
	 * width at full depth, and 5 and 6 x itself at half depth.
	 */
	private static PointF computeVertexEndPoint(float baseY, float length, float x, float width, float depth, int seriesNumber, int seriesCount, boolean up, ChartRenderContext context) {
		int sector = context.getRotation() / 45;
		float xOffset = 0.0F;
		float depthOffset = 0.0F;
		switch (sector) {
			case 0:
			case 8:
				xOffset = width / 2.0F;
				break;
			case 1:
				xOffset = width;
				depthOffset = depth / 2.0F;
				break;
			case 2:
				xOffset = width;
				depthOffset = depth / 2.0F;
				break;
			case 3:
				xOffset = width / 2.0F;
				depthOffset = depth;
				break;
			case 4:
				xOffset = width / 2.0F;
				depthOffset = depth;
				break;
			case 5:
				xOffset = 0.0F;
				depthOffset = depth / 2.0F;
				break;
			case 6:
				xOffset = 0.0F;
				depthOffset = depth / 2.0F;
				break;
			case 7:
				xOffset = width / 2.0F;
				break;
			default:
				break;
		}
		float centerX = context.getLayout().getCenterX();
		float labelX = x + xOffset;
		float gap = ChartLabelMetrics.labelGap;
		float offsetY;
		if (up) {
			offsetY = length - gap;
		} else {
			offsetY = length + gap;
		}
		PointF result = new PointF();
		// Row layout and reversal follow computeRotatedVertexAt.
		float gapDepth = depth * (context.getChart().getChartData().getSeries().get_Item(0).getParentSeriesGroup().getGapDepth() & 0xFFFF) / 100.0F;
		float rowDepth = context.getLayout().getDepthExtent() / seriesCount;
		float middle = seriesCount / 2.0F;
		if (context.getDepthAxis().getOptions().isPlotOrderReversed()) {
			seriesNumber = seriesCount + 1 - seriesNumber;
		}
		if (seriesNumber <= middle && !context.getDepthAxis().getOptions().isPlotOrderReversed()) {
			// Front rows: the row's outer edge as in computeRotatedVertexAt, minus the anchor
			// depth, doubled for projectCorner.
			float offset = ((middle - seriesNumber) * rowDepth + gapDepth / 2.0F + depth - depthOffset) * 2.0F;
			if (labelX <= centerX) {
				projectCorner(context, baseY + offsetY, 2.0F * (centerX - labelX), offset, 0).copyTo(result);
			} else {
				projectCorner(context, baseY + offsetY, 2.0F * (labelX - centerX), offset, 1).copyTo(result);
			}
		} else {
			// Other rows: the same edge measured the other way, plus the anchor depth.
			float offset = ((seriesNumber - middle) * rowDepth - gapDepth / 2.0F - depth + depthOffset) * 2.0F;
			if (labelX <= centerX) {
				projectCorner(context, baseY + offsetY, 2.0F * (centerX - labelX), offset, 3).copyTo(result);
			} else {
				projectCorner(context, baseY + offsetY, 2.0F * (labelX - centerX), offset, 2).copyTo(result);
			}
		}
		return result;
	}

	/**
	 * Returns the taper of a point's shape relative to the largest distance from the cross value in any category.
	 */
	static double computeShapeScale(DataPoint point, ChartRenderContext context) {
		// Scans every series at each index up to this series' point count for the largest distance
		// above and below the cross value. With cross value 0, a largest value of 80 and a point
		// at position 20, the result is (80 - 20) / 80 = 0.75, so taller bars get narrower ends
		// and the tallest tapers to 0. With no values on that side the scale is 1.
		double maxAbove = 0.0;
		double maxBelow = 0.0;
		double crossValue = context.getValueAxis().getCrossValue();
		List<ChartSeries2> series = context.getSeriesList();
		for (int i = 0; i < point.getSeries().getPoints().size(); i++) {
			for (int j = 0; j < series.size(); j++) {
				// Other series' points are fetched by the same index, so every series must have at
				// least as many points as this one; null entries are skipped.
				DataPoint other = series.get_Item(j).getPoints().get_Item(i);
				if (other != null) {
					double value = other.getValue();
					if (value > crossValue && maxAbove < value - crossValue) {
						maxAbove = value - crossValue;
					}
					if (value < crossValue && maxBelow < crossValue - value) {
						maxBelow = crossValue - value;
					}
				}
			}
		}
		double position = context.getValueAxis().valueToPosition(point.getValue());
		if (point.getValue() >= crossValue) {
			return maxAbove == 0.0 ? 1.0 : (maxAbove - (position - crossValue)) / maxAbove;
		}
		return maxBelow == 0.0 ? 1.0 : (maxBelow - (crossValue - position)) / maxBelow;
	}

	/**
	 * Sums the positive and the negative values at one point index across all series, each into
	 * its own out slot; zeros add to neither. Values 10, -5 and 20 give 30 and -5. Every series
	 * needs a non-null point at the index.
	 */
	static void sumStack(List<ChartSeries2> series, int pointIndex, double[] positiveSum, double[] negativeSum) {
		positiveSum[0] = 0.0;
		negativeSum[0] = 0.0;
		for (int i = 0; i < series.size(); i++) {
			double value = series.get_Item(i).getPoints().get_Item(pointIndex).getValue();
			if (value > 0.0) {
				positiveSum[0] += value;
			}
			if (value < 0.0) {
				negativeSum[0] += value;
			}
		}
	}

	/**
	 * Largest positive sum and most negative sum over every point index up to getMaxPointCount;
	 * both start at 0. Positive sums of 60 and 90 in two categories give 90.
	 */
	static void maxStack(List<ChartSeries2> series, int pointIndex, double[] positiveSum, double[] negativeSum, ChartRenderContext context) {
		positiveSum[0] = 0.0;
		negativeSum[0] = 0.0;
		int count = ChartRenderContext.getMaxPointCount(series);
		for (int i = 0; i < count; i++) {
			double[] __ref_positive = {0.0};
			double[] __ref_negative = {0.0};
			sumStack(series, i, __ref_positive, __ref_negative);
			double positive = __ref_positive[0];
			double negative = __ref_negative[0];
			if (positive > positiveSum[0]) {
				positiveSum[0] = positive;
			}
			if (negative < negativeSum[0]) {
				negativeSum[0] = negative;
			}
		}
	}

	/**
	 * Fills eight corners for an upright box whose base and end rectangles are scaled separately
	 * in width and depth, then draws it with drawBoxFaces. Edges are filled left then right as in
	 * drawDepthBox, but the depth is centred by projectCorner instead of placed in a row.
	 */
	private static void drawBox(DataPoint point, ChartRenderContext context, float x, float width, float depth, float baseY, float length, float topScale, float bottomScale) {
		PointF[] corners = (PointF[]) ArrayHelper.toJavaArray(ArrayHelper.createInstance(TypeChecks.typeOf(PointF.class), 8));
		float centerX = context.getLayout().getCenterX();
		int backIndex = 3;
		PointF scratch = PointF.EMPTY.copy();
		// Scaled edges stay centred on the bar: a width of 40 with topScale 0.5 starts the top at
		// x + 10 and, after adding 20, ends it at x + 30.
		float topX = x + width * (1.0F - topScale) / 2.0F;
		float bottomX = x + width * (1.0F - bottomScale) / 2.0F;
		for (int k = 0; k < 2; k++) {
			if (bottomX <= centerX) {
				float distance = 2.0F * (centerX - bottomX);
				// Base corners use the left pair (0, 3) or the right pair (1, 2) depending on the
				// edge's side of centre.
				projectCorner(context, baseY, distance, depth * bottomScale, 0).copyTo(corners[k]);
				projectCorner(context, baseY, distance, depth * bottomScale, 3).copyTo(corners[k + backIndex]);
			} else {
				float distance = 2.0F * (bottomX - centerX);
				projectCorner(context, baseY, distance, depth * bottomScale, 1).copyTo(corners[k]);
				projectCorner(context, baseY, distance, depth * bottomScale, 2).copyTo(corners[k + backIndex]);
			}
			if (topX <= centerX) {
				float distance = 2.0F * (centerX - topX);
				projectCorner(context, baseY, distance, depth * topScale, 0).copyTo(scratch);
				corners[k + 4].setX(scratch.getX());
				corners[k + 4].setY(scratch.getY() + length);
				projectCorner(context, baseY, distance, depth * topScale, 3).copyTo(scratch);
				corners[k + backIndex + 4].setX(scratch.getX());
				corners[k + backIndex + 4].setY(scratch.getY() + length);
			} else {
				float distance = 2.0F * (topX - centerX);
				projectCorner(context, baseY, distance, depth * topScale, 1).copyTo(scratch);
				corners[k + 4].setX(scratch.getX());
				corners[k + 4].setY(scratch.getY() + length);
				projectCorner(context, baseY, distance, depth * topScale, 2).copyTo(scratch);
				corners[k + backIndex + 4].setX(scratch.getX());
				corners[k + backIndex + 4].setY(scratch.getY() + length);
			}
			backIndex = 1;
			bottomX += width * bottomScale;
			topX += width * topScale;
		}
		drawBoxFaces(context, point, corners, length);
	}

	/**
	 * Draws the edges and the visible faces of a box given by its eight corners (0-3 base, 4-7 end).
	 */
	private static void drawBoxFaces(ChartRenderContext context, DataPoint point, PointF[] corners, float length) {
		new GraphicsPath().addPolygon(corners);
		// The base outline is always recorded as edges; the end outline and the four uprights only
		// when the box has length.
		point.addEdge(corners[0].copy(), corners[1].copy());
		point.addEdge(corners[1].copy(), corners[2].copy());
		point.addEdge(corners[2].copy(), corners[3].copy());
		point.addEdge(corners[0].copy(), corners[3].copy());
		if (length != 0.0F) {
			point.addEdge(corners[4].copy(), corners[5].copy());
			point.addEdge(corners[5].copy(), corners[6].copy());
			point.addEdge(corners[6].copy(), corners[7].copy());
			point.addEdge(corners[4].copy(), corners[7].copy());
			point.addEdge(corners[0].copy(), corners[4].copy());
			point.addEdge(corners[1].copy(), corners[5].copy());
			point.addEdge(corners[2].copy(), corners[6].copy());
			point.addEdge(corners[3].copy(), corners[7].copy());
		}
		if (length != 0.0F) {
			// Two side faces are filled for each 45-degree range of rotation, one with fillPath
			// and one through fillShaded at 0.5. Rotations of 45 or less and exactly 360 use the
			// faces on corners 0, 1, 5, 4 and 1, 2, 6, 5.
			if (context.getRotation() > 45 && context.getRotation() != 360) {
				if (context.getRotation() > 45 && context.getRotation() <= 90) {
					GraphicsPath litFace = new GraphicsPath();
					litFace.addPolygon(new PointF[]{corners[1], corners[2], corners[6], corners[5]});
					point.fillPath(litFace);
					GraphicsPath shadedFace = new GraphicsPath();
					shadedFace.addPolygon(new PointF[]{corners[0], corners[1], corners[5], corners[4]});
					point.fillShaded(shadedFace, 0.5F);
					point.drawPath(litFace);
					point.drawPath(shadedFace);
				} else if (context.getRotation() > 90 && context.getRotation() <= 135) {
					GraphicsPath litFace = new GraphicsPath();
					litFace.addPolygon(new PointF[]{corners[1], corners[2], corners[6], corners[5]});
					point.fillPath(litFace);
					GraphicsPath shadedFace = new GraphicsPath();
					shadedFace.addPolygon(new PointF[]{corners[2], corners[3], corners[7], corners[6]});
					point.fillShaded(shadedFace, 0.5F);
					point.drawPath(litFace);
					point.drawPath(shadedFace);
				} else if (context.getRotation() > 135 && context.getRotation() <= 180) {
					GraphicsPath litFace = new GraphicsPath();
					litFace.addPolygon(new PointF[]{corners[2], corners[3], corners[7], corners[6]});
					point.fillPath(litFace);
					GraphicsPath shadedFace = new GraphicsPath();
					shadedFace.addPolygon(new PointF[]{corners[1], corners[2], corners[6], corners[5]});
					point.fillShaded(shadedFace, 0.5F);
					point.drawPath(litFace);
					point.drawPath(shadedFace);
				} else if (context.getRotation() > 180 && context.getRotation() <= 225) {
					GraphicsPath litFace = new GraphicsPath();
					litFace.addPolygon(new PointF[]{corners[2], corners[3], corners[7], corners[6]});
					point.fillPath(litFace);
					GraphicsPath shadedFace = new GraphicsPath();
					shadedFace.addPolygon(new PointF[]{corners[3], corners[0], corners[4], corners[7]});
					point.fillShaded(shadedFace, 0.5F);
					point.drawPath(litFace);
					point.drawPath(shadedFace);
				} else if (context.getRotation() > 225 && context.getRotation() <= 270) {
					GraphicsPath litFace = new GraphicsPath();
					litFace.addPolygon(new PointF[]{corners[3], corners[0], corners[4], corners[7]});
					point.fillPath(litFace);
					GraphicsPath shadedFace = new GraphicsPath();
					shadedFace.addPolygon(new PointF[]{corners[2], corners[3], corners[7], corners[6]});
					point.fillShaded(shadedFace, 0.5F);
					point.drawPath(litFace);
					point.drawPath(shadedFace);
				} else if (context.getRotation() > 270 && context.getRotation() <= 315) {
					GraphicsPath litFace = new GraphicsPath();
					litFace.addPolygon(new PointF[]{corners[3], corners[0], corners[4], corners[7]});
					point.fillPath(litFace);
					GraphicsPath shadedFace = new GraphicsPath();
					shadedFace.addPolygon(new PointF[]{corners[0], corners[1], corners[5], corners[4]});
					point.fillShaded(shadedFace, 0.5F);
					point.drawPath(litFace);
					point.drawPath(shadedFace);
				} else if (context.getRotation() > 315 && context.getRotation() < 360) {
					GraphicsPath litFace = new GraphicsPath();
					litFace.addPolygon(new PointF[]{corners[0], corners[1], corners[5], corners[4]});
					point.fillPath(litFace);
					GraphicsPath shadedFace = new GraphicsPath();
					shadedFace.addPolygon(new PointF[]{corners[3], corners[0], corners[4], corners[7]});
					point.fillShaded(shadedFace, 0.5F);
					point.drawPath(litFace);
					point.drawPath(shadedFace);
				}
			} else {
				GraphicsPath litFace = new GraphicsPath();
				litFace.addPolygon(new PointF[]{corners[0], corners[1], corners[5], corners[4]});
				point.fillPath(litFace);
				GraphicsPath shadedFace = new GraphicsPath();
				shadedFace.addPolygon(new PointF[]{corners[1], corners[2], corners[6], corners[5]});
				point.fillShaded(shadedFace, 0.5F);
				point.drawPath(litFace);
				point.drawPath(shadedFace);
			}
			// Elevation picks the visible cap: above zero, a negative length shows the end cap and
			// a positive one the base cap at shade 2/3; below zero the choice flips at 1/3. At
			// zero elevation no cap is filled.
			if (context.getElevation() > 0) {
				if (length <= 0.0F) {
					GraphicsPath cap = new GraphicsPath();
					cap.addPolygon(new PointF[]{corners[4], corners[5], corners[6], corners[7]});
					point.fillShaded(cap, 0.6666667F);
					point.drawPath(cap);
				} else {
					GraphicsPath cap = new GraphicsPath();
					cap.addPolygon(new PointF[]{corners[0], corners[1], corners[2], corners[3]});
					point.fillShaded(cap, 0.6666667F);
					point.drawPath(cap);
				}
			} else if (context.getElevation() < 0) {
				if (length <= 0.0F) {
					GraphicsPath cap = new GraphicsPath();
					cap.addPolygon(new PointF[]{corners[0], corners[1], corners[2], corners[3]});
					point.fillShaded(cap, 0.33333334F);
					point.drawPath(cap);
				} else {
					GraphicsPath cap = new GraphicsPath();
					cap.addPolygon(new PointF[]{corners[4], corners[5], corners[6], corners[7]});
					point.fillShaded(cap, 0.33333334F);
					point.drawPath(cap);
				}
			}
		} else {
			// A zero-length box draws only its base quad, shaded by the sign of elevation, with
			// zero elevation treated like the negative case.
			GraphicsPath cap = new GraphicsPath();
			cap.addPolygon(new PointF[]{corners[0], corners[1], corners[2], corners[3]});
			if (context.getElevation() > 0) {
				point.fillShaded(cap, 0.6666667F);
			} else {
				point.fillShaded(cap, 0.33333334F);
			}
			point.drawPath(cap);
		}
	}

	/**
	 * Samples base and end ellipses of a round bar centred on its middle in whole degrees, the
	 * base scaled by bottomScale and the end by topScale in width and depth. Keys 360 - angle use
	 * the corners 0 or 1 and keys equal to angle the corners 3 or 2, so one pass from 0 to 180
	 * gives both halves of each ellipse.
	 */
	private static void drawCylinder(DataPoint point, ChartRenderContext context, float x, float width, float depth, float baseY, float length, float topScale, float bottomScale) {
		float centerX = context.getLayout().getCenterX();
		Dictionary<Integer, PointF> basePoints = new Dictionary<Integer, PointF>();
		Dictionary<Integer, PointF> endPoints = new Dictionary<Integer, PointF>();
		float axisX = x + width / 2.0F;
		// Sample the ellipse outline in one-degree steps; each step fills angle and 360 - angle
		for (int angle = 0; angle <= 180; angle++) {
			double radians = angle * 3.141592653589793 / 180.0;
			float depthOffset = (float) (depth * MathHelper.sin(radians));
			// Centre plus half the scaled width times cos: a width of 40, bottomScale 1 and an
			// angle of 60 give axisX + 10.
			float baseX = (float) (axisX + width * bottomScale / 2.0F * MathHelper.cos(radians));
			if (baseX <= centerX) {
				float distance = 2.0F * (centerX - baseX);
				if (!basePoints.containsKey(360 - angle)) {
					basePoints.addItem(Integer.valueOf(360 - angle), projectCorner(context, baseY, distance, depthOffset * bottomScale, 0).copy());
				}
				if (!basePoints.containsKey(angle)) {
					basePoints.addItem(Integer.valueOf(angle), projectCorner(context, baseY, distance, depthOffset * bottomScale, 3).copy());
				}
			} else {
				float distance = 2.0F * (baseX - centerX);
				if (!basePoints.containsKey(360 - angle)) {
					basePoints.addItem(Integer.valueOf(360 - angle), projectCorner(context, baseY, distance, depthOffset * bottomScale, 1).copy());
				}
				if (!basePoints.containsKey(angle)) {
					basePoints.addItem(Integer.valueOf(angle), projectCorner(context, baseY, distance, depthOffset * bottomScale, 2).copy());
				}
			}
			float endX = (float) (axisX + width * topScale / 2.0F * MathHelper.cos(radians));
			// End samples use the same rule with topScale and are shifted by the signed length.
			if (endX <= centerX) {
				float distance = 2.0F * (centerX - endX);
				if (!endPoints.containsKey(360 - angle)) {
					PointF vertex = projectCorner(context, baseY, distance, depthOffset * topScale, 0).copy();
					vertex.setY(vertex.getY() + length);
					endPoints.addItem(Integer.valueOf(360 - angle), vertex.copy());
				}
				if (!endPoints.containsKey(angle)) {
					PointF vertex = projectCorner(context, baseY, distance, depthOffset * topScale, 3).copy();
					vertex.setY(vertex.getY() + length);
					endPoints.addItem(Integer.valueOf(angle), vertex.copy());
				}
			} else {
				float distance = 2.0F * (endX - centerX);
				if (!endPoints.containsKey(360 - angle)) {
					PointF vertex = projectCorner(context, baseY, distance, depthOffset * topScale, 1).copy();
					vertex.setY(vertex.getY() + length);
					endPoints.addItem(Integer.valueOf(360 - angle), vertex.copy());
				}
				if (!endPoints.containsKey(angle)) {
					PointF vertex = projectCorner(context, baseY, distance, depthOffset * topScale, 2).copy();
					vertex.setY(vertex.getY() + length);
					endPoints.addItem(Integer.valueOf(angle), vertex.copy());
				}
			}
		}
		drawCylinderFaces(point, basePoints, endPoints, length);
	}

	/**
	 * Draws a round shape from its sampled base and end outlines: a shaded side, the visible cap and the outline edges.
	 */
	private static void drawCylinderFaces(DataPoint point, Dictionary<Integer, PointF> basePoints,
			Dictionary<Integer, PointF> endPoints, float length) {
		// Finds the left and right extremes of both outlines, builds the visible side polygon,
		// fills it with the point's fill and then with a rotation-dependent linear gradient, then
		// fills the visible cap and draws the outlines.
		ChartRenderContext context = point.getSeries().getContext();
		int rotation = context.getRotation();
		PointF baseRight = new PointF();
		PointF baseLeft = new PointF();
		PointF[] __ref_baseRight = {baseRight};
		PointF[] __ref_baseLeft = {baseLeft};
		int[] __ref_baseRightAngle = {0};
		int[] __ref_baseLeftAngle = {0};
		findExtremes(basePoints, __ref_baseRight, __ref_baseLeft, __ref_baseRightAngle, __ref_baseLeftAngle);
		__ref_baseRight[0].copyTo(baseRight);
		__ref_baseLeft[0].copyTo(baseLeft);
		int baseRightAngle = __ref_baseRightAngle[0];
		int baseLeftAngle = __ref_baseLeftAngle[0];
		PointF endRight = new PointF();
		PointF endLeft = new PointF();
		PointF[] __ref_endRight = {endRight};
		PointF[] __ref_endLeft = {endLeft};
		int[] __ref_endRightAngle = {0};
		int[] __ref_endLeftAngle = {0};
		findExtremes(endPoints, __ref_endRight, __ref_endLeft, __ref_endRightAngle, __ref_endLeftAngle);
		__ref_endRight[0].copyTo(endRight);
		__ref_endLeft[0].copyTo(endLeft);
		PointF[] outline = (PointF[]) ArrayHelper.toJavaArray(ArrayHelper.createInstance(TypeChecks.typeOf(PointF.class), 360));
		int index = 0;
		// The visible half of the side runs from 180 to 360 degrees past the rotation
		for (float angle = 180.0F + rotation; angle <= 360.0F + rotation; angle += 1.0F) {
			// Keys wrap with % 360, so at rotation 0 the walk covers 180 to 359 and then 0. End
			// samples fill the array from the front and base samples from the back; the halves
			// meet in the middle of the 360 slots, so the polygon runs along the end outline and
			// back along the base.
			int key = TypeChecks.toInt(angle % 360.0F, 13);
			PointF basePoint = basePoints.get_Item(key).copy();
			endPoints.get_Item(key).copy().copyTo(outline[index]);
			basePoint.copyTo(outline[outline.length - 1 - index]);
			index++;
		}
		GraphicsPath sidePath = new GraphicsPath();
		sidePath.addPolygon(outline);
		point.fillPath(sidePath);
		// The same outline is drawn again with a horizontal gradient over the plain fill: a dark
		// stop at one end, the base colour at alpha 130 at 64 or 36 percent, and transparent white
		// at the other end. From 30 up to 160 degrees the stops are mirrored; other ranges change
		// the opacity of the dark stop.
		GraphicsPath gradientPath = new GraphicsPath();
		gradientPath.addPolygon(outline);
		FillFormat format = new FillFormat(point.getFormatParent());
		format.setFillType((byte) 2);
		format.getGradientFormat().setGradientShape((byte) 0);
		format.getGradientFormat().setLinearGradientAngle(0.0F);
		Color baseColor = point.getFormatParent().getColor().copy();
		if (rotation >= 0 && rotation < 30) {
			((GradientStopCollection) format.getGradientFormat().getGradientStops())
					.addStop(0.0F, Color.fromArgb(143, 0, 0, 0).copy());
			((GradientStopCollection) format.getGradientFormat().getGradientStops())
					.addStop(0.64F, Color.fromArgb(130, baseColor.getR() & 0xff, baseColor.getG() & 0xff, baseColor.getB() & 0xff).copy());
			((GradientStopCollection) format.getGradientFormat().getGradientStops())
					.addStop(1.0F, Color.fromArgb(0, 255, 255, 255).copy());
		} else if (rotation >= 30 && rotation < 160) {
			((GradientStopCollection) format.getGradientFormat().getGradientStops())
					.addStop(1.0F, Color.fromArgb(143, 0, 0, 0).copy());
			((GradientStopCollection) format.getGradientFormat().getGradientStops())
					.addStop(0.36F, Color.fromArgb(130, baseColor.getR() & 0xff, baseColor.getG() & 0xff, baseColor.getB() & 0xff).copy());
			((GradientStopCollection) format.getGradientFormat().getGradientStops())
					.addStop(0.0F, Color.fromArgb(0, 255, 255, 255).copy());
		} else if (rotation >= 160 && rotation < 200) {
			((GradientStopCollection) format.getGradientFormat().getGradientStops())
					.addStop(0.0F, Color.fromArgb(143, 0, 0, 0).copy());
			((GradientStopCollection) format.getGradientFormat().getGradientStops())
					.addStop(0.64F, Color.fromArgb(130, baseColor.getR() & 0xff, baseColor.getG() & 0xff, baseColor.getB() & 0xff).copy());
			((GradientStopCollection) format.getGradientFormat().getGradientStops())
					.addStop(1.0F, Color.fromArgb(0, 255, 255, 255).copy());
		} else if (rotation >= 200 && rotation < 240) {
			((GradientStopCollection) format.getGradientFormat().getGradientStops())
					.addStop(0.0F, Color.fromArgb(170, 0, 0, 0).copy());
			((GradientStopCollection) format.getGradientFormat().getGradientStops())
					.addStop(0.64F, Color.fromArgb(130, baseColor.getR() & 0xff, baseColor.getG() & 0xff, baseColor.getB() & 0xff).copy());
			((GradientStopCollection) format.getGradientFormat().getGradientStops())
					.addStop(1.0F, Color.fromArgb(0, 255, 255, 255).copy());
		} else if (rotation > 240 && rotation < 320) {
			((GradientStopCollection) format.getGradientFormat().getGradientStops())
					.addStop(0.0F, Color.fromArgb(200, 0, 0, 0).copy());
			((GradientStopCollection) format.getGradientFormat().getGradientStops())
					.addStop(0.64F, Color.fromArgb(130, baseColor.getR() & 0xff, baseColor.getG() & 0xff, baseColor.getB() & 0xff).copy());
			((GradientStopCollection) format.getGradientFormat().getGradientStops())
					.addStop(1.0F, Color.fromArgb(0, 255, 255, 255).copy());
		} else if (rotation >= 320 && rotation < 340) {
			((GradientStopCollection) format.getGradientFormat().getGradientStops())
					.addStop(0.0F, Color.fromArgb(170, 0, 0, 0).copy());
			((GradientStopCollection) format.getGradientFormat().getGradientStops())
					.addStop(0.64F, Color.fromArgb(130, baseColor.getR() & 0xff, baseColor.getG() & 0xff, baseColor.getB() & 0xff).copy());
			((GradientStopCollection) format.getGradientFormat().getGradientStops())
					.addStop(1.0F, Color.fromArgb(0, 255, 255, 255).copy());
		} else {
			((GradientStopCollection) format.getGradientFormat().getGradientStops())
					.addStop(0.0F, Color.fromArgb(143, 0, 0, 0).copy());
			((GradientStopCollection) format.getGradientFormat().getGradientStops())
					.addStop(0.64F, Color.fromArgb(130, baseColor.getR() & 0xff, baseColor.getG() & 0xff, baseColor.getB() & 0xff).copy());
			((GradientStopCollection) format.getGradientFormat().getGradientStops())
					.addStop(1.0F, Color.fromArgb(0, 255, 255, 255).copy());
		}
		ShapeFillRenderer.fillPath(Color.EMPTY.copy(), point.getSeries().getContext(), gradientPath, format, 1.0F, null);
		GraphicsPath baseCap = new GraphicsPath();
		GraphicsPath endCap = new GraphicsPath();
		// Both cap arrays are sized from the base outline, which holds keys 0 to 360, so each
		// takes 361 points.
		PointF[] baseOutline = (PointF[]) ArrayHelper.toJavaArray(ArrayHelper.createInstance(TypeChecks.typeOf(PointF.class), basePoints.size()));
		PointF[] endOutline = (PointF[]) ArrayHelper.toJavaArray(ArrayHelper.createInstance(TypeChecks.typeOf(PointF.class), basePoints.size()));
		for (int angle = 0; angle <= 360; angle++) {
			basePoints.get_Item(angle).copyTo(baseOutline[angle]);
			endPoints.get_Item(angle).copyTo(endOutline[angle]);
		}
		baseCap.addLines(baseOutline);
		endCap.addLines(endOutline);
		// Elevation selects the visible cap and the outline whose arc is drawn between the
		// extremes; at zero elevation only straight lines across base and end between their
		// extremes are drawn.
		if (context.getElevation() > 0) {
			if (length < 0.0F) {
				point.fillShaded(endCap, 0.7F);
				point.drawPath(endCap);
				drawArc(point, baseRightAngle, baseLeftAngle, basePoints);
			} else if (length > 0.0F) {
				point.fillShaded(baseCap, 0.7F);
				point.drawPath(baseCap);
				drawArc(point, baseRightAngle, baseLeftAngle, endPoints);
			} else {
				point.fillShaded(baseCap, 0.7F);
				point.drawPath(baseCap);
			}
		} else if (context.getElevation() < 0) {
			if (length < 0.0F) {
				point.fillShaded(baseCap, 0.33333334F);
				point.drawPath(baseCap);
				drawArc(point, baseRightAngle, baseLeftAngle, endPoints);
			} else if (length > 0.0F) {
				point.fillShaded(endCap, 0.33333334F);
				point.drawPath(endCap);
				drawArc(point, baseRightAngle, baseLeftAngle, basePoints);
			} else {
				point.fillShaded(baseCap, 0.33333334F);
				point.drawPath(baseCap);
			}
		} else {
			GraphicsPath edges = new GraphicsPath();
			edges.addLine(baseLeft.getX(), baseLeft.getY(), baseRight.getX(), baseRight.getY());
			edges.addLine(endLeft.getX(), endLeft.getY(), endRight.getX(), endRight.getY());
			point.drawPath(edges);
		}
		// Silhouette lines join the base extremes to the end extremes when the shape has length.
		if (length != 0.0F) {
			GraphicsPath sides = new GraphicsPath();
			sides.startFigure();
			sides.addLine(baseLeft.getX(), baseLeft.getY(), endLeft.getX(), endLeft.getY());
			sides.startFigure();
			sides.addLine(baseRight.getX(), baseRight.getY(), endRight.getX(), endRight.getY());
			point.drawPath(sides);
		}
	}

	/**
	 * Finds the rightmost and leftmost points of an outline and the angles they were sampled at.
	 */
	private static void findExtremes(Dictionary<Integer, PointF> points, PointF[] rightmost, PointF[] leftmost,
			int[] rightAngle, int[] leftAngle) {
		// Both results start at PointF.EMPTY, treated as unset, and keep the greatest and least x
		// seen; on ties the first entry in iteration order wins. The iterator is disposed when it
		// implements IDisposable.
		PointF.EMPTY.copyTo(rightmost[0]);
		PointF.EMPTY.copyTo(leftmost[0]);
		rightAngle[0] = 0;
		leftAngle[0] = 0;
		Iterator iterator = points.iterator();
		try {
			while (iterator.hasNext()) {
				KeyValuePair pair = (KeyValuePair) iterator.next();
				if (PointF.areEqual(rightmost[0], PointF.EMPTY)
						|| ((PointF) pair.getValue()).getX() > rightmost[0].getX()) {
					((PointF) pair.getValue()).copyTo(rightmost[0]);
					rightAngle[0] = (Integer) pair.getKey();
				}
				// The leftmost point is left alone once set, unless this x is smaller.
				if (!PointF.areEqual(leftmost[0], PointF.EMPTY)
						&& !(((PointF) pair.getValue()).getX() < leftmost[0].getX())) {
					continue;
				}
				((PointF) pair.getValue()).copyTo(leftmost[0]);
				leftAngle[0] = (Integer) pair.getKey();
			}
		} finally {
			if (TypeChecks.isInstance(iterator, IDisposable.class)) {
				((IDisposable) iterator).dispose();
			}
		}
	}

	/**
	 * Draws the sampled outline from startAngle up to endAngle, wrapping past 360. With a start of
	 * 200 and an end of 20 the end becomes 380, and 181 points are drawn, keys 200 to 359 then 0
	 * to 20. Callers pass the right extreme's angle as endAngle and the left extreme's as
	 * startAngle.
	 */
	static void drawArc(DataPoint point, int endAngle, int startAngle, Dictionary<Integer, PointF> points) {
		if (startAngle > endAngle) {
			endAngle += 360;
		}
		PointF[] arc = (PointF[]) ArrayHelper.toJavaArray(ArrayHelper.createInstance(TypeChecks.typeOf(PointF.class), MathHelper.absInt(endAngle - startAngle + 1)));
		int index = 0;
		for (int angle = startAngle; angle <= endAngle; angle++) {
			points.get_Item(angle % 360).copyTo(arc[index]);
			index++;
		}
		GraphicsPath path = new GraphicsPath();
		path.addLines(arc);
		point.drawPath(path);
	}

	/**
	 * No fields exist, so nothing is copied.
	 */
	public void cloneInto(BarChartRenderer2 other) {
	}

	public BarChartRenderer2 cloneValue() {
		BarChartRenderer2 copy = new BarChartRenderer2();
		cloneInto(copy);
		return copy;
	}

	@Override
	public Object clone() {
		return cloneValue();
	}

	/**
	 * With no state, any two instances compare equal.
	 */
	private boolean equalsValue(BarChartRenderer2 other) {
		return true;
	}

	@Override
	public boolean equals(Object obj) {
		if (ObjectHelper.referenceEquals(null, obj)) {
			return false;
		}
		if (ObjectHelper.referenceEquals(this, obj)) {
			return true;
		}
		if (!(obj instanceof BarChartRenderer2)) {
			return false;
		}
		return equalsValue((BarChartRenderer2) obj);
	}

	@Override
	public Object Clone() {
		return cloneValue();
	}

	@Override
	public void CloneTo(Object o) {
		cloneInto((BarChartRenderer2) o);
	}

	/**
	 * Vertex pair for one data point in a ribbon, as returned by computeRotatedVertexAt and joined
	 * by connectPolygons.
	 */
	private static class PointBar10 {
		private DataPoint point;
		private PointF[] position;

		public PointBar10(DataPoint point, PointF[] position) {
			this.point = point;
			this.position = position;
		}

		public final DataPoint getPoint() {
			return point;
		}

		public final PointF[] getPosition() {
			return position;
		}
	}

	/**
	 * A stacked segment waiting to be painted: its left edge, start y, signed length and the
	 * stacked value that DrawBarShape receives as stackValue.
	 */
	private static class PointBar {
		private DataPoint point;
		private float x;
		private float y;
		private float length;
		/**
		 * Running stack value from clampStepToLimits or clampPercentStep, not the point's own
		 * value.
		 */
		private double value;

		public PointBar(DataPoint point, float x, float y, float length, double value) {
			this.point = point;
			this.x = x;
			this.y = y;
			this.length = length;
			this.value = value;
		}

		public final DataPoint getPoint() {
			return point;
		}

		public final float getX() {
			return x;
		}

		public final float getY() {
			return y;
		}

		public final float getLength() {
			return length;
		}

		public final double getValue() {
			return value;
		}
	}
}
