/*
 * Holds a data-label field table: a list of dlblFTEntry children, read from XML in document order
 * and written back in the same order. readContent matches child names by local name and skips any
 * other child whole. writeXml writes the table under the c15 prefix and every entry under the c
 * prefix, declaring c on the table only when the resolver has no binding for the chart namespace
 * yet.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class DataLabelFieldTableParser extends ElementBase {
    /**
     * Created only in setDefaults; readContent adds to it without a null check, so setDefaults has
     * to have run before reading.
     */
    private List<DlblFieldTableEntry> dlblFTEntries;
    private DlblFieldTableEntry.AddCacheDelegate dlblFTEntryAdder;
    private DlblFieldTableEntry.SetCacheDelegate dlblFTEntryAppender;
    private static final NameIndex entryNames = new NameIndex("dlblFTEntry");

    @Override
    protected void readContent(XmlReader reader) {
        String elementName = reader.getName();
        readAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }

        int skipping = 0;
        while (skipping != 0 || reader.read()) {
            skipping = 0;
            // closing tag of this element
            if ((reader.getNodeType() == 15) &&
                    StringUtil.isSame(reader.getName(), elementName)) {
                break;
            }

            // child element
            if (reader.getNodeType() == 1) {
                // Matching on the local name lets a dlblFTEntry child through whatever prefix it
                // carries, so c:dlblFTEntry and an unprefixed dlblFTEntry both become entries.
                switch (entryNames.indexOf(reader.getLocalName())) {
                    case 0: {
                        DlblFieldTableEntry dlblFTEntry = new DlblFieldTableEntry(reader);
                        dlblFTEntries.addItem(dlblFTEntry);
                        break;
                    }
                    default: {
                        reader.skip();
                        skipping = 1;
                        break;
                    }
                }
            }
        }
    }

    private void readAttributes(XmlReader reader) {
    }

    public DataLabelFieldTableParser(XmlReader reader) {
        readFrom(reader);
    }

    public DataLabelFieldTableParser() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        dlblFTEntries = new List<DlblFieldTableEntry>();
    }

    @Override
    protected void initDelegates() {
        // Both objects override only getDelegateId, so each carries just its fixed identifying
        // string, with no create or set method behind it.
        dlblFTEntryAdder = new DlblFieldTableEntry.AddCacheDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.c_CT_DataLabelFieldTable.AddDlblFTEntryInternal()";
            }
        };
        dlblFTEntryAppender = new DlblFieldTableEntry.SetCacheDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.c_CT_DataLabelFieldTable.AppendDlblFTEntryInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.c_CT_DataLabelFieldTableEntryElementData)";
            }
        };
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver uriResolver, String elementName) {
        // The element is always written with the "c15" prefix bound to the 2012 chart namespace, and
        // the caller's prefix is ignored.
        uriResolver.addRelationship("c15", elementName, "http://schemas.microsoft.com/office/drawing/2012/chart");
        // A null result means no prefix is bound to the drawingml chart namespace yet; adding a
        // mapping for c then lets the c-prefixed entries below resolve, and when an enclosing
        // element already binds it no second declaration is added.
        if (uriResolver.resolveUri("http://schemas.openxmlformats.org/drawingml/2006/chart") == null) {
            uriResolver.addMappedRelationship("xmlns", "c", null, "http://schemas.openxmlformats.org/drawingml/2006/chart");
        }

        Iterator<DlblFieldTableEntry> $dlblFTEntries = dlblFTEntries.iterator();
        try {
            while ($dlblFTEntries.hasNext()) {
                DlblFieldTableEntry dlblFTEntry = $dlblFTEntries.next();
                // Entries go out in list order; with an empty list the loop writes nothing between
                // the start and end calls.
                dlblFTEntry.writeXml("c", uriResolver, "dlblFTEntry");
            }
        } finally {
            if (TypeChecks.isInstance($dlblFTEntries, IDisposable.class)) {
                ((IDisposable) $dlblFTEntries).dispose();
            }
        }

        uriResolver.writeEndElement();
    }

    public final DlblFieldTableEntry[] getDlblFTEntries() {
        return dlblFTEntries.toArray(new DlblFieldTableEntry[0]);
    }
}
