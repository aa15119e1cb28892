package com.aspose.imaging.fileformats.emf.emfplus.consts;

import com.aspose.imaging.system.Enum;

/**
 * EMF+ constants
 */
public final class EmfPlusRecordType extends Enum {

    // <summary>
    // Defines the beginning of an EMF+ metafile and defines metafile characteristics. This record requires elevated
    // access
    // privileges if it's used inside normal EMF records.
    // </summary>
    public static final short EmfPlusHeader = (short) 0x4001;

    // <summary>
    // Defines the end of an EMF+ metafile. This record requires elevated access privileges.
    // </summary>
    public static final short EmfPlusEndOfFile = (short) 0x4002;

    // <summary>
    // Contains private application data inside EMF+ records. This application data is application-defined and is not
    // interpreted by EMF+. This record requires elevated access privileges.
    // </summary>
    public static final short EmfPlusComment = (short) 0x4003;

    // <summary>
    // Defines a trigger to force the EMF+ records to be played back by using GDI.
    // </summary>
    public static final short EmfPlusGetDC = (short) 0x4004;

    // <summary>
    // Defines the beginning of a multi-format EMF+ metafile. This record requires elevated access privileges.
    // </summary>
    public static final short EmfPlusMultiFormatStart = (short) 0x4005;

    // <summary>
    // Defines the beginning of an EMF+ section inside an EMF metafile. This record requires elevated access privileges.
    // </summary>
    public static final short EmfPlusMultiFormatSection = (short) 0x4006;

    // <summary>
    // Defines the end of both an EMF+ section and a multi-format EMF+ metafile. This record requires elevated access
    // privileges.
    // </summary>
    public static final short EmfPlusMultiFormatEnd = (short) 0x4007;

    // <summary>
    // Defines a GDI+ object that will be used by EMF+ records in the metafile. This record requires elevated access
    // privileges if
    // the object is not one of the following: Pen, Brush, Region, or StringFormat.
    // </summary>
    public static final short EmfPlusObject = (short) 0x4008;

    // <summary>
    // Initializes the record queue and the graphics state. This record requires elevated access privileges.
    // </summary>
    public static final short EmfPlusClear = (short) 0x4009;

    // <summary>
    // Fills the interior of a series of rectangles by using the current brush.
    // </summary>
    public static final short EmfPlusFillRects = (short) 0x400A;

    // <summary>
    // Draws a series of rectangles by using the current pen.
    // </summary>
    public static final short EmfPlusDrawRects = (short) 0x400B;

    // <summary>
    // Fills the interior of a polygon defined by a series of points. The highest-order bit of the flags parameter
    // controls
    // whether the polygon has a disjoint boundary.
    // </summary>
    public static final short EmfPlusFillPolygon = (short) 0x400C;

    // <summary>
    // Draws a series of lines by using the current pen.
    // </summary>
    public static final short EmfPlusDrawLines = (short) 0x400D;

    // <summary>
    // Fills the interior of an ellipse defined by a bounding rectangle.
    // </summary>
    public static final short EmfPlusFillEllipse = (short) 0x400E;

    // <summary>
    // Draws the outline of an ellipse defined by a bounding rectangle.
    // </summary>
    public static final short EmfPlusDrawEllipse = (short) 0x400F;

    // <summary>
    // Fills the interior of a pie section defined by an ellipse and two radial lines.
    // </summary>
    public static final short EmfPlusFillPie = (short) 0x4010;

    // <summary>
    // Draws the outline of a pie section defined by an ellipse and two radial lines.
    // </summary>
    public static final short EmfPlusDrawPie = (short) 0x4011;

    // <summary>
    // Draws an arc of an ellipse.
    // </summary>
    public static final short EmfPlusDrawArc = (short) 0x4012;

    // <summary>
    // Fills the interior of a region.
    // </summary>
    public static final short EmfPlusFillRegion = (short) 0x4013;

    // <summary>
    // Fills the interior of a path. The path must be closed.
    // </summary>
    public static final short EmfPlusFillPath = (short) 0x4014;

    // <summary>
    // Draws a path.
    // </summary>
    public static final short EmfPlusDrawPath = (short) 0x4015;

    // <summary>
    // Fills the interior of a closed curve.
    // </summary>
    public static final short EmfPlusFillClosedCurve = (short) 0x4016;

    // <summary>
    // Draws a closed curve.
    // </summary>
    public static final short EmfPlusDrawClosedCurve = (short) 0x4017;

    // <summary>
    // Draws a curve.
    // </summary>
    public static final short EmfPlusDrawCurve = (short) 0x4018;

    // <summary>
    // Draws a series of Bezier splines.
    // </summary>
    public static final short EmfPlusDrawBeziers = (short) 0x4019;

    // <summary>
    // Draws an image that has its top-left corner at the specified location.
    // </summary>
    public static final short EmfPlusDrawImage = (short) 0x401A;

    // <summary>
    // Draws an image at a specified location and destroys perspective by using a parallelogram defined by three
    // points.
    // </summary>
    public static final short EmfPlusDrawImagePoints = (short) 0x401B;

    // <summary>
    // Draws a text string at a specified location with specified font, text color, and brush properties packaged in
    // an EmfPlusStringFormat object.
    // </summary>
    public static final short EmfPlusDrawString = (short) 0x401C;

    // <summary>
    // Sets the coordinates of the origin of the rendering device.
    // </summary>
    public static final short EmfPlusSetRenderingOrigin = (short) 0x401D;

    // <summary>
    // Sets the antialiasing-rendering state.
    // </summary>
    public static final short EmfPlusSetAntiAliasMode = (short) 0x401E;

    // <summary>
    // Sets the text-rendering mode and specifies whether antialiasing is used.
    // </summary>
    public static final short EmfPlusSetTextRenderingHint = (short) 0x401F;

    // <summary>
    // Sets the gamma value for rendering antialiased text.
    // </summary>
    public static final short EmfPlusSetTextContrast = (short) 0x4020;

    // <summary>
    // Sets the interpolation mode that is used when an image is scaled or rotated.
    // </summary>
    public static final short EmfPlusSetInterpolationMode = (short) 0x4021;

    // <summary>
    // Sets the quality level to use during pixel manipulation.
    // </summary>
    public static final short EmfPlusSetPixelOffsetMode = (short) 0x4022;

    // <summary>
    // Sets an alpha-compositing mode that controls whether source bits overwrite or are combined with the background
    // bits.
    // </summary>
    public static final short EmfPlusSetCompositingMode = (short) 0x4023;

    // <summary>
    // Sets the alpha-compositing mode, which controls whether pixels are blended when being rendered.
    // </summary>
    public static final short EmfPlusSetCompositingQuality = (short) 0x4024;

    // <summary>
    // Saves in a stack the current graphics state.
    // </summary>
    public static final short EmfPlusSave = (short) 0x4025;

    // <summary>
    // Restores the graphics state to a previously saved state.
    // </summary>
    public static final short EmfPlusRestore = (short) 0x4026;

    // <summary>
    // Begins a container that can be assigned a graphics state, collect graphics objects, and then be discarded.
    // </summary>
    public static final short EmfPlusBeginContainer = (short) 0x4027;

    // <summary>
    // Begins a container that can be assigned a graphics state, collect graphics objects, and then be discarded. The
    // container is not initialized with the parameters.
    // </summary>
    public static final short EmfPlusBeginContainerNoParams = (short) 0x4028;

    // <summary>
    // Ends a graphics container and discards its contents.
    // </summary>
    public static final short EmfPlusEndContainer = (short) 0x4029;

    // <summary>
    // Sets the drawing world transform.
    // </summary>
    public static final short EmfPlusSetWorldTransform = (short) 0x402A;

    // <summary>
    // Resets the drawing world transform, setting it to the identity matrix.
    // </summary>
    public static final short EmfPlusResetWorldTransform = (short) 0x402B;

    // <summary>
    // Premultiplies the drawing world transform by another matrix.
    // </summary>
    public static final short EmfPlusMultiplyWorldTransform = (short) 0x402C;

    // <summary>
    // Translates the drawing world transform.
    // </summary>
    public static final short EmfPlusTranslateWorldTransform = (short) 0x402D;

    // <summary>
    // Scales the drawing world transform by the specified factors.
    // </summary>
    public static final short EmfPlusScaleWorldTransform = (short) 0x402E;

    // <summary>
    // Rotates the drawing world transform.
    // </summary>
    public static final short EmfPlusRotateWorldTransform = (short) 0x402F;

    // <summary>
    // Sets the page transform for a GDI+ object.
    // </summary>
    public static final short EmfPlusSetPageTransform = (short) 0x4030;

    // <summary>
    // Resets the clipping region, setting it to infinite.
    // </summary>
    public static final short EmfPlusResetClip = (short) 0x4031;

    // <summary>
    // Sets a rectangular clipping region.
    // </summary>
    public static final short EmfPlusSetClipRect = (short) 0x4032;

    // <summary>
    // Uses a graphics path as the clipping region.
    // </summary>
    public static final short EmfPlusSetClipPath = (short) 0x4033;

    // <summary>
    // Uses a region as the clipping region.
    // </summary>
    public static final short EmfPlusSetClipRegion = (short) 0x4034;

    // <summary>
    // Offsets the clipping region by using horizontal and vertical displacements.
    // </summary>
    public static final short EmfPlusOffsetClip = (short) 0x4035;

    // <summary>
    // Draws text by using the character glyphs that the font defines.
    // </summary>
    public static final short EmfPlusDrawDriverString = (short) 0x4036;

    // <summary>
    // Defines a clipping region by widening a path with a pen, and then uses the widened path to clip the graphics
    // output.
    // </summary>
    public static final short EmfPlusStrokeFillPath = (short) 0x4037;

    // <summary>
    // Represents a collection of one or more EMF+ records.
    // </summary>
    public static final short EmfPlusSerializableObject = (short) 0x4038;

    // <summary>
    // Installs a complex clipping region, in the form of an EMF+ region, over the nullclip region.
    // </summary>
    public static final short EmfPlusSetTSGraphics = (short) 0x4039;

    // <summary>
    // Installs a complex clipping region, in the form of an EMF+ region, over the current clip to represent the
    // intersection.
    // </summary>
    public static final short EmfPlusSetTSClip = (short) 0x403A;

    /**
     * Private constructor; the class only carries record type codes.
     */
    private EmfPlusRecordType() {
    }

    /**
     * Short-typed registry for the codes 0x4001 through 0x403A. They run one after another with no
     * gaps, so any short in that range resolves to a name, and values outside it do not.
     */
    private static final class RecordTypeRegistry extends SimpleEnum {
        RecordTypeRegistry() {
            super(EmfPlusRecordType.class, Short.class);
            // The order here matches ascending code values. Adding a record type means adding both
            // the constant and a line here; otherwise the value will not map to a name.
            addConstant("EmfPlusHeader", EmfPlusHeader);
            addConstant("EmfPlusEndOfFile", EmfPlusEndOfFile);
            addConstant("EmfPlusComment", EmfPlusComment);
            addConstant("EmfPlusGetDC", EmfPlusGetDC);
            addConstant("EmfPlusMultiFormatStart", EmfPlusMultiFormatStart);
            addConstant("EmfPlusMultiFormatSection", EmfPlusMultiFormatSection);
            addConstant("EmfPlusMultiFormatEnd", EmfPlusMultiFormatEnd);
            addConstant("EmfPlusObject", EmfPlusObject);
            addConstant("EmfPlusClear", EmfPlusClear);
            addConstant("EmfPlusFillRects", EmfPlusFillRects);
            addConstant("EmfPlusDrawRects", EmfPlusDrawRects);
            addConstant("EmfPlusFillPolygon", EmfPlusFillPolygon);
            addConstant("EmfPlusDrawLines", EmfPlusDrawLines);
            addConstant("EmfPlusFillEllipse", EmfPlusFillEllipse);
            addConstant("EmfPlusDrawEllipse", EmfPlusDrawEllipse);
            addConstant("EmfPlusFillPie", EmfPlusFillPie);
            addConstant("EmfPlusDrawPie", EmfPlusDrawPie);
            addConstant("EmfPlusDrawArc", EmfPlusDrawArc);
            addConstant("EmfPlusFillRegion", EmfPlusFillRegion);
            addConstant("EmfPlusFillPath", EmfPlusFillPath);
            addConstant("EmfPlusDrawPath", EmfPlusDrawPath);
            addConstant("EmfPlusFillClosedCurve", EmfPlusFillClosedCurve);
            addConstant("EmfPlusDrawClosedCurve", EmfPlusDrawClosedCurve);
            addConstant("EmfPlusDrawCurve", EmfPlusDrawCurve);
            addConstant("EmfPlusDrawBeziers", EmfPlusDrawBeziers);
            addConstant("EmfPlusDrawImage", EmfPlusDrawImage);
            addConstant("EmfPlusDrawImagePoints", EmfPlusDrawImagePoints);
            addConstant("EmfPlusDrawString", EmfPlusDrawString);
            addConstant("EmfPlusSetRenderingOrigin", EmfPlusSetRenderingOrigin);
            addConstant("EmfPlusSetAntiAliasMode", EmfPlusSetAntiAliasMode);
            addConstant("EmfPlusSetTextRenderingHint", EmfPlusSetTextRenderingHint);
            addConstant("EmfPlusSetTextContrast", EmfPlusSetTextContrast);
            addConstant("EmfPlusSetInterpolationMode", EmfPlusSetInterpolationMode);
            addConstant("EmfPlusSetPixelOffsetMode", EmfPlusSetPixelOffsetMode);
            addConstant("EmfPlusSetCompositingMode", EmfPlusSetCompositingMode);
            addConstant("EmfPlusSetCompositingQuality", EmfPlusSetCompositingQuality);
            addConstant("EmfPlusSave", EmfPlusSave);
            addConstant("EmfPlusRestore", EmfPlusRestore);
            addConstant("EmfPlusBeginContainer", EmfPlusBeginContainer);
            addConstant("EmfPlusBeginContainerNoParams", EmfPlusBeginContainerNoParams);
            addConstant("EmfPlusEndContainer", EmfPlusEndContainer);
            addConstant("EmfPlusSetWorldTransform", EmfPlusSetWorldTransform);
            addConstant("EmfPlusResetWorldTransform", EmfPlusResetWorldTransform);
            addConstant("EmfPlusMultiplyWorldTransform", EmfPlusMultiplyWorldTransform);
            addConstant("EmfPlusTranslateWorldTransform", EmfPlusTranslateWorldTransform);
            addConstant("EmfPlusScaleWorldTransform", EmfPlusScaleWorldTransform);
            addConstant("EmfPlusRotateWorldTransform", EmfPlusRotateWorldTransform);
            addConstant("EmfPlusSetPageTransform", EmfPlusSetPageTransform);
            addConstant("EmfPlusResetClip", EmfPlusResetClip);
            addConstant("EmfPlusSetClipRect", EmfPlusSetClipRect);
            addConstant("EmfPlusSetClipPath", EmfPlusSetClipPath);
            addConstant("EmfPlusSetClipRegion", EmfPlusSetClipRegion);
            addConstant("EmfPlusOffsetClip", EmfPlusOffsetClip);
            addConstant("EmfPlusDrawDriverString", EmfPlusDrawDriverString);
            addConstant("EmfPlusStrokeFillPath", EmfPlusStrokeFillPath);
            addConstant("EmfPlusSerializableObject", EmfPlusSerializableObject);
            addConstant("EmfPlusSetTSGraphics", EmfPlusSetTSGraphics);
            addConstant("EmfPlusSetTSClip", EmfPlusSetTSClip);
        }
    }

    static {
        // Registration runs in static initialization, before any record type lookup through Enum.
        Enum.register(new RecordTypeRegistry());
    }
}
