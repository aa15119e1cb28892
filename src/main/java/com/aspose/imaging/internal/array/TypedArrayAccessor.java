/*
 * The constructor picks one element accessor from the element class, and every get and set then
 * goes through it. A primitive class and its box map to the same primitive-array accessor, so
 * Integer.class expects an int[], not an Integer[]. Classes that match no case use the
 * reference-array accessor.
 */
package com.aspose.imaging.internal.array;

public class TypedArrayAccessor<T>
{
    private ArrayAccessor<T> accessor;
    private T defaultValue;

    public TypedArrayAccessor(Class<T> clazz, T defaultValue)
    {
        this.defaultValue = defaultValue;
        // numeric types here; boolean and char are primitive but handled below
        if ((clazz.isPrimitive() && clazz != boolean.class && clazz != char.class) || Number.class.isAssignableFrom(clazz))
        {
            if (clazz == byte.class || clazz == Byte.class)
            {
                this.accessor = (ArrayAccessor<T>)new ByteArrayAccessor();
            }
            else if (clazz == short.class || clazz == Short.class)
            {
                this.accessor = (ArrayAccessor<T>)new ShortArrayAccessor();
            }
            else if (clazz == int.class || clazz == Integer.class)
            {
                this.accessor = (ArrayAccessor<T>)new IntArrayAccessor();
            }
            else if (clazz == long.class || clazz == Long.class)
            {
                this.accessor = (ArrayAccessor<T>)new LongArrayAccessor();
            }
            else if (clazz == float.class || clazz == Float.class)
            {
                this.accessor = (ArrayAccessor<T>)new FloatArrayAccessor();
            }
            else if (clazz == double.class || clazz == Double.class)
            {
                this.accessor = (ArrayAccessor<T>)new DoubleArrayAccessor();
            }
        }
        else if (clazz == boolean.class || clazz == Boolean.class)
        {
            this.accessor = (ArrayAccessor<T>)new BooleanArrayAccessor();
        }
        else if (clazz == char.class || clazz == Character.class)
        {
            this.accessor = (ArrayAccessor<T>)new CharArrayAccessor();
        }
        // Reached for reference types, and for any class the numeric block entered without
        // matching a case.
        if (this.accessor == null)
        {
            this.accessor = (ArrayAccessor<T>)new ObjectArrayAccessor<T>();
        }
    }

    public T get(Object array, int index)
    {
        // A null array yields the stored default instead of throwing; any other array goes to the
        // accessor, which throws ClassCastException if the array's runtime type differs.
        return array == null ? this.defaultValue : this.accessor.get(array, index);
    }

    public void set(Object array, int index, T data)
    {
        // Unlike get, there is no null fallback: a null array reaches the accessor's indexed store
        // and throws NullPointerException.
        this.accessor.set(array, index, data);
    }
}
