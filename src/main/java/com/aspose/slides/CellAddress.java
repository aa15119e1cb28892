/*
 * Represents one cell as a row reference plus a column reference, either of which may be absolute
 * or relative, with an optional sheet name. The int constructors build absolute references.
 * resolve turns the parts into positions against a base cell. toRangeString prints the address in
 * $-marked letter-and-number form relative to a base, and visitors reach the address through
 * accept.
 */
package com.aspose.slides;

import com.aspose.slides.ms.System.IntegerHelper;
import com.aspose.slides.ms.System.StringUtil;

/**
 * Cell address made of a row reference and a column reference, with an optional sheet name.
 */
class CellAddress implements CellReference2 {
    /**
     * Sheet name; the constructors without a name leave it null, and toRangeString compares it
     * with the base address's name.
     */
    private String name;
    
    @Override
    public final String getName() {
        return name;
    }

    private final RowReference rowReference;
    
    public final RowReference getRowReference() {
        return rowReference;
    }

    private final ColumnReference columnReference;
    
    public final ColumnReference getColumnReference() {
        return columnReference;
    }

    @Override
    public final boolean isAbsolute() {
        // True only when both parts are absolute; one relative part makes the whole address
        // relative.
        return getRowReference().isAbsolute() && getColumnReference().isAbsolute();
    }

    public CellAddress(RowReference rowRef, ColumnReference columnRef) {
        rowReference = rowRef;
        columnReference = columnRef;
    }
    public CellAddress(RowReference rowRef, ColumnReference columnRef, String name) {
        this(rowRef, columnRef);
        this.name = name;
    }
    public CellAddress(int rowIndex, int colIndex) {
        rowReference = new RowReference(rowIndex, true);
        columnReference = new ColumnReference(colIndex, true);
    }
    public CellAddress(int rowIndex, int colIndex, String name) {
        this(rowIndex, colIndex);
        this.name = name;
    }

    /**
     * Resolves potentially relative address using base address.
     */
    @Override
    public final CellReference2 resolve(CellAddress baseAddr) {
        // The row goes through resolve and the column through toAbsolute against the same base;
        // the sheet name carries over.
        RowReference r = (RowReference) getRowReference().resolve(baseAddr);
        ColumnReference c = (ColumnReference) getColumnReference().toAbsolute(baseAddr);
        return new CellAddress(r, c, getName());
    }

    /**
     * Returns this address by its indices; throws when it is the given cell itself.
     */
    @Override
    public final CellAddress intersect(CellAddress range) {
        // Only raw indices are compared; absoluteness and sheet name are ignored, so a relative
        // and an absolute reference with equal indices match.
        if (getRowReference().getRowIndex() == range.getRowReference().getRowIndex() 
                && getColumnReference().getIndex() == range.getColumnReference().getIndex())
            throw new CellCircularReferenceException("", range.toString());

        // The result comes from the int constructor, so it is always absolute.
        return new CellAddress(getRowReference().getRowIndex(), getColumnReference().getIndex(), getName());
    }

    public final boolean equalsRange(CellAddress other) {
        return getRowReference().isSameAs(other.getRowReference()) && getColumnReference().equalsColumn(other.getColumnReference());
    }

    @Override
    public final String toRangeString(CellAddress baseAddr) {
        String colStr;
        // An absolute column prints its stored index after a $; a relative one is offset by the
        // base column first, so offset 2 against base column 3 prints the letters for index 5.
        if (getColumnReference().isAbsolute())
            colStr = StringUtil.concatAll("$", CellReferenceParser.indexToColumnLetters(getColumnReference().getIndex()));
        else
            colStr = CellReferenceParser.indexToColumnLetters(getColumnReference().getIndex() + baseAddr.getColumnReference().getIndex());

        String rowStr;
        if (getRowReference().isAbsolute())
            rowStr = StringUtil.concatAll("$", IntegerHelper.toString(getRowReference().getRowIndex()));
        else
            rowStr = IntegerHelper.toString(getRowReference().getRowIndex() + baseAddr.getRowReference().getRowIndex());

        // The quoted sheet prefix with ! is added only when the names differ, so two null names
        // add none.
        if (!StringUtil.sameOrEqual(getName(), baseAddr.getName())) {
            String sheetPrefix = StringUtil.concatAll("'", getName(), "'!");
            return StringUtil.concatAll(sheetPrefix, colStr, rowStr);
        }

        return StringUtil.concatAll(colStr, rowStr);
    }

    @Override
    public final CellRange3 accept(ReferenceVisitor visitor) {
        return visitor.visit(this);
    }

    @Override
    public String toString() {
        // Row text comes before column text, the reverse of the order in toRangeString.
        return StringUtil.concatAll(getRowReference().toString(), getColumnReference().toString());
    }
}
