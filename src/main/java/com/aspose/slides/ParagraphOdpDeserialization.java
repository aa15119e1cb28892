package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.text.TextBuilder;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.xmlparser.DateElementData;
import com.aspose.slides.internal.xmlparser.NamedObject;
import com.aspose.slides.internal.xmlparser.ParagraphElementData;
import com.aspose.slides.internal.xmlparser.TextLinkData;
import com.aspose.slides.internal.xmlparser.TextSpanData;
import com.aspose.slides.ms.System.Guid;
import com.aspose.slides.ms.System.StringUtil;

/** 
 Paragraph odp deserialization
*/
class ParagraphOdpDeserialization
{
    
    /**
     Portion load handlers by element name.
     
    */
    private final static Dictionary<String, PortionLoadHandler> handlers;
    
    static
    {
        handlers = new Dictionary<String, PortionLoadHandler>();
        handlers.set_Item("_TEXT", new PortionLoadHandler()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.OdpSerialization.PartParser.ParagraphOdpDeserialization.LoadTextPortion(Aspose.Slides.Portion,Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_PElementData,Aspose.Slides.PptxSerialization.PartParser.XmlParser.NamedObject,Aspose.Slides.OdpSerialization.OdpStylesDeserializationContext,Aspose.Slides.OdpSerialization.OdpCurrentStyleContext)";
            }

            @Override
            public boolean invoke(Portion portion, ParagraphElementData pElementData, NamedObject element, StyleCache styleCtx, TextScope currentStyle)
            {
                return loadTextPortion(portion, pElementData, element, styleCtx, currentStyle);
            }
        });
        handlers.set_Item("text:span", new PortionLoadHandler()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.OdpSerialization.PartParser.ParagraphOdpDeserialization.LoadSpanPortion(Aspose.Slides.Portion,Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_PElementData,Aspose.Slides.PptxSerialization.PartParser.XmlParser.NamedObject,Aspose.Slides.OdpSerialization.OdpStylesDeserializationContext,Aspose.Slides.OdpSerialization.OdpCurrentStyleContext)";
            }

            @Override
            public boolean invoke(Portion portion, ParagraphElementData pElementData, NamedObject element, StyleCache styleCtx, TextScope currentStyle)
            {
                return loadSpanPortion(portion, pElementData, element, styleCtx, currentStyle);
            }
        });
        handlers.set_Item(OdpPortionLoader.LINE_BREAK_ELEMENT, new PortionLoadHandler()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.OdpSerialization.PartParser.ParagraphOdpDeserialization.LoadLineBreak(Aspose.Slides.Portion,Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_PElementData,Aspose.Slides.PptxSerialization.PartParser.XmlParser.NamedObject,Aspose.Slides.OdpSerialization.OdpStylesDeserializationContext,Aspose.Slides.OdpSerialization.OdpCurrentStyleContext)";
            }

            @Override
            public boolean invoke(Portion portion, ParagraphElementData pElementData, NamedObject element, StyleCache styleCtx, TextScope currentStyle)
            {
                return loadLineBreak(portion, pElementData, element, styleCtx, currentStyle);
            }
        });
        handlers.set_Item(OdpPortionLoader.LINK_ELEMENT, new PortionLoadHandler()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.OdpSerialization.PartParser.ParagraphOdpDeserialization.LoadLink(Aspose.Slides.Portion,Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_PElementData,Aspose.Slides.PptxSerialization.PartParser.XmlParser.NamedObject,Aspose.Slides.OdpSerialization.OdpStylesDeserializationContext,Aspose.Slides.OdpSerialization.OdpCurrentStyleContext)";
            }

            @Override
            public boolean invoke(Portion portion, ParagraphElementData pElementData, NamedObject element, StyleCache styleCtx, TextScope currentStyle)
            {
                return loadLink(portion, pElementData, element, styleCtx, currentStyle);
            }
        });
        handlers.set_Item(OdpPortionLoader.PAGE_NUMBER_ELEMENT, new PortionLoadHandler()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.OdpSerialization.PartParser.ParagraphOdpDeserialization.LoadPageNumber(Aspose.Slides.Portion,Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_PElementData,Aspose.Slides.PptxSerialization.PartParser.XmlParser.NamedObject,Aspose.Slides.OdpSerialization.OdpStylesDeserializationContext,Aspose.Slides.OdpSerialization.OdpCurrentStyleContext)";
            }

            @Override
            public boolean invoke(Portion portion, ParagraphElementData pElementData, NamedObject element, StyleCache styleCtx, TextScope currentStyle)
            {
                return loadPageNumber(portion, pElementData, element, styleCtx, currentStyle);
            }
        });
        handlers.set_Item(OdpPortionLoader.DATE_ELEMENT, new PortionLoadHandler()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.OdpSerialization.PartParser.ParagraphOdpDeserialization.LoadDate(Aspose.Slides.Portion,Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_PElementData,Aspose.Slides.PptxSerialization.PartParser.XmlParser.NamedObject,Aspose.Slides.OdpSerialization.OdpStylesDeserializationContext,Aspose.Slides.OdpSerialization.OdpCurrentStyleContext)";
            }

            @Override
            public boolean invoke(Portion portion, ParagraphElementData pElementData, NamedObject element, StyleCache styleCtx, TextScope currentStyle)
            {
                return loadDate(portion, pElementData, element, styleCtx, currentStyle);
            }
        });
    }
    
    private abstract static class PortionLoadHandler extends com.aspose.slides.ms.System.ConversionBase
    {
        public abstract boolean invoke(Portion portion, ParagraphElementData pElementData, NamedObject element, StyleCache styleCtx, TextScope currentStyle);
    }
    
    /** 
     Deserializes paragraph
     
     @param paragraph The paragraph.
     @param frame The text frame.
     @param pElementData Element data
     @param styleCtx Styles deserialization context
     @param currentStyle Current style context
    */
    public static void deserializeParagraph(Paragraph paragraph, TextFrame frame, ParagraphElementData pElementData, StyleCache styleCtx, TextScope currentStyle)
    {
        if (paragraph == null)
            throw new ArgumentNullException("paragraph");
        if (pElementData == null)
            throw new ArgumentNullException("pElementData");        
        paragraph.getPortions().clear();

        if (ColorConverter.hasScope(currentStyle))
            StyleApplicator.applyParagraphStyle(paragraph, currentStyle.getStyleName(), styleCtx);

        if (ColorConverter.hasStyleName(pElementData.getStyleName()))
            StyleApplicator.applyParagraphStyle(paragraph, pElementData.getStyleName(), styleCtx);

        for (NamedObject element : pElementData.getChildren())
        {
            if (handlers.containsKey(element.getName()))
            {
                Portion portion = new Portion();

                if (handlers.containsKey(element.getName()))
                    paragraph.getPortions().add(portion);
                if (handlers.get_Item(element.getName()).invoke(portion, pElementData, element, styleCtx, currentStyle))
                {
                    applyDefaultFill(paragraph, portion, frame.getFormat().getStyle().getDefaultParagraphFormat());
                    applyLatinFont(portion, (PortionFormat)paragraph.getParagraphFormat().getDefaultPortionFormat(), frame);
                }
            }
        }

        if (!StringUtil.isNullOrEmpty(pElementData.getElementId()) && !styleCtx.getParagraphsByName().containsKey(pElementData.getElementId()))
            styleCtx.getParagraphsByName().addItem(pElementData.getElementId(), paragraph);
    }

    private static void applyDefaultFill(Paragraph paragraph, Portion portion, IParagraphFormat defaultParagraphFormat)
    {                        
        if (portion.getPortionFormat().getHyperlinkClick() == null && portion.getPortionFormat().getHyperlinkMouseOver() == null && portion.getPortionFormat().getFillFormat().getFillType() == -1 &&
            defaultParagraphFormat.getDefaultPortionFormat().getFillFormat().getFillType() == -1 && 
            paragraph.getParagraphFormat().getDefaultPortionFormat().getFillFormat().getFillType() == -1)
        {
            portion.getPortionFormat().getFillFormat().setFillType((byte)1);                          
            ((ColorFormat)portion.getPortionFormat().getFillFormat().getSolidFillColor()).setArgb(ArgbColor.getDefaultColor().toArgb());
        }
    }

    private static void applyLatinFont(Portion portion, PortionFormat defaultPortionFormat, TextFrame frame)
    {
        portion.getPortionFormat().setLatinFont(FontResolver.resolveLatinFont(portion, defaultPortionFormat, null, frame));
    }

    private static boolean loadSpanPortion(Portion portion, ParagraphElementData pElementData, NamedObject element, StyleCache styleCtx, TextScope currentStyle)
    {
        if (element == null)
            throw new ArgumentNullException("element");

        TextSpanData textSpan = TypeChecks.tryCast(element.getElement() , TextSpanData.class);
        if (textSpan == null)
            throw new InvalidOperationException();

        OdpPortionLoader.loadSpan(portion, textSpan, styleCtx, TextScope.getDefault());

        return true;
    }

    private static boolean loadTextPortion(Portion portion, ParagraphElementData pElementData, NamedObject element, StyleCache styleCtx, TextScope currentStyle)
    {
        if (element == null)
            throw new ArgumentNullException("element");
        String str = TypeChecks.tryCast(element.getValue() , String.class);
        if (str == null)
            throw new InvalidOperationException();

        if (ColorConverter.isEmptyText(str))
            return false;

        if (ColorConverter.hasScope(currentStyle) && currentStyle.getKind() != 10) 
            StyleApplicator.applyPortionStyle(portion, currentStyle.getStyleName(), styleCtx);

        portion.setTextInternal(str);

        return true;
    }

    private static boolean loadLineBreak(Portion portion, ParagraphElementData pElementData, NamedObject element, StyleCache styleCtx, TextScope currentStyle)
    {
        if (element == null)
            throw new ArgumentNullException("element");
        portion.setTextInternal("\u000B");

        return true;
    }

    private static boolean loadLink(Portion portion, ParagraphElementData pElementData, NamedObject element, StyleCache styleCtx, TextScope currentStyle)
    {
        if (element == null)
            throw new ArgumentNullException("element");

        TextBuilder text = new TextBuilder();

        TextLinkData hyperlink = (TextLinkData)element.getElement();

        for (NamedObject subElement : hyperlink.getChildren())
        {
            if ("_TEXT".equals(subElement.getName()))
                text.appendString((String)subElement.getValue());
        }

        OdpPortionLoader.loadHyperlink(portion.getPortionFormat(), hyperlink, styleCtx);
        portion.setTextInternal(text.toString());

        return true;
    }

    private static boolean loadPageNumber(Portion portion, ParagraphElementData pElementData, NamedObject element, StyleCache styleCtx, TextScope currentStyle)
    {
        if (element == null)
            throw new ArgumentNullException("element");

        if (ColorConverter.hasScope(currentStyle) && currentStyle.getKind() != 10)
            StyleApplicator.applyPortionStyle(portion, currentStyle.getStyleName(), styleCtx);

        portion.addField("slidenum");
        ((Field)portion.getField()).setTypeId(new Guid("93AE1883-0942-4AA3-9DB2-9C7C3A0314B1"));
        portion.setTextInternal(StringUtil.concatAll("\u2039","#","\u203A"));                

        return true;
    }

    private static boolean loadDate(Portion portion, ParagraphElementData pElementData, NamedObject element, StyleCache styleCtx, TextScope currentStyle)
    {
        if (element == null)
            throw new ArgumentNullException("element");           

        if (ColorConverter.hasScope(currentStyle) && currentStyle.getKind() != 10)
            StyleApplicator.applyPortionStyle(portion, currentStyle.getStyleName(), styleCtx);


        DateElementData dateNode = (DateElementData)element.getElement();

        if (dateNode.getFixed() != 1)
        {                                     
            portion.addField(FieldType.getDateTime());
            ((Field)portion.getField()).setTypeId(new Guid("E8FD0B7A-F5DD-4F40-B4CB-3B2C354B893A"));
        }
        else
        {
            if (!StringUtil.isNullOrEmpty(dateNode.getText()))                
                portion.setTextInternal(dateNode.getText());
        }

        return true;
    }
}
