/*
 * Holds one animation entry's data: a mutable list of effects, a single current effect, a sort
 * key, a hidden flag and the target shape. Each value is exposed through plain getters and setters
 * with no checks.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;

class EffectList extends AnimationBase {
    private List<IEffect> effects = new List<IEffect>();

    public final List<IEffect> getEffects() {
        return this.effects;
    }

    private IEffect effect;

    public final IEffect getEffect() {
        return this.effect;
    }

    public final void setEffect(IEffect value) {
        this.effect = value;
    }

    /**
     * Starts at Integer.MIN_VALUE, the lowest int, so an unset key is below any key that has been
     * set.
     */
    private int sortKey = Integer.MIN_VALUE;

    public final int getSortKey() {
        return this.sortKey;
    }

    public final void setSortKey(int value) {
        this.sortKey = value;
    }

    private boolean hidden;

    public final boolean isHidden() {
        return this.hidden;
    }

    public final void setHidden(boolean value) {
        this.hidden = value;
    }

    private IShape shape;

    public final IShape getShape() {
        return this.shape;
    }

    public final void setShape(IShape value) {
        this.shape = value;
    }

}
