/*
 * Serializes path data entries as text in which every value is a percentage of a maximum. Each
 * entry adds up to three comma-prefixed values, then ';'. Trailing semicolons are trimmed from the
 * result.
 */
package com.aspose.imaging.internal.xaml;

import com.aspose.imaging.internal.conversion.DoubleParser;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.encoding2.TextBuilder;
import com.aspose.imaging.internal.globalization.CultureInfo;
import com.aspose.imaging.internal.paths.PathData;

class PercentGeometryWriter extends PathData.PathDataReader {
    /**
     * A fixed en-us culture keeps a period as the decimal separator.
     */
    private static final CultureInfo culture = new CultureInfo("en-us");

    public PercentGeometryWriter(PathData path) {
        super(path);
    }

    /**
     * 25 of 200 gives 12.5, rounded to 4 decimals and formatted round-trip.
     */
    private static String formatPercent(float value, float mx) {
        return DoubleParser.format(MathUtils.round((double) (value * 100.0f / mx), 4), "R", culture);
    }

    public String toPathData(float max) {
        TextBuilder builder = new TextBuilder();
        int count = getCount();

        for (int i = 0; i < count; ++i) {
            float v1 = getFirstValue(i);
            float v2 = getSecondValue(i);
            float v3 = getThirdValue(i);
            // -1 marks an absent first value, and 0 marks an absent second or third. A bare comma
            // holds the place when a later value exists, so -1, 0, 50 of 100 gives ",,,50;".
            if (v1 != -1.0f) {
                builder.append(StringUtils2.concat(new Object[]{Character.valueOf(','), formatPercent(v1, max)}));
            } else if (v2 != 0.0f || v3 != 0.0f) {
                builder.append(',');
            }

            if (v2 != 0.0f) {
                builder.append(StringUtils2.concat(new Object[]{Character.valueOf(','), formatPercent(v2, max)}));
            } else if (v3 != 0.0f) {
                builder.append(',');
            }

            if (v3 != 0.0f) {
                builder.append(StringUtils2.concat(new Object[]{Character.valueOf(','), formatPercent(v3, max)}));
            }

            // Empty entries add ';' only when the text does not already end with one, so runs of
            // them collapse.
            if (builder.length() == 0 || builder.charAt(builder.length() - 1) != ';') {
                builder.append(';');
            }
        }

        return StringUtils2.trimEnd(builder.toString(), new char[]{';'});
    }
}
