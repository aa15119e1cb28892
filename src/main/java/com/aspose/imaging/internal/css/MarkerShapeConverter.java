/*
 * Converts MarkerShape values to and from eight keywords. format reads the value's numeric code
 * and returns its keyword, throwing ArgumentException for codes outside 0 to 7. tryParse
 * lowercases the text, looks up its position in an alphabetical keyword table and assigns the
 * constant for that position to the first slot of the caller's array.
 */
package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.codes.MarkerShape;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.StringIndexMap;

class MarkerShapeConverter extends EnumConverter<MarkerShape> {
    /**
     * The positions here are alphabetical: circle 0, dot 1, double-circle 2, filled 3, none 4,
     * open 5, sesame 6, triangle 7. They differ from format's code order, which starts none,
     * filled, open, dot. The tryParse cases are written against these positions, not against the
     * codes.
     */
    private static final StringIndexMap keywordTable = new StringIndexMap("circle", "dot", "double-circle", "filled", "none", "open", "sesame", "triangle");

    /**
     Initializes a new instance of the {@link MarkerShapeConverter} class.
     */
    MarkerShapeConverter() {
    }

    @Override
    public String format(MarkerShape value) {
        // Codes 0 to 7 run none, filled, open, dot, circle, double-circle, triangle, sesame.
        switch (value.getValue()) {
            case 0:
                return "none";
            case 1:
                return "filled";
            case 2:
                return "open";
            case 3:
                return "dot";
            case 4:
                return "circle";
            case 5:
                return "double-circle";
            case 6:
                return "triangle";
            case 7:
                return "sesame";
            default:
                throw new ArgumentException("value");
        }
    }

    @Override
    public boolean tryParse(String text, MarkerShape[] result) {
        // "Sesame" is lowered to "sesame", found at position 6 and yields MarkerShape.SESAME, even
        // though format emits "sesame" for code 7. No match returns false.
        switch (keywordTable.indexOf(StringUtils2.toLowerCase(text))) {
            case 0:
                result[0] = MarkerShape.CIRCLE;
                return true;
            case 1:
                result[0] = MarkerShape.DOT;
                return true;
            case 2:
                result[0] = MarkerShape.DOUBLE_CIRCLE;
                return true;
            case 3:
                result[0] = MarkerShape.FILLED;
                return true;
            case 4:
                result[0] = MarkerShape.NONE;
                return true;
            case 5:
                result[0] = MarkerShape.OPEN;
                return true;
            case 6:
                result[0] = MarkerShape.SESAME;
                return true;
            case 7:
                result[0] = MarkerShape.TRIANGLE;
                return true;
            default:
                return false;
        }
    }
}
