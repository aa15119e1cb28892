/*
 * Holds PostScript operands and offers typed access to them. Values taken off the stack go through
 * convert, which returns the type's default for null, passes matching instances through, parses
 * PsString text for numeric targets and otherwise defers to TypeConverter. peekAs removes the
 * value (it calls pop) while popAs leaves it in place (it calls peek), and the popInt-style
 * helpers are built on peekAs. Positions for the inspection helpers count from zero at the first
 * element in the stack's iteration order.
 */
package com.aspose.imaging.internal.stacks;

import com.aspose.imaging.internal.Exceptions.ApplicationException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.delegates.OperatorNames;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.conversion.ExceptionType;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.utils.Sequences;
import com.aspose.imaging.internal.utils.TypeConverter;
import com.aspose.imaging.internal.postscript2.PsArray;
import com.aspose.imaging.internal.postscript2.PsMark;
import com.aspose.imaging.internal.postscript2.PsName;
import com.aspose.imaging.internal.postscript2.PsString;
import com.aspose.imaging.internal.collections.ListBuffer;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.List;

import java.util.Iterator;

public class OperandStack extends ListBuffer<Object>
{
    public final int popInt()
    {
        // Removes the top operand through peekAs; a PsString such as "7" is parsed and converted,
        // giving 7.
        return (Integer)peekAs(Integer.class);
    }

    public final byte popByte()
    {
        return (Byte)peekAs(Byte.class);
    }

    public final double popDouble()
    {
        return (Double)peekAs(Double.class);
    }

    public final float popFloat()
    {
        return (Float)peekAs(Float.class);
    }

    public final String popString()
    {
        Object value = pop();
        // A PsString gives its text; any other operand is cast to PsName, so only strings and
        // names are accepted.
        return ValueConverter.isInstance2(value, PsString.class) ? ((PsString)value).toText() : ((PsName)value).getName();
    }

    public final Object popValue()
    {
        final Object value = pop();

        if (ValueConverter.isInstance2(value, PsString.class))
        {
            return ((PsString)value).toText();
        }
        else if (ValueConverter.isInstance2(value, PsName.class))
        {
            return ((PsName)value).getName();
        }
        else
        {
            // Unlike popString, operands that are neither strings nor names are returned
            // unchanged.
            return value;
        }
    }

    public final <T> T popAs(Class<T> type)
    {
        return convert(type, peek());
    }

    public final <T> T peekAs(Class<T> type)
    {
        return convert(type, pop());
    }

    public final Object[] popValues(int count)
    {
        return popArray(Object.class, count);
    }

    public final <T> T[] popArray(Class<T> type, int count)
    {
        T[] buffer = (T[])ValueConverter.newArray(type, new int[] {count});

        for (int i = 0; i < count; i++)
        {
            // The first operand removed goes into the last slot, so the array reads in push order:
            // with 1, 2, 3 pushed and count 3, the 3 lands in buffer[2] and the result is {1, 2,
            // 3}.
            buffer[count - 1 - i] = peekAs(type);
        }

        return buffer;
    }

    // Pops operands down to the nearest mark; the mark itself is discarded.
    public final Object[] popToMark()
    {
        final List<Object> objects = new List<Object>();

        while (size() > 0)
        {
            final Object operand = pop();

            if (ValueConverter.isInstance2(operand, PsMark.class))
            {
                break;
            }

            // Inserting at the front restores push order among the popped operands; if no mark is
            // found the whole stack is emptied and returned.
            objects.insertItem(0, operand);
        }

        return objects.toArray(new Object[0]);
    }

    public final <T> void pushAll(Iterable<T> values)
    {
        if (values == null)
        {
            throw new ArgumentNullException("values");
        }

        Iterator<T> it = values.iterator();
        try
        {
            while (it.hasNext())
            {
                T value = it.next();
                push(value);
            }
        }
        finally
        {
            // The iterator is disposed in finally only when it implements IDisposable.
            if (ValueConverter.isDisposable(it, IDisposable.class)) ((IDisposable)it).dispose();
        }
    }

    public final void pushArray(int count)
    {
        Object[] items = popValues(count);
        PsArray a = new PsArray(items);
        pushAll(a);
        pushAll(a);
    }

    public final void copyElement(int index)
    {
        // Pushes the same reference found at index, so mutable operands are shared rather than
        // copied; an index past the end throws from getAt.
        push(getAt(index));
    }

    public final <T> boolean isTopOf(Class<T> type)
    {
        Object[] obj = new Object[] {null};
        // An empty stack gives false instead of throwing.
        return tryGetAt(0, obj) && ValueConverter.isInstance2(obj[0], type);
    }

    public final <T> boolean isInstanceAt(Class<T> type, int index)
    {
        Object[] obj = new Object[] {null};
        return tryGetAt(index, obj) && ValueConverter.isInstance2(obj[0], type);
    }

    public final <T1, T2> boolean matchesTypesAt(Class<T1> type1, Class<T2> type2, int offset)
    {
        // Checks only the one item at offset, passing if its type is either type1 or type2.
        return hasTypesAt(offset, ValueConverter.getTypeInfo(type1), ValueConverter.getTypeInfo(type2));
    }

    public final boolean hasTypesAt(int index, ExceptionType... types)
    {
        if (types == null)
        {
            throw new ArgumentNullException("types");
        }

        Object[] obj = new Object[] {null};

        boolean b1 = tryGetAt(index, obj);
        Object item = obj[0];
        if (!b1)
        {
            return false;
        }

        // The type is held in a one-element array so the anonymous predicate below can read it;
        // matching uses reference equality with each requested type.
        final ExceptionType[] bb = new ExceptionType[] {ObjectUtils.typeOf(item)};

        return Sequences.containsMatch(ArrayFactory.asList(types), new OperatorNames.OperatorNamesProvider<ExceptionType, Boolean>() { @Override public Boolean apply(ExceptionType type2)
        {
            return type2 == bb[0];
        } });
    }

    public final boolean verifyAt(int index, OperatorNames.OperatorNamesProvider<Object, Boolean> verify)
    {
        if (verify == null)
        {
            throw new ArgumentNullException("verify");
        }

        Object[] obj = new Object[] {null};
        boolean b1 = tryGetAt(index, obj);
        Object item = obj[0];

        // The predicate is called only when an element exists at index.
        return b1 && (verify.apply(item));
    }

    private static <T> T convertFromNumber(Class<T> type, PsString value)
    {
        // Text is parsed as a double first, so "3.5" reaches TypeConverter as 3.5 for any numeric
        // target; non-numeric text makes Double.parseDouble throw NumberFormatException.
        return TypeConverter.convertValue(type, Double.parseDouble(value.toText()));
    }

    private static <T> T convert(Class<T> type, Object value)
    {
        if (value == null)
        {
            return (T)ValueConverter.getDefaultObject(type);
        }

        if (ValueConverter.isInstance2(value, type))
        {
            return (T)value;
        }

        // Only a PsString headed for a numeric type takes the parsing path; every other mismatch
        // goes to TypeConverter.convertValue.
        return ValueConverter.isInstance2(value, PsString.class) && TypeConverter.isNumericType(type)
                ? convertFromNumber(type, (PsString)value)
                : TypeConverter.convertValue(type, value);
    }

    private boolean tryGetAt(int index, Object[] obj)
    {
        // Walks the iterator counting positions; a negative or too-large index leaves obj[0] null
        // and returns false.
        obj[0] = null;

        int i = 0;
        Iterator<Object> it = iterator();
        while (it.hasNext())
        {
            Object item = it.next();

            if (i == index)
            {
                obj[0] = item;
                return true;
            }

            ++i;
        }

        return false;
    }

    private Object getAt(int index)
    {
        Object[] obj = new Object[] {null};
        if (tryGetAt(index, obj))
        {
            return obj[0];
        }

        throw new ApplicationException(StringUtils2.format("Index {0} is invalid", index));
    }
}
