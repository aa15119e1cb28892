/*
 * Reads and writes a cell-value element. Its start-tag attributes fill ten typed fields, and any
 * text or whitespace content is gathered into one string; child elements are skipped. Each field
 * starts at an "absent" sentinel set by setDefaults: null, 0, NaN, -1, or the shared default date
 * and time. writeXml emits an attribute only when its field differs from that sentinel, so a
 * read-then-write keeps just the attributes that were present. The attribute table also serves as
 * the child-element lookup, but only its default branch is used for children.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.globalization.DefaultFormat;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.DoubleHelper;
import com.aspose.slides.ms.System.DoubleHolder;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.TimeSpan;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class CellValueElement extends ElementBase {
    private String formula;
    /**
     * Code from ValueTypeConverter.parse; 0 means no office:value-type was given and keeps the
     * attribute out of the output.
     */
    private int valueType;
    /**
     * NaN marks "not set", so any number actually read, including 0, is written back.
     */
    private double value;
    private String currency;
    /**
     * Values are copied into this holder rather than assigned; writeXml compares it with
     * defaultDate and treats an equal date as absent.
     */
    private DoubleHolder dateValue = new DoubleHolder();
    private TimeSpan timeValue = new TimeSpan();
    /**
     * Three-state flag: -1 means absent, 1 is written as "true", any other value as "false".
     */
    private byte booleanValue;
    private String stringValue;
    private int display;
    private String dataStyleName;
    private String text;

    /**
     * Maps each qualified attribute name to the case number used by the switches below; indexOf
     * returns the position noted beside each entry.
     */
    private static final NameIndex attributeLookup;

    static {
        attributeLookup = new NameIndex(
            "text:formula",// 0
            "office:value-type", // 1
            "office:value", // 2
            "office:currency", // 3
            "office:date-value", // 4
            "office:time-value", // 5
            "office:boolean-value", // 6
            "office:string-value", // 7
            "text:display", // 8
            "style:data-style-name" // 9
        );
    }

    @Override
    protected void readContent(XmlReader reader) {
        // Captured before readAttributes moves onto the attributes, so the loop can recognise this
        // element's own end tag.
        String name = reader.getLocalName();
        readAttributes(reader);
        // A self-closing element has no content and no end tag, so its attributes are all there is
        // to read.
        if (reader.isEmptyElement()) {
            return;
        }

        // Node types: 1 element, 3 text, 13 whitespace, 14 significant whitespace, 15 end element.
        // After a skip the reader already stands on the next node, so no read is done.
        boolean fetchContent = false;
        while ((fetchContent && !reader.isEof() || reader.read())
                && (reader.getNodeType() != 15
                        || !StringUtil.areEqual(reader.getLocalName(), name))) {
            fetchContent = false;
            if (reader.getNodeType() == 1) {
                NameIndex lookup = attributeLookup;

                String localName = reader.getLocalName();

                int index = lookup.indexOf(localName);
                // No case is defined, so every child element, whatever its name, is skipped
                // together with its whole subtree.
                switch (index) {
                default: {
                    reader.skip();
                    fetchContent = true;
                    break;
                }
                }
            } else if (reader.getNodeType() == 3 || reader.getNodeType() == 13
                    || reader.getNodeType() == 14) {
                // Text and whitespace nodes are appended in document order, so text split by
                // skipped child elements ends up in one string.
                this.text = StringUtil.append(this.text, reader.getValue());
            }
        }
    }

    /**
     * Walks every attribute of the current element, trying the raw qualified name first and then
     * the resolveName form, and ends by returning to the element node.
     */
    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            // Namespace declarations carry no cell data and are passed over.
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }

            NameIndex lookup = attributeLookup;

            String attributeName = reader.getName();

            switch (lookup.indexOf(attributeName)) {
            case 0: {
                readFormula(reader);
                break;
            }
            case 1: {
                readValueType(reader);
                break;
            }
            case 2: {
                readValue(reader);
                break;
            }
            case 3: {
                readCurrency(reader);
                break;
            }
            case 4: {
                readDateValue(reader);
                break;
            }
            case 5: {
                readTimeValue(reader);
                break;
            }
            case 6: {
                readBooleanValue(reader);
                break;
            }
            case 7: {
                readStringValue(reader);
                break;
            }
            case 8: {
                readDisplay(reader);
                break;
            }
            case 9: {
                readDataStyleName(reader);
                break;
            }
            default: {
                // The raw qualified name is not in the table, so the attribute gets a second
                // lookup under the name that resolveName returns.
                readResolvedAttribute(reader);
                break;
            }
            }
        }

        // Moves the reader back from the last attribute to the element, so the isEmptyElement
        // check and the content loop in readContent start from the element node.
        reader.moveToElement();
    }

    private void readFormula(XmlReader reader) {
        this.formula = reader.getValue();
    }

    private void readValueType(XmlReader reader) {
        this.valueType = ValueTypeConverter.parse(reader.getValue());
    }

    private void readValue(XmlReader reader) {
        this.value = parseDouble(reader.getValue());
    }

    private void readCurrency(XmlReader reader) {
        this.currency = reader.getValue();
    }

    private void readDateValue(XmlReader reader) {
        // Parsed with the invariant format and copied into the existing holder, so dateValue keeps
        // its own instance.
        DoubleHolder.parseDate(reader.getValue(), DefaultFormat.invariantFormat(), 16)
            .copyDateTo(this.dateValue);
    }

    private void readTimeValue(XmlReader reader) {
        // The parsed span is copied into this element's own TimeSpan, not stored by reference.
        parseDuration(reader.getValue()).copySpanTo(this.timeValue);
    }

    private void readBooleanValue(XmlReader reader) {
        this.booleanValue = parseBoolean(reader.getValue());
    }

    private void readStringValue(XmlReader reader) {
        this.stringValue = reader.getValue();
    }

    private void readDisplay(XmlReader reader) {
        this.display = TextDisplayConverter.parse(reader.getValue());
    }

    private void readDataStyleName(XmlReader reader) {
        this.dataStyleName = reader.getValue();
    }

    /**
     * Same case numbering as readAttributes; a name that still matches nothing is dropped without
     * error.
     */
    private void readResolvedAttribute(XmlReader reader) {
        NameIndex lookup = attributeLookup;

        String resolvedName = resolveName(reader);

        int index = lookup.indexOf(resolvedName);
        switch (index) {
        case 0: {
            readFormula(reader);
            break;
        }
        case 1: {
            readValueType(reader);
            break;
        }
        case 2: {
            readValue(reader);
            break;
        }
        case 3: {
            readCurrency(reader);
            break;
        }
        case 4: {
            readDateValue(reader);
            break;
        }
        case 5: {
            readTimeValue(reader);
            break;
        }
        case 6: {
            readBooleanValue(reader);
            break;
        }
        case 7: {
            readStringValue(reader);
            break;
        }
        case 8: {
            readDisplay(reader);
            break;
        }
        case 9: {
            readDataStyleName(reader);
            break;
        }
        default: {
            break;
        }
        }
    }

    public CellValueElement(XmlReader reader) {
        readFrom(reader);
    }

    public CellValueElement() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        this.valueType = 0;
        // NaN rather than 0, so a value of 0 read from input is not mistaken for an absent one.
        this.value = Double.NaN;
        // Copying the defaults in makes datesDiffer and spansDiffer in writeXml report no
        // difference until a value is read.
        defaultDate.copyDateTo(this.dateValue);
        defaultTime.copySpanTo(this.timeValue);
        this.booleanValue = (byte) -1;
        this.display = 0;
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String nsprefix, RelationshipUriResolver resolver, String elementName) {
        // Opens the element. Each attribute below is added only when its field has left its
        // setDefaults sentinel, and all attributes come before the text content.
        resolver.addRelationship(nsprefix, elementName, null);
        if (this.formula != null) {
            resolver.setAttributeValue("text:formula", this.formula);
        }

        if (this.valueType != 0) {
            resolver.setAttributeValue("office:value-type", ValueTypeConverter.format(this.valueType));
        }

        if (!DoubleHelper.isNaN(this.value)) {
            resolver.setAttributeValue("office:value", XmlNumberConverter.formatDouble(this.value));
        }

        if (this.currency != null) {
            resolver.setAttributeValue("office:currency", this.currency);
        }

        if (DoubleHolder.datesDiffer(this.dateValue, defaultDate)) {
            // The custom format gives seven fractional-second digits followed by the zone
            // designator K.
            resolver.setAttributeValue("office:date-value",
                XmlNumberConverter.formatDate(this.dateValue.cloneDate(), "yyyy-MM-ddTHH:mm:ss.fffffffK"));
        }

        if (TimeSpan.spansDiffer(this.timeValue, defaultTime)) {
            resolver.setAttributeValue("office:time-value", formatDuration(this.timeValue.cloneSpan()));
        }

        if (this.booleanValue != -1) {
            // A stored 1 comes out as "true"; 0 or any other value except -1 comes out as "false".
            resolver.setAttributeValue("office:boolean-value", this.booleanValue == 1 ? "true" : "false");
        }

        if (this.stringValue != null) {
            resolver.setAttributeValue("office:string-value", this.stringValue);
        }

        if (this.display != 0) {
            resolver.setAttributeValue("text:display", TextDisplayConverter.format(this.display));
        }

        if (this.dataStyleName != null) {
            resolver.setAttributeValue("style:data-style-name", this.dataStyleName);
        }

        if (this.text != null) {
            resolver.writeText(this.text);
        }

        // Closes the element opened by addRelationship; every path through writeXml reaches it.
        resolver.endElement();
    }

    /**
     * Shared "absent" markers: setDefaults copies them into each instance and writeXml compares
     * against them, so changing them changes which values count as unset.
     */
    public static final DoubleHolder defaultDate = DoubleHolder.DEFAULT_DATE.cloneDate();
    public static final TimeSpan defaultTime = TimeSpan.DEFAULT_SPAN.cloneSpan();
}
