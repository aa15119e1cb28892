/*
 * Carries the serializer and an ordered list of type-to-surrogate pairs. createDefault supplies a
 * DefaultSerializer and an empty surrogate list that belongs to that instance.
 */
package com.aspose.imaging.internal.caching;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.serialization.ISerializer;
import com.aspose.imaging.internal.serialization.ISerializationSurrogate;
import com.aspose.imaging.internal.serializers.DefaultSerializer;
import com.aspose.imaging.system.collections.Generic.IGenericList;
import com.aspose.imaging.system.collections.Generic.KeyValuePair;
import com.aspose.imaging.system.collections.Generic.List;

public class SerializationSettings {
    private final IGenericList<KeyValuePair<Class, ISerializationSurrogate>> surrogates = new List();
    private ISerializer serializer;

    public static SerializationSettings createDefault() {
        SerializationSettings settings = new SerializationSettings();
        settings.setSerializer(new DefaultSerializer());
        return settings;
    }


    public final ISerializer getSerializer() {
        return serializer;
    }

    public final void setSerializer(ISerializer value) {
        serializer = value;
    }


    /**
     * Returns the live list rather than a copy, so items added through it skip the null check in
     * addSurrogate.
     */
    public final IGenericList<KeyValuePair<Class, ISerializationSurrogate>> getSurrogates() {
        return surrogates;
    }

    /**
     * Appends a pair instead of replacing one, so adding the same type twice leaves two entries. A
     * null type is accepted, but a null surrogate throws ArgumentNullException.
     */
    public final <T> void addSurrogate(Class type, ISerializationSurrogate serializationSurrogate) {
        if (serializationSurrogate == null) {
            throw new ArgumentNullException("serializationSurrogate", "serialization surrogate is null.");
        }
        surrogates.addItem(new KeyValuePair<>(type, serializationSurrogate));
    }
}
