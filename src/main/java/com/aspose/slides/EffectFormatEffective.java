/*
 * Resolved set of the eight shape effects for an EffectFormat, each field holding an effect's
 * resolved data or null. resolve picks the inherited source from the owning component: a theme
 * effect style for styled geometry shapes and some chart series, an inherited shape's data, the
 * text frame's shape for a portion, or the shared EMPTY instance. setFrom layers local data over a
 * parent through copyFrom and then loadFrom. updateFromGroup replaces the fields with a parent
 * group's effects when the shape has none of its own, and applyToSlide forwards to five of the
 * effects.
 */
package com.aspose.slides;

final class EffectFormatEffective extends com.aspose.slides.EffectiveBase<com.aspose.slides.EffectFormat, com.aspose.slides.EffectFormatEffective> implements com.aspose.slides.IEffectFormatEffectiveData
{
	/**
	 * Null means the effect is absent; isNoEffects is true only when all eight fields are null.
	 */
	BlurEffectiveData blurEffect;

	FillOverlayEffectiveData fillOverlayEffect;

	GlowEffectiveData glowEffect;

	InnerShadowData innerShadowEffect;

	OuterShadowData outerShadowEffect;

	PresetShadowEffectiveData presetShadowEffect;

	GlowData reflectionEffect;

	SoftEdgeEffectiveData softEdgeEffect;

	/**
	 * Group effect seen on the last updateFromGroup call, whose revision decides whether the next
	 * call has to copy again.
	 */
	private EffectFormatEffective previousGroupEffect;

	/**
	 * All fields null and returned by resolve in every fallback case, so all those results share
	 * this one object.
	 */
	private static final com.aspose.slides.EffectFormatEffective EMPTY = createEmpty();

	EffectFormatEffective(com.aspose.slides.EffectFormat reference)
	{
		super(reference);

		resetFields();
	}

	EffectFormatEffective(final com.aspose.slides.EffectSource source)
	{
		super(source);

		resetFields();
	}

	/**
	 * Nulls all eight fields; both constructors call it, so a fresh instance reports no effects.
	 */
	private void resetFields()
	{
		this.blurEffect = null;
		this.fillOverlayEffect = null;
		this.glowEffect = null;
		this.innerShadowEffect = null;
		this.outerShadowEffect = null;
		this.presetShadowEffect = null;
		this.reflectionEffect = null;
		this.softEdgeEffect = null;
	}

	/**
	 * Same body as resetFields but callable from elsewhere in the package, letting a caller drop
	 * all effects at once.
	 */
	final void clear()
	{
		this.blurEffect = null;
		this.fillOverlayEffect = null;
		this.glowEffect = null;
		this.innerShadowEffect = null;
		this.outerShadowEffect = null;
		this.presetShadowEffect = null;
		this.reflectionEffect = null;
		this.softEdgeEffect = null;
	}

	@Override
	public final boolean isNoEffects()
	{
		return blurEffect == null && fillOverlayEffect == null
			&& glowEffect == null
			&& innerShadowEffect == null
			&& outerShadowEffect == null
			&& presetShadowEffect == null
			&& reflectionEffect == null
			&& softEdgeEffect == null;
	}

	@Override
	public final com.aspose.slides.IBlurEffectiveData getBlurEffect()
	{
		return this.blurEffect;
	}

	@Override
	public final com.aspose.slides.IFillOverlayEffectiveData getFillOverlayEffect()
	{
		return this.fillOverlayEffect;
	}

	@Override
	public final com.aspose.slides.IGlowEffectiveData getGlowEffect()
	{
		return this.glowEffect;
	}

	@Override
	public final com.aspose.slides.IInnerShadowEffectiveData getInnerShadowEffect()
	{
		return this.innerShadowEffect;
	}

	@Override
	public final com.aspose.slides.IOuterShadowEffectiveData getOuterShadowEffect()
	{
		return this.outerShadowEffect;
	}

	@Override
	public final com.aspose.slides.IPresetShadowEffectiveData getPresetShadowEffect()
	{
		return this.presetShadowEffect;
	}

	@Override
	public final com.aspose.slides.IReflectionEffectiveData getReflectionEffect()
	{
		return this.reflectionEffect;
	}

	@Override
	public final com.aspose.slides.ISoftEdgeEffectiveData getSoftEdgeEffect()
	{
		return this.softEdgeEffect;
	}

	/**
	 * Chooses the inherited effects by the type of the format's parent. A GeometryShape with a
	 * shape style reads the theme's effect style at the style's index, and any other Shape uses
	 * its inherited shape's resolved data. A missing theme, style entry or inherited shape falls
	 * back to EMPTY, as does a FormatScheme parent. A parent type not handled here throws
	 * NotImplementedException.
	 */
	static EffectFormatEffective resolve(EffectFormat reference)
	{
		IPresentationComponent parent = reference.getParent_IPresentationComponent();

		if (com.aspose.slides.internal.runtime.TypeChecks.isInstance(parent, com.aspose.slides.Shape.class))
		{
			Shape parentShape = (Shape)parent;

			if (com.aspose.slides.internal.runtime.TypeChecks.isInstance(parentShape, com.aspose.slides.GeometryShape.class)
				&& ((com.aspose.slides.GeometryShape)parentShape).getShapeStyle() != null)
			{
				IShapeStyle shapeStyle = ((com.aspose.slides.GeometryShape)parentShape).getShapeStyle();
				// createThemeEffective may return null, in which case the shape falls through to
				// EMPTY.
				ThemeEffectiveData themeEffective = (ThemeEffectiveData)getThemeProvider(reference).createThemeEffective();

				if (themeEffective != null)
				{
					EffectFormatEffective effect = themeEffective.getEffectStyle(shapeStyle.getEffectStyleIndex());
					if (effect == null)
						return EMPTY;
					else
						return effect;
				}
			}
			else
			{
				Shape parentShape2 = parentShape.getInheritedShape();

				if (parentShape2 != null)
				{
					return parentShape2.getEffectFormatInternal().getEffectiveData();
				}
			}

			return EMPTY;
		}
		else if (com.aspose.slides.internal.runtime.TypeChecks.isInstance(parent, com.aspose.slides.FormatScheme.class))
		{
			return EMPTY;
		}
		else if (com.aspose.slides.internal.runtime.TypeChecks.isInstance(parent, com.aspose.slides.Portion.class))
		{
			Portion parentPortion = (Portion)parent;

			// A portion without a parent cannot reach a text frame, so it gets EMPTY.
			if (parentPortion.getParent_Immediate() == null)
			{
				return EMPTY;
			}

			// Uses the effective effects of the shape reached through the portion's frame and that
			// shape's parentShape field.
			return ((EffectFormat)parentPortion.getContext().getFrame().getShape().parentShape.getEffectFormat()).getEffectiveData();
		}
		else if (com.aspose.slides.internal.runtime.TypeChecks.isInstance(parent, com.aspose.slides.ChartSeries.class))
		{
			ChartSeries chartSeries = (ChartSeries)com.aspose.slides.internal.runtime.TypeChecks.cast(parent, com.aspose.slides.ChartSeries.class);

			// Only doughnut, pie, column and bar series, excluding type 32, take an effect style
			// from the theme; all other series get EMPTY.
			if (chartSeries.getType() != 32
				&& (ChartTypeCharacterizer.isChartTypeDoughnut(chartSeries.getType()) || ChartTypeCharacterizer.isChartTypePie(chartSeries.getType()) || ChartTypeCharacterizer.isChartTypeColumn(chartSeries.getType()) || ChartTypeCharacterizer.isChartTypeBar(chartSeries.getType())))
			{
				// The theme index below is ((style + 1) / 9) % 3, with the masks keeping the
				// arithmetic unsigned. Style 2 gives 3 / 9 = 0, style 10 gives 11 / 9 = 1, style
				// 20 gives 21 / 9 = 2, and style 26 gives 27 / 9 = 3, which wraps to 0.
				ThemeEffectiveData themeEffective = (ThemeEffectiveData)getThemeProvider(reference).createThemeEffective();

				// unsigned 32-bit arithmetic on the chart style
				long effectParam = ((chartSeries.getChart().getStyle() + 1 & 0xffffffffL) / 9L & 0xffffffffL) % 3L & 0xffffffffL;

				if (themeEffective != null)
				{
					EffectFormatEffective effect = themeEffective.getEffectStyle(effectParam);
					if (effect == null)
						return EMPTY;
					else
						return effect;
				}
			}

			return EMPTY;
		}

		throw new com.aspose.slides.exceptions.NotImplementedException();
	}

	/**
	 * Built with no reference; the explicit nulls repeat what the constructor already set.
	 */
	private static com.aspose.slides.EffectFormatEffective createEmpty()
	{
		com.aspose.slides.EffectFormatEffective effective = new com.aspose.slides.EffectFormatEffective((com.aspose.slides.EffectFormat)null);

		effective.blurEffect = null;
		effective.fillOverlayEffect = null;
		effective.glowEffect = null;
		effective.innerShadowEffect = null;
		effective.outerShadowEffect = null;
		effective.presetShadowEffect = null;
		effective.reflectionEffect = null;
		effective.softEdgeEffect = null;

		return effective;
	}

	/**
	 * Copies the eight references, so both objects then share the same effect data objects; data
	 * must be an EffectFormatEffective or the cast throws.
	 */
	final void copyFrom(com.aspose.slides.EffectData2 data)
	{
		com.aspose.slides.EffectFormatEffective src = (com.aspose.slides.EffectFormatEffective)data;

		this.blurEffect = src.blurEffect;
		this.fillOverlayEffect = src.fillOverlayEffect;
		this.glowEffect = src.glowEffect;
		this.innerShadowEffect = src.innerShadowEffect;
		this.outerShadowEffect = src.outerShadowEffect;
		this.presetShadowEffect = src.presetShadowEffect;
		this.reflectionEffect = src.reflectionEffect;
		this.softEdgeEffect = src.softEdgeEffect;
	}

	/**
	 * Parent first, then local. When the local format is defined, loadFrom replaces all eight
	 * fields, so a parent effect that the local format lacks becomes null rather than being kept.
	 */
	@Override
	void setFrom(com.aspose.slides.EffectData2 parentEffective, EffectFormat reference)
	{
		copyFrom(parentEffective);
		loadFrom(reference);
	}

	/**
	 * Each present effect is unwrapped through EffectWrapper.getEffective and cast to the field's
	 * type; an undefined format leaves the copied values unchanged.
	 */
	final void loadFrom(com.aspose.slides.EffectFormat effectFormat)
	{
		if (effectFormat.isDefined())
		{
			this.blurEffect = effectFormat.getBlurEffect() == null ? null : (BlurEffectiveData)((com.aspose.slides.EffectWrapper)effectFormat.getBlurEffect()).getEffective();
			this.fillOverlayEffect = effectFormat.getFillOverlayEffect() == null ? null : (FillOverlayEffectiveData)((com.aspose.slides.EffectWrapper)effectFormat.getFillOverlayEffect()).getEffective();
			this.glowEffect = effectFormat.getGlowEffect() == null ? null : (GlowEffectiveData)((com.aspose.slides.EffectWrapper)effectFormat.getGlowEffect()).getEffective();
			this.innerShadowEffect = effectFormat.getInnerShadowEffect() == null ? null : (InnerShadowData)((com.aspose.slides.EffectWrapper)effectFormat.getInnerShadowEffect()).getEffective();
			this.outerShadowEffect = effectFormat.getOuterShadowEffect() == null ? null : (OuterShadowData)((com.aspose.slides.EffectWrapper)effectFormat.getOuterShadowEffect()).getEffective();
			this.presetShadowEffect = effectFormat.getPresetShadowEffect() == null ? null : (PresetShadowEffectiveData)((com.aspose.slides.EffectWrapper)effectFormat.getPresetShadowEffect()).getEffective();
			this.reflectionEffect = effectFormat.getReflectionEffect() == null ? null : (GlowData)((com.aspose.slides.EffectWrapper)effectFormat.getReflectionEffect()).getEffective();
			this.softEdgeEffect = effectFormat.getSoftEdgeEffect() == null ? null : (SoftEdgeEffectiveData)((com.aspose.slides.EffectWrapper)effectFormat.getSoftEdgeEffect()).getEffective();
		}
	}

	/**
	 * Passes the slide and render context to fill overlay, glow, inner shadow, outer shadow and
	 * preset shadow in that order; blur, reflection and soft edge are not passed here.
	 */
	@Override
	void applyToSlide(IBaseSlide slide, RenderContext2 context)
	{
		if (this.fillOverlayEffect != null)
			this.fillOverlayEffect.applyToSlide(slide, context);
		if (this.glowEffect != null)
			this.glowEffect.applyToSlide(slide, context);
		if (this.innerShadowEffect != null)
			this.innerShadowEffect.applyToSlide(slide, context);
		if (this.outerShadowEffect != null)
			this.outerShadowEffect.applyToSlide(slide, context);
		if (this.presetShadowEffect != null)
			this.presetShadowEffect.applyToSlide(slide, context);
	}


	/**
	 * Returns the parent group's effects only for a grouped shape whose own format has no effects
	 * and whose parent group is found. A group that itself has no effects yields null, as does
	 * every other case.
	 */
	private EffectFormatEffective getGroupEffect()
	{
		Shape parentAsShape = (Shape)com.aspose.slides.internal.runtime.TypeChecks.cast(this.getReference().getParent_IPresentationComponent(), com.aspose.slides.Shape.class);

		if (parentAsShape != null && parentAsShape.isGrouped() && parentAsShape.getEffectFormat().isNoEffects() && parentAsShape.findParentGroup() != null)
		{
			EffectFormatEffective groupEffect = ((EffectFormat)parentAsShape.findParentGroup().getEffectFormat()).getEffectiveData();

			if (groupEffect.isNoEffects())
				return null;

			return groupEffect;
		}

		return null;
	}

	/**
	 * Copies the group's effects and returns true unless the call is unforced and the group's
	 * revision equals that of the group seen last time. previousGroupEffect is updated even to
	 * null, so a group that appears again is copied again. Example: two unforced calls against an
	 * unchanged group copy once and then return false.
	 */
	@Override
	boolean updateFromGroup(boolean force)
	{
		boolean recalculated = false;

		EffectFormatEffective groupEffect = getGroupEffect();

		if (groupEffect != null)
		{
			if (!force
				&& previousGroupEffect != null
				&& groupEffect.getRevision() == previousGroupEffect.getRevision())
			{
				;
			}
			else
			{
				copyFrom(groupEffect);
				recalculated = true;
			}
		}

		previousGroupEffect = groupEffect;

		return recalculated;
	}

	/**
	 * The same object is equal; otherwise every field must match under objectsEqual.
	 */
	@Override
	boolean isEqualTo(com.aspose.slides.EffectFormatEffective other)
	{
		if (other == null)
			return false;

		if (com.aspose.slides.ms.System.ObjectHelper.referenceEquals((com.aspose.slides.EffectFormatEffective)this, (com.aspose.slides.EffectFormatEffective)other))
			return true;

		return com.aspose.slides.internal.markup.CommonUtils.objectsEqual(blurEffect, other.blurEffect) && com.aspose.slides.internal.markup.CommonUtils.objectsEqual(fillOverlayEffect, other.fillOverlayEffect) && com.aspose.slides.internal.markup.CommonUtils.objectsEqual(glowEffect, other.glowEffect) && com.aspose.slides.internal.markup.CommonUtils.objectsEqual(innerShadowEffect, other.innerShadowEffect) && com.aspose.slides.internal.markup.CommonUtils.objectsEqual(outerShadowEffect, other.outerShadowEffect) && com.aspose.slides.internal.markup.CommonUtils.objectsEqual(presetShadowEffect, other.presetShadowEffect) && com.aspose.slides.internal.markup.CommonUtils.objectsEqual(reflectionEffect, other.reflectionEffect) && com.aspose.slides.internal.markup.CommonUtils.objectsEqual(softEdgeEffect, other.softEdgeEffect);
	}

	/**
	 * An original's effect references are shared into the new instance; otherwise all effects
	 * start null.
	 */
	static com.aspose.slides.EffectFormatEffective create(com.aspose.slides.EffectFormat reference, com.aspose.slides.EffectFormatEffective original)
	{
		com.aspose.slides.EffectFormatEffective effective = new com.aspose.slides.EffectFormatEffective(reference);

		if (original != null)
		{
			effective.copyFrom(original);
		}

		return effective;
	}
}
