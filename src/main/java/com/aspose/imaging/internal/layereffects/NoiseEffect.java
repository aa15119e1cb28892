/*
 * Adapts a layer effect with id 0 to Effect by casting it to DropShadowEffect and exposing its
 * fields under noise-style names. Each getter and setter forwards to one resource property; for
 * example, the seed maps to distance, scale to spread and rotation to size. Only setNoise checks
 * its input, and every other setter passes values through unchanged.
 */
package com.aspose.imaging.internal.layereffects;

import com.aspose.imaging.Color;
import com.aspose.imaging.internal.effects2.LayerEffect;
import com.aspose.imaging.internal.exceptions.PsdDecodeException;

public class NoiseEffect implements Effect {
    private com.aspose.imaging.internal.effects2.DropShadowEffect resource;

    NoiseEffect(LayerEffect effect) {
        // Checks the id before the cast, so any other id throws PsdDecodeException.
        if (effect.getEffectId() != 0) {
            throw new PsdDecodeException("Resource you have specified for effect creation is incorrect");
        }

        resource = (com.aspose.imaging.internal.effects2.DropShadowEffect) effect;
    }

    public final Color getColor() {
        return resource.getColor();
    }

    public final void setColor(Color value) {
        // Clones the color before storing it; a null value throws.
        resource.setColor(value.Clone());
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


    /**
     * getNoise and setDensity both address the resource's light angle.
     */
    public final int getNoise() {
        return resource.getLightAngle();
    }

    public final void setDensity(int value) {
        resource.setLightAngle(value);
    }


    /**
     * The monochrome flag is backed by the resource's use-global-light flag.
     */
    public final boolean isMonochrome() {
        return resource.isUseGlobalLight();
    }

    public final void setMonochrome(boolean value) {
        resource.setUseGlobalLight(value);
    }


    public final int getSeed() {
        return resource.getDistance();
    }

    public final void setSeed(int value) {
        resource.setDistance(value);
    }


    public final int getScale() {
        return resource.getSpread();
    }

    public final void setScale(int value) {
        resource.setSpread(value);
    }


    public final int getRotation() {
        return resource.getSize();
    }

    public final void setRotation(int value) {
        resource.setSize(value);
    }


    /**
     * getSharpness reads back the value that setNoise writes.
     */
    public final int getSharpness() {
        return resource.getNoise();
    }

    public final void setNoise(int value) {
        // Accepts 0 to 100 inclusive. For example, 100 is stored, while 101 or -1 throws
        // PsdDecodeException and leaves the resource untouched.
        if (value < 0 || value > 100) {
            throw new PsdDecodeException("Noise must be specified in percents in range from 0 to 100");
        }
        resource.setNoise(value);
    }


    /**
     * The reversed flag is backed by the resource's layer-conceals flag.
     */
    public final boolean isReversed() {
        return resource.isLayerConceals();
    }

    public final void setReversed(boolean value) {
        resource.setLayerConceals(value);
    }
}
