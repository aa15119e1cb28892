/*
 * Maps multi-line text elements to ComboBox controls. The alignment value is written as the Value
 * attribute. The font, the list of lines as Items and the margin as Size are written as layout
 * properties. Reading restores each of these four only when its entry is present.
 */
package com.aspose.imaging.internal.markup;

import com.aspose.imaging.internal.drawing4.FontMetrics2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.graphics.SizeF2;
import com.aspose.imaging.internal.paths.MultiLineTextElement;
import com.aspose.imaging.internal.paths.PageNode;
import com.aspose.imaging.internal.paths.ShapeElement;
import com.aspose.imaging.system.collections.Generic.List;

class ComboBoxSerializer extends ControlSerializer {

    @Override
    protected String getElementName() {
        return "ComboBox";
    }

    @Override
    public boolean accepts(PageNode value) {
        return ValueConverter.isInstance2(value, MultiLineTextElement.class);
    }

    @Override
    protected void writeSpecificProps(ShapeElement shape, DocumentWriterContext writer) {
        // This is a direct cast, so any other shape type throws ClassCastException.
        writer.getElementWriter().writeIntAttribute("Value", ((MultiLineTextElement) shape).getAlignment());
    }

    @Override
    protected void writeLayoutProps(ShapeElement shape, DocumentWriterContext writer) {
        MultiLineTextElement box = ValueConverter.tryCast(shape, MultiLineTextElement.class);
        ElementWriter xmlWriter = writer.getElementWriter();
        xmlWriter.writeFontElement("DefaultFont", box.getFont());

        // The line list is copied into a String array sized from the list, because the array
        // writer takes an array. An empty list gives a zero-length array.
        List lst = box.getLines();
        String[] arr = new String[lst.size()];
        lst.copyTo(arr);
        xmlWriter.writeStringArrayElement("Items", arr);
        xmlWriter.writeSizeElement("Size", box.getMargin());
    }

    @Override
    protected void readSpecificProps(ShapeElement shape, StateReader state) {
        MultiLineTextElement box = ValueConverter.tryCast(shape, MultiLineTextElement.class);

        int[] value = {0};
        boolean hasValue = state.readInt("Value", value);
        int tmpValue = value[0];
        if (hasValue) {
            box.setAlignment(tmpValue);
        }

        List[] lines = {null};
        boolean hasList = state.readStringList("Items", lines);
        List tmpList = lines[0];
        if (hasList) {
            box.setLines(tmpList);
        }

        SizeF2 outMargin = new SizeF2();
        SizeF2[] marginArg = {outMargin};
        // Size holds the margin, not a control size, matching what writeLayoutProps stores.
        boolean hasMargin = state.readSize("Size", marginArg);
        SizeF2 tmpMargin = marginArg[0];
        if (hasMargin) {
            box.copyMarginTo(tmpMargin);
        }

        FontMetrics2[] fontArg = {null};
        boolean hasFont = state.readFont("DefaultFont", fontArg);
        FontMetrics2 tmpFont = fontArg[0];
        // A missing DefaultFont leaves the font of the new element unchanged.
        if (hasFont) {
            box.setFont(tmpFont);
        }
    }

    @Override
    protected ShapeElement createControl() {
        return new MultiLineTextElement();
    }

}
