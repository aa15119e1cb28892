/*
 * Holds a set of record objects from the records5 package, plus an int of flags and a byte mode,
 * on top of what PropertiesBase provides. Every field has a setter that stores the given value as
 * is, with null accepted; only fillData, lineData, threeDData and textData also have getters here.
 * Until set, the record fields are null and flags and mode are zero. All accessors are final, so
 * subclasses cannot change how values are stored or read.
 */
package com.aspose.slides;

class ControlBase extends PropertiesBase
{
    /**
     * Typed as a ShapeAtom record; the record fields are independent, and setting one never
     * touches another.
     */
    private com.aspose.slides.internal.records5.ShapeAtom fillData;
    private com.aspose.slides.internal.records5.ColorSchemeRecord lineData;
    private com.aspose.slides.internal.records5.SecondaryProperties effectData;
    private com.aspose.slides.internal.records5.TertiaryProperties threeDData;
    private com.aspose.slides.internal.records5.TextRecord textData;
    private com.aspose.slides.internal.records5.FillStyle hyperlinkData;
    private com.aspose.slides.internal.records5.LineStyle shadowData;
    private com.aspose.slides.internal.records5.DataBlock geometryData;
    private com.aspose.slides.internal.records5.TransformRecord2 altTextData;
    private com.aspose.slides.internal.records5.BrushRecord2 altTextTitleData;
    private com.aspose.slides.internal.records5.PathRecord nameData;
    private com.aspose.slides.internal.records5.ExtraDataRecord counterData;
    private com.aspose.slides.internal.records5.ColorIndexStruct floatData;
    /**
     * Stored by setFlags with no masking, so any 32-bit pattern, negative values included, is kept
     * as given.
     */
    private int flags;
    /**
     * A signed byte: a caller holding 200 must cast it, and it is stored and later seen as -56.
     */
    private byte mode;
    private com.aspose.slides.internal.records5.StringRecord catchData;
    private com.aspose.slides.internal.records5.ClassRecord classData;
    private com.aspose.slides.internal.records5.ConstRecord constData;

    /**
     * Returns the stored reference itself, so changes made to the returned record are visible
     * through this object.
     */
    public final com.aspose.slides.internal.records5.ShapeAtom getFillData()
    {
        return fillData;
    }
    /**
     * No null check: passing null drops the record, and getFillData then returns null.
     */
    public final void setFillData(com.aspose.slides.internal.records5.ShapeAtom value)
    {
        fillData = value;
    }

    public final com.aspose.slides.internal.records5.ColorSchemeRecord getLineData()
    {
        return lineData;
    }
    public final void setLineData(com.aspose.slides.internal.records5.ColorSchemeRecord value)
    {
        lineData = value;
    }

    public final void setEffectData(com.aspose.slides.internal.records5.SecondaryProperties value)
    {
        effectData = value;
    }

    public final com.aspose.slides.internal.records5.TertiaryProperties getThreeDData()
    {
        return threeDData;
    }
    public final void setThreeDData(com.aspose.slides.internal.records5.TertiaryProperties value)
    {
        threeDData = value;
    }

    public final void setHyperlinkData(com.aspose.slides.internal.records5.FillStyle value)
    {
        hyperlinkData = value;
    }

    public final void setShadowData(com.aspose.slides.internal.records5.LineStyle value)
    {
        shadowData = value;
    }

    public final void setGeometryData(com.aspose.slides.internal.records5.DataBlock value)
    {
        geometryData = value;
    }

    public final void setAltTextData(com.aspose.slides.internal.records5.TransformRecord2 value)
    {
        altTextData = value;
    }

    public final void setAltTextTitleData(com.aspose.slides.internal.records5.BrushRecord2 value)
    {
        altTextTitleData = value;
    }

    public final void setNameData(com.aspose.slides.internal.records5.PathRecord value)
    {
        nameData = value;
    }

    public final void setCounterData(com.aspose.slides.internal.records5.ExtraDataRecord value)
    {
        counterData = value;
    }

    public final void setFloatData(com.aspose.slides.internal.records5.ColorIndexStruct value)
    {
        floatData = value;
    }

    /**
     * Replaces the whole int; callers wanting to change single bits must combine with the old
     * value themselves.
     */
    public final void setFlags(int value)
    {
        flags = value;
    }

    public final void setMode(byte value)
    {
        mode = value;
    }

    public final void setCatchData(com.aspose.slides.internal.records5.StringRecord value)
    {
        catchData = value;
    }

    public final void setClassData(com.aspose.slides.internal.records5.ClassRecord value)
    {
        classData = value;
    }

    public final void setConstData(com.aspose.slides.internal.records5.ConstRecord value)
    {
        constData = value;
    }
    /**
     * Like the other three getters, returns the same reference last passed to setTextData, or null
     * if none was set.
     */
    public final com.aspose.slides.internal.records5.TextRecord getTextData()
    {
        return textData;
    }

    public final void setTextData(com.aspose.slides.internal.records5.TextRecord value)
    {
        textData = value;
    }
}
