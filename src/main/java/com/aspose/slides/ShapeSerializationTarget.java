/*
 * Holds the shared state of one shape being written into an escher container: the shape, its
 * target container and the slide write context it belongs to. The constructor registers the object
 * in that context's target list, except when there is no context or the context is a
 * GroupShapeEntry. getTargetContainer creates the container lazily through the onInit hook.
 * Subclasses override onInit to fill targetContainer.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.NullReferenceException;
import com.aspose.slides.internal.records5.EscherContainer;
import com.aspose.slides.internal.runtime.TypeChecks;

class ShapeSerializationTarget {
    private boolean ready;
    private AnimationNode parent;
    protected Object shape;
    protected EscherContainer targetContainer;
    protected SlideWriteContext container;

    void onInit() {
    }

    /**
     * Calls onInit only when no container exists yet, so an existing container is never rebuilt.
     * It throws if onInit leaves the field null.
     */
    final EscherContainer getTargetContainer() {
        if (this.targetContainer == null)
            this.onInit();
        if (this.targetContainer == null)
            throw new NullReferenceException("TargetConteiner for shape serialization is not created!");
        return this.targetContainer;
    }

    ShapeSaveState getContainerInfo() {
        return this.container != null ? this.container.getSaveState() : null;
    }

    final SlideWriteContext getContainer() {
        return container;
    }

    final ShapeSaveState getInfo() {
        return this.getContainerInfo();
    }

    final boolean isContainerRoot() {
        if (container == null) return true;
        return container.isRoot();
    }

    final boolean getReady() {
        return ready;
    }

    final void setReady(boolean value) {
        ready = value;
    }

    final void setParent(AnimationNode value) {
        this.parent = value;
    }

    /**
     * ready starts as true and parent as null. Registration happens only at the end, after the
     * context is stored.
     */
    ShapeSerializationTarget(SlideWriteContext container) {
        setReady(true);
        this.container = container;
        this.setParent(null);

        // Group entries are skipped here, so a target created inside a group is not added to that
        // group's targets list.
        if (TypeChecks.isInstance(this.container, GroupShapeEntry.class))
            return;
        if (this.container != null)
            this.container.getTargets().addItem(this);
    }
}
