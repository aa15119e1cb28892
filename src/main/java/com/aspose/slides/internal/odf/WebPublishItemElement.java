/*
 * Holds the eight attribute values of one element: a numeric id, six text or enum fields and a
 * boolean flag. readAttributes maps each attribute to a field by the name's index in
 * ATTRIBUTE_KEYS, trying the local name first and the resolved name second. readContent stores
 * nothing from child elements and skips them all. writeXml writes id, divId, sourceType and
 * destinationFile every time, writes the three optional text attributes only when they are
 * non-null, and writes the flag only when it is true.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class WebPublishItemElement extends BaseElement {
    /**
     * Stored as a long so an unsigned 32-bit id fits without turning negative.
     */
    private long itemId;
    private String divId;
    private int sourceType;
    private String sourceRef;
    private String sourceObject;
    private String destinationFile;
    private String title;
    private boolean autoRepublish;
    /**
     * Each name's position is the case number used in both switches of readAttributes. Reordering
     * this array changes which field each attribute lands in.
     */
    private static final NameIndex ATTRIBUTE_KEYS = new NameIndex(new String[] { "id", "divId", "sourceType", "sourceRef", "sourceObject", "destinationFile", "title", "autoRepublish" });

    @Override
    protected void readContent(XmlReader reader)
    {
        // The name is taken before readAttributes runs, while the reader is still on the element.
        String name = reader.getName();
        readAttributes(reader);
        if (reader.isEmptyElement()) return;
        boolean isComplete = false;
        // after a skip the reader already stands on the next node
        while (isComplete && !reader.isEof() || reader.read()) {

            // Only a type 15 node carrying this element's name ends the loop; nested closing nodes
            // are read past.
            if (reader.getNodeType() != 15 || !StringUtil.areEqual(reader.getName(), name)) {

                isComplete = false;
                switch (reader.getNodeType()) {
                case 1:
                    // There is no case here, so child elements are never kept, even ones that
                    // share a name with an attribute; each is skipped.
                    switch (ATTRIBUTE_KEYS.indexOf(reader.getName())) {
                    default:
                        reader.skip();
                        isComplete = true;
                    }
                    break;
                default:
                }
            }
            else { break; }
        }
    }

    private void readAttributes(XmlReader reader)
    {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix()))
                continue;
            boolean done = true;
            switch (ATTRIBUTE_KEYS.indexOf(reader.getLocalName())) {
            case 0:
                // Masking with 4294967295 keeps only the low 32 bits. If the converter yields a
                // negative int such as -1, the field becomes 4294967295 rather than a negative
                // long.
                this.itemId = (XmlNumberConverter.toUInt32(reader.getValue()) & 4294967295L);
                break;
            case 1:
                this.divId = reader.getValue();
                break;
            case 2:
                // When an attribute appears twice, the later occurrence wins, because each match
                // assigns again.
                this.sourceType = SourceTypeConverter.parse(reader.getValue());
                break;
            case 3:
                this.sourceRef = reader.getValue();
                break;
            case 4:
                this.sourceObject = reader.getValue();
                break;
            case 5:
                this.destinationFile = reader.getValue();
                break;
            case 6:
                this.title = reader.getValue();
                break;
            case 7:
                this.autoRepublish = XmlNumberConverter.toBoolean(reader.getValue());
                break;
            default:
                done = false;
            }
            if (!done) {
                // retry with the resolved attribute name
                switch (ATTRIBUTE_KEYS.indexOf(resolveName(reader))) {
                case 0:
                    this.itemId = (XmlNumberConverter.toUInt32(reader.getValue()) & 4294967295L);
                    break;
                case 1:
                    this.divId = reader.getValue();
                    break;
                case 2:
                    this.sourceType = SourceTypeConverter.parse(reader.getValue());
                    break;
                case 3:
                    this.sourceRef = reader.getValue();
                    break;
                case 4:
                    this.sourceObject = reader.getValue();
                    break;
                case 5:
                    this.destinationFile = reader.getValue();
                    break;
                case 6:
                    this.title = reader.getValue();
                    break;
                case 7:
                    this.autoRepublish = XmlNumberConverter.toBoolean(reader.getValue());
                }
            }
        }
        // Returns the reader to the element node after walking the attributes, so the
        // isEmptyElement test in readContent sees the element.
        reader.moveToElement();
    }

    public WebPublishItemElement(XmlReader reader) {
        readFrom(reader);
    }

    public WebPublishItemElement() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // Only these two fields are reset here. The rest keep Java's defaults of 0 and null until
        // an attribute assigns them.
        this.sourceType = 0;
        this.autoRepublish = false;
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String ns, RelationshipUriResolver resolver, String name) {
        resolver.addRelationship(ns, name, null);
        // id, divId, sourceType and destinationFile are written unconditionally, whatever the
        // fields hold, including null text.
        resolver.setAttributeValue("id", XmlNumberConverter.toString(this.itemId));
        resolver.setAttributeValue("divId", this.divId);
        resolver.setAttributeValue("sourceType", SourceTypeConverter.format(this.sourceType));
        if (this.sourceRef != null) resolver.setAttributeValue("sourceRef", this.sourceRef);
        if (this.sourceObject != null) resolver.setAttributeValue("sourceObject", this.sourceObject);
        resolver.setAttributeValue("destinationFile", this.destinationFile);
        if (this.title != null) resolver.setAttributeValue("title", this.title);
        // Because the flag is written only when true, the value written is always "1"; false is
        // expressed by leaving the attribute out.
        if (this.autoRepublish) resolver.setAttributeValue("autoRepublish", this.autoRepublish ? "1" : "0");
        resolver.endElement();
    }

    /**
     * These are empty abstract types. WebPublishItemsElement builds anonymous subclasses of them
     * in its initDelegates.
     */
    public abstract static class AddItemDelegate extends ConversionBase {
    }

    public abstract static class AppendItemDelegate extends ConversionBase {
    }
}
