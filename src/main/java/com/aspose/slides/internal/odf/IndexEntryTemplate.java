/*
 * Reads and writes a bibliography entry template: a bibliography type, a style name, and an
 * ordered, mixed list of span, tab-stop and bibliography children. Each child is stored as a
 * NamedElement2 that pairs its element name with the parsed object. writeXml dispatches on that
 * stored name to cast the value back and writes it under the same name. createEntry, reached
 * through entryFactory, builds and appends an empty child for a given name and throws for any name
 * outside the three kinds.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class IndexEntryTemplate extends ElementBase {

    /**
     * Numeric form of text:bibliography-type from BibliographyTypes.parse; 0 after setDefaults.
     */
    private int bibliographyType;
    private String styleName;
    /**
     * Children in document order; the name in each NamedElement2 chooses both the parser used on
     * read and the cast used on write.
     */
    private List<NamedElement2> entries;
    /**
     * Wraps createEntry, so a holder of just the factory can add entries by element name.
     */
    private NamedElement2.ElementFactory entryFactory;

    /**
     * Indexes 0 to 2 are child element names shared by readContent, writeXml and createEntry,
     * while 3 and 4 are attribute names used by parseAttributes. Reordering the first three
     * changes the dispatch in all three methods.
     */
    private static final NameIndex entryAttributes = new NameIndex(
        "index-entry-span",
        "index-entry-tab-stop",
        "index-entry-bibliography",
        "text:bibliography-type",
        "text:style-name"
    );

    @Override
    protected void readContent(XmlReader r) {
        String endTagName = r.getLocalName();
        parseAttributes(r);

        if (r.isEmptyElement())
            return;

        // after a skipped element the reader already stands on the next node
        boolean next = false;
        // A true next on a reader not at end reuses the node skip() already advanced to instead of
        // reading past it.
        while (next && !r.isEof() || r.read()) {
            if (r.getNodeType() == 15 /* end element */ &&
                StringUtil.areEqual(r.getLocalName(), endTagName))
                break;

            next = false;

            switch (r.getNodeType()) {
                case 1: // element
                    // Each recognised child is parsed from the reader and wrapped with its literal
                    // element name, so spans, tab stops and bibliography fields stay interleaved
                    // as they appeared; other elements are skipped.
                    switch (entryAttributes.indexOf(r.getLocalName())) {
                        case 0: //index-entry-span
                            StyleNameWithContent styleNameWithContent = new StyleNameWithContent(r);
                            entries.addItem(new NamedElement2("index-entry-span", styleNameWithContent));
                            break;
                        case 1: //index-entry-tab-stop
                            TabStop tabStop = new TabStop(r);
                            entries.addItem(new NamedElement2("index-entry-tab-stop", tabStop));
                            break;
                        case 2: //index-entry-bibliography
                            BibliographyStyle bibliographyStyle = new BibliographyStyle(r);
                            entries.addItem(new NamedElement2("index-entry-bibliography", bibliographyStyle));
                            break;
                        default:
                            r.skip();
                            next = true;
                    }
                    break;
            }
        }
    }

    private void parseAttributes(XmlReader r) {
        while (r.moveToNextAttribute()) {
            //xmlns
            if ("xmlns".equals(r.getPrefix()))
                continue;

            boolean recognized = true;
            // Literal names are tried before the resolveName lookup below; attributes matching
            // neither are ignored.
            switch (entryAttributes.indexOf(r.getName())) {
                case 3:
                    bibliographyType = BibliographyTypes.parse(r.getValue());
                    break;
                case 4:
                    styleName = r.getValue();
                    break;
                default:
                    recognized = false;
            }
            if (recognized)
                continue;

            switch (entryAttributes.indexOf(resolveName(r))) {
                case 3:
                    bibliographyType = BibliographyTypes.parse(r.getValue());
                    break;
                case 4:
                    styleName = r.getValue();
                    break;
            }
        }
        // Returns the reader to the element so isEmptyElement and the child loop see the element
        // rather than its last attribute.
        r.moveToElement();
    }

    public IndexEntryTemplate(XmlReader r) {
        readFrom(r);
    }

    public IndexEntryTemplate() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        bibliographyType = 0;
        // readContent, writeXml and createEntry all use entries without a null check, so it is
        // created here.
        entries = new List<NamedElement2>();
    }

    @Override
    protected void initDelegates() {
        entryFactory = new NamedElement2.ElementFactory() {

            @Override
            public NamedElement2 create(String name) {
                return createEntry(name);
            }

            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_BibliographyEntryTemplateElementData.AddIndexEntriesInternal(System.String)";
            }
        };
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String ns, RelationshipUriResolver xu, String name) {
        xu.addRelationship(ns, name, null);
        // Both attributes are written unconditionally, so a style name that was never read is
        // passed on as null.
        xu.setAttributeValue("text:bibliography-type", BibliographyTypes.toName(bibliographyType));
        xu.setAttributeValue("text:style-name", styleName);

        Iterator iterator = entries.iterator();
        try {
            while (iterator.hasNext()) {
                NamedElement2 entry = (NamedElement2) iterator.next();
                // The stored name picks the cast; an entry whose name is not one of the first
                // three table positions falls through the switch and is not written.
                switch (entryAttributes.indexOf(entry.getName())) {
                    case 0:
                        ((StyleNameWithContent)entry.getValue()).writeXml("text", xu, entry.getName());
                        break;
                    case 1:
                        ((TabStop)entry.getValue()).writeXml("text", xu, entry.getName());
                        break;
                    case 2:
                        ((BibliographyStyle)entry.getValue()).writeXml("text", xu, entry.getName());
                        break;
                }
            }
        } finally {
            // release the enumerator if it holds resources
            if (TypeChecks.isInstance(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        xu.writeEndElement();
    }

    /**
     * Example: the name index-entry-tab-stop maps to index 1, so a new TabStop is wrapped,
     * appended after the existing entries and returned for the caller to fill, while a name
     * outside the table throws with the message "Wrong element: " plus the name and leaves entries
     * unchanged.
     */
    private NamedElement2 createEntry(String name) {
        NamedElement2 e;
        switch (entryAttributes.indexOf(name)) {
            case 0: //index-entry-span
                e = new NamedElement2("index-entry-span", new StyleNameWithContent());
                break;
            case 1: //index-entry-tab-stop
                e = new NamedElement2("index-entry-tab-stop", new TabStop());
                break;
            case 2: //index-entry-bibliography
                e = new NamedElement2("index-entry-bibliography", new BibliographyStyle());
                break;
            default:
                throw new com.aspose.slides.exceptions.Exception(StringUtil.concat("Wrong element: ", name));
        }
        this.entries.addItem(e);
        return e;
    }

    public static abstract class EntryNameProvider extends ConversionBase
    {
    }

    public static abstract class EntryCreator extends ConversionBase
    {
    }
}
