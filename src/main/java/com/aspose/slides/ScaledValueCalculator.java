/*
 * Lays out bars whose offsets follow a power law of each point's value. The constructor runs
 * initialize, then creates, registers and stores one bar per group point. Each bar's offset is
 * scales[1] * value^scales[0] and its value is the point's value. scaleValues takes the logarithm
 * of both arrays before the base fitting and turns scales[1] back with exp, which matches that
 * power-law offset formula.
 */
package com.aspose.slides;

import com.aspose.slides.ms.System.MathHelper;

class ScaledValueCalculator extends ValueSeriesBase {
    ScaledValueCalculator(SeriesLayoutContext series, ChartGroupData group) {
        super(series, group);

        initialize();

        for (int i = 0; i < getGroup().points.size(); i++) {
            BarsLayoutWriter bar = new BarsLayoutWriter();

            registerBar(bar);

            bars.addItem(bar);
            // Offset is scales[1] times value raised to scales[0]; for example, scales of (2, 3)
            // and a value of 4 give 3 * 4^2 = 48.
            bar.setOffset(getScales()[1] * MathHelper.pow(getGroup().points.get_Item(i).getValue(), getScales()[0]));
            bar.setValue(getGroup().points.get_Item(i).getValue());
            if (getGroup().getParent().axis.getScale().isReversed()) {
                bar.setValue(bar.getCenter() + 0.5);
            }
        }
    }

    @Override
    protected void scaleValues(double[] offsets, double[] values) {
        for (int i = 0; i < values.length; i++) {
            // Both arrays are overwritten in place with their logarithms, so callers must not
            // reuse the raw values afterwards. Taking logs makes a power law linear, and exp then
            // restores the multiplier in scales[1].
            offsets[i] = MathHelper.log(offsets[i]);
            values[i] = MathHelper.log(values[i]);
        }

        super.scaleValues(offsets, values);

        getScales()[1] = MathHelper.exp(getScales()[1]);
    }
}
