/*
 * Turns numeric object tags read from a CDR file into new, empty instances of the matching
 * CdrObject type. The tag table belongs to each instance and is rebuilt by registerObjectTypes,
 * which clears it and refills it for a given file version; the constructor fills it for version
 * 1700. createObject looks a tag up and instantiates the registered type, or returns null for an
 * unknown tag. A caller that learns the real file version must call registerObjectTypes again
 * before creating shape objects, because the small shape tags shift with the version.
 */
package com.aspose.imaging.internal.cdrmap;

import com.aspose.imaging.fileformats.cdr.objects.CdrArrow;
import com.aspose.imaging.fileformats.cdr.objects.CdrArtisticText;
import com.aspose.imaging.fileformats.cdr.objects.CdrBbox;
import com.aspose.imaging.fileformats.cdr.objects.CdrBmp;
import com.aspose.imaging.fileformats.cdr.objects.CdrCurve;
import com.aspose.imaging.fileformats.cdr.objects.CdrDisp;
import com.aspose.imaging.fileformats.cdr.objects.CdrEllipse;
import com.aspose.imaging.fileformats.cdr.objects.CdrFill;
import com.aspose.imaging.fileformats.cdr.objects.CdrFillTransform;
import com.aspose.imaging.fileformats.cdr.objects.CdrFlgs;
import com.aspose.imaging.fileformats.cdr.objects.CdrFont;
import com.aspose.imaging.fileformats.cdr.objects.CdrIcc;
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
import com.aspose.imaging.fileformats.cdr.objects.CdrStyd;
import com.aspose.imaging.fileformats.cdr.objects.CdrStyle;
import com.aspose.imaging.fileformats.cdr.objects.CdrText;
import com.aspose.imaging.fileformats.cdr.objects.CdrTransforms;
import com.aspose.imaging.fileformats.cdr.objects.CdrUdta;
import com.aspose.imaging.fileformats.cdr.objects.CdrUserPalette;
import com.aspose.imaging.fileformats.cdr.objects.CdrVectorPattern;
import com.aspose.imaging.fileformats.cdr.objects.CdrVersion;
import com.aspose.imaging.internal.cdrshape.CdrPolygonObject;
import com.aspose.imaging.internal.dictionary.IntKeyedMap;
import com.aspose.imaging.internal.conversion.ExceptionType;
import com.aspose.imaging.internal.conversion.InstanceActivator;
import com.aspose.imaging.internal.enums.ValueConverter;

/**
 * Maps CDR object types to their classes.
 */
public class CdrObjectRegistry {

    /**
     * Tag-to-type table. Several tags may share one type (two tags give CdrFill, three give
     * CdrArrow), but each tag gives exactly one type.
     */
    private final IntKeyedMap<ExceptionType> typeRegistry = new IntKeyedMap<ExceptionType>();

    /**
     * Initializes a new instance of the {@link CdrObjectRegistry} class.
     */
    public CdrObjectRegistry() {
        // The default version 1700 takes the branch for 400 and above, so shape tags start at 1
        // until registerObjectTypes is called with an older version.
        registerObjectTypes(1700);
    }

    /**
     * The version changes only the shape tags; every other entry is the same for all versions.
     * Because the method starts with clear, calling it again replaces the whole table.
     */
    public final void registerObjectTypes(int fileVersion) {
        typeRegistry.clear();

        // Large tags and small shape tags share one key space, so a new tag must not equal an
        // existing key.
        typeRegistry.put(1853059702, ValueConverter.getTypeInfo(CdrVersion.class));
        typeRegistry.put(1734763373, ValueConverter.getTypeInfo(CdrMcfg.class));

        typeRegistry.put(1684826470, ValueConverter.getTypeInfo(CdrFill.class));
        typeRegistry.put(1819044198, ValueConverter.getTypeInfo(CdrFill.class));

        typeRegistry.put(1819571567, ValueConverter.getTypeInfo(CdrOutline.class));

        typeRegistry.put(1953657441, ValueConverter.getTypeInfo(CdrArrow.class));
        typeRegistry.put(2003989089, ValueConverter.getTypeInfo(CdrArrow.class));
        typeRegistry.put(2020766305, ValueConverter.getTypeInfo(CdrArrow.class));

        typeRegistry.put(2020565602, ValueConverter.getTypeInfo(CdrBbox.class));

        typeRegistry.put(1633972076, ValueConverter.getTypeInfo(CdrListObjects.class));
        typeRegistry.put(1784835948, ValueConverter.getTypeInfo(CdrListObjects.class));

        typeRegistry.put(1952739440, ValueConverter.getTypeInfo(CdrPpdt.class));

        typeRegistry.put(1684435572, ValueConverter.getTypeInfo(CdrTransforms.class));

        typeRegistry.put(544238946, ValueConverter.getTypeInfo(CdrBmp.class));
        typeRegistry.put(1818850406, ValueConverter.getTypeInfo(CdrFillTransform.class));
        typeRegistry.put(1953394534, ValueConverter.getTypeInfo(CdrFont.class));
        typeRegistry.put(1684959347, ValueConverter.getTypeInfo(CdrSpnd.class));
        typeRegistry.put(1953264755, ValueConverter.getTypeInfo(CdrStyle.class));
        typeRegistry.put(1836284020, ValueConverter.getTypeInfo(CdrText.class));
        typeRegistry.put(1952542838, ValueConverter.getTypeInfo(CdrVectorPattern.class));
        typeRegistry.put(1718644066, ValueConverter.getTypeInfo(CdrPattern.class));
        // CdrPolygonTransform is keyed by 11000, a small value unlike the large tags around it.
        typeRegistry.put(11000, ValueConverter.getTypeInfo(CdrPolygonTransform.class));

        // The types registered from here through CdrUserPalette are created by this registry but
        // have no reader in CdrObjectMapper, so getMappedType returns null for them.
        typeRegistry.put(1347635524, ValueConverter.getTypeInfo(CdrDisp.class));
        typeRegistry.put(1936157798, ValueConverter.getTypeInfo(CdrFlgs.class));
        typeRegistry.put(1684235113, ValueConverter.getTypeInfo(CdrIcc.class));
        typeRegistry.put(1685681267, ValueConverter.getTypeInfo(CdrStyd.class));
        typeRegistry.put(1635017845, ValueConverter.getTypeInfo(CdrUdta.class));
        typeRegistry.put(1919183221, ValueConverter.getTypeInfo(CdrUserPalette.class));

        // Shape object tags start at 1 from version 400 on, at 0 before
        if (fileVersion >= 400) {
            // For example, with fileVersion 400 tag 1 creates a CdrRectangle, but with 399 tag 1
            // creates a CdrEllipse and tag 0 creates the CdrRectangle. Tag 0 is registered only
            // for older versions and tag 6 only for 400 and above.
            typeRegistry.put(1, ValueConverter.getTypeInfo(CdrRectangle.class));
            typeRegistry.put(2, ValueConverter.getTypeInfo(CdrEllipse.class));
            typeRegistry.put(3, ValueConverter.getTypeInfo(CdrCurve.class));
            typeRegistry.put(4, ValueConverter.getTypeInfo(CdrArtisticText.class));
            typeRegistry.put(5, ValueConverter.getTypeInfo(CdrPolygonObject.class));
            typeRegistry.put(6, ValueConverter.getTypeInfo(CdrParagraph.class));
        } else {
            // Older layout: the same six types in the same order, each one tag lower.
            typeRegistry.put(0, ValueConverter.getTypeInfo(CdrRectangle.class));
            typeRegistry.put(1, ValueConverter.getTypeInfo(CdrEllipse.class));
            typeRegistry.put(2, ValueConverter.getTypeInfo(CdrCurve.class));
            typeRegistry.put(3, ValueConverter.getTypeInfo(CdrArtisticText.class));
            typeRegistry.put(4, ValueConverter.getTypeInfo(CdrPolygonObject.class));
            typeRegistry.put(5, ValueConverter.getTypeInfo(CdrParagraph.class));
        }

        // Tags 37 and 20 do not depend on the version and lie outside both shape ranges (0 to 6).
        typeRegistry.put(37, ValueConverter.getTypeInfo(CdrPathObject.class));
        typeRegistry.put(20, ValueConverter.getTypeInfo(CdrPolygon.class));
    }

    /**
     * Returns a new object of defined type or null.
     *
     * @param tag Object tag.
     * @return New object of tag-defined type.
     */
    public final CdrObject createObject(int tag) {
        // An unknown tag yields null, so callers must skip or otherwise handle such records.
        if (!typeRegistry.containsKey(tag)) {
            return null;
        }

        // Each call builds a new instance with no constructor arguments. The registered class must
        // be a CdrObject, or the cast throws ClassCastException.
        return (CdrObject) InstanceActivator.createInstance(typeRegistry.get(tag), new Object[0]);
    }

}
