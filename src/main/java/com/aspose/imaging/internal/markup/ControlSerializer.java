/*
 * Base for serializers of controls built on shape elements. writeContent writes the fields every
 * control shares, calls writeSpecificProps, nests an optional custom-draw canvas, and ends with
 * the origin and writeLayoutProps. createElement makes a new shape through createControl and
 * restores the shared fields, then the custom-draw canvas, then the subclass fields. Subclasses
 * fill in the four abstract hooks.
 */
package com.aspose.imaging.internal.markup;

import com.aspose.imaging.internal.apstree.TreeNode;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.paths.CanvasElement;
import com.aspose.imaging.internal.paths.ContainerElement;
import com.aspose.imaging.internal.paths.PageNode;
import com.aspose.imaging.internal.paths.ShapeElement;

abstract class ControlSerializer extends ElementSerializer {

    /**
     * Writes the fields unique to the control, placed before any CustomDraw content.
     */
    protected abstract void writeSpecificProps(ShapeElement shape, DocumentWriterContext writer);

    /**
     * Writes the fields placed after Origin, at the end of the element.
     */
    protected abstract void writeLayoutProps(ShapeElement shape, DocumentWriterContext writer);

    /**
     * Reads all subclass fields, both specific and layout, after the shared fields and custom draw
     * are restored.
     */
    protected abstract void readSpecificProps(ShapeElement shape, StateReader state);

    /**
     * Supplies the empty shape that createElement fills.
     */
    protected abstract ShapeElement createControl();

    @Override
    protected void writeContent(PageNode data, DocumentWriterContext writer) {
        ShapeElement shape = ValueConverter.tryCast(data, ShapeElement.class);
        writer.getElementWriter().writeStringAttribute("Name", shape.getName());
        writer.getElementWriter().writeBoolElement("IsEnabled", shape.isVisible2());
        writer.getElementWriter().writeStringAttribute("Action", shape.getLabel());
        writer.getElementWriter().writeBoolElement("UseCustomDraw", shape.hasCanvas());
        // RotateAngle is taken from getLineWidth and restored with setLineWidth on read, so the
        // two must stay paired.
        writer.getElementWriter().writeFloatElement("RotateAngle", shape.getLineWidth());

        writeSpecificProps(shape, writer);

        // UseCustomDraw follows hasCanvas even when the canvas is null; in that case no CustomDraw
        // element follows it.
        if (shape.hasCanvas()) {
            if (shape.getCanvas() != null) {
                writer.getElementWriter().startElement("CustomDraw");
                writeChild(ValueConverter.tryCast(shape.getCanvas(), PageNode.class), writer);
                writer.getElementWriter().endElement();
            }
        }

        writer.getElementWriter().writePointElement("Origin", shape.getPosition());
        writeLayoutProps(shape, writer);
    }

    /**
     * This is the same depth-first walk as the document serializer. The handler starts the element
     * and writes its content, the children are written inside it, and only then is the element
     * closed.
     */
    private void writeChild(PageNode data, DocumentWriterContext writer) {
        ElementSerializer handler = writer.findHandler(data);
        handler.writeElement(data, writer);

        ContainerElement nd = ValueConverter.tryCast(data, ContainerElement.class);
        if (nd != null) {
            writeChildren(nd, writer);
        }

        writer.getElementWriter().endElement();
    }

    private void writeChildren(ContainerElement nd, DocumentWriterContext writer) {
        for (int i = 0; i < nd.getChildCount(); i++) {
            writeChild(nd.getChild(i), writer);
        }
    }

    static void readCustomDraw(ShapeElement shape, StateReader state) {
        TreeNode[] cdArg = {null};
        boolean hasNode = state.readNode("CustomDraw", cdArg);
        TreeNode cd = cdArg[0];

        // Only the first entry of the CustomDraw node is used as the canvas. A node with no
        // entries leaves the shape unchanged.
        if (hasNode)
            if (cd.hasEntries()) {
                shape.setCanvas(ValueConverter.tryCast(cd.getFirstEntryValue(), CanvasElement.class));
            }
    }

    @Override
    protected PageNode createElement(StateReader state) {
        // Each shared field keeps the value of the new control when its entry is absent.
        ShapeElement shape = createControl();

        String[] nameArg = {null};
        boolean hasName = state.readString("Name", nameArg);
        String name = nameArg[0];
        if (hasName) {
            shape.setName(name);
        }

        boolean[] isEnabledArg = {false};
        boolean hasIsEnabled = state.readBoolean("IsEnabled", isEnabledArg);
        boolean isEnabled = isEnabledArg[0];
        if (hasIsEnabled) {
            shape.setVisible2(isEnabled);
        }

        String[] actionArg = {null};
        boolean hasAction = state.readString("Action", actionArg);
        String action = actionArg[0];
        if (hasAction) {
            shape.setLabel(action);
        }

        float[] rotateAngleArg = {0};
        boolean hasRotateAngle = state.readFloat("RotateAngle", rotateAngleArg);
        float rotateAngle = rotateAngleArg[0];
        if (hasRotateAngle) {
            shape.setLineWidth(rotateAngle);
        }

        PathPoint outPoint = new PathPoint();
        PathPoint[] pointArg = {outPoint};
        boolean hasOrigin = state.readPoint("Origin", pointArg);
        PathPoint p = pointArg[0];
        p.copyFrom(outPoint);
        if (hasOrigin) {
            shape.copyPositionTo(outPoint.copy());
        }

        readCustomDraw(shape, state);
        readSpecificProps(shape, state);
        return shape;
    }

}
