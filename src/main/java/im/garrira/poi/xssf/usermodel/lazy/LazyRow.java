/*
 * A read-only XSSFRow over a SimpleCTRow that builds each XSSFCell on request from its LazySheet's
 * cell index. getCell asks the sheet for a fresh CTCell on every call, so two calls for one column
 * return different objects. removeCell and isInvalidCell work on the same index.
 */
package im.garrira.poi.xssf.usermodel.lazy;

import im.garrira.poi.xssf.util.ColumnLabel;
import im.garrira.poi.xssf.util.RangeHelper;

import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCell;

public class LazyRow extends XSSFRow
{
    private int index;
    private SimpleCTRow row;
    private LazySheet sheet;

    public LazyRow(SimpleCTRow row, LazySheet sheet)
    {
        super(row, sheet);
        this.row = row;
        // Row numbers in the XML are one-based and index is zero-based, so r 7 gives index 6.
        this.index = (int) row.getR() - 1;
        this.sheet = sheet;
    }

    public boolean isInvalidCell(int columnIndex)
    {
        if (!sheet.isExistCell(index, columnIndex))
            return true;

        return false;
    }

    @Override
    public XSSFCell getCell(int columnIndex, Row.MissingCellPolicy policy)
    {
        if (columnIndex < 0)
        {
            throw new IllegalArgumentException("Cell index must be >= 0");
        }

        if (row == SimpleCTRow.BLANK)
        {
            // Every blank-row call reuses the one shared BLANK cell and rewrites its reference to
            // this column and the one-based row before wrapping it.
            ReadonlyCTCell.BLANK.cell.r = ColumnLabel.indexToLabel(columnIndex) + (index + 1);
            return Helper.newCell(this, ReadonlyCTCell.BLANK);
        }

        CTCell ctCell = sheet.getCellAt(index, columnIndex);
                
        XSSFCell cell = null;
        if(ctCell != null){
            // A cell written without r gets its reference from the one-based row number and the
            // column index.
            if (ctCell.getR() == null) {
                ctCell.setR(RangeHelper.getReference((int) row.getR(), columnIndex));
            }
    
            cell = Helper.newCell(this, ctCell);
        }

        // With no indexed cell, RETURN_NULL_AND_BLANK and RETURN_BLANK_AS_NULL both return null;
        // CREATE_NULL_AS_BLANK throws.
        switch (policy)
        {
            case RETURN_NULL_AND_BLANK: 
                return cell;
            case RETURN_BLANK_AS_NULL:
                boolean isBlank = cell != null && cell.getCellType() == CellType.BLANK;
                return isBlank ? null : cell;
            case CREATE_NULL_AS_BLANK:
                if (cell != null)
                    return cell;
                throw new RuntimeException("not support");
            default:
                throw new IllegalArgumentException("Illegal policy " + policy);
        }
    }

    @Override
    public void removeCell(org.apache.poi.ss.usermodel.Cell cell)
    {
        // Drops the cell only from the sheet's index; later getCell calls for that column find
        // nothing.
        sheet.removeCellAt(index, cell.getColumnIndex());
    }

    @Override
    public int getRowNum()
    {
        return index;
    }

    @Override
    public short getLastCellNum()
    {
        // Column size is one past the highest column that buildCellIndex recorded for this row.
        return (short) row.getColumnSize();
    }
}
