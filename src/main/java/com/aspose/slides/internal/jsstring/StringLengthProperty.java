/*
 * Defines a string's length as an accessor property whose getter is a StringFunction named
 * "get_length", which its invoke maps to getLength.
 */
package com.aspose.slides.internal.jsstring;

import com.aspose.slides.internal.typeutil.TypeChecks;

class StringLengthProperty extends AccessorProperty
{
	public StringLengthProperty(com.aspose.slides.internal.jsstring.HexWriter env, ScriptObject obj, String name)
	{
		super(env, obj, name);
		setGetter(new StringFunction(env, "get_length", TypeChecks.asType(obj, IntPoint.class)));
	}
}
