/*
 * Mutable holder for raw-image decode parameters: planar configuration, black and white levels,
 * origin and crop size, active area, default crop offsets, strip and tile layout, sample size and
 * compression code. It only stores values, with no validation or derived fields, so each getter
 * returns whatever the last setter stored, and numeric fields read as zero until set.
 */
package com.aspose.imaging.internal.dng;

public class DngDecodeInfo {
    private short planarConfig;

    /**
     * Starts as four zeros while the white levels start as three; a setter can replace either with
     * an array of any length or null, so code reading these should not assume those sizes.
     */
    private int[] blackLevels = new int[4];
    private int[] whiteLevels = new int[3];
    private long originX;
    private long originY;
    private long cropWidth;
    private long cropHeight;

    private long activeLeft;
    private long activeTop;
    private long activeWidth;
    private long activeHeight;
    private long defaultCropX;
    private long defaultCropY;

    /**
     * Strip and tile layout fields sit side by side with no check between them; each defaults to
     * zero, so a reader cannot tell an unset value from a stored zero.
     */
    private long stripOffset;
    private long stripCount;
    private long rowsPerStrip;

    private long tileWidth;
    private long tileLength;

    private long bytesPerSample;

    /**
     * Compression is kept as a plain int code with no range check; the setter accepts any value.
     */
    private int compression;

    public short getPlanarConfig() {
        return planarConfig;
    }

    public void setPlanarConfig(short planarConfig) {
        this.planarConfig = planarConfig;
    }

    /**
     * Returns the stored array itself, not a copy, so writing into the result changes this
     * object's levels.
     */
    public int[] getBlackLevels() {
        return blackLevels;
    }

    /**
     * Keeps the caller's array reference, so later writes to that array by the caller show through
     * here; setWhiteLevels behaves the same way.
     */
    public void setBlackLevels(int[] blackLevels) {
        this.blackLevels = blackLevels;
    }

    public int[] getWhiteLevels() {
        return whiteLevels;
    }

    public void setWhiteLevels(int[] whiteLevels) {
        this.whiteLevels = whiteLevels;
    }

    public long getOriginX() {
        return originX;
    }

    public void setOriginX(long originX) {
        this.originX = originX;
    }

    public long getOriginY() {
        return originY;
    }

    public void setOriginY(long originY) {
        this.originY = originY;
    }

    public long getCropWidth() {
        return cropWidth;
    }

    public void setCropWidth(long cropWidth) {
        this.cropWidth = cropWidth;
    }

    public long getCropHeight() {
        return cropHeight;
    }

    public void setCropHeight(long cropHeight) {
        this.cropHeight = cropHeight;
    }

    public long getActiveLeft() {
        return activeLeft;
    }

    public void setActiveLeft(long activeLeft) {
        this.activeLeft = activeLeft;
    }

    public long getActiveTop() {
        return activeTop;
    }

    public void setActiveTop(long activeTop) {
        this.activeTop = activeTop;
    }

    public long getActiveWidth() {
        return activeWidth;
    }

    public void setActiveWidth(long activeWidth) {
        this.activeWidth = activeWidth;
    }

    public long getActiveHeight() {
        return activeHeight;
    }

    public void setActiveHeight(long activeHeight) {
        this.activeHeight = activeHeight;
    }

    public long getDefaultCropX() {
        return defaultCropX;
    }

    public void setDefaultCropX(long defaultCropX) {
        this.defaultCropX = defaultCropX;
    }

    public long getDefaultCropY() {
        return defaultCropY;
    }

    public void setDefaultCropY(long defaultCropY) {
        this.defaultCropY = defaultCropY;
    }

    public long getStripOffset() {
        return stripOffset;
    }

    public void setStripOffset(long stripOffset) {
        this.stripOffset = stripOffset;
    }

    public long getStripCount() {
        return stripCount;
    }

    public void setStripCount(long stripCount) {
        this.stripCount = stripCount;
    }

    public long getRowsPerStrip() {
        return rowsPerStrip;
    }

    public void setRowsPerStrip(long rowsPerStrip) {
        this.rowsPerStrip = rowsPerStrip;
    }

    public long getTileWidth() {
        return tileWidth;
    }

    public void setTileWidth(long tileWidth) {
        this.tileWidth = tileWidth;
    }

    public long getTileLength() {
        return tileLength;
    }

    public void setTileLength(long tileLength) {
        this.tileLength = tileLength;
    }

    public long getBytesPerSample() {
        return bytesPerSample;
    }

    public void setBytesPerSample(long bytesPerSample) {
        this.bytesPerSample = bytesPerSample;
    }

    public int getCompression() {
        return compression;
    }

    public void setCompression(int compression) {
        this.compression = compression;
    }
}
