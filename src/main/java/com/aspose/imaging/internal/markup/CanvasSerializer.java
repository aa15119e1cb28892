/*
 * Writes and reads Canvas elements, whose render transform, clip path and hyperlink are each
 * optional. A null value is left out on write, and on read a setter is called only for the entries
 * that are found. Children of the canvas are not written here; the tree walk that calls this
 * handler writes them inside the element.
 */
package com.aspose.imaging.internal.markup;

import com.aspose.imaging.internal.drawing4.Matrix2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.paths.CanvasElement;
import com.aspose.imaging.internal.paths.PageNode;
import com.aspose.imaging.internal.paths.PathElement;
import com.aspose.imaging.internal.paths.TextSegment2;

class CanvasSerializer extends ElementSerializer {

    @Override
    protected String getElementName() {
        return "Canvas";
    }

    @Override
    public boolean accepts(PageNode value) {
        return ValueConverter.isInstance2(value, CanvasElement.class);
    }

    @Override
    protected void writeContent(PageNode data, DocumentWriterContext writer) {
        CanvasElement canvas = ValueConverter.tryCast(data, CanvasElement.class);

        if (canvas.getRenderTransform() != null) {
            writer.getElementWriter().writeMatrixAttribute("RenderTransform", canvas.getRenderTransform());
        }

        if (canvas.getClip() != null) {
            writer.getElementWriter().writePathElement("Clip", canvas.getClip());
        }

        if (canvas.getHyperlink() != null) {
            writer.getElementWriter().writeJumpElement("Hyperlink", canvas.getHyperlink());
        }
    }

    @Override
    protected PageNode createElement(StateReader state) {
        // A canvas is always returned, even when none of the three entries exist, unlike the
        // Bezier and bookmark readers, which return null.
        CanvasElement canvas = new CanvasElement();

        Matrix2[] transformArg = {null};
        boolean hasTransform = state.readMatrix("RenderTransform", transformArg);
        Matrix2 transform = transformArg[0];
        if (hasTransform)
            canvas.setRenderTransform(transform);

        PathElement[] clipArg = {null};
        // The clip is read through the generic object reader and stored as it is read.
        boolean hasClip = state.readObject("Clip", clipArg);
        PathElement clip = clipArg[0];
        if (hasClip)
            canvas.setClip(clip);

        TextSegment2[] hyperlinkArg = {null};
        boolean hasHyperlink = state.readLinkTarget("Hyperlink", hyperlinkArg);
        TextSegment2 hyperlink = hyperlinkArg[0];
        if (hasHyperlink)
            canvas.setHyperlink(hyperlink);

        // An empty markup element therefore still produces a canvas with no transform, clip or
        // hyperlink set.
        return canvas;
    }

}
