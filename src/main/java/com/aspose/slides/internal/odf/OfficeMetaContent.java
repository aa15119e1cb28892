/*
 * Holds the document metadata block of an ODF file as an ordered list of named entries, reading it
 * from an XmlReader and writing it back through a RelationshipUriResolver. readContent walks the
 * children of the start element and maps each known local name through elementNames to a typed
 * value: plain text, a parsed date, an unsigned count, a Duration or a nested element object. Each
 * becomes a NamedElement2 appended to entries, and unrecognised children go to anyElements.
 * writeXml replays entries in list order with the prefix each name needs, then writes anyElements,
 * so unknown children always follow the named ones in the output. createElement and addElement let
 * callers build entries directly, and both lists must exist, as setDefaults ensures, before any
 * read or write.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.globalization.DefaultFormat;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.DoubleHolder;
import com.aspose.slides.ms.System.Duration;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class OfficeMetaContent extends ElementBase 
{
    public static abstract class ElementFactory extends com.aspose.slides.ms.System.ConversionBase 
    {
        public abstract OfficeMetaContent create();
    }

    public static abstract class Handler extends com.aspose.slides.ms.System.ConversionBase 
    {
    }

    /**
     * Named metadata entries in reading or adding order; writeXml emits them in this order, and
     * repeated children such as several keyword elements stay as separate entries.
     */
    private List<NamedElement2> entries;
    /**
     * Children whose local name is not in elementNames, kept so they can be written back after the
     * named entries instead of being dropped.
     */
    private List<NestedElement> anyElements;

    /**
     * Delegates filled in by initDelegates: elementFactory forwards to createElement and
     * anyElementAppender to addAnyElement, so code holding only a delegate can still add to this
     * object's lists.
     */
    private NamedElement2.ElementFactory elementFactory;
    private UnsupportedOuterXmlElementData.AddObjectDefaultsDelegate anyElementCreator;
    private NestedElement.Callback anyElementAppender;

    /**
     * The position of a name here is the case number used by the switches in readContent, writeXml
     * and createElement, so all three must change together; inserting a name in the middle shifts
     * every later case. Lookups use the bare local name, so dc:title and meta:title both give
     * index 1.
     */
    private static final NameIndex elementNames = new NameIndex("generator", "title", "description", "subject", "keyword", "initial-creator", "creator", "printed-by", "creation-date", "date", "print-date", "template", "auto-reload", "hyperlink-behaviour", "language", "editing-cycles", "editing-duration", "document-statistic", "user-defined");

    @Override
    protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader cd)
    {
        // Kept so the loop stops at a node of type 15 that carries this same local name.
        String startName = cd.getLocalName();
        boolean skipFlag = false;
        // No attribute of the metadata element is stored; skipAttributes leaves the reader where
        // it is.
        skipAttributes(cd);
        // An empty element has no children, so entries and anyElements stay as they were.
        if (cd.isEmptyElement()) return;

        // Each pass advances with readNext unless skipFlag is set and input remains, in which case
        // the current node is looked at again; the loop ends at end of input or at the closing
        // node named startName.
        while ((skipFlag && !cd.isEof() || cd.readNext()) && !(cd.getNodeType() == 15 && StringUtil.isSameName(cd.getLocalName(), startName)))
        {
            skipFlag = false;
            // Only nodes of type 1 are dispatched; other nodes between children are passed over.
            if (cd.getNodeType() == 1)
            {

                switch (elementNames.indexOf(cd.getLocalName()))
                {
                    case 0:
                    {
                        // readNext steps from the start tag onto its content so readText returns
                        // the element's text; every plain-text case below uses the same two steps.
                        cd.readNext();
                        String value1 = cd.readText();
                        entries.addItem(new NamedElement2("generator", value1));
                        break;
                    }
                    case 1:
                    {
                        cd.readNext();
                        String value1 = cd.readText();
                        entries.addItem(new NamedElement2("title", value1));
                        break;
                    }
                    case 2:
                    {
                        cd.readNext();
                        String value1 = cd.readText();
                        entries.addItem(new NamedElement2("description", value1));
                        break;
                    }
                    case 3:
                    {
                        cd.readNext();
                        String value1 = cd.readText();
                        entries.addItem(new NamedElement2("subject", value1));
                        break;
                    }
                    case 4:
                    {
                        cd.readNext();
                        String value1 = cd.readText();
                        entries.addItem(new NamedElement2("keyword", value1));
                        break;
                    }
                    case 5:
                    {
                        cd.readNext();
                        String value1 = cd.readText();
                        entries.addItem(new NamedElement2("initial-creator", value1));
                        break;
                    }
                    case 6:
                    {
                        cd.readNext();
                        String value1 = cd.readText();
                        entries.addItem(new NamedElement2("creator", value1));
                        break;
                    }
                    case 7:
                    {
                        cd.readNext();
                        String value1 = cd.readText();
                        entries.addItem(new NamedElement2("printed-by", value1));
                        break;
                    }
                    case 8:
                    {
                        cd.readNext();
                        // Parsing uses the invariant format, so the result does not depend on the
                        // current locale; writeXml later reads this entry back through a
                        // DoubleHolder cast and a fixed pattern.
                        DoubleHolder doubleHolder = DoubleHolder.parse(cd.readText(), DefaultFormat.getInvariant(), 16).getDateTime();
                        entries.addItem(new NamedElement2("creation-date", doubleHolder.getDateTime()));
                        break;
                    }
                    case 9:
                    {
                        cd.readNext();
                        String value1 = cd.readText();
                        entries.addItem(new NamedElement2("date", value1));
                        break;
                    }
                    case 10:
                    {
                        cd.readNext();
                        // Parsed the same way as creation-date.
                        DoubleHolder doubleHolder = DoubleHolder.parse(cd.readText(), DefaultFormat.getInvariant(), 16).getDateTime();
                        entries.addItem(new NamedElement2("print-date", doubleHolder.getDateTime()));
                        break;
                    }
                    case 11:
                    {
                        // Complex values build themselves from the reader while it sits on their
                        // start tag, so unlike the text cases no readNext comes first.
                        Hyperlink2 value1 = new Hyperlink2(cd);
                        entries.addItem(new NamedElement2("template", value1));
                        break;
                    }
                    case 12:
                    {
                        AutoReloadMeta value1 = new AutoReloadMeta(cd);
                        entries.addItem(new NamedElement2("auto-reload", value1));
                        break;
                    }
                    case 13:
                    {
                        HyperlinkTarget value1 = new HyperlinkTarget(cd);
                        entries.addItem(new NamedElement2("hyperlink-behaviour", value1));
                        break;
                    }
                    case 14:
                    {
                        cd.readNext();
                        String value1 = cd.readText();
                        entries.addItem(new NamedElement2("language", value1));
                        break;
                    }
                    case 15:
                    {
                        cd.readNext();
                        // the count is stored as an unsigned 32-bit value
                        long value1 = (XmlNumberConverter.parseUnsignedInt(cd.readText())) & 4294967295L;
                        // Example of the mask above: an int result of -1, with all 32 bits set,
                        // becomes 4294967295 here rather than a negative count.
                        entries.addItem(new NamedElement2("editing-cycles", value1));
                        break;
                    }
                    case 16:
                    {
                        cd.readNext();
                        // parseDuration turns the text into a Duration; writeXml turns it back
                        // into text with formatDuration.
                        Duration duration = parseDuration(cd.readText()).toDuration();
                        entries.addItem(new NamedElement2("editing-duration", duration.toDuration()));
                        break;
                    }
                    case 17:
                    {
                        DocumentStatistics value1 = new DocumentStatistics(cd);
                        entries.addItem(new NamedElement2("document-statistic", value1));
                        break;
                    }
                    case 18:
                    {
                        UserDefinedProperty value1 = new UserDefinedProperty(cd);
                        entries.addItem(new NamedElement2("user-defined", value1));
                        break;
                    }
                    default:
                    {
                        // Any other child is read whole into a NestedElement so it can be written
                        // out again after the named entries.
                        NestedElement value1 = new NestedElement(cd);
                        anyElements.addItem(value1);
                        break;
                    }

                }

            }
        }

    }

    private void skipAttributes(XmlReader cd) {

    }

    public OfficeMetaContent(XmlReader cd)
    {
        readFrom(cd);
    }

    public OfficeMetaContent()
    {
        initialize();
    }

    @Override
    protected void setDefaults()
    {
        // readContent and the add methods append to these lists without null checks, so both must
        // exist before any of them runs.
        entries = new List();
        anyElements = new List();
    }

    @Override
    protected void initDelegates()
    {
        // Each local name asked for is handed to createElement, which also appends the new entry
        // to entries before returning it.
        elementFactory =
                new NamedElement2.ElementFactory()
                {
                    @Override
                    public String getDelegateId()
                    {
                        return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_OfficeMetaContentElementData.AddStrictElementInternal(System.String)";
                    }
                    @Override
                    public NamedElement2 create(String localName)
                    {
                        return createElement(localName);
                    }
                };
        anyElementCreator =
                new UnsupportedOuterXmlElementData.AddObjectDefaultsDelegate()
                {
                    @Override
                    public String getDelegateId()
                    {
                        return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_OfficeMetaContentElementData.AddAnyElementInternal()";
                    }
                };
        // Appends every NestedElement it is given to anyElements through addAnyElement.
        anyElementAppender =
                new NestedElement.Callback()
                {
                    @Override
                    public String getDelegateId()
                    {
                        return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_OfficeMetaContentElementData.AppendAnyElementInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.AnyElementData)";
                    }
                    @Override
                    public void visit(NestedElement arg0)
                    {
                        addAnyElement(arg0);
                    }
                };
    }

    @Override
    protected void createChildren()
    {

    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver rws, String localName)
    {
        // Starts the output element; the endElement call at the end closes it once all named and
        // unknown children are written.
        rws.addRelationship(prefix, localName, null);

        // Entries are written in list order, so the output follows the reading order plus any
        // later additions.
        Iterator iterator = entries.iterator();
        try
        {
            while (iterator.hasNext())
            {
                NamedElement2 entry = (NamedElement2) iterator.next();
                // This switch has no default, so an entry whose name is not in elementNames, for
                // example one passed to addElement with some other name, is left out of the output
                // without an error.
                switch (elementNames.indexOf(entry.getName()))
                {
                    case 0:
                    {
                        // Each name gets a fixed prefix whatever prefix the input used: title,
                        // description, subject, creator, date and language go under dc, and every
                        // other name under meta.
                        writeStringElement("meta", rws, "generator", (String) entry.getValue(), false);
                        break;
                    }
                    case 1:
                    {
                        writeStringElement("dc", rws, "title", (String) entry.getValue(), false);
                        break;
                    }
                    case 2:
                    {
                        writeStringElement("dc", rws, "description", (String) entry.getValue(), false);
                        break;
                    }
                    case 3:
                    {
                        writeStringElement("dc", rws, "subject", (String) entry.getValue(), false);
                        break;
                    }
                    case 4:
                    {
                        writeStringElement("meta", rws, "keyword", (String) entry.getValue(), false);
                        break;
                    }
                    case 5:
                    {
                        writeStringElement("meta", rws, "initial-creator", (String) entry.getValue(), false);
                        break;
                    }
                    case 6:
                    {
                        writeStringElement("dc", rws, "creator", (String) entry.getValue(), false);
                        break;
                    }
                    case 7:
                    {
                        writeStringElement("meta", rws, "printed-by", (String) entry.getValue(), false);
                        break;
                    }
                    case 8:
                    {
                        // The fixed pattern writes seven digits of fractional seconds followed by
                        // the K part, independent of locale.
                        writeStringElement("meta", rws, "creation-date", XmlNumberConverter.formatDateTime(TypeChecks.<DoubleHolder>cast(entry.getValue(),DoubleHolder.class).getDateTime(), "yyyy-MM-ddTHH:mm:ss.fffffffK"), false);
                        break;
                    }
                    case 9:
                    {
                        writeStringElement("dc", rws, "date", (String) entry.getValue(), false);
                        break;
                    }
                    case 10:
                    {
                        writeStringElement("meta", rws, "print-date", XmlNumberConverter.formatDateTime(TypeChecks.<DoubleHolder>cast(entry.getValue(),DoubleHolder.class).getDateTime(), "yyyy-MM-ddTHH:mm:ss.fffffffK"), false);
                        break;
                    }
                    // Complex values write themselves under the meta prefix, using the entry's own
                    // name as their local name.
                    case 11:
                    {
                        ((Hyperlink2) entry.getValue()).writeXml("meta", rws, entry.getName());
                        break;
                    }
                    case 12:
                    {
                        ((AutoReloadMeta) entry.getValue()).writeXml("meta", rws, entry.getName());
                        break;
                    }
                    case 13:
                    {
                        ((HyperlinkTarget) entry.getValue()).writeXml("meta", rws, entry.getName());
                        break;
                    }
                    case 14:
                    {
                        writeStringElement("dc", rws, "language", (String) entry.getValue(), false);
                        break;
                    }
                    case 15:
                    {
                        // The count stored on read is cast back to Long and formatted by
                        // formatLong, so 4294967295 from the mask above is written as that number.
                        writeStringElement("meta", rws, "editing-cycles", XmlNumberConverter.formatLong(TypeChecks.<Long>cast(entry.getValue(),long.class)), false);
                        break;
                    }
                    case 16:
                    {
                        writeStringElement("meta", rws, "editing-duration", formatDuration(TypeChecks.<Duration>cast(entry.getValue(),Duration.class).toDuration()), false);
                        break;
                    }
                    case 17:
                    {
                        ((DocumentStatistics) entry.getValue()).writeXml("meta", rws, entry.getName());
                        break;
                    }
                    case 18:
                    {
                        ((UserDefinedProperty) entry.getValue()).writeXml("meta", rws, entry.getName());
                        break;
                    }
                }
            }
        }
        finally
        {
            // The iterator is disposed only when it implements IDisposable, and the finally block
            // runs even if a cast inside the loop throws.
            if (TypeChecks.isInstance(iterator, IDisposable.class))
            {
                ((IDisposable) iterator).dispose();
            }
        }

        // Unknown children are written only after every named entry, so one that sat between two
        // named elements in the input moves to the end.
        Iterator anyIterator = anyElements.iterator();
        try
        {
            while (anyIterator.hasNext())
            {
                ((NestedElement) anyIterator.next()).writeXml("", rws, "");
            }
        }
        finally
        {
            if (TypeChecks.isInstance(anyIterator, IDisposable.class))
            {
                ((IDisposable) anyIterator).dispose();
            }
        }

        rws.endElement();
    }

    private void addAnyElement(NestedElement value)
    {
        anyElements.addItem(value);
    }

    /**
     * Builds an entry with an empty or default value for a known local name, appends it to entries
     * and returns it so the caller can fill it in. For example createElement("title") adds a title
     * entry holding the empty string. An unknown name throws with the name in the message and adds
     * nothing.
     */
    private NamedElement2 createElement(String localName)
    {
        NamedElement2 value;
        switch (elementNames.indexOf(localName))
        {
            case 0:
            {
                value = new NamedElement2("generator", com.aspose.slides.ms.System.StringUtil.EMPTY);
                break;
            }
            case 1:
            {
                value = new NamedElement2("title", com.aspose.slides.ms.System.StringUtil.EMPTY);
                break;
            }
            case 2:
            {
                value = new NamedElement2("description", com.aspose.slides.ms.System.StringUtil.EMPTY);
                break;
            }
            case 3:
            {
                value = new NamedElement2("subject", com.aspose.slides.ms.System.StringUtil.EMPTY);
                break;
            }
            case 4:
            {
                value = new NamedElement2("keyword", com.aspose.slides.ms.System.StringUtil.EMPTY);
                break;
            }
            case 5:
            {
                value = new NamedElement2("initial-creator", com.aspose.slides.ms.System.StringUtil.EMPTY);
                break;
            }
            case 6:
            {
                value = new NamedElement2("creator", com.aspose.slides.ms.System.StringUtil.EMPTY);
                break;
            }
            case 7:
            {
                value = new NamedElement2("printed-by", com.aspose.slides.ms.System.StringUtil.EMPTY);
                break;
            }
            case 8:
            {
                // Date entries start from a new DoubleHolder, matching the DoubleHolder cast that
                // writeXml applies to them.
                value = new NamedElement2("creation-date", new com.aspose.slides.ms.System.DoubleHolder());
                break;
            }
            case 9:
            {
                value = new NamedElement2("date", com.aspose.slides.ms.System.StringUtil.EMPTY);
                break;
            }
            case 10:
            {
                value = new NamedElement2("print-date", new com.aspose.slides.ms.System.DoubleHolder());
                break;
            }
            case 11:
            {
                value = new NamedElement2("template", new Hyperlink2());
                break;
            }
            case 12:
            {
                value = new NamedElement2("auto-reload", new AutoReloadMeta());
                break;
            }
            case 13:
            {
                value = new NamedElement2("hyperlink-behaviour", new HyperlinkTarget());
                break;
            }
            case 14:
            {
                value = new NamedElement2("language", com.aspose.slides.ms.System.StringUtil.EMPTY);
                break;
            }
            case 15:
            {
                value = new NamedElement2("editing-cycles", TypeChecks.<Long>defaultValue(long.class));
                break;
            }
            case 16:
            {
                value = new NamedElement2("editing-duration", new com.aspose.slides.ms.System.Duration());
                break;
            }
            case 17:
            {
                value = new NamedElement2("document-statistic", new DocumentStatistics());
                break;
            }
            case 18:
            {
                value = new NamedElement2("user-defined", new UserDefinedProperty());
                break;
            }
            default:
            {
                throw new com.aspose.slides.exceptions.Exception(StringUtil.combine("Wrong element: ", localName));
            }
        }
        entries.addItem(value);
        return value;
    }

    /**
     * Appends without checking the name; an entry whose name is not in elementNames is kept here
     * but skipped by writeXml.
     */
    public final void addElement(NamedElement2 value)
    {
        entries.addItem(value);
    }

    /**
     * Returns the entries as an array in list order; with no entries the array is empty.
     */
    public final NamedElement2[] getElements()
    {
        return entries.toArray(new NamedElement2[]{ });
    }
}
