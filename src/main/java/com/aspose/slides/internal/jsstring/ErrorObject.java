/*
 * Models a script error whose message is kept in its "message" property as a script string built
 * by the runtime's string factory; getValue and toString read that property back. Its prototype
 * comes from the runtime's error factory, and the one-argument constructor uses an empty message.
 */
package com.aspose.slides.internal.jsstring;

import com.aspose.slides.ms.System.StringUtil;

public class ErrorObject extends IntPoint
{
	private com.aspose.slides.internal.jsstring.HexWriter runtime;

	private String getMessage()
	{
		return get("message").toString();
	}

	private void setMessage(String value)
	{
		put("message", runtime.getStringFactory().createString(value));
	}

	@Override
	public Object getValue()
	{
		return getMessage();
	}

	@Override
	public String getClassName()
	{
		return "Error";
	}

	@Override
	public String toString()
	{
		return getValue().toString();
	}

	public ErrorObject(HexWriter env)
	{
		this(env, StringUtil.EMPTY);
	}

	public ErrorObject(HexWriter env, String message)
	{
		super(env.getErrorFactory().getPrototype());
		runtime = env;
		setMessage(message);
	}
}
