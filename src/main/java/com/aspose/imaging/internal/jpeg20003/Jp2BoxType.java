package com.aspose.imaging.internal.jpeg20003;

import com.aspose.imaging.system.Enum;

/// <summary>
/// Represents the JPEG2000 box type.
/// </summary>
public final class Jp2BoxType extends Enum
{
	// JP2 Signature box
    /**
     * JP
     */
    public static final int JP = 0x6A502020;

	/**
	 * File Type box
	 */
	public static final int FTYP = 0x66747970;

	/**
	 * JP2 Header box
	 */
	public static final int JP2_HEADER = 0x6A703268;

	/**
	 * Contiguous Codestream box
	 */
	public static final int JP2_CODESTREAM = 0x6A703263;

	/**
	 * Intellectual property box
	 */
	public static final int JP2_INTELLECTUAL = 0x6A703269;

	/**
	 * XML box
	 */
	public static final int XML = 0x786D6C20;

	/**
	 * UUID box
	 */
	public static final int UUID = 0x75756964;

	/**
	 * UUID Info box
	 */
	public static final int UUID_INFO = 0x75696E66;

	/**
	 * Image Header box
	 */
	public static final int IMAGE_HEADER = 0x69686472;

	/**
	 * Bits Per Component box
	 */
	public static final int BITS_PER_COMPONENT = 0x62706363;

	/**
	 * Colour Specification box
	 */
	public static final int COLOUR = 0x636F6C72;

	/**
	 * Palette box
	 */
	public static final int PALETTE = 0x70636C72;

	/**
	 * Component Mapping box
	 */
	public static final int COMPONENT_MAPPING = 0x636D6170;

	/**
	 * Channel Definition box
	 */
	public static final int CHANNEL_DEFINITION = 0x63646566;

	/**
	 * Resolution box
	 */
	public static final int RESOLUTION = 0x72657320;

	/**
	 * The unknown box type
	 */
	public static final int UNKNOWN = 0x00000000;

    /**
     * This class only holds constants and is never instantiated.
     */
    private Jp2BoxType()
    {
    }

    /**
     * Registers the names below with the Enum base when the class is first loaded.
     */
    static
    {
        register(new BoxTypeRegistration());
    }

    /**
     * The registered names differ from the field names: "Jp", "FTyp", "Jp2H" and so on. Anything
     * that looks a value up by name must use these strings.
     */
    private final static class BoxTypeRegistration extends SimpleEnum
    {
        public BoxTypeRegistration()
        {
            super(Jp2BoxType.class, Integer.class);

            addConstant("Jp", JP);
            addConstant("FTyp", FTYP);
            addConstant("Jp2H", JP2_HEADER);
            addConstant("Jp2C", JP2_CODESTREAM);
            addConstant("Jp2I", JP2_INTELLECTUAL);
            addConstant("Xml", XML);
            addConstant("Uuid", UUID);
            addConstant("Uinf", UUID_INFO);
            addConstant("Ihdr", IMAGE_HEADER);
            addConstant("Bpcc", BITS_PER_COMPONENT);
            addConstant("Colr", COLOUR);
            addConstant("Pclr", PALETTE);
            addConstant("Cmap", COMPONENT_MAPPING);
            addConstant("Cdef", CHANNEL_DEFINITION);
            addConstant("Res", RESOLUTION);
            // UNKNOWN is 0, so it cannot be confused with any of the nonzero box type codes above.
            addConstant("Unknown", UNKNOWN);
        }
    }
}
