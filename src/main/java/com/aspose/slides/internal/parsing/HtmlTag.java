/*
 * Holds one HTML tag token: its name, a self-closing flag and a list of attributes, all built up
 * incrementally by a caller that feeds characters or whole strings. Characters passed to
 * appendNameChar and to an attribute's appendName are lowercased, so names are stored in lower
 * case; attribute values keep their case. The attribute append methods write into whichever
 * attribute startAttribute or addAttribute created last, so one of those must be called first.
 * getMatcher interns the name once and caches it, and matches compares by reference against that
 * cached instance.
 */
package com.aspose.slides.internal.parsing;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.dom2.Bounds;
import com.aspose.slides.internal.dom2.InternedName;
import com.aspose.slides.internal.dom2.ValidationEvent;
import com.aspose.slides.internal.events.EventHandler;
import com.aspose.slides.internal.text.StringAccumulator;
import com.aspose.slides.internal.util.ArrayUtil;
import com.aspose.slides.ms.System.CharUtil;
import com.aspose.slides.ms.System.StringUtil;

public abstract class HtmlTag extends Token {
    /// <remarks>
    /// Accumulates the tag name.
    /// </remarks>
    protected StringAccumulator nameBuffer = new StringAccumulator();

    protected HtmlTag(int kind) {
        super(kind);
    }

    public final String getName() {
        return this.nameBuffer.toString();
    }

    public final void setName(String value) {
        // Clears the whole buffer before appending, so the name is replaced rather than extended.
        this.nameBuffer.remove(0, this.nameBuffer.length());
        this.nameBuffer.append(value);
    }

    private boolean selfClosing;

    public final boolean isSelfClosing() {
        return selfClosing;
    }

    public final void setSelfClosing(boolean value) {
        selfClosing = value;
    }

    private AttributeList attributes = new AttributeList();

    public final AttributeList getAttributes() {
        return attributes;
    }

    private InternedName matcher;

    public final InternedName getMatcher() {
        // Interned lazily on the first call; later calls return the cached instance without
        // reading the name again.
        if (matcher == null) {
            matcher = InternedName.intern(getName());
        }

        return matcher;
    }

    public final void appendNameChar(char c) {
        // HTML is case insensitive
        if (!CharUtil.isLowerCase(c)) {
            c = CharUtil.toLowerCase(c);
        }
        this.nameBuffer.append(c);
    }

    public final void appendAttributeName(char c) {
        // Targets the attribute from the most recent startAttribute or addAttribute call; with
        // neither called yet, currentAttribute is null and this call throws.
        this.currentAttribute.appendName(c);
    }

    public final void appendAttributeValue(char c) {
        this.currentAttribute.appendValue(c);
    }

    public final void appendAttributeValueChars(char[] array) {
        this.currentAttribute.appendValueChars(array);
    }

    /**
     * Keeps the first attribute of each name and removes every later one, reporting each removal
     * as a ValidationEvent when a handler is given.
     */
    public final void removeDuplicateAttributes(EventHandler handler) {
        List<String> attributeNames = new List<String>();

        for (int index = 0; index < this.attributes.size(); index++) {
            Attribute2 attribute = this.attributes.get_Item(index);
            String name = attribute.getName();

            if (attributeNames.containsItem(name)) {
                if (handler != null) {
                    handler.handleEvent(new ValidationEvent(
                            (byte) 2,
                            StringUtil.format("Duplicate attribute name '{0}'", name), "", null, null,
                            new Bounds(-1L, -1L, 0L, -1L, null, null)
                    ));

                }

                this.attributes.removeAt(index);
                // Stepping back keeps the element that shifted into the removed slot from being
                // skipped. Example: names a, b, a; at index 2 "a" is already seen, so it is
                // removed, the index becomes 1 and the loop moves to 2, which now equals the size
                // of 2, so the loop ends.
                index--;
            } else {
                attributeNames.addItem(attribute.getName());
            }
        }
    }

    private Attribute2 currentAttribute;

    public final void startAttribute() {
        // The new attribute is added to the list at once and then filled in by later append calls.
        this.currentAttribute = new Attribute2();
        this.attributes.addItem(this.currentAttribute);
    }

    public final void addAttribute(String name, String value) {
        if (attributes == null) {
            attributes = new AttributeList();
        }
        currentAttribute = new Attribute2(name, value);
        attributes.addItem(currentAttribute);
    }

    public final boolean matches(InternedName matcher) {
        // Reference equality, so both sides must come from InternedName.intern for equal names to
        // match.
        return getMatcher().isSameReference(matcher);
    }

    public static class Attribute2 {
        private StringAccumulator nameBuffer = new StringAccumulator();
        private StringAccumulator valueBuffer = new StringAccumulator();

        public Attribute2() { }

        public Attribute2(String name, String value) {
            this();

            this.nameBuffer.append(name);
            this.valueBuffer.append(value);
        }

        public final void appendName(char c) {
            // HTML is case insensitive
            if (!CharUtil.isLowerCase(c)) {
                c = CharUtil.toLowerCase(c);
            }
            this.nameBuffer.append(c);
        }

        public final void appendValue(char c) {
            if (this.valueBuffer == null) {
                this.valueBuffer = new StringAccumulator();
            }
            this.valueBuffer.append(c);
        }

        public final void appendValueChars(char[] chars) {
            if (this.valueBuffer == null) {
                this.valueBuffer = new StringAccumulator();
            }
            this.valueBuffer.append(chars);
        }

        public final String getName() {
            return this.nameBuffer.toString();
        }

        public final void setName(String value) {
            this.nameBuffer.remove(0, this.nameBuffer.length());
            this.nameBuffer.append(value);
        }

        public final String getValue() {
            if (this.valueBuffer == null) {
                return null;
            }

            return this.valueBuffer.toString();
        }
    }

    public static class AttributeList extends List<Attribute2> {
        public final boolean hasAttribute(String attrName) {
            // Linear search with exact, case-sensitive comparison; stored names are lowercase only
            // when built through appendName.
            for (Attribute2 attr : this) {
                if (StringUtil.equals(attr.getName(), attrName)) {
                    return true;
                }
            }

            return false;
        }

        public final boolean hasAnyAttribute(String ... attrNames) {
            // True as soon as any attribute's name is one of attrNames; an empty list gives false.
            for (Attribute2 attr : this) {
                if (ArrayUtil.contains(attr.getName(), attrNames)) {
                    return true;
                }
            }

            return false;
        }

        public final String getAttributeValue(String attrName) {
            // Returns the value of the first attribute with that name, or null when none matches.
            for (Attribute2 attr : this) {
                if (StringUtil.equals(attr.getName(), attrName)) {
                    return attr.getValue();
                }
            }

            return null;
        }
    }
}
