/*
 * Converts effect behaviors between EffectBehaviorElement objects and ExtendedContainer records.
 * addEffectBehavior builds the record as a ShapeIdentifier of flags, then an optional filter
 * StringProperty, an optional FloatProperty value and a BlipStoreContainer holding the common
 * timing tree. applyEffectBehavior reads a shape's client anchor back into the element, turning
 * its header type into a filter type and its string info into a filter name. getFilterType and
 * toTransitionCode are the two directions of one mapping, pairing filter type 1 with code 0 and
 * type 2 with code 1.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.internal.odf.EffectBehaviorElement;
import com.aspose.slides.internal.odf.FloatValueElement;
import com.aspose.slides.internal.records5.BlipStoreContainer;
import com.aspose.slides.internal.records5.ExtendedContainer;
import com.aspose.slides.internal.records5.FloatProperty;
import com.aspose.slides.internal.records5.ShapeContainer;
import com.aspose.slides.internal.records5.ShapeIdentifier;
import com.aspose.slides.internal.records5.StringProperty;
import com.aspose.slides.internal.records5.TimingRecord;
import com.aspose.slides.ms.System.StringUtil;

class EffectBehaviorWriter
{
    public static void applyEffectBehavior(EffectBehaviorElement behavior, ShapeContainer shape, SlideContext context)
    {
        // A missing shape or client anchor throws instead of returning, unlike the null checks on
        // the write path.
        if (shape == null || shape.getClientAnchor() == null)
        {
            throw new InvalidOperationException();
        }
        else
        {
            TimeNodeConverter.applyTimeNodeFromBinding(behavior.getCommonBehavior(), shape, shape.getClientAnchor().getExtendedFooter(), context);
            behavior.setFilterType(getFilterType(shape.getClientAnchor()));
            behavior.setFilterName(getFilterName(shape.getClientAnchor()));
        }
    }

    private static byte getFilterType(ExtendedContainer extended)
    {
        // A missing or disabled header yields -1, as does any type other than 0 or 1; type 0 gives
        // 1 and type 1 gives 2.
        if (extended.getExtendedHeader() != null && extended.getExtendedHeader().isEnabled())
        {
            switch ((int)extended.getExtendedHeader().getType())
            {
                case 0:
                    return 1;
                case 1:
                    return 2;
                default:
                    return -1;
            }
        }
        else
        {
            return -1;
        }
    }

    /**
     * Any filter type other than 1 or 2 adds a warning and writes code 0, the same code as type 1.
     */
    private static long toTransitionCode(byte filterType, TimeLineWriteContext context)
    {
        switch (filterType)
        {
            case 1:
                return 0;
            case 2:
                return 1;
            default:
                context.addWarning("Writing of the animation effect behavior transition failed.", 1);
                return 0;
        }
    }

    private static String getFilterName(ExtendedContainer extended)
    {
        if (extended.getExtendedHeader() != null && extended.getExtendedHeader().hasName())
        {
            // hasName only permits the lookup; extended info that is not a StringProperty still
            // yields null.
            StringProperty name = TypeChecks.as(extended.getExtendedInfo(), StringProperty.class);
            return name == null ? null : name.getValue();
        }
        else
        {
            return null;
        }
    }

    public static void addEffectBehavior(EffectBehaviorElement behavior, TimingRecord record, TimeLineWriteContext context)
    {
        if (behavior == null)
            return;

        if (record == null)
            throw new InvalidOperationException();

        // Children are added in a fixed order: flags identifier, filter name, float value, then
        // the timing blip store.
        ExtendedContainer extended = new ExtendedContainer();
        record.getChildren().addItem(extended);
        writeEffectBehaviorFlags(behavior, extended, context);
        if (!StringUtil.isNullOrEmpty(behavior.getFilter()))
        {
            StringProperty filterName = new StringProperty(behavior.getFilter());
            // Kind 1 marks this property as the filter name; it is added under the same non-empty
            // test that sets flag B.
            filterName.getHeader().setKind((short)1);
            extended.getChildren().addItem(filterName);
        }

        // Only a fltVal child produces a FloatProperty, matching the condition for flag C.
        if (behavior.getValueElement() != null && behavior.getValueElement().getChildElement() != null && "fltVal".equals(behavior.getValueElement().getChildElement().getName()))
        {
            FloatValueElement fltVal = (FloatValueElement)behavior.getValueElement().getChildElement().getElement();
            FloatProperty filterValue = new FloatProperty(fltVal.getValue());
            extended.getChildren().addItem(filterValue);
        }

        BlipStoreContainer blips = new BlipStoreContainer();
        extended.getChildren().addItem(blips);
        TimingConverter.applyTimingTree(behavior.getCommonBehavior(), blips, context);
    }

    private static void writeEffectBehaviorFlags(EffectBehaviorElement behavior, ExtendedContainer extended, TimeLineWriteContext context)
    {
        if (behavior == null)
            throw new ArgumentNullException();

        if (extended == null)
            throw new ArgumentNullException();

        ShapeIdentifier identifier = new ShapeIdentifier();
        extended.getChildren().addItem(identifier);
        // A transition of -1 means absent: flag A is cleared and the id is 0.
        if (behavior.getTransition() != -1)
        {
            identifier.setFlagA(true);
            identifier.setId(toTransitionCode(behavior.getTransition(), context));
        }
        else
        {
            identifier.setFlagA(false);
            identifier.setId(0L);
        }

        if (!StringUtil.isNullOrEmpty(behavior.getFilter()))
            identifier.setFlagB(true);
        else
            identifier.setFlagB(false);

        // A value child with another name is dropped with a warning rather than an exception; a
        // missing value element or child just clears flag C.
        if (behavior.getValueElement() != null && behavior.getValueElement().getChildElement() != null)
        {
            if ("fltVal".equals(behavior.getValueElement().getChildElement().getName()))
                identifier.setFlagC(true);
            else
            {
                identifier.setFlagC(false);
                context.addWarning("Writing of the animation effect behavior failed.", 1);
            }
        }
        else
            identifier.setFlagC(false);

        // Flag D has no source in the element and is always cleared.
        identifier.setFlagD(false);
    }
}
