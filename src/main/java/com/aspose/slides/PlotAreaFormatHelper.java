/*
 * Moves plot area data between an IChartPlotArea and the PlotArea element model. applyPlotArea
 * turns automatic layout on and stores the element's extension list, wall and shape properties in
 * PlotAreaProperties, plus the floor format when present. extractPlotArea sets those stored
 * objects back on the element and writes the chart format into it. Both methods cast to
 * ChartPlotArea.
 */
package com.aspose.slides;

import com.aspose.slides.internal.odf.ChartSpaceElementData;
import com.aspose.slides.internal.odf.PlotArea;

class PlotAreaFormatHelper {
    public static void applyPlotArea(IChartPlotArea chartPlotArea, PlotArea plotAreaElementData, ResourceRegistry resources) {
        ((ChartPlotArea) chartPlotArea).renderAutoLayout = true;
        PlotAreaProperties plotAreaProperties = ((ChartPlotArea) chartPlotArea).getPlotAreaProperties();

        plotAreaProperties.setAreaFormat(plotAreaElementData.getExtensionList());
        plotAreaProperties.setWallFormat(plotAreaElementData.getPlotAreaRegion().getWall());
        plotAreaProperties.setLayout(plotAreaElementData.getShapeProperties());

        // The floor format and chart format are read only when getExtLstSetter returns a non-null
        // value.
        if (plotAreaElementData.getPlotAreaRegion().getExtLstSetter() != null) {
            plotAreaProperties.setFloorFormat(plotAreaElementData.getPlotAreaRegion().getExtLstSetter().getFormatElement());
            ChartFormatSerializer.readFormat(chartPlotArea.getFormat(), plotAreaElementData.getPlotAreaRegion().getExtLstSetter().getSpPr(), resources);
        }
    }

    public static void extractPlotArea(IChartPlotArea chartPlotArea, ChartSpaceElementData chartSpace, GroupLayoutContext sl) {
        PlotArea plotAreaElementData = chartSpace.getChartElement().getPlotArea();
        PlotAreaProperties plotAreaProperties = ((ChartPlotArea) chartPlotArea).getPlotAreaProperties();

        plotAreaElementData.getShapePropertiesSetter().set(plotAreaProperties.getLayout());
        plotAreaElementData.getExtensionListSetter().set(plotAreaProperties.getAreaFormat());
        plotAreaElementData.getPlotAreaRegion().getWallSetter().set(plotAreaProperties.getWallFormat());
        // The floor is created before its format is set on the region.
        plotAreaElementData.getPlotAreaRegion().getFloorFactory().create();
        plotAreaElementData.getPlotAreaRegion().getExtLstSetter().getFormatSetter().set(plotAreaProperties.getFloorFormat());

        ChartFormatSerializer.writeFormat(
                chartPlotArea.getFormat(),
                plotAreaElementData.getPlotAreaRegion().getExtLstSetter().getSpPrFactory(),
                sl.getSerializationContext().getWriteArgs(),
                null,
                false);
    }
}
