/*
 * Reads a run of full metric records followed by bare left side bearings. Lookups past the full
 * records fall back to the last full record's advance width. The static block registers a factory
 * that gives ValueConverter new empty HorizontalMetric instances.
 */
package com.aspose.imaging.internal.font4;

import com.aspose.imaging.internal.common.BinaryStreamReader;
import com.aspose.imaging.internal.enums.Provider;
import com.aspose.imaging.internal.enums.ValueConverter;

public class HorizontalMetricsTable {
    static {
        ValueConverter.registerConverter(HorizontalMetric.class, new Provider() {
            public HorizontalMetric create() {
                return new HorizontalMetric();
            }

            @Override
            public Object get() {
                return create();
            }
        });
    }

    public HorizontalMetric[] horizontalMetrics;

    public short[] leftSideBearings;

    public HorizontalMetricsTable(BinaryStreamReader reader, int hmetrics, int numGlyphs) {
        // if numGlyphs > hmetrics => remaining glyphs get only left side bearings
        this.horizontalMetrics = new HorizontalMetric[hmetrics];
        for (int i = 0; i < this.horizontalMetrics.length; i++) {
            this.horizontalMetrics[i] = new HorizontalMetric(reader);
        }

        // If numGlyphs is below hmetrics, this size is negative and NegativeArraySizeException is
        // thrown.
        this.leftSideBearings = new short[numGlyphs - hmetrics];
        for (int i = 0; i < this.leftSideBearings.length; i++) {
            this.leftSideBearings[i] = reader.readInt16();
        }
    }

    public final HorizontalMetric getMetric(int index) {
        if (index < this.horizontalMetrics.length) {
            // Returned without a copy, so changes made by the caller alter the table.
            return this.horizontalMetrics[index];
        }

        // repeated advance width
        HorizontalMetric hm = this.horizontalMetrics[this.horizontalMetrics.length - 1].copy();
        short lsb = 0;
        if (index - this.horizontalMetrics.length < this.leftSideBearings.length) {
            lsb = this.leftSideBearings[index - this.horizontalMetrics.length];
        }

        return new HorizontalMetric(hm.advanceWidth, lsb);
    }
}
