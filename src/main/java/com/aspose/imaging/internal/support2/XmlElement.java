/*
 * Models one XML element as a tag, an optional text value, an ordered list of attributes and an
 * ordered list of child elements. Tag names, text and attribute parts are only checked for a few
 * forbidden characters, not parsed. Text and attribute values are stored unescaped, and writeTo
 * escapes them again when toString renders the tree. parse builds a tree through XmlElementParser,
 * copy makes a one-level copy that shares children, and deepEquals compares whole trees, treating
 * a null list like an empty one.
 */
package com.aspose.imaging.internal.support2;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.Security.XmlSyntaxException;
import com.aspose.imaging.internal.collections.ArrayNodeList;
import com.aspose.imaging.internal.collections.AttributeMap;
import com.aspose.imaging.internal.collections.MapIterator;
import com.aspose.imaging.internal.lang.StringUtils;
import com.aspose.imaging.internal.conversion.SystemEnvironment;
import com.aspose.imaging.internal.parsing.XmlElementParser;
import com.aspose.imaging.internal.encoding2.TextBuilder;
import com.aspose.imaging.system.SerializableAttribute;

import java.util.Iterator;

@SerializableAttribute
public final class XmlElement {

    /**
     * Characters rejected in tag names, so "a b" or "<a" cannot become a tag.
     */
    private static final char[] invalidTagChars = new char[]{' ', '<', '>'};
    /**
     * Text may hold quotes and ampersands; only angle brackets are rejected.
     */
    private static final char[] invalidTextChars = new char[]{'<', '>'};
    private static final char[] invalidAttributeNameChars = new char[]{' ', '<', '>'};
    /**
     * Attribute values may contain spaces but not double quotes or angle brackets.
     */
    private static final char[] invalidAttributeValueChars = new char[]{'"', '<', '>'};
    /**
     * The set escape scans for before it rewrites its input.
     */
    private static final char[] escapeChars = new char[]{'<', '>', '"', '\'', '&'};
    private String value;
    private String tag;
    /**
     * Null until the first attribute is added. Holds XmlAttribute objects in insertion order,
     * which is also the order writeTo prints them.
     */
    private ArrayNodeList attributes;
    /**
     * Null until the first child is added or a list is set. Holds XmlElement objects and may be
     * shared with a caller through setChildren or getChildren.
     */
    private ArrayNodeList children;

    public XmlElement(String tag) {
        this(tag, null);
    }

    /**
     * The tag is checked before the text, so a bad tag throws even when the text is also bad. Null
     * text is allowed and leaves the value null.
     */
    public XmlElement(String tag, String text) {
        if (tag == null) {
            throw new ArgumentNullException("tag");
        } else if (!isValidTagName(tag)) {
            throw new ArgumentException("Invalid XML string: " + tag);
        } else {
            this.tag = tag;
            setValue(text);
        }
    }

    /**
     * Attributes are immutable and are shared with the source without being validated again. Children are
     * added by reference, so the copy shares child elements with the source; only the two lists
     * are new.
     */
    XmlElement(XmlElement other) {
        setTag(other.getTag());
        value = other.value;
        // An empty source list still gives the copy an empty, non-null list, which writeTo renders
        // as a space after the tag.
        if (other.attributes != null) {
            attributes = new ArrayNodeList();
            Iterator attributeIterator = other.attributes.iterator();

            while (attributeIterator.hasNext()) {
                XmlAttribute attribute = (XmlAttribute) attributeIterator.next();
                attributes.add(attribute);
            }
        }

        // An empty source child list leaves the copy's list null, because that list is only
        // created inside addChild.
        if (other.children != null) {
            Iterator childIterator = other.children.iterator();

            while (childIterator.hasNext()) {
                XmlElement child = (XmlElement) childIterator.next();
                addChild(child);
            }
        }
    }

    /**
     * Builds a new map on every call, so editing the map does not change the element;
     * setAttributes writes changes back. Returns null only if no attribute list was ever created,
     * and an empty map once the list has been cleared.
     */
    public AttributeMap getAttributes() {
        if (attributes == null) {
            return null;
        } else {
            AttributeMap map = new AttributeMap(attributes.size());
            Iterator iterator = attributes.iterator();

            while (iterator.hasNext()) {
                XmlAttribute attribute = (XmlAttribute) iterator.next();
                map.add(attribute.getName(), attribute.getValue());
            }

            return map;
        }
    }

    /**
     * A null or empty map clears the current attributes but keeps the list object. Each entry
     * passes through the XmlAttribute constructor, so an invalid name or value throws after the
     * old attributes are already cleared and some new ones added. Keys and values must be strings,
     * or the casts fail.
     */
    public void setAttributes(AttributeMap map) {
        if (map != null && map.size() != 0) {
            if (this.attributes == null) {
                this.attributes = new ArrayNodeList();
            } else {
                this.attributes.clear();
            }

            MapIterator iterator = map.iterator();

            while (iterator.hasNext()) {
                this.attributes.add(new XmlAttribute((String) iterator.getKey(), (String) iterator.getValue()));
            }

        } else if (this.attributes != null) {
            this.attributes.clear();
        }
    }

    public ArrayNodeList getChildren() {
        return children;
    }

    /**
     * Every item is checked for null before the list is stored, so a rejected list leaves the old
     * children in place. An accepted list is kept by reference, not copied.
     */
    public void setChildren(ArrayNodeList list) {
        if (list != null) {
            Iterator iterator = list.iterator();

            while (iterator.hasNext()) {
                if (iterator.next() == null) {
                    throw new ArgumentNullException();
                }
            }
        }

        children = list;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        if (tag == null) {
            throw new ArgumentNullException("Tag");
        } else if (!isValidTagName(tag)) {
            throw new ArgumentException("Invalid XML string: " + tag);
        } else {
            this.tag = tag;
        }
    }

    public String getValue() {
        return value;
    }

    /**
     * Validation runs on the escaped form and the stored value is unescaped: "a &lt; b" is
     * accepted and stored as "a < b", while "a < b" itself throws.
     */
    public void setValue(String text) {
        if (text != null && !isValidText(text)) {
            throw new ArgumentException("Invalid XML string: " + text);
        } else {
            value = unescape(text);
        }
    }

    /**
     * Names must be unique within the element. The value is checked for forbidden characters and
     * then stored unescaped.
     */
    public void addAttribute(String name, String attributeValue) {
        if (name == null) {
            throw new ArgumentNullException("name");
        } else if (attributeValue == null) {
            throw new ArgumentNullException("value");
        } else if (findAttribute(name) != null) {
            throw new ArgumentException(StringUtils.concat(new String[]{"Duplicate attribute : ", name}));
        } else {
            if (attributes == null) {
                attributes = new ArrayNodeList();
            }

            attributes.add(new XmlAttribute(name, attributeValue));
        }
    }

    /**
     * The child is stored by reference, so later changes to it show up in this tree.
     */
    public void addChild(XmlElement child) {
        if (child == null) {
            throw new ArgumentNullException("child");
        } else {
            if (children == null) {
                children = new ArrayNodeList();
            }

            children.add(child);
        }
    }

    /**
     * Returns the stored, unescaped value, or null when no attribute has that name.
     */
    public String getAttribute(String name) {
        if (name == null) {
            throw new ArgumentNullException("name");
        } else {
            XmlAttribute attribute = findAttribute(name);
            return attribute == null ? null : attribute.getValue();
        }
    }

    /**
     * A one-level copy: later changes to a shared child show in both trees, but adding or removing
     * children on one does not affect the other.
     */
    public XmlElement copy() {
        return new XmlElement(this);
    }

    /**
     * Null and empty attribute or child lists count as equal. Attributes match by name regardless
     * of order, while children must match position by position, recursively.
     */
    public boolean deepEquals(XmlElement other) {
        if (other == null) {
            return false;
        } else if (this == other) {
            return true;
        } else if (!StringUtils.areEqual(value, other.value)) {
            return false;
        } else if (!StringUtils.areEqual(tag, other.tag)) {
            return false;
        } else if (attributes == null && other.attributes != null && other.attributes.size() != 0) {
            return false;
        } else if (other.attributes == null && attributes != null && attributes.size() != 0) {
            return false;
        }

        // Equal counts plus a successful lookup of each of this element's names give a match.
        // Values are compared as stored, that is, unescaped.
        if (attributes != null && other.attributes != null) {
            if (attributes.size() != other.attributes.size()) {
                return false;
            }

            Iterator iterator = attributes.iterator();

            while (iterator.hasNext()) {
                XmlAttribute attribute = (XmlAttribute) iterator.next();
                XmlAttribute otherAttribute = other.findAttribute(attribute.getName());
                if (otherAttribute == null || !StringUtils.areEqual(attribute.getValue(), otherAttribute.getValue())) {
                    return false;
                }
            }
        }

        if (children == null && other.children != null && other.children.size() != 0) {
            return false;
        } else if (other.children == null && children != null && children.size() != 0) {
            return false;
        } else if (children != null && other.children != null) {
            if (children.size() != other.children.size()) {
                return false;
            }

            for (int i = 0; i < children.size(); ++i) {
                XmlElement child = (XmlElement) children.get(i);
                if (!child.deepEquals((XmlElement) other.children.get(i))) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Null passes through, and text containing none of the five characters is returned as the same
     * instance. For example, a<b&"c" becomes a&lt;b&amp;&quot;c&quot;.
     */
    public static String escape(String text) {
        if (text == null) {
            return null;
        } else if (StringUtils.indexOfAny(text, escapeChars) == -1) {
            return text;
        } else {
            TextBuilder builder = new TextBuilder();
            int length = text.length();

            // Each character is written once, so an ampersand produced by an earlier replacement
            // is never escaped again.
            for (int i = 0; i < length; ++i) {
                char ch = text.charAt(i);
                switch (ch) {
                    case '"':
                        builder.append("&quot;");
                        break;
                    case '&':
                        builder.append("&amp;");
                        break;
                    case '\'':
                        builder.append("&apos;");
                        break;
                    case '<':
                        builder.append("&lt;");
                        break;
                    case '>':
                        builder.append("&gt;");
                        break;
                    default:
                        builder.append(ch);
                }
            }

            return builder.toString();
        }
    }

    /**
     * Replacements run in sequence over the whole text, and each pass sees the output of earlier
     * ones. For example, "&amp;lt;" ends as "&lt;", because &amp; is handled after &lt;.
     */
    private static String unescape(String text) {
        if (text == null) {
            return null;
        } else {
            TextBuilder builder = new TextBuilder(text);
            builder.replace("&lt;", "<");
            builder.replace("&gt;", ">");
            builder.replace("&amp;", "&");
            builder.replace("&quot;", "\"");
            builder.replace("&apos;", "'");
            return builder.toString();
        }
    }

    /**
     * Null and empty input are rejected before parsing. Failures of the library's own Exception
     * type come back wrapped in XmlSyntaxException with the cause kept; other exception types pass
     * through unchanged.
     */
    public static XmlElement parse(String xml) {
        if (xml == null) {
            throw new ArgumentNullException("xml");
        } else if (xml.length() == 0) {
            throw new XmlSyntaxException("Empty string.");
        } else {
            try {
                XmlElementParser parser = new XmlElementParser();
                parser.loadXml(xml);
                return parser.getRoot();
            } catch (com.aspose.imaging.internal.Exceptions.Exception ex) {
                throw new XmlSyntaxException("Invalid XML.", ex);
            }
        }
    }

    /**
     * Each isValid method returns false for null and otherwise only checks for its forbidden
     * characters.
     */
    public static boolean isValidAttributeName(String name) {
        return name != null && StringUtils.indexOfAny(name, invalidAttributeNameChars) == -1;
    }

    public static boolean isValidAttributeValue(String text) {
        return text != null && StringUtils.indexOfAny(text, invalidAttributeValueChars) == -1;
    }

    public static boolean isValidTagName(String name) {
        return name != null && StringUtils.indexOfAny(name, invalidTagChars) == -1;
    }

    public static boolean isValidText(String text) {
        return text != null && StringUtils.indexOfAny(text, invalidTextChars) == -1;
    }

    /**
     * Searches direct children only and returns the first one with an equal tag, or null;
     * grandchildren are not visited.
     */
    public XmlElement findChild(String childTag) {
        if (childTag == null) {
            throw new ArgumentNullException("tag");
        } else if (children == null) {
            return null;
        } else {
            for (int i = 0; i < children.size(); ++i) {
                XmlElement child = (XmlElement) children.get(i);
                if (StringUtils.areEqual(child.tag, childTag)) {
                    return child;
                }
            }

            return null;
        }
    }

    /**
     * Searches depth first: this element before its children, and children in list order. A match
     * returns its value without visiting its own children. A matching child whose value is null
     * counts as no match, so the search moves on to the next sibling.
     */
    public String findValue(String searchTag) {
        if (searchTag == null) {
            throw new ArgumentNullException("tag");
        } else if (StringUtils.areEqual(tag, searchTag)) {
            return value;
        } else if (children == null) {
            return null;
        } else {
            for (int i = 0; i < children.size(); ++i) {
                XmlElement child = (XmlElement) children.get(i);
                String found = child.findValue(searchTag);
                if (found != null) {
                    return found;
                }
            }

            return null;
        }
    }

    @Override
    public String toString() {
        // The one-element array lets every recursive writeTo call append to the same builder.
        TextBuilder[] builder = new TextBuilder[]{new TextBuilder()};
        writeTo(builder, 0);
        return builder[0].toString();
    }

    /**
     * Attributes are separated by the platform line separator rather than spaces, and values are
     * escaped again on output. An element with a null or empty value and no children closes
     * itself: tag a gives "<a/>" followed by a line separator. With value "x<y" and no children,
     * it gives "<a>x&lt;y</a>".
     */
    private void writeTo(TextBuilder[] builder, int depth) {
        builder[0].append("<");
        builder[0].append(tag);
        // A non-null but empty attribute list still adds the space, giving "<a />".
        if (attributes != null) {
            builder[0].append(" ");
            int count = attributes.size();

            for (int i = 0; i < count; ++i) {
                XmlAttribute attribute = (XmlAttribute) attributes.get(i);
                builder[0].append(attribute.getName()).append("=\"").append(escape(attribute.getValue())).append("\"");
                if (i != count - 1) {
                    builder[0].append(SystemEnvironment.lineSeparator);
                }
            }
        }

        if ((value == null || StringUtils.areEqual(value, StringUtils.EMPTY)) && (children == null || children.size() == 0)) {
            builder[0].append("/>").append(SystemEnvironment.lineSeparator);
        } else {
            builder[0].append(">").append(escape(value));
            if (children != null) {
                builder[0].append(SystemEnvironment.lineSeparator);
                Iterator iterator = children.iterator();

                while (iterator.hasNext()) {
                    XmlElement child = (XmlElement) iterator.next();
                    child.writeTo(builder, depth + 1);
                }
            }

            builder[0].append("</").append(tag).append(">").append(SystemEnvironment.lineSeparator);
        }
    }

    /**
     * Linear search that returns the first attribute with an equal name, or null when none
     * matches.
     */
    XmlAttribute findAttribute(String name) {
        if (attributes != null) {
            Iterator iterator = attributes.iterator();

            while (iterator.hasNext()) {
                XmlAttribute attribute = (XmlAttribute) iterator.next();
                if (StringUtils.areEqual(attribute.getName(), name)) {
                    return attribute;
                }
            }
        }

        return null;
    }

    /**
     * Name and value are validated once on construction and have no setters afterwards, so an
     * attribute can be shared between elements, as the copy constructor does.
     */
    static class XmlAttribute {
        private String name;
        private String value;

        public XmlAttribute(String name, String value) {
            if (!XmlElement.isValidAttributeName(name)) {
                throw new ArgumentException("Invalid XML attribute name: " + name);
            } else if (!XmlElement.isValidAttributeValue(value)) {
                throw new ArgumentException("Invalid XML attribute value: " + value);
            } else {
                this.name = name;
                // Validation sees the raw text and the stored value is unescaped. So "&quot;" is
                // accepted and stored as a double quote, which escape turns back into "&quot;" on
                // output.
                this.value = XmlElement.unescape(value);
            }
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }
}
