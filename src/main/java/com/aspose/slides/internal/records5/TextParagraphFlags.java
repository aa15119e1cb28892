/*
 * Bit flags for paragraph properties, one bit per letter-prefixed name, from A at 0x1 to Z at
 * 0x02000000, plus composite masks built by OR-ing them. The static block registers each single
 * flag and each mask as a flags enum. AND-ing a set with a flag or mask picks out its members; for
 * example 0x801 holds AHasBullet and LAlign, and 0x801 & cBulletFlags gives 0x1.
 */
package com.aspose.slides.internal.records5;

public final class TextParagraphFlags extends com.aspose.slides.ms.System.EnumBase
{
	/**
	 * None is 0, the empty set, so AND-ing it with any mask gives 0.
	 */
	public static final int None = 0;
	
	public static final int AHasBullet = 0x00000001;
	
	public static final int BBulletHasFont = 0x00000002;
	
	public static final int CBulletHasColor = 0x00000004;
	
	public static final int DBulletHasSize = 0x00000008;
	
	public static final int EBulletFont = 0x00000010;
	
	public static final int FBulletColor = 0x00000020;
	
	public static final int GBulletSize = 0x00000040;
	
	public static final int HBulletChar = 0x00000080;
	
	public static final int ILeftMargin = 0x00000100;
	
	/**
	 * Neither JUnused, bit 9, nor WReserved1, bit 22, appears in any composite mask below.
	 */
	public static final int JUnused = 0x00000200;
	
	public static final int KIndent = 0x00000400;
	
	public static final int LAlign = 0x00000800;
	
	public static final int MLineSpacing = 0x00001000;
	
	public static final int NSpaceBefore = 0x00002000;
	
	public static final int OSpaceAfter = 0x00004000;
	
	public static final int PDefaultTabSize = 0x00008000;
	
	public static final int QFontAlign = 0x00010000;
	
	public static final int RCharWrap = 0x00020000;
	
	public static final int SWordWrap = 0x00040000;
	
	public static final int TOverflow = 0x00080000;
	
	public static final int UTabStops = 0x00100000;
	
	public static final int VTextDirection = 0x00200000;
	
	public static final int WReserved1 = 0x00400000;
	
	public static final int XBulletBlip = 0x00800000;
	
	public static final int YBulletScheme = 0x01000000;
	
	public static final int ZBulletHasScheme = 0x02000000;
	
	/**
	 * Equals 0xF, bits 0 to 3. The bullet font, color, size and char bits E to H, 0x10 to 0x80,
	 * are not part of it.
	 */
	public static final int cBulletFlags = AHasBullet | BBulletHasFont | CBulletHasColor | DBulletHasSize;
	
	/**
	 * Equals 0x20000 | 0x40000 | 0x80000, which is 0xE0000, bits 17 to 19.
	 */
	public static final int cWrapFlags = RCharWrap | SWordWrap | TOverflow;
	
	/**
	 * Equals 0x100 | 0x400 | 0x8000 | 0x100000, which is 0x108500; these four bits are not
	 * adjacent.
	 */
	public static final int cMarginAndIndent = ILeftMargin | KIndent | PDefaultTabSize | UTabStops;
	
	/**
	 * Covers bits 0 to 21 except JUnused: 0x3FFFFF minus 0x200 gives 0x3FFDFF.
	 */
	public static final int cTextPFException = AHasBullet | BBulletHasFont | CBulletHasColor | DBulletHasSize | EBulletFont | FBulletColor | GBulletSize | HBulletChar | ILeftMargin | KIndent | LAlign | MLineSpacing | NSpaceBefore | OSpaceAfter | PDefaultTabSize | QFontAlign | RCharWrap | SWordWrap | TOverflow | UTabStops | VTextDirection;

	/**
	 * Equals 0x3800000, bits 23 to 25. It shares no bit with cTextPFException, and the two
	 * together cover bits 0 to 25 except 9 and 22.
	 */
	public static final int cTextPFException9 = XBulletBlip | YBulletScheme | ZBulletHasScheme;

	static
	{
		// Uses EnumFlagsRegistration rather than the plain registration RecordType uses. The masks
		// are registered next to the single bits, so 0xF is registered as cBulletFlags and is also
		// the OR of four registered single flags.
		register(new com.aspose.slides.ms.System.EnumBase.EnumFlagsRegistration(TextParagraphFlags.class, Integer.class)
		{
			{
				addConstant("None", None);
				addConstant("AHasBullet", AHasBullet);
				addConstant("BBulletHasFont", BBulletHasFont);
				addConstant("CBulletHasColor", CBulletHasColor);
				addConstant("DBulletHasSize", DBulletHasSize);
				addConstant("EBulletFont", EBulletFont);
				addConstant("FBulletColor", FBulletColor);
				addConstant("GBulletSize", GBulletSize);
				addConstant("HBulletChar", HBulletChar);
				addConstant("ILeftMargin", ILeftMargin);
				addConstant("JUnused", JUnused);
				addConstant("KIndent", KIndent);
				addConstant("LAlign", LAlign);
				addConstant("MLineSpacing", MLineSpacing);
				addConstant("NSpaceBefore", NSpaceBefore);
				addConstant("OSpaceAfter", OSpaceAfter);
				addConstant("PDefaultTabSize", PDefaultTabSize);
				addConstant("QFontAlign", QFontAlign);
				addConstant("RCharWrap", RCharWrap);
				addConstant("SWordWrap", SWordWrap);
				addConstant("TOverflow", TOverflow);
				addConstant("UTabStops", UTabStops);
				addConstant("VTextDirection", VTextDirection);
				addConstant("WReserved1", WReserved1);
				addConstant("XBulletBlip", XBulletBlip);
				addConstant("YBulletScheme", YBulletScheme);
				addConstant("ZBulletHasScheme", ZBulletHasScheme);
				addConstant("cBulletFlags", cBulletFlags);
				addConstant("cWrapFlags", cWrapFlags);
				addConstant("cMarginAndIndent", cMarginAndIndent);
				addConstant("cTextPFException", cTextPFException);
				addConstant("cTextPFException9", cTextPFException9);
			}
		});
	}

	/**
	 * The only constructor; being private, it leaves the class usable only through its static
	 * constants.
	 */
	private TextParagraphFlags()
	{
		
	}
}
