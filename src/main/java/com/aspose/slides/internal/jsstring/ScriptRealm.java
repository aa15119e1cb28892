/*
 * Gives script functions their shared runtime: the execution context that receives call results,
 * factories for numbers, strings, arrays and objects, and several ErrorFunction instances used to
 * build error objects.
 */
package com.aspose.slides.internal.jsstring;

import com.aspose.slides.internal.jsruntime.Statement;

public interface ScriptRealm 
{
	ExecutionContext getExecutionContext();

	ScriptSettings getSettings();

	Value getUndefinedValue();

	UndefinedFactory getUndefinedFactory();

	ImportFactory getImportFactory();

	NumberFactory getNumberFactory();

	ErrorFunction getSuperFunction();

	ScriptRealmFactory getRealmFactory();

	BreakResult getVoidValue();

	ErrorFunction getComparerFactory();

	StringFactory getStringFactory();

	ErrorFunction getDateFactory();

	ErrorFunction getConstantFunction();

	ObjectFactory getObjectFactory();

	ErrorFunction getDefaultFunction();

	ErrorFunction getDefaultValueFactory();

	boolean isIndex(int i);

	void register(Statement statement);
}
