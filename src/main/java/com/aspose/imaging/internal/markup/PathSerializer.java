/*
 * Maps path elements to "Path" elements. The fill mode is always written; transform, brush, clip,
 * pen and hyperlink are written only when non-null. On read every part is optional, so
 * createElement always returns a path and sets only the parts the reader reports present.
 */
package com.aspose.imaging.internal.markup;

import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.graphics2.FillMode;
import com.aspose.imaging.internal.drawing4.Brush2;
import com.aspose.imaging.internal.drawing4.Matrix2;
import com.aspose.imaging.internal.drawing4.Pen2;
import com.aspose.imaging.internal.paths.PageNode;
import com.aspose.imaging.internal.paths.PathElement;
import com.aspose.imaging.internal.paths.TextSegment2;

class PathSerializer extends ElementSerializer
{
    @Override
    protected String getElementName()
    {
        return "Path";
    }

    @Override
    public boolean accepts(PageNode source)
    {
        return ValueConverter.isInstance2(source, PathElement.class);
    }

    @Override
    protected void writeContent(PageNode source, DocumentWriterContext context)
    {
        PathElement path = ValueConverter.tryCast(source, PathElement.class);
        // The fill mode is written through its enum class and read back as an int with the same
        // class.
        context.getElementWriter().writeEnumAttribute("FillMode", FillMode.class, path.getFillMode());
        if (path.getRenderTransform() != null)
        {
            context.getElementWriter().writeMatrixAttribute("RenderTransform", path.getRenderTransform());
        }
        // Brush and pen are independent; a path may have either, both or neither.
        if (path.getBrush() != null)
        {
            context.getElementWriter().writeBrushElement("Brush", path.getBrush());
        }
        if (path.getClip() != null)
        {
            // The clip is another path element, written as a nested object and read back by
            // readObject.
            context.getElementWriter().writeNestedObject("Clip", path.getClip());
        }
        if (path.getPen() != null)
        {
            context.getElementWriter().writePenElement("Pen", path.getPen());
        }
        if (path.getStyle() != null)
        {
            // The hyperlink is kept in the path's style property.
            context.getElementWriter().writeJumpElement("Hyperlink", path.getStyle());
        }
    }

    @Override
    protected PageNode createElement(StateReader reader)
    {
        // Because the path is created first, a Path element with no readable parts still yields a
        // default path rather than null.
        PathElement result = new PathElement();
        Matrix2[] matrixRef = new Matrix2[1];
        boolean has = reader.readMatrix("RenderTransform", matrixRef);
        Matrix2 matrix = matrixRef[0];
        if (has)
        {
            result.setRenderTransform(matrix);
        }
        PathElement[] clipRef = new PathElement[1];
        boolean has0 = reader.readObject("Clip", clipRef);
        PathElement clip = clipRef[0];
        if (has0)
        {
            result.setClip(clip);
        }
        TextSegment2[] segRef = new TextSegment2[1];
        boolean has1 = reader.readLinkTarget("Hyperlink", segRef);
        TextSegment2 seg = segRef[0];
        if (has1)
        {
            result.setStyle(seg);
        }
        Pen2[] penRef = new Pen2[1];
        // Each optional part is set only when its read succeeds, so an absent part keeps the
        // path's default.
        boolean has2 = reader.readPen("Pen", penRef);
        Pen2 pen = penRef[0];
        if (has2)
        {
            result.setPen(pen);
        }
        Brush2[] brushRef = new Brush2[1];
        boolean has3 = reader.readBrush("Brush", brushRef);
        Brush2 brush = brushRef[0];
        if (has3)
        {
            result.setBrush(brush);
        }
        int[] fillModeRef = new int[1];
        boolean has4 = reader.readEnum("FillMode", FillMode.class, fillModeRef);
        int fillMode = fillModeRef[0];
        if (has4)
        {
            result.setFillMode(fillMode);
        }
        return result;
    }
}
