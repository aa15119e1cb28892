/*
 * Keeps a drawing anchor as raw XML text plus a type code, so a shape can be carried through JSON
 * and parsed back into an anchor on export. The nested Factory builds one from each of the three
 * anchor classes by copying the anchor's xmlText and setting the matching code.
 */
package com.garrira.office.excel.modules.shape.model;

import org.openxmlformats.schemas.drawingml.x2006.spreadsheetDrawing.CTAbsoluteAnchor;
import org.openxmlformats.schemas.drawingml.x2006.spreadsheetDrawing.CTOneCellAnchor;
import org.openxmlformats.schemas.drawingml.x2006.spreadsheetDrawing.CTTwoCellAnchor;

public class CSShapeExt {
    /**
     * Full XML of the anchor element as given by xmlText(); ExportShapeHandler parses it again
     * with the anchor class's own Factory, and a null value makes the exporter skip the shape.
     */
    private String anchorXmlText;
    /**
     * 1: two cell
     * 2: one cell
     * 3: absolute
     */
    private int anchorType;

    public void setAnchorXmlText(String anchorXmlText) {
        this.anchorXmlText = anchorXmlText;
    }

    public String getAnchorXmlText() {
        return anchorXmlText;
    }

    public void setAnchorType(int anchorType) {
        this.anchorType = anchorType;
    }

    public int getAnchorType() {
        return anchorType;
    }
    public static class Factory {
        public static CSShapeExt parse(CTTwoCellAnchor anchor) {
            CSShapeExt ext = new CSShapeExt();
            ext.setAnchorXmlText(anchor.xmlText());
            ext.setAnchorType(1);
            return ext;
        }

        public static CSShapeExt parse(CTAbsoluteAnchor anchor) {
            CSShapeExt ext = new CSShapeExt();
            ext.setAnchorXmlText(anchor.xmlText());
            ext.setAnchorType(3);
            return ext;
        }

        public static CSShapeExt parse(CTOneCellAnchor anchor) {
            CSShapeExt ext = new CSShapeExt();
            ext.setAnchorXmlText(anchor.xmlText());
            ext.setAnchorType(2);
            return ext;
        }
    }
}
