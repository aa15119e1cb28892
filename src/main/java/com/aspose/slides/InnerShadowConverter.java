/*
 * Copies the blur radius, direction, distance and shadow colour between an IInnerShadow and an
 * inner-shadow effect element, either loading into the effect or saving out of it.
 */
package com.aspose.slides;

import com.aspose.slides.internal.odf.InnerShadowEffectElement;

class InnerShadowConverter {
    //load
    public static void load(IInnerShadow destination, InnerShadowEffectElement element) {
        // A null element leaves the destination unchanged.
        if (element == null) {
            return;
        }

        destination.setBlurRadius(element.getBlurRadius());
        destination.setDirection(element.getDirection());
        destination.setDistance(element.getDistance());
        ColorTransformHelper.applyColorElement(destination.getShadowColor(), element.getColor());
    }

    //save
    public static void save(IInnerShadow source, InnerShadowEffectElement.InnerShadowCreator creator) {
        // With no source the creator is never called, so no element is created.
        if (source == null) {
            return;
        }

        InnerShadowEffectElement element = creator.create();

        element.setBlurRadius(source.getBlurRadius());
        element.setDirection(source.getDirection());
        element.setDistance(source.getDistance());
        // The colour is written as transforms through the element's colour delegate rather than as
        // one value.
        ColorTransformHelper.writeColorTransforms(source.getShadowColor(), element.getColorDelegate());
    }
}
