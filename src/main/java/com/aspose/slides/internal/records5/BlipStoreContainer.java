/*
 * Container with record type 61738 and version 15. Its child order for addChildOrdered is entry,
 * reference, text style, then special settings, each with any instance. The typed getters return
 * the first child of each type through findChild, and the cast throws ClassCastException if that
 * child is another class.
 */
package com.aspose.slides.internal.records5;

public class BlipStoreContainer extends EscherContainer {

    private final static int[] childTypes = {
            61747,
            0x7FFFFFFF,
            61758,
            0x7FFFFFFF,
            61757,
            0x7FFFFFFF,
            61756,
            0x7FFFFFFF
    };

    public BlipStoreContainer() {
        super(61738);
        getHeader().setVersion((byte) 15);
    }

    public final BlipStoreEntry2 getBlipStoreEntry() {
        return (BlipStoreEntry2) findChild(61747);
    }

    public final BlipRecord3 getBlipRef() {
        return (BlipRecord3) findChild(61758);
    }

    public final TextStyleRecord2 getTextStyle() {
        return (TextStyleRecord2) findChild(61757);
    }

    public final SpecialSettingsRecord getSpecialSettings() {
        return (SpecialSettingsRecord) findChild(61756);
    }

    @Override
    protected int[] getChildTypes() {
        return childTypes;
    }
}
