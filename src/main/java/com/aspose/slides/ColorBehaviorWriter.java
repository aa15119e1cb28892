/*
 * Converts color animation behaviors between ColorBehaviorElement objects and
 * TimeNodeContainerAtom records. On the write path addColorBehavior creates the atom,
 * writeColorBehaviorValues adds a ShapeProperties child holding the from, to and by colors with
 * flags A to C marking which are present, and writeColorEffects adds a BlipStoreContainer with
 * timing, optional integer properties and the target. On the read path writeAnimationTiming or
 * writeEffectTiming applies common timing, then writeBehaviorFlags copies the to and by colors and
 * the stored integer properties back onto the element.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.exceptions.NotImplementedException;
import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.internal.odf.ColorBehaviorElement;
import com.aspose.slides.internal.odf.ColorValue;
import com.aspose.slides.internal.odf.CommonBehavior;
import com.aspose.slides.internal.odf.NamedElement2;
import com.aspose.slides.internal.odf.SchemeColorData;
import com.aspose.slides.internal.odf.SRgbColorElementData;
import com.aspose.slides.internal.records5.Anchor;
import com.aspose.slides.internal.records5.BlipStoreContainer;
import com.aspose.slides.internal.records5.ChildShape;
import com.aspose.slides.internal.records5.IntegerProperty;
import com.aspose.slides.internal.records5.ShapeContainer;
import com.aspose.slides.internal.records5.ShapeProperties;
import com.aspose.slides.internal.records5.TextStyleRecord2;
import com.aspose.slides.internal.records5.TimeNodeContainerAtom;
import com.aspose.slides.internal.records5.TimingRecord;

class ColorBehaviorWriter
{
    /**
     * Reads from a ChildShape; the record must already carry a time node container, otherwise
     * InvalidOperationException is thrown.
     */
    public static void writeAnimationTiming(ColorBehaviorElement behavior, ChildShape shape, SlideContext context)
    {
        if (shape.getTimeNodeContainer() == null)
            throw new InvalidOperationException();

        TimeNodeContainerAtom nodeContainer = shape.getTimeNodeContainer();
        TimeNodeConverter.applyTimeNode(behavior.getCommonBehavior(), shape, nodeContainer.getBlipStoreContainer(), context);
        writeBehaviorFlags(behavior, nodeContainer, context);
    }

    /**
     * Same as writeAnimationTiming but reads common timing through the binding variant for a
     * ShapeContainer.
     */
    public static void writeEffectTiming(ColorBehaviorElement behavior, ShapeContainer shape, SlideContext context)
    {
        if (shape.getTimeNodeContainer() == null)
            throw new InvalidOperationException();

        TimeNodeContainerAtom nodeContainer = shape.getTimeNodeContainer();
        TimeNodeConverter.applyTimeNodeFromBinding(behavior.getCommonBehavior(), shape, nodeContainer.getBlipStoreContainer(), context);
        writeBehaviorFlags(behavior, nodeContainer, context);
    }

    private static void writeBehaviorFlags(ColorBehaviorElement behavior, TimeNodeContainerAtom nodeContainer, SlideContext context)
    {
        if (nodeContainer == null)
            throw new InvalidOperationException();

        // Flag B pairs with the Position anchor and flag C with Bounds, matching how
        // writeColorBehaviorValues stores the to and by colors; the from color in Geometry is not
        // read here.
        if (nodeContainer.getShapeProperties().isFlagB())
        {
            writeColorValue(behavior.getTargetValue().getChildren().getFactory(), nodeContainer.getShapeProperties().getPosition(), context);
        }

        if (nodeContainer.getShapeProperties().isFlagC())
        {
            writeColorValue(behavior.getOtherValue().getChildren().getFactory(), nodeContainer.getShapeProperties().getBounds(), context);
        }

        // Property kinds 4, 5 and 6 are looked up in the text style; a missing kind, or one that
        // is not an IntegerProperty, leaves the element's value untouched.
        if (nodeContainer.getBlipStoreContainer().getTextStyle() != null)
        {
            IntegerProperty additive = TypeChecks.as(nodeContainer.getBlipStoreContainer().getTextStyle().getProperty((short)4), IntegerProperty.class);
            if (additive != null)
            {
                // 0 and 1 map directly; any other integer becomes -1.
                switch (additive.getInt())
                {
                    case 0:
                        behavior.setAdditive((byte)0);
                        break;
                    case 1:
                        behavior.setAdditive((byte)1);
                        break;
                    default:
                        behavior.setAdditive((byte)-1);
                }
            }

            IntegerProperty accumulate = TypeChecks.as(nodeContainer.getBlipStoreContainer().getTextStyle().getProperty((short)5), IntegerProperty.class);
            if (accumulate != null)
            {
                switch (accumulate.getInt())
                {
                    case 0:
                        behavior.setAccumulate((byte)0);
                        break;
                    case 1:
                        behavior.setAccumulate((byte)1);
                        break;
                    default:
                        behavior.setAccumulate((byte)-1);
                }
            }

            IntegerProperty overriden = TypeChecks.as(nodeContainer.getBlipStoreContainer().getTextStyle().getProperty((short)6), IntegerProperty.class);
            // Override is only ever set to 1 here; a stored 0 leaves it as it was.
            if (overriden != null && overriden.getInt() == 1)
            {
                behavior.getCommonBehavior().setOverride((byte)1);
            }
        }
    }

    private static void writeColorValue(NamedElement2.ElementFactory factory, Anchor color, SlideContext context)
    {
        // The anchor handle selects the color model: 0 writes an srgbClr from the anchor's top,
        // right and bottom values, 2 writes a schemeClr of 0 and records a warning, and any other
        // handle throws NotImplementedException.
        switch ((int)color.getHandle())
        {
            case 0:
            {
                ((SRgbColorElementData)factory.get("srgbClr").getElement()).setColor(toRgbColor(color));
                break;
            }
            case 2:
            {
                ((SchemeColorData)factory.get("schemeClr").getElement()).setValue(0);
                context.getContext().addWarning("Color scheme is not parsed.", 1);
                break;
            }
            default:
                throw new NotImplementedException();
        }

    }

    private static long toRgbColor(Anchor color)
    {
        // The 16777215 mask keeps only the low 24 bits of the packed color, so any top byte from
        // toInt is dropped; for example 0xFF112233 becomes 0x112233.
        return ArgbColor.fromRgb(color.getTop(), color.getRight(), color.getBottom()).toInt() & 16777215 & 4294967295L;
    }

    /**
     * A null behavior is a no-op, but a null record throws because the new atom has nowhere to go.
     */
    public static void addColorBehavior(ColorBehaviorElement behavior, TimingRecord record, TimeLineWriteContext context)
    {
        if (behavior == null)
            return;

        if (record == null)
            throw new InvalidOperationException();

        TimeNodeContainerAtom nodeContainer = new TimeNodeContainerAtom();
        record.getChildren().addItem(nodeContainer);
        // Values must be written before effects: writeColorEffects checks flags D and E that
        // writeColorBehaviorValues sets, and throws if they disagree with the behavior.
        writeColorBehaviorValues(behavior, nodeContainer, context);
        writeColorEffects(behavior, nodeContainer, context);
    }

    private static void writeColorBehaviorValues(ColorBehaviorElement behavior, TimeNodeContainerAtom nodeContainer, TimeLineWriteContext context)
    {
        if (behavior == null)
            throw new ArgumentNullException();

        if (nodeContainer == null)
        {
            throw new ArgumentNullException();
        }
        else
        {
            // The ShapeProperties is attached before any flag is set, so it is already a child
            // even if an exception follows.
            ShapeProperties properties = new ShapeProperties();
            nodeContainer.getChildren().addItem(properties);
            if (behavior.getFrom() != null)
            {
                properties.setFlagA(true);
                // A from, to or by element without a child throws; a child of an unexpected name
                // only adds a warning and leaves the flag true with no anchor set.
                if (behavior.getFrom().getChildElement() == null)
                    throw new InvalidOperationException();

                if ("rgb".equals(behavior.getFrom().getChildElement().getName()))
                {
                    ColorValue rgb = (ColorValue)behavior.getFrom().getChildElement().getElement();
                    // Each rgb channel is passed through TimingConverter.toMilliseconds before
                    // storage, and the anchor's first value is 0.
                    properties.setGeometry(new Anchor(0L, TimingConverter.toMilliseconds(rgb.getRed()), TimingConverter.toMilliseconds(rgb.getGreen()), TimingConverter.toMilliseconds(rgb.getBlue())));
                }
                else
                {
                    context.addWarning("Writing of the animation color behavior failed.", 1);
                }
            }
            else
            {
                properties.setFlagA(false);
            }

            if (behavior.getTo() != null)
            {
                properties.setFlagB(true);
                if (behavior.getTo().getChildElement() == null)
                    throw new InvalidOperationException();

                if ("srgbClr".equals(behavior.getTo().getChildElement().getName()))
                {
                    SRgbColorElementData srgb = (SRgbColorElementData)behavior.getTo().getChildElement().getElement();
                    // The mask clears the top byte and writes the result back onto the source
                    // element, so the element itself changes; 0xFF336699 becomes 0x336699.
                    srgb.setColor(srgb.getColor() & 4294967295L & 16777215L & 4294967295L);
                    ArgbColor argb = ArgbColor.fromArgb((int)srgb.getColor()).toArgbColor();
                    // Channels are masked to 0..255 and stored as the anchor's last three values
                    // after a leading 0.
                    properties.setPosition(new Anchor(0L, argb.getRed() & 255, argb.getGreen() & 255, argb.getBlue() & 255));
                }
                else
                {
                    context.addWarning("Writing of the animation color behavior failed.", 1);
                }
            }
            else
            {
                properties.setFlagB(false);
            }

            // By follows the same rules as to but fills Bounds under flag C.
            if (behavior.getBy() != null)
            {
                properties.setFlagC(true);
                if (behavior.getBy().getChildElement() == null)
                    throw new InvalidOperationException();

                if ("srgbClr".equals(behavior.getBy().getChildElement().getName()))
                {
                    SRgbColorElementData srgb = (SRgbColorElementData)behavior.getBy().getChildElement().getElement();
                    srgb.setColor(srgb.getColor() & 4294967295L & 16777215L & 4294967295L);
                    ArgbColor argb = ArgbColor.fromArgb((int)srgb.getColor()).toArgbColor();
                    properties.setBounds(new Anchor(0L, argb.getRed() & 255, argb.getGreen() & 255, argb.getBlue() & 255));
                }
                else
                {
                    context.addWarning("Writing of the animation color behavior failed.", 1);
                }
            }
            else
            {
                properties.setFlagC(false);
            }

            // Flags D and E are true whenever additive or override is not -1, the exact condition
            // writeColorEffects checks before adding their properties.
            if (behavior.getAdditive() != -1)
            {
                properties.setFlagD(true);
            }
            else
            {
                properties.setFlagD(false);
            }

            if (behavior.getOverride() != -1)
                properties.setFlagE(true);
            else
                properties.setFlagE(false);

        }
    }

    private static void writeColorEffects(ColorBehaviorElement behavior, TimeNodeContainerAtom nodeContainer, TimeLineWriteContext context)
    {
        if (behavior == null)
            throw new ArgumentNullException();

        if (nodeContainer == null)
            throw new ArgumentNullException();

        CommonBehavior common = behavior.getCommonBehavior();
        // The blip store is attached first and then filled, timing values before text nodes.
        BlipStoreContainer blipStore = new BlipStoreContainer();
        nodeContainer.getChildren().addItem(blipStore);
        TimeNodeConverter.addTimeNodeValues(common, blipStore);
        TimeNodeConverter.addTextNodes(common, blipStore);
        // The text style collects up to three IntegerProperty entries and is attached only if at
        // least one was added.
        TextStyleRecord2 textStyle = new TextStyleRecord2();
        if (behavior.getAdditive() != -1)
        {
            if (!nodeContainer.getShapeProperties().isFlagD())
                throw new InvalidOperationException();

            // Additive 0 is stored as 0 and any other value except -1 as 1, under kind 4.
            IntegerProperty additive = new IntegerProperty(behavior.getAdditive() == 0 ? 0 : 1);
            additive.setKind((short)4);
            textStyle.getChildren().addItem(additive);
        }

        if (behavior.getOverride() != -1)
        {
            if (!nodeContainer.getShapeProperties().isFlagE())
                throw new InvalidOperationException();

            // The behavior's override is written under kind 5 in the same 0 or 1 form.
            IntegerProperty overridden = new IntegerProperty(behavior.getOverride() == 0 ? 0 : 1);
            overridden.setKind((short)5);
            textStyle.getChildren().addItem(overridden);
        }

        // Kind 6 is added only when the common behavior's override is 1, with a fixed value of 1.
        if (common.getOverride() == 1)
        {
            IntegerProperty overridden = new IntegerProperty(1);
            overridden.setKind((short)6);
            textStyle.getChildren().addItem(overridden);
        }

        if (textStyle.getChildren().size() > 0)
            blipStore.getChildren().addItem(textStyle);

        // The target, if any, is written last into the blip store.
        AnimationBehaviorWriter.writeOptionalTarget(common.getTargetElement(), blipStore, context);
    }
}
