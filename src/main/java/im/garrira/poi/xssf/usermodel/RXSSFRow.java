/*
 * Read-only row view over an RCTRowImpl: cells are not held in a map but wrapped from the backing
 * CTCell through Helper.newCell on each lookup, and the first and last column come from the row's
 * sheet-row data. Removal is the one change this class tracks itself, as a set of column indexes
 * that getCell hides from then on. Methods that would add cells, renumber the row, change height
 * or style, shift cells or iterate throw NonsupportException.
 */
package im.garrira.poi.xssf.usermodel;

import im.garrira.poi.xssf.exception.NonsupportException;
import im.garrira.poi.xssf.usermodel.ct.RCTRowImpl;
import im.garrira.poi.xssf.usermodel.lazy.Helper;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCell;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTRow;

public class RXSSFRow extends XSSFRow implements Comparable<XSSFRow>, Row {

    /**
     * Column indexes passed to removeCell. The set is never cleared, so a removed column reads as
     * absent for the life of this row object, whatever the backing row still holds.
     */
    private Set<Integer> _removedCellSet = new HashSet<Integer>();

    public RXSSFRow(CTRow row, XSSFSheet sheet) {
        super(row, sheet);
    }

    /**
     * Left empty so no XSSFCell objects are built up front; getCell wraps the backing CTCell on
     * each call instead. Stock XSSFRow has no such hook: its constructor builds cells from
     * getCArray(), which RCTRowImpl answers with an empty array.
     */
    public void initCells(CTRow row) {
    }

    public boolean isInvalidCell(int lookupIndex) {
        // The cast assumes getCTRow() returns an RCTRowImpl; any other CTRow gives a
        // ClassCastException.
        RCTRowImpl ctRow = (RCTRowImpl) getCTRow();
        return ctRow.isInvalidCell(lookupIndex);
    }

    public XSSFCell getCell(int cellnum, MissingCellPolicy policy) {
        if (cellnum < 0) throw new IllegalArgumentException("Cell index must be >= 0");
        // Checked before the backing row, so a removed column returns null even if the row still
        // has data there.
        if (_removedCellSet.contains(Integer.valueOf(cellnum))) return null;
        // The column number goes straight to getCArray as its index, and a null answer is returned
        // as no cell at that column.
        CTCell celltemp = getCTRow().getCArray(cellnum);
        if (celltemp == null) {
            return null;
        }
        // No cell cache exists because initCells is empty, so each call builds its cell through
        // Helper.newCell.
        return Helper.newCell(this, celltemp);
    }

    public XSSFCell createCell(int cellnum) {
        throw new NonsupportException("this method is not supported");
    }

    public XSSFCell createCell(int cellnum, CellType type) {
        throw new NonsupportException("this method is not supported");
    }


    public void removeCell(Cell cell) {
        // The parent call runs first, so if it throws, the column is not added to the removed set.
        super.removeCell(cell);

        Integer cellIndex = Integer.valueOf(cell.getColumnIndex());
        _removedCellSet.add(cellIndex);
    }

    public void setRowNum(int rowNum) {
        throw new NonsupportException("this method is not supported");
    }

    public short getFirstCellNum() {
        RCTRowImpl ctRow = (RCTRowImpl) getCTRow();
        return ctRow.getSheetRow().getFirstCol();
    }

    /**
     * One past the last column, as in XSSFRow.
     */
    public short getLastCellNum() {
        RCTRowImpl ctRow = (RCTRowImpl) getCTRow();
        // Example: a last column of 4 gives 5, and the sum is cast back to short.
        return (short) (ctRow.getSheetRow().getLastCol() + 1);
    }

    public int getPhysicalNumberOfCells() {
        return getCTRow().sizeOfCArray();
    }

    public void setHeight(short height) {
        throw new NonsupportException("this method is not supported");
    }

    public void setZeroHeight(boolean zHeight) {
        throw new NonsupportException("this method is not supported");
    }

    public void setHeightInPoints(float height) {
        throw new NonsupportException("this method is not supported");
    }

    public void setRowStyle(CellStyle style) {
        throw new NonsupportException("this method is not supported");
    }

    public Iterator<Cell> cellIterator() {
        throw new NonsupportException("this method is not supported");
    }

    public void shiftCellsRight(int firstShiftColumnIndex, int lastShiftColumnIndex, int step) {
        throw new NonsupportException("this method is not supported");
    }

    public void shiftCellsLeft(int firstShiftColumnIndex, int lastShiftColumnIndex, int step) {
        throw new NonsupportException("this method is not supported");
    }

    public Iterator<Cell> iterator() {
        throw new NonsupportException("this method is not supported");
    }
}
