/*
 * Abstract base for items placed in a hierarchy, holding depth, index, text, a parent link, a flag
 * and lazily created extra data. Its write, assign and label methods are hooks with do-nothing
 * defaults that subclasses override, and copy duplicates an item through clone.
 */
package com.aspose.slides.internal.go;

import com.aspose.slides.ms.System.Xml.XmlAttribute;

abstract public class ItemBase implements Cloneable {
    private int depth = 0;
    private int index = 0;
    private String text;
    private com.aspose.slides.internal.extras.ExtraData extras;
    private ItemBase parent;
    private boolean flagged;

    public final int getDepth() {
        return depth;
    }

    public final void setDepth(int value) {
        depth = value;
    }

    public final int getIndex() {
        return index;
    }

    public final void setIndex(int value) {
        index = value;
    }

    public final String getText() {
        return text;
    }

    public final void setText(String value) {
        text = value;
    }

    public final ItemBase getParent() {
        return parent;
    }

    public final void setParent(ItemBase value) {
        parent = value;
    }

    public final com.aspose.slides.internal.extras.ExtraData getExtras() {
        // Created on first read, so this getter returns a fresh ExtraData rather than null, even
        // after setExtras(null).
        if (extras == null)
            extras = new com.aspose.slides.internal.extras.ExtraData();

        return extras;
    }

    public final void setExtras(com.aspose.slides.internal.extras.ExtraData value) {
        extras = value;
    }

    public void writeValue(WriterState writer, Object value) {
    }

    public void writeContent(WriterState writer, Object content) {
    }

    public void writeStart(WriterState writer) {
    }

    public String getTitle() {
        return null;
    }

    public void assignName(String value) {
    }

    public void assignColumns(XmlAttribute[] value) {
    }

    public void assignSchema(SchemaInfo value) {
    }

    /**
     * The default label is null, and setLabel ignores its value unless a subclass overrides both.
     */
    public String getLabel() {
        return null;
    }

    public void setLabel(String value) {
    }

    public final boolean isFlagged() {
        return flagged;
    }

    public final void setFlagged(boolean value) {
        flagged = value;
    }

    public ItemBase copy() {
        return (ItemBase) cloneObject();
    }

    protected Object cloneObject() {
        try {
            // Because ItemBase implements Cloneable, Object.clone (unless a subclass overrides it)
            // copies fields shallowly, so a copy shares its parent, extras and text with the
            // original; the checked exception is rethrown unchecked.
            return clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
