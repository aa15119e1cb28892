/*
 * Registers the color space signature names with EnumBase as Long-typed constants, so a header's
 * color space value can be matched to a name. The private constructor leaves this registration as
 * the only use of the class. IccProfile.isCmyk compares the header color space with the same value
 * listed here as CmykData.
 */
package com.aspose.slides.internal.icc2;

import com.aspose.slides.ms.System.EnumBase;

public final class IccColorSpaceSignature extends EnumBase
{
	static
	{
		EnumBase.register(new EnumBase.EnumRegistration(IccColorSpaceSignature.class,Long.class)
			{
				{
					addConstant("XyzData",1482250784L);
					addConstant("LabData",1281450528L);
					addConstant("LuvData",1282766368L);
					addConstant("YCbCrData",1497588338L);
					addConstant("YxyData",1501067552L);
					addConstant("RgbData",1380401696L);
					addConstant("GrayData",1196573017L);
					addConstant("HsvData",1213421088L);
					addConstant("HlsData",1212961568L);
					addConstant("CmykData",1129142603L);
					addConstant("CmyData",1129142560L);
					// N2ColorData through N9ColorData differ only in their highest byte, each
					// value 16777216 greater than the one before.
					addConstant("N2ColorData",843271250L);
					addConstant("N3ColorData",860048466L);
					addConstant("N4ColorData",876825682L);
					addConstant("N5ColorData",893602898L);
					addConstant("N6ColorData",910380114L);
					addConstant("N7ColorData",927157330L);
					addConstant("N8ColorData",943934546L);
					addConstant("N9ColorData",960711762L);
					addConstant("N10CcolorData",1094929490L);
					addConstant("N11ColorData",1111706706L);
					addConstant("N12ColorData",1128483922L);
					addConstant("N13ColorData",1145261138L);
					addConstant("N14ColorData",1162038354L);
					addConstant("N15ColorData",1178815570L);
					addConstant("NamedData",1852662636L);
					addConstant("UnknownData",1061109567L);
				}
			});
	}

	private IccColorSpaceSignature()
	{
	}
}
