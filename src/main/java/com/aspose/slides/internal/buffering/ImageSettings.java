/*
 * Holds an enabled flag, a count and a label as a small copyable value. copyTo, copy and both
 * clone forms produce field-by-field copies. equals and hashCode look at the same three fields,
 * with the label compared through ObjectExtensions.equals.
 */
package com.aspose.slides.internal.buffering;

import com.aspose.slides.internal.od.CloneableValue;
import com.aspose.slides.ms.System.ObjectExtensions;

public class ImageSettings extends CloneableValue {
    public boolean enabled;
    public int count;
    public String label;

    /**
     * Overwrites all three fields of the target; the label reference is assigned, not duplicated.
     */
    public void copyTo(ImageSettings settings) {
        settings.enabled = enabled;
        settings.count = count;
        settings.label = label;
    }

    public ImageSettings copy() {
        ImageSettings settings = new ImageSettings();
        copyTo(settings);
        return settings;
    }

    public Object clone() {
        return (Object) copy();
    }

    private boolean isEqualTo(ImageSettings rhs) {
        return rhs.enabled == enabled && rhs.count == count && ObjectExtensions.equals(rhs.label, label);
    }

    public boolean equals(Object obj) {
        assert obj != null;
        if (ObjectExtensions.referenceEquals(null, obj))
            return false;
        if (ObjectExtensions.referenceEquals(this, obj))
            return true;
        if (!(obj instanceof ImageSettings))
            return false;
        return isEqualTo((ImageSettings) obj);
    }

    public int hashCode() {
        // Combines the fields with the 31-multiplier pattern. For example, enabled=true, count=2
        // and a null label give 31*1+2=33, then 31*33+0=1023.
        int result = enabled ? 1 : 0;
        result = 31 * result + count;
        result = 31 * result + (label != null ? label.hashCode() : 0);
        return result;
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object value) {
        copyTo((ImageSettings) value);
    }
}
