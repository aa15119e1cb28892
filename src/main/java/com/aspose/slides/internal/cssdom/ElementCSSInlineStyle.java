/*
 * Gives script a read-only style property on an InlineStyleElement host object. invokeFunction
 * answers only get_style, matched at index 0 of methodNames. It wraps the element's declaration as
 * CssStyleDeclaration, the type the CSSStyleDeclaration binding wraps. CssRuleList is reported as
 * the secondary type.
 */
package com.aspose.slides.internal.cssdom;

import com.aspose.slides.internal.for_.CssRuleList;
import com.aspose.slides.internal.for_.CssStyleDeclaration;
import com.aspose.slides.internal.css.InlineStyleElement;
import com.aspose.slides.internal.jsstring.JsException;
import com.aspose.slides.internal.jsstring.JsValue;
import com.aspose.slides.internal.reflection.NameIndex;
import com.aspose.slides.internal.reflection.TypeChecks;
import com.aspose.slides.ms.System.Type;

public class ElementCSSInlineStyle extends com.aspose.slides.internal.jsbinding.HostObjectBinding {
	private final static Type wrappedType = com.aspose.slides.internal.reflection.TypeChecks.typeOf(InlineStyleElement.class);
	
	private final static NameIndex methodNames = new NameIndex(
			"get_style");

	@Override
	public void registerProperties()
	{
		addProperty("style", 1); 
	}

	@Override
	public Type getWrappedType()
	{
		return wrappedType;
	}
	
	@Override
	protected JsValue invokeFunction(String name, JsValue thisObject, JsValue[] parameters) {
		InlineStyleElement self = (InlineStyleElement)thisObject.getHostObject();
		int methodIndex = methodNames.indexOf(name);
		switch (methodIndex) {
		case 0: // CSSStyleDeclaration get_style()
			// No arguments are read, so any parameters passed are ignored.
			return wrapObject(self.getStyle(),TypeChecks.typeOf(CssStyleDeclaration.class));

		// Any other name, including a set_style attempt, ends here with a script exception.
		default: throw new JsException("unknown function");
		}
	}

	@Override
	protected Type getSecondaryType() {
			return TypeChecks.typeOf(CssRuleList.class);
	}
}
