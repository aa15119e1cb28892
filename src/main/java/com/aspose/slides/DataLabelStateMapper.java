/*
 * Reads and writes the per-label DataLabelsElementData, which carries a label's show flags, number
 * format, position, shape properties, layout, text and extension data. applyLabelState first
 * applies layout, text and extension data through applyLabelExtras, then the other child elements,
 * each only when present, so absent elements keep the label's current values. saveLabelState
 * writes an element only when isFormatDifferent reports a difference from the previous format, or
 * layout or text of the label's own. It compares several values against the series' default label
 * format, and turns a hidden label with nothing else to write into a delete element. The layout
 * data obtained through ensureLabelLayout carries layout, field table and extension paths from
 * load to save.
 */
package com.aspose.slides;

import com.aspose.slides.internal.odf.BooleanElementData;
import com.aspose.slides.internal.odf.DataLabelExt;
import com.aspose.slides.internal.odf.DataLabelsElementData;
import com.aspose.slides.internal.odf.DocumentPart;
import com.aspose.slides.internal.odf.ShapePropertiesElementData;
import com.aspose.slides.ms.System.DoubleHelper;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.SingleHelper;
import com.aspose.slides.ms.System.StringExtensions;

import java.util.Iterator;

class DataLabelStateMapper {
    /**
     * A null element is ignored. The label must be a DataLabel with a DataLabelFormat, as several
     * casts below assume.
     */
    public static void applyLabelState(IDataLabel label, DataLabelsElementData dataLabelsElementData, ResourceRegistry resources) {
        if (dataLabelsElementData == null) {
            return;
        }

        applyLabelExtras(label, dataLabelsElementData, resources);

        // A delete element set to true hides the label; the later settings are still applied to
        // its format.
        if ((dataLabelsElementData.getDelete() != null)
                && ((BooleanElementData) dataLabelsElementData.getDelete().getElement()).getValue()) {
            label.hide();
        }

        if (dataLabelsElementData.getNumFmt() != null) {
            label.getDataLabelFormat().setNumberFormat(dataLabelsElementData.getNumFmt().getFormatCode());
            label.getDataLabelFormat().setNumberFormatLinkedToSource(dataLabelsElementData.getNumFmt().getSourceLinked() == 1);
        }

        if (dataLabelsElementData.getSpPr() != null) {
            if (dataLabelsElementData.getSpPr().getXfrm() != null) {
                DoubleSize pos = new DoubleSize();
                DoubleSize size = new DoubleSize();
                FlagHolder flip = new FlagHolder();
                // values are passed back through single-element arrays
                DoubleSize[] posRef = {pos};
                DoubleSize[] sizeRef = {size};
                FlagHolder[] flipRef = {flip};

                ShapeFrameUtils.readFrameValues(dataLabelsElementData.getSpPr().getXfrm(), posRef, sizeRef, flipRef);
                // Copying slot 0 back into the original locals keeps the results even if the
                // reader placed new objects in the arrays.
                posRef[0].copyTo(pos);
                sizeRef[0].copyTo(size);
                flipRef[0].copyTo(flip);

                // The x and y offsets come back in the width and height fields of pos. Position
                // and size change only when all four numbers are real; a single NaN leaves all
                // four untouched.
                if (!DoubleHelper.isNaN(pos.width)
                        && !DoubleHelper.isNaN(pos.height)
                        && !DoubleHelper.isNaN(size.width)
                        && !DoubleHelper.isNaN(size.height)) {

                    label.setX((float) pos.width);
                    label.setY((float) pos.height);
                    label.setWidth((float) size.width);
                    label.setHeight((float) size.height);
                }
            }

            FormatCopier.applyFormat(label.getDataLabelFormat().getFormat(), dataLabelsElementData.getSpPr(), resources);

            // An spPr with no fill, line, effects, 3-D scene or extension list is remembered, so
            // saveLabelState can write an empty spPr back when the saved format produces none.
            if (dataLabelsElementData.getSpPr().getFillProperties() == null
                    && dataLabelsElementData.getSpPr().getLn() == null
                    && dataLabelsElementData.getSpPr().getEffectProperties() == null
                    && dataLabelsElementData.getSpPr().getScene3d() == null
                    && dataLabelsElementData.getSpPr().getExtLst() == null) {

                ((DataLabelFormat) label.getDataLabelFormat()).setHasEmptyShapeProperties(true);
            }
        }

        // The position value is stored unchanged here, unlike DataLabelMapper, which translates
        // its codes.
        if (dataLabelsElementData.getDLblPos() != null) {
            ((DataLabelFormat) label.getDataLabelFormat()).setPositionInternal(dataLabelsElementData.getDLblPos().getValue());
        }

        if (dataLabelsElementData.getShowLegendKey() != null) {
            label.getDataLabelFormat().setShowLegendKey(dataLabelsElementData.getShowLegendKey().getValue());
        }

        if (dataLabelsElementData.getShowVal() != null) {
            label.getDataLabelFormat().setShowValue(dataLabelsElementData.getShowVal().getValue());
        }

        if (dataLabelsElementData.getShowCatName() != null) {
            label.getDataLabelFormat().setShowCategoryName(dataLabelsElementData.getShowCatName().getValue());
        }

        if (dataLabelsElementData.getShowSerName() != null) {
            label.getDataLabelFormat().setShowSeriesName(dataLabelsElementData.getShowSerName().getValue());
        }

        if (dataLabelsElementData.getShowPercent() != null) {
            label.getDataLabelFormat().setShowPercentage(dataLabelsElementData.getShowPercent().getValue());
        }

        if (dataLabelsElementData.getShowBubbleSize() != null) {
            label.getDataLabelFormat().setShowBubbleSize(dataLabelsElementData.getShowBubbleSize().getValue());
        }

        if (dataLabelsElementData.getSeparator() != null) {
            label.getDataLabelFormat().setSeparator(dataLabelsElementData.getSeparator());
        }
    }

    /**
     * Runs before all other settings in applyLabelState. Extension parts are kept as paths on the
     * layout data so that saveLabelState can pass them back.
     */
    private static void applyLabelExtras(IDataLabel label, DataLabelsElementData dataLabelsElementData, ResourceRegistry resources) {
        ChartShapeData labelLayout = ((DataLabel) label).ensureLabelLayout();

        if (dataLabelsElementData.getLayout() != null) {
            LayoutSync.applyLayout(labelLayout, dataLabelsElementData.getLayout());
        }

        DataLabelTextHelper.readText(label, dataLabelsElementData.getTx(), dataLabelsElementData.getTxPr(), resources);

        DataLabelExt dataLabelExt = new DataLabelExt(dataLabelsElementData.getExtLst());
        labelLayout.setPaths(dataLabelExt.getExtParts().toArray(new DocumentPart[0]));

        // Callout flag: an empty extension part turns it off; a non-empty part with shape
        // properties turns it on and reads those properties into the callout shape; a non-empty
        // part without them leaves the flag as it was; no extension part turns it off.
        if (dataLabelExt.getExtPart() != null) {
            if (dataLabelExt.isEmptyExt(dataLabelExt.getExtPart())) {
                label.getDataLabelFormat().setShowLabelAsDataCallout(false);
            } else if (dataLabelExt.getSpPr() != null) {
                label.getDataLabelFormat().setShowLabelAsDataCallout(true);
                ConnectionWriter.readShapeProperties(((DataLabel) label).getCalloutShape(), dataLabelExt.getSpPr(), resources);
            }
        } else {
            label.getDataLabelFormat().setShowLabelAsDataCallout(false);
        }

        // The extension's layout is applied after the element's own layout.
        if (dataLabelExt.getLayout() != null) {
            LayoutSync.applyLayout(labelLayout, dataLabelExt.getLayout());
        }

        if (dataLabelExt.getDlblFieldTable() != null) {
            labelLayout.setLayout(dataLabelExt.getDlblFieldTable());
        }

        // Set to true only when the range element exists and holds true; otherwise cleared.
        if (dataLabelExt.getShowDataLabelsRange() != null && dataLabelExt.getShowDataLabelsRange().getValue()) {
            label.getDataLabelFormat().setShowLabelValueFromCell(true);
        } else {
            label.getDataLabelFormat().setShowLabelValueFromCell(false);
        }
    }

    /**
     * The default label format of the series' label collection is the baseline for the number
     * format and callout comparisons below.
     */
    public static void saveLabelState(IDataLabel label, DataLabelsElementData.Creator builder, long idx, IDataLabelFormat prevDataLabelFormat, ConnectorWriteArgs cw) {
        if (!isFormatDifferent(label, prevDataLabelFormat)) {
            return;
        }

        DataLabelsElementData dataLabels = builder.create();
        ChartShapeData labelLayout = ((DataLabel) label).ensureLabelLayout();

        dataLabels.getIdx().setValue(idx);

        IDataLabelCollection parentCollection = com.aspose.slides.internal.events2.TypeChecks.cast(label, DataLabel.class).getSeries().getLabels();

        // Number format is written only when its text or its linked flag differs from the series
        // default. Example: default "General" linked, label "0.00" linked, so the element is
        // written with sourceLinked 1.
        if (!StringExtensions.sameOrEqual(label.getDataLabelFormat().getNumberFormat(), parentCollection.getDefaultDataLabelFormat().getNumberFormat())
                || (label.getDataLabelFormat().isNumberFormatLinkedToSource() != parentCollection.getDefaultDataLabelFormat().isNumberFormatLinkedToSource())) {

            dataLabels.getAddNumFmtDelegate().create().setFormatCode(label.getDataLabelFormat().getNumberFormat());
            dataLabels.getNumFmt().setSourceLinked(label.getDataLabelFormat().isNumberFormatLinkedToSource() ? (byte) 1 : 0);

            // In that case, if the label has no text formatting of its own, the default text
            // format is written as txPr when it has formatting.
            if (!ChartTextFormatHelper.hasTextFormatting(label.getTextFormat())) {
                ChartTextFormatHelper.applyTextFormatIfPresent(parentCollection.getDefaultDataLabelFormat().getTextFormat(), dataLabels.getAddTxPrDelegate(), cw);
            }
        }

        FormatCopier.saveFormat(label.getDataLabelFormat().getFormat(), dataLabels.getAddSpPrDelegate(), cw, label, false);

        // Restores an empty spPr that was read in, when saving the format produced none.
        if (dataLabels.getSpPr() == null && ((DataLabelFormat) label.getDataLabelFormat()).hasEmptyShapeProperties()) {
            dataLabels.getAddSpPrDelegate().create();
        }

        // -1 means no position; any other value is written unchanged.
        if (label.getDataLabelFormat().getPosition() != -1) {
            dataLabels.getAddDLblPosDelegate().create().setValue(label.getDataLabelFormat().getPosition());
        }

        // The six show flags are written here every time; the delete branch below may clear them
        // again.
        dataLabels.getAddShowLegendKeyDelegate().create().setValue(label.getDataLabelFormat().getShowLegendKey());

        dataLabels.getAddShowValDelegate().create().setValue(label.getDataLabelFormat().getShowValue());
        dataLabels.getAddShowCatNameDelegate().create().setValue(label.getDataLabelFormat().getShowCategoryName());
        dataLabels.getAddShowSerNameDelegate().create().setValue(label.getDataLabelFormat().getShowSeriesName());
        dataLabels.getAddShowPercentDelegate().create().setValue(label.getDataLabelFormat().getShowPercentage());
        dataLabels.getAddShowBubbleSizeDelegate().create().setValue(label.getDataLabelFormat().getShowBubbleSize());

        if (!"".equals(label.getDataLabelFormat().getSeparator())) {
            dataLabels.setSeparator(label.getDataLabelFormat().getSeparator());
        }

        LayoutSync.captureLayout(labelLayout, dataLabels.getAddLayoutDelegate());

        // Before the text is written, every paragraph's alignment is marked explicit; the finally
        // block disposes the iterator when it implements IDisposable.
        if (((DataLabel) label).getTextFrame() != null) {
            Iterator iterator = label.getTextFrameForOverriding().getParagraphs().iterator();
            try {
                while (iterator.hasNext()) {
                    ((ParagraphFormat) ((IParagraph) iterator.next()).getParagraphFormat()).getAlignmentFormat().setExplicit(true);
                }
            } finally {
                if (com.aspose.slides.internal.events2.TypeChecks.isOfType(iterator, IDisposable.class)) {
                    ((IDisposable) iterator).dispose();
                }
            }
        }

        DataLabelTextHelper.writeText(label, dataLabels.getAddTxDelegate(), dataLabels.getAddTxPrDelegate(), cw);

        // This test runs after every optional element has had its chance to be written. Only a
        // hidden label with no number format, spPr, position, separator, layout or text gets a
        // delete element, and its six show flags are cleared by setting them to null.
        if (dataLabels.getNumFmt() == null && dataLabels.getSpPr() == null && dataLabels.getDLblPos() == null && dataLabels.getSeparator() == null
                && dataLabels.getLayout() == null && dataLabels.getTx() == null && !label.isVisible()) {

            final String delete = "delete";
            dataLabels.getAddDeleteDelegate().invoke(delete);
            dataLabels.getSetShowLegendKeyDelegate().invoke(null);
            dataLabels.getSetShowValDelegate().invoke(null);
            dataLabels.getSetShowCatNameDelegate().invoke(null);
            dataLabels.getSetShowSerNameDelegate().invoke(null);
            dataLabels.getSetShowPercentDelegate().invoke(null);
            dataLabels.getSetShowBubbleSizeDelegate().invoke(null);
        }

        // An extension list is created when none exists yet, before writeDataLabelExt writes into
        // it.
        if (dataLabels.getExtLst() == null) {
            dataLabels.getAddExtLstDelegate().create();
        }

        // The label counts as having a layout only when both width and height are real numbers.
        boolean hasLayout = !SingleHelper.isNaN(label.getWidth()) && !SingleHelper.isNaN(label.getHeight());

        ShapePropertiesElementData spData = null;
        // Callout data is handled only when the label's callout flag differs from the series
        // default. If the label shows a callout, its shape properties go into spData for the
        // extension. In either direction the default text format is written as txPr when no txPr
        // exists yet, a test made after the text has been written.
        if (parentCollection.getDefaultDataLabelFormat().getShowLabelAsDataCallout() != label.getDataLabelFormat().getShowLabelAsDataCallout()) {
            if (label.getDataLabelFormat().getShowLabelAsDataCallout()) {
                spData = new ShapePropertiesElementData();
                ConnectionWriter.writeShapeProperties(((DataLabel) label).getCalloutShape(), spData, cw);
            }

            if (dataLabels.getTxPr() == null) {
                ChartTextFormatHelper.applyTextFormat(parentCollection.getDefaultDataLabelFormat().getTextFormat(), dataLabels.getAddTxPrDelegate(), cw);
            }
        }

        DataLabelExt dataLabelExt = new DataLabelExt(null);
        // spData stays null unless a callout shape was written; the paths stored on load go back
        // out with the extension.
        dataLabelExt.writeDataLabelExt(label, spData, hasLayout, com.aspose.slides.internal.events2.TypeChecks.cast(label, DataLabel.class).ensureLabelLayout().getPaths(), dataLabels.getExtLst());
    }

    /**
     * Returns true when the label needs its own element. Values are compared only when the
     * format's property state reports a change; then any difference in effect, 3-D effect, fill,
     * line, number format, linked flag, position, separator or the eight compared show flags sets
     * the result. On that path prevDlblFmt must be non-null.
     */
    static boolean isFormatDifferent(IDataLabel label, IDataLabelFormat prevDlblFmt) {
        boolean flag = false;

        DataLabel dataLabel = ((DataLabel) label);
        ChartShapeData labelLayout = dataLabel.getLabelLayout();
        DataLabelFormat dataLabelFormat = ((DataLabelFormat) label.getDataLabelFormat());

        if (com.aspose.slides.internal.events2.TypeChecks.cast(label.getDataLabelFormat(), PVIObject.class).getPropertyState().isChanged()) {
            flag = !(dataLabelFormat.getFormat().getEffect().equals(prevDlblFmt.getFormat().getEffect())
                    && (dataLabelFormat.getFormat().getEffect3D().equals(prevDlblFmt.getFormat().getEffect3D())
                    && dataLabelFormat.getFormat().getFill().equals(prevDlblFmt.getFormat().getFill())
                    && dataLabelFormat.getFormat().getLine().equals(prevDlblFmt.getFormat().getLine())
                    && dataLabelFormat.isNumberFormatLinkedToSource() == prevDlblFmt.isNumberFormatLinkedToSource()
                    && StringExtensions.sameOrEqual(dataLabelFormat.getNumberFormat(), prevDlblFmt.getNumberFormat())
                    && dataLabelFormat.getPosition() == prevDlblFmt.getPosition()
                    && StringExtensions.sameOrEqual(dataLabelFormat.getSeparator(), prevDlblFmt.getSeparator())
                    && dataLabelFormat.getShowBubbleSize() == prevDlblFmt.getShowBubbleSize()
                    && dataLabelFormat.getShowCategoryName() == prevDlblFmt.getShowCategoryName()
                    && dataLabelFormat.getShowLegendKey() == prevDlblFmt.getShowLegendKey()
                    && dataLabelFormat.getShowPercentage() == prevDlblFmt.getShowPercentage()
                    && dataLabelFormat.getShowSeriesName() == prevDlblFmt.getShowSeriesName()
                    && dataLabelFormat.getShowValue() == prevDlblFmt.getShowValue()
                    && dataLabelFormat.getShowLabelAsDataCallout() == prevDlblFmt.getShowLabelAsDataCallout()
                    && dataLabelFormat.getShowLabelValueFromCell() == prevDlblFmt.getShowLabelValueFromCell()));
        }

        // && binds tighter than ||, so the result is also true when the layout data has layout
        // values, when an existing text format has formatting, or when the text frame has custom
        // text. Example: an unchanged property state with custom label text still returns true.
        return flag || labelLayout != null && LayoutSync.hasLayoutValues(labelLayout) || dataLabelFormat.getExistingTextFormat() != null && ChartTextFormatHelper.hasTextFormatting(dataLabelFormat.getExistingTextFormat()) || dataLabel.getTextFrame() != null && DataLabelTextHelper.hasCustomText(dataLabel.getTextFrame());
    }
}
