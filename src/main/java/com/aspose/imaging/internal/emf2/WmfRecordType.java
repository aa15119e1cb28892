package com.aspose.imaging.internal.emf2;

import com.aspose.imaging.system.Enum;

/**
 * Defines WMF record types
 */
final class WmfRecordType extends Enum
{
    /**
     * Value table for the Enum base. Each value must stay equal to the public constant of the same
     * record. The names here carry a "Wmf" prefix and some differ in case from the field names, so
     * a lookup by name must use the spelling given here.
     */
    private static final class WmfRecordTypeValues extends SimpleEnum
    {
        WmfRecordTypeValues()
        {
            super(WmfRecordType.class, Integer.class);
            // 0 stands for no record, so a zero type word reads as None and not as a drawing
            // record.
            addConstant("None", 0);
            addConstant("WmfSetBkColor", 0x0201);
            addConstant("WmfSetBkMode", 0x0102);
            addConstant("WmfSetMapMode", 0x0103);
            addConstant("WmfSETROP2", 0x0104);
            addConstant("WmfSETRELABS", 0x0105);
            addConstant("WmfSetPolyFillMode", 0x0106);
            addConstant("WmfSetStretchBltMode", 0x0107);
            addConstant("WmfSetTextCharExtra", 0x0108);
            addConstant("WmfSetTextColor", 0x0209);
            addConstant("WmfSetTextJustification", 0x020A);
            addConstant("WmfSetWindowOrg", 0x020B);
            addConstant("WmfSetWindowExt", 0x020C);
            addConstant("WmfSetViewportOrg", 0x020D);
            addConstant("WmfSetViewportExt", 0x020E);
            addConstant("WmfOffsetWindowOrg", 0x020F);
            addConstant("WmfScaleWindowExt", 0x0410);
            addConstant("WmfOffsetViewportOrg", 0x0211);
            addConstant("WmfScaleViewportExt", 0x0412);
            addConstant("WmfLineTo", 0x0213);
            addConstant("WmfMoveTo", 0x0214);
            addConstant("WmfExcludeClipRect", 0x0415);
            addConstant("WmfIntersectClipRect", 0x0416);
            addConstant("WmfArc", 0x0817);
            addConstant("WmfEllipse", 0x0418);
            addConstant("WmfFloodFill", 0x0419);
            addConstant("WmfPie", 0x081A);
            addConstant("WmfRectangle", 0x041B);
            addConstant("WmfRoundRect", 0x061C);
            addConstant("WmfPATBLT", 0x061D);
            // The values are record type words, not ordinals, so they are neither dense nor in
            // order; 0x001E here sits between 0x061D and 0x041F.
            addConstant("WmfSaveDC", 0x001E);
            addConstant("WmfSetPixel", 0x041F);
            addConstant("WmfOffsetClipRgn", 0x0220);
            addConstant("WmfTextOut", 0x0521);
            addConstant("WmfBITBLT", 0x0922);
            addConstant("WmfSTRETCHBLT", 0x0B23);
            addConstant("WmfPolygon", 0x0324);
            addConstant("WmfPolyline", 0x0325);
            addConstant("WmfEscape", 0x0626);
            addConstant("WmfRestoreDC", 0x0127);
            addConstant("WmfFillRegion", 0x0228);
            addConstant("WmfFrameRegion", 0x0429);
            addConstant("WmfInvertRegion", 0x012A);
            addConstant("WmfPaintRegion", 0x012B);
            addConstant("WmfSelectClipRegion", 0x012C);
            addConstant("WmfSelectObject", 0x012D);
            addConstant("WmfSetTextAlign", 0x012E);
            addConstant("WmfChord", 0x0830);
            addConstant("WmfSetMapperFlags", 0x0231);
            addConstant("WmfExtTextOut", 0x0A32);
            addConstant("WmfSetDibToDev", 0x0D33);
            addConstant("WmfSelectPalette", 0x0234);
            addConstant("WmfRealizePalette", 0x0035);
            addConstant("WmfAnimatePalette", 0x0436);
            addConstant("WmfSetPalEntries", 0x0037);
            addConstant("WmfPolyPolygon", 0x0538);
            addConstant("WmfResizePalette", 0x0139);
            addConstant("WmfDibBitBlt", 0x0940);
            addConstant("WmfDibStretchBlt", 0x0B41);
            addConstant("WmfDibCreatePatternBrush", 0x0142);
            addConstant("WmfStretchDib", 0x0F43);
            addConstant("WmfExtFloodFill", 0x0548);
            addConstant("WmfSETLAYOUT", 0x0149);
            // Object creation and deletion records sit at the top of the low byte range, after the
            // drawing records.
            addConstant("WmfDeleteObject", 0x01F0);
            addConstant("WmfCreatePalette", 0x00F7);
            addConstant("WmfCreatePatternBrush", 0x01F9);
            addConstant("WmfCreatePenIndirect", 0x02FA);
            addConstant("WmfCreateFontIndirect", 0x02FB);
            addConstant("WmfCreateBrushIndirect", 0x02FC);
            // Two entries must never share a value, because a type word would then map to two
            // names.
            addConstant("WmfCreateRegion", 0x06FF);
        }
    }

    /**
     * Registers the table once, when the class loads, so name lookups work from then on.
     */
    static
    {
        register(new WmfRecordTypeValues());
    }

    /**
     * Private so that no instances are made; callers compare raw ints against these fields.
     */
    private WmfRecordType()
    {
    }

    /**
     * No record.
     */
    public static final int None = 0;

    /**
     * 	Specifies the background color of the playback device context.
     */
    public static final int SetBkColor = 0x0201;

    /**
     * Specifies the background mix state of the playback device context.
     */
    public static final int SetBkMode = 0x0102;

    /**
     * Specifies the mapping mode of the playback device context.
     */
    public static final int SetMapMode = 0x0103;

    /**
     * Sets the drawing mode of the playback device context.
     */
    public static final int SetROP2 = 0x0104;

    /**
     * Sets the current relationships between the window extent and viewport extent of the playback device context.
     */
    public static final int SetRelabs = 0x0105;

    /**
     * Sets the polygon fill mode of the playback device context.
     */
    public static final int SetPolyFillMode = 0x0106;

    /**
     * Specifies bitmap stretching mode on the playback device context.
     */
    public static final int SetStretchBltMode = 0x0107;

    /**
     * Defines inter-character spacing for the playback device context.
     */
    public static final int SetTextCharExtra = 0x0108;

    /**
     * Sets the text color on the playback device context.
     */
    public static final int SetTextColor = 0x0209;

    /**
     * Specifies text justification values on the playback device context.
     */
    public static final int SetTextJustification = 0x020A;

    /**
     * Sets the window origin for the playback device context.
     */
    public static final int SetWindowOrg = 0x020B;

    /**
     * Sets the horizontal and vertical extents of a window for the playback device context.
     */
    public static final int SetWindowExt = 0x020C;

    /**
     * Sets the viewport origin for the playback device context.
     */
    public static final int SetViewportOrg = 0x020D;

    /**
     * Sets the horizontal and vertical extents of the viewport for the playback device context.
     */
    public static final int SetViewportExt = 0x020E;

    /**
     * Relabels the origin of the window to a position offset from its current coordinates.
     */
    public static final int OffsetWindowOrg = 0x020F;

    /**
     * Scales the horizontal and vertical extents of the playback window by values defined by a ratio.
     */
    public static final int ScaleWindowExt = 0x0410;

    /**
     * Modifies the viewport origin for the playback device context by using horizontal and vertical offsets.
     */
    public static final int OffsetViewportOrg = 0x0211;

    /**
     * Scales the horizontal and vertical extents of the playback viewport by values defined by a ratio.
     */
    public static final int ScaleViewportExt = 0x0412;

    /**
     * Draws a line by using the playback pen.
     */
    public static final int LineTo = 0x0213;

    /**
     * Relabels the point to which the current position can be moved.
     */
    public static final int MoveTo = 0x0214;

    /**
     * Subtracts the specified rectangle from the clipping region.
     */
    public static final int ExcludeClipRect = 0x0415;

    /**
     * Computes the intersection of the clipping region and the specified rectangle.
     */
    public static final int IntersectClipRect = 0x0416;

    /**
     * Draws a portion of an ellipse by using the current pen.
     */
    public static final int Arc = 0x0817;

    /**
     * Draws an ellipse by using the current pen.
     */
    public static final int Ellipse = 0x0418;

    /**
     * Performs a flood fill by using the presence or absence of a specific color.
     */
    public static final int FloodFill = 0x0419;

    /**
     * Draws a pie by using the pen and fills it by using the brush.
     */
    public static final int Pie = 0x081A;

    /**
     * Draws a rectangle by using the playback pen and fills it by using the playback brush.
     */
    public static final int Rectangle = 0x041B;

    /**
     * Draws a rectangle with rounded corners.
     */
    public static final int RoundRect = 0x061C;

    /**
     * Draws a pattern.
     */
    public static final int PatBlt = 0x061D;

    /**
     * Saves the playback device context.
     */
    public static final int SaveDc = 0x001E;

    /**
     * Sets the pixel color defined by the specified index.
     */
    public static final int SetPixel = 0x041F;

    /**
     * Combines two regions and offsets the result.
     */
    public static final int OffsetClipRgn = 0x0220;

    /**
     * Writes a character string at a specified location by using the playback device context.
     */
    public static final int TextOut = 0x0521;

    /**
     * Specifies the copying from a source bitmap to a destination bitmap.
     */
    public static final int BitBlt = 0x0922;

    /**
     * Specifies copying a specified source rectangle into a specified destination rectangle.
     */
    public static final int StretchBlt = 0x0B23;

    /**
     * Draws a polygon (two or more endpoint-connected lines).
     */
    public static final int Polygon = 0x0324;

    /**
     * Draws a series of line segments specified by an array of points.
     */
    public static final int Polyline = 0x0325;

    /**
     * Allows applications to access capabilities of a particular device not directly available
     */
    public static final int Escape = 0x0626;

    /**
     * Returns a device context (DC) to a specified state.
     */
    public static final int RestoreDc = 0x0127;

    /**
     * Draws a region using the current brush.
     */
    public static final int FillRegion = 0x0228;

    /**
     * Draws a border around a region using the current brush.
     */
    public static final int FrameRegion = 0x0429;

    /**
     * Draws a region by using the RasterOperationMode InvertDestination.
     */
    public static final int InvertRegion = 0x012A;

    /**
     * Draws a region by using the current brush.
     */
    public static final int PaintRegion = 0x012B;

    /**
     * Sets the clipping region for the playback device context.
     */
    public static final int SelectClipRegion = 0x012C;

    /**
     * Selects an object into the playback device context.
     */
    public static final int SelectObject = 0x012D;

    /**
     * Determines which edge (or edges) of the bounding rectangle is used to align text during text output operations.
     */
    public static final int SetTextAlign = 0x012E;

    /**
     * Draws a portion of an arc by using the current pen and fills it by using the current brush.
     */
    public static final int Chord = 0x0830;

    /**
     * Tells GDI to use the font that matches the properties of the output device.
     */
    public static final int SetMapperFlags = 0x0231;

    /**
     * Specifies text string output on a character-by-character basis within a rectangular region on the playback device context.
     */
    public static final int ExtTextOut = 0x0A32;

    /**
     * Sets a colored pixel by using colors from a device-independent bitmap.
     */
    public static final int SetDibToDev = 0x0D33;

    /**
     * Identifies the palette object as the active palette of the playback device context.
     */
    public static final int SelectPalette = 0x0234;

    /**
     * Realizes the palette object.
     */
    public static final int RealizePalette = 0x0035;

    /**
     * Replaces entries in the palette object having the PC_RESERVED value by using colors from the logical-palette.
     */
    public static final int AnimatePalette = 0x0436;

    /**
     * Defines entries in the palette object.
     */
    public static final int SetPalEntries = 0x0037;

    /**
     * Draws multiple, outlined polygons.
     */
    public static final int PolyPolygon = 0x0538;

    /**
     * Increases or decreases the size of the palette object by the specified number of entries.
     */
    public static final int ResizePalette = 0x0139;

    /**
     * Specifies a block transfer operation from a source rectangle into a destination rectangle.
     */
    public static final int DibBitBlt = 0x0940;

    /**
     * Specifies copying a source rectangle using a device-independent bitmap into a destination rectangle.
     */
    public static final int DibStretchBlt = 0x0B41;

    /**
     * Creates a pattern brush based on a device-dependent bitmap in memory.
     */
    public static final int DibCreatePatternBrush = 0x0142;

    /**
     * Specifies copying a device-independent bitmap from memory directly to a destination rectangle.
     */
    public static final int StretchDib = 0x0F43;

    /**
     * Performs a flood fill.
     */
    public static final int ExtFloodFill = 0x0548;

    /**
     * The WmfSETLAYOUT record is used to change the text layout of a device context (DC) between right-to-left 
     * and left-to-right reading orders.
     */
    public static final int SetLayout = 0x0149;

    /**
     * Deletes a logical pen, brush, font, bitmap, region, or palette, freeing all system resources associated with the object.
     */
    public static final int DeleteObject = 0x01F0;

    /**
     * Creates a logical palette.
     */
    public static final int CreatePalette = 0x00F7;

    /**
     * Creates a logical brush with a hatch pattern specified by an existing bitmap.
     */
    public static final int CreatePatternBrush = 0x01F9;

    /**
     * Creates a pen object based on the pen object passed to the function.
     */
    public static final int CreatePenIndirect = 0x02FA;

    /**
     * Creates a font object based on the font object passed to the function.
     */
    public static final int CreateFontIndirect = 0x02FB;

    /**
     * Creates a logical brush that has the pattern specified by the logical brush object.
     */
    public static final int CreateBrushIndirect = 0x02FC;

    /**
     * Creates a region with a specific shape and calculates a handle for the region in the WMF metafile.
     */
    public static final int CreateRegion = 0x06FF;
}
