/*
 * Adapts a layer effect with id 7 to Effect by casting it to PatternOverlayEffect and forwarding
 * each accessor to it. The gradient is exposed as the resource's pattern ViewSettings, while
 * count, active and mode map to blend mode, enabled and alpha. The wrapper holds nothing but the
 * resource reference.
 */
package com.aspose.imaging.internal.layereffects;

import com.aspose.imaging.internal.effects2.LayerEffect;
import com.aspose.imaging.internal.effects2.PatternOverlayEffect;
import com.aspose.imaging.internal.psdeffects.ViewSettings;

public class GradientEffect implements Effect {
    private PatternOverlayEffect resource;

    GradientEffect(LayerEffect effect) {
        // An id other than 7 throws the library's Exception type here, rather than the
        // PsdDecodeException that ColorEffect and NoiseEffect use.
        if (effect.getEffectId() != 7) {
            throw new com.aspose.imaging.internal.Exceptions.Exception("Resource you have specified for effect creation is incorrect");
        }

        resource = (PatternOverlayEffect) effect;
    }


    public final ViewSettings getGradient() {
        // Returns the resource's pattern settings, so edits to the returned ViewSettings act on
        // the resource's own object.
        return resource.getPattern();
    }

    public final void setGradient(ViewSettings value) {
        resource.setPattern(value);
    }


    @Override
    public final long getCount() {
        return resource.getBlendMode();
    }

    @Override
    public final void setCount(long value) {
        resource.setBlendMode(value);
    }


    @Override
    public final boolean isActive() {
        return resource.isEnabled();
    }

    @Override
    public final void setActive(boolean value) {
        resource.setEnabled(value);
    }

    @Override
    public final byte getMode() {
        return resource.getAlpha();
    }

    @Override
    public final void setMode(byte value) {
        resource.setAlpha(value);

    }
}
