/*
 * Holds a run's font choice: four font-name strings kept verbatim, four theme-font codes decoded
 * by ThemeFontCodec, and a hint decoded by HintCodec. readContent fills these from attributes
 * through readAttributes, then skips every child element up to the element's own end tag. writeXml
 * writes back only the values that are set, treating null strings and zero codes as absent, so a
 * value read as 0 is dropped on output. The nine NameIndex entries map one to one, in order, onto
 * the nine case labels in both attribute switches.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class RunFontProperties extends ElementBase {
    /**
     * Hint code from HintCodec; 0 is the default and is never written.
     */
    private int hint;

    /**
     * The four name fields keep the attribute text exactly as read, with no decoding; null means
     * the attribute was not present, and it is then omitted on write.
     */
    private String ascii;

    private String hAnsi;

    private String eastAsia;

    private String complexScript;

    /**
     * The four theme codes come from ThemeFontCodec; 0 means unset, and such a code is left out on
     * write.
     */
    private int asciiTheme;

    private int hAnsiTheme;

    private int eastAsiaTheme;

    private int complexScriptTheme;

    /**
     * Index 0 is the hint, indices 1 to 4 the name attributes and 5 to 8 the theme attributes, in
     * the same script order as the name fields.
     */
    private static final NameIndex attributeNames = new NameIndex("w_Hint", "w_Ascii", "w_HAnsi", "w_EastAsia", "w_Cs", "w_AsciiTheme", "w_HAnsiTheme", "w_EastAsiaTheme", "w_Cstheme");

    @Override
    protected void readContent(XmlReader xmlReader) {
        // Captured before attributes are visited so the loop can recognise this element's closing
        // node by local name.
        String elementName = xmlReader.getLocalName();
        readAttributes(xmlReader);

        if (xmlReader.isEmptyElement())
            return;
        boolean skip = false;
        // after a skip the reader already stands on the next node
        while ((skip && !xmlReader.isEof()) || xmlReader.read()) {
            skip = false;
            if (xmlReader.getNodeType() == 15 && StringExtensions.areEqual(xmlReader.getLocalName(), elementName))
                break;

            if (xmlReader.getNodeType() == 1) {
                // No child names are in the table, so every child element is skipped whole.
                switch (attributeNames.indexOf(xmlReader.getLocalName())) {
                    default:
                        skip = true;
                        xmlReader.skip();
                        break;
                }
            }
        }
    }

    private void readAttributes(XmlReader xmlReader) {
        while (xmlReader.moveToNextAttribute()) {
            if ("xmlns".equals(xmlReader.getPrefix()))
                continue;
            boolean parsed = true;
            // The raw qualified name is tried first; if it is not in the table, the second switch
            // tries the name from resolveName, and an attribute matching neither is ignored.
            switch (attributeNames.indexOf(xmlReader.getName())) {

                case 0: {
                    hint = HintCodec.parse(xmlReader.getValue());

                    break;
                }
                case 1: {
                    ascii = xmlReader.getValue();

                    break;
                }
                case 2: {
                    hAnsi = xmlReader.getValue();

                    break;
                }
                case 3: {
                    eastAsia = xmlReader.getValue();

                    break;
                }
                case 4: {
                    complexScript = xmlReader.getValue();

                    break;
                }
                case 5: {
                    asciiTheme = ThemeFontCodec.parse(xmlReader.getValue());

                    break;
                }
                case 6: {
                    hAnsiTheme = ThemeFontCodec.parse(xmlReader.getValue());

                    break;
                }
                case 7: {
                    eastAsiaTheme = ThemeFontCodec.parse(xmlReader.getValue());

                    break;
                }
                case 8: {
                    complexScriptTheme = ThemeFontCodec.parse(xmlReader.getValue());

                    break;
                }
                default: {
                    parsed = false;
                    break;
                }
            }
            if (!parsed) {
                // Fallback lookup with the same index-to-field mapping as the first switch.
                switch (attributeNames.indexOf(resolveName(xmlReader))) {
                    case 0: {
                        hint = HintCodec.parse(xmlReader.getValue());

                        break;
                    }
                    case 1: {
                        ascii = xmlReader.getValue();

                        break;
                    }
                    case 2: {
                        hAnsi = xmlReader.getValue();

                        break;
                    }
                    case 3: {
                        eastAsia = xmlReader.getValue();

                        break;
                    }
                    case 4: {
                        complexScript = xmlReader.getValue();

                        break;
                    }
                    case 5: {
                        asciiTheme = ThemeFontCodec.parse(xmlReader.getValue());

                        break;
                    }
                    case 6: {
                        hAnsiTheme = ThemeFontCodec.parse(xmlReader.getValue());

                        break;
                    }
                    case 7: {
                        eastAsiaTheme = ThemeFontCodec.parse(xmlReader.getValue());

                        break;
                    }
                    case 8: {
                        complexScriptTheme = ThemeFontCodec.parse(xmlReader.getValue());

                        break;
                    }
                }
            }
        }
        // Moves back from the last attribute to the element node, which isEmptyElement and the
        // child loop rely on.
        xmlReader.moveToElement();
    }

    public RunFontProperties(XmlReader xmlReader) {
        readFrom(xmlReader);

    }

    public RunFontProperties() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // Only the integer codes are reset here; the string fields are not touched.
        hint = 0;
        asciiTheme = 0;
        hAnsiTheme = 0;
        eastAsiaTheme = 0;
        complexScriptTheme = 0;
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver xmlWriter, String elementName) {
        xmlWriter.addRelationship(prefix, elementName, null);
        // Every value is guarded, so an instance with all codes 0 and all names null writes an
        // element with no attributes.
        if (hint != 0) {
            xmlWriter.setAttributeValue("w:hint", HintCodec.format(hint));
        }
        if (ascii != null) {
            xmlWriter.setAttributeValue("w:ascii", ascii);
        }
        if (hAnsi != null) {
            xmlWriter.setAttributeValue("w:hAnsi", hAnsi);
        }
        if (eastAsia != null) {
            xmlWriter.setAttributeValue("w:eastAsia", eastAsia);
        }
        if (complexScript != null) {
            xmlWriter.setAttributeValue("w:cs", complexScript);
        }
        if (asciiTheme != 0) {
            xmlWriter.setAttributeValue("w:asciiTheme", ThemeFontCodec.format(asciiTheme));
        }
        if (hAnsiTheme != 0) {
            xmlWriter.setAttributeValue("w:hAnsiTheme", ThemeFontCodec.format(hAnsiTheme));
        }
        if (eastAsiaTheme != 0) {
            xmlWriter.setAttributeValue("w:eastAsiaTheme", ThemeFontCodec.format(eastAsiaTheme));
        }
        if (complexScriptTheme != 0) {
            // The complex-script theme is written under w:cstheme, matching the w_Cstheme entry at
            // index 8.
            xmlWriter.setAttributeValue("w:cstheme", ThemeFontCodec.format(complexScriptTheme));
        }
        xmlWriter.endElement();
    }

    public static abstract class ParentBase extends ConversionBase {
    }

    public static abstract class ChildBase extends ConversionBase {
    }

    public static abstract class ContainerBase extends ConversionBase {
    }

}
