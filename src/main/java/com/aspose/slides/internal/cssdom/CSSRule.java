/*
 * Binds a CssRuleList host object to script as a rule. type, cssText, parentStyleSheet and
 * parentRule are registered as properties, and invokeFunction dispatches get_ and set_ names by
 * their index in methodNames. Only cssText can be written. The two parent getters wrap their
 * result under its runtime type. Rule-type constants 0 to 6 are added to the global object.
 */
package com.aspose.slides.internal.cssdom;

import com.aspose.slides.internal.for_.CssRuleList;
import com.aspose.slides.internal.jsstring.JsException;
import com.aspose.slides.internal.jsstring.JsValue;
import com.aspose.slides.internal.reflection.NameIndex;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.Type;

public class CSSRule extends com.aspose.slides.internal.jsbinding.HostObjectBinding {
	/**
	 * The wrapped type is CssRuleList, the same type the cast in invokeFunction expects.
	 */
	private final static Type wrappedType = com.aspose.slides.internal.reflection.TypeChecks.typeOf(CssRuleList.class);
	
	private final static NameIndex methodNames = new NameIndex(
			"get_type",
			"get_cssText",
			"set_cssText",
			"get_parentStyleSheet",
			"get_parentRule" );

	@Override
	public void registerProperties()
	{
		addProperty("type", 1); 
		addProperty("cssText", 3); 
		addProperty("parentStyleSheet", 1); 
		addProperty("parentRule", 1); 
	}

	@Override
	public Type getWrappedType()
	{
		return wrappedType;
	}
	
	@Override
	protected JsValue invokeFunction(String name, JsValue thisObject, JsValue[] parameters) {
		CssRuleList self = (CssRuleList)thisObject.getHostObject();
		int methodIndex = methodNames.indexOf(name);
		switch (methodIndex) {
			case 0: // int get_type()
			return wrapNumber(self.getType());

			case 1: // String get_cssText()
			return wrapString(self.getCssText());

			case 2:// void set_cssText(String)
			// Exactly one argument is required, and toString turns any script value into the new
			// rule text.
			if (parameters.length != 1)
				throw new JsException("invalid arguments count.");
			self.setCssText(parameters[0].toString());
			return getUndefined();
	
			case 3: // CSSStyleSheet get_parentStyleSheet()
			// The type comes from the returned object itself through ObjectHelper.getType, so a
			// subclass is wrapped as that subclass. getParentStyleSheet is called twice, once for
			// the value and once for its type.
			return wrapObject(self.getParentStyleSheet(), ObjectHelper.getType(self.getParentStyleSheet()));

			case 4: // CSSRule get_parentRule()
			return wrapObject(self.getParentRule(), ObjectHelper.getType(self.getParentRule()));
			
			default: throw new JsException("unknown function");
		}
	}

	@Override
	protected void registerConstants(JsValue global) {
		// CSSValue also registers CSS_INHERIT with 0, so both bindings give that name the same
		// number.
		addConstant(global, "CSS_INHERIT", wrapNumber(0));
		addConstant(global, "STYLE_RULE", wrapNumber(1));
		addConstant(global, "CHARSET_RULE", wrapNumber(2));
		addConstant(global, "IMPORT_RULE", wrapNumber(3));
		addConstant(global, "MEDIA_RULE", wrapNumber(4));
		addConstant(global, "FONT_FACE_RULE", wrapNumber(5));
		addConstant(global, "PAGE_RULE", wrapNumber(6));
		
		super.registerConstants(global);
	}
}
