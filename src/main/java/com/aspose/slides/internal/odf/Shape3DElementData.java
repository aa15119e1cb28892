/*
 * Holds the 3D settings of a shape, read from and written back to a DrawingML element: four
 * numeric attributes and up to five optional children (two bevels, two colors and an extension
 * list). Reading starts at readFrom, which drives readAttributes and readContent, while the
 * no-argument constructor calls initialize, which presumably applies setDefaults and
 * initDelegates. Length attributes are divided by 12700 when read and multiplied by 12700 and
 * rounded when written, so the fields and writeXml share one scale. Attributes equal to their
 * defaults and children that are null are left out of the output. The adder delegates create each
 * child at most once and throw if it already exists.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.xmlutil.NameIndex;
import com.aspose.slides.internal.xmlutil.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.Delegate;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

/// Represents the shape 3D properties.
public class Shape3DElementData extends ElementBase {
	/**
	 * Each child stays null until it is read or created through an adder; writeXml emits only the
	 * non-null ones.
	 */
	private ShapeGeometryData bevelT;
	private ShapeGeometryData bevelB;
	private ColorElementData extrusionClr;
	private ColorElementData contourClr;
	private OfficeArtExtensionList extLst;
	/**
	 * These delegates are built in initDelegates; the adders call the matching create method,
	 * which refuses a second instance.
	 */
	private ShapeGeometryData.ValueFactory bevelTAdder;
	private ShapeGeometryData.ValueSetter bevelTSetter;
	private ShapeGeometryData.ValueFactory bevelBAdder;
	private ShapeGeometryData.ValueSetter bevelBSetter;
	private ColorElementData.Getter extrusionClrAdder;
	private ColorElementData.PenClrSetter extrusionClrSetter;
	private ColorElementData.Getter contourClrAdder;
	private ColorElementData.PenClrSetter contourClrSetter;
	private ExtensionListBase.ExtLstFactory extLstAdder;
	private ExtensionListBase.ExtLstSetter2 extLstSetter;

	/** The default material. */
	public static final int defaultMaterial = MaterialPresetMapper.parse("warmMatte");

	/**
	 * Reads the attributes and then walks the child nodes until the element closes, keeping the
	 * known children and skipping the rest.
	 */
	@Override
	protected void readContent(XmlReader r) {
		// The start element's local name is saved so that only a closing node with the same name
		// ends the loop, not the close of a nested child.
		String end = r.getLocalName();
		readAttributes(r);
		if (r.isEmptyElement()) {
			return;
		}

		// After skip() the reader already stands on the next node, so no read() is needed then.
		boolean move = false;
		// When move is set but the reader is at end of file, the condition falls through to
		// r.read(), which then ends the loop.
		while ((move && !r.isEof()) || r.read()) {
			if (r.getNodeType() == 15 && StringUtil.areEqual(r.getLocalName(), end)) {
				break;
			}

			move = false;
			if (r.getNodeType() != 1) {
				continue;
			}

			// Indexes 0 to 4 of elementNames are the child names; any other index, including an
			// attribute name used as an element, is skipped.
			switch (elementNames.indexOf(r.getLocalName())) {
			case 0:
				// Each child constructor reads its own subtree from the reader; a repeated child
				// replaces the earlier one rather than raising an error.
				bevelT = new ShapeGeometryData(r);
				break;

			case 1:
				bevelB = new ShapeGeometryData(r);
				break;

			case 2:
				extrusionClr = new ColorElementData(r);
				break;

			case 3:
				contourClr = new ColorElementData(r);
				break;

			case 4:

				/// <remarks>(ext extLst)[Zero or One Occurrence]:</remarks>
				extLst = new OfficeArtExtensionList(r);
				break;

			default:
				r.skip();
				move = true;
				break;
			}
		}
	}

	/**
	 * Visits every attribute, storing only z, extrusionH, contourW and prstMaterial; unknown
	 * attributes are ignored.
	 */
	private void readAttributes(XmlReader r) {

		/// <remarks>(opt defaultValue="0")[Zero or One Occurrence]:</remarks>
		while (r.moveToNextAttribute()) {
			// Namespace declarations carry no data and are passed over.
			if ("xmlns".equals(r.getPrefix())) {
				continue;
			}

			switch (elementNames.indexOf(r.getName())) {
			case 5:
				{
					// The text is read as an integer and scaled, for example "25400" becomes 25400
					// / 12700.0 = 2.0.
					depth = XmlNumberConverter.toLong(r.getValue()) / 12700.0;
				}

				break;
			case 6:
				{
					extrusionHeight = XmlNumberConverter.toLong(r.getValue()) / 12700.0;
				}

				break;
			case 7:
				{
					contourWidth = XmlNumberConverter.toLong(r.getValue()) / 12700.0;
				}

				break;
			case 8:
				{
					material = MaterialPresetMapper.parse(r.getValue());
				}

				break;
			default:
				// A name that doesn't match directly is tried again through resolveName, so a
				// prefixed form can still reach the same cases.
				switch (elementNames.indexOf(resolveName(r))) {
				case 5:
					{
						depth = XmlNumberConverter.toLong(r.getValue()) / 12700.0;
					}

					break;
				case 6:
					{
						extrusionHeight = XmlNumberConverter.toLong(r.getValue()) / 12700.0;
					}

					break;
				case 7:
					{
						contourWidth = XmlNumberConverter.toLong(r.getValue()) / 12700.0;
					}

					break;
				case 8:
					{
						material = MaterialPresetMapper.parse(r.getValue());
					}

					break;
				}
				break;
			}
		}

		// The reader is returned to the element node so that readContent can test isEmptyElement
		// and read its children.
		r.moveToElement();
	}

	/**
	 * Builds the object directly from the reader's current element.
	 */
	public Shape3DElementData(XmlReader r) {
		readFrom(r);
	}

	public Shape3DElementData() {
		initialize();
	}

	@Override
	protected void setDefaults() {
		depth = 0d;
		extrusionHeight = 0d;
		contourWidth = 0d;
		material = defaultMaterial;
	}

	@Override
	protected void initDelegates() {
		bevelTAdder = new ShapeGeometryData.ValueFactory() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_Shape3DElementData.AddBevelTInternal()";
			}

			@Override
			public ShapeGeometryData create() {
				return createBevelT();
			}
		};
		bevelTSetter = new ShapeGeometryData.ValueSetter() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_Shape3DElementData.SetBevelTInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_BevelElementData)";
			}

		};
		bevelBAdder = new ShapeGeometryData.ValueFactory() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_Shape3DElementData.AddBevelBInternal()";
			}

			@Override
			public ShapeGeometryData create() {
				return createBevelB();
			}
		};
		bevelBSetter = new ShapeGeometryData.ValueSetter() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_Shape3DElementData.SetBevelBInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_BevelElementData)";
			}

		};
		extrusionClrAdder = new ColorElementData.Getter() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_Shape3DElementData.AddExtrusionClrInternal()";
			}

			@Override
			public ColorElementData get() {
				return createExtrusionClr();
			}
		};
		extrusionClrSetter = new ColorElementData.PenClrSetter() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_Shape3DElementData.SetExtrusionClrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ColorElementData)";
			}

		};
		contourClrAdder = new ColorElementData.Getter() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_Shape3DElementData.AddContourClrInternal()";
			}

			@Override
			public ColorElementData get() {
				return createContourClr();
			}
		};
		contourClrSetter = new ColorElementData.PenClrSetter() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_Shape3DElementData.SetContourClrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ColorElementData)";
			}

		};
		extLstAdder = new ExtensionListBase.ExtLstFactory() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_Shape3DElementData.AddExtLstInternal()";
			}

			@Override
			public ExtensionListBase create() {
				return createExtLst();
			}
		};
		extLstSetter = new ExtensionListBase.ExtLstSetter2() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_Shape3DElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
			}

			@Override
			public void set(ExtensionListBase value) {
				setExtLst(value);
			}

		};
	}

	@Override
	protected void createChildren() {
	}

	/**
	 * Writes the element in three stages: first the start with its namespace, then the non-default
	 * attributes, then the present children.
	 */
	@Override
	public void writeXml(String prefix, RelationshipUriResolver r, String name) {
		// When the resolver maps the DrawingML namespace to a prefix other than "a", the namespace
		// is passed explicitly; otherwise null is passed.
		if (!"a".equals(r.resolveUri("http://schemas.openxmlformats.org/drawingml/2006/main"))) {
			r.addRelationship(prefix, name, "http://schemas.openxmlformats.org/drawingml/2006/main");
		} else {
			r.addRelationship(prefix, name, null);
		}
		
		/// <remarks>(opt defaultValue="0")[Zero or One Occurrence]:</remarks>
		if (depth != 0d) {
			// Only a non-zero depth is written; 2.0 becomes round(2.0 * 12700) = 25400, written as
			// "25400".
			r.setAttributeValue("z", XmlNumberConverter.toString(TypeChecks.toInt(MathHelper.round((depth * 12700.0)), 14)));
		}

		/// <remarks>(opt defaultValue="0")[Zero or One Occurrence]:</remarks>
		if (extrusionHeight != 0d) {
			r.setAttributeValue("extrusionH", XmlNumberConverter.toString(TypeChecks.toInt(MathHelper.round((extrusionHeight * 12700.0)), 14)));
		}

		/// <remarks>(opt defaultValue="0")[Zero or One Occurrence]:</remarks>
		if (contourWidth != 0d) {
			r.setAttributeValue("contourW", XmlNumberConverter.toString(TypeChecks.toInt(MathHelper.round((contourWidth * 12700.0)), 14)));
		}

		// The default material, warmMatte, is omitted on output and restored by setDefaults or by
		// reading an element without the attribute.
		if (material != defaultMaterial) {
			/// <remarks>(opt defaultValue="&quot;warmMatte&quot;")[Zero or One Occurrence]:</remarks>
			r.setAttributeValue("prstMaterial", MaterialPresetMapper.format(material));
		}

		// Children always use the "a" prefix and follow a fixed order (bevelT, bevelB,
		// extrusionClr, contourClr, extLst), whatever order they were read in.
		if (bevelT != null) {
			bevelT.writeXml("a", r, "bevelT");
		}

		if (bevelB != null) {
			bevelB.writeXml("a", r, "bevelB");
		}

		if (extrusionClr != null) {
			extrusionClr.writeXml("a", r, "extrusionClr");
		}

		if (contourClr != null) {
			contourClr.writeXml("a", r, "contourClr");
		}

		if (extLst != null) {
			/// <remarks>(ext extLst)[Zero or One Occurrence]:</remarks>
			extLst.writeXml("a", r, "extLst");
		}

		// Closes the element after all attributes and children, so every attribute must be set
		// before the first child is written.
		r.endElement();
	}

	/**
	 * Exposes the top bevel adder; calling its create a second time throws, because createBevelT
	 * refuses an existing bevel.
	 */
	public final ShapeGeometryData.ValueFactory getBevelTAdder() {
		return bevelTAdder;
	}

	/**
	 * Creates an empty top bevel and stores it so that it is returned by getBevelT and written by
	 * writeXml.
	 */
	private ShapeGeometryData createBevelT() {
		if (bevelT != null) {
			throw new Exception("Only one <bevelT> element can be added.");
		}

		bevelT = new ShapeGeometryData();
		return bevelT;
	}

	public final ShapeGeometryData.ValueFactory getBevelBAdder() {
		return bevelBAdder;
	}

	private ShapeGeometryData createBevelB() {
		if (bevelB != null) {
			throw new Exception("Only one <bevelB> element can be added.");
		}

		bevelB = new ShapeGeometryData();
		return bevelB;
	}

	public final ColorElementData.Getter getExtrusionClrAdder() {
		return extrusionClrAdder;
	}

	private ColorElementData createExtrusionClr() {
		if (extrusionClr != null) {
			throw new Exception("Only one <extrusionClr> element can be added.");
		}

		extrusionClr = new ColorElementData();
		return extrusionClr;
	}

	public final ColorElementData.Getter getContourClrAdder() {
		return contourClrAdder;
	}

	private ColorElementData createContourClr() {
		if (contourClr != null) {
			throw new Exception("Only one <contourClr> element can be added.");
		}

		contourClr = new ColorElementData();
		return contourClr;
	}

	private ExtensionListBase createExtLst() {
		if (extLst != null) {
			throw new Exception("Only one <extLst> element can be added.");
		}

		extLst = new OfficeArtExtensionList();
		return extLst;
	}

	/**
	 * The value is cast, so anything other than an OfficeArtExtensionList causes a
	 * ClassCastException.
	 */
	private void setExtLst(ExtensionListBase value) {
		extLst = (OfficeArtExtensionList)value;
	}

	/**
	 * Holds the depth on the scale reached after dividing by 12700; zero means no z attribute is
	 * written.
	 */
	private double depth;

	/**
	 * Gets the depth of the 3D shape.
	 *
	 * @return the depth of the 3D shape.
	 */
	public final double getDepth() {
		return depth;
	}

	/**
	 * Sets the depth of the 3D shape.
	 *
	 * @param value the depth of the 3D shape.
	 */
	public final void setDepth(double value) {
		depth = value;
	}

	private double extrusionHeight;

	/**
	 * Gets the extrusion height.
	 *
	 * @return the extrusion height.
	 */
	public final double getExtrusionHeight() {
		return extrusionHeight;
	}

	/**
	 * Sets the extrusion height.
	 *
	 * @param value the extrusion height.
	 */
	public final void setExtrusionHeight(double value) {
		extrusionHeight = value;
	}

	private double contourWidth;

	/**
	 * Gets the contour width.
	 *
	 * @return the contour width.
	 */
	public final double getContourWidth() {
		return contourWidth;
	}

	/**
	 * Sets the contour width.
	 *
	 * @param value the contour width.
	 */
	public final void setContourWidth(double value) {
		contourWidth = value;
	}

	/**
	 * Holds the integer code returned by MaterialPresetMapper.parse and turned back into text with
	 * MaterialPresetMapper.format.
	 */
	private int material;

	/**
	 * Gets preset material types.
	 *
	 * @return preset material types.
	 */
	public final int getMaterial() {
		return material;
	}

	/**
	 * Sets preset material types.
	 *
	 * @param value preset material types.
	 */
	public final void setMaterial(int value) {
		material = value;
	}

	/**
	 * Gets the top bevel style.
	 *
	 * @return the top bevel style.
	 */
	public final ShapeGeometryData getBevelT() {
		return bevelT;
	}

	/**
	 * Gets the bottom bevel style.
	 *
	 * @return the bottom bevel style.
	 */
	public final ShapeGeometryData getBevelB() {
		return bevelB;
	}

	/**
	 * Gets the extrusion color.
	 *
	 * @return the extrusion color.
	 */
	public final ColorElementData getExtrusionClr() {
		return extrusionClr;
	}

	/**
	 * Gets the contour color.
	 *
	 * @return the contour color.
	 */
	public final ColorElementData getContourClr() {
		return contourClr;
	}

	/**
	 * Delegate type for code that supplies a Shape3DElementData instance.
	 */
	public static abstract class Getter extends Delegate {
		public abstract Shape3DElementData get();
	}

	/**
	 * Delegate type for code that receives a Shape3DElementData instance.
	 */
	public static abstract class Setter extends Delegate {
		public abstract void set(Shape3DElementData value);
	}

	/**
	 * The positions in this list are the case numbers used by readContent (0 to 4) and
	 * readAttributes (5 to 8); changing the order breaks both switches.
	 */
	private static final NameIndex elementNames = new NameIndex("bevelT", "bevelB", "extrusionClr", "contourClr", "extLst", "z", "extrusionH", "contourW", "prstMaterial");
}
