/*
 * Exposes getOverrideStyle of a CssView host object to script and reports CssDocument as its
 * secondary type. The call needs exactly two arguments: an element, whose host object is cast to
 * DocumentNode, and a string. It returns the override declaration wrapped as CssStyleDeclaration.
 */
package com.aspose.slides.internal.cssdom;

import com.aspose.slides.internal.css.CssDocument;
import com.aspose.slides.internal.for_.CssStyleDeclaration;
import com.aspose.slides.internal.css.CssView;
import com.aspose.slides.internal.dom2.DocumentNode;
import com.aspose.slides.internal.jsstring.JsException;
import com.aspose.slides.internal.jsstring.JsValue;
import com.aspose.slides.internal.reflection.NameIndex;
import com.aspose.slides.internal.reflection.TypeChecks;
import com.aspose.slides.ms.System.Type;

public class ViewCSS extends com.aspose.slides.internal.jsbinding.HostObjectBinding {
	private final static Type wrappedType = com.aspose.slides.internal.reflection.TypeChecks.typeOf(CssView.class);
	
	private final static NameIndex methodNames = new NameIndex("getOverrideStyle");

	@Override
	public void registerProperties()
	{
		addMethod("getOverrideStyle");
	}

	@Override
	public Type getWrappedType()
	{
		return wrappedType;
	}


	@Override
	protected JsValue invokeFunction(String name, JsValue thisObject, JsValue[] parameters) {
		CssView self = (CssView)thisObject.getHostObject();
		int methodIndex = methodNames.indexOf(name);
		switch (methodIndex) {
		case 0: // CSSStyleDeclaration getOverrideStyle(Element,String)
			if (parameters.length != 2)
				throw new JsException("invalid arguments count.");
			// The first argument must hold a DocumentNode host object; a host object of another
			// type fails the cast with ClassCastException before getOverrideStyle runs.
			return wrapObject(self.getOverrideStyle((DocumentNode)parameters[0].toHostObject(),parameters[1].toString()),TypeChecks.typeOf(CssStyleDeclaration.class));
	    default: throw new JsException("unknown function");
		}
	}

	@Override
	protected Type getSecondaryType() {
		return TypeChecks.typeOf(CssDocument.class);
	}
}
