/*
 * Adapts a layer effect with id 6 to Effect by casting it to GradientOverlayEffect. The
 * PatternFill it exposes is the resource's change-notifier property, and count, active and mode
 * forward to blend mode, enabled and alpha.
 */
package com.aspose.imaging.internal.layereffects;

import com.aspose.imaging.internal.effects2.LayerEffect;
import com.aspose.imaging.internal.psdeffects.PatternFill;

public class PatternEffect implements Effect {
    private com.aspose.imaging.internal.effects2.GradientOverlayEffect resource;

    PatternEffect(LayerEffect effect) {
        // Checks the id before the cast; any other id throws the library's Exception type with the
        // same message as the other wrappers.
        if (effect.getEffectId() != 6) {
            throw new com.aspose.imaging.internal.Exceptions.Exception("Resource you have specified for effect creation is incorrect");
        }

        resource = (com.aspose.imaging.internal.effects2.GradientOverlayEffect) effect;
    }


    public final PatternFill getPattern() {
        // Returns whatever the resource holds as its change notifier, typed as PatternFill.
        return resource.getChangeNotifier();
    }

    public final void setPattern(PatternFill value) {
        resource.setChangeNotifier(value);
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
