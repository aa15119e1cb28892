package com.aspose.imaging.internal.settings;

/**
 * Plain holder of three ints, a label and a flag. No setter validates or copies its argument, so
 * null labels and any int value are stored as given.
 */
public class ImageSettings {
    private int primary;
    private int secondary;
    private String label;
    private int tertiary;
    private boolean enabled;

    /**
     * @return the primary
     */
    public final int getPrimary() {
        return primary;
    }

    /**
     * @param value the primary to set
     */
    public final void setPrimary(int value) {
        this.primary = value;
    }

    /**
     * @return the secondary
     */
    public final int getSecondary() {
        return secondary;
    }

    /**
     * @param value the secondary to set
     */
    public final void setSecondary(int value) {
        this.secondary = value;
    }

    /**
     * @return the label
     */
    public final String getLabel() {
        return label;
    }

    /**
     * @param value the label to set
     */
    public final void setLabel(String value) {
        this.label = value;
    }

    /**
     * @return the tertiary
     */
    public final int getTertiary() {
        return tertiary;
    }

    /**
     * @param value the tertiary to set
     */
    public final void setTertiary(int value) {
        this.tertiary = value;
    }

    /**
     * @return the enabled
     */
    public final boolean isEnabled() {
        return enabled;
    }

    /**
     * @param value the enabled to set
     */
    public final void setEnabled(boolean value) {
        this.enabled = value;
    }
}
