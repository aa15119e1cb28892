/*
 * Draws 3D chart gridlines as short Geometry segments that each axis renders with depth offsets.
 * drawGridLines is the entry point and picks a routine per axis. drawLinearFloorGridLines steps a
 * value range into horizontal lines scaled to the plot height. drawScaledFloorGridLines steps
 * values, or date categories, into vertical lines scaled to the plot width. drawBackWallGridLines
 * spreads series-axis lines across the 3D depth.
 */
package com.aspose.slides;

import com.aspose.slides.internal.drawing6.Geometry;

class GridLineRenderer {
	/**
	 * Returns without drawing for chart types that ChartTypeFilter filters out; otherwise handles
	 * the value, category and series axes in that order, skipping any axis whose options are null.
	 */
	static void drawGridLines(ChartRenderContext r) {
		if ((com.aspose.slides.ChartTypeFilter.isFiltered(r.getChart().getType())))
			return;

		// Bar charts have their value and category axes swapped, so the linear and scaled routines
		// trade axes when this flag is set.
		boolean bar = com.aspose.slides.ChartTypeCharacterizer.isChartTypeBar(r.getChart().getType());
		if (r.getValueAxis().getOptions() != null) {
			if ( !bar)
				drawLinearFloorGridLines(r, r.getValueAxis());
			else
				drawScaledFloorGridLines(r, r.getValueAxis());

		}

		if (r.getCategoryAxis().getOptions() != null) {
			if ( !bar) {
				drawScaledFloorGridLines(r, r.getCategoryAxis());
			} else {
				drawLinearFloorGridLines(r, r.getCategoryAxis());
			}
		}

		if (r.getSeriesAxis().getOptions() != null) {
			// drawBackWallGridLines itself draws nothing unless the series axis has type 4.
			drawBackWallGridLines(r, r.getSeriesAxis());
		}
	}

	/**
	 * For each step, draws a full-width line plus a short segment pushed back by the depth and
	 * gap, so a line appears on the floor and a marker appears at the back.
	 */
	private static void drawLinearFloorGridLines(ChartRenderContext r, ChartAxis valueAxis) {
		float valueMax = (float) valueAxis.getMaximum();
		float valueMin = (float) valueAxis.getMinimum();

		// On a logarithmic axis the units go through toLogarithm so the step matches the axis
		// scale.
		float valueUnitMaj = (float) (valueAxis.getOptions().isLogarithmic() ?
				valueAxis.toLogarithm(valueAxis.getMajorUnit()) :
				valueAxis.getMajorUnit());
				float valueUnitMin = (float) (valueAxis.getOptions().isLogarithmic() ?
						valueAxis.toLogarithm(valueAxis.getMinorUnit()) :
						valueAxis.getMinorUnit());

						// Returns early when neither major nor minor gridlines are both enabled
						// and given a positive step, which also keeps the loops below from running
						// with a zero or negative step.
						if (!(valueAxis.getOptions().getShowMajorGridLines() && valueUnitMaj > 0.0F || valueAxis.getOptions().getShowMinorGridLines() && valueUnitMin > 0.0F))
							return;

						IRotation3D rotation = r.getChart().getRotation3D();
						// The mask keeps only the low 16 bits, so the rotation is read as a
						// non-negative number before being compared with 180.
						float rotAngle = (float) (rotation.getRotationY() & 0xFFFFL);

						// For example, a plot depth of 200 with a depth percentage of 50 gives a
						// depth of 100.
						float depth = (float) (r.getPlotArea().getDepth() * ( ((float) ((float) (rotation.getDepthPercents() & 0xFFFFL)) / 100.0F) ) );
						// Reads the gap depth from the first series' group, so the chart must have
						// at least one series. A gap of 150 percent on a depth of 100 gives 150.
						float depthGap = (float) (depth * ( ((float) ((float) (r.getChart().getChartData().getSeries().get_Item(0)
								.getParentSeriesGroup().getGapDepth() & 0xFFFFL)) / 100.0F) ) );
						float depthGapDepth = depth + depthGap;

						float minOffset = 0.0F;
						// Without right-angle axes, every line is shifted back by the full depth
						// plus gap.
						if ( !r.getChart().getRotation3D().getRightAngleAxes())
							minOffset = -(depth + depthGap);

						float lineYDistance = (float) (valueMax - valueMin);
						float lineYLeft = r.getPlotArea().getLeft();
						float lineYTop = r.getPlotArea().getTop();
						float lineYWidth = r.getPlotArea().getWidth();
						// Pixels per value unit: a height of 200 over a range of 0 to 100 gives 2.
						float scaleFactor = r.getPlotArea().getHeight() / lineYDistance;
						if (valueAxis.getOptions().getShowMajorGridLines() && valueUnitMaj > 0.0F)
							for (float val = valueMin; val <= valueMax; val += valueUnitMaj) {
								float distance = (float) (val - valueMin);

								float startX = lineYLeft;
								float endX = lineYLeft + lineYWidth;
								// Y decreases from the plot top as the value grows; with the
								// example above, a value of 25 lands at top minus 50.
								float startY = lineYTop - scaleFactor * distance;
								float endY = startY;
								Geometry line1 = new Geometry();
								// The finally block disposes the geometry even if drawing throws.
								try {
									line1.setCoordinates(startX, startY, endX, endY);
									valueAxis.drawMajorGridLine(line1, 0.0F, minOffset);
								} finally {
									if (line1 != null)
										line1.dispose();
								}

								float lineXLeft = startX;
								float lineXTop = startY;
								// At a Y rotation of 180 or more the back marker moves from the
								// left edge to the right edge.
								if (rotAngle >= 180.0D)
									lineXLeft = startX + lineYWidth;

								Geometry line2 = new Geometry();
								try {
									// A 0.5-wide horizontal stub, raised by 0.5, that is drawn
									// only at the back depth.
									line2.setCoordinates(lineXLeft, lineXTop - 0.5F, lineXLeft + 0.5F,
											lineXTop - 0.5F);
									valueAxis.drawMajorGridLine(line2, -depthGapDepth, minOffset);
								} finally {
									if (line2 != null)
										line2.dispose();
								}
							}

						if (valueAxis.getOptions().getShowMinorGridLines() && valueUnitMin > 0.0F) {
							float val = valueMin;
							// Same layout as the major loop, but stepping by the minor unit and
							// drawing with the minor gridline style.
							while (val <= valueMax) {
								float distance = (float) (val - valueMin);

								float startX = lineYLeft;
								float startY = lineYTop - scaleFactor * distance;
								float endX = lineYLeft + lineYWidth;
								float endY = startY;
								Geometry line1 = new Geometry();
								try {
									line1.setCoordinates(startX, startY, endX, endY);
									valueAxis.drawMinorGridLine(line1, 0.0F, minOffset);
								} finally {
									if (line1 != null)
										line1.dispose();
								}

								float lineXLeft = startX;
								float lineXTop = startY;
								if (rotAngle >= 180.0D)
									lineXLeft = startX + lineYWidth;

								Geometry line2 = new Geometry();
								try {
									// The minor back marker is a vertical stub 0.01 long instead
									// of the major 0.5-wide stub.
									line2.setCoordinates(lineXLeft, lineXTop + 0.01F, lineXLeft, lineXTop);
									valueAxis.drawMinorGridLine(line2, -depthGapDepth, minOffset);
								} finally {
									if (line2 != null)
										line2.dispose();
								}
								val+= valueUnitMin;
							}
						}
	}

	/**
	 * Draws vertical lines across the plot width, one per step, each with a small stub at the back
	 * depth; a category axis of category-axis type 1 steps by base-unit categories through
	 * LogicalLayoutHelper.
	 */
	private static void drawScaledFloorGridLines(ChartRenderContext r, ChartAxis catAx) {
		// low holds the axis maximum and high the axis minimum; every offset below is measured
		// from high.
		double low = catAx.getMaximum();
		double high = catAx.getMinimum();

		double unitStep = catAx.getOptions().isLogarithmic() ? 
				catAx.toLogarithm(catAx.getMajorUnit()) : catAx.getMajorUnit();
		// The minor step is narrowed to float before widening back, so it carries float precision.
		double minUnitStep = (float) (catAx.getOptions().isLogarithmic() ?
				catAx.toLogarithm(catAx.getMinorUnit()) :
				catAx.getMinorUnit());

				if (!(catAx.getOptions().getShowMajorGridLines() && unitStep > 0.0 || 
						catAx.getOptions().getShowMinorGridLines() && minUnitStep > 0.0))
					return;

				IRotation3D rotation = r.getChart().getRotation3D();

				float depth = (float) (r.getPlotArea().getDepth() * ( ((float) ((float) (rotation.getDepthPercents() & 0xFFFFL)) / 100.0F) ) );
				float depthGap = (float) (depth * ( ((float) ((float) (r.getChart().getChartData().getSeries().get_Item(0)
						.getParentSeriesGroup().getGapDepth() & 0xFFFFL)) / 100.0F) ) );

				float minOffset = 0.0F;
				float depthGapDepth = depth + depthGap;
				if ( !r.getChart().getRotation3D().getRightAngleAxes())
					minOffset = -(depth + depthGap);

				double unitSpace;
				int unit = catAx.getOptions().getBaseUnitScale();
				// For an axis of type 0 with category-axis type 1, the span is a category count:
				// the index of the maximum relative to the minimum, with values rounded to 14
				// digits.
				if ((catAx.getAxisType() == 0) && (catAx.getOptions().getCategoryAxisType() == 1)) {
					unitSpace = com.aspose.slides.LogicalLayoutHelper.computeCategoryIndex(unit,
							com.aspose.slides.internal.operators.Operators.roundTo(low, 14),
							com.aspose.slides.internal.operators.Operators.roundTo(high, 14), false);
					// Adding 1 counts both end categories, so a minimum and maximum that are three
					// units apart give a span of 4.
					unitSpace += 1.0D;
				} else {
					// Otherwise the span is simply the numeric range.
					unitSpace = low - high;
				}

				float a = r.getPlotArea().getLeft();
				float b = r.getPlotArea().getTop();
				float scaleX = (float) ((float) unitSpace);
				// Pixels per unit: a width of 500 over a span of 10 gives 50, so a major step of 2
				// places lines at left plus 0, 100, and so on up to 500.
				scaleX = r.getPlotArea().getWidth() / scaleX;
				float scaleY = r.getPlotArea().getHeight();
				if (catAx.getOptions().getShowMajorGridLines() && unitStep > 0.0D) {
					double value;
					if ((catAx.getAxisType() == 0) && (catAx.getOptions().getCategoryAxisType() == 1)) {
						value = com.aspose.slides.LogicalLayoutHelper.computeNextCategoryValue(
								catAx.getOptions().getBaseUnitScale(), catAx.getMajorBaseUnit(),
								com.aspose.slides.internal.operators.Operators.roundTo(unitStep, 14),
								com.aspose.slides.internal.operators.Operators.roundTo(high, 14), false);
					} else {
						value = high;
					}
					// Both clauses require value to be at most low, so the loop ends once value
					// passes the axis maximum.
					while ((value <= low)
							|| ((catAx.getAxisType() == 0 ? 1 : 0) & (catAx.getOptions().getCategoryAxisType() == 1 ? 1 : 0) & (value <= low ? 1 : 0)) != 0) {
						double offset;
						if ((catAx.getAxisType() == 0) && (catAx.getOptions().getCategoryAxisType() == 1)) {
							offset = com.aspose.slides.LogicalLayoutHelper.computeCategoryIndex(unit,
									com.aspose.slides.internal.operators.Operators.roundTo(value, 14),
									com.aspose.slides.internal.operators.Operators.roundTo(high, 14), false);
						} else {
							offset = value - high;
						}
						// Lines run vertically from the plot top down by the full plot height.
						float x = (float) (a + scaleX * offset);
						float y1 = b;
						float y2 = b - scaleY;
						Geometry line1 = new Geometry();
						try {
							line1.setCoordinates((float) x, y1, (float) x, y2);
							catAx.drawMajorGridLine(line1, 0.0F, minOffset);
						} finally {
							if (line1 != null)
								line1.dispose();
						}
						Geometry line2 = new Geometry();
						try {
							float lineWidth = 0.01F;
							// The back stub takes the major gridline width when a line format is
							// set and its width is not NaN; otherwise it keeps 0.01.
							if ((catAx.getOptions().getMajorGridLinesFormat().getLine() != null)
									&& (!com.aspose.slides.ms.System.DoubleHelper.isNaN(
											catAx.getOptions().getMajorGridLinesFormat().getLine().getWidth())))
								lineWidth = (float) catAx.getOptions().getMajorGridLinesFormat().getLine()
								.getWidth();
							line2.setCoordinates((float) x, y1, (float) (x + lineWidth), y1);
							catAx.drawMajorGridLine(line2, -depthGapDepth, minOffset);
						} finally {
							if (line2 != null)
								line2.dispose();
						}
						// Category stepping advances through LogicalLayoutHelper by the major base
						// unit; numeric stepping adds unitStep.
						if ((catAx.getAxisType() == 0) && (catAx.getOptions().getCategoryAxisType() == 1)) {
							value = com.aspose.slides.LogicalLayoutHelper
									.computeNextCategoryValue(catAx.getOptions()
											.getBaseUnitScale(), catAx
											.getMajorBaseUnit(), com.aspose.slides.internal.operators.Operators
											.roundTo(unitStep, 14), com.aspose.slides.internal.operators.Operators
											.roundTo(value, 14), false);
						} else {
							value+= unitStep;
						}
					}
				}
				if (catAx.getOptions().getShowMinorGridLines() && minUnitStep > 0.0D) {
					double value;
					if ((catAx.getAxisType() == 0) && (catAx.getOptions().getCategoryAxisType() == 1)) {
						value = com.aspose.slides.LogicalLayoutHelper.computeNextCategoryValue(
								catAx.getOptions().getBaseUnitScale(), catAx.getMinorBaseUnit(),
								com.aspose.slides.internal.operators.Operators.roundTo(minUnitStep, 14),
								com.aspose.slides.internal.operators.Operators.roundTo(high, 14), false);
					} else {
						// The minor numeric pass starts one minor step above the minimum, so the
						// minimum itself gets no minor line.
						value = high + minUnitStep;
					}
					while ((value <= low)
							|| ((catAx.getAxisType() == 0 ? 1 : 0) & (catAx.getOptions().getCategoryAxisType() == 1 ? 1 : 0) & (value <= low ? 1 : 0)) != 0) {
						double offset;
						if ((catAx.getAxisType() == 0) && (catAx.getOptions().getCategoryAxisType() == 1)) {
							offset = com.aspose.slides.LogicalLayoutHelper.computeCategoryIndex(unit,
									com.aspose.slides.internal.operators.Operators.roundTo(value, 14),
									com.aspose.slides.internal.operators.Operators.roundTo(high, 14), false);
						} else {
							offset = value - high;
						}
						float x = (float) (a + scaleX * offset);
						float y1 = b;
						float y2 = b - scaleY;
						Geometry line1 = new Geometry();
						try {
							line1.setCoordinates((float) x, y1, (float) x, y2);
							catAx.drawMinorGridLine(line1, 0.0F, minOffset);
						} finally {
							if (line1 != null)
								line1.dispose();
						}
						Geometry line2 = new Geometry();
						try {
							float lineWidth = 0.01F;
							// As in the major branch, a NaN minor width keeps the default.
							if ((catAx.getOptions().getMinorGridLinesFormat().getLine() != null)
									&& (!com.aspose.slides.ms.System.DoubleHelper.isNaN(
											catAx.getOptions().getMinorGridLinesFormat().getLine().getWidth())))
								lineWidth = (float) catAx.getOptions().getMinorGridLinesFormat().getLine()
								.getWidth();
							line2.setCoordinates((float) x, y1, (float) (x + lineWidth), y1);
							catAx.drawMinorGridLine(line2, -depthGapDepth, minOffset);
						} finally {
							if (line2 != null)
								line2.dispose();
						}
						if ((catAx.getAxisType() == 0) && (catAx.getOptions().getCategoryAxisType() == 1)) {
							value = com.aspose.slides.LogicalLayoutHelper
									.computeNextCategoryValue(catAx.getOptions()
											.getBaseUnitScale(), catAx
											.getMinorBaseUnit(), com.aspose.slides.internal.operators.Operators
											.roundTo(minUnitStep, 14), com.aspose.slides.internal.operators.Operators
											.roundTo(value, 14), false);
						} else {
							value+= minUnitStep;
						}
					}
				}
	}

	/**
	 * Draws series-axis gridlines on the back wall and floor, mapping each step onto the chart
	 * depth.
	 */
	private static void drawBackWallGridLines(ChartRenderContext r, ChartAxis serAxis) {
		// Only axes of type 4 are handled; any other series axis type draws nothing.
		if (serAxis.getAxisType() != 4)
			return;

		float zMax = (float) serAxis.getMaximum();
		float zMin = (float) serAxis.getMinimum();

		float zUnitMaj = (float) (serAxis.getOptions().isLogarithmic() ?
				serAxis.toLogarithm(serAxis.getMajorUnit()) :
				serAxis.getMajorUnit());
				float zUnitMin = (float) (serAxis.getOptions().isLogarithmic() ?
						serAxis.toLogarithm(serAxis.getMinorUnit()) :
						serAxis.getMinorUnit());

						if (!(serAxis.getOptions().getShowMajorGridLines() && zUnitMaj > 0.0F || serAxis.getOptions().getShowMinorGridLines() && zUnitMin > 0.0F))
							return;

						IRotation3D rotation = r.getChart().getRotation3D();

						float rotAngle = (float) (rotation.getRotationY() & 0xFFFFL);
						float depth = (float) (r.getPlotArea().getDepth() * ( ((float) ((float) (rotation.getDepthPercents() & 0xFFFFL)) / 100.0F) ) );
						// Depth here already includes the gap: a depth of 100 with a gap of 50
						// percent becomes 150.
						depth = (float) (depth + depth * ( ((float) ((float) (r.getChart().getChartData().getSeries().get_Item(0)
								.getParentSeriesGroup().getGapDepth() & 0xFFFFL)) / 100.0F) ) );

						float seriesDistance = (float) (zMax - zMin);
						float seriesLeft = r.getPlotArea().getLeft();
						// The wall edge spans from the plot top down by the plot height.
						float seriesHigh = r.getPlotArea().getTop() - r.getPlotArea().getHeight();
						float seriesRight = r.getPlotArea().getLeft() + r.getPlotArea().getWidth();
						float seriesLow = r.getPlotArea().getTop();

						if (serAxis.getOptions().getShowMajorGridLines() && zUnitMaj > 0.0F)
							for (float val = zMin; val <= zMax; val+= zUnitMaj) {
								float distance = val - zMin;
								// Scales the step into depth: with zMin 0, zMax 4 and depth 150, a
								// value of 2 gives a distance of 75.
								distance = distance * depth / seriesDistance;
								Geometry g = new Geometry();
								try {
									// The wall edge is drawn on the left below a Y rotation of
									// 180, and on the right from 180 onward.
									if (rotAngle < 180.0D) {
										g.setCoordinates(seriesLeft, seriesHigh, seriesLeft, seriesLow);
									} else {
										g.setCoordinates(seriesRight, seriesHigh, seriesRight, seriesLow);
									}
									serAxis.drawMajorGridLine(g, 0.0F, distance);
								} finally {
									if (g != null)
										g.dispose();
								}
								g = new Geometry();
								try {
									// The floor line spans the full width at the plot top and uses
									// the same depth distance.
									g.setCoordinates(seriesLeft, seriesLow, seriesRight, seriesLow);
									serAxis.drawMajorGridLine(g, 0.0F, distance);
								} finally {
									if (g != null)
										g.dispose();
								}
							}

						if (serAxis.getOptions().getShowMinorGridLines() && zUnitMin > 0.0F) {
							float val = zMin;
							while (val <= zMax) {
								float distance = val - zMin;
								// Same mapping as the major pass, with the product computed in
								// double before dividing.
								distance = (float) (distance * (double) depth) / seriesDistance;
								Geometry g = new Geometry();
								try {
									if (rotAngle < 180.0D) {
										g.setCoordinates(seriesLeft, seriesHigh, seriesLeft, seriesLow);
									} else {
										g.setCoordinates(seriesRight, seriesHigh, seriesRight, seriesLow);
									}
									serAxis.drawMinorGridLine(g, 0.0F, distance);
								} finally {
									if (g != null)
										g.dispose();
								}
								g = new Geometry();
								try {
									g.setCoordinates(seriesLeft, seriesLow, seriesRight, seriesLow);
									serAxis.drawMinorGridLine(g, 0.0F, distance);
								} finally {
									if (g != null)
										g.dispose();
								}
								val+= zUnitMin;
							}
						}
	}
}
