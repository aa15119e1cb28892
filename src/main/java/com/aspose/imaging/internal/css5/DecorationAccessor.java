/*
 * Gives typed read access to five decoration properties of a style context. Each getter fetches
 * the raw value for its property id through the inherited getValue and hands it to the create
 * factory of the descriptor type it returns, so the getter's return type, not the property,
 * decides how the value is read.
 */
package com.aspose.imaging.internal.css5;

import com.aspose.imaging.internal.descriptors.FirstSecondPair;
import com.aspose.imaging.internal.descriptors.LinearGradientValue;
import com.aspose.imaging.internal.descriptors.QuadItemValue;
import com.aspose.imaging.internal.descriptors.QuadValue;
import com.aspose.imaging.internal.descriptors.QuadValueSkippable;

public class DecorationAccessor extends StyleAccessor {
    public DecorationAccessor(Vector3 ctx) {
        super(ctx);
    }

    public QuadValueSkippable getFillStyle() {
        return QuadValueSkippable.create(this.getValue(CssPropertyId.FILL_STYLE));
    }

    public QuadItemValue getLineCap() {
        return QuadItemValue.create(this.getValue(CssPropertyId.LINE_CAP));
    }

    public LinearGradientValue getPadding() {
        return LinearGradientValue.create(this.getValue(CssPropertyId.PADDING));
    }

    public FirstSecondPair getLineStyle() {
        return FirstSecondPair.create(this.getValue(CssPropertyId.LINE_STYLE));
    }

    public QuadValue getFillColor() {
        return QuadValue.create(this.getValue(CssPropertyId.FILL_COLOR));
    }
}
