/*
 * Holds a pivot table's source, location and its row, column, page and data field lists, and turns
 * them to and from a JSON object by hand rather than by reflection. writeJson and readJson pair
 * each field with a numeric name index that a FieldWriter or FieldReader maps to a JSON key, so
 * both methods must use the same index for a field, such as 71 for source. Nested values go
 * through adapters fetched from the Gson at call time: Source by its class, the lists by the type
 * tokens in this package. When the Gson requires @Expose, no field is written and every read value
 * is skipped.
 */
package com.garrira.office.excel.modules.pivottable.model.pivot;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import json.optimized.support.FieldWriter;
import json.optimized.support.FieldReader;

import java.io.IOException;
import java.util.List;
import json.optimized.support.TypeAdapterHelper;

public class PivotTable {

    /**
     * Stays null when the JSON has no key for index 71, since readJson only assigns keys it finds.
     */
    private Source source;

    private String location;

    /**
     * Row and column lists share the AxisField element type, so only their name index, 90 against
     * 122, tells them apart in the JSON.
     */
    private List<AxisField> rowFields;

    private List<AxisField> colFields;

    private List<PageField> pageFields;

    private List<DataField> dataFields;

    public Source getSource() {
        return source;
    }

    public void setSource(Source source) {
        this.source = source;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public List<AxisField> getRowFields() {
        return rowFields;
    }

    public void setRowFields(List<AxisField> rowFields) {
        this.rowFields = rowFields;
    }

    public List<AxisField> getColFields() {
        return colFields;
    }

    public void setColFields(List<AxisField> colFields) {
        this.colFields = colFields;
    }

    public List<PageField> getPageFields() {
        return pageFields;
    }

    public void setPageFields(List<PageField> pageFields) {
        this.pageFields = pageFields;
    }

    public List<DataField> getDataFields() {
        return dataFields;
    }

    public void setDataFields(List<DataField> dataFields) {
        this.dataFields = dataFields;
    }

    // Field names are written by their generated index; every field is skipped when only @Expose fields count
    public final void writeJson(Gson gson, JsonWriter jsonWriter, FieldWriter fieldWriter) throws IOException {
        jsonWriter.beginObject();

        if ((Object) this != source && !TypeAdapterHelper.requireExpose(gson)) {
            fieldWriter.writeName(jsonWriter, 71);
            // The adapter is looked up per call from the Gson. A null source reaches the adapter,
            // which writes a JSON null.
            gson.getAdapter(Source.class).write(jsonWriter, source);
        }

        if ((Object) this != location && !TypeAdapterHelper.requireExpose(gson)) {
            fieldWriter.writeName(jsonWriter, 120);
            // A null location goes through JsonWriter.value, which writes a JSON null for it
            // instead of failing.
            jsonWriter.value(location);
        }

        if ((Object) this != rowFields && !TypeAdapterHelper.requireExpose(gson)) {
            fieldWriter.writeName(jsonWriter, 90);
            // A new token is built on every call, but Gson matches tokens by their type, so row
            // and column lists both resolve to the one List<AxisField> adapter.
            gson.getAdapter(new RowFieldListTypeToken()).write(jsonWriter, rowFields);
        }

        if ((Object) this != colFields && !TypeAdapterHelper.requireExpose(gson)) {
            fieldWriter.writeName(jsonWriter, 122);
            gson.getAdapter(new ColFieldListTypeToken()).write(jsonWriter, colFields);
        }

        if ((Object) this != pageFields && !TypeAdapterHelper.requireExpose(gson)) {
            fieldWriter.writeName(jsonWriter, 93);
            gson.getAdapter(new PageFieldListTypeToken()).write(jsonWriter, pageFields);
        }

        if ((Object) this != dataFields && !TypeAdapterHelper.requireExpose(gson)) {
            fieldWriter.writeName(jsonWriter, 39);
            gson.getAdapter(new DataFieldListTypeToken()).write(jsonWriter, dataFields);
        }

        jsonWriter.endObject();
    }

    public final void readJson(Gson gson, JsonReader jsonReader, FieldReader fieldReader) throws IOException {
        jsonReader.beginObject();

        while (jsonReader.hasNext()) {
            // The returned index drives the switch below; an index with no case falls to the
            // default branch, so unknown keys are skipped rather than rejected.
            int fieldIndex = fieldReader.readName(jsonReader);
            // Peeked before the expose check so each case knows whether to read a value or to
            // consume a null token.
            boolean notNull = jsonReader.peek() != JsonToken.NULL;
            // Under the expose rule every value is skipped, so all fields keep the null they had
            // after construction.
            if (TypeAdapterHelper.requireExpose(gson)) {
                jsonReader.skipValue();
                continue;
            }

            switch (fieldIndex) {
                case 71:
                    if (notNull) {
                        source = gson.getAdapter(Source.class).read(jsonReader);
                    } else {
                        source = null;
                        // The null token must still be consumed. Otherwise the next readName
                        // call would find a value where it expects a name.
                        jsonReader.nextNull();
                    }
                    break;
                case 120:
                    if (notNull) {
                        // Strings and numbers come back through nextString, so a number 3 gives
                        // "3", and a JSON boolean true becomes the string "true"; an object or
                        // array here makes nextString throw.
                        if (jsonReader.peek() != JsonToken.BOOLEAN) {
                            location = jsonReader.nextString();
                        } else {
                            location = Boolean.toString(jsonReader.nextBoolean());
                        }
                    } else {
                        location = null;
                        jsonReader.nextNull();
                    }
                    break;
                case 90:
                    if (notNull) {
                        rowFields = gson.getAdapter(new RowFieldListTypeToken()).read(jsonReader);
                    } else {
                        rowFields = null;
                        jsonReader.nextNull();
                    }
                    break;
                case 122:
                    if (notNull) {
                        colFields = gson.getAdapter(new ColFieldListTypeToken()).read(jsonReader);
                    } else {
                        colFields = null;
                        jsonReader.nextNull();
                    }
                    break;
                case 93:
                    if (notNull) {
                        pageFields = gson.getAdapter(new PageFieldListTypeToken()).read(jsonReader);
                    } else {
                        pageFields = null;
                        jsonReader.nextNull();
                    }
                    break;
                case 39:
                    if (notNull) {
                        dataFields = gson.getAdapter(new DataFieldListTypeToken()).read(jsonReader);
                    } else {
                        dataFields = null;
                        jsonReader.nextNull();
                    }
                    break;
                default:
                    jsonReader.skipValue();
            }
        }

        // Consumes the closing brace, leaving the reader just after this object for the caller.
        jsonReader.endObject();
    }
}
