/*
 * Reads a direction value that is either one of five keywords or a typed angle. Up and down become
 * flags, and the three angle keywords become fixed degree angles.
 */
package com.aspose.imaging.internal.descriptors;

import com.aspose.imaging.internal.core.ColorConstants;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.css5.Locales;
import com.aspose.imaging.internal.codes.Sizing;

public class DirectionProperty extends SvgValue {

    private Locales angle;
    private boolean up;
    private boolean down;

    private DirectionProperty(CssValue value) {
        super(value);

        // Keywords are compared by identity; a keyword that matches none of the five leaves angle
        // null and both flags false.
        if (this.isFunctionName()) {
            if (ColorConstants.CssKeywords.UP == value) {
                this.up = true;
            } else if (ColorConstants.CssKeywords.DOWN == value) {
                this.down = true;
            } else if (ColorConstants.CssKeywords.ANGLE_MINUS_90 == value) {
                // For example, the minus-90 keyword yields an angle of -90 degrees, just as a
                // parsed "-90deg" would.
                this.angle = new Locales(-90.0F, Sizing.DEGREE);
            } else if (ColorConstants.CssKeywords.ANGLE_ZERO == value) {
                this.angle = new Locales(0.0F, Sizing.DEGREE);
            } else if (ColorConstants.CssKeywords.ANGLE_PLUS_90 == value) {
                this.angle = new Locales(90.0F, Sizing.DEGREE);
            }
        } else {
            // A non-keyword value must be a TypedCssValue so that AutoLength.parseUnit can read
            // its number and unit.
            this.angle = AutoLength.parseUnit((com.aspose.imaging.internal.cssom.TypedCssValue) value);
        }
    }

    public static DirectionProperty create(CssValue value) {
        return new DirectionProperty(value);
    }

    public Locales getAngle() {
        return this.angle;
    }

    public boolean isUp() {
        return this.up;
    }

    public boolean isDown() {
        return this.down;
    }

}
