/*
 * Exposes the createCSSStyleSheet method of a CssDomImplementation host object to script. The call
 * is matched at index 0 of methodNames and must carry exactly two arguments, title then media,
 * both converted with toString. The new sheet is wrapped as a CssStyleSheet. DomImplementation is
 * the secondary type reported to the base binding.
 */
package com.aspose.slides.internal.cssdom;

import com.aspose.slides.internal.css.CssDomImplementation;
import com.aspose.slides.internal.for_.CssStyleSheet;
import com.aspose.slides.internal.dom2.DomImplementation;
import com.aspose.slides.internal.jsstring.JsException;
import com.aspose.slides.internal.jsstring.JsValue;
import com.aspose.slides.internal.reflection.NameIndex;
import com.aspose.slides.internal.reflection.TypeChecks;
import com.aspose.slides.ms.System.Type;

public class DOMImplementationCSS extends com.aspose.slides.internal.jsbinding.HostObjectBinding {
	private final static Type wrappedType = com.aspose.slides.internal.reflection.TypeChecks.typeOf(CssDomImplementation.class);

	private final static NameIndex methodNames = new NameIndex(
			"createCSSStyleSheet");

	@Override
	public void registerProperties()
	{
		addMethod("createCSSStyleSheet");
	}

	@Override
	public Type getWrappedType()
	{
		return wrappedType;
	}

	@Override
	protected JsValue invokeFunction(String name, JsValue thisObject, JsValue[] parameters) {
		CssDomImplementation self = (CssDomImplementation) thisObject.getHostObject();
		int methodIndex = methodNames.indexOf(name);
		switch (methodIndex) {
		case 0: // CSSStyleSheet createCSSStyleSheet(String title,String media)
			if (parameters.length != 2)
				throw new JsException("invalid arguments count.");
			// Argument order matters: the first argument becomes the title and the second the
			// media string.
			return wrapObject(self.createCSSStyleSheet(parameters[0].toString(), parameters[1].toString()), TypeChecks.typeOf(CssStyleSheet.class));
		default: throw new JsException("unknown function");
		}
	}

	@Override
	protected Type getSecondaryType() {
		return TypeChecks.typeOf(DomImplementation.class);
	}
}
