/*
 * Stores a light rig's direction, light type and optional three-value rotation, bumping a version
 * counter when these change. The shared DEFAULT instance leaves every field unset (-1 or null),
 * and the parented constructor copies it. Rotation getters return clones, while getRotationRaw
 * exposes the stored array for equality checks. The presentation ancestor is looked up through the
 * parent and cached once found.
 */
package com.aspose.slides;

class LightRigState implements ILightRig, IDomContainer {
    private float[] rotation;

    private int direction;

    private int lightType;

    private boolean custom;

    private ParentContainer parent;

    private IPresentationComponent presentationComponent;

    /**
     * Incremented by every setter and copy, but not by setCustom.
     */
    private long version;

    static final LightRigState DEFAULT = new LightRigState();

    LightRigState(ParentContainer parent) {
        this.parent = parent;
        // DEFAULT's rotation is null, so new instances start without a rotation.
        rotation = DEFAULT.getRotation();
        direction = DEFAULT.getDirection();
        lightType = DEFAULT.getLightType();
        custom = DEFAULT.isCustom();
    }

    LightRigState() {
        rotation = null;
        direction = -1;
        lightType = -1;
        custom = false;
    }

    @Override
    public final int getDirection() {
        return direction;
    }

    @Override
    public final void setDirection(int value) {
        direction = value;
        // Setting direction or type clears the custom flag; setRotation leaves it alone.
        custom = false;
        incrementVersion();
    }

    @Override
    public final int getLightType() {
        return lightType;
    }

    @Override
    public final void setLightType(int value) {
        lightType = value;
        custom = false;
        incrementVersion();
    }

    @Override
    public final void setRotation(float latitude, float longitude, float revolution) {
        // A NaN in any component makes the sum NaN and clears the rotation; e.g. (0, NaN, 10) sets
        // it to null. An existing array is reused otherwise.
        final float sum = latitude + longitude + revolution;
        if (!com.aspose.slides.ms.System.SingleHelper.isNaN(sum)) {
            if (rotation == null) rotation = new float[3];
            rotation[0] = latitude;
            rotation[1] = longitude;
            rotation[2] = revolution;
        } else {
            rotation = null;
        }
        incrementVersion();
    }

    @Override
    public final float[] getRotation() {
        return rotation != null ? (float[]) rotation.clone() : null;
    }

    final float[] getRotationRaw() {
        return rotation;
    }

    /**
     * Leaves the custom flag unchanged.
     */
    final void copyFrom(ILightRig src) {
        rotation = src.getRotation();
        direction = src.getDirection();
        lightType = src.getLightType();
        incrementVersion();
    }

    final void copyFromEffective(ILightRigEffectiveData src) {
        rotation = src.getRotation();
        direction = src.getDirection();
        lightType = src.getLightType();

        incrementVersion();
    }

    final boolean isCustom() {
        return custom;
    }

    final void setCustom(boolean value) {
        custom = value;
    }

    @Override
    public final long getVersion() {
        return version;
    }

    private void incrementVersion() {
        version++;
    }

    @Override
    public final ParentContainer getParent_Immediate() {
        return parent;
    }

    @Override
    public final IPresentationComponent getParent_IPresentationComponent() {
        // Resolved lazily; a null result is looked up again on the next call.
        if (presentationComponent == null) {
            final IPresentationComponent[] out = new IPresentationComponent[]{presentationComponent};
            ComponentResolver.<IPresentationComponent>findAncestorOfType(IPresentationComponent.class, parent, out);

            presentationComponent = out[0];
        }

        return presentationComponent;
    }

    @Override
    public boolean equals(Object obj) {
        final ILightRig lightRig2 = com.aspose.slides.internal.events2.TypeChecks.asType(obj, ILightRig.class);
        // Objects that are not ILightRig fall back to Object.equals, i.e. reference identity.
        if (lightRig2 == null) return super.equals(obj);

        float[] other;

        // Any ILightRig that is not a LightRig must be a LightRigState for the cast below to
        // succeed.
        if (com.aspose.slides.internal.events2.TypeChecks.isInstance(lightRig2, com.aspose.slides.LightRig.class)) {
            other = ((com.aspose.slides.LightRig) lightRig2).getRotationInternal();
        } else {
            other = ((LightRigState) lightRig2).getRotationRaw();
        }

        // One null and one non-null rotation are unequal; two nulls pass.
        if (this.rotation == null && other != null || this.rotation != null && other == null)
            return false;

        if (this.rotation != null && other != null) {
            if (this.rotation.length != other.length) return false;
            for (int i = 0; i < this.rotation.length; i++) {
                if (this.rotation[i] != other[i]) return false;
            }
        }

        // Neither the custom flag nor the version takes part in equality.
        return this.direction == lightRig2.getDirection() && this.lightType == lightRig2.getLightType();
    }

    @Override
    public int hashCode() {
        // A constant hash keeps equal objects' hashes equal, at the cost of putting every instance
        // in one bucket.
        return 23456;
    }
}
