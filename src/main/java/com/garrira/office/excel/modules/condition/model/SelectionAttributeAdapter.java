/*
 * Connects Gson's TypeAdapter interface to SelectionAttribute's write and read. It handles JSON
 * null itself and reuses the Gson, FieldReader and FieldWriter given to the constructor.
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

public final class SelectionAttributeAdapter extends TypeAdapter implements GeneratedTypeAdapter {

    private Gson gson;
    private FieldReader fieldReader;
    private FieldWriter fieldWriter;

    public SelectionAttributeAdapter(Gson gson, FieldReader fieldReader, FieldWriter fieldWriter) {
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
        // Any value that is not a SelectionAttribute fails this cast with ClassCastException.
        SelectionAttribute att = (SelectionAttribute) value;
        att.write(gson, out, fieldWriter);
    }

    @Override
    public final Object read(JsonReader in) throws IOException {
        // Consumes the null token and returns null rather than a zeroed instance.
        if (in.peek() == JsonToken.NULL){
            in.skipValue();
            return null;
        }
        // A new instance starts with all four ints at 0, so keys absent from the input read as 0.
        SelectionAttribute att = new SelectionAttribute();
        att.read(gson, in, fieldReader);
        return att;
    }
}
