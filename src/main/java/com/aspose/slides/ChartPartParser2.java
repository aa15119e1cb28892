/*
 * Reads and writes a chart part's chartSpace XML through the reader and writer that
 * OfficeElementBase provides. The first constructor serves reading with a resource registry, and
 * the second serves writing with write arguments. readChart streams the part, builds a
 * ChartSpaceElementData2 for each chartSpace element, and passes it to ChartSpaceSerializer
 * together with a chart picked by resolveChart. writeChart runs the reverse path. Each method
 * brackets its work in a begin/end pair.
 */
package com.aspose.slides;

import com.aspose.slides.internal.opc.PackagePart2;
import com.aspose.slides.internal.odf.ChartSpaceElementData2;
import com.aspose.slides.internal.odf.GraphicFrame;

class ChartPartParser2 extends OfficeElementBase {
    public ChartPartParser2(PackagePart2 chartPart, ResourceRegistry resources) {
        super(chartPart, resources);
    }

    public ChartPartParser2(PackagePart2 chartPart, ConnectorWriteArgs writeArgs)

    {
        super(chartPart, writeArgs);
    }


    IChart readChart(IShapeCollection shapes, IChart chart, GraphicFrame graphicFrame, AdjustmentEntry adjustment) {
        ChartPartReadContext sl = new ChartPartReadContext(adjustment);

        beginRead();

        ChartSpaceElementData2 chartSpaceElement = null;
        IChart resultChart = null;
        // The whole part is consumed. If several chartSpace elements appear, each is read and the
        // chart of the last one is returned; if none appears, null is returned.
        while (getReader().read()) {
            // node type 1 is an element node
            if ((getReader().getNodeType() == 1) && (getReader().getLocalName().equals("chartSpace"))) {

                chartSpaceElement = new ChartSpaceElementData2(getReader());
                ((ChartPartReadContext) sl).setPlotArea(chartSpaceElement.getChartElement().getPlotAreaElement());

                resultChart = resolveChart((ShapeCollection) shapes, chart, chartSpaceElement);

                ChartSpaceSerializer.read(resultChart, graphicFrame, chartSpaceElement, sl);
            }
        }

        endRead();

        return resultChart;
    }

    /**
     * Either reuses the chart passed in, or creates a new chart in shapes whose type is detected
     * from the plot area element; passing both or neither throws.
     */
    private IChart resolveChart(ShapeCollection shapes, IChart chart, ChartSpaceElementData2 chartSpaceElement) {
        IChart chartOfPart;
        if (shapes != null && chart != null ||
                shapes == null && chart == null) {
            throw new com.aspose.slides.exceptions.Exception(com.aspose.slides.ms.System.StringUtil.concat(
                    "Wrong use of ChartPartParser.ReadPart() - ", "only parameter 'chartOfTemplateTo' or only paramenter 'shapes' must be not null."));
        }

        if (chart != null) {
            chartOfPart = chart;
        } else {
            chartOfPart = shapes.createChart(ChartSpaceSerializer.detectChartType(
                    chartSpaceElement.getChartElement().getPlotAreaElement(), 0));
        }
        return chartOfPart;
    }

    void writeChart(IChart chart, GraphicFrame graphicFrame, ChartSerializationContext sl) {
        GroupLayoutContext ctx = new GroupLayoutContext(sl);

        beginWrite();

        ChartSpaceElementData2 chartSpace = new ChartSpaceElementData2();
        ChartSpaceSerializer.write(chart, chartSpace, graphicFrame, ctx);
        chartSpace.writeElement(null, getWriter(), "chartSpace");

        endWrite();
    }
}
