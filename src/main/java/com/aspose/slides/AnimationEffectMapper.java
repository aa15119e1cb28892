/*
 * Copies animation property settings between an IPropertyEffect and an AnimateBehavior2 element,
 * in both directions. copyFromAnimation reads the from, to and by values, the value type, the calc
 * mode and the time-value list into the effect. copyToAnimation creates a new "anim" child through
 * the factory, hands its common behavior back to the caller in the first slot of the given array,
 * and then writes the same fields onto the new element.
 */
package com.aspose.slides;

import com.aspose.slides.internal.odf.AnimateBehavior2;
import com.aspose.slides.internal.odf.CommonBehavior;
import com.aspose.slides.internal.odf.NamedElement2;
import com.aspose.slides.internal.odf.TimeAnimateValueList;

class AnimationEffectMapper {
    public static void copyFromAnimation(IPropertyEffect effect,
                                         AnimateBehavior2 animBehavior) {

        effect.setFrom(animBehavior.getFrom());
        effect.setTo(animBehavior.getTo());
        effect.setBy(animBehavior.getBy());
        effect.setValueType(animBehavior.getValueType());
        effect.setCalcMode(animBehavior.getCalcMode());
        PointCacheSync.loadPoints(effect.getPoints(), animBehavior.getTavLst());
    }


    public static void copyToAnimation(IPropertyEffect effect, NamedElement2.ElementFactory factory,
                                       CommonBehavior[] shapeBehaviors) {
        AnimateBehavior2 animBehavior;

        animBehavior = (AnimateBehavior2) factory.createChild("anim").getElement();
        // The array works as an output slot, so the caller must pass an array with at least one
        // element or this line throws ArrayIndexOutOfBoundsException.
        shapeBehaviors[0] = animBehavior.getCommonBehavior();

        animBehavior.setFrom(effect.getFrom());
        animBehavior.setTo(effect.getTo());
        animBehavior.setBy(effect.getBy());
        // The effect's value type and calc mode are narrowed to byte here, so only values that fit
        // in a byte survive the cast.
        animBehavior.setValueType((byte) effect.getValueType());
        animBehavior.setCalcMode((byte)effect.getCalcMode());

        // A time-value list is added only when the effect has points, so an effect with no points
        // writes no empty list.
        if (effect.getPoints().getCount() != 0) {
            TimeAnimateValueList tavL = animBehavior.getTavLstAdder().add();
            PointCacheSync.storePoints(effect.getPoints(), tavL);
        }
    }
}
