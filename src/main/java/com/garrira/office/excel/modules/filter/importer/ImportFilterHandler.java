/*
 * Converts a sheet's autoFilter definition from the worksheet XML into a JSON string and stores it
 * in the format store under the sheet's id. postHandle calls getFilterNew, which parses the filter
 * range and then walks each filter column. For each column it picks at most one kind of item by
 * checking, in order, a value list, custom criteria, a dynamic filter, a color filter and a top-N
 * filter. Value lists are built by getFilterItemMapEqual and each custom criterion by
 * setCondition, which may scan the column's cells to choose between date and number comparison.
 * The two static maps turn operator and dynamic-type names into the numeric codes these items
 * carry.
 */
package com.garrira.office.excel.modules.filter.importer;

import com.google.common.collect.Maps;
import com.google.gson.Gson;
import com.garrira.office.excel.common.utils.ExcelUtils;
import com.garrira.office.excel.common.utils.TextUtils;
import com.garrira.office.excel.framework.core.context.ImportContext2;
import com.garrira.office.excel.framework.importer.chain.ImportHandler;
import com.garrira.office.excel.framework.handler.store.FormatStore;
import com.garrira.office.excel.modules.filter.importer.model.Condition;
import com.garrira.office.excel.modules.filter.importer.model.DialogVisibleInfo;
import com.garrira.office.excel.modules.filter.importer.model.FilterItemMapEqual;
import com.garrira.office.excel.modules.filter.importer.model.FilterItemMapRelation;
import com.garrira.office.excel.modules.filter.importer.model.FilterItemMapSingle;
import com.garrira.office.excel.modules.filter.importer.model.FilterItemMapSingleAverage;
import com.garrira.office.excel.modules.filter.importer.model.RowFilter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.xssf.model.StylesTable;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.jetbrains.annotations.NotNull;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTAutoFilter;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTColorFilter;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCustomFilter;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCustomFilters;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTDxf;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTDynamicFilter;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTFill;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTFilter;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTFilterColumn;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTFilters;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTPatternFill;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTTop10;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTWorksheet;

public class ImportFilterHandler implements ImportHandler {

    /**
     * Shares one key space between comparison operators and dynamic-filter type names, so codes
     * overlap across the two groups, e.g. "equal" and "today" both give 0.
     */
    private static final Map<String, Integer> compareTypeMap;
    /**
     * Has entries only for the six comparison operators: "equal" gives 2 and the other five give
     * 1.
     */
    private static final Map<String, Integer> conTypeMap;

    static {
        compareTypeMap = Maps.newHashMap();
        compareTypeMap.put("equal", 0);
        compareTypeMap.put("notEqual", 1);
        compareTypeMap.put("lessThan", 4);
        compareTypeMap.put("lessThanOrEqual", 5);
        compareTypeMap.put("greaterThan", 2);
        compareTypeMap.put("greaterThanOrEqual", 3);

        // Dynamic-filter names; "yearToDate" is listed so the containsKey test in getFilterNew
        // accepts it, though that branch then sets its expected value on its own.
        compareTypeMap.put("tomorrow", 2);
        compareTypeMap.put("today", 0);
        compareTypeMap.put("yesterday", 1);
        compareTypeMap.put("nextWeek", 9);
        compareTypeMap.put("thisWeek", 7);
        compareTypeMap.put("lastWeek", 8);
        compareTypeMap.put("nextMonth", 6);
        compareTypeMap.put("thisMonth", 4);
        compareTypeMap.put("lastMonth", 5);
        compareTypeMap.put("nextQuarter", 10);
        compareTypeMap.put("thisQuarter", 11);
        compareTypeMap.put("lastQuarter", 12);
        compareTypeMap.put("nextYear", 13);
        compareTypeMap.put("thisYear", 14);
        compareTypeMap.put("lastYear", 15);
        compareTypeMap.put("yearToDate", 0);

        conTypeMap = Maps.newHashMap();
        conTypeMap.put("equal", 2);
        conTypeMap.put("notEqual", 1);
        conTypeMap.put("lessThan", 1);
        conTypeMap.put("lessThanOrEqual", 1);
        conTypeMap.put("greaterThan", 1);
        conTypeMap.put("greaterThanOrEqual", 1);
    }

    @Override
    public void postHandle(@NotNull ImportContext2 context) {
        try {
            FormatStore formatStore = context.getFormatStore();
            String filterData = getFilterNew(context.getSheet(), context.getSheetAttribute().getFilteredOutRows());
            formatStore.getSheetStore().getFilterStore().putFilter(context.getSheetAttribute().getSheetId(), filterData);
        } catch (Exception e) {
            context.logError(this.getClass(), "导入筛选post处理异常", e);
        }
    }

    /**
     * Returns "" when the sheet has no worksheet XML or no autoFilter element; otherwise returns
     * the JSON built below. filterOutRows must not be null, since its size is read.
     */
    public String getFilterNew(XSSFSheet sheet, List<Integer> filterOutRows) {

        // Raw map that ends up holding the single "filterData" entry that Gson serializes.
        Map map = new HashMap();
        Gson gson = new Gson();
        String filterData = "";
        CTWorksheet ctWorksheet = sheet.getCTWorksheet();
        if (ctWorksheet == null) {
            return filterData;
        }
        CTAutoFilter autoFilter = ctWorksheet.getAutoFilter();
        if (autoFilter == null) {
            return filterData;
        }
        StylesTable stylesSource = sheet.getWorkbook().getStylesSource();
        List<CTFilterColumn> filterColumnList = autoFilter.getFilterColumnList();
        // Range indices become 1-based here. Example: ref "B2:D10" gives 0-based columns 1..3 and
        // rows 1..9, so selectColIndex 2, lastColIndex 4, selectRowIndex 2, lastRowIndex 10.
        CellRangeAddress cellRangeAddress = CellRangeAddress.valueOf(autoFilter.getRef());
        int selectColIndex = cellRangeAddress.getFirstColumn() + 1;
        int lastColIndex = cellRangeAddress.getLastColumn() + 1;
        int selectRowIndex = cellRangeAddress.getFirstRow() + 1;
        int lastRowIndex = cellRangeAddress.getLastRow() + 1;
        // Counts the rows below the range's first row; for "B2:D10" this is 10 - 2 = 8.
        int rowCount = lastRowIndex - selectRowIndex;
        RowFilter rowFilter = new RowFilter();
        DialogVisibleInfo dialogVisibleInfo = new DialogVisibleInfo();
        dialogVisibleInfo.setSortByValue(false);
        rowFilter.setDialogVisibleInfo(dialogVisibleInfo);
        Map<String, Integer> visibleInfoMap = new HashMap<>();
        // Each button visibility entry is keyed by the 0-based sheet column as a string and set to
        // 1; for "B2:D10" the keys are "1", "2" and "3".
        for (int j = selectColIndex - 1; j <= lastColIndex - 1; j++) {
            visibleInfoMap.put(j + "", 1);
        }
        rowFilter.setFilterButtonVisibleInfo(visibleInfoMap);
        List<Integer> filterCols = null;
        // With no filter columns, filterCols stays null and no item list is set, rather than empty
        // lists being stored.
        if (filterColumnList != null && filterColumnList.size() > 0) {
            filterCols = new ArrayList<>();
            List<Object> filterMapList = new ArrayList<>();
            for (CTFilterColumn columnFilter : filterColumnList) {
                // colId is a 0-based offset inside the range, so the sum is the 0-based sheet
                // column. Example: a range starting at B (selectColIndex 2) with colId 1 gives 2,
                // which is column C.
                int colIndex = (int) (selectColIndex + columnFilter.getColId() - 1);
                filterCols.add(colIndex);
                CTFilters ableFilters = columnFilter.getFilters();
                // A value list counts even with no values when its blank flag is set. A column
                // that matches none of the branches below is still added to filterCols but gets no
                // item.
                if (ableFilters != null && (ableFilters.getFilterList().size() > 0 || ableFilters.getBlank())) {
                    FilterItemMapEqual filterItemMapEqual = getFilterItemMapEqual(colIndex, ableFilters);
                    filterMapList.add(filterItemMapEqual);
                } else if (columnFilter.getCustomFilters() != null && columnFilter.getCustomFilters().getCustomFilterList().size() > 0) {
                    //条件
                    CTCustomFilters customFilterList = columnFilter.getCustomFilters();
                    // With two or more criteria, the first goes to item1 and each later one is
                    // written to item2, so only two survive in the relation condition.
                    if (customFilterList.getCustomFilterList().size() > 1) {
                        //多级模式
                        FilterItemMapRelation filterItemRelation = new FilterItemMapRelation();
                        filterItemRelation.setFilterIndex(colIndex);

                        List<Condition> conditions = new ArrayList<>();
                        Condition condition = new Condition();
                        condition.setConType(0);
                        // The logical operator follows whether the and attribute is present on
                        // customFilters, since isSetAnd tests presence.
                        if (customFilterList.isSetAnd()) {
                            condition.setLogicalOperator(true);
                        } else {
                            condition.setLogicalOperator(false);
                        }
                        for (CTCustomFilter customFilter : customFilterList.getCustomFilterList()) {
                            Condition con = new Condition();
                            setCondition(customFilter, con, selectRowIndex, lastRowIndex, sheet, colIndex);
                            // Every custom criterion is marked with ignoreCase 1, after
                            // setCondition has filled in its types and value.
                            con.setIgnoreCase(1);
                            if (condition.getItem1() == null) {
                                condition.setItem1(con);
                            } else {
                                condition.setItem2(con);
                            }
                        }
                        conditions.add(condition);
                        filterItemRelation.setConditions(conditions);
                        filterMapList.add(filterItemRelation);
                    } else {
                        CTCustomFilter customFilter = customFilterList.getCustomFilterArray(0);
                        String valStr;
                        // A single criterion whose value starts or ends with "?" skips
                        // setCondition. It becomes a one-value equal list holding the raw pattern,
                        // with a fixed map string and retains "0_1".
                        if ((valStr = customFilter.getVal()) != null && (valStr.startsWith("?") || valStr.endsWith("?"))) {
                            FilterItemMapEqual filterItemMapEqual = new FilterItemMapEqual();
                            filterItemMapEqual.setFilterIndex(colIndex);

                            Condition conditionEqual = new Condition();
                            Map<String, String> equalMap = new HashMap<>();
                            equalMap.put("0", "1:2|2:0|c:1");
                            conditionEqual.setMap(equalMap);
                            conditionEqual.setRetains(new String[]{"0_1"});
                            String[] vals = new String[1];
                            vals[0] = valStr;
                            conditionEqual.setVals(vals);
                            filterItemMapEqual.setConditions(conditionEqual);
                            filterMapList.add(filterItemMapEqual);
                        } else {
                            // Any other single criterion becomes a one-condition item built by
                            // setCondition.
                            FilterItemMapSingle simple = new FilterItemMapSingle();
                            simple.setFilterIndex(colIndex);
                            List<Condition> conditions = new ArrayList<>();
                            Condition condition = new Condition();
                            setCondition(customFilter, condition, selectRowIndex, lastRowIndex, sheet, colIndex);
                            condition.setIgnoreCase(1);
                            conditions.add(condition);
                            simple.setConditions(conditions);
                            filterMapList.add(simple);
                        }
                    }
                } else if (columnFilter.getDynamicFilter() != null) {
                    //动态筛选
                    CTDynamicFilter dynamicFilter = columnFilter.getDynamicFilter();
                    // Dynamic type codes 2 and 3 give an average-style item with conType 10: code
                    // 2 maps to type 0 and code 3 to type 1, and the XML val is copied as the
                    // expected value.
                    if (dynamicFilter.getType().intValue() == 2 || dynamicFilter.getType().intValue() == 3) {
                        FilterItemMapSingleAverage singleAverage = new FilterItemMapSingleAverage();
                        singleAverage.setFilterIndex(colIndex);

                        List<Condition> conditionList = new ArrayList<>();
                        Condition conDynamic = new Condition();
                        conDynamic.setConType(10);

                        if (dynamicFilter.getType().intValue() == 2) {
                            conDynamic.setType(0);
                        } else {
                            conDynamic.setType(1);
                        }
                        conDynamic.setExpected(dynamicFilter.getVal());
                        // The range is {start row, column, row count, 1}. selectRowIndex, read as
                        // a 0-based index, points at the row just below the range's first row. For
                        // "B2:D10" and column C this gives {2, 2, 8, 1}.
                        conDynamic.setRanges(new Integer[][]{{selectRowIndex, colIndex, rowCount, 1}});
                        conditionList.add(conDynamic);
                        singleAverage.setConditions(conditionList);
                        filterMapList.add(singleAverage);
                    } else if (compareTypeMap.containsKey(dynamicFilter.getType().toString())) {
                        FilterItemMapSingle simpleByDynamic = new FilterItemMapSingle();
                        simpleByDynamic.setFilterIndex(colIndex);
                        List<Condition> conditions = new ArrayList<>();
                        Condition conditionByDynamic = new Condition();
                        // yearToDate gets expected 0 plus expectTypeId 6. Every other name takes
                        // its map code as the expected value, e.g. "lastMonth" gives 5, always
                        // with conType 6.
                        if ("yearToDate".equals(dynamicFilter.getType().toString())) {
                            conditionByDynamic.setConType(6);
                            conditionByDynamic.setExpected(0);
                            conditionByDynamic.setExpectTypeId(6);
                        } else {
                            conditionByDynamic.setConType(6);
                            conditionByDynamic.setExpected(compareTypeMap.get(dynamicFilter.getType().toString()));
                        }
                        conditions.add(conditionByDynamic);
                        simpleByDynamic.setConditions(conditions);
                        filterMapList.add(simpleByDynamic);
                    }
                } else if (columnFilter.getColorFilter() != null) {
                    //颜色筛选
                    CTColorFilter colorFilter = columnFilter.getColorFilter();
                    FilterItemMapSingle simpleByColor = new FilterItemMapSingle();
                    simpleByColor.setFilterIndex(colIndex);
                    List<Condition> conditions = new ArrayList<>();
                    Condition conditionByColor = new Condition();
                    conditionByColor.setConType(3);
                    // compareType is 1 when the cellColor attribute is set and 0 otherwise.
                    if (colorFilter.isSetCellColor()) {
                        conditionByColor.setCompareType(1);
                    } else {
                        conditionByColor.setCompareType(0);
                    }
                    // The color comes from the workbook's differential format at dxfId, and only
                    // the pattern fill's foreground RGB is used. If the styles, fill or RGB are
                    // missing, the condition is still added with no expected value.
                    if (stylesSource != null) {
                        CTDxf dxfAt = stylesSource.getDxfAt((int) colorFilter.getDxfId());
                        CTFill fill = dxfAt.getFill();
                        if (fill != null && fill.getPatternFill() != null) {
                            CTPatternFill patternFill = fill.getPatternFill();
                            byte[] rgb = patternFill.getFgColor() != null ? patternFill.getFgColor().getRgb() : null;
                            byte[] bytes = new byte[3];
                            if (rgb != null) {
                                // A 4-byte ARGB value drops its first byte, e.g. FF,FF,00,00 keeps
                                // FF,00,00. Shorter arrays are passed to rgbToHex as they are.
                                if (rgb.length > 3) {
                                    bytes[0] = rgb[1];
                                    bytes[1] = rgb[2];
                                    bytes[2] = rgb[3];
                                } else {
                                    bytes = rgb;
                                }
                                String hexColor = ExcelUtils.rgbToHex(bytes);
                                // An empty or "#ffffff" hex string leaves expected unset.
                                if (!hexColor.isEmpty() && !"#ffffff".equals(hexColor)) {
                                    conditionByColor.setExpected(hexColor);
                                }
                            }
                        }
                    }
                    conditions.add(conditionByColor);
                    simpleByColor.setConditions(conditions);
                    filterMapList.add(simpleByColor);
                } else if (columnFilter.getTop10() != null) {
                    //top10
                    CTTop10 top10 = columnFilter.getTop10();
                    // A percent filter turns into a truncated row count. Example: rowCount 8 at
                    // 25% gives 2, while 10% gives 0 because 0.8 is cut to 0.
                    int val = (int) top10.getVal();
                    if (top10.getPercent()) {
                        //计算百分比
                        Double aDouble = Double.valueOf(top10.getVal());
                        val = (int) (rowCount * aDouble / 100);
                    }
                    FilterItemMapSingleAverage averageByTop10 = new FilterItemMapSingleAverage();
                    averageByTop10.setFilterIndex(colIndex);
                    List<Condition> conditionList = new ArrayList<>();
                    Condition conTop10 = new Condition();
                    conTop10.setConType(8);
                    // Bottom-N filters get type 1 and top-N filters get type 0.
                    if (top10.getTop() == false) {
                        conTop10.setType(1);
                    } else {
                        conTop10.setType(0);
                    }
                    conTop10.setExpected(val);
                    conTop10.setRanges(new Integer[][]{{selectRowIndex, colIndex, rowCount, 1}});
                    conditionList.add(conTop10);
                    averageByTop10.setConditions(conditionList);
                    filterMapList.add(averageByTop10);
                }
            }
            rowFilter.setFilterItemMap(filterMapList);
        }
        rowFilter.setFilteredColumns(filterCols);
        List<Integer> filteredOutRows = null;
        // Filtered-out rows are copied into a new list, or stay null when the input is empty.
        if (filterOutRows.size() > 0) {
            filteredOutRows = new ArrayList<>(filterOutRows);
        }
        rowFilter.setFilteredOutRows(filteredOutRows);
        // The range is {start row, first 0-based column, row count, column count}; for "B2:D10"
        // this is {2, 1, 8, 3}.
        rowFilter.setRange(new Integer[]{selectRowIndex, selectColIndex - 1, rowCount, lastColIndex - selectColIndex + 1});
        rowFilter.setShowFilterButton(true);
        rowFilter.setTypeName(false);
        // The model's toString output becomes a string value under "filterData", so the returned
        // JSON is an object that wraps that text.
        map.put("filterData", rowFilter.toString());
        filterData = gson.toJson(map);
        return filterData;
    }

    /**
     * Builds one equal-list condition from the listed values. When the blank flag is set, "" is
     * appended last and counted in len. Example: two values plus blank give len 3, vals [v1, v2,
     * ""] and retains "0_3"; blank alone gives len 1 and vals [""].
     */
    private FilterItemMapEqual getFilterItemMapEqual(int colIndex, CTFilters ableFilters) {
        FilterItemMapEqual filterItemMapEqual = new FilterItemMapEqual();
        filterItemMapEqual.setFilterIndex(colIndex);
        Condition conditionByEqual = new Condition();
        Map<String, String> equalMap = new HashMap<>();
        conditionByEqual.setMap(equalMap);
        int len = ableFilters.getFilterList().size();
        if (ableFilters.getBlank()) {
            len += 1;
        }
        String[] vals = new String[len];
        int index = 0;
        boolean useWildCards = false;
        for (CTFilter filter : ableFilters.getFilterList()) {
            String valStr;
            // Any value starting or ending with "?" sets the wildcard flag, which picks the map
            // string ending "b:1" instead of "b:0". Null values are stored as null.
            if ((valStr = filter.getVal()) != null && (valStr.startsWith("?") || valStr.endsWith("?"))) {
                useWildCards = true;
            }
            vals[index] = valStr;
            index++;
        }
        if (ableFilters.getBlank()) {
            vals[index] = "";
        }
        if (useWildCards) {
            equalMap.put("0", "1:2|2:0|b:1");
        } else {
            equalMap.put("0", "1:2|2:0|b:0");
        }
        conditionByEqual.setRetains(new String[]{"0" + "_" + String.valueOf(len)});
        conditionByEqual.setVals(vals);
        filterItemMapEqual.setConditions(conditionByEqual);
        return filterItemMapEqual;
    }

    /**
     * The wildcard shape of the value is checked before the operator: "*x*", then "x*", then "*x".
     * Each shape strips its stars, e.g. "*abc*" gives "abc", and sets conType 2 for equal or
     * notEqual. Other operators in these branches get only the stripped expected value.
     */
    private void setCondition(CTCustomFilter customFilter, Condition condition, int selectRowIndex, int lastRowIndex, XSSFSheet sheet, long colIndex) {
        String valStr = "";
        if ((valStr = customFilter.getVal()) != null && valStr.startsWith("*") && valStr.endsWith("*")) {
            if (customFilter.getOperator().toString().equals("equal")) {
                condition.setConType(2);
                condition.setCompareType(6);
            } else if (customFilter.getOperator().toString().equals("notEqual")) {
                condition.setConType(2);
                condition.setCompareType(7);
            }
            String str = customFilter.getVal();
            condition.setExpected(str.substring(1, customFilter.getVal().length() - 1));
        } else if (valStr != null && valStr.endsWith("*")) {
            //条件值后一位有*
            if (customFilter.getOperator().toString().equals("equal")) {
                condition.setConType(2);
                condition.setCompareType(2);
            } else if (customFilter.getOperator().toString().equals("notEqual")) {
                condition.setConType(2);
                condition.setCompareType(3);
            }
            String str = customFilter.getVal();
            //去掉最后一位*
            condition.setExpected(str.substring(0, customFilter.getVal().length() - 1));
        } else if (valStr != null && valStr.startsWith("*")) {
            if (customFilter.getOperator().toString().equals("equal")) {
                condition.setConType(2);
                condition.setCompareType(4);
            } else if (customFilter.getOperator().toString().equals("notEqual")) {
                condition.setConType(2);
                condition.setCompareType(5);
            }
            String str = customFilter.getVal();
            condition.setExpected(str.substring(1));
        } else if ("notEqual".equals(customFilter.getOperator().toString()) && !TextUtils.isNumeric(customFilter.getVal())) {
            condition.setConType(2);
            condition.setCompareType(compareTypeMap.get(customFilter.getOperator().toString()));
            condition.setExpected(customFilter.getVal());
        } else {
            // All other criteria take both codes from the maps, e.g. "greaterThan" gives conType 1
            // and compareType 2.
            String filterType = customFilter.getOperator().toString();
            condition.setConType(conTypeMap.get(filterType));
            condition.setCompareType(compareTypeMap.get(filterType));
            condition.setExpected(customFilter.getVal());
            if ("greaterThan".equals(filterType) || "lessThan".equals(filterType)) {
                int i = 0;
                // Scans the rowCount rows below the range's first row, by 0-based index, and
                // counts the date-formatted or absent cells in this column.
                for (int j = selectRowIndex; j < lastRowIndex; j++) {
                    XSSFRow row = sheet.getRow(j);
                    // A missing row is treated like an empty cell; only errors from the date check
                    // are swallowed.
                    XSSFCell cell = row == null ? null : row.getCell((int) colIndex);
                    try {
                        //日期格式的单元格和空单元格都计入日期类型
                        if (DateUtil.isCellDateFormatted(cell)) {
                            i++;
                        } else if (cell == null) {
                            i++;
                        }
                    } catch (Exception ex) {
                    }
                }
                // The column is treated as dates only when counted cells outnumber the rest. With
                // rowCount 8, i = 5 gives 5 > 3 (dates), but i = 4 gives 4 > 4 (false), so the
                // numeric codes stay.
                if (i > (lastRowIndex - selectRowIndex - i)) {
                    condition.setConType(5);
                    condition.setExpected("/OADate(" + customFilter.getVal() + ")/");
                    // Date comparisons use codes that differ from the numeric map: greaterThan
                    // becomes 4 and lessThan becomes 2, while the map gives 2 and 4.
                    if ("greaterThan".equals(filterType)) {
                        condition.setCompareType(4);
                    } else {
                        condition.setCompareType(2);
                    }
                }
            }
        }
    }

}
