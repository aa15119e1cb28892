/*
 * Mutable holder of two boolean flags, compact (false by default) and enabled (true by default),
 * each read and written through its own getter and setter.
 */
package com.aspose.imaging.internal.xaml;

public final class BooleanOptions {
    private boolean compact;
    
    private boolean enabled = true;

    public boolean isCompact() {
        return compact;
    }

    public void setCompact(boolean isCompact) {
        this.compact = isCompact;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
