/*
 * Moves chart category data between parsed chart XML elements, worksheet cells and a category
 * collection, in both directions. On load, applyCategoryData hands reference elements to
 * applyReference, which delegates to ChartDataLoader, and loads anything else as literal points in
 * loadCachedValues. loadFromWorksheet and loadCells rebuild categories from workbook cells,
 * overwriting existing items in place and appending the rest. On save, writeCategories chooses
 * between a cell reference with cached points and an inline literal. In each case it writes
 * numeric or string form, depending on whether the formatted values parse as numbers.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.globalization.DefaultFormat;
import com.aspose.slides.internal.od.NameIndex;
import com.aspose.slides.internal.od.TypeChecks;
import com.aspose.slides.internal.odf.AxDataSourceElementData;
import com.aspose.slides.internal.odf.LvlParser;
import com.aspose.slides.internal.odf.MultiLvlStrCache;
import com.aspose.slides.internal.odf.MultiLvlStrRef;
import com.aspose.slides.internal.odf.NamedElement2;
import com.aspose.slides.internal.odf.NumData;
import com.aspose.slides.internal.odf.NumRef;
import com.aspose.slides.internal.odf.NumericPoint;
import com.aspose.slides.internal.odf.Pt;
import com.aspose.slides.internal.odf.StrCache;
import com.aspose.slides.internal.odf.StrRefContent;
import com.aspose.slides.ms.System.DoubleHelper;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.NumericUtil;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;

import java.util.Iterator;

class ChartCategoryBuilder {
    /**
     * The order of these names fixes the case numbers in both switches: 0 multi-level string
     * reference, 1 numeric reference, 2 string reference, 3 numeric literal, 4 string literal. Any
     * name not listed reaches the default case.
     */
    private static final NameIndex refTypeNames = new NameIndex("multiLvlStrRef", "numRef", "strRef", "numLit",
            "strLit");

    public static void applyCategoryData(IChartCategoryCollection categoryCollection, AxDataSourceElementData data,
                                         boolean optimizedData) {
        // Without data there is nothing to load, and the collection is only marked ready.
        if (data != null) {
            // Kind 0 is treated as a reference to cells. Every other kind is filled from the
            // literal points it carries.
            if (data.getKind() == 0) {
                applyReference(categoryCollection, data, optimizedData);
            } else {
                loadCachedValues(categoryCollection, data);
            }
        } else {
            ((ChartCategoryCollection) categoryCollection).setReady(true);
        }
    }

    private static void applyReference(IChartCategoryCollection categoryCollection, AxDataSourceElementData data,
                                       boolean optimizedData) {
        NamedElement2 element = data.getElement();

        // Only the three reference names are accepted here. A literal name throws, and so does an
        // unknown name, which is quoted in the message.
        switch (refTypeNames.indexOf(element.getName())) {
            case 0:
                MultiLvlStrRef multiLvlStrRef = (MultiLvlStrRef) element.getContent();

                ChartDataLoader
                        .loadMultiLevelCategories((ChartCategoryCollection) categoryCollection, multiLvlStrRef);
                break;
            case 1:
                // The numeric cache's declared point count is copied into the key cache before the
                // categories are loaded.
                NumRef numRef = (NumRef) element.getContent();
                ((ChartCategoryCollection) categoryCollection).getKeyCache()
                        .setPtCount(numRef.getNumCache().getPtCount());

                ChartDataLoader.loadCategories(categoryCollection, element, optimizedData);
                break;
            case 2:
                ChartDataLoader.loadCategories(categoryCollection, element, optimizedData);
                break;
            case 3:
            case 4:
                throw new com.aspose.slides.exceptions.Exception();
            default:
                throw new com.aspose.slides.exceptions.Exception(
                        StringExtensions.concat("Unknown element \"", element.getName(), "\""));
        }
    }

    /**
     * Rebuilds categories from the ranges in reference, where matrixSize is the number of rows or
     * columns that hold an item and its grouping levels. Example with matrixSize 2 and a range of
     * 2 rows by 3 columns: the three items come from the range's last row, and level 1 comes from
     * the row above it.
     */
    public static void loadFromWorksheet(IChartCategoryCollection categoryCollection, String reference,
                                         ChartDataWorkbook workbook, int matrixSize) {
        int destColumn = 0;
        int destRow = 0;

        List ranges = workbook.parseRanges(reference);

        Iterator rangeIterator = ranges.iterator();
        try {
            while (rangeIterator.hasNext()) {
                CellRange2 range = (CellRange2) rangeIterator.next();
                // A range is skipped if it matches neither dimension, or if it names a sheet the
                // workbook does not have. If both dimensions match, the row reading below wins.
                if ((range.getColumnCount() != matrixSize) && (range.getRowCount() != matrixSize)) {
                    continue;
                }
                ChartDataWorksheet worksheet = ((ChartDataWorksheetCollection) workbook.getWorksheets())
                        .getByName(range.getSheetName());
                if (worksheet == null) {
                    continue;
                }

                // When the row count matches, categories run along columns, walked here from the
                // start column to the end column.
                boolean isRowLevelDepth = range.getRowCount() == matrixSize;
                int start = isRowLevelDepth ? range.getStartColumn() : range.getStartRow();
                int end = isRowLevelDepth ? range.getEndColumn() : range.getEndRow();

                // destRow continues from where the previous range ended, so a later range is
                // placed after the earlier items.
                destRow = destColumn;
                for (int position = start; position <= end; position++) {

                    IChartDataCell cell =
                            isRowLevelDepth ? worksheet.getCells().getCell(position, range.getEndRow())
                                    : worksheet.getCells().getCell(range.getEndColumn(), position);
                    // Hidden cells do not fill a slot and destRow does not advance, so the
                    // items stay aligned with the grouping levels.
                    if (!cell.isHidden()) {
                        // An existing item at this index is overwritten in place and keeps its
                        // object. Past the end of the collection, the cell is appended instead.
                        if (categoryCollection.size() >= destRow + 1) {
                            categoryCollection.get_Item(destRow).setAsCell(cell);
                        } else {
                            categoryCollection.add(cell);
                        }
                        destRow++;
                    }
                }

                // Level n is read n rows or columns back from the item line. Level 0 is the items
                // themselves, so the loop starts at 1.
                for (int level = 1; level < matrixSize; level++) {
                    // Grouping levels are attached starting at destColumn, the item index where
                    // this range began. Hidden cells skip without taking an item.
                    int itemIndex = destColumn;

                    for (int position = start; position <= end; position++) {

                        IChartDataCell cell = isRowLevelDepth ?
                                worksheet.getCells().getCell(position, range.getEndRow() - level) :
                                worksheet.getCells().getCell(range.getEndColumn() - level, position);
                        if (!cell.isHidden()) {
                            categoryCollection.get_Item(itemIndex).getGroupingLevels().setGroupingItem(level, cell);
                            itemIndex++;
                        }
                    }
                }
                // destColumn now holds the number of items placed so far, which is where the next
                // range starts. For example, a first range with 3 visible cells puts the next
                // range's items at 3, 4 and so on.
                destColumn = destRow;
            }
        } finally {
            // The iterator is disposed even when reading a range throws.
            if (TypeChecks.isInstance(rangeIterator, IDisposable.class)) {
                ((IDisposable) rangeIterator).dispose();
            }
        }
    }

    /**
     * Makes category i follow cell i of the named sheet's cell collection.
     */
    public static void loadCells(IChartCategoryCollection categories, String sheetName, IChartDataWorkbook dest,
                                 boolean optimizedData) {
        IChartCellCollection cellCollection = dest.getCellCollection(sheetName, true);

        int itemCount = cellCollection.getCount();
        // With optimizedData, trailing cells whose value is null are left out: 5 cells with values
        // only at 0 to 2 give itemCount 3. If no cell has a value, the loop never breaks and all
        // cells are used.
        if (optimizedData) {
            for (int i = cellCollection.getCount() - 1; i >= 0; i--) {
                if (null != cellCollection.get_Item(i).getValue()) {
                    itemCount = i + 1;
                    break;
                }
            }
        }

        // Items are removed only beyond the cell count, not beyond itemCount. With 5 cells,
        // itemCount 3 and 5 items, items 3 and 4 stay unchanged.
        while (categories.size() > cellCollection.getCount()) {
            categories.removeAt(categories.size() - 1);
        }

        for (int i = 0; i < itemCount; i++) {
            if (i >= categories.size()) {
                categories.add(cellCollection.get_Item(i));
            } else {
                categories.get_Item(i).setAsCell(cellCollection.get_Item(i));
            }
        }
    }

    private static void loadCachedValues(IChartCategoryCollection categories, AxDataSourceElementData data) {
        NamedElement2 cache = data.getElement();
        // Items already backed by cells take precedence, so cached literals are ignored while the
        // collection is non-empty and uses cells.
        if ((categories.size() > 0) && (categories.getUseCells())) {
            return;
        }
        categories.setUseCells(false);

        switch (refTypeNames.indexOf(cache.getName())) {
            case 0:
            case 1:
            case 2:
                throw new com.aspose.slides.exceptions.Exception();
            case 3:
                for (NumericPoint point : ((NumData) cache.getContent()).getPoints()) {
                    // A numeric point is appended only when its index is at or past the current
                    // size. With size 2 and points 0, 1 and 2, only point 2's value is added.
                    if ((int) point.getIndex() >= categories.size()) {
                        categories.add(Double.valueOf(XmlNumberConverter.toDouble(point.getValue())));
                    }
                }
                break;
            case 4:
                StrCache strCache = (StrCache) cache.getContent();
                long count = strCache.getPtCount().getCount();
                // The declared count is read as an unsigned 32-bit number, and each index scans
                // the whole point list. An index with no point yields null, so a count of 3 with
                // points at 0 and 2 gives value, null, value.
                for (int i = 0; i < (count & 0xFFFFFFFFL); i++) {
                    String str = null;
                    for (Pt point : strCache.getPoints()) {
                        if ((int) point.getIndex() == i) {
                            str = point.getValue();
                            break;
                        }
                    }
                    categories.add(str);
                }
                break;
            default:
                throw new com.aspose.slides.exceptions.Exception(
                        StringExtensions.concat("Unknown element \"", cache.getName(), "\""));
        }
    }

    public static void writeCategories(IChartCategoryCollection categories, AxDataSourceElementData.Adder xData,
                                       ChartData chartData) {
        // Nothing is written without an adder or when there are no categories.
        if ((xData == null) || (categories.size() == 0)) {
            return;
        }
        AxDataSourceElementData source = xData.getSource();
        if (categories.getUseCells()) {
            // Cell-backed categories with chart info kind 2 get a formula reference and caches
            // built here. Other kinds hand the work to ChartDataLoader.
            if (chartData.getChartInfo().getKind() == 2) {
                writeReference(categories, source);
            } else {
                ChartDataLoader.writeCategoryData((ChartCategoryCollection) categories, source);
            }
        } else {
            writeLiteral(categories, source);
        }
    }

    private static void writeReference(IChartCategoryCollection categories, AxDataSourceElementData data) {
        long itemCount;

        String reference = ((ChartCategoryCollection) categories).buildCellsAddress();

        // With one grouping level the choice is between numRef and strRef. More levels use a
        // multi-level string reference.
        if (categories.getGroupingLevelCount() == 1) {
            boolean _double = true;

            String[] values = new String[categories.size()];

            for (int i = 0; i < categories.size(); i++) {
                values[i] = categories.get_Item(i).getValue() != null ? NumericUtil.formatValue(
                        categories.get_Item(i).getValue(),
                        DefaultFormat.getCulture()) : null;
                double dummy = 0.0D;
                double[] _value = {0.0};
                // Null values do not block the numeric form. Every non-null value must parse with
                // the default culture for numRef to be used.
                _double &= (((categories.get_Item(i).getValue() == null)) || (
                        DoubleHelper.tryParse(values[i], 503, DefaultFormat.getCulture(), _value)));
                double value = _value[0];
            }
            itemCount = 0L;
            if (_double) {
                NumRef numRef = (NumRef) data.dataSources.getDataSource("numRef").getContent();

                numRef.setFormula(reference);

                NumData numData = numRef.getNumCacheFactory().invoke();

                numData.setFormatCode(((ChartCategoryCollection) categories).getKeyCache().getFormatCode());
                // itemCount ends as the highest written index plus one: values 1, null, 3, null
                // give points 0 and 2 and a count of 3. The 0xFFFFFFFFL masks keep indexes and
                // counts in unsigned 32-bit range.
                for (int i = 0; (i < categories.size()); i++) {
                    if (values[i] != null) {
                        NumericPoint point = numData.getPts().invoke();
                        point.setIndex(i & 0xFFFFFFFFL);
                        point.setValue(values[i]);
                        if (((point.getIndex() & 0xFFFFFFFFL) + 1L & 0xFFFFFFFFL) > (itemCount & 0xFFFFFFFFL)) {
                            itemCount = (point.getIndex() & 0xFFFFFFFFL) + 1L & 0xFFFFFFFFL;
                        }
                    }
                }
                numData.getPtCountFactory().invoke().setCount(itemCount);
            } else {
                StrRefContent strRef = (StrRefContent) data.dataSources.getDataSource("strRef").getContent();

                strRef.setFormula(reference);

                StrCache strCache = strRef.getStrCacheFactory().invoke();
                for (int i = 0; i < categories.size(); i++) {
                    // The string cache skips both null and empty values. Its count follows the
                    // same highest-index-plus-one rule as the numeric cache.
                    if ((values[i] != null) && (!StringExtensions.isNullOrEmpty(values[i]))) {
                        Pt point = strCache.getPts().invoke();
                        point.setIndex(i & 0xFFFFFFFFL);
                        point.setValue(values[i]);

                        if (((point.getIndex() & 0xFFFFFFFFL) + 1L & 0xFFFFFFFFL) > (itemCount & 0xFFFFFFFFL)) {
                            itemCount = (point.getIndex() & 0xFFFFFFFFL) + 1L & 0xFFFFFFFFL;
                        }
                    }
                }
                strCache.getPtCountFactory().invoke().setCount(itemCount);
            }
        } else {
            MultiLvlStrRef multiLvlRef = (MultiLvlStrRef) data.dataSources.getDataSource("multiLvlStrRef")
                    .getContent();

            multiLvlRef.setFormula(reference);

            MultiLvlStrCache cache = multiLvlRef.getMultiLvlCacheFactory().invoke();

            // The count covers every category. Each grouping level then gets its own block, with
            // points only for items whose cell at that level exists and has a value.
            cache.getPtCountFactory().invoke().setCount(categories.size() & 0xFFFFFFFFL);
            for (int level = 0; level < categories.getGroupingLevelCount(); level++) {
                LvlParser levelData = cache.getLevels().invoke();

                for (int i = 0; i < categories.size(); i++) {
                    IChartDataCell cell = categories.get_Item(i).getGroupingLevels().get_Item(level);
                    if ((cell != null) && (cell.getValue() != null)) {
                        Pt pt = levelData.getAddPtDelegate().invoke();

                        pt.setIndex(i & 0xFFFFFFFFL);
                        pt.setValue(NumericUtil
                                .formatValue(cell.getValue(), DefaultFormat.getCulture()));
                    }
                }
            }
        }
    }

    /**
     * Unlike writeReference, every value, null included, is passed to tryParse, and all of them
     * must succeed for the numeric literal to be chosen.
     */
    private static void writeLiteral(IChartCategoryCollection categories, AxDataSourceElementData data) {
        boolean _double = true;

        String[] values = new String[categories.size()];

        for (int i = 0; i < categories.size(); i++) {
            values[i] = categories.get_Item(i).getValue() != null ? NumericUtil.formatValue(
                    categories.get_Item(i).getValue(),
                    DefaultFormat.getCulture()) : null;

            double dummy = 0.0D;
            double[] _value = {0.0};

            _double &= DoubleHelper.tryParse(values[i], 503,
                    DefaultFormat.getCulture(), _value);
            double value = _value[0];
        }
        if (_double) {
            NumData numData = (NumData) data.dataSources.getDataSource("numLit").getContent();
            // The numeric literal always uses format code General and writes one point per
            // category, with a count equal to the category count.
            numData.setFormatCode("General");

            numData.getPtCountFactory().invoke()
                    .setCount(categories.size() & 0xFFFFFFFFL);
            for (int i = 0; i < categories.size(); i++) {
                NumericPoint point = numData.getPts().invoke();
                point.setIndex(i & 0xFFFFFFFFL);
                point.setValue(values[i]);
            }
        } else {
            StrCache strLit = (StrCache) data.dataSources.getDataSource("strLit").getContent();

            // The string literal declares the full category count but writes points only for
            // non-null values, so a null leaves a gap at its index.
            strLit.getPtCountFactory().invoke().setCount(categories.size() & 0xFFFFFFFFL);
            for (int i = 0; i < categories.size(); i++) {
                if (values[i] != null) {
                    Pt pt = strLit.getPts().invoke();
                    pt.setIndex(i & 0xFFFFFFFFL);
                    pt.setValue(values[i]);
                }
            }
        }
    }
}
