/*
 * Holds the optional settings of a matrix as nine child elements, baseJc, plcHide, rSpRule,
 * cGpRule, rSp, cSp, cGp, mcs and ctrlPr, each in its own field that stays null until it is read
 * or set. readContent fills a field by child name, and a repeated child replaces the earlier one.
 * initDelegates builds setter objects that route into the private setters, plus a ctrlPr adder
 * whose build goes through addCtrlPr, which allows only one instance. writeXml writes the children
 * that are present in a fixed order, whatever order they were read in.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class MathPropertiesElement extends ElementBase
{
	public abstract static class Setter extends ConversionBase
	{
		public abstract void apply( final MathPropertiesElement value );
	}

	public abstract static class Adder extends ConversionBase
	{
	}

	/**
	 * Each child field starts null and is filled by reading or by its setter; writeXml skips any
	 * field that is null.
	 */
	private MathIntValue baseJc;
	private MathOnOff plcHide;
	private RequiredByteValElement rSpRule;
	private RequiredByteValElement cGpRule;
	/**
	 * rSp, cSp and cGp share the Matrix3 type; only the child name decides which field is filled.
	 */
	private Matrix3 rSp;
	private Matrix3 cSp;
	private Matrix3 cGp;
	private McElements mcs;
	/**
	 * Filled either by reading, which assigns it directly, or by addCtrlPr, which refuses to
	 * create a second instance.
	 */
	private ControlProperties ctrlPr;

	private MathIntValue.MathIntValueAdder baseJcAdder;

	private MathIntValue.MathIntValueSetter baseJcSetter;

	/**
	 * Handed to other code; its apply passes the value to setBaseJc, which replaces any earlier
	 * baseJc outright.
	 */
	public final MathIntValue.MathIntValueSetter getBaseJcSetter()
	{
		return baseJcSetter;
	}

	private void setBaseJc( final MathIntValue value )
	{
		baseJc = value;
	}

	private MathOnOff.MathOnOffAdder plcHideAdder;

	private MathOnOff.MathOnOffSetter plcHideSetter;

	public final MathOnOff.MathOnOffSetter getPlcHideSetter()
	{
		return plcHideSetter;
	}

	private void setPlcHide( final MathOnOff value )
	{
		plcHide = value;
	}

	private RequiredByteValElement.ValueGetter rSpRuleAdder;

	private RequiredByteValElement.ValueSetter rSpRuleSetter;

	/**
	 * Its applyTo passes the value to setRSpRule, which overwrites whatever rSpRule held.
	 */
	public final RequiredByteValElement.ValueSetter getRSpRuleSetter()
	{
		return rSpRuleSetter;
	}

	private void setRSpRule( final RequiredByteValElement value )
	{
		rSpRule = value;
	}

	private RequiredByteValElement.ValueGetter cGpRuleAdder;

	private RequiredByteValElement.ValueSetter cGpRuleSetter;

	public final RequiredByteValElement.ValueSetter getCGpRuleSetter()
	{
		return cGpRuleSetter;
	}

	private void setCGpRule( final RequiredByteValElement value )
	{
		cGpRule = value;
	}

	private Matrix3.ValueGetter rSpAdder;

	private Matrix3.ValueSetter rSpSetter;

	/**
	 * The rSp, cSp and cGp setters differ only in which private setter applyTo calls.
	 */
	public final Matrix3.ValueSetter getRSpSetter()
	{
		return rSpSetter;
	}

	private void setRSp( final Matrix3 value )
	{
		rSp = value;
	}

	private Matrix3.ValueGetter cSpAdder;

	private Matrix3.ValueSetter cSpSetter;

	public final Matrix3.ValueSetter getCSpSetter()
	{
		return cSpSetter;
	}

	private void setCSp( final Matrix3 value )
	{
		cSp = value;
	}

	private Matrix3.ValueGetter cGpAdder;

	private Matrix3.ValueSetter cGpSetter;

	public final Matrix3.ValueSetter getCGpSetter()
	{
		return cGpSetter;
	}

	private void setCGp( final Matrix3 value )
	{
		cGp = value;
	}

	private McElements.McFactory mcsAdder;

	private McElements.McVisitor mcsSetter;

	/**
	 * Its apply stores the value through setMcs, replacing any earlier mcs.
	 */
	public final McElements.McVisitor getMcsSetter()
	{
		return mcsSetter;
	}

	private void setMcs( final McElements value )
	{
		mcs = value;
	}

	private ControlProperties.Adder ctrlPrAdder;

	/**
	 * The only adder exposed by this class; its build calls addCtrlPr.
	 */
	public final ControlProperties.Adder getCtrlPrAdder()
	{
		return ctrlPrAdder;
	}

	private ControlProperties.Setter ctrlPrSetter;

	/**
	 * Throws if ctrlPr is already set, whether it came from reading or from an earlier call, so a
	 * second build fails instead of dropping the first; on success the new empty instance is
	 * stored and returned for the caller to fill.
	 */
	private ControlProperties addCtrlPr()
	{
		if ( ctrlPr != null )
		{
			throw new Exception( "Only one <ctrlPr> element can be added." );
		}

		ctrlPr = new ControlProperties();

		return ctrlPr;
	}

	private static final NameIndex childNames;

	static
	{
		// Each name's position matches its case number in readContent: baseJc is 0 and so on up to
		// ctrlPr at 8; reordering this list would change which field each child fills.
		childNames = new NameIndex( "baseJc", "plcHide", "rSpRule", "cGpRule", "rSp", "cSp", "cGp", "mcs", "ctrlPr" );
	}

	public final MathIntValue getBaseJc()
	{
		return baseJc;
	}

	public final MathOnOff getPlcHide()
	{
		return plcHide;
	}

	public final RequiredByteValElement getRSpRule()
	{
		return rSpRule;
	}

	public final RequiredByteValElement getCGpRule()
	{
		return cGpRule;
	}

	public final Matrix3 getRSp()
	{
		return rSp;
	}

	public final Matrix3 getCSp()
	{
		return cSp;
	}

	public final Matrix3 getCGp()
	{
		return cGp;
	}

	public final McElements getMcs()
	{
		return mcs;
	}

	public final ControlProperties getCtrlPr()
	{
		return ctrlPr;
	}

	@Override
	protected void readContent( final XmlReader reader )
	{
		// The closing tag of this element is recognised by matching this local name.
		final String finalElementName = reader.getLocalName();

		readAttributes( reader );

		if ( reader.isEmptyElement() )
		{
			return;
		}

		boolean less = false;

		// a skipped child leaves the reader on the next node, so read only when nothing was skipped
		while ( ( less && !reader.isEof() ) || reader.read() )
		{
			less = false;

			if ( reader.getNodeType() == 15 )
				if ( StringExtensions.sameOrEqual( reader.getLocalName(), finalElementName ) )
					break;

			if ( reader.getNodeType() == 1 )
			{
				// Each known child replaces its field, so a repeated child leaves only the last
				// copy; ctrlPr is assigned here directly and does not go through addCtrlPr's
				// one-instance check.
				switch ( childNames.getSwitchIndex( reader.getLocalName() ) )
				{
					case 0:
						baseJc = new MathIntValue( reader );
						break;
					case 1:
						plcHide = new MathOnOff( reader );
						break;
					case 2:
						rSpRule = new RequiredByteValElement( reader );
						break;
					case 3:
						cGpRule = new RequiredByteValElement( reader );
						break;
					case 4:
						// cSp and cGp below are parsed the same way as rSp; only the child name
						// picks the field.
						rSp = new Matrix3( reader );
						break;
					case 5:
						cSp = new Matrix3( reader );
						break;
					case 6:
						cGp = new Matrix3( reader );
						break;
					case 7:
						mcs = new McElements( reader );
						break;
					case 8:
						ctrlPr = new ControlProperties( reader );
						break;
					default:
						// Any name outside the nine is skipped whole, and the flag stops the loop
						// from reading past the node the skip lands on.
						reader.skip();
						less = true;
						break;
				}
			}
		}
	}

	/**
	 * Reads nothing, so any attributes on this element are ignored.
	 */
	private void readAttributes( final XmlReader reader )
	{
	}

	public MathPropertiesElement( final XmlReader reader )
	{
		readFrom( reader );
	}

	public MathPropertiesElement()
	{
		initialize();
	}

	/**
	 * There is nothing to set, because all nine children start out null.
	 */
	@Override
	protected void setDefaults()
	{
	}

	/**
	 * Builds one adder and one setter for each child; every setter routes into the matching
	 * private setter, and each of those replaces its field outright.
	 */
	@Override
	protected void initDelegates()
	{
		baseJcAdder = new MathIntValue.MathIntValueAdder()
		{
			String __DelegateId = "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_MPrElementData.AddBaseJcInternal()";

			@Override
			public String getDelegateId()
			{
				return __DelegateId;
			}
		};

		baseJcSetter = new MathIntValue.MathIntValueSetter()
		{
			String __DelegateId = "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_MPrElementData.SetBaseJcInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_YAlignElementData)";

			@Override
			public String getDelegateId()
			{
				return __DelegateId;
			}

			@Override
			public void apply( final MathIntValue value )
			{
				setBaseJc( value );
			}
		};

		plcHideAdder = new MathOnOff.MathOnOffAdder()
		{
			String __DelegateId = "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_MPrElementData.AddPlcHideInternal()";

			@Override
			public String getDelegateId()
			{
				return __DelegateId;
			}
		};

		plcHideSetter = new MathOnOff.MathOnOffSetter()
		{
			String __DelegateId = "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_MPrElementData.SetPlcHideInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_OnOffElementData)";

			@Override
			public String getDelegateId()
			{
				return __DelegateId;
			}

			@Override
			public void apply( final MathOnOff value )
			{
				setPlcHide( value );
			}
		};

		// The rSpRule and cGpRule setters override applyTo rather than apply, following the
		// delegate shape of RequiredByteValElement.
		rSpRuleAdder = new RequiredByteValElement.ValueGetter()
		{
			String __DelegateId = "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_MPrElementData.AddRSpRuleInternal()";

			@Override
			public String getDelegateId()
			{
				return __DelegateId;
			}
		};

		rSpRuleSetter = new RequiredByteValElement.ValueSetter()
		{
			String __DelegateId = "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_MPrElementData.SetRSpRuleInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_SpacingRuleElementData)";

			@Override
			public String getDelegateId()
			{
				return __DelegateId;
			}

			@Override
			public void applyTo( final RequiredByteValElement value )
			{
				setRSpRule( value );
			}
		};

		cGpRuleAdder = new RequiredByteValElement.ValueGetter()
		{
			String __DelegateId = "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_MPrElementData.AddCGpRuleInternal()";

			@Override
			public String getDelegateId()
			{
				return __DelegateId;
			}
		};

		cGpRuleSetter = new RequiredByteValElement.ValueSetter()
		{
			String __DelegateId = "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_MPrElementData.SetCGpRuleInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_SpacingRuleElementData)";

			@Override
			public String getDelegateId()
			{
				return __DelegateId;
			}

			@Override
			public void applyTo( final RequiredByteValElement value )
			{
				setCGpRule( value );
			}
		};

		rSpAdder = new Matrix3.ValueGetter()
		{
			String __DelegateId = "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_MPrElementData.AddRSpInternal()";

			@Override
			public String getDelegateId()
			{
				return __DelegateId;
			}
		};

		rSpSetter = new Matrix3.ValueSetter()
		{
			String __DelegateId = "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_MPrElementData.SetRSpInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_UnSignedIntegerElementData)";

			@Override
			public String getDelegateId()
			{
				return __DelegateId;
			}

			@Override
			public void applyTo( final Matrix3 value )
			{
				setRSp( value );
			}
		};

		cSpAdder = new Matrix3.ValueGetter()
		{
			String __DelegateId = "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_MPrElementData.AddCSpInternal()";

			@Override
			public String getDelegateId()
			{
				return __DelegateId;
			}
		};

		cSpSetter = new Matrix3.ValueSetter()
		{
			String __DelegateId = "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_MPrElementData.SetCSpInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_UnSignedIntegerElementData)";

			@Override
			public String getDelegateId()
			{
				return __DelegateId;
			}

			@Override
			public void applyTo( final Matrix3 value )
			{
				setCSp( value );
			}
		};

		cGpAdder = new Matrix3.ValueGetter()
		{
			String __DelegateId = "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_MPrElementData.AddCGpInternal()";

			@Override
			public String getDelegateId()
			{
				return __DelegateId;
			}
		};

		cGpSetter = new Matrix3.ValueSetter()
		{
			String __DelegateId = "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_MPrElementData.SetCGpInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_UnSignedIntegerElementData)";

			@Override
			public String getDelegateId()
			{
				return __DelegateId;
			}

			@Override
			public void applyTo( final Matrix3 value )
			{
				setCGp( value );
			}
		};

		// The mcs setter below overrides apply, like baseJc and plcHide, and stores its value
		// through setMcs.
		mcsAdder = new McElements.McFactory()
		{
			String __DelegateId = "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_MPrElementData.AddMcsInternal()";

			@Override
			public String getDelegateId()
			{
				return __DelegateId;
			}
		};

		mcsSetter = new McElements.McVisitor()
		{
			String __DelegateId = "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_MPrElementData.SetMcsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_MCSElementData)";

			@Override
			public String getDelegateId()
			{
				return __DelegateId;
			}

			@Override
			public void apply( final McElements value )
			{
				setMcs( value );
			}
		};

		// This is the only adder here that overrides build; a second call to build throws because
		// of addCtrlPr's check.
		ctrlPrAdder = new ControlProperties.Adder()
		{
			String __DelegateId = "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_MPrElementData.AddCtrlPrInternal()";

			@Override
			public String getDelegateId()
			{
				return __DelegateId;
			}

			@Override
			public ControlProperties build()
			{
				return addCtrlPr();
			}
		};

		ctrlPrSetter = new ControlProperties.Setter()
		{
			String __DelegateId = "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_MPrElementData.SetCtrlPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_CtrlPrElementData)";

			@Override
			public String getDelegateId()
			{
				return __DelegateId;
			}
		};
	}

	@Override
	protected void createChildren()
	{
	}

	@Override
	public void writeXml( final String writerPrefix, final RelationshipUriResolver relUriResolver,
			final String elementName )
	{
		// Children follow in a fixed order; for example, input that lists ctrlPr before baseJc is
		// written with baseJc first and ctrlPr last.
		relUriResolver.addRelationship( writerPrefix, elementName, null );

		if ( baseJc != null )
			baseJc.writeXml( "m", relUriResolver, "baseJc" );
		if ( plcHide != null )
			plcHide.writeXml( "m", relUriResolver, "plcHide" );
		if ( rSpRule != null )
			rSpRule.writeXml( "m", relUriResolver, "rSpRule" );
		if ( cGpRule != null )
			cGpRule.writeXml( "m", relUriResolver, "cGpRule" );
		if ( rSp != null )
			rSp.writeXml( "m", relUriResolver, "rSp" );
		if ( cSp != null )
			cSp.writeXml( "m", relUriResolver, "cSp" );
		if ( cGp != null )
			cGp.writeXml( "m", relUriResolver, "cGp" );
		if ( mcs != null )
			mcs.writeXml( "m", relUriResolver, "mcs" );
		if ( ctrlPr != null )
			ctrlPr.writeXml( "m", relUriResolver, "ctrlPr" );
		// Closes the element that addRelationship opened, after the last child that is present.
		relUriResolver.endElement();
	}
}
