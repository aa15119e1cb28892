/*
 * Mutable holder of per-encoding options: a long offset, an int count, an array of sizes and five
 * boolean switches. Each has a plain getter and setter, with no checks and no defaults beyond
 * Java's zero, null and false.
 */
package com.aspose.imaging.internal.jpeg2000.settings;

public class Jpeg2000EncodingSettings {
    private long offset;
    private int count;
    private int[] sizes;
    private boolean sop;
    private boolean eph;
    private boolean mct;
    private boolean tiled;
    private boolean bypass;

    public long getOffset() {
        return offset;
    }
    public void setOffset(long val) {
        offset = val;
    }

    public int getCount() {
        return count;
    }
    public void setCount(int val) {
        count = val;
    }

    public int[] getSizes() {
        return sizes;
    }
    /**
     * Keeps the caller's array itself, so later changes made through either reference are seen on
     * both sides.
     */
    public void setSizes(int[] val) {
        sizes = val;
    }

    public boolean isSop() {
        return sop;
    }
    public void setSop(boolean val) {
        sop = val;
    }

    public boolean isEph() {
        return eph;
    }
    public void setEph(boolean val) {
        eph = val;
    }

    public boolean isMct() {
        return mct;
    }
    public void setMct(boolean val) {
        mct = val;
    }

    public boolean isTiled() {
        return tiled;
    }
    public void setTiled(boolean val) {
        tiled = val;
    }

    public boolean isBypass() {
        return bypass;
    }
    public void setBypass(boolean val) {
        bypass = val;
    }
}
