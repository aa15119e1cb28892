/*
 * Reads quadrant properties over a PropertyContext and hands out accessors for the four sides, a
 * rectangle and a size, all built from the context returned by getContext. Each side getter
 * creates a QuadrantSide tagged with one of the SideConstants. QuadrantSide uses that tag to pick
 * the side's property ids.
 */
package com.aspose.imaging.internal.properties;

import com.aspose.imaging.internal.codes.OptionSetTwoF;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css5.DecorationAccessor;
import com.aspose.imaging.internal.css.PropertyContext;
import com.aspose.imaging.internal.css5.SpacingAccessor;
import com.aspose.imaging.internal.css5.StyleAccessor;
import com.aspose.imaging.internal.descriptors.FirstSecondRange;

public class QuadrantPropertySet extends StyleAccessor {
    public QuadrantPropertySet(PropertyContext context) {
        super(context);
    }

    /**
     * A new QuadrantSide is made on each call. Its LEFT tag makes the side's getters read the
     * LEFT_SIDE_ ids.
     */
    public QuadrantSide getSideLeft() {
        return new QuadrantSide(getContext(), QuadrantSide.SideConstants.LEFT);
    }

    public QuadrantSide getSideRight() {
        return new QuadrantSide(getContext(), QuadrantSide.SideConstants.RIGHT);
    }

    public QuadrantSide getSideTop() {
        return new QuadrantSide(getContext(), QuadrantSide.SideConstants.TOP);
    }

    public QuadrantSide getSideBottom() {
        return new QuadrantSide(getContext(), QuadrantSide.SideConstants.BOTTOM);
    }

    public OptionSetTwoF getBounds() {
        return getValue(CssPropertyId.BOUNDS, OptionSetTwoF.class);
    }

    public FirstSecondRange getPoint() {
        return FirstSecondRange.create(getRawValue(CssPropertyId.POINT));
    }

    public SpacingAccessor getRect() {
        return new SpacingAccessor(getContext());
    }

    public DecorationAccessor getSize2() {
        return new DecorationAccessor(getContext());
    }
}
