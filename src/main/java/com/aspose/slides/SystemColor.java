package com.aspose.slides;

/**  Specifies a set of elements that have their colors defined by the user's Microsoft Windows operating system. */
public final class SystemColor extends com.aspose.slides.ms.System.EnumBase
{
	/** Not defined value  */
	public static final int NotDefined = -1;
	/** The color of the background of the scroll bar region of a scroll bar  */
	public static final int ScrollBar = 0;
	/** The color of the desktop  */
	public static final int Background = 1;
	/** The color of the background of an active caption  */
	public static final int ActiveCaption = 2;
	/** The color of the background of an inactive caption  */
	public static final int InactiveCaption = 3;
	/** The color of the background of a menu  */
	public static final int Menu = 4;
	/** The color of the background of a control  */
	public static final int Window = 5;
	/** The color of a window frame  */
	public static final int WindowFrame = 6;
	/** The color of menu text  */
	public static final int MenuText = 7;
	/** The color of text that is inside a control  */
	public static final int WindowText = 8;
	/** The color of text in a caption, size box, or scroll bar arrow box  */
	public static final int CaptionText = 9;
	/** The color of the border of an active window  */
	public static final int ActiveBorder = 10;
	/** The color of the border of an inactive window  */
	public static final int InactiveBorder = 11;
	/** The background color of a multiple-document interface (MDI) application  */
	public static final int AppWorkspace = 12;
	/** The color of the background of selected items, which may have a focus rectangle on them  */
	public static final int Highlight = 13;
	/** The color of the text of selected items  */
	public static final int HighlightText = 14;
	/** The color of the face of a three-dimensional display element or a button  */
	public static final int BtnFace = 15;
	/** The color of the shaded edge of a three-dimensional display element or a button  */
	public static final int BtnShadow = 16;
	/** The color of a disabled element  */
	public static final int GrayText = 17;
	/** The color of the text of a three-dimensional display element or a button  */
	public static final int BtnText = 18;
	/** The color of the text of an inactive caption  */
	public static final int InactiveCaptionText = 19;
	/** The color of the highlight edge of a three-dimensional display element or a button  */
	public static final int BtnHighlight = 20;
	/** The color of the edge of a button that points away from the light source  */
	public static final int ThreeDDkShadow = 21;
	/** The color of the light edge of a three-dimensional display element or a button  */
	public static final int ThreeDLight = 22;
	/** The color of the text on ToolTips  */
	public static final int InfoText = 23;
	/** The color of the background of ToolTips  */
	public static final int InfoBk = 24;
	/** The color of the background of a hot-tracked item  */
	public static final int HotLight = 26;
	/** The gradient's starting color for an active caption  */
	public static final int GradientActiveCaption = 27;
	/** The gradient's starting color for an inactive caption  */
	public static final int GradientInactiveCaption = 28;
	/** The background color for a menu item when the menu appears as a flat menu  */
	public static final int MenuHighlight = 29;
	/** The background color for the menu bar of menus that appear as flat menus  */
	public static final int MenuBar = 30;
	
	/**
	 * Registers every constant name with its value so the enum helper can map between names and
	 * numbers; this list must stay in step with the int fields above.
	 */
	static
	{
		// The values are registered as long literals even though the underlying type is given as
		// Integer.
		com.aspose.slides.ms.System.EnumBase.register(new com.aspose.slides.ms.System.EnumBase.EnumRegistration(SystemColor.class, Integer.class) {
			{
				// -1 marks the absence of a system color and sits outside the 0-based range.
				this.addConstant("NotDefined", -1L);
				this.addConstant("ScrollBar", 0L);
				this.addConstant("Background", 1L);
				this.addConstant("ActiveCaption", 2L);
				this.addConstant("InactiveCaption", 3L);
				this.addConstant("Menu", 4L);
				this.addConstant("Window", 5L);
				this.addConstant("WindowFrame", 6L);
				this.addConstant("MenuText", 7L);
				this.addConstant("WindowText", 8L);
				this.addConstant("CaptionText", 9L);
				this.addConstant("ActiveBorder", 10L);
				this.addConstant("InactiveBorder", 11L);
				this.addConstant("AppWorkspace", 12L);
				this.addConstant("Highlight", 13L);
				this.addConstant("HighlightText", 14L);
				this.addConstant("BtnFace", 15L);
				this.addConstant("BtnShadow", 16L);
				this.addConstant("GrayText", 17L);
				this.addConstant("BtnText", 18L);
				this.addConstant("InactiveCaptionText", 19L);
				this.addConstant("BtnHighlight", 20L);
				this.addConstant("ThreeDDkShadow", 21L);
				this.addConstant("ThreeDLight", 22L);
				this.addConstant("InfoText", 23L);
				this.addConstant("InfoBk", 24L);
				// There is no constant for 25: the values jump from InfoBk (24) to HotLight (26),
				// so code must not assume the values are contiguous.
				this.addConstant("HotLight", 26L);
				this.addConstant("GradientActiveCaption", 27L);
				this.addConstant("GradientInactiveCaption", 28L);
				this.addConstant("MenuHighlight", 29L);
				this.addConstant("MenuBar", 30L);
			}
		}
		);
	}
	
	/**
	 * Private constructor: the class only holds constants and is never instantiated.
	 */
	private SystemColor() {}
}
