/*
 * Abstract base for themes that stores the immediate parent, lazily resolves the presentation
 * component and the presentation from it, and caches an awm effective-data object. Subclasses
 * supply the color, font and format schemes and a version number. getThemeManagerOf picks a theme
 * manager from a master or override themeable.
 */
package com.aspose.slides;

public abstract class Theme implements ITheme, wb, ws {
	Theme(vx parent) {
		this.parentImmediate = parent;
	}

	@Override
	public abstract IColorScheme getColorScheme();

	@Override
	public abstract IFontScheme getFontScheme();

	@Override
	public abstract IFormatScheme getFormatScheme();

	@Override
	public final IPresentation getPresentation() {
		return (this.getParent_IPresentationComponent() != null ? this.getParent_IPresentationComponent().getPresentation() : null);
	}

	@Override
	public final IThemeEffectiveData getEffective() {
		return this.getEffectiveData();
	}

	final awm getEffectiveData() {
		// Created on first use and kept until clearEffectiveData; int__4 runs on every call,
		// whether the object is new or cached.
		if (this.themeEffectiveData == null) {
			this.themeEffectiveData = new awm(this);
		}

		this.themeEffectiveData.int__4();
		return this.themeEffectiveData;
	}

	final void clearEffectiveData() {
		this.themeEffectiveData = null;
	}

	private vx parentImmediate;

	@Override
	public final vx getParent_Immediate() {
		return this.parentImmediate;
	}

	private IPresentationComponent parentComponent;

	@Override
	public final IPresentationComponent getParent_IPresentationComponent() {
		// Looked up through ahf.do__4 with a one-element array as its out slot; a null result is
		// not cached, so the lookup repeats on later calls.
		if (this.parentComponent == null) {
			IPresentationComponent[] parentComponent_value = new IPresentationComponent[] {this.parentComponent};
			ahf.do__4(IPresentationComponent.class, this.parentImmediate, parentComponent_value);
			this.parentComponent = parentComponent_value[0];
		}

		return this.parentComponent;
	}

	private awm themeEffectiveData;
	@Override
	public abstract long getVersion();

	static IThemeManager getThemeManagerOf(IThemeable themeable) {
		// Master is checked before override, so an object implementing both gets the master
		// manager; any other input goes to fr.do_.do__6, and null is returned if that call
		// returns.
		if (com.aspose.slides.internal.od.for_.if__4(themeable, IMasterThemeable.class)) {
			return ((IMasterThemeable) themeable).getThemeManager();
		}

		if (com.aspose.slides.internal.od.for_.if__4(themeable, IOverrideThemeable.class)) {
			return ((IOverrideThemeable) themeable).getThemeManager();
		}

		com.aspose.slides.internal.fr.do_.do__6("");
		return null;
	}
}
