/*
 * An ordered list of selectors owned by one rule. Adding a selector sets that rule as its owner,
 * and toString writes the CSS of each selector joined by ", ".
 */
package com.aspose.imaging.internal.css2;

import com.aspose.imaging.internal.collections.IEnumerator;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.encoding2.TextBuilder;
import com.aspose.imaging.internal.selectors.SelectorExpression;
import com.aspose.imaging.internal.selectors.SelectorSpec;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerable;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerator;
import com.aspose.imaging.system.collections.Generic.List;

public class SelectorList implements IGenericEnumerable<SelectorSpec> {
    public SelectorList(BaseRule owner) {
        items = new List<SelectorSpec>();
        this.owner = owner;
    }

    private List<SelectorSpec> items;
    private BaseRule owner;

    public int size() {
        return items.size();
    }

    public SelectorSpec get(int index) {
        // Out-of-range indexes return null instead of throwing.
        if (index >= 0 && index <= items.size() - 1) {
            return items.get_Item(index);
        }

        return null;
    }

    @Override
    public IGenericEnumerator<SelectorSpec> iterator() {
        return items.iterator();
    }

    @Override
    public String toString() {
        // An empty list prints as an empty string, which PageRule checks before adding its
        // selector part.
        if (size() == 0) {
            return StringUtils2.EMPTY;
        }
        TextBuilder builder = new TextBuilder();
        // The first selector is written bare and each later one after ", ", so a and b give "a,
        // b".
        builder.append(get(0).toCss());

        for (int i = 1; i < size(); i++) {
            builder.append(", ");
            builder.append(get(i).toCss());
        }

        return builder.toString();
    }

    public IEnumerator getEnumerator() {
        return iterator();
    }

    /**
     * The owner is set before the selector is stored, so every stored selector points to this
     * list's rule.
     */
    public void add(SelectorExpression selector) {
        selector.setOwner(owner);
        items.addItem(selector);
    }
}
