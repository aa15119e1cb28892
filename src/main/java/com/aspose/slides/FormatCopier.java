/*
 * Copies shape formatting between an IFormat and a shape-properties element: fill, line, effects,
 * 3-D settings, and an extension list kept as the format's text style. Saving is skipped unless it
 * is forced or hasFormatting finds something set.
 */
package com.aspose.slides;

import com.aspose.slides.internal.odf.ShapePropertiesElementData;

class FormatCopier {
	public static void applyFormat(IFormat format, ShapePropertiesElementData properties,
								   ResourceRegistry resources) {
		// A null element leaves the format unchanged.
		if (properties == null) {
			return;
		}

		FillFormatCopier.readFill(format.getFill(), properties.getFillProperties(), resources);
		LineFormatCopier.loadLineFormat(format.getLine(), properties.getLn());
		EffectFormatCopier.setEffects(format.getEffect(), properties.getEffectProperties(), resources);
		ThreeDFormatCopier.applyFormat(format.getEffect3D(), properties.getScene3d(), properties.getShape3d(),
				null);

		((Format) format).getShapeData().setTextStyle(properties.getExtLst());
	}

	public static void saveFormat(IFormat format, ShapePropertiesElementData.Getter properties,
								  ConnectorWriteArgs args, Object plotElement, boolean forceSave) {
		// properties.get() is reached only when something will be written.
		boolean shouldSave = forceSave || hasFormatting(format, plotElement);
		if (!shouldSave) {
			return;
		}

		ShapePropertiesElementData p = properties.get();
		FillFormatCopier.writeFill(format.getFill(), p.getFillPropertiesAdder(), args);
		LineFormatCopier.saveLineFormatDefault(format.getLine(), p.getLnAdder());
		EffectFormatCopier.saveEffects(format.getEffect(), p.getEffectPropertiesAdder(), args);
		ThreeDFormatCopier.extractData(format.getEffect3D(), p.getScene3dAdder(), p.getSp3dAdder(), null);

		FormatExtras extras = ((Format) format).getShapeData();
		p.getExtLstSetter().set(extras.getTextStyle());
	}

	/**
	 * Any non-default fill, line, effect or 3-D setting counts as formatting; for a DataLabel, a
	 * rotated text frame also counts.
	 */
	static boolean hasFormatting(IFormat format, Object plotElement) {
		boolean hasFormatting = format.getFill().getFillType() != -1
				|| !format.getLine().isFormatNotDefined() || !format.getEffect().isNoEffects()
				|| ThreeDFormatCopier.isModified(format.getEffect3D(), true);

		if (com.aspose.slides.internal.events2.TypeChecks.isInstanceOf(plotElement, DataLabel.class)) {
			DataLabel dataData = com.aspose.slides.internal.events2.TypeChecks.castOrNull(plotElement,
					DataLabel.class);
			if (dataData.getTextFrame() == null) {
				return hasFormatting;
			}

			if (dataData.getTextFrame().getParagraphs().getCount() == 0) {
				return hasFormatting;
			}

			// A rotation of 0 or NaN adds nothing. For example, a data label with no other
			// formatting, one paragraph and a rotation of 90 returns true.
			if (((TextFrame) dataData.getTextFrame()).textFrameFormat.getRotationAngle() == 0
					|| com.aspose.slides.ms.System.SingleHelper.isNaN(
					((TextFrame) dataData.getTextFrame()).textFrameFormat.getRotationAngle())) {
				return hasFormatting;
			}

			return true;
		}

		return hasFormatting;
	}
}
