/*
 * Holds a column reference inside a cell formula: an absolute column index or a relative offset,
 * plus an optional worksheet label. toAbsolute resolves a relative offset against a cell address.
 * toRangeString writes the reference as a whole-column range, and toString writes it in bracketed
 * "C" notation. accept hands the reference to a visitor's visitColumn.
 */
package com.aspose.slides;

import com.aspose.slides.ms.System.IntegerHelper;
import com.aspose.slides.ms.System.StringUtil;

class ColumnReference implements CellReference2 {
    private final boolean absolute;
    /**
     * Left null when the two-argument constructor is used.
     */
    private String label;

    @Override
    public final String getLabel()
    {
        return label;
    }

    private final int index;

    public final int getIndex()
    {
        return index;
    }

    @Override
    public final boolean isAbsolute()
    {
        return absolute;
    }

    public ColumnReference(int index, boolean absolute)
    {
        this.index = index;
        this.absolute = absolute;
    }

    public ColumnReference(int index, boolean absolute, String worksheetLabel)
    {
        this(index, absolute);
        this.label = worksheetLabel;
    }

    /// <summary>
    /// Converts relative reference to absolute by adding offset.
    /// </summary>
    /// <param name="address">The offset address.</param>
    @Override
    public final CellReference2 toAbsolute(CellAddress address)
    {
        // A relative index is added to the address's column. Example: column 3 with offset -1
        // gives absolute 2; offset -3 gives 0 and throws. Absolute indexes are checked against the
        // same lower bound.
        int newIndex = isAbsolute() ? getIndex() : address.getColumn().getIndex() + getIndex();
        if (newIndex <= 0)
        {
            throw new CellInvalidFormulaException("Calculated column number of an absolute reference has invalid value.");
        }

        return new ColumnReference(newIndex, true, getLabel());
    }

    @Override
    public final CellAddress offsetBy(CellAddress offset)
    {
        // A column equal to the offset's column counts as circular. Otherwise the address keeps
        // the offset's row and uses this reference's index as stored, without adding it to
        // anything.
        if (getIndex() == offset.getColumn().getIndex())
            throw new CellCircularReferenceException("", offset.toString());
  
        return new CellAddress(offset.getRow().getIndex(), getIndex(), getLabel());
    }
    
    public final boolean equalsColumn(ColumnReference obj)
    {
        // Two references match only when label, index and absolute flag all match.
        boolean result = StringUtil.equals(getLabel(), obj.getLabel()) && getIndex() == obj.getIndex() && isAbsolute() == obj.isAbsolute();
        return result;
    }

    @Override
    public final String toRangeString(CellAddress offset)
    {
        // An absolute reference ignores the offset and is written with "$" before both column
        // parts; a relative one adds the offset's column first.
        if (isAbsolute())
        {
            String colStr = CellReferenceParser.indexToColumnLetters(getIndex());
            return StringUtil.concat("$", colStr, ":$", colStr);
        }

        String relColStr = CellReferenceParser.indexToColumnLetters(getIndex() + offset.getColumn().getIndex());
        return StringUtil.concat(relColStr, ":", relColStr);
    }

    @Override
    public final CellRange3 accept(ReferenceVisitor visitor)
    {
        return visitor.visitColumn(this);
    }
    
    @Override
    public String toString()
    {
        // Examples: absolute index 5 gives "C5", relative -2 gives "C[-2]", and relative 0 gives
        // just "C".
        String result = "C";
        if (isAbsolute())
            result = StringUtil.append(result, getIndex());
        else if (getIndex() != 0)
            result = StringUtil.concat(result, StringUtil.concat("[", IntegerHelper.toString(getIndex()), "]"));
        return result;
    }

}
