/*
 * Describes where a pivot table's data comes from, as a type string and a sheet source string, and
 * reads and writes itself as a JSON object through numeric name indices resolved by a FieldWriter
 * and FieldReader. writeJson and readJson must agree on the index of each field: 6 for type and
 * 115 for sheetSource. The SourceType constants list the type strings the code names.
 */
package com.garrira.office.excel.modules.pivottable.model.pivot;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import json.optimized.support.FieldWriter;
import json.optimized.support.FieldReader;

import java.io.IOException;
import json.optimized.support.TypeAdapterHelper;

public class Source {


    private String type = SourceType.worksheet;


    private String sheetSource;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSheetSource() {
        return sheetSource;
    }

    public void setSheetSource(String sheetSource) {
        this.sheetSource = sheetSource;
    }

    // Field names are written by their generated index; every field is skipped when only @Expose fields count
    public final void writeJson(Gson gson, JsonWriter jsonWriter, FieldWriter fieldWriter) throws IOException {
        jsonWriter.beginObject();

        // Index 6 here must match case 6 in readJson, or a written type would be read back into
        // the wrong field or skipped.
        if ((Object) this != type && !TypeAdapterHelper.requireExpose(gson)) {
            fieldWriter.writeName(jsonWriter, 6);
            jsonWriter.value(type);
        }

        if ((Object) this != sheetSource && !TypeAdapterHelper.requireExpose(gson)) {
            fieldWriter.writeName(jsonWriter, 115);
            jsonWriter.value(sheetSource);
        }

        jsonWriter.endObject();
    }


    public final void readJson(Gson gson, JsonReader jsonReader, FieldReader fieldReader) throws IOException {
        jsonReader.beginObject();

        while (jsonReader.hasNext()) {
            int fieldIndex = fieldReader.readName(jsonReader);
            boolean notNull = jsonReader.peek() != JsonToken.NULL;
            if (TypeAdapterHelper.requireExpose(gson)) {
                jsonReader.skipValue();
                continue;
            }

            switch (fieldIndex) {
                case 6:
                    if (notNull) {
                        // A JSON boolean is kept as its text, so false becomes "false"; numbers
                        // come back as their text through nextString.
                        if (jsonReader.peek() != JsonToken.BOOLEAN) {
                            type = jsonReader.nextString();
                        } else {
                            type = Boolean.toString(jsonReader.nextBoolean());
                        }
                    } else {
                        type = null;
                        // The null token must still be consumed, or the next readName call would
                        // meet a value where it expects a name.
                        jsonReader.nextNull();
                    }
                    break;
                case 115:
                    if (notNull) {
                        if (jsonReader.peek() != JsonToken.BOOLEAN) {
                            sheetSource = jsonReader.nextString();
                        } else {
                            sheetSource = Boolean.toString(jsonReader.nextBoolean());
                        }
                    } else {
                        sheetSource = null;
                        jsonReader.nextNull();
                    }
                    break;
                default:
                    // Keys with no case are skipped, so extra properties do not stop the read.
                    jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
    }

    /**
     * Plain string constants rather than an enum, so type accepts any string and readJson never
     * checks it against this list.
     */
    public interface SourceType {
        String worksheet = "worksheet";

        String external = "external";

        String consolidation = "consolidation";

        String scenario = "scenario";
    }
}
