package com.aspose.imaging.fileformats.emf.emfplus.consts;

/**
 * Tells how an ampersand in text is handled: 0 leaves it alone, 1 underlines the next character,
 * and 2 hides the ampersand without underlining.
 */
public final class EmfPlusHotkeyPrefix extends com.aspose.imaging.system.Enum
{
	/**
	 * Specifies that no prefix character is processed.
	 */
	public static final int HotkeyPrefixNone = 0;
	/**
	 * Specifies that an ampersand (&amp;) in text is an access keys prefix character. When the string is displayed, the text that follows the prefix character is underlined. For example, in the string "&amp;A" the "A" is underlined in the displayed text.
	 */
	public static final int HotkeyPrefixShow = 1;
	/**
	 * Specifies that an ampersand (&amp;) in text is an access keys prefix character. However, the ampersand (&amp;) is not displayed and the text that follows is not underlined. The string can display the "&amp;" character by using the "&amp;&amp;" escape sequence in a string.
	 */
	public static final int HotkeyPrefixHide = 2;

	static
	{
        // This registers the constants when the class is first loaded.
        com.aspose.imaging.system.Enum.register(new EmfPlusHotkeyPrefixRegistrar());
    }

	private EmfPlusHotkeyPrefix() {}

    /**
     * These are single choices, so the SimpleEnum base is used.
     */
    private static final class EmfPlusHotkeyPrefixRegistrar extends SimpleEnum
    {
        EmfPlusHotkeyPrefixRegistrar()
        {
            super(EmfPlusHotkeyPrefix.class, Integer.class);

            addConstant("HotkeyPrefixNone", HotkeyPrefixNone);
            addConstant("HotkeyPrefixShow", HotkeyPrefixShow);
            addConstant("HotkeyPrefixHide", HotkeyPrefixHide);
        }
    }
}
