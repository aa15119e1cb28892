/*
 * Holds one named attribute with its text value and kind.
 */
package com.aspose.imaging.internal.schema;

import com.aspose.imaging.internal.conversion.AttributeKind;

public class Attribute2 {
    public String name;
    public String value;
    public AttributeKind kind;
}
