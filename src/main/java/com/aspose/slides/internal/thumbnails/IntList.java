/*
 * A mutable list of ObjectBase items backed by a generic List, exposing typed methods plus the
 * untyped IGenericList methods, which cast their Object arguments and delegate to the typed ones.
 * Equality compares the held items in order and requires both objects to have the same runtime
 * type.
 */
package com.aspose.slides.internal.thumbnails;

import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.slides.Collections.Generic.IGenericList;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.System.ObjectHelper;

public class IntList implements IGenericList {
    /**
     * Backing store; every operation delegates to it, so index ranges and failures on bad indices
     * come from the List.
     */
    private List<ObjectBase> items;

    public IntList() {
        items = new List<ObjectBase>();
    }

    public final int indexOfInt(ObjectBase item) {
        return items.indexOf(item);
    }

    public final void insertAt(int index, ObjectBase item) {
        items.insertItem(index, item);
    }

    @Override
    public final void removeAt(int index) {
        items.removeAt(index);
    }

    public final ObjectBase getAt(int index) {
        return items.get_Item(index);
    }

    public final void setAt(int index, ObjectBase value) {
        items.set_Item(index, value);
    }

    public final void addInt(ObjectBase item) {
        items.addItem(item);
    }

    @Override
    public final void clear() {
        items.clear();
    }

    public final boolean containsInt(ObjectBase item) {
        return items.containsItem(item);
    }

    public final void copyToIntArray(ObjectBase[] array, int arrayIndex) {
        items.copyToTArray(array, arrayIndex);
    }

    public final boolean removeInt(ObjectBase item) {
        return items.removeItem(item);
    }

    @Override
    public final int size() {
        return items.size();
    }

    @Override
    public final boolean isReadOnly() {
        // Always reports writable, since every mutator is supported.
        return false;
    }

    @Override
    public final IGenericEnumerator<ObjectBase> iterator() {
        return items.iterator();
    }

    /**
     * Compares sizes first, then each position with equals; a null item in this list at a compared
     * position throws NullPointerException.
     */
    protected final boolean equalsList(IntList other) {
        if (other == null) {
            return false;
        }

        if (size() != other.size()) {
            return false;
        }

        for (int i = 0; i < size(); i++) {
            if (!getAt(i).equals(other.getAt(i))) {
                return false;
            }
        }

        return true;
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectHelper.referenceEquals(null, obj)) {
            return false;
        }

        if (ObjectHelper.referenceEquals(this, obj)) {
            return true;
        }

        // Exact runtime type match, so a subclass instance never equals an IntList even with the
        // same items.
        if (ObjectHelper.getType(obj) != ObjectHelper.getType(this)) {
            return false;
        }

        return equalsList((IntList) obj);
    }

    @Override
    public int hashCode() {
        return this.items != null ? this.items.hashCode() : 0;
    }

	/**
	 * The untyped overrides cast with (ObjectBase), so a value of another type throws
	 * ClassCastException; copyToTArray likewise needs an array whose runtime type is ObjectBase[]
	 * or a subtype.
	 */
	@Override
	public void set_Item(int index, Object value) {
		setAt(index, (ObjectBase)value);
	}

	@Override
	public Object get_Item(int index) {
		return getAt(index);
	}

	@Override
	public void insertItem(int index, Object item) {
		insertAt(index, (ObjectBase)item);
	}

	@Override
	public int indexOfItem(Object item) {
		return indexOfInt((ObjectBase)item);
	}

	@Override
	public boolean removeItem(Object item) {
		return removeInt((ObjectBase)item);
	}

	@Override
	public void copyToTArray(Object[] array, int arrayIndex) {
		copyToIntArray((ObjectBase[])array, arrayIndex);
	}

	@Override
	public boolean containsItem(Object item) {
		return containsInt((ObjectBase)item);
	}

	@Override
	public void addItem(Object item) {
		addInt((ObjectBase)item);
	}
}
