/*
 * Models one list-level style element by reading its attributes and up to two child elements from
 * an XmlReader into fields, then writing them back through a RelationshipUriResolver. readContent
 * first gathers attributes through readAttributes, then walks child nodes until the end element
 * with the same local name. setDefaults sets the values that writeXml treats as absent: unset
 * letter sync, and display levels and start value of 1. Those defaults are therefore omitted on
 * output. Children can also be created through the delegate objects from initDelegates, whose
 * factories refuse a second instance of either child.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.xmlnames.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ListLevelStyle extends ElementBase {
    /**
     * Held as a long masked to 32 bits so the full unsigned range fits; writeXml emits it in every
     * case.
     */
    private long level;
    private String styleName;
    private String numFormat;
    /**
     * Tri-state: -1 means the attribute is absent, 1 is written as true and any other value as
     * false.
     */
    private byte letterSync;
    private String numPrefix;
    private String numSuffix;
    /**
     * Like startValue, written only when it differs from 1, the value setDefaults gives it.
     */
    private long displayLevels;
    private long startValue;
    private ListLevelPropertiesElement listLevelProperties;
    private TextPropertiesElement textProperties;

    /**
     * Filled by initDelegates; the adder objects create children through addListLevelProperties
     * and addTextProperties, so the one-instance check applies to them.
     */
    private ListLevelPropertiesElement.ListLevelElementDelegate listLevelPropertiesAdder;
    private ListLevelPropertiesElement.ListLevelValueDelegate listLevelPropertiesSetter;
    private TextPropertiesElement.TextPropertiesFactory textPropertiesAdder;
    private TextPropertiesElement.TextPropertiesSetter textPropertiesSetter;

    private static final NameIndex attributeNames;

    static {
        // Indexes 0 and 1 are child element local names, and 2 to 9 are attribute qualified names.
        // The switches in readContent and readAttributes rely on this order, so inserting a name
        // shifts every case number.
        attributeNames = new NameIndex("list-level-properties", "text-properties", "text:level", "text:style-name",
                "style:num-format", "style:num-letter-sync", "style:num-prefix", "style:num-suffix",
                "text:display-levels", "text:start-value");
    }


    @Override
    protected void readContent(XmlReader reader) {
        // Saved before the attributes are read, so the loop can recognise the end element that
        // shares this local name.
        String nodeName = reader.getLocalName();
        readAttributes(reader);
        // An empty element has no children or end tag, so reading stops after the attributes.
        if (reader.isEmptyElement()) return;
        boolean needsAdvance = false;
        // reads child elements up to the matching end element
        while ((needsAdvance && !reader.isEof() || reader.read()) &&
                (reader.getNodeType() != 15 ||
                        !StringUtil.areEqual(reader.getLocalName(), nodeName))) {
            // needsAdvance is true only right after skip, which has already moved the reader to
            // the next node. The next pass then tests that node without calling read, which would
            // step over it. If skip reached end of input, read is called, returns false and ends
            // the loop.
            needsAdvance = false;
            if (reader.getNodeType() == 1)
                switch (attributeNames.indexOf(reader.getLocalName())) {
                    case 0:
                        // The child is built straight from the reader. A repeated child replaces
                        // the earlier one here, without the error that addListLevelProperties
                        // raises.
                        listLevelProperties = new ListLevelPropertiesElement(reader);
                        break;
                    case 1:
                        textProperties = new TextPropertiesElement(reader);
                        break;
                    default:
                        reader.skip();
                        needsAdvance = true;
                        continue;
                }
        }
    }


    private void readAttributes(XmlReader reader) {
        // Attributes with the xmlns prefix are namespace declarations and are passed over.
        while (reader.moveToNextAttribute())
            if ("xmlns".equals(reader.getPrefix())) {
            } else {
                boolean recognized = true;
                // First lookup by the qualified name as written in the document.
                switch (attributeNames.indexOf(reader.getName())) {
                    case 2:
                        // The mask keeps the low 32 bits as an unsigned value, so an int result of
                        // -1 becomes 4294967295.
                        level = XmlNumberConverter.parseUInt32(reader.getValue()) & 0xFFFFFFFFL;
                        break;
                    case 3:
                        styleName = reader.getValue();
                        break;
                    case 4:
                        numFormat = reader.getValue();
                        break;
                    case 5:
                        letterSync = parseBoolean(reader.getValue());
                        break;
                    case 6:
                        numPrefix = reader.getValue();
                        break;
                    case 7:
                        numSuffix = reader.getValue();
                        break;
                    case 8:
                        displayLevels = XmlNumberConverter.parseUInt32(reader.getValue()) & 0xFFFFFFFFL;
                        break;
                    case 9:
                        startValue = XmlNumberConverter.parseUInt32(reader.getValue()) & 0xFFFFFFFFL;
                        break;
                    default:
                        recognized = false;
                        break;
                }

                // A name that failed the first lookup is tried again with the name resolveName
                // returns for it. An attribute that fails both lookups is dropped.
                if (!recognized)
                    switch (attributeNames.indexOf(resolveName(reader))) {
                        case 2:
                            level = XmlNumberConverter.parseUInt32(reader.getValue()) & 0xFFFFFFFFL;
                            break;
                        case 3:
                            styleName = reader.getValue();
                            break;
                        case 4:
                            numFormat = reader.getValue();
                            break;
                        case 5:
                            letterSync = parseBoolean(reader.getValue());
                            break;
                        case 6:
                            numPrefix = reader.getValue();
                            break;
                        case 7:
                            numSuffix = reader.getValue();
                            break;
                        case 8:
                            displayLevels = XmlNumberConverter.parseUInt32(reader.getValue()) & 0xFFFFFFFFL;
                            break;
                        case 9:
                            startValue = XmlNumberConverter.parseUInt32(reader.getValue()) & 0xFFFFFFFFL;
                            break;
                    }
            }

        // Moves the reader from the last attribute back to the element, so readContent's
        // isEmptyElement test and child loop start from the element node.
        reader.moveToElement();
    }


    public ListLevelStyle(XmlReader reader) {
        readFrom(reader);
    }

    public ListLevelStyle() {
        initialize();
    }


    @Override
    protected void setDefaults() {
        // -1 is the unset marker that writeXml checks before emitting style:num-letter-sync.
        letterSync = -1;
        displayLevels = 1L;
        startValue = 1L;
    }


    @Override
    protected void initDelegates() {
        listLevelPropertiesAdder = new ListLevelPropertiesElement.ListLevelElementDelegate() {
            @Override
            public String getDelegateId() {
                return
                        "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_OutlineLevelStyleElementData.AddListLevelPropertiesInternal()";
            }

            @Override
            public ListLevelPropertiesElement create() {
                return addListLevelProperties();
            }
        };

        // The setter delegates override only getDelegateId here.
        listLevelPropertiesSetter = new ListLevelPropertiesElement.ListLevelValueDelegate() {
            @Override
            public String getDelegateId() {
                return
                        "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_OutlineLevelStyleElementData.SetListLevelPropertiesInternal(" +
                                "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_StyleListLevelPropertiesContentElementData)";
            }
        };

        textPropertiesAdder = new TextPropertiesElement.TextPropertiesFactory() {
            @Override
            public String getDelegateId() {
                return
                        "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_OutlineLevelStyleElementData.AddTextPropertiesInternal()";
            }

            @Override
            public TextPropertiesElement create() {
                return addTextProperties();
            }
        };

        textPropertiesSetter = new TextPropertiesElement.TextPropertiesSetter() {
            @Override
            public String getDelegateId() {
                return
                        "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_OutlineLevelStyleElementData.SetTextPropertiesInternal(" +
                                "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_StyleTextPropertiesContentElementData)";
            }
        };
    }

    @Override
    protected void createChildren() {
    }


    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String name) {
        // Opens this element's output, which writeEndElement closes. All attribute calls come
        // before the child writes.
        resolver.addRelationship(prefix, name, null);
        resolver.setAttributeValue("text:level", XmlNumberConverter.formatUInt32(level));
        if (styleName != null) resolver.setAttributeValue("text:style-name", styleName);
        if (numFormat != null) resolver.setAttributeValue("style:num-format", numFormat);
        if (letterSync != -1) resolver.setAttributeValue("style:num-letter-sync", letterSync == 1 ? "true" : "false");
        if (numPrefix != null) resolver.setAttributeValue("style:num-prefix", numPrefix);
        if (numSuffix != null) resolver.setAttributeValue("style:num-suffix", numSuffix);
        // The mask matches the one used on read. A value of 1 is left out, while startValue 3
        // would write text:start-value as 3.
        if ((displayLevels & 0xFFFFFFFFL) != 1L)
            resolver.setAttributeValue("text:display-levels", XmlNumberConverter.formatUInt32(displayLevels));
        if ((startValue & 0xFFFFFFFFL) != 1L)
            resolver.setAttributeValue("text:start-value", XmlNumberConverter.formatUInt32(startValue));
        // Both children are written with the style prefix, whatever prefix this element itself was
        // given.
        if (listLevelProperties != null) listLevelProperties.writeXml("style", resolver, "list-level-properties");
        if (textProperties != null) textProperties.writeXml("style", resolver, "text-properties");
        resolver.writeEndElement();
    }


    private ListLevelPropertiesElement addListLevelProperties() {
        // Enforces a single child: a second call throws instead of replacing the existing child.
        if (listLevelProperties != null)
            throw new com.aspose.slides.exceptions.Exception("Only one <list_level_properties> element can be added.");
        listLevelProperties = new ListLevelPropertiesElement();
        return listLevelProperties;
    }


    private TextPropertiesElement addTextProperties() {
        if (textProperties != null)
            throw new com.aspose.slides.exceptions.Exception("Only one <text_properties> element can be added.");
        textProperties = new TextPropertiesElement();
        return textProperties;
    }


    public static abstract class AddDelegate extends ConversionBase {
    }

    public static abstract class SetDelegate extends ConversionBase {
    }

}
