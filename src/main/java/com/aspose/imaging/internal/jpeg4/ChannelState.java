package com.aspose.imaging.internal.jpeg4;

/**
 * Channel state class
 */
public class ChannelState {
    /**
     * The values
     */
    private short[] values = new short[8];
    /**
     * The enabled
     */
    private boolean enabled;

    /**
     * Initializes a new instance of the {@code ChannelState} class.
     */
    public ChannelState() {

        this.setEnabled(true);
    }

    /**
     * Gets or sets a value indicating whether is enabled
     *
     * @return the enabled
     */
    public boolean getEnabled() {
        return this.enabled;
    }

    /**
     * @param enabled the enabled to set
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * @return the values
     */
    public short[] getValues() {
        return this.values;
    }

    /**
     * @param values the values to set
     */
    public void setValues(short[] values) {
        // Replaces the array reference; later getValue and setValue calls use the new array's
        // bounds.
        this.values = values;
    }

    /**
     * Gets the value with the specified index.
     *
     * @param index The index.
     */
    public short getValue(int index) {
        return this.values[index];
    }

    /**
     * Sets the value with the specified index.
     *
     * @param index The index.
     * @param value The value.
     */
    public void setValue(int index, short value) {
        this.values[index] = value;
    }
}
