/*
 * Moves trendline settings between the chart document element and the in-memory trendline, in both
 * directions. importTrendline fills the trendline from the element, copying optional values only
 * when present, and keeps the label's layout, number format, shape properties and extension lists
 * unparsed in TrendlineFormats. exportTrendline writes those same values back and emits a label
 * block only when there is label content. Both cast the ITrendline to Trendline, so they work only
 * with that implementation.
 */
package com.aspose.slides;

import com.aspose.slides.internal.odf.TrendlineElement;

class TrendlineConverter {
    /**
     * Copies trendline data (format, type, options, label) from the chart element
     * to the ITrendline object.
     *
     * @param trendline ITrendline object from Presentation tree
     * @param trndln    trendline chart element
     */
    public static void importTrendline(ITrendline trendline, TrendlineElement trndln, ResourceRegistry resources) {
        // A null element leaves the trendline unchanged.
        if (trndln == null) {
            return;
        }
        TrendlineFormats trndlnFormats = ((Trendline) trendline).getTrendlineFormats();
        trendline.setTrendlineName(trndln.getName());

        FormatCopier.applyFormat(trendline.getFormat(), trndln.getShapeProperties(), resources);

        trendline.setTrendlineType(trndln.getTrendlineType().getValue());

        // Each optional child is copied only when the element has it, so absent values keep
        // whatever the trendline already held.
        if (trndln.getOrder() != null) {
            trendline.setOrder(trndln.getOrder().getValue());
        }

        if (trndln.getPeriod() != null) {
            trendline.setPeriod(trndln.getPeriod().getValue());
        }

        if (trndln.getForward() != null) {
            trendline.setForward(trndln.getForward().getValue());
        }
        if (trndln.getBackward() != null) {
            trendline.setBackward(trndln.getBackward().getValue());
        }
        if (trndln.getIntercept() != null) {
            trendline.setIntercept(trndln.getIntercept().getValue());
        }
        if (trndln.getDispRSqr() != null) {
            trendline.setDisplayRSquaredValue(trndln.getDispRSqr().getValue());
        }
        if (trndln.getDispEq() != null) {
            trendline.setDisplayEquation(trndln.getDispEq().getValue());
        }
        // The label's text is applied first, then its parts are stored as they are: layout, number
        // format, shape properties and extension list go into the text, fill, effect and equation
        // slots, and export writes the same slots back to the same child elements.
        if (trndln.getTrendlineLbl() != null) {
            ChartTextConverter.applyRunElement(trendline, trndln.getTrendlineLbl().getTx(),
                    trndln.getTrendlineLbl().getTxPr(),
                    resources);

            trndlnFormats.setTextFormat(trndln.getTrendlineLbl().getLayout());
            trndlnFormats.setFillFormat(trndln.getTrendlineLbl().getNumFmt());
            trndlnFormats.setEffectFormat(trndln.getTrendlineLbl().getSpPr());
            trndlnFormats.setEquationFormat(trndln.getTrendlineLbl().getExtLst());
        }
        // This is set even when the element has no extension list, so a null here clears any
        // earlier value.
        trndlnFormats.setRSquaredFormat(trndln.getExtLst());
    }

    /**
     * Copies trendline data (format, type, options, label) from the ITrendline
     * object to the chart element.
     *
     * @param trendline ITrendline from Presentation tree
     * @param trndln    trendline chart element
     */
    public static void exportTrendline(ITrendline trendline, TrendlineElement trndln, ConnectorWriteArgs arg) {

        // A null trendline writes nothing to the element.
        if (trendline == null) {
            return;
        }

        TrendlineFormats trndlnFormats = ((Trendline) trendline).getTrendlineFormats();
        trndln.setName(trendline.getTrendlineName());
        FormatCopier.saveFormat(trendline.getFormat(), trndln.getSpPrAdder(), arg, null, false);
        trndln.getTrendlineType().setValue(trendline.getTrendlineType());

        // Order is written only for type 4 and period only for type 3, the codes getDisplayText
        // names as polynomial and moving average; for other types these values are dropped even if
        // set.
        if (trendline.getTrendlineType() == 4) {
            trndln.getOrderAdder().add().setValue(trendline.getOrder());
        }

        if (trendline.getTrendlineType() == 3) {
            trndln.getPeriodAdder().add().setValue(trendline.getPeriod());
        }

        // NaN marks an unset value, so such values are left out rather than written.
        if (!com.aspose.slides.ms.System.DoubleHelper.isNaN(trendline.getForward())) {
            trndln.getForwardAdder().add().setValue(trendline.getForward());
        }
        if (!com.aspose.slides.ms.System.DoubleHelper.isNaN(trendline.getBackward())) {
            trndln.getBackwardAdder().add().setValue(trendline.getBackward());
        }
        if (!com.aspose.slides.ms.System.DoubleHelper.isNaN(trendline.getIntercept())) {
            trndln.getInterceptAdder().add().setValue(trendline.getIntercept());
        }

        // Both display flags are always written, unlike the optional values above.
        trndln.getDispRSqrAdder().add().setValue(trendline.getDisplayRSquaredValue());
        trndln.getDispEqAdder().add().setValue(trendline.getDisplayEquation());

        // A label block is emitted when the override frame has paragraphs, the text format carries
        // formatting, or any label part stored by import is present, so imported label parts
        // survive a round trip even without text.
        if ((trendline.getTextFrameForOverriding() != null && trendline.getTextFrameForOverriding().getParagraphs().getCount() != 0) ||
                ChartTextFormatHelper.hasTextFormatting(trendline.getTextFormat()) ||
                trndlnFormats.getTextFormat() != null || trndlnFormats.getFillFormat() != null ||
                trndlnFormats.getEffectFormat() != null || trndlnFormats.getEquationFormat() != null)

        {
            trndln.getTrendlineLblAdder().add();
            ChartTextConverter.applyRichTextOverride(trendline, trndln.getTrendlineLbl().getTxAdder(),
                    trndln.getTrendlineLbl().getTxPrAdder(), arg);

            // These setters receive the stored values directly, including nulls when only text
            // caused the label to be emitted.
            trndln.getTrendlineLbl().getLayoutSetter().set(trndlnFormats.getTextFormat());
            trndln.getTrendlineLbl().getNumFmtSetter().set(trndlnFormats.getFillFormat());
            trndln.getTrendlineLbl().getSpPrSetter().set(trndlnFormats.getEffectFormat());
            trndln.getTrendlineLbl().getExtLstSetter().set(trndlnFormats.getEquationFormat());
        }

        // This is always set, which carries back the element-level extension list saved by import.
        trndln.getExtLstSetter().set(trndlnFormats.getRSquaredFormat());
    }
}
