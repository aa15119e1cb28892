/*
 * Saves and loads object arrays by passing each element, one after another, to a ValueCopier that
 * reads or writes it against the shared buffer.
 */
package com.aspose.imaging.internal.gz;

import com.aspose.imaging.internal.copiers.ValueCopier;

import java.nio.ByteBuffer;

/**
 * The SaverLoader implementation that hands every array element
 * to a value copier.
 */
class ValueTypeArraySaverLoader<T> extends SaverLoader {
    private final ValueCopier copier;

    ValueTypeArraySaverLoader(ValueCopier valueTypeCopier) {
        // Rejecting null here makes a missing copier fail when the loader is built, not on the
        // first save or load.
        if (valueTypeCopier == null) {
            throw new NullPointerException("ValueTypeCopier must not be null!");
        }
        this.copier = valueTypeCopier;
    }

    @Override
    public void save(Object value, ByteBuffer buffer) {
        for (Object element : (Object[])value) {
            copier.save(element, buffer);
        }
    }

    @Override
    public void load(Object value, ByteBuffer buffer) {
        for (Object element : (Object[])value) {
            // Load never assigns into the array. Each existing element is passed to the copier, so
            // the restored data can only go into objects that are already present.
            copier.load(element, buffer);
        }
    }
};
