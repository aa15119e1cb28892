/*
 * Wraps a TriangleMesh host object as an indexed list, with item as a callable method and length
 * as a read-only property. invokeFunction picks the branch by the name's index in methodNames.
 * item requires exactly one argument, passes its raw value to the host object and wraps the result
 * as a CssValue. length returns the host count as a number.
 */
package com.aspose.slides.internal.cssdom;

import com.aspose.slides.internal.for_.CssValue;
import com.aspose.slides.internal.css.TriangleMesh;
import com.aspose.slides.internal.jsstring.JsException;
import com.aspose.slides.internal.jsstring.JsValue;
import com.aspose.slides.internal.reflection.NameIndex;
import com.aspose.slides.internal.reflection.TypeChecks;
import com.aspose.slides.ms.System.Type;

public class CSSRuleList extends com.aspose.slides.internal.jsbinding.HostObjectBinding {
	private final static Type wrappedType = com.aspose.slides.internal.reflection.TypeChecks.typeOf(TriangleMesh.class);
	
	private final static NameIndex methodNames = new NameIndex(
			"item",
			"get_length");

	@Override
	public void registerProperties()
	{
		addMethod("item");
		addProperty("length", 1); 
	}

	@Override
	public Type getWrappedType()
	{
		return wrappedType;
	}
	
	@Override
	protected JsValue invokeFunction(String name, JsValue thisObject, JsValue[] parameters) {
		TriangleMesh self = (TriangleMesh)thisObject.getHostObject();
		int methodIndex = methodNames.indexOf(name);
		switch (methodIndex) {
		case 0: // item
			if (parameters.length != 1)
				throw new JsException("invalid arguments count.");
			// No numeric conversion happens here; the index reaches the host item call as its raw
			// script value.
			return wrapObject(self.item(parameters[0].getRawValue()),TypeChecks.typeOf(CssValue.class));
		case 1: // length
			return wrapNumber(self.getLength());

		default: throw new JsException("unknown function");
		}
	}

	@Override
	protected Type getSecondaryType() {
		// CssValue is reported as the secondary type, the same type item results are wrapped
		// under.
		return TypeChecks.typeOf(CssValue.class);
	}
}
