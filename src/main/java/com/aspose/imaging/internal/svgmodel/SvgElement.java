/*
 * Represents one node of an SVG element tree: its tag name, text, attribute map, parent link and
 * child elements kept in a second AttributeMap, plus lists of referenced resource names. Every
 * constructor seeds defaults with a stroke-width of -1. applyStyle merges the inline style
 * attribute and those defaults into attributes, so it reads whatever attributes hold at call time.
 * copy walks the subtree recursively and gives each copied child the new node as its parent.
 */
package com.aspose.imaging.internal.svgmodel;

import com.aspose.imaging.internal.attributes.AttributeEntry;
import com.aspose.imaging.internal.attributes.AttributeMap;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.TypeUtils;
import com.aspose.imaging.internal.graphics2.ShapePath;
import com.aspose.imaging.internal.geometry.Transform;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.Dictionary;
import com.aspose.imaging.system.collections.Generic.KeyValuePair;
import com.aspose.imaging.system.collections.Generic.List;

import java.util.Iterator;

public class SvgElement {
    protected SvgElement parent = null;
    /**
     * Set only by the four- and five-argument constructors; the other two leave it at 0, and copy
     * carries it over.
     */
    private int depth = 0;
    protected AttributeMap attributes = new AttributeMap();
    /**
     * Fallback values that applyStyle writes only where neither the attributes nor the inline
     * style already supply the key. The field is final, so entries are filled per instance, never
     * replaced as a whole.
     */
    private final AttributeMap defaults = new AttributeMap();
    public AttributeMap properties = new AttributeMap();
    private final Dictionary<String, String> styleProperties = new Dictionary<String, String>();
    /**
     * Child elements keyed like attributes. hasChildren checks this map, and copy casts every
     * value to SvgElement, so each stored value must be one.
     */
    public AttributeMap children = new AttributeMap();
    public String name = StringUtils2.EMPTY;
    protected String text;
    /**
     * Separate from text: the five-argument constructor stores its value argument in text and
     * leaves this field empty.
     */
    public String value = StringUtils2.EMPTY;
    public List<String> tags = new List<String>();
    protected List<String> fontNames = new List<String>();
    protected List<String> markers = new List<String>();
    protected List<String> filters = new List<String>();
    protected List<String> gradients = new List<String>();
    public int priority = -1;
    protected List<String> clipPaths = new List<String>();
    protected List<String> masks = new List<String>();
    protected List<String> patterns = new List<String>();
    protected List<String> images = new List<String>();
    public Dictionary<Object, Transform> resources = new Dictionary<Object, Transform>();

    public int getDepth() {
        return this.depth;
    }

    public AttributeMap getAttributes() {
        return this.attributes;
    }

    public void setAttributes(AttributeMap value) {
        this.attributes = value;
    }

    public AttributeMap getDefaults() {
        return this.defaults;
    }

    public Dictionary<String, String> getStyleProperties() {
        return this.styleProperties;
    }

    public String getText() {
        return this.text;
    }

    public List<String> getFontNames() {
        return this.fontNames;
    }

    public List<String> getMarkers() {
        return this.markers;
    }

    public List<String> getFilters() {
        return this.filters;
    }

    public List<String> getGradients() {
        return this.gradients;
    }

    public List<String> getClipPaths() {
        return this.clipPaths;
    }

    public List<String> getMasks() {
        return this.masks;
    }

    public List<String> getPatterns() {
        return this.patterns;
    }

    public List<String> getImages() {
        return this.images;
    }

    public SvgElement(String name, String value, AttributeMap attributes, SvgElement parent, int depth) {
        this.text = value;
        this.name = name;
        this.parent = parent;
        this.attributes = attributes;
        this.depth = depth;
        this.initDefaults();
    }

    public SvgElement(String name, AttributeMap attributes, SvgElement parent) {
        this.name = name;
        this.text = StringUtils2.EMPTY;
        this.parent = parent;
        this.attributes = attributes;
        this.initDefaults();
    }

    public SvgElement(String name, AttributeMap attributes, SvgElement parent, int depth) {
        this.name = name;
        this.text = StringUtils2.EMPTY;
        this.parent = parent;
        this.attributes = attributes;
        this.depth = depth;
        this.initDefaults();
    }

    public SvgElement() {
        this.initDefaults();
    }

    /**
     * Runs from every constructor. copy relies on this key already being present in a fresh node,
     * which is why it sets rather than adds that entry.
     */
    private void initDefaults() {
        this.defaults.add("stroke-width", "-1");
    }

    public SvgElement getParent() {
        return this.parent;
    }

    public int getSize() {
        return 0;
    }

    /**
     * The base class returns no shape, so callers must handle null.
     */
    public ShapePath getBounds() {
        return null;
    }

    /**
     * Splits the style attribute on semicolons, then each entry on colons, and keeps the trimmed
     * first two fields as name and value. Example: "fill: red; stroke:blue" gives fill -> red and
     * stroke -> blue. An entry without a colon is skipped. The map is built anew on each call and
     * is never stored in styleProperties.
     */
    private static Dictionary<String, String> parseStyleAttribute(SvgElement node) {
        Dictionary<String, String> result = new Dictionary<String, String>();
        if (!node.attributes.containsKey("style"))
            return result;
        String[] entries = StringUtils2.split(node.attributes.get("style").toString(), new String[]{";"}, 1);
        for (String entry : entries) {
            String[] fields = StringUtils2.split(entry, new String[]{":"}, 1);
            if (fields.length >= 2)
                result.addItem(StringUtils2.trim(fields[0]), StringUtils2.trim(fields[1]));
        }
        return result;
    }

    public void applyStyle() {
        Dictionary<String, String> style = parseStyleAttribute(this);
        // Step one: if a stroke is given (as an attribute or in style) but no width is given
        // anywhere, an explicit width of 1 is added. This has to run before the defaults loop.
        // Otherwise the default -1 would be inserted first, and a stroked element would keep -1.
        if ((attributes.containsKey("stroke") || style.containsKey("stroke")) &&
                !attributes.containsKey("stroke-width") && !style.containsKey("stroke-width"))
            attributes.add("stroke-width", "1");

        // Worked case: with style "stroke:red", stroke-width 1 was already added above, so the -1
        // default is skipped. An element with no stroke anywhere receives stroke-width -1. A
        // second call adds nothing, because every key is now present.
        Iterator defaultsIterator = defaults.iterator();
        try {
            while (defaultsIterator.hasNext()) {
                AttributeEntry a = (AttributeEntry) defaultsIterator.next();
                boolean found = false;
                if (attributes.containsKey(a.getKey()))
                    found = true;
                else if (attributes.containsKey("style") && style.containsKey((String) a.getKey()))
                    found = true;
                if (!found) attributes.add(a.getKey(), a.getValue());
            }
        } finally {
            // Disposes the iterator only if it implements IDisposable; every loop in copy uses the
            // same guard.
            if (TypeUtils.isInstanceOf(defaultsIterator, IDisposable.class)) {
                ((IDisposable) defaultsIterator).dispose();
            }
        }
    }

    public boolean hasChildren() {
        return !children.isEmpty();
    }

    /**
     * Builds a node through the no-argument constructor and copies the four maps entry by entry,
     * then the name, text, value and depth. Children are copied recursively. tags, priority,
     * resources and the resource-name lists are not transferred, so in the copy they start empty,
     * or at -1 for priority.
     */
    public Object copy() {
        SvgElement node = new SvgElement();
        Iterator attributesIterator = attributes.iterator();
        try {
            while (attributesIterator.hasNext()) {
                AttributeEntry p = (AttributeEntry) attributesIterator.next();
                if (!node.attributes.containsKey(p.getKey())) {
                    node.attributes.add(p.getKey(), p.getValue());
                } else {
                    node.attributes.set(p.getKey(), p.getValue());
                }
            }
        } finally {
            if (TypeUtils.isInstanceOf(attributesIterator, IDisposable.class)) {
                ((IDisposable) attributesIterator).dispose();
            }
        }
        Iterator defaultsIterator = defaults.iterator();
        try {
            while (defaultsIterator.hasNext()) {
                AttributeEntry d = (AttributeEntry) defaultsIterator.next();
                // The fresh node already holds stroke-width -1 from initDefaults, so that key goes
                // through set and takes this node's value.
                if (!node.defaults.containsKey(d.getKey())) {
                    node.defaults.add(d.getKey(), d.getValue());
                } else {
                    node.defaults.set(d.getKey(), d.getValue());
                }
            }
        } finally {
            if (TypeUtils.isInstanceOf(defaultsIterator, IDisposable.class)) {
                ((IDisposable) defaultsIterator).dispose();
            }
        }
        Iterator propertiesIterator = properties.iterator();
        try {
            while (propertiesIterator.hasNext()) {
                AttributeEntry p = (AttributeEntry) propertiesIterator.next();
                if (!node.properties.containsKey(p.getKey())) {
                    node.properties.add(p.getKey(), p.getValue());
                } else {
                    node.properties.set(p.getKey(), p.getValue());
                }
            }
        } finally {
            if (TypeUtils.isInstanceOf(propertiesIterator, IDisposable.class)) {
                ((IDisposable) propertiesIterator).dispose();
            }
        }
        Iterator styleIterator = styleProperties.iterator();
        try {
            while (styleIterator.hasNext()) {
                KeyValuePair<String, String> st = (KeyValuePair<String, String>) styleIterator.next();
                if (!node.styleProperties.containsKey(st.getKey())) ((Dictionary) node.styleProperties).addItem(st.getKey(), st.getValue());
                else ((Dictionary) node.styleProperties).set_Item(st.getKey(), st.getValue());
            }
        } finally {
            if (TypeUtils.isInstanceOf(styleIterator, IDisposable.class)) {
                ((IDisposable) styleIterator).dispose();
            }
        }
        node.name = this.name;
        node.text = this.text;
        node.value = this.value;
        // A fresh node has no parent, so it takes the source's parent. For a child copy, the
        // caller replaces this right after the call returns.
        node.parent = node.parent == null ? this.parent : node.parent;
        node.depth = depth;
        Iterator childrenIterator = children.iterator();
        try {
            while (childrenIterator.hasNext()) {
                AttributeEntry c = (AttributeEntry) childrenIterator.next();
                // Each copied child is re-parented to the new node, so the parent links inside the
                // copied subtree point at copies, not at the originals.
                SvgElement child = (SvgElement) ((SvgElement) c.getValue()).copy();
                child.parent = node;
                node.children.add(c.getKey(), child);
            }
        } finally {
            if (TypeUtils.isInstanceOf(childrenIterator, IDisposable.class)) {
                ((IDisposable) childrenIterator).dispose();
            }
        }
        return node;
    }
}
