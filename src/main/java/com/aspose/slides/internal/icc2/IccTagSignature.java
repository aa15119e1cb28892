/*
 * Registers ICC tag signature names with EnumBase as Integer-typed constants; these values are
 * what each tag directory record stores and what IccProfile.getTagData matches against. The
 * private constructor leaves the registration as the class's only use.
 */
package com.aspose.slides.internal.icc2;

import com.aspose.slides.ms.System.EnumBase;

public final class IccTagSignature extends EnumBase
{
	static
	{
		EnumBase.register(new EnumBase.EnumRegistration(IccTagSignature.class,Integer.class)
			{
				{
					// AtoB0Tag to AtoB2Tag, and BtoA0Tag to BtoA2Tag below, are the signatures
					// IccProfile.loadTagData matches to set a curve's range between the color
					// space and the connection space.
					addConstant("AtoB0Tag",1093812784L);
					addConstant("AtoB1Tag",1093812785L);
					addConstant("AtoB2Tag",1093812786L);
					// BlueColorantTag and BlueMatrixColumnTag share one value, as do the Green and
					// Red pairs, so a tag with that signature matches both names.
					addConstant("BlueColorantTag",1649957210L);
					addConstant("BlueMatrixColumnTag",1649957210L);
					addConstant("BlueTrcTag",1649693251L);
					addConstant("BtoA0Tag",1110589744L);
					addConstant("BtoA1Tag",1110589745L);
					addConstant("BtoA2Tag",1110589746L);
					addConstant("CalibrationDateTimeTag",1667329140L);
					addConstant("CharTargetTag",1952543335L);
					addConstant("ChromaticAdaptationTag",1667785060L);
					addConstant("ChromaticityTag",1667789421L);
					addConstant("ColorantOrderTag",1668051567L);
					addConstant("ColorantTableTag",1668051572L);
					addConstant("ColorantTableOutTag",1668050804L);
					addConstant("ColorimetricIntentImageStateTag",1667852659L);
					addConstant("CopyrightTag",1668313716L);
					addConstant("CrdInfoTag",1668441193L);
					addConstant("DataTag",1684108385L);
					addConstant("DateTimeTag",1685350765L);
					addConstant("DeviceMfgDescTag",1684893284L);
					addConstant("DeviceModelDescTag",1684890724L);
					addConstant("DeviceSettingsTag",1684371059L);
					// Numbered families such as DtoB0 to DtoB3, BtoD0 to BtoD3, Preview0 to
					// Preview2 and Ps2Crd0 to Ps2Crd3 use consecutive values, one apart per step.
					addConstant("DtoB0Tag",1144144432L);
					addConstant("DtoB1Tag",1144144433L);
					addConstant("DtoB2Tag",1144144434L);
					addConstant("DtoB3Tag",1144144435L);
					addConstant("BtoD0Tag",1110590512L);
					addConstant("BtoD1Tag",1110590513L);
					addConstant("BtoD2Tag",1110590514L);
					addConstant("BtoD3Tag",1110590515L);
					addConstant("GamutTag",1734438260L);
					addConstant("GrayTrcTag",1800688195L);
					addConstant("GreenColorantTag",1733843290L);
					addConstant("GreenMatrixColumnTag",1733843290L);
					addConstant("GreenTrcTag",1733579331L);
					addConstant("LuminanceTag",1819635049L);
					addConstant("MeasurementTag",1835360627L);
					addConstant("MediaBlackPointTag",1651208308L);
					addConstant("MediaWhitePointTag",2004119668L);
					addConstant("NamedColor2Tag",1852009522L);
					addConstant("OutputResponseTag",1919251312L);
					addConstant("PerceptualRenderingIntentGamutTag",1919510320L);
					addConstant("Preview0Tag",1886545200L);
					addConstant("Preview1Tag",1886545201L);
					addConstant("Preview2Tag",1886545202L);
					addConstant("PrintConditionTag",1886675822L);
					addConstant("ProfileDescriptionTag",1684370275L);
					addConstant("ProfileSequenceDescTag",1886610801L);
					addConstant("ProfileSequceIdTag",1886611812L);
					addConstant("Ps2Crd0Tag",1886610480L);
					addConstant("Ps2Crd1Tag",1886610481L);
					addConstant("Ps2Crd2Tag",1886610482L);
					addConstant("Ps2Crd3Tag",1886610483L);
					addConstant("Ps2CsaTag",1886597747L);
					addConstant("Ps2RenderingIntentTag",1886597737L);
					addConstant("RedColorantTag",1918392666L);
					addConstant("RedMatrixColumnTag",1918392666L);
					addConstant("RedTrcTag",1918128707L);
					addConstant("SaturationRenderingIntentGamutTag",1919510322L);
					addConstant("ScreeningDescTag",1935897188L);
					addConstant("ScreeningTag",1935897198L);
					addConstant("TechnologyTag",1952801640L);
					addConstant("UcrBgTag",1650877472L);
					addConstant("ViewingCondDescTag",1987405156L);
					addConstant("ViewingConditionsTag",1986618743L);
				}
			});
	}

	private IccTagSignature()
	{
	}
}
