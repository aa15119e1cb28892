/*
 * Holds the item values to leave out and converts that list to and from JSON under a single
 * property id, 49, through FieldWriter and FieldReader. The list itself goes through Gson's
 * adapter for StringListTypeToken.
 */
package com.garrira.office.excel.modules.pivottable.model.pivot;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import json.optimized.support.FieldReader;
import json.optimized.support.FieldWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import json.optimized.support.TypeAdapterHelper;

public class Filter {

    /**
     * Starts empty, so a fresh Filter excludes nothing; reading a JSON null replaces the list with
     * null.
     */
    private List<String> excludeValues = new ArrayList<>(); // 不显示的项

    public List<String> getExcludeValues()
    {
        return this.excludeValues;
    }

    public void setExcludeValues(List<String> excludeValues)
    {
        this.excludeValues = excludeValues;
    }

    public final void writeFields(Gson gson, JsonWriter out, FieldWriter fieldWriter) throws IOException {

        Filter _this = this;
        out.beginObject();
        boolean requireExpose = TypeAdapterHelper.requireExpose(gson);
        // The identity check is true for any list, so the key is written even when the list is
        // null.
        if((_this != _this.excludeValues) && !requireExpose) {
            fieldWriter.writeName(out, 49);
            gson.getAdapter(new StringListTypeToken()).write(out, _this.excludeValues);
        }

        out.endObject();
    }

    public final void readFields(Gson gson, JsonReader in, FieldReader fieldReader) throws IOException {

        Filter _this = this;
        Gson context = gson;
        in.beginObject();

        while (in.hasNext()) {
            int id = fieldReader.readName(in);
            boolean isNotNull = in.peek() != JsonToken.NULL;
            boolean requireExpose = TypeAdapterHelper.requireExpose(context);

            // Any id other than 49, or every key when requireExpose is true, falls through to
            // skipValue.
            if (!requireExpose) {
                switch (id) {
                    case 49:
                        if(isNotNull) {
                            _this.excludeValues = context.getAdapter(new StringListTypeToken()).read(in);
                        } else {
                            _this.excludeValues = null;
                            in.nextNull();
                        }
                        continue;
                }
            }

            in.skipValue();
        }

        in.endObject();
    }
}
