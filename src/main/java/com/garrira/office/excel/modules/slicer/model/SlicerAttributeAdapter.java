/*
 * Gson type adapter for SlicerAttribute that deals with JSON null itself and hands any other value
 * to the object's own writeJson or readJson. Those calls receive the Gson, FieldWriter and
 * FieldReader given to the constructor.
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

public final class SlicerAttributeAdapter extends TypeAdapter implements GeneratedTypeAdapter {
    private Gson gson;
    private FieldReader idReader;
    private FieldWriter nameWriter;

    public SlicerAttributeAdapter(Gson gson, FieldReader idReader, FieldWriter nameWriter) {
        this.gson = gson;
        this.idReader = idReader;
        this.nameWriter = nameWriter;
    }

    @Override
    public final void write(JsonWriter writer, Object value) throws IOException {
        // A null value becomes a JSON null, so writeJson is only reached with a real object.
        if (value == null) {
            writer.nullValue();
        } else {
            ((SlicerAttribute)value).writeJson(this.gson, writer, this.nameWriter);
        }

    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            // The null token is consumed so the reader moves past it, and read returns null
            // instead of an object.
            reader.skipValue();
            return null;
        } else {
            SlicerAttribute attribute = new SlicerAttribute();
            attribute.readJson(this.gson, reader, this.idReader);
            return attribute;
        }
    }
}
