/*
 * Maps circle elements to CheckBox controls. The filled flag is stored as Value and the radius as
 * Size, and no layout properties are written.
 */
package com.aspose.imaging.internal.markup;

import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.paths.CircleElement;
import com.aspose.imaging.internal.paths.PageNode;
import com.aspose.imaging.internal.paths.ShapeElement;
import com.aspose.imaging.internal.paths.TextSegment;

class CheckBoxSerializer extends ControlSerializer {

    @Override
    protected String getElementName() {
        return "CheckBox";
    }

    @Override
    public boolean accepts(PageNode data) {
        // Any TextSegment is rejected before the CircleElement test, so this handler never claims
        // one even when it would also pass that test.
        if (ValueConverter.isInstance2(data, TextSegment.class)) {
            return false;
        }

        return ValueConverter.isInstance2(data, CircleElement.class);
    }

    @Override
    protected void writeSpecificProps(ShapeElement shape, DocumentWriterContext writer) {
        CircleElement c = ValueConverter.tryCast(shape, CircleElement.class);
        writer.getElementWriter().writeBoolElement("Value", c.isFilled());
        writer.getElementWriter().writeFloatElement("Size", c.getRadius());
    }

    /**
     * This is empty because Value and Size are already written with the specific properties.
     */
    @Override
    protected void writeLayoutProps(ShapeElement shape, DocumentWriterContext writer) {
    }

    @Override
    protected void readSpecificProps(ShapeElement shape, StateReader state) {
        CircleElement c = ValueConverter.tryCast(shape, CircleElement.class);

        boolean[] value = {false};
        // Each property keeps the default of the new CircleElement when its entry is missing.
        boolean hasValue = state.readBoolean("Value", value);
        boolean tmpValue = value[0];

        if (hasValue) {
            c.setFilled(tmpValue);
        }

        float[] sz = {0};
        boolean hasSz = state.readFloat("Size", sz);
        float tmpSz = sz[0];

        if (hasSz) {
            c.setRadius(tmpSz);
        }
    }

    @Override
    protected ShapeElement createControl() {
        return new CircleElement();
    }

}
