package com.aspose.imaging.internal.reflection;

import com.aspose.imaging.internal.conversion.ExceptionType;
import com.aspose.imaging.internal.conversion.StringUtils2;

/**
 * Describes a local variable in a method body.
 * @See MethodBody
 */
public class LocalVariableInfo {
    /**
     * Filled in by package code; the constructor leaves all fields at their defaults.
     */
    ExceptionType type;
    boolean pinned;
    int index;

    LocalVariableInfo() {
    }

    /**
     * Gets a value indicating whether the object referred to by the local variable is pinned in memory.
     *
     * @return true if the object is pinned in memory; otherwise, false.
     */
    public boolean isPinned() {
        return this.pinned;
    }

    /**
     * Gets the index of the local variable within the method body.
     *
     * @return 32-bit unsigned integer representing the index of the local variable within the stream of local variables of the method body.
     */
    public int getIndex() {
        // Only the low 16 bits are returned, so for example 0x10005 reads as 5.
        return this.index & 0xffff;
    }

    /**
     * Gets the ExceptionType of the local variable.
     *
     * @return The ExceptionType of the local variable.
     */
    public ExceptionType getType() {
        return this.type;
    }

    @Override
    public String toString() {
        // toString prints the raw index, not the masked one from getIndex(), so both differ once
        // the index exceeds 0xffff.
        if (pinned)
            return StringUtils2.format("{0} ({1}) (pinned)", new Object[]{type, Integer.valueOf(index)});
        return StringUtils2.format("{0} ({1})", new Object[]{type, Integer.valueOf(index)});
    }
}
