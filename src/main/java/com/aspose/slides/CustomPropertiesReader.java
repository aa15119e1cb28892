/*
 * Reads and writes the custom document properties part. Loading scans the part for the Properties
 * root of the custom-properties namespace and parses its entries. It sets each entry on the
 * DocumentProperties and skips any that fail, saving the reader position before the scan and
 * restoring it after. Writing rebuilds the entries in index order and emits them as a Properties
 * element between prepare() and cleanup().
 */
package com.aspose.slides;

import com.aspose.slides.internal.markup.CommonUtils;

class CustomPropertiesReader extends com.aspose.slides.internal.opc.VmlDrawingPartBase
{
	final void loadCustomProperties(IDocumentProperties docProperties) 
	{
		save();
		while (getReader().moveNext())
		{
			if (getReader().getNodeType() == 1)
			{
				if ("http://schemas.openxmlformats.org/officeDocument/2006/custom-properties".equals(getReader().getNamespaceUri())
						&& "Properties".equals(getReader().getLocalName()))
				{
					// The list parses from the reader's current position, so it is built while the
					// reader sits on the matched Properties element.
					com.aspose.slides.internal.odf.CustomPropertyList customProperties = new com.aspose.slides.internal.odf.CustomPropertyList(getReader());
					com.aspose.slides.internal.odf.CustomProperty[] oCustomProperties = customProperties.readProperties();

					for (int j = 0; j < oCustomProperties.length; j++)
					{
						try
						{
							((DocumentProperties)docProperties).setCustomProperty(oCustomProperties[j].getName(), oCustomProperties[j].getValue().getObject());
						}
						catch (RuntimeException ex)
						{
							// a property that cannot be set is skipped
							CommonUtils.ignoreException(ex);
						}
					}
				}
			}
		}
		restore();
	}

	final void writeCustomProperties(IDocumentProperties docProperties) 
	{
		prepare();

		com.aspose.slides.internal.odf.CustomPropertyList customProperties = new com.aspose.slides.internal.odf.CustomPropertyList();

		for (int i = 0; i < docProperties.getCountOfCustomProperties(); i++)
		{
			com.aspose.slides.internal.odf.CustomProperty custProp = customProperties.getFactory().createProperty();
			// Every property gets the same format id. Ids start at 2, so index 0 is written as id
			// 2 and index 3 as id 5.
			custProp.setFormatId("{D5CDD505-2E9C-101B-9397-08002B2CF9AE}");
			custProp.setPropertyId(i + 2);
			custProp.setName(docProperties.getCustomPropertyName(i));

			Object obj;

			// A name whose value is null keeps its property entry, just without a value.
			if ((obj = ((DocumentProperties)docProperties).getCustomPropertyValue(custProp.getName())) != null)
			{
				custProp.setValue(obj);
			}
		}

		customProperties.writeXml(null, getPartTarget(), "Properties");

		cleanup();
	}

	final void saveCustomProperties(IDocumentProperties docProperties) 
	{
		getPart().getPartTarget();
		// The whole write, including prepare() and cleanup(), happens in writeCustomProperties.
		writeCustomProperties(docProperties);
	}

	public CustomPropertiesReader(com.aspose.slides.internal.opc.PackagePart part, com.aspose.slides.internal.opc.VmlStorage target)
	{
		super(part, target);
	}

	public CustomPropertiesReader(com.aspose.slides.internal.opc.PackagePart part, com.aspose.slides.internal.opc.OwnedStorage target)
	{
		super(part, target);
	}
}
