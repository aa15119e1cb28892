/*
 * Adapts a layer effect with id 8 to Effect by casting it to StrokeEffect. The texture is the
 * stroke's fill, read and written as a FillBase through the resource's color property. The Effect
 * accessors forward to blend mode, enabled and alpha.
 */
package com.aspose.imaging.internal.layereffects;

import com.aspose.imaging.internal.effects2.LayerEffect;
import com.aspose.imaging.internal.effects2.StrokeEffect;
import com.aspose.imaging.internal.psdeffects.FillBase;

public class TextureEffect implements Effect {
    private StrokeEffect resource;

    TextureEffect(LayerEffect effect) {
        // Any id other than 8 throws before the cast.
        if (effect.getEffectId() != 8) {
            throw new com.aspose.imaging.internal.Exceptions.Exception("Resource you have specified for effect creation is incorrect");
        }

        resource = (StrokeEffect) effect;
    }

    @Override
    public final long getCount() {
        return resource.getBlendMode();
    }

    @Override
    public final void setCount(long value) {
        resource.setBlendMode(value);
    }


    public final FillBase getTexture() {
        return resource.getColor();
    }


    @Override
    public final boolean isActive() {
        return resource.isEnabled();
    }

    @Override
    public final void setActive(boolean value) {
        resource.setEnabled(value);
    }


    public final void setTexture(FillBase value) {
        // Passes the FillBase to the resource as given, without the cloning that ColorEffect
        // applies to colors.
        resource.setColor(value);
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
