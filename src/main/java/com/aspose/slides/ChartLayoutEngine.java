/*
 * Computes the on-page layout of a rotated, elevated 3D chart and then draws it from a
 * ChartRenderContext. layoutChart starts from a margin-inset rectangle and narrows or grows it
 * step by step to make room for category labels, the legend, axis titles, data labels, the data
 * table and tick labels, calling PlotAreaLayout.applyLayout whenever the rectangle is settled. The
 * rectangle travels to helpers in a one-element array and is copied back after each call, so a
 * helper may either change it or replace it. renderChart runs layoutChart, hands the series to the
 * renderer chosen by chart type, then draws axes, titles, the data table and the legend. The three
 * projection helpers rebuild the same four-point box from rotation, elevation, width and depth,
 * and the layout steps measure space against the points they return.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.fs.Size2;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.fs.SizeF2;
import com.aspose.slides.internal.runtime.CloneableValue;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.DoubleHelper;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.SingleHelper;

/**
 * Stateless holder of static layout and render routines; the instance members exist only to
 * satisfy the CloneableValue contract.
 */
class ChartLayoutEngine extends CloneableValue {
 private static int edgeMargin = 11;
 private static int smallGap = 2;

 public ChartLayoutEngine() {
  /* Use default initializers to initialize state variables */
 }

 /**
  * Builds the plot rectangle in a fixed order: value range, category labels, legend, plot layout,
  * axis titles, data labels, data table, then tick-label space for the secondary, value and
  * category axes, and finally title and data table positions. Most steps that move the rectangle
  * grow it when the plot location is manual and the layout target type is 0, and shrink it
  * otherwise. In the shrink case they then re-run applyLayout so the projected box fits the
  * smaller area.
  */
 static void layoutChart(ChartRenderContext chart) {
  // Nothing to lay out when the series list is empty or none of its entries is counted; both
  // checks return before any state on the chart is touched.
  if (chart.getSeries().size() == 0) {
   return;
  }
  if (ChartRenderContext.getSeriesCount(chart.getSeries()) == 0) {
   return;
  }

  List series = chart.getSeries();
  ChartAxis categoryAxis = chart.getCategoryAxis();
  ChartAxis valueAxis = chart.getValueAxis();
  // The value range comes from the full series list and the first series, and it is computed
  // before any measuring so later label sizes reflect the final scale.
  AxisRenderer.computeValueRange(chart.getSeries(), ((ChartSeries2) chart.getSeries().get_Item(0)), categoryAxis, valueAxis);
  // Bar-type charts set this flag, and the flag switches which sides tick labels and titles are
  // fitted against in the steps below.
  boolean horizontal = ChartTypeCharacterizer.isChartTypeBar(chart.getChart().getType());
  boolean hasPlot = PlotAreaLayout.isPlotAreaType(chart.getChart().getType());
  ChartSeries2 borderSeries = ((ChartSeries2) chart.getSeries().get_Item(0));
  // The chart's width and height are used as the X and Y origin, and both sides lose edgeMargin.
  // Example: width 0, height 0, maxWidth 500, maxHeight 300 gives the rectangle (11, 11, 478,
  // 278).
  IntRectangle bounds = new IntRectangle(TypeChecks.convert(Float.valueOf(chart.getWidth()), 13) + edgeMargin, TypeChecks.convert(Float.valueOf(chart.getHeight()), 13) + edgeMargin, TypeChecks.convert(Float.valueOf(chart.getMaxWidth()), 13) - 2 * edgeMargin, TypeChecks.convert(Float.valueOf(chart.getMaxHeight()), 13) - 2 * edgeMargin);
  // One-element holder shared by every by-reference call below; each call is bracketed by storing
  // bounds into it and copying the result back.
  IntRectangle[] boundsRef = new IntRectangle[] { bounds };
  CategoryIndexes.layoutCategoryLabels(chart, boundsRef);
  boundsRef[0].copyTo(bounds);
  if (chart.getChart().hasLegend()) {
   // Types 30 and 27, and any chart whose legend is detached, take the positioned legend path
   // keyed on the first series; all others use the regular arrangement.
   if ((chart.getChart().getType() != 30) && 
(chart.getChart().getType() != 27) && (!chart.getLegendInfo().isDetached())) {
    boundsRef[0] = bounds;
    LegendLayout.arrangeLegend(boundsRef, chart);
    boundsRef[0].copyTo(bounds);
   } else {
    ChartSeries2 borderSeriesCopy = ((ChartSeries2) chart.getSeries().get_Item(0));
    boundsRef[0] = bounds;
    LegendLayout.layoutLegendAtPosition(borderSeriesCopy, boundsRef, chart);
    boundsRef[0].copyTo(bounds);
   }
  }

  // Applies the rectangle left after labels and legend, so the projection read by the title steps
  // matches this area.
  PlotAreaLayout.applyLayout(bounds.copy(), horizontal, chart);
  // Snapshot taken before either axis title is placed; both titles receive it as their parent
  // rectangle, so the value axis title is sized against the area as it was before the category
  // title took space.
  IntRectangle plotBounds = new IntRectangle(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight());
  if (categoryAxis.getAxis() != null && categoryAxis.getAxis().hasTitle() && categoryAxis.getAxis().isVisible()) {
   boundsRef[0] = bounds;
   layoutAxisTitle(categoryAxis, plotBounds.copy(), boundsRef, horizontal, chart);
   boundsRef[0].copyTo(bounds);
  }

  if (valueAxis.getAxis() != null && valueAxis.getAxis().hasTitle() && valueAxis.getAxis().isVisible()) {
   // A value axis title with no rotation set defaults to 90 degrees before it is measured.
   if (SingleHelper.isNaN(valueAxis.getTextBox().getRotation())) {
    valueAxis.getTextBox().setRotation(90.0F);
   }

   boundsRef[0] = bounds;
   layoutAxisTitle(valueAxis, plotBounds.copy(), boundsRef, horizontal, chart);
   boundsRef[0].copyTo(bounds);
  }
  boundsRef[0] = bounds;
  ChartDataLabelLayout.layoutDataLabels(boundsRef, borderSeries);
  boundsRef[0].copyTo(bounds);
  // Stored twice, here and after the category axis step; the second copy is the rectangle that the
  // manual-layout branch near the end restores.
  chart.layoutState.bounds = new IntRectangle(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight());
  // True when the plot location is auto-calculated; combined with layout target type 0 in the
  // checks below it chooses between growing and shrinking the rectangle.
  boolean shouldRunStretchAxis = TypeChecks.cast(chart.getChart().getPlotArea(), ChartPlotArea.class).isLocationAutocalculated();
  if (!TypeChecks.cast(chart.getChart().getPlotArea(), ChartPlotArea.class).isLocationAutocalculated()) {
   boundsRef[0] = bounds;
   CategoryIndexes.layoutCategoryAxis(chart, boundsRef);
   boundsRef[0].copyTo(bounds);
  }

  chart.layoutState.bounds = new IntRectangle(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight());
  // The range search writes its results through one-element arrays, and the values are read back
  // into locals for the two placeSeries calls.
  double largestValue = 0E0;
  double smallestValue = 0E0;
  double[] largestRef = new double[] { largestValue };
  double[] smallestRef = new double[] { smallestValue };
  CategoryIndexes.computeValueRange(series, largestRef, smallestRef, valueAxis);
  largestValue = largestRef[0];
  smallestValue = smallestRef[0];
  // Captured before any relayout so the flags can be restored if the value axis points are rebuilt
  // later.
  boolean automin = valueAxis.getAxis() == null || valueAxis.isAutoMinimum();
  boolean automax = valueAxis.getAxis() == null || valueAxis.isAutoMaximum();
  // Fills the value axis points from the range, then orders categories into the category axis
  // points over the same rectangle.
  CategoryIndexes.placeSeries(smallestValue, largestValue, valueAxis.points, chart.getChart().getType(), bounds.copy(), horizontal, ((ChartSeries2) series.get_Item(0)), chart.getValueAxis());
  CategoryIndexes.orderSeries(categoryAxis.points, bounds.copy(), chart.getChart().getType(), series, horizontal, categoryAxis);
  if (hasPlot) {
   // Only plot-type charts feed their series values into the secondary axis.
   initSeriesData(chart);
  }

  // Insets a non-empty rectangle by smallGap on every side, e.g. (11, 11, 478, 278) becomes (13,
  // 13, 474, 274), and applies it again.
  if (!AxisRenderer.isEmpty(bounds.copy())) {
   bounds.setX(bounds.getX() + smallGap);
   bounds.setY(bounds.getY() + smallGap);
   bounds.setWidth(bounds.getWidth() - smallGap * 2);
   bounds.setHeight(bounds.getHeight() - smallGap * 2);
   PlotAreaLayout.applyLayout(bounds.copy(), horizontal, chart);
  }

  if (chart.getSecondaryAxis().getAxis() != null && hasPlot && chart.getSecondaryAxis().getAxis().hasTitle() && chart.getSecondaryAxis().getAxis().isVisible()) {
   boundsRef[0] = bounds;
   layoutSecondaryAxisTitle(chart.getSecondaryAxis(), boundsRef, chart);
   boundsRef[0].copyTo(bounds);
  }

  // Octant of the rotation: 0 to 44 degrees gives 0, 100 gives 2, 360 gives 8. The switches below
  // treat 0, 4 and 8 alike.
  int angleScale = chart.getRotation() / 45;
  boundsRef[0] = bounds;
  // Reserves the data table's space now, before tick labels, so the label checks below measure
  // against the smaller area.
  layoutDataTableCells(chart, boundsRef, angleScale);
  boundsRef[0].copyTo(bounds);
  ChartAxis secondaryAxis = chart.getSecondaryAxis();
  int seriesCount = ChartRenderContext.getSeriesCount(chart.getSeries());
  Size2 measured = AxisLabelMeasurer.measureAxisLabels(secondaryAxis.points, bounds.copy(), secondaryAxis).copy();
  // Integer arithmetic scales tick length by chart height: tick length 40 with maxHeight 300 gives
  // 40 * 300 / 4000 = 3.
  int thicknessAdjust = secondaryAxis.getTickMarkLength() * TypeChecks.convert(chart.getMaxHeight(), 13) / 4000;
  if (!AxisRenderer.isEmpty(bounds.copy())) {
   // The secondary axis needs label space only when it exists, is visible and its tick label
   // position is not 3.
   if ((secondaryAxis.getAxis() != null) && (secondaryAxis.getAxis().getTickLabelPosition() != 3) && (secondaryAxis.getAxis().isVisible())) {
    // Width and height of the secondary axis title box, left at zero when there is no text box, so
    // the room measured below excludes the title.
    Size2 borderBounds = new Size2(0, 0);
    if (secondaryAxis.getTextBox() != null) {
     secondaryAxis.getTextBox().fillApplier.bounds.getSize().copyTo(borderBounds);
    }

    if (!horizontal) {
     PointF2[] corners = computeBarEdges(chart);
     int index = 0;
     // Picks the end of the edge with the larger Y, the lower one on screen.
     if (corners[0].getY() < corners[1].getY()) {
      index = 1;
     }

     // Vertical drop of the edge per series; seriesCount is non-zero because the method returned
     // early otherwise.
     float slope = MathHelper.abs((corners[1].getY() - corners[0].getY()) / seriesCount);
     int shift = measured.getHeight() + thicknessAdjust;
     // Only elevated views reserve room here; a level edge only needs the label height plus tick
     // adjustment below it.
     if (chart.getElevation() > 0) {
      if (corners[0].getY() == corners[1].getY()) {
       // Example: bottom 400, title height 20, edge Y 360 leaves 20; with shift 30 the rectangle's
       // height changes by the 10 pixel shortfall.
       if (bounds.getBottom() - borderBounds.getHeight() - TypeChecks.convert(corners[0].getY(), 13) < shift) {
        if ((!shouldRunStretchAxis && chart.getChart().getPlotArea().getLayoutTargetType() == 0)) {
         bounds.setHeight(bounds.getHeight() + (shift - (bounds.getBottom() - borderBounds.getHeight() - TypeChecks.convert(corners[0].getY(), 13))));
        } else {
         bounds.setHeight(bounds.getHeight() - (shift - (bounds.getBottom() - borderBounds.getHeight() - TypeChecks.convert(corners[0].getY(), 13))));
        }

       }
      } else {
       // A sloped edge puts labels beside the box, so the needed offset is the title width plus
       // the projected label width from computeLabelOffset.
       Size2 rotatedSize = measured.copy();
       if (chart.getCategoryAxis().getAxis().getTickLabelPosition() != 3) {
        rotatedSize.setWidth(rotatedSize.getWidth() + thicknessAdjust);
       }

       int offset = borderBounds.getWidth() + computeLabelOffset(chart, rotatedSize.copy());
       // Octants 0, 4 and 8 put labels right of the edge midpoint and check the room to the right
       // edge; octants 3 and 7 check room to the left, moving X as well as width.
       switch (angleScale) {
        case 0:
        case 4:
        case 8:
         // The midpoint X is the integer sum of the two edge X values halved with integer
         // division.
         if (bounds.getRight() - TypeChecks.convert(MathHelper.abs(corners[0].getX() + corners[1].getX()), 13) / 2 < offset) {
          int inset = offset - (bounds.getRight() - TypeChecks.convert(MathHelper.abs(corners[0].getX() + corners[1].getX()), 13) / 2);
          if ((!shouldRunStretchAxis && chart.getChart().getPlotArea().getLayoutTargetType() == 0)) {
           bounds.setWidth(bounds.getWidth() + inset);
          } else {
           bounds.setWidth(bounds.getWidth() - inset);
          }

         }
         break;
        case 3:
        case 7:
         if (TypeChecks.convert(MathHelper.abs(corners[0].getX() + corners[1].getX()), 13) / 2 - bounds.getX() < offset) {
          int inset = offset - (TypeChecks.convert(MathHelper.abs(corners[0].getX() + corners[1].getX()), 13) / 2 - bounds.getX());
          if ((!shouldRunStretchAxis && chart.getChart().getPlotArea().getLayoutTargetType() == 0)) {
           bounds.setX(bounds.getX() - inset);
           bounds.setWidth(bounds.getWidth() + inset);
          } else {
           bounds.setX(bounds.getX() + inset);
           bounds.setWidth(bounds.getWidth() - inset);
          }

         }
         break;
        default:
         break;
       }

       // Extra drop from elevation, added to the room below the chosen corner before comparing
       // with the label height.
       float aid = slope * (float) MathHelper.sin(chart.getElevation() * java.lang.Math.PI / 180);
       if (TypeChecks.convert(bounds.getBottom() - corners[index].getY() + aid, 13) < measured.getHeight()) {
        if ((!shouldRunStretchAxis && chart.getChart().getPlotArea().getLayoutTargetType() == 0)) {
         bounds.setHeight(bounds.getHeight() + (measured.getHeight() - TypeChecks.convert(bounds.getBottom() - corners[index].getY() + aid, 13)));
        } else {
         bounds.setHeight(bounds.getHeight() - (measured.getHeight() - TypeChecks.convert(bounds.getBottom() - corners[index].getY() + aid, 13)));
        }

       }
      }
     }
    } else {
     PointF2 cornerRight = computeBarAnchor(chart).copy();
     int shift = measured.getWidth() + thicknessAdjust;
     if (TypeChecks.convert(cornerRight.getX() - bounds.getX(), 13) < shift) {
      if ((!shouldRunStretchAxis && chart.getChart().getPlotArea().getLayoutTargetType() == 0)) {
       bounds.setX(bounds.getX() - shift);
       bounds.setWidth(bounds.getWidth() + shift);
      } else {
       bounds.setX(bounds.getX() + shift);
       bounds.setWidth(bounds.getWidth() - shift);
      }

     }
    }

    // In the auto or target-type-1 case the adjusted rectangle is applied again, always with the
    // non-horizontal flag.
    if ((shouldRunStretchAxis || chart.getChart().getPlotArea().getLayoutTargetType() == 1)) {
     PlotAreaLayout.applyLayout(bounds.copy(), false, chart);
    }

   }

  }

  // The value axis label size is stored on the axis so later steps read the measured size.
  Size2 measuredValue = AxisLabelMetrics.measureAxisLabelsFor(valueAxis, ((ChartSeries2) series.get_Item(0)), horizontal).copy();
  valueAxis.setLabelSize(measuredValue.copy());
  if ((valueAxis.getAxis() != null) && (!AxisRenderer.isEmpty(bounds.copy())) && (valueAxis.getAxis().getTickLabelPosition() != 3) && (valueAxis.getAxis().isVisible())) {
   if (!horizontal) {
    PointF2 anchor = computeBarAnchor(chart).copy();
    // An anchor left of the origin means the value labels sit on the left; the room is the
    // anchor's distance from the left edge minus the title width.
    if (anchor.getX() < chart.getDimensions().getOriginX()) {
     int available = TypeChecks.convert(anchor.getX() - bounds.getX(), 13);
     if (valueAxis.getTextBox() != null) {
      available -= valueAxis.getTextBox().fillApplier.bounds.getSize().getWidth();
     }

     int span = measuredValue.getWidth();
     // The data table width is subtracted from the span, so a data table reduces the space the
     // labels need here.
     if (chart.getChart().hasDataTable()) {
      span -= chart.getDataTableLayout().getSize().getWidth();
     }

     if (available < span) {
      if ((!shouldRunStretchAxis && chart.getChart().getPlotArea().getLayoutTargetType() == 0)) {
       bounds.setX(bounds.getX() - span);
       bounds.setWidth(bounds.getWidth() + span);
      } else {
       bounds.setX(bounds.getX() + span);
       bounds.setWidth(bounds.getWidth() - span);
      }

     }
    } else if (TypeChecks.convert(bounds.getRight() - anchor.getX(), 13) < measuredValue.getWidth()) {
     if ((!shouldRunStretchAxis && chart.getChart().getPlotArea().getLayoutTargetType() == 0)) {
      bounds.setWidth(bounds.getWidth() + measuredValue.getWidth());
     } else {
      bounds.setWidth(bounds.getWidth() - measuredValue.getWidth());
     }

    }

    // With non-negative elevation only octants 1, 2, 5 and 6 check for half a label height below
    // the anchor.
    if (chart.getElevation() >= 0) {
     switch (angleScale) {
      case 1:
      case 2:
      case 5:
      case 6:
       if (bounds.getBottom() - anchor.getY() < measuredValue.getHeight() / 2) {
        if ((!shouldRunStretchAxis && chart.getChart().getPlotArea().getLayoutTargetType() == 0)) {
         bounds.setHeight(bounds.getHeight() + measuredValue.getHeight() / 2);
        } else {
         bounds.setHeight(bounds.getHeight() - measuredValue.getHeight() / 2);
        }

       }
       break;
      default:
       break;
     }

    } else {
     // Negative elevation moves the top edge by half a label height when the anchor is too close
     // to it. The height then changes by the same half height unconditionally.
     if (anchor.getY() - chart.getDimensions().getOffsetY() - bounds.getY() < measuredValue.getHeight() / 2) {
      if ((!shouldRunStretchAxis && chart.getChart().getPlotArea().getLayoutTargetType() == 0)) {
       bounds.setY(bounds.getY() - measuredValue.getHeight() / 2);
      } else {
       bounds.setY(bounds.getY() + measuredValue.getHeight() / 2);
      }

     }

     if ((!shouldRunStretchAxis && chart.getChart().getPlotArea().getLayoutTargetType() == 0)) {
      bounds.setHeight(bounds.getHeight() + measuredValue.getHeight() / 2);
     } else {
      bounds.setHeight(bounds.getHeight() - measuredValue.getHeight() / 2);
     }

    }

   } else {
    // Horizontal charts place value labels below the box's first corner, so the check is vertical.
    PointF2[] cornerLeftRight = computeBarCorners(chart);
    int span = measuredValue.getHeight();
    if (bounds.getBottom() - TypeChecks.convert(cornerLeftRight[0].getY(), 13) < span) {
     if ((!shouldRunStretchAxis && chart.getChart().getPlotArea().getLayoutTargetType() == 0)) {
      bounds.setHeight(bounds.getHeight() + (span - (bounds.getBottom() - TypeChecks.convert(cornerLeftRight[0].getY(), 13))));
     } else {
      // For 3D bar charts with reversed plot order, or a category axis with cross type 1, the
      // shrunk rectangle also moves down by the full label height.
      if ((ChartTypeCharacterizer.isBar3DChart(chart.getChart().getType()) && categoryAxis.getAxis().isPlotOrderReversed()) || (categoryAxis.getAxis().getCrossType() == 1)) {
       bounds.setHeight(bounds.getHeight() - (span - (bounds.getBottom() - TypeChecks.convert(cornerLeftRight[0].getY(), 13))));
       bounds.setY(bounds.getY() + span);
      } else {
       bounds.setHeight(bounds.getHeight() - (span - (bounds.getBottom() - TypeChecks.convert(cornerLeftRight[0].getY(), 13))));
      }

     }

    }

   }

   if ((shouldRunStretchAxis || chart.getChart().getPlotArea().getLayoutTargetType() == 1)) {
    PlotAreaLayout.applyLayout(bounds.copy(), horizontal, chart);
   }

  }

  // The category labels are measured against the rectangle after the value axis step and stored on
  // the axis.
  Size2 secondaryMeasured = AxisLabelMetrics.measureAxisLabelsFor2(categoryAxis, bounds.copy(), seriesCount, horizontal, ((ChartSeries2) series.get_Item(0))).copy();
  categoryAxis.setLabelSize(secondaryMeasured.copy());
  float fontHeight = categoryAxis.getAxis() != null ? categoryAxis.getTextFormat().getFontHeight() : 0.0F;
  // Padding is the label offset plus font ascent and descent, plus 0.5 before conversion to an
  // integer. An absent axis gives a zero font height.
  int labelPadding = TypeChecks.convert(categoryAxis.getLabelOffset() + AxisLabelMetrics.getAscent(fontHeight) + AxisLabelMetrics.getDescent(fontHeight) + 0.5, 14);
  if (chart.getMultiLevelLabels() != null) {
   // Each extra label level adds one more padding: padding 14 with two levels becomes 14 + 14 * 2
   // = 42.
   labelPadding += labelPadding * chart.getMultiLevelLabels().length;
  }

  if ((categoryAxis.getAxis() != null) && (!AxisRenderer.isEmpty(bounds.copy())) && (categoryAxis.getAxis().getTickLabelPosition() != 
3) && (categoryAxis.getAxis().isVisible())) {
   // Size of the category title box; it stays zero without a title, so the title takes no room in
   // the checks.
   Size2 titleSize = new Size2(0, 0);
   if (categoryAxis.getAxis() != null && categoryAxis.getAxis().hasTitle()) {
    categoryAxis.getTextBox().fillApplier.bounds.getSize().copyTo(titleSize);
   }

   if (!horizontal) {
    PointF2[] corners = computeBarCorners(chart);
    int index = 0;
    if (corners[0].getY() < corners[1].getY()) {
     index = 1;
    }

    float slope = MathHelper.abs((corners[1].getY() - corners[0].getY()) / seriesCount);
    int shift = secondaryMeasured.getHeight() + labelPadding;
    // Mirrors the secondary axis step, but applies from elevation 0 up, and its side cases are
    // octants 1 and 5 on the left and 2 and 6 on the right.
    if (chart.getElevation() >= 0) {
     if (corners[0].getY() == corners[1].getY()) {
      if (bounds.getBottom() - titleSize.getHeight() - TypeChecks.convert(corners[0].getY(), 13) < shift) {
       if ((!shouldRunStretchAxis && chart.getChart().getPlotArea().getLayoutTargetType() == 0)) {
        bounds.setHeight(bounds.getHeight() + (shift - (bounds.getBottom() - titleSize.getHeight() - TypeChecks.convert(corners[0].getY(), 13))));
       } else {
        bounds.setHeight(bounds.getHeight() - (shift - (bounds.getBottom() - titleSize.getHeight() - TypeChecks.convert(corners[0].getY(), 13))));
       }

      }
     } else {
      Size2 rotatedSize = secondaryMeasured.copy();
      if (categoryAxis.getAxis().getTickLabelPosition() != 3) {
       rotatedSize.setWidth(rotatedSize.getWidth() + labelPadding);
      }

      int offset = titleSize.getWidth() + computeLabelOffset(chart, rotatedSize.copy());
      switch (angleScale) {
       case 1:
       case 5:
        if (TypeChecks.convert(MathHelper.abs(corners[0].getX() + corners[1].getX()), 13) / 2 - bounds.getX() < offset) {
         int inset = offset - (TypeChecks.convert(MathHelper.abs(corners[0].getX() + corners[1].getX()), 13) / 2 - bounds.getX());
         if ((!shouldRunStretchAxis && chart.getChart().getPlotArea().getLayoutTargetType() == 0)) {
          bounds.setX(bounds.getX() - inset);
          bounds.setWidth(bounds.getWidth() + inset);
         } else {
          bounds.setX(bounds.getX() + inset);
          bounds.setWidth(bounds.getWidth() - inset);
         }

        }
        break;
       case 2:
       case 6:
        if (bounds.getRight() - TypeChecks.convert(MathHelper.abs(corners[0].getX() + corners[1].getX()), 13) / 2 < offset) {
         int inset = offset - (bounds.getRight() - TypeChecks.convert(MathHelper.abs(corners[0].getX() + corners[1].getX()), 13) / 2);
         if ((!shouldRunStretchAxis && chart.getChart().getPlotArea().getLayoutTargetType() == 0)) {
          bounds.setWidth(bounds.getWidth() + inset);
         } else {
          bounds.setWidth(bounds.getWidth() - inset);
         }

        }
        break;
       default:
        break;
      }

      float aid = slope * (float) MathHelper.sin(chart.getElevation() * java.lang.Math.PI / 180);
      if (TypeChecks.convert(bounds.getBottom() - corners[index].getY() + aid, 13) < secondaryMeasured.getHeight()) {
       if ((!shouldRunStretchAxis && chart.getChart().getPlotArea().getLayoutTargetType() == 0)) {
        bounds.setHeight(bounds.getHeight() + (secondaryMeasured.getHeight() - TypeChecks.convert(bounds.getBottom() - corners[index].getY() + aid, 13)));
       } else {
        bounds.setHeight(bounds.getHeight() - (secondaryMeasured.getHeight() - TypeChecks.convert(bounds.getBottom() - corners[index].getY() + aid, 13)));
       }

      }
     }
    }
   } else {
    // Horizontal charts put category labels left of the anchor, so the padded label width must fit
    // between the rectangle's left edge and the anchor.
    PointF2 anchor = computeBarAnchor(chart).copy();
    int shift = secondaryMeasured.getWidth() + labelPadding;
    if (TypeChecks.convert(anchor.getX() - bounds.getX(), 13) < shift) {
     if ((!shouldRunStretchAxis && chart.getChart().getPlotArea().getLayoutTargetType() == 0)) {
      bounds.setX(bounds.getX() - shift);
      bounds.setWidth(bounds.getWidth() + shift);
     } else {
      bounds.setX(bounds.getX() + shift);
      bounds.setWidth(bounds.getWidth() - shift);
     }

    }
   }

   if ((shouldRunStretchAxis || chart.getChart().getPlotArea().getLayoutTargetType() == 1)) {
    PlotAreaLayout.applyLayout(bounds.copy(), horizontal, chart);
   }

  }

  boundsRef[0] = bounds;
  // The data table rows are re-measured against the final width, and only growth in row height is
  // applied.
  adjustDataTableHeight(chart, boundsRef, angleScale);
  boundsRef[0].copyTo(bounds);
  if (valueAxis.getAxis() != null && valueAxis.getAxis().isVisible()) {
   // Extent of the value labels along the axis, compared with the projected axis length: the chart
   // width for horizontal charts, the vertical offset otherwise.
   float labelExtent = CategoryIndexes.measureLabelExtent(horizontal, ((ChartSeries2) chart.getSeries().get_Item(0)), bounds.copy(), chart.getValueAxis());
   int available;
   if (horizontal) {
    available = AxisRenderer.toDeviceUnits(chart.getDimensions().getWidth());
   } else {
    available = AxisRenderer.toDeviceUnits(chart.getDimensions().getOffsetY());
   }

   // Too many value labels for the available space: rebuild the value axis points
   if (automin && valueAxis.points.size() > 3 && labelExtent > available && available != 0) {
    valueAxis.points.clear();
    // Re-applies the captured automatic flags and zeroes the bar width or bar offset of whichever
    // bound is automatic before placeSeries runs again.
    valueAxis.setAutoMinimum(automin);
    valueAxis.setAutoMaximum(automax);
    if (automin) {
     valueAxis.setBarWidth(0.0);
    }

    if (automax) {
     valueAxis.setBarOffset(0.0);
    }

    CategoryIndexes.placeSeries(smallestValue, largestValue, valueAxis.points, ((ChartSeries2) chart.getSeries().get_Item(0)).getChart().getType(), bounds.copy(), horizontal, ((ChartSeries2) chart.getSeries().get_Item(0)), valueAxis);
   }
  }

  // Manual plot area layout: keep the stored bounds and remember the computed ones
  if ((!shouldRunStretchAxis && chart.getChart().getPlotArea().getLayoutTargetType() == 0)) {
   // The rectangle computed here is kept in layoutState, while bounds goes back to the stored
   // rectangle, so the titles below are placed against that stored area.
   IntRectangle computedBounds = new IntRectangle(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight());
   bounds = new IntRectangle(chart.layoutState.bounds.getX(), chart.layoutState.bounds.getY(), chart.layoutState.bounds.getWidth(), chart.layoutState.bounds.getHeight());
   chart.layoutState.bounds = new IntRectangle(computedBounds.getX(), computedBounds.getY(), computedBounds.getWidth(), computedBounds.getHeight());
  }

  if (categoryAxis.getAxis() != null && categoryAxis.getAxis().hasTitle() && categoryAxis.getAxis().isVisible()) {
   // The value axis label size goes into the method's first size parameter and the category label
   // size into the second; labelPadding fills its last parameter.
   layoutAxisTitleBounds(categoryAxis, bounds.copy(), horizontal, measuredValue.copy(), secondaryMeasured.copy(), labelPadding);
  }

  if (valueAxis.getAxis() != null && valueAxis.getAxis().hasTitle() && valueAxis.getAxis().isVisible()) {
   layoutAxisTitleBounds(valueAxis, bounds.copy(), horizontal, measuredValue.copy(), secondaryMeasured.copy(), labelPadding);
  }

  if (chart.getSecondaryAxis().getAxis() != null && chart.getSecondaryAxis().getAxis().hasTitle() && chart.getSecondaryAxis().getAxis().isVisible()) {
   // The secondary title's offset uses the secondary label size widened by the tick adjustment,
   // except at tick label position 3.
   Size2 rotatedSize = measured.copy();
   if (chart.getSecondaryAxis().getAxis().getTickLabelPosition() != 3) {
    rotatedSize.setWidth(rotatedSize.getWidth() + thicknessAdjust);
   }

   PointF2[] edges = computeBarEdges(chart);
   ChartTextBox titleBox = chart.getSecondaryAxis().getTextBox();
   // A level edge centers the title on the edge midpoint when elevation is not negative; a sloped
   // edge puts it right of the midpoint in octants 0, 4 and 8 and left of it in 3 and 7, at the
   // midpoint's Y.
   if (edges[0].getY() == edges[1].getY()) {
    if (chart.getElevation() >= 0) {
     titleBox.fillApplier.bounds.setX(TypeChecks.convert((edges[0].getX() + edges[1].getX()) / 2.0 - titleBox.fillApplier.bounds.getWidth() / 2.0, 13));
    }
   } else {
    switch (angleScale) {
     case 0:
     case 4:
     case 8:
      titleBox.fillApplier.bounds.setX(TypeChecks.convert(MathHelper.abs(edges[0].getX() + edges[1].getX()) / 2.0F + computeLabelOffset(chart, rotatedSize.copy()), 13));
      break;
     case 3:
     case 7:
      titleBox.fillApplier.bounds.setX(TypeChecks.convert(MathHelper.abs(edges[0].getX() + edges[1].getX()) / 2.0F - titleBox.fillApplier.bounds.getWidth() - computeLabelOffset(chart, rotatedSize.copy()), 13));
      break;
     default:
      break;
    }

    titleBox.fillApplier.bounds.setY(TypeChecks.convert(MathHelper.abs(edges[0].getY() + edges[1].getY()) / 2.0F, 13));
   }
  }

  // For elevated non-horizontal charts in octants 0, 3, 4, 7 and 8, the data table is anchored at
  // the leftmost corner of the front edge and spans that edge's width.
  if (chart.getChart().hasDataTable() && !horizontal) {
   PointF2[] corners = computeBarCorners(chart);
   if (chart.getElevation() > 0) {
    switch (angleScale) {
     case 0:
     case 3:
     case 4:
     case 7:
     case 8: {
      int index = corners[0].getX() < corners[1].getX() ? 0 : 1;
      chart.getDataTableLayout().bounds.setX(TypeChecks.convert(corners[index].getX(), 13));
      chart.getDataTableLayout().bounds.setY(TypeChecks.convert(corners[index].getY(), 13));
      chart.getDataTableLayout().bounds.setWidth(TypeChecks.convert(MathHelper.abs(corners[1].getX() - corners[0].getX()), 13));
      break;
     }
     default:
      break;
    }
   }
  }

 }

 /**
  * Grows the data table when rows re-measured against the current rectangle are taller than the
  * stored height; a shorter or equal measure changes nothing.
  */
 private static void adjustDataTableHeight(ChartRenderContext chart, IntRectangle[] boundsRef, int angleScale) {
  boolean horizontal = ChartTypeCharacterizer.isChartTypeBar(chart.getChart().getType());
  boolean locationAutocalculated = TypeChecks.cast(chart.getChart().getPlotArea(), ChartPlotArea.class).isLocationAutocalculated();
  DataTableLayout dataTable = chart.getDataTableLayout();
  if (!AxisRenderer.isEmpty(boundsRef[0].copy()) && chart.getChart().hasDataTable()) {
   int rowsHeight = DataTableRenderer.measureRowsHeight(boundsRef[0].copy(), chart);
   if (rowsHeight > dataTable.getRowsHeight()) {
    // Example: stored 60, measured 75 gives growth 15; the table becomes 15 taller, and the plot
    // rectangle changes by 15, or by 17 in octants 0, 3, 4, 7 and 8.
    int growth = rowsHeight - dataTable.getRowsHeight();
    dataTable.setRowsHeight(rowsHeight);
    dataTable.bounds.setHeight(dataTable.bounds.getHeight() + growth);
    if (chart.getElevation() > 0 && !horizontal) {
     switch (angleScale) {
      case 0:
      case 3:
      case 4:
      case 7:
      case 8:
       if ((!locationAutocalculated && chart.getChart().getPlotArea().getLayoutTargetType() == 0)) {
        boundsRef[0].setHeight(boundsRef[0].getHeight() + (growth + smallGap));
       } else {
        boundsRef[0].setHeight(boundsRef[0].getHeight() - (growth + smallGap));
       }
       break;
      case 1:
      case 2:
      case 5:
      case 6:
       if ((!locationAutocalculated && chart.getChart().getPlotArea().getLayoutTargetType() == 0)) {
        // Moving the table down by the growth keeps it below the grown rectangle; in the shrink
        // branch it moves up with the rectangle's bottom.
        dataTable.bounds.setY(dataTable.bounds.getY() + growth);
        boundsRef[0].setHeight(boundsRef[0].getHeight() + growth);
       } else {
        boundsRef[0].setHeight(boundsRef[0].getHeight() - growth);
        dataTable.bounds.setY(dataTable.bounds.getY() - growth);
       }
       break;
      default:
       break;
     }
    } else if ((!locationAutocalculated && chart.getChart().getPlotArea().getLayoutTargetType() == 0)) {
     dataTable.bounds.setY(dataTable.bounds.getY() + growth);
     boundsRef[0].setHeight(boundsRef[0].getHeight() + growth);
    } else {
     boundsRef[0].setHeight(boundsRef[0].getHeight() - growth);
     dataTable.bounds.setY(dataTable.bounds.getY() - growth);
    }

    // As elsewhere, only the auto or target-type-1 case re-applies the plot layout.
    if ((locationAutocalculated || chart.getChart().getPlotArea().getLayoutTargetType() == 1)) {
     PlotAreaLayout.applyLayout(boundsRef[0].copy(), horizontal, chart);
    }
   }
  }
 }

 /**
  * Measures the header and rows, sets the table height to header height plus rows height, and
  * reserves that height below the plot rectangle.
  */
 private static void layoutDataTableCells(ChartRenderContext chart, IntRectangle[] boundsRef, int angleScale) {
  boolean horizontal = ChartTypeCharacterizer.isChartTypeBar(chart.getChart().getType());
  boolean locationAutocalculated = TypeChecks.cast(chart.getChart().getPlotArea(), ChartPlotArea.class).isLocationAutocalculated();
  DataTableLayout dataTable = chart.getDataTableLayout();
  if (!AxisRenderer.isEmpty(boundsRef[0].copy()) && chart.getChart().hasDataTable()) {
   // The header size is stored on the layout before the rows are measured, and its width later
   // offsets the table's X.
   Size2 headerSize = DataTableRenderer.measureHeader(chart).copy();
   dataTable.setHeaderSize(headerSize.copy());
   int rowsHeight = DataTableRenderer.measureRowsHeight(boundsRef[0].copy(), chart);
   dataTable.setRowsHeight(rowsHeight);
   int tableHeight = headerSize.getHeight() + rowsHeight;
   dataTable.bounds.setHeight(tableHeight);
   if (chart.getElevation() > 0 && !horizontal) {
    switch (angleScale) {
     case 0:
     case 3:
     case 4:
     case 7:
     case 8:
      if ((!locationAutocalculated && chart.getChart().getPlotArea().getLayoutTargetType() == 0)) {
       // Octants 0, 3, 4, 7 and 8 of an elevated non-horizontal chart also widen or narrow the
       // rectangle by the header width, keeping the right edge fixed.
       boundsRef[0].setHeight(boundsRef[0].getHeight() + (tableHeight + smallGap));
       boundsRef[0].setX(boundsRef[0].getX() - headerSize.getWidth());
       boundsRef[0].setWidth(boundsRef[0].getWidth() + headerSize.getWidth());
      } else {
       boundsRef[0].setHeight(boundsRef[0].getHeight() - (tableHeight + smallGap));
       boundsRef[0].setX(boundsRef[0].getX() + headerSize.getWidth());
       boundsRef[0].setWidth(boundsRef[0].getWidth() - headerSize.getWidth());
      }
      break;
     case 1:
     case 2:
     case 5:
     case 6:
      if ((!locationAutocalculated && chart.getChart().getPlotArea().getLayoutTargetType() == 0)) {
       // When growing, the table's Y is read from the old bottom before the height increases, so
       // the table sits inside the enlarged rectangle.
       dataTable.bounds.setX(boundsRef[0].getX() + headerSize.getWidth());
       dataTable.bounds.setY(boundsRef[0].getBottom());
       dataTable.bounds.setWidth(boundsRef[0].getWidth() - headerSize.getWidth());
       boundsRef[0].setHeight(boundsRef[0].getHeight() + tableHeight);
      } else {
       // When shrinking, the height drops before the bottom is read, so the table starts right
       // below the reduced rectangle.
       boundsRef[0].setHeight(boundsRef[0].getHeight() - tableHeight);
       dataTable.bounds.setX(boundsRef[0].getX() + headerSize.getWidth());
       dataTable.bounds.setY(boundsRef[0].getBottom());
       dataTable.bounds.setWidth(boundsRef[0].getWidth() - headerSize.getWidth());
      }
      break;
     default:
      break;
    }
   } else if ((!locationAutocalculated && chart.getChart().getPlotArea().getLayoutTargetType() == 0)) {
    dataTable.bounds.setX(boundsRef[0].getX() + headerSize.getWidth());
    dataTable.bounds.setY(boundsRef[0].getBottom());
    dataTable.bounds.setWidth(boundsRef[0].getWidth() - headerSize.getWidth());
    boundsRef[0].setHeight(boundsRef[0].getHeight() + tableHeight);
   } else {
    boundsRef[0].setHeight(boundsRef[0].getHeight() - tableHeight);
    dataTable.bounds.setX(boundsRef[0].getX() + headerSize.getWidth());
    dataTable.bounds.setY(boundsRef[0].getBottom());
    dataTable.bounds.setWidth(boundsRef[0].getWidth() - headerSize.getWidth());
   }

   if ((locationAutocalculated || chart.getChart().getPlotArea().getLayoutTargetType() == 1)) {
    PlotAreaLayout.applyLayout(boundsRef[0].copy(), horizontal, chart);
   }
  }
 }

 /**
  * Layout runs first, then the layout flag is cleared and the layout reset before drawing. The
  * early returns leave the flag false; it is set to true only after every part has been drawn.
  */
 static void renderChart(ChartRenderContext chart) {
  layoutChart(chart);
  chart.setLayoutValid(false);
  chart.resetLayout();
  if (chart.getSeries().size() == 0) {
   return;
  }
  if (ChartRenderContext.getSeriesCount(chart.getSeries()) == 0) {
   return;
  }

  boolean horizontal = ChartTypeCharacterizer.isChartTypeBar(chart.getChart().getType());
  int seriesCount = ChartRenderContext.getSeriesCount(chart.getSeries());
  // Two scales from the same axis: barScale from the plot's left and width, used only by one bar
  // renderer group, and depthScale from the vertical origin and offset.
  float barScale = CategoryIndexes.computeBarScale(TypeChecks.convert(chart.getDimensions().getLeft(), 13), TypeChecks.convert(chart.getDimensions().getWidth(), 13), horizontal, chart.getValueAxis());
  double scale = chart.getValueAxis().getScale();
  float depthScale = CategoryIndexes.computeBarScale(TypeChecks.convert(chart.getDimensions().getOriginY() - chart.getDimensions().getOffsetY(), 13), TypeChecks.convert(chart.getDimensions().getOffsetY(), 13), horizontal, chart.getValueAxis());
  // The layout state is updated before its rectangle is copied, and that copy bounds the category
  // axis labels drawn below.
  chart.layoutState.update();
  IntRectangle plotBounds = chart.layoutState.bounds.copy();
  PlotAreaLayout.prepareLayout(horizontal, chart);
  ChartSeries2 firstSeries = ((ChartSeries2) chart.getSeries().get_Item(0));
  // Type codes are grouped into sets that share a renderer and a variant: clustered, stacked,
  // percent stacked, standard, in depth or area. Types 27 and 30 are drawn through the data label
  // plot. Any other code draws no series, but axes, titles, table and legend are still drawn.
  switch (chart.getChart().getType()) {
   case 3:
   case 7:
   case 11:
   case 15:
    ColumnSeriesRenderer.renderClustered(depthScale, scale, seriesCount, chart);
    break;
   case 4:
   case 8:
   case 12:
   case 16:
    ColumnSeriesRenderer.renderStacked(scale, seriesCount, chart);
    break;
   case 5:
   case 9:
   case 13:
   case 17:
    ColumnSeriesRenderer.renderPercentStacked(scale, seriesCount, chart);
    break;
   case 6:
   case 10:
   case 14:
   case 18:
    ColumnSeriesRenderer.renderStandard(depthScale, scale, seriesCount, chart);
    break;
   case 25:
    ColumnSeriesRenderer.renderSeriesInDepth(depthScale, scale, seriesCount, chart);
    break;
   case 27:
   case 30:
    ChartDataLabelLayout.renderPlot(chart);
    break;
   case 33:
   case 38:
   case 41:
   case 44:
    BarSeriesRenderer.renderClustered(barScale, scale, seriesCount, chart);
    break;
   case 36:
   case 39:
   case 42:
   case 45:
    BarSeriesRenderer.renderStacked(scale, seriesCount, chart);
    break;
   case 37:
   case 40:
   case 43:
   case 46:
    BarSeriesRenderer.renderPercentStacked(scale, seriesCount, chart);
    break;
   case 50:
    AreaSeriesRenderer.render(depthScale, scale, seriesCount, chart);
    break;
   case 51:
    // The same stacked area routine serves both types; the boolean argument is the only difference
    // between them.
    AreaSeriesRenderer.renderStacked(depthScale, scale, seriesCount, false, chart);
    break;
   case 52:
    AreaSeriesRenderer.renderStacked(depthScale, scale, seriesCount, true, chart);
    break;
   default:
    break;
  }

  // Each axis is drawn only when it exists and is visible, with bar-specific routines for
  // horizontal charts; titles follow after all axes.
  if (chart.getValueAxis().getAxis() != null && chart.getValueAxis().getAxis().isVisible()) {
   if (horizontal) {
    AxisLabelMeasurer.renderValueAxisForBar(chart.getValueAxis());
   } else {
    AxisLabelMeasurer.renderValueAxis(chart.getValueAxis(), chart);
   }
  }

  if (chart.getCategoryAxis().getAxis() != null && chart.getCategoryAxis().getAxis().isVisible()) {
   if (horizontal) {
    AxisLabelMeasurer.renderCategoryAxisForBar(seriesCount, plotBounds.copy(), chart.getCategoryAxis(), chart);
   } else {
    AxisLabelMeasurer.renderCategoryAxis(seriesCount, plotBounds.copy(), horizontal, chart.getCategoryAxis(), chart);
   }
  }

  if (chart.getSecondaryAxis().getAxis() != null && chart.getSecondaryAxis().getAxis().isVisible()) {
   AxisLabelMeasurer.renderSecondaryAxis(chart.getSecondaryAxis(), chart);
  }

  if (chart.getValueAxis().getAxis() != null && chart.getValueAxis().getAxis().hasTitle() && chart.getValueAxis().getAxis().isVisible()) {
   layoutAxisTitleOffset(chart, chart.getValueAxis());
  }

  if (chart.getCategoryAxis().getAxis() != null && chart.getCategoryAxis().getAxis().hasTitle() && chart.getCategoryAxis().getAxis().isVisible()) {
   layoutAxisTitleOffset(chart, chart.getCategoryAxis());
  }

  if (chart.getSecondaryAxis().getAxis() != null && chart.getSecondaryAxis().getAxis().hasTitle() && chart.getSecondaryAxis().getAxis().isVisible()) {
   layoutAxisTitleOffset(chart, chart.getSecondaryAxis());
  }

  if (chart.getChart().hasTitle()) {
   chart.getChartTitleBox().renderTitle(chart);
  }

  if (chart.getChart().hasDataTable()) {
   DataTableLayout dataTable = chart.getDataTableLayout();
   // The table is drawn at the position and width stored during layout; its height is not passed.
   DataTableRenderer.render(dataTable.bounds.getX(), dataTable.bounds.getY(), dataTable.bounds.getWidth(), horizontal, chart);
  }

  if (chart.getChart().hasLegend()) {
   // Uses the same legend choice as layout, so a legend is drawn by the routine that positioned
   // it.
   if ((chart.getChart().getType() != 30) && (chart.getChart().getType() != 27) && (!chart.getLegendInfo().isDetached())) {
    LegendLayout.renderLegend(horizontal, firstSeries, chart, (Legend) chart.getChart().getLegend());
   } else {
    LegendLayout.renderLegendAtPosition(firstSeries, chart, (Legend) chart.getChart().getLegend(), ((ChartSeries2) chart.getSeries().get_Item(0)));
   }
  }

  chart.setLayoutValid(true);
 }

 // Projected corners of the plot box; returns four points ordered for the current rotation.
 static PointF2[] computeBarCorners(ChartRenderContext chart) {
  // Box geometry: the front face spans frontSize, and the side projects sideSize * sin(angle)
  // across and sideSize * sin(elevation) up.
  PointF2 center = new PointF2(chart.getDimensions().getOriginX(), chart.getDimensions().getOriginY());
  // The angle folds into 0..45: 30 stays 30, 60 becomes 30, 100 becomes 10.
  int angle = chart.getRotation() % 90;
  if (angle >= 45) {
   angle = 90 - angle;
  }

  int angleScale = chart.getRotation() / 45;
  float frontSize;
  float sideSize;
  // In octants 0, 3, 4, 7 and 8 the chart width faces front and depth goes to the side; other
  // octants swap them.
  switch (angleScale) {
   case 0:
   case 3:
   case 4:
   case 7:
   case 8:
    frontSize = chart.getDimensions().getWidth();
    sideSize = chart.getDimensions().getDepth();
    break;
   default:
    frontSize = chart.getDimensions().getDepth();
    sideSize = chart.getDimensions().getWidth();
    break;
  }

  float sideShift = sideSize * (float) MathHelper.sin(angle * java.lang.Math.PI / 180);
  float lift = sideSize * (float) MathHelper.sin(chart.getElevation() * java.lang.Math.PI / 180);
  PointF2[] points = (PointF2[]) ArrayHolder.unboxArray(ArrayHolder.createInstance(TypeChecks.typeOf(PointF2.class), 4));
  PointF2[] corners = (PointF2[]) ArrayHolder.unboxArray(ArrayHolder.createInstance(TypeChecks.typeOf(PointF2.class), 4));
  // Worked case: rotation 20, elevation 15, width 200, depth 100, center (300, 200) gives X values
  // 182.9, 382.9, 417.1, 217.1 and Y values 212.9, 212.9, 187.1, 187.1. The front edge runs from
  // points 0 to 1 along the lower Y line. A rotation past 404 matches no case and the array is
  // returned as created.
  switch (angleScale) {
   case 0:
   case 8:
    points[0].setX(center.getX() - (frontSize + sideShift) / 2.0F);
    points[1].setX(points[0].getX() + frontSize);
    points[2].setX(points[1].getX() + sideShift);
    points[3].setX(points[0].getX() + sideShift);
    points[0].setY(center.getY() + lift / 2.0F);
    points[1].setY(points[0].getY());
    points[2].setY(points[1].getY() - lift);
    points[3].setY(points[2].getY());
    // Corners 0 and 1 are one edge of the box and corners 2 and 3 the opposite edge, in the order
    // for this octant; callers use the first two as the label edge.
    points[0].copyTo(corners[0]);
    points[1].copyTo(corners[1]);
    points[3].copyTo(corners[2]);
    points[2].copyTo(corners[3]);
    break;
   case 1:
    points[0].setX(center.getX() - (frontSize + sideShift) / 2.0F);
    points[1].setX(points[0].getX() + sideShift);
    points[2].setX(points[1].getX() + frontSize);
    points[3].setX(points[0].getX() + frontSize);
    points[0].setY(center.getY() - lift / 2.0F);
    points[1].setY(points[0].getY() + lift);
    points[2].setY(points[1].getY());
    points[3].setY(points[0].getY());
    points[0].copyTo(corners[0]);
    points[1].copyTo(corners[1]);
    points[3].copyTo(corners[2]);
    points[2].copyTo(corners[3]);
    break;
   case 2:
    points[1].setX(center.getX() - (frontSize + sideShift) / 2.0F);
    points[0].setX(points[1].getX() + sideShift);
    points[2].setX(points[1].getX() + frontSize);
    points[3].setX(points[0].getX() + frontSize);
    points[0].setY(center.getY() - lift / 2.0F);
    points[1].setY(points[0].getY() + lift);
    points[2].setY(points[1].getY());
    points[3].setY(points[0].getY());
    points[3].copyTo(corners[0]);
    points[2].copyTo(corners[1]);
    points[0].copyTo(corners[2]);
    points[1].copyTo(corners[3]);
    break;
   case 3:
    points[1].setX(center.getX() - (frontSize + sideShift) / 2.0F);
    points[0].setX(points[1].getX() + frontSize);
    points[2].setX(points[1].getX() + sideShift);
    points[3].setX(points[2].getX() + frontSize);
    points[0].setY(center.getY() - lift / 2.0F);
    points[1].setY(points[0].getY());
    points[2].setY(points[1].getY() + lift);
    points[3].setY(points[2].getY());
    points[3].copyTo(corners[0]);
    points[2].copyTo(corners[1]);
    points[0].copyTo(corners[2]);
    points[1].copyTo(corners[3]);
    break;
   case 4:
    points[0].setX(center.getX() + (frontSize + sideShift) / 2.0F);
    points[1].setX(points[0].getX() - frontSize);
    points[2].setX(points[1].getX() - sideShift);
    points[3].setX(points[2].getX() + frontSize);
    points[0].setY(center.getY() - lift / 2.0F);
    points[1].setY(points[0].getY());
    points[2].setY(points[1].getY() + lift);
    points[3].setY(points[2].getY());
    points[3].copyTo(corners[0]);
    points[2].copyTo(corners[1]);
    points[0].copyTo(corners[2]);
    points[1].copyTo(corners[3]);
    break;
   case 5:
    points[0].setX(center.getX() + (frontSize + sideShift) / 2.0F);
    points[1].setX(points[0].getX() - sideShift);
    points[2].setX(points[1].getX() - frontSize);
    points[3].setX(points[0].getX() - frontSize);
    points[0].setY(center.getY() + lift / 2.0F);
    points[1].setY(points[0].getY() - lift);
    points[2].setY(points[1].getY());
    points[3].setY(points[0].getY());
    points[3].copyTo(corners[0]);
    points[2].copyTo(corners[1]);
    points[0].copyTo(corners[2]);
    points[1].copyTo(corners[3]);
    break;
   case 6:
    points[1].setX(center.getX() + (frontSize + sideShift) / 2.0F);
    points[0].setX(points[1].getX() - sideShift);
    points[2].setX(points[1].getX() - frontSize);
    points[3].setX(points[0].getX() - frontSize);
    points[0].setY(center.getY() + lift / 2.0F);
    points[1].setY(points[0].getY() - lift);
    points[2].setY(points[1].getY());
    points[3].setY(points[0].getY());
    points[0].copyTo(corners[0]);
    points[1].copyTo(corners[1]);
    points[3].copyTo(corners[2]);
    points[2].copyTo(corners[3]);
    break;
   case 7:
    points[1].setX(center.getX() + (frontSize + sideShift) / 2.0F);
    points[0].setX(points[1].getX() - frontSize);
    points[2].setX(points[1].getX() - sideShift);
    points[3].setX(points[2].getX() - frontSize);
    points[0].setY(center.getY() + lift / 2.0F);
    points[1].setY(points[0].getY());
    points[2].setY(points[1].getY() - lift);
    points[3].setY(points[2].getY());
    points[0].copyTo(corners[0]);
    points[1].copyTo(corners[1]);
    points[3].copyTo(corners[2]);
    points[2].copyTo(corners[3]);
    break;
   default:
    break;
  }

  return corners;
 }

 // Projected plot box; returns the two points of the edge along which the secondary axis runs.
 static PointF2[] computeBarEdges(ChartRenderContext chart) {
  // Same box construction as computeBarCorners, but only two points are returned.
  PointF2 center = new PointF2(chart.getDimensions().getOriginX(), chart.getDimensions().getOriginY());
  int angle = chart.getRotation() % 90;
  if (angle >= 45) {
   angle = 90 - angle;
  }

  int angleScale = chart.getRotation() / 45;
  float frontSize;
  float sideSize;
  switch (angleScale) {
   case 0:
   case 3:
   case 4:
   case 7:
   case 8:
    frontSize = chart.getDimensions().getWidth();
    sideSize = chart.getDimensions().getDepth();
    break;
   default:
    frontSize = chart.getDimensions().getDepth();
    sideSize = chart.getDimensions().getWidth();
    break;
  }

  float sideShift = sideSize * (float) MathHelper.sin(angle * java.lang.Math.PI / 180);
  float lift = sideSize * (float) MathHelper.sin(chart.getElevation() * java.lang.Math.PI / 180);
  PointF2[] points = (PointF2[]) ArrayHolder.unboxArray(ArrayHolder.createInstance(TypeChecks.typeOf(PointF2.class), 4));
  PointF2[] edges = (PointF2[]) ArrayHolder.unboxArray(ArrayHolder.createInstance(TypeChecks.typeOf(PointF2.class), 2));
  switch (angleScale) {
   case 0:
   case 8:
    points[0].setX(center.getX() - (frontSize + sideShift) / 2.0F);
    points[1].setX(points[0].getX() + frontSize);
    points[2].setX(points[1].getX() + sideShift);
    points[3].setX(points[0].getX() + sideShift);
    points[0].setY(center.getY() + lift / 2.0F);
    points[1].setY(points[0].getY());
    points[2].setY(points[1].getY() - lift);
    points[3].setY(points[2].getY());
    // Octants 0 to 3 return the edge from point 1 to point 2 and octants 4 to 7 the edge from
    // point 0 to point 3.
    points[1].copyTo(edges[0]);
    points[2].copyTo(edges[1]);
    break;
   case 1:
    points[0].setX(center.getX() - (frontSize + sideShift) / 2.0F);
    points[1].setX(points[0].getX() + sideShift);
    points[2].setX(points[1].getX() + frontSize);
    points[3].setX(points[0].getX() + frontSize);
    points[0].setY(center.getY() - lift / 2.0F);
    points[1].setY(points[0].getY() + lift);
    points[2].setY(points[1].getY());
    points[3].setY(points[0].getY());
    points[1].copyTo(edges[0]);
    points[2].copyTo(edges[1]);
    break;
   case 2:
    points[1].setX(center.getX() - (frontSize + sideShift) / 2.0F);
    points[0].setX(points[1].getX() + sideShift);
    points[2].setX(points[1].getX() + frontSize);
    points[3].setX(points[0].getX() + frontSize);
    points[0].setY(center.getY() - lift / 2.0F);
    points[1].setY(points[0].getY() + lift);
    points[2].setY(points[1].getY());
    points[3].setY(points[0].getY());
    points[1].copyTo(edges[0]);
    points[2].copyTo(edges[1]);
    break;
   case 3:
    points[1].setX(center.getX() - (frontSize + sideShift) / 2.0F);
    points[0].setX(points[1].getX() + frontSize);
    points[2].setX(points[1].getX() + sideShift);
    points[3].setX(points[2].getX() + frontSize);
    points[0].setY(center.getY() - lift / 2.0F);
    points[1].setY(points[0].getY());
    points[2].setY(points[1].getY() + lift);
    points[3].setY(points[2].getY());
    points[1].copyTo(edges[0]);
    points[2].copyTo(edges[1]);
    break;
   case 4:
    points[0].setX(center.getX() + (frontSize + sideShift) / 2.0F);
    points[1].setX(points[0].getX() - frontSize);
    points[2].setX(points[1].getX() - sideShift);
    points[3].setX(points[2].getX() + frontSize);
    points[0].setY(center.getY() - lift / 2.0F);
    points[1].setY(points[0].getY());
    points[2].setY(points[1].getY() + lift);
    points[3].setY(points[2].getY());
    points[0].copyTo(edges[0]);
    points[3].copyTo(edges[1]);
    break;
   case 5:
    points[0].setX(center.getX() + (frontSize + sideShift) / 2.0F);
    points[1].setX(points[0].getX() - sideShift);
    points[2].setX(points[1].getX() - frontSize);
    points[3].setX(points[0].getX() - frontSize);
    points[0].setY(center.getY() + lift / 2.0F);
    points[1].setY(points[0].getY() - lift);
    points[2].setY(points[1].getY());
    points[3].setY(points[0].getY());
    points[0].copyTo(edges[0]);
    points[3].copyTo(edges[1]);
    break;
   case 6:
    points[1].setX(center.getX() + (frontSize + sideShift) / 2.0F);
    points[0].setX(points[1].getX() - sideShift);
    points[2].setX(points[1].getX() - frontSize);
    points[3].setX(points[0].getX() - frontSize);
    points[0].setY(center.getY() + lift / 2.0F);
    points[1].setY(points[0].getY() - lift);
    points[2].setY(points[1].getY());
    points[3].setY(points[0].getY());
    points[0].copyTo(edges[0]);
    points[3].copyTo(edges[1]);
    break;
   case 7:
    points[1].setX(center.getX() + (frontSize + sideShift) / 2.0F);
    points[0].setX(points[1].getX() - frontSize);
    points[2].setX(points[1].getX() - sideShift);
    points[3].setX(points[2].getX() - frontSize);
    points[0].setY(center.getY() + lift / 2.0F);
    points[1].setY(points[0].getY());
    points[2].setY(points[1].getY() - lift);
    points[3].setY(points[2].getY());
    points[0].copyTo(edges[0]);
    points[3].copyTo(edges[1]);
    break;
   default:
    break;
  }

  return edges;
 }

 // Projected plot box; returns the corner where the value axis is anchored.
 static PointF2 computeBarAnchor(ChartRenderContext chart) {
  PointF2 center = new PointF2(chart.getDimensions().getOriginX(), chart.getDimensions().getOriginY());
  int angle = chart.getRotation() % 90;
  if (angle >= 45) {
   angle = 90 - angle;
  }

  int angleScale = chart.getRotation() / 45;
  float frontSize;
  float sideSize;
  switch (angleScale) {
   case 0:
   case 3:
   case 4:
   case 7:
   case 8:
    frontSize = chart.getDimensions().getWidth();
    sideSize = chart.getDimensions().getDepth();
    break;
   default:
    frontSize = chart.getDimensions().getDepth();
    sideSize = chart.getDimensions().getWidth();
    break;
  }

  float sideShift = sideSize * (float) MathHelper.sin(angle * java.lang.Math.PI / 180);
  float lift = sideSize * (float) MathHelper.sin(chart.getElevation() * java.lang.Math.PI / 180);
  PointF2[] points = (PointF2[]) ArrayHolder.unboxArray(ArrayHolder.createInstance(TypeChecks.typeOf(PointF2.class), 4));
  // Starts as a copy of the empty point and is returned unchanged when the octant matches no case.
  PointF2 anchor = PointF2.EMPTY.copy();
  switch (angleScale) {
   case 0:
   case 8:
    points[0].setX(center.getX() - (frontSize + sideShift) / 2.0F);
    points[1].setX(points[0].getX() + frontSize);
    points[2].setX(points[1].getX() + sideShift);
    points[3].setX(points[0].getX() + sideShift);
    points[0].setY(center.getY() + lift / 2.0F);
    points[1].setY(points[0].getY());
    points[2].setY(points[1].getY() - lift);
    points[3].setY(points[2].getY());
    // The anchor is a different box point per octant: 0 for 0, 8 and 5; 2 for 1 and 4; 1 for 2 and
    // 7; 3 for 3 and 6.
    points[0].copyTo(anchor);
    break;
   case 1:
    points[0].setX(center.getX() - (frontSize + sideShift) / 2.0F);
    points[1].setX(points[0].getX() + sideShift);
    points[2].setX(points[1].getX() + frontSize);
    points[3].setX(points[0].getX() + frontSize);
    points[0].setY(center.getY() - lift / 2.0F);
    points[1].setY(points[0].getY() + lift);
    points[2].setY(points[1].getY());
    points[3].setY(points[0].getY());
    points[2].copyTo(anchor);
    break;
   case 2:
    points[1].setX(center.getX() - (frontSize + sideShift) / 2.0F);
    points[0].setX(points[1].getX() + sideShift);
    points[2].setX(points[1].getX() + frontSize);
    points[3].setX(points[0].getX() + frontSize);
    points[0].setY(center.getY() - lift / 2.0F);
    points[1].setY(points[0].getY() + lift);
    points[2].setY(points[1].getY());
    points[3].setY(points[0].getY());
    points[1].copyTo(anchor);
    break;
   case 3:
    points[1].setX(center.getX() - (frontSize + sideShift) / 2.0F);
    points[0].setX(points[1].getX() + frontSize);
    points[2].setX(points[1].getX() + sideShift);
    points[3].setX(points[2].getX() + frontSize);
    points[0].setY(center.getY() - lift / 2.0F);
    points[1].setY(points[0].getY());
    points[2].setY(points[1].getY() + lift);
    points[3].setY(points[2].getY());
    points[3].copyTo(anchor);
    break;
   case 4:
    points[0].setX(center.getX() + (frontSize + sideShift) / 2.0F);
    points[1].setX(points[0].getX() - frontSize);
    points[2].setX(points[1].getX() - sideShift);
    points[3].setX(points[2].getX() + frontSize);
    points[0].setY(center.getY() - lift / 2.0F);
    points[1].setY(points[0].getY());
    points[2].setY(points[1].getY() + lift);
    points[3].setY(points[2].getY());
    points[2].copyTo(anchor);
    break;
   case 5:
    points[0].setX(center.getX() + (frontSize + sideShift) / 2.0F);
    points[1].setX(points[0].getX() - sideShift);
    points[2].setX(points[1].getX() - frontSize);
    points[3].setX(points[0].getX() - frontSize);
    points[0].setY(center.getY() + lift / 2.0F);
    points[1].setY(points[0].getY() - lift);
    points[2].setY(points[1].getY());
    points[3].setY(points[0].getY());
    points[0].copyTo(anchor);
    break;
   case 6:
    points[1].setX(center.getX() + (frontSize + sideShift) / 2.0F);
    points[0].setX(points[1].getX() - sideShift);
    points[2].setX(points[1].getX() - frontSize);
    points[3].setX(points[0].getX() - frontSize);
    points[0].setY(center.getY() + lift / 2.0F);
    points[1].setY(points[0].getY() - lift);
    points[2].setY(points[1].getY());
    points[3].setY(points[0].getY());
    points[3].copyTo(anchor);
    break;
   case 7:
    points[1].setX(center.getX() + (frontSize + sideShift) / 2.0F);
    points[0].setX(points[1].getX() - frontSize);
    points[2].setX(points[1].getX() - sideShift);
    points[3].setX(points[2].getX() - frontSize);
    points[0].setY(center.getY() - lift / 2.0F);
    points[1].setY(points[0].getY());
    points[2].setY(points[1].getY() - lift);
    points[3].setY(points[2].getY());
    points[1].copyTo(anchor);
    break;
   default:
    break;
  }

  return anchor;
 }

 /**
  * Draws the axis title box through its own renderTitle with the chart context.
  */
 private static void layoutAxisTitleOffset(ChartRenderContext chart, ChartAxis axis) {
  axis.getTextBox().renderTitle(chart);
 }

 /**
  * The label width, or height in the swapped octants, plus the other side's projection by the
  * folded angle. Example: a 40 by 20 label at rotation 30 gives about 40 + 20 * sin 30 = 50; at
  * rotation 60 the angle folds to 30 and the octant swaps, giving about 20 + 40 * 0.5 = 40.
  */
 private static int computeLabelOffset(ChartRenderContext chart, Size2 labelSize) {
  int offset;
  int depth;
  int angle = chart.getRotation() % 90;
  if (angle >= 45) {
   angle = 90 - angle;
  }

  int angleScale = chart.getRotation() / 45;
  switch (angleScale) {
   case 0:
   case 3:
   case 4:
   case 7:
   case 8:
    offset = labelSize.getWidth();
    depth = labelSize.getHeight();
    break;
   default:
    offset = labelSize.getHeight();
    depth = labelSize.getWidth();
    break;
  }

  return offset + TypeChecks.convert(depth * MathHelper.sin(angle * java.lang.Math.PI / 180), 14);
 }

 /**
  * Sizes an axis title and narrows the inner rectangle so the title fits beside or below the
  * projected box, then applies the rectangle to the plot area.
  */
 private static void layoutAxisTitle(ChartAxis axis, IntRectangle parentBounds, IntRectangle[] innerBounds, boolean horizontal, ChartRenderContext chart) {
  // Keeps the caller's orientation, because the flag below may be inverted for axis type 2.
  boolean fromparentBounds = horizontal;
  Size2 size = Size2.EMPTY.copy();
  if (axis.getAxisType() == 2) {
   horizontal = !horizontal;
  }

  ChartTextBox tb = axis.getTextBox();
  if (horizontal) {
   // The title may take up to 80% of each side of the inner rectangle; its box takes the size that
   // resizeTo returns.
   tb.resizeTo(new SizeF2(innerBounds[0].getWidth() * 0.8F, innerBounds[0].getHeight() * 0.8F).toSize()).copyTo(size);
   tb.fillApplier.bounds.setSize(size.copy());
   PointF2 anchor = computeBarAnchor(chart).copy();
   // A left-side anchor too close to the parent's left edge moves the inner left edge right by the
   // title width. A right-side shortfall puts the title at the right edge, vertically centered:
   // inner Y 50, height 300 and title height 100 give Y 150.
   if (anchor.getX() < chart.getDimensions().getOriginX()) {
    if (TypeChecks.convert(anchor.getX() - parentBounds.getX(), 13) < size.getWidth()) {
     innerBounds[0].setX(innerBounds[0].getX() + size.getWidth());
     innerBounds[0].setWidth(innerBounds[0].getWidth() - size.getWidth());
    }
   } else if (TypeChecks.convert(innerBounds[0].getRight() - anchor.getX(), 13) < size.getWidth()) {
    tb.fillApplier.bounds.setX(innerBounds[0].getRight() - size.getWidth());
    tb.fillApplier.bounds.setY(innerBounds[0].getY() + (innerBounds[0].getHeight() - size.getHeight()) / 2);
    innerBounds[0].setWidth(innerBounds[0].getWidth() - size.getWidth());
   }

   PlotAreaLayout.applyLayout(innerBounds[0].copy(), horizontal, chart);
  } else {
   PointF2[] corners = computeBarCorners(chart);
   // At zero elevation the title sits at the bottom, 70% tall at most, and the rectangle shrinks
   // just enough to keep the title plus smallGap below the first corner.
   if (chart.getElevation() == 0) {
    SizeF2 sizeSetting = new SizeF2(innerBounds[0].getWidth() * 0.8F, innerBounds[0].getHeight() * 0.7F);
    axis.getTextBox().resizeTo(sizeSetting.toSize()).copyTo(size);
    // When the plot area has an explicit width or height, the bottom reference extends by the
    // title height minus smallGap, so the title is placed lower than the inner rectangle's bottom.
    IntRectangle plot_area = (!(DoubleHelper.isNaN(chart.getChart().getPlotArea().getHeight())) || !(DoubleHelper.isNaN(chart.getChart().getPlotArea().getWidth())) ? 1 : 0) != 0 ? new IntRectangle(innerBounds[0].getX(), innerBounds[0].getY(), innerBounds[0].getWidth(), innerBounds[0].getHeight() + size.getHeight() - smallGap) : innerBounds[0];
    plot_area = plot_area.copy();
    tb.fillApplier.bounds.setSize(size.copy());
    tb.fillApplier.bounds.setY(plot_area.getBottom() - size.getHeight() - smallGap);
    int shiftThreshold = innerBounds[0].getBottom() - TypeChecks.convert(corners[0].getY(), 13);
    if (shiftThreshold < size.getHeight() + smallGap) {
     innerBounds[0].setHeight(innerBounds[0].getHeight() - (size.getHeight() + smallGap - shiftThreshold));
    }
   } else if (chart.getElevation() > 0) {
    if (corners[0].getY() == corners[1].getY()) {
     SizeF2 baseSize = new SizeF2(innerBounds[0].getWidth() * 0.8F, innerBounds[0].getHeight() * 0.7F);
     axis.getTextBox().resizeTo(baseSize.toSize()).copyTo(size);
     tb.fillApplier.bounds.setSize(size.copy());
     int shiftThreshold = 0;
     boolean extended = false;
     if (fromparentBounds) {
      // The title goes to the top of the inner rectangle only for bar-oriented charts, axis type
      // 2, 3D bar types and a vertical axis with cross type 1. The rectangle then moves down and
      // shrinks by title height plus smallGap, and the flag skips the second shrink below.
      if ((axis.getAxisType() == 2) && (ChartTypeCharacterizer.isBar3DChart(chart.getChart().getType())) && (chart.getChart().getAxes().getVerticalAxis().getCrossType() == 1)) {
       tb.fillApplier.bounds.setY(innerBounds[0].getY());
       innerBounds[0].setY(innerBounds[0].getY() + (size.getHeight() + smallGap));
       innerBounds[0].setHeight(innerBounds[0].getHeight() - (size.getHeight() + smallGap - shiftThreshold));
       extended = true;
      } else {
       tb.fillApplier.bounds.setY(innerBounds[0].getBottom() - size.getHeight() - smallGap);
      }

     } else {
      // Titles of charts that are not bar-oriented sit 8 units above the parent's bottom rather
      // than the inner rectangle's.
      tb.fillApplier.bounds.setY(parentBounds.getBottom() - size.getHeight() - 4 * smallGap);
     }

     int realGap = innerBounds[0].getBottom() - TypeChecks.convert(corners[0].getY(), 13);
     if (realGap < size.getHeight() + smallGap) {
      if (!extended) {
       innerBounds[0].setHeight(innerBounds[0].getHeight() - (size.getHeight() + smallGap - realGap));
      }
     }

    } else {
     // A sloped edge gets a title at most 30% of each side, checked against the room beside the
     // edge midpoint: octants 1 and 5 on the left, 2 and 6 on the right.
     SizeF2 scaledSize = new SizeF2(innerBounds[0].getWidth() * 0.3F, innerBounds[0].getHeight() * 0.3F);
     axis.getTextBox().resizeTo(scaledSize.toSize()).copyTo(size);
     tb.fillApplier.bounds.setSize(size.copy());
     switch (chart.getRotation() / 45) {
      case 1:
      case 5:
       if (TypeChecks.convert(MathHelper.abs(corners[0].getX() + corners[1].getX()), 13) / 2 - innerBounds[0].getX() < size.getWidth()) {
        int thicknessShift = size.getWidth() - (TypeChecks.convert(MathHelper.abs(corners[0].getX() + corners[1].getX()), 13) / 2 - innerBounds[0].getX());
        innerBounds[0].setX(innerBounds[0].getX() + thicknessShift);
        innerBounds[0].setWidth(innerBounds[0].getWidth() - thicknessShift);
       }
       break;
      case 2:
      case 6:
       if (innerBounds[0].getRight() - TypeChecks.convert(MathHelper.abs(corners[0].getX() + corners[1].getX()), 13) / 2 < size.getWidth()) {
        int thicknessShift = size.getWidth() - (innerBounds[0].getRight() - TypeChecks.convert(MathHelper.abs(corners[0].getX() + corners[1].getX()), 13) / 2);
        innerBounds[0].setWidth(innerBounds[0].getWidth() - thicknessShift);
       }
       break;
      default:
       break;
     }

     // The vertical check uses the midpoint Y of the first two corners; negative elevation takes
     // neither branch and only re-applies the layout.
     if (innerBounds[0].getBottom() - TypeChecks.convert(MathHelper.abs(corners[0].getY() + corners[1].getY()), 13) / 2 < size.getHeight()) {
      innerBounds[0].setHeight(innerBounds[0].getHeight() - (size.getHeight() + smallGap - (innerBounds[0].getBottom() - TypeChecks.convert(MathHelper.abs(corners[0].getY() + corners[1].getY()), 13) / 2)));
     }

    }
   }

   PlotAreaLayout.applyLayout(innerBounds[0].copy(), horizontal, chart);
  }

 }

 /**
  * Fits the secondary axis title below its edge. Manual layouts with target type 0 grow the
  * rectangle; other layouts shrink it and re-apply the plot layout. An empty rectangle or negative
  * elevation leaves everything as it is.
  */
 private static void layoutSecondaryAxisTitle(ChartAxis axis, IntRectangle[] plot_area, ChartRenderContext chart) {
  if (AxisRenderer.isEmpty(plot_area[0].copy())) {
   return;
  }

  Size2 size = Size2.EMPTY.copy();
  PointF2[] corners = computeBarEdges(chart);
  ChartTextBox tb = axis.getTextBox();
  boolean shouldRunStretchPs = TypeChecks.cast(chart.getChart().getPlotArea(), ChartPlotArea.class).isLocationAutocalculated();
  if (chart.getElevation() == 0) {
   SizeF2 sizeSetting = new SizeF2(plot_area[0].getWidth() * 0.8F, plot_area[0].getHeight() * 0.7F);
   axis.getTextBox().resizeTo(sizeSetting.toSize()).copyTo(size);
   tb.fillApplier.bounds.setSize(size.copy());
   tb.fillApplier.bounds.setY(plot_area[0].getBottom() - size.getHeight() - smallGap);
   if ((!shouldRunStretchPs && chart.getChart().getPlotArea().getLayoutTargetType() == 0)) {
    // Room below the edge; the rectangle changes by the title height plus smallGap minus that
    // room. Example: room 10 with a 20 unit title gives 12.
    int gap = plot_area[0].getBottom() - TypeChecks.convert(corners[0].getY(), 13);
    if (gap < size.getHeight() + smallGap) {
     plot_area[0].setHeight(plot_area[0].getHeight() + (size.getHeight() + smallGap - gap));
    }

   } else {
    int gap = plot_area[0].getBottom() - TypeChecks.convert(corners[0].getY(), 13);
    if (gap < size.getHeight() + smallGap) {
     plot_area[0].setHeight(plot_area[0].getHeight() - (size.getHeight() + smallGap - gap));
    }
   }

  }

  if (chart.getElevation() > 0) {
   if (corners[0].getY() == corners[1].getY()) {
    SizeF2 baseSize = new SizeF2(plot_area[0].getWidth() * 0.8F, plot_area[0].getHeight() * 0.7F);
    axis.getTextBox().resizeTo(baseSize.toSize()).copyTo(size);
    tb.fillApplier.bounds.setSize(size.copy());
    tb.fillApplier.bounds.setY(plot_area[0].getBottom() - size.getHeight() - smallGap);
    if ((!shouldRunStretchPs && chart.getChart().getPlotArea().getLayoutTargetType() == 0)) {
     int realGap = plot_area[0].getBottom() - TypeChecks.convert(corners[0].getY(), 13);
     if (realGap < size.getHeight() + smallGap) {
      plot_area[0].setHeight(plot_area[0].getHeight() + (size.getHeight() + smallGap - realGap));
     }

    } else {
     int realGap = plot_area[0].getBottom() - TypeChecks.convert(corners[0].getY(), 13);
     if (realGap < size.getHeight() + smallGap) {
      plot_area[0].setHeight(plot_area[0].getHeight() - (size.getHeight() + smallGap - realGap));
     }
    }

   } else {
    SizeF2 scaledSize = new SizeF2(plot_area[0].getWidth() * 0.3F, plot_area[0].getHeight() * 0.3F);
    axis.getTextBox().resizeTo(scaledSize.toSize()).copyTo(size);
    tb.fillApplier.bounds.setSize(size.copy());
    // Octants 0, 4 and 8 check room right of the edge midpoint; 3 and 7 check the left and move X
    // as well.
    switch (chart.getRotation() / 45) {
     case 0:
     case 4:
     case 8:
      if (plot_area[0].getRight() - TypeChecks.convert(MathHelper.abs(corners[0].getX() + corners[1].getX()), 13) / 2 < size.getWidth()) {
       int thicknessShift = size.getWidth() - (plot_area[0].getRight() - TypeChecks.convert(MathHelper.abs(corners[0].getX() + corners[1].getX()), 13) / 2);
       if ((!shouldRunStretchPs && chart.getChart().getPlotArea().getLayoutTargetType() == 0)) {
        plot_area[0].setWidth(plot_area[0].getWidth() + thicknessShift);
       } else {
        plot_area[0].setWidth(plot_area[0].getWidth() - thicknessShift);
       }

      }
      break;
     case 3:
     case 7:
      if (TypeChecks.convert(MathHelper.abs(corners[0].getX() + corners[1].getX()), 13) / 2 - plot_area[0].getX() < size.getWidth()) {
       int thicknessShift = size.getWidth() - (TypeChecks.convert(MathHelper.abs(corners[0].getX() + corners[1].getX()), 13) / 2 - plot_area[0].getX());
       if ((!shouldRunStretchPs && chart.getChart().getPlotArea().getLayoutTargetType() == 0)) {
        plot_area[0].setX(plot_area[0].getX() - thicknessShift);
        plot_area[0].setWidth(plot_area[0].getWidth() + thicknessShift);
       } else {
        plot_area[0].setX(plot_area[0].getX() + thicknessShift);
        plot_area[0].setWidth(plot_area[0].getWidth() - thicknessShift);
       }

      }
      break;
     default:
      break;
    }

    if (plot_area[0].getBottom() - TypeChecks.convert(MathHelper.abs(corners[0].getY() + corners[1].getY()), 13) / 2 < size.getHeight()) {
     if ((!shouldRunStretchPs && chart.getChart().getPlotArea().getLayoutTargetType() == 0)) {
      plot_area[0].setHeight(plot_area[0].getHeight() + (size.getHeight() + smallGap - (plot_area[0].getBottom() - TypeChecks.convert(MathHelper.abs(corners[0].getY() + corners[1].getY()), 13) / 2)));
     } else {
      plot_area[0].setHeight(plot_area[0].getHeight() - (size.getHeight() + smallGap - (plot_area[0].getBottom() - TypeChecks.convert(MathHelper.abs(corners[0].getY() + corners[1].getY()), 13) / 2)));
     }

    }

   }

   // Re-applies the layout only for elevated charts, since the zero-elevation branch ends before
   // this block.
   if ((shouldRunStretchPs || chart.getChart().getPlotArea().getLayoutTargetType() == 1)) {
    PlotAreaLayout.applyLayout(plot_area[0].copy(), false, chart);
   }

  }

 }

 /**
  * Positions an already sized title box from the final label sizes. For axis type 2 it uses the
  * first size and inverts the side choice; otherwise it uses the second size, widened by the last
  * argument unless tick label position is 3.
  */
 private static void layoutAxisTitleBounds(ChartAxis axis, IntRectangle parentBounds, boolean horizontal, Size2 categoryMeasured, Size2 valueMeasured, int seriesCount) {
  boolean fromparentBounds = horizontal;
  Size2 size = Size2.EMPTY.copy();
  ChartRenderContext chart = axis.getRenderContext();
  if (axis.getAxisType() == 2) {
   categoryMeasured.copyTo(size);
   fromparentBounds = !horizontal;
  } else {
   valueMeasured.copyTo(size);
   if (axis.getAxis().getTickLabelPosition() != 3) {
    size.setWidth(size.getWidth() + seriesCount);
   }

  }

  FillApplier applier = axis.getTextBox().fillApplier;
  if (fromparentBounds) {
   // The title box's current size, set while the title was laid out, drives the centering below.
   Size2 plot_area = applier.bounds.getSize().copy();
   PointF2 anchor = computeBarAnchor(chart).copy();
   if (anchor.getX() < chart.getDimensions().getOriginX()) {
    // Left of the anchor, the title moves past the labels too unless tick label position is 3. It
    // is centered vertically on anchor Y less half the vertical offset.
    applier.bounds.setX(axis.getAxis().getTickLabelPosition() == 3 ? TypeChecks.convert(Float.valueOf(anchor.getX() - plot_area.getWidth()), 13) : TypeChecks.convert(Float.valueOf(anchor.getX() - size.getWidth() - plot_area.getWidth()), 13));
    applier.bounds.setY(TypeChecks.convert(anchor.getY() - chart.getDimensions().getOffsetY() / 2.0 - plot_area.getHeight() / 2.0, 14));
   } else {
    // On the right, a title wider than the room between anchor and parent's right edge keeps its
    // previous position.
    if (TypeChecks.convert(parentBounds.getRight() - anchor.getX(), 13) < plot_area.getWidth()) {
     return;
    }

    applier.bounds.setX(axis.getAxis().getTickLabelPosition() == 3 ? TypeChecks.convert(Float.valueOf(anchor.getX()), 13) : TypeChecks.convert(Float.valueOf(anchor.getX() + size.getWidth()), 13));
    applier.bounds.setY(TypeChecks.convert(anchor.getY() - chart.getDimensions().getOffsetY() / 2.0 - plot_area.getHeight() / 2.0, 14));
   }

  } else {
   PointF2[] corners = computeBarCorners(chart);
   // A level edge centers the title horizontally on the edge midpoint, unless elevation is
   // negative. A sloped edge puts it at the midpoint's Y, left of the midpoint for rotations 45 to
   // 89 and 225 to 269 and right of it otherwise.
   if (corners[0].getY() == corners[1].getY()) {
    if (chart.getElevation() >= 0) {
     applier.bounds.setX(TypeChecks.convert((corners[0].getX() + corners[1].getX()) / 2.0 - applier.bounds.getWidth() / 2.0, 
14));
    }
   } else {
    if ((chart.getRotation() >= 45 && chart.getRotation() < 90) || (chart.getRotation() >= 225 && chart.getRotation() < 270)) {
     applier.bounds.setX(TypeChecks.convert(MathHelper.abs(corners[0].getX() + corners[1].getX()) / 2.0F - applier.bounds.getWidth() 
- computeLabelOffset(chart, size.copy()), 13));
    } else {
     applier.bounds.setX(TypeChecks.convert(MathHelper.abs(corners[0].getX() + corners[1].getX()) / 2.0F + computeLabelOffset(chart, size.copy()), 
13));
    }

    applier.bounds.setY(TypeChecks.convert(MathHelper.abs(corners[0].getY() + corners[1].getY()) / 2.0F, 13));
   }

  }

 }

 /**
  * Appends each series' values to the secondary axis points in series order, then sets minimum 0,
  * the series count, bar width from the gap width and bar offset from half the bar spacing.
  */
 private static void initSeriesData(ChartRenderContext rcontext) {
  ChartAxis axis = rcontext.getSecondaryAxis();
  List points = axis.points;
  List series = rcontext.getSeries();
  for (int i = 0; i < series.size(); ++i) {
   points.addItem(((ChartSeries2) series.get_Item(i)).getValues());
  }

  axis.setMinimum(0.0);
  axis.setSeriesCount(series.size());
  axis.setBarWidth(axis.getGapWidth());
  axis.setBarOffset(axis.getBarSpacing() / 2.0);
 }

 /**
  * Left empty because the type has no instance fields to copy; createCopy, clone, Clone and
  * CloneTo all rely on it.
  */
 public void copyInto(ChartLayoutEngine dst) {
 }

 public ChartLayoutEngine createCopy() {
  ChartLayoutEngine dst = new ChartLayoutEngine();
  copyInto(dst);
  return dst;
 }

 @Override
 public Object clone() {
  return this.createCopy();
 }

 /**
  * With no state every instance compares equal, so equals returns true for any non-null
  * ChartLayoutEngine.
  */
 private boolean isEqualTo(ChartLayoutEngine other) {
  return true;
 }

 @Override
 public boolean equals(Object obj) {
  // Checks in order: null is never equal, the same reference always is, and any other type is not.
  if (ObjectHelper.referenceEquals(null, obj)) {
   return false;
  }

  if (ObjectHelper.referenceEquals(this, obj)) {
   return true;
  }

  if (!(obj instanceof ChartLayoutEngine)) {
   return false;
  }

  return this.isEqualTo(((ChartLayoutEngine) obj));
 }

 @Override
 public Object Clone() {
  return this.createCopy();
 }

 @Override
 public void CloneTo(Object clone) {
  this.copyInto(((ChartLayoutEngine) clone));
 }
}
