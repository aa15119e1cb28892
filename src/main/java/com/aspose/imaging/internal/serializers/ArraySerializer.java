/*
 * Writes and reads arrays as an int element count followed by each element through
 * ObjectSerializer, using the component type of the array type given at construction. A count of
 * -1 stands for a missing array.
 */
package com.aspose.imaging.internal.serializers;

import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.conversion.ExceptionType;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.serialization4.Serializer;
import com.aspose.imaging.internal.serialization3.ObjectSerializer;

import java.lang.reflect.Array;

/**
 * Array serializer.
 */
public class ArraySerializer implements Serializer
{
    /**
     * Holds the array type itself, not the element type; the element type is taken from it with
     * getComponentType on each call.
     */
    private final ExceptionType itemType;

    /**
     * Creates the array serializer for the specified array type.
     *
     * @param arrayType Type of the array.
     */
    public ArraySerializer(ExceptionType arrayType)
    {
        this.itemType = arrayType;
    }

    @Override
    public final void serialize(Object instance, BinaryStreamWriter output)
    {
        ArrayFactory array = ValueConverter.tryCast(instance, ArrayFactory.class);
        if (array == null)
        {
            // Null, or a value that tryCast cannot turn into an ArrayFactory, is written as -1,
            // and deserialize maps that back to null.
            output.write(-1);
        }
        else
        {
            int capacity = array.size();
            output.write(capacity);
            if (capacity > 0)
            {
                ExceptionType arrayItemType = itemType.getComponentType();
                for (int i = 0; i < capacity; i++)
                {
                    ObjectSerializer.writeObject(array.get(i), arrayItemType, output);
                }
            }
        }
    }

    @Override
    public final Object deserialize(DataInput input)
    {
        int capacity = input.readInt();
        if (capacity < 0)
        {
            return null;
        }

        ExceptionType arrayItemType = itemType.getComponentType();
        // A count of 0 yields an empty array, not null; a written count of 3, for example, builds
        // a new three-slot array of the component's runtime class and fills it in order.
        Object array = Array.newInstance(arrayItemType.getRuntimeClass(), capacity);
        if (capacity > 0)
        {
            for (int i = 0; i < capacity; i++)
            {
                Array.set(array, i, ObjectSerializer.readObject(arrayItemType, input));
            }
        }

        return array;
    }
}
