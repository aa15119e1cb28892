/*
 * Holds a target node, an owning module and the value delivered through onResult. accept() hands
 * this node to the visitor's visit overload for its type.
 */
package com.aspose.slides.internal.jsstring;

public class ContinueNode extends ScriptValue implements IResultCallback 
{
	private ScriptValue target;

	public final ScriptValue getTarget()
	{
		return target;
	}

	public final void setTarget(ScriptValue value)
	{
		target = value;
	}

	private ScriptModule module;

	public final ScriptModule getModule()
	{
		return module;
	}

	public final void setModule(ScriptModule value)
	{
		module = value;
	}

	private ScriptValue value;

	public final ScriptValue getValue()
	{
		return value;
	}

	/**
	 * Overwrites any previously stored value, so only the last result is kept.
	 */
	@Override
	public final void onResult(ScriptValue value)
	{
		this.value = value;
	}

	@Override
	public void accept(ScriptVisitor visitor)
	{
		visitor.visit(this);
	}

}
