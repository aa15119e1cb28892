/*
 * Implements the script-level apply(): the function being invoked is the receiver, the first
 * argument becomes its `this`, and the second argument supplies the argument list as an array-like
 * object. The call runs through the execution context, and its result is read back from that
 * context.
 */
package com.aspose.slides.internal.jsstring;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.ms.System.IntegerHelper;

public class ApplyFunction extends ScriptFunction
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
			if (arguments.length < 2 || arguments[1] == UndefinedValue.INSTANCE || arguments[1] == NullValue.INSTANCE)
			{
				values = Value.EMPTY;
			}
			else
			{
				// Each element is read by its decimal string key from 0 to size()-1. For example,
				// an array of size 2 yields the values stored at "0" and "1".
				PropertyObject second = TypeChecks.cast(arguments[1], PropertyObject.class);
				if (second == null)
				{
					throw new ScriptRuntimeException(context.getRealm().getSuperFunction().createError("second argument must be an array"));
				}

				values = new Value[second.size()];
				for (int i = 0; i < second.size(); i++)
				{
					values[i] = second.get(IntegerHelper.toString(i));
				}
			}

			context.callFunction(function, parameter, values);
			return context.getResult();
		}
	}

	public ApplyFunction(ScriptRealmFactory realmFactory)
	{
		super(realmFactory.getFunctionPrototype());
		// Sets the declared parameter count to 2.
		defineProperty("length", realmFactory.getRealm().getNumberFactory().create(2.0), 1);
	}

}
