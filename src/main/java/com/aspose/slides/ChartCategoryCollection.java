package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.internal.globalization.DefaultFormat;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.StringUtil;

/**
 Represents a collection of categories for the chart.
 */
public class ChartCategoryCollection extends DomObject<com.aspose.slides.ChartData> implements IChartCategoryCollection {
    private final Dictionary<String, ChartCategory> categoryByKey;
    private final ChartDataPointList<IChartCategory> categoryList;
    private String address;
    private boolean ready;
    private boolean useCells = true;

    private final ChartCategoryKeyCache keyCache;

    /**
     Gets a category by its index.
     */
    @Override
    public final IChartCategory get_Item(int index)
    {
        return categoryList.get_Item(index);
    }

    /**
     Gets or sets a value indicating whether categories use cell data, not literals.
     */
    @Override
    public final boolean getUseCells()
    {
        return useCells;
    }

    @Override
    public final void setUseCells(boolean value)
    {
        useCells = value;
    }

    /**
     Returns number of grouping levels for current chart.
     */
    @Override
    public final int getGroupingLevelCount()
    {
        // In literal mode or with workbook format 2, the count is one more than the deepest level
        // of any category, so the count is at least 1 even when there are no categories. Otherwise
        // it comes from the first category's cache, which is 0 when the collection is empty.
        if (!getUseCells() || chartData.getWorkbook().getFileFormat() == 2)
        {
            int retValue = 0;
            for (IChartCategory chartCategory : categoryList)
            {
                int chartCategoryLevel =
                        chartCategory.getGroupingLevels() != null ?
                                ((ChartCategoryLevelsManager)chartCategory.getGroupingLevels()).getMaxLevel() :
                                0;
                if (retValue < chartCategoryLevel)
                    retValue = chartCategoryLevel;
            }

            return retValue + 1;
        }

        if (size() > 0)
            return ((ChartCategory)get_Item(0)).getGroupingCache().getLevelCount();
        return 0;
    }

    ChartCategoryCollection(ChartData parentImmediate)
    {
        super(parentImmediate);

        categoryList = new ChartDataPointList(parentImmediate);
        categoryByKey = new Dictionary<String, ChartCategory>();
        keyCache = new ChartCategoryKeyCache();
    }

    /**
     Add category given a cell.
     Creates reference to worksheet cell.

     @param chartDataCell A cell.
     @return ChartCategory - new category instance.
     */
    @Override
    public final IChartCategory add(IChartDataCell chartDataCell)
    {
        if (useCells)
        {
            String key = ((ChartDataCell) chartDataCell).getReference();
            ChartCategory res;
            // An existing category bound to the same cell reference is reused and rebound instead
            // of duplicated.
            if (this.categoryByKey.containsKey(key))
            {
                res = this.categoryByKey.get_Item(key);
            }
            else
            {
                res = new ChartCategory(this);
                this.categoryList.addItem(res);
                registerKey(res);
            }
            res.setAsCell(chartDataCell);
            return res;
        }

        throw new InvalidOperationException("For using worksheet set UseCells property to true.");
    }

    /**
     Add category, literal or cell.
     Creates worksheet cell if cells are used.

     @param value            Category value.
     @return IChartCategory - new category instance
     */

    @Override
    public final IChartCategory add(Object value)
    {
        ChartCategory category = new ChartCategory(this);
         // In cell mode the value is written to a newly allocated workbook cell. Only cell-bound
         // categories get a key.
         if (useCells)
        {
            ChartDataCell cell = ((ChartDataWorkbook) chartData.getChartDataWorkbook()).allocateAutoDataCell();
            cell.setValue(value);
            category.setAsCell(cell);
            registerKey(category);
        }
        else
        {
            category.setAsLiteral(value);
        }

        this.categoryList.addItem(category);
        return category;
    }

    /**
     * Adds the category with only a raw value set. No cell, literal or key is assigned.
     */
    final ChartCategory addLiteralCategory(Object value)
    {
        ChartCategory category = new ChartCategory(this);
        category.setRawValue(value);
        this.categoryList.addItem(category);
        return category;
    }

    /**
     Determines whether the given category exists in the collection and returns its index.

     @param value The category object to locate in the collection.
     @return int
     */

    @Override
    public final int indexOf(IChartCategory value)
    {
        return this.categoryList.indexOf(value);
    }

    /**
     Removes the specified category from a collection.
     @param value Category to be removed
     */
    @Override
    public final void remove(IChartCategory value)
    {
        // The key is dropped before remove(), because removing clears the category's link to this
        // collection.
        unregisterKey(value);
        value.remove();
    }

    /**
     Removes the category at the specified index from a collection.

     @param index Index of category that should be removed.
     */
    @Override
    public final void removeAt(int index)
    {
        unregisterKey(this.get_Item(index));
        this.get_Item(index).remove();
    }

    /**
     Removes all categories from a collection.
     */
    @Override
    public final void clear()
    {
        synchronized (this.categoryList)
        {
            // The loop iterates over a copy because each remove() deletes the item from the live
            // list.
            IChartCategory[] catCopy = this.categoryList.toArray(new IChartCategory[]{});
            for (IChartCategory enumerator : catCopy)
            {
                unregisterKey(enumerator);
                enumerator.remove();
            }
        }
    }

    /**
     * Keys are unregistered and the list is emptied directly, without calling per-category
     * remove().
     */
    final void clearCategories()
    {
        synchronized (this.categoryList)
        {
            IChartCategory[] catCopy = this.categoryList.toArray(new IChartCategory[]{});
            for (IChartCategory enumerator : catCopy)
            {
                unregisterKey(enumerator);
            }
            this.categoryList.clear();
        }
    }

    /**
     Returns an enumerator that can iterate through a collection.

     @return An enumerator that can be used to iterate through the collection.
     */
    @Override
    public final IGenericEnumerator<IChartCategory> iterator()
    {
        return this.categoryList.iterator();
    }

    /**
     Returns an enumerator that can iterate through a collection.

     @return An enumerator that can be used to iterate through the collection.
     */
    @Override
    public final IGenericEnumerator<IChartCategory> iteratorJava()
    {
        return this.categoryList.iteratorJava();
    }

    /**
     Gets number of categories in a collection.
     */
    @Override
    public final int size()
    {
        return this.categoryList.size();
    }

    /**
     Copies the elements of the ChartCategoryCollection to an array, starting at a particular index.

     @param arrayIndexValue  The destination array.
     @param index The zero-based index in array at which copying begins.
     */
    @Override
    public final void copyTo(ArrayHolder arrayIndexValue, int index)
    {
        this.categoryList.copyTo(arrayIndexValue, index);
    }

    @Override
    public final boolean isSynchronized()
    {
        return false;
    }

    @Override
    public final Object getSyncRoot()
    {
        return this;
    }

    /**
     Checks whether all category values are numeric.
     */
    final boolean hasNumericValues()
    {
        boolean isNumeric = true;
        // Null values are skipped. One value that is not numeric in the invariant culture makes
        // the whole result false, and an empty collection counts as numeric.
        for (int level = 0; level < getGroupingLevelCount(); level++)
        {
            for (int pointIndex = 0; pointIndex < size(); pointIndex++)
            {
                Object pointValue = TypeChecks.<ChartCategory>cast(
            	        get_Item(pointIndex), ChartCategory.class).getGroupingValue(level);
                if (pointValue != null)
                {
                    double[] valueAsDoubleRef = new double[] { 0 };
                    isNumeric &= ChartSeriesWriter.tryParseNumber(
                            StringExtensions.convert(pointValue, DefaultFormat.getInvariant()), valueAsDoubleRef);
                    double valueAsDouble = valueAsDoubleRef[0];
                }
            }
        }

        return isNumeric;
    }

    final String getAddress()
    {
        return address;
    }

    final void setAddress(String value)
    {
        address = value;
    }

    final ChartCategoryKeyCache getKeyCache()
    {
        return keyCache;
    }

    final void removeCategory(ChartCategory category)
    {
        unregisterKey(category);
        // Removing a category that is not in the list throws, after its key has already been
        // unregistered.
        if (!this.categoryList.removeItem(category))
        {
             throw new ArgumentException("The value parameter was not found in the collection.");
        }

    }

    final String buildCellsAddress()
    {
        ChartCellCollection collection = (ChartCellCollection) chartData
                .getChartDataWorkbook().getCellCollection("", true);

        for (IChartCategory cat : this.categoryList)
        {
            collection.add(cat.getAsCell());
        }

        // A single grouping level gives a plain cell address. With more levels, the cells of the
        // higher levels are added and the covering range is returned.
        if (this.getGroupingLevelCount() == 1)
        {
            return collection.getCellsAddress();
        }

        for (int level = 1; level < this.getGroupingLevelCount(); level++)
            for (IChartCategory category : this.categoryList)
            {
                if (category.getGroupingLevels().get_Item(level) != null)
                    collection.add(category.getGroupingLevels().get_Item(level));
            }
        return collection.getCellsRangeAddress();
    }

    /**
     * Returns (start index, label) pairs, one for each run of equal values on a level. On level 0
     * every category starts a new run. On other levels, null or empty values continue the current
     * run. For example, level-1 values A, "", B give (0,A), (2,B).
     */
    final List<KeyValuePair<Integer, String>> getGroupRanges(int level)
    {
        List<KeyValuePair<Integer, String>> retValue = new List<KeyValuePair<Integer, String>>();
        int startRow = 0;
        if (size() == 0) return retValue;
        Object currentLevelValue =
                TypeChecks.<ChartCategory>cast(get_Item(0), ChartCategory.class).getGroupingValue(level);

        for (int i = 1; i < size(); i++)
        {
            Object newLevelValue = ((ChartCategory)get_Item(i)).getGroupingValue(level);
            boolean partitionRangeChanged =

                    (newLevelValue != null) && !("".equals(newLevelValue.toString())) && ((currentLevelValue == null) || !StringUtil.equalsStrings(currentLevelValue.toString(), newLevelValue.toString()));
            if ((level == 0) || partitionRangeChanged)
            {
                retValue.addItem
                        (new KeyValuePair<Integer, String>
                                (
                                        startRow, (currentLevelValue != null ? currentLevelValue.toString() :  StringUtil.defaultLabel)
                                ));

                startRow = i;
                currentLevelValue = newLevelValue;
            }
        }

        retValue.addItem
                (new KeyValuePair<Integer, String>
                        (
                                startRow, (currentLevelValue != null ? currentLevelValue.toString() :  StringUtil.defaultLabel)
                        ));

        return retValue;

    }

    final boolean getReady()
    {
        return ready;
    }

    final void setReady(boolean value)
    {
        ready = value;
    }

    private void unregisterKey(IChartCategory category)
    {
        // Keys are tracked only for workbook format 2, so for other formats nothing is
        // unregistered.
        if (UriHelper.findAncestor(ChartData.class, chartData).getWorkbook().getFileFormat() != 2) return;

        if (useCells && category.getAsCell() != null)
        {
            String key = ((ChartDataCell) category.getAsCell()).getReference();
            this.categoryByKey.removeItemByKey(key);
        }
    }


    private void registerKey(IChartCategory category)
    {
        if (useCells && category.getAsCell() != null)
        {
            String key = ((ChartDataCell) category.getAsCell()).getReference();
            // The first category registered for a cell reference keeps the key.
            if (!this.categoryByKey.containsKey(key))
                this.categoryByKey.addItem(key, (ChartCategory)category);
        }
    }
}
