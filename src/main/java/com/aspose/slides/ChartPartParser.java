/*
 * Reads a chart part's XML into a chart object and writes a chart back out as XML. readChart scans
 * the reader between beginRead and endRead. Each chartSpace element is parsed into
 * ChartSpaceElementData, resolveChart picks the target chart, and ChartSerializer copies the
 * parsed data into it, with one ChartReadContext shared across all elements. writeChart works the
 * other way: it fills an empty ChartSpaceElementData from the chart and emits it between
 * beginWrite and endWrite.
 */
package com.aspose.slides;

import com.aspose.slides.internal.odf.ChartSpaceElementData;
import com.aspose.slides.internal.ooxml.GraphicFrameElementData;
import com.aspose.slides.internal.opc.PackagePart2;

class ChartPartParser extends OfficeElementBase {
   public ChartPartParser(PackagePart2 chartPart, ResourceRegistry rels) {
      super(chartPart, rels);
   }

   public ChartPartParser(PackagePart2 chartPart, ConnectorWriteArgs data) {
      super(chartPart, data);
   }

   final IChart readChart(IShapeCollection shapes, IChart chartOfTemplateTo, GraphicFrameElementData sourceGraphicFrame, AdjustmentEntry adjust) {
      IChart chart = null;
      ChartReadContext parameters = new ChartReadContext(adjust);
      this.beginRead();

      while(this.getReader().hasNext()) {
         if (this.getReader().getNodeType() == 1) {
            if ("chartSpace".equals(this.getReader().getLocalName())) {
               ChartSpaceElementData chartSpace = new ChartSpaceElementData(this.getReader());
               // If the part holds several chartSpace elements, the returned chart is the one
               // resolved for the last of them. A null result means no data is written for that
               // element.
               chart = this.resolveChart((ShapeCollection)shapes, chartOfTemplateTo, chartSpace);
               if (chart != null) {
                  ChartSerializer.writeChartToPresentation(chart, sourceGraphicFrame, chartSpace, parameters);
               }
            }
         }
      }

      this.endRead();
      return chart;
   }

   private IChart resolveChart(ShapeCollection shapesColl, IChart templateTo, ChartSpaceElementData chartSpace) {
      // Exactly one of shapes and template must be given; passing both or neither throws.
      if (shapesColl != null && templateTo != null || shapesColl == null && templateTo == null) {
         throw new com.aspose.slides.exceptions.Exception(com.aspose.slides.ms.System.StringExtensions.concat("Wrong use of ChartPartParser.ReadPart() - ", "only parameter 'chartOfTemplateTo' or only paramenter 'shapes' must be not null."));
      } else if (templateTo != null) {
         return templateTo;
      } else if (chartSpace.extLst().getChartData().getChartData().getRelIds().length == 0) {
         // With no relationship ids in the chart data, no chart is made, so readChart skips the
         // serializer and can return null.
         return null;
      } else {
         // The new chart's type code comes from the first relationship id alone.
         int chartType = ChartSerializer.getSeriesTypeCode(chartSpace.extLst().getChartData(), chartSpace.extLst().getChartData().getChartData().getRelIds()[0]);
         return shapesColl.addChart(chartType);
      }
   }

   final void writeChart(IChart chart, GraphicFrameElementData graphicFrame, ChartSerializationContext context) {
      ChartSerializationLayout parameters = new ChartSerializationLayout(context);
      this.beginWrite();
      ChartSpaceElementData chartSpace = new ChartSpaceElementData();
      ChartSerializer.updateChartFromPresentation(chart, chartSpace, graphicFrame, parameters);
      chartSpace.writeXml(null, this.getWriter(), "chartSpace");
      this.endWrite();
   }
}
