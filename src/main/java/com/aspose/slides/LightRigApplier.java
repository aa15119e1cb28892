/*
 * Copies light rig settings between the ILightRig model and ODF light rig element data. readFrom
 * applies the element's direction, type and any rotation. writeTo writes them back but skips rigs
 * whose light type is -1.
 */
package com.aspose.slides;

class LightRigApplier {
    public static void readFrom(ILightRig lightRig, com.aspose.slides.internal.odf.LightRigElementData rigEL) {
        if (rigEL == null) return;

        lightRig.setDirection(rigEL.getDir());
        lightRig.setLightType(rigEL.getRig());

        // Without a rotation element, the rig keeps whatever rotation it already has.
        if (rigEL.getRot() != null) {
            lightRig.setRotation(
                    rigEL.getRot().getLat(),
                    rigEL.getRot().getLon(),
                    rigEL.getRot().getRev()
            );
        }
    }

    public static void writeTo(ILightRig lightRig, com.aspose.slides.internal.odf.LightRigElementData rigEL) {
        if (lightRig.getLightType() == -1) return;

        rigEL.setDir(lightRig.getDirection() == -1 ? 1 : lightRig.getDirection());
        rigEL.setRig(lightRig.getLightType() == -1 ? 26 : lightRig.getLightType());

        final float[] rotation = lightRig.getRotation();
        // An all-zero rotation creates no rotation element.
        if (rotation != null &&
                (rotation[0] != 0 || rotation[1] != 0 || rotation[2] != 0)) {
            com.aspose.slides.internal.odf.GeoPoint rot = rigEL.getRotFactory().create();
            rot.setLat(rotation[0]);
            rot.setLon(rotation[1]);
            rot.setRev(rotation[2]);
        }
    }
}
