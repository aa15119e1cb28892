/*
 * Serves as the common base for option objects built from algorithm element data. A factory picks
 * the subclass by element type, and shared helpers turn short alignment names into integer codes.
 * Subclasses receive the element in their constructors and record alignment through the protected
 * setters; both alignments start at 0.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.exceptions.FormatException;
import com.aspose.slides.internal.odf.AlgorithmElementData;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.CommonUtils;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;

abstract class ShapeOptionsBase
{
    private int horizontalAlignment = 0;
    private int verticalAlignment = 0;
    
    public final int getHorizontalAlignment()
    {
        return horizontalAlignment;
    }
    
    protected final void setHorizontalAlignment(int value)
    {
        horizontalAlignment = value;
    }
    
    public final int getVerticalAlignment()
    {
        return verticalAlignment;
    }
    
    protected final void setVerticalAlignment(int value)
    {
        verticalAlignment = value;
    }
    
    /**
     * Types 0 to 9 each map to one subclass; any other type throws ArgumentException.
     */
    public static ShapeOptionsBase createFromElement(AlgorithmElementData element)
    {
        switch (element.getType())
        {
            case 0: return new NoneTileAlignment(element);
            case 1: return new ShapeOptionsParser(element);
            case 2: return new RightTileAlignment(element);
            case 3: return new BottomTileAlignment(element);
            case 4: return new MiddleTileAlignment(element);
            case 5: return new TopTileAlignment(element);
            case 6: return new LayoutStep(element);
            case 7: return new FromLeftTileAlignment(element);
            case 8: return new FromRightTileAlignment(element);
            case 9: return new TextBodyProperties2(element);
            default: throw new ArgumentException("Unknown algorithm parameter", "element");
        }
    }
    
    /**
     * The parsers below switch on index positions, so inserting or reordering names changes every
     * returned code.
     */
    private static final NameIndex alignmentNames = new NameIndex(
        "l", "ctr", "r", "none", "b", "mid", "t",
        "fromB", "fromL", "fromR", "fromT");
    
    /**
     * Unknown names, including vertical ones, return 1, the same as "l"; "none" is the only name
     * that gives 0.
     */
    protected static int parseHorizontalAlignment(String type)
    {
        switch (alignmentNames.indexOf(type))
        {
            case 0: return 1;
            case 1: return 2;
            case 2: return 3;
            case 3: return 0;
            default: return 1;
        }
    }
    
    /**
     * Any name other than none, b, mid and t, including horizontal ones such as "l", falls back to
     * 1, the same as "t".
     */
    protected static int parseVerticalAlignment(String type)
    {
        switch (alignmentNames.indexOf(type))
        {
            case 3: return 0;
            case 4: return 3;
            case 5: return 2;
            case 6: return 1;
            default: return 1;
        }
    }
    
    /**
     * Only the four from-prefixed names give 1 to 4; everything else, including "none", gives 0.
     */
    protected static int parseFromDirection(String value)
    {
        switch (alignmentNames.indexOf(value))
        {
            case 7: return 1;
            case 8: return 2;
            case 9: return 3;
            case 10: return 4;
            default: return 0;
        }
    }
    
    /**
     * Only a FormatException is caught and replaced by defaultValue; any other exception from the
     * parser still propagates.
     */
    protected static double parseDouble(String value, double defaultValue)
    {
        try
        {
            return XmlNumberConverter.parse(value);
        }
        catch (FormatException e)
        {
            CommonUtils.ignoreException(e);
            return defaultValue;
        }
    }
}
