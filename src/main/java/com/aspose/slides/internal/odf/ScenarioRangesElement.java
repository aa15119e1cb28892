/*
 * Models an element whose nine table: attributes describe a scenario: a range string, five flags,
 * a border color, a comment and a three-state protected marker. Reading fills the fields from the
 * attributes and skips every child. Writing always emits the range and table:is-active, but it
 * drops each other flag that is still true and each text attribute that is null. As a result,
 * flags that setDefaults sets to true appear in the output only when they were turned off.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.DelegateBase;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ScenarioRangesElement extends BaseElement {
    public abstract static class ElementReader extends DelegateBase {
    }

    public abstract static class ElementWriter extends DelegateBase {
    }

    private String scenarioRanges;

    private boolean isActive;

    private boolean displayBorder;

    private String borderColor;

    private boolean copyBack;

    private boolean copyStyles;

    private boolean copyFormulas;

    private String comment;

    private byte __protected;

    /**
     * Positions 0 to 8 are the case labels in both switches of readAttributes, so inserting a name
     * here shifts every later case.
     */
    private static final NameIndex attributeNames = new NameIndex("table:scenario-ranges", "table:is-active", "table:display-border", "table:border-color", "table:copy-back", "table:copy-styles", "table:copy-formulas", "table:comment", "table:protected");

    @Override
    protected void readContent(XmlReader xr) {
        final String elementName = xr.getLocalName();
        readAttributes(xr);
        if (xr.isEmptyElement()) {
            return;
        }
        boolean readNext = false;
        // A skip leaves the reader on the next node, so readNext replaces the read() call for one
        // pass.
        while  (((readNext && !xr.isEof()) || xr.read())) {
            final boolean isEndElement = xr.getNodeType() == 15 && StringExtensions.isSameName(xr.getLocalName(), elementName);
            if (isEndElement) {
                break;
            }
            readNext = false;
            final int nodeType = xr.getNodeType();
            if (nodeType != 1) {
                continue;
            }
            switch (attributeNames.indexOf(xr.getLocalName())) {
                default: {
                    xr.skip();
                    readNext = true;
                    break;
                }
            }
        }
    }

    private void readAttributes(XmlReader xr) {
        while (xr.moveToNextAttribute()) {
            if ("xmlns".equals(xr.getPrefix())) {
                continue;
            }
            boolean isReadNext = true;
            // The first lookup uses the prefixed name as written, for example table:copy-back. A
            // match leaves isReadNext true, and the second lookup is not made.
            switch(attributeNames.indexOf(xr.getName())) {
                case 0:
                    scenarioRanges = xr.getValue();
                    break;
                case 1:
                    isActive = XmlNumberConverter.toBoolean(xr.getValue());
                    break;
                case 2:
                    displayBorder = XmlNumberConverter.toBoolean(xr.getValue());
                    break;
                case 3:
                    borderColor = xr.getValue();
                    break;
                case 4:
                    copyBack = XmlNumberConverter.toBoolean(xr.getValue());
                    break;
                case 5:
                    copyStyles = XmlNumberConverter.toBoolean(xr.getValue());
                    break;
                case 6:
                    copyFormulas = XmlNumberConverter.toBoolean(xr.getValue());
                    break;
                case 7:
                    comment = xr.getValue();
                    break;
                case 8:
                    // Unlike the other flags, the result of parseBoolean is kept in a byte, so
                    // this field can also hold the unset value -1 that setDefaults gives it.
                    __protected = parseBoolean(xr.getValue());
                    break;
                default:
                    isReadNext = false;
                    break;
            }
            if (isReadNext) {
                continue;
            }
            // not matched by its name: retry with the normalized attribute name
            switch (attributeNames.indexOf(getNormalizedAttributeName(xr))) {
                case 0:
                    scenarioRanges = xr.getValue();
                    break;
                case 1:
                    isActive = XmlNumberConverter.toBoolean(xr.getValue());
                    break;
                case 2:
                    displayBorder = XmlNumberConverter.toBoolean(xr.getValue());
                    break;
                case 3:
                    borderColor = xr.getValue();
                    break;
                case 4:
                    copyBack = XmlNumberConverter.toBoolean(xr.getValue());
                    break;
                case 5:
                    copyStyles = XmlNumberConverter.toBoolean(xr.getValue());
                    break;
                case 6:
                    copyFormulas = XmlNumberConverter.toBoolean(xr.getValue());
                    break;
                case 7:
                    comment = xr.getValue();
                    break;
                case 8:
                    __protected = parseBoolean(xr.getValue());
                    break;
            }
        }
        xr.moveToElement();
    }

    public ScenarioRangesElement(XmlReader xr) {
        readFrom(xr);
    }

    public ScenarioRangesElement() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // These true defaults are why writeXml writes each of these four flags only when it is
        // false: a flag left at true is omitted from the output.
        isActive = true;
        displayBorder =true;
        copyBack=true;
        copyStyles= true;
        copyFormulas= true;
        // -1 means the attribute is not set
        __protected= -1;
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver writer, String elementName) {
        writer.addRelationship(prefix, elementName, null);
        writer.setAttributeValue("table:scenario-ranges", scenarioRanges);
        // table:is-active is the only flag that is always written, whether true or false.
        writer.setAttributeValue("table:is-active", isActive?"true" :"false");
        // Inside this branch displayBorder is false, so the conditional always yields "false"; the
        // same holds for the copy-back, copy-styles and copy-formulas blocks below.
        if (!displayBorder ) {
            writer.setAttributeValue("table:display-border", displayBorder ?"true" :"false");
        }
        if (borderColor != null) {
            writer.setAttributeValue("table:border-color", borderColor);
        }
        if (!copyBack ) {
            writer.setAttributeValue("table:copy-back", copyBack ?"true" :"false");
        }
        if (!copyStyles ) {
            writer.setAttributeValue("table:copy-styles", copyStyles ?"true" :"false");
        }
        if (!copyFormulas ) {
            writer.setAttributeValue("table:copy-formulas", copyFormulas ?"true" :"false");
        }
        if (comment != null) {
            writer.setAttributeValue("table:comment", comment);
        }
        // Only the value 1 is written as "true"; any other value except -1 is written as "false".
        if (__protected != -1) {
            writer.setAttributeValue("table:protected", __protected == 1 ?"true" :"false");
        }
        writer.writeEndElement();
    }
}
