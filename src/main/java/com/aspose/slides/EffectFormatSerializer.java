/*
 * Reads and writes an EffectFormatHolder from an element named either "effect" (inline effect
 * list, type 1) or "effectRef" (theme style reference with color and index, type 2). readEffect
 * resets the holder, then dispatches on the element name and loads either the effect format or the
 * color format plus style index. writeEffect reverses this, using the stored type to create the
 * matching element through the factory.
 */
package com.aspose.slides;

import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.odf.EffectPropertiesParser;
import com.aspose.slides.internal.odf.ColorElement3;
import com.aspose.slides.internal.odf.NamedElement2;
import com.aspose.slides.ms.System.StringUtil;

class EffectFormatSerializer {
	/**
	 * The order matters because readEffect's case 0 expects "effect" and its case 1 expects
	 * "effectRef".
	 */
	private static final NameIndex effectElementNames = new NameIndex("effect",
			"effectRef");

	public static void readEffect(EffectFormatHolder effect, NamedElement2 effectElement,
			ResourceRegistry resources) {
		// A null element leaves the holder untouched; any other input first resets index and type.
		if (effectElement == null)
			return;

		// The reset ensures that a holder which is read a second time does not keep an earlier
		// style index or type.
		effect.setStyleIndex(0);
		effect.setEffectType((byte) 0);
		switch (effectElementNames.indexOf(effectElement.getName())) {
			case 0:
				{
			EffectPropertiesParser effectParser = (EffectPropertiesParser) effectElement.getValue();
			effect.setEffectType((byte) 1);
			// The supplier hands out the holder's own effect format, so the list serializer writes
			// the effects straight into it.
			EffectListSerializer.setEffects(new EffectListSerializer.FormatSupplier() {

				@Override
				public IEffectFormat getFormat() {
					return effect.getEffectFormat();
				}
			}, effectParser.getEffectChoice(), resources);
			break;
				}
			case 1:
				{
			ColorElement3 colorElement = (ColorElement3) effectElement.getValue();
			effect.setEffectType((byte) 2);
			ColorTransformHelper.applyColorElement(effect.getColorFormat(), colorElement.getColorChoice());
			effect.setStyleIndex(colorElement.getIndex());
			break;
				}
			default:
				// An unknown name throws after the reset, leaving the holder at type 0 with index
				// 0.
				throw new com.aspose.slides.exceptions.Exception(StringUtil.concat("Unknown element \"",
						effectElement.getName(), "\""));
		}
	}

	public static void writeEffect(EffectFormatHolder effect, NamedElement2.ElementFactory elementFactory,
			ConnectorWriteArgs context) {
		// Type 0, or any value other than 1 and 2, creates no element and writes nothing.
		switch (effect.getEffectType()) {
			case 1:
				{
			EffectPropertiesParser effectParser = (EffectPropertiesParser) elementFactory
					.create("effect").getValue();
			EffectListSerializer.saveEffects(effect.getEffectFormat(), effectParser.getEffectFactory(), context);

			break;
				}
			case 2:
				{
			ColorElement3 colorData = (ColorElement3) elementFactory
					.create("effectRef").getValue();

			ColorTransformHelper.writeColorTransforms(effect.getColorFormat(), colorData.getColorFactory());
			colorData.setIndex(effect.getStyleIndex());
			break;
				}
		}
	}
}
