/*
 * Maps an alphabetical index source element between XML and fields. readContent takes the start
 * element, readAttributes fills the flags and strings from its attributes, and the child loop
 * builds one title template and a list of entry templates. setDefaults must run before
 * readContent, since it creates the entryTemplates list that the loop appends to. writeXml emits
 * each attribute only when its value differs from the default set in setDefaults or, for strings,
 * when it is non-null. It then writes the title template and the entry templates in the order they
 * were read.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class AlphabeticalIndexSource extends ElementBase {
    private int indexScope;
    private boolean relativeTabStopPosition;
    private boolean ignoreCase;
    private String mainEntryStyleName;
    private boolean alphabeticalSeparators;
    private boolean combineEntries;
    private boolean combineEntriesWithDash;
    private boolean combineEntriesWithPp;
    private boolean useKeysAsEntries;
    private boolean capitalizeEntries;
    private boolean commaSeparated;
    private String language;
    private String country;
    private String sortAlgorithm;
    private TextStyleName indexTitleTemplate;
    /**
     * Entry templates in document order; created in setDefaults and never replaced, so readContent
     * and writeXml both rely on it being non-null.
     */
    private List<IndexEntryTemplateElement> entryTemplates;
    private TextStyleName.StyleNameWriter addIndexTitleTemplateDelegate;
    private TextStyleName.StyleNameReader setIndexTitleTemplateDelegate;
    private IndexEntryTemplateElement.IndexEntryEnd addEntryTemplateDelegate;
    private IndexEntryTemplateElement.IndexEntryStart appendEntryTemplateDelegate;

    /**
     * Code of the "document" scope; it is the default for indexScope, and writeXml leaves
     * text:index-scope out whenever the scope equals it.
     */
    public static final int DOCUMENT_TYPE_CODE = IndexScopeConverter.toCode("document");
    /**
     * One table serves both lookups: positions 0 and 1 are the child element names matched in
     * readContent, positions 2 to 15 the attribute names matched in readAttributes, so the case
     * numbers in both switches depend on this order and inserting a name shifts every later case.
     */
    private static final NameIndex attributeNames = new NameIndex("index-title-template",
            "alphabetical-index-entry-template", "text:index-scope",
            "text:relative-tab-stop-position", "text:ignore-case", "text:main-entry-style-name",
            "text:alphabetical-separators", "text:combine-entries", "text:combine-entries-with-dash",
            "text:combine-entries-with-pp", "text:use-keys-as-entries", "text:capitalize-entries",
            "text:comma-separated", "fo:language", "fo:country", "text:sort-algorithm");

    @Override
    protected void readContent(XmlReader reader) {
        // Kept so the loop can stop at the end tag of this same element.
        String startName = reader.getName();
        boolean skipped = false;
        // readAttributes finishes with moveToElement, so isEmptyElement below is asked of the
        // element, not of its last attribute.
        readAttributes(reader);
        // A self-closing element has no children and no end tag to wait for, so reading stops
        // here.
        if (reader.isEmptyElement())
            return;
        // After skip() the reader already sits on the next node, so read() is not called again
        // before that node is examined.
        while (skipped || reader.read()) {
            skipped = false;
            // Node type 1 is an element start in the XmlNodeType numbering; type 15 below is an
            // end tag.
            if (reader.getNodeType() == 1) {
                switch (attributeNames.indexOf(reader.getName())) {
                    case 0:
                        // A second title template replaces the first; only the last one read is
                        // kept and written.
                        indexTitleTemplate = new TextStyleName(reader);
                        break;
                    case 1:
                        // Each entry template reads its own subtree from the reader and is
                        // appended, so several templates keep their document order.
                        IndexEntryTemplateElement entryTemplate = new IndexEntryTemplateElement(reader);
                        entryTemplates.addItem(entryTemplate);
                        break;
                    default:
                        // Unknown children are skipped with their whole subtree; the flag makes
                        // the next pass look at the node skip() left the reader on.
                        reader.skip();
                        skipped = true;
                        break;
                }
            }
            // The loop ends at the end tag named like the start element, or when read() reports no
            // more input.
            if (reader.getNodeType() == 15 && StringUtil.equals(reader.getName(), startName))
                break;
        }
    }

    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            // Attributes named xmlns are passed over and never reach the lookups.
            if ("xmlns".equals(reader.getAttributeName()))
                continue;
            boolean attributeRead = true;
            // The first lookup uses the full attribute name; for example "text:ignore-case" sits
            // at position 4 and sets ignoreCase. Positions 0 and 1 are element names and have no
            // case, so an attribute with those names falls to default.
            switch (attributeNames.indexOf(reader.getAttributeFullName())) {
                case 2:
                    // The scope text becomes an int code via IndexScopeConverter, the same form as
                    // DOCUMENT_TYPE_CODE.
                    indexScope = IndexScopeConverter.toCode(reader.getValue());
                    break;
                case 3:
                    // Boolean attributes are parsed with XmlNumberConverter.toBoolean; if an
                    // attribute appears twice, the later value wins.
                    relativeTabStopPosition = XmlNumberConverter.toBoolean(reader.getValue());
                    break;
                case 4:
                    ignoreCase = XmlNumberConverter.toBoolean(reader.getValue());
                    break;
                case 5:
                    mainEntryStyleName = reader.getValue();
                    break;
                case 6:
                    alphabeticalSeparators = XmlNumberConverter.toBoolean(reader.getValue());
                    break;
                case 7:
                    combineEntries = XmlNumberConverter.toBoolean(reader.getValue());
                    break;
                case 8:
                    combineEntriesWithDash = XmlNumberConverter.toBoolean(reader.getValue());
                    break;
                case 9:
                    combineEntriesWithPp = XmlNumberConverter.toBoolean(reader.getValue());
                    break;
                case 10:
                    useKeysAsEntries = XmlNumberConverter.toBoolean(reader.getValue());
                    break;
                case 11:
                    capitalizeEntries = XmlNumberConverter.toBoolean(reader.getValue());
                    break;
                case 12:
                    commaSeparated = XmlNumberConverter.toBoolean(reader.getValue());
                    break;
                case 13:
                    language = reader.getValue();
                    break;
                case 14:
                    country = reader.getValue();
                    break;
                case 15:
                    sortAlgorithm = reader.getValue();
                    break;
                default:
                    attributeRead = false;
                    break;
            }
            if (attributeRead)
                continue;
            // Not matched by its full name: retry with the resolved name
            switch (attributeNames.indexOf(resolveName(reader))) {
                case 2:
                    indexScope = IndexScopeConverter.toCode(reader.getValue());
                    break;
                case 3:
                    relativeTabStopPosition = XmlNumberConverter.toBoolean(reader.getValue());
                    break;
                case 4:
                    ignoreCase = XmlNumberConverter.toBoolean(reader.getValue());
                    break;
                case 5:
                    mainEntryStyleName = reader.getValue();
                    break;
                case 6:
                    alphabeticalSeparators = XmlNumberConverter.toBoolean(reader.getValue());
                    break;
                case 7:
                    combineEntries = XmlNumberConverter.toBoolean(reader.getValue());
                    break;
                case 8:
                    combineEntriesWithDash = XmlNumberConverter.toBoolean(reader.getValue());
                    break;
                case 9:
                    combineEntriesWithPp = XmlNumberConverter.toBoolean(reader.getValue());
                    break;
                case 10:
                    useKeysAsEntries = XmlNumberConverter.toBoolean(reader.getValue());
                    break;
                case 11:
                    capitalizeEntries = XmlNumberConverter.toBoolean(reader.getValue());
                    break;
                case 12:
                    commaSeparated = XmlNumberConverter.toBoolean(reader.getValue());
                    break;
                case 13:
                    language = reader.getValue();
                    break;
                case 14:
                    country = reader.getValue();
                    break;
                case 15:
                    sortAlgorithm = reader.getValue();
                    break;
            }
        }
        // Moves back from the attributes to the owning element, which readContent needs before
        // asking isEmptyElement and reading children.
        reader.moveToElement();
    }

    public AlphabeticalIndexSource(XmlReader reader) {
        // Fills the object from the element the reader is on.
        readFrom(reader);
    }

    public AlphabeticalIndexSource() {
        // Builds an instance without reading any XML.
        initialize();
    }

    @Override
    protected void setDefaults() {
        // These defaults are exactly the values writeXml leaves out: relativeTabStopPosition,
        // combineEntries and combineEntriesWithPp default to true and are written only when false,
        // while the other flags default to false and are written only when true. The string fields
        // and indexTitleTemplate stay null and are then omitted.
        this.indexScope = DOCUMENT_TYPE_CODE;
        this.relativeTabStopPosition = true;
        this.ignoreCase = false;
        this.alphabeticalSeparators = false;
        this.combineEntries = true;
        this.combineEntriesWithDash = false;
        this.combineEntriesWithPp = true;
        this.useKeysAsEntries = false;
        this.capitalizeEntries = false;
        this.commaSeparated = false;
        this.entryTemplates = new List<>();
    }

    @Override
    protected void initDelegates() {
        // Each delegate only supplies a fixed identifier string through getDelegateId.
        this.addIndexTitleTemplateDelegate = new TextStyleName.StyleNameWriter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_AlphabeticalIndexSourceElementData.AddIndexTitleTemplateInternal()";
            }
        };
        this.setIndexTitleTemplateDelegate = new TextStyleName.StyleNameReader() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_AlphabeticalIndexSourceElementData.SetIndexTitleTemplateInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_IndexTitleTemplateElementData)";
            }
        };
        this.addEntryTemplateDelegate = new IndexEntryTemplateElement.IndexEntryEnd() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_AlphabeticalIndexSourceElementData.AddAlphabeticalIndexEntryTemplateInternal()";
            }
        };
        this.appendEntryTemplateDelegate = new IndexEntryTemplateElement.IndexEntryStart() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_AlphabeticalIndexSourceElementData.AppendAlphabeticalIndexEntryTemplateInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_AlphabeticalIndexEntryTemplateElementData)";
            }
        };
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String localName) {
        // Opens the output element under the given prefix and local name; the endElement call at
        // the end closes it, so every attribute and child below falls inside it.
        resolver.addRelationship(prefix, localName, null);
        if (this.indexScope != DOCUMENT_TYPE_CODE) {
            // The code is turned back into its name; a document scope is never written.
            resolver.setAttributeValue("text:index-scope", IndexScopeConverter.toName(this.indexScope));
        }
        if (!this.relativeTabStopPosition) {
            // Inside this branch the flag is false, so the value written is always "false"; for
            // flags written only when true, such as ignoreCase, it is always "true".
            resolver.setAttributeValue("text:relative-tab-stop-position", this.relativeTabStopPosition ? "true" : "false");
        }
        if (this.ignoreCase) {
            resolver.setAttributeValue("text:ignore-case", this.ignoreCase ? "true" : "false");
        }
        if (this.mainEntryStyleName != null) {
            resolver.setAttributeValue("text:main-entry-style-name", this.mainEntryStyleName);
        }
        if (this.alphabeticalSeparators) {
            resolver.setAttributeValue("text:alphabetical-separators", this.alphabeticalSeparators ? "true" : "false");
        }
        if (!this.combineEntries) {
            resolver.setAttributeValue("text:combine-entries", this.combineEntries ? "true" : "false");
        }
        if (this.combineEntriesWithDash) {
            resolver.setAttributeValue("text:combine-entries-with-dash", this.combineEntriesWithDash ? "true" : "false");
        }
        if (!this.combineEntriesWithPp) {
            resolver.setAttributeValue("text:combine-entries-with-pp", this.combineEntriesWithPp ? "true" : "false");
        }
        if (this.useKeysAsEntries) {
            resolver.setAttributeValue("text:use-keys-as-entries", this.useKeysAsEntries ? "true" : "false");
        }
        if (this.capitalizeEntries) {
            resolver.setAttributeValue("text:capitalize-entries", this.capitalizeEntries ? "true" : "false");
        }
        if (this.commaSeparated) {
            resolver.setAttributeValue("text:comma-separated", this.commaSeparated ? "true" : "false");
        }
        if (this.language != null) {
            resolver.setAttributeValue("fo:language", this.language);
        }
        if (this.country != null) {
            resolver.setAttributeValue("fo:country", this.country);
        }
        if (this.sortAlgorithm != null) {
            resolver.setAttributeValue("text:sort-algorithm", this.sortAlgorithm);
        }
        // Children follow all attributes: the title template first, then each entry template, all
        // under the "text" prefix.
        if (indexTitleTemplate != null) {
            indexTitleTemplate.writeXml("text", resolver, "index-title-template");
        }
        Iterator iterator = this.entryTemplates.iterator();
        try {
            while (iterator.hasNext()) {
                IndexEntryTemplateElement child = (IndexEntryTemplateElement) iterator.next();
                child.writeXml("text", resolver, "alphabetical-index-entry-template");
            }

        } finally {
            // If the iterator is disposable it is disposed even when writing a child throws.
            if (TypeChecks.isInstance(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }

        }
        // Closes the element opened by addRelationship.
        resolver.endElement();
    }
}
