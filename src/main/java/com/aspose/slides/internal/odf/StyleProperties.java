/*
 * Represents a style element: its style:family attribute, mapped to an int by ObjectKindMap, and
 * an ordered list of property child elements of eleven kinds. Each child is parsed into its own
 * class and kept as a name/value pair. readContent reads the family attribute, then walks the
 * children until this element's closing tag, building a typed object for each known child and
 * skipping the rest. writeXml writes family, then each kept child through the same name lookup,
 * and closes the element. addStyleProperties, reached through propertiesFactory, appends an empty
 * child by name, and getFamily and getProperties expose the parsed result.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.od.NameIndex;
import com.aspose.slides.internal.od.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class StyleProperties extends BaseElement {
    // fields
    private int family;
    /**
     * Children in document order, and several entries may share a name. Each value's type is fixed
     * by its name, because writeXml casts by that name, so name and value must be added together,
     * as readContent and addStyleProperties do.
     */
    private List<NamedElement2> properties;
    /**
     * Its create calls addStyleProperties, so it throws for any name outside the eleven child
     * names.
     */
    private NamedElement2.ElementFactory propertiesFactory;
    // indices of element and attribute names
    private static final NameIndex propertyElementNames;

    static {
        // Indices 0-10 are the child element names, in the order the switches in readContent,
        // writeXml and addStyleProperties expect; index 11 is the family attribute used by
        // parseAttributes. Any insertion shifts later indices, including 11, so every switch would
        // have to be renumbered with it.
        propertyElementNames = new NameIndex("chart-properties", "graphic-properties", "table-cell-properties", "paragraph-properties", "text-properties", "section-properties", "ruby-properties", "table-properties", "table-column-properties", "table-row-properties", "drawing-page-properties", "style:family");
    }

    @Override
    protected void readContent(XmlReader reader) {
        String elementName; 
        // The element's own local name is kept so the loop can find this element's closing tag.
        elementName = reader.getLocalName();
        parseAttributes(reader);
        // An empty element has no closing tag, so the loop would otherwise read on into the
        // parent's content.
        if (reader.isEmptyElement()) return;
        {
            boolean isRead; 
            isRead = false;
            // a skipped element already leaves the reader on the next node
            while (((isRead == true) && !reader.isEof()) || reader.read()) {
                // Stops at node type 15 whose local name equals this element's own, which is this
                // element's closing tag.
                if (!(((reader.getNodeType() != 15) || !StringUtil.areEqual(reader.getLocalName(), elementName)))) break;
                // Cleared each pass so only a child skipped in the previous pass suppresses the
                // next read().
                isRead = false;
                switch (reader.getNodeType()) {
                    case 1: 
                        // Matched on the local name, so the child's prefix plays no part;
                        // style:text-properties gives index 4.
                        switch (propertyElementNames.indexOf(reader.getLocalName())) {
                            case 0: // "chart-properties"
                                ChartProperties chartProperties; 
                                chartProperties = new ChartProperties(reader);
                                // Each known child builds itself from the reader, and isRead stays
                                // false, so the next pass calls read() as usual.
                                properties.addItem(new NamedElement2("chart-properties", chartProperties));
                                break;
                            case 1: // "graphic-properties"
                                GraphicPropertiesElement graphicProperties; 
                                graphicProperties = new GraphicPropertiesElement(reader);
                                properties.addItem(new NamedElement2("graphic-properties", graphicProperties));
                                break;
                            case 2: // "table-cell-properties"
                                StyleTableCellProperties tableCellProperties; 
                                tableCellProperties = new StyleTableCellProperties(reader);
                                properties.addItem(new NamedElement2("table-cell-properties", tableCellProperties));
                                break;
                            case 3: // "paragraph-properties"
                                ParagraphPropertiesParser paragraphProperties1; 
                                paragraphProperties1 = new ParagraphPropertiesParser(reader);
                                properties.addItem(new NamedElement2("paragraph-properties", paragraphProperties1));
                                break;
                            case 4: // "text-properties"
                                TextPropertiesElement textProperties; 
                                textProperties = new TextPropertiesElement(reader);
                                properties.addItem(new NamedElement2("text-properties", textProperties));
                                break;
                            case 5: // "section-properties"
                                SectionProperties sectionProperties; 
                                sectionProperties = new SectionProperties(reader);
                                properties.addItem(new NamedElement2("section-properties", sectionProperties));
                                break;
                            case 6: // "ruby-properties"
                                RubyProperties rubyProperties; 
                                rubyProperties = new RubyProperties(reader);
                                properties.addItem(new NamedElement2("ruby-properties", rubyProperties));
                                break;
                            case 7: // "table-properties"
                                TableStyleProperties tableStyleProperties; 
                                tableStyleProperties = new TableStyleProperties(reader);
                                properties.addItem(new NamedElement2("table-properties", tableStyleProperties));
                                break;
                            case 8: // "table-column-properties"
                                StyleTableColumnProperties tableColumnProperties; 
                                tableColumnProperties = new StyleTableColumnProperties(reader);
                                properties.addItem(new NamedElement2("table-column-properties", tableColumnProperties));
                                break;
                            case 9: // "table-row-properties"
                                TableRowProperties tableRowProperties; 
                                tableRowProperties = new TableRowProperties(reader);
                                properties.addItem(new NamedElement2("table-row-properties", tableRowProperties));
                                break;
                            case 10: // "drawing-page-properties"
                                PageStyleProperties pageStyleProperties; 
                                pageStyleProperties = new PageStyleProperties(reader);
                                properties.addItem(new NamedElement2("drawing-page-properties", pageStyleProperties));
                                break;
                            default: 
                                // Unknown children are discarded with their subtree rather than
                                // kept, so writeXml cannot write them back; skip already moves the
                                // reader past the element, hence isRead is set.
                                reader.skip();
                                isRead = true;
                                break;
                        }
                        break;
                }
            }
        }
    }
    private void parseAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            // Namespace declarations are skipped so they are never matched against the name table.
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }
            // Tracks whether the raw qualified name matched; if it did not, a second lookup is
            // tried on the resolveName result.
            boolean needParseCommonAttibute; 
            needParseCommonAttibute = true;
            // switch by attribute name index
            switch (propertyElementNames.indexOf(reader.getName())) {
                // The first lookup uses the raw name, so an attribute written as style:family hits
                // index 11 here without calling resolveName.
                case 11: // "style:family"
                    family = ObjectKindMap.fromName(reader.getValue());
                    needParseCommonAttibute = false;
                    break;
                // Any other name, including one equal to a child name at 0-10, goes on to the
                // resolveName lookup.
                default: 
                    break;
            }
            // try parse common attribute
            if (needParseCommonAttibute) {
                // get extended name value
                String extendedName; 
                // Second lookup on the resolveName result; only index 11 is acted on, and every
                // other attribute is dropped.
                extendedName = resolveName(reader);
                // switch by extended attribute index
                switch (propertyElementNames.indexOf(extendedName)) {
                    case 11: // "style:family"
                        family = ObjectKindMap.fromName(reader.getValue());
                        break;
                    default: // ignore unknown attribute
                        break;
                }
            }
        }
        // Moves the reader from the last attribute back to the element node, so isEmptyElement and
        // getLocalName in readContent refer to the element.
        reader.moveToElement();
    }
    public StyleProperties(XmlReader reader) {
        readFrom(reader);
    }
    public StyleProperties() {
        super();
        initialize();
    }
    @Override
    protected void setDefaults() {
        // 0 is the default family. Unlike the optional attributes of the property classes,
        // writeXml writes family even while it is still 0.
        family = 0;
        properties = new List<NamedElement2>();
    }
    @Override
    protected void initDelegates() {
        // Exposes addStyleProperties as a factory, so a caller can add a child by name and fill
        // the returned object itself.
        propertiesFactory = new NamedElement2.ElementFactory() {
            @Override
            public final String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_StyleStyleContentElementData.AddStylePropertiesInternal(System.String)";
            }

            @Override
            public final NamedElement2 create(String name) {
                return addStyleProperties(name);
            }
        };
    }
    @Override
    protected void createChildren() {
    }
    // Methods
    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String localName) {
        // Opens the element, then sets style:family on every call, using ObjectKindMap.toName even
        // for the default 0, before any child is written; endElement closes it at the end.
        resolver.addRelationship(prefix, localName, null);
        // Set attributes
        resolver.setAttributeValue("style:family", ObjectKindMap.toName(family));
        // Write elements
        Iterator iterator = properties.iterator();
        try {
            while (iterator.hasNext()) {
                NamedElement2 property = (NamedElement2) iterator.next();
                // switch by element name index
                switch (propertyElementNames.indexOf(property.getName())) {
                    // There is no default case, so an entry whose name is outside 0-10 is not
                    // written; both paths that add entries use only these names.
                    case 0: // "chart-properties"
                        ChartProperties chartProperties; 
                        chartProperties = (ChartProperties) property.getValue();
                        // Every kind is written with the style prefix and its stored name as the
                        // local name.
                        chartProperties.writeXml("style", resolver, property.getName());
                        break;
                    case 1: // "graphic-properties"
                        GraphicPropertiesElement graphicProperties; 
                        graphicProperties = (GraphicPropertiesElement) property.getValue();
                        graphicProperties.writeXml("style", resolver, property.getName());
                        break;
                    case 2: // "table-cell-properties"
                        StyleTableCellProperties tableCellProperties; 
                        tableCellProperties = (StyleTableCellProperties) property.getValue();
                        tableCellProperties.writeXml("style", resolver, property.getName());
                        break;
                    case 3: // "paragraph-properties"
                        ParagraphPropertiesParser paragraphProperties; 
                        paragraphProperties = (ParagraphPropertiesParser) property.getValue();
                        paragraphProperties.writeXml("style", resolver, property.getName());
                        break;
                    case 4: // "text-properties"
                        TextPropertiesElement textProperties; 
                        textProperties = (TextPropertiesElement) property.getValue();
                        textProperties.writeXml("style", resolver, property.getName());
                        break;
                    case 5: // "section-properties"
                        SectionProperties sectionProperties; 
                        sectionProperties = (SectionProperties) property.getValue();
                        sectionProperties.writeXml("style", resolver, property.getName());
                        break;
                    case 6: // "ruby-properties"
                        RubyProperties rubyProperties; 
                        rubyProperties = (RubyProperties) property.getValue();
                        rubyProperties.writeXml("style", resolver, property.getName());
                        break;
                    case 7: // "table-properties"
                        TableStyleProperties tableStyleProperties; 
                        tableStyleProperties = (TableStyleProperties) property.getValue();
                        tableStyleProperties.writeXml("style", resolver, property.getName());
                        break;
                    case 8: // "table-column-properties"
                        StyleTableColumnProperties tableColumnProperties; 
                        tableColumnProperties = (StyleTableColumnProperties) property.getValue();
                        tableColumnProperties.writeXml("style", resolver, property.getName());
                        break;
                    case 9: // "table-row-properties"
                        TableRowProperties tableRowProperties; 
                        tableRowProperties = (TableRowProperties) property.getValue();
                        tableRowProperties.writeXml("style", resolver, property.getName());
                        break;
                    case 10: // "drawing-page-properties"
                        PageStyleProperties pageStyleProperties; 
                        pageStyleProperties = (PageStyleProperties) property.getValue();
                        pageStyleProperties.writeXml("style", resolver, property.getName());
                        break;
                }
            }
        } finally {
            // Runs even when a write throws, and disposes the iterator only when it implements
            // IDisposable.
            if (TypeChecks.isInstanceOf(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
        resolver.endElement();
    }
    /**
     * Builds an empty child for an exact name from indices 0-10, appends it and returns the pair.
     * For example, "text-properties" gives index 4 and a new TextPropertiesElement, while
     * "style:family" gives 11 and, like any unlisted name, throws, so the attribute name can never
     * enter properties.
     */
    private NamedElement2 addStyleProperties(String qName) {
        NamedElement2 returnElement;
        {
            // Try get index of element
            switch (propertyElementNames.indexOf(qName)) {
                case 0: // "chart-properties"
                    returnElement = new NamedElement2("chart-properties", new ChartProperties());
                    break;
                case 1: // "graphic-properties"
                    returnElement = new NamedElement2("graphic-properties", new GraphicPropertiesElement());
                    break;
                case 2: // "table-cell-properties"
                    returnElement = new NamedElement2("table-cell-properties", new StyleTableCellProperties());
                    break;
                case 3: // "paragraph-properties"
                    returnElement = new NamedElement2("paragraph-properties", new ParagraphPropertiesParser());
                    break;
                case 4: // "text-properties"
                    returnElement = new NamedElement2("text-properties", new TextPropertiesElement());
                    break;
                case 5: // "section-properties"
                    returnElement = new NamedElement2("section-properties", new SectionProperties());
                    break;
                case 6: // "ruby-properties"
                    returnElement = new NamedElement2("ruby-properties", new RubyProperties());
                    break;
                case 7: // "table-properties"
                    returnElement = new NamedElement2("table-properties", new TableStyleProperties());
                    break;
                case 8: // "table-column-properties"
                    returnElement = new NamedElement2("table-column-properties", new StyleTableColumnProperties());
                    break;
                case 9: // "table-row-properties"
                    returnElement = new NamedElement2("table-row-properties", new TableRowProperties());
                    break;
                case 10: // "drawing-page-properties"
                    returnElement = new NamedElement2("drawing-page-properties", new PageStyleProperties());
                    break;
                default: // if unknown
                    throw new com.aspose.slides.exceptions.Exception(StringUtil.concat("Wrong element: ", qName));
            }
        }
        // Reached only after a name was accepted, so a call that throws leaves properties
        // unchanged.
        properties.addItem(returnElement);
        return returnElement;
    }
    public final int getFamily() {
        // Returns the ObjectKindMap value read from style:family, or the setDefaults value 0 when
        // no such attribute was read.
        return family;
    }

    public final NamedElement2[] getProperties() {
        // Returns the children in document order as an array built by toArray, including any
        // duplicates of a name.
        return properties.toArray(new NamedElement2[] {  });
    }

}
