/*
 * Static helpers for chart axis scaling and data handling. They round doubles to ints, convert
 * data point values to logarithms in place, and add or subtract doubles with rounding based on
 * counted decimal digits. They also clamp stacked values between axis bounds and convert between
 * day serial numbers and date values in the 1900 or 1904 system. Most methods stand alone:
 * addRounded and subtractRounded depend on countSignificantDigits, and applyPercentLimits
 * delegates to clampStepToLimits. Instances carry no state, so copies are fresh objects and any
 * two instances compare equal.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.globalization.NumberFormatInfo;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.od.TypeMapper;
import com.aspose.slides.ms.System.DoubleHelper;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.TimeSpan;

class ChartScaleHelper extends com.aspose.slides.internal.od.CloneableValue
{
    static int maxLabelCount = 80;
    static int minLabelCount = 10;

    static int decimalPlaces = 4;
    static int maxDecimalPlaces = 5;
    static float tickSpacingRatio = 0.2f;

    public ChartScaleHelper() {
    }

    /// <summary>
    /// Gets value that is rounded up to the greater whole number. (E.g. 3.2 would be 4)
    /// Natural numbers are unaffected. (e.g. 5.0 would remain 5, -5.0 would remain -5)
    /// </summary>
    static int ceilToInt(double val)
    {
        return TypeMapper.mapToInt(
                com.aspose.slides.ms.System.MathHelper.ceiling(
                        (double) val),
                14);
    }

    /// <summary>
    /// Gets value that is rounded down to the smaller whole number. (E.g. 3.2 would be 3)
    /// Natural numbers are unaffected. (e.g. 5.0 would remain 5, -5.0 would remain -5)
    /// </summary>
    static int floorToInt(double val)
    {
        return TypeMapper.mapToInt(
                com.aspose.slides.ms.System.MathHelper.floor(
                        (double) val),
                14);
    }

    /// <summary>
    /// Gets value that is the closest whole number. (E.g. 3.2 would be 3)
    /// Natural numbers are unaffected. (e.g. 5.0 would remain 5, -5.0 would remain -5)
    /// </summary>
    static int roundToInt(double val)
    {
        // This adds 0.5 and takes the floor before the integer conversion, so 3.2 becomes 3.0 and
        // 3.6 becomes 4.0. Negative values round the same way, so -5.0 stays -5.
        return TypeMapper.mapToInt(
                com.aspose.slides.ms.System.MathHelper.floor(
                        (double) (val + 0.5)),
                14);
    }

    /// <summary>
    /// Converts point values to a logarithmic scale for axes that use logarithmic scaling.
    /// Points with non-positive values are marked as missing. Pie and radar charts are skipped.
    /// </summary>
    static void applyLogarithmicScaling(List<ChartSeries2> allSeries, final ChartSeries2 curSeries, ChartAxis hCoord, ChartAxis vCoord)
    {
        // A null current series leaves all data unchanged. The current series only supplies the
        // chart type that is checked, while the conversion below runs over every point of every
        // series in allSeries.
        if (curSeries == null)
        {
            return;
        }
        if (ChartTypeCharacterizer.isPieType(curSeries.getChartGroup().getType()) ||
                ChartTypeCharacterizer.isRadarType(curSeries.getChartGroup().getType()))
            return;

        // The horizontal axis converts each point's value, and only for chart types that plot
        // against an X value. With log base 10, a value of 1000 becomes 3. A value of 0 or -5 is
        // flagged missing and keeps its original number.
        if (hCoord.getScaling() != null && hCoord.getScaling().isLogarithmic() && ChartTypeCharacterizer.isSeriesUsesXValueCoordinate(curSeries.getChartGroup().getType()))
        {
            for (int i = 0; i < allSeries.size(); i++)
            {
                for (int j = 0; j < allSeries.get_Item(i).getPoints().size(); j++)
                {
                    DataPoint curPoint = (DataPoint) allSeries.get_Item(i).getPoints().get_Item(j);
                    //if the value is greater then 0 , mean it is valid else we have make the data range of points out of the range
                    if (curPoint != null)
                    {
                        if (curPoint.getValue() > 0)
                        {
                            curPoint.setValue((double)(com.aspose.slides.ms.System.MathHelper.logBase((double)curPoint.getValue(), (double)hCoord.getScaling().getLogBase())));
                        }
                        else
                        {
                            curPoint.setMissing(true);
                        }
                    }
                }
            }
        }

        // The vertical axis converts each point's base value and has no chart-type check. Both
        // passes overwrite values in place, so calling this twice on the same data takes the
        // logarithm a second time.
        if (vCoord.getScaling() != null && vCoord.getScaling().isLogarithmic())
        {
            for (int i = 0; i < allSeries.size(); i++)
            {
                for (int j = 0; j < allSeries.get_Item(i).getPoints().size(); j++)
                {
                    DataPoint curPoint = (DataPoint) allSeries.get_Item(i).getPoints().get_Item(j);
                    if (curPoint != null)
                    {
                        if (curPoint.getBaseValue() > 0)
                        {
                            curPoint.setBaseValue((double)com.aspose.slides.ms.System.MathHelper.logBase((double)curPoint.getBaseValue(), (double)(vCoord.getScaling().getLogBase())));
                        }
                        else
                        {
                            curPoint.setMissing(true);
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns 1 plus the count of characters after the decimal separator, capped at 15. For "1.25"
     * that is 1 + 2 = 3, and for a whole number with no separator it is 1. Exponent notation is
     * first rewritten as a plain digit string so the fractional digits it implies are counted too.
     */
    static int countSignificantDigits(double op)
    {
        // The separator comes from the invariant number format, so the count is only right when
        // the text uses that same character.
        char decimalSeparator = com.aspose.slides.ms.System.NumericUtil.toChar(NumberFormatInfo.getInvariantInfo().getNumberDecimalSeparator());
        int digitsLen = 1;
        String digits = "";
        String digit2 = DoubleHelper.toString(op);
        int ePos = StringExtensions.indexOf(digit2, "E");
        int ePos2 = StringExtensions.indexOf(digit2, "e");
        if (ePos > 0 || ePos2 > 0)
        {
            String[] split;
            if (ePos > 0)
            {
                split = StringExtensions.split(digit2, 'E');
            }
            else
            {
                split = StringExtensions.split(digit2, 'e');
            }
            // A leading minus is dropped from the mantissa so the separator position is measured
            // from the first digit.
            if (split[0].charAt(0) == '-')
            {
                split[0] = StringExtensions.substring(split[0], 1);
            }
            int decPointPos = StringExtensions.indexOf(split[0], decimalSeparator);
            int exp = com.aspose.slides.ms.System.MathHelper.abs(com.aspose.slides.ms.System.NumericUtil.parseInt(split[1]));
            if (decPointPos > 0) //exist
            {
                digit2 = StringExtensions.concat(StringExtensions.substring(split[0], 0, decPointPos), StringExtensions.substring(split[0], decPointPos + 1));
                if (split[1].charAt(0) == '-')
                {
                    // For "1.5E-5" the separator is at 1 and exp is 5, so diff = 5 - 0 = 5. Five
                    // zeros are prepended to "15", giving "0000015", and the separator goes after
                    // the first character, giving "0.000015" and a final count of 7.
                    int diff = exp - (decPointPos - 1);
                    if (diff > 0)
                    {
                        while (diff > 0)
                        {
                            digit2 = StringExtensions.concat("0", digit2);
                            diff--;
                        }
                        digit2 = StringExtensions.concatWithChar(com.aspose.slides.ms.System.CharUtil.toString(digit2.charAt(0)), decimalSeparator, StringExtensions.substring(digit2, 1));
                    }
                    else if (diff < 0)
                    {
                        // When the mantissa has more integer digits than the exponent shifts, the
                        // separator is moved left inside the joined digits. For "123.4E-1", diff =
                        // 1 - 2 = -1, so the separator lands at index 2 of "1234", giving "12.34".
                        digit2 =
                                StringExtensions.concatWithChar(
                                        StringExtensions.substring(digit2, 0,
                                                decPointPos + diff), decimalSeparator,
                                        StringExtensions.substring(digit2, decPointPos + diff));
                    }
                }
                else
                {
                    // A positive exponent only appends zeros to the joined digits, and no
                    // separator remains. "1.5E10" becomes "15" followed by ten zeros, which counts
                    // as 1.
                    while (exp > 0)
                    {
                        digit2 = StringExtensions.concat(digit2, "0");
                        exp--;
                    }
                }
            }
            else
            {
                // Without a separator the whole mantissa is the digit string. "5E-3" gives diff =
                // 3 - 0 = 3, which pads to "0005" and then yields "0.005", counted as 4.
                digit2 = split[0];
                if (split[1].charAt(0) == '-')
                {
                    int diff = exp - (digit2.length() - 1);
                    if (diff > 0)
                    {
                        while (diff > 0)
                        {
                            digit2 = StringExtensions.concat("0", digit2);
                            diff--;
                        }
                        digit2 = StringExtensions.concatWithChar(com.aspose.slides.ms.System.CharUtil.toString(digit2.charAt(0)), decimalSeparator, StringExtensions.substring(digit2, 1));
                    }
                    else if (diff < 0)
                    {
                        digit2 =
                                StringExtensions.concatWithChar(
                                        StringExtensions.substring(digit2, 0,
                                                digit2.length() +
                                                        diff), decimalSeparator,
                                        StringExtensions.substring(digit2,
                                                digit2.length() + diff));
                    }
                }
                else
                {
                    while (exp > 0)
                    {
                        digit2 = StringExtensions.concat(digit2, "0");
                        exp--;
                    }
                }
            }
        }
        int decsep = StringExtensions.indexOf(digit2, decimalSeparator, 0);
        if (decsep > 0)
        {
            for (int i = decsep + 1; i < digit2.length(); i++)
            {
                digitsLen++;
            }
        }

        // The cap keeps the result usable as a rounding digit count.
        if (digitsLen > 15)
            digitsLen = 15;
        return digitsLen;
    }

    /**
     * Rounds the difference to the larger digit count of the two operands to drop binary
     * floating-point noise. 0.3 - 0.1 is 0.19999999999999998, both operands count 2, and rounding
     * to 2 places gives 0.2.
     */
    static double subtractRounded(double one, double two)
    {
        int digitsOne = countSignificantDigits(one);
        int digitsTwo = countSignificantDigits(two);
        return com.aspose.slides.ms.System.MathHelper.round(
                (one -
                        two),
                (digitsOne > digitsTwo) ? digitsOne : digitsTwo);
    }

    /**
     * Adds, then rounds to the larger digit count. 0.1 + 0.2 is 0.30000000000000004, both operands
     * count 2, so the result is 0.3.
     */
    static double addRounded(double one, double two)
    {
        int digitsOne = countSignificantDigits(one);
        int digitsTwo = countSignificantDigits(two);
        int digits = (digitsOne > digitsTwo) ? digitsOne : digitsTwo;
        // The count is already at most 15, so this clamp only guards the rounding call's digit
        // argument against out-of-range values.
        if (digits > 15)
        {
            digits = 15;
        }
        if (digits < 0)
        {
            digits = 0;
        }
        return com.aspose.slides.ms.System.MathHelper.round(
                (one +
                        two),
                digits);
    }

    /// <summary>
    /// This function calculates the new "scrolled" value of data label 
    /// which is not supposed to be out of returned limits. 
    /// It adds the 'shift' value to the 'previousValue' and 
    /// ensures that the resulting value is between the drawing area bounds. 
    /// Also it returns the bounds. It it's greater then a maximun bound of the drawing area, 
    /// then newValue is set to 0 and the returning value is set equal to bound. 
    /// Same goes if it's lower then the lower bound of a drawing area.
    /// It is considered that the label has to be negative if the 'shift' is negative.
    /// </summary>
    static boolean clampStepToLimits(double[] newValue, double[] prev, List<ChartSeries2> allSeries, int seriesCount, int pointIndex, double upperBound, double lowerBound)
    {
        // newValue and prev are single-element arrays used as in/out values. prev is rebuilt from
        // zero on every call and ends up holding the running total reached after this value is
        // placed.
        prev[0] = 0;

        // The sign of the incoming value picks which side is stacked: positives against
        // upperBound, negatives against lowerBound. A zero takes the positive side.
        if (newValue[0] >= 0)
        {
            // If there is no room above zero for this value, both outputs are zeroed and false is
            // returned.
            if (newValue[0] > 0 && upperBound <= 0 || newValue[0] == 0 && upperBound < 0)
            {
                newValue[0] = 0;
                prev[0] = 0;
                return false;
            }
            // Accumulates the non-negative base values of the first seriesCount series at
            // pointIndex, skipping null points. As soon as that partial stack passes upperBound,
            // prev is pinned to the bound and the value is dropped.
            for (int j = 0; j < seriesCount; j++)
            {
                DataPoint d = (DataPoint) allSeries.get_Item(j).getPoints().get_Item(pointIndex);
                if ((d != null))
                {
                    double dv = d.getBaseValue();
                    if (dv >= 0)
                    {
                        if (!(prev[0] + dv <= upperBound))
                        {
                            prev[0] = upperBound;
                            newValue[0] = 0;
                            return false;
                        }
                        prev[0] += dv;
                    }
                }
            }

            // With upperBound 10 and earlier base values 3 and 4, prev is 7. A new value of 5
            // would reach 12, so newValue is cut to 3 and prev becomes 10.
            if (newValue[0] + prev[0] <= upperBound)
            {
                prev[0] += newValue[0];
            }
            else
            {
                newValue[0] = upperBound - prev[0];
                prev[0] = upperBound;
            }
        }
        else
        {
            // The mirror of the positive side: only negative base values are stacked, and the
            // limit is lowerBound.
            if (newValue[0] < 0 && lowerBound >= 0 || newValue[0] == 0 && lowerBound > 0)
            {
                newValue[0] = 0;
                prev[0] = 0;
                return false;
            }
            for (int j = 0; j < seriesCount; j++)
            {
                DataPoint d = (DataPoint)allSeries.get_Item(j).getPoints().get_Item(pointIndex);
                if ((d != null))
                {
                    double dv = d.getBaseValue();
                    if (dv < 0)
                    {
                        if (!(prev[0] + dv >=
                                     lowerBound))
                        {
                                prev[0] = lowerBound;
                                newValue[0] = 0;
                                return false;
                        }
                        prev[0] += dv;
                    }
                }
            }

            // With lowerBound -10, earlier values summing to -6 and a new value of -7, the total
            // -13 is past the bound, so newValue becomes -4 and prev becomes -10.
            if (newValue[0] + prev[0] >= lowerBound)
            {
                prev[0] += newValue[0];
            }
            else
            {
                newValue[0] = lowerBound - prev[0];
                prev[0] = lowerBound;
            }
        }
        // True is returned even when the value was shortened to fit. False only means the value
        // was set to zero.
        return true;
    }


    /**
     * Sums the absolute base values of every series at one point index, skipping null points. For
     * base values 3 and -2 the result is 5.
     */
    static double sumAbsoluteValues(List<ChartSeries2> allSeries, int point)
    {
        double res = 0;
        for (int i = 0; i < allSeries.size(); i++)
        {
            DataPoint d = (DataPoint) allSeries.get_Item(i).getPoints().get_Item(point);
            if ((d != null))
            {
                res +=
                        com.aspose.slides.ms.System.MathHelper.abs(d.getBaseValue());
            }
        }
        return res;
    }

    /**
     * Turns the axis percent limits into absolute bounds of the given total before clamping. With
     * total 50, a max percent of 100 and a min percent of -100, the bounds are 50 and -50.
     */
    static boolean applyPercentLimits(double[] estimate, double[] prev, List<ChartSeries2> allSeries,
                                      int seriesCount, int point, double total, ChartAxis valAx)
    {
        return
                clampStepToLimits(
                        estimate,
                        prev,
                        allSeries,
                        seriesCount,
                        point,
                        (double)valAx.getMaxPercent() *
                                total / (double)100f,
                        (double)valAx.getMinPercent() *
                                total / (double)100f);
    }

    static boolean isSingleSided(IntRectangle rect)
    {
        // A rectangle with zero or negative width or height counts as single-sided.
        return (rect.getWidth() <= 0 || rect.getHeight() <= 0);
    }

    /**
     * Builds a new rectangle from the four read values, so later changes to either rectangle do
     * not affect the other.
     */
    static IntRectangle copyOf(final IntRectangle rect)
    {
        return new IntRectangle(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

  static com.aspose.slides.ms.System.DoubleHolder fromOADate(double d, boolean date1904)
  {
      // Values above this threshold produce the MIN_VALUE holder instead of a converted value.
      if ((double) d > 2958465.99)
      {
          return com.aspose.slides.ms.System.DoubleHolder.MIN_VALUE;
      }

      // In the 1904 system the serial is shifted by 1462 before the adjustment below.
      if (date1904)
      {
          d += 1462.0;
      }
      // Serials below 60 are raised by one, while 60 and above pass through unchanged.
      if (d < 60.0)
      {
          d += 1.0;
      }

      return com.aspose.slides.ms.System.DoubleHolder.fromDouble(d);
  }

  /**
   * Returns the whole-and-fractional day count of a date from the epoch of the chosen system, or
   * -1 when the date falls outside the supported range.
   */
  static double toOADate(com.aspose.slides.ms.System.DoubleHolder date, boolean date1904)
  {
      if (date1904)
      {
          // In the 1904 system the result is simply the days since 1 January 1904, and any earlier
          // date gives -1.
          double s =
                  com.aspose.slides.ms.System.DoubleHolder
                          .subtract(
                                  date,
                                  new com.aspose.slides.ms.System.DoubleHolder(1904, 1, 1))
                          .getTimeSpan()
                          .getTotalDays();
          if (s < 0)
          {
              return -1;
          }
          return s;
      }
      else
      {
          com.aspose.slides.ms.System.DoubleHolder zero = new com.aspose.slides.ms.System.DoubleHolder();
          // XLS format bug handling (includes 29-Feb-1900 as a real day)
          com.aspose.slides.ms.System.DoubleHolder b1 = new com.aspose.slides.ms.System.DoubleHolder(1899, 12, 31);
          com.aspose.slides.ms.System.DoubleHolder b2 = new com.aspose.slides.ms.System.DoubleHolder(1900, 3, 1);
          TimeSpan tsb1b2 =
                  com.aspose.slides.ms.System.DoubleHolder
                          .subtract(date, b2)
                          .getTimeSpan();
          // Dates strictly after 1 March 1900 count from a base one day earlier, which adds a day
          // to their result. At midnight, 28 February 1900 gives 59, and 2 March 1900 gives 62.
          if (tsb1b2.getTotalDays() > 0)
          {
              b1 = new com.aspose.slides.ms.System.DoubleHolder(1899, 12, 30);
          }

          TimeSpan tsb0b2 =
                  com.aspose.slides.ms.System.DoubleHolder
                          .subtract(
                                  new com.aspose.slides.ms.System.DoubleHolder(9999, 12, 31, 23, 59, 59, 999),
                                  date)
                          .getTimeSpan();
          // Dates past the last representable instant of 9999 give -1.
          if (tsb0b2.getTotalDays() < 0)
          {
              return -1;
          }

          TimeSpan timeSpan =
                  com.aspose.slides.ms.System.DoubleHolder
                          .subtract(
                                  date,
                                  b1)
                          .getTimeSpan();
          // Dates before the counting base give -1.
          if (timeSpan.getTotalDays() < 0)
          {
              return -1;
          }

          double result = timeSpan.getTotalDays();
          // At midnight, 1 March 1900 counts 60 days from the 31 December base and this adds one,
          // giving 61. Together with the base switch above, no date yields 60.
          if (date.getYear() == 1900 && date.getMonth() == 3 && date.getDay() == 1)
          {
              // do not forget return a date as a day before a 29-Feb-1900, according to 1900/1904 Excel behavior
              result += 1;
          }

          return result;
      }
  }

    /**
     * There are no instance fields, so copying transfers nothing and copy returns a fresh,
     * equivalent object.
     */
    public void copyTo(ChartScaleHelper target) {
    }

    public ChartScaleHelper copy() {
        ChartScaleHelper clone = new ChartScaleHelper();
        this.copyTo(clone);
        return clone;
    }

    @Override
    public Object clone() {
        return copy();
    }

    /**
     * With no state to compare, any two instances are equal.
     */
    private boolean isEqualTo(final ChartScaleHelper other) {
        return true;
    }

    /**
     * Only null and objects of other types are unequal, and every ChartScaleHelper instance is
     * equal to every other.
     */
    @Override
    public boolean equals(Object obj) {
        if (com.aspose.slides.ms.System.ObjectHelper.referenceEquals(null, obj)) return false;
        if (com.aspose.slides.ms.System.ObjectHelper.referenceEquals(this, obj)) return true;
        if (!(obj instanceof ChartScaleHelper))
            return false;

        return isEqualTo((ChartScaleHelper)obj);
    }


    /**
     * Clone and CloneTo route through copy and copyTo, matching the lowercase clone contract
     * above.
     */
    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object target) {
        copyTo((ChartScaleHelper) target);
    }

}
