/*
 * Defines a one-method contract that takes an SVG element, a canvas element, a Size2 and a SizeF2
 * array, and returns nothing.
 */
package com.aspose.imaging.internal.serialization.contracts;

import com.aspose.imaging.internal.paths.CanvasElement;
import com.aspose.imaging.internal.svg.SvgElement;
import com.aspose.imaging.internal.graphics.Size2;
import com.aspose.imaging.internal.graphics.SizeF2;

public interface ObjectWriter {

    void write(SvgElement element, CanvasElement canvasElement, Size2 size2, SizeF2[] pictureSize);

}
