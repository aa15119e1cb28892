/*
 * Gson type adapter for SlicerItems that turns a null reference into JSON null and back itself. It
 * passes any other value to writeFields, or to readFields on a new instance, along with the Gson,
 * FieldReader and FieldWriter given at construction.
 */
package com.garrira.office.excel.modules.slicer.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import generated.json.support.GeneratedTypeAdapter;
import json.optimized.support.FieldReader;
import json.optimized.support.FieldWriter;

import java.io.IOException;

public final class SlicerItemsAdapter extends TypeAdapter implements GeneratedTypeAdapter {
    private Gson gson;
    private FieldReader idReader;
    private FieldWriter nameWriter;

    public SlicerItemsAdapter(Gson gson, FieldReader idReader, FieldWriter nameWriter) {
        this.gson = gson;
        this.idReader = idReader;
        this.nameWriter = nameWriter;
    }

    @Override
    public final void write(JsonWriter writer, Object value) throws IOException {
        if (value == null) {
            writer.nullValue();
        } else {
            ((SlicerItems)value).writeFields(this.gson, writer, this.nameWriter);
        }

    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.skipValue();
            return null;
        } else {
            // Starts from a fresh instance with every field null, so members missing from the JSON
            // stay null in the result.
            SlicerItems items = new SlicerItems();
            items.readFields(this.gson, reader, this.idReader);
            return items;
        }
    }
}
