package com.aspose.imaging.fileformats.emf.emfplus.consts;

import com.aspose.imaging.system.Enum;

/**
 * Specifies how to parse an object record.
 */
public final class EmfPlusObjectType extends Enum {
        
    /**
     * The type of object is unknown and cannot be processed.
     */
    public static final byte ObjectTypeInvalid = 0x00;
    
    /**
     * This object record defines a brush.
     */
    public static final byte ObjectTypeBrush = 0x01;
    
    /**
     * This object record defines a pen.
     */
    public static final byte ObjectTypePen = 0x02;
    
    /**
     * This object record defines a path.
     */
    public static final byte ObjectTypePath = 0x03;
    
    /**
     * This object record defines a region.
     */
    public static final byte ObjectTypeRegion = 0x04;
    
    /**
     * This object record defines an image. This is the parent object type for:Metafile 
     * Bitmap
     */
    public static final byte ObjectTypeImage = 0x05;
    
    /**
     * This object record defines a font header and the EmfPlus System.Drawing font collection.
     */
    public static final byte ObjectTypeFont = 0x06;
    
    /**
     * This object record defines a string format.
     */
    public static final byte ObjectTypeStringFormat = 0x07;
    
    /**
     * This object record defines image style adjustments.
     */
    public static final byte ObjectTypeImageAttributes = 0x08;
    
    /**
     * This object record defines a custom line cap.
     */
    public static final byte ObjectTypeCustomLineCap = 0x09;

    /**
     * Private constructor; the class only carries byte-sized object type codes.
     */
    private EmfPlusObjectType() {
    }
            
    /**
     * Registered with Byte.class because the constants are bytes. Code that converts values must
     * pass a byte, not an int.
     */
    private static final class ObjectTypeRegistry extends SimpleEnum {
        ObjectTypeRegistry() {
            super(EmfPlusObjectType.class, Byte.class);
            // Zero is registered as an explicit invalid type. A zeroed type field therefore
            // resolves to a name instead of failing the lookup.
            addConstant("ObjectTypeInvalid", ObjectTypeInvalid);
            addConstant("ObjectTypeBrush", ObjectTypeBrush);
            addConstant("ObjectTypePen", ObjectTypePen);
            addConstant("ObjectTypePath", ObjectTypePath);
            addConstant("ObjectTypeRegion", ObjectTypeRegion);
            addConstant("ObjectTypeImage", ObjectTypeImage);
            addConstant("ObjectTypeFont", ObjectTypeFont);
            addConstant("ObjectTypeStringFormat", ObjectTypeStringFormat);
            addConstant("ObjectTypeImageAttributes", ObjectTypeImageAttributes);
            addConstant("ObjectTypeCustomLineCap", ObjectTypeCustomLineCap);
        }
    }
    static {
        // Registration runs in static initialization; without it, this type's values cannot be
        // converted to or from names.
        Enum.register(new ObjectTypeRegistry());
    }
}
