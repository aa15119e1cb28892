/*
 * Script binding for a CssStyleRule host object with a selectorText property and a read-only style
 * property. invokeFunction dispatches by the name's index in methodNames. The selector text and
 * the style declaration are read from the host object, while any attempt to set selectorText
 * throws before the host object is touched.
 */
package com.aspose.slides.internal.cssdom;

import com.aspose.slides.internal.for_.CssRuleList;
import com.aspose.slides.internal.for_.CssStyleDeclaration;
import com.aspose.slides.internal.css.CssStyleRule;
import com.aspose.slides.internal.jsstring.JsException;
import com.aspose.slides.internal.jsstring.JsValue;
import com.aspose.slides.internal.reflection.NameIndex;
import com.aspose.slides.internal.reflection.TypeChecks;
import com.aspose.slides.ms.System.Type;

public class CSSStyleRule extends com.aspose.slides.internal.jsbinding.HostObjectBinding {
	private final static Type wrappedType = com.aspose.slides.internal.reflection.TypeChecks.typeOf(CssStyleRule.class);
	
	private final static NameIndex methodNames = new NameIndex(
			"get_selectorText",
			"set_selectorText",
			"get_style");

	@Override
	public void registerProperties()
	{
		// selectorText is registered with 3, like the other properties that have a set_ entry, yet
		// case 1 rejects every write.
		addProperty("selectorText", 3);
		addProperty("style", 1);
	}

	@Override
	public Type getWrappedType()
	{
		return wrappedType;
	}
	
	@Override
	protected JsValue invokeFunction(String name, JsValue thisObject, JsValue[] parameters) {
		CssStyleRule self = (CssStyleRule)thisObject.getHostObject();
		int methodIndex = methodNames.indexOf(name);
		switch (methodIndex) {
		case 0: // get_selectorText() returns String
			return wrapString(self.getSelectorText());

		case 1: // set_selectorText(String)
			// Thrown whatever arguments are passed, so the host selector is never changed through
			// this binding.
			throw new JsException("Setting selectorText is not allowed.");

		case 2: // get_style() returns CSSStyleDeclaration
			// The style is wrapped as CssStyleDeclaration, the type the CSSStyleDeclaration
			// binding wraps.
			return wrapObject(self.getStyle(),TypeChecks.typeOf(CssStyleDeclaration.class));

		default: throw new JsException("unknown function");
		}
	}

	@Override
	protected Type getSecondaryType() {
		return TypeChecks.typeOf(CssRuleList.class);
	}
}
