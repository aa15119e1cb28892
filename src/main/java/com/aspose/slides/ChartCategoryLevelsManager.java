/*
 * Maps category levels to chart data cells for a multilevel category, with level 0 as the base and
 * each higher level held in a column further left on the same row. The list starts with a single
 * empty slot for level 0. setGroupingItem pads the list with empty slots and either stores a given
 * cell or writes a plain value into the workbook next to the level 0 cell. deleteGroupingItem
 * clears a level and trims empty slots at the end, and get_Item reads a level back.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.exceptions.NullReferenceException;
import com.aspose.slides.internal.types.Operators;
import com.aspose.slides.ms.System.IntegerHelper;
import com.aspose.slides.ms.System.StringUtil;

public class ChartCategoryLevelsManager implements IChartCategoryLevelsManager
{
    /**
     * Index is the level number and empty slots are null; slot 0 always exists because the
     * constructor adds it and deleteGroupingItem never removes index 0.
     */
    private List<ChartCellEntry> levels;
    
    private ParentContainer parent;

    /** 
     Gets category defined in the specified by index level.
     
     @param level Zero-based level index of category.
     @return Category object if defined else null.
    */
    @Override
    public final IChartDataCell get_Item(int level)
    {
        if (level < 0)
            throw new ArgumentOutOfRangeException("level must be >= 0");
        
        // Levels above the highest stored one read as undefined (null) rather than failing.
        if (level >= levels.size())
            return null;
        
        if (levels.get_Item(level) != null)
            return levels.get_Item(level).getCell();
            
        return null;
    }
    
    /** 
     Sets data for specified level and create multilevel category if it's need.
     
     @param level Zero-based level index of category.
     @param value Cell with source data for category or
      Object which will be uses to create new cell data.
    */
    @Override
    public final void setGroupingItem(int level, Object value)
    {
        ChartDataCell cell0 = levels.get_Item(0) != null ? (ChartDataCell) levels.get_Item(0).getCell() : null;
        if (level < 0)
        {
            throw new ArgumentOutOfRangeException("level must be >= 0");
        }
        if (level == 0 && !(Operators.isInstance(value, ChartDataCell.class)) && cell0 == null)
        {
            throw new ArgumentException("Undefined workbook cell for category of level 0.");
        }
        if (cell0 != null)
        {
            // Level N sits N columns left of the level 0 cell, so a level 0 cell in column 2
            // allows levels 0 to 2 and level 3 throws here.
            if (cell0.getColumn() - level < 0)
            {
                throw new ArgumentException(StringUtil.concat("Cell for category of level 0 has Name \"",
                        cell0.getReference(), "\". ", "It\'s zero-based column number is ",
                        IntegerHelper.toString(cell0.getColumn()), ". ", "So max level for this category is ",
                        IntegerHelper.toString(cell0.getColumn()), "."));
            }
        }
        // Pads with empty slots so set_Item below has a slot at index level.
        for (int i = levels.size(); i <= level; i++)
        {
            levels.addItem(null);
        }
        IChartDataCell cell = Operators.as(value, IChartDataCell.class);
        if (cell != null)
        {
            levels.set_Item(level, new ChartCellEntry(cell, parent));
        }
        else
        {
            if (cell0 == null)
            {
                throw new NullReferenceException("ChartDataCell couldn\'t be empty.");
            }
            
            // A plain value is written on the level 0 cell's sheet and row, at column
            // cell0.getColumn() - level; with level 0 at row 4, column 3, level 2 lands at row 4,
            // column 1.
            ChartDataWorkbook workbook = ((ChartDataWorksheet) cell0.getChartDataWorksheet()).getWorkbook();
            levels.set_Item(level, new ChartCellEntry(
                workbook.getCell(cell0.getChartDataWorksheet().getIndex(), cell0.getRow(), cell0.getColumn() - level, value), parent));
        }
    }
    
    @Override
    public final void deleteGroupingItem(int level)
    {
        // Level 0 and levels outside the list are ignored.
        if (level > 0 && level < levels.size())
        {
            levels.set_Item(level, null);
            // Trims empty slots from the end but stops before index 0, so deleting level 3 from
            // [c0, c1, null, c3] leaves [c0, c1].
            for (int i = levels.size() - 1; i > 0 && levels.get_Item(i) == null; i--)
            {
                levels.removeAt(i);
            }
        }
        
    }
    
    /**
     * Returns 0 when only level 0 exists, even if that slot is still empty.
     */
    final int getMaxLevel()
    {
        return levels.size() - 1;
    }
    
    ChartCategoryLevelsManager(ParentContainer parent)
    {
        this.parent = parent;
        
        levels = new List<ChartCellEntry>();
        levels.addItem(null);
    }

}
