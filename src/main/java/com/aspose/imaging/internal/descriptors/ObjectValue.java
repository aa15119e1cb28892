/*
 * Pairs a CSS value with a TransformList that is created empty for each instance. The constructor
 * does nothing with the source beyond passing it to the base class.
 */
package com.aspose.imaging.internal.descriptors;

import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.transforms.TransformList;

class ObjectValue extends SvgValue
{
    private final TransformList holder = new TransformList();

    private ObjectValue(CssValue source)
    {
        super(source);
    }

    static ObjectValue create(CssValue source)
    {
        return new ObjectValue(source);
    }

    public TransformList getHolder()
    {
        return holder;
    }
}
