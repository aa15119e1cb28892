/*
 * Read-only binding for a CssCounter host object: identifier, listStyle and separator are each
 * registered as properties with 1. invokeFunction maps each get_ name, by its index, to the
 * matching getter and wraps the string it returns. No case reads the parameters.
 */
package com.aspose.slides.internal.cssdom;

import com.aspose.slides.internal.css.CssCounter;
import com.aspose.slides.internal.jsstring.JsException;
import com.aspose.slides.internal.jsstring.JsValue;
import com.aspose.slides.internal.reflection.NameIndex;
import com.aspose.slides.ms.System.Type;

public class CSSCounter extends com.aspose.slides.internal.jsbinding.HostObjectBinding {
	private final static Type wrappedType = com.aspose.slides.internal.reflection.TypeChecks.typeOf(CssCounter.class);
	
	/**
	 * Index order here must match cases 0 to 2 below.
	 */
	private final static NameIndex methodNames = new NameIndex(
			"get_identifier",
			"get_listStyle",
			"get_separator"
			);

	@Override
	public void registerProperties()
	{
		addProperty("identifier", 1); 
		addProperty("listStyle", 1); 
		addProperty("separator", 1); 
	}

	@Override
	public Type getWrappedType()
	{
		return wrappedType;
	}

	@Override
	protected JsValue invokeFunction(String name, JsValue thisObject, JsValue[] parameters) {
		CssCounter self = (CssCounter) thisObject.getHostObject();
		int methodIndex = methodNames.indexOf(name);
		switch (methodIndex) {
		case 0: // get_identifier
			return wrapString(self.getIdentifier());
		case 1: // get_listStyle
			return wrapString(self.getListStyle());
		case 2: // get_separator
			return wrapString(self.getSeparator());
		// Names absent from methodNames, including any set_ call, end here with a script
		// exception.
		default: throw new JsException("unknown function");
		}	

	}
}
