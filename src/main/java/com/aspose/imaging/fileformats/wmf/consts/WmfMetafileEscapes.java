package com.aspose.imaging.fileformats.wmf.consts;

/**
 * WMF metafile escapes constants
 */
public final class WmfMetafileEscapes extends com.aspose.imaging.system.Enum
{
    /**
     * Indicates the application is about to begin a new frame in a multiframe image.
     */
    public static final int Newframe = 0x00000001;
    /**
     * Indicates that the application canceled the current job .
     */
    public static final int Abortdoc = 0x00000002;
    /**
     * Specifies the next band of a banding device.
     */
    public static final int Nextband = 0x00000003;
    /**
     * Sets the RGB color table.
     */
    public static final int Setcolortable = 0x00000004;
    /**
     * Gets the RGB color table.
     */
    public static final int Getcolortable = 0x00000005;
    /**
     * Flushes the current output buffer.
     */
    public static final int Flushout = 0x00000006;
    /**
     * Sets the current target device into a special draft mode.
     */
    public static final int Draftmode = 0x00000007;
    /**
     * Queries the current target device to determine whether a particular control elementis implemented.
     */
    public static final int Queryescsupport = 0x00000008;
    /**
     * Sets a pointer to a procedure that enables an application to abort a job.
     */
    public static final int Setabortproc = 0x00000009;
    /**
     * Indicates the start of a new print job.
     */
    public static final int Startdoc = 0x0000000A;
    /**
     * Indicates the end of a job for this target device.
     */
    public static final int Enddoc = 0x0000000B;
    /**
     * Obtains the width and height of the current printer page.
     */
    public static final int Getphyspagesize = 0x0000000C;
    /**
     * Obtains the top and left printer page offsets.
     */
    public static final int Getprintingoffset = 0x0000000D;
    /**
     * Obtains the scaling factors for the x- and y-axes of the current printer.
     */
    public static final int Getscalingfactor = 0x0000000E;
    /**
     * Unimplemented support for Enhanced Metafiles.
     */
    public static final int MetaEscapeEnhancedMetafile = 0x0000000F;
    /**
     * Selects the width of the current pen, in logical units.
     */
    public static final int Setpenwidth = 0x00000010;
    /**
     * Specifies the number of copies a printer is to print.
     */
    public static final int Setcopycount = 0x00000011;
    /**
     * Selects the input tray or other printer feeder from which paper is drawn.
     */
    public static final int Setpapersource = 0x00000012;
    /**
     * Passthrough escape.
     */
    public static final int Passthrough = 0x00000013;
    /**
     * Obtains the technology type of the specified printer.
     */
    public static final int Gettechnology = 0x00000014;
    /**
     * Sets the current pen line end cap.
     */
    public static final int Setlinecap = 0x00000015;
    /**
     * Sets the current pen line join type.
     */
    public static final int Setlinejoin = 0x00000016;
    /**
     * Sets the limit for the length of miter joins.
     */
    public static final int Setmiterlimit = 0x00000017;
    /**
     * Specifies the next band of a banding device.
     */
    public static final int Bandinfo = 0x00000018;
    /**
     * Performs a gray-scale pattern fill on a rectangle.
     */
    public static final int Drawpatternrect = 0x00000019;
    /**
     * Obtains the range of available pen line widths for the current target device.
     */
    public static final int Getvectorpensize = 0x0000001A;
    /**
     * Obtains the range of available brush line widths for the current target device.
     */
    public static final int Getvectorbrushsize = 0x0000001B;

    /**
     * Enable or disable duplex mode for subsequent print job items.
     */
    public static final int Enableduplex = 0x0000001C;
    /**
     * Gets or sets paper bins.
     */
    public static final int Getsetpaperbins = 0x0000001D;
    /**
     * Gets or sets the printer orientation.
     */
    public static final int Getsetprintorient = 0x0000001E;
    /**
     * Enumerates paper bins.
     */
    public static final int Enumpaperbins = 0x0000001F;
    /**
     * Sets the scaling of device-independent bitmaps.
     */
    public static final int Setdibscaling = 0x00000020;
    /**
     * Begins or ends EPS printing.
     */
    public static final int Epsprinting = 0x00000021;
    /**
     * Enumerates paper metrics.
     */
    public static final int Enumpapermetrics = 0x00000022;
    /**
     * Gets or sets paper metrics.
     */
    public static final int Getsetpapermetrics = 0x00000023;
    /**
     * Passes PostScript data directly to the port or file.
     */
    public static final int PostscriptData = 0x00000025;
    /**
     * Enables or disables PostScript data directly to the port or file.
     */
    public static final int PostscriptIgnore = 0x00000026;
    /**
     * Gets the device units.
     */
    public static final int Getdeviceunits = 0x0000002A;
    /**
     * Gets extended text metrics.
     */
    public static final int Getextendedtextmetrics = 0x00000100;
    /**
     * Gets a pair kerning table.
     */
    public static final int Getpairkerntable = 0x00000102;
    /**
     * Enables output of extended text.
     */
    public static final int Exttextout = 0x00000200;
    /**
     * Gets the name of a font.
     */
    public static final int Getfacename = 0x00000201;
    /**
     * Downloads a font to the printer, and makes it available for use throughout the driver session.
     */
    public static final int Downloadface = 0x00000202;
    /**
     * Embedds a replacement\ encapsulating metafile driver in the spool file.
     */
    public static final int MetafileDriver = 0x00000801;
    /**
     * Queries the device for support of DIB printing.
     */
    public static final int Querydibsupport = 0x00000C01;
    /**
     * Indicates to the engine that a path can enter the engine.
     */
    public static final int BeginPath = 0x00001000;
    /**
     * Defines a clip region bounded by a path.
     */
    public static final int ClipToPath = 0x00001001;
    /**
     * Indicates to the engine that it can render a path.
     */
    public static final int EndPath = 0x00001002;
    /**
     * Instructs a device to open an application-defined data channel.
     */
    public static final int OpenChannel = 0x0000100E;
    /**
     * Instructs a device to prepare to receive PostScript data.
     */
    public static final int Downloadheader = 0x0000100F;
    /**
     * Instructs a device to close an application\ defined data channel.
     */
    public static final int CloseChannel = 0x00001010;
    /**
     * Makes it possible to pass PostScript data directly to the device.
     */
    public static final int PostscriptPassthrough = 0x00001013;
    /**
     * Instructs a device to embed a file that contains encapsulated PostScript.
     */
    public static final int EncapsulatedPostscript = 0x00001014;
    /**
     * Identifies whether PostScript passthrough or PostScript injection escape is supported.
     */
    public static final int PostscriptIdentify = 0x00001015;
    /**
     * Instructs a device to write PostScript operators to the output stream, without passing the data through the gstate.
     */
    public static final int PostscriptInjection = 0x00001016;
    /**
     * Instructs a device to check support for JPEG pass-through.
     */
    public static final int Checkjpegformat = 0x00001017;
    /**
     * Instructs a device to check support for PNG pass-through.
     */
    public static final int Checkpngformat = 0x00001018;
    /**
     * Instructs a device to determine whether PostScript\ specific data, such as gradient or clipping, is supported.
     */
    public static final int GetPsFeaturesetting = 0x00001019;
    /**
     * Instructs a device to determine if an Mxdc (device context) is supported.
     */
    public static final int MxdcEscape = 0x0000101A;
    /**
     * Dispatches a driver-defined command to the XPS printer filter.
     */
    public static final int Spclpassthrough2 = 0x000011D8;

    /**
     * The static block registers every escape code below once, when the class is initialized.
     */
    static
    {
        com.aspose.imaging.system.Enum.register(new WmfMetafileEscapesConstants());
    }

    /**
     * There are no instances; the class only holds int codes.
     */
    private WmfMetafileEscapes()
    {
    }

    /**
     * A simple, not flagged, registry is used, since escape codes are separate values and never
     * combined; for instance 0x1001 is one code, not 0x1000 plus 0x1.
     */
    private static final class WmfMetafileEscapesConstants extends com.aspose.imaging.system.Enum.SimpleEnum
    {
        WmfMetafileEscapesConstants()
        {
            // The Integer boxed type matches the int fields, and every code fits in a positive
            // int.
            super(WmfMetafileEscapes.class, Integer.class);
            // Each name string must match its field name exactly, because lookups by name go
            // through these strings.
            addConstant("Newframe", Newframe);
            addConstant("Abortdoc", Abortdoc);
            addConstant("Nextband", Nextband);
            addConstant("Setcolortable", Setcolortable);
            addConstant("Getcolortable", Getcolortable);
            addConstant("Flushout", Flushout);
            addConstant("Draftmode", Draftmode);
            addConstant("Queryescsupport", Queryescsupport);
            addConstant("Setabortproc", Setabortproc);
            addConstant("Startdoc", Startdoc);
            addConstant("Enddoc", Enddoc);
            addConstant("Getphyspagesize", Getphyspagesize);
            addConstant("Getprintingoffset", Getprintingoffset);
            addConstant("Getscalingfactor", Getscalingfactor);
            // The codes are listed in ascending numeric order, with gaps where no code is defined,
            // such as 0x24 and 0x27 to 0x29.
            addConstant("MetaEscapeEnhancedMetafile", MetaEscapeEnhancedMetafile);
            addConstant("Setpenwidth", Setpenwidth);
            addConstant("Setcopycount", Setcopycount);
            addConstant("Setpapersource", Setpapersource);
            addConstant("Passthrough", Passthrough);
            addConstant("Gettechnology", Gettechnology);
            addConstant("Setlinecap", Setlinecap);
            addConstant("Setlinejoin", Setlinejoin);
            addConstant("Setmiterlimit", Setmiterlimit);
            addConstant("Bandinfo", Bandinfo);
            addConstant("Drawpatternrect", Drawpatternrect);
            addConstant("Getvectorpensize", Getvectorpensize);
            addConstant("Getvectorbrushsize", Getvectorbrushsize);
            addConstant("Enableduplex", Enableduplex);
            addConstant("Getsetpaperbins", Getsetpaperbins);
            addConstant("Getsetprintorient", Getsetprintorient);
            addConstant("Enumpaperbins", Enumpaperbins);
            addConstant("Setdibscaling", Setdibscaling);
            addConstant("Epsprinting", Epsprinting);
            addConstant("Enumpapermetrics", Enumpapermetrics);
            addConstant("Getsetpapermetrics", Getsetpapermetrics);
            addConstant("PostscriptData", PostscriptData);
            addConstant("PostscriptIgnore", PostscriptIgnore);
            addConstant("Getdeviceunits", Getdeviceunits);
            addConstant("Getextendedtextmetrics", Getextendedtextmetrics);
            addConstant("Getpairkerntable", Getpairkerntable);
            addConstant("Exttextout", Exttextout);
            addConstant("Getfacename", Getfacename);
            addConstant("Downloadface", Downloadface);
            // Past this point the codes become sparse and large, from 0x801 to 0x11D8, so no array
            // indexed by code should be assumed.
            addConstant("MetafileDriver", MetafileDriver);
            addConstant("Querydibsupport", Querydibsupport);
            addConstant("BeginPath", BeginPath);
            addConstant("ClipToPath", ClipToPath);
            addConstant("EndPath", EndPath);
            addConstant("OpenChannel", OpenChannel);
            addConstant("Downloadheader", Downloadheader);
            addConstant("CloseChannel", CloseChannel);
            addConstant("PostscriptPassthrough", PostscriptPassthrough);
            addConstant("EncapsulatedPostscript", EncapsulatedPostscript);
            addConstant("PostscriptIdentify", PostscriptIdentify);
            addConstant("PostscriptInjection", PostscriptInjection);
            addConstant("Checkjpegformat", Checkjpegformat);
            addConstant("Checkpngformat", Checkpngformat);
            addConstant("GetPsFeaturesetting", GetPsFeaturesetting);
            addConstant("MxdcEscape", MxdcEscape);
            // A code that is added as a field has to be registered here as well, or name lookups
            // for it will fail.
            addConstant("Spclpassthrough2", Spclpassthrough2);
        }
    }
}
