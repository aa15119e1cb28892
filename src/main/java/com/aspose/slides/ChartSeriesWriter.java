/*
 * Base for series writers that set series data from parsed chart nodes. Subclasses implement the
 * three abstract hooks. The shared helpers use one index scheme: 0 to 7 select x values, y values,
 * bubble sizes, values, then the error-bar custom values x plus, x minus, y plus and y minus.
 * getPointValue also accepts 8 for size and 9 for color. tryParseNumber turns cell text into a
 * double.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.internal.globalization.NumberFormatInfo;
import com.aspose.slides.internal.odf.ChartNode;
import com.aspose.slides.internal.odf.SerElementBase;

abstract class ChartSeriesWriter {
   abstract void writeSeriesPoints(IChartSeries series, ChartNode info, int srcType, ResourceRegistry resRef, boolean useCache);

   abstract void writeSeriesMetadata(IChartSeries series, SerElementBase categorySer);

   abstract void writeSeriesSourceType(IChartSeries series, ChartNode info, int srcType);

   // zero[0] receives the parsed value
   static boolean tryParseNumber(String code, double[] zero) {
      // The first attempt uses DoubleHelper with a writable NumberFormatInfo; the special
      // spellings below are checked only when it fails.
      if (com.aspose.slides.ms.System.DoubleHelper.tryParse(code, 511, NumberFormatInfo.createWritable(), zero)) {
         return true;
      } else {
         String normalizedValue = com.aspose.slides.ms.System.StringExtensions.normalize(code);
         // Positive infinity matches the normalized text Infinity or the raw text INF. For
         // example, "INF" sets zero[0] to positive infinity and returns true.
         if (!"Infinity".equals(normalizedValue) && !"INF".equals(code)) {
            if (!"-Infinity".equals(normalizedValue) && !"-INF".equals(normalizedValue)) {
               // A lone dash parses as negative zero and #N/A as 0, both counted as success; any
               // other text gives 0 and false.
               if ("-".equals(normalizedValue)) {
                  zero[0] = -0.0D;
                  return true;
               } else if ("#N/A".equals(normalizedValue)) {
                  zero[0] = 0.0D;
                  return true;
               } else {
                  zero[0] = 0.0D;
                  return false;
               }
            } else {
               zero[0] = Double.NEGATIVE_INFINITY;
               return true;
            }
         } else {
            zero[0] = Double.POSITIVE_INFINITY;
            return true;
         }
      }
   }

   /**
    * refType follows the 0 to 7 index scheme. The series' data-source type for that value kind is
    * set from info.getSourceType, and the node's value is recorded in DataSourceTypeState. Indices
    * 8 and 9 are valid for getPointValue but throw here, like any other out-of-range value.
    */
   protected final void writeSeriesDataSource(IChartSeries series, ChartNode info, int refType) {
      int type = info.getSourceType();
      DataSourceTypeState dataTypes = ((ChartDataPointCollection)series.getDataPoints()).getDataSourceTypeState();
      switch(refType) {
      case 0:
         series.getDataPoints().setDataSourceTypeForXValues(type);
         dataTypes.setXValues(info.getValue());
         break;
      case 1:
         series.getDataPoints().setDataSourceTypeForYValues(type);
         dataTypes.setYValues(info.getValue());
         break;
      case 2:
         series.getDataPoints().setDataSourceTypeForBubbleSizes(type);
         dataTypes.setBubbleSizes(info.getValue());
         break;
      case 3:
         series.getDataPoints().setDataSourceTypeForValues(type);
         dataTypes.setValues(info.getValue());
         break;
      case 4:
         ((ChartDataPointCollection)series.getDataPoints()).getDataSourceTypeForErrorBarsCustomValues().setDataSourceTypeForXPlusValues(type);
         dataTypes.setPlusValues(info.getValue());
         break;
      case 5:
         ((ChartDataPointCollection)series.getDataPoints()).getDataSourceTypeForErrorBarsCustomValues().setDataSourceTypeForXMinusValues(type);
         dataTypes.setMinusValues(info.getValue());
         break;
      case 6:
         ((ChartDataPointCollection)series.getDataPoints()).getDataSourceTypeForErrorBarsCustomValues().setDataSourceTypeForYPlusValues(type);
         dataTypes.setPlusValues(info.getValue());
         break;
      case 7:
         ((ChartDataPointCollection)series.getDataPoints()).getDataSourceTypeForErrorBarsCustomValues().setDataSourceTypeForYMinusValues(type);
         dataTypes.setYMinusValues(info.getValue());
         break;
      default:
         throw new ArgumentOutOfRangeException();
      }

   }

   /**
    * Returns one point's cell value for the given index. Error-bar indices go through the concrete
    * ChartDataPoint, and anything outside 0 to 9 throws ArgumentOutOfRangeException.
    */
   static ISingleCellChartValue getPointValue(IChartDataPoint point, int typeIndex) {
      switch(typeIndex) {
      case 0:
         return point.getXValue();
      case 1:
         return point.getYValue();
      case 2:
         return point.getBubbleSize();
      case 3:
         return point.getValue();
      case 4:
         return ((ChartDataPoint)point).getErrorBarsCustomValues().getXPlus();
      case 5:
         return ((ChartDataPoint)point).getErrorBarsCustomValues().getXMinus();
      case 6:
         return ((ChartDataPoint)point).getErrorBarsCustomValues().getYPlus();
      case 7:
         return ((ChartDataPoint)point).getErrorBarsCustomValues().getYMinus();
      case 8:
         return point.getSizeValue();
      case 9:
         return point.getColorValue();
      default:
         throw new ArgumentOutOfRangeException();
      }
   }

   /**
    * The default accepts every index; subclasses can override it to refuse some.
    */
   boolean supportsValueIndex(IChartSeries series, int typeIndex) {
      return true;
   }
}
