/*
 * Holds one numbered list-level style: level, style name, number format, letter-sync flag, prefix,
 * suffix, display levels and start value, plus optional list-level-properties and text-properties
 * children. readContent parses the attributes, then reads the two known children from the child
 * nodes and skips every other element. writeXml always writes the level. It writes the other
 * attributes only when set or different from their defaults, then the two children in a fixed
 * order. Two factories let callers create each child, and each factory allows only one.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ListLevelNumber extends BaseElement
{
    private long level;
    private String styleName;
    private String numFormat;
    /**
     * Three-way flag: -1 unset, 1 written as "true", any other value written as "false".
     */
    private byte numLetterSync;
    private String numPrefix;
    private String numSuffix;
    /**
     * Unsigned 32-bit count kept in a long; the default 1 is not written out.
     */
    private long displayLevels;
    /**
     * Unsigned 32-bit start number kept in a long; like displayLevels, a value of 1 is left out on
     * write.
     */
    private long startValue;
    private ListLevelPropertiesElement listLevelProperties;
    private TextPropertiesElement textProperties;
    private ListLevelPropertiesElement.ListLevelElementDelegate
        listLevelPropertiesFactory;
    private ListLevelPropertiesElement.ListLevelValueDelegate
        listLevelPropertiesSetter;
    private TextPropertiesElement.TextPropertiesFactory textPropertiesFactory;
    private TextPropertiesElement.TextPropertiesSetter textPropertiesSetter;
    /**
     * Indexes 0 and 1 are child element local names and 2 to 9 are attribute names; every switch
     * below depends on this order.
     */
    private static final NameIndex attributeNames = new NameIndex("list-level-properties",
        "text-properties",
        "text:level",
        "text:style-name",
        "style:num-format",
        "style:num-letter-sync",
        "style:num-prefix",
        "style:num-suffix",
        "text:display-levels",
        "text:start-value");

    @Override
    protected void readContent(XmlReader reader)
    {

        String rootName = reader.getLocalName();
        parseAttributes(reader);
        if (reader.isEmptyElement())
            return;

		// After reader.skip() the reader is already on the next node, so this flag stops the loop
		// from calling read() and skipping that node.
		boolean allowDocEnd = false;
    	while ((allowDocEnd && !reader.isEof())
    		|| reader.read())
        {
            // 15 = end element, 1 = element
            if (reader.getNodeType() == 15 &&
                StringUtil.areEqual(reader.getLocalName(), rootName))
                break;
			allowDocEnd = false;
            if (reader.getNodeType() != 1)
                continue;
            switch (attributeNames.indexOf(reader.getLocalName()))
            {
                case 0:
                    // A later list-level-properties element replaces an earlier one; the same
                    // holds for text-properties below.
                    listLevelProperties = new ListLevelPropertiesElement(
                        reader);
                    break;
                case 1:
                    textProperties = new TextPropertiesElement(reader);
                    break;
                default:
                    reader.skip();
				    allowDocEnd = true;
                    break;

            }

        }

    }

    private void parseAttributes(XmlReader reader)
    {
        // Namespace declarations are ignored; each attribute is matched by its qualified name
        // first, and through resolveName only when that fails.
        while (reader.moveToNextAttribute())
        {
            if ("xmlns".equals(reader.getPrefix()))
                continue;
            boolean found = true;
            switch (attributeNames.indexOf(reader.getName()))
            {
                case 2:
                    level = (long)XmlNumberConverter.toUInt32(reader.getValue()) &
                        4294967295L;
                    break;
                case 3:
                    styleName = reader.getValue();
                    break;
                case 4:
                    numFormat = reader.getValue();
                    break;
                case 5:
                    // parseBoolean gives the byte flag that writeXml later compares with -1 and 1.
                    numLetterSync = parseBoolean(reader.getValue());
                    break;
                case 6:
                    numPrefix = reader.getValue();
                    break;
                case 7:
                    numSuffix = reader.getValue();
                    break;
                case 8:
                    // Masking to the low 32 bits turns a signed -1 into 4294967295 rather than a
                    // negative count.
                    displayLevels = (long)XmlNumberConverter.toUInt32(
                        reader.getValue()) &
                        4294967295L;
                    break;
                case 9:
                    startValue = (long)XmlNumberConverter.toUInt32(
                        reader.getValue()) &
                        4294967295L;
                    break;
                default:
                    found = false;
                    break;

            }
            if (found)
                continue;
            // Same assignments as above, reached when the qualified name matched nothing but the
            // resolved name does.
            switch (attributeNames.indexOf(resolveName(reader)))
            {
                case 2:
                    level = (long)XmlNumberConverter.toUInt32(reader.getValue()) &
                        4294967295L;
                    break;
                case 3:
                    styleName = reader.getValue();
                    break;
                case 4:
                    numFormat = reader.getValue();
                    break;
                case 5:
                    numLetterSync = parseBoolean(reader.getValue());
                    break;
                case 6:
                    numPrefix = reader.getValue();
                    break;
                case 7:
                    numSuffix = reader.getValue();
                    break;
                case 8:
                    displayLevels = (long)XmlNumberConverter.toUInt32(
                        reader.getValue()) &
                        4294967295L;
                    break;
                case 9:
                    startValue = (long)XmlNumberConverter.toUInt32(
                        reader.getValue()) &
                        4294967295L;
                    break;
                default:
                    break;

            }
        }
        // Returns the reader to the element node so readContent can test isEmptyElement and read
        // the children.
        reader.moveToElement();
    }

    public ListLevelNumber(XmlReader reader)
    {
        load(reader);
    }

    public ListLevelNumber()
    {
        initialize();
    }

    @Override
    protected void setDefaults()
    {
        // -1 marks an unset letter-sync flag
        numLetterSync = (byte)255;
        // Both defaults are 1, the value writeXml treats as absent for these attributes.
        displayLevels = 1L;
        startValue = 1L;
    }

    @Override
    protected void initDelegates()
    {
        // create forwards to addListLevelProperties, so a second request throws instead of
        // replacing the child.
        listLevelPropertiesFactory =
            new ListLevelPropertiesElement.ListLevelElementDelegate()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_ListLevelStyleNumberElementData.AddListLevelPropertiesInternal()";
            }

            @Override
            public ListLevelPropertiesElement create()
            {
                return addListLevelProperties();
            }

        };
        listLevelPropertiesSetter =
            new ListLevelPropertiesElement.ListLevelValueDelegate()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_ListLevelStyleNumberElementData.SetListLevelPropertiesInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_StyleListLevelPropertiesContentElementData)";
            }

        };
        // create forwards to addTextProperties, which enforces a single text-properties child.
        textPropertiesFactory =
            new TextPropertiesElement.TextPropertiesFactory()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_ListLevelStyleNumberElementData.AddTextPropertiesInternal()";
            }

            @Override
            public TextPropertiesElement create()
            {
                return addTextProperties();
            }

        };
        textPropertiesSetter =
            new TextPropertiesElement.TextPropertiesSetter()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_ListLevelStyleNumberElementData.SetTextPropertiesInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_StyleTextPropertiesContentElementData)";
            }

        };

    }

    @Override
    protected void createChildren()
    {
    }

    @Override
    public void writeXml(String tag, RelationshipUriResolver container,
        String openTag)
    {
        container.addRelationship(tag, openTag, null);
        // Level is written every time; an unread level of 0 gives text:level "0".
        container.setAttributeValue("text:level",
            XmlNumberConverter.uintToString(level));

        if (styleName != null)
            container.setAttributeValue("text:style-name", styleName);

        if (numFormat != null)
            container.setAttributeValue("style:num-format", numFormat);

        // After setDefaults the byte is -1 and nothing is written; a flag of 1 writes "true", and
        // 0 writes "false".
        if (numLetterSync != -1)
            container.setAttributeValue("style:num-letter-sync",
                numLetterSync == 1 ? "true" : "false");

        if (numPrefix != null)
            container.setAttributeValue("style:num-prefix", numPrefix);

        if (numSuffix != null)
            container.setAttributeValue("style:num-suffix", numSuffix);

        // Only the low 32 bits are compared, so a count of 3 writes text:display-levels "3" and a
        // count of 1 writes nothing.
        if ((((long)displayLevels) & 4294967295L) != 1L)
            container.setAttributeValue("text:display-levels",
                XmlNumberConverter.uintToString(displayLevels));

        // A start value of 5 writes text:start-value "5"; 1 matches the default and is omitted.
        if ((((long)startValue) & 4294967295L) != 1L)
            container.setAttributeValue("text:start-value",
                XmlNumberConverter.uintToString(startValue));

        // Children follow the attributes: list-level-properties first, then text-properties, both
        // with the style prefix.
        if (listLevelProperties != null)
            listLevelProperties.writeXml("style", container,
                "list-level-properties");

        if (textProperties != null)
            textProperties.writeXml("style", container, "text-properties");

        // Closes the element opened by addRelationship at the top.
        container.writeEndElement();
    }

    public final ListLevelPropertiesElement.ListLevelElementDelegate
        getListLevelPropertiesFactory()
    {
        return listLevelPropertiesFactory;
    }

    private ListLevelPropertiesElement addListLevelProperties()
    {
        // Only one list-level-properties child may exist; the existing one is kept and the call
        // throws.
        if (listLevelProperties != null)
            throw new com.aspose.slides.exceptions.Exception("Only one <list_level_properties> element can be added.");

        listLevelProperties = new ListLevelPropertiesElement();
        return listLevelProperties;
    }

    public final TextPropertiesElement.TextPropertiesFactory
        getTextPropertiesFactory()
    {
        return textPropertiesFactory;
    }

    private TextPropertiesElement addTextProperties()
    {
        // Only one text-properties child may exist; a second call throws and leaves the first in
        // place.
        if (textProperties != null)
            throw new com.aspose.slides.exceptions.Exception("Only one <text_properties> element can be added.");

        textProperties = new TextPropertiesElement();
        return textProperties;
    }

    public final long getLevel()
    {
        return level;
    }

    public final void setLevel(long value)
    {
        level = value;
    }

    public final String getNumFormat()
    {
        return numFormat;
    }

    public final void setNumFormat(String value)
    {
        numFormat = value;
    }

    public final String getNumPrefix()
    {
        return numPrefix;
    }

    public final void setNumPrefix(String value)
    {
        numPrefix = value;
    }

    public final String getNumSuffix()
    {
        return numSuffix;
    }

    public final void setNumSuffix(String value)
    {
        numSuffix = value;
    }

    public final long getStartValue()
    {
        return startValue;
    }

    /**
     * Stored unchecked; writeXml compares only the low 32 bits with 1 to decide whether to write
     * it.
     */
    public final void setStartValue(long value)
    {
        startValue = value;
    }

    public final ListLevelPropertiesElement getListLevelProperties()
    {
        return listLevelProperties;
    }

    public final TextPropertiesElement getTextProperties()
    {
        return textProperties;
    }

}
