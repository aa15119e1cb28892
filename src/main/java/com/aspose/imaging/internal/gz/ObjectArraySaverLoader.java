/*
 * Saves an object array to a ByteBuffer through standard Java object streams layered over a
 * ByteBufferStream, and loads it back element by element. Load must read a buffer that save wrote,
 * because both sides depend on the stream header and on the count matching the array length.
 */
package com.aspose.imaging.internal.gz;

import com.aspose.imaging.internal.Exceptions.Runtime.Serialization.SerializationException;
import com.aspose.imaging.internal.streams.ByteBufferStream;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.ByteBuffer;

/**
 * The SaverLoader implementation for object arrays using Java serialization.
 */
class ObjectArraySaverLoader<T> extends SaverLoader {
    @Override
    public void save(Object value, ByteBuffer buffer) {
        Object[] objects = (Object[])value;
        ByteBufferStream bufferStream = new ByteBufferStream(buffer);
        try {
            // Building the ObjectOutputStream writes the serialization header at once. The
            // ObjectInputStream in load reads and checks that header when it is built.
            ObjectOutputStream objectStream = new ObjectOutputStream(bufferStream.toOutputStream());
            try {
                for (Object obj : objects) {
                    objectStream.writeObject(obj);
                }
            }
            finally {
                // Closing flushes any object data still buffered into the ByteBufferStream.
                // Without it the buffer could hold an incomplete stream.
                objectStream.close();
            }
        }
        catch (IOException ex) {
            // Checked I/O failures are rethrown as the library's IO exception, with the original
            // kept as the cause.
            throw new com.aspose.imaging.internal.Exceptions.IO.IOException(ex.getMessage(), ex);
        }
        finally {
            bufferStream.dispose();
        }
    }
    
    @Override
    public void load(Object value, ByteBuffer buffer) {
        Object[] objects = (Object[])value;
        // Only objects that are instances of this component type are kept.
        Class<?> objectType = objects.getClass().getComponentType();

        ByteBufferStream bufferStream = new ByteBufferStream(buffer);
        try {
            ObjectInputStream objectStream = new ObjectInputStream(bufferStream.toInputStream());
            try {
                for (int i = 0; i < objects.length; i++) {
                    // This reads exactly objects.length objects, in the order save wrote them.
                    Object obj = objectStream.readObject();
                    // An instance of any other type is stored as null instead of failing.
                    if ((obj == null) || (!objectType.isInstance(obj))) {
                        objects[i] = null;
                    } else {
                        objects[i] = obj;
                    }
                }
            } catch (ClassNotFoundException cnfe) {
                // A class that cannot be resolved while reading is reported as a
                // SerializationException.
                throw new SerializationException(cnfe.getMessage());
            } finally {
                objectStream.close();
            }
        } catch (java.io.IOException ex) {
            throw new com.aspose.imaging.internal.Exceptions.IO.IOException(ex.getMessage(), ex);
        } finally {
            bufferStream.dispose();
        }
    }
};
