/*
 * Models an element that may carry one spPr shape properties child and nothing else. Reading
 * builds that child from an spPr node and skips all other children. Writing emits the child under
 * the c prefix when it is present. Outside code can create the child through the getter delegate,
 * which refuses a second one, or replace it through the setter delegate, which has no such check.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringHelper;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class UpDownBarElement extends BaseElement
{
	/**
	 * Zero or one child; null means nothing is written for it.
	 */
	private ShapePropertiesElementData shapeProperties;
	private ShapePropertiesElementData.Getter shapePropertiesGetter;
	private ShapePropertiesElementData.ShapePropertiesSetter shapePropertiesSetter;
	private static final NameIndex childNames = new NameIndex("spPr"
		);
	@Override
	protected void readContent(XmlReader reader)
	{
		final String startElementName = reader.getName();
		readAttributes(reader);
		if (reader.isEmptyElement())
		{
			return;
		}
		boolean skipRead = false;
		// after a skip the reader already stands on the next node
		while ((skipRead != false && !reader.isEof()) || reader.hasMoreNodes())
		{
			skipRead = false;
			if (reader.getNodeType() == 15 && StringHelper.equals(reader.getName(), startElementName))
			{
				break;
			}
			if (reader.getNodeType() != 1)
			{
				continue;
			}
			// The full name is matched as read, so only a node named exactly spPr is kept.
			switch (childNames.indexOf(reader.getName()))
			{
				case 0:
					 // A repeated spPr replaces the earlier one on read.
					 shapeProperties = new ShapePropertiesElementData(reader);
					break;
				default:
					reader.skip();
					skipRead = true;
					break;
			}
		}
	}
	private void readAttributes(XmlReader reader)
	{
	}

	public UpDownBarElement(XmlReader reader)
	{
		readFrom(reader);
	}
	public UpDownBarElement()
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
		shapePropertiesGetter = new ShapePropertiesElementData.Getter() {

        @Override
        public String getDelegateId() {
            return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_UpDownBarElementData.AddSpPrInternal()";
        }

        @Override
        public ShapePropertiesElementData get() {
            // Routes to addShapeProperties, so a call made when a child already exists throws.
            return UpDownBarElement.this.addShapeProperties();
        }
    };

		shapePropertiesSetter = new ShapePropertiesElementData.ShapePropertiesSetter() {
			
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_UpDownBarElementData.SetSpPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ShapePropertiesElementData)";
			}

			@Override
			public void accept(ShapePropertiesElementData obj) {
				// Replaces any existing child; passing null removes it.
				UpDownBarElement.this.setShapeProperties(obj);
			}
		};
	}
	@Override
	protected void createChildren()
	{
	}
	@Override
	public void writeXml(String prefix, RelationshipUriResolver resolver, String name)
	{
		resolver.addRelationship(prefix, name, null);
		if (shapeProperties != null)
		{
			shapeProperties.writeXml("c", resolver, "spPr");
		}
		resolver.endElement();
	}
	public final ShapePropertiesElementData.Getter getShapePropertiesGetter()
	{
		return shapePropertiesGetter;
	}
	/**
	 * Keeps the single-child rule: it creates and stores a new empty child only when none exists
	 * and throws otherwise, and a child read from XML counts as existing.
	 */
	private ShapePropertiesElementData addShapeProperties()
	{
		if (shapeProperties != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <spPr> element can be added.");
		}
		shapeProperties = new ShapePropertiesElementData();
		return shapeProperties;
	}
	private void setShapeProperties(final ShapePropertiesElementData value)
	{
	   shapeProperties = value;
	}
	
	public final ShapePropertiesElementData getShapeProperties()
	{
		return shapeProperties;
	}
/**
 * Marker base for setter callbacks of this element; it declares no members of its own.
 */
public static abstract class UpDownBarSetter extends ConversionBase
{
}
/**
 * Base for callbacks that return an UpDownBarElement; UpDownBarsElement uses it to create up and
 * down bars on demand.
 */
public static abstract class UpDownBarGetter extends ConversionBase
{
	public abstract UpDownBarElement get();
}
}
