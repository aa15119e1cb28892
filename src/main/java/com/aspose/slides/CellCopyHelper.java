/*
 * Copies table-cell styling in both directions between a slide cell and a table-cell record.
 * applyCellStyle reads the text body, six border lines, the fill, margins, text direction and
 * anchoring from the record into the cell. extractCellStyle writes a matching set into a new
 * record, plus merge and span flags. In both directions, borders go through ShapeAttributeLoader
 * and the fill through ShapeFillLoader, and the extra values are kept in the cell's
 * CellTextProperties.
 */
package com.aspose.slides;

import com.aspose.slides.internal.odf.TableCellElementData;
import com.aspose.slides.internal.odf.TableCellProperties;

class CellCopyHelper {

    public static void applyCellStyle(ICell cell, TableCellElementData cellData, int rowIndex, int columnIndex, int rowIndexEnd, int columnIndexEnd, ResourceRegistry registry)
    {
        // A null record leaves the cell untouched. The cell must be a Cell, because it is cast to
        // reach its text properties and format.
        if (cellData == null)
            return;

        Cell xCell = (Cell) cell;
        CellTextProperties cellProperties = xCell.getTextProperties();

        TextBodyCopyHelper.applyTextBody(cell.getTextFrame(), cellData.getTxBody(), registry);
        // This runs after applyTextBody, so this wrap value is the one that remains.
        cell.getTextFrame().getTextFrameFormat().setWrapText((byte) 1);
        
        TableCellProperties tcPr = cellData.getTcPr();
        
        // Border and fill loading is bracketed by beginUpdate and endUpdate. Without tcPr the cell
        // keeps its current borders, fill, margins and anchoring.
        if (tcPr != null)
        {
        	((CellFormat)xCell.getCellFormat()).beginUpdate();

        	ShapeAttributeLoader.loadLineFormat(xCell.getCellFormat().getBorderLeft(), tcPr.getLnL());
        	ShapeAttributeLoader.loadLineFormat(xCell.getCellFormat().getBorderTop(), tcPr.getLnT());
        	ShapeAttributeLoader.loadLineFormat(xCell.getCellFormat().getBorderDiagonalDown(), tcPr.getLnTlToBr());
        	ShapeAttributeLoader.loadLineFormat(xCell.getCellFormat().getBorderDiagonalUp(), tcPr.getLnBlToTr());
        	ShapeAttributeLoader.loadLineFormat(xCell.getCellFormat().getBorderRight(), tcPr.getLnR());
        	ShapeAttributeLoader.loadLineFormat(xCell.getCellFormat().getBorderBottom(), tcPr.getLnB());
        	ShapeFillLoader.readFill(xCell.getCellFormat().getFillFormat(), tcPr.getFillProperties(), registry);

            cell.setMarginLeft(tcPr.getMarginLeft());
            cell.setMarginRight(tcPr.getMarginRight());
            cell.setMarginTop(tcPr.getMarginTop());
            cell.setMarginBottom(tcPr.getMarginBottom());
            // A record value of -1 for vertical type or anchor is stored on the cell as 0.
            cell.setTextVerticalType(tcPr.getVertical() == -1 ? (byte) 0 : tcPr.getVertical());
            cell.setTextAnchorType(tcPr.getAnchor() == -1 ? (byte) 0 : tcPr.getAnchor());
            cell.setAnchorCenter(tcPr.isAnchorCenter());
            cellProperties.setVerticalAlignment(tcPr.getHorzOverflow());
            cellProperties.setTextFormat(tcPr.getCell3D());
            cellProperties.setSpacing(tcPr.getExtLst());
            
        	((CellFormat)xCell.getCellFormat()).endUpdate();
        }
       
        // This comes after the tcPr block, so the text frame takes the vertical type just set, or
        // the cell's existing one when tcPr is null.
        cell.getTextFrame().getTextFrameFormat().setTextVerticalType(cell.getTextVerticalType());
        
        // This runs even without tcPr, so the record's extLst always reaches the alignment
        // property.
        cellProperties.setAlignment(cellData.getExtLst());
     }

    public static void extractCellStyle(ICell cell, TableCellElementData.TxBodyFactory cellData,
            ConnectorWriteArgs args) {
        // The record is created first, so the text body and tcPr below are written into it.
        TableCellElementData cd = cellData.create();
        Cell xCell = (Cell) cell;
        CellTextProperties cellProperties = xCell.getTextProperties();

        TextBodyCopyHelper.extractTextBody(cell.getTextFrame(), cd.getTxBodyFactory(), args);

        // For a merged cell, the merged cell's position and spans decide the span flags written at
        // the end.
        Cell mergedCell = xCell.isMerged() ? xCell.getMergedCell() : null;
        
		// Unlike the load path, tcPr is always created, so every border, fill and margin value is
		// written.
		TableCellProperties tcPr = cd.getTcPrFactory().create();
		
        ShapeAttributeLoader.saveLineFormatDefault(xCell.getCellFormat().getBorderLeft(), tcPr.getAddLnLDelegate());
        ShapeAttributeLoader.saveLineFormatDefault(xCell.getCellFormat().getBorderRight(), tcPr.getAddLnRDelegate());
        ShapeAttributeLoader.saveLineFormatDefault(xCell.getCellFormat().getBorderTop(), tcPr.getAddLnTDelegate());
        ShapeAttributeLoader.saveLineFormatDefault(xCell.getCellFormat().getBorderBottom(), tcPr.getAddLnBDelegate());
        
        ShapeAttributeLoader.saveLineFormatDefault(xCell.getCellFormat().getBorderDiagonalDown(), tcPr.getAddLnTlToBrDelegate());
        ShapeAttributeLoader.saveLineFormatDefault(xCell.getCellFormat().getBorderDiagonalUp(), tcPr.getAddLnBlToTrDelegate());
        ShapeFillLoader.writeFill(xCell.getCellFormat().getFillFormat(), tcPr.getAddFillPropertiesDelegate(), args);
        
        tcPr.setMarginLeft(cell.getMarginLeft());
        tcPr.setMarginRight(cell.getMarginRight());
        tcPr.setMarginTop(cell.getMarginTop());
        tcPr.setMarginBottom(cell.getMarginBottom());
        tcPr.setVertical(cell.getTextVerticalType());
        tcPr.setAnchor(cell.getTextAnchorType());
        tcPr.setAnchorCenter(cell.getAnchorCenter());
        tcPr.setHorzOverflow(cellProperties.getVerticalAlignment());
        
        tcPr.getAddCell3DDelegate().invoke(cellProperties.getTextFormat());
        tcPr.getSetExtLstDelegate().invoke(cellProperties.getSpacing());
        
        // A cell in another column than the merged cell gets hMerge; one in the same column gets
        // gridSpan from the merged cell's colSpan, and rows follow the same rule with vMerge and
        // rowSpan. For example, in a 2x2 merge a cell in the merged cell's column but the row
        // below gets gridSpan 2 and vMerge true.
        if (mergedCell != null)
        {
            if (mergedCell.getColumnAddress().getIndex() != xCell.getColumnAddress().getIndex())
                cd.setHMerge(true);
            else
                cd.setGridSpan(mergedCell.getColSpan());

            if (mergedCell.getRowAddress().getIndex() != xCell.getRowAddress().getIndex())
                cd.setVMerge(true);
            else 
                cd.setRowSpan(mergedCell.getRowSpan());
        }
        else
        {
            // Unmerged cells write their own spans.
            cd.setGridSpan(cell.getColSpan());
            cd.setRowSpan(cell.getRowSpan());
        }
        
        cd.getExtLstSetter().invoke(cellProperties.getAlignment());
        
    }
}
