/*
 * Creates named automatic styles and list styles in one style collection. Each name joins the
 * prefix, the family and the number of names already registered in the BaseStyleCache maps. The
 * new element is then registered under that name, so the next call counts it.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;

class OdpStyleFactory extends BaseStyleCache
	{
		public OdpStyleFactory(com.aspose.slides.internal.odf.AutomaticStyles styleCollection, OdpSerializationContext context, String prefix)
		{
			this.styleCollection = styleCollection;
			this.context = context;
			this.prefix = prefix;
		}
		private final com.aspose.slides.internal.odf.AutomaticStyles styleCollection;
		private final OdpSerializationContext context;
		private final String prefix;
		protected final com.aspose.slides.internal.odf.AutomaticStyles getStyleCollection()
		{
			return styleCollection;
		}
		public final OdpSerializationContext getContext()
		{
			return context;
		}

		public final com.aspose.slides.internal.odf.ElementStyle createStyle(String family, int levelToCreate)
		{
			com.aspose.slides.internal.odf.ElementStyle style = (com.aspose.slides.internal.odf.ElementStyle)getStyleCollection().getFactory().create("style").build();
			style.setLevel(levelToCreate);
			// Example: prefix P, family gr and two registered styles give Pgr2, and if no other
			// names are added in between, the next call gives Pgr3.
			style.setName(com.aspose.slides.ms.System.StringUtil.format("{0}{1}{2}", prefix, family, getStyleNames().size()));
			getStyleNames().set_Item(style.getName(), style);
			return style;
		}

        public final com.aspose.slides.internal.odf.ListStyleElement createListStyle(String family)
        {
            com.aspose.slides.internal.odf.ListStyleElement style = (com.aspose.slides.internal.odf.ListStyleElement)getStyleCollection().getFactory().create("list-style").build();
            // The counter comes from getListNames, where the style is registered.
            // Each list style therefore advances the counter, and repeated calls
            // get distinct names.
            style.setStyleName(com.aspose.slides.ms.System.StringUtil.format("{0}{1}{2}", prefix, family, getListNames().size()));
            getListNames().set_Item(style.getStyleName(), style);
            return style;
        }

		private final Dictionary<IShape, String> generatedNames = new Dictionary<IShape, String>();
	}
