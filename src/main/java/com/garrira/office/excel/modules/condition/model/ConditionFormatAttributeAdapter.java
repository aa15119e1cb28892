/*
 * Connects Gson's TypeAdapter interface to ConditionFormatAttribute's own write and read. It
 * handles JSON null itself and passes along the Gson, FieldReader and FieldWriter fixed at
 * construction.
 */
package com.garrira.office.excel.modules.condition.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import json.optimized.support.FieldWriter;
import json.optimized.support.FieldReader;
import generated.json.support.GeneratedTypeAdapter;

import java.io.IOException;

public final class ConditionFormatAttributeAdapter extends TypeAdapter implements GeneratedTypeAdapter {

    private Gson gson;
    private FieldReader fieldReader;
    private FieldWriter fieldWriter;

    public ConditionFormatAttributeAdapter(Gson gson, FieldReader fieldReader, FieldWriter fieldWriter) {
        this.gson = gson;
        this.fieldReader = fieldReader;
        this.fieldWriter = fieldWriter;
    }

    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        // The raw TypeAdapter accepts any Object, so a value of another type fails here with
        // ClassCastException.
        ConditionFormatAttribute att = (ConditionFormatAttribute) value;
        att.write(gson, out, fieldWriter);
    }

    @Override
    public final Object read(JsonReader in) throws IOException {
        // A JSON null is consumed to keep the stream aligned, and read returns null instead of an
        // empty instance.
        if (in.peek() == JsonToken.NULL){
            in.skipValue();
            return null;
        }
        ConditionFormatAttribute att = new ConditionFormatAttribute();
        att.read(this.gson, in, fieldReader);
        return att;
    }
}
