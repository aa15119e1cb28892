/*
 * Gson TypeAdapter that turns ChartInfo objects to and from JSON by handing the work to
 * ChartInfo.writeFields and readFields, with the Gson instance and key-name helpers given at
 * construction. A null object maps to JSON null in both directions.
 */
package com.garrira.office.excel.modules.chart.importer;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import generated.json.support.GeneratedTypeAdapter;
import json.optimized.support.FieldWriter;
import json.optimized.support.FieldReader;

import java.io.IOException;

public final class ChartInfoAdapter extends TypeAdapter implements GeneratedTypeAdapter {

    private Gson gson;
    private FieldReader nameReader;
    private FieldWriter nameWriter;

    public ChartInfoAdapter(Gson gson1, FieldReader reader1, FieldWriter writer1) {
        gson = gson1;
        nameReader = reader1;
        nameWriter = writer1;
    }

    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        // Null is written as JSON null, so writeFields never sees a null object.
        if (value == null) {
            out.nullValue();
            return;
        }
        ChartInfo object = (ChartInfo) value;
        object.writeFields(gson, out, nameWriter);
    }

    @Override
    public final Object read(JsonReader in) throws IOException {
        if (in.peek() != JsonToken.NULL) {
            ChartInfo instance = new ChartInfo();
            instance.readFields(gson, in, nameReader);
            return instance;
        } else {
            // skipValue consumes the null token before null is returned.
            in.skipValue();
        }
        return null;
    }
}
