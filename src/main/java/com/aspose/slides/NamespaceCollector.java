/*
 * Collects every namespace URI declared by an xmlns attribute anywhere in a part. Each URI is
 * appended to result once, in first-seen order, and the reader position is restored afterwards.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;

class NamespaceCollector extends OfficeElementBase
{
	final void collectNamespaceDeclarations(List<String> result)
	{
		save();
		while (getReader().moveNext())
		{
			if (getReader().getNodeType() != 1)
			{
				continue;
			}

			while (getReader().moveNextAttribute())
			{
				// Matches prefixed declarations such as xmlns:a as well as the unprefixed default
				// xmlns.
				if ("xmlns".equals(getReader().getPrefix()) || ("".equals(getReader().getPrefix()) && "xmlns".equals(getReader().getName())))
				{
					String namespace = getReader().getValue();
					// URIs already in result, including ones the caller put there, are not added
					// again.
					if (!result.containsItem(namespace))
					{
						result.addItem(namespace);
					}
				}
			}
		}

		restore();
	}

	public NamespaceCollector(com.aspose.slides.internal.opc.PackagePart part, ResourceRegistry registry)
	{
		super(part, registry);
	}
}
