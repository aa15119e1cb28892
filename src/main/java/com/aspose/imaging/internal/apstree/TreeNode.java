package com.aspose.imaging.internal.apstree;

import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.markup.ElementSerializer;
import com.aspose.imaging.internal.paths.PageNode;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerable;
import com.aspose.imaging.system.collections.Generic.List;

import java.util.Iterator;

/**
 * Represents the tree node.
 */
public class TreeNode implements IDisposable {
    /**
     * The graphic entry.
     */
    public static class Entry {
        /**
         * Entries are immutable; addEntry always creates a new one.
         */
        private final String name;
        private final PageNode value;

        public Entry(String name, PageNode value) {
            this.name = name;
            this.value = value;
        }

        /**
         * The entry name.
         *
         * @return Returns the name of the current entry.
         */
        public String getName() {
            return this.name;
        }

        /**
         * The entry value.
         *
         * @return Returns a value of the current entry.
         */
        public PageNode getValue() {
            return this.value;
        }
    }

    private final String name;
    private ElementSerializer value;
    private PropertyMap properties;
    private List<TreeNode> children;
    private List<Entry> entries;
    private String label;

    /**
     * Initializes a new instance of the node.
     *
     * @param name  The node name.
     * @param value The node value.
     */
    public TreeNode(String name, ElementSerializer value, PropertyMap properties) {
        // Children, entries and properties are set up by the other constructor.
        this(name, properties);
        this.value = value;
    }

    /**
     * Initializes a new instance of the node.
     *
     * @param name  The node name.
     */
    public TreeNode(String name, PropertyMap properties) {
        // Both lists exist from construction until dispose sets them to null.
        entries = new List<Entry>();
        children = new List<TreeNode>();

        this.name = name;
        this.properties = properties;
    }

    /**
     * Gets the name of the node.
     */
    public String getName() {
        return name;
    }

    /**
     * Gets the value of the node.
     */
    public ElementSerializer getValue() {
        return value;
    }


    /**
     * Tests whether the node is with a value.
     */
    public boolean hasValue() {
        return value != null;
    }

    /**
     * Gets the properties of the node.
     */
    public PropertyMap getProperties() {
        return properties;
    }

    /**
     * Select the property value by the name from the properties.
     * if the property is absent;
     * returns null.
     *
     * @param name The property name.
     * @return Returns a value of the property. If there is no property, null is returned.
     */
    public String getProperty(String name) {
        // Throws if the node was built with null properties or has been disposed.
        return properties.findValue(name);
    }

    /**
     * Tests whether the node is with the properties.
     */
    public boolean hasProperties() {
        // A null map and an empty map are both treated as having no properties.
        return properties != null && properties.size() != 0;
    }



    /**
     * Add the child node.
     *
     * @param value The child node.
     */
    public void addChild(TreeNode value) {
        children.addItem(value);
    }

    /**
     * Tests whether the node is with the children.
     */
    public boolean hasChildren() {
        // Returns false after dispose instead of throwing.
        return children != null && !children.isEmpty();
    }

    /**
     * The child by index.
     *
     * @param index Index of the child.
     * @return Returns a child node corresponding to the index
     */
    public TreeNode getChild(int index) {
        // Only the upper bound is checked: an index past the end gives null, while a negative
        // index goes on to the list.
        if (index >= children.size()) {
            return null;
        }

        return children.get_Item(index);
    }

    /**
     * Select the first node by the name.
     *
     * @param name The name of the node.
     * @return Returns a child node with corresponding name.
     */
    public TreeNode findChild(String name) {
        Iterator<TreeNode> iterator = children.iterator();
        try {
            while (iterator.hasNext()) {
                TreeNode curChild = iterator.next();
                // Names are compared with areEqual, so a null name matches a child whose name is
                // null.
                if (StringUtils2.areEqual(curChild.name, name)) {
                    return curChild;
                }
            }
            return null;
        } finally {
            // The iterator is disposed in every case, including an early return.
            if (ValueConverter.isInstanceOf(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
    }

    /**
     * Gets the array of the child nodes.
     */
    public IGenericEnumerable<TreeNode> getChildren() {
        return children;
    }

    /**
     * Select the child nodes by the node name.
     *
     * @param name The name of the node.
     * @return Returns the child nodes with the corresponding name.
     */
    public IGenericEnumerable<TreeNode> findChildren(String name) {
        // Returns a new list, so changing it leaves the node's children untouched.
        List<TreeNode> tmp = new List<TreeNode>();
        Iterator<TreeNode> iterator = children.iterator();
        try {
            while (iterator.hasNext()) {
                TreeNode curChild = iterator.next();
                if (StringUtils2.areEqual(curChild.name, name)) {
                    tmp.add(curChild);
                }
            }
        } finally {
            if (ValueConverter.isInstanceOf(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
        return tmp;
    }




    /**
     * Gets the label of the node.
     */
    public String getLabel() {
        return label;
    }

    /**
     * Sets the label of the node.
     */
    public void setLabel(String label) {
        this.label = label;
    }


    /**
     * Add the entry to the collection.
     *
     * @param name  The name of the entry.
     * @param value The value of the entry.
     */
    public void addEntry(String name, PageNode value) {
        // Duplicate names are allowed; getEntry returns the first one added.
        entries.addItem(new Entry(name, value));
    }

    /**
     * Select the first value by entry name.
     * if the entry is absent returns, null is returned.
     *
     * @param name The entry name.
     * @return Returns the entry value.
     */
    public PageNode getEntry(String name) {
        Iterator<Entry> iterator = entries.iterator();
        try {
            while (iterator.hasNext()) {
                Entry cur = iterator.next();
                if (StringUtils2.areEqual(name, cur.getName())) {
                    return cur.getValue();
                }
            }
            return null;
        } finally {
            if (ValueConverter.isInstanceOf(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
    }

    /**
     * Tests whether the node has entries.
     */
    public boolean hasEntries() {
        // Unlike hasChildren, this throws after dispose because entries is null.
        return !entries.isEmpty();
    }




    /**
     * Gets the array of the entry values.
     */
    public IGenericEnumerable<PageNode> getEntryValues() {
        // The list keeps entry order, including any duplicates.
        List<PageNode> tmp = new List<PageNode>();
        Iterator<Entry> iterator = entries.iterator();
        try {
            while (iterator.hasNext()) {
                tmp.add(iterator.next().getValue());
            }
        } finally {
            if (ValueConverter.isInstanceOf(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
        return tmp;
    }

    /**
     * Gets the first value.
     */
    public PageNode getFirstEntryValue() {
        return !entries.isEmpty() ? entries.get_Item(0).getValue() : null;
    }


    @Override
    public void dispose() {
        // After dispose most accessors throw, since the lists and the map are null.
        if (children != null) {
            children.clear();
            children = null;
        }
        if (entries != null) {
            entries.clear();
            entries = null;
        }
        value = null;
        properties = null;
    }
}
