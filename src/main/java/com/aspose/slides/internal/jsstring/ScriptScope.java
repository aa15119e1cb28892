/*
 * Exposes a scope's name, its property names and the script value it stands for.
 */
package com.aspose.slides.internal.jsstring;

import com.aspose.slides.Collections.Generic.List;

public interface ScriptScope 
{
	List<String> getPropertyNames();

	ScriptValue getScope();

	String getName();
}
