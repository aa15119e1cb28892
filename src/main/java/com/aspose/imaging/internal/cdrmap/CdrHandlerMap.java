/*
 * Maps CDR object types to the renderer handler types that process them, and creates a new handler
 * for a given object. A static table pairs each object class's type info with a handler class's
 * type info. The static initializer fills the table once, so the entries exist before any lookup.
 * getHandler looks up the object's type and builds the registered handler reflectively with no
 * arguments, or returns a DefaultHandler when the type has no entry.
 */
package com.aspose.imaging.internal.cdrmap;

import com.aspose.imaging.fileformats.cdr.objects.CdrArtisticText;
import com.aspose.imaging.fileformats.cdr.objects.CdrBbox;
import com.aspose.imaging.fileformats.cdr.objects.CdrCurve;
import com.aspose.imaging.fileformats.cdr.objects.CdrEllipse;
import com.aspose.imaging.fileformats.cdr.objects.CdrListObjects;
import com.aspose.imaging.fileformats.cdr.objects.CdrMcfg;
import com.aspose.imaging.fileformats.cdr.objects.CdrObject;
import com.aspose.imaging.fileformats.cdr.objects.CdrPage;
import com.aspose.imaging.fileformats.cdr.objects.CdrParagraph;
import com.aspose.imaging.fileformats.cdr.objects.CdrPathObject;
import com.aspose.imaging.fileformats.cdr.objects.CdrPolygon;
import com.aspose.imaging.fileformats.cdr.objects.CdrPpdt;
import com.aspose.imaging.fileformats.cdr.objects.CdrRectangle;
import com.aspose.imaging.internal.cdrshape.CdrPolygonObject;
import com.aspose.imaging.internal.cdrrender.BboxHandler;
import com.aspose.imaging.internal.cdrrender.BitmapHandler;
import com.aspose.imaging.internal.cdrrender.ArtisticTextHandler;
import com.aspose.imaging.internal.cdrrender.CurveHandler;
import com.aspose.imaging.internal.cdrrender.DefaultHandler;
import com.aspose.imaging.internal.cdrrender.EllipseHandler;
import com.aspose.imaging.internal.cdrrender.ListObjectsHandler;
import com.aspose.imaging.internal.cdrrender.ObjectHandler;
import com.aspose.imaging.internal.cdrrender.PageHandler;
import com.aspose.imaging.internal.cdrrender.PageSizeHandler;
import com.aspose.imaging.internal.cdrrender.ParagraphHandler;
import com.aspose.imaging.internal.cdrrender.PathHandler;
import com.aspose.imaging.internal.cdrrender.PolygonHandler;
import com.aspose.imaging.internal.cdrrender.PpdtHandler;
import com.aspose.imaging.internal.cdrrender.RectangleHandler;
import com.aspose.imaging.internal.conversion.ExceptionType;
import com.aspose.imaging.internal.conversion.InstanceActivator;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.collections.Generic.Dictionary;

public final class CdrHandlerMap {
    /**
     * Public and mutable, so entries added elsewhere affect every later getHandler call. Keys and
     * values are type descriptors from ValueConverter.getTypeInfo, not instances. Each value class
     * needs a no-argument constructor and must be an ObjectHandler, because getHandler
     * instantiates and casts it.
     */
    public static final Dictionary<ExceptionType, ExceptionType> handlers = new Dictionary<>();

    static {
        // Lookup is by the object's own type and does not walk superclasses, so a subclass of a
        // listed type must be registered itself or it gets DefaultHandler.
        handlers.addItem(ValueConverter.getTypeInfo(CdrMcfg.class), ValueConverter.getTypeInfo(PageSizeHandler.class));
        handlers.addItem(ValueConverter.getTypeInfo(CdrBbox.class), ValueConverter.getTypeInfo(BboxHandler.class));
        handlers.addItem(ValueConverter.getTypeInfo(CdrEllipse.class), ValueConverter.getTypeInfo(EllipseHandler.class));
        handlers.addItem(ValueConverter.getTypeInfo(CdrRectangle.class), ValueConverter.getTypeInfo(RectangleHandler.class));
        handlers.addItem(ValueConverter.getTypeInfo(CdrPage.class), ValueConverter.getTypeInfo(PageHandler.class));
        handlers.addItem(ValueConverter.getTypeInfo(CdrCurve.class), ValueConverter.getTypeInfo(CurveHandler.class));
        handlers.addItem(ValueConverter.getTypeInfo(CdrPathObject.class), ValueConverter.getTypeInfo(PathHandler.class));
        handlers.addItem(ValueConverter.getTypeInfo(CdrPolygon.class), ValueConverter.getTypeInfo(PolygonHandler.class));
        handlers.addItem(ValueConverter.getTypeInfo(CdrPolygonObject.class), ValueConverter.getTypeInfo(BitmapHandler.class));
        handlers.addItem(ValueConverter.getTypeInfo(CdrArtisticText.class), ValueConverter.getTypeInfo(ArtisticTextHandler.class));
        handlers.addItem(ValueConverter.getTypeInfo(CdrPpdt.class), ValueConverter.getTypeInfo(PpdtHandler.class));
        handlers.addItem(ValueConverter.getTypeInfo(CdrListObjects.class), ValueConverter.getTypeInfo(ListObjectsHandler.class));
        handlers.addItem(ValueConverter.getTypeInfo(CdrParagraph.class), ValueConverter.getTypeInfo(ParagraphHandler.class));
    }

    private CdrHandlerMap() {
    }

    /**
     * Returns a new handler on each call, so no handler state is shared between objects. An
     * unregistered type yields a DefaultHandler rather than null. The type is computed twice: once
     * for the membership test and once to fetch the handler class.
     */
    public static ObjectHandler getHandler(CdrObject cdrObject) {
        if (!handlers.containsKey(ObjectUtils.getType(cdrObject))) {
            return new DefaultHandler();
        }

        // The empty argument array selects the handler's no-argument constructor.
        return (ObjectHandler) InstanceActivator.createInstance(handlers.get_Item(ObjectUtils.getType(cdrObject)), new Object[0]);
    }
}
