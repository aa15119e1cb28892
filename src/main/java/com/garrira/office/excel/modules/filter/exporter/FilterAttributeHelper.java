/*
 * Reads the parts of a sheet's filter JSON that ExportFilterHandler uses. getData parses the whole
 * string and returns its filterData object. The other methods each read one numbered key of that
 * object: "6" for the range, "8" for the sort, "3" for the filter items and "5" for the
 * filtered-out rows. Each returns null when its key is absent.
 */
package com.garrira.office.excel.modules.filter.exporter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;
import com.garrira.office.excel.common.utils.TextUtils;
import com.garrira.office.excel.modules.filter.exporter.attribute.FilterItemAttribute;
import com.garrira.office.excel.modules.filter.exporter.attribute.RangeAttribute;
import com.garrira.office.excel.modules.filter.exporter.attribute.SortAttribute;

import java.util.List;

public class FilterAttributeHelper {

    private static final String FILTER_DATA_KEY = "filterData";

    public static JSONObject getData(final String filterStr) {
        // Text that is blank or never mentions filterData is not parsed. Text that mentions it but
        // is not valid JSON makes parseObject throw, and the handler logs that exception.
        if (!TextUtils.isNotBlank(filterStr) || !filterStr.contains(FILTER_DATA_KEY)) {
            return null;
        }
        final JSONObject filterJson = JSON.parseObject(filterStr);
        if (filterJson == null) {
            return null;
        }
        final JSONObject obj = filterJson.getJSONObject(FILTER_DATA_KEY);
        if (obj == null) {
            return null;
        }
        return obj;
    }

    public static RangeAttribute getRange(JSONObject jsonObject) {
        JSONArray range = jsonObject.getJSONArray("6");
        // The range must be exactly four values in the order startRow, startCol, rowCount,
        // colCount (as the import writes it). Any other length means no range.
        if (range == null || range.size() != 4) {
            return null;
        }
        int startRow = range.getIntValue(0);
        int startCol = range.getIntValue(1);
        int rowCount = range.getIntValue(2);
        int colCount = range.getIntValue(3);
        return new RangeAttribute(startRow, rowCount, startCol, colCount);
    }

    public static SortAttribute getSortInfo(JSONObject jsonObject) {
        JSONObject sort = jsonObject.getJSONObject("8");
        if (sort == null) {
            return null;
        }
        // "1" is an absolute column index, and a missing "2" reads as false, which means
        // descending.
        int index = sort.getIntValue("1");
        boolean ascending = sort.getBooleanValue("2");
        return new SortAttribute(index, ascending);
    }

    public static List<FilterItemAttribute> getFilterItem(JSONObject jsonObject){
        JSONArray filterArray = jsonObject.getJSONArray("3");
        if (filterArray == null) {
            return null;
        }
        List<FilterItemAttribute> attributes = Lists.newArrayList();
        for (int i = 0; i < filterArray.size(); i++) {
            // The condition under "2" is kept as the raw JSON value, object or array, because the
            // handler chooses how to read it by its type.
            JSONObject obj = filterArray.getJSONObject(i);
            FilterItemAttribute attr = new FilterItemAttribute();
            attr.setIndex(obj.getIntValue("1"));
            attr.setCondition(obj.get("2"));
            attributes.add(attr);
        }
        return attributes;
    }

    public static List<Integer> getOutRows(JSONObject jsonObject){
        JSONArray outRows = jsonObject.getJSONArray("5");
        if (outRows == null) {
            return null;
        }
        List<Integer> rows = Lists.newArrayList();
        for (int i = 0; i < outRows.size(); i++) {
            // An empty array gives an empty list, while a missing key gives null.
            rows.add(outRows.getIntValue(i));
        }
        return rows;
    }
}
