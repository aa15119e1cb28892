/*
 * Chooses, once in the constructor, the SaverLoader for arrays of a given element type;
 * getSaverLoader then returns it. The checks run in a fixed order: primitives, value types or
 * copier-annotated types, serializable-annotated types, then a rejection of Number subclasses,
 * then Boolean and Character. Any type that matches none of these gets Java object serialization.
 * For example, int.class yields IntArraySaverLoader, while Integer.class throws
 * InvalidOperationException.
 */
package com.aspose.imaging.internal.gz;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.imaging.internal.conversion.ValueType;
import com.aspose.imaging.internal.copiers.CopierAttribute;
import com.aspose.imaging.internal.copiers.ValueCopier;
import com.aspose.imaging.system.SerializableAttribute;

public class SaverLoaderFactory {
    public SaverLoaderFactory(Class<?> type, ValueCopier valueTypeCopier) {
        if (type == null) {
            throw new ArgumentNullException("SaverLoaderFactory: type == null");
        }

        // void.class is primitive but matches no branch here, so it ends up with the serialization
        // fallback.
        if (type.isPrimitive()) {
            if (type == byte.class) {
                saverLoader = new ByteArraySaverLoader();
            } else if (type == short.class) {
                saverLoader = new ShortArraySaverLoader();
            } else if (type == int.class) {
                saverLoader = new IntArraySaverLoader();
            } else if (type == long.class) {
                saverLoader = new LongArraySaverLoader();
            } else if (type == float.class) {
                saverLoader = new FloatArraySaverLoader();
            } else if (type == double.class) {
                saverLoader = new DoubleArraySaverLoader();
            } else if (type == boolean.class) {
                saverLoader = new BooleanArraySaverLoader();
            } else if (type == char.class) {
                saverLoader = new CharArraySaverLoader();
            }
        } else if ((ValueType.class.isAssignableFrom(type)) || (type.getAnnotation(CopierAttribute.class) != null)) {
            saverLoader = new ValueTypeArraySaverLoader<>(valueTypeCopier);
        } else if (type.getAnnotation(SerializableAttribute.class) != null) {
            saverLoader = new SerializableArraySaverLoader<>();
        } else if (Number.class.isAssignableFrom(type)) {
            // Boxed numeric types such as Integer or Double land here and are rejected.
            throw new InvalidOperationException("Invalid storage class: " + type.getName());
        } else if (type == Boolean.class) {
            saverLoader = new BoxedBooleanArraySaverLoader();
        } else if (type == Character.class) {
            saverLoader = new BoxedCharacterArraySaverLoader();
        }

        // everything else falls back to Java serialization
        if (saverLoader == null) saverLoader = new ObjectArraySaverLoader<>();
    }

    /**
     * This is set in the constructor whenever it returns normally, so the getter never returns
     * null.
     */
    private SaverLoader saverLoader;

    public SaverLoader getSaverLoader() {
        return saverLoader;
    }
};
