package com.aspose.imaging.internal.drawing3;

import com.aspose.imaging.system.Enum;

/**
 * Specifies the EMF+ record types.
 */
public final class EmfPlusRecordType extends Enum
{
    /**
     * The record defines the starting point of an EMF+ metafile.
     */
    public static final short header = 0x4001;
    /**
     * The record defines the ending point of an EMF+ metafile.
     */
    public static final short endOfFile = 0x4002;
    /**
     * The record is optional and does not affect the rendering output of the EMF+ metafile.
     * A comment record can provide information about the metafile to the reader.
     */
    public static final short comment = 0x4003;
    /**
     * The record requests access to the ReferenceHdc property of the graphics object.
     */
    public static final short getDC = 0x4004;
    /**
     * The record indicates that the following metafile records contain noncontiguous,
     * or multiple, data formats (vector, image, or text data blocks) that cannot be defined by a single EMR or EMF+ metafile record.
     */
    public static final short multiFormatStart = 0x4005;
    /**
     * The record defines the starting point of a data block within a multiple data format
     * when the preceding records have multiFormatStart as the record type.
     */
    public static final short multiFormatSection = 0x4006;
    /**
     * The record defines the ending point of a data block within a multiple data format when the
     * preceding records have EmfPlusMultiFormatSection as the record type and
     * indicates that the following records define a new format section.
     */
    public static final short multiFormatEnd = 0x4007;
    /**
     * The record contains a graphics object.
     */
    public static final short object = 0x4008;
    /**
     * The record specifies a Clear graphics method call.
     */
    public static final short clear = 0x4009;
    /**
     * The record specifies a FillRectangles or FillRectangle graphics method call.
     */
    public static final short fillRects = 0x400A;
    /**
     * The record specifies a DrawRectangles or DrawRectangle graphics method call.
     */
    public static final short drawRects = 0x400B;
    /**
     * The record specifies a FillPolygon graphics method call.
     */
    public static final short fillPolygon = 0x400C;
    /**
     * The record specifies a DrawLines or DrawLine graphics method call.
     */
    public static final short drawLines = 0x400D;
    /**
     * The record specifies a FillEllipse graphics method call.
     */
    public static final short fillEllipse = 0x400E;
    /**
     * The record specifies a DrawEllipse graphics method call.
     */
    public static final short drawEllipse = 0x400F;
    /**
     * The record specifies a FillPie graphics method call.
     */
    public static final short fillPie = 0x4010;
    /**
     * The record specifies a DrawPie graphics method call.
     */
    public static final short drawPie = 0x4011;
    /**
     * The record specifies a DrawArc graphics method call.
     */
    public static final short drawArc = 0x4012;
    /**
     * The record specifies a FillRegion graphics method call.
     */
    public static final short fillRegion = 0x4013;
    /**
     * The record specifies a FillPath graphics method call.
     */
    public static final short fillPath = 0x4014;
    /**
     * The record specifies a DrawPath graphics method call.
     */
    public static final short drawPath = 0x4015;
    /**
     * The record specifies a FillClosedCurve graphics method call.
     */
    public static final short fillClosedCurve = 0x4016;
    /**
     * The record specifies a DrawClosedCurve graphics method call.
     */
    public static final short drawClosedCurve = 0x4017;
    /**
     * The record specifies a DrawCurve graphics method call.
     */
    public static final short drawCurve = 0x4018;
    /**
     * The record specifies a DrawBeziers graphics method call.
     */
    public static final short drawBeziers = 0x4019;
    /**
     * The record specifies a DrawImage graphics method call or a DrawImagePointRect graphics method call.
     */
    public static final short drawImage = 0x401A;
    /**
     * The record specifies a DrawImagePoints graphics method call.
     */
    public static final short drawImagePoints = 0x401B;
    /**
     * The record specifies a DrawString graphics method call.
     */
    public static final short drawString = 0x401C;
    /**
     * The record sets the rendering origin property of the graphics object.
     */
    public static final short setRenderingOrigin = 0x401D;
    /**
     * The record sets the AntiAliasMode property of the graphics object.
     */
    public static final short setAntiAliasMode = 0x401E;
    /**
     * The record sets the TextRenderingHint property of the graphics object.
     */
    public static final short setTextRenderingHint = 0x401F;
    /**
     * The record sets the TextContrast property of the graphics object.
     */
    public static final short setTextContrast = 0x4020;
    /**
     * The record sets the InterpolationMode property of the graphics object.
     */
    public static final short setInterpolationMode = 0x4021;
    /**
     * The record sets the PixelOffsetMode property of the graphics object.
     */
    public static final short setPixelOffsetMode = 0x4022;
    /**
     * The record sets the CompositingMode property of the graphics object.
     */
    public static final short setCompositingMode = 0x4023;
    /**
     * The record sets the CompositingQuality property of the graphics object.
     */
    public static final short setCompositingQuality = 0x4024;
    /**
     * The record is equivalent to the Save method call.
     */
    public static final short save = 0x4025;
    /**
     * The record is equivalent to the Restore method call.
     */
    public static final short restore = 0x4026;
    /**
     * The record requests a graphics container.
     */
    public static final short beginContainer = 0x4027;
    /**
     * The record requests a graphics container.
     */
    public static final short beginContainerNoParams = 0x4028;
    /**
     * The record closes the current graphics container.
     */
    public static final short endContainer = 0x4029;
    /**
     * The record sets the world transformation of the graphics object.
     */
    public static final short setWorldTransform = 0x402A;
    /**
     * Sets the current world transformation matrix of the graphics object to be the identity matrix.
     */
    public static final short resetWorldTransform = 0x402B;
    /**
     * The record multiplies the current world transformation matrix of the Graphics object with the instance transformation matrix.
     */
    public static final short multiplyWorldTransform = 0x402C;
    /**
     * The record translates the world transformation matrix of the graphics object.
     */
    public static final short translateWorldTransform = 0x402D;
    /**
     * The record changes a property of the current world transformation matrix by multiplying it by a scaling matrix.
     */
    public static final short scaleWorldTransform = 0x402E;
    /**
     * The record changes the world transformation matrix by multiplying it by a rotation matrix.
     */
    public static final short rotateWorldTransform = 0x402F;
    /**
     * The record specifies the graphics page scaling unit method call and the graphics page scale method call.
     */
    public static final short setPageTransform = 0x4030;
    /**
     * The record resets the clipping region of the graphics object to an infinite region.
     */
    public static final short resetClip = 0x4031;
    /**
     * The record sets the clipping region of the graphics object to a rectangle defined by a combine mode and a set of GDI+ rectangle.
     */
    public static final short setClipRect = 0x4032;
    /**
     * The record sets the clipping region of the graphics object based on a GDI+ graphics path.
     */
    public static final short setClipPath = 0x4033;
    /**
     * The record sets the clipping region of the graphics object based on a set of GDI+ regions.
     */
    public static final short setClipRegion = 0x4034;
    /**
     * The record specifies the OffsetClip graphics method call.
     */
    public static final short offsetClip = 0x4035;
    /**
     * The record specifies the DrawDriverString graphics method call.
     */
    public static final short drawDriverString = 0x4036;
    /**
     * The record specifies the StrokeFillPath graphics method call.
     */
    public static final short strokeFillPath = 0x4037;
    /**
     * The record contains a serializable object.
     */
    public static final short serializableObject = 0x4038;
    /**
     * Saves the GDI+ graphics.
     */
    public static final short setTSGraphics = 0x4039;
    /**
     * The record sets the current clipping area to the specified TS region.
     */
    public static final short setTSClip = 0x403A;

   static { Enum.register(new SimpleEnum(EmfPlusRecordType.class, Short.class){{ addConstant("EmfPlusHeader", header); addConstant("EmfPlusEndOfFile", endOfFile); addConstant("EmfPlusComment", comment); addConstant("EmfPlusGetDC", getDC); addConstant("EmfPlusMultiFormatStart", multiFormatStart); addConstant("EmfPlusMultiFormatSection", multiFormatSection); addConstant("EmfPlusMultiFormatEnd", multiFormatEnd); addConstant("EmfPlusObject", object); addConstant("EmfPlusClear", clear); addConstant("EmfPlusFillRects", fillRects); addConstant("EmfPlusDrawRects", drawRects); addConstant("EmfPlusFillPolygon", fillPolygon); addConstant("EmfPlusDrawLines", drawLines); addConstant("EmfPlusFillEllipse", fillEllipse); addConstant("EmfPlusDrawEllipse", drawEllipse); addConstant("EmfPlusFillPie", fillPie); addConstant("EmfPlusDrawPie", drawPie); addConstant("EmfPlusDrawArc", drawArc); addConstant("EmfPlusFillRegion", fillRegion); addConstant("EmfPlusFillPath", fillPath); addConstant("EmfPlusDrawPath", drawPath); addConstant("EmfPlusFillClosedCurve", fillClosedCurve); addConstant("EmfPlusDrawClosedCurve", drawClosedCurve); addConstant("EmfPlusDrawCurve", drawCurve); addConstant("EmfPlusDrawBeziers", drawBeziers); addConstant("EmfPlusDrawImage", drawImage); addConstant("EmfPlusDrawImagePoints", drawImagePoints); addConstant("EmfPlusDrawString", drawString); addConstant("EmfPlusSetRenderingOrigin", setRenderingOrigin); addConstant("EmfPlusSetAntiAliasMode", setAntiAliasMode); addConstant("EmfPlusSetTextRenderingHint", setTextRenderingHint); addConstant("EmfPlusSetTextContrast", setTextContrast); addConstant("EmfPlusSetInterpolationMode", setInterpolationMode); addConstant("EmfPlusSetPixelOffsetMode", setPixelOffsetMode); addConstant("EmfPlusSetCompositingMode", setCompositingMode); addConstant("EmfPlusSetCompositingQuality", setCompositingQuality); addConstant("EmfPlusSave", save); addConstant("EmfPlusRestore", restore); addConstant("EmfPlusBeginContainer", beginContainer); addConstant("EmfPlusBeginContainerNoParams", beginContainerNoParams); addConstant("EmfPlusEndContainer", endContainer); addConstant("EmfPlusSetWorldTransform", setWorldTransform); addConstant("EmfPlusResetWorldTransform", resetWorldTransform); addConstant("EmfPlusMultiplyWorldTransform", multiplyWorldTransform); addConstant("EmfPlusTranslateWorldTransform", translateWorldTransform); addConstant("EmfPlusScaleWorldTransform", scaleWorldTransform); addConstant("EmfPlusRotateWorldTransform", rotateWorldTransform); addConstant("EmfPlusSetPageTransform", setPageTransform); addConstant("EmfPlusResetClip", resetClip); addConstant("EmfPlusSetClipRect", setClipRect); addConstant("EmfPlusSetClipPath", setClipPath); addConstant("EmfPlusSetClipRegion", setClipRegion); addConstant("EmfPlusOffsetClip", offsetClip); addConstant("EmfPlusDrawDriverString", drawDriverString); addConstant("EmfPlusStrokeFillPath", strokeFillPath); addConstant("EmfPlusSerializableObject", serializableObject); addConstant("EmfPlusSetTSGraphics", setTSGraphics); addConstant("EmfPlusSetTSClip", setTSClip);}});} 

	/**
	 * Never instantiated. Record types run without gaps from 0x4001 to 0x403A, so a type can be
	 * bounds-checked against header and setTSClip. Each one is registered under an "EmfPlus"
	 * prefix. Because 0x4000 lies below the short sign bit, every value here is positive as a
	 * short, so no sign extension is needed when comparing it with a value read as an unsigned
	 * 16-bit field. beginContainer and beginContainerNoParams share a comment but are distinct
	 * records. Adding a record type means adding it in two places: the constant and the
	 * registration block, which is written on a single line and easy to miss.
	 */
	private EmfPlusRecordType()
    {
        
	}
}
