/*
 * Typed callback that also holds an owner object, which getOwner returns and subclasses can
 * reassign.
 */
package com.aspose.imaging.internal.djvu;

public abstract class OwnedCallback<TOwner, T> extends TypedCallback<T> {

    protected TOwner owner;

    public OwnedCallback(TOwner owner) {
        this.owner = owner;
    }

    public TOwner getOwner() {
        return owner;
    }
}
