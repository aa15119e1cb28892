/*
 * Reads and writes an ODF form textarea element: its form attributes, an optional properties
 * child, an optional event-listeners child and a list of text paragraphs. readContent first passes
 * the reader to readAttributes, which fills the fields by looking attribute names up in
 * NAME_INDEX. It then walks the child nodes until this element's end tag, building
 * PropertiesElement, EventListenersElement and TextElementContent objects from the same reader.
 * writeXml goes the other way: it writes each attribute only when it differs from the value set in
 * setDefaults, then writes the children and closes the element. The paragraphs list is created
 * only in setDefaults, so both reading and writing depend on it having run.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.util.StringIndexMap;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class TextareaElement extends ElementBase
{
    private String name;
    private String controlImplementation;
    private String id;
    private String bindName;
    private String currentValue;
    private boolean disabled;
    /**
     * Holds an unsigned 32-bit count in a long; 4294967295 (all 32 bits set) is the default, and
     * writeXml leaves the attribute out at that value.
     */
    private long maxLength;
    private boolean printable;
    private boolean readonly;
    /**
     * Unsigned 32-bit value kept in a long; 0 is the default and is not written.
     */
    private long tabIndex;
    private boolean tabStop;
    private String title;
    private String value;
    private boolean convertEmptyToNull;
    private String dataField;
    private PropertiesElement properties;
    private EventListenersElement eventListeners;
    /**
     * Paragraph children in document order; readContent appends to it and writeXml writes it back
     * in the same order.
     */
    private com.aspose.slides.Collections.Generic.List<TextElementContent> paragraphs;
    private PropertiesElement.AddPropertiesDelegate addPropertiesDelegate;
    private PropertiesElement.SetPropertiesDelegate setPropertiesDelegate;
    private EventListenersElement.AddListenerDelegate addEventListenersDelegate;
    private EventListenersElement.AppendListenerDelegate setEventListenersDelegate;
    private TextElementContent.ChildFactoryBase addParagraphDelegate;
    private TextElementContent.ContentReader appendParagraphDelegate;
    /**
     * One table serves both child-element local names (indexes 0 to 2) and qualified attribute
     * names (3 to 17); the case labels in readContent and readAttributes are positions in this
     * list, so inserting or reordering an entry shifts every case that follows it.
     */
    private static final StringIndexMap NAME_INDEX = new StringIndexMap("properties", "event-listeners", "p", "form:name", "form:control-implementation", "form:id", "xforms:bind", "form:current-value", "form:disabled", "form:max-length", "form:printable", "form:readonly", "form:tab-index", "form:tab-stop", "form:title", "form:value", "form:convert-empty-to-null", "form:data-field");
    @Override
    protected void readContent(XmlReader rdr)
    {
        // The name is captured up front so the loop can recognise this element's own end tag after
        // the reader has moved through attributes and children.
        String elementName = rdr.getLocalName();
        readAttributes (rdr);
        // A self-closing element has no end-tag node, so without this return the loop would read
        // on into the following siblings.
        if (rdr.isEmptyElement())
            return;
        boolean skipped = false;
        // After rdr.skip() the reader already sits on the node following the skipped subtree, so
        // read() is bypassed for that one pass; otherwise that node would be lost. The isEof check
        // stops the loop if the skip reached the end of input.
        while (skipped && !rdr.isEof() || rdr.read())
        {
            // Reset so that later passes advance with read() unless another skip happens.
            skipped = false;
            // 15: end element node
            if (rdr.getNodeType() == 15 && StringUtil.areEqual(rdr.getLocalName(), elementName))
                break;
            // 1: element node
            if (rdr.getNodeType() == 1)
            {
                String childName = rdr.getLocalName();
                // Children are matched by local name, so the namespace prefix is ignored; local
                // names never contain a colon, so only indexes 0 to 2 can match here.
                switch (NAME_INDEX.indexOf(childName))
                {
                    case 0:
                        // A second properties child replaces the first; only the last one read is
                        // kept.
                        properties = new PropertiesElement(rdr);
                        continue;
                    case 1:
                        eventListeners = new EventListenersElement(rdr);
                        continue;
                    case 2:
                        // Each p child becomes a TextElementContent read from the current position
                        // and is added to the end of paragraphs.
                        TextElementContent item = new TextElementContent(rdr);
                        paragraphs.addItem(item);
                        continue;
                    default:
                        // Unrecognised children are skipped together with their whole subtree.
                        rdr.skip();
                        skipped = true;
                        continue;
                }
            }
            else
                continue;
        }
    }

    /**
     * Walks every attribute of the current element and stores the recognised ones in fields.
     * Unrecognised attributes are ignored, and a repeated attribute overwrites the earlier value.
     */
    private void readAttributes(XmlReader rdr)
    {
        for (; rdr.moveToNextAttribute(); )
        {
            // Namespace declarations whose prefix is xmlns are not form data and are passed over.
            if ("xmlns".equals(rdr.getPrefix()))
                continue;
            // getName returns the qualified name as written, for example form:max-length, which is
            // the form the table holds.
            String attributeName = rdr.getName();
            boolean handled;
            switch (NAME_INDEX.indexOf(attributeName))
            {
                case 3:
                    handled = true;
                    name = rdr.getValue();
                    break;
                case 4:
                    handled = true;
                    controlImplementation = rdr.getValue();
                    break;
                case 5:
                    handled = true;
                    id = rdr.getValue();
                    break;
                case 6:
                    handled = true;
                    bindName = rdr.getValue();
                    break;
                case 7:
                    handled = true;
                    currentValue = rdr.getValue();
                    break;
                case 8:
                    handled = true;
                    disabled = XmlNumberConverter.toBoolean(rdr.getValue());
                    break;
                case 9:
                    handled = true;
                    // Masking keeps only the low 32 bits as a non-negative long; an int result
                    // with all bits set becomes 4294967295 rather than -1.
                    maxLength = XmlNumberConverter.toUnsignedInt(rdr.getValue()) & 0xffffffffL;
                    break;
                case 10:
                    handled = true;
                    printable = XmlNumberConverter.toBoolean(rdr.getValue());
                    break;
                case 11:
                    handled = true;
                    readonly = XmlNumberConverter.toBoolean(rdr.getValue());
                    break;
                case 12:
                    handled = true;
                    tabIndex = XmlNumberConverter.toUnsignedInt(rdr.getValue()) & 0xffffffffL;
                    break;
                case 13:
                    handled = true;
                    tabStop = XmlNumberConverter.toBoolean(rdr.getValue());
                    break;
                case 14:
                    handled = true;
                    title = rdr.getValue();
                    break;
                case 15:
                    handled = true;
                    value = rdr.getValue();
                    break;
                case 16:
                    handled = true;
                    convertEmptyToNull = XmlNumberConverter.toBoolean(rdr.getValue());
                    break;
                case 17:
                    handled = true;
                    dataField = rdr.getValue();
                    break;
                default:
                    handled = false;
            }
            // When the qualified name as written does not match, the name returned by resolveName
            // is looked up in the same table. The same cases then assign the same fields, so an
            // attribute can still be recognised through that name.
            if (!handled)
            {
                String resolvedName = resolveName (rdr);
                switch (NAME_INDEX.indexOf(resolvedName))
                {
                    case 3:
                        name = rdr.getValue();
                        break;
                    case 4:
                        controlImplementation = rdr.getValue();
                        break;
                    case 5:
                        id = rdr.getValue();
                        break;
                    case 6:
                        bindName = rdr.getValue();
                        break;
                    case 7:
                        currentValue = rdr.getValue();
                        break;
                    case 8:
                        disabled = XmlNumberConverter.toBoolean(rdr.getValue());
                        break;
                    case 9:
                        maxLength = XmlNumberConverter.toUnsignedInt(rdr.getValue()) & 0xffffffffL;
                        break;
                    case 10:
                        printable = XmlNumberConverter.toBoolean(rdr.getValue());
                        break;
                    case 11:
                        readonly = XmlNumberConverter.toBoolean(rdr.getValue());
                        break;
                    case 12:
                        tabIndex = XmlNumberConverter.toUnsignedInt(rdr.getValue()) & 0xffffffffL;
                        break;
                    case 13:
                        tabStop = XmlNumberConverter.toBoolean(rdr.getValue());
                        break;
                    case 14:
                        title = rdr.getValue();
                        break;
                    case 15:
                        value = rdr.getValue();
                        break;
                    case 16:
                        convertEmptyToNull = XmlNumberConverter.toBoolean(rdr.getValue());
                        break;
                    case 17:
                        dataField = rdr.getValue();
                        break;
                }

            }
        }

        // Returns the reader from the last attribute to the element node; readContent's
        // isEmptyElement check that follows depends on being back on the element.
        rdr.moveToElement();
    }

    /**
     * Builds the element from the reader's current position through the base readFrom.
     */
    public TextareaElement(XmlReader rdr)
    {
        readFrom (rdr);
    }

    /**
     * Builds an empty element through the base initialize.
     */
    public TextareaElement()
    {
        initialize();
    }

    @Override
    protected void setDefaults()
    {
        // These defaults match the tests in writeXml, which leaves out any attribute that still
        // holds its default value.
        disabled = false;
        maxLength = 4294967295L;
        printable = true;
        readonly = false;
        tabIndex = 0L;
        tabStop = true;
        convertEmptyToNull = false;
        // The only place paragraphs is created, so readContent's addItem and writeXml's iteration
        // rely on this having run.
        paragraphs = new com.aspose.slides.Collections.Generic.List<>();
    }

    @Override
    protected void initDelegates()
    {
        // Each delegate is an anonymous class that overrides only getDelegateId and returns a
        // fixed identifier string.
        addPropertiesDelegate = new PropertiesElement.AddPropertiesDelegate()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_TextareaElementData.AddPropertiesInternal()";
            }
        };
        setPropertiesDelegate = new PropertiesElement.SetPropertiesDelegate()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_TextareaElementData.SetPropertiesInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_PropertiesElementData)";
            }
        };
        addEventListenersDelegate = new EventListenersElement.AddListenerDelegate()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_TextareaElementData.AddEventListenersInternal()";
            }
        };
        setEventListenersDelegate = new EventListenersElement.AppendListenerDelegate()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_TextareaElementData.SetEventListenersInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_EventListenersElementData)";
            }
        };
        addParagraphDelegate = new TextElementContent.ChildFactoryBase()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_TextareaElementData.AddPInternal()";
            }
        };
        appendParagraphDelegate = new TextElementContent.ContentReader()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfform_CT_TextareaElementData.AppendPInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_PElementData)";
            }
        };
    }

    /**
     * Creates nothing; properties and eventListeners stay null unless readContent finds them, and
     * writeXml checks for null before writing them.
     */
    @Override
    protected void createChildren()
    {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver rslv, String localName)
    {
        // Opens the element; it must be matched by the endElement call at the end, with all
        // attributes and children written in between.
        rslv.addRelationship (prefix, localName, null);
        if (name != null)
            rslv.setAttributeValue ("form:name", name);
        if (controlImplementation != null)
            rslv.setAttributeValue ("form:control-implementation", controlImplementation);
        // id is passed without a null check, unlike name and controlImplementation.
        rslv.setAttributeValue ("form:id", id);
        if (bindName != null)
            rslv.setAttributeValue ("xforms:bind", bindName);
        rslv.setAttributeValue ("form:current-value", currentValue);
        // Written only when true, so the value emitted is always true; false is the default and is
        // left out.
        if (disabled)
            rslv.setAttributeValue ("form:disabled", disabled ? "true" : "false");
        // The mask matches the one used in readAttributes, so the unsigned value is compared with
        // the all-ones default and written only when it differs.
        if ((maxLength & 0xffffffffL) != 4294967295L)
            rslv.setAttributeValue ("form:max-length", XmlNumberConverter.formatUnsigned(maxLength));
        // printable and tabStop default to true, so each is written only when false.
        if (!printable)
            rslv.setAttributeValue ("form:printable", printable ? "true" : "false");
        if (readonly)
            rslv.setAttributeValue ("form:readonly", readonly ? "true" : "false");
        if ((tabIndex & 0xffffffffL) != 0L)
            rslv.setAttributeValue ("form:tab-index", XmlNumberConverter.formatUnsigned(tabIndex));
        if (!tabStop)
            rslv.setAttributeValue ("form:tab-stop", tabStop ? "true" : "false");
        if (title != null)
            rslv.setAttributeValue ("form:title", title);
        // value, like currentValue, is passed without a null check.
        rslv.setAttributeValue ("form:value", value);
        if (convertEmptyToNull)
            rslv.setAttributeValue ("form:convert-empty-to-null", convertEmptyToNull ? "true" : "false");
        if (dataField != null)
            rslv.setAttributeValue ("form:data-field", dataField);
        // Children are written in a fixed order: properties, then event-listeners, then each
        // paragraph as text:p.
        if (properties != null)
            properties.writeXml ("form", rslv, "properties");
        if (eventListeners != null)
            eventListeners.writeXml ("office", rslv, "event-listeners");
        Iterator iterator = paragraphs.iterator();
        try
        {
            while (iterator.hasNext())
                ((TextElementContent) iterator.next()).writeXml ("text", rslv, "p");
        }

        finally
        {
            // The iterator is disposed in the finally block if it implements IDisposable, even
            // when writing a paragraph throws.
            if (TypeChecks.isInstance(iterator, IDisposable.class))
                ((IDisposable)iterator).dispose();
        }
        // Closes the element opened by addRelationship after every child has been written.
        rslv.endElement();
    }
}
