/*
 * Holds the page setup of one XML element, sixteen print settings plus an r:id relationship
 * reference, and reads and writes them as attributes. readContent parses the attributes through
 * readAttributes, then skips any child elements up to the matching end tag. Unsigned integers are
 * kept in long fields masked to 32 bits, enumerated settings are int codes from the ParseHelper
 * classes, and flags are booleans. setDefaults and the DEFAULT_ constants define the values that
 * writeXml treats as implied. It writes only attributes that differ from them, then adds r:id when
 * set, declaring the r prefix first if the relationships namespace doesn't resolve.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class PageSetupElement extends ElementBase {
    // Fields
    private long paperSize;
    private long scale;
    private long firstPageNumber;
    private long fitToWidth;
    private long fitToHeight;
    private int pageOrder;
    private int orientation;
    private boolean usePrinterDefaults;
    private boolean blackAndWhite;
    private boolean draft;
    private int cellComments;
    private boolean useFirstPageNumber;
    private int errors;
    private long horizontalDpi;
    private long verticalDpi;
    private long copies;
    /**
     * Holds the r:id attribute text; setDefaults leaves it alone, so it stays null unless that
     * attribute is read, and null keeps r:id out of the output.
     */
    private String relationId;

    // Default values
    public static final int DEFAULT_PAGE_ORDER = PageOrderParseHelper.parse("downThenOver");
    /**
     * Like DEFAULT_PAGE_ORDER above, these codes are computed once at class load by running the
     * default names through the same helpers used for input, so writeXml compares against the
     * helpers' own codes.
     */
    public static final int DEFAULT_ORIENTATION = OrientationParseHelper.parse("default");
    public static final int DEFAULT_CELL_COMMENTS = CellCommentsModeParseHelper.parse("none");
    public static final int DEFAULT_ERRORS = ErrorsModeParseHelper.parse("displayed");

    // Parsing infrastructure

    private static final NameIndex ATTR_NAMES = new NameIndex(
            "paperSize", "scale", "firstPageNumber", "fitToWidth", "fitToHeight", "pageOrder", "orientation", "usePrinterDefaults", "blackAndWhite", "draft", "cellComments", "useFirstPageNumber", "errors", "horizontalDpi", "verticalDpi", "copies", "r:id"
    );

    @Override
    protected void readContent(XmlReader xmlReader) {
        XmlReader reader = xmlReader;
        String elementName = reader.getLocalName();
        readAttributes(reader);
        // A self-closing element has no end tag, so parsing stops after its attributes.
        if (reader.isEmptyElement()) return;
        boolean done = false;
        // after a skip the reader already stands on the next node
        while (done || reader.moveToNextNode()) {
            // node type 15: end element
            if (reader.getNodeType() == 15 && StringExtensions.sameOrEqual(reader.getLocalName(), elementName)) {
                break;
            }
            done = false;
            // node type 1: element
            if (reader.getNodeType() != 1) {
                continue;
            }
            String name = reader.getLocalName();
            // With no case but default, every child element is skipped with its subtree.
            switch (ATTR_NAMES.indexOf(name)) {
                default:
                    reader.skip();
                    done = true;
                    break;
            }
        }
    }

    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getAttributeName())) continue;
            boolean handled = true;
            // Case numbers are positions in ATTR_NAMES, from paperSize at 0 to r:id at 16, so
            // adding or reordering names there needs the same change in both switches.
            switch (ATTR_NAMES.indexOf(reader.getAttributeLocalName())) {
            
            case 0: 
                // The mask keeps only the low 32 bits, giving the unsigned reading of the parsed
                // number; if the parse yields an int whose bits are all set (-1), the stored value
                // is 4294967295.
                paperSize = XmlNumberConverter.parseUnsignedInt(reader.getAttributeValue()) & 0xFFFFFFFFL;
                break;
            case 1: 
                scale = XmlNumberConverter.parseUnsignedInt(reader.getAttributeValue()) & 0xFFFFFFFFL;
                break;
            case 2: 
                firstPageNumber = XmlNumberConverter.parseUnsignedInt(reader.getAttributeValue()) & 0xFFFFFFFFL;
                break;
            case 3: 
                fitToWidth = XmlNumberConverter.parseUnsignedInt(reader.getAttributeValue()) & 0xFFFFFFFFL;
                break;
            case 4: 
                fitToHeight = XmlNumberConverter.parseUnsignedInt(reader.getAttributeValue()) & 0xFFFFFFFFL;
                break;
            case 5: 
                // Enumerated values become int codes through their helper, and the same helper
                // formats them back in writeXml.
                pageOrder = PageOrderParseHelper.parse(reader.getAttributeValue());
                break;
            case 6: 
                orientation = OrientationParseHelper.parse(reader.getAttributeValue());
                break;
            case 7: 
                usePrinterDefaults = XmlNumberConverter.parseXmlBoolean(reader.getAttributeValue());
                break;
            case 8: 
                blackAndWhite = XmlNumberConverter.parseXmlBoolean(reader.getAttributeValue());
                break;
            case 9: 
                draft = XmlNumberConverter.parseXmlBoolean(reader.getAttributeValue());
                break;
            case 10: 
                cellComments = CellCommentsModeParseHelper.parse(reader.getAttributeValue());
                break;
            case 11: 
                useFirstPageNumber = XmlNumberConverter.parseXmlBoolean(reader.getAttributeValue());
                break;
            case 12: 
                errors = ErrorsModeParseHelper.parse(reader.getAttributeValue());
                break;
            case 13: 
                horizontalDpi = XmlNumberConverter.parseUnsignedInt(reader.getAttributeValue()) & 0xFFFFFFFFL;
                break;
            case 14: 
                verticalDpi = XmlNumberConverter.parseUnsignedInt(reader.getAttributeValue()) & 0xFFFFFFFFL;
                break;
            case 15: 
                copies = XmlNumberConverter.parseUnsignedInt(reader.getAttributeValue()) & 0xFFFFFFFFL;
                break;
            case 16: 
                // The local name of r:id is only id, so this index is matched through the name
                // from resolveName in the second lookup below.
                relationId = reader.getAttributeValue();
                break;
            default: 
                handled = false;
                break;
            }
            if (!handled) {
                // Runs the same mapping on the name from resolveName when the local name found
                // nothing; a name unknown to both lookups is ignored.
                switch (ATTR_NAMES.indexOf(resolveName(reader))) {
                case 0: 
                    paperSize = XmlNumberConverter.parseUnsignedInt(reader.getAttributeValue()) & 0xFFFFFFFFL;
                    break;
                case 1: 
                    scale = XmlNumberConverter.parseUnsignedInt(reader.getAttributeValue()) & 0xFFFFFFFFL;
                    break;
                case 2: 
                    firstPageNumber = XmlNumberConverter.parseUnsignedInt(reader.getAttributeValue()) & 0xFFFFFFFFL;
                    break;
                case 3: 
                    fitToWidth = XmlNumberConverter.parseUnsignedInt(reader.getAttributeValue()) & 0xFFFFFFFFL;
                    break;
                case 4: 
                    fitToHeight = XmlNumberConverter.parseUnsignedInt(reader.getAttributeValue()) & 0xFFFFFFFFL;
                    break;
                case 5: 
                    pageOrder = PageOrderParseHelper.parse(reader.getAttributeValue());
                    break;
                case 6: 
                    orientation = OrientationParseHelper.parse(reader.getAttributeValue());
                    break;
                case 7: 
                    usePrinterDefaults = XmlNumberConverter.parseXmlBoolean(reader.getAttributeValue());
                    break;
                case 8: 
                    blackAndWhite = XmlNumberConverter.parseXmlBoolean(reader.getAttributeValue());
                    break;
                case 9: 
                    draft = XmlNumberConverter.parseXmlBoolean(reader.getAttributeValue());
                    break;
                case 10: 
                    cellComments = CellCommentsModeParseHelper.parse(reader.getAttributeValue());
                    break;
                case 11: 
                    useFirstPageNumber = XmlNumberConverter.parseXmlBoolean(reader.getAttributeValue());
                    break;
                case 12: 
                    errors = ErrorsModeParseHelper.parse(reader.getAttributeValue());
                    break;
                case 13: 
                    horizontalDpi = XmlNumberConverter.parseUnsignedInt(reader.getAttributeValue()) & 0xFFFFFFFFL;
                    break;
                case 14: 
                    verticalDpi = XmlNumberConverter.parseUnsignedInt(reader.getAttributeValue()) & 0xFFFFFFFFL;
                    break;
                case 15: 
                    copies = XmlNumberConverter.parseUnsignedInt(reader.getAttributeValue()) & 0xFFFFFFFFL;
                    break;
                case 16: 
                    relationId = reader.getAttributeValue();
                    break;
                default: 
                    break;
                }
            }
        }
        // Returns the reader to the element node, so readContent's empty-element check and node
        // loop start from the element rather than from its last attribute.
        reader.moveToElement();
    }

    public PageSetupElement(XmlReader reader) {
        readFrom(reader);
    }
    public PageSetupElement() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // writeXml compares against these same literals (1, 100, 600 and so on), so a change here
        // must also be made there, or an omitted attribute would no longer mean the default.
        paperSize = 1L;
        scale = 100L;
        firstPageNumber = 1L;
        fitToWidth = 1L;
        fitToHeight = 1L;
        pageOrder = DEFAULT_PAGE_ORDER;
        orientation = DEFAULT_ORIENTATION;
        usePrinterDefaults = true;
        blackAndWhite = false;
        draft = false;
        cellComments = DEFAULT_CELL_COMMENTS;
        useFirstPageNumber = false;
        errors = DEFAULT_ERRORS;
        horizontalDpi = 600L;
        verticalDpi = 600L;
        copies = 1L;
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String elementName, RelationshipUriResolver writer, String namespaceUri) {
        // Attributes equal to their setDefaults value are left out; for example, scale 100 is
        // omitted, while scale 75 is written through toXmlLong.
        writer.addRelationship(elementName, namespaceUri, null);
        // The mask is applied again in the comparison, so only the low 32 bits decide whether the
        // default is met.
        if ((paperSize & 0xFFFFFFFFL) != 1L) writer.setAttributeValue("paperSize", XmlNumberConverter.toXmlLong(paperSize));
        if ((scale & 0xFFFFFFFFL) != 100L) writer.setAttributeValue("scale", XmlNumberConverter.toXmlLong(scale));
        if ((firstPageNumber & 0xFFFFFFFFL) != 1L) writer.setAttributeValue("firstPageNumber", XmlNumberConverter.toXmlLong(firstPageNumber));
        if ((fitToWidth & 0xFFFFFFFFL) != 1L) writer.setAttributeValue("fitToWidth", XmlNumberConverter.toXmlLong(fitToWidth));
        if ((fitToHeight & 0xFFFFFFFFL) != 1L) writer.setAttributeValue("fitToHeight", XmlNumberConverter.toXmlLong(fitToHeight));
        if (pageOrder != DEFAULT_PAGE_ORDER) writer.setAttributeValue("pageOrder", PageOrderParseHelper.format(pageOrder));
        if (orientation != DEFAULT_ORIENTATION) writer.setAttributeValue("orientation", OrientationParseHelper.format(orientation));
        // Flags are written only when they differ from the default, so usePrinterDefaults can only
        // appear as "0" and the flags below only as "1".
        if (!usePrinterDefaults) writer.setAttributeValue("usePrinterDefaults", usePrinterDefaults ? "1" : "0");
        if (blackAndWhite) writer.setAttributeValue("blackAndWhite", blackAndWhite ? "1" : "0");
        if (draft) writer.setAttributeValue("draft", draft ? "1" : "0");
        if (cellComments != DEFAULT_CELL_COMMENTS) writer.setAttributeValue("cellComments", CellCommentsModeParseHelper.format(cellComments));
        if (useFirstPageNumber) writer.setAttributeValue("useFirstPageNumber", useFirstPageNumber ? "1" : "0");
        if (errors != DEFAULT_ERRORS) writer.setAttributeValue("errors", ErrorsModeParseHelper.format(errors));
        if ((horizontalDpi & 0xFFFFFFFFL) != 600L) writer.setAttributeValue("horizontalDpi", XmlNumberConverter.toXmlLong(horizontalDpi));
        if ((verticalDpi & 0xFFFFFFFFL) != 600L) writer.setAttributeValue("verticalDpi", XmlNumberConverter.toXmlLong(verticalDpi));
        if ((copies & 0xFFFFFFFFL) != 1L) writer.setAttributeValue("copies", XmlNumberConverter.toXmlLong(copies));
        if (relationId != null) {
            // r:id needs the relationships namespace in scope; when resolveUri returns null for
            // it, addMappedRelationship is called with xmlns, r and that namespace before the
            // attribute is set.
            if (writer.resolveUri("http://schemas.openxmlformats.org/officeDocument/2006/relationships") == null) writer.addMappedRelationship("xmlns", "r", null, "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
            writer.setAttributeValue("r:id", relationId);
        }
        writer.endElement();
    }

    // Delegate type definitions

    public static abstract class PageSetupLoader extends ConversionBase {
    }

    public static abstract class PageSetupApplier extends ConversionBase {
        public abstract void apply(PageSetupElement element);
    }
}
