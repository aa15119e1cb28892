/*
 * Moves chart legend settings between legend data and an IChart: applyLegend reads them into the
 * chart and readLegend writes them out. The two position switches map codes in both directions.
 * Legend position 4 is carried as data position 3 with align 1, and the layout mode travels in the
 * align field.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.NotImplementedException;
import com.aspose.slides.internal.odf.LegendData;

class LegendConverter {
    public static void applyLegend(IChart diagram, LegendData source,
                                   ResourceRegistry resources) {
        // Null legend data turns the legend off, and nothing else is read.
        if (source == null) {
            diagram.setLegend(false);
            return;
        }

        diagram.setLegend(true);
        LegendLayout legendLayout = ((Legend) diagram.getLegend()).getLayout();
        ILegend legend = diagram.getLegend();

        legend.setOverlay(source.isOverlay());
        // Data position 3 depends on align: align 1 gives legend position 4, and any other align
        // gives 2. Unknown codes throw NotImplementedException.
        switch (source.getPosition()) {
            case 1:
                legend.setPosition(1);
                break;
            case 2:
                legend.setPosition(3);
                break;
            case 3:
                if (source.getAlign() == 1) {
                    legend.setPosition(4);
                } else {
                    legend.setPosition(2);
                }
                break;
            case 4:
                legend.setPosition(0);
                break;
            default:
                throw new NotImplementedException();
        }

        FormatCopier.applyFormat(legend.getFormat(), source.getSpPr(), resources);
        ChartTextFormatHelper.applyTextProperties(legend.getTextFormat(), source.getTxPr(), resources);
        legendLayout.setLayoutMode(source.getAlign());

        legendLayout.setManualLayout(source.getExtLst());
    }

    /**
     * Does nothing when the chart has no legend; otherwise it builds the data through the adder.
     */
    public static void readLegend(IChart diagram, LegendData.LegendAdderBase adder, ConnectorWriteArgs args) {
        if (!diagram.hasLegend())
            return;

        LegendData legend = adder.create();
        LegendLayout legendLayout = ((Legend) diagram.getLegend()).getLayout();

        ILegend diagramLegend = diagram.getLegend();
        FormatCopier.saveFormat(diagramLegend.getFormat(), legend.getAddSpPrDelegate(), args, null, false);
        ChartTextFormatHelper.applyTextFormatIfPresent(diagramLegend.getTextFormat(), legend.getAddTxPrDelegate(), args);
        // Align is set from the layout mode first, so case 4 below can override it with 1.
        // Positions outside 0 to 4 leave the data position unset.
        legend.setAlign(legendLayout.getLayoutMode());
        legend.setOverlay(diagramLegend.getOverlay());

        switch (diagramLegend.getPosition()) {
            case 0:
                legend.setPosition(4);
                break;
            case 1:
                legend.setPosition(1);
                break;
            case 2:
                legend.setPosition(3);
                break;
            case 3:
                legend.setPosition(2);
                break;
            case 4:
                legend.setPosition(3);
                legend.setAlign(1);
                break;

        }
        legend.getSetExtLstDelegate().setManualLayout(legendLayout.getManualLayout());

    }
}
