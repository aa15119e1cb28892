/*
 * Captures three style-name strings from one of five ODF shape element types into final fields.
 * Each constructor rejects a null element with ArgumentNullException and then reads a presentation
 * style name, a style name and a text style name.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.odf.CustomShapeElement;
import com.aspose.slides.internal.odf.EllipseData;
import com.aspose.slides.internal.odf.FrameElement2;
import com.aspose.slides.internal.odf.OdfCircleElement;
import com.aspose.slides.internal.odf.RectElement;

class SourceAdapter {
    /**
     * Holds the element's presentation style name.
     */
    private final String localName;

    public final String getLocalName() {
        return localName;
    }

    /**
     * Holds the element's style name, or its draw style name for rectangles and custom shapes.
     */
    private final String namespaceUri;

    public final String getNamespaceUri() {
        return namespaceUri;
    }

    /**
     * Holds the element's text style name, or its draw text style name for rectangles and custom
     * shapes.
     */
    private final String prefix;

    public final String getPrefix() {
        return prefix;
    }

    public SourceAdapter(FrameElement2 frame) {
        if (frame == null) {
            // Every constructor reports the null argument as "value", whatever the parameter is
            // called.
            throw new ArgumentNullException("value");
        }

        localName = frame.getPresentationStyleName();
        namespaceUri = frame.getStyleName();
        prefix = frame.getTextStyleName();
    }

    public SourceAdapter(RectElement rect) {
        if (rect == null) {
            throw new ArgumentNullException("value");
        }

        localName = rect.getPresentationStyleName();
        // Rectangles read the draw-prefixed style getters, unlike frames, ellipses and circles.
        namespaceUri = rect.getDrawStyleName();
        prefix = rect.getDrawTextStyleName();
    }

    public SourceAdapter(EllipseData ellipseData) {
        if (ellipseData == null) {
            throw new ArgumentNullException("value");
        }

        localName = ellipseData.getPresentationStyleName();
        namespaceUri = ellipseData.getStyleName();
        prefix = ellipseData.getTextStyleName();
    }

    public SourceAdapter(OdfCircleElement circle) {
        if (circle == null) {
            throw new ArgumentNullException("value");
        }

        localName = circle.getPresentationStyleName();
        namespaceUri = circle.getStyleName();
        prefix = circle.getTextStyleName();
    }

    public SourceAdapter(CustomShapeElement customShape) {
        if (customShape == null) {
            throw new ArgumentNullException("value");
        }

        localName = customShape.getPresentationStyleName();
        // Custom shapes also read the draw-prefixed getters, like rectangles.
        namespaceUri = customShape.getDrawStyleName();
        prefix = customShape.getDrawTextStyleName();
    }
}
