/*
 * Creates a named script object whose length property is served by a getter and setter that are
 * ArrayFunction instances bound to the prototype.
 */
package com.aspose.slides.internal.jsstring;

import com.aspose.slides.internal.events2.TypeChecks;

class ArrayInstance extends NamedObjectBase 
{
	public ArrayInstance(ScriptRealm realm, ScriptObject prototype, String name)
    {
        super(realm, prototype, name);
		PropertyObject array = TypeChecks.cast(prototype, PropertyObject.class);
		defineGetter(new ArrayFunction(realm, "get_length", array));
		defineSetter(new ArrayFunction(realm, "set_length", array));
    }
}
