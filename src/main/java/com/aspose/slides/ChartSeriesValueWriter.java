/*
 * Copies series values between chart data points and the string point lists of a data-source chart
 * node. writeSeriesPoints calls writeSeriesDataSource first, then sets each data point named by a
 * Pt index to that Pt's string. writeSeriesSourceType goes the other way and fills the strLit
 * choice from the non-empty cells, while writeSeriesMetadata stores a non-null literal name.
 */
package com.aspose.slides;

import com.aspose.slides.internal.odf.AxDataSourceElementData;
import com.aspose.slides.internal.odf.ChartNode;
import com.aspose.slides.internal.odf.NamedElement2;
import com.aspose.slides.internal.odf.Pt;
import com.aspose.slides.internal.odf.SerElementBase;
import com.aspose.slides.internal.odf.StringData;

class ChartSeriesValueWriter extends ChartSeriesWriter {

    @Override
    void writeSeriesPoints(IChartSeries series, ChartNode element, int seriesIdx, ResourceRegistry resources, boolean useCache) {
        writeSeriesDataSource(series, element, seriesIdx);

        // The element must be an AxDataSourceElementData whose selected value is StringData;
        // otherwise a ClassCastException occurs after writeSeriesDataSource has already run.
        final AxDataSourceElementData source = (AxDataSourceElementData) element;

        for (Pt pt : ((StringData) source.getSelected().getValue()).getAllPoints()) {
            // Lookup uses the Pt's stored index, not loop order, so this loop changes only the
            // data points that some Pt names.
            final IChartDataPoint dataPoint = series.getDataPoints().getOrCreateDataPointByIdx(pt.getIndex());
            ((IStringOrDoubleChartValue) getPointValue(dataPoint, seriesIdx)).setAsLiteralString(pt.getValue());
        }
    }

    @Override
    void writeSeriesMetadata(IChartSeries series, SerElementBase element) {
        // A null literal name returns before tx.create() is called, so nothing is added to the
        // element.
        if (series.getName().getAsLiteralString() == null) {
            return;
        }

        element.getTx().create().setItem(new NamedElement2("v", series.getName().getAsLiteralString()));
    }

    @Override
    void writeSeriesSourceType(IChartSeries series, ChartNode element, int seriesIdx) {
        // Any node type other than AxDataSourceElementData throws
        // com.aspose.slides.exceptions.Exception.
        if (com.aspose.slides.internal.util.TypeOps.instanceof2(element, AxDataSourceElementData.class)) {
            final AxDataSourceElementData source = (AxDataSourceElementData) element;
            // strLit is fetched by name, whichever choice is currently selected, and its value
            // must be StringData for the cast.
            final StringData strLit = (StringData) source.choices.select("strLit").getValue();

            writeCellValues(series.getDataPoints(), strLit, seriesIdx);
        } else {
            throw new com.aspose.slides.exceptions.Exception();
        }
    }

    /**
     * Empty cells are skipped, but each written point keeps its original position. For example,
     * values at positions 0 and 2 with an empty position 1 give two points indexed 0 and 2, and a
     * count of 3.
     */
    private void writeCellValues(IChartDataPointCollection points, StringData strLit, int seriesIdx) {
        for (int pointIdx = 0; pointIdx < points.size(); ++pointIdx) {
            final IChartDataPoint dataPoint = points.get_Item(pointIdx);
            {
                final ISingleCellChartValue cellValue = getPointValue(dataPoint, seriesIdx);

                // Any cell that is not a DoubleChartValue is cast to StringOrDoubleChartValue, so
                // a third value type would throw here.
                if (com.aspose.slides.internal.util.TypeOps.instanceof2(cellValue, DoubleChartValue.class)) {
                    final DoubleChartValue dcv = (DoubleChartValue) cellValue;
                    // Each branch uses its own type's static isEmptyValue and getRawValue, passing
                    // false as the flag, and fills the Pt the same way.
                    if (!DoubleChartValue.isEmptyValue(dcv, false)) {
                        final Pt pt = strLit.getPoints().addNew();
                        pt.setIndex(pointIdx);
                        pt.setValue(DoubleChartValue.getRawValue(dcv));
                    }
                } else {
                    final StringOrDoubleChartValue soc = (StringOrDoubleChartValue) cellValue;
                    if (!StringOrDoubleChartValue.isEmptyValue(soc, false)) {
                        final Pt pt = strLit.getPoints().addNew();
                        pt.setIndex(pointIdx);
                        pt.setValue(StringOrDoubleChartValue.getRawValue(soc));
                    }
                }
            }
        }
        // the point count covers every position, including empty cells that were skipped
        strLit.getPointCount().create().setCount(points.size());
    }
}
