package im.garrira.poi.xssf.model;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.dom4j.Attribute;

/**
 * One row of a cached sheet: its one-based row number, attributes and cell span.
 */
public class RowInfo {

    private final int rownum;
    private Map<String, String> attribute = new HashMap<>();
    private short firstCol = -1;
    private short lastCol = -1;
    private short sizeOfChildren;
    private boolean invalidRow;

    public RowInfo(int rownum) {
        this.rownum = rownum;
    }

    public int getRownum() {
        return rownum;
    }

    /**
     * Keeps the attributes by local name ("r", "ht", "hidden", ...).
     */
    public void setAttribute(List<Attribute> attributes) {
        Map<String, String> map = new HashMap<>();
        for (Attribute a : attributes) {
            map.put(a.getName(), a.getValue());
        }
        this.attribute = map;
    }

    public Map<String, String> getAttribute() {
        return attribute;
    }

    public short getFirstCol() {
        return firstCol;
    }

    public void setFirstCol(short firstCol) {
        this.firstCol = firstCol;
    }

    /**
     * A row with one cell has only a first column; that is also its last.
     */
    public short getLastCol() {
        return lastCol < firstCol ? firstCol : lastCol;
    }

    public void setLastCol(short lastCol) {
        this.lastCol = lastCol;
    }

    public short getSizeOfChildren() {
        return sizeOfChildren;
    }

    public void setSizeOfChildren(short sizeOfChildren) {
        this.sizeOfChildren = sizeOfChildren;
    }

    public boolean isInvalidRow() {
        return invalidRow;
    }

    public void setInvalidRow(boolean invalidRow) {
        this.invalidRow = invalidRow;
    }
}
