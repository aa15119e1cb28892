/*
 * Keeps named integer counters for one element node, each with a base, a "before" and an "after"
 * value. Keys are normalized before they are added, set or read through getSpacing. On
 * construction the map finds the nearest map held by a preceding node or an ancestor, and copies
 * each of that map's entries. Each copy stays linked to the entry it came from, so adding to the
 * copy also raises the source entry's base value. getSpacing reads the before or after value of an
 * entry, and tryGetIndex reads its value.
 */
package com.aspose.slides.internal.byte_css;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;

import java.util.Iterator;

public class SpacingMap implements SpacingTable {

    private static class SpacingEntry {

        private String key;

        /**
         * All three values start at the same number. Both owner and scope start as the map that
         * creates the entry.
         */
        public SpacingEntry(String key, int value, SpacingMap owner) {
            this.key = key;
            afterValue = value;
            beforeValue = value;
            baseValue = value;
            this.owner = owner;
            scope = owner;
        }

        public final SpacingMap getScope() {
            return this.scope;
        }

        private int baseValue;

        private SpacingMap owner;

        private SpacingMap scope;

        private SpacingEntry parentEntry;

        private int beforeValue;

        private int afterValue;

        public final String getKey() {
            return this.key;
        }

        /**
         * An inherited entry reports its source entry's base value, even after this entry's own
         * baseValue changes. Only the entry it was copied from is read; the parentEntry chain is
         * not followed further.
         */
        public final int getValue() {
            return parentEntry != null ? parentEntry.baseValue : baseValue;
        }

        public final int getBeforeValue() {
            return beforeValue;
        }

        public final int getAfterValue() {
            return afterValue;
        }

        /**
         * The sum is computed in long so that overflow saturates instead of wrapping. For example,
         * Integer.MAX_VALUE + 1 returns Integer.MAX_VALUE rather than Integer.MIN_VALUE.
         */
        private static int addClamped(int left, int right) {
            long sum = (long) left + (long) right;
            if (sum < Integer.MIN_VALUE) {
                return Integer.MIN_VALUE;
            }
            if (sum > Integer.MAX_VALUE) {
                return Integer.MAX_VALUE;
            }
            return (int) sum;
        }

        /**
         * Adds to the source entry's base first, so the map this entry was copied from sees the
         * change. A null or "before" position adds to before and after, "after" adds only to
         * after, and any other position changes only the base. Example: base, before and after all
         * 2, then apply(1, "after") gives base 3, before 2, after 3.
         */
        public final void apply(int value, String pos) {
            if (parentEntry != null) {
                parentEntry.baseValue = addClamped(value, parentEntry.baseValue);
            }
            baseValue = addClamped(value, baseValue);
            if (pos == null || StringUtil.equals(pos, "before")) {
                beforeValue = addClamped(value, beforeValue);
                afterValue = addClamped(value, afterValue);
            } else if (StringUtil.equals(pos, "after")) {
                afterValue = addClamped(value, afterValue);
            }
        }

        /**
         * Detaches the entry from its source entry and returns its scope to the owning map,
         * whatever the position. With "after" only afterValue is replaced and the base is kept.
         * Any other non-null position only detaches.
         */
        public final void reset(int value, String pos) {
            parentEntry = null;
            scope = owner;
            if (pos == null || StringUtil.equals(pos, "before")) {
                baseValue = value;
                beforeValue = value;
                afterValue = value;
            } else if (StringUtil.equals(pos, "after")) {
                afterValue = value;
            }
        }

        /**
         * The copy starts with this entry's current base value and links back through parentEntry.
         * It keeps this entry's scope, so scope still names the map where the entry was created or
         * last reset.
         */
        public final SpacingEntry copyFor(SpacingMap newOwner) {
            SpacingEntry entry = new SpacingEntry(key, baseValue, newOwner);
            entry.parentEntry = this;
            entry.scope = scope;
            return entry;
        }
    }

    private com.aspose.slides.internal.dom.ElementNode source;

    private SpacingMap parent;

    private Dictionary<String, SpacingEntry> entries;

    // Searches the preceding nodes, then the parent element, for an already attached map.
    private static SpacingMap findParent(com.aspose.slides.internal.dom.ElementNode node) {
        // Walks backwards through preceding nodes, and the first one that holds a map wins. If
        // none is found it checks the parent when that parent is an element node (DOM node type
        // 1), and otherwise recurses from the parent. It returns null when no map is found, and
        // then the map starts empty.
        com.aspose.slides.internal.dom.NodeWrapper child = node.getPreviousNode();
        while (child != null) {
            com.aspose.slides.internal.cssom.SpacingMapHolder sup = com.aspose.slides.internal.interop.TypeChecks.asType(child,
                    com.aspose.slides.internal.cssom.SpacingMapHolder.class);
            if (sup != null) {
                return (SpacingMap) sup.getSpacingMap();
            }
            child = child.getPreviousSibling();
        }

        if (node.getParentNode() != null && node.getParentNode().getNodeType() == 1) {
            com.aspose.slides.internal.dom.ElementNode parent = com.aspose.slides.internal.interop.TypeChecks.asType(node.getParentNode(),
                    com.aspose.slides.internal.dom.ElementNode.class);
            com.aspose.slides.internal.cssom.SpacingMapHolder sup = com.aspose.slides.internal.interop.TypeChecks.asType(parent,
                    com.aspose.slides.internal.cssom.SpacingMapHolder.class);
            if (sup != null) {
                return (SpacingMap) sup.getSpacingMap();
            }

            return findParent(parent);
        }
        return null;
    }

    public SpacingMap(com.aspose.slides.internal.dom.ElementNode node) {
        source = node;
        // The parent must be resolved before initEntries runs, because initEntries copies the
        // parent's entries.
        parent = findParent(source);
        initEntries();
    }

    public final com.aspose.slides.internal.dom.ElementNode getSource() {
        return source;
    }

    private void initEntries() {
        entries = new Dictionary<String, SpacingEntry>();
        if (parent == null) {
            return;
        }

        Iterator iterator = parent.entries.getValues().iterator();
        try {
            while (iterator.hasNext()) {
                SpacingEntry parentEntry = (SpacingEntry) iterator.next();
                SpacingEntry copy = parentEntry.copyFor(this);
                entries.addItem(parentEntry.getKey(), copy);
            }
        } finally {
            // The iterator is disposed in finally, so it is released even if copying an entry
            // throws.
            if (com.aspose.slides.internal.interop.TypeChecks.isType(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
    }

    public final boolean tryGetIndex(String p1, int[] p2) {
        // p1 is looked up exactly as given, without normalization. The result is returned through
        // p2[0], and p2 needs at least one slot. A missing key writes 0 and returns false. For an
        // inherited entry the value comes from its source entry's base.
        boolean found = entries.containsKey(p1);
        if (found) {
            SpacingEntry value = entries.get_Item(p1);
            p2[0] = value.getValue();
        } else {
            p2[0] = 0;
        }
        return found;
    }

    @Override
    public final int getSpacing(String p1, String p2) {
        String key = StringUtil.normalize(p1);
        // It returns 0 for a key that is not present and for any position other than "before" or
        // "after".
        if (StringUtil.equals("before", p2)) {
            if (entries.containsKey(key)) {
                return entries.get_Item(key).getBeforeValue();
            }
        } else if (StringUtil.equals("after", p2)) {
            if (entries.containsKey(key)) {
                return entries.get_Item(key).getAfterValue();
            }
        }
        return 0;
    }

    @Override
    public final void addOne(String p1, String p2) {
        add(p1, 1, p2);
    }

    @Override
    public final void add(String p1, int p2, String p3) {
        String key = StringUtil.normalize(p1);
        // An existing key is incremented through apply. A new key gets an entry with base, before
        // and after all set to p2, whatever p3 is. For example, add("x", 1, "after") on a new key
        // also makes the before value 1.
        if (entries.containsKey(key)) {
            SpacingEntry entry = entries.get_Item(key);
            entry.apply(p2, p3);
        } else {

            SpacingEntry entry = new SpacingEntry(key, p2, this);
            entries.addItem(key, entry);
        }
    }

    @Override
    public final void setZero(String p1, String p2) {
        set(p1, 0, p2);
    }

    @Override
    public final void set(String p1, int p2, String p3) {
        String key = StringUtil.normalize(p1);
        // An existing key is overwritten through reset, which also cuts its link to the inherited
        // entry. A new key is created exactly as in add.
        if (entries.containsKey(key)) {
            SpacingEntry entry = entries.get_Item(key);
            entry.reset(p2, p3);
        } else {

            SpacingEntry entry = new SpacingEntry(key, p2, this);
            entries.addItem(key, entry);
        }
    }

    public final SpacingMap getScope(String p1) {
        // p1 is looked up without normalization. A missing key returns this map.
        if (entries.containsKey(p1)) {
            SpacingEntry entry = entries.get_Item(p1);
            return entry.getScope();
        }

        return this;
    }
}
