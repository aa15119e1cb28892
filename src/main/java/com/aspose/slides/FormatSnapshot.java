/*
 * Holds a detached set of fill, line, effect and 3-D formats, plus an extension-list text style,
 * behind the IFormat interface. Its version adds its own counter to the four parts' versions, so a
 * change to any part shows up in getVersion. The shared Default instance is built with fresh parts
 * parented to itself.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.NotImplementedException;

class FormatSnapshot implements IFormat, IDomContainer {
	private final FillFormat fill;
	private final LineFormat line;
	private final EffectFormat effect;
	private final ThreeDFormat threeD;
	private final FormatExtras textStyle;
	private ParentContainer parent;
	private IPresentationComponent presentationComponent;
	private long version;

	FormatSnapshot(final ParentContainer parent, FillFormat fill, LineFormat line, EffectFormat effect,
				   ThreeDFormat threeD, FormatExtras textStyle) {
		this.parent = parent;
		this.textStyle = textStyle;
		this.fill = fill;
		this.line = line;
		this.effect = effect;
		this.threeD = threeD;
	}

	/**
	 * Built by the private constructor, so its parent stays null.
	 */
	static final FormatSnapshot Default = new FormatSnapshot();

	private FormatSnapshot() {
		fill = new FillFormat(this);
		line = new LineFormat(this);
		line.getFillFormat().getSolidFillColor().setColorType(0);
		effect = new EffectFormat(this);
		threeD = new ThreeDFormat(this);
		textStyle = new FormatExtras(this);
	}

	@Override
	public final IFillFormat getFill() {
		return fill;
	}

	@Override
	public final ILineFormat getLine() {
		return line;
	}

	@Override
	public final IEffectFormat getEffect() {
		return effect;
	}

	@Override
	public final IThreeDFormat getEffect3D() {
		return threeD;
	}

	final void copyFrom(IFormat other) {
		fill.copyFrom(other.getFill());
		line.copyFrom(other.getLine());
		effect.copyFrom(other.getEffect());
		threeD.copyFrom(other.getEffect3D());
		// When the other format has no text style, the current one is kept rather than cleared.
		if (((Format) other).getShapeData().getTextStyle() != null) {
			textStyle.setTextStyle(((Format) other).getShapeData().getTextStyle().deepClone());
		}
		incrementVersion();
	}

	@Override
	public final long getVersion() {
		// Each term is reduced to 32 bits before and after adding, so the sum wraps modulo 2^32.
		// For example, an own version of 3 plus a fill version of 0xFFFFFFFF gives 2 before the
		// other parts are added.
		return (((((version & 0xFFFFFFFFL) + (fill.getVersion() & 0xFFFFFFFFL) & 0xFFFFFFFFL)
				+ (line.getVersion() & 0xFFFFFFFFL) & 0xFFFFFFFFL) + (effect.getVersion() & 0xFFFFFFFFL))
				& 0xFFFFFFFFL) + (threeD.getVersion() & 0xFFFFFFFFL) & 0xFFFFFFFFL;
	}

	private void incrementVersion() {
		version++;
	}

	@Override
	public final ParentContainer getParent_Immediate() {
		return parent;
	}

	@Override
	public final IPresentationComponent getParent_IPresentationComponent() {
		// The ancestor search result is cached; if nothing is found the field stays null and the
		// search repeats on the next call.
		if (presentationComponent == null) {
			final IPresentationComponent[] pc = {presentationComponent};
			ComponentResolver.findAncestorOfType(IPresentationComponent.class, parent, pc);
			presentationComponent = pc[0];
		}

		return presentationComponent;
	}

	@Override
	public boolean equals(Object other) {
		final Format format = com.aspose.slides.internal.events2.TypeChecks.castOrNull(other, Format.class);
		if (format == null) {
			return super.equals(other);
		}

		// Only Format instances compare by parts, and neither the text style nor the version is
		// compared; any other object falls back to Object identity.
		return fill.equals(format.getFill()) && line.equals(format.getLine())
				&& effect.equals(format.getEffect()) && threeD.equals(format.getEffect3D());
	}

	@Override
	public int hashCode() {
		throw new NotImplementedException();
	}
}
