/*
 * Holds an ordered list of build entries, each of one of four kinds: bldP, bldDgm, bldOleChart or
 * bldGraphic. Parsing appends one entry per recognised child, in document order. Building appends
 * through the factory's createBuild or directly through addBuild. writeXml writes every entry back
 * in list order and writes no attributes of its own.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.helpers.NameIndex;
import com.aspose.slides.internal.helpers.TypeChecks;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class BuildListData extends ElementBase
{
	/**
	 * Created by setDefaults; readContent, createBuild and addBuild all append to it, so it must
	 * exist before any of them runs. Repeated kinds and duplicate entries are kept.
	 */
	private List<EffectEntry> builds;
	private EffectEntry.EffectFactory buildFactory;
	
	private static final NameIndex buildNames = new NameIndex(new String[] {
			"bldP",
			"bldDgm",
			"bldOleChart",
			"bldGraphic"
	});
	
	@Override
	protected void readContent(XmlReader reader)
	{
		String name = reader.getLocalName();
		
		readAttributes(reader);
		
		if (reader.isEmptyElement())
			return;
		
		// After skip() the reader already stands on the next node, so it is not read again.
		boolean skipped = false;
		// Node type 15 is an end element.
		while ((skipped && !reader.isEof() || reader.read())
			&& (reader.getNodeType() != 15 || !StringUtil.areEqual(reader.getLocalName(), name)))
		{	
			skipped = false;
			if (reader.getNodeType() != 1)
				continue;			
		
			// Unlike the single-child classes, nothing here is replaced: three bldP children
			// produce three entries in the order they were read.
			switch (buildNames.indexOf(reader.getLocalName()))
			{
				case 0:
				{
					BuildParagraph data = new BuildParagraph(reader);
					builds.addItem(new EffectEntry("bldP", data));
					break;
				}
				case 1:
				{
					ShapeBuild data = new ShapeBuild(reader);
					builds.addItem(new EffectEntry("bldDgm", data));
					break;
				}
				case 2:
				{
					AnimationBuildData data = new AnimationBuildData(reader);
					builds.addItem(new EffectEntry("bldOleChart", data));
					break;
				}
				case 3:
				{
					BuildElementData data = new BuildElementData(reader);
					builds.addItem(new EffectEntry("bldGraphic", data));
					break;
				}
				default:
				{
					reader.skip();
					skipped = true;
					break;
				}
			}
		}
	}

	private void readAttributes(XmlReader reader)
	{	
	}

	public BuildListData(XmlReader reader)
	{	
		readFrom(reader);
	}
	
	public BuildListData()
	{	
		initialize();
	}
	
	@Override
	protected void setDefaults()
	{
		builds = new List<EffectEntry>();
	};

	@Override
	protected void initDelegates()
	{
		buildFactory = new EffectEntry.EffectFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_BuildListElementData.AddBuildInternal(System.String)";
			}
			
			@Override
			public EffectEntry create(String name)
			{
				return BuildListData.this.createBuild(name);
			}
		};
	}

	@Override
	protected void createChildren()
	{
	}
		
	@Override
	public void writeXml(String ns, RelationshipUriResolver resolver, String name)
	{
		resolver.addRelationship(ns, name, null);
			
		Iterator<EffectEntry> buildsIterator = builds.iterator();
		
		// The iterator is disposed in the finally block, and only if it implements IDisposable, so
		// disposal also happens when a child's writeXml throws.
		try
		{
			while (buildsIterator.hasNext())
			{
				EffectEntry child = buildsIterator.next();
				
				// Entries can also arrive through addBuild, so a name outside the four known ones
				// writes nothing rather than failing.
				switch (buildNames.indexOf(child.getName()))
				{	
					case 0:
						((BuildParagraph)child.getElement()).writeXml("p", resolver, child.getName());
						break;
					case 1:
						((ShapeBuild)child.getElement()).writeXml("p", resolver, child.getName());
						break;
					case 2:
						((AnimationBuildData)child.getElement()).writeXml("p", resolver, child.getName());
						break;
					case 3:
						((BuildElementData)child.getElement()).writeXml("p", resolver, child.getName());
						break;
				}
			}
		}
		finally
		{	
			if (TypeChecks.isInstance(buildsIterator, IDisposable.class))
				((IDisposable)buildsIterator).dispose();
		}
		
		resolver.endElement();
	}

	public final EffectEntry.EffectFactory getBuildFactory()
	{
		return buildFactory;
	}
	
	/**
	 * Never refuses because of earlier entries; it throws only for an unknown name. Example:
	 * createBuild("bldGraphic") appends an empty BuildElementData entry at the end of the list and
	 * returns it.
	 */
	private EffectEntry createBuild(String name)
	{
		EffectEntry newElement;
		
		switch (buildNames.indexOf(name))
		{
			case 0:
				{
					newElement = new EffectEntry("bldP", new BuildParagraph());
					break;
				}
			case 1:
				{
					newElement = new EffectEntry("bldDgm", new ShapeBuild());
					break;
				}
			case 2:
				{
					newElement = new EffectEntry("bldOleChart", new AnimationBuildData());
					break;
				}
			case 3:
				{
					newElement = new EffectEntry("bldGraphic", new BuildElementData());
					break;
				}
			default:
				throw new com.aspose.slides.exceptions.Exception(StringUtil.concat("Wrong element: ", name));
		}
			
		builds.addItem(newElement);
		
		return newElement;
	}

	/**
	 * Appends the entry as given, with no check of its name or type. writeXml later casts by name,
	 * so an entry named bldP must hold a BuildParagraph or writing throws ClassCastException.
	 */
	public final void addBuild(EffectEntry newElement)
	{
		builds.addItem(newElement);
	}

	public final EffectEntry[] getBuilds()
	{
		return builds.toArray(new EffectEntry[0]);
	}
	
	/**
	 * Callback types for handing a finished build list to a caller or for making a new one.
	 */
	public abstract static class BuildListSetter extends ConversionBase
	{
		public abstract void set(BuildListData buildList);
	}

	public abstract static class BuildListCreator extends ConversionBase
	{
		public abstract BuildListData create();
	}

}
