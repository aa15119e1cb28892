package com.aspose.imaging.internal.cmxdata;

import com.aspose.imaging.Font;
import com.aspose.imaging.internal.cmxreader2.ObjectDumper;

/**
 * Represents font specifications
 *
 */
public class CmxFontSpec {
    private String familyName;
    private boolean bold;
    private float size;
    private int weight;

    public final String getFamilyName() {
        return familyName;
    }

    public final void setFamilyName(String value) {
        familyName = value;
    }

    public final boolean isBold() {
        return bold;
    }

    public final void setBold(boolean value) {
        bold = value;
    }

    public final float getSize() {
        return size;
    }

    public final void setSize(float value) {
        size = value;
    }

    public final int getWeight() {
        return weight;
    }

    public final void setWeight(int value) {
        weight = value;
    }

    @Override
    public String toString() {
        return ObjectDumper.dumpProperties(this);
    }

    /**
     * Builds a font whose style flags combine bold and a heavy weight: bold sets 0x01, and any
     * weight above 600 also sets 0x01, so bold with weight 700 yields 0x01.
     */
    public final Font createFont() {
        int fontStyle = 0;
        fontStyle |= bold ? 0x01 : 0x00;
        // The threshold is strict, so weight 600 adds nothing while 601 does.
        if (weight > 600) {
            fontStyle |= 0x01;
        }

        return (new Font(familyName, size, fontStyle, 0));
    }
}
