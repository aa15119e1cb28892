/*
 * Reads the color, unit and style of one side of a quadrant; the side is fixed by an int tag given
 * at construction. Every getter switches on that tag to pick the matching property id, so one
 * class serves all four sides. SideConstants holds the tag values and registers their names with
 * the Enum helper.
 */
package com.aspose.imaging.internal.properties;

import com.aspose.imaging.internal.codes.OptionSetTenA;
import com.aspose.imaging.internal.graphics.ArgbColor;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css.PropertyContext;
import com.aspose.imaging.internal.css5.StyleAccessor;
import com.aspose.imaging.internal.descriptors.SourcedValue;
import com.aspose.imaging.system.Enum;

public class QuadrantSide extends StyleAccessor {
    /**
     * Holds one of SideConstants.LEFT, RIGHT, TOP or BOTTOM, which are 0 to 3. QuadrantPropertySet
     * passes only these values, and any other value falls to the default branches.
     */
    private final int side;

    QuadrantSide(PropertyContext context, int side) {
        super(context);
        this.side = side;
    }

    /**
     * For example, a side of 2 matches TOP, so this reads TOP_SIDE_VALUE through getAttribute.
     */
    public ArgbColor getSideValue() {
        switch (side) {
            case QuadrantSide.SideConstants.LEFT:
                return getAttribute(CssPropertyId.LEFT_SIDE_VALUE);
            case QuadrantSide.SideConstants.RIGHT:
                return getAttribute(CssPropertyId.RIGHT_SIDE_VALUE);
            case QuadrantSide.SideConstants.TOP:
                return getAttribute(CssPropertyId.TOP_SIDE_VALUE);
            case QuadrantSide.SideConstants.BOTTOM:
                return getAttribute(CssPropertyId.BOTTOM_SIDE_VALUE);
            default:
                // An unknown side returns copy() of the default ArgbColor instead of null.
                return ArgbColor.getDefault().copy();
        }
    }

    public SourcedValue getSideUnit() {
        switch (side) {
            case QuadrantSide.SideConstants.LEFT:
                return SourcedValue.create(getRawValue(CssPropertyId.LEFT_SIDE_UNIT));
            case QuadrantSide.SideConstants.RIGHT:
                return SourcedValue.create(getRawValue(CssPropertyId.RIGHT_SIDE_UNIT));
            case QuadrantSide.SideConstants.TOP:
                return SourcedValue.create(getRawValue(CssPropertyId.TOP_SIDE_UNIT));
            case QuadrantSide.SideConstants.BOTTOM:
                return SourcedValue.create(getRawValue(CssPropertyId.BOTTOM_SIDE_UNIT));
            default:
                // Unlike the other two getters, an unknown side yields null here, so callers of
                // getSideUnit must handle null.
                return null;
        }
    }

    public OptionSetTenA getSideStyle() {
        switch (side) {
            case QuadrantSide.SideConstants.LEFT:
                return getValue(CssPropertyId.LEFT_SIDE_STYLE, OptionSetTenA.class);
            case QuadrantSide.SideConstants.RIGHT:
                return getValue(CssPropertyId.RIGHT_SIDE_STYLE, OptionSetTenA.class);
            case QuadrantSide.SideConstants.TOP:
                return getValue(CssPropertyId.TOP_SIDE_STYLE, OptionSetTenA.class);
            case QuadrantSide.SideConstants.BOTTOM:
                return getValue(CssPropertyId.BOTTOM_SIDE_STYLE, OptionSetTenA.class);
            default:
                return OptionSetTenA.DEFAULT;
        }
    }

    /**
     * Holds the side tags as int constants. The private constructor keeps the class from being
     * instantiated, and the static block registers the names when the class is initialized.
     */
    static final class SideConstants extends Enum {

        public static final int LEFT = 0;

        public static final int RIGHT = 1;

        public static final int TOP = 2;

        public static final int BOTTOM = 3;

        static {
            Enum.register(new SideConstantsRegistry());
        }

        private SideConstants() {
        }

        // Registers the side names with their numeric values.
        private static final class SideConstantsRegistry extends Enum.SimpleEnum {

            SideConstantsRegistry() {
                super(SideConstants.class, Integer.class);
                // The names are registered with the same int values that the switch cases compare
                // against, so Left maps to 0, Right to 1, Top to 2 and Bottom to 3.
                addConstant("Left", LEFT);
                addConstant("Right", RIGHT);
                addConstant("Top", TOP);
                addConstant("Bottom", BOTTOM);
            }
        }
    }
}
