/*
 * Holds one conditional-format rule and converts it to and from JSON by hand, without reflection.
 * An adapter creates the instance and calls write or read. It passes a Gson, whose adapters handle
 * nested values, and a FieldWriter or FieldReader, which map each field to an integer key. Each
 * field is written under one key and read back in the switch case with that same key, so the two
 * methods must change together. Fields without @Expose are written only when
 * TypeAdapterHelper.requireExpose returns false, but read assigns every recognized key whatever
 * that setting is.
 */
package com.garrira.office.excel.modules.condition.model;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.JsonArray;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import json.optimized.support.FieldWriter;
import json.optimized.support.FieldReader;

import java.io.IOException;
import java.util.List;
import json.optimized.support.TypeAdapterHelper;

public class ConditionFormatAttribute {
    private List<SelectionAttribute> selections;
    private String value;
    private String value2;
    private String background;
    private int sortIndex;
    @Expose
    private String[] ranges;
    @Expose
    private String ruleType;
    @Expose
    private Integer operator;
    @Expose
    private JsonArray params;
    @Expose
    private JsonArray style;
    @Expose
    private int priority;

    /**
     * Derived from ranges alone: a null array gives 1 and any non-null array, even an empty one,
     * gives 2. Read sets ranges to null for a JSON null value and leaves it null on a new instance
     * when the key is absent, so such input reports version 1.
     */
    public int getVersion() {
        return ranges == null ? 1 : 2;
    }

    public List<SelectionAttribute> getSelections() {
        return selections;
    }

    public void setSelections(List<SelectionAttribute> selections) {
        this.selections = selections;
    }

    public String getRuleType() {
        return ruleType;
    }

    public void setRuleType(String ruleType) {
        this.ruleType = ruleType;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue2() {
        return value2;
    }

    public void setValue2(String value2) {
        this.value2 = value2;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public String[] getRanges() {
        return ranges;
    }

    public void setRanges(String[] ranges) {
        this.ranges = ranges;
    }

    public Integer getOperator() {
        return operator;
    }

    public void setOperator(Integer operator) {
        this.operator = operator;
    }

    public JsonArray getParams() {
        return params;
    }

    public void setParams(JsonArray params) {
        this.params = params;
    }

    public JsonArray getStyle() {
        return style;
    }

    public void setStyle(JsonArray style) {
        this.style = style;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    /**
     * Writes exactly one JSON object, with keys in the order of the statements below rather than
     * in key-number order. The caller must handle a null instance, as the adapter does before
     * calling this.
     */
    public final void write(Gson gson, JsonWriter out, FieldWriter fieldWriter) throws IOException {
        out.beginObject();
        // identity checks against this object never match a field value, so every field passes them
        Object self = this;
        if (self != this.selections) {
            // A new token is created on each call; it only carries the List<SelectionAttribute>
            // type for the adapter lookup, and read builds the same type for key 22.
            TypeToken<List<SelectionAttribute>> typeToken = new SelectionListTypeToken();
            if (!TypeAdapterHelper.requireExpose(gson)) {
                fieldWriter.writeName(out, 22);
                gson.getAdapter(typeToken).write(out, this.selections);
            }
        }
        if (self != this.value) {
            if (!TypeAdapterHelper.requireExpose(gson)) {
                fieldWriter.writeName(out, 110);
                // JsonWriter writes a null String as JSON null, so the key is still written when
                // value is null.
                out.value(this.value);
            }
        }
        if (self != this.value2) {
            if (!TypeAdapterHelper.requireExpose(gson)) {
                fieldWriter.writeName(out, 1);
                out.value(this.value2);
            }
        }
        if (self != this.background) {
            if (!TypeAdapterHelper.requireExpose(gson)) {
                fieldWriter.writeName(out, 86);
                out.value(this.background);
            }
        }
        // sortIndex is a primitive, so it has no null case; it is written whenever requireExpose
        // returns false.
        if (!TypeAdapterHelper.requireExpose(gson)) {
            fieldWriter.writeName(out, 96);
            out.value(Integer.valueOf(this.sortIndex));
        }
        if (self != this.ranges) {
            fieldWriter.writeName(out, 94);
            // The adapter is looked up by the declared type. The same field-key/adapter pairing
            // must hold in read(), which uses gson.getAdapter(String[].class).
            gson.getAdapter(String[].class).write(out, this.ranges);
        }
        // ruleType and the fields after it carry @Expose and are written without any requireExpose
        // check.
        if (self != this.ruleType) {
            fieldWriter.writeName(out, 105);
            out.value(this.ruleType);
        }
        if (self != this.operator) {
            fieldWriter.writeName(out, 72);
            gson.getAdapter(Integer.class).write(out, this.operator);
        }
        if (self != this.params) {
            fieldWriter.writeName(out, 20);
            gson.getAdapter(JsonArray.class).write(out, this.params);
        }
        if (self != this.style) {
            fieldWriter.writeName(out, 26);
            gson.getAdapter(JsonArray.class).write(out, this.style);
        }
        // priority is written last with no condition, so every object this method produces ends
        // with this key.
        fieldWriter.writeName(out, 21);
        out.value(Integer.valueOf(this.priority));
        out.endObject();
    }

    /**
     * Fills this instance from a JSON object whose keys may come in any order. A key that appears
     * twice keeps its last value, and a key missing from the input leaves its field as it was.
     */
    public final void read(Gson gson, JsonReader in, FieldReader fieldReader) throws IOException {
        in.beginObject();
        ConditionFormatAttribute self = this;
        while (in.hasNext()) {
            int fieldIndex = fieldReader.readName(in);
            Gson fieldGson = gson;
            JsonReader jsonReader = in;
            ConditionFormatAttribute target = self;
            // Peeked once per key so each case can tell a JSON null from a real value before
            // consuming it.
            int present = jsonReader.peek() != JsonToken.NULL ? 1 : 0;
            switch (fieldIndex) {
                case 94: {
                    if (present != 0) {
                        target.ranges = fieldGson.getAdapter(String[].class).read(jsonReader);
                        break;
                    }
                    target.ranges = null;
                    jsonReader.nextNull();
                    break;
                }
                case 96: {
                    if (present != 0) {
                        try {
                            // nextInt accepts a number or numeric string that fits an int. A value
                            // such as 2.5 throws NumberFormatException, which is rethrown as
                            // JsonSyntaxException so callers see a Gson parse error.
                            target.sortIndex = jsonReader.nextInt();
                        }
                        catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                        break;
                    }
                    // A null sortIndex is consumed but leaves the field unchanged, because an int
                    // cannot hold null; on a new instance it stays 0.
                    jsonReader.nextNull();
                    break;
                }
                case 72: {
                    if (present != 0) {
                        target.operator = fieldGson.getAdapter(Integer.class).read(jsonReader);
                        break;
                    }
                    target.operator = null;
                    jsonReader.nextNull();
                    break;
                }
                case 105: {
                    String string;
                    if (present != 0) {
                        // A boolean token becomes the text true or false. Other tokens go through
                        // nextString, which also returns a number as its literal text, so 5
                        // becomes "5". The value, value2 and background cases below coerce the
                        // same way.
                        string = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                        target.ruleType = string;
                        break;
                    }
                    target.ruleType = null;
                    jsonReader.nextNull();
                    break;
                }
                case 1: {
                    String string;
                    if (present != 0) {
                        string = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                        target.value2 = string;
                        break;
                    }
                    target.value2 = null;
                    jsonReader.nextNull();
                    break;
                }
                case 86: {
                    String string;
                    if (present != 0) {
                        string = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                        target.background = string;
                        break;
                    }
                    target.background = null;
                    jsonReader.nextNull();
                    break;
                }
                case 22: {
                    if (present != 0) {
                        // Uses the same token type as write, so Gson resolves the same list
                        // adapter in both directions.
                        target.selections = fieldGson.getAdapter(new SelectionListTypeToken()).read(jsonReader);
                        break;
                    }
                    target.selections = null;
                    jsonReader.nextNull();
                    break;
                }
                case 20: {
                    if (present != 0) {
                        target.params = fieldGson.getAdapter(JsonArray.class).read(jsonReader);
                        break;
                    }
                    target.params = null;
                    jsonReader.nextNull();
                    break;
                }
                case 26: {
                    if (present != 0) {
                        target.style = fieldGson.getAdapter(JsonArray.class).read(jsonReader);
                        break;
                    }
                    target.style = null;
                    jsonReader.nextNull();
                    break;
                }
                case 21: {
                    if (present != 0) {
                        try {
                            target.priority = jsonReader.nextInt();
                        }
                        catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                        break;
                    }
                    // As with sortIndex, a JSON null is consumed and priority keeps its current
                    // value.
                    jsonReader.nextNull();
                    break;
                }
                case 110: {
                    String string;
                    if (present != 0) {
                        string = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                        target.value = string;
                        break;
                    }
                    target.value = null;
                    jsonReader.nextNull();
                    break;
                }
                default: {
                    // Any key index not handled above is skipped whole, including nested arrays or
                    // objects, so unknown input keys are ignored.
                    in.skipValue();
                    break;
                }
            }
        }
        // Consumes the closing brace so the caller's reader is positioned after this object.
        in.endObject();
    }
}
