/*
 * Builds the neutral PivotTable model from a parsed OOXML pivot table, expressing every field as a
 * column offset within the source area's header row. build resolves the source sheet and reads the
 * header row into unique names. It maps cache-field indexes to those header offsets, and that map
 * then drives the data fields, the row and column axes and the page filters. The data-field header
 * indexes collected first are reused when translating axis sort scopes, so data fields must be
 * built before the axes. buildPivotFieldInfo derives hidden-value filters and folded values from
 * pivot items, converting cached values to display text with getGarriraValue.
 */
package com.garrira.office.excel.modules.pivottable.importer;

import com.garrira.office.excel.common.utils.CellValueUtils;
import com.garrira.office.excel.common.utils.ExcelUtils;
import com.garrira.office.excel.common.utils.TextUtils;
import com.garrira.office.excel.modules.pivottable.model.oopivot.OODataField;
import com.garrira.office.excel.modules.pivottable.model.oopivot.OOPivotCacheDefinition;
import com.garrira.office.excel.modules.pivottable.model.oopivot.OOPivotCacheField;
import com.garrira.office.excel.modules.pivottable.model.oopivot.OOPivotCell;
import com.garrira.office.excel.modules.pivottable.model.oopivot.OOPivotField;
import com.garrira.office.excel.modules.pivottable.model.oopivot.OOPivotItem;
import com.garrira.office.excel.modules.pivottable.model.oopivot.OOPivotTable;
import com.garrira.office.excel.modules.pivottable.model.oopivot.OOPivotTableDefinition;
import com.garrira.office.excel.modules.pivottable.model.oopivot.OOReference;
import com.garrira.office.excel.modules.pivottable.model.pivot.AxisField;
import com.garrira.office.excel.modules.pivottable.model.pivot.DataField;
import com.garrira.office.excel.modules.pivottable.model.pivot.Filter;
import com.garrira.office.excel.modules.pivottable.model.pivot.PageField;
import com.garrira.office.excel.modules.pivottable.model.pivot.PivotTable;
import com.garrira.office.excel.modules.pivottable.model.pivot.Source;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.poi.ss.SpreadsheetVersion;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.FormulaEvaluator;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.AreaReference;
import org.apache.poi.ss.util.CellReference;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.STAxis;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.STFieldSortType;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.STItemType;

public class PivotTableBuilder {

    @Nullable
    public static PivotTable build(@NotNull OOPivotTable ooPivotTable,
            @NotNull Sheet excelSheet) {
        // A pivot table without a resolvable source area yields null, and the caller then skips
        // it.
        AreaReference sourceAreaReference = ooPivotTable.getSource();
        if (sourceAreaReference == null) {
            return null;
        }

        // 某些情况下pivot sheet名称与区域中的不一致
        final String sheetNameByAreaReference = sourceAreaReference
                .getFirstCell().getSheetName();
        // A reference without a sheet name means the pivot's own sheet. A name that the workbook
        // does not know makes build return null.
        final Sheet tempSheet = (sheetNameByAreaReference == null
                ? excelSheet
                : excelSheet.getWorkbook().getSheet(sheetNameByAreaReference));
        if (tempSheet == null) {
            return null;
        }
        final Sheet finalPivotSheet = tempSheet;
        final AreaReference finalSourceAreaReference = sourceAreaReference;

        final List<String> fieldNameList = new ArrayList<>();
        // Both names refer to the same list, so toUniqueName sees every header already added when
        // it dedupes the next one.
        final List<String> headerNameList = fieldNameList;
        {
            // Headers come from the first row of the source area. A missing row leaves the list
            // empty, which makes build return null below.
            final Row headerRow = finalPivotSheet.getRow(
                    finalSourceAreaReference.getFirstCell().getRow());
            if (headerRow != null) {
                final Workbook workbook = finalPivotSheet.getWorkbook();
                final FormulaEvaluator formulaEvaluator = workbook
                        .getCreationHelper().createFormulaEvaluator();
                final int x1 = finalSourceAreaReference.getFirstCell().getCol();
                final int x2 = finalSourceAreaReference.getLastCell().getCol();
                for (int x = x1; x <= x2; x++) {
                    final Cell headerCell = headerRow.getCell(x);
                    final String headerName;
                    // A missing cell still adds an entry through toUniqueName, so list position i
                    // always equals column offset i from x1.
                    if (headerCell == null) {
                        headerName = null;
                    } else {
                        headerName = CellValueUtils.getCellText(headerCell,
                                formulaEvaluator);
                    }
                    if (StringUtils.isEmpty(headerName)) {
                    }
                    headerNameList.add(CellValueUtils
                            .toUniqueName(headerName, headerNameList));
                }
            }
        }
        // Without headers no field can be mapped to a column, so no model is built.
        if (fieldNameList.size() == 0) {
            return null;
        }

        final PivotTable pivotTable = new PivotTable();

        final OOPivotTableDefinition pivotTableDefinition =
                ooPivotTable.getPivotTableDefinition();

        final OOPivotCacheDefinition pivotCacheDefinition =
                ooPivotTable.getPivotCacheDefinition();
        final List<OOPivotField> pivotFields = pivotTableDefinition
                .getPivotFieldList();
        final List<OOPivotCacheField> cacheFields = pivotCacheDefinition
                .getCacheFieldList();
        final List<OODataField> dataFields = pivotTableDefinition.
                getDataFieldList();
        {
            // 来源
            // 行号限制在工作表最后一行以内
            final Source source = new Source();

            final AreaReference areaReference = ooPivotTable.getSource();
            final String sheetName = areaReference.getFirstCell()
                    .getSheetName();
            // The sheet is resolved again here. If the name is unknown it falls back to excelSheet
            // so that getLastRowNum has a sheet to read.
            final Sheet pivotSheet = (sheetName == null
                    ? excelSheet
                    : excelSheet.getWorkbook().getSheet(sheetName));
            final Sheet foundPivotSheet = (pivotSheet == null
                    ? excelSheet
                    : pivotSheet);
            final int maxRowIndex = foundPivotSheet.getLastRowNum();

            // Both corners are clamped to the sheet's last row index and made absolute before
            // formatting. For example, an area reaching row 1048576 on a sheet whose last row
            // index is 99 ends at row index 99.
            final String sheetSource = ExcelUtils
                    .formatAreaReference(new AreaReference(
                            ExcelUtils.toAbsoluteReference(ExcelUtils
                                    .clampRow(areaReference.getFirstCell(
                                            ), maxRowIndex)), ExcelUtils
                            .toAbsoluteReference(ExcelUtils
                                    .clampRow(areaReference.getLastCell(
                                            ), maxRowIndex)),
                            SpreadsheetVersion.EXCEL2007));
            source.setSheetSource(sheetSource);
            pivotTable.setSource(source);
        }

        {
            // 位置
            final String location = pivotTableDefinition.getLocation();
            // Only the top-left cell of the pivot's location is kept, so "A3:E20" becomes "A3".
            final AreaReference areaReference = new AreaReference(location,
                    SpreadsheetVersion.EXCEL2007);
            final CellReference cellReference = areaReference.getFirstCell();
            pivotTable.setLocation(cellReference.formatAsString());
        }

        // 缓存字段序号到表头列序号的映射
        final Map<Integer, Integer> cacheFieldIdxToHeaderIndexMap;
        {
            // Keys are cache field indexes and values are header column offsets. Cache fields with
            // no matching header have no entry and are ignored by every builder below.
            cacheFieldIdxToHeaderIndexMap =
                    buildFieldIndexMap(fieldNameList, cacheFields);
        }

        // 数据字段
        final List<DataField> resultDataFieldList = new ArrayList<>();
        // Holds the header indexes of the built data fields in order. buildAxisFieldList uses
        // positions in this list as the data-field numbers in sortBy.
        final List<Integer> dataFieldIndexList = new ArrayList<>();
        {
            final DataFieldConsumer consumer = dataField -> {
                resultDataFieldList.add(dataField);
                dataFieldIndexList.add(dataField.getIndex());
            };
            buildDataFieldList(dataFields, cacheFieldIdxToHeaderIndexMap,
                    consumer);
            pivotTable.setDataFields(resultDataFieldList);
        }

        {
            // 行标签
            final List<AxisField> rowFields = buildAxisFieldList(
                    pivotTableDefinition.getRowFieldList(),
                    pivotFields, cacheFields, dataFields, dataFieldIndexList,
                    cacheFieldIdxToHeaderIndexMap,
                    pivotTableDefinition.isRowGrandTotals());
            pivotTable.setRowFields(rowFields);
        }

        {
            // 列标签
            final List<AxisField> colFields = buildAxisFieldList(
                    pivotTableDefinition.getColFieldList(),
                    pivotFields, cacheFields, dataFields, dataFieldIndexList,
                    cacheFieldIdxToHeaderIndexMap,
                    pivotTableDefinition.isColGrandTotals());
            pivotTable.setColFields(colFields);
        }

        {
            // 筛选条件
            final List<PageField> pageFields = buildPageFieldList(pivotFields,
                    cacheFields, cacheFieldIdxToHeaderIndexMap);
            pivotTable.setPageFields(pageFields);
        }

        return pivotTable;
    }

    @NotNull
    private static List<PageField> buildPageFieldList(
            @NotNull List<OOPivotField> pivotFieldList,
            @NotNull List<OOPivotCacheField> cacheFieldList,
            @NotNull Map<Integer, Integer> cacheFieldIdxToHeaderIndexMap) {
        final List<PageField> pageFieldList = new ArrayList<>();

        // Pivot field i and cache field i describe the same column, so only the indexes present in
        // both lists are visited.
        final int pivotFieldSize = pivotFieldList.size();
        final int cacheFieldSize = cacheFieldList.size();
        for (int fieldIndex = 0; fieldIndex < pivotFieldSize
                && fieldIndex < cacheFieldSize; fieldIndex++) {
            final Integer headerIndex = cacheFieldIdxToHeaderIndexMap
                    .get(fieldIndex);
            if (headerIndex == null) {
                continue;
            }
            final OOPivotCacheField cacheField = cacheFieldList.get(fieldIndex);
            final OOPivotField pivotField = pivotFieldList.get(fieldIndex);
            if (pivotField.getAxis() != STAxis.AXIS_PAGE) {
                continue;
            }
            final PageField pageField = new PageField();
            pageField.setIndex(headerIndex);
            pageField.setName(pivotField.getName());
            pageFieldList.add(pageField);

            // The method reference implements only updateFilter. updateFoldValues keeps its empty
            // default, so page fields receive a filter but no fold values.
            buildPivotFieldInfo(pivotField, cacheField,
                    pageField::setFilter);
        }

        return pageFieldList;
    }

    @NotNull
    private static List<AxisField> buildAxisFieldList(
            @NotNull List<Integer> itemFieldIndexList,
    @NotNull List<OOPivotField> pivotFieldList,
    @NotNull List<OOPivotCacheField> cacheFieldList,
    @NotNull List<OODataField> dataFieldList,
    @NotNull List<Integer> dataFieldIndexList,
    @NotNull Map<Integer, Integer> cacheFieldIdxToHeaderIndexMap,
    boolean showGrandTotals) {

        final List<AxisField> axisFieldList = new ArrayList<>();

        final int itemDepth = itemFieldIndexList.size();
        final int cacheFieldSize = cacheFieldList.size();
        final int pivotFieldSize = pivotFieldList.size();
        for (int itemIndex = 0; itemIndex < itemDepth; itemIndex++) {
            final Integer fieldIndex = itemFieldIndexList.get(itemIndex);
            // Out-of-range indexes are skipped, which includes the negative entry OOXML uses for
            // the values pseudo-field. Fields with no header column are dropped too, so the result
            // may be shorter than the input.
            if (fieldIndex < 0 || fieldIndex >= pivotFieldSize
                    || fieldIndex >= cacheFieldSize) {
                continue;
            }
            final Integer headerIndex = cacheFieldIdxToHeaderIndexMap
                    .get(fieldIndex);
            if (headerIndex == null) {
                continue;
            }

            final int finalHeaderIndex = headerIndex;

            final OOPivotField pivotField = pivotFieldList.get(fieldIndex);
            final AxisField axisField = new AxisField();
            axisField.setName(pivotField.getName());
            axisField.setIndex(finalHeaderIndex);
            // The outermost field shows totals according to the table's grand-total flag. Each
            // inner field takes the default-subtotal flag of the field just before it.
            if (itemIndex == 0) {
                axisField.setShowTotal(showGrandTotals);
            } else {
                final int prevIndex = itemIndex - 1;
                if (prevIndex < itemDepth) {
                    final int prevFieldIndex = itemFieldIndexList
                            .get(prevIndex);
                    if (prevFieldIndex >= 0 && prevFieldIndex < pivotFieldSize) {
                        final OOPivotField prevPivotField = pivotFieldList
                                .get(prevFieldIndex);
                        axisField.setShowTotal(prevPivotField.isDefaultSubtotal());
                    }
                }
            }
            final boolean shouldAsc = pivotField
                    .getSortType() != STFieldSortType.DESCENDING;
            // Sort is 1 for ascending and 2 for descending. Any sort type other than DESCENDING,
            // including manual, counts as ascending.
            axisField.setSort(shouldAsc ? 1 : 2);

            // 排序逻辑
            final List<Object> sortBy = new ArrayList<>();
            final List<OOReference> autoSortScopeList =
                    pivotField.getAutoSortScope();
            final int scopeSize = autoSortScopeList.size();
            for (int scopeIndex = 0; scopeIndex < scopeSize; scopeIndex++) {
                final OOReference reference = autoSortScopeList.get(scopeIndex);
                // The first scope reference picks the data field that the axis is sorted by, and
                // the remaining references pin item values of other fields.
                if (scopeIndex == 0) {
                    // 数据区的排序逻辑
                    // 根据数据字段排序
                    int dataFieldIndex = -1;
                    final OODataField dataField = dataFieldList
                            .get((int) reference.getX());
                    // The data field's cache index is translated to a header index and then to its
                    // position among the built data fields. For example, with dataFieldIndexList
                    // [3, 5], scope x = 1 and that data field's fld = 4 mapped to header 5, sortBy
                    // starts with 1.
                    final int dataFieldFldIndex = (int) dataField.getFld();
                    if (dataFieldFldIndex >= 0) {
                        final Integer dataFieldHeaderIndex =
                                cacheFieldIdxToHeaderIndexMap
                                        .get(dataFieldFldIndex);
                        if (dataFieldHeaderIndex != null) {
                            dataFieldIndex = dataFieldIndexList
                                    .indexOf(dataFieldHeaderIndex);
                        }
                    }
                    // A data field that did not become a built data field ends the scope scan. Any
                    // sortBy entries gathered so far are kept.
                    if (dataFieldIndex < 0) {
                        // 暂不支持。一般是因为计算字段
                        break;
                    }
                    sortBy.add(dataFieldIndex);

                } else {
                    // 行字段的排序逻辑
                    final Map<String, Object> sortByItem = new HashMap<>();
                    // Each item entry stores the header index of the referenced cache field and
                    // the raw shared-item value at x. That value is not converted through
                    // getGarriraValue.
                    sortByItem.put("index", cacheFieldIdxToHeaderIndexMap
                            .get((int) reference.getField()));

                    final OOPivotCacheField sortCacheField = cacheFieldList
                            .get((int) reference.getField());
                    final OOPivotCell cell;
                    cell = sortCacheField.getSharedItemList()
                            .get((int) reference.getX());
                    sortByItem.put("valueStr", cell.getValue());
                    sortBy.add(sortByItem);
                }
            }
            // sortBy is only set when at least one scope entry was translated, so the field
            // otherwise keeps its default.
            if (sortBy.size() > 0) {
                axisField.setSortBy(sortBy);
            }
            buildPivotFieldInfo(pivotField, cacheFieldList.get(fieldIndex),
                    new FilterConsumer() {
                        @Override
                        public void updateFilter(@Nullable Filter filter) {
                            axisField.setFilter(filter);
                        }

                        @Override
                        public void updateFoldValues(
                                @Nullable Map<String, Boolean> foldValues) {
                            axisField.setFoldValues(foldValues);
                        }
                    });
            axisFieldList.add(axisField);
        }

        return axisFieldList;
    }

    private static void buildPivotFieldInfo(@NotNull OOPivotField pivotField,
            @NotNull OOPivotCacheField cacheField,
            @NotNull FilterConsumer filterConsumer) {
        final List<String> excludeValueList = new ArrayList<>();
        final Map<String, Boolean> foldValues = new HashMap<>();
        {
            final List<OOPivotItem> pivotItemList = pivotField.getPivotItemList();
            for (final OOPivotItem pivotItem : pivotItemList) {
                final STItemType.Enum type = pivotItem.getT();
                // Only plain data items are used. Subtotal, grand-total and other typed items, as
                // well as calculated items, are skipped. An item with no type counts as data.
                if ((type != null && type != STItemType.DATA)
                        || pivotItem.isCalculatedItem()) {
                    continue;
                }
                final int valueIndex = (int) pivotItem.getX();
                if (valueIndex < 0) {
                    continue;
                }
                final List<OOPivotCell> cellList = cacheField.getSharedItemList();
                // Item indexes that fall outside the cache's shared items are skipped rather than
                // failing.
                if (cellList == null || valueIndex >= cellList.size()) {
                    continue;
                }
                final OOPivotCell cell = cellList.get(valueIndex);
                // Values are converted to display text, so filters and fold keys match what the
                // cells show. A single item can land in both the excluded list and the fold map.
                final String value = getGarriraValue(cell);
                if (pivotItem.isHidden()) {
                    excludeValueList.add(value);
                }

                // An item whose show-details flag is false is recorded as folded.
                if (!pivotItem.isSd()) {
                    foldValues.put(value, true);
                }
            }
        }
        {
            // A filter is always passed on, even when no item is hidden, in which case its exclude
            // list is empty.
            final Filter filter = new Filter();
            filter.setExcludeValues(excludeValueList);
            filterConsumer.updateFilter(filter);
            filterConsumer.updateFoldValues(foldValues);
        }
    }

    private static void buildDataFieldList(
            @NotNull List<OODataField> dataFieldList,
    @NotNull Map<Integer, Integer> cacheFieldIdxToHeaderIndexMap,
    @NotNull DataFieldConsumer dataFieldConsumer) {
        for (final OODataField dataField : dataFieldList) {
            // Data fields whose cache field has no header column are skipped, so the consumer may
            // receive fewer fields than the list holds.
            final int dataFieldFldIndex = (int) dataField.getFld();
            final Integer headerIndex =
                    cacheFieldIdxToHeaderIndexMap.get(dataFieldFldIndex);
            if (headerIndex == null) {
                continue;
            }

            final DataField targetDataField = new DataField();
            targetDataField.setIndex(headerIndex);
            targetDataField.setName(dataField.getName());

            // 数据的显示格式
            final int showDataAs;
            // Uses the enum's intValue. 6, 7 and 8 map to 1, 2 and 3, and every other value maps
            // to 0.
            switch (dataField.getShowDataAs().intValue()) {
                case 6:
                    showDataAs = 1;
                    break;
                case 7:
                    showDataAs = 2;
                    break;
                case 8:
                    showDataAs = 3;
                    break;
                default:
                    showDataAs = 0;
                    break;
            }

            // 数据的计算类型
            final String subtotal;
            // Unlisted enum values, as well as 9, fall through to "sum".
            switch (dataField.getSubtotal().intValue()) {
                case 1:
                    subtotal = "average";
                    break;
                case 2:
                    subtotal = "counta";
                    break;
                case 3:
                    subtotal = "count";
                    break;
                case 4:
                    subtotal = "max";
                    break;
                case 5:
                    subtotal = "min";
                    break;
                case 6:
                    subtotal = "product";
                    break;
                case 7:
                    subtotal = "stdev";
                    break;
                case 8:
                    subtotal = "stdevp";
                    break;
                case 10:
                    subtotal = "var";
                    break;
                case 11:
                    subtotal = "varp";
                    break;
                case 9:
                default:
                    subtotal = "sum";
                    break;
            }
            targetDataField.setShowDataAs(showDataAs);
            targetDataField.setSubtotal(subtotal);
            dataFieldConsumer.addDataField(targetDataField);
        }
    }

    @NotNull
    private static Map<Integer, Integer> buildFieldIndexMap(
            @NotNull List<String> headerNameList,
            @NotNull List<OOPivotCacheField> cacheFieldList) {
        final Map<Integer, Integer> result = new HashMap<>();
        final int cacheFieldSize = cacheFieldList.size();
        final List<String> cacheFieldNameList = new ArrayList<>();
        // Names on both sides are normalized the same way before matching.
        for (final OOPivotCacheField cacheField : cacheFieldList) {
            cacheFieldNameList.add(TextUtils.normalizeHeaderText(
                    cacheField.getName()));
        }
        final int headerNameListSize = headerNameList.size();
        for (int i = 0; i < headerNameListSize; i++) {
            final String headerName = headerNameList.get(i);
            if (StringUtils.isNotBlank(headerName)) {
                // indexOf returns the first match, so duplicate cache names always map to the
                // earliest cache field. If two headers normalize to one cache field, the later
                // column wins. With headers ["Region","Sales"] and cache fields
                // ["Sales","Region"], the result is {0→1, 1→0}.
                final int cacheFieldIndex = cacheFieldNameList
                        .indexOf(TextUtils.normalizeHeaderText(headerName));
                // Only database fields enter the map, so calculated cache fields never get a
                // header column.
                if (cacheFieldIndex >= 0 && cacheFieldIndex < cacheFieldSize
                        && cacheFieldList.get(cacheFieldIndex)
                        .isDatabaseField()) {
                    result.put(cacheFieldIndex, i);
                }
            }
        }
        return result;
    }

    @NotNull
    private static String getGarriraValue(@NotNull OOPivotCell pivotCell) {
        String result = pivotCell.getValue();
        final String type = pivotCell.getType();
        if (type != null) {
            switch (type) {
                case "b":
                    // Boolean values become "TRUE" only for "1". Any other value, including null,
                    // becomes "FALSE".
                    result = (result != null && result
                            .equals("1") ? "TRUE" : "FALSE");
                    break;
                case "d":
                    result = getGarriraDateString(result);
                    break;
                case "n":
                    // 这里是字符串类表示数字的情况
                    result = getGarriraNumberString(result);
                    break;
                case "s":
                    // 字符串
                default:
                    break;
            }
        }

        // A null value is returned as an empty string, so callers always get text.
        if (result == null) {
            result = "";
        }
        return result;
    }

    @Nullable
    private static String getGarriraNumberString(@Nullable String value) {
        if (value == null) {
            return null;
        }
        // Exponent notation is expanded through a double. For example, "1.5E3" becomes "1500".
        // Other strings are passed to formatNumber.
        if (value.contains("E") || value.contains("e")) {
            return new BigDecimal(Double.parseDouble(value))
                    .toPlainString();
        }
        return CellValueUtils.formatNumber(value);
    }

    private static String getGarriraDateString(String value) {
        String result;
        final SimpleDateFormat sdf =
                new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        try {
            final Date date = sdf.parse(value);
            final Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // A time of exactly midnight is dropped and the date is reformatted without leading
            // zeros. Any other time keeps the original string. Both parse and check use the
            // default time zone, so they agree.
            if (calendar.get(java.util.Calendar.HOUR_OF_DAY) == 0
                    && calendar.get(java.util.Calendar.MINUTE) == 0
                    && calendar.get(java.util.Calendar.SECOND) == 0) {
                final SimpleDateFormat innerSdf =
                        new SimpleDateFormat("yyyy/M/d");
                result = innerSdf.format(date);
            } else {
                result = value;
            }
        } catch (final ParseException e) {
            e.printStackTrace();
            result = value;
        }
        return result;
    }

    /**
     * Receives each data field built by buildDataFieldList, in the order of the source data-field
     * list.
     */
    interface DataFieldConsumer {
        void addDataField(@NotNull DataField dataField);
    }

    /**
     * updateFoldValues has an empty default, so an implementation that only handles filters
     * ignores fold values.
     */
    interface FilterConsumer {
        void updateFilter(@Nullable Filter filter);

        default void updateFoldValues(@Nullable Map<String, Boolean> value) {
        }
    }
}
