/*
 * Links each CDR object type to the reader type that fills it, through a static dictionary built
 * once when the class is initialized. getMappedType takes the runtime type of a given object,
 * looks it up, and creates a fresh reader of the mapped type with no constructor arguments. It
 * returns null when the type has no entry. Six types that CdrObjectRegistry can create (CdrDisp,
 * CdrFlgs, CdrIcc, CdrStyd, CdrUdta and CdrUserPalette) have no entry here, so getMappedType
 * returns null for them.
 */
package com.aspose.imaging.internal.cdrmap;

import com.aspose.imaging.fileformats.cdr.objects.CdrArrow;
import com.aspose.imaging.fileformats.cdr.objects.CdrArtisticText;
import com.aspose.imaging.fileformats.cdr.objects.CdrBbox;
import com.aspose.imaging.fileformats.cdr.objects.CdrBmp;
import com.aspose.imaging.fileformats.cdr.objects.CdrCurve;
import com.aspose.imaging.fileformats.cdr.objects.CdrEllipse;
import com.aspose.imaging.fileformats.cdr.objects.CdrFill;
import com.aspose.imaging.fileformats.cdr.objects.CdrFillTransform;
import com.aspose.imaging.fileformats.cdr.objects.CdrFont;
import com.aspose.imaging.fileformats.cdr.objects.CdrListObjects;
import com.aspose.imaging.fileformats.cdr.objects.CdrMcfg;
import com.aspose.imaging.fileformats.cdr.objects.CdrObject;
import com.aspose.imaging.fileformats.cdr.objects.CdrOutline;
import com.aspose.imaging.fileformats.cdr.objects.CdrParagraph;
import com.aspose.imaging.fileformats.cdr.objects.CdrPathObject;
import com.aspose.imaging.fileformats.cdr.objects.CdrPattern;
import com.aspose.imaging.fileformats.cdr.objects.CdrPolygon;
import com.aspose.imaging.fileformats.cdr.objects.CdrPolygonTransform;
import com.aspose.imaging.fileformats.cdr.objects.CdrPpdt;
import com.aspose.imaging.fileformats.cdr.objects.CdrRectangle;
import com.aspose.imaging.fileformats.cdr.objects.CdrSpnd;
import com.aspose.imaging.fileformats.cdr.objects.CdrStyle;
import com.aspose.imaging.fileformats.cdr.objects.CdrText;
import com.aspose.imaging.fileformats.cdr.objects.CdrTransforms;
import com.aspose.imaging.fileformats.cdr.objects.CdrVectorPattern;
import com.aspose.imaging.fileformats.cdr.objects.CdrVersion;
import com.aspose.imaging.internal.cdrshape.CdrPolygonObject;
import com.aspose.imaging.internal.cdrreaders.VersionHandler;
import com.aspose.imaging.internal.cdrreaders.CdrMcfgReader;
import com.aspose.imaging.internal.cdrreaders.CdrFillReader;
import com.aspose.imaging.internal.cdrreaders.CdrOutlineReader;
import com.aspose.imaging.internal.cdrreaders.StyleReader;
import com.aspose.imaging.internal.cdrreaders.NoOpHandler;
import com.aspose.imaging.internal.cdrreaders.BboxHandler;
import com.aspose.imaging.internal.cdrreaders.CdrListObjectsReader;
import com.aspose.imaging.internal.cdrreaders.PpdtReader;
import com.aspose.imaging.internal.cdrreaders.TransformsReader;
import com.aspose.imaging.internal.cdrreaders.EllipseHandler;
import com.aspose.imaging.internal.cdrreaders.RectangleHandler;
import com.aspose.imaging.internal.cdrreaders.CurveHandler;
import com.aspose.imaging.internal.cdrreaders.PathObjectHandler;
import com.aspose.imaging.internal.cdrreaders.PolygonHandler;
import com.aspose.imaging.internal.cdrreaders.BitmapHandler;
import com.aspose.imaging.internal.cdrreaders.ShapeHandler;
import com.aspose.imaging.internal.cdrreaders.TextReader;
import com.aspose.imaging.internal.cdrreaders.TextOriginHandler;
import com.aspose.imaging.internal.cdrreaders.ParagraphReader;
import com.aspose.imaging.internal.cdrreaders.CdrFontReader;
import com.aspose.imaging.internal.cdrreaders.SpndReader;
import com.aspose.imaging.internal.cdrreaders.CdrFillTransformReader;
import com.aspose.imaging.internal.cdrreaders.PatternReader;
import com.aspose.imaging.internal.cdrreaders.VectorPatternHandler;
import com.aspose.imaging.internal.cdrreaders.PolygonTransformReader;
import com.aspose.imaging.internal.cdrreaders.CdrObjectReader;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.InstanceActivator;
import com.aspose.imaging.internal.conversion.ExceptionType;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.collections.Generic.Dictionary;

/**
 * Maps CDR objects to their handlers.
 */
public final class CdrObjectMapper {

    /**
     * Map of CDR object type to their data handler type.
     */
    public static final Dictionary<ExceptionType, ExceptionType> typeMap = new Dictionary<ExceptionType, ExceptionType>();

    static {
        // Each entry pairs a CDR object type with the reader type that getMappedType will
        // instantiate for it. The reader class must be a CdrObjectReader, or the cast in
        // getMappedType throws ClassCastException, and it must be constructible with no arguments.
        typeMap.addItem(ValueConverter.getTypeInfo(CdrVersion.class), ValueConverter.getTypeInfo(VersionHandler.class));
        typeMap.addItem(ValueConverter.getTypeInfo(CdrMcfg.class), ValueConverter.getTypeInfo(CdrMcfgReader.class));
        typeMap.addItem(ValueConverter.getTypeInfo(CdrFill.class), ValueConverter.getTypeInfo(CdrFillReader.class));
        typeMap.addItem(ValueConverter.getTypeInfo(CdrOutline.class), ValueConverter.getTypeInfo(CdrOutlineReader.class));
        typeMap.addItem(ValueConverter.getTypeInfo(CdrStyle.class), ValueConverter.getTypeInfo(StyleReader.class));
        // CdrArrow is not left unmapped: it gets a reader instance of type NoOpHandler rather than
        // null.
        typeMap.addItem(ValueConverter.getTypeInfo(CdrArrow.class), ValueConverter.getTypeInfo(NoOpHandler.class));
        typeMap.addItem(ValueConverter.getTypeInfo(CdrBbox.class), ValueConverter.getTypeInfo(BboxHandler.class));
        typeMap.addItem(ValueConverter.getTypeInfo(CdrListObjects.class), ValueConverter.getTypeInfo(CdrListObjectsReader.class));
        typeMap.addItem(ValueConverter.getTypeInfo(CdrPpdt.class), ValueConverter.getTypeInfo(PpdtReader.class));
        typeMap.addItem(ValueConverter.getTypeInfo(CdrTransforms.class), ValueConverter.getTypeInfo(TransformsReader.class));
        typeMap.addItem(ValueConverter.getTypeInfo(CdrEllipse.class), ValueConverter.getTypeInfo(EllipseHandler.class));
        typeMap.addItem(ValueConverter.getTypeInfo(CdrRectangle.class), ValueConverter.getTypeInfo(RectangleHandler.class));
        typeMap.addItem(ValueConverter.getTypeInfo(CdrCurve.class), ValueConverter.getTypeInfo(CurveHandler.class));
        typeMap.addItem(ValueConverter.getTypeInfo(CdrPathObject.class), ValueConverter.getTypeInfo(PathObjectHandler.class));
        // CdrPolygon and CdrPolygonObject are separate keys with separate readers. The second
        // comes from the cdrshape package rather than the objects package.
        typeMap.addItem(ValueConverter.getTypeInfo(CdrPolygon.class), ValueConverter.getTypeInfo(PolygonHandler.class));
        typeMap.addItem(ValueConverter.getTypeInfo(CdrBmp.class), ValueConverter.getTypeInfo(BitmapHandler.class));
        typeMap.addItem(ValueConverter.getTypeInfo(CdrPolygonObject.class), ValueConverter.getTypeInfo(ShapeHandler.class));
        // CdrText, CdrArtisticText and CdrParagraph each map to their own reader type, so each
        // text kind is read by a different class.
        typeMap.addItem(ValueConverter.getTypeInfo(CdrText.class), ValueConverter.getTypeInfo(TextReader.class));
        typeMap.addItem(ValueConverter.getTypeInfo(CdrArtisticText.class), ValueConverter.getTypeInfo(TextOriginHandler.class));
        typeMap.addItem(ValueConverter.getTypeInfo(CdrParagraph.class), ValueConverter.getTypeInfo(ParagraphReader.class));
        typeMap.addItem(ValueConverter.getTypeInfo(CdrFont.class), ValueConverter.getTypeInfo(CdrFontReader.class));
        typeMap.addItem(ValueConverter.getTypeInfo(CdrSpnd.class), ValueConverter.getTypeInfo(SpndReader.class));
        typeMap.addItem(ValueConverter.getTypeInfo(CdrFillTransform.class), ValueConverter.getTypeInfo(CdrFillTransformReader.class));
        typeMap.addItem(ValueConverter.getTypeInfo(CdrPattern.class), ValueConverter.getTypeInfo(PatternReader.class));
        typeMap.addItem(ValueConverter.getTypeInfo(CdrVectorPattern.class), ValueConverter.getTypeInfo(VectorPatternHandler.class));
        // Keys are the type descriptors from ValueConverter.getTypeInfo. A type added to
        // CdrObjectRegistry needs a matching entry here, or getMappedType returns null for it.
        typeMap.addItem(ValueConverter.getTypeInfo(CdrPolygonTransform.class), ValueConverter.getTypeInfo(PolygonTransformReader.class));
    }

    /**
     * Returns an object for data reading into java CDR representation.
     *
     * @param obj CDR object.
     * @return Object for data reading into java CDR representation.
     */
    public static CdrObjectReader getMappedType(CdrObject obj) {
        // An unmapped type gives null, so callers must handle the case where no reader exists. The
        // type is looked up twice, once for this check and once again for the fetch.
        if (!typeMap.containsKey(ObjectUtils.getType(obj))) {
            return null;
        }

        // A new reader is created on every call, with an empty argument array. Readers are
        // therefore not shared between objects, and state one reader keeps while reading does not
        // carry over to the next object.
        return (CdrObjectReader) InstanceActivator.createInstance(typeMap.get_Item(ObjectUtils.getType(obj)), new Object[0]);
    }
}
