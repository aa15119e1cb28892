/*
 * Holds four int fields, row, col, rowCount and colCount, and writes or reads them as a JSON
 * object by hand. An adapter calls write and read with a Gson and a FieldWriter or FieldReader,
 * which map each field to an integer key; each key used in write matches one case in read. None of
 * the fields has @Expose, so when TypeAdapterHelper.requireExpose returns true, write emits an
 * empty object and read skips every value.
 */
package com.garrira.office.excel.modules.condition.model;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import json.optimized.support.FieldWriter;
import json.optimized.support.FieldReader;

import java.io.IOException;
import json.optimized.support.TypeAdapterHelper;

public class SelectionAttribute {
    private int row;
    private int col;
    private int rowCount;
    private int colCount;

    public int getRow() {
        return row;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public int getCol() {
        return col;
    }

    public void setCol(int col) {
        this.col = col;
    }

    public int getRowCount() {
        return rowCount;
    }

    public void setRowCount(int rowCount) {
        this.rowCount = rowCount;
    }

    public int getColCount() {
        return colCount;
    }

    public void setColCount(int colCount) {
        this.colCount = colCount;
    }

    /**
     * Fields are written in the order row, col, rowCount, colCount; all are primitives, so none is
     * ever written as null.
     */
    public final void write(Gson gson, JsonWriter out, FieldWriter fieldWriter) throws IOException {
        out.beginObject();
        if (!TypeAdapterHelper.requireExpose(gson)) {
            fieldWriter.writeName(out, 109);
            out.value(Integer.valueOf(this.row));
        }
        if (!TypeAdapterHelper.requireExpose(gson)) {
            fieldWriter.writeName(out, 65);
            out.value(Integer.valueOf(this.col));
        }
        if (!TypeAdapterHelper.requireExpose(gson)) {
            fieldWriter.writeName(out, 46);
            out.value(Integer.valueOf(this.rowCount));
        }
        if (!TypeAdapterHelper.requireExpose(gson)) {
            fieldWriter.writeName(out, 59);
            out.value(Integer.valueOf(this.colCount));
        }
        out.endObject();
    }

    /**
     * Keys may come in any order. A repeated key keeps its last value, and a missing key leaves
     * its field as it was, which is 0 on a new instance.
     */
    public final void read(Gson gson, JsonReader in, FieldReader fieldReader) throws IOException {
        in.beginObject();
        SelectionAttribute self = this;
        while (in.hasNext()) {
            int fieldIndex = fieldReader.readName(in);
            Gson fieldGson = gson;
            JsonReader jsonReader = in;
            SelectionAttribute target = self;
            int present = jsonReader.peek() != JsonToken.NULL ? 1 : 0;
            // In that mode every value is skipped, which mirrors the empty object write produces
            // when requireExpose is true.
            if (TypeAdapterHelper.requireExpose(fieldGson)) {
                jsonReader.skipValue();
                continue;
            }
            switch (fieldIndex) {
                case 109: {
                    if (present != 0) {
                        try {
                            // A non-integer such as 1.5 makes nextInt throw NumberFormatException,
                            // which is rethrown as JsonSyntaxException. On success, the break
                            // inside the try ends the case.
                            target.row = jsonReader.nextInt();
                            break;
                        }
                        catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                    }
                    // Reached only for a JSON null, which is consumed and leaves row unchanged
                    // because an int cannot hold null; the other three cases work the same way.
                    jsonReader.nextNull();
                    break;
                }
                case 65: {
                    if (present != 0) {
                        try {
                            target.col = jsonReader.nextInt();
                            break;
                        }
                        catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                    }
                    jsonReader.nextNull();
                    break;
                }
                case 46: {
                    if (present != 0) {
                        try {
                            target.rowCount = jsonReader.nextInt();
                            break;
                        }
                        catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                    }
                    jsonReader.nextNull();
                    break;
                }
                case 59: {
                    if (present != 0) {
                        try {
                            target.colCount = jsonReader.nextInt();
                            break;
                        }
                        catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                    }
                    jsonReader.nextNull();
                    break;
                }
                default : {
                    // Key indexes not handled above are skipped whole, so unknown input keys are
                    // ignored.
                    jsonReader.skipValue();
                    break;
                }
            }
        }
        // Consumes the closing brace so the caller continues after this object.
        in.endObject();
    }
}
