/*
 * Binds a CssValue host object to script with a read-write cssText property and a read-only
 * cssValueType property. It also adds four value-type constants, 0 to 3, to the global object.
 * invokeFunction maps get_cssText, set_cssText and get_cssValueType by their index in methodNames
 * to the host getter or setter. The setter requires exactly one argument and returns undefined.
 */
package com.aspose.slides.internal.cssdom;

import com.aspose.slides.internal.for_.CssValue;
import com.aspose.slides.internal.jsstring.JsException;
import com.aspose.slides.internal.jsstring.JsValue;
import com.aspose.slides.internal.reflection.NameIndex;
import com.aspose.slides.ms.System.Type;

public class CSSValue extends com.aspose.slides.internal.jsbinding.HostObjectBinding {
	private final static Type wrappedType = com.aspose.slides.internal.reflection.TypeChecks.typeOf(CssValue.class);
	
	private final static NameIndex methodNames = new NameIndex(
			"get_cssText",
			"set_cssText",
			"get_cssValueType");

	@Override
	public void registerProperties()
	{
		addProperty("cssText", 3); 
		addProperty("cssValueType", 1); 
	}

	@Override
	public Type getWrappedType()
	{
		return wrappedType;
	}
	
	@Override
	protected JsValue invokeFunction(String name, JsValue thisObject, JsValue[] parameters) {
		CssValue self = (CssValue)thisObject.getHostObject();
		int methodIndex = methodNames.indexOf(name);
		switch (methodIndex) {
		case 0: // get_cssText
			return wrapString(self.getCssText());
		case 1: // set_cssText
			// A call with no argument or with extra arguments throws instead of using the first
			// one.
			if (parameters.length != 1)
				throw new JsException("invalid arguments count.");
			self.setCssText(parameters[0].toString());
			return getUndefined(); 
		case 2: // get_cssValueType
			return wrapNumber(self.getCssValueType());
			
		default: throw new JsException("unknown function");
		}
	}

	@Override
	protected void registerConstants(JsValue global) {
		// These constants are added before super.registerConstants runs. CSS_INHERIT has the same
		// value, 0, as the constant of that name registered by CSSRule.
		addConstant(global, "CSS_INHERIT", wrapNumber(0));
		addConstant(global, "CSS_PRIMITIVE_VALUE", wrapNumber(1));
		addConstant(global, "CSS_VALUE_LIST", wrapNumber(2));
		addConstant(global, "CSS_CUSTOM", wrapNumber(3));
		super.registerConstants(global);
	}
}
