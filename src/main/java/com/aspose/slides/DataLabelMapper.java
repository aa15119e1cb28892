/*
 * Moves data label settings between a DataLabelElement and a chart label in both directions.
 * applyLabelFormat reads an element into the label's format, its text format and the fill data on
 * its layout. saveLabelFormat builds a new element from a label, but only when
 * DataLabelStateMapper.isFormatDifferent reports something to write. The two methods use
 * mirror-image position tables, so a position read in and written out keeps its element code,
 * except code 0, which becomes -1 and is not written back.
 */
package com.aspose.slides;

import com.aspose.slides.internal.odf.DataLabelElement;
import com.aspose.slides.internal.odf.DataLabelVisibilityElement;
import com.aspose.slides.internal.odf.NumberFormatData;

class DataLabelMapper {
    /**
     * A null element leaves the label untouched. The label must be a DataLabel and its format a
     * DataLabelFormat for the casts below.
     */
    public static void applyLabelFormat(IDataLabel label, DataLabelElement dataLabelElement, ResourceRegistry resources) {
        if (dataLabelElement == null) {
            return;
        }
        ChartShapeData labelLayout = com.aspose.slides.internal.events2.TypeChecks.cast(label, DataLabel.class).ensureLabelLayout();
        // The element's extension list goes into the layout data's fill-format slot, which
        // saveLabelFormat later passes back to the extension-list setter.
        labelLayout.setFillFormat(dataLabelElement.getExtensionList());
        if (dataLabelElement.getNumberFormat() != null) {
            label.getDataLabelFormat().setNumberFormat(dataLabelElement.getNumberFormat().getFormatCode());
            // Only a stored 1 counts as linked; any other byte clears the flag.
            label.getDataLabelFormat().setNumberFormatLinkedToSource(dataLabelElement.getNumberFormat().getSourceLinked() == 1);
        }
        if (dataLabelElement.getVisibility() != null) {
            // Only category name, series name and value visibility are read here, and each is on
            // only when its byte is 1.
            label.getDataLabelFormat().setShowCategoryName(dataLabelElement.getVisibility().getCategoryName() == 1);
            label.getDataLabelFormat().setShowSeriesName(dataLabelElement.getVisibility().getSeriesName() == 1);
            label.getDataLabelFormat().setShowValue(dataLabelElement.getVisibility().getValue() == 1);
        }
        // Element codes map to internal positions: 0 becomes -1 (no position), 1 stays 1, 2
        // becomes 0, and 3 through 9 each drop by one, so 5 becomes 4. Any other code leaves the
        // current position unchanged.
        switch (dataLabelElement.getPosition()) {
            case 0:
                ((DataLabelFormat) label.getDataLabelFormat()).setPositionInternal(-1);
                break;
            case 1:
                ((DataLabelFormat) label.getDataLabelFormat()).setPositionInternal(1);
                break;
            case 2:
                ((DataLabelFormat) label.getDataLabelFormat()).setPositionInternal(0);
                break;
            case 3:
                ((DataLabelFormat) label.getDataLabelFormat()).setPositionInternal(2);
                break;
            case 4:
                ((DataLabelFormat) label.getDataLabelFormat()).setPositionInternal(3);
                break;
            case 5:
                ((DataLabelFormat) label.getDataLabelFormat()).setPositionInternal(4);
                break;
            case 6:
                ((DataLabelFormat) label.getDataLabelFormat()).setPositionInternal(5);
                break;
            case 7:
                ((DataLabelFormat) label.getDataLabelFormat()).setPositionInternal(6);
                break;
            case 8:
                ((DataLabelFormat) label.getDataLabelFormat()).setPositionInternal(7);
                break;
            case 9:
                ((DataLabelFormat) label.getDataLabelFormat()).setPositionInternal(8);
                break;
        }
        if (dataLabelElement.getSeparator() != null) {
            ((DataLabelFormat) label.getDataLabelFormat()).setSeparator(dataLabelElement.getSeparator());
        }
        if (dataLabelElement.getShapeProperties() != null) {
            // Shape and text properties are applied last, each only when present.
            FormatCopier.applyFormat(label.getDataLabelFormat().getFormat(), dataLabelElement.getShapeProperties(), resources);
        }
        if (dataLabelElement.getTextProperties() != null) {
            ChartTextFormatHelper.applyTextProperties(label.getDataLabelFormat().getTextFormat(), dataLabelElement.getTextProperties(), resources);
        }
    }

    /**
     * Returns without writing when isFormatDifferent finds no difference from prevDlblFmt and no
     * layout or text of the label's own; otherwise a new element is created in the builder and
     * given index idx.
     */
    public static void saveLabelFormat(IDataLabel label, DataLabelElement.Adder dLblCollectionBuilder, long idx, IDataLabelFormat prevDlblFmt, ConnectorWriteArgs cw) {
        if (!DataLabelStateMapper.isFormatDifferent(label, prevDlblFmt)) {
            return;
        }
        DataLabelElement dLbl = dLblCollectionBuilder.create();
        ChartShapeData labelLayout = ((DataLabel) label).ensureLabelLayout();
        dLbl.setIndex(idx);
        // Text properties are written only when the label's text format carries formatting.
        if (ChartTextFormatHelper.hasTextFormatting(label.getTextFormat())) {
            ChartTextFormatHelper.applyTextFormatIfPresent(label.getDataLabelFormat().getTextFormat(), dLbl.getTxPrAdder(), cw);
        }
        FormatCopier.saveFormat(label.getDataLabelFormat().getFormat(), dLbl.getSpPrAdder(), cw, null, false);
        // Reverse of the read table: -1 writes no position, 0 becomes 2, 1 stays 1, and 2 through
        // 8 each rise by one, so 4 becomes 5. Other values also write nothing.
        if (label.getDataLabelFormat().getPosition() != -1) {
            switch (label.getDataLabelFormat().getPosition()) {
                case 0:
                    dLbl.setPosition(2);
                    break;
                case 1:
                    dLbl.setPosition(1);
                    break;
                case 2:
                    dLbl.setPosition(3);
                    break;
                case 3:
                    dLbl.setPosition(4);
                    break;
                case 4:
                    dLbl.setPosition(5);
                    break;
                case 5:
                    dLbl.setPosition(6);
                    break;
                case 6:
                    dLbl.setPosition(7);
                    break;
                case 7:
                    dLbl.setPosition(8);
                    break;
                case 8:
                    dLbl.setPosition(9);
                    break;
            }
        }
        // The visibility element is always created, carrying the three flags as byte 1 or 0.
        DataLabelVisibilityElement visibility = dLbl.getVisibilityAdder().create();
        visibility.setCategoryName(label.getDataLabelFormat().getShowCategoryName() ? (byte) 1 : 0);
        visibility.setSeriesName(label.getDataLabelFormat().getShowSeriesName() ? (byte) 1 : 0);
        visibility.setValue(label.getDataLabelFormat().getShowValue() ? (byte) 1 : 0);
        // Number format and separator are skipped only when they equal the empty string, the value
        // DEFAULT starts with.
        if (!"".equals(label.getDataLabelFormat().getNumberFormat())) {
            NumberFormatData numberFormat = dLbl.getNumFmtAdder().create();
            numberFormat.setFormatCode(label.getDataLabelFormat().getNumberFormat());
            numberFormat.setSourceLinked(label.getDataLabelFormat().isNumberFormatLinkedToSource() ? (byte) 1 : 0);
        }
        if (!"".equals(label.getDataLabelFormat().getSeparator())) {
            dLbl.setSeparator(label.getDataLabelFormat().getSeparator());
        }
        // Puts back the extension data that applyLabelFormat stored on the layout.
        if (labelLayout.getFillFormat() != null) {
            dLbl.getExtLstSetter().invoke(labelLayout.getFillFormat());
        }
    }
}
