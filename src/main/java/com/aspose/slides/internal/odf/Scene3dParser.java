/*
 * Reads a 3D scene element with the children camera, lightRig, backdrop and extLst, skipping any
 * other child subtree. writeXml always writes camera and lightRig, and writes backdrop and extLst
 * only when present. createChildren therefore gives the first two empty instances. Delegates let
 * outside code add backdrop or extLst once each, or replace extLst.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

/**
 * XmlParser for CT_Scene3DElementData complex type
 */
public class Scene3dParser extends BaseElement
{
	private CameraProperties camera;
	private LightRigElementData lightRig;
	private BackdropElementData backdrop;
	private OfficeArtExtensionList extLst;
	
	private BackdropElementData.ValueFactory backdropDelegate;
	private BackdropElementData.ValueSetter backdropSetter;

	private ExtensionListBase.ExtLstFactory extLstDelegate;
	private ExtensionListBase.ExtLstSetter2 extLstSetter;

	/**
	 * Child positions 0 to 3 select which field the switch below fills, and matching uses the name
	 * from getName.
	 */
	private static final NameIndex ELEMENT_NAMES = new NameIndex(
		"camera", "lightRig", "backdrop", "extLst");

	@Override
	protected void readContent(XmlReader reader)
	{
		String elemName = reader.getName();
		readAttributes(reader);
		if (reader.isEmptyElement())
			return;

		// Node type 1 is an element start, 15 an element end; after skip() the reader already stands on the next node.
		boolean ignoringTree = false;
		while ((ignoringTree && !reader.isEOF() || reader.read())
			&& (reader.getNodeType() != 15 || !StringUtil.sameOrEqual(reader.getName(), elemName)))
		{
			ignoringTree = false;
			if (reader.getNodeType() == 1)
			{
				switch(ELEMENT_NAMES.indexOf(reader.getName()))
				{
					case 0: 
					{
						// Each child constructor reads its own subtree. A repeated child element
						// replaces the earlier value.
						camera = new CameraProperties(reader);
						continue;
					}
					case 1: 
					{
						lightRig = new LightRigElementData(reader);
						continue;
					}
					case 2: 
					{
						backdrop = new BackdropElementData(reader);
						continue;
					}
					case 3: 
					{
						extLst = new OfficeArtExtensionList(reader);
						continue;
					}
				}
				// Children outside the index are skipped whole. The flag keeps the loop from
				// reading past the node that skip() stops on.
				reader.skip();
				ignoringTree = true;
			}
		}
	}

	private void readAttributes(XmlReader reader)
	{
		
	}

	public Scene3dParser(XmlReader reader)
	{
		readFrom(reader);
	}

	public Scene3dParser()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		
	}

	@Override
	protected void initDelegates()
	{
		// Each delegate reports a fixed identifier string. The factories forward to
		// addBackdropInternal and addExtLstInternal, and the extLst setter forwards to
		// setExtLstInternal.
		backdropDelegate = new BackdropElementData.ValueFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_Scene3DElementData.AddBackdropInternal()";
			}

			@Override
			public BackdropElementData create()
			{
				return addBackdropInternal();
			}
		};

		backdropSetter = new BackdropElementData.ValueSetter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_Scene3DElementData.SetBackdropInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_BackdropElementData)";
			}
		};

		extLstDelegate = new ExtensionListBase.ExtLstFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_Scene3DElementData.AddExtLstInternal()";
			}

			@Override
			public ExtensionListBase create()
			{
				return addExtLstInternal();
			}
		};

		extLstSetter = new ExtensionListBase.ExtLstSetter2()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_Scene3DElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
			}

			@Override
			public void apply(ExtensionListBase input)
			{
				setExtLstInternal(input);
			}
		};
	}

	@Override
	protected void createChildren()
	{
		// camera and lightRig must be non-null when writeXml runs, because it calls both without a
		// null check.
		camera = new CameraProperties();
		lightRig = new LightRigElementData();
	}

	@Override
	public void writeXml(
		final String nsUri, final RelationshipUriResolver relationshipUriResolver, final String name)
	{
		// If the DrawingML namespace URI does not resolve to the prefix "a", the element declares
		// that URI itself. If it does resolve to "a", no namespace argument is passed, as in the
		// other writers here.
		if (!"a".equals(relationshipUriResolver.resolveUri("http://schemas.openxmlformats.org/drawingml/2006/main")))
			relationshipUriResolver.addRelationship(nsUri, name, "http://schemas.openxmlformats.org/drawingml/2006/main");
		else
			relationshipUriResolver.addRelationship(nsUri, name, null);

		camera.writeXml("a", relationshipUriResolver, "camera");
		lightRig.writeXml("a", relationshipUriResolver, "lightRig");

		// backdrop and extLst are optional and are written after the two required children.
		if (backdrop != null)
			backdrop.writeXml("a", relationshipUriResolver, "backdrop");

		if (extLst != null)
			extLst.writeXml("a", relationshipUriResolver, "extLst");

		relationshipUriResolver.endElement();
	}

	public final BackdropElementData.ValueFactory getBackdropDelegate() { return backdropDelegate; }

	private BackdropElementData addBackdropInternal()
	{
		// A second add throws instead of replacing an existing backdrop.
		if (backdrop != null)
			throw new Exception("Only one <backdrop> element can be added.");

		backdrop = new BackdropElementData();
		return backdrop;
	}

	private ExtensionListBase addExtLstInternal()
	{
		// A second add throws instead of replacing an existing extLst.
		if (extLst != null)
			throw new Exception("Only one <extLst> element can be added.");

		extLst = new OfficeArtExtensionList();
		return extLst;
	}

	private void setExtLstInternal(ExtensionListBase input)
	{
		// The cast requires an OfficeArtExtensionList. Any other ExtensionListBase subtype raises
		// ClassCastException here.
		extLst = (OfficeArtExtensionList) input;
	}

	public final CameraProperties getCamera() { return camera; }
	public final LightRigElementData getLightRig() { return lightRig; }
	public final BackdropElementData getBackdrop() { return backdrop; }

	/**
	 * Abstract callbacks for code that hands a Scene3dParser to, or takes one from, an owning
	 * element.
	 */
	public static abstract class Scene3dSetter extends ConversionBase
	{
		public abstract void apply(Scene3dParser parser);
	}

	public static abstract class Scene3dGetter extends ConversionBase
	{
		public abstract Scene3dParser get();
	}
}
