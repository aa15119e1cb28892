/*
 * Converts TransformStyle values to and from the two keywords "flat" and "preserve-3d". format
 * maps code 0 and code 1 and throws ArgumentException for any other code. tryParse lowercases the
 * input and maps the table position to a constant, writing result[0] only on a match.
 */
package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.codes.TransformStyle;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.StringIndexMap;

class TransformStyleConverter extends EnumConverter<TransformStyle> {
    /**
     * Position 0 is flat and position 1 is preserve-3d, matching both switch statements.
     */
    private static final StringIndexMap keywordTable = new StringIndexMap("flat", "preserve-3d");

    /**
     Initializes a new instance of the {@link TransformStyleConverter} class.
     */
    TransformStyleConverter() {
    }

    @Override
    public String format(TransformStyle value) {
        switch (value.getValue()) {
            case 0:
                return "flat";
            case 1:
                return "preserve-3d";
            default:
                throw new ArgumentException("value");
        }
    }

    @Override
    public boolean tryParse(String text, TransformStyle[] result) {
        // "Preserve-3D" is lowered to "preserve-3d" and yields TransformStyle.PRESERVE_3D.
        // Anything else returns false.
        switch (keywordTable.indexOf(StringUtils2.toLowerCase(text))) {
            case 0:
                result[0] = TransformStyle.FLAT;
                return true;
            case 1:
                result[0] = TransformStyle.PRESERVE_3D;
                return true;
            default:
                return false;
        }
    }
}
