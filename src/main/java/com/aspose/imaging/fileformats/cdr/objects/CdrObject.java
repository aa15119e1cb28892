package com.aspose.imaging.fileformats.cdr.objects;

import com.aspose.imaging.DisposableObject;

/**
 * Base CDR document object.
 */
public abstract class CdrObject extends DisposableObject {
    /**
     * Set by the owning container on attach and cleared to null when that container is released.
     */
    private CdrObjectContainer parent;
    private CdrDocument document;

    /**
     * The object parent.
     *
     * @return The object parent.
     */
    public final CdrObjectContainer getParent() {
        return this.parent;
    }

    /**
     * The object parent.
     *
     * @param value The object parent.
     */
    public final void setParent(CdrObjectContainer value) {
        this.parent = value;
    }

    /**
     * The object parent document.
     *
     * @return The object parent.
     */
    public final CdrDocument getDocument() {
        return this.document;
    }

    /**
     * The object parent document.
     *
     * @param value The object parent.
     */
    public final void setDocument(CdrDocument value) {
        this.document = value;
    }

    /**
     * The object parent page.
     *
     * @param obj The cdr object.
     * @return The object parent page. If the object has no parent, it returns null.
     */
    public static CdrPage findParentPage(CdrObject obj) {
        // The search starts from the parent, so a CdrPage passed in itself is not returned. A null
        // obj throws NullPointerException. Recursion depth equals the nesting depth.
        if (obj.parent == null) {
            return null;
        }

        if (obj.parent instanceof CdrPage) {
            return (CdrPage) obj.parent;
        }

        return findParentPage(obj.parent);
    }

    /**
     * Handles the Attached event.
     */
    public void onAttached() {
    }
}
