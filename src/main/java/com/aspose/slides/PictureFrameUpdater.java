/*
 * Moves picture-frame settings between a frame and its XML element data. applyPictureProperties
 * reads transitions, picture fill, non-visual position and extras, style references, locks and
 * animation into the frame. applyPictureStyle writes the same groups back into the element.
 */
package com.aspose.slides;

import com.aspose.slides.internal.odf.NonVisualPicShapeProps;
import com.aspose.slides.internal.odf.NonVisualPictureBase;
import com.aspose.slides.internal.odf.SlideDataBase;

class PictureFrameUpdater {
    public static void applyPictureProperties(IPictureFrame picture, SlideDataBase pic, AdjustmentEntry adj) {
        // A null element leaves the frame unchanged.
        if (pic == null) {
            return;
        }

        FrameAnimation animation = ((PictureFrame) picture).getAnimation();

        ConnectionWriter.applyTransition(picture, pic.getTransition(), adj.getValue());

        PictureFillHelper.applyPictureFill((PictureFillFormat) picture.getPictureFormat(), pic.getClrMapOverride(), adj.getValue());

        NonVisualPictureBase nonVisualProps = pic.getCommonData();

        ConnectorPositioner.applyNonVisualPosition(picture, nonVisualProps.getDrawingProps(), adj);
        ConnectorPositioner.applyNonVisualExtra(picture, nonVisualProps.getNonVisualExtra(), adj);
        ShapeStyleApplier.applyStyleReferences(picture, pic.getTiming());

        NonVisualPicShapeProps picShapeProps = nonVisualProps.getPicShapeProps();
        // Locks, animation flags and animation options are read only when the element has pic
        // shape properties.
        if (picShapeProps != null) {
            PictureFrameLockHelper.applyLocks(picture.getPictureFrameLock(), picShapeProps.getLocks());
            animation.setAnimationFlags(picShapeProps.getTimingFlags());
            applyPictureFrameLock(picture, pic);
        }
    }

    /**
     * Reads the animation options from the same pic shape properties that the caller has already
     * checked for null.
     */
    private static void applyPictureFrameLock(IPictureFrame picture, SlideDataBase pic) {
        ((PictureFrame) picture).getAnimation().setAnimationOptions(pic.getCommonData().getPicShapeProps().getAnimationOptions());
    }

    /**
     * Unlike the reader, this method checks nothing for null, so pic, its common data and its pic
     * shape properties must all exist.
     */
    public static void applyPictureStyle(IPictureFrame picture, SlideDataBase pic, ConnectorWriteArgs adj) {
        FrameAnimation animation = ((PictureFrame) picture).getAnimation();

        ConnectionWriter.writeTransition(picture, pic.getTransition(), adj);

        PictureFillHelper.writePictureFill((PictureFillFormat) picture.getPictureFormat(), pic.getClrMapOverride(), adj);

        ShapeStyleApplier.captureStyleReferences(picture.getShapeStyle(), pic.getTimingAdder());

        NonVisualPictureBase nonVisualProps = pic.getCommonData();

        ConnectorPositioner.writeNonVisualPosition(picture, nonVisualProps.getDrawingProps(), adj);
        ConnectorPositioner.writeNonVisualExtra(picture, nonVisualProps.getNonVisualExtra(), adj);

        NonVisualPicShapeProps picShapeProps = nonVisualProps.getPicShapeProps();

        PictureFrameLockHelper.writeLocks(picture.getPictureFrameLock(), picShapeProps.getLockFlags());
        // The frame's animation data goes into the element's animation settings, and
        // applyAnimationValue then stores the frame's animation value on the same properties.
        picShapeProps.getAnimationSettings().applyAnimation(animation.getAnimationData());

        applyAnimationValue(picture, pic);
    }

    private static void applyAnimationValue(IPictureFrame picture, SlideDataBase pic) {
        FrameAnimation animation = ((PictureFrame) picture).getAnimation();

        pic.getCommonData().getPicShapeProps().setAnimation(animation.getAnimationValue());
    }
}
