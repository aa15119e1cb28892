/*
 * Models one pivot axis field: its field index and name, its sort direction and sort keys, a
 * subtotal flag, per-value fold states and an item filter. writeFields and readFields convert it
 * to and from JSON by hand, naming each property with a numeric id through FieldWriter and
 * FieldReader. Both sides must use the same id per property: 19 index, 89 name, 82 sort, 10
 * sortBy, 30 ineffectiveSort, 88 showTotal, 79 foldValues, 55 filter. When
 * TypeAdapterHelper.requireExpose reports true for the Gson instance, no properties are written
 * and every incoming value is skipped.
 */
package com.garrira.office.excel.modules.pivottable.model.pivot;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import json.optimized.support.FieldReader;
import json.optimized.support.FieldWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import json.optimized.support.TypeAdapterHelper;

public class AxisField implements JsonSerializer<AxisField> {

    public interface Sort {
        int ASCENDING = 1; // 升序
        int DESCENDING = 2; // 降序
    }

    /**
     * Defaults to -1, and readFields keeps that value when the JSON gives null for index.
     */
    private int index = -1; // 字段编号
    private String name; // 字段名称
    private int sort = Sort.ASCENDING; // 排序方式，默认升序
    private List<Object> sortBy; // 排序依据
    private boolean ineffectiveSort = false;
    private boolean showTotal = true; // 字段是否显示汇总值，默认显示
    /**
     * Keyed by item value text; readFields replaces the map with null when the JSON value is null.
     */
    private Map<String, Boolean> foldValues = new HashMap<>(); // 值项折叠信息
    /**
     * Starts as a Filter with an empty exclude list, so a new field excludes no values until some
     * are added.
     */
    private Filter filter = new Filter(); // 过滤条件，默认全部显示值，不进行过滤

    /**
     * Turns an AxisField into a single JSON string from toString(), not into the object produced
     * by writeFields; typeOfSrc and context are not used.
     */
    @Override
    public JsonElement serialize(AxisField src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src.toString());
    }

    public AxisField()
    {
    }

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

    public int getSort()
    {
        return this.sort;
    }

    public void setSort(int sort)
    {
        this.sort = sort;
    }

    public List<Object> getSortBy() {
        return this.sortBy;
    }

    public void setSortBy(List<Object> sortBy) {
        this.sortBy = sortBy;
    }

    public boolean isIneffectiveSort() {
        return this.ineffectiveSort;
    }

    public void setIneffectiveSort(boolean ineffectiveSort) {
        this.ineffectiveSort = ineffectiveSort;
    }

    public boolean isShowTotal()
    {
        return this.showTotal;
    }

    public void setShowTotal(boolean showTotal)
    {
        this.showTotal = showTotal;
    }

    public Map<String, Boolean> getFoldValues()
    {
        return this.foldValues;
    }

    public void setFoldValues(Map<String, Boolean> foldValues)
    {
        this.foldValues = foldValues;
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

        AxisField _this = this;
        out.beginObject();
        boolean requireExpose = TypeAdapterHelper.requireExpose(gson);
        if (!requireExpose) {
            fieldWriter.writeName(out, 19);
            out.value(Integer.valueOf(_this.index));
        }

        // The identity test against this holds for any name other than this object, null included,
        // so the name key is written even when name is null.
        if(((Object) _this != _this.name) && !requireExpose) {
            fieldWriter.writeName(out, 89);
            out.value(_this.name);
        }

        if (!requireExpose) {
            fieldWriter.writeName(out, 82);
            out.value(Integer.valueOf(_this.sort));
        }

        if((_this.sortBy != _this) && !requireExpose) {
            fieldWriter.writeName(out, 10);
            // sortBy is written through the adapter Gson returns for an ObjectListTypeToken, and
            // readFields uses the same token to read it back.
            gson.getAdapter(new ObjectListTypeToken()).write(out, _this.sortBy);
        }

        if (!requireExpose) {
            fieldWriter.writeName(out, 30);
            out.value(_this.ineffectiveSort);
        }

        if (!requireExpose) {
            fieldWriter.writeName(out, 88);
            out.value(_this.showTotal);
        }

        if((_this.foldValues != _this) && !requireExpose) {
            fieldWriter.writeName(out, 79);
            gson.getAdapter(new BooleanMapTypeToken()).write(out, _this.foldValues);
        }

        if((_this.filter != (Object) _this) && !requireExpose) {
            fieldWriter.writeName(out, 55);
            gson.getAdapter(Filter.class).write(out, _this.filter);
        }

        out.endObject();
    }

    /**
     * Reads a JSON object key by key. Each key is mapped to an id by fieldReader, and the value's
     * null state is peeked before dispatch. Ids with no case, or any key while requireExpose is
     * true, go to skipValue, so unknown keys do not fail the read. Keys may come in any order, and
     * a repeated key overwrites the earlier value.
     */
    public final void readFields(Gson gson, JsonReader in, FieldReader fieldReader) throws IOException {
        AxisField _this = this;
        Gson context = gson;
        in.beginObject();

        while (in.hasNext()) {
            int id = fieldReader.readName(in);
            boolean isNotNull = in.peek() != JsonToken.NULL;
            boolean requireExpose = TypeAdapterHelper.requireExpose(context);

            if (!requireExpose) {
                switch (id) {
                    case 10:
                        if(isNotNull) {
                            _this.sortBy = context.getAdapter(new ObjectListTypeToken()).read(in);
                        } else {
                            _this.sortBy = null;
                            in.nextNull();
                        }
                        continue;
                    case 19:
                        if(isNotNull) {
                            try {
                                // A value that is not an int, such as 2.5, makes nextInt throw
                                // NumberFormatException, which is rethrown as JsonSyntaxException.
                                _this.index = in.nextInt();
                            } catch (NumberFormatException ex) {
                                throw new JsonSyntaxException(ex);
                            }
                        } else {
                            // A null index leaves the current value, -1 for a fresh object, while
                            // null reference fields are set to null instead.
                            in.nextNull();
                        }
                        continue;
                    case 30:
                        if(isNotNull) {
                            // The null token is handled in the else branch, so the Boolean read
                            // here is unboxed only for a non-null token.
                            _this.ineffectiveSort = context.getAdapter(Boolean.class).read(in).booleanValue();
                        } else {
                            in.nextNull();
                        }
                        continue;
                    case 55:
                        if(isNotNull) {
                            _this.filter = context.getAdapter(Filter.class).read(in);
                        } else {
                            // After a null filter, getFilter returns null rather than the default
                            // empty Filter.
                            _this.filter = null;
                            in.nextNull();
                        }
                        continue;
                    case 79:
                        if(isNotNull) {
                            _this.foldValues = context.getAdapter(new BooleanMapTypeToken()).read(in);
                        } else {
                            _this.foldValues = null;
                            in.nextNull();
                        }
                        continue;
                    case 82:
                        if(isNotNull) {
                            try {
                                _this.sort = in.nextInt();
                            } catch (NumberFormatException ex) {
                                throw new JsonSyntaxException(ex);
                            }
                        } else {
                            in.nextNull();
                        }
                        continue;
                    case 88:
                        if(isNotNull) {
                            _this.showTotal = context.getAdapter(Boolean.class).read(in).booleanValue();
                        } else {
                            in.nextNull();
                        }
                        continue;
                    case 89:
                        if(isNotNull) {
                            JsonToken jt = in.peek();
                            // A boolean token becomes the text "true" or "false"; other tokens go
                            // through nextString, which also accepts numbers, so 12 gives "12".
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
                }
            }

            in.skipValue();
        }

        in.endObject();
    }

}
