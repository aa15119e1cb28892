/*
 * Reads and writes the datastoreItem element of a custom XML props part, which holds a part's item
 * id and the URIs of its namespace schemas. Loading matches datastoreItem by local name only and
 * copies the item id and collected schema URIs onto the CustomXmlPart; a later match overwrites an
 * earlier one. Saving writes one such element, with one schema ref per namespace schema.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;

class CustomXmlReader extends OfficeElementBase
{
	final void loadDatastoreItem(ICustomXmlPart customXmlPart)
	{
		save();
		while (getReader().moveNext())
		{
			if (getReader().getNodeType() == 1 && "datastoreItem".equals(getReader().getLocalName()))
			{
				// A fresh list for each element: with no schema refs, the part gets an empty array
				// rather than null.
				List<String> stringList = new List<String>();
				com.aspose.slides.internal.odf.DatastoreItemElement datastoreItem = new com.aspose.slides.internal.odf.DatastoreItemElement(getReader());
				if (datastoreItem.getSchemaRefs() != null && datastoreItem.getSchemaRefs().getSchemaRefElements() != null)
				{
					com.aspose.slides.internal.odf.SchemaRefElement[] refEls = datastoreItem.getSchemaRefs().getSchemaRefElements();

					for (com.aspose.slides.internal.odf.SchemaRefElement sRef : refEls)
					{
						stringList.addItem(sRef.getUri());
					}
				}
				((CustomXmlPart)customXmlPart).setItemId(datastoreItem.getItemId().getValue());
				((CustomXmlPart)customXmlPart).setNamespaceSchemas((String[])stringList.toArray(new String[0]));
			}
		}
		restore();
	}

	final void saveDatastoreItem(ICustomXmlPart customXmlPart)
	{
		prepare();

		com.aspose.slides.internal.odf.DatastoreItemElement datastore = new com.aspose.slides.internal.odf.DatastoreItemElement();

		datastore.setItemId(((CustomXmlPart)customXmlPart).getItemId().getValue());
		// The schema refs container is created even when there are no namespaces, so
		// getSchemaRefs() in the loop below is not null.
		if (datastore.getSchemaRefs() == null)
		{
			datastore.getSchemaRefsFactory().create();
		}

		for (String namespace : customXmlPart.getNamespaceSchemas())
		{
			datastore.getSchemaRefs().getFactory().create().setUri(namespace);
		}

		datastore.writeXml(null, getPartTarget(), "datastoreItem");
		cleanup();
	}

	public CustomXmlReader(com.aspose.slides.internal.opc.PackagePart part, ResourceRegistry registry)
	{
		super(part, registry);
	}

	public CustomXmlReader(com.aspose.slides.internal.opc.PackagePart part, ConnectorWriteArgs writeArgs)
	{
		super(part, writeArgs);
	}
}
