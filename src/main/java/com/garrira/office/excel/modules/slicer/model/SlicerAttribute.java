/*
 * Holds one slicer group, made of three string ids and its list of SlicerItems, and serializes it
 * through Gson's streaming JsonWriter and JsonReader. Field names pass through FieldWriter and
 * FieldReader as numeric ordinals, and the same ordinal marks a field in both writeJson and
 * readJson. Fields are written or read only when TypeAdapterHelper.requireExpose reports false.
 * Otherwise the written object is empty and every incoming value is skipped.
 */
package com.garrira.office.excel.modules.slicer.model;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

import json.optimized.support.FieldReader;
import json.optimized.support.FieldWriter;
import json.optimized.support.TypeAdapterHelper;

public class SlicerAttribute {

  private String id;
  private String originId;
  private String refId;
  private List<SlicerItems> slicerItems;

  public String getId() {
    return id;
  }

  public String getOriginId() {
    return originId;
  }

  public String getRefId() {
    return refId;
  }

  public List<SlicerItems> getSlicerItems() {
    return slicerItems;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setOriginId(String originId) {
    this.originId = originId;
  }

  public void setRefId(String refId) {
    this.refId = refId;
  }

  public void setSlicerItems(List<SlicerItems> slicerItems) {
    this.slicerItems = slicerItems;
  }

  /**
   * Writes id, originId, refId and slicerItems in that order; the item list goes through the Gson
   * adapter for SlicerItemsListTypeToken.
   */
  public final void writeJson(Gson gson, JsonWriter writer, FieldWriter fieldWriter)
      throws IOException {
    writer.beginObject();
    if (!TypeAdapterHelper.requireExpose(gson)) {
      // Each name is emitted by its ordinal through the field writer, and readJson matches on the
      // same numbers.
      fieldWriter.writeName(writer, 13);
      writer.value(this.id);
    }
    if (!TypeAdapterHelper.requireExpose(gson)) {
      fieldWriter.writeName(writer, 102);
      writer.value(this.originId);
    }
    if (!TypeAdapterHelper.requireExpose(gson)) {
      fieldWriter.writeName(writer, 61);
      writer.value(this.refId);
    }
    if (!TypeAdapterHelper.requireExpose(gson)) {
      fieldWriter.writeName(writer, 117);
      gson.getAdapter(new SlicerItemsListTypeToken()).write(writer, slicerItems);
    }
    writer.endObject();
  }

  public final void readJson(Gson gson, JsonReader reader, FieldReader fieldReader)
      throws IOException {
    // Pairs are read until the object ends, so field order in the input does not matter.
    reader.beginObject();
    while (reader.hasNext()) {
      int ordinal = fieldReader.readName(reader);
      // Checked before the switch so each case can either read a value or consume an explicit null
      // and clear the field.
      boolean present = reader.peek() != JsonToken.NULL;

      if (!TypeAdapterHelper.requireExpose(gson))
        switch (ordinal) {
          case 117:
            if (present) {
              this.slicerItems = gson.getAdapter(new SlicerItemsListTypeToken()).read(reader);
            } else {
              this.slicerItems = null;
              reader.nextNull();
            }
            // continue bypasses the skipValue below, which would otherwise drop the next token
            // after a value already read.
            continue;
          case 102:
            if (present) {
              // String fields also accept a JSON boolean, stored as the text true or false;
              // nextString returns a number as its text.
              if (reader.peek() != JsonToken.BOOLEAN) {
                this.originId = reader.nextString();
              } else {
                this.originId = Boolean.toString(reader.nextBoolean());
              }
            } else {
              this.originId = null;
              reader.nextNull();
            }
            continue;
          case 61:
            if (present) {
              if (reader.peek() != JsonToken.BOOLEAN) {
                this.refId = reader.nextString();
              } else {
                this.refId = Boolean.toString(reader.nextBoolean());
              }
            } else {
              this.refId = null;
              reader.nextNull();
            }
            continue;
          case 13:
            if (present) {
              if (reader.peek() != JsonToken.BOOLEAN) {
                this.id = reader.nextString();
              } else {
                this.id = Boolean.toString(reader.nextBoolean());
              }
            } else {
              this.id = null;
              reader.nextNull();
            }
            continue;
          default:
            break;
        }
      // Unknown ordinals, and every field when requireExpose is true, reach skipValue so the
      // reader stays positioned on the next name.
      reader.skipValue();
    }
    reader.endObject();
  }
}
