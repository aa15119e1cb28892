/*
 * Builds an array of chart series colors from the chart's theme. createPalette sizes the array
 * from the largest series index. createPaletteSized resolves six theme colors, keeps all six or
 * just one of them depending on themeStyleID % 8, and passes them to createVariants.
 * createVariants fills one entry per series by first darkening and then lightening the base colors
 * in steps. It uses lightenColor and darkenColor, which work on linear light through the sRGB
 * transfer curves in toLinear and toGamma. Last, applyColors runs every entry through
 * ArgbColor.blend in place.
 */
package com.aspose.slides;

import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

class ChartStylePalette
{
    /**
     * Returns the largest series index found, or 0 when the chart has no series, so the caller's
     * count is never below 1. Each index is widened to an unsigned long before the comparison, so
     * an index with the top bit set counts as larger than any positive one.
     */
    private static int getMaxSeriesIndex(Chart chart) {
        int maxIndex = 0;
        Iterator iterator = chart.getChartData().getSeries().iterator();
        try {
            while (iterator.hasNext()) {
                ChartSeries series = (ChartSeries) iterator.next();

                // the index is compared as an unsigned 32-bit value
                if ((series.getSeriesInfo().getIndex() & 0xffffffffL) > maxIndex)
                    maxIndex = (int)series.getSeriesInfo().getIndex();
            }
        } finally {
            // The iterator is released only if it implements IDisposable, and this also happens
            // when the loop throws.
            if (com.aspose.slides.internal.typing.TypeChecks.isInstance(iterator, IDisposable.class))
                ((IDisposable) iterator).dispose();
        }

        return maxIndex;
    }

    public static com.aspose.slides.internal.fs.ArgbColor[] createPalette(Chart chart, int themeStyleID) {
        // Max index plus one leaves room for gaps in the numbering: series with indices 0 and 4
        // give a palette of five colors.
        int seriesCount = getMaxSeriesIndex(chart) + 1;

        return createPaletteSized(chart, themeStyleID, seriesCount);
    }

    public static com.aspose.slides.internal.fs.ArgbColor[] createPaletteSized(Chart chart, int themeStyleID, int seriesCount) {
        // A zero or negative count gives no palette, so callers must handle null here, and also
        // where createVariants rejects its input.
        if (seriesCount <= 0)
            return null;

        final int ACCENT_COLOR_COUNT = 6;
        com.aspose.slides.internal.fs.ArgbColor[] result =
                (com.aspose.slides.internal.fs.ArgbColor[]) com.aspose.slides.ms.System.ArrayHelper.initStructElements(
                        com.aspose.slides.ms.System.ArrayHelper.createInstance(
                                com.aspose.slides.internal.typing.TypeChecks.typeOf(com.aspose.slides.internal.fs.ArgbColor.class),
                                ACCENT_COLOR_COUNT));

        // Slots 0 to 5 receive theme colors 4 to 9 in order, and every case below reads from these
        // six.
        chart.resolveThemeColor((byte) 4).copyInto(result[0]);
        chart.resolveThemeColor((byte) 5).copyInto(result[1]);
        chart.resolveThemeColor((byte) 6).copyInto(result[2]);
        chart.resolveThemeColor((byte) 7).copyInto(result[3]);
        chart.resolveThemeColor((byte) 8).copyInto(result[4]);
        chart.resolveThemeColor((byte) 9).copyInto(result[5]);

        // The remainder picks the scheme. Cases 1 and 2 vary all six colors. Case 0 varies slot 5
        // alone, and cases 3 to 7 vary slots 0 to 4 alone. A negative themeStyleID can give a
        // negative remainder, which reaches the default branch; createVariants then returns null
        // for six colors with that version, so the method returns null.
        switch (themeStyleID % 8) {
            case 0:
                result = createVariants(new com.aspose.slides.internal.fs.ArgbColor[] { result[5] }, themeStyleID % 8, seriesCount);
                break;
            case 1: {
                // shades of theme color 0, lightened by fixed factors
                com.aspose.slides.internal.fs.ArgbColor lightOneway = chart.resolveThemeColor((byte) 0).cloneValue();

                // Style 41 has its own tint set and returns at once, so these colors skip
                // applyColors.
                if (themeStyleID == 41) {
                    result[0]= lightenColor(lightOneway.cloneValue(), 0.05).cloneValue();
                    result[1]= lightenColor(lightOneway.cloneValue(), 0.55).cloneValue();
                    result[2]= lightenColor(lightOneway.cloneValue(), 0.78).cloneValue();
                    result[3]= lightenColor(lightOneway.cloneValue(), 0.15).cloneValue();
                    result[4]= lightenColor(lightOneway.cloneValue(), 0.7).cloneValue();
                    result[5]= lightenColor(lightOneway.cloneValue(), 0.3).cloneValue();
                    return createVariants(result, themeStyleID % 8, seriesCount);
                }
                result[0]= lightenColor(lightOneway.cloneValue(), 0.88).cloneValue();
                result[1]= lightenColor(lightOneway.cloneValue(), 0.55).cloneValue();
                result[2]= lightenColor(lightOneway.cloneValue(), 0.78).cloneValue();

                result[3]= lightenColor(lightOneway.cloneValue(), 0.92).cloneValue();
                result[4]= lightenColor(lightOneway.cloneValue(), 0.7).cloneValue();
                result[5]= lightenColor(lightOneway.cloneValue(), 0.3).cloneValue();

                result = createVariants(result, themeStyleID % 8, seriesCount);
                break;
            }
            case 2:
                result = createVariants(result, themeStyleID % 8, seriesCount);
                break;
            case 3:
                result = createVariants(new com.aspose.slides.internal.fs.ArgbColor[] { result[0] }, themeStyleID % 8, seriesCount);
                break;
            case 4:
                result = createVariants(new com.aspose.slides.internal.fs.ArgbColor[] { result[1] }, themeStyleID % 8, seriesCount);
                break;
            case 5:
                result = createVariants(new com.aspose.slides.internal.fs.ArgbColor[] { result[2] }, themeStyleID % 8, seriesCount);
                break;
            case 6:
                result = createVariants(new com.aspose.slides.internal.fs.ArgbColor[] { result[3] }, themeStyleID % 8, seriesCount);
                break;
            case 7:
                result = createVariants(new com.aspose.slides.internal.fs.ArgbColor[] { result[4] }, themeStyleID % 8, seriesCount);
                break;
            default:
                result = createVariants(result, themeStyleID % 8, seriesCount);
                break;
        }

        // createVariants may have returned null, and applyColors ignores a null array.
        applyColors(result);
        return result;
    }

    /**
     * Produces seriesCount colors from either six base colors or one base color, with themeVersion
     * being the style remainder.
     */
    private static com.aspose.slides.internal.fs.ArgbColor[] createVariants(com.aspose.slides.internal.fs.ArgbColor[] array, int themeVersion, int seriesCount) {
        com.aspose.slides.internal.fs.ArgbColor[] result =
                (com.aspose.slides.internal.fs.ArgbColor[]) com.aspose.slides.ms.System.ArrayHelper.initStructElements(
                        com.aspose.slides.ms.System.ArrayHelper.createInstance(
                                com.aspose.slides.internal.typing.TypeChecks.typeOf(com.aspose.slides.internal.fs.ArgbColor.class),
                                seriesCount));
        int i = 0;

        // Six colors are accepted only with themeVersion 1 or 2. One color is accepted only with
        // themeVersion 0 or a value above 2. Any other pairing returns null.
        if (((themeVersion != 1 && themeVersion != 2) || array.length != 6) && ((themeVersion != 0 && themeVersion <= 2) || array.length != 1))
            return null;

        if (array.length == 6) {
            // With fewer series than six colors, the first seriesCount colors are copied unchanged
            // and no stepping happens.
            if (seriesCount < array.length) {
                while (i < seriesCount) {
                    array[i].copyInto(result[i]);
                    i++;
                }
                return result;
            }
        } else if (themeVersion > 2 && seriesCount == 1) {
            array[0].copyInto(result[i]);
            return result;
        }

        int darkK = seriesCount;
        int lightK = seriesCount;

        // Six colors advance together, so each step covers six series: 13 series give darkK = 13 /
        // 6 + 1 = 3 steps. A single color uses one step per series.
        if (array.length == 6)
            darkK = lightK = seriesCount / 6 + 1;

        // Steps 1 to middle darken. The remaining steps up to lightK lighten, and they continue
        // with the same j.
        int middle = com.aspose.slides.internal.typing.TypeChecks.toInt(darkK / 2.0 + 0.5, 14);
        int j;
        for (j = 1; j < middle + 1 && i < seriesCount; j++) {
            // Dark factors rise with j. With darkK 2, j = 1 gives floor(30 + 46.67) / 100 = 0.76,
            // which cuts linear light by 24%.
            double factor = com.aspose.slides.ms.System.MathHelper.floor(30 + 140.0 * j / (darkK + 1)) / 100;

            if (array.length == 6) {
                // The same factor is applied to every base color in turn, and the loop stops as
                // soon as all series are filled.
                for (int k = 0; k < array.length && i < seriesCount; k++, i++)
                    darkenColor(array[k].cloneValue(), factor).cloneValue().copyInto(result[i]);
            } else {
                darkenColor(array[0].cloneValue(), factor).cloneValue().copyInto(result[i]);
                i++;
            }
        }
        // Light factors fall as j rises. With darkK 2, j = 2 gives ceil(170 - 93.33) / 100 = 0.77.
        for (; j < lightK + 1 && i < seriesCount; j++) {
            double factor = com.aspose.slides.ms.System.MathHelper.ceiling(170 - 140.0 * j / (darkK + 1)) / 100;

            if (array.length == 6) {
                for (int k = 0; k < array.length && i < seriesCount; k++, i++)
                    lightenColor(array[k].cloneValue(), factor).cloneValue().copyInto(result[i]);
            }
            else {
                lightenColor(array[0].cloneValue(), factor).cloneValue().copyInto(result[i]);
                i++;
            }
        }

        return result;
    }

    /**
     * Works on each RGB channel in linear light; alpha is dropped, because fromRgb is used. For a
     * positive factor the channel becomes linear*factor + (1 - factor), a blend toward white:
     * black with factor 0.88 becomes linear 0.12, which toGamma maps to 97. For a zero or negative
     * factor the channel is scaled by 2 - factor instead.
     */
    static com.aspose.slides.internal.fs.ArgbColor lightenColor(com.aspose.slides.internal.fs.ArgbColor color, double factor)
    {
        int[] values = new int[3];

        values[0] = color.getRed() & 0xFF;
        values[1] = color.getGreen() & 0xFF;
        values[2] = color.getBlue() & 0xFF;

        for (int i = 0; i < values.length; i++)
        {
            double linValue = toLinear(values[i]);

            double lightRatio = 1;
            double modLinValue = linValue * (lightRatio + (1 - factor));
            if (factor > 0.0)
                modLinValue = linValue * (lightRatio - (1 - factor)) + (1 - factor);

            values[i] = toGamma(modLinValue);
        }

        return com.aspose.slides.internal.fs.ArgbColor.fromRgb(values[0], values[1], values[2]);
    }

    /**
     * Scales each channel's linear value by factor and clamps the result to 0..1, so a factor
     * above 1 brightens. White with factor 0.76 gives linear 0.76, which becomes channel value
     * 226.
     */
    static com.aspose.slides.internal.fs.ArgbColor darkenColor(com.aspose.slides.internal.fs.ArgbColor color, double factor) {
        int[] values = new int[3];
        values[0] = color.getRed() & 0xFF;
        values[1] = color.getGreen() & 0xFF;
        values[2] = color.getBlue() & 0xFF;

        for (int i = 0; i < values.length; i++) {
            double linValue = toLinear(values[i]);

            linValue *= factor;
            if (linValue < 0)
                linValue = 0;
            else if (linValue > 1)
                linValue = 1;

            values[i] = toGamma(linValue);
        }

        return com.aspose.slides.internal.fs.ArgbColor.fromRgb(values[0], values[1], values[2]);
    }

    /**
     * sRGB decoding of one 0..255 channel into 0..1 linear light; values outside the range are
     * clamped.
     */
    private static double toLinear(int value)
    {
        double valueD = value / 255.0;
        if (valueD < 0.0)
            return 0.0;
        else if (valueD <= 0.04045)
            return valueD / 12.92;
        else if (valueD <= 1.0)
            return com.aspose.slides.ms.System.MathHelper.pow((valueD + 0.055) / 1.055, 2.4);
        else
            return 1.0;
    }

    /**
     * sRGB encoding back to 0..255. Inputs at or below 0 give 0, inputs at or above 1 give 255,
     * and the scaled value is rounded away from zero.
     */
    private static int toGamma(double valueLin)
    {
        double gammaVal = 0.0;
        if (valueLin < 0.0)
            gammaVal = 0.0;
        else if (valueLin <= 0.0031308)
            gammaVal = 12.92 * valueLin;
        else if (valueLin < 1.0)
            gammaVal = 1.055 * com.aspose.slides.ms.System.MathHelper.pow(valueLin, 1.0 / 2.4) - 0.055;
        else
            gammaVal = 1.0;

        return com.aspose.slides.internal.typing.TypeChecks.toInt(com.aspose.slides.ms.System.MathHelper.round(gammaVal * 255.0, 0, (short)1), 14);// MidpointRounding.AwayFromZero
    }

    /**
     * Overwrites each entry in place with ArgbColor.blend(255, entry); a null array is left alone.
     */
    private static void applyColors(com.aspose.slides.internal.fs.ArgbColor[] colors) {
        final int MAX_TRANSPARENCY = 255;

        if (colors == null)
            return;

        for (int j = 0; j < colors.length; j++)  {
              com.aspose.slides.internal.fs.ArgbColor.blend(MAX_TRANSPARENCY, colors[j].cloneValue().cloneValue()).copyInto(colors[j]);
          }
      }
}
