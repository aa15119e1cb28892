/*
 * Script binding for CssPrimitiveValue: it offers seven callable methods, a read-only
 * primitiveType property and 26 unit-type constants, numbered 0 to 25, added to the global object.
 * invokeFunction finds the called name's index in methodNames and checks the argument count
 * wherever arguments are used. It converts script values to int, float or String, calls the host
 * object and wraps the result as a number, string or typed object. The two setters leave the
 * switch with break and return undefined.
 */
package com.aspose.slides.internal.cssdom;

import com.aspose.slides.internal.css.CssCounter;
import com.aspose.slides.internal.css.CssPrimitiveValue;
import com.aspose.slides.internal.css.CssRect;
import com.aspose.slides.internal.css.CssRgbColor;
import com.aspose.slides.internal.for_.CssValue;
import com.aspose.slides.internal.jsstring.JsException;
import com.aspose.slides.internal.jsstring.JsValue;
import com.aspose.slides.internal.reflection.NameIndex;
import com.aspose.slides.internal.reflection.TypeChecks;
import com.aspose.slides.ms.System.NumericUtil;
import com.aspose.slides.ms.System.Type;

public class CSSPrimitiveValue extends com.aspose.slides.internal.jsbinding.HostObjectBinding {
	private final static Type wrappedType = com.aspose.slides.internal.reflection.TypeChecks.typeOf(CssPrimitiveValue.class);
	
	/**
	 * Each name's position is its case number in invokeFunction; get_primitiveType sits at 0 even
	 * though it is registered as a property rather than a method.
	 */
	private final static NameIndex methodNames = new NameIndex(
			"get_primitiveType" ,
			"setFloatValue" ,
			"getFloatValue" ,
			"setStringValue" ,
			"getStringValue" ,
			"getCounterValue" ,
			"getRectValue" ,
			"getRGBColorValue" );

	@Override
	public void registerProperties()
	{
		addMethod("setFloatValue");
		addMethod("getFloatValue");
		addMethod("setStringValue");
		addMethod("getStringValue");
		addMethod("getCounterValue");
		addMethod("getRectValue");
		addMethod("getRGBColorValue");
		addProperty("primitiveType", 1); 
	}

	@Override
	public Type getWrappedType()
	{
		return wrappedType;
	}
	
	@Override
	protected JsValue invokeFunction(String name, JsValue thisObject, JsValue[] parameters) {
		CssPrimitiveValue self = (CssPrimitiveValue)thisObject.getHostObject();
		int methodIndex = methodNames.indexOf(name);
		switch (methodIndex) {
		case 0: // get_primitiveType
			return wrapNumber(self.getPrimitiveType());
		case 1: // setFloatValue
			if (parameters.length != 2)
				throw new JsException("invalid arguments count.");
			// The unit type goes through NumericUtil.toInt, while the value is narrowed from
			// double to float. A script value such as 0.1 is therefore stored as the nearest
			// float, and magnitudes beyond float range become infinity.
			self.setFloatValue(NumericUtil.toInt(parameters[0].getRawValue()),(float)parameters[1].toNumber());
			// break leads to the shared return of undefined after the switch.
			break;
		case 2: // float getFloatValue(int unitType);
			if (parameters.length != 1)
				throw new JsException("invalid arguments count.");
			return wrapNumber(self.getFloatValue(NumericUtil.toInt(parameters[0].getRawValue())));
		case 3: // void setStringValue(int, String)
			if (parameters.length != 2)
				throw new JsException("invalid arguments count.");
			self.setStringValue(NumericUtil.toInt(parameters[0].getRawValue()), parameters[1].toString());
			break;
		case 4: // getStringValue
			// getStringValue takes no arguments here, so any parameters passed are ignored.
			return wrapString(self.getStringValue());
		case 5: // getCounterValue
			// Each object getter wraps its result under a fixed type (CssCounter, CssRect or
			// CssRgbColor), not under the runtime type of the returned object.
			return wrapObject(self.getCounterValue(), TypeChecks.typeOf(CssCounter.class));
		case 6: // getRectValue
			return wrapObject(self.getRectValue(),TypeChecks.typeOf(CssRect.class));
		case 7: // getRGBColorValue
			return wrapObject(self.getRGBColorValue(),TypeChecks.typeOf(CssRgbColor.class));
			
		default: throw new JsException("unknown function");
		}
		
		// Reached only by setFloatValue and setStringValue; every other case returns or throws
		// inside the switch.
		return getUndefined();
	}

	@Override
	protected Type getSecondaryType() {
		return TypeChecks.typeOf(CssValue.class);
	}
	
	@Override
	protected void registerConstants(JsValue global) {
		// Numbers run consecutively from CSS_UNKNOWN at 0 to CSS_RGBCOLOR at 25.
		addConstant(global, "CSS_UNKNOWN", wrapNumber(0));
		addConstant(global, "CSS_NUMBER", wrapNumber(1));
		addConstant(global, "CSS_PERCENTAGE", wrapNumber(2));
		addConstant(global, "CSS_EMS", wrapNumber(3));
		addConstant(global, "CSS_EXS", wrapNumber(4));
		addConstant(global, "CSS_PX", wrapNumber(5));
		addConstant(global, "CSS_CM", wrapNumber(6));
		addConstant(global, "CSS_MM", wrapNumber(7));
		addConstant(global, "CSS_IN", wrapNumber(8));
		addConstant(global, "CSS_PT", wrapNumber(9));
		addConstant(global, "CSS_PC", wrapNumber(10));
		addConstant(global, "CSS_DEG", wrapNumber(11));
		addConstant(global, "CSS_RAD", wrapNumber(12));
		addConstant(global, "CSS_GRAD", wrapNumber(13));
		addConstant(global, "CSS_MS", wrapNumber(14));
		addConstant(global, "CSS_S", wrapNumber(15));
		addConstant(global, "CSS_HZ", wrapNumber(16));
		addConstant(global, "CSS_KHZ", wrapNumber(17));
		addConstant(global, "CSS_DIMENSION", wrapNumber(18));
		addConstant(global, "CSS_STRING", wrapNumber(19));
		addConstant(global, "CSS_URI", wrapNumber(20));
		addConstant(global, "CSS_IDENT", wrapNumber(21));
		addConstant(global, "CSS_ATTR", wrapNumber(22));
		addConstant(global, "CSS_COUNTER", wrapNumber(23));
		addConstant(global, "CSS_RECT", wrapNumber(24));
		addConstant(global, "CSS_RGBCOLOR", wrapNumber(25));
		
		// This class adds its own constants first, then the base registerConstants runs on the
		// same global.
		super.registerConstants(global);
	}
}
