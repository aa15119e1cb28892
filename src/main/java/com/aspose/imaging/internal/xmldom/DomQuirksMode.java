package com.aspose.imaging.internal.xmldom;

/**
 * The DOMQuirksMode.
 *
 * Possible quirks for a document.
 */
public final class DomQuirksMode extends com.aspose.imaging.system.Enum
{


    /// <summary>
    /// Document is standards compliant.
    /// </summary>
    public static final byte NO_QUIRKS = 0;
    /// <summary>
    /// Document contains quirks.
    /// </summary>
    public static final byte QUIRKS = 1;
    /// <summary>
    /// Document contains partial quirks.
    /// </summary>
    public static final byte LIMITED_QUIRKS = 2;

    private DomQuirksMode()
    {
    }

	private static final class DomQuirksModeBuilder extends SimpleEnum
	{
		DomQuirksModeBuilder()
		{
			super(DomQuirksMode.class, Byte.class);
			// The names must stay aligned with NO_QUIRKS, QUIRKS and LIMITED_QUIRKS.
			this.addConstant("NoQuirks", (long)(byte) 0);
			this.addConstant("Quirks", (long)(byte) 1);
			this.addConstant("LimitedQuirks", (long)(byte) 2);
		}
	}

	static
	{
		com.aspose.imaging.system.Enum.register(new DomQuirksModeBuilder());
	}
}
