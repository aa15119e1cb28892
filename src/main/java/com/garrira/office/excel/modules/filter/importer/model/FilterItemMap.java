/*
 * Base class holding a nullable filter index that subclasses serialize inside their own JSON
 * objects. writeFields adds only the index member, under code 66, so the caller has to open the
 * object and close it. readFields handles a single member whose name the caller has already read
 * and turned into a code.
 */
package com.garrira.office.excel.modules.filter.importer.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import json.optimized.support.FieldWriter;

import java.io.IOException;
import json.optimized.support.TypeAdapterHelper;

public abstract class FilterItemMap {
    /**
     * writeFields and readFields do not use this name; they identify the field by code 66.
     */
    @SerializedName("1")
    private Integer filterIndex;

    public Integer getFilterIndex() {
        return filterIndex;
    }

    public void setFilterIndex(Integer filterIndex) {
        this.filterIndex = filterIndex;
    }

	protected final void writeFields(Gson gson, JsonWriter out, FieldWriter __fw) throws IOException {
		// A field that refers back to this object is not written
		if (this != (Object) filterIndex && !TypeAdapterHelper.requireExpose(gson)) {
			__fw.writeName(out, 66);
			gson.getAdapter(Integer.class).write(out, filterIndex);
		}
	}

	/**
	 * A subclass must dispatch its own codes elsewhere, because any code other than 66 that
	 * reaches this method has its value skipped, as every value does when requireExpose reports
	 * true.
	 */
	protected final void readFields(Gson gson, JsonReader in, int __code) throws IOException {
		boolean __notNull = in.peek() != JsonToken.NULL;
		if (TypeAdapterHelper.requireExpose(gson)) {
			in.skipValue();
			return;
		}
		switch (__code) {
			case 66:
				if (__notNull) {
					filterIndex = gson.getAdapter(Integer.class).read(in);
				} else {
					filterIndex = null;
					in.nextNull();
				}
				return;
			default:
				in.skipValue();
		}
	}
}
