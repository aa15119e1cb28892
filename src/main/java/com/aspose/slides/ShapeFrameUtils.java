/*
 * Moves a shape's placement between shape objects and transform element data. applyGroupFrame and
 * readFrameValues read offset, extent, rotation and flips from parsed data, using zero or EMPTY
 * when the offset or extent is absent. In the other direction, applyFrameIfChanged and
 * applyFrameToShape write a shape's geometry frame only when forced or when isTransformed finds
 * some value set. copyFrameToShape turns NaN into 0 and normalizes a width that is not positive.
 */
package com.aspose.slides;

import com.aspose.slides.internal.odf.ElementAttributesData;
import com.aspose.slides.internal.odf.GroupTransform2DParser;
import com.aspose.slides.internal.odf.Offset2D;
import com.aspose.slides.internal.odf.ShapeExtent;
import com.aspose.slides.ms.System.DoubleHelper;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.SingleHelper;

class ShapeFrameUtils {

    public static void applyGroupFrame(GroupShape shape, GroupTransform2DParser firstChild) {
        FrameTransform frame = shape.getFrameTransform();
        double offsetX = 0;
        double offsetY = 0;
        if (firstChild.getOff() != null) {
            offsetX = firstChild.getOff().getOffsetX();
            offsetY = firstChild.getOff().getOffsetY();
        }

        double width = 0;
        double height = 0;
        if (firstChild.getExt() != null) {
            width = firstChild.getExt().getWidth();
            height = firstChild.getExt().getHeight();
        }

        // Flips are passed on as bytes, 1 for set and 0 for clear.
        int flipH = firstChild.isFlipH() ? 1 : 0;
        int flipV = firstChild.isFlipV() ? 1 : 0;

        frame.setOffset(new DoubleSize(offsetX, offsetY));
        shape.setCenterCoords(width, height);
        frame.applyRotationAndFlip(firstChild.getRotation(),
                (byte) flipH,
                (byte) flipV);
    }

    public static void readFrameValues(ElementAttributesData properties,
                                       DoubleSize[] offset,
                                       DoubleSize[] size,
                                       FlagHolder[] flags) {
        // offset[0] and size[0] must already hold objects, because they are overwritten in place,
        // while flags[0] is replaced by a new FlagHolder.
        DoubleSize.EMPTY.copyTo(offset[0]);
        if (properties.getOff() != null) {
            offset[0].width = properties.getOff().getOffsetX();
            offset[0].height = properties.getOff().getOffsetY();
        }

        DoubleSize.EMPTY.copyTo(size[0]);
        if (properties.getExt() != null) {
            size[0].width = properties.getExt().getWidth();
            size[0].height = properties.getExt().getHeight();
        }

        flags[0] = new FlagHolder();
        flags[0].rotation = properties.getRotation();
        flags[0].flipH = properties.isFlipH();
        flags[0].flipV = properties.isFlipV();
    }

    private static boolean isTransformed(Shape shape) {
        FrameTransform transform = shape.getFrameTransform();
        DoubleSize center = shape.getFrameCenter().getSize();
        // NaN fields and flip codes of -1 mean unset, and a single set value is enough for the
        // shape to count as transformed.
        return !DoubleHelper.isNaN(transform.getOffset().width)
                || !DoubleHelper.isNaN(transform.getOffset().height)
                || !DoubleHelper.isNaN(center.width)
                || !DoubleHelper.isNaN(center.height)
                || !DoubleHelper.isNaN(transform.getRotation())
                || transform.getFlipHCode() != -1
                || transform.getFlipVCode() != -1;
    }

    public static void applyFrameIfChanged(Shape shape, ElementAttributesData.XfrmAdder parent, boolean force) {

        if (force || isTransformed(shape)) {
            // parent.create() is reached only when the frame will be written, so no element is
            // made for an untransformed shape unless force is true.
            applyFrameToShape(shape,
                    parent.create(),
                    force);
        }
    }

    public static void applyFrameToShape(Shape shape, ElementAttributesData properties, boolean force) {
        if (!force && !isTransformed(shape)) {
            return;
        }

        IShapeFrame frame = shape.getGeometry().getFrame();
        ShapeFrameUtils.copyFrameToShape(frame, properties);
    }

    public static void copyFrameToShape(IShapeFrame frame, ElementAttributesData properties) {
        Offset2D offset = properties.getOffAdder().create();
        // Frame values held as NaN are written as 0, and the same holds for the extent and the
        // rotation below.
        offset.setOffsetX(DoubleHelper.isNaN(frame.getX()) ? 0 : frame.getX());
        offset.setOffsetY(DoubleHelper.isNaN(frame.getY()) ? 0 : frame.getY());

        ShapeExtent extent = properties.getExtAdder().create();
        extent.setWidth(DoubleHelper.isNaN(frame.getWidth()) ? 0 : frame.getWidth());
        extent.setHeight(DoubleHelper.isNaN(frame.getHeight()) ? 0 : frame.getHeight());

        properties.setRotation(SingleHelper.isNaN(frame.getRotation()) ? 0 : frame.getRotation());
        // Only a flip value of 1 counts as set; any other value writes false.
        properties.setFlipH(frame.getFlipH() == 1);
        properties.setFlipV(frame.getFlipV() == 1);

        // This runs after setFlipH, so the horizontal flip it forces is not overwritten by the
        // frame's own flip value.
        adjustNegativeExtent(properties, offset, extent);
    }

    /*
     * A width that is not positive is normalized: the offset is moved by the width,
     * the width is made positive and the shape is flipped horizontally instead.
     * */
    private static void adjustNegativeExtent(ElementAttributesData properties, Offset2D offset, ShapeExtent extent) {
        if (extent.getWidth() > 0) return;

        // An offset of 10 and width -4 become offset 6, width 4 and flipH set, while a zero width
        // keeps its offset and only sets flipH.
        offset.setOffsetX(offset.getOffsetX() + extent.getWidth());
        extent.setWidth(MathHelper.abs(extent.getWidth()));
        properties.setFlipH(true);
    }
}
