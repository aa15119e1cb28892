/*
 * Holds a name, a value and an ordered list of string key/value entries. The constructors either
 * build the list from an existing sequence or start an empty list with a capacity hint. addEntry
 * appends to whichever list setEntries installed last.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.IGenericEnumerable;
import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.Collections.Generic.List;

class PropertyList {
    private String name;

    final String getName() {
        return name;
    }

    final void setName(String value) {
        name = value;
    }

    private String value;

    final String getValue() {
        return value;
    }

    final void setValue(String value) {
        this.value = value;
    }

    private List<KeyValuePair<String, String>> entries;

    final List<KeyValuePair<String, String>> getEntries() {
        return entries;
    }

    final void setEntries(List<KeyValuePair<String, String>> value) {
        entries = value;
    }

    PropertyList(String name, String value, IGenericEnumerable<KeyValuePair<String, String>> entries) {
        setName(name);
        setValue(value);
        setEntries(new List<KeyValuePair<String, String>>(entries));
    }

    PropertyList(String name, String value, int capacity) {
        setName(name);
        setValue(value);
        setEntries(new List<KeyValuePair<String, String>>(capacity));
    }

    PropertyList(String name, String value) {
        this(name, value, 0);
    }

    /**
     * Appends without checking keys, so the same key can appear more than once and entries stay in
     * insertion order.
     */
    final void addEntry(String key, String val) {
        this.getEntries().addItem(new KeyValuePair<String, String>(key, val));
    }
}
