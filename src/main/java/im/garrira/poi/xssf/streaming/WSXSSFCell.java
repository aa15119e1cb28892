package im.garrira.poi.xssf.streaming;

import im.garrira.poi.xssf.usermodel.ct.WCTCellImpl;
import im.garrira.poi.xssf.xml.CellElement;

import java.time.LocalDateTime;
import java.util.Calendar;
import java.util.Date;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.Comment;
import org.apache.poi.ss.usermodel.FormulaError;
import org.apache.poi.ss.usermodel.Hyperlink;
import org.apache.poi.ss.usermodel.RichTextString;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.util.CellAddress;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.xssf.streaming.SXSSFCell;
import org.apache.poi.xssf.usermodel.XSSFRichTextString;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCell;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCellFormula;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.STCellFormulaType;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.STCellType;

/**
 * A cell of a WSXSSFWorkbook sheet that also gives its CTCell. The cell itself is the stock
 * streaming cell (this wraps it); once getCTCell has been called, the cell is written from that
 * CTCell, which the setters here keep in step with the cell's value.
 */
public class WSXSSFCell implements Cell {

    private final SXSSFCell cell;
    private WCTCellImpl ctCell;

    private WSXSSFCell(SXSSFCell cell) {
        this.cell = cell;
    }

    /**
     * The WSXSSFCell of a cell that a WSXSSFWorkbook row gave (row.createCell/getCell); the same one
     * again once its CTCell is in use.
     */
    public static WSXSSFCell of(Cell cell) {
        if (cell instanceof WSXSSFCell) {
            return (WSXSSFCell) cell;
        }
        WSXSSFCell wsCell = workbook(cell).getCtCells().get(cell);
        return wsCell != null ? wsCell : new WSXSSFCell((SXSSFCell) cell);
    }

    private static WSXSSFWorkbook workbook(Cell cell) {
        if (!(cell.getSheet().getWorkbook() instanceof WSXSSFWorkbook)) {
            throw new IllegalStateException("cell of a WSXSSFWorkbook expected");
        }
        return (WSXSSFWorkbook) cell.getSheet().getWorkbook();
    }

    /**
     * What is set here is written to the sheet as it stands (r and s come from the cell).
     */
    public CTCell getCTCell() {
        if (ctCell == null) {
            ctCell = new WCTCellImpl();
            sync();
            workbook(cell).getCtCells().put(cell, this);
        }
        return ctCell;
    }

    public void setCellErrorValue(FormulaError error) {
        setCellErrorValue(error.getCode());
    }

    /**
     * Puts the cell's value (and formula text, keeping the formula's attributes) into the CTCell.
     */
    private void sync() {
        if (ctCell == null) {
            return;
        }
        CellType type = cell.getCellType();
        if (type == CellType.FORMULA) {
            ctCell.setStringFormula(cell.getCellFormula());
            type = cell.getCachedFormulaResultType();
        } else {
            ctCell.setBlank();
        }
        ctCell.unsetT();
        switch (type) {
            case NUMERIC:
                ctCell.setV(Double.toString(cell.getNumericCellValue()));
                break;
            case STRING:
                if (cell.getCellType() == CellType.FORMULA) {
                    ctCell.setT(STCellType.STR);
                    ctCell.setV(cell.getStringCellValue());
                } else {
                    ctCell.setT(STCellType.S);
                    ctCell.setV(String.valueOf(workbook(cell).getXSSFWorkbook().getSharedStringSource()
                            .addSharedStringItem(new XSSFRichTextString(cell.getStringCellValue()))));
                }
                break;
            case BOOLEAN:
                ctCell.setT(STCellType.B);
                ctCell.setV(cell.getBooleanCellValue() ? "1" : "0");
                break;
            case ERROR:
                ctCell.setT(STCellType.E);
                ctCell.setV(FormulaError.forInt(cell.getErrorCellValue()).getString());
                break;
            default:
                ctCell.unsetV();
                break;
        }
    }

    /**
     * The c element: attributes r, s, t, then f and v.
     */
    String toXml(String reference) {
        CellElement c = new CellElement("c");
        c.addAttribute("r", reference);
        short style = cell.getCellStyle().getIndex();
        if (style != 0) {
            c.addAttribute("s", String.valueOf(style));
        }
        if (ctCell.getT() != STCellType.N) {
            c.addAttribute("t", ctCell.getT().toString());
        }
        if (ctCell.isSetF()) {
            CTCellFormula f = ctCell.getF();
            CellElement fe = c.addElement("f");
            if (f.getT() != STCellFormulaType.NORMAL) {
                fe.addAttribute("t", f.getT().toString());
            }
            if (f.isSetRef()) {
                fe.addAttribute("ref", f.getRef());
            }
            if (f.isSetSi()) {
                fe.addAttribute("si", String.valueOf(f.getSi()));
            }
            if (f.getStringValue() != null) {
                fe.setText(f.getStringValue());
            }
        }
        if (ctCell.isSetV()) {
            c.addElement("v").setText(ctCell.getV());
        }
        return c.asXML();
    }

    @Override
    public int getColumnIndex() {
        return cell.getColumnIndex();
    }

    @Override
    public int getRowIndex() {
        return cell.getRowIndex();
    }

    @Override
    public Sheet getSheet() {
        return cell.getSheet();
    }

    @Override
    public Row getRow() {
        return cell.getRow();
    }

    @Override
    public void setCellType(CellType cellType) {
        cell.setCellType(cellType);
        sync();
    }

    @Override
    public void setBlank() {
        cell.setBlank();
        sync();
    }

    @Override
    public CellType getCellType() {
        return cell.getCellType();
    }

    @Override
    @Deprecated
    public CellType getCellTypeEnum() {
        return cell.getCellTypeEnum();
    }

    @Override
    public CellType getCachedFormulaResultType() {
        return cell.getCachedFormulaResultType();
    }

    @Override
    @Deprecated
    public CellType getCachedFormulaResultTypeEnum() {
        return cell.getCachedFormulaResultTypeEnum();
    }

    @Override
    public void setCellValue(double value) {
        cell.setCellValue(value);
        sync();
    }

    @Override
    public void setCellValue(Date value) {
        cell.setCellValue(value);
        sync();
    }

    @Override
    public void setCellValue(LocalDateTime value) {
        cell.setCellValue(value);
        sync();
    }

    @Override
    public void setCellValue(Calendar value) {
        cell.setCellValue(value);
        sync();
    }

    @Override
    public void setCellValue(RichTextString value) {
        cell.setCellValue(value);
        sync();
    }

    @Override
    public void setCellValue(String value) {
        cell.setCellValue(value);
        sync();
    }

    @Override
    public void setCellFormula(String formula) {
        cell.setCellFormula(formula);
        sync();
    }

    @Override
    public void removeFormula() {
        cell.removeFormula();
        sync();
    }

    @Override
    public String getCellFormula() {
        return cell.getCellFormula();
    }

    @Override
    public double getNumericCellValue() {
        return cell.getNumericCellValue();
    }

    @Override
    public Date getDateCellValue() {
        return cell.getDateCellValue();
    }

    @Override
    public LocalDateTime getLocalDateTimeCellValue() {
        return cell.getLocalDateTimeCellValue();
    }

    @Override
    public RichTextString getRichStringCellValue() {
        return cell.getRichStringCellValue();
    }

    @Override
    public String getStringCellValue() {
        return cell.getStringCellValue();
    }

    @Override
    public void setCellValue(boolean value) {
        cell.setCellValue(value);
        sync();
    }

    @Override
    public void setCellErrorValue(byte value) {
        cell.setCellErrorValue(value);
        sync();
    }

    @Override
    public boolean getBooleanCellValue() {
        return cell.getBooleanCellValue();
    }

    @Override
    public byte getErrorCellValue() {
        return cell.getErrorCellValue();
    }

    @Override
    public void setCellStyle(CellStyle style) {
        cell.setCellStyle(style);
    }

    @Override
    public CellStyle getCellStyle() {
        return cell.getCellStyle();
    }

    @Override
    public void setAsActiveCell() {
        cell.setAsActiveCell();
    }

    @Override
    public CellAddress getAddress() {
        return cell.getAddress();
    }

    @Override
    public void setCellComment(Comment comment) {
        cell.setCellComment(comment);
    }

    @Override
    public Comment getCellComment() {
        return cell.getCellComment();
    }

    @Override
    public void removeCellComment() {
        cell.removeCellComment();
    }

    @Override
    public Hyperlink getHyperlink() {
        return cell.getHyperlink();
    }

    @Override
    public void setHyperlink(Hyperlink link) {
        cell.setHyperlink(link);
    }

    @Override
    public void removeHyperlink() {
        cell.removeHyperlink();
    }

    @Override
    public CellRangeAddress getArrayFormulaRange() {
        return cell.getArrayFormulaRange();
    }

    @Override
    public boolean isPartOfArrayFormulaGroup() {
        return cell.isPartOfArrayFormulaGroup();
    }

    @Override
    public String toString() {
        return cell.toString();
    }
}
