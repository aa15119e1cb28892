/*
 * Reads and writes a container whose recognised children are "customSheetView" elements; each one
 * is parsed into a CustomSheetView and appended to a list in document order. setDefaults creates
 * that list, and because readContent adds to it directly, setDefaults has to have run first.
 * Unrecognised children are skipped with the reader left on the following node, and the element
 * carries no attributes of its own. writeXml writes the opening element, then each stored view as
 * a "customSheetView" child, then endElement.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.util.NameLookup;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class CustomSheetViews extends ElementBase {
    /**
     * Kept in source order, which is also the order of output; it is empty when there were no
     * customSheetView children.
     */
    private List<CustomSheetView> sheetViews;

    /**
     * Delegate for Add method
     */
    private CustomSheetView.CustomSheetViewAddDelegate addDelegate;

    /**
     * Delegate for Append method
     */
    private CustomSheetView.CustomSheetViewAppendDelegate appendDelegate;

    @Override
    protected void readContent(XmlReader xmlReader2) {
        String localName =  xmlReader2.getLocalName();
        parseAttributes(xmlReader2);
        // A self-closing container has no children and no end tag to wait for.
        if (xmlReader2.isEmptyElement()) return;

        // after a skip the reader already stands on the next node
        boolean readingFailed = false;

        // When readingFailed is true, read() is not called; at EOF the condition falls through to
        // read(), which ends the loop.
        while ((readingFailed && !xmlReader2.isEOF()) || xmlReader2.read()) {
            // node type 15 = end element
            if (
                    ((xmlReader2.getNodeType() == 15)
                            && StringUtil.areEqual(xmlReader2.getLocalName(), localName))
            ) {
                break;
            }

            readingFailed = false;
            // node type 1 = element
            if (xmlReader2.getNodeType() == 1) {
                // Only index 0 is a known child here; any other name, and any name missing from
                // the table, goes to the skip branch.
                switch (tagNames.indexOf(xmlReader2.getLocalName())) {
                    case 0:
                        // Parsing of the child view is handed to CustomSheetView; readingFailed
                        // stays false, so the loop calls read() afterwards.
                        CustomSheetView sheetView = new CustomSheetView(xmlReader2);
                        sheetViews.addItem(sheetView);
                        break;
                    default:
                        xmlReader2.skip();
                        readingFailed = true;
                        break;
                }
            }
        }
    }

    /**
     * The element has no recognised attributes, so this leaves the reader where it is.
     */
    private void parseAttributes(XmlReader xmlReader2) {
    }

    /**
     * Initialize using XmlReader
     */
    public CustomSheetViews(XmlReader xmlReader2) {
        readFrom(xmlReader2);
    }

    /**
     * Initialize as new
     */
    public CustomSheetViews() {
        initialize();
    }

    public abstract static class CustomSheetViewAdder extends ConversionBase
    {
    }

    public abstract static class CustomSheetViewAppender extends ConversionBase
    {
        public abstract void append(CustomSheetViews parent);
    }

    @Override
    protected void setDefaults() {
        sheetViews = new List<>();
    }

    @Override
    protected void initDelegates() {
        // Each delegate overrides only getDelegateId, returning a fixed identifier string.
        addDelegate = new CustomSheetView.CustomSheetViewAddDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_CustomSheetViewsElementData.AddCustomSheetViewInternal()";
            }
        };
        appendDelegate = new CustomSheetView.CustomSheetViewAppendDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_CustomSheetViewsElementData.AppendCustomSheetViewInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_CustomSheetViewElementData)";
            }
        };
    }

    @Override
    protected void createChildren() {
    }

    private static final NameLookup tagNames;
    static {
        tagNames = new NameLookup("customSheetView");
    }

    @Override
    public void writeXml(String prefix2, RelationshipUriResolver relUriResolver, String localName) {
        relUriResolver.addRelationship(prefix2, localName, null);
        Iterator<CustomSheetView> sheetViews2Enum = sheetViews.iterator();
        try
        {
            while (sheetViews2Enum.hasNext())
            {
                CustomSheetView sheetView = sheetViews2Enum.next();
                // Each view is written with the fixed "ssml" prefix and the name
                // "customSheetView", regardless of the parent's prefix.
                sheetView.writeXml("ssml", relUriResolver, "customSheetView");
            }

        }
        finally
        {
            // The iterator is disposed only when it implements IDisposable, and the finally block
            // runs even if a view fails to write.
            if (TypeChecks.isInstance(sheetViews2Enum, IDisposable.class))
            {
                ((IDisposable)sheetViews2Enum).dispose();
            }
        }
        relUriResolver.endElement();
    }
}
