/*
 * Collects table style definitions: an optional count, optional default table and pivot style
 * names, and an ordered list of TableStyle children. readContent reads the attributes, then hands
 * the reader to a new TableStyle for each tableStyle child and skips any other child. writeXml
 * writes only the attributes that are set, then each style in list order, each of which writes its
 * own entries in turn. The styles list created in setDefaults is shared by both paths.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class TableStyles extends ElementBase {
    /**
     * Unsigned 32-bit value in a long; 4294967295 means unset.
     */
    private long count;

    /**
     * Null unless read from XML; null keeps the attribute out of the output, as for
     * defaultPivotStyle.
     */
    private String defaultTableStyle;

    private String defaultPivotStyle;

    private List<TableStyle> styles;

    @Override
    protected void readContent(XmlReader reader) {
        // Lets the loop recognise this element's own end tag and stop there.
        String baseName = reader.getLocalName();
        readAttributes(reader);
        // Self-closing means no styles and no end tag, so the list stays empty.
        if (reader.isEmptyElement()) {
            return;
        }
        // Set after skip(), which already leaves the reader on the next node; the next pass
        // examines that node instead of reading past it.
        boolean needRead = false;
        // Node type 15 is the end element, 1 is a start element.
        while ((needRead && !reader.isEof() || reader.read())
                && (reader.getNodeType() != 15 || !StringUtil.sameOrEqual(reader.getLocalName(), baseName))) {
            needRead = false;
            if (reader.getNodeType() != 1) {
                continue;
            }
            switch(attributeNames.indexOf(reader.getLocalName())) {
                case 0:
                    // The TableStyle constructor takes over the reader for this child; styles is
                    // created in setDefaults and must exist here.
                    TableStyle item = new TableStyle(reader) ;
                    styles.addItem(item);
                    break;
                default:
                    reader.skip();
                    needRead = true;
                    break;
            }
        }
    }

    /**
     * Matches count and the two default style names; xmlns declarations and unknown names change
     * nothing.
     */
    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }
            boolean result = true;
            switch (attributeNames.indexOf(reader.getName())) {
            case 1:
                // Masking keeps the low 32 bits as a non-negative long, so a value with the top
                // bit set stays positive.
                count = XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL;
                break;
            case 2:
                defaultTableStyle = reader.getValue();
                break;
            case 3:
                defaultPivotStyle = reader.getValue();
                break;
            default:
                result = false;
                break;
            }

            // Unmatched qualified names get a second try with the name resolveName returns.
            if (!result) {
                switch (attributeNames.indexOf(resolveName(reader))) {
                case 1:
                    count = XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL;
                    break;
                case 2:
                    defaultTableStyle = reader.getValue();
                    break;
                case 3:
                    defaultPivotStyle = reader.getValue();
                    break;
                }
            }
        }

        // Returns the reader to the element so readContent's isEmptyElement check and read() act
        // on it.
        reader.moveToElement();
    }

    public TableStyles(XmlReader reader) {
        readFrom(reader);
    }

    public TableStyles() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // 4294967295 marks an unset count
        count = 4294967295L;
        styles = new List<TableStyle>();
    }

    @Override
    protected void initDelegates() {
        styleFactory =  new TableStyle.TableStyleFactory() {
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_TableStylesElementData.AddTableStyleInternal()";
            }
        };
        styleAppender =  new TableStyle.TableStyleAppender() {
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_TableStylesElementData.AppendTableStyleInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_TableStyleElementData)";
            }
        };
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver uriResolver, String shortName) {
        uriResolver.addRelationship(prefix, shortName, null);

        // A count still holding the unset marker produces no attribute.
        if ((count & 0xffffffffL) != 4294967295L)
            uriResolver.setAttributeValue("count", XmlNumberConverter.formatUInt32(count));

        if (defaultTableStyle != null) 
            uriResolver.setAttributeValue("defaultTableStyle", defaultTableStyle);

        if (defaultPivotStyle != null) 
            uriResolver.setAttributeValue("defaultPivotStyle", defaultPivotStyle);

        Iterator iterator = styles.iterator();
        try {
            // Every style is written with the ssml prefix and the tableStyle name, independent of
            // this element's prefix.
            while (iterator.hasNext()) {
                ((TableStyle) iterator.next()).writeXml("ssml", uriResolver, "tableStyle");
            }
        } finally {
            // The iterator is disposed even if a style's writeXml throws, provided it implements
            // IDisposable.
            if (TypeChecks.isInstanceOf(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        uriResolver.endElement();
    }

    public abstract static class TableStylesFactory extends ConversionBase {
    }

    public abstract static class TableStylesAppender extends ConversionBase {
        public abstract void apply(TableStyles element);
    }

    private TableStyle.TableStyleFactory styleFactory;

    private TableStyle.TableStyleAppender styleAppender;

    /**
     * Index 0 is the child element name for readContent; indices 1 to 3 are the attributes for
     * readAttributes.
     */
    private static final NameIndex attributeNames = new NameIndex("tableStyle", "count", "defaultTableStyle", "defaultPivotStyle");

}
