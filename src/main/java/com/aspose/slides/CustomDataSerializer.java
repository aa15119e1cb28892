/*
 * Moves the custom data of a presentation object between the package and the object model: links
 * to custom XML parts and a tag list. Loading follows each stored relationship id through the
 * registry's relationships to a package part. It attaches the resolved CustomXmlPart to the
 * object's collection, then reads the tag part if one is linked. Saving builds the list from the
 * object. A part already mapped in writeArgs is referenced through its existing relationship;
 * otherwise new numbered item and itemProps parts are written and linked. Tags go to a new
 * numbered tag part.
 */
package com.aspose.slides;

import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

class CustomDataSerializer
{
	/**
	 * A null list means the object has no custom data, so nothing is read; each stored
	 * relationship id is expected to be present in the registry's relationships.
	 */
	public static void loadCustomData(ICustomData customData, com.aspose.slides.internal.odf.CustomerDataList customerDataList, ResourceRegistry registry)
	{
		if (customerDataList == null)
		{
			return;
		}
		com.aspose.slides.internal.opc.PackageRelationshipCollection2 relationshipCollection = registry.getRelationships();

		com.aspose.slides.internal.odf.CustomerData[] custDatasList = customerDataList.getCustDatas();

		if (custDatasList != null && custDatasList.length > 0)
		{
			// Each resolved part is handed the object's CustomXmlPartCollection through
			// setXmlParts rather than being added to it here.
			for (com.aspose.slides.internal.odf.CustomerData custData : custDatasList)
			{
				((CustomXmlPart)registry.resolveCustomXmlPart(relationshipCollection.getById(custData.getRelId()).getPart()))
					.setXmlParts((CustomXmlPartCollection)customData.getCustomXmlParts());
			}
		}

		if (customerDataList.getTags() != null)
		{
			// The tag relationship is looked up first and skipped when absent; a relationship
			// without a part ends the method, which is its last step anyway.
			if (relationshipCollection.getById(customerDataList.getTags().getRelId()) != null)
			{
				com.aspose.slides.internal.opc.PackagePart tagsPart = relationshipCollection.getById(customerDataList.getTags().getRelId()).getPart();
				if (tagsPart == null)
				{
					return;
				}
				TagsSerializer tagsReader = new TagsSerializer(tagsPart, registry);
				tagsReader.readTagList(customData.getTags());
			}
		}
	}

	public static void saveCustomData(final ICustomData customData, com.aspose.slides.internal.odf.CustomerDataList.Creator customerDataListCreator, final ConnectorWriteArgs writeArgs)
	{
		// Returning before create() means no customer data list is made at all when there is
		// nothing to store.
		if (customData.getCustomXmlParts().size() == 0 && customData.getTags().size() == 0)
		{
			return;
		}

		com.aspose.slides.internal.odf.CustomerDataList customerDataList = customerDataListCreator.create();

		if (customData.getCustomXmlParts().size() > 0)
		{
			// The immediate parent decides the form of each reference: a presentation keeps the
			// relationship id, and any other parent stores the resolved part URI.
			boolean isPresentation = TypeChecks.isInstance(((ParentContainer)customData).getParent_Immediate(), IPresentation.class);

			Iterator iterator = customData.getCustomXmlParts().iterator();
			try
			{
				while (iterator.hasNext())
				{
					CustomXmlPart customXmlPart = (CustomXmlPart)iterator.next();
					// A part already recorded in the writeArgs relationship map is referenced, not
					// written again.
					if (writeArgs.getPartRelationships().containsKey(customXmlPart))
					{
						com.aspose.slides.internal.opc.PackageRelationship2 relationship = (com.aspose.slides.internal.opc.PackageRelationship2)writeArgs.getPartRelationships().get_Item(customXmlPart);

						String partIdInRelation;
						if (isPresentation)
						{
							partIdInRelation = relationship.getId();
						}
						else
						{
							partIdInRelation = writeArgs.getPartNameResolver().resolve(relationship.getPart()).getUri();
						}

						customerDataList.getCustDataCreator().create().setRelId(partIdInRelation);
					}
					else
					{
						// The provider feeds the {0} slot from writeArgs.nextItemNumber(). Its
						// delegate id joins the identity hash of writeArgs with a fixed label, so
						// the key differs for each writeArgs instance.
						com.aspose.slides.internal.opc.PackagePart customXmlPart1 = writeArgs.getPackage().createNumberedPartWithData("/customXml/item{0}.xml",

								new com.aspose.slides.internal.opc.DocumentLoader.Provider()
						{
							@Override
							public String getDelegateId()
							{
								return System.identityHashCode(writeArgs) + "Aspose.Slides.PptxSerialization.PptxSerializationContext.GetNextCustomXmlFileNumber()";
							}

							@Override
							public int getValue()
							{
								return writeArgs.nextItemNumber();
							}
						}

						, new com.aspose.slides.internal.opc.PartContentTypes(), customXmlPart.getXmlData());

						com.aspose.slides.internal.opc.PackagePart propsPart = writeArgs.getPackage().createNumberedPart("/customXml/itemProps{0}.xml",

								new com.aspose.slides.internal.opc.DocumentLoader.Provider()
						{
							@Override
							public String getDelegateId()
							{
								return System.identityHashCode(writeArgs) + "Aspose.Slides.PptxSerialization.PptxSerializationContext.GetNextCustomXmlPropsFileNumber()";
							}

							@Override
							public int getValue()
							{
								return writeArgs.nextPropsNumber();
							}
						},

								new com.aspose.slides.internal.opc.DefaultPropsPartFactory());
						// The props part receives the datastore item (item id and namespace
						// schemas) of the same custom XML part, and the data part then gets a
						// relationship to it.
						new CustomXmlReader(propsPart, writeArgs).saveDatastoreItem(customXmlPart);
						customXmlPart1.getTarget().addPartRelationship(propsPart);

						// Newly written parts are always referenced by resolved URI, whatever the
						// parent.
						String partIdInRelation = writeArgs.getPartNameResolver().resolve(customXmlPart1).getUri();
						customerDataList.getCustDataCreator().create().setRelId(partIdInRelation);
					}
				}
			}
			finally
			{
				// Runs even when writing a part throws, so a disposable iterator is still
				// released.
				if (TypeChecks.canCast(iterator, IDisposable.class))
				{
					((IDisposable)iterator).dispose();
				}
			}
		}

		// With tags suppressed, the list created above still exists, holding only custom XML
		// references or nothing.
		if (customData.getTags().size() > 0 && !writeArgs.isTagsSuppressed())
		{
			// Same numbering scheme as the custom XML parts, driven by writeArgs.nextTagNumber().
			com.aspose.slides.internal.opc.PackagePart tagsPart = writeArgs.getPackage().createNumberedPart("/ppt/tags/tag{0}.xml",

					new com.aspose.slides.internal.opc.DocumentLoader.Provider()
			{
				@Override
				public String getDelegateId()
				{
					return System.identityHashCode(writeArgs) + "Aspose.Slides.PptxSerialization.PptxSerializationContext.GetNextTagFileNumber()";
				}

				@Override
				public int getValue()
				{
					return writeArgs.nextTagNumber();
				}
			},

					new com.aspose.slides.internal.opc.TagsPart());
			TagsSerializer tagsWriter = new TagsSerializer(tagsPart, writeArgs);
			tagsWriter.writeTagList(customData.getTags());

			// The tag entry stores the tag part's resolved URI, not a relationship id.
			customerDataList.getTagsCreator().create().setRelId(writeArgs.getPartNameResolver().resolve(tagsPart).getUri());
		}
	}
}
