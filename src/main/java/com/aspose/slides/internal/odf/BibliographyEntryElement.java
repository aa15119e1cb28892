/*
 * Maps a bibliography entry element between XML and fields: readAttributes copies its seven
 * attributes, six as strings and text:main-entry as a boolean, and readContent skips every child
 * element, so nothing below the start tag is kept. writeXml writes text:id unconditionally, the
 * other strings only when non-null and text:main-entry only when true, then closes the element.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class BibliographyEntryElement extends ElementBase {
    private String entryId;
    private String key1;
    private String key2;
    private String stringValuePhonetic;
    private String key1Phonetic;
    private String key2Phonetic;
    private boolean mainEntry;
    /**
     * Positions 0 to 6 are the case numbers in both attribute switches; the same table is also
     * consulted for child names in readContent, where no position has a case.
     */
    private static final NameIndex attributeNames = new NameIndex("text:id",
            "text:key1", "text:key2", "text:string-value-phonetic", "text:key1-phonetic",
            "text:key2-phonetic", "text:main-entry");

    @Override
    protected void readContent(XmlReader reader) {
        String startName = reader.getName();
        boolean skipped = false;
        // readAttributes ends with moveToElement, so the empty-element test below applies to the
        // element itself.
        readAttributes(reader);
        if (reader.isEmptyElement())
            return;
        // After skip() the reader already sits on the next node, so read() is not called again
        // before that node is examined.
        while (skipped || reader.read()) {
            skipped = false;
            if (reader.getNodeType() == 1) {
                // The switch has only a default branch, so every child element, whatever its name,
                // is skipped with its subtree.
                switch (attributeNames.indexOf(reader.getName())) {
                    default:
                        reader.skip();
                        skipped = true;
                        break;
                }
            }
            // Stops at the end tag whose name equals the start element's name.
            if (reader.getNodeType() == 15 && StringUtil.equals(reader.getName(), startName))
                break;
        }
    }

    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getAttributeName()))
                continue;
            boolean attributeRead = true;
            // Exact full names are tried first; for example "text:key2" is position 2 and fills
            // key2.
            switch (attributeNames.indexOf(reader.getAttributeFullName())) {
                case 0:
                    this.entryId = reader.getValue();
                    break;
                case 1:
                    this.key1 = reader.getValue();
                    break;
                case 2:
                    this.key2 = reader.getValue();
                    break;
                case 3:
                    this.stringValuePhonetic = reader.getValue();
                    break;
                case 4:
                    this.key1Phonetic = reader.getValue();
                    break;
                case 5:
                    this.key2Phonetic = reader.getValue();
                    break;
                case 6:
                    // Parsed with XmlNumberConverter.toBoolean; a repeated attribute overwrites
                    // the earlier value.
                    this.mainEntry = XmlNumberConverter.toBoolean(reader.getValue());
                    break;
                default:
                    attributeRead = false;
                    break;
            }
            if (attributeRead)
                continue;
            // Not matched by its full name: retry with the resolved name
            switch (attributeNames.indexOf(resolveName(reader))) {
                case 0:
                    this.entryId = reader.getValue();
                    break;
                case 1:
                    this.key1 = reader.getValue();
                    break;
                case 2:
                    this.key2 = reader.getValue();
                    break;
                case 3:
                    this.stringValuePhonetic = reader.getValue();
                    break;
                case 4:
                    this.key1Phonetic = reader.getValue();
                    break;
                case 5:
                    this.key2Phonetic = reader.getValue();
                    break;
                case 6:
                    this.mainEntry = XmlNumberConverter.toBoolean(reader.getValue());
                    break;
            }
        }
        // Returns the reader from the attributes to the element before readContent continues.
        reader.moveToElement();
    }

    public BibliographyEntryElement(XmlReader reader) {
        readFrom(reader);
    }

    public BibliographyEntryElement() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // Only mainEntry has a default; the string fields stay null unless an attribute set them.
        this.mainEntry = false;
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String localName) {
        resolver.addRelationship(prefix, localName, null);
        // Written even when no text:id attribute was read, unlike the optional keys below.
        resolver.setAttributeValue("text:id", this.entryId);
        if (this.key1 != null) {
            resolver.setAttributeValue("text:key1", this.key1);
        }
        if (this.key2 != null) {
            resolver.setAttributeValue("text:key2", this.key2);
        }
        if (this.stringValuePhonetic != null) {
            resolver.setAttributeValue("text:string-value-phonetic", this.stringValuePhonetic);
        }
        if (this.key1Phonetic != null) {
            resolver.setAttributeValue("text:key1-phonetic", this.key1Phonetic);
        }
        if (this.key2Phonetic != null) {
            resolver.setAttributeValue("text:key2-phonetic", this.key2Phonetic);
        }
        if (this.mainEntry) {
            // The branch runs only when mainEntry is true, so the value written is always "true";
            // false is the default and is omitted.
            resolver.setAttributeValue("text:main-entry", this.mainEntry ? "true" : "false");
        }
        // Closes the element started by addRelationship; no children are written.
        resolver.endElement();
    }
}
