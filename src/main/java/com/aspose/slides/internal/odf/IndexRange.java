package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

/**
 * Holds an unsigned 32-bit "st" and "end" pair; both default to zero when the attribute is absent.
 */
public class IndexRange extends ElementBase {
    
    private long start;
    private long end;
    /**
       Accept element data from the specified stream.
    
       @param _reader The System.Xml.XmlReader.
    */
    @Override
    protected void readContent(XmlReader _reader) {
        String _endName;
        boolean _endAccess;
        _endAccess = false;
        _endName = _reader.getLocalName();
        readAttributes(_reader);
        if (_reader.isEmptyElement()) {
            return;
        }
        for (;;) {
            // The loop continues without a read when the last step was skip(), since skip()
            // already leaves the reader on the next node; reading again would lose that node.
            if (!(_endAccess && !_reader.isEof() || _reader.read())) {
                break;
            }
            // Node type 15 is an end element.
            if (_reader.getNodeType() == 15) {
                // Only the end tag with this element's own local name stops the loop, so end tags
                // of nested children do not end it early.
                if (StringUtil.areEqual(_reader.getLocalName(), _endName)) {
                    break;
                }
            }
            _endAccess = false;
            // Node type 1 is an element.
            if (_reader.getNodeType() == 1) {
                // No child elements are known here, so every child is skipped whole.
                switch (attributeTable.indexOf(_reader.getLocalName())) {
                    default:
                        _reader.skip();
                        _endAccess = true;
                        break;
                }

            }

        }
    }

    private void readAttributes(XmlReader _reader) {
        while (_reader.moveToNextAttribute()) {
            // Namespace declarations are reported as attributes and are not data.
            if ("xmlns".equals(_reader.getPrefix())) {
                continue;
            }

            boolean _att = true;
            // The raw name is tried first; when it does not match, the name is looked up again
            // after resolveName.
            switch (attributeTable.indexOf(_reader.getName())) {
                case 0:
                    // The mask keeps the unsigned 32-bit value in a long, so a parsed value that
                    // arrives as a negative int, such as -1, becomes 4294967295.
                    this.start = XmlNumberConverter.parseUInt32(_reader.getValue()) & 0xFFFFFFFFL
                    ;
                    break;
                case 1:
                    this.end = XmlNumberConverter.parseUInt32(_reader.getValue()) & 0xFFFFFFFFL
                    ;
                    break;
                default:
                    _att = false;
                    break;
            }
            if (!_att) {
                switch (attributeTable.indexOf(resolveName(_reader))) {
                    case 0:
                        this.start = XmlNumberConverter.parseUInt32(_reader.getValue()) & 0xFFFFFFFFL

                        ;
                        break;
                    case 1:
                        this.end = XmlNumberConverter.parseUInt32(_reader.getValue()) & 0xFFFFFFFFL

                        ;
                        break;
                }

            }

        }
        // The reader is moved back from the last attribute to the element so that isEmptyElement
        // and the content loop see the element node.
        _reader.moveToElement();
    }

    /** A table mapping System.Xml.XmlReader names to attributes indices. */
    private final static NameIndex attributeTable;

    /**
       Initializes a new instance of the {@link IndexRange} class.
    
       @param _reader The System.Xml.XmlReader.
    */
    public IndexRange(XmlReader _reader) {
        readFrom(_reader);
    }

    /** Initializes a new instance of the {@link IndexRange} class. */
    public IndexRange() {
        initialize();
    }

    /** Sets the object properties to their default values. */
    @Override
    protected void setDefaults() {
    }

    /** Initializes delegates if any. */
    @Override
    protected void initDelegates() {
    }

    /** Creates object children if any. */
    @Override
    protected void createChildren() {
    }

    /**
       Saves element data into the specified stream.
    
       @param _prefix The stream prefix.
       @param _resolver The stream URI resolver.
    */
    @Override
    public void writeXml(String _prefix, RelationshipUriResolver _resolver, String _name) {
        _resolver.addRelationship(_prefix, _name, null);
        // Both attributes are always written, even when they are zero.
        _resolver.setAttributeValue("st", XmlNumberConverter.formatUInt32(start))
        ;
        _resolver.setAttributeValue("end", XmlNumberConverter.formatUInt32(end))
        ;
        _resolver.writeEndElement();
    }

    public final long getStart() {
        return start;
    }

    public final void setStart(long value) {
        start = value;
    }

    public final long getEnd() {
        return end;
    }

    public final void setEnd(long value) {
        end = value;
    }

    /** Initializes the attributeTable field. */
    static {
        attributeTable = new NameIndex("st", "end");
    }

}
