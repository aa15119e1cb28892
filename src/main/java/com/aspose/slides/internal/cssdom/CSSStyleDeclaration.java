/*
 * Exposes a CssStyleDeclaration host object to script: six callable methods, a read-write cssText
 * property and read-only length and parentRule. invokeFunction looks up the called name's index in
 * methodNames and enforces the exact argument count of each call that takes arguments. It converts
 * those arguments with toString or getRawValue and wraps the host result as a string, number or
 * typed object. The two setters break out of the switch and share the final return of undefined.
 */
package com.aspose.slides.internal.cssdom;

import com.aspose.slides.internal.for_.CssRuleList;
import com.aspose.slides.internal.for_.CssStyleDeclaration;
import com.aspose.slides.internal.for_.CssValue;
import com.aspose.slides.internal.jsstring.JsException;
import com.aspose.slides.internal.jsstring.JsValue;
import com.aspose.slides.internal.reflection.NameIndex;
import com.aspose.slides.internal.reflection.TypeChecks;
import com.aspose.slides.ms.System.Type;

public class CSSStyleDeclaration extends com.aspose.slides.internal.jsbinding.HostObjectBinding {
	private final static Type wrappedType = com.aspose.slides.internal.reflection.TypeChecks.typeOf(CssStyleDeclaration.class);
	
	/**
	 * Case numbers in invokeFunction are these positions, from 0 for get_cssText to 9 for
	 * get_parentRule.
	 */
	private final static NameIndex methodNames = new NameIndex(
			"get_cssText",
			"set_cssText",
			"getPropertyValue",
			"getPropertyCSSValue",
			"removeProperty",
			"getPropertyPriority",
			"setProperty",
			"get_length",
			"item",
			"get_parentRule");

	@Override
	public void registerProperties()
	{
		addMethod("getPropertyValue");
		addMethod("getPropertyCSSValue");
		addMethod("removeProperty");
		addMethod("getPropertyPriority");
		addMethod("setProperty");
		addMethod("item");

		addProperty("cssText", 3);
		addProperty("length", 1);
		addProperty("parentRule", 1);
	}

	@Override
	public Type getWrappedType()
	{
		return wrappedType;
	}
	
	@Override
	protected JsValue invokeFunction(String name, JsValue thisObject, JsValue[] parameters) {
		CssStyleDeclaration self = (CssStyleDeclaration)thisObject.getHostObject();
		int methodIndex = methodNames.indexOf(name);
		switch (methodIndex) {
		
		case 0: // get_cssText
			return wrapString(self.getCssText());

		case 1: // set_cssText
			if (parameters.length != 1)
				throw new JsException("invalid arguments count.");
			self.setCssText(parameters[0].toString());
			break; 

		case 2: // String getPropertyValue(String)
			if (parameters.length != 1)
				throw new JsException("invalid arguments count.");
			return wrapString(self.getPropertyValue(parameters[0].toString()));
			
		case 3:// CSSValue getPropertyCSSValue(String)
			if (parameters.length != 1)
				throw new JsException("invalid arguments count.");
			return wrapObject(self.getPropertyCSSValue(parameters[0].toString()),TypeChecks.typeOf(CssValue.class));

		case 4:// String removeProperty(String)
			if (parameters.length != 1)
				throw new JsException("invalid arguments count.");
			return wrapString(self.removeProperty(parameters[0].toString()));

		case 5:// String getPropertyPriority(String)
			if (parameters.length != 1)
				throw new JsException("invalid arguments count.");
			return wrapString(self.getPropertyPriority(parameters[0].toString()));

		case 6: //void setProperty(String name, String value, String priority)
			// name, value and priority are all required. A call with only two arguments throws
			// rather than defaulting the priority, and each argument is converted with toString.
			if (parameters.length != 3)
				throw new JsException("invalid arguments count.");
			self.setProperty(parameters[0].toString(), parameters[1].toString(), parameters[2].toString());
			break;

		case 7: // int get_length()
			return wrapNumber(self.getLength());

		case 8: // String item(int)
			if (parameters.length != 1)
				throw new JsException("invalid arguments count.");
			// Unlike the string arguments above, the index reaches item as its raw script value.
			return wrapString(self.item(parameters[0].getRawValue()));

		case 9: // CSSRule get_parentRule()
			// The parent rule is wrapped under the fixed type CssRuleList, which is the type the
			// CSSRule binding wraps.
			return wrapObject(self.getParentRule(), TypeChecks.typeOf(CssRuleList.class));

		default: throw new JsException("unknown function");
		}

		// Reached only after set_cssText or setProperty.
		return getUndefined();
	}
}
