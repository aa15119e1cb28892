/*
 * Wraps an xf markup element and exposes its attributes as typed values: six apply flags as bytes,
 * five ids as unsigned 32-bit numbers in a long, and two booleans. Every getter reads its
 * attribute straight from the element and every setter writes it back, so the element holds all of
 * the state and the class keeps no fields of its own. createFactory returns a CellXfFactory, which
 * builds CellXf objects through the ShapeFactory interface.
 */
package com.aspose.slides;

import com.aspose.slides.ms.System.Xml.XmlDocument;
import com.aspose.slides.ms.System.Xml.XmlElement;

class CellXf extends MarkupElement
{
    public CellXf(String prefix, String localName, String namespaceUri, XmlDocument doc)
    {
        super(prefix, localName, namespaceUri, doc);
    }

    static ShapeFactory createFactory()
    {
        return new CellXfFactory();
    }

    /**
     * The factory passes all four construction arguments through unchanged, so the created element
     * has exactly the prefix, name and namespace it was asked for.
     */
    static class CellXfFactory implements ShapeFactory
    {
        @Override
        public final XmlElement create(String prefix, String localName, String namespaceUri, XmlDocument doc)
        {
            return new CellXf(prefix, localName, namespaceUri, doc);
        }
    }


    final byte getApplyAlignment()
    {
        // Reads the attribute each time it is called, with no caching, so a later setter call is
        // seen immediately. What a missing attribute reads as is decided by getByteAttribute.
        byte value = getByteAttribute("applyAlignment", "");
        return value;
    }

    final void setApplyAlignment(byte value)
    {
        setByteAttribute("applyAlignment", "", value);
    }


    final byte getApplyBorder()
    {
        byte value = getByteAttribute("applyBorder", "");
        return value;
    }

    final void setApplyBorder(byte value)
    {
        setByteAttribute("applyBorder", "", value);
    }

    final byte getApplyFill()
    {
        byte value = getByteAttribute("applyFill", "");
        return value;
    }

    final void setApplyFill(byte value)
    {
        setByteAttribute("applyFill", "", value);
    }

    final byte getApplyFont()
    {
        byte value = getByteAttribute("applyFont", "");
        return value;
    }

    final void setApplyFont(byte value)
    {
        setByteAttribute("applyFont", "", value);
    }

    final byte getApplyNumberFormat()
    {
        byte value = getByteAttribute("applyNumberFormat", "");
        return value;
    }

    final void setApplyNumberFormat(byte value)
    {
        setByteAttribute("applyNumberFormat", "", value);
    }

    final byte getApplyProtection()
    {
        byte value = getByteAttribute("applyProtection", "");
        return value;
    }

    final void setApplyProtection(byte value)
    {
        setByteAttribute("applyProtection", "", value);
    }


    final long getBorderId()
    {
        // The int is masked into a long so that values stored as negative ints read as unsigned:
        // an attribute held as -1 comes back as 4294967295. A missing attribute reads as 0.
        long value = 0xFFFFFFFFL & getIntAttribute("borderId", "", 0);
        return value;
    }

    final void setBorderId(long value)
    {
        // The cast keeps only the low 32 bits. So 4294967295 is stored as -1 and reads back
        // unchanged, while 4294967296 would be stored as 0.
        setIntAttribute("borderId", "", (int) value);
    }

    final long getFillId()
    {
        long value = 0xFFFFFFFFL & getIntAttribute("fillId", "", 0);
        return value;
    }

    final void setFillId(long value)
    {
        setIntAttribute("fillId", "", (int) value);
    }

    final long getFontId()
    {
        long value = 0xFFFFFFFFL & getIntAttribute("fontId", "", 0);
        return value;
    }

    final void setFontId(long value)
    {
        setIntAttribute("fontId", "", (int) value);
    }

    final long getNumFmtId()
    {
        long value = 0xFFFFFFFFL & getIntAttribute("numFmtId", "", 0);
        return value;
    }

    final void setNumFmtId(long value)
    {
        setIntAttribute("numFmtId", "", (int) value);
    }

    final boolean getPivotButton()
    {
        // A missing attribute reads as false; quotePrefix uses the same default.
        boolean value = getBoolAttribute("pivotButton", "", false);
        return value;
    }

    final void setPivotButton(boolean value)
    {
        setBoolAttribute("pivotButton", "", value);
    }

    final boolean getQuotePrefix()
    {
        boolean value = getBoolAttribute("quotePrefix", "", false);
        return value;
    }

    final void setQuotePrefix(boolean value)
    {
        setBoolAttribute("quotePrefix", "", value);
    }

    final long getXfId()
    {
        long value = 0xFFFFFFFFL & getIntAttribute("xfId", "", 0);
        return value;
    }

    final void setXfId(long value)
    {
        setIntAttribute("xfId", "", (int) value);
    }
}
