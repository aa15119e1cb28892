/*
 * Maps color slot indices to target slot bytes, with twelve editable slots (0–11) and a fixed
 * table for indices 12–16. Each change to the editable slots or to the override flag bumps a
 * version counter, which lets callers detect that the mapping changed since they last read it. The
 * override flag marks whether this map replaces the inherited mapping, and copyFrom copies the
 * slots only from an overriding source. The parent extension list is just carried along for
 * export.
 */
package com.aspose.slides;

import com.aspose.slides.internal.common.Dictionary;
import com.aspose.slides.internal.odf.ExtensionListBase;

class ColorMap2 {

    /**
     * Fixed answers for indices above 11, shared by every instance and never changed by
     * setByIndex. For example, getByIndex(12) returns 4 and getByIndex(13) returns 0.
     */
    static final Dictionary<Integer, Byte> indexMap = new Dictionary<Integer, Byte>();

    static {
        indexMap.add(12, (byte)4);
        indexMap.add(13, (byte)0);
        indexMap.add(14, (byte)1);
        indexMap.add(15, (byte)2);
        indexMap.add(16, (byte)3);
        indexMap.add(4, (byte)4);
        indexMap.add(5, (byte)5);
        indexMap.add(6, (byte)6);
        indexMap.add(7, (byte)7);
        indexMap.add(8, (byte)8);
        indexMap.add(9, (byte)9);
        indexMap.add(10, (byte)10);
        indexMap.add(11, (byte)11);
    }

    ColorMap2() {
	this(false);
    }

    /**
     * The default slots swap 0 with 1 and 2 with 3 and map every other slot to itself, so
     * getByIndex(0) is 1 until it is changed.
     */
    ColorMap2(boolean override) {
        this.override = override;

        mapping[0] = 1;
        mapping[1] = 0;
        mapping[2] = 3;
        mapping[3] = 2;
        mapping[4] = 4;
        mapping[5] = 5;
        mapping[6] = 6;
        mapping[7] = 7;
        mapping[8] = 8;
        mapping[9] = 9;
        mapping[10] = 10;
        mapping[11] = 11;
    }

    private ExtensionListBase parent;
    private final byte[] mapping = new byte[12];
    private boolean override;
    private long version;

    public final boolean isOverride() {
        return override;
    }

    /**
     * The version only moves on a real change, so setting the same value twice counts once.
     */
    public final void setOverride(boolean value) {
        if (override != value) {
	    override = value;

            incrementVersion();
        }
    }

    final ExtensionListBase getParent() {
        return parent;
     }

    final void setParent(ExtensionListBase value) {
        this.parent = value;
    }

    /**
     * Indices up to 11 read the editable array. Anything higher goes to the static table and
     * ignores this instance's slots.
     */
    public final byte getByIndex(int index) {
        if (index > 11)
            return indexMap.getItem(index).byteValue();

        return mapping[index - 0];
    }

    /**
     * Indices above 11 are ignored without error, and each accepted write bumps the version, even
     * if the value is unchanged.
     */
    public final void setByIndex(int index, byte value) {
        if (index <= 11) {
            mapping[index - 0] = value;
            incrementVersion();
        }
    }

    /**
     * Only an overriding source is copied. A null or non-overriding source just clears the flag,
     * keeps the current slots and leaves the version as it was.
     */
    public final void copyFrom(ColorMap2 map) {
        if (map != null && map.override) {
            this.override = true;

            for (int i = 0; i < this.mapping.length; i++) {
                this.mapping[i] = map.mapping[i];
            }
            this.incrementVersion();
        } else {
            this.override = false;
        }
    }

    private void incrementVersion() {
        ++version;
    }

    final long getVersion() {
        return version;
    }

}
