/*
 * Serves the toString and toLocaleString methods of boolean values as a callable script function:
 * the constructor stores the method name and runtime, and invoke dispatches on that name, turning
 * the receiver's text into a script string and storing it as the call result.
 */
package com.aspose.slides.internal.jsstring;

import com.aspose.slides.ms.System.StringUtil;

public class BooleanFunction extends FunctionObject
{
	private com.aspose.slides.internal.jsstring.HexWriter runtime;

	public final JsValue invokeToString(ScriptObject obj, JsValue[] args)
	{
		return runtime.getStringFactory().createString(obj.toString());
	}

	@Override
	public JsValue invoke(CallContext closure, ScriptObject obj, JsValue[] args)
	{
		JsValue result = null;
		if ("toString".equals(functionName))
		{
			result = invokeToString(obj, args);
		}
		else if ("toLocaleString".equals(functionName))
		{
			result = invokeToString(obj, args);
		}
		else
		{
			// Any other name throws a ScriptException instead of producing a result.
			throw new ScriptException("unknown boolean function");
		}

		closure.setResult(result);
		return result;
	}

	@Override
	public String toString()
	{
		return StringUtil.format("function {0}", getFunctionName());
	}

	public BooleanFunction(com.aspose.slides.internal.jsstring.HexWriter env, String name, com.aspose.slides.internal.jsstring.IntPoint functionProto)
	{
		super(functionProto);
		functionName = name;
		runtime = env;
	}

}
