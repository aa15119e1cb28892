/*
 * Converts a rotation behavior between a binary line record and the object model.
 * applyRotationFromBinding needs the shape's text data. It lets TimeNodeConverter fill the common
 * behavior from that record's time container, then copies by, from and transform type from the
 * atom. addRotationBlock appends a new line record holding an angle record and a blip store filled
 * by TimingConverter.applyTimingTree.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.internal.animation.RotationBehavior;
import com.aspose.slides.internal.records5.BlipStoreContainer;
import com.aspose.slides.internal.records5.ImageRecord;
import com.aspose.slides.internal.records5.LineRecord;
import com.aspose.slides.internal.records5.ShapeContainer;
import com.aspose.slides.internal.records5.TimingRecord;

class RotationEffectConverter {
    public static void applyRotationFromBinding(RotationBehavior rotation, ShapeContainer shape,
                                                SlideContext context) {
        if (shape == null || shape.getTextData() == null)
            throw new InvalidOperationException();

        LineRecord animationRotationEffect = shape.getTextData();
        TimeNodeConverter.applyTimeNodeFromBinding(rotation.getCommonBehavior(), shape,
                animationRotationEffect.getTimeContainer(), context);
        rotation.setBy(animationRotationEffect.getAtom().getBy());
        rotation.setFrom(animationRotationEffect.getAtom().getFrom());
        rotation.setXfrmType(animationRotationEffect.getAtom().getXfrmType());
    }

    public static void addRotationBlock(RotationBehavior behavior, TimingRecord parent,
                                        TimeLineWriteContext context) {
        // A null behavior writes nothing, while a null parent is an error.
        if (behavior == null)
            return;

        if (parent == null)
            throw new InvalidOperationException();

        LineRecord animationRotationEffect = new LineRecord();
        parent.getChildren().addItem(animationRotationEffect);
        fillAngleValues(behavior, animationRotationEffect);
        // The blip store is appended after the angle record, so the angle data comes first among
        // the line record's children.
        BlipStoreContainer clientLogic = new BlipStoreContainer();
        animationRotationEffect.getChildren().addItem(clientLogic);
        TimingConverter.applyTimingTree(behavior.getCommonBehavior(), clientLogic, context);
    }

    private static void fillAngleValues(RotationBehavior behavior, LineRecord parent) {
        if (behavior == null)
            throw new ArgumentNullException();
        if (parent == null)
            throw new ArgumentNullException();
        ImageRecord angleData = new ImageRecord();
        parent.getChildren().addItem(angleData);

        // NaN marks an absent value. Scale X, scale Y and rotation each set their own flag
        // (locked, visible, selected) only when present. When absent, scale X is left unset, scale
        // Y is written as 0 and rotation as 360.
        if (!Float.isNaN(behavior.getScaleX())) {
            angleData.setLocked(true);
            angleData.setScaleX(behavior.getScaleX());
        } else {
            angleData.setLocked(false);
        }

        if (!Float.isNaN(behavior.getScaleY())) {
            angleData.setVisible(true);
            angleData.setScaleY(behavior.getScaleY());
        } else {
            angleData.setVisible(false);
            angleData.setScaleY(0);
        }

        if (!Float.isNaN(behavior.getRotation())) {
            angleData.setSelected(true);
            angleData.setRotation(behavior.getRotation());
        } else {
            angleData.setSelected(false);
            angleData.setRotation(360);
        }
    }
}
