/*
 * Builds a descriptor from the CSS properties stored in a container's context and keeps it in
 * plain fields. read fills the name, value, type and items independently of each other. Each
 * missing property falls back to a null name, the default keyword, DataType.Default or an empty
 * list. normalize maps alias keywords to their canonical keyword before the value is wrapped in an
 * IndexProperty.
 */
package com.aspose.imaging.internal.css5;

import com.aspose.imaging.internal.codes.DataType;
import com.aspose.imaging.internal.core.Container2;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.core.CssValueList;
import com.aspose.imaging.internal.core.keywords.CssKeywords;
import com.aspose.imaging.internal.css.ConverterRegistry;
import com.aspose.imaging.internal.css2.ContextBase;
import com.aspose.imaging.internal.descriptors.IndexProperty;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.css7.CssUrl;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.IGenericList;
import com.aspose.imaging.system.collections.Generic.List;

import java.util.Iterator;

public class DescriptorImpl implements Descriptor {
	private String name;
	private IGenericList<DescriptorItem> items;
	private DataType type = DataType.Default;
	private IndexProperty value;

	public static DescriptorImpl read(Container2 container) {
		// The context must be a ContextBase, otherwise this cast throws ClassCastException.
		ContextBase context = (ContextBase) container.getContext();
		DescriptorImpl result = new DescriptorImpl();
		CssValue nameValue = context.getProperty(CssPropertyId.DescriptorName);
		if (nameValue != null)
			result.name = (nameValue.getStringValue());

		// Normalizing first means an aliased default and an absent value both end up as
		// IndexProperty.create(DefaultKeyword).
		CssValue valueSource = normalize(context.getProperty(CssPropertyId.DescriptorValue));
		if (valueSource != null)
			result.value = IndexProperty.create(valueSource);
		else
			result.value = IndexProperty.create(CssKeywords.DefaultKeyword);

		CssValue typeValue = context.getProperty(CssPropertyId.DescriptorType);
		if (typeValue != null) {
			result.type = (DataType) ConverterRegistry.getEnumConverter(DataType.class).parse(typeValue.getStringValue());
		} else {
			result.type = DataType.Default;
		}

		// The list is created even without an items property, so a freshly read descriptor returns
		// an empty list, not null.
		result.items = new List<DescriptorItem>();
		CssValue itemsValue = context.getProperty(CssPropertyId.DescriptorItems);
		if (itemsValue != null) {
			Iterator iterator = ((CssValueList) itemsValue).iterator();
			try {
				while (iterator.hasNext()) {
					CssValue item = (CssValue) iterator.next();
					// Only url entries become DescriptorItems; every other entry in the list is
					// skipped.
					if (ValueConverter.isInstance2(item, CssUrl.class)) {
						DescriptorItem descriptorItem= new DescriptorItem();
						descriptorItem.setUrl(((CssUrl)item).getString());
						result.items.addItem(descriptorItem);
					}
				}
			} finally {
				// Runs even if the loop throws, and disposes the iterator only when it implements
				// IDisposable.
				if (ValueConverter.isInstance(iterator, IDisposable.class)) {
					((IDisposable) iterator).dispose();
				}
			}
		}
		return result;

    }

	@Override
	public String getName() {
		return this.name;
	}

	public void setName(String value) {
		this.name = value;
	}

	@Override
	public IGenericList<DescriptorItem> getItems() {
		return this.items;
	}

	public void setItems(IGenericList<DescriptorItem> value) {
		this.items = value;
	}

	@Override
	public DataType getType() {
		return this.type;
	}

	@Override
	public IndexProperty getValue() {
		return this.value;
	}

	// Maps alias keywords onto the keywords they stand for.
	private static CssValue normalize(CssValue cssValue) {
		// These are identity checks against the keyword singletons; any other value, including
		// null, is returned unchanged.
		if (cssValue == CssKeywords.DefaultSynonymKeyword)
			return CssKeywords.DefaultKeyword;

		if (cssValue == CssKeywords.AlternateAliasKeyword)
			return CssKeywords.AlternateKeyword;

		if (cssValue == CssKeywords.DefaultAliasKeyword)
			return CssKeywords.DefaultKeyword;

		if (cssValue == CssKeywords.DefaultEquivalentKeyword)
			return CssKeywords.DefaultKeyword;

		return cssValue;
	}

}
