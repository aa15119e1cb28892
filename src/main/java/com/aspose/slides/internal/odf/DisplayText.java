/*
 * Reads an element that holds text and an optional text:display attribute, and writes the same
 * element back out. readContent takes the attributes through readAttributes, then walks the child
 * nodes up to the matching end tag. On that walk it skips every child element and joins the values
 * of text nodes into content. writeXml emits display only when it is not 0, and emits content only
 * when some text was read.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringHelper;
import com.aspose.slides.ms.System.Xml.XmlReader;

/** 
 Содержит текст с режимом отображения.
*/  
public class DisplayText extends ElementBase 
{

    /** 
     Режим отображения.
    */ 
    private int display;

    /** 
     Текстовое содержимое.
    */ 
    private java.lang.String content;
    private static final com.aspose.slides.internal.shared.NameIndex ATTRIBUTE_NAMES = new com.aspose.slides.internal.shared.NameIndex("text:display");
    @Override
    protected void readContent(XmlReader reader) 
    {
        // The name is captured before readAttributes moves the reader onto attributes. The loop
        // stops only at an end element with this same local name, and an empty element returns at
        // once with content left null.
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
            // Cleared on every pass. If it stayed true, the loop test would never call read()
            // again and would keep processing the same node.
            flag = false;

            // 1 - элемент
            if (reader.getNodeType() == 1) 
            {
                // The lookup has only a default branch, so every child element, whatever its name,
                // is skipped with its whole subtree and adds no text.
                switch (ATTRIBUTE_NAMES.indexOf(reader.getLocalName())) 
                {
                    default:
                        reader.skip();
                        flag = true;
                        continue;
                }
            }

            // 3, 4, 13, 14 - текстовые узлы
            if (reader.getNodeType() != 3 && reader.getNodeType() != 4 && reader.getNodeType() != 13 && reader.getNodeType() != 14) 
            {
                continue;
            }

            // Pieces from successive text nodes are joined in document order, so "a<x/>b" yields
            // "ab" because the child x is skipped.
            content = StringHelper.concat(content, reader.getValue());
        }
    }

    /**
     * Namespace declarations are passed over. Each other attribute is matched first by its
     * qualified name and, failing that, by the name from resolveName; index 0 is the only one
     * recognised.
     */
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
                    display = TextDisplayConverter.parse(reader.getValue());
                    break;
                default:
                    flag = false;
                    break;
            }

            if (!flag) 
            {
                switch (ATTRIBUTE_NAMES.indexOf(resolveName(reader))) 
                {
                    case 0:
                        display = TextDisplayConverter.parse(reader.getValue());
                        break;
                }
            }
        }

        // Moving back to the element is required because readContent next asks isEmptyElement,
        // which is answered for the element node and not for an attribute.
        reader.moveToElement();
    }

    /**
     Инициализирует новый экземпляр класса DisplayText из текущего узла заданного XmlReader.
     @param reader XmlReader.
    */
    public DisplayText(XmlReader reader) 
    {
        readFrom(reader);
    }

    /**
     Инициализирует новый экземпляр класса DisplayText.
    */
    public DisplayText() 
    {
        initialize();
    }

    @Override
    protected void setDefaults() 
    {
        display = 0;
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
        // Attributes are set after addRelationship and before writeText, and writeEndElement comes
        // last, so attribute calls must stay ahead of the text.
        serializer.addRelationship(prefix, elementName, null);
        if (display != 0) 
        {
            serializer.setAttributeValue("text:display", TextDisplayConverter.toXmlString(display));
        }

        if (content != null) 
        {
            serializer.writeText(content);
        }

        serializer.writeEndElement();
    }
}
