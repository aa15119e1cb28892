/*
 * Plugs OutLineData into Gson as a TypeAdapter. It handles JSON null in both directions and
 * otherwise delegates to the object's own writeJson and readJson, passing the Gson, FieldReader
 * and FieldWriter supplied at construction.
 */
package com.garrira.office.excel.modules.outLine.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import json.optimized.support.FieldReader;
import json.optimized.support.FieldWriter;
import generated.json.support.GeneratedTypeAdapter;

import java.io.IOException;

public final class OutLineDataAdapter extends TypeAdapter implements
    GeneratedTypeAdapter {

  private Gson gson;
  private FieldReader fieldReader;
  private FieldWriter fieldWriter;

  public OutLineDataAdapter(Gson gson, FieldReader fieldReader,
      FieldWriter fieldWriter) {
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
    ((OutLineData) value).writeJson(gson, out, fieldWriter);
  }

  @Override
  public final Object read(JsonReader in) throws IOException {
    // A JSON null yields a null result rather than an object with default fields. skipValue
    // consumes the null token so the reader stays in step.
    if (in.peek() == JsonToken.NULL) {
      in.skipValue();
      return null;
    }

    // A new instance is built per read, so readJson fills fields starting from their defaults.
    OutLineData data = new OutLineData();
    data.readJson(gson, in, fieldReader);
    return data;
  }

}
