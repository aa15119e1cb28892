/*
 * Builds error objects for scripts. The constructor stores the given name and registers a
 * properties object under propertiesName. initialize() must run afterwards to give the prototype
 * its name, toString and toLocaleString entries. Calling the function either fills in the message
 * of the object it is invoked on or creates a fresh ErrorObject. construct() always goes through
 * the realm's default ErrorFunction.
 */
package com.aspose.slides.internal.jsstring;

import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.ms.System.ReflectType;
import com.aspose.slides.ms.System.StringUtil;

public class ErrorFunction extends BuiltinFunction 
{
	private String message;
	private PropertyObject properties;

	@Override
	public void initialize(ScriptRealm realm)
	{
		PropertyObject prototype = getObject();
		nameValue = realm.getStringFactory().create(message);
		toStringFunction = new BuiltinFunctionObject(realm, "toString", prototype);
		// Both functions are built with the name "toString", so toLocaleString performs the
		// toString operation.
		toLocaleStringFunction = new BuiltinFunctionObject(realm, "toString", prototype);
		prototype.defineProperty("name", nameValue, 7);
		prototype.defineProperty("toString", toStringFunction, 2);
		prototype.defineProperty("toLocaleString", toLocaleStringFunction, 2);
	}

	/**
	 * The message property holds the given text unchanged. An empty string is used when there is
	 * no argument.
	 */
	public final ErrorObject createError(String msg)
	{
		ErrorObject message = new ErrorObject(getRealm());
		message.put("message", getRealm().getStringFactory().create(msg));
		return message;
	}

	public final ErrorObject createDefaultError()
	{
		return createError(StringUtil.empty);
	}

	@Override
	public Value call(ExecutionContext context, ScriptObject thisObject, Value[] arguments)
	{
		// When invoked on an object that is not the context's realm, the message is set on that
		// object. Otherwise a new error object becomes the context result. In both cases the
		// method itself returns thisObject.
		if (thisObject != null && TypeChecks.cast(thisObject, ScriptRealm.class) != context.getRealm())
		{
			if (arguments.length > 0)
			{
				thisObject.setErrorMessage(arguments[0].toString());
			}
			else
			{
				thisObject.setErrorMessage(StringUtil.empty);
			}

			context.setResult(thisObject);
		}
		else
		{
			context.setResult(arguments.length > 0
				? createError(arguments[0].toString())
				: createDefaultError());
		}

		return thisObject;
	}

	@Override
	public PropertyObject construct(Value[] thisObject, ReflectType[] arguments, ExecutionContext context)
	{
		// The array named thisObject carries the constructor arguments, and its first entry
		// becomes the message.
		return thisObject != null && thisObject.length > 0
			? context.getRealm().getDefaultFunction().createError(thisObject[0].toString())
			: context.getRealm().getDefaultFunction().createDefaultError();
	}

	public ErrorFunction(ScriptRealm realm, String name)
	{
		super(realm);
		this.message = name;
		setName(name);
		properties = realm.getObjectFactory().create(this);
		defineProperty(propertiesName, properties, 7);
	}

	private PropertyName nameValue;

	private ScriptFunction toStringFunction;

	private ScriptFunction toLocaleStringFunction;
}
