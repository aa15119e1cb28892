/*
 * Holds a resource category's dictionary name and its short prefix.
 */
package com.aspose.imaging.internal.pdf;

class ResourceTypeInfo {
    final String name;
    final String prefix;

    ResourceTypeInfo(String name, String prefix) {
        this.name = name;
        this.prefix = prefix;
    }
}
