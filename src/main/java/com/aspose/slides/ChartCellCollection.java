/*
 * Keeps an ordered collection of chart data cells and renders their addresses as absolute
 * references on their worksheets. Each cell is wrapped in an entry whose parent is this
 * collection. The entry goes both into an ordered list and into a lookup keyed by cell reference,
 * and add and removeAt keep the two in step. getCellsAddress collapses a single column or row run
 * into one "first:last" range, falls back to a first-to-last range when isContiguous holds, and
 * otherwise joins per-cell addresses with the current culture's list separator.
 * getCellsRangeAddress always returns the bounding rectangle and requires a single worksheet.
 * add(Object) reaches the chart through the parent chain to allocate a new workbook cell.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.IGenericEnumerable;
import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.regex.RegexUtil;
import com.aspose.slides.internal.types.Operators;
import com.aspose.slides.ms.System.CharUtil;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.internal.culture.CultureHelper;

import java.util.Iterator;

public class ChartCellCollection implements IChartCellCollection, ParentContainer
{
    /**
     * Cached result of getChart; stays null until a Chart ancestor is found.
     */
    private Chart chart;
    /**
     * Entries in insertion order; positions are the indexes used by get_Item and removeAt.
     */
    private final List<ChartCellEntry> cells;
    /**
     * For each reference, the entries in cells that carry it; add keeps every position for one
     * reference pointing at the newest entry.
     */
    private final Dictionary<String, List<ChartCellEntry>> cellsByName;
    
    private ParentContainer parent;
    
    @Override
    public final String getCellsAddress()
    {
        if (cells.size() == 0)
        {
            return "";
        }

        ChartDataCell first = (ChartDataCell) (cells.get_Item(0).getCell());
        if (cells.size() == 1)
        {
            // A single cell becomes "$B$3" from "B3": "$" goes before the first digit and then at
            // the start.
            String ref = first.getReference();
            String col = StringUtil.copy(ref);
            for (int i = 0; i < col.length(); i++)
            {
                if (CharUtil.isDigit(ref.charAt(i)))
                {
                    col = StringUtil.insert(col, i, "$");
                    break;
                }
            }
            return StringUtil.concat(quoteSheetName(first.getChartDataWorksheet().getName()),
                    "!") + StringUtil.insert(col, 0, "$");
        }

        // Finds the bounding box of all cells; each extreme keeps the first cell that reaches it.
        ChartDataCell leftCell = first;
        ChartDataCell rightCell = first;
        ChartDataCell topCell = first;
        ChartDataCell bottomCell = first;

        for (int i = 0; i < cells.size(); i++)
        {
            ChartDataCell cell = (ChartDataCell) (cells.get_Item(i).getCell());
            if (cell.getColumn() < leftCell.getColumn())
            {
                leftCell = cell;
            }

            if (cell.getColumn() > rightCell.getColumn())
            {
                rightCell = cell;
            }

            if (cell.getRow() < topCell.getRow())
            {
                topCell = cell;
            }

            if (cell.getRow() > bottomCell.getRow())
            {
                bottomCell = cell;
            }
        }

        // Single column with a row span equal to the count, e.g. B2, B3, B4 (span 3, count 3),
        // gives "Sheet!$B$2:$B$4" from the top and bottom cells.
        if ((leftCell.getColumn() == rightCell.getColumn()) &&
                (bottomCell.getRow() - topCell.getRow() + 1 == cells.size()))
        {
            String ref = topCell.getReference();
            String col = StringUtil.copy(ref);
            for (int i = 0; i < col.length(); i++)
            {
                if (CharUtil.isDigit(ref.charAt(i)))
                {
                    col = StringUtil.insert(col, i, "$");
                    break;
                }
            }

            String ref2 = bottomCell.getReference();
            String row = StringUtil.copy(ref2);
            for (int i = 0; i < row.length(); i++)
            {
                if (CharUtil.isDigit(ref2.charAt(i)))
                {
                    row = StringUtil.insert(row, i, "$");
                    break;
                }
            }
            return StringUtil.concat(quoteSheetName(topCell.getChartDataWorksheet().getName()),
                    "!", StringUtil.insert(col, 0, "$"), ":") +
                    StringUtil.insert(row, 0, "$");
        }

        // Single row case, mirroring the column case: C1, D1, E1 gives "Sheet!$C$1:$E$1" from the
        // leftmost and rightmost cells.
        if ((topCell.getRow() == bottomCell.getRow()) &&
                (rightCell.getColumn() - leftCell.getColumn() + 1 == cells.size()))
        {
            String ref = leftCell.getReference();
            String col = StringUtil.copy(ref);
            for (int i = 0; i < col.length(); i++)
            {
                if (CharUtil.isDigit(ref.charAt(i)))
                {
                    col = StringUtil.insert(col, i, "$");
                    break;
                }
            }

            String ref2 = rightCell.getReference();
            String row = StringUtil.copy(ref2);
            for (int i = 0; i < row.length(); i++)
            {
                if (CharUtil.isDigit(ref2.charAt(i)))
                {
                    row = StringUtil.insert(row, i, "$");
                    break;
                }
            }

            return StringUtil.concat(quoteSheetName(leftCell.getChartDataWorksheet().getName()),
                    "!", StringUtil.insert(col, 0, "$"), ":") +
                    StringUtil.insert(row, 0, "$");
        }

        String address = "";

        // A chain where each cell steps one column right or one row down from the previous one is
        // written as a range from the first to the last cell in list order.
        if (isContiguous())
        {
            if (cells.size() == 0)
            {
                return address;
            }
            if (cells.size() == 1)
            {
                ChartDataCell cell = (ChartDataCell) (cells.get_Item(0).getCell());

                String ref = cell.getReference();
                String col = StringUtil.copy(ref);

                for (int i = 0; i < col.length(); i++)
                {
                    if (CharUtil.isDigit(ref.charAt(i)))
                    {
                        col = StringUtil.insert(col, i, "$");
                        break;
                    }
                }
                return StringUtil.concat(quoteSheetName(cell.getChartDataWorksheet().getName()),
                        "!") + StringUtil.insert(col, 0, "$");
            }

            ChartDataCell cell0 = (ChartDataCell) (cells.get_Item(0).getCell());
            ChartDataCell cellN = (ChartDataCell) (cells.get_Item(cells.size() - 1).getCell());

            String ref0 = cell0.getReference();
            String col0 = StringUtil.copy(ref0);
            for (int i = 0; i < col0.length(); i++)
            {
                if (CharUtil.isDigit(ref0.charAt(i)))
                {
                    col0 = StringUtil.insert(col0, i, "$");
                    break;
                }
            }
            String refN = cellN.getReference();
            String colN = StringUtil.copy(refN);
            for (int i = 0; i < colN.length(); i++)
            {
                if (CharUtil.isDigit(refN.charAt(i)))
                {
                    colN = StringUtil.insert(colN, i, "$");
                    break;
                }
            }
            return StringUtil.concat(quoteSheetName(cell0.getChartDataWorksheet().getName())
                    , "!", StringUtil.insert(col0, 0, "$"), ":") + StringUtil.insert(colN, 0, "$");
        }

        // Anything else lists every cell separately, each with its own sheet prefix, so cells on
        // different sheets keep their own names.
        for (int i = 0; i < cells.size(); i++)
        {
            ChartDataCell cell = (ChartDataCell) (cells.get_Item(i).getCell());

            String ref = cell.getReference();
            String col = StringUtil.copy(ref);
            for (int j = 0; j < col.length(); j++)
            {
                if (CharUtil.isDigit(ref.charAt(j)))
                {
                    col = StringUtil.insert(col, j, "$");
                    break;
                }
            }

            address = StringUtil.concatPair(address,
                    StringUtil.concat(quoteSheetName(cell.getChartDataWorksheet().getName())
                            , "!") + StringUtil.insert(col, 0, "$"));
            // The separator comes from the current culture, so the joined text depends on the
            // locale the code runs under.
            if (cells.size() > 1 && i < cells.size() - 1)
            {
                address = StringUtil.concatPair(address,
                        CultureHelper.getCurrentCulture().getTextInfo().getListSeparator());
            }
        }
        return address;
    }

    @Override
    public final String getConcatenatedValuesFromCells()
    {
        String cellsAsString = "";
        
        java.util.Iterator iterator = iterator();
        try
        {
            while (iterator.hasNext())
            {
                ChartDataCell cell = (ChartDataCell)iterator.next();
                // Each value is followed by a space, so "a" and "b" build "a b " before the trim
                // below.
                cellsAsString = StringUtil.concatPair(cellsAsString,
                        StringUtil.concatWithChar(cell.getStringValue(), ' '));
            }
        }
        finally
        {
            if (Operators.is(iterator, IDisposable.class))
            {
                ((IDisposable)iterator).dispose();
            }
        }

        // Drop the trailing space separator
        if (!"".equals(cellsAsString))
            cellsAsString = StringUtil.remove(cellsAsString, cellsAsString.length() - 1);
        return cellsAsString;
    }

    @Override
    public final com.aspose.slides.IChartDataCell get_Item(int index)
    {
        // Reads through the entry, so a position whose reference was re-added returns the newest
        // cell.
        return cells.get_Item(index).getCell();
    }
    
    @Override
    public final void add(com.aspose.slides.IChartDataCell value)
    {
        if (value == null)
            throw new ArgumentNullException();
        
        // The reference is the lookup key, so the value has to be a ChartDataCell and not just any
        // IChartDataCell.
        String ref = ((ChartDataCell) value).getReference();
        ChartCellEntry cell = new ChartCellEntry(value, this);
        
        if (!cellsByName.containsKey(ref))
            cellsByName.addItem(ref, new List<ChartCellEntry>());
        
        List<ChartCellEntry> list = cellsByName.get_Item(ref);
        int position = -1;
        // Each earlier entry with the same reference is swapped for the new one, both in cells and
        // in the lookup list; the search restarts after the last hit. Adding A1 twice therefore
        // gives cells [e2, e2], and both positions return the second cell.
        for (int i = 0; i < list.size(); i++)
        {
            position = cells.indexOf(list.get_Item(i), position + 1);
            if (position != -1)
            {
                cells.set_Item(position, cell);
            }
            
            list.set_Item(i, cell);
        }
        cells.addItem(cell);
        list.addItem(cell);
    }
    
    @Override
    public final void add(Object value)
    {
        // The cell is allocated in the chart's data workbook before its value is set and it is
        // added; this fails if no Chart ancestor can be resolved from parent.
        IChartDataCell cell = ((ChartDataWorkbook) getChart().getChartData().getChartDataWorkbook()).allocateAutoDataCell();
        cell.setValue(value);
        add(cell);
    }
    
    @Override
    public final void removeAt(int index)
    {
        // The entry is taken out of its reference list before it leaves cells, so both structures
        // drop it together.
        ChartDataCell cell = (ChartDataCell)cells.get_Item(index).getCell();
        if (cell != null && cellsByName.containsKey(cell.getReference()))
        {
            cellsByName.get_Item(cell.getReference()).removeItem(cells.get_Item(index));
        }
        
        cells.removeAt(index);
    }
    
    @Override
    public final int getCount()
    {
        return cells.size();
    }
    
    @Override
    public final com.aspose.slides.Collections.Generic.IGenericEnumerator<com.aspose.slides.IChartDataCell> iterator()
    {
        // Copies the cells into a new list first, so later changes to the collection do not affect
        // an enumeration already started.
        List<IChartDataCell> objects = new List<IChartDataCell>();
        Iterator iterator = cells.iterator();
        try
        {
            while (iterator.hasNext())
            {
                ChartCellEntry entry = (ChartCellEntry) iterator.next();
                objects.addItem((ChartDataCell) entry.getCell());
            }
        }
        finally
        {
            if (Operators.is(iterator, IDisposable.class))
            {
                ((IDisposable) iterator).dispose();
            }
        }
       return new ChartDataCellEnumerator(objects);
        
       
    }
    
    /**
     * Same snapshot as iterator(), wrapped in ChartDataCellIterator instead of
     * ChartDataCellEnumerator.
     */
    public final IGenericEnumerator<IChartDataCell> iteratorJava()
    {
        List<IChartDataCell> objects = new List<IChartDataCell>();
        Iterator iterator = cells.iterator();
        try
        {
            while (iterator.hasNext())
            {
                ChartCellEntry entry = (ChartCellEntry) iterator.next();
                objects.addItem((ChartDataCell) entry.getCell());
            }
        }
        finally
        {
            if (Operators.is(iterator, IDisposable.class))
            {
                ((IDisposable) iterator).dispose();
            }
        }
       return new ChartDataCellIterator(objects);       
    }

    /**
     * Appends in bulk without the replacement done by add: earlier entries with the same reference
     * stay, and the new entry is added after them in the lookup list.
     */
    final void addCells(IGenericEnumerable<ChartDataCell> newCells)
    {
        List<ChartCellEntry> entries = new List<ChartCellEntry>();
        Iterator iterator = newCells.iterator();
        try
        {
            while (iterator.hasNext())
            {
                ChartDataCell cell = (ChartDataCell) iterator.next();
                entries.addItem(new ChartCellEntry(cell, this));
            }
        }
        finally
        {
            if (Operators.is(iterator, IDisposable.class))
            {
                ((IDisposable) iterator).dispose();
            }
        }
        
        // All entries enter cells in one range before any of them are indexed by reference.
        cells.addRange(entries);
        iterator = entries.iterator();
        try
        {
            while (iterator.hasNext())
            {
                ChartCellEntry cell = (ChartCellEntry) iterator.next();
                String ref = ((ChartDataCell) cell.getCell()).getReference();
                if (!cellsByName.containsKey(ref))
                {
                    cellsByName.addItem(ref, new List<ChartCellEntry>());
                }
                cellsByName.get_Item(ref).addItem(cell);
            }
        }
        finally
        {
            if (Operators.is(iterator, IDisposable.class))
            {
                ((IDisposable) iterator).dispose();
            }
        }
    }

    ChartCellCollection(ParentContainer parent)
    {
        this.parent = parent;
        
        cells = new List<ChartCellEntry>();
        cellsByName = new Dictionary<String, List<ChartCellEntry>>();
    }

    /**
     * Always gives the bounding rectangle with the sheet name unquoted, e.g. C5, A2, B7 give
     * "Sheet!$A$2:$C$7", even when the rectangle holds cells not in the collection.
     */
    final String getCellsRangeAddress()
    {
        if (cells.size() == 0)
        {
            return "";
        }

        ChartDataCell first = (ChartDataCell) (cells.get_Item(0).getCell());
        if (cells.size() == 1)
        {
            String ref = first.getReference();
            String col = StringUtil.copy(ref);
            for (int i = 0; i < col.length(); i++)
            {
                if (CharUtil.isDigit(ref.charAt(i)))
                {
                    col = StringUtil.insert(col, i, "$");
                    break;
                }
            }
            return StringUtil.concat(first.getChartDataWorksheet().getName(),
                    "!") + StringUtil.insert(col, 0, "$");
        }

        String wsName = first.getChartDataWorksheet().getName();
        // Only sheet names are compared, and any mismatch aborts before an address is built.
        for (int i = 1; i < cells.size(); i++)
        {
            if (!StringUtil.areEqual(wsName,
                    ((ChartDataCell) (cells.get_Item(i).getCell())).getChartDataWorksheet().getName()))
            {
                throw new ArgumentException("Cells must be on the same worksheet");
            }
        }

        ChartDataCell leftCell = first;
        ChartDataCell rightCell = first;
        ChartDataCell topCell = first;
        ChartDataCell bottomCell = first;

        for (int i = 0; i < cells.size(); i++)
        {
            ChartDataCell cell = (ChartDataCell) (cells.get_Item(i).getCell());

            if (cell.getColumn() < leftCell.getColumn())
            {
                leftCell = cell;
            }

            if (cell.getColumn() > rightCell.getColumn())
            {
                rightCell = cell;
            }

            if (cell.getRow() < topCell.getRow())
            {
                topCell = cell;
            }

            if (cell.getRow() > bottomCell.getRow())
            {
                bottomCell = cell;
            }
        }

        String name = StringUtil.concat(wsName, "!");
        char[] rowChars = new char[]{'1', '2', '3', '4', '5', '6', '7', '8', '9', '0'};

        // The first digit splits a reference into column letters before it and row number from it
        // on, as in "AB12" giving "AB" and "12".
        int pos = StringUtil.indexOfAny(leftCell.getReference(), rowChars);
        String leftcol = StringUtil.substring(leftCell.getReference(), 0, pos);

        name = StringUtil.concatPair(name, StringUtil.concat("$", leftcol));

        pos = StringUtil.indexOfAny(topCell.getReference(), rowChars);

        String topRow = StringUtil.substringFrom(topCell.getReference(), pos);
        name = StringUtil.concatPair(name, StringUtil.concat("$", topRow));

        pos = StringUtil.indexOfAny(rightCell.getReference(), rowChars);

        String rightcol = StringUtil.substring(rightCell.getReference(), 0, pos);
        name = StringUtil.concatPair(name, StringUtil.concat(":", "$", rightcol));

        pos = StringUtil.indexOfAny(bottomCell.getReference(), rowChars);

        String bottomRow = StringUtil.substringFrom(bottomCell.getReference(), pos);
        name = StringUtil.concatPair(name, StringUtil.concat("$", bottomRow));

        return name;
    }

    @Override
    public final ParentContainer getParent_Immediate()
    {
        return parent;
    }
    
    private boolean isContiguous()
    {
        int row = -1;
        int column = -1;
        String sheetName = null;

        for (int i = 0; i < cells.size(); i++)
        {
            ChartDataCell cell = (ChartDataCell) (cells.get_Item(i).getCell());

            // The first cell always passes because column, row and sheetName are still unset.
            // After that a cell fails unless it sits on the same sheet and one column right on the
            // same row or one row down on the same column; A1, B1, B2 passes, A1, C1 does not.
            if (((column != -1) || (sheetName != null)) && ((row != -1) || (sheetName != null)) &&
                    ((cell.getColumn() - column != 1) || (cell.getRow() != row) ||
                            !StringUtil.areEqual(sheetName, cell.getChartDataWorksheet().getName())) &&
                    ((cell.getRow() - row != 1) || (cell.getColumn() != column) ||
                            !StringUtil.areEqual(sheetName, cell.getChartDataWorksheet().getName())))
            {
                return false;
            }
            column = cell.getColumn();
            row = cell.getRow();
            sheetName = cell.getChartDataWorksheet().getName();
        }
        return true;
    }

    // Quotes the sheet name when it contains characters other than word characters and dots
    private String quoteSheetName(String sheetName)
    {
        // "Sheet1" and "Data.v2" are returned unchanged, while "My Sheet" becomes "'My Sheet'".
        if (RegexUtil.replace(sheetName, "[\\w.]", "").length() > 0)
        {
            return StringUtil.concat("'", sheetName, "'");
        }
        return sheetName;
    }
    
    private Chart getChart()
    {
        if (this.chart == null)
        {
            // findParent writes its result into the one-element array; if nothing is found the
            // field stays null and the search runs again on the next call.
            Chart[] chartVar = new Chart[] { this.chart };
            ComponentResolver.findParent(Chart.class, parent, chartVar);
            this.chart = chartVar[0];
        }
        return this.chart;
    }
}
