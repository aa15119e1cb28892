/*
 * Holds the six attribute values of one element: a numeric id, four text fields and a boolean
 * flag. readAttributes places each attribute by the index of its local name, or of its resolved
 * name if the local name is unknown. readContent skips every child element without storing it.
 * writeXml always writes id, divId and destinationFile, adds sourceObject and title only when they
 * are non-null, and adds the flag only when it is true.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class WebPublishObjectElement extends BaseElement {
    /**
     * A long holds the id so a full unsigned 32-bit value stays non-negative.
     */
    private long itemId;
    private String divId;
    private String sourceObject;
    private String destinationFile;
    private String title;
    private boolean autoRepublish;
    /**
     * The array positions are the case numbers in both readAttributes switches, so the order here
     * decides which field each name fills.
     */
    private static final NameIndex ATTRIBUTE_KEYS = new NameIndex(new String[] { "id", "divId", "sourceObject", "destinationFile", "title", "autoRepublish" });

    @Override
    protected void readContent(XmlReader reader)
    {
        // Taken before the attributes are read, while the reader is still on the element node.
        String name = reader.getName();
        readAttributes(reader);
        if (reader.isEmptyElement()) return;
        boolean isComplete = false;
        // after a skip the reader already stands on the next node
        while (isComplete && !reader.isEof() || reader.read()) {

            // The loop ends at the first type 15 node whose name equals this element's name;
            // everything else is read past.
            if (reader.getNodeType() != 15 || !StringUtil.areEqual(reader.getName(), name)) {

                isComplete = false;
                switch (reader.getNodeType()) {
                case 1:
                    // No name has a case here, so every child element is skipped, even one named
                    // like an attribute.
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
                // The AND with 4294967295 keeps only the low 32 bits. For example, a converter
                // result of -1 as an int is stored as 4294967295.
                this.itemId = (XmlNumberConverter.toUInt32(reader.getValue()) & 4294967295L);
                break;
            case 1:
                this.divId = reader.getValue();
                break;
            case 2:
                this.sourceObject = reader.getValue();
                break;
            case 3:
                this.destinationFile = reader.getValue();
                break;
            case 4:
                this.title = reader.getValue();
                break;
            case 5:
                // A second occurrence of an attribute replaces the first, because each match
                // assigns again.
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
                    this.sourceObject = reader.getValue();
                    break;
                case 3:
                    this.destinationFile = reader.getValue();
                    break;
                case 4:
                    this.title = reader.getValue();
                    break;
                case 5:
                    this.autoRepublish = XmlNumberConverter.toBoolean(reader.getValue());
                }
            }
        }
        // Puts the reader back on the element after the attribute walk, so readContent's
        // isEmptyElement check refers to the element.
        reader.moveToElement();
    }

    public WebPublishObjectElement(XmlReader reader) {
        readFrom(reader);
    }

    public WebPublishObjectElement() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // Only the flag is reset. The id stays 0 and the text fields stay null unless attributes
        // assign them.
        this.autoRepublish = false;
    }

    @Override
    protected void initDelegates()
    {
    }

    @Override
    protected void createChildren()
    {
    }

    @Override
    public void writeXml(String ns, RelationshipUriResolver resolver, String name) {
        resolver.addRelationship(ns, name, null);
        // The id, divId and destinationFile attributes are emitted every time, whatever the fields
        // hold.
        resolver.setAttributeValue("id", XmlNumberConverter.toString(this.itemId));
        resolver.setAttributeValue("divId", this.divId);
        if (this.sourceObject != null) resolver.setAttributeValue("sourceObject", this.sourceObject);
        resolver.setAttributeValue("destinationFile", this.destinationFile);
        if (this.title != null) resolver.setAttributeValue("title", this.title);
        // The attribute appears only when the flag is true, so its written value is always "1";
        // false is shown by omission.
        if (this.autoRepublish) resolver.setAttributeValue("autoRepublish", this.autoRepublish ? "1" : "0");
        resolver.endElement();
    }

    /**
     * Empty abstract types that WebPublishObjectsElement subclasses anonymously in its
     * initDelegates.
     */
    public abstract static class AddObjectDelegate extends ConversionBase {
    }

    public abstract static class AppendObjectDelegate extends ConversionBase {
    }
}
