/*
 * Reads and writes the workbook's styles part. Reading scans for the styleSheet element, rebuilds
 * the number format and cell format tables from it, and copies its other style blocks into the
 * ShapeProperties2 returned by getCalcSettings. Writing does the reverse into a fresh
 * StyleSheetElementData. Each direction is bracketed by its own pair of calls: beginReading and
 * restore, or prepare and cleanup.
 */
package com.aspose.slides;

import com.aspose.slides.internal.opc.PackagePart2;
import com.aspose.slides.internal.odf.CellStyleXfs;
import com.aspose.slides.internal.odf.CellXfsElementData;
import com.aspose.slides.internal.spreadsheet.StyleSheetElementData;

class StyleSheetSerializer extends PartSerializer {
    final void readStyleSheet(ChartDataWorkbook workbook) {
        beginReading();

        while (this.getXmlReader().readNext()) {
            // Node type 1 is an element start, and only the styleSheet element is processed; each
            // match replaces the workbook's tables with new ones.
            if (this.getXmlReader().getNodeType() == 1 && "styleSheet".equals(this.getXmlReader().getLocalName())) {
                StyleSheetElementData style = new StyleSheetElementData(this.getXmlReader());
                // Fresh tables are created before they are filled, so formats from any earlier
                // read are discarded rather than merged.
                workbook.numberFormatTable = new NumberFormatList(workbook);
                NumberFormatSerializer.readNumberFormats(workbook.numberFormatTable, style.getNumFmts());
                workbook.cellFormatTable = new CellFormatTable(workbook);
                CellFormatSerializer.readCellFormats(workbook.cellFormatTable, style.getCellXfs());
                ShapeProperties2 extra = workbook.getCalcSettings();
                extra.setShadowFormat(style.getShadowFormat());
                extra.setGlowFormat(style.getGlowFormat());
                extra.setReflectionFormat(style.getReflectionFormat());
                extra.setScene3D(style.getScene3D());
                extra.setSoftEdgeFormat(style.getSoftEdgeFormat());
                extra.setLineFormat(style.getLineFormat());
                extra.setFillFormat(style.getFillFormat());
                extra.setThreeDFormat(style.getThreeDFormat());
                extra.setExtraStyle(style.getExtraStyle());
                // An empty cell format list gets one default CellFormat. A missing glow block is
                // also replaced by a CellStyleXfs holding one added entry with count 1, so index 0
                // exists afterwards.
                if (workbook.cellFormatTable.getCount() == 0) {
                    workbook.cellFormatTable.add((new CellFormat()));
                    if (extra.getGlowFormat() == null) {
                        CellStyleXfs emptyGlow = new CellStyleXfs();
                        emptyGlow.getAddXfDelegate().invoke();
                        emptyGlow.setCount(1L);
                        extra.setGlowFormat(emptyGlow);
                    }
                }
            }
        }

        this.restore();
    }

    void writeStyleSheet(ChartDataWorkbook workbook) {
        this.prepare();
        StyleSheetElementData style = new StyleSheetElementData();
        // Number formats are serialized only when at least one exists; otherwise that element is
        // left at its default.
        if (!(workbook.numberFormatTable.getCount() <= 0)) {
            NumberFormatSerializer.writeNumberFormats(workbook.numberFormatTable, style.getNumFmtsElement().getValue());
        }

        if (!(workbook.cellFormatTable.getCount() <= 0)) {
            // The glow block is set here, before the style blocks are copied below, so a written
            // cell format list is never paired with a null glow block.
            if (workbook.getCalcSettings().getGlowFormat() == null) {
                workbook.getCalcSettings().setGlowFormat(new CellStyleXfs());
            }

            CellXfsElementData xfs = style.getCellXfsElement().getValue();
            CellFormatSerializer.writeCellFormats(workbook.cellFormatTable, xfs);
        }

        ShapeProperties2 extra = workbook.getCalcSettings();
        style.getShadowFormatSetter().setValue(extra.getShadowFormat());
        style.getGlowFormatSetter().setValue(extra.getGlowFormat());
        style.getReflectionFormatSetter().setValue(extra.getReflectionFormat());
        style.getScene3DSetter().setValue(extra.getScene3D());
        style.getSoftEdgeFormatSetter().setValue(extra.getSoftEdgeFormat());
        style.getLineFormatSetter().setValue(extra.getLineFormat());
        style.getFillFormatSetter().setValue(extra.getFillFormat());
        style.getThreeDFormatSetter().setValue(extra.getThreeDFormat());
        style.getExtraStyleSetter().setValue(extra.getExtraStyle());
        // Serializes into this serializer's part under the root name "styleSheet".
        style.writeXml(null, this.getPartName(), "styleSheet");
        this.cleanup();
    }

    public StyleSheetSerializer(PackagePart2 part, XmlReadContext reader) {
        super(part, reader);
    }

    public StyleSheetSerializer(PackagePart2 part, SerializationContext context) {
        super(part, context);
    }
}
