/*
 * Holds one outline group of a sheet (level, type, collapsed flag, start and end position) and
 * converts it to and from JSON by hand through Gson's streaming API. writeJson and readJson pair
 * each field with a numeric id: FieldWriter turns an id into a name, and FieldReader turns a name
 * back into an id. The ids in both methods must stay identical. Otherwise a written field lands in
 * the default branch on read and is skipped.
 */
package com.garrira.office.excel.modules.outLine.model;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import json.optimized.support.FieldReader;
import json.optimized.support.FieldWriter;

import java.io.IOException;
import json.optimized.support.TypeAdapterHelper;

public class OutLineData {

  /**
   * Group level
   */
  private int level;

  /**
   * Group type
   */
  private String type;

  /**
   * Whether the group is collapsed
   */
  private boolean isCollapsed;

  /**
   * Start position
   */
  private long start;

  /**
   * Ending position
   */
  private long end;

  public int getLevel() {
    return level;
  }

  public void setLevel(int level) {
    this.level = level;
  }

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public boolean isCollapsed() {
    return isCollapsed;
  }

  public void setCollapsed(boolean collapsed) {
    isCollapsed = collapsed;
  }

  public long getStart() {
    return start;
  }

  public void setStart(long start) {
    this.start = start;
  }

  public long getEnd() {
    return end;
  }

  public void setEnd(long end) {
    this.end = end;
  }

  /**
   * Write ordinary object fields
   */
  @SuppressWarnings("unchecked")
  public final void writeJson(Gson gson, JsonWriter out,
      FieldWriter fieldWriter) throws IOException {
    // When requireExpose(gson) is true, every field block below is skipped, so the output is an
    // empty object.
    out.beginObject();
    //Write level fields
    if (!TypeAdapterHelper.requireExpose(gson)) {
      fieldWriter.writeName(out, 80);
      out.value(Integer.valueOf(level));
    }
    //Write type fields
    if (this != (Object) type) {
      if (!TypeAdapterHelper.requireExpose(gson)) {
        fieldWriter.writeName(out, 6);
        out.value(type);
      }
    }
    //Write isCollapsed fields
    if (!TypeAdapterHelper.requireExpose(gson)) {
      fieldWriter.writeName(out, 0);
      out.value(isCollapsed);
    }
    //Write start fields
    if (!TypeAdapterHelper.requireExpose(gson)) {
      fieldWriter.writeName(out, 114);
      // start and end go through the Gson instance's own long adapter, so its long serialization
      // policy (number or string) applies here.
      gson.getAdapter(long.class).write(out, start);
    }
    //Write the end field
    if (!TypeAdapterHelper.requireExpose(gson)) {
      fieldWriter.writeName(out, 108);
      gson.getAdapter(long.class).write(out, end);
    }
    out.endObject();
  }

  @SuppressWarnings("unchecked")
  public final void readJson(Gson gson, JsonReader in,
      FieldReader fieldReader) throws IOException {
    // Fields may arrive in any order. Each loop pass maps one name to an id and must consume
    // exactly one value, or the reader falls out of step with the JSON.
    in.beginObject();
    while (in.hasNext()) {
      int nextFieldId = fieldReader.readName(in);
      // Checked before the value is consumed. A JSON null is taken with nextNull and, except for
      // type, leaves the field at its current value (0, false or 0L on a fresh object).
      boolean readFlag = (in.peek() != JsonToken.NULL);
      // With requireExpose true nothing is read: every value is skipped and all fields keep their
      // defaults.
      if (TypeAdapterHelper.requireExpose(gson)) {
        in.skipValue();
        continue;
      }

      switch (nextFieldId) {
        case 80:
          if (readFlag) {
            try {
              // nextInt rejects a non-integral number such as 1.5 with NumberFormatException,
              // which is rethrown as JsonSyntaxException so callers see a Gson parse error.
              level = (in.nextInt());
            } catch (NumberFormatException e) {
              throw new JsonSyntaxException(e);
            }
          } else {
            in.nextNull();
          }

          break;
        case 6:
          if (readFlag) {
            // A boolean is accepted for type and stored as its text, so true becomes "true".
            // Numbers and strings both go through nextString.
            if (in.peek() != JsonToken.BOOLEAN) {
              type = (in.nextString());
            } else {
              type = (Boolean.toString(in.nextBoolean()));
            }
          } else {
            // Unlike the other fields, an explicit null clears type.
            type = (null);
            in.nextNull();
          }

          break;
        case 0:
          if (readFlag) {
            isCollapsed = gson.getAdapter(Boolean.class).read(in);
          } else {
            in.nextNull();
          }
          break;
        case 114:
          if (readFlag) {
            start = gson.getAdapter(Long.class).read(in);
          } else {
            in.nextNull();
          }
          break;
        case 108:
          if (readFlag) {
            end = gson.getAdapter(Long.class).read(in);
          } else {
            in.nextNull();
          }
          break;
        default:
          // Ids other than the five above are skipped, so extra keys don't fail the read.
          in.skipValue();
          break;
      }

    }

    in.endObject();
  }
}
