/*
 * Reads and writes a camera element: a preset name, a field of view, a zoom and an optional rot
 * child. readAttributes converts the stored attribute units to degrees and percent when reading.
 * writeXml converts them back and leaves out fov and zoom when they equal their defaults of 45 and
 * 100. readContent accepts only rot as a child and skips every other child, and a rot can be
 * created once through the add delegate.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.common.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class CameraProperties extends ElementBase
{
	/**
	 * -1 is the unset default; writeXml still passes it to formatPreset, because prst is always
	 * written.
	 */
	private int preset;
	/**
	 * In degrees; the attribute holds 60000ths of a degree, so fov="2700000" reads as 45.
	 */
	private float fieldOfView;
	/**
	 * In percent; 100 is the default and is not written.
	 */
	private float zoom;
	private GeoPoint rot;

	private GeoPoint.RotationGetter addRotDelegate;
	private GeoPoint.RotationSetter setRotDelegate;

	private static final com.aspose.slides.internal.common.NameIndex attributeNames = new com.aspose.slides.internal.common.NameIndex("rot", "prst", "fov", "zoom");

	@Override
	protected void readContent(XmlReader reader)
	{
		String elementName = reader.getLocalName();
		readAttributes(reader);
		if (reader.isEmptyElement()) return;

		boolean state = false;
		// after a skip the reader already stands on the next node
		while ((state && !reader.isEof() || reader.read())
			&& (reader.getNodeType() != 15/*XmlNodeType.EndElement*/ || !StringUtil.areEqual(reader.getLocalName(), elementName)))
		{
			state = false;
			if (reader.getNodeType() == 1/*XmlNodeType.Element*/)
			{
				switch (attributeNames.indexOf(reader.getLocalName()))
				{
					case 0/*rot*/:
						rot = new GeoPoint(reader);
						break;

					default:
						reader.skip();
						state = true;
						break;
				}
			}
		}
	}

	private void readAttributes(XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			String attrName = reader.getPrefix();
			if ("xmlns".equals(attrName)) continue;

			boolean found = true;
			switch (attributeNames.indexOf(reader.getName()))
			{
				case 1/*prst*/:
					preset = PresetCameraType.parsePreset(reader.getValue());
					break;

				case 2/*fov*/:
					// Dividing by a float literal keeps fractional degrees, so 2730000 gives 45.5
					// and not 45.
					fieldOfView = XmlNumberConverter.toInt32(reader.getValue()) / 60000f;
					break;

				case 3/*zoom*/:
					// A value ending in '%' is read as a whole percent, so "50%" gives 50; any
					// other value is thousandths of a percent, so 50000 also gives 50.
					zoom = reader.getValue().charAt(reader.getValue().length() - 1) == '%' ? ((float)(XmlNumberConverter.toInt64(StringUtil.substring(reader.getValue(), 0, reader.getValue().length() - 1)))) : (XmlNumberConverter.toUInt32(reader.getValue()) / 1000f);
					break;

				default:
					found = false;
					break;
			}

			if (found) continue;

			// unknown raw name: retry with the resolved name
			switch (attributeNames.indexOf(resolveName(reader)))
			{
				case 1/*prst*/:
					preset = PresetCameraType.parsePreset(reader.getValue());
					break;

				case 2/*fov*/:
					fieldOfView = XmlNumberConverter.toInt32(reader.getValue()) / 60000f;
					break;

				case 3/*zoom*/:
					zoom = reader.getValue().charAt(reader.getValue().length() - 1) == '%' ? ((float)(XmlNumberConverter.toInt64(StringUtil.substring(reader.getValue(), 0, reader.getValue().length() - 1)))) : (XmlNumberConverter.toUInt32(reader.getValue()) / 1000f);
					break;

			}
		}
		reader.moveToElement();
	}

	public CameraProperties(XmlReader reader)
	{
		readFrom(reader);
	}

	public CameraProperties()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		preset = -1;
		fieldOfView = 45f;
		zoom = 100f;
	}

	@Override
	protected void initDelegates()
	{
		addRotDelegate = new GeoPoint.RotationGetter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_CameraElementData.AddRotInternal()";
			}
			@Override
			public GeoPoint create()
			{
				return addRot();
			}
		};

		setRotDelegate = new GeoPoint.RotationSetter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_CameraElementData.SetRotInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_SphereCoordsElementData)";
			}
		};
	}

	@Override
	protected void createChildren()
	{
	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver resolver, String elementName)
	{
		resolver.addRelationship(prefix, elementName, null);

		resolver.setAttributeValue("prst", PresetCameraType.formatPreset(preset));
		if (fieldOfView != 45f)
		{
			// Rounded half to even back to 60000ths of a degree, so 45.5 writes 2730000.
			resolver.setAttributeValue("fov", XmlNumberConverter.formatInt32(TypeChecks.toInt32(MathHelper.roundToEven(fieldOfView * 60000f), 14)));
		}

		if (zoom != 100f)
		{
			// The resolver's mapUris flag picks the form: a percent string such as "50%" when it
			// is set, otherwise thousandths such as 50000.
			if (resolver.mapUris)
			{
				resolver.setAttributeValue("zoom", StringUtil.concat(XmlNumberConverter.formatSingle(zoom), "%"));
			}
			else
			{
				resolver.setAttributeValue("zoom", XmlNumberConverter.formatInt32(TypeChecks.toInt32(MathHelper.roundToEven(zoom * 1000f), 14)));
			}
		}

		if (rot != null)
		{
			rot.writeXml("a", resolver, "rot");
		}
		resolver.writeEndElement();
	}

	public final GeoPoint.RotationGetter getAddRotDelegate()
	{
		return addRotDelegate;
	}

	private GeoPoint addRot()
	{
		// A second call throws, even when the first rot came from parsing.
		if (rot != null)
			throw new Exception("Only one <rot> element can be added.");
		return (rot = new GeoPoint());
	}

	public final int getPreset()
	{
		return preset;
	}

	public final void setPreset(int value)
	{
		preset = value;
	}

	public final float getFieldOfView()
	{
		return fieldOfView;
	}

	public final void setFieldOfView(float value)
	{
		fieldOfView = value;
	}

	public final float getZoom()
	{
		return zoom;
	}

	public final void setZoom(float value)
	{
		zoom = value;
	}

	public final GeoPoint getRot()
	{
		return rot;
	}

}
