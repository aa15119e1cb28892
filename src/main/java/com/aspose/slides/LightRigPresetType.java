package com.aspose.slides;

/**
 Specifies the type of lighting that has been pre-defined.
*/
public final class LightRigPresetType extends com.aspose.slides.ms.System.EnumBase
{
	/**
	 Light rig type was not set.
	*/
	public static final int NotDefined = -1;

	/**
	 A balanced lighting scheme.
	*/
	public static final int Balanced = 0;

	/**
	 A bright room lighting scheme.
	*/
	public static final int BrightRoom = 1;

	/**
	 A chilly lighting scheme.
	*/
	public static final int Chilly = 2;

	/**
	 A contrasting lighting scheme.
	*/
	public static final int Contrasting = 3;

	/**
	 A flat lighting scheme.
	*/
	public static final int Flat = 4;

	/**
	 A flood lighting scheme.
	*/
	public static final int Flood = 5;

	/**
	 A freezing lighting scheme.
	*/
	public static final int Freezing = 6;

	/**
	 A glowing lighting scheme.
	*/
	public static final int Glow = 7;

	/**
	 A harsh lighting scheme.
	*/
	public static final int Harsh = 8;

	/**
	 A legacy flat 1 lighting scheme.
	*/
	public static final int LegacyFlat1 = 9;

	/**
	 A legacy flat 2 lighting scheme.
	*/
	public static final int LegacyFlat2 = 10;

	/**
	 A legacy flat 3 lighting scheme.
	*/
	public static final int LegacyFlat3 = 11;

	/**
	 A legacy flat 4 lighting scheme.
	*/
	public static final int LegacyFlat4 = 12;

	/**
	 A legacy harsh 1 lighting scheme.
	*/
	public static final int LegacyHarsh1 = 13;

	/**
	 A legacy harsh 2 lighting scheme.
	*/
	public static final int LegacyHarsh2 = 14;

	/**
	 A legacy harsh 3 lighting scheme.
	*/
	public static final int LegacyHarsh3 = 15;

	/**
	 A legacy harsh 4 lighting scheme.
	*/
	public static final int LegacyHarsh4 = 16;

	/**
	 A legacy normal 1 lighting scheme.
	*/
	public static final int LegacyNormal1 = 17;

	/**
	 A legacy normal 2 lighting scheme.
	*/
	public static final int LegacyNormal2 = 18;

	/**
	 A legacy normal 3 lighting scheme.
	*/
	public static final int LegacyNormal3 = 19;

	/**
	 A legacy normal 4 lighting scheme.
	*/
	public static final int LegacyNormal4 = 20;

	/**
	 A morning lighting scheme.
	*/
	public static final int Morning = 21;

	/**
	 A soft lighting scheme.
	*/
	public static final int Soft = 22;

	/**
	 A sunrise lighting scheme.
	*/
	public static final int Sunrise = 23;

	/**
	 A sunset lighting scheme.
	*/
	public static final int Sunset = 24;

	/**
	 A three-point lighting scheme.
	*/
	public static final int ThreePt = 25;

	/**
	 A two-point lighting scheme.
	*/
	public static final int TwoPt = 26;

	/**
	 * Each constant is registered by name with EnumBase. Any constant added to this class must
	 * also be added to this list.
	 */
	static
	{
		com.aspose.slides.ms.System.EnumBase.register(new EnumRegistration(LightRigPresetType.class, Integer.class) {
{
addConstant("NotDefined", NotDefined);
addConstant("Balanced", Balanced);
addConstant("BrightRoom", BrightRoom);
addConstant("Chilly", Chilly);
addConstant("Contrasting", Contrasting);
addConstant("Flat", Flat);
addConstant("Flood", Flood);
addConstant("Freezing", Freezing);
addConstant("Glow", Glow);
addConstant("Harsh", Harsh);
addConstant("LegacyFlat1", LegacyFlat1);
addConstant("LegacyFlat2", LegacyFlat2);
addConstant("LegacyFlat3", LegacyFlat3);
addConstant("LegacyFlat4", LegacyFlat4);
addConstant("LegacyHarsh1", LegacyHarsh1);
addConstant("LegacyHarsh2", LegacyHarsh2);
addConstant("LegacyHarsh3", LegacyHarsh3);
addConstant("LegacyHarsh4", LegacyHarsh4);
addConstant("LegacyNormal1", LegacyNormal1);
addConstant("LegacyNormal2", LegacyNormal2);
addConstant("LegacyNormal3", LegacyNormal3);
addConstant("LegacyNormal4", LegacyNormal4);
addConstant("Morning", Morning);
addConstant("Soft", Soft);
addConstant("Sunrise", Sunrise);
addConstant("Sunset", Sunset);
addConstant("ThreePt", ThreePt);
addConstant("TwoPt", TwoPt);
}});
	}

	private LightRigPresetType()
	{
	}
}
