/*
 * Holds four independent boolean flags and one ExtensionListBase reference behind plain getters
 * and setters. No setter touches any other field, and reset puts every field back to its default
 * value.
 */
package com.aspose.slides;

import com.aspose.slides.internal.odf.ExtensionListBase;

class HandoutFlagState {
    private boolean visible;
    private boolean locked;
    private boolean selected;
    private boolean dirty;

    /**
     * Starts as null, stays null until setPendingState stores a value, and is set back to null by
     * reset.
     */
    private ExtensionListBase pendingState;

    public boolean getDirty() {
        return dirty;
    }

    public void setDirty(boolean value) {
        dirty = value;
    }

    public boolean getLocked() {
        return locked;
    }

    public void setLocked(boolean value) {
        locked = value;
    }

    public boolean getVisible() {
        return visible;
    }

    public void setVisible(boolean value) {
        visible = value;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean value) {
        selected = value;
    }

    public ExtensionListBase getPendingState() {
        return pendingState;
    }

    public void setPendingState(ExtensionListBase value) {
        pendingState = value;
    }

    /**
     * Restores the values a new instance starts with: all four flags false and no pending state.
     * It is the only member that clears several fields in one call.
     */
    public void reset() {
        visible = false;
        locked = false;
        selected = false;
        dirty = false;
        pendingState = null;
    }
}
