/*
 * Models one pivot data field: the source field index, its display name, an aggregation code from
 * Subtotal and a display mode from ShowDataAs. writeFields and readFields convert it to and from
 * JSON by hand with numeric property ids that must match on both sides: 19 index, 89 name, 25
 * subtotal, 100 showDataAs. When TypeAdapterHelper.requireExpose is true, nothing is written and
 * every incoming value is skipped.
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

public class DataField {

    /**
     * 显示的聚合方式
     */
    public interface Subtotal {
        /**
         * Lower-case text codes stored as is in the subtotal field; the field's default is the
         * same text as SUM.
         */
        String SUM = "sum";
        String COUNT_A = "counta";
        String AVERAGE = "average";
        String MAX = "max";
        String MIN = "min";
        String PRODUCT = "product";
        String COUNT = "count";
        String STDEV = "stdev";
        String STDEVP = "stdevp";
        String VAR = "var";
        String VARP = "varp";
    }

    /**
     * 值项显示方式
     */
    public interface ShowDataAs {
        int NORMAL = 0; // 普通显示
        int PERCENT_OF_ROW = 1; // % of row
        int PERCENT_OF_COL = 2; // % of col
        int PERCENT_OF_TOTAL = 3; // % of total
    }

    /**
     * index has no explicit default, so a new DataField starts at 0.
     */
    private int index; // 字段编号
    private String name; // 字段名称
    /**
     * The literal "sum" equals Subtotal.SUM.
     */
    private String subtotal = "sum"; // 汇总方式
    private int showDataAs = ShowDataAs.NORMAL; // 数据显示方式，默认普通显示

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

    public String getSubtotal()
    {
        return this.subtotal;
    }

    public void setSubtotal(String subtotal)
    {
        this.subtotal = subtotal;
    }

    public int getShowDataAs()
    {
        return this.showDataAs;
    }

    public void setShowDataAs(int showDataAs)
    {
        this.showDataAs = showDataAs;
    }

    /**
     * Writes index and showDataAs, plus name and subtotal even when they are null, inside one
     * object; the output is {} only when requireExpose is true.
     */
    public final void writeFields(Gson gson, JsonWriter out, FieldWriter fieldWriter) throws IOException {

        DataField _this = this;
        out.beginObject();
        boolean requireExpose = TypeAdapterHelper.requireExpose(gson);
        if (!requireExpose) {
            fieldWriter.writeName(out, 19);
            out.value(Integer.valueOf(_this.index));
        }

        // The identity test against this passes for null too, so the name and subtotal keys are
        // written even when their values are null.
        if(((Object) _this != _this.name) && !requireExpose) {
            fieldWriter.writeName(out, 89);
            out.value(_this.name);
        }

        if(((Object) _this != _this.subtotal)  && !requireExpose) {
            fieldWriter.writeName(out, 25);
            out.value(_this.subtotal);
        }

        if (!requireExpose) {
            fieldWriter.writeName(out, 100);
            out.value(Integer.valueOf(_this.showDataAs));
        }

        out.endObject();
    }

    /**
     * Walks the object's keys. Unmatched ids, and every key when requireExpose is true, are
     * skipped, so keys belonging to other models do not break the read. requireExpose is checked
     * again for each key.
     */
    public final void readFields(Gson gson, JsonReader in, FieldReader fieldReader) throws IOException {

        DataField _this = this;
        in.beginObject();

        while (in.hasNext()) {
            int id = fieldReader.readName(in);
            boolean isNotNull = in.peek() != JsonToken.NULL;
            boolean requireExpose = TypeAdapterHelper.requireExpose(gson);

            if (!requireExpose) {
                switch (id) {
                    case 19:
                        if(isNotNull) {
                            try {
                                _this.index = in.nextInt();
                            } catch (NumberFormatException ex) {
                                // Non-integer numbers such as 1.5 surface as JsonSyntaxException.
                                throw new JsonSyntaxException(ex);
                            }
                        } else {
                            in.nextNull();
                        }
                        continue;
                    case 25:
                        if(isNotNull) {
                            JsonToken jt = in.peek();
                            if(jt != JsonToken.BOOLEAN) {
                                _this.subtotal = in.nextString();
                            } else {
                                // A boolean token is stored as the text "true" or "false" rather
                                // than rejected.
                                _this.subtotal = Boolean.toString(in.nextBoolean());
                            }
                        } else {
                            // An explicit null clears the default "sum", so code reading subtotal
                            // must allow null.
                            _this.subtotal = null;
                            in.nextNull();
                        }
                        continue;
                    case 89:
                        if(isNotNull) {
                            JsonToken jt = in.peek();
                            if(jt != JsonToken.BOOLEAN) {
                                _this.name = in.nextString();
                            } else {
                                _this.name = Boolean.toString(in.nextBoolean());
                            }
                        } else {
                            _this.name = null;
                            in.nextNull();
                        }
                        continue;
                    case 100:
                        if(isNotNull) {
                            try {
                                _this.showDataAs = in.nextInt();
                            } catch (NumberFormatException ex) {
                                throw new JsonSyntaxException(ex);
                            }
                        } else {
                            // A null showDataAs keeps the current value, NORMAL (0) for a fresh
                            // object.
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
