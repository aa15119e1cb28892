/*
 * Lists the escape function codes by name as int constants and registers the same 45 name/value
 * pairs with the Enum base from a static initializer. The int fields below are what code compares
 * against, and the registered table ties each value back to its name, so both lists must be edited
 * together. Every value here is distinct, so each registered value has exactly one name.
 */
package com.aspose.imaging.internal.emf2;

import com.aspose.imaging.system.Enum;

final class EscapeCode extends Enum {
    private EscapeCode() {
    }

    static {
        register(new EscapeCodeValues());
    }

    private static final class EscapeCodeValues extends SimpleEnum {
        EscapeCodeValues() {
            super(EscapeCode.class, Integer.class);
            // Entries are ordered roughly by name rather than by value, so values jump between
            // small codes such as 0x2 and a range near 0x1000. Search by value when checking for a
            // clash before adding a code.
            addConstant("ABORTDOC", 0x2L);
            // BEGIN_PATH, CLIP_TO_PATH and END_PATH take the consecutive values 0x1000, 0x1001 and
            // 0x1002, though they are not listed next to each other.
            addConstant("BEGIN_PATH", 0x1000L);
            addConstant("CHECK_JPEGFORMAT", 0x1007L);
            addConstant("CHECK_PNGFORMAT", 0x1008L);
            addConstant("CLIP_TO_PATH", 0x1001L);
            addConstant("CLOSE_CHANNEL", 0x1012L);
            addConstant("DOWNLOAD_FACE", 0x202L);
            addConstant("DOWNLOAD_HEADER", 0x1011L);
            addConstant("DRAW_PATTERNRECT", 0x19L);
            addConstant("ENCAPSULATED_POSTSCRIPT", 0x1014L);
            addConstant("ENDDOC", 0xbL);
            addConstant("END_PATH", 0x1002L);
            addConstant("EPS_PRINTING", 0x21L);
            // EXTTEXTOUT, GET_FACENAME and DOWNLOAD_FACE fill the 0x200 block as 0x200, 0x201 and
            // 0x202.
            addConstant("EXTTEXTOUT", 0x200L);
            addConstant("GET_PS_FEATURESETTING", 0x1009L);
            addConstant("GET_COLORTABLE", 0x5L);
            addConstant("GET_DEVICEUNITS", 0x2aL);
            addConstant("GET_FACENAME", 0x201L);
            addConstant("GET_PAIRKERNTABLE", 0x102L);
            addConstant("GET_PHYSPAGESIZE", 0xcL);
            addConstant("GET_PRINTINGOFFSET", 0xdL);
            addConstant("GET_SCALINGFACTOR", 0xeL);
            addConstant("GET_EXTENDED_TEXTMETRICS", 0x100L);
            addConstant("METAFILE_DRIVER", 0x801L);
            addConstant("NEWFRAME", 0x1L);
            addConstant("NEXTBAND", 0x3L);
            addConstant("PASSTHROUGH", 0x13L);
            // The PostScript codes fall into two ranges. POSTSCRIPT_DATA and POSTSCRIPT_IGNORE sit
            // at 0x25 and 0x26, and IDENTIFY, INJECTION and PASSTHROUGH sit at 0x1005, 0x1006 and
            // 0x1013.
            addConstant("POSTSCRIPT_DATA", 0x25L);
            addConstant("POSTSCRIPT_IDENTIFY", 0x1005L);
            addConstant("POSTSCRIPT_IGNORE", 0x26L);
            addConstant("POSTSCRIPT_INJECTION", 0x1006L);
            addConstant("POSTSCRIPT_PASSTHROUGH", 0x1013L);
            addConstant("OPEN_CHANNEL", 0x1010L);
            addConstant("QUERY_DIBSUPPORT", 0xc01L);
            addConstant("QUERY_ESCSUPPORT", 0x8L);
            addConstant("SET_COLORTABLE", 0x4L);
            addConstant("SET_COPYCOUNT", 0x11L);
            addConstant("SET_LINECAP", 0x15L);
            addConstant("SET_LINEJOIN", 0x16L);
            addConstant("SET_MITERLIMIT", 0x17L);
            addConstant("SPCLPASSTHROUGH2", 0x11d8L);
            addConstant("STARTDOC", 0xaL);
            addConstant("TS_QUERYVER", 0x100aL);
            addConstant("TS_RECORD", 0x100bL);
            // The name carries its own value in hex, so a change of value means changing the name,
            // this entry and the int field together.
            addConstant("Undocumented0x000f", 0xfL);
        }
    }

    /**
     * Each field repeats the value registered above under the same name. Being static final ints
     * with constant initializers, they can be used as case labels in switch statements.
     */
    public static final int ABORTDOC = 0x2;
    public static final int BEGIN_PATH = 0x1000;
    public static final int CHECK_JPEGFORMAT = 0x1007;
    public static final int CHECK_PNGFORMAT = 0x1008;
    public static final int CLIP_TO_PATH = 0x1001;
    public static final int CLOSE_CHANNEL = 0x1012;
    public static final int DOWNLOAD_FACE = 0x202;
    public static final int DOWNLOAD_HEADER = 0x1011;
    public static final int DRAW_PATTERNRECT = 0x19;
    public static final int ENCAPSULATED_POSTSCRIPT = 0x1014;
    public static final int ENDDOC = 0xb;
    public static final int END_PATH = 0x1002;
    public static final int EPS_PRINTING = 0x21;
    public static final int EXTTEXTOUT = 0x200;
    public static final int GET_PS_FEATURESETTING = 0x1009;
    public static final int GET_COLORTABLE = 0x5;
    public static final int GET_DEVICEUNITS = 0x2a;
    public static final int GET_FACENAME = 0x201;
    public static final int GET_PAIRKERNTABLE = 0x102;
    public static final int GET_PHYSPAGESIZE = 0xc;
    public static final int GET_PRINTINGOFFSET = 0xd;
    public static final int GET_SCALINGFACTOR = 0xe;
    public static final int GET_EXTENDED_TEXTMETRICS = 0x100;
    public static final int METAFILE_DRIVER = 0x801;
    public static final int NEWFRAME = 0x1;
    public static final int NEXTBAND = 0x3;
    public static final int PASSTHROUGH = 0x13;
    public static final int POSTSCRIPT_DATA = 0x25;
    public static final int POSTSCRIPT_IDENTIFY = 0x1005;
    public static final int POSTSCRIPT_IGNORE = 0x26;
    public static final int POSTSCRIPT_INJECTION = 0x1006;
    public static final int POSTSCRIPT_PASSTHROUGH = 0x1013;
    public static final int OPEN_CHANNEL = 0x1010;
    public static final int QUERY_DIBSUPPORT = 0xc01;
    public static final int QUERY_ESCSUPPORT = 0x8;
    public static final int SET_COLORTABLE = 0x4;
    public static final int SET_COPYCOUNT = 0x11;
    public static final int SET_LINECAP = 0x15;
    public static final int SET_LINEJOIN = 0x16;
    public static final int SET_MITERLIMIT = 0x17;
    public static final int SPCLPASSTHROUGH2 = 0x11d8;
    public static final int STARTDOC = 0xa;
    public static final int TS_QUERYVER = 0x100a;
    public static final int TS_RECORD = 0x100b;
    public static final int Undocumented0x000f = 0xf;
}
