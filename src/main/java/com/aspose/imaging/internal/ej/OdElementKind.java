package com.aspose.imaging.internal.ej;

import com.aspose.imaging.system.Enum;

/**
 * An enumeration of OpenDocument element types of different categories such as 
 * graphics, text or list.
 */
public final class OdElementKind extends Enum {

    /**
     * Element is a graphic.
     */
    public static final int GRAPHIC = 0;

    /**
     * Element is a text.
     */
    public static final int TEXT = 1;

    /**
     * Element is a list.
     */
    public static final int LIST = 2;

    static {
        // Runs once when the class loads, so the names are registered before any lookup.
        Enum.register(new ElementKindRegistrar());
    }

    private OdElementKind() {
        // this is utility class
    }

    private static final class ElementKindRegistrar extends SimpleEnum {
        ElementKindRegistrar() {
            super(OdElementKind.class, Integer.class);

            // Pairs display names with the int values above; a new kind needs both a constant and
            // an entry here.
            addConstant("Graphic", GRAPHIC);
            addConstant("Text", TEXT);
            addConstant("List", LIST);
        }
    }
}
