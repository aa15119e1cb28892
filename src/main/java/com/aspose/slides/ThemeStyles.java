/*
 * Groups a theme's color, font and format schemes and relays their change notifications. Each
 * scheme's stylesChanged gets a handler that calls onBaseStylesChanged, which clears the cached
 * hash and forwards to this object's own subscribers.
 */
package com.aspose.slides;

import com.aspose.slides.internal.events2.DelegateList;

class ThemeStyles implements IPresentationComponent, ParentContainer {
	ThemeStyles(MasterTheme themeBase) {
		this.theme = themeBase;

		this.colorScheme = new ColorScheme(this);
		this.fontScheme = new FontScheme(this);
		this.formatScheme = new FormatScheme(this);

		// All three scheme subscriptions use the same delegate id and the same callback.
		this.colorScheme.stylesChanged
				.addIfAbsent(new ColorSchemeHandler() {
					@Override
					public String getDelegateId() {
						return "Aspose.Slides.Theme.BaseStyles.OnBaseStylesChanged()";
					}

					@Override
					public void notifyChanged() {
						ThemeStyles.this.onBaseStylesChanged();
					}
				});

		this.fontScheme.stylesChanged
				.addIfAbsent(new FontSchemeHandler() {
					@Override
					public String getDelegateId() {
						return "Aspose.Slides.Theme.BaseStyles.OnBaseStylesChanged()";
					}

					@Override
					public void notifyChanged() {
						ThemeStyles.this.onBaseStylesChanged();
					}
				});

		this.formatScheme.stylesChanged
				.addIfAbsent(new FormatSchemeHandler() {
					@Override
					public String getDelegateId() {
						return "Aspose.Slides.Theme.BaseStyles.OnBaseStylesChanged()";
					}

					@Override
					public void notifyChanged() {
						ThemeStyles.this.onBaseStylesChanged();
					}
				});
	}

	@Override
	public final ParentContainer getParent_Immediate() {
		return theme;
	}

	// Cached as an unsigned 32-bit sum of the scheme hashes; 0 means not computed
	final long getHashCode() {
		// Example: a color hash of 0xFFFFFFFF, a font hash of 2 and a format hash of 0 sum to 1
		// after masking; a sum that wraps to exactly 0 is recomputed on every call.
		if ((cachedHashCode & 0xFFFFFFFFL) == 0L)
			cachedHashCode = ((colorScheme.getHashCode() & 0xFFFFFFFFL)
					+ (fontScheme.getHashCode() & 0xFFFFFFFFL) & 0xFFFFFFFFL)
					+ (formatScheme.getHashCode() & 0xFFFFFFFFL) & 0xFFFFFFFFL;

		return cachedHashCode;
	}

	private long cachedHashCode;

	@Override
	public final IPresentation getPresentation() {
		return theme.getPresentation();
	}

	private StyleChangeListener changeListener;
	
	/**
	 * This initializer runs during field initialization, before the constructor subscribes to the
	 * schemes, and builds the forwarder that calls every non-null handler; changeListener has no
	 * initializer of its own, so this value is kept.
	 */
	final DelegateList<StyleChangeListener> stylesChanged = new DelegateList<StyleChangeListener>() {
		{
			changeListener = new StyleChangeListener() {
				@Override
				public void notifyChanged() {
					for (final StyleChangeListener handler : handlers) {
						if (handler != null) {
							handler.notifyChanged();
						}
					}
				}
			};
		}	
	};

	private MasterTheme theme = null;

	ColorScheme colorScheme;

	FontScheme fontScheme;

	FormatScheme formatScheme;

	/**
	 * Clears the cache before forwarding, so subscribers that read getHashCode see a recomputed
	 * value; nothing is forwarded when there are no subscribers.
	 */
	private void onBaseStylesChanged() {
		cachedHashCode = 0;

		StyleChangeListener handler = changeListener;

		if (handler != null && !stylesChanged.isEmpty()) {
			handler.notifyChanged();
		}
	}
}
