/*
 * Defines named integer codes for color data types and registers each name with its value in the
 * shared Enum registry when the class is first initialized. The registered values are the field
 * values, so code that looks a value up by name, or a name by value, sees the same codes as code
 * that reads the fields directly.
 */
package com.aspose.imaging.internal.icc2;

import com.aspose.imaging.system.Enum;

/**
 * The class only holds static int constants. Its private constructor stops anyone from creating
 * instances.
 */
final class ColorDataType extends Enum{
	public static final int XyzData = 1482250784;
	public static final int LabData = 1281450528;
	public static final int LuvData = 1282766368;
	public static final int YCbCrData = 1497588338;
	public static final int YxyData = 1501067552;
	public static final int RgbData = 1380401696;
	public static final int GrayData = 1196573017;
	public static final int HsvData = 1213421088;
	public static final int HlsData = 1212961568;
	public static final int CmykData = 1129142603;
	public static final int CmyData = 1129142560;
	public static final int n2colorData = 843271250;
	public static final int n3colorData = 860048466;
	public static final int n4colorData = 876825682;
	public static final int n5colorData = 893602898;
	public static final int n6colorData = 910380114;
	public static final int n7colorData = 927157330;
	public static final int n8colorData = 943934546;
	public static final int n9colorData = 960711762;
	public static final int n10colorData = 1094929490;
	public static final int n11colorData = 1111706706;
	public static final int n12colorData = 1128483922;
	public static final int n13colorData = 1145261138;
	public static final int n14colorData = 1162038354;
	public static final int n15colorData = 1178815570;
	public static final int NamedData = 1852662636;
	/**
	 * UnknownData has the same value that ColorTransform2 uses as its default, unspecified
	 * rendering intent.
	 */
	public static final int UnknownData = 1061109567;
	private ColorDataType() {
	}
	static {
		// This block runs once, at class initialization. Each addConstant entry repeats a field
		// above, so a value or name changed in one place must be changed in the other, or the two
		// fall out of step.
		Enum.register(new com.aspose.imaging.system.Enum.SimpleEnum(ColorDataType.class, Integer.class) {
				{
					// Values are given as long literals, while Integer.class is named as the value
					// type.
					addConstant("XyzData", 1482250784L);
					addConstant("LabData", 1281450528L);
					addConstant("LuvData", 1282766368L);
					addConstant("YCbCrData", 1497588338L);
					addConstant("YxyData", 1501067552L);
					addConstant("RgbData", 1380401696L);
					addConstant("GrayData", 1196573017L);
					addConstant("HsvData", 1213421088L);
					addConstant("HlsData", 1212961568L);
					addConstant("CmykData", 1129142603L);
					addConstant("CmyData", 1129142560L);
					addConstant("n2colorData", 843271250L);
					addConstant("n3colorData", 860048466L);
					addConstant("n4colorData", 876825682L);
					addConstant("n5colorData", 893602898L);
					addConstant("n6colorData", 910380114L);
					addConstant("n7colorData", 927157330L);
					addConstant("n8colorData", 943934546L);
					addConstant("n9colorData", 960711762L);
					addConstant("n10colorData", 1094929490L);
					addConstant("n11colorData", 1111706706L);
					addConstant("n12colorData", 1128483922L);
					addConstant("n13colorData", 1145261138L);
					addConstant("n14colorData", 1162038354L);
					addConstant("n15colorData", 1178815570L);
					addConstant("NamedData", 1852662636L);
					addConstant("UnknownData", 1061109567L);
				}
			});
	}
}
