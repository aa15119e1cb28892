/*
 * A CircleElement variant that visitors receive through visitRing when it is visible.
 */
package com.aspose.imaging.internal.paths;

import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.system.SerializableAttribute;

@SerializableAttribute
public class TextSegment extends CircleElement {

    /**
     * Position, text and size are handed to CircleElement unchanged.
     */
    public TextSegment(PathPoint position, String aText, float asize) {
        super(position, aText, asize);
    }

    public TextSegment() {
    }

    @Override
    public void accept(ElementVisitor visitor) {
        if (isVisible())
            visitor.visitRing(this);
    }
}
