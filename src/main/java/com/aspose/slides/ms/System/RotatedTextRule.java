/*
 * Converts a dimension property, where modes 183 and 186 act as the two opposite dimensions, and
 * decides whether to return rotate(...) instead of the plain result. The base conversion runs
 * first, then the token key gives a vertical or horizontal name by mode. When the result and the
 * opposite dimension are both type 64, the writing mode (property 267) and rotation (property 197)
 * pick which of the pair is rotated; otherwise a result that reports isRotated is rotated.
 */
package com.aspose.slides.ms.System;

import com.aspose.slides.internal.parsing.ParseContext;
import com.aspose.slides.internal.parsing.Token;

public class RotatedTextRule extends LengthUnit.Converter {
    public RotatedTextRule(int mode) {
        super(mode);
    }

    public Triangle convert(int propertyType, ParseContext context, boolean annihilate, boolean bAllowInheritance) {

        // The propertyType argument is ignored; the base always gets 0.
        Triangle result = super.convert(0, context, annihilate, bAllowInheritance);
        Token token = context.getToken();
        String ruleName = (mode == 183) ? token.getKey().verticalName() : token.getKey().horizontalName();

        if (result.getType() == 64) {
            int oppositeDimenionsProperty = (mode == 183) ? 186 : 183;
            int writingMode = context.property(267).getType();
            int rotation = context.property(197).getValue().intValue();

            // If the opposite dimension is missing or not type 64, the result is returned
            // unchanged.
            if (context.findProperty(oppositeDimenionsProperty) != null &&
                    context.findProperty(oppositeDimenionsProperty).getType() == 64) {

                // With writingMode not 140 and rotation 180, the first branch runs and only mode
                // 186 rotates; rotation 90 in that writing mode goes to the else branch, where
                // only mode 183 rotates. With writingMode 140, the roles swap.
                if ((writingMode != 140 && (rotation == 0 || rotation == 180 || rotation == -180))
                        || (writingMode == 140 && (rotation == 90 || rotation == 270 || rotation == -270))) {

                    if (mode == 186) {
                        return rotate(context, ruleName, token);
                    }
                } else {
                    if (mode == 183) {
                        return rotate(context, ruleName, token);
                    }
                }
            }
        } else if (result.isRotated()) {
            return rotate(context, ruleName, token);
        }

        return result;
    }
}
