/*
 * Holds one chart category whose value lives either in a worksheet cell or in a literal field,
 * chosen by the owning collection's useCells flag. In cell mode the cell is level 0 of a lazily
 * created levels manager, and accessors for the other mode throw InvalidOperationException.
 * getKeyValue and getGroupingValue read a separate level cache and raw value unless the workbook's
 * file format is 2; in that case they read live values. remove detaches the category from its
 * collection, after which it cannot be removed again.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.InvalidOperationException;

public class ChartCategory implements IChartCategory, ParentContainer
{
    /**
     * Set to null by remove, so a second remove throws PptxEditException.
     */
    private ChartCategoryCollection collection;
    private Object literalValue;
    private LevelList groupingCache;
    private Object rawValue;
    private ChartCategoryLevelsManager groupingLevels;

    /**
     Indicates if category is bound on the cell in the worksheet.
     */
    @Override
    public final boolean getUseCell()
    {
        return collection.getUseCells();
    }

    /**
     Gets the reference of the cell in the worksheet that category is binding to.
     */
    @Override
    public final IChartDataCell getAsCell()
    {
        if (!getUseCell()) throw new InvalidOperationException("See ChartCategory.UseCell property summary.");
        return getGroupingLevels().get_Item(0);
    }

    @Override
    public final void setAsCell(IChartDataCell value)
    {
        if (!getUseCell()) throw new InvalidOperationException("See ChartCategory.UseCell property summary.");
        // The cell is first written into the workbook, then placed at grouping level 0.
        UriHelper.findAncestor(ChartData.class, collection).getWorkbook().updateCell((ChartDataCell)value);
        getGroupingLevels().setGroupingItem(0, value);
    }

    /**
     Gets the literal value of the category.
     */
    @Override
    public final Object getAsLiteral()
    {
        if (getUseCell()) throw new InvalidOperationException("See ChartCategory.UseCell property summary.");
        return literalValue;
    }

    @Override
    public final void setAsLiteral(Object value)
    {
        if (getUseCell()) throw new InvalidOperationException("See ChartCategory.UseCell property summary.");
        literalValue = value;
    }

    /**
     Gets the value of the category.
     If the category is associated with worksheet cell, returns cell value.
     Otherwise returns literal value.
     */
    @Override
    public final Object getValue()
    {
        // Routes to the cell or the literal by the collection's current flag, so flipping that
        // flag switches which value is seen.
        if (getUseCell()) return getAsCell().getValue();
        return getAsLiteral();
    }

    @Override
    public final void setValue(Object value)
    {
        if (getUseCell())
            getAsCell().setValue(value);
        else
            setAsLiteral(value);
    }

    /**
     Gets the group levels of the category.
     */
    @Override
    public final IChartCategoryLevelsManager getGroupingLevels()
    {
        // Null in literal mode; in cell mode each call invalidates the workbook before returning
        // the manager.
        if (!getUseCell()) return null;

        if ((collection).getUseCells())
            UriHelper.findAncestor(ChartData.class, collection).getWorkbook().invalidate();

        if (groupingLevels == null)
         groupingLevels = new ChartCategoryLevelsManager(this);
        return groupingLevels;
    }

    final Object getRawValue()
    {
        return rawValue;
    }

    final void setRawValue(Object value)
    {
        rawValue = value;
    }


    final LevelList getGroupingCache()
    {
        return groupingCache;
    }

    final Object getKeyValue()
    {
        if (UriHelper.findAncestor(ChartData.class, collection).getWorkbook().getFileFormat() != 2 && (collection).getUseCells())
        {
            // With cells in use and a format other than 2, the first cached level wins, then the
            // raw value; for example, an empty cache returns rawValue.
            if ((getGroupingCache()).getLevelCount() > 0)
                return (getGroupingCache()).getLevel(0);
            return getRawValue();
        }

        return getValue();
    }

    final Object getGroupingValue(int level)
    {
        // For formats other than 2 the level comes from the cache; for format 2 a missing manager
        // or level yields null.
        if (UriHelper.findAncestor(ChartData.class, collection).getWorkbook().getFileFormat() != 2)
            return getGroupingCache().getLevel(level);

        if (getGroupingLevels() == null ||
                getGroupingLevels().get_Item(level) == null)
            return null;
        return getGroupingLevels().get_Item(level).getValue();
    }

    /**
     Removes category from chart.
     */
    @Override
    public final void remove()
    {
        if (collection == null) throw new PptxEditException("Category is already removed from chart.");
        // Removal holds the collection's sync root, and the workbook is fetched before
        // removeCategory runs; removeCategory throws ArgumentException if the category is not in
        // the list.
        synchronized (((collection)).getSyncRoot())
        {
            UriHelper.findAncestor(ChartData.class, collection).getChartDataWorkbook();
            (collection).removeCategory(this);

            collection = null;
        }
    }

     ChartCategory(ChartCategoryCollection parentImmediate)
    {
        collection = parentImmediate;
        // The cache starts empty, so getGroupingCache never returns null.
        groupingCache = new LevelList();
    }

    @Override
    public final ParentContainer getParent_Immediate()
    {
        return collection;
    }

}
