/*
 * Converts a scale behavior between a binary picture record and the object model.
 * applyVisibilityFromBinding needs the shape's group info. It lets TimeNodeConverter fill the
 * common behavior from that record's time container, then copies the by, from and to points and a
 * zoom-contents value from the atom. addVisibilityBlock writes the reverse as a picture record
 * holding an image info record and a blip store filled by TimingConverter.applyTimingTree.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.internal.odf.AnimateScaleBehavior;
import com.aspose.slides.internal.odf.PointElement;
import com.aspose.slides.internal.records5.BlipStoreContainer;
import com.aspose.slides.internal.records5.ImageInfoRecord;
import com.aspose.slides.internal.records5.PictureRecord;
import com.aspose.slides.internal.records5.ShapeContainer;
import com.aspose.slides.internal.records5.TimingRecord;

class VisibilityEffectConverter {
    public static void applyVisibilityFromBinding(AnimateScaleBehavior behavior, ShapeContainer shape,
                                                  SlideContext context) {
        if (shape == null || shape.getGroupInfo() == null)
            throw new InvalidOperationException();

        PictureRecord animationVisibilityEvent = shape.getGroupInfo();
        TimeNodeConverter.applyTimeNodeFromBinding(behavior.getBehavior(), shape,
                animationVisibilityEvent.getTimeContainer(), context);

        // Each point is created only when the atom reports its X value, and its Y is then copied
        // alongside.
        if (animationVisibilityEvent.getAtom().hasByX()) {
            PointElement point = behavior.getByDelegate().createPoint();
            point.setX(animationVisibilityEvent.getAtom().getByX());
            point.setY(animationVisibilityEvent.getAtom().getByY());
        }

        if (animationVisibilityEvent.getAtom().hasFromX()) {
            PointElement point = behavior.getFromDelegate().createPoint();
            point.setX(animationVisibilityEvent.getAtom().getFromX());
            point.setY(animationVisibilityEvent.getAtom().getFromY());
        }

        if (animationVisibilityEvent.getAtom().hasToX()) {
            PointElement point = behavior.getToDelegate().createPoint();
            point.setX(animationVisibilityEvent.getAtom().getToX());
            point.setY(animationVisibilityEvent.getAtom().getToY());
        }

        // Only the low byte is tested, so a stored 0x101 reads as 1 and a stored 2 reads as 0. An
        // atom with no value gives -1 for absent.
        if (animationVisibilityEvent.getAtom().hasValue())
            behavior.setZoomContents((animationVisibilityEvent.getAtom().getValue() & 0xFF) == 0x1 ? (byte)1 : (byte)0);
        else
            behavior.setZoomContents((byte)-1);
    }

    public static void addVisibilityBlock(AnimateScaleBehavior behavior, TimingRecord parent,
                                          TimeLineWriteContext context) {
        if (behavior == null)
            return;

        if (parent == null)
            throw new InvalidOperationException();

        // The image info record is appended before the blip store, so the values come first among
        // the picture record's children.
        PictureRecord animationVisibilityEvent = new PictureRecord();
        parent.getChildren().addItem(animationVisibilityEvent);
        fillVisibilityValues(behavior, animationVisibilityEvent);
        BlipStoreContainer clientLogic = new BlipStoreContainer();
        animationVisibilityEvent.getChildren().addItem(clientLogic);
        TimingConverter.applyTimingTree(behavior.getBehavior(), clientLogic, context);
    }

    private static void fillVisibilityValues(AnimateScaleBehavior behavior, PictureRecord parent) {
        if (behavior == null)
            throw new ArgumentNullException();
        if (parent == null)
            throw new ArgumentNullException();
        ImageInfoRecord visibilityData = new ImageInfoRecord();
        parent.getChildren().addItem(visibilityData);

        // Each point has its own presence flag: by uses clipped with X and Y, from uses stretched
        // with width and height, and to uses locked with the scale pair. An absent point clears
        // only its flag.
        if (behavior.getBy() != null) {
            visibilityData.setClipped(true);
            visibilityData.setX(behavior.getBy().getX());
            visibilityData.setY(behavior.getBy().getY());
        } else {
            visibilityData.setClipped(false);
        }

        if (behavior.getFrom() != null) {
            visibilityData.setStretched(true);
            visibilityData.setWidth(behavior.getFrom().getX());
            visibilityData.setHeight(behavior.getFrom().getY());
        } else {
            visibilityData.setStretched(false);
        }

        if (behavior.getTo() != null) {
            visibilityData.setLocked(true);
            visibilityData.setScaleX(behavior.getTo().getX());
            visibilityData.setScaleY(behavior.getTo().getY());
        } else {
            visibilityData.setLocked(false);
        }

        // -1 means absent and clears the hidden flag. Otherwise 1 is written as compression 1 and
        // any other value as 0, matching the low-byte test on the read side.
        if (behavior.getZoomContents() != -1) {
            visibilityData.setHidden(true);
            visibilityData.setCompression(behavior.getZoomContents() == 1 ? (byte)0x1 : (byte)0);
        } else {
            visibilityData.setHidden(false);
        }
    }
}
