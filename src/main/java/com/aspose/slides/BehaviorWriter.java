/*
 * Converts animation behaviors between sync elements and ShapeContainer3 records whose bounds
 * child is a ShapeBounds. On the write side, Left records which child is present (1 tgtEl, 2 tn, 3
 * rtn, 0 none), Right carries that child's value, Top the node type and Flags the delay in
 * milliseconds. applyBehavior decodes the same fields back onto an element. toByteCode and
 * fromByteCode translate node types between the two sides, and behaviorChildNames fixes the
 * child-name order the encoder switches on.
 */
package com.aspose.slides;

import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.odf.CodedValueElement;
import com.aspose.slides.internal.odf.SyncElement;
import com.aspose.slides.internal.odf.TimeTargetElement;
import com.aspose.slides.internal.odf.ValueElement;
import com.aspose.slides.internal.records5.ShapeBounds;
import com.aspose.slides.internal.records5.ShapeContainer3;
import com.aspose.slides.internal.records5.TimingRecord;

class BehaviorWriter
{
    private final static NameIndex behaviorChildNames;

    public static void applyBehavior(SyncElement behavior, ShapeContainer3 shape, SlideContext context)
    {
        if (shape == null)
            return;

        if (shape.getShapeBounds() == null)
            return;

        // Left chooses which child element to fill; a Left of 1 without client data, or any other
        // Left, fills no child but still sets node type and delay.
        if (shape.getShapeBounds().getLeft() == 1 && shape.getClientData() != null)
        {
            AnimationBehaviorWriter.writeEffect((TimeTargetElement)behavior.getChildFactory().get("tgtEl").getElement(), shape.getClientData().getTarget(), context);
        }
        else if (shape.getShapeBounds().getLeft() == 3)
        {
            ((CodedValueElement)behavior.getChildFactory().get("rtn").getElement()).setVal(3);
        }
        else if (shape.getShapeBounds().getLeft() == 2)
        {
            ((ValueElement)behavior.getChildFactory().get("tn").getElement()).setVal((int)shape.getShapeBounds().getRight());
        }

        behavior.setNodeType(toByteCode(shape.getShapeBounds().getTop()));
        // Flags holds milliseconds, so 1500 becomes 1.5 before formatting.
        behavior.setDelay(TimingConverter.formatTimeValue(shape.getShapeBounds().getFlags() / 1000.0F));
    }

    // Maps the stored record value to the element's byte code.
    private static byte toByteCode(long nodeType)
    {
        // Each listed code maps to one less, for example 4 gives 3; 2, 6, 8 and every unlisted
        // value fall to -1.
        switch ((int)nodeType)
        {
            case 0:
            {
                return -1;
            }
            case 1:
            {
                return 0;
            }
            case 3:
            {
                return 2;
            }
            case 4:
            {
                return 3;
            }
            case 5:
            {
                return 4;
            }
            case 7:
            {
                return 6;
            }
            case 9:
            {
                return 8;
            }
            case 10:
            {
                return 9;
            }
            case 11:
            {
                return 10;
            }
            default:
            {
                return -1;
            }
        }
    }

    // Inverse of toByteCode.
    private static long fromByteCode(byte byteCode)
    {
        // With a default of 0, both -1 and unknown codes come back as 0, so a record value of 2
        // goes to -1 and returns as 0.
        switch (byteCode)
        {
            case -1:
            {
                return 0;
            }
            case 0:
            {
                return 1;
            }
            case 2:
            {
                return 3;
            }
            case 3:
            {
                return 4;
            }
            case 4:
            {
                return 5;
            }
            case 6:
            {
                return 7;
            }
            case 8:
            {
                return 9;
            }
            case 9:
            {
                return 10;
            }
            case 10:
            {
                return 11;
            }
            default:
            {
                return 0;
            }
        }
    }

    public static void addBehavior(SyncElement behavior, TimingRecord parent, int offset, TimeLineWriteContext context)
    {
        if (behavior == null)
            return;

        // The container is attached to the parent first, and its ShapeBounds is added before any
        // target effect is written.
        ShapeContainer3 container = new ShapeContainer3(offset);
        parent.getChildren().addItem(container);
        writeBehaviorAttributes(behavior, container);

        // Target effect data is written only when the target child is named tgtEl; tn and rtn are
        // fully captured in the bounds.
        if (behavior.getTargetElement() != null && "tgtEl".equals(behavior.getTargetElement().getName()))
        {
            AnimationBehaviorWriter.writeEffectTarget((TimeTargetElement)behavior.getTargetElement().getElement(), container, context);
        }
    }

    private static void writeBehaviorAttributes(SyncElement behavior, ShapeContainer3 container)
    {
        ShapeBounds bounds = new ShapeBounds();
        container.getChildren().addItem(bounds);

        if (behavior.getTargetElement() == null)
        {
            bounds.setLeft(0);
        }
        else
        {
            // Case numbers are positions in behaviorChildNames, so reordering that list changes
            // which Left code each child gets.
            switch (behaviorChildNames.indexOf(behavior.getTargetElement().getName()))
            {
                case 0:
                    bounds.setLeft(1);
                    break;
                case 1:
                    bounds.setLeft(2);
                    // The mask keeps the low 32 bits, so a tn value of -1 is stored as 4294967295.
                    bounds.setRight(((ValueElement)behavior.getTargetElement().getElement()).getVal() & 4294967295L);
                    break;
                case 2:
                    bounds.setLeft(3);
                    bounds.setRight(2L);
                    break;
                default:
                    bounds.setLeft(0);
            }
        }

        bounds.setTop(fromByteCode(behavior.getNodeType()));
        // The delay is parsed as a duration and stored in milliseconds, the inverse of the
        // division by 1000 in applyBehavior.
        bounds.setFlags(TimingConverter.toMilliseconds(HexWriter.parseDuration(behavior.getDelay())));
    }

    static
    {
        behaviorChildNames = new NameIndex("tgtEl", "tn", "rtn");
    }
}
