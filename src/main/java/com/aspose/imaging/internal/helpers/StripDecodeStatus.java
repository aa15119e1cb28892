package com.aspose.imaging.internal.helpers;

import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.enums.CloneableBase;

/**
 * Equality covers enabled, index and label, and copies are made field by field.
 */
public class StripDecodeStatus extends CloneableBase {

    private boolean enabled;

    private int index;

    private String label;

    @Override
	public int hashCode() {
        // Enabled sets the sign bit: index 5 gives 0x80000005 when enabled and 5 when not. Leaving
        // the label out still agrees with equals.
        return (enabled ? 0x80000000 : 0) | index;
    }

    /**
     * Gets a value indicating whether whether to decode specified strip.
     *
     * @return <c>true</c> if enabled; otherwise, <c>false</c>.
     */
    public boolean getEnabled() {
        return enabled;
    }

    /**
     * Sets a value indicating whether whether to decode specified strip.
     *
     * @param value Setting for specified strip.
     */
    public void setEnabled(boolean value) {
        enabled = value;
    }

    /**
     * Gets the index of the strip.
     *
     * @return The index.
     */
    public int getIndex() {
        return index;
    }

    /**
     * Sets the index of the strip.
     *
     * @param value The index.
     */
    public void setIndex(int value) {
        index = value;
    }

    /**
     * Gets the label of specified strip.
     *
     * @return The label.
     */
    public String getLabel() {
        return label;
    }

    /**
     * Sets the label of specified strip.
     *
     * @param value The label.
     */
    public void setLabel(String value) {
        label = value;
    }

    public void copyTo(StripDecodeStatus target) {
        target.enabled = enabled;
        target.index = index;
        // The label reference is shared. Strings are immutable, so this copies the full state.
        target.label = label;
    }

    public StripDecodeStatus copy() {
        StripDecodeStatus result = new StripDecodeStatus();
        copyTo(result);
        return result;
    }

    private boolean equalsState(StripDecodeStatus other) {
        return other.enabled == enabled
                && other.index == index
                && ObjectUtils.areEqual(other.label, label);
    }

    /**
     * Returns a value that indicates whether this instance is equal to a specified object.
     *
     * @param obj An object to compare to this instance.
     * @return true if {@code obj} is an instance of {@link StripDecodeStatus} and equals the value of this instance; otherwise, false.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (!(obj instanceof StripDecodeStatus)) {
            return false;
        }

        return equalsState((StripDecodeStatus) obj);

    }

    @Override
	public Object Clone() {
        return copy();
    }

    @Override
	public void CloneTo(Object objectToClone) {
        // Throws ClassCastException unless the target is a StripDecodeStatus.
        copyTo((StripDecodeStatus) objectToClone);
    }
}
