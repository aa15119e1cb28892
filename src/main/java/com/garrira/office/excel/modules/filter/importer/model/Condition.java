/*
 * Holds one filter condition as nullable fields and converts it to and from a JSON object whose
 * member names are integer codes rather than text. writeFields emits each field under a fixed code
 * through the FieldWriter. readFields maps each code returned by the FieldReader back to the same
 * field, so a field's code must be identical in both methods or its value is lost on a round trip.
 * The item1 and item2 fields hold child conditions, so a condition forms a binary tree that both
 * methods walk recursively through the Gson adapter for Condition. Both methods depend on
 * TypeAdapterHelper.requireExpose: when it reports true, no field is written or read.
 */
package com.garrira.office.excel.modules.filter.importer.model;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import json.optimized.support.FieldReader;
import json.optimized.support.FieldWriter;

import java.io.IOException;
import java.util.Map;
import json.optimized.support.TypeAdapterHelper;

public class Condition {
	/**
	 * Most settings are nullable Integers that pass through Gson's Integer adapter; null means
	 * unset, and no range is checked anywhere in this class.
	 */
	private Integer conType;
	private Integer compareType;
	/**
	 * Stored and serialized as a Boolean, although getLogicalOperator hands it out as an Integer.
	 */
	private Boolean logicalOperator;
	/**
	 * Child conditions; either may be null, and nothing here requires both to be set together.
	 */
	private Condition item1;
	private Condition item2;
	private Integer ignoreBlank;
	/**
	 * Untyped, so Gson's Object adapter picks the writer from the value's runtime class and
	 * rebuilds the value from the JSON alone on reading; under Gson's default number policy a
	 * value written as 5 comes back as the Double 5.0.
	 */
	private Object expected;
	private Integer formula;
	private Integer treatNullValueAsZero;
	private Integer integerValue;
	private Integer forceValue2Text;
	private Integer useWildCards;
	private Integer ignoreCase;
	private Integer customValueType;
	private Integer expectTypeId;
	private Integer type;
	/**
	 * Inner arrays may differ in length, since nothing here checks their shape.
	 */
	private Integer[][] ranges;
	private Integer isPercent;
	private Integer regex;
	private Map<String, String> map;
	private String[] retains;
	private String[] vals;

	public Integer getConType() {
		return conType;
	}

	public void setConType(Integer conType) {
		this.conType = conType;
	}

	public Integer getCompareType() {
		return compareType;
	}

	public void setCompareType(Integer compareType) {
		this.compareType = compareType;
	}

	/**
	 * Returns 1 for true, 0 for false and null for null, so callers see an Integer flag like the
	 * other fields; writeFields does not use this getter and writes the raw Boolean instead.
	 */
	public Integer getLogicalOperator() {
		if (this.logicalOperator != null) {
			return this.logicalOperator ? 1 : 0;
		} else {
			return null;
		}
	}

	public void setLogicalOperator(Boolean logicalOperator) {
		this.logicalOperator = logicalOperator;
	}

	public Condition getItem1() {
		return item1;
	}

	public void setItem1(Condition item1) {
		this.item1 = item1;
	}

	public Condition getItem2() {
		return item2;
	}

	public void setItem2(Condition item2) {
		this.item2 = item2;
	}

	public Integer getIgnoreBlank() {
		return ignoreBlank;
	}

	public void setIgnoreBlank(Integer ignoreBlank) {
		this.ignoreBlank = ignoreBlank;
	}

	public Object getExpected() {
		return expected;
	}

	public void setExpected(Object expected) {
		this.expected = expected;
	}

	public Integer getFormula() {
		return formula;
	}

	public void setFormula(Integer formula) {
		this.formula = formula;
	}

	public Integer getTreatNullValueAsZero() {
		return treatNullValueAsZero;
	}

	public void setTreatNullValueAsZero(Integer treatNullValueAsZero) {
		this.treatNullValueAsZero = treatNullValueAsZero;
	}

	public Integer getIntegerValue() {
		return integerValue;
	}

	public void setIntegerValue(Integer integerValue) {
		this.integerValue = integerValue;
	}

	public Integer getForceValue2Text() {
		return forceValue2Text;
	}

	public void setForceValue2Text(Integer forceValue2Text) {
		this.forceValue2Text = forceValue2Text;
	}

	public Integer getUseWildCards() {
		return useWildCards;
	}

	public void setUseWildCards(Integer useWildCards) {
		this.useWildCards = useWildCards;
	}

	public Integer getIgnoreCase() {
		return ignoreCase;
	}

	public void setIgnoreCase(Integer ignoreCase) {
		this.ignoreCase = ignoreCase;
	}

	public Integer getCustomValueType() {
		return customValueType;
	}

	public void setCustomValueType(Integer customValueType) {
		this.customValueType = customValueType;
	}

	public Integer getExpectTypeId() {
		return expectTypeId;
	}

	public void setExpectTypeId(Integer expectTypeId) {
		this.expectTypeId = expectTypeId;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Integer[][] getRanges() {
		return ranges;
	}

	public void setRanges(Integer[][] ranges) {
		this.ranges = ranges;
	}

	public Integer getIsPercent() {
		return isPercent;
	}

	public void setIsPercent(Integer isPercent) {
		this.isPercent = isPercent;
	}

	public Integer getRegex() {
		return regex;
	}

	public void setRegex(Integer regex) {
		this.regex = regex;
	}

	public Map<String, String> getMap() {
		return map;
	}

	public void setMap(Map<String, String> map) {
		this.map = map;
	}

	public String[] getRetains() {
		return retains;
	}

	public void setRetains(String[] retains) {
		this.retains = retains;
	}

	public String[] getVals() {
		return vals;
	}

	public void setVals(String[] vals) {
		this.vals = vals;
	}

	/**
	 * Passes every field to the writer in declaration order, null or not, each preceded by
	 * FieldWriter.writeName with that field's code; how a null is rendered is left to the writer
	 * and the adapters, and readFields does not depend on the order.
	 */
	public final void writeFields(Gson gson, JsonWriter out, FieldWriter __fw) throws IOException {
		out.beginObject();
		// A field that refers back to this object is not written
		if (this != (Object) conType && !TypeAdapterHelper.requireExpose(gson)) {
			__fw.writeName(out, 56);
			gson.getAdapter(Integer.class).write(out, conType);
		}
		if (this != (Object) compareType && !TypeAdapterHelper.requireExpose(gson)) {
			__fw.writeName(out, 101);
			gson.getAdapter(Integer.class).write(out, compareType);
		}
		// Unlike the Integer fields, this Boolean goes straight to JsonWriter.value, so it appears
		// as true, false or null rather than as the 1 or 0 the getter returns.
		if (this != (Object) logicalOperator && !TypeAdapterHelper.requireExpose(gson)) {
			__fw.writeName(out, 85);
			out.value(logicalOperator);
		}
		// For the child fields the identity test matters: a condition set as its own item1 or
		// item2 is left out here instead of recursing into itself.
		if (this != item1 && !TypeAdapterHelper.requireExpose(gson)) {
			__fw.writeName(out, 69);
			// Delegates the child, including a null child, to the Gson instance's adapter for
			// Condition.
			gson.getAdapter(Condition.class).write(out, item1);
		}
		if (this != item2 && !TypeAdapterHelper.requireExpose(gson)) {
			__fw.writeName(out, 68);
			gson.getAdapter(Condition.class).write(out, item2);
		}
		if (this != (Object) ignoreBlank && !TypeAdapterHelper.requireExpose(gson)) {
			__fw.writeName(out, 91);
			gson.getAdapter(Integer.class).write(out, ignoreBlank);
		}
		if (this != expected && !TypeAdapterHelper.requireExpose(gson)) {
			__fw.writeName(out, 18);
			gson.getAdapter(Object.class).write(out, expected);
		}
		if (this != (Object) formula && !TypeAdapterHelper.requireExpose(gson)) {
			__fw.writeName(out, 119);
			gson.getAdapter(Integer.class).write(out, formula);
		}
		if (this != (Object) treatNullValueAsZero && !TypeAdapterHelper.requireExpose(gson)) {
			__fw.writeName(out, 8);
			gson.getAdapter(Integer.class).write(out, treatNullValueAsZero);
		}
		if (this != (Object) integerValue && !TypeAdapterHelper.requireExpose(gson)) {
			__fw.writeName(out, 76);
			gson.getAdapter(Integer.class).write(out, integerValue);
		}
		if (this != (Object) forceValue2Text && !TypeAdapterHelper.requireExpose(gson)) {
			__fw.writeName(out, 3);
			gson.getAdapter(Integer.class).write(out, forceValue2Text);
		}
		if (this != (Object) useWildCards && !TypeAdapterHelper.requireExpose(gson)) {
			__fw.writeName(out, 104);
			gson.getAdapter(Integer.class).write(out, useWildCards);
		}
		if (this != (Object) ignoreCase && !TypeAdapterHelper.requireExpose(gson)) {
			__fw.writeName(out, 42);
			gson.getAdapter(Integer.class).write(out, ignoreCase);
		}
		if (this != (Object) customValueType && !TypeAdapterHelper.requireExpose(gson)) {
			__fw.writeName(out, 9);
			gson.getAdapter(Integer.class).write(out, customValueType);
		}
		if (this != (Object) expectTypeId && !TypeAdapterHelper.requireExpose(gson)) {
			__fw.writeName(out, 81);
			gson.getAdapter(Integer.class).write(out, expectTypeId);
		}
		if (this != (Object) type && !TypeAdapterHelper.requireExpose(gson)) {
			__fw.writeName(out, 6);
			gson.getAdapter(Integer.class).write(out, type);
		}
		if (this != (Object) ranges && !TypeAdapterHelper.requireExpose(gson)) {
			__fw.writeName(out, 94);
			// Gson's array adapter handles the nesting, producing a JSON array of arrays.
			gson.getAdapter(Integer[][].class).write(out, ranges);
		}
		if (this != (Object) isPercent && !TypeAdapterHelper.requireExpose(gson)) {
			__fw.writeName(out, 32);
			gson.getAdapter(Integer.class).write(out, isPercent);
		}
		if (this != (Object) regex && !TypeAdapterHelper.requireExpose(gson)) {
			__fw.writeName(out, 23);
			gson.getAdapter(Integer.class).write(out, regex);
		}
		if (this != (Object) map && !TypeAdapterHelper.requireExpose(gson)) {
			__fw.writeName(out, 50);
			// The map adapter is looked up by a StringMapTypeToken built on each call; readFields
			// uses the same lookup, so both directions agree on the map's type.
			gson.getAdapter(new StringMapTypeToken()).write(out, map);
		}
		if (this != (Object) retains && !TypeAdapterHelper.requireExpose(gson)) {
			__fw.writeName(out, 62);
			gson.getAdapter(String[].class).write(out, retains);
		}
		if (this != (Object) vals && !TypeAdapterHelper.requireExpose(gson)) {
			__fw.writeName(out, 35);
			gson.getAdapter(String[].class).write(out, vals);
		}
		out.endObject();
	}

	/**
	 * Reads one JSON object, taking each member's code from the FieldReader and assigning the
	 * field that writeFields writes under that code. Fields whose codes never appear keep their
	 * current values, a code seen twice keeps the last value, and a JSON null sets the field to
	 * null. A code without a case has its value skipped, so unknown members do not stop the read.
	 */
	public final void readFields(Gson gson, JsonReader in, FieldReader fr) throws IOException {
		in.beginObject();
		while (in.hasNext()) {
			int __code = fr.readName(in);
			// Checked up front so that each case can consume a JSON null itself with nextNull and
			// store null, without handing the null to an adapter.
			boolean __notNull = in.peek() != JsonToken.NULL;
			// When requireExpose reports true, every member's value is skipped, so the object is
			// consumed but no field changes.
			if (TypeAdapterHelper.requireExpose(gson)) {
				in.skipValue();
				continue;
			}
			switch (__code) {
				case 56:
					if (__notNull) {
						conType = gson.getAdapter(Integer.class).read(in);
					} else {
						conType = null;
						in.nextNull();
					}
					// continue goes back to the while loop for the next member, so no case runs
					// into the default skip.
					continue;
				case 101:
					if (__notNull) {
						compareType = gson.getAdapter(Integer.class).read(in);
					} else {
						compareType = null;
						in.nextNull();
					}
					continue;
				case 85:
					if (__notNull) {
						logicalOperator = gson.getAdapter(Boolean.class).read(in);
					} else {
						logicalOperator = null;
						in.nextNull();
					}
					continue;
				case 69:
					if (__notNull) {
						// Reads a nested condition recursively; only the input limits the depth of
						// the tree.
						item1 = gson.getAdapter(Condition.class).read(in);
					} else {
						item1 = null;
						in.nextNull();
					}
					continue;
				case 68:
					if (__notNull) {
						item2 = gson.getAdapter(Condition.class).read(in);
					} else {
						item2 = null;
						in.nextNull();
					}
					continue;
				case 91:
					if (__notNull) {
						ignoreBlank = gson.getAdapter(Integer.class).read(in);
					} else {
						ignoreBlank = null;
						in.nextNull();
					}
					continue;
				case 18:
					if (__notNull) {
						expected = gson.getAdapter(Object.class).read(in);
					} else {
						expected = null;
						in.nextNull();
					}
					continue;
				case 119:
					if (__notNull) {
						formula = gson.getAdapter(Integer.class).read(in);
					} else {
						formula = null;
						in.nextNull();
					}
					continue;
				case 8:
					if (__notNull) {
						treatNullValueAsZero = gson.getAdapter(Integer.class).read(in);
					} else {
						treatNullValueAsZero = null;
						in.nextNull();
					}
					continue;
				case 76:
					if (__notNull) {
						integerValue = gson.getAdapter(Integer.class).read(in);
					} else {
						integerValue = null;
						in.nextNull();
					}
					continue;
				case 3:
					if (__notNull) {
						forceValue2Text = gson.getAdapter(Integer.class).read(in);
					} else {
						forceValue2Text = null;
						in.nextNull();
					}
					continue;
				case 104:
					if (__notNull) {
						useWildCards = gson.getAdapter(Integer.class).read(in);
					} else {
						useWildCards = null;
						in.nextNull();
					}
					continue;
				case 42:
					if (__notNull) {
						ignoreCase = gson.getAdapter(Integer.class).read(in);
					} else {
						ignoreCase = null;
						in.nextNull();
					}
					continue;
				case 9:
					if (__notNull) {
						customValueType = gson.getAdapter(Integer.class).read(in);
					} else {
						customValueType = null;
						in.nextNull();
					}
					continue;
				case 81:
					if (__notNull) {
						expectTypeId = gson.getAdapter(Integer.class).read(in);
					} else {
						expectTypeId = null;
						in.nextNull();
					}
					continue;
				case 6:
					if (__notNull) {
						type = gson.getAdapter(Integer.class).read(in);
					} else {
						type = null;
						in.nextNull();
					}
					continue;
				case 94:
					if (__notNull) {
						ranges = gson.getAdapter(Integer[][].class).read(in);
					} else {
						ranges = null;
						in.nextNull();
					}
					continue;
				case 32:
					if (__notNull) {
						isPercent = gson.getAdapter(Integer.class).read(in);
					} else {
						isPercent = null;
						in.nextNull();
					}
					continue;
				case 23:
					if (__notNull) {
						regex = gson.getAdapter(Integer.class).read(in);
					} else {
						regex = null;
						in.nextNull();
					}
					continue;
				case 50:
					if (__notNull) {
						map = gson.getAdapter(new StringMapTypeToken()).read(in);
					} else {
						map = null;
						in.nextNull();
					}
					continue;
				case 62:
					if (__notNull) {
						retains = gson.getAdapter(String[].class).read(in);
					} else {
						retains = null;
						in.nextNull();
					}
					continue;
				case 35:
					if (__notNull) {
						vals = gson.getAdapter(String[].class).read(in);
					} else {
						vals = null;
						in.nextNull();
					}
					continue;
				default:
					// An unknown member is skipped whole, including any nested object or array it
					// holds.
					in.skipValue();
			}
		}
		// Consumes the closing brace, leaving the reader just past this object for the caller.
		in.endObject();
	}
}
