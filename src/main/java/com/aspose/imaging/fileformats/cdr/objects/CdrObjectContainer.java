package com.aspose.imaging.fileformats.cdr.objects;

import com.aspose.imaging.system.collections.Generic.List;

/**
 * Base CDR document container.
 */
public abstract class CdrObjectContainer extends CdrObject {
    private final List<CdrObject> children;
    private boolean loadToLastChild;
    /**
     * The most recently attached container child, by call order rather than by list position.
     */
    private CdrObjectContainer lastChild;

    /**
     * Creates a new document container.
     */
    protected CdrObjectContainer() {
        this.children = new List<CdrObject>();
    }

    /**
     * The children objects.
     *
     * @return The children objects.
     */
    public final java.util.List<CdrObject> getChilds() {
        return List.toJava(this.children);
    }

    public final List<CdrObject> getChildrenList() {
        return this.children;
    }

    /**
     * The load children objects to last child.
     *
     * @return The load children objects to last child.
     */
    public final boolean getLoadToLastChild() {
        return this.loadToLastChild;
    }

    /**
     * The load children objects to last child.
     *
     * @param value The load children objects to last child.
     */
    public final void setLoadToLastChild(boolean value) {
        this.loadToLastChild = value;
    }

    /**
     * The last container in children list.
     *
     * @return The last container in children list.
     */
    public final CdrObjectContainer getLastChild() {
        return this.lastChild;
    }

    /**
     * The last container in children list.
     *
     * @param value The last container in children list.
     */
    public final void setLastChild(CdrObjectContainer value) {
        this.lastChild = value;
    }

    /**
     * Add a new obj to children list.
     *
     * @param obj The cdr object.
     */
    public final void addChildObject(CdrObject obj) {
        obj.setParent(this);
        // The document is copied from this container at attach time. If this container has no
        // document yet, the child gets null and keeps it.
        obj.setDocument(this.getDocument());
        if (obj instanceof CdrObjectContainer) {
            this.lastChild = (CdrObjectContainer) obj;
        }

        this.children.addItem(obj);
        // Called last, after parent, document and list entry are set, so handlers can walk up the
        // parent chain.
        obj.onAttached();
    }

    /**
     * Insert a new obj as first child object.
     *
     * @param obj The cdr object.
     */
    public final void insertObject(CdrObject obj) {
        // Inserting into an empty list falls back to addChildObject. Otherwise the object always
        // goes to index 0.
        int childIndex = !this.children.isEmpty() ? 0 : -1;
        if (childIndex > -1) {
            this.insertChild(childIndex, obj);
        } else {
            this.addChildObject(obj);
        }
    }

    /**
     * Releases unmanaged and - optionally - managed resources
     */
    @Override
    protected void releaseManagedResources() {
        // Each child is closed and detached, then its slot is nulled. The list is cleared at the
        // end, and this container is also detached from its own parent and document.
        int count = this.children.size();
        for (int i = 0; i < count; i++) {
            CdrObject item = this.children.get_Item(i);
            if (item != null) {
                item.close();
                item.setParent(null);
                item.setDocument(null);
            }

            this.children.set_Item(i, null);
        }

        this.lastChild = null;
        this.setDocument(null);
        this.setParent(null);
        this.children.clear();
        super.releaseManagedResources();
    }

    private void insertChild(int index, CdrObject obj) {
        obj.setParent(this);
        obj.setDocument(this.getDocument());
        if (obj instanceof CdrObjectContainer) {
            // A container inserted at the front still becomes lastChild, the same as with
            // addChildObject.
            this.lastChild = (CdrObjectContainer) obj;
        }

        this.children.insertItem(index, obj);
        obj.onAttached();
    }
}
