/*
 * Maps runtime type descriptors to binary serializers and resolves a serializer for any type on
 * request. A static map, filled by three registries when the class loads, holds explicit
 * registrations. getSerializer first rewrites enums and MemberVisitor implementations to their
 * underlying or base type, then looks up the map. For generic types and generic-list interfaces it
 * builds a serializer on first use and caches it in the same map. The nested delegate classes let
 * callers supply write and read logic as objects, with begin/end pairs that run them through
 * AsyncHelper.
 */
package com.aspose.imaging.internal.serialization4;

import com.aspose.imaging.internal.allocation.SynchronizedMap;
import com.aspose.imaging.internal.async.AsyncAction;
import com.aspose.imaging.internal.async.AsyncHelper;
import com.aspose.imaging.internal.codecs.CoreSerializerRegistry;
import com.aspose.imaging.internal.codecs.DrawingSerializerRegistry;
import com.aspose.imaging.internal.codecs.TypeCodecRegistry;
import com.aspose.imaging.internal.conversion.ExceptionType;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.reflection.RuntimeMethod;
import com.aspose.imaging.internal.serialization3.ObjectSerializer;
import com.aspose.imaging.internal.serializers.ArraySerializer;
import com.aspose.imaging.internal.serializers.DelegateSerializer;
import com.aspose.imaging.internal.serializers.MemberVisitor;
import com.aspose.imaging.internal.serializers.StreamBackedList;
import com.aspose.imaging.internal.util2.TypeInstances;
import com.aspose.imaging.system.AsyncCallback;
import com.aspose.imaging.system.IAsyncResult;
import com.aspose.imaging.system.MulticastDelegate;

/**
 * Serializer factory. This class cannot be inherited.
 */
public final class SerializerFactory
{
    /**
     * Shared by every caller; registrations turn their Class into a descriptor through
     * ValueConverter.getTypeInfo, so entries are stored under the same kind of key that
     * getSerializer looks up.
     */
    private static final SynchronizedMap<ExceptionType, Serializer> serializers = new SynchronizedMap<ExceptionType, Serializer>();

    /**
     * Runs once when the class is loaded, so the built-in serializers are in place before the
     * first register or getSerializer call runs.
     */
    static
    {
        registerBuiltins();
    }

    private SerializerFactory()
    {
    }

    /**
     * Registers specified serializer for specified type.
     *
     * @param type       The type.
     * @param serializer The serializer.
     */
    public static <T> void register(Class<T> type, Serializer serializer)
    {
        // Converts the Class into the descriptor used as the map key; tryPut decides what happens
        // when the type already has an entry.
        ExceptionType sourceType = ValueConverter.getTypeInfo(type);
        serializers.tryPut(sourceType, serializer);
    }

    /**
     * Registers specified serializer for specified type.
     *
     * @param type   The type.
     * @param writer Serialize delegate.
     * @param reader Deserialize delegate.
     */
    public static <T> void register(Class<T> type, SerializeDelegate writer, DeserializeDelegate reader)
    {
        // Wraps the two callbacks in a DelegateSerializer so they are stored and resolved like any
        // other serializer.
        register(type, new DelegateSerializer(writer, reader));
    }

    /**
     * Getter registered serializer for specified type or serializer for generic version of specified generic type.
     *
     * @param type The type.
     * @return Serializer for specified type.
     * @throws com.aspose.imaging.internal.Exceptions.Exception There is no registered serializer for
     *                                                          specified type or generic version of
     *                                                          specified generic type.
     */
    public static Serializer getSerializer(ExceptionType type)
    {
        // Enums are serialized as their underlying type, so the lookup restarts with that type.
        if (type.isEnum())
        {
            return getSerializer(com.aspose.imaging.system.Enum.getUnderlyingType(type));
        }

        // Types implementing MemberVisitor fall back to the serializer of their base type, moving
        // up one level per recursive call until a type without that interface is reached.
        if (TypeInstances.hasInterface(type, ValueConverter.getTypeInfo(MemberVisitor.class)))
        {
            return getSerializer(type.getBaseType());
        }

        Serializer serializer = serializers.find(type);
        if (serializer != null)
        {
            return serializer;
        }

        // Generic types with no explicit entry get an ArraySerializer built from the type, cached
        // so later calls are served by the map lookup above.
        if (type.isGenericType())
        {
            serializer = createArraySerializer(type);
            serializers.tryPut(type, serializer);
            return serializer;
        }

        if (type.isInterfaceType())
        {
            // Only generic list interfaces are handled, and they are served through
            // StreamBackedList; any other unregistered interface fails here.
            if (ObjectSerializer.isGenericList(type))
            {
                serializer = createDelegateSerializer(type);
                serializers.tryPut(type, serializer);
                return serializer;
            }
            throw new com.aspose.imaging.internal.Exceptions.Exception("Error during serialization. Please contact the developers.");
        }

        // Reached by unregistered types that are neither generic nor interfaces; the message names
        // the type.
        throw new com.aspose.imaging.internal.Exceptions.Exception(StringUtils2.format("There is no registered object serializers for the type \"{0}\" in serializer factory.", new Object[]{type}));
    }

    /**
     * Registers built in serializers.
     */
    private static void registerBuiltins()
    {
        TypeCodecRegistry.registerCodecs();
        CoreSerializerRegistry.registerSerializers();
        DrawingSerializerRegistry.registerSerializers();
    }

    /**
     * Creates the array serializer for the specified array type.
     *
     * @param arrayType Type of the array.
     * @return Serializer of array of objects.
     */
    private static Serializer createArraySerializer(ExceptionType arrayType)
    {
        return new ArraySerializer(arrayType);
    }

    /**
     * Creates the delegate serializer of the list.
     *
     * @param listType Type of the list.
     * @return Delegate serializer of the list.
     */
    private static Serializer createDelegateSerializer(ExceptionType listType)
    {
        // Builds the closed StreamBackedList type for the list's element type: a list of Integer,
        // for example, yields StreamBackedList<Integer>, whose methods do the actual work.
        ExceptionType indexListType = ValueConverter.getTypeInfo(StreamBackedList.class);
        ExceptionType genericIndexListType = indexListType.makeGenericType(new ExceptionType[]{listType.getGenericArguments()[0]});

        // Looks up the Serialize and Deserialize methods once, when the serializer is built, so
        // each later write or read only pays for the reflective invoke.
        final RuntimeMethod[] serializeMethods =
                {
                        genericIndexListType.getMethod("Serialize", 24)
                };
        final RuntimeMethod[] deserializeMethods =
                {
                        genericIndexListType.getMethod("Deserialize", 24)
                };

        return new DelegateSerializer(new SerializeDelegate()
        {
            @Override
            public void write(Object instance, BinaryStreamWriter output)
            {
                // Invoked with a null target, passing the instance and the writer as the two
                // arguments.
                serializeMethods[0].invoke(null, new Object[]{instance, output});
            }
        }, new DeserializeDelegate()
        {
            @Override
            public Object read(DataInput input)
            {
                return deserializeMethods[0].invoke(null, new Object[]{input});
            }
        });
    }

    /**
     * Holds the logic for reading one value; read is the synchronous entry point, and
     * beginRead/endRead run it through AsyncHelper and hand back its result.
     */
    public static abstract class DeserializeDelegate extends MulticastDelegate
    {
        public abstract Object read(DataInput input);

        public final IAsyncResult beginRead(final DataInput input, final AsyncCallback callback, final Object state)
        {
            return AsyncHelper.start(new AsyncAction(this, callback, state)
            {
                @Override
                public void run()
                {
                    // Stores the read value on the delegate so endRead can retrieve it once the
                    // action has run.
                    DeserializeDelegate.this.pushResult(DeserializeDelegate.this.read(input));
                }
            });
        }

        public final Object endRead(IAsyncResult target)
        {
            // Completes the begin/end pair before the stored result is taken; a null result goes
            // through requireNonNull.
            AsyncHelper.finish(this, target);
            return ValueConverter.requireNonNull(peekResult(), Object.class);
        }
    }

    /**
     * Holds the logic for writing one value; beginWrite/endWrite run write through AsyncHelper and
     * produce no result.
     */
    public static abstract class SerializeDelegate extends MulticastDelegate
    {
        public abstract void write(Object instance, BinaryStreamWriter output);

        public final IAsyncResult beginWrite(final Object instance, final BinaryStreamWriter output, final AsyncCallback callback, final Object state)
        {
            return AsyncHelper.start(new AsyncAction<Object>(this, callback, state)
            {
                @Override
                public void run()
                {
                    SerializeDelegate.this.write(instance, output);
                }
            });
        }

        public final void endWrite(IAsyncResult target)
        {
            AsyncHelper.finish(this, target);
        }
    }
}
