/*
 * Copies slide dimensions between a slide size object and a size element in either direction. Each
 * method does nothing when its input is null.
 */
package com.aspose.slides;

import com.aspose.slides.internal.odf.SizeElement;
import com.aspose.slides.ms.System.DoubleHelper;

class SlideSizeHelper {
    public static void loadSize(ISlideSize slideSize, SizeElement sizeElement) {
        if (sizeElement == null) {
            return;
        }
        // Width and height are applied first. A NaN dimension, or a shape type the slide size
        // treats as custom, then resets the size by type and overrides them.
        slideSize.setSize((float)sizeElement.getWidth(), (float)sizeElement.getHeight(), 0);

        if (DoubleHelper.isNaN(sizeElement.getWidth()) || DoubleHelper.isNaN(sizeElement.getHeight()) ||  ((com.aspose.slides.SlideSize)slideSize).isCustomType(sizeElement.getShapeType())) {
            slideSize.setSize(sizeElement.getShapeType(), 0);
        }
    }

    public static void saveSize(ISlideSize slideSize, SizeElement.SizeFactory factory) {
        if (slideSize == null) {
            return;
        }

        SizeElement sizeElement = factory.create();
        sizeElement.setWidth(((com.aspose.slides.SlideSize)slideSize).getSizeInternal().getWidth());
        sizeElement.setHeight(((com.aspose.slides.SlideSize)slideSize).getSizeInternal().getHeight());

        // Type 16 is not written, so the element keeps its own default shape type.
        if (slideSize.getType() != 16) {
            sizeElement.setShapeType(slideSize.getType());
        }
    }
}
