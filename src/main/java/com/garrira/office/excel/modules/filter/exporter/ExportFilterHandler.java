/*
 * Writes a sheet's saved filter state into the exported workbook's worksheet XML. postSheetHandle
 * reads the sheet's "filter" property through FilterAttributeHelper and sets the auto-filter
 * range. It then adds to the worksheet's autoFilter element a sort state and one filter column per
 * filter item that yields conditions, and finally merges the filtered-out rows into the sheet's
 * hidden rows. Each condition is reduced to a conType and compareType pair, and createFilterItem
 * joins them as "conType_compareType" to pick the XML element through the static maps. Colour
 * conditions also append a fill style to the workbook's styles table, and the filter column points
 * to that style by index.
 */
package com.garrira.office.excel.modules.filter.exporter;

import com.garrira.office.excel.modules.sheet.exporter.XSSFSheets;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.garrira.office.excel.common.utils.ExcelUtils;
import com.garrira.office.excel.common.utils.NumberUtils2;
import com.garrira.office.excel.common.utils.TextUtils;
import com.garrira.office.excel.framework.context.model.SheetExportContext;
import com.garrira.office.excel.framework.exporter.model.ExportCell;
import com.garrira.office.excel.framework.exporter.chain.SheetHandler;
import com.garrira.office.excel.modules.cell.model.ExcelCell;
import com.garrira.office.excel.modules.cell.model.ExcelCellType;
import com.garrira.office.excel.modules.filter.exporter.attribute.FilterItemAttribute;
import com.garrira.office.excel.modules.filter.exporter.attribute.RangeAttribute;
import com.garrira.office.excel.modules.filter.exporter.attribute.SortAttribute;
import com.garrira.office.excel.modules.filter.exporter.model.FilterCondition;
import com.garrira.office.excel.modules.sheet.exporter.ExportExcelCellBuilder;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.xssf.model.StylesTable;
import org.apache.poi.xssf.streaming.SXSSFSheet;
import org.apache.poi.xssf.streaming.SXSSFWorkbook;
import org.apache.poi.xssf.usermodel.XSSFColor;
import org.jetbrains.annotations.NotNull;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTAutoFilter;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTColorFilter;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCustomFilter;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCustomFilters;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTDxf;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTDynamicFilter;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTFill;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTFilterColumn;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTFilters;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTPatternFill;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTSortCondition;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTSortState;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTTop10;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTWorksheet;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.STDynamicFilterType;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.STFilterOperator;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.STPatternType;

/**
 * 导出筛选功能
 */
public class ExportFilterHandler implements SheetHandler {

    /**
     * Keys in every map below have the "conType_compareType" form built in createFilterItem. These
     * values are passed to STFilterOperator.Enum.forString, so each must be a valid SpreadsheetML
     * custom-filter operator name.
     */
    private static final Map<String, String> stFilterMap = Collections.unmodifiableMap(new HashMap<String, String>() {
        {
            put("1_1", "notEqual");
            put("2_1", "notEqual");
            put("1_2", "greaterThan");
            put("1_3", "greaterThanOrEqual");
            put("1_4", "lessThan");
            put("1_5", "lessThanOrEqual");
        }
    });

    /**
     * Text match conditions. Their names are not passed to the schema; createFilterItem turns each
     * into a wildcard value and adds NOT_EQUAL for the negated forms.
     */
    private static final Map<String, String> textToSTFilterMap = Collections.unmodifiableMap(new HashMap<String, String>() {
        {
            put("2_2", "begin");
            put("2_3", "notBegin");
            put("2_4", "end");
            put("2_5", "notEnd");
            put("2_6", "contain");
            put("2_7", "notContain");
        }
    });

    /**
     * Top-N conditions, written as a top10 element; only "8_1" sets the top flag explicitly.
     */
    private static final Map<String, String> topFilterMap = Collections.unmodifiableMap(new HashMap<String, String>() {
        {
            put("8_0", "Top10");
            put("8_1", "TopBottom");
        }
    });

    /**
     * Above and below average conditions, written as dynamic filters whose value is the average
     * computed in getConType.
     */
    private static final Map<String, String> stDynamicFilterMap = Collections.unmodifiableMap(new HashMap<String, String>() {
        {
            put("10_0", "aboveAverage");
            put("10_1", "belowAverage");
        }
    });

    /**
     * Date comparisons, written as custom filters with LESS_THAN for Before and GREATER_THAN for
     * After.
     */
    private static final Map<String, String> dateToSTFilterMap = Collections.unmodifiableMap(new HashMap<String, String>() {
        {
            put("5_2", "Before");
            put("5_4", "After");
        }
    });

    /**
     * Relative date periods, written as dynamic filters with no value; each name is passed to
     * STDynamicFilterType.Enum.forString.
     */
    private static final Map<String, String> DateGroupFilterMap = Collections.unmodifiableMap(new HashMap<String, String>() {
        {
            put("6_2", "tomorrow");
            put("6_0", "today");
            put("6_1", "yesterday");
            put("6_9", "nextWeek");
            put("6_7", "thisWeek");
            put("6_8", "lastWeek");
            put("6_6", "nextMonth");
            put("6_4", "thisMonth");
            put("6_5", "lastMonth");
            put("6_10", "nextQuarter");
            put("6_11", "thisQuarter");
            put("6_12", "lastQuarter");
            put("6_13", "nextYear");
            put("6_14", "thisYear");
            put("6_15", "lastYear");
            put("6_0_6", "yearToDate");
        }
    });


    @Override
    public void postSheetHandle(@NotNull SheetExportContext context) {
        // An exception in any step below is logged through the context rather than thrown, and the
        // steps after it are skipped.
        try {
            SXSSFSheet sheet = (SXSSFSheet) context.getSheet();
            // getData returns null when this property is blank or has no filterData object, and
            // then nothing is written for the sheet.
            String filterText = ExcelUtils.getTypedMapValue("filter", context.getSheetAccessor().getProperties(), String.class);
            JSONObject jsonData = FilterAttributeHelper.getData(filterText);
            if (jsonData == null) {
                return;
            }
            // 1. 设置筛选范围
            RangeAttribute rangeInfo = FilterAttributeHelper.getRange(jsonData);
            if (rangeInfo != null) {
                // Rows from the attribute are shifted down by one, but columns are used as given.
                // The row count excludes the header row, as the import stores it: row 1, rowCount
                // 9, col 0 and colCount 3 give rows 0..9 and columns 0..2, which is A1:C10.
                CellRangeAddress range = new CellRangeAddress(rangeInfo.getRow() - 1, rangeInfo.getRow() + rangeInfo.getRowCount() - 1,
                        rangeInfo.getCol(), rangeInfo.getCol() + rangeInfo.getColCount() - 1);
                // This must run before the autoFilter element is read below, because setAutoFilter
                // creates that element if it is missing, and the sort and filter columns are added
                // to it.
                sheet.setAutoFilter(range);
            }
            // 2.创建筛选
            CTWorksheet ctWorksheet = XSSFSheets.of(sheet).getCTWorksheet();
            // This is null if no range was set and the worksheet had no auto-filter, so sort or
            // filter items in the data need a range to be present.
            CTAutoFilter autoFilter = ctWorksheet.getAutoFilter();
            // 获取筛选的颜色
            StylesTable stylesTable = ((SXSSFWorkbook) context.getExportContext().getWorkbook()).getXSSFWorkbook().getStylesSource();
            // 3.1 设置排序
            buildSortInfo(autoFilter, jsonData, rangeInfo);
            // 3.2 导出筛选项
            buildFilterItem(context, stylesTable, autoFilter, jsonData, rangeInfo);
            // 3.3 设置手动隐藏行
            List<Integer> manualHiddenIndexList = buildOutRow(jsonData, context.getMetadata().getHiddenRows());
            // buildOutRow drops filtered-out rows that are already hidden; the existing hidden
            // rows are then added back and the list is sorted. Hidden [2, 5] with out rows [5, 7]
            // give [7], then [7, 2, 5], then [2, 5, 7].
            if (null != context.getMetadata().getHiddenRows()) {
                manualHiddenIndexList.addAll(context.getMetadata().getHiddenRows());
            }
            Collections.sort(manualHiddenIndexList);
            context.getMetadata().setHiddenRows(manualHiddenIndexList);

        } catch (Exception e) {
            context.logError(getClass(), "导出筛选异常", e);
        }
    }

    /**
     * Writes one sort condition over the filter range, using sortInfo's index as an absolute
     * column and descending as the negation of ascending. rangeInfo must not be null whenever the
     * data holds a sort entry.
     */
    public void buildSortInfo(CTAutoFilter autoFilter, JSONObject jsonData, RangeAttribute rangeInfo) {
        SortAttribute sortInfo = FilterAttributeHelper.getSortInfo(jsonData);
        if (sortInfo != null) {
            CTSortState sortState = autoFilter.addNewSortState();
            // The sort state covers the whole range, while the condition below covers only the
            // sorted column over the same rows.
            CellRangeAddress sortRange = new CellRangeAddress(rangeInfo.getRow(), rangeInfo.getLastRow(), rangeInfo.getCol(), rangeInfo.getLastCol());
            sortState.setRef(sortRange.formatAsString());
            CTSortCondition condition = sortState.addNewSortCondition();
            CellRangeAddress sortCondition = new CellRangeAddress(rangeInfo.getRow(), rangeInfo.getLastRow(), sortInfo.getIndex(), sortInfo.getIndex());
            condition.setRef(sortCondition.formatAsString());
            condition.setDescending(!sortInfo.isAscending());
        }
    }

    /**
     * Adds one filter column for each filter item that yields at least one condition. All
     * conditions of an item go into that same column, so compound conditions share its
     * customFilters element.
     */
    public void buildFilterItem(SheetExportContext context, StylesTable stylesTable,
                                CTAutoFilter autoFilter, JSONObject jsonData, RangeAttribute rangeInfo) {
        List<FilterItemAttribute> filterItems = FilterAttributeHelper.getFilterItem(jsonData);
        if (filterItems != null && filterItems.size() > 0) {
            for (int i = 0; i < filterItems.size(); i++) {
                FilterItemAttribute filterItem = filterItems.get(i);
                int index = filterItem.getIndex();
                // colId counts from the range's first column, while the item stores an absolute
                // column: a range starting at column 2 with item index 4 gives colId 2.
                int relativeIndex = index - rangeInfo.getCol();
                int filterTotal = autoFilter.sizeOfFilterColumnArray();
                List<FilterCondition> filterConditions = Lists.newArrayList();
                // An array holds one or more conditions, and an object is read as a single m/r/v
                // entry; any other value yields no condition and no column.
                if (filterItem.getCondition() instanceof JSONArray) {
                    filterConditions.addAll(getMoreFilterCondition(context, (JSONArray) filterItem.getCondition()));
                } else if (filterItem.getCondition() instanceof JSONObject) {
                    FilterCondition typeItem = getSingleFilterCondition((JSONObject) filterItem.getCondition());
                    if (typeItem != null) filterConditions.add(typeItem);
                }
                if (filterConditions.size() > 0) {
                    // The insertion position is the number of columns written so far.
                    CTFilterColumn filterColumn = autoFilter.insertNewFilterColumn(filterTotal);
                    filterColumn.setColId(relativeIndex);
                    for (FilterCondition item : filterConditions) {
                        createFilterItem(stylesTable, filterColumn, item);
                    }
                }
            }
        }
    }

    /**
     * Returns filtered-out rows not already in allManualHiddenRows. If there are no out rows, the
     * result is an empty mutable list.
     */
    public List<Integer> buildOutRow(JSONObject jsonObject, List<Integer> allManualHiddenRows){
        List<Integer> outRowList = Lists.newArrayList();
        List<Integer> outRows = FilterAttributeHelper.getOutRows(jsonObject);
        if (outRows != null && outRows.size() > 0) {
            for (int indexRow : outRows) {
                if (allManualHiddenRows != null && allManualHiddenRows.contains(indexRow)) {
                    continue;
                } else {
                    outRowList.add(indexRow);
                }
            }
        }
        return outRowList;
    }

    /**
     * Each array entry is either one condition or a pair under keys "3" and "4" joined by the
     * logic in "2". A logic of 1 sets and on both, so {"2":1,"3":{..},"4":{..}} adds two AND
     * conditions. An entry missing either key is read whole as a single condition.
     */
    public List<FilterCondition> getMoreFilterCondition(SheetExportContext context, JSONArray jsonArray){
        List<FilterCondition> filterConditions = Lists.newArrayList();
        for (int i = 0; i < jsonArray.size(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            if (!jsonObject.containsKey("3") || !jsonObject.containsKey("4"))
                filterConditions.add(getConType(jsonObject, context));
            else {
                int logic = jsonObject.getIntValue("2");
                for (int index = 3; index <= 4; index++) {
                    FilterCondition condition = getConType(jsonObject.getJSONObject(String.valueOf(index)), context);
                    condition.setAnd(logic == 1);
                    filterConditions.add(condition);
                }
            }
        }
        return filterConditions;
    }

    /**
     * v holds the expected values, and r holds a single key whose part before "_" selects a
     * "k:v|k:v" string in m. The "1" and "2" pairs of that string give conType and compareType.
     * Returns null when m, r or v is absent.
     */
    public FilterCondition getSingleFilterCondition(JSONObject jsonObject){
        if (!(jsonObject.containsKey("m") && jsonObject.containsKey("r") && jsonObject.containsKey("v")))
            return null;
        int conType = 0;
        int compareType = 0;
        boolean isBlank = false;
        String expected = "";
        List<String> expectedList = Lists.newArrayList();

        JSONArray r = jsonObject.getJSONArray("r");
        JSONObject m = jsonObject.getJSONObject("m");
        JSONArray v = jsonObject.getJSONArray("v");
        if (v != null) {
            int size = v.size();
            // An empty string marks blank cells; it sets isBlank and ends the loop, so values
            // listed after it are not collected.
            for (int i = 0; i < size; i++) {
                expected = v.getString(i);
                if (expected.equals("")) {
                    isBlank = true;
                    break;
                } else {
                    expectedList.add(expected);
                }
            }
        }
        // 找到单条件筛选的 key
        if (r != null && r.size() == 1) {
            // For r ["0_1"] and m {"0":"1:2|2:0"} the pairs give conType 2 and compareType 0, the
            // value-list type "2_0". A pair without ":" or a missing "1" or "2" pair throws. If r
            // is absent or holds more than one key, both stay 0, and "0_0" matches no branch in
            // createFilterItem.
            String conditionKey = r.getString(0);
            String[] conditionData = conditionKey.split("_");
            String condition = m.getString(conditionData[0]);
            Map<String,Integer> filterTypeMap = Maps.newHashMap();
            String[] conditions = condition.split("\\|");
            for (String con : conditions) {
                String[] split = con.split(":");
                String key = split[0];
                int value = Integer.parseInt(split[1]);
                filterTypeMap.put(key,value);
            }
            conType = filterTypeMap.get("1");
            compareType = filterTypeMap.get("2");
        }
        // The values are joined with commas, so ["a", "b"] gives "a,b", which createFilterItem
        // splits again; and is always false for this kind of condition.
        expected = TextUtils.join(expectedList.toArray(), ",");
        return new FilterCondition(conType, compareType, expected, false, isBlank);

    }

    /**
     * Reuses the column's customFilters element if it exists, so several conditions on one column
     * share a single element and its and flag.
     */
    public CTCustomFilters getCTCustomFilters(CTFilterColumn filterColumn){
        CTCustomFilters filters;
        if (filterColumn.isSetCustomFilters()) {
            filters = filterColumn.getCustomFilters();
        } else {
            filters = filterColumn.addNewCustomFilters();
        }
        return filters;
    }

    /**
     * Maps one condition to an XML child of the filter column. The branches are tried in order,
     * and a type that matches none adds nothing.
     */
    public void createFilterItem(StylesTable stylesTable, CTFilterColumn filterColumn, FilterCondition typeItem){
        int conType = typeItem.getConType();
        int compareType = typeItem.getCompareType();
        String expected = typeItem.getExpected();
        boolean and = typeItem.isAnd();
        boolean isBlank = typeItem.isBlank();
        expected = expected.replace(", \"\"", "");
        // conType 11 with compareType 1 is treated as "2_1", the notEqual custom filter.
        if (conType == 11 && compareType == 1) conType = 2;

        String type = conType + "_" + compareType;

        // Value list: with and set, the whole value becomes one equality custom filter. Otherwise
        // each non-blank comma-separated part becomes a filters entry, so "a,b" gives two entries
        // and a value that itself contains a comma is split.
        if ("2_0".equals(type)) {
            if (and) {
                CTCustomFilters filters = getCTCustomFilters(filterColumn);
                filters.setAnd(true);
                CTCustomFilter filter = filters.addNewCustomFilter();
                filter.setVal(expected);
            } else {
                CTFilters filters;
                if (!filterColumn.isSetFilters()) {
                    filters = filterColumn.addNewFilters();
                } else {
                    filters = filterColumn.getFilters();
                }
                // The blank flag decides whether empty cells also pass the value-list filter.
                filters.setBlank(isBlank);
                for (String s : expected.split(",")) {
                    if (TextUtils.isNotBlank(s)) {
                        filters.addNewFilter().setVal(s);
                    }
                }
            }
        } else if (stFilterMap.containsKey(type)) {
            // Numeric comparison: the operator comes from stFilterMap, and the value is written as
            // text.
            CTCustomFilters filters = getCTCustomFilters(filterColumn);
            if (and) filters.setAnd(true);
            CTCustomFilter filter = filters.addNewCustomFilter();
            String operator = stFilterMap.get(type);
            filter.setOperator(STFilterOperator.Enum.forString(operator));
            filter.setVal(expected);
        } else if (topFilterMap.containsKey(type)) {
            // Top-N: the expected text is parsed as a number and written as the top10 value.
            CTTop10 top10 = filterColumn.addNewTop10();
            top10.setVal(NumberUtils2.toDouble(expected));
            if (type.equals("8_1")) top10.setTop(true);
        } else if (stDynamicFilterMap.containsKey(type)) {
            // Above or below average: the value is the column average from getConType, or the text
            // under key "6" when that key is present.
            CTDynamicFilter dynamicFilter = filterColumn.addNewDynamicFilter();
            String value = stDynamicFilterMap.get(type);
            dynamicFilter.setType(STDynamicFilterType.Enum.forString(value));
            dynamicFilter.setVal(NumberUtils2.toDouble(expected));
        } else if (textToSTFilterMap.containsKey(type)) {
            // Text match: "ab" becomes "ab*" for begin, "*ab" for end and "*ab*" for contain under
            // the default equal operator. The not-forms add NOT_EQUAL with the same pattern.
            CTCustomFilters filters = getCTCustomFilters(filterColumn);
            if(and) filters.setAnd(true);
            CTCustomFilter filter = filters.addNewCustomFilter();
            String operator = textToSTFilterMap.get(type);
            switch (operator) {
                case "begin": {
                    filter.setVal(expected + "*");
                    break;
                }
                case "notBegin": {
                    filter.setOperator(STFilterOperator.NOT_EQUAL);
                    filter.setVal(expected + "*");
                    break;
                }
                case "end": {
                    filter.setVal("*" + expected);
                    break;
                }
                case "notEnd": {
                    filter.setOperator(STFilterOperator.NOT_EQUAL);
                    filter.setVal("*" + expected);
                    break;
                }
                case "contain": {
                    filter.setVal("*" + expected +"*");
                    break;
                }
                case "notContain": {
                    filter.setOperator(STFilterOperator.NOT_EQUAL);
                    filter.setVal("*" + expected+ "*");
                    break;
                }
            }
        } else if (dateToSTFilterMap.containsKey(type)) {
            // Date comparison: a value such as "/OADate(45000)/" is cut down to "45000" before it
            // is written. Setting and after adding the filter is fine, because and is an attribute
            // of the shared element.
            CTCustomFilters filters = getCTCustomFilters(filterColumn);
            CTCustomFilter filter = filters.addNewCustomFilter();
            if (and) {
                filters.setAnd(true);
            }
            String operator = dateToSTFilterMap.get(type);
            if ("Before".equals(operator)) {
                filter.setOperator(STFilterOperator.LESS_THAN);
            } else if ("After".equals(operator)) {
                filter.setOperator(STFilterOperator.GREATER_THAN);
            }
            String value = expected;
            if (TextUtils.isNotEmpty(value) && value.contains("OADate")) {
                value = value.replace("expected1", "")
                        .replace("/OADate(", "")
                        .replace(")/", "");
            }
            filter.setVal(value);
        } else if (DateGroupFilterMap.containsKey(type)) {
            // Relative period: only the dynamic filter type is set, and no value is written.
            CTDynamicFilter dynamicFilter = filterColumn.addNewDynamicFilter();
            dynamicFilter.setType(STDynamicFilterType.Enum.forString(DateGroupFilterMap.get(type)));
        } else if (type.equals("3_0") || "3_1".equals(type)) {
            // Colour filter: "rgb(...)" and "#..." values become RGB bytes, and any other text
            // becomes an indexed colour, with the RGB left as three zero bytes. The colour fills a
            // new solid dxf style, and because putDxf appends, the last dxf index refers to that
            // style. "3_1" sets cellColor to false, which filters by font colour instead of fill.
            CTColorFilter colorFilter = filterColumn.addNewColorFilter();
            XSSFColor color = new XSSFColor();
            byte[] rgb = new byte[3];
            if (expected.startsWith("rgb")) {
                rgb = ExcelUtils.parseRgbFunction(expected);
            } else if (expected.startsWith("#")) {
                rgb = ExcelUtils.hexOrRgbToBytes(expected);
            } else {
                color.setIndexed(ExcelUtils.indexedColorIndex(expected));
            }
            color.setRGB(rgb);
            CTDxf dxf = CTDxf.Factory.newInstance();
            CTFill fill = CTFill.Factory.newInstance();
            CTPatternFill pattern;
            pattern = fill.addNewPatternFill();
            pattern.setPatternType(STPatternType.SOLID);
            pattern.setBgColor(color.getCTColor());
            pattern.setFgColor(color.getCTColor());
            dxf.setFill(fill);
            stylesTable.putDxf(dxf);
            colorFilter.setDxfId(stylesTable._getDXfsSize() - 1);
            if ("3_1".equals(type)) {
                colorFilter.setCellColor(false);
            }
        }
    }

    /**
     * "1" gives conType and "2" gives compareType. Without "2", conType 8 uses 0, conType 10 takes
     * compareType from "f" and the column average as its value, and conType 6 takes compareType
     * from "6". For any conType except 6, a "6" key then sets the value and replaces any average.
     */
    public FilterCondition getConType(JSONObject jsonObject, SheetExportContext context) {
        int conType = 0;
        int compareType = 0;
        String expected = "";
        if (jsonObject.containsKey("1")) conType = jsonObject.getIntValue("1"); // 类型
        if (jsonObject.containsKey("2")) {
            compareType = jsonObject.getIntValue("2");
        } else if (conType == 8) {
            compareType = 0;
        } else if (conType == 10) {
            compareType = jsonObject.getIntValue("f");
            JSONArray g = jsonObject.getJSONArray("g");
            // Only the first range in "g" is used. It is read as [startRow, column, rowCount], so
            // the rows run from startRow to startRow + rowCount - 1 inclusive.
            JSONArray rangeArray = g.getJSONArray(0);
            int startRow = rangeArray.getIntValue(0); // 起始行
            int columnIndex = rangeArray.getIntValue(1); // 列索引
            int rowCount = rangeArray.getIntValue(2); // 行数

            // With g [[1, 3, 4]] this averages column 3 over rows 1 to 4.
            double avgValue = getColumnAverageValue(context, columnIndex, startRow, startRow + rowCount - 1);
            // An average of zero or less leaves the value as the empty string.
            expected = avgValue > 0 ? String.valueOf(avgValue) : expected;
        } else if (conType == 6) {
            compareType = jsonObject.getIntValue("6");
            // With "6":4 and "e":2 the value becomes "4_2"; the type "6_4" alone selects
            // thisMonth.
            if (jsonObject.containsKey("e")) {
                int subCompareType = jsonObject.getIntValue("e");
                expected = compareType + "_" + subCompareType;
            }
        }
        if (conType != 6 && jsonObject.containsKey("6")) {
            expected = jsonObject.getString("6");
        }
        return new FilterCondition(conType, compareType, expected);
    }

    // 计算指定列从起始行到结束行（包含）的平均值
    public double getColumnAverageValue(SheetExportContext context, int column, int startRow, int endRow) {
        // Null and non-numeric cells count in neither the sum nor the divisor, so 2, 4 and 9 plus
        // one text cell give 5.0. With no numeric cell the result is 0.0, which getConType treats
        // as no value.
        double sum = 0.0;
        int count = 0;

        for (int i = startRow; i <= endRow; i++) {
            ExportCell cell = context.getSheetAccessor().getCell(i, column);
            if (cell != null) {
                ExcelCell excelCell = ExportExcelCellBuilder.newBuilder().build(cell);
                if (excelCell.getCellType() == ExcelCellType.NUMERIC) {
                    sum += NumberUtils2.toDouble(excelCell.getValue().toString());
                    count++;
                }
            }
        }
        if (count > 0) {
            return sum / count;
        } else {
            return 0.0;
        }
    }
}
