/*
 * Stores string values keyed by ResourceKey and a list of ResourceItem objects; both collections
 * are created only on the first add, so an untouched holder keeps both fields null. Values arrive
 * one at a time through addValue, or in bulk through addAllValues, which passes each pair to
 * addValue. Items arrive through addItems. The readers getValue and getValues handle the null
 * state by returning null or a fresh empty dictionary, and copyTo gives a receiver new collections
 * built from this holder's.
 */
package com.aspose.slides.internal.layout6;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.extensions.ResourceItem;
import com.aspose.slides.internal.extensions.ResourceKey;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

public class AttributeHolder {
    protected Dictionary<ResourceKey, String> values = null;
    protected List<ResourceItem> items = null;

    /**
     * Only collections that exist here are copied, so the receiver keeps whatever it already had
     * for a collection this holder never created; the receiver itself is returned.
     */
    public Object copyTo(AttributeHolder paramAttributeHolder) {
        if (this.values != null)
            paramAttributeHolder.values = new Dictionary<ResourceKey, String>(this.values);
        if (this.items != null)
            paramAttributeHolder.items = new List<ResourceItem>(this.items);
        return paramAttributeHolder;
    }

    public final void addValue(ResourceKey paramResourceKey, String paramString) {
        if (this.values == null)
            this.values = new Dictionary<ResourceKey, String>();
        this.values.addItem(paramResourceKey, paramString);
    }

    public final void addAllValues(Dictionary<ResourceKey, String> paramDictionary) {
        // Null or empty input returns early, so the call never creates an empty values dictionary.
        if (paramDictionary == null || paramDictionary.size() == 0)
            return;
        Iterator<KeyValuePair<ResourceKey, String>> localIterator = paramDictionary.iterator();
        {
            try {
                while (localIterator.hasNext()) {
                    KeyValuePair<ResourceKey, String> kvp = (KeyValuePair<ResourceKey, String>) localIterator.next();
                    addValue((ResourceKey) kvp.getKey(), (String) kvp.getValue());
                }
            } finally {
                // The iterator is disposed only when it implements IDisposable, and this runs
                // whether or not the loop completes.
                if (TypeChecks.isInstance(localIterator, IDisposable.class))
                    ((IDisposable) localIterator).dispose();
            }
        }
    }

    public final String getValue(ResourceKey paramResourceKey) {
        if (this.values != null)
            return this.values.get_Item(paramResourceKey);
        return null;
    }

    /**
     * When nothing has been added, the empty dictionary returned here is not stored, so adding to
     * it leaves this holder unchanged.
     */
    public final Dictionary<ResourceKey, String> getValues() {
        if (this.values != null)
            return this.values;
        return new Dictionary<ResourceKey, String>();
    }

    private void ensureItems() {
        if (this.items == null)
            this.items = new List<ResourceItem>();
    }

    public final void addItems(List<ResourceItem> paramList) {
        // The items list is created even for an empty input, so after this call items is never
        // null; the argument itself is not null-checked.
        ensureItems();
        Iterator<ResourceItem> localIterator = paramList.iterator();
        {
            try {
                while (localIterator.hasNext()) {
                    ResourceItem localResourceItem = localIterator.next();
                    this.items.addItem(localResourceItem);
                }
            } finally {
                if (TypeChecks.isInstance(localIterator, IDisposable.class))
                    ((IDisposable) localIterator).dispose();
            }
        }
    }
}
