package com.garrira.office.excel.modules.pivottable.model.pivot;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import generated.json.support.GeneratedTypeAdapter;
import json.optimized.support.FieldWriter;
import json.optimized.support.FieldReader;

import java.io.IOException;

/**
 * Gson adapter that delegates field handling to PageField's own readFields and writeFields
 * methods, passing along the shared name readers and writers.
 */
public final class PageFieldAdapter extends TypeAdapter<PageField> implements GeneratedTypeAdapter {


    private Gson gson;

    private FieldReader readContext;

    private FieldWriter writeContext;

    public PageFieldAdapter(Gson gson, FieldReader dataReader, FieldWriter writeContext) {
        this.gson = gson;
        this.readContext = dataReader;
        this.writeContext = writeContext;
    }

    /**
     * JSON writer。
     */
    @Override
    public final void write(JsonWriter out, PageField realInstance) throws IOException {
        // A null value becomes a JSON null, and writeFields is never called on null.
        if (realInstance == null) {
            out.nullValue();
            return;
        }
        realInstance.writeFields(gson, out, writeContext);
    }

    /**
     * JSON reader。
     */
    @Override
    public final PageField read(JsonReader in) throws IOException {
        // The null token is consumed here so that a JSON null yields a null result and leaves the
        // stream positioned correctly.
        if (in.peek() == JsonToken.NULL) {
            in.skipValue();
            return null;
        }

        // Each read builds a fresh instance, so fields missing from the JSON keep the constructor
        // defaults.
        PageField instance = new PageField();
        instance.readFields(gson, in, readContext);
        return instance;
    }
}
