/*
 * Reads and writes an element that carries two integer attributes, symbol and size. Reading parses
 * those two attributes from the current element, then consumes every child element up to the
 * matching end tag and discards it. Writing opens the element through the resolver, adds each
 * attribute only when it is nonzero, and closes it. A default instance therefore writes an element
 * with no attributes.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class BulletFontData extends BaseElement {
    
    
    /**
     * Parsed from the symbol attribute through SymbolCodec; the value 0 means not set and keeps
     * the attribute out of the output.
     */
    private int symbol;
    private int size;
    
    /**
     * Positions matter: index 0 selects symbol and 1 selects size in readAttributes, so reordering
     * the names changes which field an attribute fills.
     */
    private static final NameIndex attributeNames = new NameIndex(
        "symbol",
        "size");

    @Override
    protected void readContent(XmlReader reader) {
        String endName = reader.getLocalName();
        readAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }
        // Set after reader.skip(), which already leaves the reader on the next node, so the loop
        // then checks only for end of file and does not read past that node.
        boolean ignoreNextRead = false;
        // node type 15 is an end element, 1 is an element
        while ((ignoreNextRead && !reader.isEof() || reader.read())
            && (reader.getNodeType() != 15 || !StringUtil.areEqual(reader.getLocalName(), endName))) {
            ignoreNextRead = false;
            if (reader.getNodeType() == 1) {
                // The switch has only a default branch, so every child element is skipped whole,
                // whatever its name.
                switch (attributeNames.indexOf(reader.getLocalName())) {
                    default: {
                        reader.skip();
                        ignoreNextRead = true;
                        break;
                    }
                }
            }
        }
    }

    
    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }
            boolean matched;
            // The qualified name is tried first; only when it matches neither name does the second
            // switch retry with the name from resolveName, and attributes that still match nothing
            // are ignored.
            switch (attributeNames.indexOf(reader.getName())) {
                case 0:symbol = SymbolCodec.parse(reader.getValue()); matched = true; break;
                case 1:size = XmlNumberConverter.toInt(reader.getValue()); matched = true; break;
                default: matched = false; break;
            }
            if (matched) {
                continue;
            }
            switch (attributeNames.indexOf(resolveName(reader))) {
                case 0:symbol = SymbolCodec.parse(reader.getValue()); break;
                case 1:size = XmlNumberConverter.toInt(reader.getValue()); break;
            }
        }
        // Moves back from the attributes to the element, so the isEmptyElement check in
        // readContent tests the element itself.
        reader.moveToElement();
    }

    /** 
    <summary> 
     Constructor from XML reader, that is used to init properties from XML reader.
    </summary>
    <param name="xaReader">XmlReader to initalize class.</param>
        */
    public BulletFontData(XmlReader xaReader) {
        readFrom(xaReader);
    }

    /** 
    <summary> 
     Default constructor to create object without reading XML.
    </summary>
        */
    public BulletFontData() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        symbol = 0;
        size = 0;
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void createChildren() {
    }

    /** 
    <summary> 
     Method that is used to write properties in XML.
    </summary>
    <param name="aliase">Prefix to use in XML.</param>
    <param name="uriresolver">Writer that receives the XML output.</param>
    <param name="elementName">Root element name.</param>
        */
    @Override
    public void writeXml(String aliase, RelationshipUriResolver uriresolver, String elementName) {
        uriresolver.addRelationship(aliase, elementName, null);
        if (symbol != 0) uriresolver.setAttributeValue("symbol", SymbolCodec.format(symbol));
        // Only the low 16 bits of size decide whether it is written; for example, 12 is written
        // and 0 is omitted.
        if ((size & 0xFFFF) != 0) uriresolver.setAttributeValue("size", XmlNumberConverter.format(size));
        uriresolver.writeEndElement();
    }

    public abstract static class LayoutSetDelegate extends ConversionBase {
    }

    public abstract static class LayoutAddDelegate extends ConversionBase {
    }
}
