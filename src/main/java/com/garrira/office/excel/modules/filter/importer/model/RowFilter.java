/*
 * Holds the auto filter of a sheet and produces its JSON text through toString. The setters fill
 * the fields, each stored under a one-character key. toString serializes the whole object with a
 * Gson instance whose ConditionWriter writes every Condition under short keys. Gson leaves out
 * fields that are still null, so only the parts that were set appear in the text.
 */
package com.garrira.office.excel.modules.filter.importer.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * The auto filter of a sheet. Its JSON uses the short keys that the export reads back: "1" to "9"
 * for the filter (see FilterAttribute) and, for each condition, "1" to "g" in field order
 * ("2" is the compare type, or the and/or flag of a pair), "m" map, "r" retains, "v" values.
 */
public class RowFilter {
    @SerializedName("1")
    private DialogVisibleInfo dialogVisibleInfo;

    @SerializedName("2")
    private Map<String, Integer> filterButtonVisibleInfo;

    /**
     * Declared as a list of Object, so Gson writes each entry by its runtime class, such as an
     * equal, relation or single entry, and the Condition fields of those entries still reach
     * ConditionWriter.
     */
    @SerializedName("3")
    private List<Object> filterItemMap;

    @SerializedName("4")
    private List<Integer> filteredColumns;

    @SerializedName("5")
    private List<Integer> filteredOutRows;

    @SerializedName("6")
    private Integer[] range;

    @SerializedName("7")
    private Boolean showFilterButton;

    @SerializedName("9")
    private Boolean typeName;

    public void setDialogVisibleInfo(DialogVisibleInfo dialogVisibleInfo) {
        this.dialogVisibleInfo = dialogVisibleInfo;
    }

    public void setFilterButtonVisibleInfo(Map<String, Integer> filterButtonVisibleInfo) {
        this.filterButtonVisibleInfo = filterButtonVisibleInfo;
    }

    public void setFilterItemMap(List<Object> filterItemMap) {
        this.filterItemMap = filterItemMap;
    }

    public void setFilteredColumns(List<Integer> filteredColumns) {
        this.filteredColumns = filteredColumns;
    }

    public void setFilteredOutRows(List<Integer> filteredOutRows) {
        this.filteredOutRows = filteredOutRows;
    }

    public void setRange(Integer[] range) {
        this.range = range;
    }

    public void setShowFilterButton(Boolean showFilterButton) {
        this.showFilterButton = showFilterButton;
    }

    public void setTypeName(Boolean typeName) {
        this.typeName = typeName;
    }

    /**
     * The JSON text of this filter, as stored under "filterData".
     */
    @Override
    public String toString() {
        return GSON.toJson(this);
    }

    /**
     * Built once when the class loads; the registered adapter applies to every Condition in the
     * object tree, while all other types use Gson's default field-by-field writing.
     */
    private static final Gson GSON = new GsonBuilder().registerTypeAdapter(Condition.class, new ConditionWriter()).create();

    /**
     * Writes a condition under its short keys; only writing is needed.
     */
    private static final class ConditionWriter extends TypeAdapter<Condition> {
        private static final Gson VALUES = new Gson();

        @Override
        public void write(JsonWriter out, Condition c) throws IOException {
            // A null condition, such as a null element of a condition list, is written as JSON
            // null before any getter could be called on it.
            if (c == null) {
                out.nullValue();
                return;
            }
            out.beginObject();
            name(out, "1", c.getConType());
            // Key "2" is shared: a condition with a logical operator writes that operator, and any
            // other condition writes its compare type; if both are null the key is left out.
            name(out, "2", c.getLogicalOperator() != null ? c.getLogicalOperator() : c.getCompareType());
            // The two halves of a pair are conditions themselves, so this same method writes them
            // and they keep the short keys at every depth.
            if (c.getItem1() != null) {
                out.name("3");
                write(out, c.getItem1());
            }
            if (c.getItem2() != null) {
                out.name("4");
                write(out, c.getItem2());
            }
            name(out, "5", c.getIgnoreBlank());
            name(out, "6", c.getExpected());
            name(out, "7", c.getFormula());
            name(out, "8", c.getTreatNullValueAsZero());
            name(out, "9", c.getIntegerValue());
            name(out, "a", c.getForceValue2Text());
            name(out, "b", c.getUseWildCards());
            name(out, "c", c.getIgnoreCase());
            name(out, "d", c.getCustomValueType());
            name(out, "e", c.getExpectTypeId());
            name(out, "f", c.getType());
            name(out, "g", c.getRanges());
            name(out, "h", c.getIsPercent());
            name(out, "i", c.getRegex());
            name(out, "m", c.getMap());
            name(out, "r", c.getRetains());
            name(out, "v", c.getVals());
            out.endObject();
        }

        /**
         * Null values leave no key at all; any other value goes through the plain Gson using its
         * runtime class, so lists and maps are written with their contents as they are.
         */
        private static void name(JsonWriter out, String key, Object value) throws IOException {
            if (value != null) {
                out.name(key);
                VALUES.toJson(value, value.getClass(), out);
            }
        }

        @Override
        public Condition read(JsonReader in) {
            // Reading is refused, so this Gson instance can only serialize filters.
            throw new UnsupportedOperationException("filter conditions are only written");
        }
    }
}
