/*
 * Reads and writes an element with optional xml:id and traceFormatRef attributes and at most one
 * traceFormat child held as a TraceFormatElement. readContent fills the attributes through
 * parseAttributes and builds the child from a traceFormat tag. The setDelegate callback can later
 * replace that child through the private setTraceFormat, and writeXml emits only the attributes
 * and child that are non-null.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.od.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class TraceElement2 extends ElementBase
{
    private String xmlId;
    private String traceFormatRef;
    private TraceFormatElement traceFormat;
    private TraceFormatElement.TraceFormatAddHandler addDelegate;
    private TraceFormatElement.TraceFormatAppender setDelegate;

    /**
     * Index 0 is the child tag readContent accepts; 1 and 2 are the attributes parseAttributes
     * maps to fields.
     */
    private static final NameIndex attributeTable = new NameIndex("traceFormat", "xml:id", "traceFormatRef"
    );

    @Override
    protected void readContent(XmlReader r)
    {
        // The element's own tag, kept to recognise its end tag in the loop.
        String name = r.getLocalName();

        parseAttributes(r);
        // A self-closing element has no child and no end tag, so the loop is not entered.
        if (r.getIsEmptyElement())
            return;

        boolean skipRead = false;

        // After a skipped subtree the reader already stands on the next node; stop at the matching end element (15).
        while ((skipRead && !r.getEOF() || r.read()) &&
            (r.getNodeType() != 15 || !StringUtil.equals(r.getLocalName(), name)))
        {
            skipRead = false;
            switch (r.getNodeType())
            {
                case 1: // start element
                    switch (attributeTable.get_Item(r.getLocalName()))
                    {
                        case 0:
                            // The TraceFormatElement constructor reads the child from the same
                            // reader; a second traceFormat child replaces the first.
                            traceFormat = new TraceFormatElement(r);
                            break;
                        default:
                            // Skips an unknown subtree whole; skipRead keeps the next loop test
                            // from reading past the node skip leaves the reader on.
                            r.skip();
                            skipRead = true;
                            break;
                    }
                    break;
            }
        }
    }

    /**
     * Looks each attribute up by qualified name, then by the result of resolveName. Only indices 1
     * and 2 have cases, so an attribute named traceFormat, which maps to index 0, falls through
     * both switches and is ignored.
     */
    private void parseAttributes(XmlReader r)
    {
        while (r.moveToNextAttribute())
        {
            // Namespace declarations are skipped before lookup.
            if ("xmlns".equals(r.getPrefix()))
                continue;

            boolean handled = true;
            switch (attributeTable.get_Item(r.getName()))
            {
                case 1:
                    xmlId = r.getValue();
                    break;
                case 2:
                    traceFormatRef = r.getValue();
                    break;
                default:
                    handled = false;
                    break;
            }
            if (!handled)
            {
                switch (attributeTable.get_Item(resolveName(r)))
                {
                    case 1:
                        xmlId = r.getValue();
                        break;
                    case 2:
                        traceFormatRef = r.getValue();
                        break;
                }
            }
        }

        // Puts the reader back on the element so readContent's empty-element test and reads start
        // from it.
        r.moveToElement();
    }

    public TraceElement2(XmlReader stream)
    {
        readFrom(stream);
    }

    public TraceElement2()
    {
        this.initialize();
    }

    @Override
    protected void setDefaults()
    {
    }

    @Override
    protected void initDelegates()
    {
        // Supplies only an identifier string and overrides nothing else.
        addDelegate = new TraceFormatElement.TraceFormatAddHandler()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ink_CT_CanvasElementData.AddTraceFormatInternal()";
            }

        };
        setDelegate = new TraceFormatElement.TraceFormatAppender()
        {

            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ink_CT_CanvasElementData.SetTraceFormatInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.ink_CT_TraceFormatElementData)";
            }

            @Override
            public void apply(TraceFormatElement traceFormat)
            {
                // Sets the single traceFormat field through setTraceFormat, replacing any child
                // read earlier rather than adding to a list.
                TraceElement2.this.setTraceFormat(traceFormat);
            }

        };
    }

    @Override
    protected void createChildren()
    {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String elementName)
    {
        // Opens the element; the attributes below belong to it, and writeEndElement closes it
        // after the optional child.
        resolver.addRelationship(prefix, elementName, null);

        if (xmlId != null)
            resolver.setAttributeValue("xml:id", xmlId);

        if (traceFormatRef != null)
            resolver.setAttributeValue("traceFormatRef", traceFormatRef);

        // Written with the inkml prefix and the traceFormat tag; absent when no child was read and
        // the delegate set none.
        if (traceFormat != null)
            traceFormat.writeXml("inkml", resolver, "traceFormat");
        resolver.writeEndElement();

    }

    public abstract static class TraceAdder extends ConversionBase
    {
    }

    public abstract static class TraceSetter extends ConversionBase
    {
        /**
         * Callback shape for code that receives a finished TraceElement2.
         */
        public abstract void apply(TraceElement2 value);
    }

    private void setTraceFormat(TraceFormatElement value)
    {
        traceFormat = value;
    }

}
