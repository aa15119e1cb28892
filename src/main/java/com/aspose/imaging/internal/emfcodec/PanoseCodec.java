/*
 * Reads the 10 single-byte PANOSE font classification fields in file order, from family type to
 * x-height.
 */
package com.aspose.imaging.internal.emfcodec;

import com.aspose.imaging.fileformats.emf.emf.objects.EmfPanose;
import com.aspose.imaging.internal.file.DataInput;

/**
 * Pure codec for EmfPanose binary reading.
 */
public final class PanoseCodec {

    private PanoseCodec() { }

    /**
     * Consumes exactly 10 bytes. LogFontPanoseCodec relies on that length when reading what
     * follows.
     */
    public static EmfPanose read(DataInput input) {
        EmfPanose obj = new EmfPanose();
        obj.setFamilyType(input.readByte());
        obj.setSerifStyle(input.readByte());
        obj.setWeight(input.readByte());
        obj.setProportion(input.readByte());
        obj.setContrast(input.readByte());
        obj.setStrokeVariation(input.readByte());
        obj.setArmStyle(input.readByte());
        obj.setLetterform(input.readByte());
        obj.setMidline(input.readByte());
        obj.setXHeight(input.readByte());
        return obj;
    }
}
