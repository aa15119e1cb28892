/*
 * Wraps an anchor from a sheet's drawing in a new CSShape whose ext holds the anchor's XML text
 * and a type code. The three overloads differ only in the anchor class, and CSShapeExt.Factory
 * picks the code: 1 for two-cell, 2 for one-cell and 3 for absolute.
 */
package com.garrira.office.excel.modules.shape.importer;

import com.garrira.office.excel.modules.shape.model.CSShape;
import com.garrira.office.excel.modules.shape.model.CSShapeExt;

import org.openxmlformats.schemas.drawingml.x2006.spreadsheetDrawing.CTAbsoluteAnchor;
import org.openxmlformats.schemas.drawingml.x2006.spreadsheetDrawing.CTOneCellAnchor;
import org.openxmlformats.schemas.drawingml.x2006.spreadsheetDrawing.CTTwoCellAnchor;

public class CSShapeReaderFactory {
    public static CSShape parse(CTTwoCellAnchor anchor) {
        CSShape shape = new CSShape();
        shape.setExt(CSShapeExt.Factory.parse(anchor));

        return shape;
    }

    public static CSShape parse(CTAbsoluteAnchor anchor) {
        CSShape shape = new CSShape();
        shape.setExt(CSShapeExt.Factory.parse(anchor));

        return shape;
    }

    public static CSShape parse(CTOneCellAnchor anchor) {
        CSShape shape = new CSShape();
        shape.setExt(CSShapeExt.Factory.parse(anchor));

        return shape;
    }
}
