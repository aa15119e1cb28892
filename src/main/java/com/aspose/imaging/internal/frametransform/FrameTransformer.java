/*
 * Turns graphics-sink callbacks into vector path edits on one TIFF frame. setIndex passes its
 * value to a RotatePathTransform as a rotate/flip mode, and setBounds passes its rectangle to a
 * CropPathTransform. The color and pen callbacks do nothing. Both transforms share the frame given
 * to the constructor.
 */
package com.aspose.imaging.internal.frametransform;

import com.aspose.imaging.Color;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.fileformats.tiff.TiffFrame;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.pathtransform.CropPathTransform;
import com.aspose.imaging.internal.pathtransform.RotatePathTransform;
import com.aspose.imaging.internal.helpers.GraphicsSink;

/**
 * Forwards rotate/flip and crop operations to the path transforms of a TIFF frame.
 */
public class FrameTransformer implements GraphicsSink {
    private final RotatePathTransform rotator;
    private final CropPathTransform cropper;

    /**
     * Initializes a new instance of the {@link FrameTransformer} class.
     *
     * @param frame The frame.
     */
    public FrameTransformer(final TiffFrame frame) {
        if (frame == null)
            throw new ArgumentNullException("frame");

        this.rotator = new RotatePathTransform(frame);
        this.cropper = new CropPathTransform(frame);
    }

    @Override
    public final void setIndex(int value) {
        // Moves the path knots first, then rotates the frame itself. The frame's graphics sink is
        // set to null for that rotation and restored afterwards.
        this.rotator.rotateFlip2(value);
    }

    @Override
    public final void setRgb(int red, int green, int blue) {
        ;
    }

    @Override
    public final void setPenStyle(float width, boolean opaque, Color c) {
        ;
    }

    @Override
    public final void setBounds(Rectangle rect) {
        // Rewrites every knot path point relative to this pixel rectangle, clamped to the range 0
        // to 1.
        this.cropper.crop(rect);
    }
}
