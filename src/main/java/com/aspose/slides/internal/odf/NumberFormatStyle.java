/*
 * Reads and writes an element carrying a number-format code, an optional letter-sync flag and
 * plain text. readContent reads the attributes first, then collects text up to the element's own
 * end tag and skips any child element with its subtree. letterSync is a three-state byte: -1 means
 * absent, 1 means true, and any other value is written as false. writeXml emits only the parts
 * that differ from these unset states.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringHelper;
import com.aspose.slides.ms.System.Xml.XmlReader;

/** 
 Содержит формат нумерации.
*/  
public class NumberFormatStyle extends ElementBase 
{

    /** 
     Код формата числа.
    */  
    private java.lang.String formatCode;

    /** 
     Указывает, синхронизируются ли буквы в нумерации (-1, если не задано).
    */  
    private byte letterSync;

    /** 
     Текстовое содержимое.
    */ 
    private java.lang.String content;
    /**
     * The case numbers in readAttributes are positions in this list: 0 is style:num-format and 1
     * is style:num-letter-sync. Reordering the names changes which field each attribute fills.
     */
    private static final com.aspose.slides.internal.shared.NameIndex ATTRIBUTE_NAMES = new com.aspose.slides.internal.shared.NameIndex("style:num-format", "style:num-letter-sync");
    @Override
    protected void readContent(XmlReader reader) 
    {
        String startName = reader.getLocalName();
        readAttributes(reader);

        if (reader.isEmptyElement()) 
        {
            return;
        }

        // После пропуска элемента читатель уже стоит на следующем узле.
        boolean flag = false;
        // 15 - конец элемента
        while ((flag && !reader.isEof() || reader.read())
                && (reader.getNodeType() != 15 || !StringHelper.areEqual(reader.getLocalName(), startName))) 
        {
            // Reset so the next pass advances with read(). It is left true only right after
            // skip(), which has already moved the reader.
            flag = false;

            // 1 - элемент
            if (reader.getNodeType() == 1) 
            {
                switch (ATTRIBUTE_NAMES.indexOf(reader.getLocalName())) 
                {
                    default:
                        reader.skip();
                        flag = true;
                        continue;
                }
            }

            // 3, 13, 14 - текстовые узлы
            if (reader.getNodeType() != 3 && reader.getNodeType() != 13 && reader.getNodeType() != 14) 
            {
                // Only types 3, 13 and 14 are accepted here. A node of type 4 is passed over and
                // adds nothing to content.
                continue;
            }

            // Text from several accepted nodes is appended in document order; with no such node,
            // content stays null and no text is written.
            content = StringHelper.concat(content, reader.getValue());
        }
    }

    private void readAttributes(XmlReader reader) 
    {
        while (reader.moveToNextAttribute()) 
        {
            if ("xmlns".equals(reader.getPrefix())) 
            {
                continue;
            }

            boolean flag = true;
            switch (ATTRIBUTE_NAMES.indexOf(reader.getName())) 
            {
                case 0:
                    // Stored exactly as read; no parsing or validation of the code takes place
                    // here.
                    formatCode = reader.getValue();
                    break;
                case 1:
                    // parseBoolean yields the byte form, which writeXml maps back: 1 becomes
                    // "true" and any other value except -1 becomes "false".
                    letterSync = parseBoolean(reader.getValue());
                    break;
                default:
                    flag = false;
                    break;
            }

            if (!flag) 
            {
                // Reached only when the qualified name matched neither index. A second match
                // through resolveName can still fill the same two fields.
                switch (ATTRIBUTE_NAMES.indexOf(resolveName(reader))) 
                {
                    case 0:
                        formatCode = reader.getValue();
                        break;
                    case 1:
                        letterSync = parseBoolean(reader.getValue());
                        break;
                }
            }
        }

        reader.moveToElement();
    }

    /**
     Инициализирует новый экземпляр класса NumberFormatStyle из текущего узла заданного XmlReader.
     @param reader XmlReader.
    */
    public NumberFormatStyle(XmlReader reader) 
    {
        readFrom(reader);
    }

    /**
     Инициализирует новый экземпляр класса NumberFormatStyle.
    */
    public NumberFormatStyle() 
    {
        initialize();
    }

    @Override
    protected void setDefaults() 
    {
        // -1 marks the flag as absent, so writeXml omits style:num-letter-sync until an attribute
        // sets it.
        letterSync = (byte) -1;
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
    public void writeXml(String prefix, RelationshipUriResolver serializer, String elementName) 
    {
        serializer.addRelationship(prefix, elementName, null);
        if (formatCode != null) 
        {
            serializer.setAttributeValue("style:num-format", formatCode);
        }

        if (letterSync != (byte) -1) 
        {
            // For example, letterSync 1 writes "true" and letterSync 0 writes "false"; the default
            // -1 never reaches this line.
            serializer.setAttributeValue("style:num-letter-sync", (letterSync == 1) ? "true" : "false");
        }

        if (content != null) 
        {
            serializer.writeText(content);
        }

        serializer.writeEndElement();
    }
}
