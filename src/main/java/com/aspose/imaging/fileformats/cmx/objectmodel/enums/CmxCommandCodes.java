/*
 * Lists the CMX command codes as short constants and registers every name with its value in the
 * enum base when the class is initialized. The values are sparse rather than one running sequence.
 * Many Begin and End codes sit next to each other, such as BeginPage 9 and EndPage 10. The private
 * constructor means the class has no instances.
 */
package com.aspose.imaging.fileformats.cmx.objectmodel.enums;

public final class CmxCommandCodes extends com.aspose.imaging.system.Enum {
	/**
	 * AddClippingRegion 88, RemoveLastClippingRegion 89 and ClearClipping 90 form one block. It
	 * runs straight into the mapping-mode and transform codes 91 to 95.
	 */
	public static final short AddClippingRegion = (short)88;
	
	public static final short AddGlobalTransform = (short)94;
	
	/**
	 * BeginEmbedded 22 and EndEmbedded 23 come right after BeginTextStream 20 and EndTextStream
	 * 21, so 20 to 23 are two consecutive begin/end pairs.
	 */
	public static final short BeginEmbedded = (short)22;
	
	public static final short BeginGroup = (short)13;
	
	public static final short BeginLayer = (short)11;
	
	/**
	 * The page, layer and group codes run from 9 to 14 as three begin/end pairs, each End one
	 * above its Begin.
	 */
	public static final short BeginPage = (short)9;
	
	public static final short BeginParagraph = (short)99;
	
	public static final short BeginProcedure = (short)17;
	
	/**
	 * The text-object codes 70 and 71 and the text-group codes 72 and 73 follow directly after the
	 * drawing codes 65 to 69.
	 */
	public static final short BeginTextGroup = (short)72;
	
	public static final short BeginTextObject = (short)70;
	
	public static final short BeginTextStream = (short)20;
	
	/**
	 * CharInfo 101 and Characters 102 lie between EndParagraph 100 and PushTint 103, inside the
	 * block from 98 to 104.
	 */
	public static final short CharInfo = (short)101;
	
	public static final short Characters = (short)102;
	
	public static final short ClearClipping = (short)90;
	
	public static final short Comment = (short)2;
	
	public static final short DrawImage = (short)69;
	
	public static final short DrawChars = (short)65;
	
	public static final short Ellipse = (short)66;
	
	public static final short EndEmbedded = (short)23;
	
	public static final short EndGroup = (short)14;
	
	public static final short EndLayer = (short)12;
	
	public static final short EndPage = (short)10;
	
	public static final short EndParagraph = (short)100;
	
	public static final short EndSection = (short)18;
	
	public static final short EndTextGroup = (short)73;
	
	public static final short EndTextObject = (short)71;
	
	public static final short EndTextStream = (short)21;
	
	/**
	 * JumpAbsolute 111 is the largest value here, and every value fits in a short.
	 */
	public static final short JumpAbsolute = (short)111;
	
	public static final short PolyCurve = (short)67;
	
	public static final short PopMappingMode = (short)92;
	
	public static final short PopTint = (short)104;
	
	/**
	 * PushMappingMode 91 and PopMappingMode 92 are a push/pop pair with consecutive codes.
	 * PushTint 103 and PopTint 104 are another.
	 */
	public static final short PushMappingMode = (short)91;
	
	public static final short PushTint = (short)103;
	
	public static final short Rectangle = (short)68;
	
	public static final short RemoveLastClippingRegion = (short)89;
	
	public static final short RestoreLastGlobalTransfo = (short)95;
	
	public static final short SetCharStyle = (short)85;
	
	public static final short SetGlobalTransfo = (short)93;
	
	public static final short SimpleWideText = (short)86;
	
	public static final short TextFrame = (short)98;
	
	static {
		com.aspose.imaging.system.Enum.register(new CmxCommandCodesEnumDefinition());
	}

	private CmxCommandCodes() {
	}
	
	private static final class CmxCommandCodesEnumDefinition extends com.aspose.imaging.system.Enum.SimpleEnum {
		CmxCommandCodesEnumDefinition() {
			// The constants are registered as Short to match the field type. Each string below
			// repeats its field's name exactly, so a renamed or added field needs a matching
			// addConstant line.
			super(CmxCommandCodes.class, Short.class);
			this.<Short>addConstant("AddClippingRegion", AddClippingRegion);
			this.<Short>addConstant("AddGlobalTransform", AddGlobalTransform);
			this.<Short>addConstant("BeginEmbedded", BeginEmbedded);
			this.<Short>addConstant("BeginGroup", BeginGroup);
			this.<Short>addConstant("BeginLayer", BeginLayer);
			this.<Short>addConstant("BeginPage", BeginPage);
			this.<Short>addConstant("BeginParagraph", BeginParagraph);
			this.<Short>addConstant("BeginProcedure", BeginProcedure);
			this.<Short>addConstant("BeginTextGroup", BeginTextGroup);
			this.<Short>addConstant("BeginTextObject", BeginTextObject);
			this.<Short>addConstant("BeginTextStream", BeginTextStream);
			this.<Short>addConstant("CharInfo", CharInfo);
			this.<Short>addConstant("Characters", Characters);
			this.<Short>addConstant("ClearClipping", ClearClipping);
			this.<Short>addConstant("Comment", Comment);
			this.<Short>addConstant("DrawImage", DrawImage);
			this.<Short>addConstant("DrawChars", DrawChars);
			this.<Short>addConstant("Ellipse", Ellipse);
			this.<Short>addConstant("EndEmbedded", EndEmbedded);
			this.<Short>addConstant("EndGroup", EndGroup);
			this.<Short>addConstant("EndLayer", EndLayer);
			this.<Short>addConstant("EndPage", EndPage);
			this.<Short>addConstant("EndParagraph", EndParagraph);
			this.<Short>addConstant("EndSection", EndSection);
			this.<Short>addConstant("EndTextGroup", EndTextGroup);
			this.<Short>addConstant("EndTextObject", EndTextObject);
			this.<Short>addConstant("EndTextStream", EndTextStream);
			this.<Short>addConstant("JumpAbsolute", JumpAbsolute);
			this.<Short>addConstant("PolyCurve", PolyCurve);
			this.<Short>addConstant("PopMappingMode", PopMappingMode);
			this.<Short>addConstant("PopTint", PopTint);
			this.<Short>addConstant("PushMappingMode", PushMappingMode);
			this.<Short>addConstant("PushTint", PushTint);
			this.<Short>addConstant("Rectangle", Rectangle);
			this.<Short>addConstant("RemoveLastClippingRegion", RemoveLastClippingRegion);
			this.<Short>addConstant("RestoreLastGlobalTransfo", RestoreLastGlobalTransfo);
			this.<Short>addConstant("SetCharStyle", SetCharStyle);
			this.<Short>addConstant("SetGlobalTransfo", SetGlobalTransfo);
			this.<Short>addConstant("SimpleWideText", SimpleWideText);
			this.<Short>addConstant("TextFrame", TextFrame);
		}
	}
}
