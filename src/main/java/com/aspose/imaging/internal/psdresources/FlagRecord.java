/*
 * Boolean flag resource with its own type id. getFlag and setFlag map onto the base class's
 * enabled state, and the no-argument constructor starts it disabled.
 */
package com.aspose.imaging.internal.psdresources;

public class FlagRecord extends BooleanFlagResource2 {
    public static final int typeId = 0x636C626C;

    public FlagRecord(boolean isEnabled) {
        super(isEnabled);
    }

    public FlagRecord() {
        this(false);
    }

    public FlagRecord(byte[] rawData) {
        super(rawData);
    }

    public final boolean getFlag() {
        return isEnabled();
    }

    public final void setFlag(boolean value) {
        setEnabled(value);
    }

    @Override
    public int getTypeId() {
        return typeId;
    }
}
