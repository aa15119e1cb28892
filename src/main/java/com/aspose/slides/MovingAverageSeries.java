/*
 * Computes a moving-average trendline series from the points of its source series, and builds all
 * of its points in the constructor.
 */
package com.aspose.slides;

class MovingAverageSeries extends ValueSeriesBase
{
    MovingAverageSeries(SeriesLayoutContext layoutContext, ChartGroupData chartGroupData)
    {
        super(layoutContext, chartGroupData);

        initialize();
        // The trendline period is masked to the range 0 to 255, so a stored byte reads as
        // unsigned.
        int period = (int)(getSeriesContext().getTrendline().getPeriod() & 0xFF);

        // The first average is placed at index period - 1, the first index that has a full window
        // behind it.
        for (int i = period - 1; i < getSourceSeries().points.size(); i++)
        {
            double sum = 0;
            int count = 0;
            for (int j = i - period + 1; j <= i; j++)
            {
                if (!getSourceSeries().points.get_Item(j).getValue().isBlank()) {
                    count++;
                    sum += getSourceSeries().points.get_Item(j).getNumericValue();
                }
            }

            BarsLayoutWriter writer = new BarsLayoutWriter();
            attachPoint(writer);
            layoutPoints.addItem(writer);
            // Blank points are skipped and the divisor counts only non-blank values; for period 3
            // over 2, blank, 4 the value is (2 + 4) / 2 = 3. A window in which every point is
            // blank gives 0, because the divisor falls back to 1.
            writer.setValue(sum / ((count == 0) ? 1 : count));
            writer.setPosition(getSourceSeries().points.get_Item(i).getPosition());
            if (getSourceSeries().getGroup().categoryAxis.getSettings().isBetweenCategories())
            {
                // Moves the point to the middle of its category when the category axis places
                // values between categories.
                writer.setPosition(writer.getPosition() + 0.5);
            }
        }
    }

    /**
     * The points are produced in the constructor, so this override adds no values.
     */
    @Override
    protected void fillValues(double[] xValues, double[] yValues)
    {
    }
}
