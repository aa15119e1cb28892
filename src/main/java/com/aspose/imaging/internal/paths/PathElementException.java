/*
 * Path exception carrying the brush involved; the transient field is left out of serialization.
 */
package com.aspose.imaging.internal.paths;

import com.aspose.imaging.internal.drawing4.Brush2;

public class PathElementException extends PathException2 {

    private transient Brush2 element;

    public PathElementException(final Brush2 element) {
        this.element = element;
    }

    public Brush2 getElement() {
        return element;
    }
}
