/*
 * Lays out one bar writer per series in a chart group, placing each at a logarithmic position of
 * its value, and passes log-transformed values on to the base transformation.
 */
package com.aspose.slides;

class ValueSeriesPoints extends ValueSeriesBase {
    ValueSeriesPoints(SeriesLayoutContext context, final ChartGroupData groupData) {
        super(context, groupData);
        initPoints();

        for (int i = 0; i < getGroupData().seriesList.size(); i++) {
            BarsLayoutWriter writer = new BarsLayoutWriter();
            this.configureWriter(writer);
            this.writers.addItem(writer);
            // Position follows a * log(value) + b, with a and b taken from the first two log
            // coefficients. The stored value stays linear, with 0.5 added when inner points are
            // shown.
            writer.setPosition(this.getLogCoefficients()[0] * (com.aspose.slides.ms.System.MathHelper.log(this.getGroupData().seriesList.get_Item(i).getValue())) + this.getLogCoefficients()[1]);
            writer.setValue(this.getGroupData().seriesList.get_Item(i).getValue());
            if (this.getGroupData().getChart().options.getPointOptions().isShowInnerPoints()) {
                writer.setValue(writer.getValue() + 0.5);
            }
        }
    }

    @Override
    protected void transformValues(double[] values, double[] positions) {
        for (int i = 0; i < values.length; i++) {
            values[i] = com.aspose.slides.ms.System.MathHelper.log(values[i]);
        }
        super.transformValues(values, positions);
    }
}
