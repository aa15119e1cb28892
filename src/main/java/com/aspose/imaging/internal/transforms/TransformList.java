/*
 * An ordered list of Transform steps that can be read by index or iterated. It is filled only
 * through the package-private add, and it prints as one line of text.
 */
package com.aspose.imaging.internal.transforms;

import com.aspose.imaging.internal.encoding2.TextBuilder;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerable;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerator;
import com.aspose.imaging.system.collections.Generic.List;

public class TransformList implements IGenericEnumerable<Transform> {
    private final List<Transform> transforms = new List<Transform>();

    void add(Transform transform) {
        this.transforms.addItem(transform);
    }

    public int size() {
        return this.transforms.size();
    }

    public boolean isEmpty() {
        return this.transforms.isEmpty();
    }

    public Transform get(int index) {
        return this.transforms.get_Item(index);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public IGenericEnumerator<Transform> iterator() {
        return this.transforms.iterator();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        final int size = this.transforms.size();

        // An empty list prints as none rather than as an empty string.
        if (size == 0)
            return "none";

        final TextBuilder builder = new TextBuilder();

        for (int i = 0; i < size; i++) {
            // Each entry contributes its own toString text.
            builder.append(this.transforms.get_Item(i));

            // A space goes between entries but not after the last: with three items, one follows
            // index 0 and one follows index 1.
            if ((size - 1) != i)
                builder.append(" ");
        }

        return builder.toString();
    }
}
