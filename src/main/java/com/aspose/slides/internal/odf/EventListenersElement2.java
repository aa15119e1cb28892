/*
 * Reads and writes mixed content of event-listeners children and text, keeping both in one ordered
 * list of named entries so their interleaving survives a round trip. readContent appends an entry
 * for each event-listeners child, holding its EventListenersElement, and for each text or
 * whitespace node, holding the string; other children are skipped. text:name is the only attribute
 * kept. writeXml replays the list in order and dispatches on each entry's name. createChild,
 * reached through childFactory, adds empty entries by name and rejects unknown names.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.common.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class EventListenersElement2 extends ElementBase {
    private String name;
    /**
     * Ordered mixed content: an entry named "event-listeners" holds an EventListenersElement and
     * one named "_TEXT" holds a String. The list is created in setDefaults and must exist before
     * readContent or createChild adds to it.
     */
    private List<NamedElement2> children;

    /**
     * Exposes createChild through the NamedElement2.ElementFactory interface.
     */
    private NamedElement2.ElementFactory childFactory;

    private static final NameIndex attributeLookup;

    static {
        // One shared table: positions 0 and 2 name content entries, and position 1 is the only
        // attribute read.
        attributeLookup = new NameIndex(
            "event-listeners",// 0
            "text:name", // 1
            "_TEXT" // 2
        );
    }

    @Override
    protected void readContent(XmlReader reader) {
        String name = reader.getLocalName();
        readAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }

        // Node types: 1 element, 3 text, 13 whitespace, 14 significant whitespace, 15 end element.
        // After a skip the reader already stands on the next node, so no read is done.
        boolean fetchContent = false;
        while ((fetchContent && !reader.isEof() || reader.read())
                && (reader.getNodeType() != 15
                        || !StringUtil.areEqual(reader.getLocalName(), name))) {
            fetchContent = false;
            if (reader.getNodeType() == 1) {
                NameIndex lookup = attributeLookup;

                String localName = reader.getLocalName();

                int index = lookup.indexOf(localName);
                switch (index) {
                case 0: {
                    // The child constructor parses the whole event-listeners subtree, and the loop
                    // then continues with a normal read.
                    EventListenersElement listeners = new EventListenersElement(reader);
                    this.children
                        .addItem(new NamedElement2("event-listeners", listeners));
                    break;
                }
                default: {
                    reader.skip();
                    fetchContent = true;
                    break;
                }
                }
            } else if (reader.getNodeType() == 3 || reader.getNodeType() == 13
                    || reader.getNodeType() == 14) {
                String value = reader.getValue();

                // Each text or whitespace node becomes its own entry: for example "a", a listeners
                // child, then "b" give three entries in that order.
                this.children.addItem(new NamedElement2("_TEXT", value));
            }
        }
    }

    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }

            NameIndex lookup = attributeLookup;

            String attributeName = reader.getName();

            switch (lookup.indexOf(attributeName)) {
            // Only position 1 is handled here; every other name goes on to readResolvedAttribute
            // and is dropped if it still does not match.
            case 1: {
                readName(reader);
                break;
            }
            default: {
                readResolvedAttribute(reader);
                break;
            }
            }
        }

        // Leaves the reader on the element for the empty-element test and the content loop.
        reader.moveToElement();
    }

    private void readName(XmlReader reader) {
        this.name = reader.getValue();
    }

    private void readResolvedAttribute(XmlReader reader) {
        NameIndex lookup = attributeLookup;

        String resolvedName = resolveName(reader);

        int index = lookup.indexOf(resolvedName);
        switch (index) {
        case 1: {
            readName(reader);
            break;
        }
        default: {
            break;
        }
        }
    }

    public EventListenersElement2(XmlReader reader) {
        readFrom(reader);
    }

    public EventListenersElement2() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        this.children = new List<>();
    }

    @Override
    protected void initDelegates() {
        this.childFactory = new NamedElement2.ElementFactory() {
            @Override
            public String getDelegateId() {
                // Returned as is as this factory's identifier; nothing in this class reads it.
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_ExecuteMacroElementData.AddMixedContentElementInternal(System.String)";
            }

            @Override
            public NamedElement2 create(String val) {
                return createChild(val);
            }
        };
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String nsprefix, RelationshipUriResolver resolver, String elementName) {
        resolver.addRelationship(nsprefix, elementName, null);
        if (this.name != null) {
            resolver.setAttributeValue("text:name", this.name);
        }

        // Entries are written in list order, so text and listeners come out interleaved as they
        // were read.
        Iterator iterator = this.children.iterator();
        try {
            while (iterator.hasNext()) {
                NamedElement2 child = (NamedElement2) iterator.next();

                NameIndex lookup = attributeLookup;

                String childName = child.getName();

                // An entry whose name maps to neither 0 nor 2 produces no output.
                switch (lookup.indexOf(childName)) {
                case 0: {
                    writeEventListeners(child, resolver);
                    break;
                }
                case 2: {
                    writeTextChild(child, resolver);
                    break;
                }
                default: {
                    break;
                }
                }
            }
        } finally {
            // Disposes the iterator if it implements IDisposable, even when a write throws.
            if (TypeChecks.isInstanceOf(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        resolver.endElement();
    }

    /**
     * Builds an empty entry for the given name, appends it to children and returns it; for example
     * "_TEXT" yields an entry holding the empty string. Any name other than event-listeners or
     * _TEXT throws before anything is added.
     */
    private NamedElement2 createChild(String name) {
        NamedElement2 child;

        NameIndex lookup = attributeLookup;

        int index = lookup.indexOf(name);
        switch (index) {
        case 0: {
            child = new NamedElement2("event-listeners", new EventListenersElement());
            break;
        }
        case 2: {
            child = new NamedElement2("_TEXT", StringUtil.Empty);
            break;
        }
        default: {
            throw new com.aspose.slides.exceptions.Exception(StringUtil.concat("Wrong element: ", name));
        }
        }

        this.children.addItem(child);
        return child;
    }

    private static void writeEventListeners(NamedElement2 child, RelationshipUriResolver resolver) {
        ((EventListenersElement) child.getValue()).writeXml("office", resolver, child.getName());
    }

    private static void writeTextChild(NamedElement2 child, RelationshipUriResolver resolver) {
        // The entry's String value is written as character content at its place in the sequence.
        resolver.writeText((String) child.getValue());
    }
}
