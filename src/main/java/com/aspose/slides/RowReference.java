/*
 * Represents a whole-row reference in a cell formula, with an absolute or relative flag and an
 * optional sheet name. An absolute reference holds the row itself. A relative one holds an offset,
 * which resolve and toRangeString add to the context row. resolve always returns an absolute
 * reference, intersect pairs this row with another address's column, and toString writes
 * R-prefixed text.
 */
package com.aspose.slides;

import com.aspose.slides.ms.System.IntegerHelper;
import com.aspose.slides.ms.System.StringExtensions;

class RowReference implements CellVisitor
{
    private final boolean absolute;

    @Override public final String getSheetName()
    {
        return sheetName;
    }

    public final int getRowIndex()
    {
        return rowIndex;
    }
    /**
     * Null unless the three-argument constructor sets it. It is not final because that constructor
     * assigns it after chaining.
     */
    private String sheetName;
    private final int rowIndex;

    @Override public final boolean isAbsolute()
    {
        return absolute;
    }

    public RowReference(int rowIndex, boolean absolute)
    {
        this.rowIndex = rowIndex;
        this.absolute = absolute;
    }

    public RowReference(int rowIndex, boolean absolute, String sheetName)
    {
        this(rowIndex, absolute);
        this.sheetName = sheetName;
    }

    @Override public final CellVisitor resolve(CellAddress address)
    {
        // Example: relative offset 2 at address row 5 gives 7; an absolute 4 stays 4.
        int newRowIndex = isAbsolute() ? getRowIndex() : (address.getRow().getRowIndex() + getRowIndex());
        // Any result of 0 or below throws, relative ones included: offset -5 at row 3 gives -2.
        if (newRowIndex <= 0)
            throw new CellInvalidFormulaException("Calculated row number of an absolute reference has invalid value.");

        return new RowReference(newRowIndex, true, getSheetName());
    }

    @Override public final CellAddress intersect(CellAddress address)
    {
        // Compares the stored index as is, without adding a context row. A match with the
        // address's own row counts as circular.
        if (getRowIndex() == address.getRow().getRowIndex())
            throw new CellCircularReferenceException("", address.toString());

        // The column number comes from the address's column part through its getRowIndex accessor.
        // The sheet name carries over from this reference.
        return new CellAddress(getRowIndex(), address.getColumn().getRowIndex(), getSheetName());
    }

    public final boolean isSameAs(RowReference another)
    {
        // An absolute and a relative reference with equal index and sheet are not the same.
        return StringExtensions.equalsValue(getSheetName(), another.getSheetName()) && getRowIndex() == another.getRowIndex() &&
                isAbsolute() == another.isAbsolute();
    }

    @Override public final String toRangeString(CellAddress context)
    {
        // Absolute row 5 gives "$5:$5"; relative offset 2 in context row 3 gives "5:5".
        if (isAbsolute())
            return StringExtensions.concat("$", IntegerHelper.toString(getRowIndex()), ":$", IntegerHelper.toString(getRowIndex()));
        int rowIndex = getRowIndex() + context.getRow().getRowIndex();
        return StringExtensions.concat(IntegerHelper.toString(rowIndex), ":", IntegerHelper.toString(rowIndex));
    }

    @Override public final CellRange accept(ReferenceVisitor visitor)
    {
        return visitor.visitRow(this);
    }

    @Override public String toString()
    {
        String str = "R";

        // Absolute references append the index through appendIndex. Relative ones show a nonzero
        // offset in brackets, such as "R[-2]", and a zero offset as a bare "R".
        if (isAbsolute())
            str = StringExtensions.appendIndex(str, getRowIndex());
        else if (getRowIndex() != 0)
            str = StringExtensions.concat(str, StringExtensions.concat("[", IntegerHelper.toString(getRowIndex()), "]"));

        return str;
    }

}
