/*
 * Models the properties of a border box: eight optional MathOnOff flags and optional
 * ControlProperties, read from XML children and written back. readContent looks up each child name
 * in a fixed index and builds the matching field from the reader; unknown children are skipped.
 * Each flag is set from outside through a setter delegate that forwards to a private setter.
 * ctrlPr is created through an adder delegate whose build refuses a second instance. writeXml
 * writes only non-null fields, in the same order the name index lists them. BorderBoxElement
 * receives instances of this class through the nested setter delegate type.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class BorderBoxPrElement extends BaseElement
{
	/**
	 * Each MathOnOff field stays null until its child is read or set, and a null field is left out
	 * by writeXml.
	 */
	private MathOnOff hideTop;
	private MathOnOff.MathOnOffAdder addHideTopDelegate;
	private MathOnOff.MathOnOffSetter setHideTopDelegate;
	private MathOnOff hideBot;
	private MathOnOff.MathOnOffAdder addHideBotDelegate;
	private MathOnOff.MathOnOffSetter setHideBotDelegate;
	private MathOnOff hideLeft;
	private MathOnOff.MathOnOffAdder addHideLeftDelegate;
	private MathOnOff.MathOnOffSetter setHideLeftDelegate;
	private MathOnOff hideRight;
	private MathOnOff.MathOnOffAdder addHideRightDelegate;
	private MathOnOff.MathOnOffSetter setHideRightDelegate;
	private MathOnOff strikeH;
	private MathOnOff.MathOnOffAdder addStrikeHDelegate;
	private MathOnOff.MathOnOffSetter setStrikeHDelegate;
	private MathOnOff strikeV;
	private MathOnOff.MathOnOffAdder addStrikeVDelegate;
	private MathOnOff.MathOnOffSetter setStrikeVDelegate;
	private MathOnOff strikeBLTR;
	private MathOnOff.MathOnOffAdder addStrikeBLTRDelegate;
	private MathOnOff.MathOnOffSetter setStrikeBLTRDelegate;
	private MathOnOff strikeTLBR;
	private MathOnOff.MathOnOffAdder addStrikeTLBRDelegate;
	private MathOnOff.MathOnOffSetter setStrikeTLBRDelegate;
	/**
	 * Set either by reading a ctrlPr child or by the adder's build; only the build path checks
	 * that none exists yet.
	 */
	private ControlProperties ctrlPr;
	private ControlProperties.Adder addCtrlPrDelegate;
	private ControlProperties.Setter setCtrlPrDelegate;
	
	private void readHeader(XmlReader r)
	{
	}
	
	/**
	 * The order here fixes the case numbers in readContent: 0 to 7 are the flags from hideTop to
	 * strikeTLBR, and 8 is ctrlPr. Inserting a name shifts every later case.
	 */
	private static final NameIndex attrNames = new NameIndex(
		"hideTop",
		"hideBot",
		"hideLeft",
		"hideRight",
		"strikeH",
		"strikeV",
		"strikeBLTR",
		"strikeTLBR",
		"ctrlPr"
	);
	
	@Override protected void readContent(XmlReader r)
	{
		// Stays 0 unless the previous pass skipped an unknown child.
		int elementLevel = 0;
		// Stop marker for the loop, so the reader must be on this element's start tag when
		// readContent begins.
		String parentName = r.getLocalName();
		String elementName;
		this.readHeader(r);
		
		// A self-closing element leaves every field unchanged.
		if (r.isEmptyElement())
		{
			return;
		}
		
		// after a skipped element the reader already stands on the next node
		while ((elementLevel != 0 && !r.isAtEnd() ) || r.readNextNode())
		{
			// Cleared on each pass, so only the pass right after skipElement avoids calling
			// readNextNode.
			elementLevel = 0;
			
			switch (r.getNodeType())
			{
			case 15: // end element
				elementName = r.getLocalName();
				// Only the closing tag named like this element ends reading; closing tags of other
				// names are ignored.
				if (StringExtensions.sameOrEqual(elementName, parentName))
				{
					return;
				}
				break;
			case 1: // element
				elementName = r.getLocalName();
				switch (attrNames.indexOf(elementName))
				{
				case 0:
					// Each flag case builds a fresh MathOnOff from the reader, and a second child
					// with the same name overwrites the first.
					this.hideTop = new MathOnOff(r);
					break;
				case 1:
					this.hideBot = new MathOnOff(r);
					break;
				case 2:
					this.hideLeft = new MathOnOff(r);
					break;
				case 3:
					this.hideRight = new MathOnOff(r);
					break;
				case 4:
					this.strikeH = new MathOnOff(r);
					break;
				case 5:
					this.strikeV = new MathOnOff(r);
					break;
				case 6:
					this.strikeBLTR = new MathOnOff(r);
					break;
				case 7:
					this.strikeTLBR = new MathOnOff(r);
					break;
				case 8:
					// Assigned directly, not through createCtrlPr. Once a ctrlPr has been read, a
					// later build call on the adder throws.
					this.ctrlPr = new ControlProperties(r);
					break;
				default:
					// Children whose names are not in the index are dropped and will not be
					// written back.
					r.skipElement();
					elementLevel = 1;
					break;
				}
				break;
			} 

		}
		
	}
	
	public BorderBoxPrElement(XmlReader r)
	{
		this.readFrom(r);
	}
	
	public BorderBoxPrElement()
	{
		this.initialize();
	}
	
	@Override protected void setDefaults()
	{
	}
	
	@Override protected void initDelegates()
	{
		// The flag adders override only getDelegateId and create nothing, unlike the ctrlPr adder
		// further down.
		this.addHideTopDelegate = new MathOnOff.MathOnOffAdder()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_BorderBoxPrElementData.AddHideTopInternal()";
			}
		};
		// Each flag setter's apply stores its argument in the matching field, replacing any
		// earlier value. Passing null clears the field, so the flag is no longer written.
		this.setHideTopDelegate = new MathOnOff.MathOnOffSetter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_BorderBoxPrElementData.SetHideTopInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_OnOffElementData)";
			}

			@Override
			public void apply(MathOnOff x)
			{
				BorderBoxPrElement.this.setHideTop(x);
			}
		};
		this.addHideBotDelegate = new MathOnOff.MathOnOffAdder()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_BorderBoxPrElementData.AddHideBotInternal()";
			}
		};
		this.setHideBotDelegate = new MathOnOff.MathOnOffSetter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_BorderBoxPrElementData.SetHideBotInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_OnOffElementData)";
			}

			@Override
			public void apply(MathOnOff x)
			{
				BorderBoxPrElement.this.setHideBot(x);
			}
		};
		this.addHideLeftDelegate = new MathOnOff.MathOnOffAdder()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_BorderBoxPrElementData.AddHideLeftInternal()";
			}
		};
		this.setHideLeftDelegate = new MathOnOff.MathOnOffSetter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_BorderBoxPrElementData.SetHideLeftInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_OnOffElementData)";
			}

			@Override
			public void apply(MathOnOff x)
			{
				BorderBoxPrElement.this.setHideLeft(x);
			}
		};
		this.addHideRightDelegate = new MathOnOff.MathOnOffAdder()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_BorderBoxPrElementData.AddHideRightInternal()";
			}
		};
		this.setHideRightDelegate = new MathOnOff.MathOnOffSetter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_BorderBoxPrElementData.SetHideRightInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_OnOffElementData)";
			}

			@Override
			public void apply(MathOnOff x)
			{
				BorderBoxPrElement.this.setHideRight(x);
			}
		};
		this.addStrikeHDelegate = new MathOnOff.MathOnOffAdder()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_BorderBoxPrElementData.AddStrikeHInternal()";
			}
		};
		this.setStrikeHDelegate = new MathOnOff.MathOnOffSetter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_BorderBoxPrElementData.SetStrikeHInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_OnOffElementData)";
			}

			@Override
			public void apply(MathOnOff x)
			{
				BorderBoxPrElement.this.setStrikeH(x);
			}
		};
		this.addStrikeVDelegate = new MathOnOff.MathOnOffAdder()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_BorderBoxPrElementData.AddStrikeVInternal()";
			}
		};
		this.setStrikeVDelegate = new MathOnOff.MathOnOffSetter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_BorderBoxPrElementData.SetStrikeVInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_OnOffElementData)";
			}

			@Override
			public void apply(MathOnOff x)
			{
				BorderBoxPrElement.this.setStrikeV(x);
			}
		};
		this.addStrikeBLTRDelegate = new MathOnOff.MathOnOffAdder()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_BorderBoxPrElementData.AddStrikeBLTRInternal()";
			}
		};
		this.setStrikeBLTRDelegate = new MathOnOff.MathOnOffSetter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_BorderBoxPrElementData.SetStrikeBLTRInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_OnOffElementData)";
			}

			@Override
			public void apply(MathOnOff x)
			{
				BorderBoxPrElement.this.setStrikeBLTR(x);
			}
		};
		this.addStrikeTLBRDelegate = new MathOnOff.MathOnOffAdder()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_BorderBoxPrElementData.AddStrikeTLBRInternal()";
			}
		};
		this.setStrikeTLBRDelegate = new MathOnOff.MathOnOffSetter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_BorderBoxPrElementData.SetStrikeTLBRInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_OnOffElementData)";
			}

			@Override
			public void apply(MathOnOff x)
			{
				BorderBoxPrElement.this.setStrikeTLBR(x);
			}
		};
		// The only adder here that builds an object: build calls createCtrlPr, which allows a
		// single ctrlPr.
		this.addCtrlPrDelegate = new ControlProperties.Adder()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_BorderBoxPrElementData.AddCtrlPrInternal()";
			}

			@Override
			public ControlProperties build()
			{
				return BorderBoxPrElement.this.createCtrlPr();
			}
		};
		// Only the identifier is overridden here, so this delegate stores nothing into a field of
		// this class.
		this.setCtrlPrDelegate = new ControlProperties.Setter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_BorderBoxPrElementData.SetCtrlPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_CtrlPrElementData)";
			}
		};
	}
	
	/**
	 * Every child is optional, so nothing is pre-created. BorderBoxElement, by contrast, creates
	 * its argument child here.
	 */
	@Override protected void createChildren()
	{
	}
	
	@Override public void writeXml(String prefix, RelationshipUriResolver relationshipUriResolver, String name)
	{
		// Pairs with endElement below; each non-null child is written between the two calls with
		// the "m" prefix.
		relationshipUriResolver.addRelationship(prefix, name, null);
		
		// If every field is null, only the opening and closing calls are made.
		if (this.hideTop != null)
		{
			hideTop.writeXml("m", relationshipUriResolver, "hideTop");
		}
		if (this.hideBot != null)
		{
			hideBot.writeXml("m", relationshipUriResolver, "hideBot");
		}
		if (this.hideLeft != null)
		{
			hideLeft.writeXml("m", relationshipUriResolver, "hideLeft");
		}
		if (this.hideRight != null)
		{
			hideRight.writeXml("m", relationshipUriResolver, "hideRight");
		}
		if (this.strikeH != null)
		{
			strikeH.writeXml("m", relationshipUriResolver, "strikeH");
		}
		if (this.strikeV != null)
		{
			strikeV.writeXml("m", relationshipUriResolver, "strikeV");
		}
		if (this.strikeBLTR != null)
		{
			strikeBLTR.writeXml("m", relationshipUriResolver, "strikeBLTR");
		}
		if (this.strikeTLBR != null)
		{
			strikeTLBR.writeXml("m", relationshipUriResolver, "strikeTLBR");
		}
		// ctrlPr is written last, matching its last place in the name index.
		if (this.ctrlPr != null)
		{
			ctrlPr.writeXml("m", relationshipUriResolver, "ctrlPr");
		}
		
		relationshipUriResolver.endElement();
	}

	/**
	 * Returns the stored delegate, which stays null until initDelegates has assigned it. The other
	 * flag accessors below work the same way.
	 */
	public final MathOnOff.MathOnOffSetter getSetHideTopDelegate()
	{
		return this.setHideTopDelegate;
	}

	private void setHideTop(MathOnOff value)
	{
		this.hideTop = value;
	}

	public final MathOnOff.MathOnOffSetter getSetHideBotDelegate()
	{
		return this.setHideBotDelegate;
	}

	private void setHideBot(MathOnOff value)
	{
		this.hideBot = value;
	}

	public final MathOnOff.MathOnOffSetter getSetHideLeftDelegate()
	{
		return this.setHideLeftDelegate;
	}

	private void setHideLeft(MathOnOff value)
	{
		this.hideLeft = value;
	}

	public final MathOnOff.MathOnOffSetter getSetHideRightDelegate()
	{
		return this.setHideRightDelegate;
	}

	private void setHideRight(MathOnOff value)
	{
		this.hideRight = value;
	}

	public final MathOnOff.MathOnOffSetter getSetStrikeHDelegate()
	{
		return this.setStrikeHDelegate;
	}

	private void setStrikeH(MathOnOff value)
	{
		this.strikeH = value;
	}

	public final MathOnOff.MathOnOffSetter getSetStrikeVDelegate()
	{
		return this.setStrikeVDelegate;
	}

	private void setStrikeV(MathOnOff value)
	{
		this.strikeV = value;
	}

	public final MathOnOff.MathOnOffSetter getSetStrikeBLTRDelegate()
	{
		return this.setStrikeBLTRDelegate;
	}

	private void setStrikeBLTR(MathOnOff value)
	{
		this.strikeBLTR = value;
	}

	public final MathOnOff.MathOnOffSetter getSetStrikeTLBRDelegate()
	{
		return this.setStrikeTLBRDelegate;
	}

	private void setStrikeTLBR(MathOnOff value)
	{
		this.strikeTLBR = value;
	}

	/**
	 * Control properties are created from outside through this adder. No accessor for the ctrlPr
	 * setter delegate is provided.
	 */
	public final ControlProperties.Adder getAddCtrlPrDelegate()
	{
		return this.addCtrlPrDelegate;
	}

	/**
	 * Called by the adder's build. On the first call ctrlPr is null, so a new empty
	 * ControlProperties is stored and returned for the caller to fill. On any later call,
	 * including after ctrlPr was read from XML, an Exception is thrown and the existing object is
	 * kept.
	 */
	private ControlProperties createCtrlPr()
	{
		if (this.ctrlPr != null)
		{
			throw new Exception("Only one <ctrlPr> element can be added.");
		}
		this.ctrlPr = new ControlProperties();
		return this.ctrlPr;
	}

	public final MathOnOff getHideTop()
	{
		return hideTop;
	}
	public final MathOnOff getHideBot()
	{
		return hideBot;
	}
	public final MathOnOff getHideLeft()
	{
		return hideLeft;
	}
	public final MathOnOff getHideRight()
	{
		return hideRight;
	}
	public final MathOnOff getStrikeH()
	{
		return strikeH;
	}
	public final MathOnOff getStrikeV()
	{
		return strikeV;
	}
	public final MathOnOff getStrikeBLTR()
	{
		return strikeBLTR;
	}
	public final MathOnOff getStrikeTLBR()
	{
		return strikeTLBR;
	}
	public final ControlProperties getCtrlPr()
	{
		return ctrlPr;
	}
	/**
	 * Declares no members beyond ConversionBase; BorderBoxElement creates one that supplies only
	 * an identifier.
	 */
	public static abstract class BorderBoxPrAdderDelegate extends ConversionBase
	{
	}
		
	/**
	 * Implemented in BorderBoxElement, where apply stores the given object as that element's
	 * properties child.
	 */
	public static abstract class BorderBoxPrSetterDelegate extends ConversionBase
	{
		abstract public void apply(BorderBoxPrElement value);
	}
	
}
