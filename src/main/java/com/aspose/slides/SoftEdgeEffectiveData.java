/*
 * Read-only view of a soft edge effect that reports its radius, with NaN mapped to 0. Equality
 * compares those radii, transform hands the image back untouched, and the name joins the runtime
 * type name with the formatted radius.
 */
package com.aspose.slides;

final class SoftEdgeEffectiveData extends DomObjectWrapper<SoftEdge> implements ISoftEdgeEffectiveData, SlideTransformer, EffectData2 {
    SoftEdgeEffectiveData(SoftEdge softEdge) {
        super(softEdge);
    }

    @Override
    public final double getRadius() {
        // A NaN radius is reported as 0.0, so every caller sees a finite value.
        return !com.aspose.slides.ms.System.ObjectHelper.areEqual(this.domObject.getRadius(), Double.NaN) ? this.domObject.getRadius() : 0.0D;
    }

    @Override
    public boolean equals(Object obj) {
        if (com.aspose.slides.ms.System.ObjectHelper.referenceEquals(this, obj)) {
            return true;
        } else {
            SoftEdgeEffectiveData boxedObj = com.aspose.slides.internal.runtime.TypeChecks.tryCast(obj, SoftEdgeEffectiveData.class);
            if (boxedObj == null) {
                return false;
            } else {
                // Compares the effective radii, so a NaN radius and a radius of 0 count as equal.
                return this.getRadius() == boxedObj.getRadius();
            }
        }
    }

    @Override
    public final ImageData transform(ImageData imageData) {
        // The image data is returned unchanged.
        return imageData;
    }

    @Override
    public final String getName() {
        return com.aspose.slides.ms.System.StringHelper.concat(com.aspose.slides.ms.System.ObjectHelper.getType(this).getName(), ' ', com.aspose.slides.ms.System.ConvertHelper.formatDouble(this.getRadius()));
    }
}
