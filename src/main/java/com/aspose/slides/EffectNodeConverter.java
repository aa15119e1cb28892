/*
 * Converts between a command behavior and its binary group record, in both directions. The two
 * apply methods need the shape's group container. They let TimeNodeConverter fill the shared
 * common behavior from the container's blip store, then copy the effect type and the command text.
 * addEffectBlock writes the reverse: it appends a new group container holding a flags record, an
 * optional command string and a blip store filled by TimingConverter.applyTimingTree. A type of -1
 * means no type on both sides and is tied to the first flag, while a non-empty command is tied to
 * the second flag.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.exceptions.NotImplementedException;
import com.aspose.slides.internal.odf.CommandBehavior;
import com.aspose.slides.internal.records5.BlipStoreContainer;
import com.aspose.slides.internal.records5.ChildShape;
import com.aspose.slides.internal.records5.ShapeContainer;
import com.aspose.slides.internal.records5.ShapeFlags;
import com.aspose.slides.internal.records5.ShapeGroupContainer;
import com.aspose.slides.internal.records5.StringProperty;
import com.aspose.slides.internal.records5.TimingRecord;
import com.aspose.slides.ms.System.StringUtils;

class EffectNodeConverter {
    public static void applyEffectNode(CommandBehavior behavior, ChildShape shape,
                                       SlideContext context) {
        // Both entry points throw rather than skip when the group container is absent, because
        // each later step reads from it.
        if (shape == null || shape.getGroupContainer() == null)
            throw new InvalidOperationException();
        ShapeGroupContainer gc = shape.getGroupContainer();
        TimeNodeConverter.applyTimeNode(behavior.getBehavior(), shape, gc.getBlipContainer(), context);
        fillEffectNodeValues(behavior, gc);
    }

    public static void applyEffectNodeFromBinding(CommandBehavior behavior, ShapeContainer shape,
                                                  SlideContext context) {
        if (shape == null || shape.getGroupContainer() == null)
            throw new InvalidOperationException();
        ShapeGroupContainer gc = shape.getGroupContainer();
        TimeNodeConverter.applyTimeNodeFromBinding(behavior.getBehavior(), shape, gc.getBlipContainer(), context);
        fillEffectNodeValues(behavior, gc);
    }

    private static void fillEffectNodeValues(CommandBehavior behavior, ShapeGroupContainer parent) {
        if (parent == null)
            throw new InvalidOperationException();

        // The type is copied only when the first flag is set, so an unflagged record leaves the
        // behavior's existing type as it was.
        if (parent.getShapeProperties().isFirstFlag())
            behavior.setType(toEffectTypeByte(parent.getShapeProperties().getValue()));

        behavior.setCmd(parent.getTextBox() == null ? null : parent.getTextBox().getValue());
    }

    /**
     * Values 0 to 2 pass through unchanged. Any other stored value, such as 7, becomes -1, which
     * addConditionFlags later writes as an absent type.
     */
    private static byte toEffectTypeByte(long value) {
        switch ((int) value) {

            case 0:
                return 0;

            case 1:
                return 1;

            case 2:
                return 2;

            default:
                return -1;

        }
    }

    /**
     * Inverse of toEffectTypeByte for 0 to 2. Callers must filter out -1 first, since any other
     * byte throws NotImplementedException.
     */
    private static int toEffectTypeInt(byte value) {
        switch (value) {

            case 0:
                return 0;

            case 1:
                return 1;

            case 2:
                return 2;

            default:
                throw new NotImplementedException();

        }
    }

    public static void addEffectBlock(CommandBehavior behavior, TimingRecord parent,
                                      TimeLineWriteContext context) {
        if (behavior == null)
            return;

        if (parent == null)
            throw new InvalidOperationException();
        // Children are appended in a fixed order: the flags record first, then the optional
        // command string, then the blip store with the timing tree.
        ShapeGroupContainer shapeContainer = new ShapeGroupContainer();
        parent.getChildren().addItem(shapeContainer);
        addConditionFlags(behavior, shapeContainer);

        // addConditionFlags has just set the second flag from whether the command is non-empty, so
        // the command string is written only in that case.
        if (shapeContainer.getShapeProperties().isSecondFlag()) {
            StringProperty clickCriteriaRecord = new StringProperty(behavior.getCmd());
            clickCriteriaRecord.getHeader().setKind((short) 1);
            shapeContainer.getChildren().addItem(clickCriteriaRecord);
        }

        BlipStoreContainer clientLogic = new BlipStoreContainer();
        shapeContainer.getChildren().addItem(clientLogic);
        TimingConverter.applyTimingTree(behavior.getBehavior(), clientLogic, context);

    }

    private static void addConditionFlags(CommandBehavior behavior, ShapeGroupContainer parent) {
        if (behavior == null)
            throw new ArgumentNullException();
        if (parent == null)
            throw new ArgumentNullException();
        ShapeFlags condFlags = new ShapeFlags();
        parent.getChildren().addItem(condFlags);

        // -1 marks an absent type, so the first flag stays false and no value is written.
        // Otherwise the mask keeps the mapped value of 0 to 2 unchanged.
        if (behavior.getType() != -1) {
            condFlags.setFirstFlag(true);
            condFlags.setValue(toEffectTypeInt(behavior.getType()) & 0xffff);
        } else {
            condFlags.setFirstFlag(false);
        }

        if (!StringUtils.isNullOrEmpty(behavior.getCmd()))
            condFlags.setSecondFlag(true);
        else
            condFlags.setSecondFlag(false);
    }
}
