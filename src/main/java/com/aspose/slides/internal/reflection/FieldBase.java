/*
 * Base for field descriptions: subclasses supply the Java field, its type, its modifiers and value
 * access, while this class adds the member kind and the modifier tests.
 */
package com.aspose.slides.internal.reflection;

import com.aspose.slides.internal.globalization.DefaultFormat;
import com.aspose.slides.internal.types.TypeChecks;
import com.aspose.slides.ms.System.FieldMarkerAttribute;
import com.aspose.slides.ms.System.SystemType;

import java.lang.reflect.Field;

public abstract class FieldBase extends MemberBase
{
    public abstract int getModifiers();

    protected FieldBase()
    {
    }

    public abstract Field getField();

    public abstract SystemType getFieldType();

    public abstract Object getValue(Object obj);

    public void setValue(Object obj, Object value)
    {
        // Plain assignment uses invokeAttr 0, the default binder and no culture.
        setValueRaw(obj, value, 0, SystemType.getDefaultBinder(), null);
    }

    public abstract void setValueRaw(Object obj, Object value, int invokeAttr,
                            Binder binder, DefaultFormat culture);

    @Override
    public int getMemberType()
    {
        return 4;
    }

    public boolean isFinal()
    {
        // Bit 0x10 marks a final field; modifiers 0x16, for example, give true.
        return (getModifiers() & 0x10) != 0;
    }

    public boolean isPublic()
    {
        // The low three bits hold an access level in which 6 means public, so modifiers 0x16 give
        // 0x16 & 7 = 6 and count as public.
        return (getModifiers() & 7) == 6;
    }

    public boolean hasCustomAttributes()
    {
        // True when at least one FieldMarkerAttribute is found, without searching inherited
        // attributes.
        return getCustomAttributes(TypeChecks.typeOf(FieldMarkerAttribute.class), false)
                .length != 0;
    }
}
