/*
 * Adapts a layer effect whose effect id is 5 to the Effect interface by casting it to
 * ColorOverlayEffect and forwarding each accessor to it. The wrapper keeps no state beyond that
 * reference, so reads and writes go straight to the wrapped resource and are seen by anything else
 * holding it.
 */
package com.aspose.imaging.internal.layereffects;

import com.aspose.imaging.Color;
import com.aspose.imaging.internal.effects2.LayerEffect;
import com.aspose.imaging.internal.exceptions.PsdDecodeException;

public class ColorEffect implements Effect {
    private com.aspose.imaging.internal.effects2.ColorOverlayEffect resource;

    ColorEffect(LayerEffect effect) {
        // Checks the id before the cast below, so a resource with any other id fails here with
        // PsdDecodeException.
        if (effect.getEffectId() != 5) {
            throw new PsdDecodeException("Resource you have specified for effect creation is incorrect");
        }

        resource = (com.aspose.imaging.internal.effects2.ColorOverlayEffect) effect;
    }

    public final Color getColor() {
        return resource.getColor();
    }

    public final void setColor(Color value) {
        // Stores a clone of the given color, so later changes to the caller's Color do not reach
        // the resource; a null value throws here.
        resource.setColor(value.Clone());
    }

    @Override
    public final long getCount() {
        // The Effect count is backed by the resource's blend mode.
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
        // The Effect mode is backed by the resource's alpha byte.
        return resource.getAlpha();
    }

    @Override
    public final void setMode(byte value) {
        resource.setAlpha(value);
    }

}
