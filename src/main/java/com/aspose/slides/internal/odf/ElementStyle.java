/*
 * Holds one style element's attributes, its typed property children and its conditional map
 * children, and converts them between XML and objects in both directions. Reading runs
 * readAttributes to fill the scalar fields. A child loop then builds one parser object per
 * recognised child and appends it to properties or maps in document order. Writing emits the
 * attributes, leaving out those still at their defaults, then every property and every map in list
 * order, and closes the element. Reading, writing and createProperties all key on positions in the
 * shared elementNames table, so the order of that table ties their switches together.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class ElementStyle extends ElementBase {
    private String styleName;
    private String displayName;
    private String parentStyleName;
    private String nextStyleName;
    private String listStyleName;
    private String masterPageName;
    private boolean autoUpdate;
    private String dataStyleName;
    private String styleClass;
    /**
     * Unsigned 32-bit value kept in a long. 4294967295 is the default and stands for "attribute
     * absent", so writeXml leaves the attribute out while the field holds that value.
     */
    private long defaultOutlineLevel;
    /**
     * Numeric family code, converted from and to its attribute text by ObjectKindMap. It defaults
     * to 0.
     */
    private int family;
    /**
     * Property children in the order they were read or added. Each NamedElement2 pairs a fixed
     * local name with its parsed object, and that name later chooses the cast and the element name
     * in writeXml.
     */
    private List<NamedElement2> properties;
    /**
     * Conditional map children. writeXml always writes them after all property children, whatever
     * order they had in the source.
     */
    private List<ConditionalStyleMap> maps;
    /**
     * Built in initDelegates and handed out by getAddPropertiesDelegate, so other code can create
     * a named property child through createProperties.
     */
    private NamedElement2.ElementFactory addPropertiesDelegate;
    private ConditionalStyleMap.Getter addMapDelegate;
    private ConditionalStyleMap.Setter appendMapDelegate;

    @Override
    protected void readContent(XmlReader reader) {
        // Captured before the attributes are read so the loop can recognise this element's own end
        // tag and stop there, rather than at the end tag of a nested element with a different
        // name.
        String elementName = reader.getLocalName();
        // readAttributes finishes with moveToElement, so the empty-element test below is made on
        // the element itself, not on its last attribute.
        readAttributes(reader);
        // An empty element has no children and no end tag, so reading on would consume the nodes
        // of its siblings.
        if (reader.isEmptyElement()) {
            return;
        }

        // After skip() the reader already stands on the next node; the loop ends at this element's end tag (node type 15).
        boolean skipped = false;
        // After a skip the reader already sits on the next node, so read() is not called again,
        // which would pass over that node. At end of file the condition falls through to read(),
        // which returns false and ends the loop.
        while ((skipped && !reader.isEof() || reader.read())
                && (reader.getNodeType() != 15
                        || !com.aspose.slides.ms.System.StringUtil.sameOrEqual(reader.getLocalName(), elementName))) {
            skipped = false;
            // node type 1: element
            if (reader.getNodeType() == 1) {
                // Children are matched by local name only, so their prefix is not checked. Indices
                // 0 to 10 are property elements and 11 is map; names from 12 upward are attribute
                // names and cannot match a local name.
                switch (elementNames.indexOf(reader.getLocalName())) {
                    case 0:
                        ChartProperties chartProperties = new ChartProperties(reader);
                        // The stored name is the fixed local name of the child. writeXml and
                        // createProperties use it to find the same table index again.
                        properties.addItem(new NamedElement2("chart-properties", chartProperties));
                        break;
                    case 1:
                        GraphicPropertiesElement graphicProperties = new GraphicPropertiesElement(reader);
                        properties.addItem(new NamedElement2("graphic-properties", graphicProperties));
                        break;
                    case 2:
                        StyleTableCellProperties tableCellProperties = new StyleTableCellProperties(reader);
                        properties.addItem(new NamedElement2("table-cell-properties", tableCellProperties));
                        break;
                    case 3:
                        ParagraphPropertiesParser paragraphProperties = new ParagraphPropertiesParser(reader);
                        properties.addItem(new NamedElement2("paragraph-properties", paragraphProperties));
                        break;
                    case 4:
                        TextPropertiesElement textProperties = new TextPropertiesElement(reader);
                        properties.addItem(new NamedElement2("text-properties", textProperties));
                        break;
                    case 5:
                        SectionProperties sectionProperties = new SectionProperties(reader);
                        properties.addItem(new NamedElement2("section-properties", sectionProperties));
                        break;
                    case 6:
                        RubyProperties rubyProperties = new RubyProperties(reader);
                        properties.addItem(new NamedElement2("ruby-properties", rubyProperties));
                        break;
                    case 7:
                        TableStyleProperties tableProperties = new TableStyleProperties(reader);
                        properties.addItem(new NamedElement2("table-properties", tableProperties));
                        break;
                    case 8:
                        StyleTableColumnProperties tableColumnProperties = new StyleTableColumnProperties(reader);
                        properties.addItem(new NamedElement2("table-column-properties", tableColumnProperties));
                        break;
                    case 9:
                        TableRowProperties tableRowProperties = new TableRowProperties(reader);
                        properties.addItem(new NamedElement2("table-row-properties", tableRowProperties));
                        break;
                    case 10:
                        PageStyleProperties drawingPageProperties = new PageStyleProperties(reader);
                        properties.addItem(new NamedElement2("drawing-page-properties", drawingPageProperties));
                        break;
                    case 11:
                        ConditionalStyleMap map = new ConditionalStyleMap(reader);
                        maps.addItem(map);
                        break;
                    default:
                        // Passes over the unrecognised child together with its whole subtree.
                        // Setting skipped tells the loop condition not to call read() again.
                        reader.skip();
                        skipped = true;
                }
            }
        }

    }

    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            // Namespace declarations arrive as attributes with the prefix xmlns and are ignored
            // here.
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }

            boolean matched = true;
            // The first lookup uses the qualified name exactly as written, e.g. "style:family"
            // gives index 22. Indices 0 to 11 are child names, so they fall to default here just
            // like unknown names.
            switch (elementNames.indexOf(reader.getName())) {
                case 12:
                    styleName = reader.getValue();
                    break;
                case 13:
                    displayName = reader.getValue();
                    break;
                case 14:
                    parentStyleName = reader.getValue();
                    break;
                case 15:
                    nextStyleName = reader.getValue();
                    break;
                case 16:
                    listStyleName = reader.getValue();
                    break;
                case 17:
                    masterPageName = reader.getValue();
                    break;
                case 18:
                    autoUpdate = XmlNumberConverter.toBoolean(reader.getValue());
                    break;
                case 19:
                    dataStyleName = reader.getValue();
                    break;
                case 20:
                    styleClass = reader.getValue();
                    break;
                case 21:
                    // The mask keeps only the low 32 bits, so the stored value lies in
                    // 0..4294967295.
                    defaultOutlineLevel = XmlNumberConverter.toUInt32(reader.getValue()) & 4294967295L;
                    break;
                case 22:
                    // Turns the family text into its integer code through ObjectKindMap.
                    family = ObjectKindMap.fromName(reader.getValue());
                    break;
                default:
                    matched = false;
            }

            if (!matched) {
                // A second lookup uses the name returned by resolveName for the same attribute. It
                // acts on the same indices 12 to 22 and leaves every other attribute unread.
                switch (elementNames.indexOf(resolveName(reader))) {
                    case 12:
                        styleName = reader.getValue();
                        break;
                    case 13:
                        displayName = reader.getValue();
                        break;
                    case 14:
                        parentStyleName = reader.getValue();
                        break;
                    case 15:
                        nextStyleName = reader.getValue();
                        break;
                    case 16:
                        listStyleName = reader.getValue();
                        break;
                    case 17:
                        masterPageName = reader.getValue();
                        break;
                    case 18:
                        autoUpdate = XmlNumberConverter.toBoolean(reader.getValue());
                        break;
                    case 19:
                        dataStyleName = reader.getValue();
                        break;
                    case 20:
                        styleClass = reader.getValue();
                        break;
                    case 21:
                        defaultOutlineLevel = XmlNumberConverter.toUInt32(reader.getValue()) & 4294967295L;
                        break;
                    case 22:
                        family = ObjectKindMap.fromName(reader.getValue());
                }
            }
        }

        // Returns from the attribute list to the element node, so readContent's empty-element test
        // and child loop start from the element.
        reader.moveToElement();
    }

    public ElementStyle(XmlReader reader) {
        // Builds the object from the element the reader currently stands on, by way of the base
        // class readFrom.
        this.readFrom(reader);
    }

    public ElementStyle() {
        // Creates an instance with no XML source, ready to be filled in code through the setters,
        // addProperty or createProperties.
        this.initialize();
    }

    @Override
    protected void setDefaults() {
        this.autoUpdate = false;
        this.defaultOutlineLevel = 4294967295L;
        this.family = 0;
        this.properties = new List<>();
        this.maps = new List<>();
    }

    @Override
    protected void initDelegates() {
        // The factory forwards to createProperties, so a property created through the delegate is
        // also appended to this style's list.
        this.addPropertiesDelegate = new NamedElement2.ElementFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfstyle_CT_StyleElementData.AddStylePropertiesInternal(System.String)";
            }

            @Override
            public NamedElement2 create(String name) {
                return ElementStyle.this.createProperties(name);
            }
        };
        // This delegate and the one below supply only a fixed identifier string; neither builds or
        // adds a map.
        this.addMapDelegate = new ConditionalStyleMap.Getter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfstyle_CT_StyleElementData.AddMapInternal()";
            }
        };
        this.appendMapDelegate = new ConditionalStyleMap.Setter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfstyle_CT_StyleElementData.AppendMapInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfstyle_CT_MapElementData)";
            }
        };
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver writer, String localName) {
        // Opens the element under the given prefix and name. The attributes are set right after it
        // and before any child element is written.
        writer.addRelationship(prefix, localName, null);
        // style:name is written without a null check, unlike the optional names that follow.
        writer.setAttributeValue("style:name", this.styleName);
        if (this.displayName != null) {
            writer.setAttributeValue("style:display-name", this.displayName);
        }

        if (this.parentStyleName != null) {
            writer.setAttributeValue("style:parent-style-name", this.parentStyleName);
        }

        if (this.nextStyleName != null) {
            writer.setAttributeValue("style:next-style-name", this.nextStyleName);
        }

        if (this.listStyleName != null) {
            writer.setAttributeValue("style:list-style-name", this.listStyleName);
        }

        if (this.masterPageName != null) {
            writer.setAttributeValue("style:master-page-name", this.masterPageName);
        }

        // Auto-update is emitted only when true; false is the default and is left implicit.
        if (this.autoUpdate) {
            writer.setAttributeValue("style:auto-update", this.autoUpdate ? "true" : "false");
        }

        if (this.dataStyleName != null) {
            writer.setAttributeValue("style:data-style-name", this.dataStyleName);
        }

        if (this.styleClass != null) {
            writer.setAttributeValue("style:class", this.styleClass);
        }

        // The level is written only when it differs from the 4294967295 default, so a parsed value
        // of exactly 4294967295 is left out too.
        if ((this.defaultOutlineLevel & 4294967295L) != 4294967295L) {
            writer.setAttributeValue("style:default-outline-level", XmlNumberConverter.uintToString(this.defaultOutlineLevel));
        }

        // The family is always written, including the default 0, using whatever text
        // ObjectKindMap.toName gives for it.
        writer.setAttributeValue("style:family", ObjectKindMap.toName(this.family));
        Iterator iterator = this.properties.iterator();

        try {
            while (iterator.hasNext()) {
                NamedElement2 property = (NamedElement2) iterator.next();
                // The stored name picks the cast. A property whose name is not one of the eleven
                // property names at indices 0 to 10 writes nothing.
                switch (elementNames.indexOf(property.getName())) {
                    case 0:
                        ((ChartProperties) property.getElement()).writeXml("style", writer, property.getName());
                        break;
                    case 1:
                        ((GraphicPropertiesElement) property.getElement()).writeXml("style", writer, property.getName());
                        break;
                    case 2:
                        ((StyleTableCellProperties) property.getElement()).writeXml("style", writer, property.getName());
                        break;
                    case 3:
                        ((ParagraphPropertiesParser) property.getElement()).writeXml("style", writer, property.getName());
                        break;
                    case 4:
                        ((TextPropertiesElement) property.getElement()).writeXml("style", writer, property.getName());
                        break;
                    case 5:
                        ((SectionProperties) property.getElement()).writeXml("style", writer, property.getName());
                        break;
                    case 6:
                        ((RubyProperties) property.getElement()).writeXml("style", writer, property.getName());
                        break;
                    case 7:
                        ((TableStyleProperties) property.getElement()).writeXml("style", writer, property.getName());
                        break;
                    case 8:
                        ((StyleTableColumnProperties) property.getElement()).writeXml("style", writer, property.getName());
                        break;
                    case 9:
                        ((TableRowProperties) property.getElement()).writeXml("style", writer, property.getName());
                        break;
                    case 10:
                        ((PageStyleProperties) property.getElement()).writeXml("style", writer, property.getName());
                        break;
                }
            }
        } finally {
            // The iterator is disposed in finally only when it implements IDisposable, so disposal
            // also happens when a write throws.
            if (TypeChecks.isInstanceOf(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }

        }

        iterator = this.maps.iterator();

        try {
            while (iterator.hasNext()) {
                ConditionalStyleMap map = (ConditionalStyleMap) iterator.next();
                // Every map is written under the fixed name "map" with the prefix "style".
                map.writeXml("style", writer, "map");
            }
        } finally {
            if (TypeChecks.isInstanceOf(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }

        }

        // Closes the element that addRelationship opened at the start, after all children.
        writer.endElement();
    }

    public final NamedElement2.ElementFactory getAddPropertiesDelegate() {
        return this.addPropertiesDelegate;
    }

    /**
     * Creates an empty property object for one of the eleven property names, appends it to
     * properties and returns it, so the caller fills in an object that already belongs to this
     * style. Any other name, including "map", throws.
     */
    private NamedElement2 createProperties(String name) {
        NamedElement2 property;
        switch (elementNames.indexOf(name)) {
            case 0:
                property = new NamedElement2("chart-properties", new ChartProperties());
                break;
            case 1:
                property = new NamedElement2("graphic-properties", new GraphicPropertiesElement());
                break;
            case 2:
                property = new NamedElement2("table-cell-properties", new StyleTableCellProperties());
                break;
            case 3:
                property = new NamedElement2("paragraph-properties", new ParagraphPropertiesParser());
                break;
            case 4:
                property = new NamedElement2("text-properties", new TextPropertiesElement());
                break;
            case 5:
                property = new NamedElement2("section-properties", new SectionProperties());
                break;
            case 6:
                property = new NamedElement2("ruby-properties", new RubyProperties());
                break;
            case 7:
                property = new NamedElement2("table-properties", new TableStyleProperties());
                break;
            case 8:
                property = new NamedElement2("table-column-properties", new StyleTableColumnProperties());
                break;
            case 9:
                property = new NamedElement2("table-row-properties", new TableRowProperties());
                break;
            case 10:
                property = new NamedElement2("drawing-page-properties", new PageStyleProperties());
                break;
            default:
                // An unknown name such as "foo" produces the message "Wrong element: foo".
                throw new com.aspose.slides.exceptions.Exception(StringUtil.concatAll("Wrong element: ", name));
        }

        this.properties.addItem(property);
        return property;
    }

    public final void addProperty(NamedElement2 property) {
        // The name is not checked here. writeXml emits the property only if its name is one of the
        // eleven property names and its element has the matching class.
        this.properties.addItem(property);
    }

    public final String getStyleName() {
        return this.styleName;
    }

    public final void setStyleName(String styleName) {
        this.styleName = styleName;
    }

    public final String getParentStyleName() {
        return this.parentStyleName;
    }

    public final int getFamily() {
        return this.family;
    }

    public final void setFamily(int family) {
        this.family = family;
    }

    public final NamedElement2[] getProperties() {
        // Returns the properties as an array in list order.
        return this.properties.toArray(new NamedElement2[0]);
    }

    /**
     * Table positions serve as the case labels: 0 to 10 are property children, 11 is map, and 12
     * to 22 are qualified attribute names. Inserting or reordering an entry shifts every switch in
     * this class.
     */
    private static final NameIndex elementNames = new NameIndex(new String[]{"chart-properties", "graphic-properties", "table-cell-properties", "paragraph-properties", "text-properties", "section-properties", "ruby-properties", "table-properties", "table-column-properties", "table-row-properties", "drawing-page-properties", "map", "style:name", "style:display-name", "style:parent-style-name", "style:next-style-name", "style:list-style-name", "style:master-page-name", "style:auto-update", "style:data-style-name", "style:class", "style:default-outline-level", "style:family"});

    public abstract static class AddMapDelegate extends ConversionBase {
    }

    public abstract static class AppendMapDelegate extends ConversionBase {
    }
}
