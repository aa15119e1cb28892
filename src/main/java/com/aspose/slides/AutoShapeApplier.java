/*
 * Copies shape metadata in both directions between an IAutoShape and the element data it is read
 * from or written to. applyToShape fills the shape from an ElementDataBase, and readFromShape
 * writes the shape back into one. Both methods first branch on the concrete element type
 * (ShapeParser, SpShape or ExtendedShapeData) for the fields that kind carries. They then run the
 * same shared steps in mirror image: connections, drawing and application properties, locks,
 * style, text frame and the text-box flag. The shape's ShapeProperties object holds the title,
 * description, tags, extensions and link target, so these values survive a read followed by a
 * write.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.InvalidCastException;
import com.aspose.slides.internal.odf.CNvSpPrParser;
import com.aspose.slides.internal.odf.ElementDataBase;
import com.aspose.slides.internal.odf.ElementPropertyData;
import com.aspose.slides.internal.elements.ExtendedShapeData;
import com.aspose.slides.internal.odf.ShapeParser;
import com.aspose.slides.internal.odf.SpShape;
import com.aspose.slides.internal.runtime.TypeChecks;

class AutoShapeApplier
{
    /**
     * A null elementData leaves the shape untouched. A null shape, a shape that is not a Shape, or
     * one whose unsupported props are not ShapeProperties throws before any field is written.
     */
    public static void applyToShape(IAutoShape autoShape, ElementDataBase elementData,
                                    AdjustmentEntry adjustments)
    {
        if (elementData == null)
            return;
        if (autoShape == null)
            throw new ArgumentNullException("autoShape");

        Shape asShape = TypeChecks.asType(autoShape, Shape.class);
        if (asShape == null)
            throw new InvalidCastException(
                "Cannot cast the parameter 'autoShape' to the type 'Shape'.");

        ShapeProperties shapeProps = TypeChecks.asType(asShape.getPptxUnsupportedProps(), ShapeProperties.class);
        if (shapeProps == null)
            throw new InvalidCastException("Cannot cast asShape.PPTUnsupportedProps " +
                                           "to the type 'AutoShapePPTXUnsupportedProps'.");

        // At most one branch runs. Element data of any other type skips the per-kind fields but
        // still goes through all the shared steps below.
        if (TypeChecks.is(elementData, ShapeParser.class))
        {
            autoShape.setUseBackgroundFill(elementData.isVisible());
        }
        else if (TypeChecks.is(elementData, SpShape.class))
        {
            elementData.getFinalChild().getApplicationProperties().setId(0L);
            shapeProps.setTitle(elementData.getTitle());
            shapeProps.setDescription(elementData.getDescription());
            shapeProps.setVisible(elementData.isHidden());
            shapeProps.setLocked(elementData.isLocked());
        }
        else if (TypeChecks.is(elementData, ExtendedShapeData.class))
        {
            shapeProps.setName(elementData.getAltText());
            shapeProps.setTags(elementData.getAttributes());
        }

        // adjustments is dereferenced from here on, so it must not be null even though elementData
        // may be.
        ConnectionWriter.readConnections(autoShape, elementData.getChildDelegate(),
            adjustments.getReadContext());
        ElementPropertyData shapeDataChild = elementData.getFinalChild();
        ConnectorPositioner.readDrawingProperties(autoShape, shapeDataChild.getDrawingProperties(),
            adjustments);
        ConnectorPositioner.readApplicationProperties(autoShape, shapeDataChild.getApplicationProperties(),
            adjustments);

        CNvSpPrParser cNvSpPrData = shapeDataChild.getShapeDrawingProperties();
        ImageItem.readLocks(autoShape.getAutoShapeLock(), cNvSpPrData.getLocks());
        ShapeStyleApplier.applyStyle(autoShape, elementData.getChildElements());
        shapeProps.setExtensions(cNvSpPrData.getExtensions());
        // An empty text frame is created first so that getTextFrame returns a frame for
        // readTextFrame to fill from the element's child list.
        autoShape.addTextFrame("");
        TextFrameSerializer.readTextFrame(autoShape.getTextFrame(),
            elementData.getChildList(), adjustments.getReadContext());
        ((AutoShape)autoShape).setTextBoxFlag(cNvSpPrData.getTextBox());
        shapeProps.setLinkTarget(elementData.getSetChildDelegate());

        // Called last, once every property has been read into the shape.
        asShape.beforeDirtyChange();
    }

    /**
     * Unlike applyToShape there are no null checks here. autoShape must be an AutoShape, and
     * context must supply a write state, which every write step below receives.
     */
    public static void readFromShape(IAutoShape autoShape, ElementDataBase elementData,
                                     ChartSerializationContext context, GroupLayoutContext groupContext)
    {
        ShapeProperties shape = ((AutoShape)autoShape).getUnsupportedProps();
        ShapeWriteState adjustParams = context.getWriteState();
        if (TypeChecks.is(elementData, ShapeParser.class))
        {
            elementData.setUseBackgroundFill(autoShape.getUseBackgroundFill());
            elementData.getSetChildLinkDelegate().invoke(shape.getLinkTarget());
        }
        else if (TypeChecks.is(elementData, SpShape.class))
        {
            shape.prepareForWrite(groupContext.getWriteContext());
            elementData.setTitle(shape.getTitle());
            elementData.setDescription(shape.getDescription());
            elementData.setHidden(shape.isVisible());
            elementData.setLocked(shape.isLocked());
        }
        else if (TypeChecks.is(elementData, ExtendedShapeData.class))
        {
            elementData.setAltText(shape.getName());
            elementData.getSetAttributesDelegate().invoke(shape.getTags());
            elementData.getSetChildLinkDelegate().invoke(shape.getLinkTarget());
        }
        // The text layout is refreshed before anything is written, but only when a layout engine
        // exists, the shape has a text frame and its autofit type is 1. In that case the frame
        // written out reflects the current text.
        if (context.getLayoutEngine() != null &&
            autoShape.getTextFrame() != null &&
            autoShape.getTextFrame().getTextFrameFormat().getAutofitType() == 1)
        {
            TextLayoutUtil.refreshShapeFrame(
                ((TextFrame)autoShape.getTextFrame()).helper);
        }
        ElementPropertyData shapeDataChild = elementData.getFinalChild();
        ConnectorPositioner.writeDrawingProperties(autoShape, shapeDataChild.getDrawingProperties(),
            adjustParams);
        ConnectorPositioner.writeApplicationProperties(autoShape, shapeDataChild.getApplicationProperties(),
            adjustParams);

        CNvSpPrParser cNvSpPrData = shapeDataChild.getShapeDrawingProperties();
        ImageItem.writeLocks(autoShape.getAutoShapeLock(), cNvSpPrData.getOrCreateLocks());

        cNvSpPrData.getSetExtensionsDelegate().invoke(shape.getExtensions());

        ShapeStyleApplier.captureStyleReferences(autoShape.getShapeStyle(),
                elementData.getAddChildElementDelegate());

        // The text frame is written for every shape except a placeholder whose type is 14. Shapes
        // without a placeholder always write it.
        if (autoShape.getPlaceholder() == null ||
            autoShape.getPlaceholder().getType() != 14)
        {
            TextFrameSerializer.writeTextFrame(autoShape.getTextFrame(),
                elementData.getAddChildListDelegate(), adjustParams);
        }
        ConnectionWriter.writeConnections(autoShape, elementData.getChildDelegate(),
            adjustParams);
        cNvSpPrData.setTextBox(autoShape.isTextBox());
    }
}
