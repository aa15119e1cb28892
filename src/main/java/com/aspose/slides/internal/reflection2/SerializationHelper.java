/*
 * Collects and reads the fields that serialization stores, and makes instances to fill.
 * getSerializableMembers walks a type and its base types and returns their fields as
 * SerializableMember objects. Fields that carry any custom attribute are left out. getFieldValues
 * reads the values of such members from an object. newUninitializedObject creates an instance of a
 * given type.
 */
package com.aspose.slides.internal.reflection2;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.SerializationException;
import com.aspose.slides.internal.reflection.FieldBase;
import com.aspose.slides.internal.reflection.MemberBase;
import com.aspose.slides.internal.reflection.ReflectedField;
import com.aspose.slides.internal.typeutils.TypeChecks;
import com.aspose.slides.ms.System.Activator;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Type;

public final class SerializationHelper {

    /**
     * The result lines up with members by index. A null entry or a member that is not a field
     * throws and names its index.
     */
    public static Object[] getFieldValues(Object obj, MemberBase[] members)
    {
        if (obj == null)
            throw new ArgumentNullException("obj");
        if (members == null)
            throw new ArgumentNullException("members");
        int size = members.length;
        Object[] result = new Object[size];
        for (int i = 0; i < size; i++)
        {
            MemberBase mb = members[i];
            if (mb == null)
                throw new ArgumentNullException(StringUtil.format("members[{0}]", i));
            if (mb.getMemberType() != 4) // 4: field
                throw new SerializationException(StringUtil.format("members [{0}] is not a field.", i));
            FieldBase fi = mb instanceof FieldBase ? (FieldBase)mb : null;
            // Opens private and protected fields to reflection before reading them.
            fi.getField().setAccessible(true);
            result[i] = fi.getValue(obj);
        }

        return result;

    }

    /**
     * Returns the fields of clazz first, then those of each base type in turn. It stops before
     * Object or the value type base. Any level not marked serializable throws, even when a lower
     * level has already been added.
     */
    public static MemberBase[] getSerializableMembers(Type clazz, BindingFlags flags)
    {
        if (clazz == null)
        {
            throw new ArgumentNullException("type");
        }

        ArrayList fam = new ArrayList();
        Type c = clazz;
        String name = "";
        while (c != null)
        {
            if (!c.isSerializable())
            {
                String msg = StringUtil.format("Type {0} in assembly {1} is not " +
                        "marked as serializable.", c, c.getAssembly().getName());
                throw new SerializationException(msg);
            }

            addMembers(clazz, c, fam);
            c = c.getBaseType();
            if (c.equals(Type.OBJECT_TYPE) || (c.equals(Type.VALUE_TYPE)))
            {
                break;
            }
        }

        MemberBase[] members = new MemberBase[fam.size()];
        fam.copyTo(ArrayHolder.wrap(members));

        return members;
    }

    /**
     * Declared fields of k that have no custom attributes become members. For a base-type level,
     * which clazz is not assignable from, a non-public field gets the prefix k's name plus "+".
     * For example, a private field of base type B gets "B+". Fields of clazz itself and public
     * fields get an empty prefix.
     */
    private static void addMembers(Type clazz, Type k, ArrayList names)
    {
        // 54: declared-only instance fields, public and non-public
        FieldBase[] fields = k.getFields(54);
        for (int i = 0; i < fields.length; i++) {
            FieldBase f = fields[i];
            if (!f.hasCustomAttributes()) {
                String fullName = "";
                if (!clazz.isAssignableFrom(k) && !f.isPublic())
                {
                    fullName = k.getName() + "+";
                }

                SerializableMember sm = new SerializableMember(
                        (ReflectedField)f, fullName);
                names.addItem(sm);
            }
        }

    }

    /**
     * Rejects null and String, then creates the instance through Activator.createInstance.
     */
    public static Object newUninitializedObject(Type type)
    {
        if (type == null)
        {
            throw new ArgumentNullException("type");
        }
        if (type == TypeChecks.typeOf(String.class))
        {
            throw new ArgumentException("Uninitialized Strings cannot be created.");
        }

        return newInstance(type);
    }

    private static Object newInstance(Type t) {
        return Activator.createInstance(t);
    }
}
