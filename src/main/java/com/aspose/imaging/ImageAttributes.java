/*
 * Gives rendering code one place to collect color adjustments, such as matrices, thresholds,
 * gamma, color keys, remap tables and wrap settings, by forwarding each call to the single
 * ImageAttributes2 it holds, which keeps all the state. Each method converts its public arguments
 * into internal forms first: color matrices go through ColorMatrixExtensions.toGdiColorMatrix,
 * color maps through ColorMapExtensions.toGdiColorMaps, and colors are packed with toArgb and
 * rebuilt as ArgbColor. Overloads taking an int type pass it on unchanged, while overloads without
 * it call the native method that has no type argument. Nothing here needs calls in a given order,
 * since every method is a single forward.
 */
package com.aspose.imaging;

import com.aspose.imaging.extensions.ColorMapExtensions;
import com.aspose.imaging.extensions.ColorMatrixExtensions;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.graphics.ArgbColor;
import com.aspose.imaging.internal.metafile.ImageAttributes2;
import com.aspose.imaging.system.SerializableAttribute;

/**
 * Contains information about how bitmap and metafile colors are manipulated during rendering.
 */
@SerializableAttribute()
public final class ImageAttributes {

    /**
     * Being final, this reference never changes, so every call on this instance updates the same
     * native object; being public, other code can also reach that object directly without the
     * conversions done here.
     */
    public final ImageAttributes2 nativeAttributes = new ImageAttributes2();

    public void setColorMatrix(ColorMatrix newColorMatrix) {
        // Only this overload rejects a null matrix itself; the other matrix setters hand their
        // arguments straight to toGdiColorMatrix.
        if (newColorMatrix == null) {
            throw new ArgumentNullException("newColorMatrix");
        }

        nativeAttributes.setSource(ColorMatrixExtensions.toGdiColorMatrix(newColorMatrix));
    }

    public void setColorMatrix(ColorMatrix newColorMatrix, int type) {
        nativeAttributes.setSource(ColorMatrixExtensions.toGdiColorMatrix(newColorMatrix), type);
    }

    public void setColorMatrix(ColorMatrix newColorMatrix, int mode, int type) {
        nativeAttributes.setSource(ColorMatrixExtensions.toGdiColorMatrix(newColorMatrix), mode, type);
    }

    public void clearColorMatrix() {
        nativeAttributes.resetSource();
    }

    public void clearColorMatrix(int type) {
        nativeAttributes.resetSource(type);
    }

    /**
     * The two matrices are converted one at a time and passed in order, with newColorMatrix first
     * and grayMatrix second, so swapping the arguments swaps their roles in the native call.
     */
    public void setColorMatrices(ColorMatrix newColorMatrix, ColorMatrix grayMatrix) {
        nativeAttributes.setSource(ColorMatrixExtensions.toGdiColorMatrix(newColorMatrix), ColorMatrixExtensions.toGdiColorMatrix(grayMatrix));
    }

    public void setColorMatrices(ColorMatrix newColorMatrix, ColorMatrix grayMatrix, int mode) {
        nativeAttributes.setSource(ColorMatrixExtensions.toGdiColorMatrix(newColorMatrix), ColorMatrixExtensions.toGdiColorMatrix(grayMatrix), mode);
    }

    public void setColorMatrices(ColorMatrix newColorMatrix, ColorMatrix grayMatrix, int mode, int type) {
        nativeAttributes.setSource(ColorMatrixExtensions.toGdiColorMatrix(newColorMatrix), ColorMatrixExtensions.toGdiColorMatrix(grayMatrix), mode, type);
    }

    public void setThreshold(float threshold) {
        nativeAttributes.setThreshold(threshold);
    }

    public void setThreshold(float threshold, int type) {
        nativeAttributes.setThreshold(threshold, type);
    }

    public void clearThreshold() {
        nativeAttributes.clearThreshold();
    }

    public void clearThreshold(int type) {
        nativeAttributes.clearThreshold(type);
    }

    public void setGamma(float gamma) {
        nativeAttributes.setGamma(gamma);
    }

    public void setGamma(float gamma, int type) {
        nativeAttributes.setGamma(gamma, type);
    }

    public void clearGamma() {
        nativeAttributes.resetGamma();
    }

    public void clearGamma(int type) {
        nativeAttributes.resetGamma(type);
    }

    public void setNoOp() {
        nativeAttributes.enableFlag();
    }

    public void setNoOp(int type) {
        nativeAttributes.enableFlag(type);
    }

    public void clearNoOp() {
        nativeAttributes.disableFlag();
    }

    public void clearNoOp(int type) {
        nativeAttributes.disableFlag(type);
    }

    public void setColorKey(Color colorLow, Color colorHigh) {
        // Both bounds are packed to ARGB ints and rebuilt as ArgbColor, keeping the low-then-high
        // order; a null Color throws NullPointerException at toArgb before anything reaches the
        // native object.
        nativeAttributes.setColorRange(ArgbColor.fromArgb(colorLow.toArgb()), ArgbColor.fromArgb(colorHigh.toArgb()));
    }

    public void setColorKey(Color colorLow, Color colorHigh, int type) {
        nativeAttributes.setColorRange(ArgbColor.fromArgb(colorLow.toArgb()), ArgbColor.fromArgb(colorHigh.toArgb()), type);
    }

    public void clearColorKey() {
        // Clearing the color key forwards to reserveSlot, with no arguments in this overload and
        // with the type in the next.
        nativeAttributes.reserveSlot();
    }

    public void clearColorKey(int type) {
        nativeAttributes.reserveSlot(type);
    }

    public void setOutputChannel(int channelFlags) {
        // Without a type, channelFlags go to resetWrapMode; the overload that takes a type
        // forwards to setWrapMode.
        nativeAttributes.resetWrapMode(channelFlags);
    }

    public void setOutputChannel(int channelFlags, int type) {
        nativeAttributes.setWrapMode(channelFlags, type);
    }

    public void clearOutputChannel() {
        nativeAttributes.clearWrapMode();
    }

    public void clearOutputChannel(int type) {
        nativeAttributes.clearWrapMode(type);
    }

    public void setOutputChannelColorProfile(String profileName) {
        nativeAttributes.setName(profileName);
    }

    public void setOutputChannelColorProfile(String profileName, int type) {
        nativeAttributes.setName(profileName, type);
    }

    public void clearOutputChannelColorProfile() {
        nativeAttributes.clearName();
    }

    public void clearOutputChannelColorProfile(int type) {
        nativeAttributes.clearName(type);
    }

    public void setRemapTable(ColorMap[] map) {
        // The whole array is converted in one call, so the native object receives the converted
        // maps together rather than one entry at a time.
        nativeAttributes.setEntries(ColorMapExtensions.toGdiColorMaps(map));
    }

    public void setRemapTable(ColorMap[] map, int type) {
        nativeAttributes.setEntries(ColorMapExtensions.toGdiColorMaps(map), type);
    }

    public void clearRemapTable() {
        nativeAttributes.clearEntries();
    }

    public void clearRemapTable(int type) {
        nativeAttributes.clearEntries(type);
    }

    public void setBrushRemapTable(ColorMap[] map) {
        // Brush maps are stored through setEntries2, not setEntries, and there is no overload that
        // takes a type.
        nativeAttributes.setEntries2(ColorMapExtensions.toGdiColorMaps(map));
    }

    public void clearBrushRemapTable() {
        nativeAttributes.clearEntries2();
    }

    public void setWrapMode(int mode) {
        // With only a mode, this forwards to resetBackColor, so no color is supplied.
        nativeAttributes.resetBackColor(mode);
    }

    public void setWrapMode(int mode, Color color) {
        nativeAttributes.setBackColor(mode, ArgbColor.fromArgb(color.toArgb()));
    }

    public void setWrapMode(int mode, Color color, boolean clamp) {
        // The clamp flag is passed through unchanged, together with the mode and the color
        // converted as in setColorKey.
        nativeAttributes.setBackColor(mode, ArgbColor.fromArgb(color.toArgb()), clamp);
    }
}
