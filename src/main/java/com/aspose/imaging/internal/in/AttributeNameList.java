/*
 * Holds a mutable list of attribute names that subclass constructors fill in and that
 * getAttributeNames hands out.
 */
package com.aspose.imaging.internal.in;

import com.aspose.imaging.system.collections.Generic.IGenericList;
import com.aspose.imaging.system.collections.Generic.List;

/**
 * Provides SVG attribute list
 */
public class AttributeNameList implements AttributeNameProvider {
    protected List<String> names;

    public AttributeNameList() {
        names=new List<String>();
    }

    /**
     * Returns the field itself rather than a copy, so changes a caller makes show up in this
     * object.
     */
    public IGenericList<String> getAttributeNames() {
        return names;
    }
}
