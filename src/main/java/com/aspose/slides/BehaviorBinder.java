/*
 * Dispatches animation behaviors to per-type converters by the effect interface they implement,
 * for both saving and loading. On save, applyEffectAnimations hands the behavior to the matching
 * writer and then records its property names in the attribute-name list of the first common
 * behavior. On load, applyBehavior casts the markup node to the class paired with the effect type,
 * lets the matching reader fill the behavior, and turns the node's attribute names back into
 * behavior properties. Both test the interfaces in the same order, color through set, and throw a
 * generic exception for any other type.
 */
package com.aspose.slides;

import com.aspose.slides.internal.odf.AnimateBehavior2;
import com.aspose.slides.internal.odf.AnimateColorBehavior;
import com.aspose.slides.internal.odf.AnimateEffectBehavior;
import com.aspose.slides.internal.odf.AnimateMotionElementData;
import com.aspose.slides.internal.odf.AnimateRotationElementData;
import com.aspose.slides.internal.odf.AnimateScaleBehavior;
import com.aspose.slides.internal.odf.AttrNameList;
import com.aspose.slides.internal.odf.CommandBehavior;
import com.aspose.slides.internal.odf.CommonBehavior;
import com.aspose.slides.internal.odf.NamedElement2;
import com.aspose.slides.internal.odf.SetBehaviorElement;

class BehaviorBinder {
    /**
     * Property values become attribute names in the list taken from behaviors[0], in property
     * order; the array is not read when there are no properties, but with any property it must
     * hold at least one element.
     */
    private static void applyBehaviorProperties(IBehavior behavior, CommonBehavior[] behaviors) {
        if (behavior.getProperties().size() > 0) {
            AttrNameList attrNameList = behaviors[0].getAttrNameListGetter().get();
            for (IBehaviorProperty behaviorProperty : behavior.getProperties()) {
                attrNameList.addAttrName(behaviorProperty.getValue());
            }
        }
    }

    /**
     * Interfaces are tested in a fixed order, so a behavior implementing more than one of them is
     * written only by the first match: color, then command, filter, motion, property, rotation,
     * scale and set.
     */
    public static void applyEffectAnimations(IBehavior behavior, NamedElement2.ElementFactory factory, CommonBehavior[] behaviors)
        {
            if (com.aspose.slides.internal.runtime.ClassHelper.isInst(behavior, IColorEffect.class))
            {
                ColorEffectReader.writeEffect((IColorEffect)behavior, factory, behaviors);
            }
            else if (com.aspose.slides.internal.runtime.ClassHelper.isInst(behavior, ICommandEffect.class))
            {
                CommandEffectConverter.writeEffectToCommand((ICommandEffect)behavior, factory, behaviors);
            }
            else if (com.aspose.slides.internal.runtime.ClassHelper.isInst(behavior, IFilterEffect.class))
            {
                TransitionConverter.saveFilterEffect((IFilterEffect)behavior, factory, behaviors);
            }
            else if (com.aspose.slides.internal.runtime.ClassHelper.isInst(behavior, IMotionEffect.class))
            {
                MotionEffectConverter.saveMotionEffect((IMotionEffect)behavior, factory, behaviors);
            }
            else if (com.aspose.slides.internal.runtime.ClassHelper.isInst(behavior, IPropertyEffect.class))
            {
                AnimationEffectMapper.copyToAnimation((IPropertyEffect)behavior, factory, behaviors);
            }
            else if (com.aspose.slides.internal.runtime.ClassHelper.isInst(behavior, IRotationEffect.class))
            {
                RotationEffectConverter2.writeRotationEffect((IRotationEffect)behavior, factory, behaviors);
            }
            else if (com.aspose.slides.internal.runtime.ClassHelper.isInst(behavior, IScaleEffect.class))
            {
                DrawingPageProperties.writeScaleEffect((IScaleEffect)behavior, factory, behaviors);
            }
            else if (com.aspose.slides.internal.runtime.ClassHelper.isInst(behavior, ISetEffect.class))
            {
                SetEffectHelper.saveSetEffect((ISetEffect)behavior, factory, behaviors);
            }
            else
            {
                // An unsupported behavior type fails here, before any attribute names are added.
                throw new com.aspose.slides.exceptions.Exception();
            }

            // Runs after the type-specific writer has returned, so names are appended to whatever
            // list behaviors[0] holds at that point.
            applyBehaviorProperties(behavior, behaviors);
        }

        /**
         * Load direction: the node of element must be the markup class paired with the behavior's
         * interface, and only the command reader also receives the component lookup.
         */
        public static void applyBehavior(IBehavior behavior, NamedElement2 element, ComponentLookup lookup)
        {
            CommonBehavior commonBehavior;

            if (com.aspose.slides.internal.runtime.ClassHelper.isInst(behavior, IColorEffect.class))
            {
                AnimateColorBehavior animateColorBehavior = com.aspose.slides.internal.runtime.ClassHelper.cast(element.getNode(), AnimateColorBehavior.class);
                commonBehavior = animateColorBehavior.getCommonBehavior();
                ColorEffectReader.readEffect((IColorEffect)behavior, animateColorBehavior);
            }
            else if (com.aspose.slides.internal.runtime.ClassHelper.isInst(behavior, ICommandEffect.class))
            {
                CommandBehavior commandBehavior = com.aspose.slides.internal.runtime.ClassHelper.cast(element.getNode(), CommandBehavior.class);
                // Command, motion, rotation, scale and set nodes expose their shared part through
                // getBehavior, while color, filter and property nodes use getCommonBehavior.
                commonBehavior = commandBehavior.getBehavior();
                CommandEffectConverter.readCommandIntoEffect((ICommandEffect)behavior, commandBehavior, lookup);
            }
            else if (com.aspose.slides.internal.runtime.ClassHelper.isInst(behavior, IFilterEffect.class))
            {
                commonBehavior = com.aspose.slides.internal.runtime.ClassHelper.cast(element.getNode(), AnimateEffectBehavior.class).getCommonBehavior();
                TransitionConverter.loadFilterEffect((IFilterEffect)behavior, com.aspose.slides.internal.runtime.ClassHelper.cast(element.getNode(), AnimateEffectBehavior.class));
            }
            else if (com.aspose.slides.internal.runtime.ClassHelper.isInst(behavior, IMotionEffect.class))
            {
                AnimateMotionElementData animateMotionElementData = com.aspose.slides.internal.runtime.ClassHelper.cast(element.getNode(), AnimateMotionElementData.class);
                commonBehavior = animateMotionElementData.getBehavior();
                MotionEffectConverter.loadMotionEffect((IMotionEffect)behavior, animateMotionElementData);
            }
            else if (com.aspose.slides.internal.runtime.ClassHelper.isInst(behavior, IPropertyEffect.class))
            {
                commonBehavior = com.aspose.slides.internal.runtime.ClassHelper.cast(element.getNode(), AnimateBehavior2.class).getCommonBehavior();
                AnimationEffectMapper.copyFromAnimation((IPropertyEffect)behavior, com.aspose.slides.internal.runtime.ClassHelper.cast(element.getNode(), AnimateBehavior2.class));
            }
            else if (com.aspose.slides.internal.runtime.ClassHelper.isInst(behavior, IRotationEffect.class))
            {
                commonBehavior = com.aspose.slides.internal.runtime.ClassHelper.cast(element.getNode(), AnimateRotationElementData.class).getBehavior();
                RotationEffectConverter2.readRotationEffect((IRotationEffect)behavior, com.aspose.slides.internal.runtime.ClassHelper.cast(element.getNode(), AnimateRotationElementData.class));
            }
            else if (com.aspose.slides.internal.runtime.ClassHelper.isInst(behavior, IScaleEffect.class))
            {
                commonBehavior = com.aspose.slides.internal.runtime.ClassHelper.cast(element.getNode(), AnimateScaleBehavior.class).getBehavior();
                DrawingPageProperties.readScaleEffect((IScaleEffect)behavior, com.aspose.slides.internal.runtime.ClassHelper.cast(element.getNode(), AnimateScaleBehavior.class));
            }
            else
            {
                // The last branch checks for a set effect explicitly, so an unknown type throws
                // before any cast is attempted.
                if (!com.aspose.slides.internal.runtime.ClassHelper.isInst(behavior, ISetEffect.class))
                    throw new com.aspose.slides.exceptions.Exception();

                commonBehavior = com.aspose.slides.internal.runtime.ClassHelper.cast(element.getNode(), SetBehaviorElement.class).getBehavior();
                SetEffectHelper.loadSetEffect((ISetEffect)behavior, com.aspose.slides.internal.runtime.ClassHelper.cast(element.getNode(), SetBehaviorElement.class));
            }

            // A missing or empty attribute-name list adds nothing; otherwise each name, repeats
            // included, is resolved through getOrCreateByValue and passed to addItem in list
            // order.
            if (commonBehavior.getAttrNameList() != null && commonBehavior.getAttrNameList().getAttrNames().length > 0)
            {
                for (String attrName : commonBehavior.getAttrNameList().getAttrNames())
                {
                    BehaviorProperty behaviorProperty = BehaviorProperty.getOrCreateByValue(attrName);
                    behavior.getProperties().addItem(behaviorProperty);
                }
            }
        }
}
