/*
 * Equality comparer for effect formats, used through the shared INSTANCE, that compares the
 * no-effects flag and each of the eight effect kinds with that kind's own equality helper.
 * computeHash folds in the same nine parts, so formats that isEqual accepts get equal hashes as
 * long as each helper keeps its equals and getHash consistent.
 */
package com.aspose.slides;

class EffectFormatComparer extends com.aspose.slides.EqualityComparerBase<com.aspose.slides.IEffectFormat, com.aspose.slides.EffectFormatComparer>
{
	public static final com.aspose.slides.EffectFormatComparer INSTANCE = new com.aspose.slides.EffectFormatComparer();

	@Override
	protected boolean isEqual(com.aspose.slides.IEffectFormat thisFormat, com.aspose.slides.IEffectFormat otherFormat)
	{
		// Stops at the first part that differs, starting with the no-effects flag.
		return thisFormat.isNoEffects() == otherFormat.isNoEffects() && (com.aspose.slides.BlurEquality.INSTANCE.equals(thisFormat.getBlurEffect(), otherFormat.getBlurEffect())) && (com.aspose.slides.FillOverlayEquality.INSTANCE.equals(thisFormat.getFillOverlayEffect(), otherFormat.getFillOverlayEffect())) && (com.aspose.slides.GlowEquality.INSTANCE.equals(thisFormat.getGlowEffect(), otherFormat.getGlowEffect())) && (com.aspose.slides.InnerShadowEquality.INSTANCE.equals(thisFormat.getInnerShadowEffect(), otherFormat.getInnerShadowEffect())) && (com.aspose.slides.OuterShadowEquality.INSTANCE.equals(thisFormat.getOuterShadowEffect(), otherFormat.getOuterShadowEffect())) && (com.aspose.slides.PresetShadowEquality.INSTANCE.equals(thisFormat.getPresetShadowEffect(), otherFormat.getPresetShadowEffect())) && (com.aspose.slides.ReflectionEquality.INSTANCE.equals(thisFormat.getReflectionEffect(), otherFormat.getReflectionEffect())) && (com.aspose.slides.SoftEdgeEquality.INSTANCE.equals(thisFormat.getSoftEdgeEffect(), otherFormat.getSoftEdgeEffect()));
	}

	@Override
	protected int computeHash(com.aspose.slides.IEffectFormat effectFormat)
	{
		// Starts from -324743029 and, for each part in turn, multiplies by 486187739 and adds that
		// part's hash; int overflow wraps without error. Example: the first step gives -324743029
		// + 1 when isNoEffects is true and -324743029 when it is false.
		return ((((((((-324743029 + com.aspose.slides.ms.System.Booleans.toInt(effectFormat.isNoEffects())) * 486187739 + com.aspose.slides.BlurEquality.INSTANCE.getHash(effectFormat.getBlurEffect())) * 486187739 + com.aspose.slides.FillOverlayEquality.INSTANCE.getHash(effectFormat.getFillOverlayEffect())) * 486187739 + com.aspose.slides.GlowEquality.INSTANCE.getHash(effectFormat.getGlowEffect())) * 486187739 + com.aspose.slides.InnerShadowEquality.INSTANCE.getHash(effectFormat.getInnerShadowEffect())) * 486187739 + com.aspose.slides.OuterShadowEquality.INSTANCE.getHash(effectFormat.getOuterShadowEffect())) * 486187739 + com.aspose.slides.PresetShadowEquality.INSTANCE.getHash(effectFormat.getPresetShadowEffect())) * 486187739 + com.aspose.slides.ReflectionEquality.INSTANCE.getHash(effectFormat.getReflectionEffect())) * 486187739 + com.aspose.slides.SoftEdgeEquality.INSTANCE.getHash(effectFormat.getSoftEdgeEffect());
	}
}
