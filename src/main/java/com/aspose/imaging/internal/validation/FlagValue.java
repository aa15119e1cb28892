/*
 * Pairs an integer flag with a display name and gives the pair value semantics. The int
 * constructor fills the name from nameOf. setValue and setName each change one field without
 * touching the other, so the two can disagree afterwards. equals and hashCode use both fields, and
 * copying and cloning go through copyTo.
 */
package com.aspose.imaging.internal.validation;

import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.lang.StringUtils;
import com.aspose.imaging.internal.enums.CloneableBase;
import com.aspose.imaging.system.EnumExtensions;

public class FlagValue extends CloneableBase {

    private int value;
    private String name;

    public FlagValue() {
    }

    public FlagValue(int value) {
        this.value = value;
        this.name = nameOf(value);
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Only the single-bit values 1 to 524288, plus 16777216 and 33554432, get a name from FlagType
     * through EnumExtensions. Anything else, including 0 and combinations such as 3, yields the
     * empty string.
     */
    public static String nameOf(int flag) {
        switch (flag) {
            case 1:
            case 2:
            case 4:
            case 8:
            case 16:
            case 32:
            case 64:
            case 128:
            case 256:
            case 512:
            case 1024:
            case 2048:
            case 4096:
            case 8192:
            case 16384:
            case 32768:
            case 65536:
            case 131072:
            case 262144:
            case 524288:
            case 16777216:
            case 33554432:
                return StringUtils.format(EnumExtensions.toString(FlagType.class, flag), new Object[0]);
            default:
                return StringUtils.EMPTY;
        }
    }

    public void copyTo(FlagValue target) {
        target.value = this.value;
        target.name = this.name;
    }

    public FlagValue duplicate() {
        FlagValue copy = new FlagValue();
        copyTo(copy);
        return copy;
    }

    @Override
    public Object clone() {
        return duplicate();
    }

    private boolean matches(FlagValue other) {
        return other.value == value && ObjectUtils.areEqual(other.name, name);
    }

    @Override
    public boolean equals(Object obj) {
        assert obj != null;
        if (ObjectUtils.referenceEquals(null, obj)) {
            return false;
        } else if (ObjectUtils.referenceEquals(this, obj)) {
            return true;
        } else if (!(obj instanceof FlagValue)) {
            return false;
        } else {
            return matches((FlagValue) obj);
        }
    }

    public static boolean areEqual(FlagValue first, FlagValue second) {
        return first.equals(second);
    }

    @Override
    public int hashCode() {
        // Example: value 2 with a null name gives 31 * 2 + 0 = 62.
        return 31 * value + (name != null ? name.hashCode() : 0);
    }

    @Override
    public Object Clone() {
        return duplicate();
    }

    @Override
    public void CloneTo(Object target) {
        copyTo((FlagValue) target);
    }
}
