/*
 * Moves chart data in both directions between the parsed chart XML element objects and the
 * in-memory model of series, data points and categories. The load methods read four kinds of data
 * into the model: a series name, per-point numeric values with their formula, data label cell
 * text, and single- or multi-level category caches. The write methods build numeric dimensions,
 * category references with caches, and string dimensions from the model. Reading and writing of
 * point values share the same idValuesType codes; each code pairs one formula property, one
 * number-format property and one value holder on ChartDataPoint. Loading dispatches on element
 * names through the shared dataSourceKinds index, so switch case numbers follow its order.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.exceptions.NotImplementedException;
import com.aspose.slides.internal.globalization.DefaultFormat;
import com.aspose.slides.internal.odf.AxDataSourceElementData;
import com.aspose.slides.internal.odf.DataElementData;
import com.aspose.slides.internal.odf.DataLabelRangeExtensions;
import com.aspose.slides.internal.odf.DataLabelsRangeElement;
import com.aspose.slides.internal.odf.LvlParser;
import com.aspose.slides.internal.odf.MultiLvlStrData;
import com.aspose.slides.internal.odf.MultiLvlStrRef;
import com.aspose.slides.internal.odf.NamedElement2;
import com.aspose.slides.internal.odf.NumData;
import com.aspose.slides.internal.odf.NumRef;
import com.aspose.slides.internal.odf.NumericDimension;
import com.aspose.slides.internal.odf.NumericLevel;
import com.aspose.slides.internal.odf.NumericPoint;
import com.aspose.slides.internal.odf.NumericPoint2;
import com.aspose.slides.internal.odf.Pt;
import com.aspose.slides.internal.odf.SerElementBase;
import com.aspose.slides.internal.odf.SortElement2;
import com.aspose.slides.internal.odf.StrCacheData;
import com.aspose.slides.internal.odf.StrDimElementData;
import com.aspose.slides.internal.odf.StrLevelData;
import com.aspose.slides.internal.odf.StrPointData;
import com.aspose.slides.internal.odf.StrRefContent;
import com.aspose.slides.internal.odf.TextBodyParser;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.NumericUtil;
import com.aspose.slides.ms.System.StringUtil;

class ChartDataLoader {
    /**
     * The position of each name is the case number used by the switches below: strRef is 0, v is
     * 1, numRef is 2 and strLit is 3.
     */
    private static final NameIndex dataSourceKinds = new NameIndex(
            "strRef", "v", "numRef", "strLit");

    /**
     * Reads the series' tx element, if present, into the series name. A strRef choice records the
     * reference formula on the series and appends each cached string to the series' categoryNames
     * list in cache order. A v choice stores the element text as a literal name. Any other element
     * name, including numRef and strLit, throws an exception that names the element.
     */
    static void loadSeriesName(IChartSeries series,
                               SerElementBase chartSer) {
        // A missing tx element leaves the series name untouched.
        TextBodyParser textBodyParser = chartSer.getTx();
        if (textBodyParser != null) {
            switch (dataSourceKinds.indexOf(textBodyParser.getChoice().getElementName())) {
                case 0:
                    series.getName().setDataSourceType(0);
                    StrRefContent strRef = (StrRefContent) textBodyParser
                            .getChoice().getValue();
                    // The formula string is kept on the series via setPackageName, not on the name
                    // object.
                    TypeChecks.cast(series, ChartSeries.class).setPackageName(strRef.getFormula());

                    // Both the cache and its point array may be absent; in either case only the
                    // formula is kept.
                    if (strRef.getStrCache() != null) {
                        Pt[] cache = strRef.getStrCache().getPoints();
                        if (cache != null) {
                            for (Pt categoryName : cache) {
                                ((ChartSeries) series).categoryNames
                                        .addItem(categoryName.getValue());
                            }
                        }
                    }
                    break;
                case 1:
                    series.getName().setDataSourceType(1);
                    series.getName().setAsLiteralString((String) textBodyParser.getChoice().getText());
                    break;
                default:
                    // Reached for numRef, strLit and any name that dataSourceKinds does not match.
                    throw new com.aspose.slides.exceptions.Exception(StringUtil
                            .concat("Unknown element \"", textBodyParser.getChoice().getElementName(),
                                    "\""));
            }
        }
    }

    /**
     * Loads one kind of per-point value from the series' dimension elements, chosen by
     * idValuesType. Each handled code names a dimension type to search for and a formula property:
     * 0 uses type 2 for X values, 1 uses type 3 for Y values, 3 uses type 1 for color values, 8
     * uses type 4 for the Y category and 9 uses type 6 for the bubble category. It then copies the
     * level's format code, asks for a data point at every counted index, and stores each cached
     * value in the matching holder. writeDataPointValues performs the reverse mapping.
     */
    static void applyPointProperties(IChartSeries series, NamedElement2[] dataPts,
                                     int idValuesType) {
        // A null dimension array means there is nothing to load.
        if (dataPts == null) return;

        NumericDimension dim = null;

        ChartDataPointCollection dataPoints = TypeChecks.cast(series.getDataPoints(),
                ChartDataPointCollection.class);
        switch (idValuesType) {
            case 0:
                dim = ChartValuesHelper.findNumericDimension(dataPts, 2);
                if (dim != null && dim.getFormula() != null) {
                    dataPoints.setXValuesFormula(dim.getFormula().getValue());
                }
                break;
            case 1:
                dim = ChartValuesHelper.findNumericDimension(dataPts, 3);
                if (dim != null && dim.getFormula() != null) {
                    dataPoints.setYValuesFormula(dim.getFormula().getValue());
                }
                break;
            case 3:
                dim = ChartValuesHelper.findNumericDimension(dataPts, 1);
                if (dim != null && dim.getFormula() != null) {
                    dataPoints.setColorValuesFormula(dim.getFormula().getValue());
                }
                break;
            case 8:
                dim = ChartValuesHelper.findNumericDimension(dataPts, 4);
                if (dim != null && dim.getFormula() != null) {
                    dataPoints.setYCategoryFormula(dim.getFormula().getValue());
                }
                break;
            case 9:
                dim = ChartValuesHelper.findNumericDimension(dataPts, 6);
                if (dim != null && dim.getFormula() != null) {
                    dataPoints.setBubbleCategoryFormula(dim.getFormula().getValue());
                }
                break;
        }

        // An idValuesType outside the handled codes, or a missing dimension of the sought type,
        // leaves dim null and ends here.
        if (dim == null) return;
        if (dim.getLevels().length == 0) return;
        // Only single-level numeric dimensions are supported; more levels throw rather than being
        // partly read.
        if (dim.getLevels().length > 1) throw new NotImplementedException();
        if (dim.getLevels()[0].getFormatCode() != null) {
            switch (idValuesType) {
                case 0:
                    series.setNumberFormatOfXValues(dim.getLevels()[0].getFormatCode());
                    break;
                case 1:
                    series.setNumberFormatOfYValues(dim.getLevels()[0].getFormatCode());
                    break;
                case 3:
                    series.setNumberFormatOfValues(dim.getLevels()[0].getFormatCode());
                    break;
                case 8:
                    TypeChecks.cast(series,
                            ChartSeries.class).setLabelFormat(dim.getLevels()[0].getFormatCode());
                    break;
                case 9:
                    TypeChecks.cast(series,
                            ChartSeries.class).setDisplayFormat(dim.getLevels()[0].getFormatCode());
                    break;
            }
        }
        // ptCount is treated as an unsigned 32-bit count. A point is requested for each index from
        // 0 to ptCount-1, so a count of 5 with only indexes 0 and 3 cached still creates or reuses
        // points for indexes 0 through 4.
        for (int i = 0; i < (dim.getLevels()[0].getPtCount() & 0xffffffffL); i++) {
            series.getDataPoints().getOrCreateDataPointByIdx(i & 0xffffffffL);
        }
        for (NumericPoint2 numericPoint2 : dim.getLevels()[0].getPoints()) {
            // Cached indexes outside the current point collection are ignored rather than growing
            // it.
            if (numericPoint2.getIdx() < 0 || numericPoint2.getIdx() >= series.getDataPoints().size()) {
                continue;
            }
            int pointIdx = (int) numericPoint2.getIdx();
            ChartDataPoint adapeter = (ChartDataPoint) series.getDataPoints().get_Item(pointIdx);

            // The one-element array acts as the out parameter for tryParseNumber.
            double[] out = new double[]{0};
            boolean parsed = ChartSeriesWriter.tryParseNumber(numericPoint2.getValue(), out);
            double d = out[0];

            // A value that parses is stored as a double; otherwise the raw string is kept. So a
            // cached 12.5 becomes the number 12.5, while text such as abc stays a string. Each
            // point's own format code is set to empty in both cases.
            if (parsed) {
                setDataPointValue(idValuesType, adapeter, d, StringUtil.EMPTY);
            } else {
                setDataPointValue(idValuesType, adapeter, numericPoint2.getValue(), StringUtil.EMPTY);
            }
        }
    }

    /**
     * Routes a value to the holder that SeriesDataSynchronizer selects on the point for
     * idValuesType, then overwrites that holder's format code. The value may be a Double or a
     * String.
     */
    static void setDataPointValue(int idValuesType, ChartDataPoint adapter,
                                  Object value, String formatCode) {
        PointValueHolder holder = SeriesDataSynchronizer.getPointValueHolder(adapter,
                idValuesType);
        holder.setValue(value);
        holder.setFormatCode(formatCode);
    }

    /**
     * Reads the data-label range extension of a series, if any, into the label collection. The
     * formula becomes the labels' cell address, and cached range strings become custom text on
     * labels that already exist. Without a formula nothing is changed, even if a cache is present.
     */
    static void loadDataLabels(IChartSeries series,
                               SerElementBase oserie) {
        DataLabelsRangeElement labelsRange = DataLabelRangeExtensions
                .readDataLabelRange(oserie.getExtensionList());
        if (labelsRange == null) return;
        if (labelsRange.getFormula() != null) {
            TypeChecks.cast(series.getLabels(),
                    DataLabelCollection.class).setCellsAddress(labelsRange.getFormula());
            if (labelsRange.getRangeCache() != null) {
                //labels can be set not for all of series points
                for (Pt pt : labelsRange.getRangeCache().getPoints()) {
                    // The index is read as unsigned, and index + 1 <= count means only existing
                    // labels receive text. For example, a cache entry at index 4 is skipped when
                    // the series has four labels.
                    if (((pt.getIndex() & 0xffffffffL) + 1L & 0xffffffffL) <= series.getLabels().getCount()) {
                        TypeChecks
                                .cast(series.getLabels().get_Item((int) pt.getIndex()),
                                        DataLabel.class).setCustomText(pt.getValue());
                    }
                }
            }
        }
    }

    /**
     * Loads a category reference into the collection, appending to whatever it already holds.
     * startPosition records the existing size. New null categories pad the collection up to the
     * point count, and cached values are written only at indexes at or beyond startPosition, so
     * earlier categories are never overwritten. For example, with two existing categories and a
     * count of 5, three placeholders are added and cached points 2 to 4 fill them. A strRef yields
     * string values, a numRef yields doubles, and a strLit throws.
     */
    static void loadCategories(IChartCategoryCollection chartCategories,
                               NamedElement2 strRef, boolean isXYOnlyChart) {
        int startPosition = chartCategories.size();
        // A v element matches no case and leaves the collection unchanged.
        switch (dataSourceKinds.indexOf(strRef.getElementName())) {
            case 0:
                StrRefContent stringRef = (StrRefContent) strRef.getValue();
                // The address is set before the cache check, so a reference without a cache still
                // records its formula.
                TypeChecks.cast(chartCategories, ChartCategoryCollection.class)
                        .setAddress(stringRef.getFormula());
                if (stringRef.getStrCache() == null || stringRef.getStrCache().getPoints() == null) {
                    return;
                }
                int pointCount = (int) stringRef.getStrCache().getPtCount().getValue();
                // For XY-only charts the count comes from the last cached point's index plus one
                // instead of ptCount. For example, points with indexes 0, 3 and 6 give 7. This
                // takes the last array entry as the one with the highest index.
                if (isXYOnlyChart && stringRef.getStrCache().getPoints().length > 0) {
                    pointCount = (int) stringRef.getStrCache().getPoints()[
                            stringRef.getStrCache().getPoints().length - 1].getIndex() + 1;
                }
                // Adds pointCount - startPosition placeholders; none are added when the collection
                // already holds at least pointCount categories.
                for (int i = startPosition; i < pointCount; i++) {
                    TypeChecks
                            .cast(chartCategories, ChartCategoryCollection.class).addLiteralCategory(null);
                }
                for (Pt string1 : stringRef.getStrCache().getPoints()) {
                    // Points are skipped when their index is past the padded size or below
                    // startPosition, or when they have no text; those categories stay as they are.
                    if (string1.getIndex() < 0 || string1.getIndex() >= chartCategories.size()) {
                        continue;
                    }
                    int strIndex = (int) string1.getIndex();
                    if (strIndex < startPosition) {
                        continue;
                    }
                    if (string1.getValue() == null) {
                        continue;
                    }
                    ChartCategory category = (ChartCategory) chartCategories.get_Item(strIndex);
                    // Every _x000d_ token is removed from the stored text.
                    category.setRawValue(
                            StringUtil.replace(string1.getValue(), "_x000d_", ""));
                }
                break;
            case 2:
                NumRef numericRef = (NumRef) strRef.getValue();
                TypeChecks
                        .cast(chartCategories, ChartCategoryCollection.class)
                        .setAddress(numericRef.getFormula());
                if (numericRef.getNumCache() == null || numericRef.getNumCache().getPoints() == null) {
                    return;
                }
                // The same count rule as in the string case, applied to the numeric cache.
                int xScatterCount = (int) numericRef.getNumCache().getPtCount().getValue();
                if (isXYOnlyChart && numericRef.getNumCache().getPoints().length > 0) {
                    xScatterCount = (int) numericRef.getNumCache().getPoints()[
                            numericRef.getNumCache().getPoints().length - 1].getIndex() + 1;
                }
                for (int i = startPosition; i < xScatterCount; i++) {
                    //Fill empty positions
                    TypeChecks
                            .cast(chartCategories, ChartCategoryCollection.class).addLiteralCategory(null);
                }
                for (NumericPoint point : numericRef.getNumCache().getPoints()) {
                    if (point.getIndex() < 0 || point.getIndex() >= chartCategories.size())
                        continue;
                    int numPtIndex = (int) point.getIndex();
                    if (numPtIndex < startPosition)
                        continue;
                    // Values listed in ChartWorkbookUpdater.errorCodes are skipped, so that
                    // placeholder keeps its null raw value.
                    if (ArrayHolder.indexOf(ChartWorkbookUpdater.errorCodes, point.getValue()) >= 0)
                        continue;
                    ChartCategory category = (ChartCategory) chartCategories.get_Item(numPtIndex);
                    // The value is parsed with the invariant culture, so the decimal separator
                    // does not depend on the locale.
                    category.setRawValue(NumericUtil.toDouble(point.getValue(),
                            DefaultFormat.invariantCulture()));
                }
                break;
            case 3:
                throw new InvalidOperationException(
                        "strLit values can't be loaded into categories cache");
        }
    }

    /**
     * Fills an empty category collection from a multi-level string reference. The cache gives the
     * point count and the number of levels. When the cache reports no points but an address is
     * set, the count is instead taken from the column span of the address's ranges in the chart
     * workbook. One placeholder category is created per point, then each level's cached strings
     * are written into the grouping cache of the category with the same index.
     */
    public static void loadMultiLevelCategories(ChartCategoryCollection chartCategories,
                                                MultiLvlStrRef ooxmlMultiStrRef) {
        // A collection that already has categories is left alone.
        if (chartCategories.size() > 0) return;
        if (ooxmlMultiStrRef == null) return;
        if (ooxmlMultiStrRef.getCache() == null && ooxmlMultiStrRef.getFormula() == null)
            return;
        chartCategories.clear();
        int ptCount = 0;
        int levelCount = 0;
        if (!StringUtil.isNullOrEmpty(ooxmlMultiStrRef.getFormula())) {
            chartCategories.setAddress(ooxmlMultiStrRef.getFormula());
        }
        if (ooxmlMultiStrRef.getCache() != null) {
            if (ooxmlMultiStrRef.getCache().getPtCount() != null)
                ptCount = (int) ooxmlMultiStrRef.getCache().getPtCount().getValue();
            if (ooxmlMultiStrRef.getCache().getLevels() != null)
                levelCount = ooxmlMultiStrRef.getCache().getLevels().length;
        }

        // Computes the column span across all ranges. For example, ranges covering columns 0 to 2
        // and 1 to 4 give startColumn 0, endColumn 4 and a count of 5. The workbook comes from the
        // collection's grandparent, which is cast to ChartData.
        if (ptCount == 0 && !StringUtil.isNullOrEmpty(chartCategories.getAddress())) {
            ChartData workbook = TypeChecks
                    .cast(TypeChecks
                            .cast(chartCategories,
                                    ParentContainer.class).getParent_Immediate()
                            .getParent_Immediate(), ChartData.class);
            List ranges = new ChartDataWorkbook(workbook)
                    .parseRanges(chartCategories.getAddress());
            // If no ranges are parsed, the collection stays empty apart from its address.
            if (ranges.size() == 0) return;
            int startColumn = ((CellRange2) ranges.get_Item(0)).getStartColumn();
            int endColumn = ((CellRange2) ranges.get_Item(0)).getEndColumn();
            for (int i = 1; i < ranges.size(); i++) {
                if (((CellRange2) ranges.get_Item(i)).getStartColumn() < startColumn) {
                    startColumn = ((CellRange2) ranges.get_Item(i)).getStartColumn();
                }
                if (((CellRange2) ranges.get_Item(i)).getEndColumn() > endColumn) {
                    endColumn = ((CellRange2) ranges.get_Item(i)).getEndColumn();
                }
            }
            ptCount = endColumn - startColumn + 1;
        }
        for (int i = 0; i < ptCount; i++) {
            ChartCategory category = chartCategories
                    .addLiteralCategory(null);
            // Levels 1 and up are set to null on each new category so that every category has a
            // slot for each level before values arrive. Level 0 is left as addLiteralCategory
            // created it.
            for (int j = 1; j < levelCount; j++) {
                category.getGroupingCache().setLevelValue(j, null);
            }
        }
        // When there is no cache, levelCount is 0, so categories counted from the workbook remain
        // placeholders.
        for (int i = 0; i < levelCount; i++) {
            for (Pt pt : ooxmlMultiStrRef.getCache().getLevels()[i].getPoints()) {
                // Points outside the created categories are ignored.
                if (pt.getIndex() < 0 || pt.getIndex() >= chartCategories.size()) {
                    continue;
                }
                ChartCategory category = (ChartCategory) chartCategories.get_Item((int) pt.getIndex());
                category.getGroupingCache().setLevelValue(i, pt.getValue());
            }
        }
    }

    /**
     * Writes one kind of per-point value from the series into a new numeric dimension under data,
     * the reverse of applyPointProperties with the same idValuesType codes and dimension types.
     * The dimension gets the matching formula, and the number format only when it is non-empty.
     * Each data point whose holder value is not null gets one numeric point, so the level's points
     * can be sparse while ptCount still covers every data point.
     */
    static void writeDataPointValues(ChartSeries series, int idValueType,
                                     DataElementData data) {
        // Value kinds that the series' chart type does not support are not written, and no
        // dimension is added for them.
        if (!ChartValuesHelper.isValueTypeSupported(series.getType(), idValueType)) return;

        NumericDimension dim = (NumericDimension) data.getAddDimDelegate()
                .add("numDim").getValue();
        SortElement2 sdv = new SortElement2();
        NumericLevel levelNum = dim.getLevelGetter().create();
        switch (idValueType) {
            case 0:
                dim.setType(2);
                sdv.setValue(
                        TypeChecks.cast(
                                series.getDataPoints(), ChartDataPointCollection.class)
                                .getXValuesFormula());
                // An empty format leaves the level's format code unset; the same rule applies in
                // each case below.
                if (!"".equals(
                        StringUtil.valueOrEmpty(series
                                .getNumberFormatOfXValues()))) {
                    levelNum.setFormatCode(series.getNumberFormatOfXValues());
                }
                break;
            case 1:
                dim.setType(3);
                sdv.setValue(
                        TypeChecks.cast(
                                series.getDataPoints(), ChartDataPointCollection.class)
                                .getYValuesFormula());
                if (!"".equals(
                        StringUtil.valueOrEmpty(series
                                .getNumberFormatOfYValues()))) {
                    levelNum.setFormatCode(series.getNumberFormatOfYValues());
                }
                break;
            case 3:
                dim.setType(1);
                sdv.setValue(
                        TypeChecks.cast(
                                series.getDataPoints(), ChartDataPointCollection.class)
                                .getColorValuesFormula());
                if (!"".equals(StringUtil
                        .valueOrEmpty(series.getNumberFormatOfValues()))) {
                    levelNum.setFormatCode(series.getNumberFormatOfValues());
                }
                break;
            case 8:
                dim.setType(4);
                sdv.setValue(
                        TypeChecks.cast(
                                series.getDataPoints(), ChartDataPointCollection.class)
                                .getYCategoryFormula());
                if (!"".equals(StringUtil
                        .valueOrEmpty(series.getLabelFormat()))) {
                    levelNum.setFormatCode(series.getLabelFormat());
                }
                break;
            case 9:
                dim.setType(6);
                sdv.setValue(
                        TypeChecks.cast(
                                series.getDataPoints(), ChartDataPointCollection.class)
                                .getBubbleCategoryFormula());
                if (!"".equals(StringUtil
                        .valueOrEmpty(series.getDisplayFormat()))) {
                    levelNum.setFormatCode(series.getDisplayFormat());
                }
                break;
        }
        dim.getFormulaSetter().set(sdv);

        // Treated as an unsigned count. It starts at the number of data points, so trailing points
        // with null values are still counted.
        long ptCount = series.getDataPoints().size() & 0xffffffffL;
        Object value = null;
        for (int i = 0; i < (ptCount & 0xffffffffL); i++) {

            switch (idValueType) {
                case 0:
                    value = TypeChecks.cast(
                            series.getDataPoints().get_Item(i), ChartDataPoint.class)
                            .getXValueHolder().getValue();
                    break;
                case 1:
                    value = TypeChecks.cast(
                            series.getDataPoints().get_Item(i), ChartDataPoint.class)
                            .getYValueHolder().getValue();
                    break;
                case 3:
                    value = TypeChecks.cast(
                            series.getDataPoints().get_Item(i), ChartDataPoint.class)
                            .getColorValueHolder().getValue();
                    break;
                case 8:
                    value = TypeChecks.cast(
                            series.getDataPoints().get_Item(i), ChartDataPoint.class)
                            .getYCategoryHolder().getValue();
                    break;
                case 9:
                    value = TypeChecks.cast(
                            series.getDataPoints().get_Item(i), ChartDataPoint.class)
                            .getBubbleCategoryHolder().getValue();
                    break;
            }

            // A null value produces no point, leaving a gap at that index.
            if (value == null) {
                continue;
            }
            NumericPoint2 numericPoint2 = levelNum.getPointGetter().create();
            numericPoint2.setIdx(i & 0xffffffffL);
            // Keeps ptCount at least one past the highest index written.
            if (((numericPoint2.getIdx() & 0xffffffffL) + 1L & 0xffffffffL) > (ptCount & 0xffffffffL))
                ptCount = (numericPoint2.getIdx() & 0xffffffffL) + 1L & 0xffffffffL;

            // Numbers are converted to text with the invariant culture, so the decimal separator
            // does not depend on the locale.
            numericPoint2.setValue(NumericUtil.convertToString(value,
                    DefaultFormat.invariantCulture()));
        }
        levelNum.setPtCount(ptCount);
    }

    /**
     * Writes the category collection as the axis data source of a series. With no grouping levels
     * it picks a numRef when every raw value is null or a Double, and a strRef otherwise. With
     * levels it writes a multiLvlStrRef with one cache level per grouping level. Each form carries
     * the collection's address as its formula, and only non-null values become cache points. The
     * level count is read from the first category, so the collection must not be empty.
     */
    static void writeCategoryData(ChartCategoryCollection categories,
                                  AxDataSourceElementData axiDataSource) {
        String categoriesRef = categories.getAddress();
        int levelCount = ((ChartCategory) categories.get_Item(0))
                .getGroupingCache().getLevelCount();

        if (levelCount == 0) {
            // Starts true and stays true only while every raw value seen is null or a Double, so
            // an all-null collection also takes the numeric path.
            boolean isNumber = true;
            // Holds each raw value as invariant-culture text, or null, at the same index as its
            // category.
            String[] values = new String[categories.size()];
            for (int i = 0; i < categories.size(); i++) {
                values[i] = TypeChecks.cast(categories.get_Item(i), ChartCategory.class).getRawValue() != null
                        ? NumericUtil.convertToString(TypeChecks.cast(categories.get_Item(i),
                        ChartCategory.class).getRawValue(), DefaultFormat.invariantCulture())
                        : null;
                isNumber &= TypeChecks.cast(categories.get_Item(i), ChartCategory.class).getRawValue() == null
                        || TypeChecks.isInstance(TypeChecks.cast(categories.get_Item(i),
                        ChartCategory.class).getRawValue(), Double.class);
            }

            long ptCount = 0;
            if (isNumber) {
                NumRef numCount = (NumRef) axiDataSource.dataSourceFactory.add("numRef")
                        .getValue();
                numCount.setFormula(categoriesRef);
                NumData dataCount = numCount.getNumCacheFactory().create();
                // The numeric cache takes its format code from the collection's key cache.
                dataCount.setFormatCode(categories.getKeyCache().getValue());

                for (int i = 0; i < categories.size(); i++) {
                    if (values[i] != null) {
                        NumericPoint newPt = dataCount.getPointFactory()
                                .create();
                        newPt.setIndex(i & 0xffffffffL);
                        newPt.setValue(values[i]);
                        // ptCount ends as the highest written index plus one. For example, values
                        // at 0 and 2 with a null at 3 give 3; with no values it stays 0.
                        if (((newPt.getIndex() & 0xffffffffL) + 1L & 0xffffffffL) > (ptCount & 0xffffffffL))
                            ptCount = (newPt.getIndex() & 0xffffffffL) + 1L & 0xffffffffL;
                    }
                }
                dataCount.getPtCountFactory().create().setValue(ptCount);
            } else {
                StrRefContent strCount = (StrRefContent) axiDataSource.dataSourceFactory
                        .add("strRef").getValue();
                strCount.setFormula(categoriesRef);

                StrCacheData dataCount = strCount.getStrCacheFactory().create();
                for (int i = 0; i < categories.size(); i++) {
                    // The string cache drops empty strings as well as nulls, unlike the numeric
                    // cache.
                    if (values[i] != null && !StringUtil.isNullOrEmpty(values[i])) {
                        Pt newPt = dataCount.getPointFactory().create();
                        newPt.setIndex(i & 0xffffffffL);
                        newPt.setValue(values[i]);
                        if (((newPt.getIndex() & 0xffffffffL) + 1L & 0xffffffffL) > (ptCount & 0xffffffffL))
                            ptCount = (newPt.getIndex() & 0xffffffffL) + 1L & 0xffffffffL;
                    }
                }
                dataCount.getPtCountFactory().create().setValue(ptCount);
            }

        } else {
            MultiLvlStrRef mulrefCount = (MultiLvlStrRef) axiDataSource.dataSourceFactory.add("multiLvlStrRef")
                    .getValue();
            mulrefCount.setFormula(categoriesRef);
            MultiLvlStrData dataCount = mulrefCount.getCacheFactory().create();
            // The multi-level cache counts every category, including ones with no value on some
            // level.
            dataCount.getPtCountFactory().create().setValue(categories.size() & 0xffffffffL);

            for (int i = 0; i < levelCount; i++) {
                LvlParser newLvl = dataCount.getLevelFactory().create();
                for (int j = 0; j < categories.size(); j++) {
                    // Each level lists only the categories with a non-null value at that level,
                    // keyed by category index.
                    Object value = ((ChartCategory) categories.get_Item(j))
                            .getGroupingCache().getLevelValue(i);
                    if (value != null) {
                        Pt newPt = newLvl.getAddPtDelegate().create();
                        newPt.setIndex(j & 0xffffffffL);
                        newPt.setValue(NumericUtil.convertToString(value,
                                DefaultFormat.invariantCulture()));
                    }
                }
            }
        }
    }

    /**
     * Adds a strDim dimension to elem and fills it from the categories through writeStringCache.
     */
    static void writeCategoryNames(ChartCategoryCollection categories,
                                   DataElementData elem) {
        writeStringCache(categories, (StrDimElementData) elem.getAddDimDelegate()
                .add("strDim").getValue());
    }

    /**
     * Fills a string dimension of type 1, using the collection's address as the formula and its
     * values as string levels. It writes one level of raw values when the categories have no
     * grouping levels, and otherwise one level per grouping level. Each level's ptCount is the
     * category count, while null values get no point. Like writeCategoryData, it reads the first
     * category, so it needs a non-empty collection.
     */
    static void writeStringCache(ChartCategoryCollection categories, StrDimElementData strData) {
        strData.setType(1);

        SortElement2 sdv = new SortElement2();
        sdv.setValue(categories.getAddress());
        strData.getFormulaSetter().set(sdv);

        int levelCount = ((ChartCategory) categories.get_Item(0))
                .getGroupingCache().getLevelCount();
        if (levelCount == 0) {
            StrLevelData sdc = strData.getLevelGetter().create();
            sdc.setPtCount(categories.size() & 0xffffffffL);
            for (int i = 0; i < categories.size(); i++) {
                Object value = ((ChartCategory) categories.get_Item(i))
                        .getRawValue();
                if (value != null) {
                    StrPointData newCatPt = sdc.getPointFactory().create();
                    newCatPt.setIndex(i & 0xffffffffL);
                    newCatPt.setValue(NumericUtil.convertToString(value,
                            DefaultFormat.invariantCulture()));
                }
            }
        } else {
            for (int i = 0; i < levelCount; i++) {
                StrLevelData sdc = strData.getLevelGetter().create();
                sdc.setPtCount(categories.size() & 0xffffffffL);
                for (int j = 0; j < categories.size(); j++) {
                    Object value = ((ChartCategory) categories.get_Item(j))
                            .getGroupingCache().getLevelValue(i);
                    if (value != null) {
                        StrPointData newCatPt = sdc.getPointFactory().create();
                        newCatPt.setIndex(j & 0xffffffffL);
                        newCatPt.setValue(NumericUtil.convertToString(value,
                                DefaultFormat.invariantCulture()));
                    }
                }
            }
        }
    }
}
