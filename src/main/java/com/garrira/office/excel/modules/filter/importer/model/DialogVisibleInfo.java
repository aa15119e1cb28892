/*
 * Holds five nullable on/off flags and converts them to and from a JSON object whose members are
 * named by integer codes. Each getter turns its Boolean into 1, 0 or null. writeFields writes the
 * flags as JSON true, false or null, and readFields reads them back through Gson's Boolean adapter
 * under the same codes.
 */
package com.garrira.office.excel.modules.filter.importer.model;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import json.optimized.support.FieldReader;
import json.optimized.support.FieldWriter;

import java.io.IOException;
import json.optimized.support.TypeAdapterHelper;

public class DialogVisibleInfo {

    private Boolean sortByValue;
    private Boolean sortByColor;
    private Boolean filterByColor;
    private Boolean filterByValue;
    private Boolean listFilterArea;

    /**
     * Maps true to 1 and false to 0 and passes null through; the other four getters follow the
     * same rule.
     */
    public Integer getSortByValue() {
        if (this.sortByValue != null) {
            return this.sortByValue ? 1 : 0;
        } else {
            return null;
        }
    }

    public void setSortByValue(Boolean sortByValue) {
        this.sortByValue = sortByValue;
    }

    public Integer getSortByColor() {
        if (this.sortByColor != null) {
            return this.sortByColor ? 1 : 0;
        } else {
            return null;
        }
    }

    public void setSortByColor(Boolean sortByColor) {
        this.sortByColor = sortByColor;
    }

    public Integer getFilterByColor() {
        if (this.filterByColor != null) {
            return this.filterByColor ? 1 : 0;
        } else {
            return null;
        }
    }

    public void setFilterByColor(Boolean filterByColor) {
        this.filterByColor = filterByColor;
    }

    public Integer getFilterByValue() {
        if (this.filterByValue != null) {
            return this.filterByValue ? 1 : 0;
        } else {
            return null;
        }
    }

    public void setFilterByValue(Boolean filterByValue) {
        this.filterByValue = filterByValue;
    }

    public Integer getListFilterArea() {
        if (this.listFilterArea != null) {
            return this.listFilterArea ? 1 : 0;
        } else {
            return null;
        }
    }

    public void setListFilterArea(Boolean listFilterArea) {
        this.listFilterArea = listFilterArea;
    }

	/**
	 * Writes the five flags in declaration order, each under its own code through the FieldWriter;
	 * when requireExpose reports true, the result is an empty object.
	 */
	public final void writeFields(Gson gson, JsonWriter out, FieldWriter __fw) throws IOException {
		out.beginObject();
		// A field that refers back to this object is not written
		if (this != (Object) sortByValue && !TypeAdapterHelper.requireExpose(gson)) {
			__fw.writeName(out, 4);
			// JsonWriter.value(Boolean) writes the flag as a JSON boolean, not as the 1 or 0 that
			// the getter returns.
			out.value(sortByValue);
		}
		if (this != (Object) sortByColor && !TypeAdapterHelper.requireExpose(gson)) {
			__fw.writeName(out, 14);
			out.value(sortByColor);
		}
		if (this != (Object) filterByColor && !TypeAdapterHelper.requireExpose(gson)) {
			__fw.writeName(out, 53);
			out.value(filterByColor);
		}
		if (this != (Object) filterByValue && !TypeAdapterHelper.requireExpose(gson)) {
			__fw.writeName(out, 12);
			out.value(filterByValue);
		}
		if (this != (Object) listFilterArea && !TypeAdapterHelper.requireExpose(gson)) {
			__fw.writeName(out, 74);
			out.value(listFilterArea);
		}
		out.endObject();
	}

	/**
	 * Reads one object and sets each flag whose code appears, storing null for a JSON null and
	 * leaving flags absent from the input unchanged; the codes must match those in writeFields.
	 */
	public final void readFields(Gson gson, JsonReader in, FieldReader fr) throws IOException {
		in.beginObject();
		while (in.hasNext()) {
			int __code = fr.readName(in);
			boolean __notNull = in.peek() != JsonToken.NULL;
			// When requireExpose reports true, every value is skipped and no flag changes.
			if (TypeAdapterHelper.requireExpose(gson)) {
				in.skipValue();
				continue;
			}
			switch (__code) {
				case 4:
					if (__notNull) {
						// Gson's Boolean adapter also accepts a quoted string and parses it, so
						// "TRUE" reads as true and any other text reads as false.
						sortByValue = gson.getAdapter(Boolean.class).read(in);
					} else {
						sortByValue = null;
						in.nextNull();
					}
					continue;
				case 14:
					if (__notNull) {
						sortByColor = gson.getAdapter(Boolean.class).read(in);
					} else {
						sortByColor = null;
						in.nextNull();
					}
					continue;
				case 53:
					if (__notNull) {
						filterByColor = gson.getAdapter(Boolean.class).read(in);
					} else {
						filterByColor = null;
						in.nextNull();
					}
					continue;
				case 12:
					if (__notNull) {
						filterByValue = gson.getAdapter(Boolean.class).read(in);
					} else {
						filterByValue = null;
						in.nextNull();
					}
					continue;
				case 74:
					if (__notNull) {
						listFilterArea = gson.getAdapter(Boolean.class).read(in);
					} else {
						listFilterArea = null;
						in.nextNull();
					}
					continue;
				// An unknown code has its value skipped so the loop can go on to the next member.
				default:
					in.skipValue();
			}
		}
		in.endObject();
	}
}
