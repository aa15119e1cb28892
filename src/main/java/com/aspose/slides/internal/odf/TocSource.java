/*
 * Reads and writes a table-of-contents source element: six attributes and three kinds of child
 * element. readContent takes attributes through readAttributes, then walks the children up to its
 * own end tag. It builds a TextStyleName, TocEntryTemplate or IndexSourceStyles for each
 * recognised child and skips every other child element. Text is not collected. writeXml emits set
 * attributes first, then the title template, the entry templates and the source styles, each with
 * prefix "text". The two lists exist only after setDefaults has run, since nothing else in the
 * class creates them.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.shared.TypeHelper;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringHelper;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

/** 
 Содержит источник оглавления.
*/  
public class TocSource extends ElementBase 
{

    /** 
     Уровень структуры.
    */  
    private long outlineLevel;

    /** 
     Указывает, используются ли уровни структуры.
    */ 
    private boolean useOutlineLevel;

    /** 
     Указывает, используются ли маркеры индекса (-1, если не задано).
    */  
    private byte useIndexMarks;

    /** 
     Указывает, используются ли стили источников индекса (-1, если не задано).
    */  
    private byte useIndexSourceStyles;

    /** 
     Область действия индекса.
    */  
    private int indexScope;

    /** 
     Указывает, является ли позиция табуляции относительной (-1, если не задано).
    */ 
    private byte relativeTabStopPosition;

    /**
     * Holds the last index-title-template child read; an earlier one is replaced.
     */
    private TextStyleName indexTitleTemplate;

    /**
     * Entry templates in document order; every occurrence is appended, duplicates included.
     */
    private List<TocEntryTemplate> tocEntryTemplates;

    private List<IndexSourceStyles> indexSourceStyles;
    private TextStyleName.StyleNameWriter titleAdder;

    private TextStyleName.StyleNameReader titleSetter;

    private TocEntryTemplate.TocEntryAdder entryAdder;

    private TocEntryTemplate.TocEntryAppender entryAppender;

    private IndexSourceStyles.AddDelegate sourceStylesAdder;

    private IndexSourceStyles.AppendDelegate sourceStylesAppender;
    /**
     * Indices 0–2 are unprefixed child element names matched against local names in readContent.
     * Indices 3–8 are qualified attribute names matched in readAttributes. An attribute named like
     * an element hits an index with no case there and is ignored.
     */
    private static final com.aspose.slides.internal.shared.NameIndex ATTRIBUTE_NAMES = new com.aspose.slides.internal.shared.NameIndex("index-title-template", "table-of-content-entry-template", "index-source-styles", "text:outline-level", "text:use-outline-level", "text:use-index-marks", "text:use-index-source-styles", "text:index-scope", "text:relative-tab-stop-position");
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
            // Reset so that only the pass right after skip() reuses the current node instead of
            // calling read().
            flag = false;

            // 1 - элемент
            if (reader.getNodeType() == 1) 
            {
                // Child elements are matched by local name only, so the prefix of a child does not
                // affect which object is built.
                switch (ATTRIBUTE_NAMES.indexOf(reader.getLocalName())) 
                {
                    case 0:
                        // The child's constructor reads the child. flag stays false, so the loop
                        // then calls read() to step past the node where that constructor left the
                        // reader.
                        indexTitleTemplate = new TextStyleName(reader);
                        continue;
                    case 1:
                        TocEntryTemplate entry = new TocEntryTemplate(reader);
                        tocEntryTemplates.addItem(entry);
                        continue;
                    case 2:
                        IndexSourceStyles styles = new IndexSourceStyles(reader);
                        indexSourceStyles.addItem(styles);
                        continue;
                    default:
                        // Unrecognised children are skipped whole. skip() already stands on the
                        // next node, which is why flag is set before continuing.
                        reader.skip();
                        flag = true;
                        continue;
                }
            }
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
                case 3:
                    // The mask keeps the parsed 32-bit value as an unsigned long; for example, a
                    // result of -1 becomes 4294967295. That value equals the unset marker, so
                    // writeXml would then leave it out.
                    outlineLevel = XmlNumberConverter.parseUInt32(reader.getValue()) & 0xFFFFFFFFL;
                    break;
                case 4:
                    // Stored as a plain boolean, not in the three-state byte form, so absence
                    // cannot be told apart from an explicit true.
                    useOutlineLevel = XmlNumberConverter.toBoolean(reader.getValue());
                    break;
                case 5:
                    // Three-state byte: -1 means absent and 1 means true; writeXml prints any
                    // other value as false.
                    useIndexMarks = parseBoolean(reader.getValue());
                    break;
                case 6:
                    useIndexSourceStyles = parseBoolean(reader.getValue());
                    break;
                case 7:
                    indexScope = IndexScopeConverter.parse(reader.getValue());
                    break;
                case 8:
                    relativeTabStopPosition = parseBoolean(reader.getValue());
                    break;
                default:
                    flag = false;
                    break;
            }

            if (!flag) 
            {
                // Second attempt through resolveName for attributes whose qualified name did not
                // match; it fills the same six attribute fields.
                switch (ATTRIBUTE_NAMES.indexOf(resolveName(reader))) 
                {
                    case 3:
                        outlineLevel = XmlNumberConverter.parseUInt32(reader.getValue()) & 0xFFFFFFFFL;
                        break;
                    case 4:
                        useOutlineLevel = XmlNumberConverter.toBoolean(reader.getValue());
                        break;
                    case 5:
                        useIndexMarks = parseBoolean(reader.getValue());
                        break;
                    case 6:
                        useIndexSourceStyles = parseBoolean(reader.getValue());
                        break;
                    case 7:
                        indexScope = IndexScopeConverter.parse(reader.getValue());
                        break;
                    case 8:
                        relativeTabStopPosition = parseBoolean(reader.getValue());
                        break;
                }
            }
        }

        // Puts the reader back on the element so that isEmptyElement in readContent applies to it.
        reader.moveToElement();
    }

    /**
     Инициализирует новый экземпляр класса TocSource из текущего узла заданного XmlReader.
     @param reader XmlReader.
    */
    public TocSource(XmlReader reader) 
    {
        readFrom(reader);
    }

    /**
     Инициализирует новый экземпляр класса TocSource.
    */
    public TocSource() 
    {
        initialize();
    }

    @Override
    protected void setDefaults() 
    {
        // 0xFFFFFFFFL is the unset marker for outlineLevel; writeXml writes text:outline-level
        // only when the value differs from it.
        outlineLevel = 0xFFFFFFFFL;

        // Default true is left implicit on output; only a false value produces the attribute.
        useOutlineLevel = true;

        useIndexMarks = (byte) -1;

        useIndexSourceStyles = (byte) -1;

        indexScope = 0;

        relativeTabStopPosition = (byte) -1;

        // The lists are created here and nowhere else in the class, so readContent and writeXml
        // rely on setDefaults having run before them.
        tocEntryTemplates = new List<TocEntryTemplate>();

        indexSourceStyles = new List<IndexSourceStyles>();
    }

    @Override
    protected void initDelegates() 
    {
        // Each delegate object built here overrides only getDelegateId, which returns a fixed
        // identifier string.
        titleAdder = new TextStyleName.StyleNameWriter()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_TableOfContentSourceElementData.AddIndexTitleTemplateInternal()";
            }

        };
        titleSetter = new TextStyleName.StyleNameReader()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_TableOfContentSourceElementData.SetIndexTitleTemplateInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_IndexTitleTemplateElementData)";
            }

        };
        entryAdder = new TocEntryTemplate.TocEntryAdder()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_TableOfContentSourceElementData.AddTableOfContentEntryTemplateInternal()";
            }

        };
        entryAppender = new TocEntryTemplate.TocEntryAppender()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_TableOfContentSourceElementData.AppendTableOfContentEntryTemplateInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_TableOfContentEntryTemplateElementData)";
            }

        };
        sourceStylesAdder = new IndexSourceStyles.AddDelegate()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_TableOfContentSourceElementData.AddIndexSourceStylesInternal()";
            }

        };
        sourceStylesAppender = new IndexSourceStyles.AppendDelegate()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_TableOfContentSourceElementData.AppendIndexSourceStylesInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_IndexSourceStylesElementData)";
            }

        };
    }

    @Override
    protected void createChildren() 
    {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver serializer, String elementName) 
    {
        serializer.addRelationship(prefix, elementName, null);
        // Masking compares only the low 32 bits, so with outlineLevel 3 the attribute is written
        // as "3", while 4294967295 is treated as unset.
        if ((outlineLevel & 0xFFFFFFFFL) != 0xFFFFFFFFL) 
        {
            serializer.setAttributeValue("text:outline-level", XmlNumberConverter.formatUInt32(outlineLevel));
        }

        if (!useOutlineLevel) 
        {
            // This branch runs only when useOutlineLevel is false, so the value written here is
            // always "false".
            serializer.setAttributeValue("text:use-outline-level", useOutlineLevel ? "true" : "false");
        }

        if (useIndexMarks != (byte) -1) 
        {
            serializer.setAttributeValue("text:use-index-marks", (useIndexMarks == 1) ? "true" : "false");
        }

        if (useIndexSourceStyles != (byte) -1) 
        {
            serializer.setAttributeValue("text:use-index-source-styles", (useIndexSourceStyles == 1) ? "true" : "false");
        }

        if (indexScope != 0) 
        {
            serializer.setAttributeValue("text:index-scope", IndexScopeConverter.toXmlString(indexScope));
        }

        if (relativeTabStopPosition != (byte) -1) 
        {
            serializer.setAttributeValue("text:relative-tab-stop-position", (relativeTabStopPosition == 1) ? "true" : "false");
        }

        // Children follow all attributes: first the title template, then each entry template, then
        // each source-styles block, each in list order.
        if (indexTitleTemplate != null) 
        {
            indexTitleTemplate.writeXml("text", serializer, "index-title-template");
        }

        // The try/finally disposes the iterator when it implements IDisposable, even if a child's
        // writeXml throws partway through the list.
        Iterator entryIterator = tocEntryTemplates.iterator();
        try 
        {
            while (entryIterator.hasNext()) 
            {
                ((TocEntryTemplate) entryIterator.next()).writeXml("text", serializer, "table-of-content-entry-template");
            }
        } 
        finally 
        {
            if (TypeHelper.isInstance(entryIterator, IDisposable.class)) 
            {
                ((IDisposable) entryIterator).dispose();
            }
        }

        // Same pattern for the source-styles list; an empty list writes nothing and just disposes
        // its iterator.
        Iterator stylesIterator = indexSourceStyles.iterator();
        try 
        {
            while (stylesIterator.hasNext()) 
            {
                ((IndexSourceStyles) stylesIterator.next()).writeXml("text", serializer, "index-source-styles");
            }
        } 
        finally 
        {
            if (TypeHelper.isInstance(stylesIterator, IDisposable.class)) 
            {
                ((IDisposable) stylesIterator).dispose();
            }
        }

        // Closes the output only after every child has written its own element.
        serializer.writeEndElement();
    }
}
