/*
 * Reads and writes a plot area's format, layout and extension list against PlotAreaElementData.
 * readPlotArea fills the plot area from the element and turns off automatic layout when the layout
 * it reads is complete. writePlotArea writes the same three parts back through the element's
 * factories and setter.
 */
package com.aspose.slides;

import com.aspose.slides.internal.odf.PlotAreaElementData;
import com.aspose.slides.ms.System.SingleHelper;

class PlotAreaDataHelper {
    public static void readPlotArea(IChartPlotArea plotArea, PlotAreaElementData plotAreaElementData, ResourceRegistry resources) {
        if (plotAreaElementData == null) {
            // A null element is rejected before any part of the plot area is changed.
            throw new com.aspose.slides.exceptions.Exception("plotAreaElementData must not be null.");
        }

        ChartFormatSerializer.readFormat(plotArea.getFormat(), plotAreaElementData.getSpPr(), resources);

        PlotAreaProperties plotAreaProperties = ((ChartPlotArea) plotArea).getPlotAreaProperties();
        // If any of X, Y, width or height is still NaN after this read, renderAutoLayout is left
        // as it was.
        LayoutSerializer.readLayout(plotAreaProperties, plotAreaElementData.getLayout());

        // a complete manual layout turns automatic layout off
        if (!SingleHelper.isNaN(plotAreaProperties.getWidth())
                && !SingleHelper.isNaN(plotAreaProperties.getHeight())
                && !SingleHelper.isNaN(plotAreaProperties.getX())
                && !SingleHelper.isNaN(plotAreaProperties.getY())) {
            ((ChartPlotArea) plotArea).renderAutoLayout = false;
        }
        // The extension list is kept as the grid format, so writePlotArea sets the same object
        // back.
        plotAreaProperties.setGridFormat(plotAreaElementData.getExtLst());
    }

    public static void writePlotArea(IChartPlotArea plotArea, PlotAreaElementData plotAreaElementData, ConnectorWriteArgs writeArgs) {
        ChartFormatSerializer.writeFormat(plotArea.getFormat(), plotAreaElementData.getSpPrFactory(), writeArgs, null, false);

        PlotAreaProperties plotAreaProperties = ((ChartPlotArea) plotArea).getPlotAreaProperties();
        LayoutSerializer.writeLayout(plotAreaProperties, plotAreaElementData.getLayoutFactory());
        plotAreaElementData.getExtLstSetter().set(plotAreaProperties.getGridFormat());
    }
}
