/*
 * Converts set-behavior animations between timing records and SetBehaviorElement. On import,
 * writeAnimationGroup and writeAnimationEffect both require a TimeAnimationAtom, apply its time
 * node through TimeNodeConverter and copy any string property into the element's strVal to value.
 * On export, writeSetBehaviors builds a TimeAnimationAtom under the given timing record and adds,
 * in order, a flags record, an optional string property and a container filled by TimingConverter.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.internal.odf.SetBehaviorElement;
import com.aspose.slides.internal.elements.StringValueElement;

/*package*/
class AnimationSetWriter {

    /**
     * Group records go through applyTimeNode, while writeAnimationEffect uses
     * applyTimeNodeFromBinding; otherwise the two methods do the same steps.
     */
    public static void writeAnimationGroup(final SetBehaviorElement behavior, final com.aspose.slides.internal.records5.ChildShape animGrpAtom, final AnimationImportContext context) {
        if (animGrpAtom == null || animGrpAtom.getTimeAnimationAtom() == null)
            throw new InvalidOperationException();

        final com.aspose.slides.internal.records5.TimeAnimationAtom timeAnimationAtom = animGrpAtom.getTimeAnimationAtom();
        TimeNodeConverter.applyTimeNode(behavior.getBehavior(), animGrpAtom, timeAnimationAtom.getTimeNodeType(), context);
        writeAnimationValue(behavior, timeAnimationAtom);
    }

    public static void writeAnimationEffect(final SetBehaviorElement behavior, final com.aspose.slides.internal.records5.ShapeContainer shape, final AnimationImportContext context) {
        if (shape == null || shape.getTimeAnimationAtom() == null)
            throw new InvalidOperationException();

        final com.aspose.slides.internal.records5.TimeAnimationAtom timeAnimationAtom = shape.getTimeAnimationAtom();
        TimeNodeConverter.applyTimeNodeFromBinding(behavior.getBehavior(), shape, timeAnimationAtom.getTimeNodeType(), context);
        writeAnimationValue(behavior, timeAnimationAtom);
    }

    private static void writeAnimationValue(final SetBehaviorElement behavior, final com.aspose.slides.internal.records5.TimeAnimationAtom timeAnimationAtom) {
        if (timeAnimationAtom == null)
            throw new InvalidOperationException();

        // Only a string property is read; without one, no to value is created at all.
        if (timeAnimationAtom.getStringProperty() != null) {

            //string value
            final StringValueElement strValue = (StringValueElement) behavior.getToFactory().create().getValueFactory().select("strVal").getElement();
            strValue.setValue(timeAnimationAtom.getStringProperty().getValue());
        }
    }

    public static void writeSetBehaviors(final SetBehaviorElement setBehavior, final com.aspose.slides.internal.records5.TimingRecord setTiming, final AnimationExportContext context) {
        // A null behavior writes nothing, but a null timing record throws.
        if (setBehavior == null)
            return;
        if (setTiming == null)
            throw new InvalidOperationException();

        //create timing atom
        final com.aspose.slides.internal.records5.TimeAnimationAtom timeAtom = new com.aspose.slides.internal.records5.TimeAnimationAtom();
        setTiming.getChildren().addItem(timeAtom);

        //set behavior flags
        writeBehaviorFlags(setBehavior, timeAtom, context);

        //to value
        if (setBehavior.getTo() != null && setBehavior.getTo().getSelection() != null) {
            // Only strVal values are written, as a StringProperty with header instance 1; other
            // value kinds get no property here and are reported by writeBehaviorFlags instead.
            if ("strVal".equals(setBehavior.getTo().getSelection().getName())) {
                final StringValueElement strValueElement = ((StringValueElement) setBehavior.getTo().getSelection().getElement());
                final com.aspose.slides.internal.records5.StringProperty strProperty = new com.aspose.slides.internal.records5.StringProperty(strValueElement.getValue());
                strProperty.getHeader().setInstance((short) 1);
                timeAtom.getChildren().addItem(strProperty);
            }
        }

        //store timing
        final com.aspose.slides.internal.records5.BlipStoreContainer blipStoreContainer = new com.aspose.slides.internal.records5.BlipStoreContainer();
        // The container is attached after the flags and value records, so those come before the
        // timing tree among the atom's children.
        timeAtom.getChildren().addItem(blipStoreContainer);
        TimingConverter.applyTimingTree(setBehavior.getBehavior(), blipStoreContainer, context);
    }

    private static void writeBehaviorFlags(final SetBehaviorElement setBehavior, final com.aspose.slides.internal.records5.TimeAnimationAtom timeAtom, final AnimationExportContext context) {
        if (setBehavior == null) {
            throw new ArgumentNullException();
        }

        if (timeAtom == null) {
            throw new ArgumentNullException();
        }

        final com.aspose.slides.internal.records5.IndentRecord2 flagsAtom = new com.aspose.slides.internal.records5.IndentRecord2();
        timeAtom.getChildren().addItem(flagsAtom);

        // Flag one tells whether a string to value is present: false with no to value, true for
        // strVal, both with value 1. Any other value kind leaves the flags record attached with
        // its defaults and passes a failure message to context.setAudioEntry.
        if (setBehavior.getTo() == null || setBehavior.getTo().getSelection() == null) {
            flagsAtom.setFlagOne(false);
            flagsAtom.setValue(1);
        } else {
            if ("strVal".equals(setBehavior.getTo().getSelection().getName())) {
                flagsAtom.setFlagOne(true);
                flagsAtom.setValue(1);
            } else {
                context.setAudioEntry("Writing of the animation set behavior failed.", 1);
            }
        }
    }
}
