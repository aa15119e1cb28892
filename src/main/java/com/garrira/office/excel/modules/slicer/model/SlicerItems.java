/*
 * Holds the settings of one slicer item list and converts them to and from a JSON object by direct
 * field access. writeFields emits the members, each name given by the FieldWriter as a numeric id.
 * readFields maps the ids that the FieldReader returns back to fields through a switch. The id
 * used to write a field must equal the case that reads it, so a round trip restores each value.
 * SlicerItemsAdapter calls both methods, supplying the shared Gson, reader and writer helpers, and
 * handles a top-level JSON null before either runs.
 */
package com.garrira.office.excel.modules.slicer.model;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import json.optimized.support.FieldWriter;
import json.optimized.support.FieldReader;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import json.optimized.support.TypeAdapterHelper;

public class SlicerItems {
    /**
     * Every field is a boxed or reference type, so null means never set or read as JSON null. A
     * new instance starts with all 26 fields null and keeps null for any member the JSON leaves
     * out.
     */
    private Integer index;
    /**
     * slicerName, originName, formulaName, titleName and sort are the only String fields. On read
     * each also takes a JSON boolean or number and stores its text.
     */
    private String slicerName;
    private String originName;
    private String formulaName;
    private String titleName;
    /**
     * The six Boolean fields (showTitle, useCustomList, hideEmptyList, showEmptyValue,
     * emptyValueAtLast, hasSelected) are read with the Gson's Boolean adapter. With the default
     * adapter a JSON number in one of them fails the read instead of being turned into text.
     */
    private Boolean showTitle;
    private String sort;
    private Boolean useCustomList;
    private Boolean hideEmptyList;
    private Boolean showEmptyValue;
    private Boolean emptyValueAtLast;
    private Integer selectType;
    private Boolean hasSelected;
    /**
     * Written and read through StringIntegerMapTypeToken under id 64. Gson, not this class, picks
     * the concrete Map class built on read.
     */
    private Map<String, Integer> selectedData;
    /**
     * Like the other Integer fields, containWidth, containHeight, colCount, itemWidth, itemHeight
     * and zIndex go through the Gson's Integer adapter. With the default one a fractional value
     * such as 12.5 fails the read, while a quoted "12" is accepted.
     */
    private Integer containWidth;
    private Integer containHeight;
    private Integer colCount;
    private Integer itemWidth;
    private Integer itemHeight;
    private Integer zIndex;
    /**
     * This field is declared as HashMap rather than Map because reading builds it from a HashMap
     * type token.
     */
    private HashMap<String, String> theme;
    /**
     * top and left are the only Double fields, so they keep fractions such as 12.5 that the
     * Integer fields reject. Both are read and written with the Gson's Double adapter.
     */
    private Double top;
    private Double left;
    private Integer layout;
    /**
     * Written and read as a whole String[] through the Gson's array adapter under id 77. The
     * getter and setter pass the array itself, not a copy.
     */
    private String[] links;
    private Integer type;

    public Integer getIndex() {
        return this.index;
    }

    public String getSlicerName() {
        return this.slicerName;
    }

    public String getOriginName() {
        return this.originName;
    }

    public String getFormulaName() {
        return this.formulaName;
    }

    public String getTitleName() {
        return this.titleName;
    }

    public Boolean getShowTitle() {
        return this.showTitle;
    }

    public String getSort() {
        return this.sort;
    }

    public Boolean getUseCustomList() {
        return this.useCustomList;
    }

    public Boolean getHideEmptyList() {
        return this.hideEmptyList;
    }

    public Boolean getShowEmptyValue() {
        return this.showEmptyValue;
    }

    public Boolean getEmptyValueAtLast() {
        return this.emptyValueAtLast;
    }

    public Integer getSelectType() {
        return this.selectType;
    }

    public Boolean getHasSelected() {
        return this.hasSelected;
    }

    /**
     * Returns the stored map itself, not a copy, so changes made through it show up in the next
     * writeFields output.
     */
    public Map<String, Integer> getSelectedData() {
        return this.selectedData;
    }

    public Integer getContainWidth() {
        return this.containWidth;
    }

    public Integer getContainHeight() {
        return this.containHeight;
    }

    public Integer getColCount() {
        return this.colCount;
    }

    public Integer getItemWidth() {
        return this.itemWidth;
    }

    public Integer getItemHeight() {
        return this.itemHeight;
    }

    public Integer getZIndex() {
        return this.zIndex;
    }

    /**
     * Returns the HashMap itself; its declared type matches the type token used to read and write
     * it.
     */
    public HashMap<String, String> getTheme() {
        return this.theme;
    }

    public Double getTop() {
        return this.top;
    }

    public Double getLeft() {
        return this.left;
    }

    public Integer getLayout() {
        return this.layout;
    }

    /**
     * Returns the array itself, so a caller can change its elements in place.
     */
    public String[] getLinks() {
        return this.links;
    }

    public Integer getType() {
        return this.type;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public void setSlicerName(String slicerName) {
        this.slicerName = slicerName;
    }

    public void setOriginName(String originName) {
        this.originName = originName;
    }

    public void setFormulaName(String formulaName) {
        this.formulaName = formulaName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public void setShowTitle(Boolean showTitle) {
        this.showTitle = showTitle;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setUseCustomList(Boolean useCustomList) {
        this.useCustomList = useCustomList;
    }

    public void setHideEmptyList(Boolean hideEmptyList) {
        this.hideEmptyList = hideEmptyList;
    }

    public void setShowEmptyValue(Boolean showEmptyValue) {
        this.showEmptyValue = showEmptyValue;
    }

    public void setEmptyValueAtLast(Boolean emptyValueAtLast) {
        this.emptyValueAtLast = emptyValueAtLast;
    }

    public void setSelectType(Integer selectType) {
        this.selectType = selectType;
    }

    public void setHasSelected(Boolean hasSelected) {
        this.hasSelected = hasSelected;
    }

    /**
     * Stores the caller's map as is, so later changes by the caller are seen here. Passing null
     * makes writeFields emit a JSON null for this member.
     */
    public void setSelectedData(Map<String, Integer> selectedData) {
        this.selectedData = selectedData;
    }

    public void setContainWidth(Integer containWidth) {
        this.containWidth = containWidth;
    }

    public void setContainHeight(Integer containHeight) {
        this.containHeight = containHeight;
    }

    public void setColCount(Integer colCount) {
        this.colCount = colCount;
    }

    public void setItemWidth(Integer itemWidth) {
        this.itemWidth = itemWidth;
    }

    public void setItemHeight(Integer itemHeight) {
        this.itemHeight = itemHeight;
    }

    public void setZIndex(Integer zIndex) {
        this.zIndex = zIndex;
    }

    public void setTheme(HashMap<String, String> theme) {
        this.theme = theme;
    }

    public void setTop(Double top) {
        this.top = top;
    }

    public void setLeft(Double left) {
        this.left = left;
    }

    public void setLayout(Integer layout) {
        this.layout = layout;
    }

    /**
     * Stores the given array itself, with no copy.
     */
    public void setLinks(String[] links) {
        this.links = links;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * Writes each of the 26 fields in declaration order, as one JSON object. Strings and booleans
     * go straight to the writer, while numbers, maps and the array go through Gson adapters. Each
     * check where TypeAdapterHelper.requireExpose returns true skips that field; if it returns
     * true throughout, the output is the empty object {}.
     */
    public final void writeFields(Gson gson, JsonWriter writer, FieldWriter nameWriter) throws IOException {
        writer.beginObject();
        // These locals are aliases of this and of the parameters, so blocks that use writer or
        // writer2, and gson or gson2, act on the same objects.
        SlicerItems items = this;
        FieldWriter nameWriter2 = nameWriter;
        JsonWriter writer2 = writer;
        Gson gson2 = gson;
        // The object is never one of its own fields, so every field is written (nulls included)
        if ((Object) items != items.index && !TypeAdapterHelper.requireExpose(gson)) {
            // Each id passed to writeName must match the readFields case for the same field, as 19
            // does here and in case 19. Otherwise a round trip puts the value into another field,
            // or skips it when no case has that id.
            nameWriter.writeName(writer, 19);
            gson.getAdapter(Integer.class).write(writer, items.index);
        }

        if ((Object) items != items.slicerName && !TypeAdapterHelper.requireExpose(gson2)) {
            nameWriter2.writeName(writer2, 99);
            // JsonWriter.value(String) writes a JSON null when slicerName is null, so the name is
            // still followed by a value.
            writer.value(items.slicerName);
        }

        if ((Object) items != items.originName && !TypeAdapterHelper.requireExpose(gson2)) {
            nameWriter2.writeName(writer2, 63);
            writer.value(items.originName);
        }

        if ((Object) items != items.formulaName && !TypeAdapterHelper.requireExpose(gson2)) {
            nameWriter2.writeName(writer2, 31);
            writer.value(items.formulaName);
        }

        if ((Object) items != items.titleName && !TypeAdapterHelper.requireExpose(gson2)) {
            nameWriter2.writeName(writer2, 83);
            writer.value(items.titleName);
        }

        if ((Object) items != items.showTitle && !TypeAdapterHelper.requireExpose(gson2)) {
            nameWriter2.writeName(writer2, 87);
            // JsonWriter.value(Boolean) writes the flag as a JSON true or false.
            writer.value(items.showTitle);
        }

        if ((Object) items != items.sort && !TypeAdapterHelper.requireExpose(gson2)) {
            nameWriter2.writeName(writer2, 82);
            writer.value(items.sort);
        }

        if ((Object) items != items.useCustomList && !TypeAdapterHelper.requireExpose(gson2)) {
            nameWriter2.writeName(writer2, 113);
            writer.value(items.useCustomList);
        }

        if ((Object) items != items.hideEmptyList && !TypeAdapterHelper.requireExpose(gson2)) {
            nameWriter2.writeName(writer2, 47);
            writer.value(items.hideEmptyList);
        }

        if ((Object) items != items.showEmptyValue && !TypeAdapterHelper.requireExpose(gson2)) {
            nameWriter2.writeName(writer2, 44);
            writer.value(items.showEmptyValue);
        }

        if ((Object) items != items.emptyValueAtLast && !TypeAdapterHelper.requireExpose(gson2)) {
            nameWriter2.writeName(writer2, 78);
            writer.value(items.emptyValueAtLast);
        }

        if ((Object) items != items.selectType && !TypeAdapterHelper.requireExpose(gson2)) {
            nameWriter2.writeName(writer2, 11);
            gson.getAdapter(Integer.class).write(writer, items.selectType);
        }

        if ((Object) items != items.hasSelected && !TypeAdapterHelper.requireExpose(gson2)) {
            nameWriter2.writeName(writer2, 7);
            writer.value(items.hasSelected);
        }

        if (items != items.selectedData && !TypeAdapterHelper.requireExpose(gson2)) {
            nameWriter2.writeName(writer2, 64);
            // A new token instance is built on each call. Gson compares tokens by their type, so
            // this still finds the adapter for Map<String, Integer> that an earlier call cached.
            gson.getAdapter(new StringIntegerMapTypeToken()).write(writer, items.selectedData);
        }

        if ((Object) items != items.containWidth && !TypeAdapterHelper.requireExpose(gson2)) {
            nameWriter2.writeName(writer2, 73);
            gson.getAdapter(Integer.class).write(writer, items.containWidth);
        }

        if ((Object) items != items.containHeight && !TypeAdapterHelper.requireExpose(gson2)) {
            nameWriter2.writeName(writer2, 5);
            gson.getAdapter(Integer.class).write(writer, items.containHeight);
        }

        if ((Object) items != items.colCount && !TypeAdapterHelper.requireExpose(gson2)) {
            nameWriter2.writeName(writer2, 59);
            gson.getAdapter(Integer.class).write(writer, items.colCount);
        }

        if ((Object) items != items.itemWidth && !TypeAdapterHelper.requireExpose(gson2)) {
            nameWriter2.writeName(writer2, 75);
            gson.getAdapter(Integer.class).write(writer, items.itemWidth);
        }

        if ((Object) items != items.itemHeight && !TypeAdapterHelper.requireExpose(gson2)) {
            nameWriter2.writeName(writer2, 70);
            gson.getAdapter(Integer.class).write(writer, items.itemHeight);
        }

        if ((Object) items != items.zIndex && !TypeAdapterHelper.requireExpose(gson2)) {
            nameWriter2.writeName(writer2, 15);
            gson.getAdapter(Integer.class).write(writer, items.zIndex);
        }

        if ((Object) items != items.theme && !TypeAdapterHelper.requireExpose(gson2)) {
            nameWriter2.writeName(writer2, 45);
            // Uses StringStringHashMapTypeToken, the same token as case 45 in readFields, so the
            // map is written and read as the same HashMap<String, String> type.
            gson.getAdapter(new StringStringHashMapTypeToken()).write(writer, items.theme);
        }

        if ((Object) items != items.top && !TypeAdapterHelper.requireExpose(gson2)) {
            nameWriter2.writeName(writer2, 41);
            // With a Gson that does not allow special floating-point values, a NaN or infinite top
            // makes this write throw.
            gson.getAdapter(Double.class).write(writer, items.top);
        }

        if ((Object) items != items.left && !TypeAdapterHelper.requireExpose(gson2)) {
            nameWriter2.writeName(writer2, 24);
            gson.getAdapter(Double.class).write(writer, items.left);
        }

        if ((Object) items != items.layout && !TypeAdapterHelper.requireExpose(gson2)) {
            nameWriter2.writeName(writer2, 116);
            gson.getAdapter(Integer.class).write(writer, items.layout);
        }

        if ((Object) items != items.links && !TypeAdapterHelper.requireExpose(gson2)) {
            nameWriter2.writeName(writer2, 77);
            // The array becomes a JSON array of strings, for example ["a","b"], and a null links
            // becomes a JSON null.
            gson.getAdapter(String[].class).write(writer, items.links);
        }

        if ((Object) items != items.type && !TypeAdapterHelper.requireExpose(gson2)) {
            nameWriter2.writeName(writer2, 6);
            gson.getAdapter(Integer.class).write(writer, items.type);
        }

        writer.endObject();
    }

    /**
     * Fills this object from one JSON object, matching each member by the numeric id that
     * idReader.readName returns. Members may come in any order, and a member that appears twice
     * keeps its last value. A field whose member is absent keeps what it held before the call. Ids
     * with no case are skipped, so unknown members do not fail the read; every member is skipped
     * where requireExpose(gson) is true.
     */
    public final void readFields(Gson gson, JsonReader reader, FieldReader idReader) throws IOException {
        reader.beginObject();

        while(reader.hasNext()) {
            // readName consumes the member name, so the reader now stands on that member's value.
            int fieldId = idReader.readName(reader);
            JsonReader reader2 = reader;
            SlicerItems items = this;
            // Peeked once per member, before any case runs. Each case uses it to choose between
            // reading a value and consuming the null token.
            boolean notNull = reader.peek() != JsonToken.NULL;

            if (!TypeAdapterHelper.requireExpose(gson)) {
                // The cases are ordered by id, not by field. Each case must consume exactly one
                // value; otherwise the reader is left mid-value and the next readName fails.
                switch (fieldId) {
                    case 5:
                        if (notNull) {
                            // The numeric cases read through whatever Integer adapter the shared
                            // Gson holds, so any custom Integer adapter registered on it sets the
                            // parse rules here.
                            items.containHeight = gson.getAdapter(Integer.class).read(reader2);
                        } else {
                            items.containHeight = null;
                            // nextNull succeeds here because notNull already showed the token is
                            // null, and it advances the reader just as reading a value would.
                            reader2.nextNull();
                        }
                        continue;
                    case 6:
                        if (notNull) {
                            items.type = gson.getAdapter(Integer.class).read(reader2);
                        } else {
                            items.type = null;
                            reader2.nextNull();
                        }
                        continue;
                    case 7:
                        if (notNull) {
                            // The default Boolean adapter also accepts a JSON string, giving true
                            // only for "true" in any letter case and false for any other text.
                            items.hasSelected = gson.getAdapter(Boolean.class).read(reader2);
                        } else {
                            items.hasSelected = null;
                            reader2.nextNull();
                        }
                        continue;
                    case 11:
                        if (notNull) {
                            items.selectType = gson.getAdapter(Integer.class).read(reader2);
                        } else {
                            items.selectType = null;
                            reader2.nextNull();
                        }
                        continue;
                    case 15:
                        if (notNull) {
                            items.zIndex = gson.getAdapter(Integer.class).read(reader2);
                        } else {
                            items.zIndex = null;
                            reader2.nextNull();
                        }
                        continue;
                    case 19:
                        if (notNull) {
                            items.index = gson.getAdapter(Integer.class).read(reader2);
                        } else {
                            items.index = null;
                            reader2.nextNull();
                        }
                        continue;
                    case 24:
                        if (notNull) {
                            // The Double adapter also accepts integer input, so 10 in the JSON
                            // reads as 10.0.
                            items.left = gson.getAdapter(Double.class).read(reader2);
                        } else {
                            items.left = null;
                            reader2.nextNull();
                        }
                        continue;
                    case 31:
                        if (notNull) {
                            // A JSON boolean is stored as its text, so true becomes "true". Any
                            // other token goes to nextString, which also accepts a number and
                            // returns its text (12 becomes "12"); an object or array here throws.
                            if (reader.peek() == JsonToken.BOOLEAN) {
                                items.formulaName = Boolean.toString(reader.nextBoolean());
                            } else {
                                items.formulaName = reader.nextString();
                            }
                            continue;
                        } else {
                            items.formulaName = null;
                            reader2.nextNull();
                        }
                        continue;
                    case 41:
                        if (notNull) {
                            items.top = gson.getAdapter(Double.class).read(reader2);
                        } else {
                            items.top = null;
                            reader2.nextNull();
                        }
                        continue;
                    case 44:
                        if (notNull) {
                            items.showEmptyValue = gson.getAdapter(Boolean.class).read(reader2);
                        } else {
                            items.showEmptyValue = null;
                            reader2.nextNull();
                        }
                        continue;
                    case 45:
                        if (notNull) {
                            // The assignment depends on the type token producing a HashMap; an
                            // adapter that returned another Map type would throw
                            // ClassCastException here.
                            items.theme = gson.getAdapter(new StringStringHashMapTypeToken()).read(reader2);
                        } else {
                            items.theme = null;
                            reader2.nextNull();
                        }
                        continue;
                    case 47:
                        if (notNull) {
                            items.hideEmptyList = gson.getAdapter(Boolean.class).read(reader2);
                        } else {
                            items.hideEmptyList = null;
                            reader2.nextNull();
                        }
                        continue;
                    case 59:
                        if (notNull) {
                            items.colCount = gson.getAdapter(Integer.class).read(reader2);
                        } else {
                            items.colCount = null;
                            reader2.nextNull();
                        }
                        continue;
                    case 63:
                        if (notNull) {
                            // Same conversion as formulaName: a boolean or number is stored as its
                            // text.
                            if (reader.peek() == JsonToken.BOOLEAN) {
                                items.originName = Boolean.toString(reader.nextBoolean());
                            } else {
                                items.originName = reader.nextString();
                            }
                            continue;
                        } else {
                            items.originName = null;
                            reader2.nextNull();
                        }
                        continue;
                    case 64:
                        if (notNull) {
                            // The map is replaced, not merged, so any map held before is dropped.
                            items.selectedData = gson.getAdapter(new StringIntegerMapTypeToken()).read(reader2);
                        } else {
                            items.selectedData = null;
                            reader2.nextNull();
                        }
                        continue;
                    case 70:
                        if (notNull) {
                            items.itemHeight = gson.getAdapter(Integer.class).read(reader2);
                        } else {
                            items.itemHeight = null;
                            reader2.nextNull();
                        }
                        continue;
                    case 73:
                        if (notNull) {
                            items.containWidth = gson.getAdapter(Integer.class).read(reader2);
                        } else {
                            items.containWidth = null;
                            reader2.nextNull();
                        }
                        continue;
                    case 75:
                        if (notNull) {
                            items.itemWidth = gson.getAdapter(Integer.class).read(reader2);
                        } else {
                            items.itemWidth = null;
                            reader2.nextNull();
                        }
                        continue;
                    case 77:
                        if (notNull) {
                            // The whole array is replaced; ["a","b"] gives a new two-element
                            // array.
                            items.links = gson.getAdapter(String[].class).read(reader2);
                        } else {
                            items.links = null;
                            reader2.nextNull();
                        }
                        continue;
                    case 78:
                        if (notNull) {
                            items.emptyValueAtLast = gson.getAdapter(Boolean.class).read(reader2);
                        } else {
                            items.emptyValueAtLast = null;
                            reader2.nextNull();
                        }
                        continue;
                    case 82:
                        if (notNull) {
                            // Same conversion as formulaName: a boolean or number is stored as its
                            // text.
                            if (reader.peek() == JsonToken.BOOLEAN) {
                                items.sort = Boolean.toString(reader.nextBoolean());
                            } else {
                                items.sort = reader.nextString();
                            }
                            continue;
                        } else {
                            items.sort = null;
                            reader2.nextNull();
                        }
                        continue;
                    case 83:
                        if (notNull) {
                            // Same conversion as formulaName: a boolean or number is stored as its
                            // text.
                            if (reader.peek() == JsonToken.BOOLEAN) {
                                items.titleName = Boolean.toString(reader.nextBoolean());
                            } else {
                                items.titleName = reader.nextString();
                            }
                            continue;
                        } else {
                            items.titleName = null;
                            reader2.nextNull();
                        }
                        continue;
                    case 87:
                        if (notNull) {
                            items.showTitle = gson.getAdapter(Boolean.class).read(reader2);
                        } else {
                            items.showTitle = null;
                            reader2.nextNull();
                        }
                        continue;
                    case 99:
                        if (notNull) {
                            // Same conversion as formulaName: a boolean or number is stored as its
                            // text.
                            if (reader.peek() == JsonToken.BOOLEAN) {
                                items.slicerName = Boolean.toString(reader.nextBoolean());
                            } else {
                                items.slicerName = reader.nextString();
                            }
                            continue;
                        } else {
                            items.slicerName = null;
                            reader2.nextNull();
                        }
                        continue;
                    case 113:
                        if (notNull) {
                            items.useCustomList = gson.getAdapter(Boolean.class).read(reader2);
                        } else {
                            items.useCustomList = null;
                            reader2.nextNull();
                        }
                        continue;
                    case 116:
                        if (notNull) {
                            items.layout = gson.getAdapter(Integer.class).read(reader2);
                        } else {
                            items.layout = null;
                            reader2.nextNull();
                        }
                        continue;
                }
            }

            // Unknown field ids, or any field when only exposed fields are allowed
            reader2.skipValue();
        }

        // Consumes the closing brace so the caller's reader continues after this object.
        reader.endObject();
    }
}
