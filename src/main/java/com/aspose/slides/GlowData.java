/*
 * Exposes the effective values of a wrapped Reflection DOM object, replacing each unset marker
 * with a default. NaN becomes 0 for most numbers and 100 for the two scale values, and -1 becomes
 * 0 for rectangle alignment. equals compares these effective values rather than the DOM object
 * itself. getName builds a text key from the type name, blur radius, distance and direction, and
 * transform returns the image unchanged.
 */
package com.aspose.slides;

import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.ms.System.DoubleExtensions;
import com.aspose.slides.ms.System.ObjectExt;
import com.aspose.slides.ms.System.SingleExtensions;
import com.aspose.slides.ms.System.StringExtensions;

final class GlowData extends DomObjectWrapper<Reflection> implements IReflectionEffectiveData, SlideTransformer,
        EffectData2 {

    GlowData(Reflection domEl) {
        super(domEl);
    }


    @Override
    public final double getBlurRadius() {
        // NaN is detected through objectEquals rather than ==, because == is false for NaN even
        // against NaN.
        return !ObjectExt.objectEquals(domObject.getBlurRadius(), Double.NaN) ? domObject.getBlurRadius() : 0;
    }


    @Override
    public final float getDirection() {
        return !ObjectExt.objectEquals(domObject.getDirection(), Float.NaN) ? domObject.getDirection() : 0;
    }


    @Override
    public final double getDistance() {
        return !ObjectExt.objectEquals(domObject.getDistance(), Double.NaN) ? domObject.getDistance() : 0;
    }


    @Override
    public final byte getRectangleAlign() {
        // -1 marks an unset alignment, which reads as 0.
        return domObject.getRectangleAlign() != -1
                ? domObject.getRectangleAlign()
                : 0;
    }


    @Override
    public final double getSkewHorizontal() {
        return !ObjectExt.objectEquals(domObject.getSkewHorizontal(), Double.NaN) ? domObject.getSkewHorizontal() : 0;
    }


    @Override
    public final double getSkewVertical() {
        return !ObjectExt.objectEquals(domObject.getSkewVertical(), Double.NaN) ? domObject.getSkewVertical() : 0;
    }


    @Override
    public final boolean getRotateShadowWithShape() {
        // The int round-trip returns the DOM value unchanged.
        return (domObject.getRotateShadowWithShape() ? 1 : 0) == 1;
    }


    @Override
    public final double getScaleHorizontal() {
        // An unset horizontal scale reads as 100, not 0.
        return !ObjectExt.objectEquals(domObject.getScaleHorizontal(), Double.NaN) ? domObject.getScaleHorizontal() : 100.0d;
    }


    @Override
    public final double getScaleVertical() {
        // Same default of 100 as the horizontal scale.
        return !ObjectExt.objectEquals(domObject.getScaleVertical(), Double.NaN) ? domObject.getScaleVertical() : 100.0d;
    }


    @Override
    public final float getStartPosAlpha() {
        // Unset start position alpha reads as 0.
        return !ObjectExt.objectEquals(domObject.getStartPosAlpha(), Float.NaN) ? domObject.getStartPosAlpha() : 0;
    }


    @Override
    public final float getEndPosAlpha() {
        return !ObjectExt.objectEquals(domObject.getEndPosAlpha(), Float.NaN) ? domObject.getEndPosAlpha() : 0;
    }


    @Override
    public final float getFadeDirection() {
        return !ObjectExt.objectEquals(domObject.getFadeDirection(), Float.NaN) ? domObject.getFadeDirection() : 0;
    }


    @Override
    public final float getStartReflectionOpacity() {
        // Unset opacities read as 0 here and in the end opacity below.
        return !ObjectExt.objectEquals(domObject.getStartReflectionOpacity(), Float.NaN)
                ? domObject.getStartReflectionOpacity()
                : 0;
    }


    @Override
    public final float getEndReflectionOpacity() {
        return !ObjectExt.objectEquals(domObject.getEndReflectionOpacity(), Float.NaN)
                ? domObject.getEndReflectionOpacity()
                : 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectExt.referenceEquals(this, obj)) {
            return true;
        }

        // The cast result is checked for null before any value is read.
        GlowData other = TypeChecks.tryCast(obj, GlowData.class);
        if (other == null) {
            return false;
        }

        // Compares effective values, so a DOM value of NaN on one side equals 0 on the other.
        // Because every NaN is replaced first, == works on all these fields.
        return getBlurRadius() == other.getBlurRadius()
                && getDistance() == other.getDistance()
                && getDirection() == other.getDirection()
                && getSkewHorizontal() == other.getSkewHorizontal()
                && getSkewVertical() == other.getSkewVertical()
                && getScaleHorizontal() == other.getScaleHorizontal()
                && getScaleVertical() == other.getScaleVertical()
                && getRotateShadowWithShape() == other.getRotateShadowWithShape()
                && getRectangleAlign() == other.getRectangleAlign()
                && getStartPosAlpha() == other.getStartPosAlpha()
                && getEndPosAlpha() == other.getEndPosAlpha()
                && getFadeDirection() == other.getFadeDirection()
                && getStartReflectionOpacity() == other.getStartReflectionOpacity()
                && getEndReflectionOpacity() == other.getEndReflectionOpacity();
    }

    @Override
    public final ImageData transform(ImageData arg0) {
        // Returns the input image unchanged.
        return arg0;
    }


    @Override
    public final String getName() {
        // Only three values go into the name, so instances that differ in other fields can share a
        // name.
        return StringExtensions.concatObjects(ObjectExt.getType(this).getName(),
                ' ',
                DoubleExtensions.toString(getBlurRadius()),
                ' ',
                DoubleExtensions.toString(getDistance()),
                ' ',
                SingleExtensions.toString(getDirection()));


    }
}
