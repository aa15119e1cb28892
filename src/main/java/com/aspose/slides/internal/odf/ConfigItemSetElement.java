/*
 * Holds one configuration set: its config:name and an ordered, mixed list of children of four
 * kinds, each wrapped in NamedElement2 together with its tag name. readContent builds each child
 * straight from the reader and recurses into nested sets. createChild, reached through the element
 * factory, appends empty children, so a set can be built without XML. writeXml walks the same list
 * and uses each stored tag name both to choose the type to cast to and as the tag it writes. The
 * items list comes from setDefaults and is shared by all three paths.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class ConfigItemSetElement extends ElementBase {
    private String name;
    /**
     * The tag name is kept next to each child because the list mixes four element types and
     * writeXml needs the name to cast each one back.
     */
    private List<NamedElement2> items;
    private NamedElement2.ElementFactory elementFactory;

    /**
     * Indexes 0 to 3 are child tag names shared by readContent, writeXml and createChild; index 4
     * is the only attribute, so the attribute switches look only at 4.
     */
    private static final NameIndex ATTRIBUTES = new NameIndex(
            "config-item",
            "config-item-set",
            "config-item-map-named",
            "config-item-map-indexed",
            "config:name"
    );

    @Override
    protected void readContent(XmlReader reader) {
        String localName = reader.getLocalName();
        parseAttributes(reader);

        if (reader.isEmptyElement()) {
            return;
        }

        boolean ignoreRead = false;
        // after a skipped element the reader already stands on the next node, so only EOF is checked then
        while ((ignoreRead && !reader.isEof()) || reader.read()) {
            ignoreRead = false;

            if (reader.getNodeType() == 15 && StringUtil.equals(reader.getLocalName(), localName)) {
                break;
            }

            if (reader.getNodeType() == 1) {
                switch (ATTRIBUTES.indexOf(reader.getLocalName())) {
                    case 0:
                        final ConfigItemElement item = new ConfigItemElement(reader);
                        items.addItem(new NamedElement2("config-item", item));
                        break;
                    case 1:
                        // A nested set runs this same readContent on its own subtree, so the depth
                        // of nesting is bounded only by the input.
                        final ConfigItemSetElement itemSet = new ConfigItemSetElement(reader);
                        items.addItem(new NamedElement2("config-item-set", itemSet));
                        break;
                    case 2:
                        final ConfigItemMapNamedElement map = new ConfigItemMapNamedElement(reader);
                        items.addItem(new NamedElement2("config-item-map-named", map));
                        break;
                    case 3:
                        final ConfigItemMapIndexedElement mapIndexedElement = new ConfigItemMapIndexedElement(reader);
                        items.addItem(new NamedElement2("config-item-map-indexed", mapIndexedElement));
                        break;
                    default:
                        // Index 4 cannot match here because local names carry no prefix; every
                        // child outside indexes 0 to 3 is skipped with its subtree and never
                        // stored.
                        reader.skip();
                        ignoreRead = true;
                        break;
                }
            }
        }
    }

    private void parseAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }

            boolean parsed = true;
            // Same two-step match as in the other elements: the qualified name first, then
            // resolveName(reader) only on a miss.
            switch (ATTRIBUTES.indexOf(reader.getName())) {
                case 4:
                    name = reader.getValue();
                    break;
                default:
                    parsed = false;
                    break;
            }

            if (!parsed) {
                switch (ATTRIBUTES.indexOf(resolveName(reader))) {
                    case 4:
                        name = reader.getValue();
                        break;
                }
            }
        }

        // Back to the element node, so that isEmptyElement and the read loop see the element and
        // not its last attribute.
        reader.moveToElement( );
    }

    public ConfigItemSetElement(XmlReader reader) {
        readFrom(reader);
    }

    public ConfigItemSetElement() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        items = new List<NamedElement2>();
    }

    @Override
    protected void initDelegates() {
        // Handed out by getElementFactory; create forwards to createChild, so every child made
        // through it is already appended to this set when it is returned.
        this.elementFactory = new NamedElement2.ElementFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfconfig_CT_ConfigItemSetElementData.AddConfigItemsInternal(System.String)";
            }

            @Override
            public NamedElement2 create(String tagName) {
                return ConfigItemSetElement.this.createChild(tagName);
            }
        };
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver adder, String tagName) {
        adder.addRelationship(prefix, tagName, null);

        // Set on every write without a null check, with the value from the attribute or from
        // setName.
        adder.setAttributeValue("config:name", name);

        Iterator iterator = items.iterator();
        try {
            while (iterator.hasNext()) {
                NamedElement2 childElNamed = (NamedElement2) iterator.next();
                // The stored tag decides the cast; for example a pair ("config-item-map-named",
                // map) gives index 2 and is written as a ConfigItemMapNamedElement, while a tag
                // outside 0 to 3 matches no case and that child is left out of the output.
                switch (ATTRIBUTES.indexOf(childElNamed.getElementName())) {
                    case 0: {
                        ((ConfigItemElement) childElNamed.getElement()).writeXml("config", adder, childElNamed.getElementName());
                        break;
                    }
                    case 1: {
                        ((ConfigItemSetElement) childElNamed.getElement()).writeXml("config", adder, childElNamed.getElementName());
                        break;
                    }

                    case 2: {
                        ((ConfigItemMapNamedElement) childElNamed.getElement()).writeXml("config", adder, childElNamed.getElementName());
                        break;
                    }

                    case 3: {
                        ((ConfigItemMapIndexedElement) childElNamed.getElement()).writeXml("config", adder, childElNamed.getElementName());
                        break;
                    }
                }
            }
        } finally {
            // Disposal sits in finally, so a disposable iterator is released even if a child's
            // writeXml throws.
            if (TypeChecks.isInstanceOf(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        adder.endElement();
    }

    public final NamedElement2.ElementFactory getElementFactory() {
        return this.elementFactory;
    }

    /**
     * Builds an empty child with its no-argument constructor, appends it to the end of items and
     * returns the pair so the caller can fill it in; for example "config-item-set" gives index 1
     * and a new empty nested set.
     */
    private NamedElement2 createChild(String localName) {
        NamedElement2 el;
        switch (ATTRIBUTES.indexOf(localName)) {
            case 0: {
                el = new NamedElement2("config-item", new ConfigItemElement());
                break;
            }
            case 1: {
                el = new NamedElement2("config-item-set", new ConfigItemSetElement());
                break;
            }
            case 2: {
                el = new NamedElement2("config-item-map-named", new ConfigItemMapNamedElement());
                break;
            }
            case 3: {
                el = new NamedElement2("config-item-map-indexed", new ConfigItemMapIndexedElement());
                break;
            }
            default:
                // Names outside indexes 0 to 3, including "config:name" at index 4, end in an
                // exception, and nothing is appended.
                throw new com.aspose.slides.exceptions.Exception(StringUtil.concat("Wrong element: ", localName));
        }

        items.addItem(el);
        return el;
    }

    /**
     * Replaces any value read from the attribute; writeXml emits whatever was set last.
     */
    public final void setName(String value) {
        name = value;
    }

    public static abstract class SetAppender extends ConversionBase {
    }

    public static abstract class SetCreator extends ConversionBase {
        public abstract ConfigItemSetElement create();
    }
}
