/*
 * Reads and writes values of a fixed-size type at absolute stream positions by marshalling them
 * through a byte buffer of that type's size with a StructMarshaller. Each successful read fills a
 * fresh instance from ValueConverter, while a short read yields the single default instance made
 * at construction. Methods lock this instance to guard the shared buffer and byte view, then the
 * stream's sync root around each seek and transfer.
 */
package com.aspose.imaging.internal.binaryio;

import com.aspose.imaging.internal.conversion.ExceptionType;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.marshal.StructMarshaller;
import com.aspose.imaging.internal.util2.TypeInstances;
import com.aspose.imaging.internal.util2.TypeSizes;
import com.aspose.imaging.system.io.Stream;

import java.lang.reflect.Array;
import java.nio.ByteBuffer;

public class ObjectAccessor<T> extends ValueSerializer<T>
{
    private final int size;
    private final byte[] buffer;
    private final StructMarshaller serializer;
    private final ByteBuffer byteView;
    private final ExceptionType typeInfo;
    private final T defaultValue;

    public ObjectAccessor(Class<T> type)
    {
        // The record size, the buffer length and the stride between array elements all come from
        // this one value.
        size = TypeSizes.getTypeSize(type);
        buffer = new byte[size];
        serializer = new StructMarshaller();
        typeInfo = ValueConverter.getTypeInfo(type);
        defaultValue = TypeInstances.getInstance(type);
        // byteView wraps buffer itself, so marshalling into the view fills the bytes that are
        // later written.
        byteView = ByteBuffer.wrap(buffer);
    }

    @Override
    protected void finalize() throws Throwable
    {
        try
        {
            serializer.release();
        }
        finally
        {
            super.finalize();
        }
    }

    @Override
    public final int getSize()
    {
        return size;
    }

    @Override
    public final synchronized void writeValue(T instance, Stream stream, long pos)
    {
        // The view is rewound so that each value is marshalled from byte 0.
        byteView.position(0);
        serializer.marshal(instance, byteView);

        synchronized (syncRootOf(stream))
        {
            writeBytes(stream, pos);
        }
    }

    @Override
    public final synchronized T readValue(Stream stream, long pos)
    {
        boolean done;
        synchronized (syncRootOf(stream))
        {
            done = readFully(stream, pos);
        }
        // Returns the shared default instance itself when fewer than size bytes were read.
        if (!done)
            return defaultValue;
        // The new instance is unmarshalled outside the stream lock, since only this accessor's
        // buffer is involved.
        T res = (T)ValueConverter.getDefaultValue(typeInfo.getRuntimeType());
        byteView.position(0);
        serializer.unmarshal(res, byteView);
        return res;
    }

    private void writeBytes(Stream stream, long pos)
    {
        stream.setPosition(pos);
        stream.write(buffer, 0, size);
    }

    private boolean readFully(Stream stream, long pos)
    {
        stream.setPosition(pos);
        return stream.read(buffer, 0, size) == size;
    }

    @Override
    public synchronized void readArray(Stream stream, long pos, Object dst, int idx, int count)
    {
        boolean valueNotEof = true;
        synchronized (syncRootOf(stream))
        {
            for (int i = 0; i < count; i++)
            {
                // After the first short read no further reads are made, and that element and every
                // later one receive defaultValue.
                if (valueNotEof)
                    valueNotEof = readFully(stream, pos);
                if (!valueNotEof)
                {
                    Array.set(dst, idx, defaultValue);
                }
                else
                {
                    T res = (T)ValueConverter.getDefaultValue(typeInfo.getRuntimeType());
                    // A fresh wrap starts at position 0, which matches the rewind of byteView in
                    // the other methods.
                    serializer.unmarshal(res, ByteBuffer.wrap(buffer));
                    Array.set(dst, idx, res);
                }
                pos += size;
                idx++;
            }
        }
    }

    @Override
    public synchronized void writeArray(Object src, long idx, long count, Stream stream, long pos)
    {
        if (src == null)
        {
            byteView.position(0);
            // For a null source the default value is marshalled once, and its bytes are written at
            // each of the count positions.
            serializer.marshal(defaultValue, byteView);
        }

        synchronized (syncRootOf(stream))
        {
            if (src == null)
            {
                for (long i = 0; i < count; i++)
                {
                    writeBytes(stream, pos);
                    pos += size;
                }
            }
            else
            {
                for (long i = 0; i < count; i++)
                {
                    byteView.position(0);
                    serializer.marshal(Array.get(src, (int)idx), byteView);
                    writeBytes(stream, pos);

                    pos += size;
                    idx++;
                }
            }
        }
    }
}
