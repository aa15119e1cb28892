package com.aspose.slides.internal.opc;

import com.aspose.slides.Collections.Generic.IGenericList;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.access.AccessMode;
import com.aspose.slides.internal.runtime.NameIndex;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.internal.streams.Stream2;
import com.aspose.slides.ms.System.StringUtil;

/** <summary>
 Represents a special opc package that overrides part classification to
 support presentation specific parts.
 
 </summary>
*/
public class PresentationPartCollector extends Package
{
	/**
	 * The lists below are filled only by classifyPart and are never cleared, so classifying twice
	 * adds duplicates.
	 */
	private List<PackagePart2> slideMasters = new List<PackagePart2>();
	private List<PackagePart2> slideLayouts = new List<PackagePart2>();
	/**
	 * Returns a new array on each call; changing it does not affect the collector.
	 */
	public final PackagePart2[] getSlideLayouts()
	{
		return slideLayouts.toArray(new PackagePart2[0]);
	}

	private List<PackagePart2> otherParts = new List<PackagePart2>();
	private List<PackagePart2> vmlDrawings = new List<PackagePart2>();
	private List<PackagePart2> variantParts = new List<PackagePart2>();
	/**
	 * Returns the live list, so callers see, and can change, the order set by classifyParts.
	 */
	public final List<PackagePart2> getVariantParts()
	{
		return variantParts;
	}

	private PackagePart2 themePart;
	public final PackagePart2 getThemePart()
	{
		return themePart;
	}

	private PackagePart2 presentationPart;
	/** <summary>
	 Gets the part associated with the Presentation.
	 
	 </summary>
	 <returns>An instance of PackagePart2.</returns>
	*/
	public final PackagePart2 getPresentationPart()
	{
		return presentationPart;
	}

	private PackagePart2 presPropsPart;
	/** <summary>
	 Gets the part associated with the PresPropsPart.
	 
	 </summary>
	 <returns>An instance of PackagePart2.</returns>
	*/
	public final PackagePart2 getPresPropsPart()
	{
		return presPropsPart;
	}

	/** <summary>
	 Initializes a new instance of the <see cref="PresentationPartCollector"/> class.
	 
	 </summary>
	*/
	public PresentationPartCollector()
	{
		// Builds an empty package; no parts are classified until classifyParts runs.
		initialize();
	}

	/** <summary>
	 Initializes a new instance of the <see cref="PresentationPartCollector"/> class.
	 
	 </summary>
	 <param name="stream">The stream of the underlying package.</param>
	*/
	public PresentationPartCollector(Stream2 stream, boolean createFile)
	{
		// Opens the package from the stream with default access.
		open(stream, createFile, AccessMode.DEFAULT);
	}

	/** <summary>
	 Classifies the parts.
	 
	 </summary>
	 <param name="parts">The parts.</param>
	*/
	@Override
	public void classifyParts(IGenericList<PackagePart2> parts)
	{
		// Every part is classified first so that variantParts is complete before the theme
		// fallback below.
		for (PackagePart2 part : parts)
		{
			classifyPart(part);
		}

		// With no variant parts, the theme is taken from the fixed name "/theme/theme/theme1.xml";
		// if no part has that name, themePart stays null.
		if (variantParts.size() == 0)
		{
			for (PackagePart2 part : parts)
			{
				if ("/theme/theme/theme1.xml".equals(part.getPartName()))
				{
					themePart = part;
					break;
				}
			}
		}
		else if (variantParts.size() > 1)
		{
			// Move the first part whose name lacks "variant" to the front.
			for (int i = 0; i < variantParts.size(); i++)
			{
				if (!StringUtil.contains(variantParts.get_Item(i).getPartName(), "variant"))
				{
					// Inserting at 0 shifts the found item to index i + 1, which is why the
					// removal uses i + 1; the return keeps the loop from walking the shifted list.
					variantParts.insertItem(0, variantParts.get_Item(i));
					variantParts.removeAt(i + 1);
					return;
				}
			}
		}
	}

	@Override
	public void classifyPart(PackagePart2 part)
	{
		// A part may fit several branches; only the first matching check applies, so reordering
		// them changes where parts go.
		if (TypeChecks.isInstance(part.getContentType(), ContentTypeBase.class))
		{
			// The case numbers follow the order of the names in slideContentTypes; a name not in
			// the list falls to default.
			switch (slideContentTypes.indexOf(part.getContentType().getContentType()))
			{
				case 0:
					slideMasters.addItem(part);
					break;
				case 1:
					slideLayouts.addItem(part);
					break;
				case 2:
					vmlDrawings.addItem(part);
					break;

				default:
					break;
			}

			// A part can be both a slide type and a variant, and is then added to both lists.
			if (TypeChecks.isInstance(part.getContentType(), VariantPartType.class))
			{
				variantParts.addItem(part);
			}
		}
		else if (TypeChecks.isInstance(part.getContentType(), ThemeType.class))
		{
			otherParts.addItem(part);
		}
		else if (TypeChecks.isInstance(part.getContentType(), PresentationType.class))
		{
			presentationPart = part;
		}
		else if (TypeChecks.isInstance(part.getContentType(), VbaProjectSignaturePart.class))
		{
			// The field named presPropsPart is set from the VbaProjectSignaturePart check.
			presPropsPart = part;
		}
		else
		{
			// Gives an untyped part a placeholder type so later code can rely on a non-null
			// content type; an existing type is kept.
			if (part.getContentType() == null)
				part.setContentType(new UnknownPart());
		}
	}

	/** <summary>
	 Content types of slide masters, slide layouts and VML drawings.
	 
	 </summary>
	*/
	private static final NameIndex slideContentTypes = new NameIndex(
		"application/vnd.openxmlformats-officedocument.presentationml.slideMaster+xml",
		"application/vnd.openxmlformats-officedocument.presentationml.slideLayout+xml",
		"application/vnd.openxmlformats-officedocument.vmlDrawing");
}
