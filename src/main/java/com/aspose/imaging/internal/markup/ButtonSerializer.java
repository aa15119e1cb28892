/*
 * Serializes text elements as Button controls. The text content becomes the Caption attribute, and
 * the size and default font are written as layout properties. Reading restores each of these three
 * only when its entry is present. The base class handles the fields shared by all controls.
 */
package com.aspose.imaging.internal.markup;

import com.aspose.imaging.internal.drawing4.FontMetrics2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.graphics.SizeF2;
import com.aspose.imaging.internal.paths.PageNode;
import com.aspose.imaging.internal.paths.ShapeElement;
import com.aspose.imaging.internal.paths.TextElement;

class ButtonSerializer extends ControlSerializer {

    @Override
    protected String getElementName() {
        return "Button";
    }

    @Override
    public boolean accepts(PageNode value) {
        return ValueConverter.isInstance2(value, TextElement.class);
    }

    @Override
    protected void writeSpecificProps(ShapeElement shape, DocumentWriterContext writer) {
        // This is a direct cast, so a shape that is not a TextElement throws ClassCastException.
        writer.getElementWriter().writeStringAttribute("Caption", ((TextElement) shape).getContent());
    }

    @Override
    protected void writeLayoutProps(ShapeElement shape, DocumentWriterContext writer) {
        TextElement box = (TextElement) shape;
        writer.getElementWriter().writeSizeElement("Size", box.getSize());
        writer.getElementWriter().writeFontElement("DefaultFont", box.getFont());
    }

    @Override
    protected void readSpecificProps(ShapeElement shape, StateReader state) {
        // Reading covers the layout properties as well, because the base class offers only this
        // one hook for subclass fields.
        TextElement box = ValueConverter.tryCast(shape, TextElement.class);

        String[] caption = {null};
        boolean hasValue = state.readString("Caption", caption);
        String tmpCaption = caption[0];

        if (hasValue) {
            box.setContent(tmpCaption);
        }

        SizeF2 outSize = new SizeF2();
        SizeF2[] szArg = {outSize};
        boolean hasSize = state.readSize("Size", szArg);
        SizeF2 tmpSize = szArg[0];

        if (hasSize) {
            box.copySizeTo(tmpSize);
        }

        FontMetrics2[] fontArg = {null};
        boolean hasFont = state.readFont("DefaultFont", fontArg);
        FontMetrics2 tmpFont = fontArg[0];

        // When DefaultFont is missing, the font of the new TextElement is left unchanged.
        if (hasFont) {
            box.setFont(tmpFont);
        }
    }

    @Override
    protected ShapeElement createControl() {
        return new TextElement();
    }

}
