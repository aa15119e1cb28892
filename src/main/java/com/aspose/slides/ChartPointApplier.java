/*
 * Moves data-point settings between parsed XML data and chart data point objects, in both
 * directions. On load, applyPointSettings copies bubble, explosion, format, marker and
 * invert-if-negative values onto a point, and stores the picture options and extension list in the
 * point's ChartPointSettings. On save, applyPointOverride emits a data-point element only when
 * hasPointOverrides finds a point-level setting. It then writes the same fields back, and
 * applyPointData reads the stored ChartPointSettings values so they reappear in the output.
 */
package com.aspose.slides;

import com.aspose.slides.internal.odf.DataPointElementData;
import com.aspose.slides.internal.odf.ShapePropertiesElementData;

class ChartPointApplier {
   public static void applyPointSettings(IChartDataPoint point, DataPointElementData dataPointInfo, ResourceRegistry resourceRef) {
      // A null dataPointInfo leaves the point untouched.
      if (dataPointInfo != null) {
         if (dataPointInfo.getBubble3D() != null) {
            point.setBubble3D(dataPointInfo.getBubble3D().getValue());
         }

         if (dataPointInfo.getExplosion() != null) {
            point.setExplosion((int)dataPointInfo.getExplosion().getValue());
         }

         FormatSerializer.loadFormat(point.getFormat(), dataPointInfo.getSpPr(), resourceRef);
         MarkerSerializer.loadMarker(point.getMarker(), dataPointInfo.getMarker(), resourceRef);
         applyInvertIfNegative(point, dataPointInfo, resourceRef);
      }

   }

   private static void applyInvertIfNegative(IChartDataPoint point, DataPointElementData dataPointInfo, ResourceRegistry resourceRef) {
      ChartPointSettings dataPointSettings = ((ChartDataPoint)point).getSettings();
      if (dataPointInfo.getInvertIfNegative() != null) {
         point.setInvertIfNegative(dataPointInfo.getInvertIfNegative().getValue());
      } else {
         // When the XML gives no explicit value, the point gets the negation of
         // ChartDefaults.isInvertDisabled for this resource registry.
         point.setInvertIfNegative(!ChartDefaults.isInvertDisabled(resourceRef));
      }

      dataPointSettings.setValueFormat(dataPointInfo.getPictureOptions());
      dataPointSettings.setValueSource(dataPointInfo.getExtLst());
   }

   public static void applyPointOverride(IChartDataPoint point, DataPointElementData.Getter createData, long idxVal, long countVal, ConnectorWriteArgs ctx) {
      ChartDataPoint dataPoint = (ChartDataPoint)point;
      // Nothing is created when there is no factory or the point has no override, so plain points
      // add no element.
      if (createData != null && hasPointOverrides(dataPoint)) {
         DataPointElementData dataPointInfo = createData.create();
         dataPointInfo.getIdx().setValue(idxVal);
         if (point.isBubble3D()) {
            dataPointInfo.getAddBubble3DDelegate().invoke();
         }

         // An explosion of -1 counts as unset; any other value is passed through the 32-bit mask
         // as an unsigned number.
         if (point.getExplosion() != -1) {
            dataPointInfo.getAddExplosionDelegate().invoke().setValue((long)point.getExplosion() & 4294967295L);
         }

         // A custom format is merged with the series format component by component; otherwise the
         // point's own format is saved as it is.
         if (dataPoint.hasCustomFormat()) {
            applyFormatOverride(dataPoint, dataPointInfo.getAddSpPrDelegate(), ctx);
         } else {
            FormatSerializer.saveFormat(point.getFormat(), dataPointInfo.getAddSpPrDelegate(), ctx, null, false);
         }

         MarkerSerializer.saveMarker(point.getMarker(), dataPointInfo.getAddMarkerDelegate(), ctx);
         applyPointData(point, dataPointInfo);
      }
   }

   private static void applyFormatOverride(ChartDataPoint point, ShapePropertiesElementData.Getter createShapePr, ConnectorWriteArgs ctx) {
      IFormat seriesFormat = point.getSeriesFormat();
      IFormat pointFormat = point.getFormat();
      // Each component falls back to the series: fill when the point's fill type is -1, line when
      // undefined, effects when empty. 3D is checked the other way round and takes the point's
      // value only when modified.
      IFillFormat fillFormat = pointFormat.getFill().getFillType() == -1 ? seriesFormat.getFill() : pointFormat.getFill();
      ILineFormat lineFormat = pointFormat.getLine().isFormatNotDefined() ? seriesFormat.getLine() : pointFormat.getLine();
      IEffectFormat effectFormat = pointFormat.getEffect().isNoEffects() ? seriesFormat.getEffect() : pointFormat.getEffect();
      IThreeDFormat threeD = ThreeDFormatCopier.isModified(pointFormat.getEffect3D(), true) ? pointFormat.getEffect3D() : seriesFormat.getEffect3D();
      ShapePropertiesElementData shapePr = createShapePr.create();
      ShapeFillLoader.saveFill(fillFormat, shapePr.getFillData(), ctx);
      ShapeAttributeLoader.saveLineFormatDefault(lineFormat, shapePr.getLineData());
      EffectListSerializer.saveEffects(effectFormat, shapePr.getEffectData(), ctx);
      ThreeDFormatCopier.extractData(threeD, shapePr.getScene3DData(), shapePr.getShape3DData(), null);
      FormatExtras extras = ((Format)point.getFormat()).getShapeData();
      shapePr.getExtLst().setExtensions(extras.getExtensions());
   }

   private static void applyPointData(IChartDataPoint point, DataPointElementData dataPointInfo) {
      ChartPointSettings dataPointSettings = ((ChartDataPoint)point).getSettings();
      // invertIfNegative is written on every emitted point, even when it equals the series value.
      dataPointInfo.getAddInvertIfNegativeDelegate().invoke();
      dataPointInfo.getInvertIfNegative().setValue(point.getInvertIfNegative());
      dataPointInfo.getSetPictureOptionsDelegate().invoke(dataPointSettings.getValueFormat());
      dataPointInfo.getSetExtLstDelegate().invoke(dataPointSettings.getValueSource());
   }

   private static boolean hasPointOverrides(ChartDataPoint point) {
      ChartPointSettings settings = point.getSettings();
      ChartSeries series = point.getPoints().getParentSeries();
      // Any one condition is enough. For example, a point whose invertIfNegative differs from its
      // series is written even when nothing else is set.
      return point.isBubble3D() || point.getExplosion() != -1 || point.getFormatElement() != null && FormatSerializer.hasFormat(point.getFormat(), null) || point.hasCustomFormat() || point.getMarkerElement() != null && MarkerSerializer.hasMarker(point.getMarker()) || point.getInvertIfNegative() != series.getInvertIfNegative() || settings.getValueFormat() != null || settings.getValueSource() != null;
   }
}
