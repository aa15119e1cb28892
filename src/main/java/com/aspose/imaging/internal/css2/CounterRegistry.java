/*
 * Keeps the CSS counters in effect at a document element, so counter values carry over to later
 * siblings and descendants. The constructor finds the nearest registry on preceding nodes or
 * ancestor elements and copies each of its counters as a derived CounterEntry. A derived entry
 * reads its value through its parent entry until it is reset locally. Increments add to the entry
 * and to every entry it was derived from, so a later registry sees them. Counter names are
 * normalized before increment, reset and getCounterValue; tryGetValue and getScope use the name
 * exactly as given.
 */
package com.aspose.imaging.internal.css2;

import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.core.Node2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.xmldom.DomElement2;
import com.aspose.imaging.internal.xmldom.DomNode;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.Dictionary;

import java.util.Iterator;

public class CounterRegistry implements ViewSettings {
    /**
     * Copies the counters of the parent registry as derived entries.
     */
    private void copyParentCounters() {
        // Always allocates a fresh map, even with no parent, so later lookups never see a null
        // dictionary.
        counters = new Dictionary<String, CounterEntry>();
        if (parent == null) {
            return;
        }

        // Each parent entry becomes the parent of its copy, so an increment here also reaches the
        // parent registry's entry.
        Iterator iterator = parent.counters.getValues().iterator();
        try {
            while (iterator.hasNext()) {
                CounterEntry counterEntry = (CounterEntry) iterator.next();
                counters.addItem(counterEntry.getName(), counterEntry.derive(this));
            }
        } finally {
            // The iterator is disposed only when it implements IDisposable, even if copying fails.
            if (ValueConverter.isInstance(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
    }

    public CounterRegistry(DomElement2 styleSheet) {
        this.styleSheet = styleSheet;
        // The parent must be resolved before copyParentCounters runs, since that method reads it.
        parent = findParent(styleSheet);
        copyParentCounters();
    }

    private Dictionary<String, CounterEntry> counters;
    private final DomElement2 styleSheet;

    private final CounterRegistry parent;

    /**
     * Looks for a registry on the preceding nodes first, then on the parent element.
     */
    private static CounterRegistry findParent(DomElement2 element) {
        // The walk starts at the preceding node and moves back through previous siblings, stopping
        // at the first node that casts to Node2.
        for (DomNode node = element.getPrecedingNode(); node != null; node = node.getPreviousSibling()) {
            Node2 siblingNode2 = ValueConverter.tryCast(node, Node2.class);
            if (siblingNode2 != null) {
                return (CounterRegistry) siblingNode2.getCounterRegistry();
            }
        }

        // the parent is an element
        if (element.getParentNode() != null && element.getParentNode().getNodeType() == 1) {
            DomElement2 parent = ValueConverter.tryCast(element.getParentNode(), DomElement2.class);
            Node2 parentNode2 = ValueConverter.tryCast(parent, Node2.class);
            if (parentNode2 != null) {
                return (CounterRegistry) parentNode2.getCounterRegistry();
            }
            // An element parent that is not a Node2 does not end the search; it recurses from that
            // parent's own preceding nodes and parent.
            return findParent(parent);
        }

        return null;
    }

    public DomElement2 getStyleSheet() {
        return styleSheet;
    }

    /**
     * The array is an out parameter: slot 0 receives the counter's value, or 0 when the name is
     * absent.
     */
    public boolean tryGetValue(String name, int[] value) {
        if (counters.containsKey(name)) {
            value[0] = counters.get_Item(name).getValue();
            return true;
        }

        value[0] = 0;
        return false;
    }

    /**
     * Returns the before or after value of the named counter
     */
    @Override
    public int getCounterValue(String name, String place) {
        // Any place other than "before" or "after", including null, returns 0, as does an unknown
        // counter.
        String key = StringUtils2.normalize(name);
        int r;
        if (StringUtils2.areEqual(BEFORE, place)) {
            if (counters.containsKey(key)) {
                r = counters.get_Item(key).getBeforeValue();
            } else {
                r = 0;
            }
        } else if (StringUtils2.areEqual(AFTER, place)) {
            if (counters.containsKey(key)) {
                r = counters.get_Item(key).getAfterValue();
            } else {
                r = 0;
            }
        } else {
            r = 0;
        }
        return r;
    }

    /**
     * Increment the specified counter
     */
    @Override
    public void incrementCounter(String name) {
        incrementCounter(name, 1, null);
    }

    @Override
    public void incrementCounter(String name, String place) {
        incrementCounter(name, 1, place);
    }

    /**
     * Increment the specified counter
     */
    @Override
    public void incrementCounter(String name, int value) {
        incrementCounter(name, value, null);
    }

    @Override
    public void incrementCounter(String name, int value, String place) {
        // An unknown counter is created with the increment as its starting value, so
        // incrementCounter("item") on a new name gives 1, not 0 plus 1.
        String key = StringUtils2.normalize(name);
        if (counters.containsKey(key)) {
            counters.get_Item(key).increment(value, place);
        } else {
            // A new entry ignores place: its value, before value and after value all start at the
            // same number.
            counters.addItem(key, new CounterEntry(key, value, this));
        }
    }

    /**
     * Reset the specified counter
     */
    @Override
    public void resetCounter(String name) {
        resetCounter(name, 0, null);
    }

    @Override
    public void resetCounter(String name, String place) {
        resetCounter(name, 0, place);
    }

    @Override
    public void resetCounter(String name, int value) {
        resetCounter(name, value, null);
    }

    @Override
    public void resetCounter(String name, int value, String place) {
        // As with increment, a missing counter is created with value as its starting value and
        // place is ignored.
        String key = StringUtils2.normalize(name);

        if (counters.containsKey(key)) {
            counters.get_Item(key).reset(value, place);
        } else {
            counters.addItem(key, new CounterEntry(key, value, this));
        }
    }

    /**
     * Returns the registry where the given counter is first declared
     */
    public CounterRegistry getScope(String styleSheet) {
        // The key is not normalized here, unlike in the increment and reset methods. An unknown
        // counter is scoped to this registry.
        if (counters.containsKey(styleSheet)) {
            return counters.get_Item(styleSheet).getScope();
        }

        return this;
    }

    public static final String BEFORE = "before";
    public static final String AFTER = "after";

    /**
     * One counter within one registry, holding a running value plus separate before and after
     * values.
     */
    static class CounterEntry {
        private final String name;

        private int value;

        /**
         * Set only by derive and cleared by reset; while set, getValue reports the parent chain's
         * value.
         */
        private CounterEntry parent;

        private int beforeValue;

        private int afterValue;

        private final CounterRegistry owner;

        /**
         * Starts as the owning registry, but a derived entry takes its source's scope, so the
         * registry that declared the counter is kept down the chain.
         */
        private CounterRegistry scope;

        public CounterEntry(String name, int value, CounterRegistry scope) {
            this.name = name;
            beforeValue = afterValue = this.value = value;
            this.owner = scope;
            this.scope = scope;
        }

        public CounterRegistry getScope() {
            return scope;
        }

        public String getName() {
            return name;
        }

        /**
         * A derived entry reports the value of the entry it was derived from.
         */
        public int getValue() {
            if (parent != null) {
                return parent.getValue();
            }
            return value;
        }

        public int getBeforeValue() {
            return beforeValue;
        }

        public int getAfterValue() {
            return afterValue;
        }

        /**
         * Adds two ints, clamping the result to the int range.
         */
        private static int addSaturated(int addend1, int addend2) {

            // Widening to long lets the sum be range-checked before narrowing, so
            // Integer.MAX_VALUE + 1 gives Integer.MAX_VALUE rather than wrapping.
            long sum = (long) addend1 + (long) addend2;

            if (sum < Integer.MIN_VALUE) {
                return Integer.MIN_VALUE;
            }
            if (sum > Integer.MAX_VALUE) {
                return Integer.MAX_VALUE;
            }
            return (int) sum;
        }

        public void increment(int delta, String place) {
            for (CounterEntry ancestor = parent; ancestor != null; ancestor = ancestor.parent) {
                // Every ancestor's value is updated here. The ancestors' before and after
                // values are not touched.
                ancestor.value = addSaturated(delta, ancestor.value);
            }
            // The entry's own value changes for every place, including "after" and unknown places.
            value = addSaturated(delta, value);
            // With place null or "before", both before and after move. Example: value, before and
            // after all 3, increment(2, "after") gives value 5, before 3, after 5.
            if (place == null || StringUtils2.areEqual(place, BEFORE)) {
                beforeValue = addSaturated(delta, beforeValue);
                afterValue = addSaturated(delta, afterValue);
            } else if (StringUtils2.areEqual(place, AFTER)) {
                afterValue = addSaturated(delta, afterValue);
            }
        }

        public void reset(int data, String place) {
            // Resetting detaches the entry from the chain, so later increments no longer reach the
            // registries it was derived from.
            parent = null;
            scope = owner;
            // With place "after" only afterValue changes, so value and beforeValue keep their old
            // numbers.
            if (place == null || StringUtils2.areEqual(place, BEFORE)) {
                beforeValue = data;
                afterValue = data;
                value = data;
            } else if (StringUtils2.areEqual(place, AFTER)) {
                afterValue = data;
            }
        }

        /**
         * The copy starts with this entry's stored value and is owned by the new registry, so a
         * later reset returns its scope to that registry.
         */
        public CounterEntry derive(CounterRegistry newScope) {
            CounterEntry entry = new CounterEntry(name, value, newScope);

            entry.parent = this;
            entry.scope = this.scope;

            return entry;
        }
    }
}
