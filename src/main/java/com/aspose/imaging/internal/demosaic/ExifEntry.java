/*
 * Holds shot settings as plain fields: iso, shutter, aperture and flash mode as int, a long
 * timestamp and a text description. Nothing converts or checks them; a new entry has zeros and a
 * null description until set.
 */
package com.aspose.imaging.internal.demosaic;

public class ExifEntry {
    private int iso;
    private int shutter;
    private int aperture;
    /**
     * Timestamp is a long, so values beyond the int range fit without wrapping.
     */
    private long timestamp;
    private int flashMode;
    private String description;

    public int getIso() {
        return iso;
    }

    public void setIso(int value) {
        iso = value;
    }

    public int getShutter() {
        return shutter;
    }

    public void setShutter(int value) {
        shutter = value;
    }

    public int getAperture() {
        return aperture;
    }

    public void setAperture(int value) {
        aperture = value;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long value) {
        timestamp = value;
    }

    public int getFlashMode() {
        return flashMode;
    }

    public void setFlashMode(int value) {
        flashMode = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        description = value;
    }
}
