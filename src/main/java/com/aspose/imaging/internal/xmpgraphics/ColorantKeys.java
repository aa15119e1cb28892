package com.aspose.imaging.internal.xmpgraphics;

import com.aspose.imaging.internal.conversion.StringUtils2;

/**
 * XMP Graphics colorant key names. This class and its nested RgbKeys, CmykKeys and LabKeys all use
 * XmpGNamespace.prefix, so every key shares one prefix whichever class declares it.
 */
public final class ColorantKeys
{
    /**
	 * Specifies the mode of a colorant.
	 * 
	 */
    public static final String mode = StringUtils2.concat(new String[]{XmpGNamespace.prefix, ":mode"});

	/**
	 * The name of the swatch.
	 * 
	 */
    public static final String swatchName = StringUtils2.concat(new String[]{XmpGNamespace.prefix, ":swatchName"});

	/**
	 * Specifies the colorant type.
	 * <li/>
<b>PROCESS</b><br/>The type is process
<li/>
<b>SPOT</b><br/>The type is spot
	 * 
	 */
    public static final String type = StringUtils2.concat(new String[]{XmpGNamespace.prefix, ":type"});

    /**
     * Holds only static keys and nested key classes, so it is never instantiated.
     */
    private ColorantKeys()
    {
    }

    /**
     * RGB component keys, built from the same prefix with the local parts ":red", ":green" and
     * ":blue".
     */
    public static final class RgbKeys
    {
        /**
		 * The blue value, an integer in the range 0..255 inclusive.
		 * 
		 */
        public static final String blue = StringUtils2.concat(new String[]{XmpGNamespace.prefix, ":blue"});

		/**
		 * The green value, an integer in the range 0..255 inclusive.
		 * 
		 */
        public static final String green = StringUtils2.concat(new String[]{XmpGNamespace.prefix, ":green"});

		/**
		 * The red value, an integer in the range 0..255 inclusive.
		 * 
		 */
        public static final String red = StringUtils2.concat(new String[]{XmpGNamespace.prefix, ":red"});

        private RgbKeys()
        {
        }
    }

    /**
     * CMYK component keys under the same prefix. The ranges in the field documentation describe
     * values stored under these keys, not the key strings.
     */
    public static final class CmykKeys
    {
        /**
		 * The black value, a real number (percent) in the range 0.0 to 100.0 inclusive.
		 * 
		 */
        public static final String black = StringUtils2.concat(new String[]{XmpGNamespace.prefix, ":black"});

		/**
		 * The cyan value, a real number (percent) in the range 0.0 to 100.0 inclusive.
		 * 
		 */
        public static final String cyan = StringUtils2.concat(new String[]{XmpGNamespace.prefix, ":cyan"});

		/**
		 * The magenta value, a real number (percent) in the range 0.0 to 100.0 inclusive.
		 * 
		 */
        public static final String magenta = StringUtils2.concat(new String[]{XmpGNamespace.prefix, ":magenta"});

		/**
		 * The yellow value, a real number (percent) in the range 0.0 to 100.0 inclusive.
		 * 
		 */
        public static final String yellow = StringUtils2.concat(new String[]{XmpGNamespace.prefix, ":yellow"});

        private CmykKeys()
        {
        }
    }

    /**
     * Lab component keys. Field names differ from the local parts: labA passes ":A", labB passes
     * ":B", and lightness passes ":L".
     */
    public static final class LabKeys
    {
        /**
		 * The channel A value, a real number in the range -128.0 to 127.0 inclusive.
		 * 
		 */
        public static final String labA =  StringUtils2.concat(new String[]{XmpGNamespace.prefix, ":A"});

		/**
		 * The channel B value, a real number in the range -128.0 to 127.0 inclusive.
		 * 
		 */
        public static final String labB =  StringUtils2.concat(new String[]{XmpGNamespace.prefix, ":B"});

		/**
		 * The lightness (L) value.
		 * 
		 */
        public static final String lightness =  StringUtils2.concat(new String[]{XmpGNamespace.prefix, ":L"});

        private LabKeys()
        {
        }
    }
}
