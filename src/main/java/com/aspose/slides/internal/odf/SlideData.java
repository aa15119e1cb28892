/*
 * Models a slide element with three boolean attributes and up to five child elements: common data,
 * color-map override, transition, timing and extension list. readContent parses the attributes,
 * then hands each known child element to the matching constructor, which reads it from the same
 * reader; unknown children are skipped. initDelegates builds adder and setter objects that let
 * outside code create the optional children through private add methods, each of which allows only
 * one instance. writeXml always writes the root element with the "p" prefix and the presentation
 * namespace. It then declares any namespace prefixes still missing, writes the non-default flags,
 * and writes the children in a fixed order with cSld first.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class SlideData extends ElementBase
{
	/**
	 * The three flags default to true in setDefaults. writeXml emits each one only when it is
	 * false.
	 */
	private boolean showMasterSp;
	private boolean showMasterPhAnim;
	private boolean show;
	/**
	 * createChildren always creates this, so writeXml calls it without a null check. A cSld child
	 * read from XML replaces it.
	 */
	private CommonSlideData commonData;
	/**
	 * This stays null until a clrMapOvr child is read or addClrMapOverride runs. writeXml leaves
	 * out any optional child that is null, and the same rule holds for the three fields below.
	 */
	private KerningMap clrMapOverride;
	private TransitionAlternateContent transition;
	private SlideTimingElement timing;
	private ExtensionList extLst;
	/**
	 * Built once in initDelegates. Each one returns a fixed identifier string from getDelegateId,
	 * and the adders route invoke to the matching private add method.
	 */
	private KerningMap.Adder clrMapOverrideAdder;
	private KerningMap.Setter clrMapOverrideSetter;
	private TransitionAlternateContent.AlternateGetter transitionAdder;
	private TransitionAlternateContent.AlternateSetter transitionSetter;
	private SlideTimingElement.TimingFactory timingAdder;
	private SlideTimingElement.TimingHandler timingSetter;
	private ExtensionListBase.ExtLstFactory extLstAdder;
	private ExtensionListBase.ExtLstSetter2 extLstSetter;

	/**
	 * One table serves both child names (indices 0–4) and attribute names (5–7). readContent acts
	 * only on 0–4 and parseAttributes only on 5–7. So a child element named "show" is skipped, and
	 * an attribute named "cSld" is ignored.
	 */
	private static final NameIndex attrNames = new NameIndex("cSld", "clrMapOvr", "transition", "timing", "extLst",
		"showMasterSp", "showMasterPhAnim", "show");

	@Override
	protected void readContent(XmlReader reader)
	{
		String name = reader.getLocalName();
		parseAttributes(reader);
		if (reader.isEmptyElement())
			return;

		boolean skipRead = false;
		// after a skip the reader already stands on the next node
		while ((skipRead && !reader.isEof()) || reader.read())
		{
			// node type 15: end element
			if (reader.getNodeType() == 15 && StringExtensions.equals(reader.getLocalName(), name))
				break;
			// Cleared so that the next pass calls read again, unless this node is skipped as well.
			skipRead = false;
			// node type 1: element
			if (reader.getNodeType() == 1)
			{
				// If a child name appears twice, the later element replaces the earlier object.
				switch (attrNames.indexOf(reader.getLocalName()))
				{
					case 0: commonData = new CommonSlideData(reader); break;
					case 1: clrMapOverride = new KerningMap(reader); break;
					case 2: transition = new TransitionAlternateContent(reader); break;
					case 3: timing = new SlideTimingElement(reader); break;
					case 4: extLst = new ExtensionList(reader); break;
					default: reader.skip(); skipRead = true; break;
				}
			}
		}
	}

	private void parseAttributes(XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			if ("xmlns".equals(reader.getPrefix()))
				continue;
			boolean parsed = true;
			switch (attrNames.indexOf(reader.getName()))
			{
				case 5: showMasterSp = XmlNumberConverter.parseBoolean(reader.getValue()); break;
				case 6: showMasterPhAnim = XmlNumberConverter.parseBoolean(reader.getValue()); break;
				case 7: show = XmlNumberConverter.parseBoolean(reader.getValue()); break;
				default: parsed = false; break;
			}
			if (!parsed)
			{
				// Runs only when the raw qualified name matched no flag. It then retries with the
				// name returned by resolveName.
				switch (attrNames.indexOf(resolveName(reader)))
				{
					case 5: showMasterSp = XmlNumberConverter.parseBoolean(reader.getValue()); break;
					case 6: showMasterPhAnim = XmlNumberConverter.parseBoolean(reader.getValue()); break;
					case 7: show = XmlNumberConverter.parseBoolean(reader.getValue()); break;
				}
			}
		}

		// Moves the reader back from the last attribute to the element, so that isEmptyElement and
		// the child loop work on the element.
		reader.moveToElement();
	}

	public SlideData(XmlReader reader)
	{
		readFrom(reader);
	}

	public SlideData()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		showMasterSp = true;
		showMasterPhAnim = true;
		show = true;
	}

	@Override
	protected void initDelegates()
	{
		// Calling invoke on this adder runs addClrMapOverride. A second call, or a call after a
		// clrMapOvr child was read, throws.
		clrMapOverrideAdder = new KerningMap.Adder() {
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.SlideElementData.AddClrMapOvrInternal()";
			}

			@Override
			public KerningMap invoke()
			{
				return addClrMapOverride();
			}
		};
		clrMapOverrideSetter = new KerningMap.Setter() {
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.SlideElementData.SetClrMapOvrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ColorMappingOverrideElementData)";
			}
		};
		transitionAdder = new TransitionAlternateContent.AlternateGetter() {
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.SlideElementData.AddTransitionInternal()";
			}

			@Override
			public TransitionAlternateContent invoke()
			{
				return addTransition();
			}
		};
		transitionSetter = new TransitionAlternateContent.AlternateSetter() {
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.SlideElementData.SetTransitionInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.AlternateContentOf_p_CT_SlideTransitionElementData)";
			}
		};
		// Routes invoke to addTiming, so timing can be created only while the field is still null.
		timingAdder = new SlideTimingElement.TimingFactory() {
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.SlideElementData.AddTimingInternal()";
			}

			@Override
			public SlideTimingElement invoke()
			{
				return addTiming();
			}
		};
		timingSetter = new SlideTimingElement.TimingHandler() {
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.SlideElementData.SetTimingInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_SlideTimingElementData)";
			}
		};
		extLstAdder = new ExtensionListBase.ExtLstFactory() {
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.SlideElementData.AddExtLstInternal()";
			}

			@Override
			public ExtensionListBase invoke()
			{
				return addExtLst();
			}
		};
		// Unlike the adders, this one replaces extLst directly with no single-instance check, and
		// it can also set it to null.
		extLstSetter = new ExtensionListBase.ExtLstSetter2() {
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.SlideElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
			}

			@Override
			public void invoke(ExtensionListBase arg)
			{
				setExtLst(arg);
			}
		};
	}

	@Override
	protected void createChildren()
	{
		// Only cSld is created up front. The other children stay null until they are read or
		// added.
		commonData = new CommonSlideData();
	}

	@Override
	public void writeXml(String p, RelationshipUriResolver writer, String elemName)
	{
		// The root prefix is always "p", whatever value the p parameter carries.
		String outerNs = "http://schemas.openxmlformats.org/presentationml/2006/main";
		writer.addRelationship("p", elemName, outerNs);
		// Each prefix is declared only when the writer does not yet resolve its namespace URI.
		// This avoids a second declaration when an enclosing element already maps it.
		if (writer.resolveUri("http://schemas.openxmlformats.org/drawingml/2006/main") == null)
			writer.addMappedRelationship("xmlns", "a", null, "http://schemas.openxmlformats.org/drawingml/2006/main");
		if (writer.resolveUri("http://schemas.openxmlformats.org/officeDocument/2006/relationships") == null)
			writer.addMappedRelationship("xmlns", "r", null, "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
		if (writer.resolveUri("http://schemas.openxmlformats.org/officeDocument/2006/math") == null)
			writer.addMappedRelationship("xmlns", "m", null, "http://schemas.openxmlformats.org/officeDocument/2006/math");
		if (writer.resolveUri("http://schemas.openxmlformats.org/wordprocessingml/2006/main") == null)
			writer.addMappedRelationship("xmlns", "w", null, "http://schemas.openxmlformats.org/wordprocessingml/2006/main");
		if (writer.resolveUri("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing") == null)
			writer.addMappedRelationship("xmlns", "wp", null, "http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing");
		if (writer.resolveUri("http://schemas.microsoft.com/office/drawing/2010/main") == null)
			writer.addMappedRelationship("xmlns", "a14", null, "http://schemas.microsoft.com/office/drawing/2010/main");
		if (writer.resolveUri("http://schemas.openxmlformats.org/markup-compatibility/2006") == null)
			writer.addMappedRelationship("xmlns", "mc", null, "http://schemas.openxmlformats.org/markup-compatibility/2006");
		if (writer.resolveUri("http://schemas.microsoft.com/office/powerpoint/2010/main") == null)
			writer.addMappedRelationship("xmlns", "p14", null, "http://schemas.microsoft.com/office/powerpoint/2010/main");
		if (writer.resolveUri("http://schemas.microsoft.com/office/powerpoint/2012/main") == null)
			writer.addMappedRelationship("xmlns", "p15", null, "http://schemas.microsoft.com/office/powerpoint/2012/main");
		if (writer.resolveUri("http://schemas.microsoft.com/office/powerpoint/2015/09/main") == null)
			writer.addMappedRelationship("xmlns", "p159", null, "http://schemas.microsoft.com/office/powerpoint/2015/09/main");
		// Only false values reach these writes, so each one writes "0". A true value relies on the
		// attribute's absence.
		if (!showMasterSp)
			writer.setAttributeValue("showMasterSp", showMasterSp ? "1" : "0");
		if (!showMasterPhAnim)
			writer.setAttributeValue("showMasterPhAnim", showMasterPhAnim ? "1" : "0");
		if (!show)
			writer.setAttributeValue("show", show ? "1" : "0");
		// Children are written in the sequence cSld, clrMapOvr, transition, timing, extLst.
		// Reordering these calls changes the element order in the output.
		commonData.writeXml("p", writer, "cSld");
		if (clrMapOverride != null)
			clrMapOverride.writeXml("p", writer, "clrMapOvr");
		if (transition != null)
			transition.writeXml("p", writer, "transition");
		if (timing != null)
			timing.writeXml("p", writer, "timing");
		if (extLst != null)
			extLst.writeXml("p", writer, "extLst");
		// Closes the root element opened by addRelationship, after all attributes and children
		// have been written.
		writer.endElement();
	}

	public final KerningMap.Adder getClrMapOverrideAdder()
	{
		return clrMapOverrideAdder;
	}

	private KerningMap addClrMapOverride()
	{
		// Guards the single-instance rule. Calling the adder once returns a new empty KerningMap,
		// and calling it again throws.
		if (clrMapOverride != null)
			throw new Exception("Only one <clrMapOvr> element can be added.");
		clrMapOverride = new KerningMap();
		return clrMapOverride;
	}

	public final TransitionAlternateContent.AlternateGetter getTransitionAdder()
	{
		return transitionAdder;
	}

	private TransitionAlternateContent addTransition()
	{
		if (transition != null)
			throw new Exception("Only one <transition> element can be added.");
		transition = new TransitionAlternateContent();
		return transition;
	}

	public final SlideTimingElement.TimingFactory getTimingAdder()
	{
		return timingAdder;
	}

	private SlideTimingElement addTiming()
	{
		if (timing != null)
			throw new Exception("Only one <timing> element can be added.");
		timing = new SlideTimingElement();
		return timing;
	}

	public final ExtensionListBase.ExtLstSetter2 getExtLstSetter()
	{
		return extLstSetter;
	}

	private ExtensionListBase addExtLst()
	{
		if (extLst != null)
			throw new Exception("Only one <extLst> element can be added.");
		extLst = new ExtensionList();
		return extLst;
	}

	private void setExtLst(ExtensionListBase value)
	{
		// The cast throws ClassCastException for any other ExtensionListBase subclass. A null
		// value passes the cast and clears the list.
		extLst = (ExtensionList)value;
	}

	public final boolean isShowMasterSp()
	{
		return showMasterSp;
	}

	public final void setShowMasterSp(boolean value)
	{
		showMasterSp = value;
	}

	public final boolean isShowMasterPhAnim()
	{
		return showMasterPhAnim;
	}

	public final void setShowMasterPhAnim(boolean value)
	{
		showMasterPhAnim = value;
	}

	public final boolean isShow()
	{
		return show;
	}

	public final void setShow(boolean value)
	{
		show = value;
	}

	public final CommonSlideData getCommonData()
	{
		return commonData;
	}

	public final KerningMap getClrMapOverride()
	{
		return clrMapOverride;
	}

	public final TransitionAlternateContent getTransition()
	{
		return transition;
	}

	public final SlideTimingElement getTiming()
	{
		return timing;
	}

	/**
	 * Returns the list under its base type, although the field always holds an ExtensionList or
	 * null.
	 */
	public final ExtensionListBase getExtLst()
	{
		return extLst;
	}
}
