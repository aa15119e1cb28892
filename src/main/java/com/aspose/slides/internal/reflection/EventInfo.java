/*
 * Describes an event member for attribute queries. Its name and modifiers come from fields, its
 * declaring type comes from its accessor method, and attribute lookups are validated and then
 * handed to AttributeHelper.
 */
package com.aspose.slides.internal.reflection;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.types.TypeChecks;
import com.aspose.slides.ms.System.SystemType;

import java.lang.annotation.Annotation;

public class EventInfo extends AttributeProvider
{
    private int modifiers;
    private MethodInfo accessor;
    private String eventName;

    @Override
    public SystemType getDeclaringType()
    {
        return accessor.getDeclaringType();
    }

    @Override
    public String getName()
    {
        return eventName;
    }

    @Override
    public SystemType getEventType()
    {
        // No event type is reported; callers get null.
        return null;
    }

    @Override
    public boolean isDefined(SystemType attributeType, boolean inherit)
    {
        // Uses the same argument checks as getCustomAttributes: null is rejected with
        // ArgumentNullException, and a type whose underlying type is not a TypeInfo is rejected
        // with ArgumentException.
        if (attributeType == null)
            throw new ArgumentNullException("attributeType");

        TypeInfo info = TypeChecks.tryCast(attributeType.getUnderlyingType(),
                TypeInfo.class);

        if (info == null)
            throw new ArgumentException("Argument must be a Type",
                    "attributeType");

        return AttributeHelper.isDefinedOnEvent(this, info);
    }

    @Override
    public Object[] getCustomAttributes(SystemType attributeType, boolean inherit)
    {
        if (attributeType == null)
            throw new ArgumentNullException("attributeType");

        TypeInfo mappedType = TypeChecks.tryCast(attributeType.getUnderlyingType(),
                TypeInfo.class);

        if (mappedType == null)
            throw new ArgumentException(
                    "Type must be a type provided by the runtime.", "attributeType");

        return AttributeHelper.getEventAttributes(this, mappedType);
    }

    @Override
    public Annotation[] getAnnotations()
    {
        // Returns a new empty array on each call, since no annotations are reported for events.
        return new Annotation[0];
    }


    public int getModifiers()
    {
        return modifiers;
    }
}
