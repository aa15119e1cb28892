/*
 * Reads and writes a container element whose only recognised child is "col"; each one is parsed
 * into a ColumnElement2 and kept in document order. setDefaults creates the list that readContent
 * appends to, so it must run before any child is read. Other children are skipped, and the element
 * has no attributes to parse. writeXml replays the list as "col" children between the opening
 * addRelationship call and endElement.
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

public class Cols extends ElementBase
{
    /**
     * Entries follow the order of the "col" children in the source, and that is also the order in
     * which they are written back.
     */
    private List<ColumnElement2> cols;

    /**
     * Delegate for Add method
     */
    private ColumnElement2.ColumnAddDelegate addDelegate;

    /**
     * Delegate for Append method
     */
    private ColumnElement2.ColumnSetDelegate appendDelegate;

    @Override
    protected void readContent(XmlReader xmlReader2) {
        String localName =  xmlReader2.getLocalName();
        parseAttributes(xmlReader2);
        // A self-closing element leaves the list empty.
        if (xmlReader2.isEmptyElement()) return;

        // after a skip the reader already stands on the next node
        boolean readingFailed = false;

        // The loop ends on this element's own end tag or when read() reports that no input is
        // left.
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
                switch (tagNames.indexOf(xmlReader2.getLocalName())) {
                    case 0:
                        // Parsing of the child is handed to ColumnElement2; readingFailed stays
                        // false, so the next pass calls read() to advance.
                        ColumnElement2 column = new ColumnElement2(xmlReader2);
                        cols.addItem(column);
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
     * This element has no recognised attributes, so the attribute nodes are left unread.
     */
    private void parseAttributes(XmlReader xmlReader2) {
    }

    /**
     * Initialize using XmlReader
     */
    public Cols(XmlReader xmlReader2) {
        readFrom(xmlReader2);
    }

    /**
     * Initialize as new
     */
    public Cols() {
        initialize();
    }

    public abstract static class ColAdder extends ConversionBase
    {
    }

    public abstract static class ColAppender extends ConversionBase
    {
        public abstract void append(Cols parent);
    }

    @Override
    protected void setDefaults() {
        cols = new List<>();
    }

    @Override
    protected void initDelegates() {
        // Each delegate overrides only getDelegateId and returns a fixed identifier string.
        addDelegate = new ColumnElement2.ColumnAddDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_ColsElementData.AddColInternal()";
            }
        };
        appendDelegate = new ColumnElement2.ColumnSetDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_ColsElementData.AppendColInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_ColElementData)";
            }
        };
    }

    @Override
    protected void createChildren() {
    }

    private static final NameLookup tagNames;
    static {
        tagNames = new NameLookup("col");
    }

    public final ColumnElement2[] getCols() {
        return cols.toArray(new ColumnElement2[0]);
    }

    @Override
    public void writeXml(String prefix2, RelationshipUriResolver relUriResolver, String localName) {
        relUriResolver.addRelationship(prefix2, localName, null);
        // Children are always written with the "ssml" prefix and the name "col", whatever prefix
        // the parent itself was given.
        Iterator<ColumnElement2> colsEnum = cols.iterator();
        try
        {
            while (colsEnum.hasNext())
            {
                ColumnElement2 col = colsEnum.next();
                col.writeXml("ssml", relUriResolver, "col");
            }

        }
        finally
        {
            // The iterator is disposed only when it implements IDisposable, and the finally block
            // runs even if a child's writeXml throws.
            if (TypeChecks.isInstance(colsEnum, IDisposable.class))
            {
                ((IDisposable)colsEnum).dispose();
            }
        }
        relUriResolver.endElement();
    }
}
