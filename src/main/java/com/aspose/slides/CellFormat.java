/*
 * Holds one cell format record as plain fields: six apply flags, five numeric ids, two booleans,
 * and alignment, protection and extension-list objects. loadFrom copies the thirteen scalar values
 * out of a CellXf markup element, and saveTo writes the same thirteen back, so a record that is
 * read and then saved keeps those values. Neither method touches the alignment, protection or
 * extension-list references; those change only through their own setters.
 */
package com.aspose.slides;

import com.aspose.slides.internal.odf.CellAlignment;
import com.aspose.slides.internal.odf.CellProtection;
import com.aspose.slides.internal.odf.ExtensionList2;

class CellFormat
{
    /**
     * Each apply flag starts at -1 and keeps that value until loadFrom or its setter replaces it.
     * saveTo writes whatever value is held, including -1.
     */
    private byte applyAlignment = -1;
    private byte applyBorder = -1;
    private byte applyFill = -1;
    private byte applyFont = -1;
    private byte applyNumberFormat = -1;
    private byte applyProtection = -1;
    /**
     * The ids are long so they can hold the unsigned 32-bit values that CellXf returns. For
     * example, 4294967295 fits here, although it does not fit in an int.
     */
    private long borderId;
    private long fillId;
    private long fontId;
    private long numFmtId;
    private boolean pivotButton;
    private boolean quotePrefix;
    private long xfId;
    private CellAlignment alignment;
    private CellProtection protection;
    private ExtensionList2 extensionList;

    public final long getXfId()
    {
        return this.xfId;
    }

    public final void setXfId(long value)
    {
        this.xfId = value;
    }

    public final boolean getQuotePrefix()
    {
        return this.quotePrefix;
    }

    public final void setQuotePrefix(boolean value)
    {
        this.quotePrefix = value;
    }

    public final boolean getPivotButton()
    {
        return this.pivotButton;
    }

    public final void setPivotButton(boolean value)
    {
        this.pivotButton = value;
    }

    public final long getNumFmtId()
    {
        return this.numFmtId;
    }

    public final void setNumFmtId(long value)
    {
        this.numFmtId = value;
    }

    public final long getFontId()
    {
        return this.fontId;
    }

    public final void setFontId(long value)
    {
        this.fontId = value;
    }

    public final long getFillId()
    {
        return this.fillId;
    }

    public final void setFillId(long value)
    {
        this.fillId = value;
    }

    public final long getBorderId()
    {
        return this.borderId;
    }

    public final void setBorderId(long value)
    {
        this.borderId = value;
    }

    public final byte getApplyProtection()
    {
        return this.applyProtection;
    }

    public final void setApplyProtection(byte value)
    {
        this.applyProtection = value;
    }

    public final byte getApplyNumberFormat()
    {
        return this.applyNumberFormat;
    }

    public final void setApplyNumberFormat(byte value)
    {
        this.applyNumberFormat = value;
    }

    public final byte getApplyFont()
    {
        return this.applyFont;
    }

    public final void setApplyFont(byte value)
    {
        this.applyFont = value;
    }

    public final byte getApplyFill()
    {
        return this.applyFill;
    }

    public final void setApplyFill(byte value)
    {
        this.applyFill = value;
    }

    public final byte getApplyBorder()
    {
        return this.applyBorder;
    }

    public final void setApplyBorder(byte value)
    {
        this.applyBorder = value;
    }

    public final byte getApplyAlignment()
    {
        return this.applyAlignment;
    }

    public final void setApplyAlignment(byte value)
    {
        this.applyAlignment = value;
    }

    /**
     * Copies every scalar attribute from format, overwriting the -1 and zero defaults. A null
     * format leaves the object unchanged. The alignment, protection and extensionList fields keep
     * whatever they held before.
     */
    final void loadFrom(CellXf format)
    {
        if (format == null)
        {
            return;
        }
        this.applyAlignment = format.getApplyAlignment();
        this.applyBorder = format.getApplyBorder();
        this.applyFill = format.getApplyFill();
        this.applyFont = format.getApplyFont();
        this.applyNumberFormat = format.getApplyNumberFormat();
        this.applyProtection = format.getApplyProtection();
        this.borderId = format.getBorderId();
        this.fillId = format.getFillId();
        this.fontId = format.getFontId();
        this.numFmtId = format.getNumFmtId();
        this.pivotButton = format.getPivotButton();
        this.quotePrefix = format.getQuotePrefix();
        this.xfId = format.getXfId();
    }

    /**
     * Writes the thirteen scalar fields onto format in the same order that loadFrom reads them.
     * format must not be null: unlike loadFrom there is no check, so a null argument throws
     * NullPointerException on the first setter.
     */
    final void saveTo(CellXf format)
    {
        format.setApplyAlignment(this.applyAlignment);
        format.setApplyBorder(this.applyBorder);
        format.setApplyFill(this.applyFill);
        format.setApplyFont(this.applyFont);
        format.setApplyNumberFormat(this.applyNumberFormat);
        format.setApplyProtection(this.applyProtection);
        format.setBorderId(this.borderId);
        format.setFillId(this.fillId);
        format.setFontId(this.fontId);
        format.setNumFmtId(this.numFmtId);
        format.setPivotButton(this.pivotButton);
        format.setQuotePrefix(this.quotePrefix);
        format.setXfId(this.xfId);
    }

    /**
     * Alignment, protection and the extension list exist only in memory here; loading from or
     * saving to a CellXf never carries them.
     */
    final CellAlignment getAlignment()
    {
        return alignment;
    }

    final void setAlignment(CellAlignment value)
    {
        alignment = value;
    }

    final CellProtection getProtection()
    {
        return protection;
    }

    final void setProtection(CellProtection value)
    {
        protection = value;
    }

    final ExtensionList2 getExtensionList()
    {
        return extensionList;
    }

    final void setExtensionList(ExtensionList2 value)
    {
        extensionList = value;
    }
}
