/*
 * Builds name-keyed lookup tables from up to three parsed style sections. These are the styles
 * element, the automatic styles and the master styles. The constructor runs one loader per section
 * that is present. Each loader walks that section's children and hands every child to
 * ColorConverter registration calls, and each call pairs an element name with one target
 * collection and a key extractor. Layer sets and the handout master are read directly instead.
 * After construction the getters return the collections themselves, so later changes through them
 * affect every holder of this registry.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.IGenericDictionary;
import com.aspose.slides.Collections.Generic.IGenericList;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.ArgumentNullException;

/**
 * A container for document-wide styles (e.g. default layouts, page layouts,
 * masters).
 */
class StyleRegistry {
	/**
	 * Stays null unless a handout-master child of the master styles resolves to a
	 * HandoutMasterElement.
	 */
	private com.aspose.slides.internal.odf.HandoutMasterElement handoutMaster;
	/**
	 * A list rather than a dictionary, filled through registerList instead of registerItems.
	 */
	private final IGenericList<com.aspose.slides.internal.odf.MasterPageStyle> masterPages = new List<com.aspose.slides.internal.odf.MasterPageStyle>();
	/**
	 * Filled from the automatic styles, unlike presentationPageLayouts, which comes from the
	 * styles element; each dictionary here is wrapped in a SynchronizedDictionary.
	 */
	private final IGenericDictionary<String, com.aspose.slides.internal.odf.PageLayoutElement> pageLayouts = new SynchronizedDictionary<String, com.aspose.slides.internal.odf.PageLayoutElement>(
			new Dictionary<String, com.aspose.slides.internal.odf.PageLayoutElement>());
	private final IGenericDictionary<String, com.aspose.slides.internal.odf.ElementStyle> styles = new SynchronizedDictionary<String, com.aspose.slides.internal.odf.ElementStyle>(
			new Dictionary<String, com.aspose.slides.internal.odf.ElementStyle>());
	/**
	 * Keyed by the StyleFamily enum name of each entry's family, not by a style name.
	 */
	private final IGenericDictionary<String, com.aspose.slides.internal.odf.StyleProperties> defaultStyles = new SynchronizedDictionary<String, com.aspose.slides.internal.odf.StyleProperties>(
			new Dictionary<String, com.aspose.slides.internal.odf.StyleProperties>());
	private final IGenericDictionary<String, com.aspose.slides.internal.odf.MarkerElement2> markers = new SynchronizedDictionary<String, com.aspose.slides.internal.odf.MarkerElement2>(
			new Dictionary<String, com.aspose.slides.internal.odf.MarkerElement2>());
	private final IGenericDictionary<String, com.aspose.slides.internal.odf.StrokeDashElement> strokeDashes = new SynchronizedDictionary<String, com.aspose.slides.internal.odf.StrokeDashElement>(
			new Dictionary<String, com.aspose.slides.internal.odf.StrokeDashElement>());
	private final IGenericDictionary<String, com.aspose.slides.internal.odf.ShapeLinkElement> fillImages = new SynchronizedDictionary<String, com.aspose.slides.internal.odf.ShapeLinkElement>(
			new Dictionary<String, com.aspose.slides.internal.odf.ShapeLinkElement>());
	private final IGenericDictionary<String, com.aspose.slides.internal.odf.FillGradient> gradients = new SynchronizedDictionary<String, com.aspose.slides.internal.odf.FillGradient>(
			new Dictionary<String, com.aspose.slides.internal.odf.FillGradient>());
	private final IGenericDictionary<String, com.aspose.slides.internal.odf.OpacityElement> opacities = new SynchronizedDictionary<String, com.aspose.slides.internal.odf.OpacityElement>(
			new Dictionary<String, com.aspose.slides.internal.odf.OpacityElement>());
	/**
	 * Typed as ShadowStyle but filled from elements registered under the name "hatch".
	 */
	private final IGenericDictionary<String, com.aspose.slides.internal.odf.ShadowStyle> hatches = new SynchronizedDictionary<String, com.aspose.slides.internal.odf.ShadowStyle>(
			new Dictionary<String, com.aspose.slides.internal.odf.ShadowStyle>());
	private final IGenericDictionary<String, com.aspose.slides.internal.odf.PageLayoutStyle> presentationPageLayouts = new SynchronizedDictionary<String, com.aspose.slides.internal.odf.PageLayoutStyle>(
			new Dictionary<String, com.aspose.slides.internal.odf.PageLayoutStyle>());
	/**
	 * Filled only from layer-set children of the master styles and keyed by layer name.
	 */
	private final IGenericDictionary<String, com.aspose.slides.internal.odf.LayerElement> layerSets = new SynchronizedDictionary<String, com.aspose.slides.internal.odf.LayerElement>(
			new Dictionary<String, com.aspose.slides.internal.odf.LayerElement>());
	private final IGenericDictionary<String, com.aspose.slides.internal.odf.TableTemplateElement> tableTemplates = new SynchronizedDictionary<String, com.aspose.slides.internal.odf.TableTemplateElement>(
			new Dictionary<String, com.aspose.slides.internal.odf.TableTemplateElement>());

	/**
	 * Initializes a new instance of the {@link StyleRegistry} class.
	 */
	public StyleRegistry(com.aspose.slides.internal.odf.StylesElement stylesElement,
			com.aspose.slides.internal.odf.AutomaticStyles automaticStylesElement,
			com.aspose.slides.internal.odf.MasterStylesElement masterStylesElement) {
		// Each section is optional, and a null argument leaves that section's collections empty.
		// Styles load first, then page layouts, then master styles.
		if (stylesElement != null)
			loadStyles(stylesElement);

		if (automaticStylesElement != null)
			loadPageLayouts(automaticStylesElement);

		if (masterStylesElement != null)
			loadMasterStyles(masterStylesElement);
	}

	/**
	 * Returns the live dictionary, not a copy.
	 */
	public final IGenericDictionary<String, com.aspose.slides.internal.odf.PageLayoutElement> getPageLayouts() {
		return pageLayouts;
	}

	public final IGenericDictionary<String, com.aspose.slides.internal.odf.MarkerElement2> getMarkers() {
		return markers;
	}

	public final IGenericDictionary<String, com.aspose.slides.internal.odf.StyleProperties> getDefaultStyles() {
		return defaultStyles;
	}

	public final IGenericDictionary<String, com.aspose.slides.internal.odf.StrokeDashElement> getStrokeDashes() {
		return strokeDashes;
	}

	public final IGenericDictionary<String, com.aspose.slides.internal.odf.ShapeLinkElement> getFillImages() {
		return fillImages;
	}

	public final IGenericDictionary<String, com.aspose.slides.internal.odf.FillGradient> getGradients() {
		return gradients;
	}

	public final IGenericDictionary<String, com.aspose.slides.internal.odf.OpacityElement> getOpacities() {
		return opacities;
	}

	public final IGenericDictionary<String, com.aspose.slides.internal.odf.ShadowStyle> getHatches() {
		return hatches;
	}

	public final IGenericDictionary<String, com.aspose.slides.internal.odf.ElementStyle> getStyles() {
		return styles;
	}

	public final IGenericDictionary<String, com.aspose.slides.internal.odf.PageLayoutStyle> getPresentationPageLayouts() {
		return presentationPageLayouts;
	}

	public final IGenericDictionary<String, com.aspose.slides.internal.odf.LayerElement> getLayerSets() {
		return layerSets;
	}

	public final IGenericDictionary<String, com.aspose.slides.internal.odf.TableTemplateElement> getTableTemplates() {
		return tableTemplates;
	}

	public final IGenericList<com.aspose.slides.internal.odf.MasterPageStyle> getMasterPages() {
		return masterPages;
	}

	/**
	 * Null when no master styles were given or none of their children resolved to a handout
	 * master.
	 */
	public final com.aspose.slides.internal.odf.HandoutMasterElement getHandoutMaster() {
		return handoutMaster;
	}

	private void loadMasterStyles(com.aspose.slides.internal.odf.MasterStylesElement masterStylesElementData) {
		if (masterStylesElementData == null)
			throw new ArgumentNullException("masterStylesElementData");

		// Each child gets three independent checks, for master page, layer set and handout master,
		// and none of them excludes the others.
		for (com.aspose.slides.internal.odf.NamedElement2 namedElement : masterStylesElementData.getChildren()) {

			ColorConverter.registerList(com.aspose.slides.internal.odf.MasterPageStyle.class, masterPages,
					"master-page", namedElement,
					new ColorConverter.KeyExtractor<com.aspose.slides.internal.odf.MasterPageStyle>() {
						@Override
						public String extractKey(com.aspose.slides.internal.odf.MasterPageStyle af) {
							return af.getStyleName();
						}
					});

			// Element names are matched exactly; a layer-set child whose element does not resolve
			// to a LayerSetElement is skipped by the null test below.
			if ("layer-set".equals(namedElement.getElementName())) {
				com.aspose.slides.internal.odf.LayerSetElement layerSetElement = com.aspose.slides.internal.runtime.TypeChecks
						.as(namedElement.getElement(), com.aspose.slides.internal.odf.LayerSetElement.class);
				if (layerSetElement != null) {
					for (com.aspose.slides.internal.odf.LayerElement layer : layerSetElement.getLayers()) {
						// The containsKey test keeps the first layer seen for a name: if two layer
						// sets both define a layer named A, the one from the earlier child stays
						// and the later one is ignored.
						if (!this.layerSets.containsKey(layer.getName()))
							this.layerSets.addItem(layer.getName(), layer);
					}
				}
			}

			if ("handout-master".equals(namedElement.getElementName())) {
				com.aspose.slides.internal.odf.HandoutMasterElement handoutMasterElement = com.aspose.slides.internal.runtime.TypeChecks
						.as(namedElement.getElement(), com.aspose.slides.internal.odf.HandoutMasterElement.class);
				// A later handout-master child overwrites an earlier one, while a null cast result
				// leaves the previous value in place.
				if (handoutMasterElement != null) {
					handoutMaster = handoutMasterElement;
				}
			}

		}
	}

	private void loadStyles(com.aspose.slides.internal.odf.StylesElement stylesElement) {
		// Walks getItemsArray rather than getChildren and offers every element to all ten
		// registrations in turn. Each registration names a different element kind and target
		// dictionary.
		for (com.aspose.slides.internal.odf.NamedElement2 element : stylesElement.getItemsArray()) {
			ColorConverter.registerItems(com.aspose.slides.internal.odf.ElementStyle.class, this.styles, "style",
					element,
					new ColorConverter.KeyExtractor<com.aspose.slides.internal.odf.ElementStyle>() {
						@Override
						public String extractKey(com.aspose.slides.internal.odf.ElementStyle af) {
							return af.getStyleName();
						}
					});

			// Default styles are keyed by family, so two default-style elements of the same family
			// map to one key.
			ColorConverter.registerItems(com.aspose.slides.internal.odf.StyleProperties.class, defaultStyles,
					"default-style", element,
					new ColorConverter.KeyExtractor<com.aspose.slides.internal.odf.StyleProperties>() {
						@Override
						public String extractKey(com.aspose.slides.internal.odf.StyleProperties aow1) {
							return com.aspose.slides.ms.System.EnumBase.getName(
									com.aspose.slides.internal.runtime.TypeChecks
											.getEnumType(com.aspose.slides.internal.odf.StyleFamily.class),
									Integer.valueOf(aow1.getFamily()));
						}
					});

			// Markers, stroke dashes, fill images, gradients, opacities and hatches key on getName
			// rather than getStyleName.
			ColorConverter.registerItems(com.aspose.slides.internal.odf.MarkerElement2.class, markers, "marker",
					element, new ColorConverter.KeyExtractor<com.aspose.slides.internal.odf.MarkerElement2>() {
						@Override
						public String extractKey(com.aspose.slides.internal.odf.MarkerElement2 zz1) {
							return zz1.getName();
						}
					});

			ColorConverter.registerItems(com.aspose.slides.internal.odf.StrokeDashElement.class, strokeDashes,
					"stroke-dash", element,
					new ColorConverter.KeyExtractor<com.aspose.slides.internal.odf.StrokeDashElement>() {
						@Override
						public String extractKey(com.aspose.slides.internal.odf.StrokeDashElement aad1) {
							return aad1.getName();
						}
					});

			ColorConverter.registerItems(com.aspose.slides.internal.odf.ShapeLinkElement.class, fillImages,
					"fill-image", element,
					new ColorConverter.KeyExtractor<com.aspose.slides.internal.odf.ShapeLinkElement>() {
						@Override
						public String extractKey(com.aspose.slides.internal.odf.ShapeLinkElement zm1) {
							return zm1.getName();
						}
					});

			ColorConverter.registerItems(com.aspose.slides.internal.odf.FillGradient.class, gradients, "gradient",
					element, new ColorConverter.KeyExtractor<com.aspose.slides.internal.odf.FillGradient>() {
						@Override
						public String extractKey(com.aspose.slides.internal.odf.FillGradient zr1) {
							return zr1.getName();
						}
					});

			ColorConverter.registerItems(com.aspose.slides.internal.odf.OpacityElement.class, opacities, "opacity",
					element, new ColorConverter.KeyExtractor<com.aspose.slides.internal.odf.OpacityElement>() {
						@Override
						public String extractKey(com.aspose.slides.internal.odf.OpacityElement z) {
							return z.getName();
						}
					});

			ColorConverter.registerItems(com.aspose.slides.internal.odf.ShadowStyle.class, hatches, "hatch", element,
					new ColorConverter.KeyExtractor<com.aspose.slides.internal.odf.ShadowStyle>() {
						@Override
						public String extractKey(com.aspose.slides.internal.odf.ShadowStyle zt1) {
							return zt1.getName();
						}
					});

			// Keyed by getName. These PageLayoutStyle values form a table separate from the
			// PageLayoutElement entries that loadPageLayouts reads from the automatic styles.
			ColorConverter.registerItems(com.aspose.slides.internal.odf.PageLayoutStyle.class, presentationPageLayouts,
					"presentation-page-layout", element,
					new ColorConverter.KeyExtractor<com.aspose.slides.internal.odf.PageLayoutStyle>() {
						@Override
						public String extractKey(com.aspose.slides.internal.odf.PageLayoutStyle af) {
							return af.getName();
						}
					});

			ColorConverter.registerItems(com.aspose.slides.internal.odf.TableTemplateElement.class, tableTemplates,
					"table-template", element,
					new ColorConverter.KeyExtractor<com.aspose.slides.internal.odf.TableTemplateElement>() {
						@Override
						public String extractKey(com.aspose.slides.internal.odf.TableTemplateElement aj) {
							// Prefers getName and falls back to getStyleName only when the name is
							// null; an empty name is kept as the key.
							String key = aj.getName();
							if (key == null)
								key = aj.getStyleName();
							return key;
						}
					});
		}
	}

	private void loadPageLayouts(com.aspose.slides.internal.odf.AutomaticStyles automaticStylesElement) {
		for (com.aspose.slides.internal.odf.NamedElement2 element : automaticStylesElement.getChildren()) {
			// One registration per child, for page-layout entries keyed by style name; StyleCache
			// walks the children of an AutomaticStyles element too, but for style and list-style
			// entries.
			ColorConverter.registerItems(com.aspose.slides.internal.odf.PageLayoutElement.class, pageLayouts,
					"page-layout", element,
					new ColorConverter.KeyExtractor<com.aspose.slides.internal.odf.PageLayoutElement>() {
						@Override
						public String extractKey(com.aspose.slides.internal.odf.PageLayoutElement af) {
							return af.getStyleName();
						}
					});
		}
	}
}
