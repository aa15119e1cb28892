/*
 * Maps a bibliography source element that carries no attributes of its own. readContent builds an
 * optional title template and a list of bibliography entry templates from its children and skips
 * all other children. setDefaults must run before readContent, since it creates the list that
 * readContent appends to. writeXml writes the title template, then each entry template in the
 * order read, under the "text" prefix.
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

public class BibliographySourceElement extends ElementBase {
    private TextStyleName indexTitleTemplate;
    private List<IndexEntryTemplate> bibliographyEntryTemplates;
    private TextStyleName.StyleNameWriter addIndexTitleTemplateDelegate;
    private TextStyleName.StyleNameReader setIndexTitleTemplateDelegate;
    private IndexEntryTemplate.EntryNameProvider addEntryTemplateDelegate;
    private IndexEntryTemplate.EntryCreator appendEntryTemplateDelegate;
    /**
     * Holds only the two child element names; their positions are the case numbers in readContent.
     */
    private static final NameIndex attributeNames = new NameIndex("index-title-template",
            "bibliography-entry-template");

    @Override
    protected void readContent(XmlReader reader) {
        String startName = reader.getName();
        boolean skipped = false;
        // readAttributes is empty here, so the reader never leaves the element and the
        // empty-element test below applies to it directly.
        readAttributes(reader);
        if (reader.isEmptyElement())
            return;
        // After skip() the reader already sits on the next node, so read() is not called again
        // before that node is examined; calling it would step past a sibling.
        while (skipped || reader.read()) {
            skipped = false;
            if (reader.getNodeType() == 1) {
                // Children are matched by local name, so the prefix is ignored:
                // "text:bibliography-entry-template" has the local name
                // "bibliography-entry-template" at position 1.
                switch (attributeNames.indexOf(reader.getLocalName())) {
                    case 0:
                        // A later title template replaces an earlier one; only the last is kept.
                        indexTitleTemplate = new TextStyleName(reader);
                        break;
                    case 1:
                        // Each template reads its own subtree and is appended, keeping document
                        // order.
                        IndexEntryTemplate entry = new IndexEntryTemplate(reader);
                        bibliographyEntryTemplates.addItem(entry);
                        break;
                    default:
                        // Unknown children are skipped with their subtree, and the flag stops the
                        // loop from reading past the node skip() left it on.
                        reader.skip();
                        skipped = true;
                        break;
                }
            }
            if (reader.getNodeType() == 15 && StringUtil.equals(reader.getName(), startName))
                break;
        }
    }

    /**
     * Attributes on this element are not read, so none are carried to the output.
     */
    private void readAttributes(XmlReader reader) {
    }

    public BibliographySourceElement(XmlReader reader) {
        readFrom(reader);
    }

    public BibliographySourceElement() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // Created here because readContent appends to it and writeXml iterates it without a null
        // check.
        this.bibliographyEntryTemplates = new List<>();
    }

    @Override
    protected void initDelegates() {
        this.addIndexTitleTemplateDelegate = new TextStyleName.StyleNameWriter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_BibliographySourceElementData.AddIndexTitleTemplateInternal()";
            }
        };
        this.setIndexTitleTemplateDelegate = new TextStyleName.StyleNameReader() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_BibliographySourceElementData.SetIndexTitleTemplateInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_IndexTitleTemplateElementData)";
            }
        };
        this.addEntryTemplateDelegate = new IndexEntryTemplate.EntryNameProvider() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_BibliographySourceElementData.AddBibliographyEntryTemplateInternal()";
            }
        };
        this.appendEntryTemplateDelegate = new IndexEntryTemplate.EntryCreator() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_BibliographySourceElementData.AppendBibliographyEntryTemplateInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_BibliographyEntryTemplateElementData)";
            }
        };
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String localName) {
        // Opens the element; the endElement at the end closes it, and no attributes are written in
        // between.
        resolver.addRelationship(prefix, localName, null);
        if (indexTitleTemplate != null) {
            indexTitleTemplate.writeXml("text", resolver, "index-title-template");
        }
        Iterator iterator = this.bibliographyEntryTemplates.iterator();
        try {
            while (iterator.hasNext()) {
                IndexEntryTemplate child = (IndexEntryTemplate) iterator.next();
                child.writeXml("text", resolver, "bibliography-entry-template");
            }

        } finally {
            // A disposable iterator is disposed even if writing a child throws.
            if (TypeChecks.isInstance(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }

        }
        resolver.endElement();
    }
}
