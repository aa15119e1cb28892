/*
 * Common accessors that every wrapper built by EffectCollection exposes.
 */
package com.aspose.imaging.internal.layereffects;

public interface Effect {

    byte getMode();

    void setMode(byte value);

    long getCount();

    void setCount(long value);

    boolean isActive();

    void setActive(boolean value);
}
