/*
 * Keeps two sparse, index-addressed tables for a sheet: a row table of SimpleCTRow objects and a
 * column-major cell table holding one {offset, length} int pair per cell. Writers grow either
 * table on demand, padding skipped slots with null rows or the shared EMPTY_CELL marker. Readers
 * map both padding and out-of-range indexes to null. rowCount and lastRowIndex are plain values
 * that callers store and read back; nothing here derives them.
 */
package im.garrira.poi.xssf.usermodel.lazy;

import java.util.ArrayList;
import java.util.List;

public class SheetDataIndex {
    /**
     * Padding marker compared by identity in get, so only this exact instance means no cell.
     */
    private static final int[] EMPTY_CELL = new int[0];
    private static final int DEFAULT_ROW_COUNT = 200;

    /**
     * Indexed by column, then by row: cols.get(c).get(r) is the pair for row r, column c.
     */
    private List<List<int[]>> cols = new ArrayList<>(20);
    private List<SimpleCTRow> rows = new ArrayList<>();
    private int rowCount;
    private int lastRowIndex;


    public boolean containsColumn(int columnIndex) {
        // True once a cell in this column or a higher one was put, even if every cell in it was
        // later removed.
        if (cols.size() > columnIndex) {
            return true;
        }
        return false;
    }

    public void putRow(int rowIndex, SimpleCTRow row) {
        // Example: with 2 rows stored, putRow(5, x) appends null at 2, 3 and 4, then x at 5.
        if (rowIndex >= rows.size()) {
            int l = rows.size();
            for (int i = l; i <= rowIndex; i++) {
                if (i == rowIndex) {
                    rows.add(row);
                } else {
                    rows.add(null);
                }
            }
            return;
        }
        rows.set(rowIndex, row);
    }

    public void deleteRowFrom(int rowIndex) {
        if (rows.size() > rowIndex) {
            // Only the row table is cut; cell pairs under those rows stay in cols.
            rows.subList(rowIndex, rows.size()).clear();
        }
    }

    public SimpleCTRow getRow(int rowIndex) {
        if (rowIndex >= rows.size()) {
            return null;
        }
        return rows.get(rowIndex);
    }

    public void put(int rowIndex, int columnIndex, int offset, int length) {
        if (columnIndex >= cols.size()) {
            int l = cols.size();
            // Adds columnIndex - l + 1 lists, e.g. size 1 and column 3 add three, giving size 4.
            for (int i = 0; i <= columnIndex - l; i++) {
                cols.add(new ArrayList<>(DEFAULT_ROW_COUNT));
            }
        }
        List<int[]> col = cols.get(columnIndex);
        if (rowIndex >= col.size()) {
            int l = col.size();
            // E.g. put(3, c, 100, 20) on an empty column stores EMPTY_CELL at rows 0 to 2 and
            // {100, 20} at row 3.
            for (int i = l; i <= rowIndex; i++) {
                if (i == rowIndex) {
                    col.add(new int[]{offset, length});
                } else {
                    col.add(EMPTY_CELL);
                }
            }
            return;
        }
        col.set(rowIndex, new int[]{offset, length});
    }

    public int[] get(int rowIndex, int columnIndex) {
        if (columnIndex >= cols.size()) {
            return null;
        }
        List<int[]> col = cols.get(columnIndex);
        if (rowIndex >= col.size()) {
            return null;
        }
        int[] cell = col.get(rowIndex);
        if (cell == EMPTY_CELL) {
            return null;
        }
        return cell;
    }


    public void remove(int rowIndex, int columnIndex) {
        if (columnIndex >= cols.size()) {
            return;
        }
        List<int[]> col = cols.get(columnIndex);
        if (rowIndex >= col.size()) {
            return;
        }
        // The slot stays, so the column keeps its length and containsColumn keeps its answer.
        col.set(rowIndex, EMPTY_CELL);
    }

    public int getRowCount() {
        return rowCount;
    }

    public void setRowCount(int rowCount) {
        this.rowCount = rowCount;
    }

    public int getLastRowIndex() {
        return lastRowIndex;
    }

    public void setLastRowIndex(int lastRowIndex) {
        this.lastRowIndex = lastRowIndex;
    }
}
