/*
 * Finds and runs the methods a type marks with the OnSerializing, OnSerialized, OnDeserializing
 * and OnDeserialized attributes. The constructor scans the type and its base types once per
 * attribute and keeps each hit list, with null standing for no methods. getInstance caches one
 * instance per Type. The invoke methods call each stored method on a target object, passing the
 * flags.
 */
package com.aspose.slides.internal.reflection2;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.exceptions.TypeLoadException;
import com.aspose.slides.internal.reflection.MethodMember;
import com.aspose.slides.internal.typeutils.TypeChecks;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Type;

import java.util.Comparator;

final class SerializationCallbacks {
    ArrayList onSerializing;
    ArrayList onSerialized;
    ArrayList onDeserializing;
    ArrayList onDeserialized;
    /**
     * A null list means the scan found no such method; an empty list is never stored.
     */
    public boolean hasOnSerialized() {
        return (onSerialized != null);
    }
    public boolean hasOnDeserialized() {
        return (onDeserialized != null);
    }
    public SerializationCallbacks(Type t)
    {
        this.onSerializing = findMethodsWithAttribute(t, TypeChecks.typeOf(OnSerializingAttribute.class));
        this.onSerialized = findMethodsWithAttribute(t, TypeChecks.typeOf(OnSerializedAttribute.class));
        this.onDeserializing = findMethodsWithAttribute(t, TypeChecks.typeOf(OnDeserializingAttribute.class));
        this.onDeserialized = findMethodsWithAttribute(t, TypeChecks.typeOf(OnDeserializedAttribute.class));
    }

    /**
     * Walks from t up through its base types and stops before Object, so a t that is Object itself
     * yields null. At each level it adds that level's attributed methods and re-sorts the whole
     * list. A level with two or more attributed methods throws, naming t rather than the level
     * that failed.
     */
    static ArrayList findMethodsWithAttribute(Type t, Type attrType) {
        ArrayList result = new ArrayList();
        for (Type t2 = t; t2 != TypeChecks.typeOf(Object.class); t2 = t2.getBaseType()) {
            int attributedMethodCount = 0;
            // 54: declared-only instance methods, public and non-public
            for (MethodMember method : t2.getMethods(54)) {
                if (method.isAttributeDefined(attrType,false)) {
                    result.addItem(method);
                    ++attributedMethodCount;
                }
            }
            // methods of derived types come first
            result.sort(new Comparator() {
                public int compareMethods(MethodMember m1, MethodMember m2) {

                    return m1.getDeclaringType().isSubtypeOf(m2.getDeclaringType()) ? -1 : 1;

                }
                @Override
                public int compare(Object m1, Object m2) {
                    return compareMethods((MethodMember)m1, (MethodMember)m2);
                }
            });
            if (attributedMethodCount > 1) {
                throw new TypeLoadException(StringUtil.format("Type '{0}' has more than one method with the following attribute: '{1}'.", t.getFullName(), attrType.getTypeName()));
            }
        }
        // Returns null instead of an empty list, which hasOnSerialized and hasOnDeserialized rely
        // on.
        return result.size() == 0 ? null : result;
    }

    /**
     * Each callback gets one argument, the value of flags.toFlags(), so a marked method must
     * accept a single parameter of that kind. A null list does nothing.
     */
    static void invokeCallbacks(ArrayList methods, Object o, BindingFlags flags) {
        if (methods == null) {
            return;
        }
        for (Object item : methods) {
            MethodMember method = (MethodMember)item;
            // Makes non-public callbacks callable through reflection.
            if (!method.getReflectedMethod().isAccessible())
                method.getReflectedMethod().setAccessible(true);
            method.invoke(o,new Object[] {flags.toFlags()});
        }
    }

    public void invokeOnSerializing(Object o, BindingFlags flags) {
        invokeCallbacks(this.onSerializing,o,flags);
    }

    public void invokeOnSerialized(Object o, BindingFlags flags) {
        invokeCallbacks(this.onSerialized,o,flags);
    }

    public void invokeOnDeserializing(Object o, BindingFlags flags) {
        invokeCallbacks(this.onDeserializing,o,flags);
    }

    public void invokeOnDeserialized(Object o, BindingFlags flags) {
        invokeCallbacks(this.onDeserialized,o,flags);
    }

    static Hashtable cache = new Hashtable();
    static final Object lock = new Object();

    public static SerializationCallbacks getInstance(Type t)
    {
        // The first read takes no lock and returns a cached entry at once.
        SerializationCallbacks callbacks = (SerializationCallbacks) cache.get_Item(t);
        if (callbacks != null)
        {
            return callbacks;
        }
        SerializationCallbacks callbacks2;
        synchronized (lock) {
            // Checked again under the lock, so two threads that both missed build only one entry.
            callbacks2 = (SerializationCallbacks) cache.get_Item(t);
            if (callbacks2 == null) {
                // copy-on-write so lock-free readers always see a complete table
                Hashtable newTable = (Hashtable) cache.deepClone();
                callbacks2 = new SerializationCallbacks(t);
                newTable.set_Item(t, callbacks2);
                cache = newTable;
            }
        }
        return callbacks2;
    }
    public static abstract class Callback extends ConversionBase
    {
        abstract void run(BindingFlags flags);
    }
}
