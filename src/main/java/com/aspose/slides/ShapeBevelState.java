/*
 * Mutable bevel settings of a shape: width, height, a bevel type code and a dirty flag, plus a
 * version counter and a lazily found owning presentation component. The shared DEFAULT instance
 * holds the unset values, NaN sizes and type -1, and the public constructor copies them. Each
 * setter increments the version, while the copy methods overwrite all four fields without touching
 * it.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.NotImplementedException;
import com.aspose.slides.internal.runtime.TypeChecks;

class ShapeBevelState implements IShapeBevel, IDomContainer {

    private double width;
    private double height;
    private int bevelType;
    private boolean dirty;

    private ParentContainer parent;
    private IPresentationComponent component;
    private long version;

    /**
     * Built through the private constructor during class initialization, before any public
     * constructor can read it.
     */
    static final ShapeBevelState DEFAULT = new ShapeBevelState();

    ShapeBevelState(boolean dirty) {
        this.dirty = dirty;
        width = DEFAULT.getWidth();
        height = DEFAULT.getHeight();
        bevelType = DEFAULT.getBevelType();
    }

    private ShapeBevelState() {
        width = Double.NaN;
        height = Double.NaN;
        bevelType = -1;
        dirty = false;
    }

    @Override
    public final double getWidth() {
        return width;
    }

    @Override
    public final void setWidth(double value) {
        width = value;
        // The version rises on every set, even when the value does not change.
        incrementVersion();
    }


    @Override
    public final double getHeight() {
        return height;
    }

    @Override
    public final void setHeight(double value) {
        height = value;
        incrementVersion();
    }


    @Override
    public final int getBevelType() {
        return bevelType;
    }

    @Override
    public final void setBevelType(int value) {
        bevelType = value;
        incrementVersion();
    }

    final void copyFrom(IShapeBevel bevel) {
        width = bevel.getWidth();
        height = bevel.getHeight();
        bevelType = bevel.getBevelType();
        // Any IShapeBevel other than a ShapeBevel is cast to ShapeBevelState, so other
        // implementations throw ClassCastException.
        if (TypeChecks.isType(bevel, ShapeBevel.class))
            dirty = ((ShapeBevel) bevel).isDirty();
        else
            dirty = ((ShapeBevelState) bevel).isDirty();
    }

    final void copyEffectiveFrom(IShapeBevelEffectiveData data) {
        width = data.getWidth();
        height = data.getHeight();
        bevelType = data.getBevelType();
        // Effective data of any other type throws NotImplementedException after the three values
        // have already been copied.
        if (TypeChecks.isType(data, ShapeBevelEffectiveData.class))
            dirty = ((ShapeBevelEffectiveData) data).dirty;
        else
            throw new NotImplementedException();
    }

    final boolean isDirty() {
        return this.dirty;
    }

    @Override
    public final long getVersion() {
        return this.version;
    }

    private void incrementVersion() {
        this.version++;
    }

    @Override
    public final ParentContainer getParent_Immediate() {
        return this.parent;
    }

    @Override
    public final IPresentationComponent getParent_IPresentationComponent() {
        // The lookup result is cached; while it is still null, each call searches upward from
        // parent again.
        if (component == null) {
            IPresentationComponent[] componentRef = new IPresentationComponent[]{component};
            ComponentResolver.findParent(IPresentationComponent.class, parent, componentRef);
            component = componentRef[0];
        }
        return component;
    }

    @Override
    public boolean equals(Object other) {
        IShapeBevel otherBevel = TypeChecks.asType(other, IShapeBevel.class);
        // Objects that are not bevels fall back to Object equality.
        if (otherBevel == null)
            return super.equals(other);

        boolean isDirty;
        if (TypeChecks.isType(other, ShapeBevel.class))
            isDirty = ((ShapeBevel) other).isDirty();
        else
            isDirty = ((ShapeBevelState) other).isDirty();


        // Two NaN widths or heights count as equal, so two unset states compare equal.
        return (width == otherBevel.getWidth() || Double.isNaN(width) && Double.isNaN(otherBevel.getWidth()))
                && (height == otherBevel.getHeight() || Double.isNaN(height) && Double.isNaN(otherBevel.getHeight()))
                && bevelType == otherBevel.getBevelType() && dirty == isDirty;
    }

    @Override
    public int hashCode() {
        // Calling it throws, so instances cannot serve as keys in hash-based collections.
        throw new NotImplementedException();
    }

}
