/*
 * Exposes a CssCharsetRule host object to script with a single encoding property that can be read
 * and written. invokeFunction finds the called name's position in methodNames, and that position
 * selects the switch case. Each case reads or replaces the encoding on the cast host object and
 * wraps the result. Any other name throws a script exception.
 */
package com.aspose.slides.internal.cssdom;

import com.aspose.slides.internal.css.CssCharsetRule;
import com.aspose.slides.internal.for_.CssRuleList;
import com.aspose.slides.internal.jsstring.JsException;
import com.aspose.slides.internal.jsstring.JsValue;
import com.aspose.slides.internal.reflection.NameIndex;
import com.aspose.slides.internal.reflection.TypeChecks;
import com.aspose.slides.ms.System.Type;

public class CSSCharsetRule extends com.aspose.slides.internal.jsbinding.HostObjectBinding {
	private final static Type wrappedType = com.aspose.slides.internal.reflection.TypeChecks.typeOf(CssCharsetRule.class);
	
	/**
	 * Positions 0 and 1 are the case labels in invokeFunction, so reordering these names changes
	 * which branch runs.
	 */
	private final static NameIndex methodNames = new NameIndex(
			"get_encoding",
			"set_encoding");

	@Override
	public void registerProperties()
	{
		addProperty("encoding", 3); 
	}

	@Override
	public Type getWrappedType()
	{
		return wrappedType;
	}

	@Override
	protected JsValue invokeFunction(String name, JsValue thisObject, JsValue[] parameters) {
		// The cast assumes the script object wraps a CssCharsetRule. Any other host type fails
		// here with ClassCastException before dispatch starts.
		CssCharsetRule self = (CssCharsetRule)thisObject.getHostObject();
		int methodIndex = methodNames.indexOf(name);
		switch (methodIndex) {
		case 0: // get_encoding() returns String
			return wrapString(self.getEncoding());

		case 1: // set_encoding(String)
			// Exactly one argument is required, and toString turns any script value into the
			// stored encoding.
			if (parameters.length != 1)
				throw new JsException("invalid arguments count.");
			self.setEncoding(parameters[0].toString());
			return getUndefined(); 

		default: throw new JsException("unknown function");
		}
	}

	@Override
	protected Type getSecondaryType() {
		return TypeChecks.typeOf(CssRuleList.class);
	}
}
