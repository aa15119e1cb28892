/*
 * Models one page field: a source field index, a name and a Filter of excluded values. writeFields
 * and readFields map it to and from JSON with the same numeric ids AxisField uses for these
 * properties: 19 index, 89 name, 55 filter. Both skip every property when
 * TypeAdapterHelper.requireExpose is true, and the nested filter goes through Gson's adapter for
 * Filter.
 */
package com.garrira.office.excel.modules.pivottable.model.pivot;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import json.optimized.support.FieldReader;
import json.optimized.support.FieldWriter;

import java.io.IOException;
import json.optimized.support.TypeAdapterHelper;

public class PageField {

    /**
     * No explicit default, so index is 0 until it is set or read.
     */
    private int index;
    private String name;
    /**
     * A fresh PageField owns an empty Filter; readFields sets it to null when the JSON value is
     * null.
     */
    private Filter filter = new Filter();

    public int getIndex()
    {
        return this.index;
    }

    public void setIndex(int index)
    {
        this.index = index;
    }

    public String getName()
    {
        return this.name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public Filter getFilter()
    {
        return this.filter;
    }

    public void setFilter(Filter filter)
    {
        this.filter = filter;
    }

    public final void writeFields(Gson gson, JsonWriter out, FieldWriter fieldWriter) throws IOException {

        PageField _this = this;
        out.beginObject();
        boolean requireExpose = TypeAdapterHelper.requireExpose(gson);
        if (!requireExpose) {
            fieldWriter.writeName(out, 19);
            out.value(Integer.valueOf(_this.index));
        }

        // Both identity checks pass for null values, so the name and filter keys are written
        // unless requireExpose is true.
        if(((Object) _this != _this.name) && !requireExpose) {
            fieldWriter.writeName(out, 89);
            out.value(_this.name);
        }

        if(((Object) _this != _this.filter) && !requireExpose) {
            fieldWriter.writeName(out, 55);
            gson.getAdapter(Filter.class).write(out, _this.filter);
        }

        out.endObject();
    }

    /**
     * Unknown ids are skipped, so extra keys in the JSON are ignored. A null index leaves the
     * current value, while a null name or filter sets that field to null.
     */
    public final void readFields(Gson gson, JsonReader in, FieldReader fieldReader) throws IOException {

        PageField _this = this;
        Gson context = gson;
        in.beginObject();

        while (in.hasNext()) {
            int id = fieldReader.readName(in);
            boolean isNotNull = in.peek() != JsonToken.NULL;
            boolean requireExpose = TypeAdapterHelper.requireExpose(context);

            if (!requireExpose) {
                switch (id) {
                    case 19:
                        if(isNotNull) {
                            try {
                                _this.index = in.nextInt();
                            } catch (NumberFormatException ex) {
                                // Non-integer index values such as 3.5 become a
                                // JsonSyntaxException.
                                throw new JsonSyntaxException(ex);
                            }
                        } else {
                            in.nextNull();
                        }
                        continue;
                    case 55:
                        if(isNotNull) {
                            _this.filter = context.getAdapter(Filter.class).read(in);
                        } else {
                            _this.filter = null;
                            in.nextNull();
                        }
                        continue;
                    case 89:
                        if(isNotNull) {
                            JsonToken jt = in.peek();
                            if(jt != JsonToken.BOOLEAN) {
                                _this.name = in.nextString();
                            } else {
                                // Boolean tokens are kept as the text "true" or "false".
                                _this.name = Boolean.toString(in.nextBoolean());
                            }
                        } else {
                            _this.name = null;
                            in.nextNull();
                        }
                        continue;
                }
            }

            in.skipValue();
        }

        in.endObject();
    }
}
