/*
 * Maps a shape atom's record type to a small byte code and back. writeTransitionType takes the
 * container of the context's shape, runs its atom through readTransitionCode and stores the byte
 * through setEncodedType on the effects' transition type. toEncodedType turns such a byte back
 * into a record type. The two tables mirror each other except for 0xBC and their default cases.
 */
package com.aspose.slides;

class EffectTypeConverter {
    /**
     * Stores -1 as the encoded type when the container has no shape atom or when its record type
     * is not in the table.
     */
    public static void writeTransitionType(ShapeContext2 context) {
        com.aspose.slides.internal.records5.ShapeContainer2 container = context.getShape().getContainer();
        context.getEffectContext().effects.getTransitionType().setEncodedType(readTransitionCode(container));
    }

    private static byte readTransitionCode(com.aspose.slides.internal.records5.ShapeContainer2 container) {
        // A missing atom gives the same -1 as an unknown record type, so callers cannot tell the
        // two cases apart.
        if (container.getShapeAtom() == null) {
            return (byte) -1;
        }
        // Record types 0x88 to 0x99 map in order to 1 to 18. For example, 0x8C is the fifth entry
        // and gives 5. The later ranges are shifted as noted below.
        switch (container.getShapeAtom().getRecordType()) {
            case 0x88:
                return 1;
            case 0x89:
                return 2;
            case 0x8A:
                return 3;
            case 0x8B:
                return 4;
            case 0x8C:
                return 5;
            case 0x8D:
                return 6;
            case 0x8E:
                return 7;
            case 0x8F:
                return 8;
            case 0x90:
                return 9;
            case 0x91:
                return 10;
            case 0x92:
                return 11;
            case 0x93:
                return 12;
            case 0x94:
                return 13;
            case 0x95:
                return 14;
            case 0x96:
                return 15;
            case 0x97:
                return 16;
            case 0x98:
                return 17;
            case 0x99:
                return 18;
            // 0x9A and 0x9B skip 19 and 20 and give 39 and 40. Then 0x9C to 0xAD continue from 21,
            // so 0xA0 gives 25.
            case 0x9A:
                return 39;
            case 0x9B:
                return 40;
            case 0x9C:
                return 21;
            case 0x9D:
                return 22;
            case 0x9E:
                return 23;
            case 0x9F:
                return 24;
            case 0xA0:
                return 25;
            case 0xA1:
                return 26;
            case 0xA2:
                return 27;
            case 0xA3:
                return 28;
            case 0xA4:
                return 29;
            case 0xA5:
                return 30;
            case 0xA6:
                return 31;
            case 0xA7:
                return 32;
            case 0xA8:
                return 33;
            case 0xA9:
                return 34;
            case 0xAA:
                return 35;
            case 0xAB:
                return 36;
            case 0xAC:
                return 37;
            case 0xAD:
                return 38;
            // The codes 19 and 20 come from 0xAE and 0xAF, past the end of the run above.
            case 0xAE:
                return 19;
            case 0xAF:
                return 20;
            // 0xBC shares code 23 with 0x9E. toEncodedType maps 23 only to 0x9E, so a round trip
            // turns 0xBC into 0x9E.
            case 0xBC:
                return 23;
            default:
                return (byte) -1;
        }
    }


    /**
     * Inverse of readTransitionCode for codes 1 to 40. For example, 21 gives 0x9C and 39 gives
     * 0x9A.
     */
    static int toEncodedType(byte value) {
        switch (value) {
            case 1:
                return 0x88;
            case 2:
                return 0x89;
            case 3:
                return 0x8A;
            case 4:
                return 0x8B;
            case 5:
                return 0x8C;
            case 6:
                return 0x8D;
            case 7:
                return 0x8E;
            case 8:
                return 0x8F;
            case 9:
                return 0x90;
            case 10:
                return 0x91;
            case 11:
                return 0x92;
            case 12:
                return 0x93;
            case 13:
                return 0x94;
            case 14:
                return 0x95;
            case 15:
                return 0x96;
            case 16:
                return 0x97;
            case 17:
                return 0x98;
            case 18:
                return 0x99;
            case 39:
                return 0x9A;
            case 40:
                return 0x9B;
            case 21:
                return 0x9C;
            case 22:
                return 0x9D;
            case 23:
                return 0x9E;
            case 24:
                return 0x9F;
            case 25:
                return 0xA0;
            case 26:
                return 0xA1;
            case 27:
                return 0xA2;
            case 28:
                return 0xA3;
            case 29:
                return 0xA4;
            case 30:
                return 0xA5;
            case 31:
                return 0xA6;
            case 32:
                return 0xA7;
            case 33:
                return 0xA8;
            case 34:
                return 0xA9;
            case 35:
                return 0xAA;
            case 36:
                return 0xAB;
            case 37:
                return 0xAC;
            case 38:
                return 0xAD;
            case 19:
                return 0xAE;
            case 20:
                return 0xAF;
            // Any other code, including the -1 that readTransitionCode returns, yields 1 rather
            // than a value from the 0x88 to 0xAF range.
            default:
                return 1;
        }
    }

}
