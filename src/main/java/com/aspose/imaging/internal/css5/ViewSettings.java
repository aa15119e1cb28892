/*
 * Doubly linked chain of CssLengthUnit nodes. link builds the chain, getHead and getTail walk it,
 * copy clones it from one node onward, and deepEquals compares it node by node. toString renders
 * each node as a colon followed by the formatted unit.
 */
package com.aspose.imaging.internal.css5;

import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringExtensions;
import com.aspose.imaging.internal.css.ConverterRegistry;
import com.aspose.imaging.internal.enums.ValueConverter;

public class ViewSettings {
	private CssLengthUnit value = new CssLengthUnit();
	private ViewSettings next;
	private ViewSettings previous;

	public ViewSettings(CssLengthUnit value) {
		this.value = value;
	}

	public ViewSettings getNext() {
		return this.next;
	}

	ViewSettings getHead() {
		ViewSettings current;
		for (current = this; current.previous != null; current = current.previous)
			;
		return current;
	}

	ViewSettings getTail() {
		ViewSettings viewSettings;
		for (viewSettings = this; viewSettings.next != null; viewSettings = viewSettings.next)
			;
		return viewSettings;
	}

	public boolean hasNext() {
		return this.next != null;
	}

	public CssLengthUnit getValue() {
		return this.value;
	}

	/**
	 * Sets both directions of the link at once and returns node, so a.link(b).link(c) builds a
	 * three-node chain.
	 */
	ViewSettings link(ViewSettings node) {
		this.next = node;
		node.previous = this;
		return this.next;
	}

	boolean sameAs(ViewSettings other) {
		if (!this.value.equals(other.value))
			return false;

		// When the lengths differ, the result is true only if other ends first, so a chain matches
		// its own shorter prefix but not the reverse.
		if (this.hasNext() != other.hasNext())
			return !other.hasNext();

		if (this.hasNext())
			return this.next.sameAs(other.next);

		return true;
	}

	public static boolean equal(ViewSettings value1, ViewSettings value2) {
		if (ObjectUtils.equals(value1, value2))
			return true;

		if (ObjectUtils.equals(null, value1) || ObjectUtils.equals(null, value2))
			return false;

		return deepEquals(value1, value2);
	}

	public static boolean notEqual(ViewSettings value1, ViewSettings value2) {
		return !equal(value1, value2);
	}

	@Override
	public boolean equals(Object obj) {
		if (ObjectUtils.equals(null, obj))
			return false;

		ViewSettings network = ValueConverter.tryCast(obj, ViewSettings.class);
		if (network == null)
			return false;

		return deepEquals(network, this);
	}

	/**
	 * Copies from this node to the tail only, and each copy shares the same CssLengthUnit object.
	 */
	ViewSettings copy() {
		ViewSettings result = new ViewSettings(this.value);
		if (this.hasNext())
			result.link(this.next.copy());

		return result;
    }

	private static boolean deepEquals(ViewSettings value1, ViewSettings value2) {
		if (!value1.value.equals(value2.value))
			return false;

		// Unlike sameAs, any difference in length makes the chains unequal.
		if (value1.hasNext() != value2.hasNext())
			return false;

		if (value1.hasNext()) {
			return deepEquals(value1.next, value2.next);
		}

		return true;
	}

	@Override
	public int hashCode() {
		return super.hashCode();
	}

	@Override
	public String toString() {
		// A two-node chain therefore prints as ':' plus the first unit, then ':' plus the second
		// unit.
		String s = StringExtensions.concat(new String[]{":",
				ConverterRegistry.getEnumConverter(CssLengthUnit.class).format(value)});

		if (hasNext())
			s = StringExtensions.concat(s, next.toString());

		return s;
	}
}
