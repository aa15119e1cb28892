/*
 * Copies box-plot options between a chart series and its stored layout-properties element.
 * readOptions turns four visibility bytes into series flags and reads a quartile method.
 * writeOptions builds the same visibility bytes and a quartile record and attaches them to the
 * series element.
 */
package com.aspose.slides;

import com.aspose.slides.internal.odf.ChartExSeriesElement;
import com.aspose.slides.internal.odf.ChartExSeriesVisibilityElement;
import com.aspose.slides.internal.odf.QuartileData;
import com.aspose.slides.internal.odf.SeriesLayoutPropertiesData;

class BoxPlotSeriesConverter extends SeriesBinningBase
{
    @Override
    void readOptions(ChartSeries series, SeriesLayoutPropertiesData data)
    {
        if (data.getRegionLabelLayout() != null)
        {
            // A flag is set only when the stored byte is exactly 1; when the region block is
            // absent, all four flags keep their current values.
            series.setShowInnerPoints(data.getRegionLabelLayout().getNonOutliers() == 1);
            series.setShowOutlierPoints(data.getRegionLabelLayout().getOutliers() == 1);
            series.setShowMeanLine(data.getRegionLabelLayout().getMeanLine() == 1);
            series.setShowMeanMarkers(data.getRegionLabelLayout().getMeanMarker() == 1);
        }
        if (data.getStatistics() != null)
        {
            // Any stored method other than 1 becomes 0 on the series.
            if (data.getStatistics().getQuartileMethod() == 1)
            {
                series.setQuartileMethod(1);
            }
            else
            {
                series.setQuartileMethod(0);
            }
        }
    }

    @Override
    void writeOptions(ChartSeries series, ChartExSeriesElement serieElement)
    {
        SeriesLayoutPropertiesData pr = new SeriesLayoutPropertiesData();
        ChartExSeriesVisibilityElement visData = new ChartExSeriesVisibilityElement();
        // Each flag is written as byte 1 when on and 0 when off, the inverse of the mapping in
        // readOptions.
        visData.setMeanLine(series.getShowMeanLine() ? (byte)1 : (byte)0);
        visData.setNonOutliers(series.getShowInnerPoints() ? (byte)1 : (byte)0);
        visData.setOutliers(series.getShowOutlierPoints() ? (byte)1 : (byte)0);
        visData.setMeanMarker(series.getShowMeanMarkers() ? (byte)1 : (byte)0);
        pr.getVisibilitySetter().write(visData);

        QuartileData p = new QuartileData();
        // Series method 1 is written as 1 and every other value as 2. A stored 2 is therefore read
        // as 0 and written back as 2.
        if (series.getQuartileMethod() == 1)
        {
            p.setQuartileMethod(1);
        }
        else
        {
            p.setQuartileMethod(2);
        }
        pr.getStatisticsSetter().write(p);

        serieElement.getLayoutPrSetter().write(pr);
    }
}
