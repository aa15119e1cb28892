/*
 * Adds a read-only stylesheets property to a CssDocument host object. invokeFunction recognises
 * only get_stylesheets and ignores any parameters. It wraps the document's style sheet list under
 * the fixed type StyleSheetList, and every other name throws.
 */
package com.aspose.slides.internal.cssdom;

import com.aspose.slides.internal.css.CssDocument;
import com.aspose.slides.internal.css.StyleSheetList;
import com.aspose.slides.internal.jsstring.JsException;
import com.aspose.slides.internal.jsstring.JsValue;
import com.aspose.slides.internal.reflection.NameIndex;
import com.aspose.slides.internal.reflection.TypeChecks;
import com.aspose.slides.ms.System.Type;

public class DocumentStyleSheets extends com.aspose.slides.internal.jsbinding.HostObjectBinding {
	private final static Type wrappedType = com.aspose.slides.internal.reflection.TypeChecks.typeOf(CssDocument.class);
	
	/**
	 * A single entry, so only case 0 exists in the dispatch and set_stylesheets is rejected by the
	 * default branch.
	 */
	private final static NameIndex methodNames = new NameIndex(
			"get_stylesheets");

	@Override
	public void registerProperties()
	{
		addProperty("stylesheets", 1); 
	}

	@Override
	public Type getWrappedType()
	{
		return wrappedType;
	}

	@Override
	protected JsValue invokeFunction(String name, JsValue thisObject, JsValue[] parameters) {
		CssDocument self = (CssDocument)thisObject.getHostObject();
		int methodIndex = methodNames.indexOf(name);
		switch (methodIndex) {
		case 0: // get_stylesheets returns StyleSheetList
			return wrapObject(self.getStyleSheets(), TypeChecks.typeOf(StyleSheetList.class));
		default: throw new JsException("unknown function");
		}
	}
}
