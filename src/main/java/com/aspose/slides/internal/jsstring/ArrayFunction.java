/*
 * Implements the built-in array methods. One class serves them all, and each instance picks its
 * operation by the name it was constructed with; call() dispatches on that name. Elements are
 * stored as properties under decimal string keys. Most methods keep holes by deleting the target
 * key when the source key is absent. Each result is stored in the execution context as well as
 * returned.
 */
package com.aspose.slides.internal.jsstring;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.IntegerHelper;
import com.aspose.slides.ms.System.IntegerUtil;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.NumericUtil;
import com.aspose.slides.ms.System.StringUtil;

public class ArrayFunction extends ScriptFunction 
{
    /**
     * Supplies the factories and execution context used to build every returned value.
     */
    private ScriptRealm realm;
	
	/**
	 * Backs the length getter by reporting the owner's size() as a script number.
	 */
	private Value getLength(PropertyObject obtOwner)
	{
		return realm.getNumberFactory().create(obtOwner.size());
	}

	/**
	 * Backs the length setter and returns the assigned value unchanged.
	 */
	private Value setLength(PropertyObject obtOwner, Value[] arguments)
	{
		obtOwner.setLength(TypeChecks.toInteger(arguments[0].asObject(), 14));
		return arguments[0];
	}

	/**
	 * For each index, writes an empty string for a null or undefined element or one with no
	 * callable toString. Otherwise it calls that element's toString with this call's own arguments
	 * and takes the context's last result. The collected strings are then joined through the
	 * temporary array's toString().
	 */
	public final Value joinElements(ScriptArray obtThis, Value[] arguments)
	{
		ScriptArray elements = realm.getUndefinedFactory().newArray();
		for (int i = 0; i < obtThis.size(); i++)
		{
			ScriptObject element = (ScriptObject)obtThis.get(IntegerHelper.toString(i));
			if (NullChecks.isNullOrUndefined(element))
			{
				elements.put(IntegerHelper.toString(i), realm.getStringFactory().createEmpty());
			}
			else
			{
				ScriptFunction toStringProperty = TypeChecks.cast(element.get("toString"), ScriptFunction.class);
				if (toStringProperty == null)
				{
					elements.put(IntegerHelper.toString(i), realm.getStringFactory().createEmpty());
				}
				else
				{
					realm.getExecutionContext().callFunction(toStringProperty, element, arguments);
					elements.put(IntegerHelper.toString(i), realm.getExecutionContext().getLastResult());
				}
			}
		}
		return realm.getStringFactory().create(elements.toString());
	}

	/**
	 * Works like joinElements, but uses each element's toLocaleString.
	 */
	public final Value joinLocalized(ScriptArray obtThis, Value[] arguments)
	{
		ScriptArray result = realm.getUndefinedFactory().newArray();
		for (int i = 0; i < obtThis.size(); i++)
		{
			ScriptObject value = (ScriptObject)obtThis.get(IntegerHelper.toString(i));
			ScriptFunction toLocaleStringProperty = NullChecks.isNullOrUndefined(value) ? null : TypeChecks.cast(value.get("toLocaleString"), ScriptFunction.class);
			if (toLocaleStringProperty == null)
			{
				result.put(IntegerHelper.toString(i), realm.getStringFactory().createEmpty());
				continue;
			}
			realm.getExecutionContext().callFunction(toLocaleStringProperty, value, arguments);
			result.put(IntegerHelper.toString(i), realm.getExecutionContext().getLastResult());
		}
		return realm.getStringFactory().create(result.toString());
	}

	public final Value concat(PropertyObject obtThis, Value[] arguments)
	{
		return ((ScriptArray)obtThis).concatenate(realm, arguments);
	}

	public final Value join(PropertyObject obtThis, Value[] arguments)
	{
		return ((ScriptArray)obtThis).join(realm, arguments.length > 0 ? arguments[0] : UndefinedValue.INSTANCE);
	}

	/**
	 * Reads the length as an unsigned 32-bit value and removes the last element. For example, size
	 * 3 removes and returns key "2", then sets the length to 2. An empty array returns undefined
	 * and is left unchanged.
	 */
	public static Value pop(PropertyObject obtThis, Value[] arguments)
	{
		long length = NumericUtil.uint32FromInt(obtThis.size());
		if ((length & 0xFFFFFFFFL) == 0L)
		{
			return UndefinedValue.INSTANCE;
		}
		String index = IntegerUtil.toKey((length & 0xFFFFFFFFL) - 1L & 0xFFFFFFFFL);
		Value element = obtThis.get(index);
		obtThis.delete(index);
		obtThis.setLength(obtThis.size() - 1);

		return element;
	}

	/**
	 * Starts from the receiver's "length" property, writes each argument at the next numeric key
	 * and returns the new length. For example, length 2 with push(a, b) writes keys 2 and 3 and
	 * returns 4.
	 */
	public final Value push(ScriptObject obtThis, Value[] arguments)
	{
		int baseIndex = TypeChecks.toInteger(obtThis.get("length").asObject(), 14);
		for (Value arg : arguments)
		{
			obtThis.put(realm.getNumberFactory().create(baseIndex), arg);
			baseIndex++;
		}

		return realm.getNumberFactory().create(baseIndex);
	}

	/**
	 * Swaps index i with length-1-i for the first length/2 pairs. For length 5, it swaps 0↔4 and
	 * 1↔3, and the middle key 2 is left alone. Both values are read before either is written, so
	 * no swap overwrites a value it still needs.
	 */
	public static Value reverse(PropertyObject obtThis, Value[] arguments)
	{
		int length = obtThis.size();
		int count = (int)(length / 2);
		for (int i = 0; i != count; i++)
		{
			String tIndex = IntegerHelper.toString(length - i - 1);
			String hIndex = IntegerHelper.toString(i);
			Value _head;
			Value[] _head_out = { null };
			boolean _exists_head = obtThis.tryGet(hIndex, _head_out);
			_head = _head_out[0];
			Value _tail;
			Value[] _tail_out = { null };
			boolean _exists_tail = obtThis.tryGet(tIndex, _tail_out);
			_tail = _tail_out[0];
			if (_exists_head)
			{
				obtThis.put(tIndex, _head);
			}
			else
			{
				obtThis.delete(tIndex);
			}

			if (_exists_tail)
			{
				obtThis.put(hIndex, _tail);
			}
			else
			{
				obtThis.delete(hIndex);
			}
		}
		return obtThis;
	}

	/**
	 * Moves every element down one key in ascending order, so each source is read before it is
	 * overwritten. It then deletes the old last key, shrinks the length by one and returns the
	 * former element 0.
	 */
	public static Value shift(ScriptObject obtThis, Value[] arguments)
	{
		if (obtThis.size() == 0)
		{
			return UndefinedValue.INSTANCE;
		}

		Value result = obtThis.get(IntegerHelper.toString(0));
		for (int i = 1; i < obtThis.size(); i++)
		{
			Value value;
			String hIndex = IntegerHelper.toString(i);
			String tIndex = IntegerHelper.toString(i - 1);
			Value[] value_out = { null };
			boolean _exists_value = obtThis.tryGet(hIndex, value_out);
			value = value_out[0];
			if (_exists_value)
			{
				obtThis.put(tIndex, value);
			}
			else
			{
				obtThis.delete(tIndex);
			}
		}
		obtThis.delete(IntegerHelper.toString(obtThis.size() - 1));
		obtThis.setLength(obtThis.size() - 1);
		return result;
	}

	/**
	 * A negative begin counts from the end and is clamped at 0. A negative end has the size added
	 * to it. Both bounds are then capped at size. For example, with size 5, slice(-2) copies keys
	 * 3 and 4, and slice(1, -1) copies keys 1 through 3.
	 */
	public final Value slice(PropertyObject obtThis, Value[] arguments)
	{
		int begin = TypeChecks.toInteger(arguments[0].asObject(), 14);
		int end = obtThis.size();
		if (arguments.length > 1)
		{
			end = TypeChecks.toInteger(arguments[1].asObject(), 14);
		}

		if (begin < 0)
		{
			begin = MathHelper.max(begin + obtThis.size(), 0);
		}
		if (end < 0)
		{
			end += obtThis.size();
		}
		if (begin > obtThis.size())
		{
			begin = obtThis.size();
		}
		if (end > obtThis.size())
		{
			end = obtThis.size();
		}

		ScriptArray result = realm.getUndefinedFactory().newArray();
		for (int i = begin; i < end; i++)
		{
			Value value = obtThis.get(realm.getNumberFactory().create(i));
			// Appending through push() makes the result's length grow with each copied element.
			push(result, new Value[]{ value });
		}

		return result;
	}

	/**
	 * Copies keys 0 to length-1 into a list and sorts it with the given comparer function, or
	 * DefaultComparer when the first argument is missing or not a function. It then writes the
	 * sorted values back over the same keys.
	 */
	public final Value sort(PropertyObject obtThis, Value[] arguments)
	{
		if (obtThis.size() <= 1)
		{
			return obtThis;
		}
		ScriptFunction comparer = null;
		if (arguments.length > 0)
		{
			comparer = TypeChecks.cast(arguments[0], ScriptFunction.class);
		}

		List<Value> list = new List<Value>();
		int length = TypeChecks.toInteger(obtThis.get("length").asObject(), 14);
		for (int i = 0; i < length; i++)
		{
			list.addItem(obtThis.get(IntegerHelper.toString(i)));
		}

		if (comparer == null)
		{
			comparer = new DefaultComparer(realm);
		}
		try
		{
			list.sort(new ComparerAdapter(realm.getExecutionContext(), comparer));
		}
		catch (com.aspose.slides.exceptions.Exception e)
		{
			// script errors raised by the comparer are rethrown unwrapped
			if (TypeChecks.isInstance(e.getInnerException(), ScriptRuntimeException.class))
			{
				throw (com.aspose.slides.exceptions.Exception)e.getInnerException();
			}
			throw e;
		}

		for (int i = 0; i < length; i++)
		{
			obtThis.put(IntegerHelper.toString(i), list.get_Item(i));
		}

		return obtThis;
	}

	/**
	 * Clamps start into [0, size], counting a negative start from the end. It clamps deleteCount
	 * into [0, size-begin] and collects the removed elements that exist into the returned array.
	 * The remaining arguments after the first two are the items to insert.
	 */
	public final Value splice(PropertyObject obtThis, Value[] arguments)
	{
		ScriptArray result = realm.getUndefinedFactory().newArray();

		int start = NumericUtil.int32FromDouble(arguments[0].asObject());
		int begin = (start < 0 ? MathHelper.max(obtThis.size() + start, 0) : MathHelper.min(start, obtThis.size()));
		int deleteCount = NumericUtil.int32FromDouble(arguments[1].asObject());
		deleteCount = MathHelper.min(MathHelper.max(deleteCount, 0), obtThis.size() - begin);

		int length = obtThis.size();
		for (int i = 0; i < deleteCount; i++)
		{
			Value _element;
			Value[] _element_out = { null };
			boolean _exists_element = obtThis.tryGet(IntegerHelper.toString(begin + i), _element_out);
			_element = _element_out[0];
			if (_exists_element)
			{
				result.add(i, _element);
			}
		}

		List<Value> items = new List<Value>();
		for (int i = 0; i < arguments.length; i++)
		{
			items.addItem(arguments[i]);
		}

		items.removeAt(0);
		items.removeAt(0);

		// When fewer items are inserted than removed, the tail moves left. For example,
		// [a,b,c,d,e] with splice(1,2,x) copies key 3 to key 2 and key 4 to key 3, deletes key 4
		// and sets the length to 4. The result is [a,x,d,e].
		if (items.size() < deleteCount)
		{
			for (int i = begin; i < length - deleteCount; i++)
			{
				Value _next;
				String nIndex = IntegerHelper.toString(i + deleteCount);
				String pIndex = IntegerHelper.toString(i + items.size());
				Value[] _next_out = { null };
				boolean _exists_next = obtThis.tryGet(nIndex, _next_out);
				_next = _next_out[0];
				if (_exists_next)
				{
					obtThis.put(pIndex, _next);
				}
				else
				{
					obtThis.delete(pIndex);
				}
			}

			for (int i = obtThis.size(); i > length - deleteCount + items.size(); i--)
			{
				obtThis.delete(IntegerHelper.toString(i - 1));
			}
			obtThis.setLength(length - deleteCount + items.size());
		}
		else
		{
			// When inserting at least as many items as removed, the tail moves right, starting
			// from the end so no value is overwritten before it is read. For example, [a,b,c] with
			// splice(1,0,x,y) copies key 2 to key 4 and key 1 to key 3.
			for (int i = length - deleteCount; i > begin; i--)
			{
				Value _next;
				String nIndex = IntegerHelper.toString(i + deleteCount - 1);
				String pIndex = IntegerHelper.toString(i + items.size() - 1);
				Value[] _next_out = { null };
				boolean _exists_next = obtThis.tryGet(nIndex, _next_out);
				_next = _next_out[0];
				if (_exists_next)
				{
					obtThis.put(pIndex, _next);
				}
				else
				{
					obtThis.delete(pIndex);
				}
			}
		}

		for (int i = 0; i < items.size(); i++)
		{
			obtThis.put(IntegerHelper.toString(begin + i), items.get_Item(i));
		}

		return result;
	}

	/**
	 * Moves the existing elements up by the argument count, working from the highest key down,
	 * then writes the arguments in order from key 0. The return value is the resulting size().
	 */
	public final Value unshift(PropertyObject obtThis, Value[] arguments)
	{
		for (int i = obtThis.size(); i > 0; i--)
		{
			Value _obj;
			String nIndex = IntegerHelper.toString(i - 1);
			String pIndex = IntegerHelper.toString(i + arguments.length - 1);
			Value[] _obj_out = { null };
			boolean _exists_obj = obtThis.tryGet(nIndex, _obj_out);
			_obj = _obj_out[0];
			if (_exists_obj)
			{
				obtThis.put(pIndex, _obj);
			}
			else
			{
				obtThis.delete(pIndex);
			}
		}

		List<Value> items = new List<Value>(ArrayHolder.asList(arguments));
		int index = 0;
		while (items.size() > 0)
		{
			Value item = items.get_Item(0);
			items.removeAt(0);

			obtThis.put(IntegerHelper.toString(index), item);
			index++;
		}
		return realm.getNumberFactory().create(obtThis.size());
	}

	/**
	 * Returns -1 when there is nothing to search for, the length is 0, or the start position is at
	 * or beyond the length. A negative start counts from the end: for example, length 5 with from
	 * -2 starts at 3. Holes are skipped, and matches use Value.equals.
	 */
	public final Value indexOf(PropertyObject obtThis, Value[] arguments)
	{
		if (arguments.length == 0)
		{
			return realm.getNumberFactory().create(-1.0);
		}

		int length = TypeChecks.toInteger(obtThis.get("length").asObject(), 14);
		if (length == 0)
		{
			return realm.getNumberFactory().create(-1.0);
		}

		int from = 0;
		if (arguments.length > 1)
		{
			from = NumericUtil.int32FromDouble(arguments[1].asObject());
		}

		if (from >= length)
		{
			return realm.getNumberFactory().create(-1.0);
		}

		int start = from >= 0 ? from : length - MathHelper.abs(from);
		Value value = arguments[0];
		for (int i = start; i < length; i++)
		{
			Value _element;
			Value[] _element_out = { null };
			boolean _exists_element = obtThis.tryGet(IntegerHelper.toString(i), _element_out);
			_element = _element_out[0];
			if (_exists_element && _element.equals(value))
			{
				return realm.getNumberFactory().create(i);
			}
		}

		return realm.getNumberFactory().create(-1.0);
	}

	public final Value lastIndexOf(PropertyObject obtThis, Value[] arguments)
	{
		if (arguments.length == 0)
		{
			return realm.getNumberFactory().create(-1.0);
		}

		int length = obtThis.size();
		if (length == 0)
		{
			return realm.getNumberFactory().create(-1.0);
		}

		// Without a second argument, the start is capped at length-1. A negative start counts from
		// the end, so length 5 with from -2 scans keys 3 down to 0.
		int from = length;
		if (arguments.length > 1)
		{
			from = NumericUtil.int32FromDouble(arguments[1].asObject());
		}

		Value value = arguments[0];
		int start = (from >= 0 ? MathHelper.min(from, length - 1) : length - MathHelper.abs(from));
		for (int i = start; i >= 0; i--)
		{
			Value _element;
			Value[] _element_out = { null };
			boolean _exists_element = obtThis.tryGet(IntegerHelper.toString(i), _element_out);
			_element = _element_out[0];
			if (_exists_element && _element.equals(value))
			{
				return realm.getNumberFactory().create(i);
			}
		}

		return realm.getNumberFactory().create(-1.0);
	}

	@Override
	public Value call(ExecutionContext context, ScriptObject thisObject, Value[] arguments)
	{
		Value result;

		// The operation is chosen by the name this instance was constructed with, not by any
		// property key on the receiver.
		if ("get_length".equals(name))
		{
			result = getLength(TypeChecks.cast(thisObject, PropertyObject.class));
		}
		else if ("set_length".equals(name))
		{
			result = setLength(TypeChecks.cast(thisObject, PropertyObject.class), arguments);
		}
		else if ("toString".equals(name))
		{
			result = joinElements(TypeChecks.cast(thisObject, ScriptArray.class), arguments);
		}
		else if ("toLocaleString".equals(name))
		{
			result = joinLocalized(TypeChecks.cast(thisObject, ScriptArray.class), arguments);
		}
		else if ("concat".equals(name))
		{
			result = concat(TypeChecks.cast(thisObject, PropertyObject.class), arguments);
		}
		else if ("join".equals(name))
		{
			result = join(TypeChecks.cast(thisObject, PropertyObject.class), arguments);
		}
		else if ("pop".equals(name))
		{
			result = pop(TypeChecks.cast(thisObject, PropertyObject.class), arguments);
		}
		else if ("push".equals(name))
		{
			result = push(thisObject, arguments);
		}
		else if ("reverse".equals(name))
		{
			result = reverse(TypeChecks.cast(thisObject, PropertyObject.class), arguments);
		}
		else if ("shift".equals(name))
		{
			result = shift(thisObject, arguments);
		}
		else if ("slice".equals(name))
		{
			result = slice(TypeChecks.cast(thisObject, PropertyObject.class), arguments);
		}
		else if ("sort".equals(name))
		{
			result = sort(TypeChecks.cast(thisObject, PropertyObject.class), arguments);
		}
		else if ("splice".equals(name))
		{
			result = splice(TypeChecks.cast(thisObject, PropertyObject.class), arguments);
		}
		else if ("unshift".equals(name))
		{
			result = unshift(TypeChecks.cast(thisObject, PropertyObject.class), arguments);
		}
		else if ("indexOf".equals(name))
		{
			result = indexOf(TypeChecks.cast(thisObject, PropertyObject.class), arguments);
		}
		else if ("lastIndexOf".equals(name))
		{
			result = lastIndexOf(TypeChecks.cast(thisObject, PropertyObject.class), arguments);
		}
		else
		{
			// A name outside this list is rejected.
			throw new ScriptArgumentException("unknown array function");
		}

		context.setResult(result);
		return result;
	}

	@Override
	public String toString()
	{
		return StringUtil.format("function {0}", getName());
	}

	/**
	 * The name must be one of the strings call() checks for, or every call on this instance will
	 * throw.
	 */
	public ArrayFunction(ScriptRealm realm, String name, PropertyObject prototype)
	{
		super(prototype);
		this.name = name;
		this.realm = realm;
	}
}
