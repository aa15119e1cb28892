package com.aspose.imaging.internal.apstree;

import com.aspose.imaging.system.collections.Generic.Dictionary;

/**
 * The property map .
 *
 */
public class PropertyMap {
    /**
     * Keyed by property name, so each name appears at most once.
     */
    private final Dictionary<String, Property> properties;

    public PropertyMap() {
        this.properties = new Dictionary<String, Property>();
    }

    /**
     * Returns the number of properties in the collection.
     */
    public int size() {
        return properties.size();
    }

    /**
     * Select property value by name.
     */
    public String getValue(String name) {
        // Same result as findValue.
        if (properties.containsKey(name)) {
            return properties.get_Item(name).getValue();
        }
        return null;
    }

    /**
     * Add property to the collection.
     */
    public void add(Property property) {
        // What happens with a duplicate name depends on how Dictionary.addItem treats an existing
        // key.
        properties.addItem(property.getName(), property);
    }

    /**
     * Select property value by name.
     * if the property is absent, returns null.
     */
    public String findValue(String name) {
        if (properties.containsKey(name)) {
            return properties.get_Item(name).getValue();
        }

        return null;
    }

    /**
     * Test whether a property with such name is present.
     */
    public boolean contains(String name) {
        return properties.containsKey(name);
    }

}
