/*
 * Converts a math border box between its stored element form and the MathBorderBox model. read
 * builds the inner base element through MathElementFactory, then copies the four hide flags, the
 * four strike flags and the control properties when a properties block is present. write does the
 * reverse and finishes by writing the base element.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.ArgumentNullException;

class MathBorderBoxHelper {
    /**
     * Throws ArgumentNullException for a null element. Without a properties block, the new box
     * keeps its constructor defaults and its control properties are not read.
     */
    public static MathBorderBox read(com.aspose.slides.internal.odf.BorderBoxElement elementData, ResourceRegistry context) {
        if (elementData == null)
            throw new ArgumentNullException("elementData");

        IMathElement element = MathElementFactory.read(elementData.getBase(), context);
        MathBorderBox borderBox = new MathBorderBox(element);

        if (elementData.getProperties() != null) {
            borderBox.setHideTop(AlignScriptsHelper.toBoolean(elementData.getProperties().getHideTop()));
            borderBox.setHideBottom(AlignScriptsHelper.toBoolean(elementData.getProperties().getHideBottom()));
            borderBox.setHideLeft(AlignScriptsHelper.toBoolean(elementData.getProperties().getHideLeft()));
            borderBox.setHideRight(AlignScriptsHelper.toBoolean(elementData.getProperties().getHideRight()));
            borderBox.setStrikethroughHorizontal(AlignScriptsHelper.toBoolean(elementData.getProperties().getStrikeHorizontal()));
            borderBox.setStrikethroughVertical(AlignScriptsHelper.toBoolean(elementData.getProperties().getStrikeVertical()));
            borderBox.setStrikethroughBottomLeftToTopRight(AlignScriptsHelper.toBoolean(elementData.getProperties().getStrikeBottomLeftToTopRight()));
            borderBox.setStrikethroughTopLeftToBottomRight(AlignScriptsHelper.toBoolean(elementData.getProperties().getStrikeTopLeftToBottomRight()));
            ControlCharacterSetter.read(borderBox.controlProperties, elementData.getProperties().getControlProperties(), context);
        }

        return borderBox;
    }

    /**
     * Both arguments must be non-null, or ArgumentNullException is thrown.
     */
    public static void write(MathBorderBox borderBox, com.aspose.slides.internal.odf.BorderBoxElement elementData, ConnectorWriteArgs context) {
        if (borderBox == null)
            throw new ArgumentNullException("borderBox");

        if (elementData == null)
            throw new ArgumentNullException("elementData");

        com.aspose.slides.internal.odf.BorderBoxProperties borderProperties = new com.aspose.slides.internal.odf.BorderBoxProperties();

        // Only true flags are written, so false ones are left out of the properties block rather
        // than stored as false. read, through toBoolean, presumably maps these absent values back
        // to false.
        if (borderBox.getHideTop())
            borderProperties.hideTop().set(AlignScriptsHelper.fromBoolean(borderBox.getHideTop()));

        if (borderBox.getHideBottom())
            borderProperties.hideBottom().set(AlignScriptsHelper.fromBoolean(borderBox.getHideBottom()));

        if (borderBox.getHideLeft())
            borderProperties.hideLeft().set(AlignScriptsHelper.fromBoolean(borderBox.getHideLeft()));

        if (borderBox.getHideRight())
            borderProperties.hideRight().set(AlignScriptsHelper.fromBoolean(borderBox.getHideRight()));

        if (borderBox.getStrikethroughHorizontal())
            borderProperties.strikeHorizontal().set(AlignScriptsHelper.fromBoolean(borderBox.getStrikethroughHorizontal()));

        if (borderBox.getStrikethroughVertical())
            borderProperties.strikeVertical().set(AlignScriptsHelper.fromBoolean(borderBox.getStrikethroughVertical()));

        if (borderBox.getStrikethroughBottomLeftToTopRight())
            borderProperties.strikeBottomLeftToTopRight().set(AlignScriptsHelper.fromBoolean(borderBox.getStrikethroughBottomLeftToTopRight()));

        if (borderBox.getStrikethroughTopLeftToBottomRight())
            borderProperties.strikeTopLeftToBottomRight().set(AlignScriptsHelper.fromBoolean(borderBox.getStrikethroughTopLeftToBottomRight()));

        // The properties block, including control characters, is filled completely before it is
        // attached to the element.
        ControlCharacterSetter.write(borderBox.controlProperties, borderProperties.controlProperties(), context);

        // The base element is written only after the properties are attached.
        elementData.getPropertiesHolder().set(borderProperties);
        MathElementFactory.write(elementData.getBase(), borderBox.getBase(), context);
    }

}
