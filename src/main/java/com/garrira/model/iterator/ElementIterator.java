/*
 * Iterates, in order, the changesets of the list given to the constructor, by passing each call to
 * that list's iterator.
 */
package com.garrira.model.iterator;

import com.garrira.model.Changeset;

import java.util.Iterator;
import java.util.List;

/**
 * Walks the changesets of a sheet.
 */
public class ElementIterator implements Iterator<Changeset> {

    private final Iterator<Changeset> delegate;

    /**
     * remove is not overridden, so Iterator's default applies and throws
     * UnsupportedOperationException.
     */
    public ElementIterator(List<Changeset> changesets) {
        this.delegate = changesets.iterator();
    }

    @Override
    public boolean hasNext() {
        return delegate.hasNext();
    }

    @Override
    public Changeset next() {
        return delegate.next();
    }
}
