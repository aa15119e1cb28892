/*
 * Saves and loads object arrays through the library's ObjectSerializer, writing to and reading
 * from a ByteBufferStream that wraps the buffer. Elements are read back in the order they were
 * written, and load reads exactly as many as the array holds.
 */
package com.aspose.imaging.internal.gz;

import com.aspose.imaging.internal.serialization.ObjectSerializer;
import com.aspose.imaging.internal.streams.ByteBufferStream;

import java.nio.ByteBuffer;

public class SerializableArraySaverLoader<T> extends SaverLoader {
    @Override
    public void save(Object value, ByteBuffer buffer) {
        Object[] objects = (Object[])value;
        ByteBufferStream stream = new ByteBufferStream(buffer);
        try {
            // One serializer instance writes every element into the same stream.
            ObjectSerializer objectSerializer = new ObjectSerializer();
            for (Object obj : objects) {
                objectSerializer.write(stream, obj);
            }
        }
        finally {
            // The stream is disposed even when a write throws.
            stream.dispose();
        }
    }
    
    @Override
    public void load(Object value, ByteBuffer buffer) {
        Object[] objects = (Object[])value;
        ObjectSerializer objectSerializer = new ObjectSerializer();
        ByteBufferStream stream = new ByteBufferStream(buffer);
        try {
            for (int i = 0; i < objects.length; i++) {
                // Unlike the Java-serialization loader, each result is stored as read, with no
                // check of its type against the array's component type.
                objects[i] = objectSerializer.read(stream);
            }
        }
        finally {
            stream.dispose();
        }
    }
};
