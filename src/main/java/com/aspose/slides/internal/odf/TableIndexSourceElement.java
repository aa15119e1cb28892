/*
 * Reads and writes an index source element: index scope, tab-stop flag, caption attributes, an
 * optional title template and an optional entry template. readContent parses the attributes, then
 * builds a TextStyleName or an IllustrationIndexEntryTemplateElement from the matching child
 * elements and skips any other. setDefaults sets the scope to DEFAULT_INDEX_SCOPE, both flags to
 * true and the caption format to 0; writeXml omits any attribute still at those values and writes
 * each child only when it is present. initDelegates builds four handler objects, each of which
 * only supplies an identifier string.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.od.NameIndex;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class TableIndexSourceElement extends BaseElement {
    /**
     * Holds the value from IndexScopeConverter. writeXml compares it with DEFAULT_INDEX_SCOPE to
     * decide whether to write text:index-scope.
     */
    private int indexScope;
    /**
     * Defaults to true and is written only when false.
     */
    private boolean relativeTabStopPosition;
    private boolean useCaption;
    private String captionSequenceName;
    /**
     * A value of 0 is the default, and writeXml omits the attribute for it.
     */
    private int captionSequenceFormat;
    /**
     * Null unless an index-title-template child was read. No other shown path assigns it.
     */
    private TextStyleName indexTitleTemplate;
    private IllustrationIndexEntryTemplateElement entryTemplate;
    /**
     * The four handler fields are filled in initDelegates. Each object overrides only
     * getDelegateId, which returns a fixed identifier string.
     */
    private TextStyleName.StyleNameWriter indexTitleTemplateAdder;
    private TextStyleName.StyleNameReader indexTitleTemplateSetter;
    private IllustrationIndexEntryTemplateElement.EntryAddHandler entryTemplateAdder;
    private IllustrationIndexEntryTemplateElement.EntrySetHandler entryTemplateSetter;
    /**
     * Converted once from "document" when the class loads. setDefaults assigns it, and writeXml
     * omits text:index-scope while indexScope equals it.
     */
    public static final int DEFAULT_INDEX_SCOPE = IndexScopeConverter.fromString("document");
    /**
     * Indices 0 and 1 are the child local names used in readContent. Indices 2 to 6 are the
     * qualified attribute names used in parseAttributes.
     */
    private static final NameIndex attributes = new NameIndex("index-title-template",
            "table-index-entry-template",
            "text:index-scope",
            "text:relative-tab-stop-position",
            "text:use-caption",
            "text:caption-sequence-name",
            "text:caption-sequence-format");

    @Override
    protected void readContent(XmlReader reader) {
        String rootName = reader.getLocalName();
        parseAttributes(reader);

        // A self-closing element has no content and no end node, so reading stops after the
        // attributes.
        if (reader.isEmptyElement())
            return;

        boolean shouldSkipNextRead = false;

        // After a skip the reader already stands on the next node
        while ((shouldSkipNextRead && !reader.isEof()) || reader.read()) {
            // Stops only at a type-15 node whose local name equals the root's. The children have
            // other local names, so their end nodes do not stop the loop.
            if (reader.getNodeType() == 15) {
                if (com.aspose.slides.ms.System.StringUtil.areEqual(reader.getLocalName(), rootName))
                    break;
            }

            // Cleared on every pass, so only the node right after a skip is handled without
            // reading again.
            shouldSkipNextRead = false;

            if (reader.getNodeType() == 1) {
                int index = attributes.indexOf(reader.getLocalName());
                switch (index) {
                    case 0:
                        // The TextStyleName constructor reads the title template subtree from the
                        // same reader. A second such child replaces the first.
                        this.indexTitleTemplate = new TextStyleName(reader);
                        break;
                    case 1:
                        // A child with the local name table-index-entry-template is read into an
                        // IllustrationIndexEntryTemplateElement.
                        this.entryTemplate = new IllustrationIndexEntryTemplateElement(reader);
                        break;
                    default:
                        reader.skip();
                        shouldSkipNextRead = true;
                        break;
                }
            }
        }
    }

    private void parseAttributes(XmlReader reader) {
        // For each attribute other than xmlns, the literal qualified name is tried first. Only
        // when it has no case is the name from resolveName tried.
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix()))
                continue;
            String prefixedAttrName  = reader.getName();

            boolean shouldSkipNextRead = true;

            switch (attributes.indexOf(prefixedAttrName)) {
                case 2:
                     indexScope = IndexScopeConverter.fromString(reader.getValue());
                    break;
                case 3:
                     // Both flags are parsed with XmlNumberConverter.toBoolean, so they hold
                     // exactly what the attribute text converts to.
                     relativeTabStopPosition = XmlNumberConverter.toBoolean(reader.getValue());
                    break;
                case 4:
                     useCaption = XmlNumberConverter.toBoolean(reader.getValue());
                    break;
                case 5:
                     captionSequenceName = reader.getValue();
                    break;
                case 6:
                     // Converted by SequenceFormatConverter. A result of 0 matches the default and
                     // is not written back.
                     captionSequenceFormat = SequenceFormatConverter.fromString(reader.getValue());
                    break;
                // Default case will be handled in the next switch after reading atribute by specified namespace

                default:
                    shouldSkipNextRead = false;
                    break;
            }

            // Names already handled above skip the resolveName lookup.
            if (shouldSkipNextRead)
                continue;

            String uri = resolveName(reader);

            switch (attributes.indexOf(uri)) {
                case 2:
                    indexScope = IndexScopeConverter.fromString(reader.getValue());
                    break;
                case 3:
                    relativeTabStopPosition = XmlNumberConverter.toBoolean(reader.getValue());
                    break;
                case 4:
                    useCaption = XmlNumberConverter.toBoolean(reader.getValue());
                    break;
                case 5:
                    captionSequenceName = reader.getValue();
                    break;
                case 6:
                    captionSequenceFormat = SequenceFormatConverter.fromString(reader.getValue());
                    break;
                default:
                    break;
            }
        }

        // Moves the reader back to the element so that readContent's isEmptyElement check and read
        // loop start from the element node.
        reader.moveToElement();
    }

    public TableIndexSourceElement(XmlReader reader) {
        this.readFrom(reader);
    }

    public TableIndexSourceElement() {
        this.initialize();
    }

    @Override
    protected void setDefaults() {
        // These values are the ones writeXml leaves out. Changing a default here means changing
        // the matching test in writeXml.
        indexScope = DEFAULT_INDEX_SCOPE;
        relativeTabStopPosition = true;
        useCaption = true;
        captionSequenceFormat = 0;
    }

    @Override
    protected void initDelegates() {
        // Each anonymous handler supplies only getDelegateId, and its string is returned
        // unchanged.
        this.indexTitleTemplateAdder = new TextStyleName.StyleNameWriter() {
            @Override
            public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_TableIndexSourceElementData.AddIndexTitleTemplateInternal()"; }
        };
        this.indexTitleTemplateSetter = new TextStyleName.StyleNameReader() {
            @Override
            public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_TableIndexSourceElementData.SetIndexTitleTemplateInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_IndexTitleTemplateElementData)"; }
        };
        this.entryTemplateAdder = new IllustrationIndexEntryTemplateElement.EntryAddHandler() {
            @Override
            public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_TableIndexSourceElementData.AddTableIndexEntryTemplateInternal()"; }
        };
        this.entryTemplateSetter = new IllustrationIndexEntryTemplateElement.EntrySetHandler() {
            @Override
            public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_TableIndexSourceElementData.SetTableIndexEntryTemplateInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_TextIllustrationIndexEntryContentElementData)"; }
        };
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String localName) {
        resolver.addRelationship(prefix, localName, null);
        // Scope is written only when it differs from the value converted from "document".
        if (this.indexScope != DEFAULT_INDEX_SCOPE)
            resolver.setAttributeValue("text:index-scope",
                        IndexScopeConverter.toXmlString(this.indexScope));
        // Inside this branch the flag is false, so the value written is always "false". A true
        // flag is left as the default.
        if (!this.relativeTabStopPosition)
            resolver.setAttributeValue("text:relative-tab-stop-position", this.relativeTabStopPosition ? "true" : "false");
        if (!this.useCaption)
            resolver.setAttributeValue("text:use-caption", this.useCaption ? "true" : "false");
        if (this.captionSequenceName != null)
            resolver.setAttributeValue("text:caption-sequence-name", this.captionSequenceName);
        // Written only for a non-zero format, converted back to text by SequenceFormatConverter.
        if (this.captionSequenceFormat != 0)
            resolver.setAttributeValue("text:caption-sequence-format",
                        SequenceFormatConverter.toXmlString(this.captionSequenceFormat));
        // Children follow the attributes, title template first. createChildren creates neither of
        // them, so each one stays null unless it was read and is then skipped.
        if(indexTitleTemplate != null)
            indexTitleTemplate.writeXml("text", resolver, "index-title-template");
        if(entryTemplate != null)
            entryTemplate.writeXml("text", resolver, "table-index-entry-template");
        resolver.writeEndElement();
    }
}
