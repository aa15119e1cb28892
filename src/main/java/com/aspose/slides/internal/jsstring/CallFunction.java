/*
 * Implements the script-level call(): the receiver function is invoked with the first argument as
 * `this` and each later argument passed through in order. The result is read back from the
 * execution context.
 */
package com.aspose.slides.internal.jsstring;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.events2.TypeChecks;

public class CallFunction extends ScriptFunction
{
	@Override
	public Value call(ExecutionContext context, ScriptObject thisObject, Value[] arguments)
	{
		ScriptFunction function = TypeChecks.cast(thisObject, ScriptFunction.class);
		if (function == null)
		{
			throw new ArgumentException("the target of call() must be a function");
		}
		else
		{
			ScriptObject parameter;
			// A missing, undefined or null first argument makes the context's realm the `this`
			// object.
			if (arguments.length < 1 || arguments[0] == UndefinedValue.INSTANCE || arguments[0] == NullValue.INSTANCE)
			{
				parameter = TypeChecks.cast(context.getRealm(), ScriptObject.class);
			}
			else
			{
				parameter = TypeChecks.cast(arguments[0], ScriptObject.class);
			}

			Value[] values;
			// Only a null second argument, not an undefined one, drops the argument list. For
			// example, call(obj, 1, 2) forwards [1, 2], while call(obj, null, 5) forwards nothing.
			if (arguments.length < 2 || arguments[1] == NullValue.INSTANCE)
			{
				values = Value.EMPTY;
			}
			else
			{
				values = new Value[arguments.length - 1];
				for (int i = 1; i < arguments.length; i++)
				{
					values[i - 1] = arguments[i];
				}
			}

			context.callFunction(function, parameter, values);
			return context.getResult();
		}
	}

	public CallFunction(ScriptRealmFactory realmFactory)
	{
		super(realmFactory.getFunctionPrototype());
		// Sets the declared parameter count to 1.
		defineProperty("length", realmFactory.getRealm().getNumberFactory().create(1.0), 1);
	}

}
