/*
 * Holds the properties of one DICOM image as plain mutable fields: raw header bytes, pixel layout,
 * size and frame count, display window, rescale slope and intercept, and optional red, green and
 * blue lookup tables. The constructor is private, so instances come only from createDefault. That
 * factory presets 8 bits allocated, 3 samples per pixel, a rescale slope of 1.0 and little-endian
 * order. Callers then fill in the remaining values through the setters and add text entries to the
 * list that getDicomInfoList returns.
 */
package com.aspose.imaging.fileformats.dicom;

import com.aspose.imaging.internal.dicom3.DicomValue;
import com.aspose.imaging.system.collections.Generic.List;

public final class DicomImageInfo {
    private byte[] dicomHeaderInfoByBytes;
    private int planarConfiguration;
    private boolean signedImage;
    /**
     * Text entries for the image; the field is final, so every caller of getDicomInfoList works on
     * the same list for the life of the object.
     */
    private final List<String> dicomInfo;

    private int samplesPerPixel;
    private int bitsAllocated;
    private String photoInterpretation;
    private int width;
    private int height;
    private double windowCentre;
    private double windowWidth;
    private int pixelRepresentation;
    private double rescaleIntercept;
    private double rescaleSlope;
    private int numberOfFrames;
    /**
     * Has no setter: only createDefault writes it, and it sets it to true, so every instance
     * reports little-endian order.
     */
    private boolean littleEndian;

    /**
     * One palette table per channel; these stay null unless a caller sets them.
     */
    private byte[] reds;
    private byte[] greens;
    private byte[] blues;

    private int offset;

    /**
     * Created with the object and never reassigned; copyHelperTo writes into it instead of
     * replacing it.
     */
    private final DicomValue helper = new DicomValue();

    private DicomImageInfo() {
        dicomInfo = new List<>();
    }

    public final byte[] getDicomHeaderInfoByBytes() {
        return dicomHeaderInfoByBytes;
    }

    public final void setDicomHeaderInfoByBytes(byte[] value) {
        dicomHeaderInfoByBytes = value;
    }

    public final int getPlanarConfiguration() {
        return planarConfiguration;
    }

    public final void setPlanarConfiguration(int value) {
        planarConfiguration = value;
    }

    public final boolean getSignedImage() {
        return signedImage;
    }

    public final void setSignedImage(boolean value) {
        signedImage = value;
    }

    /**
     * Returns the result of List.toJava on the internal list, while getDicomInfoList hands out the
     * internal list itself for adding entries.
     */
    public final java.util.List<String> getDicomInfo() {
        return List.toJava(dicomInfo);
    }

    public final List<String> getDicomInfoList() {
        return dicomInfo;
    }

    public final int getSamplesPerPixel() {
        return samplesPerPixel;
    }

    public final void setSamplesPerPixel(int value) {
        samplesPerPixel = value;
    }

    public final int getBitsAllocated() {
        return bitsAllocated;
    }

    public final void setBitsAllocated(int value) {
        bitsAllocated = value;
    }

    public final String getPhotoInterpretation() {
        return photoInterpretation;
    }

    public final void setPhotoInterpretation(String value) {
        photoInterpretation = value;
    }

    public final int getWidth() {
        return width;
    }

    public final void setWidth(int value) {
        width = value;
    }

    public final int getHeight() {
        return height;
    }

    public final void setHeight(int value) {
        height = value;
    }

    public final double getWindowCentre() {
        return windowCentre;
    }

    public final void setWindowCentre(double value) {
        windowCentre = value;
    }

    public final double getWindowWidth() {
        return windowWidth;
    }

    public final void setWindowWidth(double value) {
        windowWidth = value;
    }

    public final int getPixelRepresentation() {
        return pixelRepresentation;
    }

    public final void setPixelRepresentation(int value) {
        pixelRepresentation = value;
    }

    public final double getRescaleIntercept() {
        return rescaleIntercept;
    }

    public final void setRescaleIntercept(double value) {
        rescaleIntercept = value;
    }

    public final double getRescaleSlope() {
        return rescaleSlope;
    }

    public final void setRescaleSlope(double value) {
        rescaleSlope = value;
    }

    public final int getNumberOfFrames() {
        return numberOfFrames;
    }

    public final void setNumberOfFrames(int value) {
        numberOfFrames = value;
    }

    public final boolean isLittleEndian() {
        return littleEndian;
    }

    public final byte[] getReds() {
        return reds;
    }

    public final void setReds(byte[] value) {
        reds = value;
    }

    public final byte[] getGreens() {
        return greens;
    }

    public final void setGreens(byte[] value) {
        greens = value;
    }

    public final byte[] getBlues() {
        return blues;
    }

    public final void setBlues(byte[] value) {
        blues = value;
    }

    public final int getOffset() {
        return offset;
    }

    public final void setOffset(int value) {
        offset = value;
    }

    public final DicomValue getHelper() {
        return helper;
    }

    /**
     * Calls copyTo on the given value with this object's helper as the target, so the helper field
     * keeps its identity for anyone holding it through getHelper.
     */
    public final void copyHelperTo(DicomValue value) {
        value.copyTo(helper);
    }

    /**
     * Only these four fields get non-zero defaults. Width, height, window values, intercept,
     * offset and frame count stay 0, and photoInterpretation and the palette arrays stay null
     * until set.
     */
    public static DicomImageInfo createDefault() {
        DicomImageInfo info = new DicomImageInfo();
        info.setBitsAllocated(8);
        info.setSamplesPerPixel(3);
        info.setRescaleSlope(1.0);
        info.littleEndian = true;
        return info;
    }
}
