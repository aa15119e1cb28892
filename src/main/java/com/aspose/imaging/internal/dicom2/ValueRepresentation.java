/*
 * Describes a DICOM value representation by its two-letter name, the type its values map to, and
 * whether it uses a short length field. The constructor checks its arguments and derives a numeric
 * code from the name.
 */
package com.aspose.imaging.internal.dicom2;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.conversion.ExceptionType;
import com.aspose.imaging.internal.conversion.StringUtils2;

public class ValueRepresentation {
    public final int Code;
    public final String Name;
    public final ExceptionType ValueType;
    public final boolean UsesShortLength;

    public ValueRepresentation(String name, ExceptionType valueType, boolean usesShortLength) {
        if (StringUtils2.isNullOrEmpty(name)) {
            throw new ArgumentException("name");
        }
        if (name.length() != 2) {
            throw new ArgumentException("Expected 2 chars", "name");
        }
        if (valueType == null) {
            throw new ArgumentNullException("valueType");
        }

        // The first char goes in the high byte, so "AE" gives (0x41 << 8) + 0x45 = 0x4145, and
        // that code can be compared with one built from the same two characters.
        Code = (name.charAt(0) << 8) + name.charAt(1);
        Name = name;
        ValueType = valueType;
        UsesShortLength = usesShortLength;
    }
}
