/*
 * Pairs a name with an untyped value that can be read back either as a plain object or as an
 * ElementBase.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringExtensions;

public class NamedElement2 {
	// $create
	public static abstract class ElementFactory extends ConversionBase {
		public abstract NamedElement2 create(String name);
	}

	private String name = StringExtensions.EMPTY;

	private Object value = null;

	public NamedElement2(String name, Object value) {
		this.name = name;
		this.value = value;
	}

	public final String getName() {
		return name;
	}

	/**
	 * A value that is not an ElementBase makes this cast throw ClassCastException, and a null
	 * value is returned as null.
	 */
	public final ElementBase getElement() {
		return (ElementBase) value;
	}

	public final Object getValue() {
		return value;
	}

	public final void setValue(Object value) {
		this.value = value;
	}
}
