/*
 * Holds the effective light rig: direction, light type and a three-value rotation, defaulting to
 * 1, 25 and zeros. computeEffective copies an inherited value, then overlays the fields a LightRig
 * sets explicitly, where -1 means an unset direction or type.
 */
package com.aspose.slides;

final class EffectiveLightRig extends EffectData<com.aspose.slides.LightRig, EffectiveLightRig> implements ILightRigEffectiveData {
    int direction = 1;
    int lightType = 25;
    float[] rotation = {0, 0, 0};

    final void reset() {
        direction = 1;
        lightType = 25;
        if (rotation != null) {
            rotation[0] = 0;
            rotation[1] = 0;
            rotation[2] = 0;
        }
    }

    @Override
    public final int getDirection() {
        return direction;
    }

    @Override
    public final int getLightType() {
        return lightType;
    }

    @Override
    public final float[] getRotation() {
        return rotation != null ? com.aspose.slides.internal.events2.TypeChecks.castTo(com.aspose.slides.ms.System.ArrayHolder.wrap(rotation).deepClone(), float[].class) : null;
    }

    final void copyFrom(EffectData2 other) {
        EffectiveLightRig src = (EffectiveLightRig) other;
        direction = src.direction;
        lightType = src.lightType;
        // Clones the source array so the two objects never share one.
        rotation = src.rotation != null ? src.rotation.clone() : null;
    }

    @Override
    void computeEffective(EffectData2 chain, com.aspose.slides.LightRig prototype) {
        copyFrom(chain);
        merge(prototype);
    }

    final void merge(com.aspose.slides.LightRig self) {
        // Merges only if the LightRig sets some field; rotation is then replaced by its
        // getRotation result, even when only direction or type was set.
        if (self.getDirection() != -1 || self.getLightType() != -1 || self.getRotationInternal() != null) {
            if (self.getDirection() != -1) {
                direction = self.getDirection();
            }
            if (self.getLightType() != -1) {
                lightType = self.getLightType();
            }
            rotation = self.getRotation();
        }
    }

    @Override
    boolean isEffectivelyEqual(EffectiveLightRig effData) {
        if (effData == null) return false;
        // Rotations are compared with floatArraysEqual, along with direction and type.
        return direction == effData.direction &&
                lightType == effData.lightType &&
                com.aspose.slides.internal.markup.CommonUtils.floatArraysEqual(rotation, effData.rotation);
    }
}
