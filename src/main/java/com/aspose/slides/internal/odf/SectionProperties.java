/*
 * Models the section-properties of a style: a fixed set of attributes held in typed fields, three
 * known child elements kept as name/value pairs in styledChildren, and any other child elements
 * kept whole in anyElements. readContent parses attributes with a two-step name lookup, then walks
 * the children until this element's closing tag. addStrictElement, reached through
 * strictChildFactory, appends an empty known child by name. writeXml emits the attributes that are
 * set, then the known children with their prefixes, then the kept children, and closes the
 * element; attributeNames serves as both the child table and the attribute table, so its positions
 * tie all these switches together.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.od.NameIndex;
import com.aspose.slides.internal.od.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class SectionProperties extends BaseElement {
    // fields
    private String backgroundColor;
    /**
     * The three String attributes are stored as read; null, the field default, means absent and
     * writeXml omits them.
     */
    private String marginLeft;
    private String marginRight;
    /**
     * Written on every writeXml call, as "false" when no style:protect attribute was read.
     */
    private boolean protect;
    /**
     * Tri-state byte: setDefaults stores -1 for absent, and writeXml writes "true" only for 1 and
     * "false" for any other value.
     */
    private byte dontBalanceTextColumns;
    /**
     * A WritingModeConverter value; 0 is the setDefaults value and is not written.
     */
    private int writingMode;
    /**
     * Known children as name/value pairs whose value is a BackgroundImageElement, Columns or
     * NotesConfiguration matching the name; writeXml casts by that name.
     */
    private List<NamedElement2> styledChildren;
    private List<NestedElement> anyElements;
    /**
     * Its create calls addStrictElement, so it throws for any name other than the three known
     * child names.
     */
    private NamedElement2.ElementFactory strictChildFactory;
    private UnsupportedOuterXmlElementData.AddObjectDefaultsDelegate addAnyElementDelegate;
    private NestedElement.Callback appendAnyElementDelegate;
    // indices of element and attribute names
    private static final NameIndex attributeNames;

    static {
        // Indices 0-2 are child element names and 3-8 attribute names; the switches in
        // readContent, parseAttributes, writeXml and addStrictElement all rely on these positions,
        // so inserting or reordering entries shifts every case.
        attributeNames = new NameIndex("background-image", "columns", "notes-configuration", "fo:background-color", "fo:margin-left", "fo:margin-right", "style:protect", "text:dont-balance-text-columns", "style:writing-mode");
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
            // a child that was read whole already leaves the reader on the next node
            while (((isRead == true) && !reader.isEof()) || reader.read()) {
                // Stops at node type 15 whose local name equals this element's own, which is this
                // element's closing tag.
                if (!(((reader.getNodeType() != 15) || !StringUtil.areEqual(reader.getLocalName(), elementName)))) break;
                // Cleared each pass so only a child kept as a NestedElement in the previous pass
                // suppresses the next read().
                isRead = false;
                switch (reader.getNodeType()) {
                    case 1: 
                        // Matched on the local name, so a prefixed child such as style:columns
                        // gives index 1.
                        switch (attributeNames.indexOf(reader.getLocalName())) {
                            case 0: // "background-image"
                                BackgroundImageElement backgroundImage; 
                                backgroundImage = new BackgroundImageElement(reader);
                                // Stored under the unprefixed name, which writeXml looks up again
                                // to pick the cast and the prefix.
                                styledChildren.addItem(new NamedElement2("background-image", backgroundImage));
                                break;
                            case 1: // "columns"
                                Columns columns; 
                                columns = new Columns(reader);
                                styledChildren.addItem(new NamedElement2("columns", columns));
                                break;
                            case 2: // "notes-configuration"
                                NotesConfiguration notesConfiguration; 
                                notesConfiguration = new NotesConfiguration(reader);
                                styledChildren.addItem(new NamedElement2("notes-configuration", notesConfiguration));
                                break;
                            default: 
                                NestedElement nestedElement; 
                                nestedElement = new NestedElement(reader);
                                addAnyElement(nestedElement);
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
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }
            // Tracks whether the raw qualified name matched; if it did not, a second lookup is
            // tried on the resolveName result.
            boolean needParseCommonAttibute; 
            needParseCommonAttibute = true;
            // switch by attribute name index
            switch (attributeNames.indexOf(reader.getName())) {
                // The first lookup uses the raw name, so an attribute written as fo:margin-left
                // hits index 4 here without calling resolveName.
                case 3: // "fo:background-color"
                    backgroundColor = reader.getValue();
                    needParseCommonAttibute = false;
                    break;
                case 4: // "fo:margin-left"
                    marginLeft = reader.getValue();
                    needParseCommonAttibute = false;
                    break;
                case 5: // "fo:margin-right"
                    marginRight = reader.getValue();
                    needParseCommonAttibute = false;
                    break;
                case 6: // "style:protect"
                    // Converted with XmlNumberConverter.toBoolean, while dontBalanceTextColumns
                    // below goes through parseBoolean into the byte tri-state.
                    protect = XmlNumberConverter.toBoolean(reader.getValue());
                    needParseCommonAttibute = false;
                    break;
                case 7: // "text:dont-balance-text-columns"
                    dontBalanceTextColumns = parseBoolean(reader.getValue());
                    needParseCommonAttibute = false;
                    break;
                case 8: // "style:writing-mode"
                    writingMode = WritingModeConverter.fromName(reader.getValue());
                    needParseCommonAttibute = false;
                    break;
                // Indices 0-2 are child names, so an attribute literally named "columns" lands
                // here, misses the second switch too and is dropped.
                default: 
                    break;
            }
            // try parse common attribute
            if (needParseCommonAttibute) {
                // get extended name value
                String extendedName; 
                // Fallback for names that did not match literally; the same six cases are repeated
                // on the name resolveName returns, and anything still unmatched is discarded.
                extendedName = resolveName(reader);
                // switch by extended attribute index
                switch (attributeNames.indexOf(extendedName)) {
                    case 3: // "fo:background-color"
                        backgroundColor = reader.getValue();
                        break;
                    case 4: // "fo:margin-left"
                        marginLeft = reader.getValue();
                        break;
                    case 5: // "fo:margin-right"
                        marginRight = reader.getValue();
                        break;
                    case 6: // "style:protect"
                        protect = XmlNumberConverter.toBoolean(reader.getValue());
                        break;
                    case 7: // "text:dont-balance-text-columns"
                        dontBalanceTextColumns = parseBoolean(reader.getValue());
                        break;
                    case 8: // "style:writing-mode"
                        writingMode = WritingModeConverter.fromName(reader.getValue());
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
    public SectionProperties(XmlReader reader) {
        readFrom(reader);
    }
    public SectionProperties() {
        super();
        initialize();
    }
    @Override
    protected void setDefaults() {
        // -1 marks dontBalanceTextColumns as absent; the three String fields and protect are not
        // set here.
        dontBalanceTextColumns = -1;
        writingMode = 0;
        styledChildren = new List<NamedElement2>();
        anyElements = new List<NestedElement>();
    }
    @Override
    protected void initDelegates() {
        strictChildFactory = new NamedElement2.ElementFactory() {
            @Override
            public final String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_StyleSectionPropertiesContentElementData.AddStrictElementInternal(System.String)";
            }

            @Override
            public final NamedElement2 create(String name) {
                return addStrictElement(name);
            }
        };
        addAnyElementDelegate = new UnsupportedOuterXmlElementData.AddObjectDefaultsDelegate() {
            @Override
            public final String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_StyleSectionPropertiesContentElementData.AddAnyElementInternal()";
            }
        };
        appendAnyElementDelegate = new NestedElement.Callback() {
            @Override
            public final String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_StyleSectionPropertiesContentElementData.AppendAnyElementInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.AnyElementData)";
            }

            @Override
            public final void visit(NestedElement nestedElement) {
                addAnyElement(nestedElement);
            }
        };
    }
    @Override
    protected void createChildren() {
    }
    // Methods
    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String localName) {
        // Opens the element; all attribute and child writes must happen before endElement closes
        // it.
        resolver.addRelationship(prefix, localName, null);
        // Set attributes
        if (backgroundColor != null) {
            resolver.setAttributeValue("fo:background-color", backgroundColor);
        }
        if (marginLeft != null) {
            resolver.setAttributeValue("fo:margin-left", marginLeft);
        }
        if (marginRight != null) {
            resolver.setAttributeValue("fo:margin-right", marginRight);
        }
        // Written unconditionally, so the output always carries style:protect even when the source
        // had none.
        resolver.setAttributeValue("style:protect", (protect ? "true" : "false"));
        if (dontBalanceTextColumns != -1) {
            // For example, 1 writes "true", while 0 or any value other than -1 and 1 writes
            // "false".
            resolver.setAttributeValue("text:dont-balance-text-columns", (dontBalanceTextColumns == 1 ? "true" : "false"));
        }
        if (writingMode != 0) {
            resolver.setAttributeValue("style:writing-mode", WritingModeConverter.toName(writingMode));
        }
        // Write styled children
        Iterator iterator = styledChildren.iterator();
        try {
            while (iterator.hasNext()) {
                NamedElement2 child = (NamedElement2) iterator.next();
                // switch by element name index
                switch (attributeNames.indexOf(child.getName())) {
                    // There is no default case, so an entry whose name is outside 0-2 is silently
                    // not written; readContent and addStrictElement only ever add the three known
                    // names.
                    case 0: // "background-image"
                        BackgroundImageElement backgroundImage; 
                        backgroundImage = (BackgroundImageElement) child.getValue();
                        backgroundImage.writeXml("style", resolver, child.getName());
                        break;
                    case 1: // "columns"
                        Columns columns; 
                        columns = (Columns) child.getValue();
                        columns.writeXml("style", resolver, child.getName());
                        break;
                    case 2: // "notes-configuration"
                        NotesConfiguration notesConfiguration; 
                        notesConfiguration = (NotesConfiguration) child.getValue();
                        // notes-configuration is written with the text prefix, while the other two
                        // known children use style.
                        notesConfiguration.writeXml("text", resolver, child.getName());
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
        // Write any elements
        {
            // Kept children always follow all known children, whatever their order in the source.
            Iterator elements = anyElements.iterator();
            try {
                while (elements.hasNext()) {
                    ((NestedElement) elements.next()).writeXml("", resolver, "");
                }
            } finally {
                if (TypeChecks.isInstanceOf(elements, IDisposable.class)) {
                    ((IDisposable) elements).dispose();
                }
            }
        }
        resolver.endElement();
    }
    private void addAnyElement(NestedElement anyElement) {
        anyElements.addItem(anyElement);
    }
    /**
     * Creates an empty known child for an exact name, appends it and returns the pair for the
     * caller to fill. For example, "columns" gives index 1 and a new Columns, while
     * "style:columns" or "fo:margin-left" (index 4) miss cases 0-2 and throw.
     */
    private NamedElement2 addStrictElement(String qName) {
        NamedElement2 returnElement;
        {
            // Try get index of element
            switch (attributeNames.indexOf(qName)) {
                case 0: // "background-image"
                    returnElement = new NamedElement2("background-image", new BackgroundImageElement());
                    break;
                case 1: // "columns"
                    returnElement = new NamedElement2("columns", new Columns());
                    break;
                case 2: // "notes-configuration"
                    returnElement = new NamedElement2("notes-configuration", new NotesConfiguration());
                    break;
                default: // if unknown
                    throw new com.aspose.slides.exceptions.Exception(StringUtil.concat("Wrong element: ", qName));
            }
        }
        // Reached only after a name was accepted, so a call that throws leaves styledChildren
        // unchanged.
        styledChildren.addItem(returnElement);
        return returnElement;
    }
}
