/*
 * Directory node for a storage. Its children are kept in a list, and CompoundDirectory uses that
 * list's order when it builds the sibling tree and writes the entries.
 */
package com.aspose.slides.internal.bytes;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.od.TypeChecks;
import com.aspose.slides.ms.System.StringUtil;

public class StorageEntry extends DirectoryEntry {
    private List<DirectoryEntry> children = null;


    public StorageEntry() {
        children = new List<DirectoryEntry>();
        type = TypeChecks.castToShort((byte) 1, 6);
    }

    public StorageEntry(String entryName) {
        children = new List<DirectoryEntry>();
        type = TypeChecks.castToShort((byte) 1, 6);
        setName(entryName);
    }

    /**
     * Does not check for duplicate names; always returns true.
     */
    public boolean addChild(DirectoryEntry entry) {
        children.addItem(entry);
        return true;
    }

    /**
     * Compares whole names with StringUtil.areEqual; a null name gives false.
     */
    public boolean hasChild(String name) {
        if (name != null) {
            for (int i = 0; i < children.size(); i++) {
                DirectoryEntry entry = children.get_Item(i);
                if (StringUtil.areEqual(entry.getName(), name))
                    return true;
            }

            return false;
        }

        return false;
    }

    public boolean removeChild(DirectoryEntry entry) {
        children.removeItem(entry);
        return true;
    }

    /**
     * Removes the first child with that name, and returns true whether or not one was found.
     */
    public boolean removeChildByName(String name) {
        children.removeItem(findChild(name));
        return true;
    }

    /**
     * Returns the first child whose name is equal, or null when name is null or nothing matches.
     */
    public DirectoryEntry findChild(String name) {
        if (name != null) {
            for (int i = 0; i < children.size(); i++) {
                DirectoryEntry entry = children.get_Item(i);
                if (StringUtil.areEqual(entry.getName(), name))
                    return entry;
            }
            return null;
        }

        return null;
    }

    /**
     * Returns the list itself, so changes made through it change this storage's children.
     */
    public List<DirectoryEntry> getChildren() {
        return children;
    }

}
