/*
 * Models one data-validation rule: its validation type, error style, input-method mode and
 * comparison operator, four display flags, title and message strings, the sqref attribute, and two
 * formulas carried as child-element text. readAttributes converts each enumerated attribute
 * through its type's parse method and each flag through XmlNumberConverter.toBoolean, while
 * readContent collects the text of formula1 and formula2 children and skips everything else.
 * writeXml writes attributes only when they differ from setDefaults' values or are non-null,
 * always writes sqref, then the formula children, so defaults round-trip as absent attributes.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class DataValidation2 extends ElementBase {
    public abstract static class AppendDataValidationDelegate extends com.aspose.slides.ms.System.ConversionBase {
    }

    public abstract static class AddDataValidationDelegate extends com.aspose.slides.ms.System.ConversionBase {
    }

    /**
     * The four int fields hold codes from the parse methods of ValidationType, ErrorStyleType,
     * ImeModeType and OperatorType, and are turned back into text by the matching format methods.
     */
    private int type;

    private int errorStyle;

    private int imeMode;

    private int operator;

    private boolean allowBlank;

    private boolean showDropDown;

    private boolean showInputMessage;

    private boolean showErrorMessage;

    private String errorTitle;

    private String error;

    private String promptTitle;

    private String prompt;

    private String sqref;

    private String formula1;

    private String formula2;

    /**
     * Default codes, each computed once by parsing its textual default; writeXml compares against
     * these to decide whether to write the attribute.
     */
    public static final int TYPE_NONE = ValidationType.parse("none");

    public static final int ERROR_STYLE_STOP = ErrorStyleType.parse("stop");

    public static final int IME_MODE_NO_CONTROL = ImeModeType.parse("noControl");

    public static final int OPERATOR_BETWEEN = OperatorType.parse("between");

    /**
     * Indexes 0 and 1 are child element names, read in readContent; indexes 2 to 14 are attribute
     * names, read in readAttributes.
     */
    private static final NameIndex ATTRIBUTE_NAMES = new NameIndex("formula1", "formula2", "type", "errorStyle",
            "imeMode", "operator", "allowBlank", "showDropDown", "showInputMessage", "showErrorMessage", "errorTitle",
            "error", "promptTitle", "prompt", "sqref");

    @Override
    protected void readContent(XmlReader reader) {
        // Kept so the loop can stop at this element's own end tag rather than at a child's.
        String elementName = reader.getLocalName();
        readAttributes(reader);

        if (reader.isEmptyElement())
            return;

        boolean skip = false;
        // reader.skip() leaves the reader on the following node, so the skip flag bypasses read()
        // once to keep that node from being lost; a node of type 15 with this element's name ends
        // the loop.
        while (((skip && !reader.isEof()) || reader.read()) && !(reader.getNodeType() == 15 && StringUtil.areEqual(reader.getLocalName(), elementName))) {
            skip = false;
            if (reader.getNodeType() == 1) {
                switch (ATTRIBUTE_NAMES.indexOf(reader.getLocalName())) {
                case 0:
                    // Starts from the text readString returns; if the element is not empty, the
                    // loop keeps calling read() and appending further readString results until the
                    // reader reaches a node of type 15. A repeated formula1 child replaces the
                    // earlier text.
                    formula1 = reader.readString();
                    if (reader.isEmptyElement())
                        break;

                    while (reader.getNodeType() != 15) {
                        reader.read();
                        formula1 = StringUtil.concat(formula1, reader.readString());
                    }
                    break;

                case 1:
                    // Same accumulation as formula1; formula2 is stored independently, so it can
                    // be present without formula1.
                    formula2 = reader.readString();
                    if (reader.isEmptyElement())
                        break;

                    while (reader.getNodeType() != 15) {
                        reader.read();
                        formula2 = StringUtil.concat(formula2, reader.readString());
                    }
                    break;
                default:
                    reader.skip();
                    skip = true;
                    break;
                }
            }
        }
    }

    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            // Namespace declarations are not data attributes and are skipped before matching.
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }

            boolean processed = true;
            // Matching uses the qualified name first; only when that finds no attribute case does
            // the alternate-name lookup below run.
            switch (ATTRIBUTE_NAMES.indexOf(reader.getName())) {
            case 2:
                type = ValidationType.parse(reader.getValue());
                break;

            case 3:
                errorStyle = ErrorStyleType.parse(reader.getValue());
                break;

            case 4:
                imeMode = ImeModeType.parse(reader.getValue());
                break;

            case 5:
                operator = OperatorType.parse(reader.getValue());
                break;

            case 6:
                allowBlank = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(reader.getValue());
                break;

            case 7:
                showDropDown = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(reader.getValue());
                break;

            case 8:
                showInputMessage = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(reader.getValue());
                break;

            case 9:
                showErrorMessage = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(reader.getValue());
                break;

            case 10:
                errorTitle = reader.getValue();
                break;

            case 11:
                error = reader.getValue();
                break;

            case 12:
                promptTitle = reader.getValue();
                break;

            case 13:
                prompt = reader.getValue();
                break;

            case 14:
                sqref = reader.getValue();
                break;
            default:
                processed = false;
            }
            if (!processed) // retry with the alternative attribute name
                {
                switch (ATTRIBUTE_NAMES.indexOf(getAlternateAttributeName(reader))) {
                // Indexes 0 and 1 name formula child elements, so an attribute that maps to them
                // is ignored.
                case 0:
                    break;

                case 1:
                    break;

                case 2:
                    type = ValidationType.parse(reader.getValue());
                    break;

                case 3:
                    errorStyle = ErrorStyleType.parse(reader.getValue());
                    break;

                case 4:
                    imeMode = ImeModeType.parse(reader.getValue());
                    break;

                case 5:
                    operator = OperatorType.parse(reader.getValue());
                    break;

                case 6:
                    allowBlank = com.aspose.slides.ms.System.Xml.XmlNumberConverter
                            .toBoolean(reader.getValue());
                    break;

                case 7:
                    showDropDown = com.aspose.slides.ms.System.Xml.XmlNumberConverter
                            .toBoolean(reader.getValue());
                    break;

                case 8:
                    showInputMessage = com.aspose.slides.ms.System.Xml.XmlNumberConverter
                            .toBoolean(reader.getValue());
                    break;

                case 9:
                    showErrorMessage = com.aspose.slides.ms.System.Xml.XmlNumberConverter
                            .toBoolean(reader.getValue());
                    break;

                case 10:
                    errorTitle = reader.getValue();
                    break;

                case 11:
                    error = reader.getValue();
                    break;

                case 12:
                    promptTitle = reader.getValue();
                    break;

                case 13:
                    prompt = reader.getValue();
                    break;

                case 14:
                    sqref = reader.getValue();
                    break;
                }
            }
        }
        // Returns to the element node so readContent's empty-element test sees the element, not
        // the last attribute.
        reader.moveToElement();
    }

    public DataValidation2(XmlReader reader) {
        super();
        readFrom(reader);
    }

    public DataValidation2() {
        super();
        this.initialize();
    }

    @Override
    protected void setDefaults() {
        // Each default here matches the comparison in writeXml, so an untouched instance writes
        // none of these attributes.
        this.type = TYPE_NONE;
        this.errorStyle = ERROR_STYLE_STOP;
        this.imeMode = IME_MODE_NO_CONTROL;
        this.operator = OPERATOR_BETWEEN;
        this.allowBlank = false;
        this.showDropDown = false;
        this.showInputMessage = false;
        this.showErrorMessage = false;
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver uriResolver, String parentPrefix) {
        uriResolver.addRelationship(prefix, parentPrefix, null);

        // Enumerated attributes are written through the format method of the same type that parsed
        // them, and only when the code differs from its default.
        if (this.type != TYPE_NONE) {
            uriResolver.setAttributeValue("type", ValidationType.format(this.type));
        }

        if (this.errorStyle != ERROR_STYLE_STOP) {
            uriResolver.setAttributeValue("errorStyle", ErrorStyleType.format(this.errorStyle));
        }

        if (this.imeMode != IME_MODE_NO_CONTROL) {
            uriResolver.setAttributeValue("imeMode", ImeModeType.format(this.imeMode));
        }

        if (this.operator != OPERATOR_BETWEEN) {
            uriResolver.setAttributeValue("operator", OperatorType.format(this.operator));
        }

        if (this.allowBlank) {
            // Reached only when the flag is true, so "1" is the only value written; false is
            // represented by leaving the attribute out. The same holds for the three flags below.
            uriResolver.setAttributeValue("allowBlank", this.allowBlank ? "1" : "0");
        }

        if (this.showDropDown) {
            uriResolver.setAttributeValue("showDropDown", this.showDropDown ? "1" : "0");
        }

        if (this.showInputMessage) {
            uriResolver.setAttributeValue("showInputMessage", this.showInputMessage ? "1" : "0");
        }

        if (this.showErrorMessage) {
            uriResolver.setAttributeValue("showErrorMessage", this.showErrorMessage ? "1" : "0");
        }

        // String attributes are written only when non-null.
        if (this.errorTitle != null) {

            uriResolver.setAttributeValue("errorTitle", this.errorTitle);
        }

        if (this.error != null) {

            uriResolver.setAttributeValue("error", this.error);
        }

        if (this.promptTitle != null) {

            uriResolver.setAttributeValue("promptTitle", this.promptTitle);
        }

        if (this.prompt != null) {

            uriResolver.setAttributeValue("prompt", this.prompt);
        }

        // Unlike the other attributes, sqref has no null or default check and is set on every
        // write.
        uriResolver.setAttributeValue("sqref", this.sqref);

        if (formula1 != null) {
            // Formula children follow all attributes, formula1 before formula2, each under the
            // ssml prefix.
            writeStringElement("ssml", uriResolver, "formula1", formula1, true);
        }

        if (formula2 != null) {
            writeStringElement("ssml", uriResolver, "formula2", formula2, true);
        }
        // Ends the element begun at the top of writeXml, after all of its children.
        uriResolver.endElement();
    }
}
