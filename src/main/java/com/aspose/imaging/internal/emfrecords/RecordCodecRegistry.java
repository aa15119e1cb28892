/*
 * Maps EMF record type numbers to codecs. The map is filled once in the static initializer when
 * the class is first initialized. getCodec returns the registered codec for a type, or the shared
 * defaultCodec for any type without an entry. Each key holds a single instance that every lookup
 * returns, so one codec object serves all records of its type and all callers.
 */
package com.aspose.imaging.internal.emfrecords;

import com.aspose.imaging.internal.dictionary.IntKeyedMap;

public final class RecordCodecRegistry
{
    /**
     * After initialization it holds 119 entries, one for each key from 1 to 122 except 69, 107 and
     * 117. The reference is final, but the contents can still be changed.
     */
    public static final IntKeyedMap<com.aspose.imaging.internal.emfrecords.BaseRecordCodec> codecs;
    /**
     * The fallback for unregistered types. It is declared as SkipRecordHandler and handed out by
     * getCodec as a BaseRecordCodec.
     */
    public static final com.aspose.imaging.internal.emfhandlers.SkipRecordHandler defaultCodec;
    
    /**
     * Only static members are used; the private constructor prevents instances.
     */
    private RecordCodecRegistry()
    {
    }
    
    public static com.aspose.imaging.internal.emfrecords.BaseRecordCodec getCodec(int type)
    {
        com.aspose.imaging.internal.emfrecords.BaseRecordCodec codec;
        // For example, getCodec(14) returns the EofHandler instance, while getCodec(69),
        // getCodec(0) or getCodec(200) fall through to defaultCodec rather than raising an error.
        if (RecordCodecRegistry.codecs.containsKey(type))
        {
            codec = RecordCodecRegistry.codecs.get(type);
        }
        else
        {
            codec = RecordCodecRegistry.defaultCodec;
        }
        return codec;
    }
    
    static {
        // Both finals are created here before any registration, because each addItem below needs
        // the map and a static final must be assigned exactly once in this block.
        codecs = new IntKeyedMap<com.aspose.imaging.internal.emfrecords.BaseRecordCodec>();
        defaultCodec = new com.aspose.imaging.internal.emfhandlers.SkipRecordHandler();
        // Every key in this list is distinct, so no registration replaces another and the order of
        // lines has no effect on lookups. A new type needs its own addItem here; keys left out are
        // served by defaultCodec.
        RecordCodecRegistry.codecs.addItem(114, new com.aspose.imaging.internal.emfhandlers.BeginPathHandler());
        RecordCodecRegistry.codecs.addItem(76, new com.aspose.imaging.internal.emfhandlers.EmfBitBltHandler());
        RecordCodecRegistry.codecs.addItem(78, new com.aspose.imaging.internal.emfhandlers.PolyDrawHandler());
        RecordCodecRegistry.codecs.addItem(79, new com.aspose.imaging.internal.emfhandlers.SetClipRgnHandler());
        RecordCodecRegistry.codecs.addItem(80, new com.aspose.imaging.internal.emfhandlers.EmfSetDiBitsToDeviceHandler());
        RecordCodecRegistry.codecs.addItem(77, new com.aspose.imaging.internal.emfhandlers.StretchBltHandler());
        RecordCodecRegistry.codecs.addItem(81, new com.aspose.imaging.internal.emfhandlers.StretchDiBitsHandler());
        RecordCodecRegistry.codecs.addItem(116, new com.aspose.imaging.internal.emfhandlers.TransparentBltHandler());
        RecordCodecRegistry.codecs.addItem(29, new com.aspose.imaging.internal.emfhandlers.ExcludeClipRectHandler());
        RecordCodecRegistry.codecs.addItem(75, new com.aspose.imaging.internal.emfhandlers.ExtSelectClipRgnHandler());
        RecordCodecRegistry.codecs.addItem(30, new com.aspose.imaging.internal.emfhandlers.IntersectClipRectHandler());
        RecordCodecRegistry.codecs.addItem(26, new com.aspose.imaging.internal.emfhandlers.SetBrushOrgHandler());
        RecordCodecRegistry.codecs.addItem(67, new com.aspose.imaging.internal.emfhandlers.EmfSelectClipPathHandler());
        RecordCodecRegistry.codecs.addItem(28, new com.aspose.imaging.internal.emfhandlers.EmfSetMetaRgnHandler());
        RecordCodecRegistry.codecs.addItem(70, new com.aspose.imaging.internal.emfhandlers.EmfCommentHandler());
        RecordCodecRegistry.codecs.addItem(14, new com.aspose.imaging.internal.emfhandlers.EofHandler());
        RecordCodecRegistry.codecs.addItem(1, new com.aspose.imaging.internal.emfhandlers.HeaderHandler());
        // Classes named with Codec and those named with Handler share this map; getCodec treats
        // them alike, and the map's type requires each to be a BaseRecordCodec.
        RecordCodecRegistry.codecs.addItem(41, new com.aspose.imaging.internal.emfhandlers.EmfAngleArcCodec());
        RecordCodecRegistry.codecs.addItem(45, new com.aspose.imaging.internal.emfhandlers.ArcHandler());
        RecordCodecRegistry.codecs.addItem(55, new com.aspose.imaging.internal.emfhandlers.EmfArcToHandler());
        RecordCodecRegistry.codecs.addItem(46, new com.aspose.imaging.internal.emfhandlers.EmfChordHandler());
        RecordCodecRegistry.codecs.addItem(42, new com.aspose.imaging.internal.emfhandlers.EllipseHandler());
        RecordCodecRegistry.codecs.addItem(53, new com.aspose.imaging.internal.emfhandlers.ExtFloodFillHandler());
        RecordCodecRegistry.codecs.addItem(83, new com.aspose.imaging.internal.emfhandlers.ExtTextOutAHandler());
        RecordCodecRegistry.codecs.addItem(84, new com.aspose.imaging.internal.emfhandlers.ExtTextOutWHandler());
        RecordCodecRegistry.codecs.addItem(62, new com.aspose.imaging.internal.emfhandlers.FillPathHandler());
        RecordCodecRegistry.codecs.addItem(71, new com.aspose.imaging.internal.emfhandlers.FillRgnHandler());
        RecordCodecRegistry.codecs.addItem(72, new com.aspose.imaging.internal.emfhandlers.FrameRgnHandler());
        RecordCodecRegistry.codecs.addItem(118, new com.aspose.imaging.internal.emfhandlers.AlphaBlendHandler());
        RecordCodecRegistry.codecs.addItem(54, new com.aspose.imaging.internal.emfhandlers.LineToHandler());
        RecordCodecRegistry.codecs.addItem(74, new com.aspose.imaging.internal.emfhandlers.SetDiBitsHandler());
        RecordCodecRegistry.codecs.addItem(47, new com.aspose.imaging.internal.emfhandlers.SetPixelFormatHandler());
        RecordCodecRegistry.codecs.addItem(2, new com.aspose.imaging.internal.emfhandlers.PolyBezier16Handler());
        RecordCodecRegistry.codecs.addItem(85, new com.aspose.imaging.internal.emfhandlers.SetDiBitsToDeviceHandler());
        RecordCodecRegistry.codecs.addItem(5, new com.aspose.imaging.internal.emfhandlers.PolyBezierToHandler());
        RecordCodecRegistry.codecs.addItem(88, new com.aspose.imaging.internal.emfhandlers.PolyPolyBezier16Handler());
        RecordCodecRegistry.codecs.addItem(56, new com.aspose.imaging.internal.emfhandlers.PolyPolygonHandler());
        RecordCodecRegistry.codecs.addItem(92, new com.aspose.imaging.internal.emfhandlers.PolyPolyline16Handler());
        RecordCodecRegistry.codecs.addItem(3, new com.aspose.imaging.internal.emfhandlers.EmfPolygonCodec());
        RecordCodecRegistry.codecs.addItem(86, new com.aspose.imaging.internal.emfhandlers.EmfPolygon16Codec());
        RecordCodecRegistry.codecs.addItem(4, new com.aspose.imaging.internal.emfhandlers.EmfPolylineCodec());
        RecordCodecRegistry.codecs.addItem(87, new com.aspose.imaging.internal.emfhandlers.EmfPolyline16Codec());
        RecordCodecRegistry.codecs.addItem(6, new com.aspose.imaging.internal.emfhandlers.EmfPolylineToCodec());
        RecordCodecRegistry.codecs.addItem(89, new com.aspose.imaging.internal.emfhandlers.EmfPolylineTo16Codec());
        RecordCodecRegistry.codecs.addItem(8, new com.aspose.imaging.internal.emfhandlers.EmfPolyPolygonCodec());
        RecordCodecRegistry.codecs.addItem(91, new com.aspose.imaging.internal.emfhandlers.PolyTextOutHandler());
        RecordCodecRegistry.codecs.addItem(7, new com.aspose.imaging.internal.emfhandlers.EmfPolyPolylineCodec());
        RecordCodecRegistry.codecs.addItem(90, new com.aspose.imaging.internal.emfhandlers.EmfPolyPolyline16Codec());
        RecordCodecRegistry.codecs.addItem(96, new com.aspose.imaging.internal.emfhandlers.EmfPolyTextOutACodec());
        RecordCodecRegistry.codecs.addItem(97, new com.aspose.imaging.internal.emfhandlers.EmfPolyTextOutWCodec());
        RecordCodecRegistry.codecs.addItem(43, new com.aspose.imaging.internal.emfhandlers.CreateBrushHandler());
        RecordCodecRegistry.codecs.addItem(44, new com.aspose.imaging.internal.emfhandlers.SetGlobalPaletteHandler());
        RecordCodecRegistry.codecs.addItem(15, new com.aspose.imaging.internal.emfhandlers.EmfSetPixelVCodec());
        RecordCodecRegistry.codecs.addItem(108, new com.aspose.imaging.internal.emfhandlers.SmallTextOutHandler());
        RecordCodecRegistry.codecs.addItem(63, new com.aspose.imaging.internal.emfhandlers.StrokeAndFillPathHandler());
        RecordCodecRegistry.codecs.addItem(64, new com.aspose.imaging.internal.emfhandlers.StrokePathHandler());
        RecordCodecRegistry.codecs.addItem(105, new com.aspose.imaging.internal.emfhandlers.DrawEscapeHandler());
        RecordCodecRegistry.codecs.addItem(106, new com.aspose.imaging.internal.emfhandlers.ExtEscapeHandler());
        RecordCodecRegistry.codecs.addItem(110, new com.aspose.imaging.internal.emfhandlers.ExtCreateTransformHandler());
        RecordCodecRegistry.codecs.addItem(39, new com.aspose.imaging.internal.emfhandlers.EmfCreateBrushIndirectHandler());
        RecordCodecRegistry.codecs.addItem(99, new com.aspose.imaging.internal.emfhandlers.EmfCreateColorSpaceHandler());
        RecordCodecRegistry.codecs.addItem(122, new com.aspose.imaging.internal.emfhandlers.EmfCreateColorSpaceWHandler());
        RecordCodecRegistry.codecs.addItem(94, new com.aspose.imaging.internal.emfhandlers.CreateDibPatternBrushPtHandler());
        RecordCodecRegistry.codecs.addItem(93, new com.aspose.imaging.internal.emfhandlers.CreateMonoBrushHandler());
        RecordCodecRegistry.codecs.addItem(49, new com.aspose.imaging.internal.emfhandlers.CreatePaletteHandler());
        RecordCodecRegistry.codecs.addItem(38, new com.aspose.imaging.internal.emfhandlers.CreatePenHandler());
        RecordCodecRegistry.codecs.addItem(82, new com.aspose.imaging.internal.emfhandlers.ExtCreateFontIndirectHandler());
        RecordCodecRegistry.codecs.addItem(95, new com.aspose.imaging.internal.emfhandlers.ExtCreatePenHandler());
        RecordCodecRegistry.codecs.addItem(111, new com.aspose.imaging.internal.emfhandlers.EmfColorCorrectPaletteHandler());
        RecordCodecRegistry.codecs.addItem(101, new com.aspose.imaging.internal.emfhandlers.DeleteColorSpaceHandler());
        RecordCodecRegistry.codecs.addItem(40, new com.aspose.imaging.internal.emfhandlers.DeleteObjectHandler());
        RecordCodecRegistry.codecs.addItem(51, new com.aspose.imaging.internal.emfhandlers.PolyBezierHandler());
        RecordCodecRegistry.codecs.addItem(37, new com.aspose.imaging.internal.emfhandlers.EmfSelectObjectHandler());
        RecordCodecRegistry.codecs.addItem(48, new com.aspose.imaging.internal.emfhandlers.EmfSelectPaletteHandler());
        RecordCodecRegistry.codecs.addItem(100, new com.aspose.imaging.internal.emfhandlers.EmfSetColorSpaceHandler());
        RecordCodecRegistry.codecs.addItem(50, new com.aspose.imaging.internal.emfhandlers.EmfSetPaletteEntriesHandler());
        RecordCodecRegistry.codecs.addItem(103, new com.aspose.imaging.internal.emfhandlers.GlsBoundedRecordHandler());
        RecordCodecRegistry.codecs.addItem(102, new com.aspose.imaging.internal.emfhandlers.GlsRecordHandler());
        // Types 59, 60, 61, 65, 66 and 68 each get a separate NoOpHandler. They share a class but
        // not an instance, so comparing these codecs by identity tells them apart.
        RecordCodecRegistry.codecs.addItem(68, new com.aspose.imaging.internal.emfhandlers.NoOpHandler());
        RecordCodecRegistry.codecs.addItem(59, new com.aspose.imaging.internal.emfhandlers.NoOpHandler());
        RecordCodecRegistry.codecs.addItem(61, new com.aspose.imaging.internal.emfhandlers.NoOpHandler());
        RecordCodecRegistry.codecs.addItem(60, new com.aspose.imaging.internal.emfhandlers.NoOpHandler());
        RecordCodecRegistry.codecs.addItem(65, new com.aspose.imaging.internal.emfhandlers.NoOpHandler());
        RecordCodecRegistry.codecs.addItem(66, new com.aspose.imaging.internal.emfhandlers.NoOpHandler());
        RecordCodecRegistry.codecs.addItem(121, new com.aspose.imaging.internal.emfhandlers.EmfColorMatchToTargetWHandler());
        RecordCodecRegistry.codecs.addItem(109, new com.aspose.imaging.internal.emfhandlers.ForceUfiMappingHandler());
        RecordCodecRegistry.codecs.addItem(73, new com.aspose.imaging.internal.emfhandlers.ModifyWorldTransformHandler());
        RecordCodecRegistry.codecs.addItem(27, new com.aspose.imaging.internal.emfhandlers.MoveToHandler());
        RecordCodecRegistry.codecs.addItem(104, new com.aspose.imaging.internal.emfhandlers.SetMetaFileHandler());
        RecordCodecRegistry.codecs.addItem(52, new com.aspose.imaging.internal.emfhandlers.EmfRealizePaletteCodec());
        RecordCodecRegistry.codecs.addItem(34, new com.aspose.imaging.internal.emfhandlers.RestoreDcHandler());
        RecordCodecRegistry.codecs.addItem(33, new com.aspose.imaging.internal.emfhandlers.SetPaletteHandler());
        RecordCodecRegistry.codecs.addItem(31, new com.aspose.imaging.internal.emfhandlers.EmfScaleViewportExtexHandler());
        RecordCodecRegistry.codecs.addItem(32, new com.aspose.imaging.internal.emfhandlers.EmfScaleWindowExtexHandler());
        RecordCodecRegistry.codecs.addItem(57, new com.aspose.imaging.internal.emfhandlers.EmfSetArcDirectionHandler());
        RecordCodecRegistry.codecs.addItem(25, new com.aspose.imaging.internal.emfhandlers.EmfSetBkColorHandler());
        RecordCodecRegistry.codecs.addItem(18, new com.aspose.imaging.internal.emfhandlers.EmfSetBkModeHandler());
        RecordCodecRegistry.codecs.addItem(13, new com.aspose.imaging.internal.emfhandlers.EmfSetBrushOrgExHandler());
        RecordCodecRegistry.codecs.addItem(23, new com.aspose.imaging.internal.emfhandlers.EmfSetColorAdjustmentHandler());
        RecordCodecRegistry.codecs.addItem(98, new com.aspose.imaging.internal.emfhandlers.EmfSetIcmModeHandler());
        RecordCodecRegistry.codecs.addItem(112, new com.aspose.imaging.internal.emfhandlers.EmfSetIcmProfileAHandler());
        RecordCodecRegistry.codecs.addItem(113, new com.aspose.imaging.internal.emfhandlers.EmfSetIcmProfileWHandler());
        RecordCodecRegistry.codecs.addItem(115, new com.aspose.imaging.internal.emfhandlers.EmfSetLayoutHandler());
        RecordCodecRegistry.codecs.addItem(119, new com.aspose.imaging.internal.emfhandlers.EmfSetLinkedUfisHandler());
        RecordCodecRegistry.codecs.addItem(17, new com.aspose.imaging.internal.emfhandlers.SetMapModeHandler());
        RecordCodecRegistry.codecs.addItem(16, new com.aspose.imaging.internal.emfhandlers.EmfSetMapperFlagsHandler());
        RecordCodecRegistry.codecs.addItem(58, new com.aspose.imaging.internal.emfhandlers.EmfSetMiterLimitHandler());
        RecordCodecRegistry.codecs.addItem(19, new com.aspose.imaging.internal.emfhandlers.EmfSetPolyFillModeCodec());
        RecordCodecRegistry.codecs.addItem(20, new com.aspose.imaging.internal.emfhandlers.EmfSetRop2Codec());
        RecordCodecRegistry.codecs.addItem(21, new com.aspose.imaging.internal.emfhandlers.EmfSetStretchBltModeCodec());
        RecordCodecRegistry.codecs.addItem(22, new com.aspose.imaging.internal.emfhandlers.EmfSetTextAlignCodec());
        RecordCodecRegistry.codecs.addItem(24, new com.aspose.imaging.internal.emfhandlers.SetTextColorHandler());
        RecordCodecRegistry.codecs.addItem(120, new com.aspose.imaging.internal.emfhandlers.SetTextJustificationHandler());
        RecordCodecRegistry.codecs.addItem(11, new com.aspose.imaging.internal.emfhandlers.SetViewportExtExHandler());
        RecordCodecRegistry.codecs.addItem(12, new com.aspose.imaging.internal.emfhandlers.SetViewportOrgExHandler());
        RecordCodecRegistry.codecs.addItem(9, new com.aspose.imaging.internal.emfhandlers.SetWindowExtExHandler());
        RecordCodecRegistry.codecs.addItem(10, new com.aspose.imaging.internal.emfhandlers.SetWindowOrgExHandler());
        RecordCodecRegistry.codecs.addItem(36, new com.aspose.imaging.internal.emfhandlers.SaveDcHandler());
        RecordCodecRegistry.codecs.addItem(35, new com.aspose.imaging.internal.emfhandlers.SetWorldTransformHandler());
    }
}
