/*
 * Converts a list of sheet elements to and from the plain JSON sheet file. write keeps only
 * FormulaCellSink elements and emits each sheet's properties, row heights, column runs and cells
 * under a root with the format name and version. read checks the format name, rebuilds each sheet
 * with its rows, columns and cells, and keeps any element whose type is not "sheet" as a bare
 * ExcelElement. Cell values are unwrapped from CellValue on write and wrapped again on read, so a
 * value "12" is written as "values":["12"] and read back as CellValue("12").
 */
package com.garrira.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.garrira.model.cell.CellData;
import com.garrira.model.element.CellValue;
import com.garrira.model.element.ColumnInfo;
import com.garrira.model.element.ExcelElement;
import com.garrira.model.element.FormulaCellSink;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The garrira sheet file: plain JSON, written at the end of an import and read at the start of an
 * export.
 * <pre>
 * {"format":"garrira-sheet","version":1,"elements":[
 *   {"type":"sheet",
 *    "properties":{"name":"Sheet1","id":"k1","_index":0, ...sheet attributes},
 *    "rows":[20,20,...],                       row heights in pixels
 *    "columns":[{"span":2,"attributes":{"width":65}}, ...],
 *    "cells":[{"row":0,"column":1,"repeat":1,"properties":{...},"values":["12"]}, ...]}]}
 * </pre>
 */
public final class GarriraSheetCodec {

    public static final String FORMAT = "garrira-sheet";

    public static final int VERSION = 1;

    private GarriraSheetCodec() {
    }

    /**
     * Elements that are not sheets are skipped, so an empty or sheet-less list gives
     * {"format":...,"version":1,"elements":[]}.
     */
    public static String write(List<? extends ExcelElement> elements) {
        JSONArray array = new JSONArray();
        for (ExcelElement element : elements) {
            if (!(element instanceof FormulaCellSink)) {
                continue;
            }
            FormulaCellSink sheet = (FormulaCellSink) element;
            JSONObject json = new JSONObject(true);
            json.put("type", "sheet");
            // Properties and column attributes are copied into ordered maps, so keys keep their
            // order in the file and the sheet's own maps are not handed to the JSON tree.
            json.put("properties", new JSONObject(new LinkedHashMap<>(sheet.getAttributes())));
            json.put("rows", new JSONArray(new ArrayList<>(sheet.getRowHeights())));
            JSONArray columns = new JSONArray();
            for (ColumnInfo.Column column : sheet.getColumns()) {
                JSONObject c = new JSONObject(true);
                c.put("span", column.getSpan());
                c.put("attributes", new JSONObject(new LinkedHashMap<>(column.getAttributes())));
                columns.add(c);
            }
            json.put("columns", columns);
            JSONArray cells = new JSONArray();
            for (CellData cell : sheet.getCells()) {
                JSONObject c = new JSONObject(true);
                c.put("row", cell.getRow());
                c.put("column", cell.getColumn());
                c.put("repeat", cell.getRepeat());
                c.put("properties", new JSONObject(new LinkedHashMap<>(cell.getProperties())));
                JSONArray values = new JSONArray();
                for (Object value : cell.getValues()) {
                    // Plain values are written as they are, and CellValue wrappers are replaced by
                    // the value they hold.
                    values.add(value instanceof CellValue ? ((CellValue) value).getValue() : value);
                }
                c.put("values", values);
                cells.add(c);
            }
            json.put("cells", cells);
            array.add(json);
        }
        JSONObject root = new JSONObject(true);
        root.put("format", FORMAT);
        root.put("version", VERSION);
        root.put("elements", array);
        // Without DisableCircularReferenceDetect, fastjson writes an object that appears twice as
        // a "$ref" reference instead of repeating it. WriteMapNullValue keeps keys whose value is
        // null instead of dropping them.
        return JSON.toJSONString(root, SerializerFeature.DisableCircularReferenceDetect, SerializerFeature.WriteMapNullValue);
    }

    /**
     * Throws IllegalArgumentException when the text parses to null or its "format" is not FORMAT.
     * A root with no "elements" array gives an empty list.
     */
    public static List<ExcelElement> read(String content) {
        JSONObject root = JSON.parseObject(content);
        if (root == null || !FORMAT.equals(root.getString("format"))) {
            throw new IllegalArgumentException("not a garrira sheet file");
        }
        List<ExcelElement> elements = new ArrayList<>();
        JSONArray array = root.getJSONArray("elements");
        if (array == null) {
            return elements;
        }
        for (int i = 0; i < array.size(); i++) {
            JSONObject json = array.getJSONObject(i);
            if (!"sheet".equals(json.getString("type"))) {
                // An element of any other type keeps only its properties, and its rows, columns
                // and cells are not read.
                elements.add(new ExcelElement(toMap(json.getJSONObject("properties"))));
                continue;
            }
            List<Integer> rows = new ArrayList<>();
            JSONArray rowArray = json.getJSONArray("rows");
            if (rowArray != null) {
                for (int r = 0; r < rowArray.size(); r++) {
                    rows.add(rowArray.getInteger(r));
                }
            }
            List<ColumnInfo.Column> columns = new ArrayList<>();
            JSONArray columnArray = json.getJSONArray("columns");
            if (columnArray != null) {
                for (int c = 0; c < columnArray.size(); c++) {
                    JSONObject column = columnArray.getJSONObject(c);
                    // fastjson's getIntValue gives 0 when "span" is missing.
                    columns.add(new ColumnInfo.Column(column.getIntValue("span"), toMap(column.getJSONObject("attributes"))));
                }
            }
            FormulaCellSink sheet = new FormulaCellSink(toMap(json.getJSONObject("properties")), rows, columns);
            JSONArray cells = json.getJSONArray("cells");
            if (cells != null) {
                for (int c = 0; c < cells.size(); c++) {
                    JSONObject cell = cells.getJSONObject(c);
                    List<Object> values = new ArrayList<>();
                    JSONArray valueArray = cell.getJSONArray("values");
                    if (valueArray != null) {
                        for (Object value : valueArray) {
                            // Each value, null included, is wrapped so the cell holds CellValue
                            // objects just as the importer does.
                            values.add(new CellValue(value));
                        }
                    }
                    // A missing "repeat" falls back to 1, and CellData also raises any value below
                    // 1 to 1. putCell keys the cell by row and column, so a later cell at the same
                    // position replaces the earlier one.
                    sheet.putCell(new CellData(cell.getIntValue("row"), cell.getIntValue("column"),
                            cell.containsKey("repeat") ? cell.getIntValue("repeat") : 1,
                            toMap(cell.getJSONObject("properties")), values));
                }
            }
            elements.add(sheet);
        }
        return elements;
    }

    /**
     * Always returns a new mutable ordered map, which is empty when the JSON object is missing.
     */
    private static Map<String, Object> toMap(JSONObject json) {
        Map<String, Object> map = new LinkedHashMap<>();
        if (json != null) {
            map.putAll(json);
        }
        return map;
    }
}
