/*
 * Presents a GeometryDefaults host object to script as an indexed list with an item method and a
 * read-only length property. invokeFunction selects the branch from the name's index in
 * methodNames. item requires exactly one argument, passes its raw value to the host item call and
 * wraps the result as CssRuleList. length wraps the host count as a number.
 */
package com.aspose.slides.internal.cssdom;

import com.aspose.slides.internal.for_.CssRuleList;
import com.aspose.slides.internal.css.GeometryDefaults;
import com.aspose.slides.internal.jsstring.JsException;
import com.aspose.slides.internal.jsstring.JsValue;
import com.aspose.slides.internal.reflection.NameIndex;
import com.aspose.slides.internal.reflection.TypeChecks;
import com.aspose.slides.ms.System.Type;

public class CSSStyleSheetList extends com.aspose.slides.internal.jsbinding.HostObjectBinding {
	private final static Type wrappedType = com.aspose.slides.internal.reflection.TypeChecks.typeOf(GeometryDefaults.class);
	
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
		GeometryDefaults self = (GeometryDefaults)thisObject.getHostObject();
		int methodIndex = methodNames.indexOf(name);
		switch (methodIndex) {
		case 0: // item
			if (parameters.length != 1)
				throw new JsException("invalid arguments count.");
			// Each returned entry is wrapped under CssRuleList, the type the CSSRule binding casts
			// its host object to.
			return wrapObject(self.item(parameters[0].getRawValue()),TypeChecks.typeOf(CssRuleList.class));
		case 1: // length
			return wrapNumber(self.getLength());

		// Any name other than item or get_length, including a set_length attempt, throws here.
		default: throw new JsException("unknown function");
		}
	}
}
