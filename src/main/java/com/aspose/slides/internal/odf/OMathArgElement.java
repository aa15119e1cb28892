/*
 * Reads one math argument from XML into three parts: an optional argPr, an ordered list of named
 * child entries, and an optional ctrlPr. It writes those parts back in the fixed order argPr,
 * entries, ctrlPr. The shared ELEMENT_KINDS index ties three switches together: readContent picks
 * the parser for each child start tag with it, writeXml casts each stored entry back and picks its
 * prefix, and createElement builds an empty entry by name. An argument can also be built in code
 * through the default constructor, createElement, addElement and addCtrlPr, or through three of
 * the delegate objects made in initDelegates, which forward to setArgPr, createElement and
 * addCtrlPr. Each stored entry's name must agree with the type of object it holds, because
 * writeXml casts by name.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

/**
 * Reads no attributes of its own. Its whole state is argPr, the elements list and ctrlPr, plus
 * delegate objects that let a caller holding only a delegate change this instance.
 */
public class OMathArgElement extends ElementBase
{
	/**
	 * Every child element name this argument recognises. The switches in readContent, writeXml and
	 * createElement depend on each name's position here: argPr at 0, acc through r at 1 to 20,
	 * proofErr through moveTo at 21 to 43, oMathPara and oMath at 44 and 45, and ctrlPr at 46.
	 * Inserting or reordering a name shifts every later case label, so all three switches must
	 * change with it.
	 */
	private static final NameIndex ELEMENT_KINDS = new NameIndex
			(
					"argPr",
					
					"acc",
					"bar",
					"box",
					"borderBox",
					"d",
					"eqArr",
					"f",
					"func",
					"groupChr",
					"limLow",
					"limUpp",
					"m",
					"nary",
					"phant",
					"rad",
					"sPre",
					"sSub",
					"sSubSup",
					"sSup",
					
					"r",
					
					"proofErr", "permStart", "permEnd", "bookmarkStart", "bookmarkEnd",
					"moveFromRangeStart", "moveFromRangeEnd", "moveToRangeStart", "moveToRangeEnd",
					"commentRangeStart", "commentRangeEnd",
					
					"customXmlInsRangeStart", "customXmlInsRangeEnd",
					"customXmlDelRangeStart", "customXmlDelRangeEnd",
					"customXmlMoveFromRangeStart", "customXmlMoveFromRangeEnd",
					"customXmlMoveToRangeStart", "customXmlMoveToRangeEnd",
					
					"ins", "del", "moveFrom", "moveTo",
					
					"oMathPara",
					"oMath",
					
					"ctrlPr"
			);
	
	@Override
	protected void readContent(XmlReader xmlReader)
	{
	    // Kept so the loop below stops only at the end tag whose name matches this element's start
	    // tag.
	    String startElementName = xmlReader.getName();

	    // Attributes sit on the start tag, so they are read while the reader is still on it;
	    // readAttributes has an empty body, so nothing is stored and the reader does not move.
	    readAttributes(xmlReader);
	    // A self-closing tag has no children and no matching end tag, so entering the loop would
	    // read past this element into what follows it; argPr and ctrlPr stay as they were and no
	    // entry is added.
	    if (xmlReader.isEmptyElement())
	    {
	        return;
	    }

	    // after skipping an unknown element the reader already stands on the next node
	    boolean foundEndTag = false;
	    // node type 15 is an end element, 1 a start element
	    while ((foundEndTag && !xmlReader.isEof() || xmlReader.read()) && !(xmlReader.getNodeType() == 15 && StringExtensions.areEqual(xmlReader.getName(), startElementName)))
	    {
	    	// The flag is cleared at once so that, after a known child is parsed, the next pass
	    	// calls read() to step off that child; each child constructor must therefore leave the
	    	// reader on the last node of its own element. Trace for a start tag e holding an r
	    	// child and then an unknown child u: read lands on r, index 20 builds a RunElementData
	    	// entry; read lands on u, which is skipped and sets the flag; the next test does not
	    	// read, finds the end tag named e and leaves the loop with one entry.
	    	foundEndTag = false;
	        // Only start tags are dispatched; any other node, such as whitespace or text, is
	        // passed over and the loop reads on.
	        if (xmlReader.getNodeType() == 1)
	        {
	            // Every listed name has its own case below, so only a name absent from
	            // ELEMENT_KINDS reaches the default branch.
	            switch (ELEMENT_KINDS.indexOf(xmlReader.getName()))
	            {
	                // argPr goes to a field rather than the entry list, so writeXml emits it first
	                // wherever it stood in the input; a second argPr replaces the first without
	                // error.
	                case 0:
	                {
	                	argPr = new OMathArgPrElement(xmlReader);
	                	break;
	                }

	                // Cases 1 to 20 wrap each math child in an EffectEntry named after its tag,
	                // appended in document order, which writeXml later reproduces.
	                case 1:
	                {
	                	final Accent accent = new Accent(xmlReader);
	                	elements.addItem(new EffectEntry("acc", accent));
	                    break;
	                }

	                case 2:
	                {
	                	final BarElement bar = new BarElement(xmlReader);
	                	elements.addItem(new EffectEntry("bar", bar));
	                    break;
	                }

	                case 3:
	                {
	                	final BoxElement box = new BoxElement(xmlReader);
	                	elements.addItem(new EffectEntry("box", box));
	                    break;
	                }

	                case 4:
	                {
	                	final BorderBoxElement bbox = new BorderBoxElement(xmlReader);
	                	elements.addItem(new EffectEntry("borderBox", bbox));
	                    break;
	                }

	                case 5:
	                {
	                	final DelimiterElement d = new DelimiterElement(xmlReader);
	                	elements.addItem(new EffectEntry("d", d));
	                    break;
	                }

	                case 6:
	                {
	                	final EqArrayParser eqArr = new EqArrayParser(xmlReader);
	                	elements.addItem(new EffectEntry("eqArr", eqArr));
	                    break;
	                }

	                case 7:
	                {
	                	final FractionParser fraction = new FractionParser(xmlReader);
	                	elements.addItem(new EffectEntry("f", fraction));
	                    break;
	                }

	                case 8:
	                {
	                	final FunctionProperties func = new FunctionProperties(xmlReader);
	                	elements.addItem(new EffectEntry("func", func));
	                    break;
	                }

	                case 9:
	                {
	                	final GroupCharProperties groupChr = new GroupCharProperties(xmlReader);
	                	elements.addItem(new EffectEntry("groupChr", groupChr));
	                    break;
	                }

	                case 10:
	                {
	                	final LimLowElementData limLow = new LimLowElementData(xmlReader);
	                	elements.addItem(new EffectEntry("limLow", limLow));
	                    break;
	                }

	                case 11:
	                {
	                	final LimUppElementData limUpp = new LimUppElementData(xmlReader);
	                	elements.addItem(new EffectEntry("limUpp", limUpp));
	                    break;
	                }

	                case 12:
	                {
	                	final MathMatrixElement m = new MathMatrixElement(xmlReader);
	                	elements.addItem(new EffectEntry("m", m));
	                    break;
	                }

	                case 13:
	                {
	                	final NaryElementData nary = new NaryElementData(xmlReader);
	                	elements.addItem(new EffectEntry("nary", nary));
	                    break;
	                }

	                case 14:
	                {
	                	final MathPhant phant = new MathPhant(xmlReader);
	                	elements.addItem(new EffectEntry("phant", phant));
	                    break;
	                }

	                case 15:
	                {
	                	final MathRadical rad = new MathRadical(xmlReader);
	                	elements.addItem(new EffectEntry("rad", rad));
	                    break;
	                }

	                case 16:
	                {
	                	final MathPreSubSup sPre = new MathPreSubSup(xmlReader);
	                	elements.addItem(new EffectEntry("sPre", sPre));
	                    break;
	                }

	                case 17:
	                {
	                	final MathSubSup sSub = new MathSubSup(xmlReader);
	                	elements.addItem(new EffectEntry("sSub", sSub));
	                    break;
	                }

	                case 18:
	                {
	                	final SSubSupElementData sSubSup = new SSubSupElementData(xmlReader);
	                	elements.addItem(new EffectEntry("sSubSup", sSubSup));
	                    break;
	                }

	                case 19:
	                {
	                	final SSupElement sSup = new SSupElement(xmlReader);
	                	elements.addItem(new EffectEntry("sSup", sSup));
	                    break;
	                }

	                case 20:
	                {
	                	final RunElementData run = new RunElementData(xmlReader);
	                	elements.addItem(new EffectEntry("r", run));
	                    break;
	                }

	                // Several of the following tags share a parser type; for example,
	                // DisplacedIdElement serves bookmarkEnd, moveFromRangeEnd, moveToRangeEnd,
	                // commentRangeStart and commentRangeEnd. So the entry name, not the object's
	                // class, records which tag each came from.
	                case 21:
	                {
	                    final ProofErrorElement proofError = new ProofErrorElement(xmlReader);
						elements.addItem(new EffectEntry("proofErr", proofError));
						break;
	                }

	                case 22:
	                {
	                    final PermStartElement permStart = new PermStartElement(xmlReader);
						elements.addItem(new EffectEntry("permStart", permStart));
						break;
	                }

	                case 23:
	                {
	                	final StringIdElement permEnd = new StringIdElement(xmlReader);
						elements.addItem(new EffectEntry("permEnd", permEnd));
						break;
	                }

	                case 24:
	                {
	                    final NameElementData bookmarkStart = new NameElementData(xmlReader);
						elements.addItem(new EffectEntry("bookmarkStart", bookmarkStart));
						break;
	                }

	                case 25:
	                {
	                    final DisplacedIdElement bookmarkEnd = new DisplacedIdElement(xmlReader);
						elements.addItem(new EffectEntry("bookmarkEnd", bookmarkEnd));
						break;
	                }

	                case 26:
	                {
						final AuthorDateElement moveFromRangeStart = new AuthorDateElement(xmlReader);
						elements.addItem(new EffectEntry("moveFromRangeStart", moveFromRangeStart));
						break;
	                }

	                case 27:
	                {
	                    final DisplacedIdElement moveFromRangeEnd = new DisplacedIdElement(xmlReader);
						elements.addItem(new EffectEntry("moveFromRangeEnd", moveFromRangeEnd));
						break;
	                }

	                case 28:
	                {
	                	final AuthorDateElement moveToRangeStart = new AuthorDateElement(xmlReader);
						elements.addItem(new EffectEntry("moveToRangeStart", moveToRangeStart));
						break;
	                }

	                case 29:
	                {
						final DisplacedIdElement moveToRangeEnd = new DisplacedIdElement(xmlReader);
						elements.addItem(new EffectEntry("moveToRangeEnd", moveToRangeEnd));
						break;
	                }

	                case 30:
	                {
						final DisplacedIdElement commentRangeStart = new DisplacedIdElement(xmlReader);
						elements.addItem(new EffectEntry("commentRangeStart", commentRangeStart));
						break;
	                }

	                case 31:
	                {
	                    final DisplacedIdElement commentRangeEnd = new DisplacedIdElement(xmlReader);
						elements.addItem(new EffectEntry("commentRangeEnd", commentRangeEnd));
						break;
	                }

	                case 32:
	                {
						final RevisionInfoElement customXmlInsRangeStart = new RevisionInfoElement(xmlReader);
						elements.addItem(new EffectEntry("customXmlInsRangeStart", customXmlInsRangeStart));
						break;
	                }

	                case 33:
	                {
	                	final IdElement2 customXmlInsRangeEnd = new IdElement2(xmlReader);
						elements.addItem(new EffectEntry("customXmlInsRangeEnd", customXmlInsRangeEnd));
						break;
	                }

	                case 34:
	                {
	                    final RevisionInfoElement customXmlDelRangeStart = new RevisionInfoElement(xmlReader);
						elements.addItem(new EffectEntry("customXmlDelRangeStart", customXmlDelRangeStart));
						break;
	                }

	                case 35:
	                {
	                    final IdElement2 customXmlDelRangeEnd = new IdElement2(xmlReader);
						elements.addItem(new EffectEntry("customXmlDelRangeEnd", customXmlDelRangeEnd));
						break;
	                }

	                case 36:
	                {
	                    final RevisionInfoElement customXmlMoveFromRangeStart = new RevisionInfoElement(xmlReader);
						elements.addItem(new EffectEntry("customXmlMoveFromRangeStart", customXmlMoveFromRangeStart));
						break;
	                }

	                case 37:
	                {
						final IdElement2 customXmlMoveFromRangeEnd = new IdElement2(xmlReader);
						elements.addItem(new EffectEntry("customXmlMoveFromRangeEnd", customXmlMoveFromRangeEnd));
						break;
	                }

	                case 38:
	                {
	                	final RevisionInfoElement customXmlMoveToRangeStart = new RevisionInfoElement(xmlReader);
						elements.addItem(new EffectEntry("customXmlMoveToRangeStart", customXmlMoveToRangeStart));
						break;
	                }

	                case 39:
	                {
	                    final IdElement2 customXmlMoveToRangeEnd = new IdElement2(xmlReader);
						elements.addItem(new EffectEntry("customXmlMoveToRangeEnd", customXmlMoveToRangeEnd));
						break;
	                }

	                // ins, del, moveFrom and moveTo all parse into ContentContainer and are told
	                // apart only by the entry name.
	                case 40:
	                {
	                	final ContentContainer ins = new ContentContainer(xmlReader);
						elements.addItem(new EffectEntry("ins", ins));
	                    break;
	                }

	                case 41:
	                {
						final ContentContainer del = new ContentContainer(xmlReader);
						elements.addItem(new EffectEntry("del", del));
	                    break;
	                }

	                case 42:
	                {
						final ContentContainer moveFrom = new ContentContainer(xmlReader);
						elements.addItem(new EffectEntry("moveFrom", moveFrom));
	                    break;
	                }

	                case 43:
	                {
						final ContentContainer moveTo = new ContentContainer(xmlReader);
						elements.addItem(new EffectEntry("moveTo", moveTo));
						break;
	                }

	                // Nested oMathPara and oMath blocks are kept as ordinary entries, so their
	                // position among runs and markers is preserved when the argument is written
	                // back.
	                case 44:
	                {
	                	final MathPara oMathPara = new MathPara(xmlReader);
	            		elements.addItem(new EffectEntry("oMathPara", oMathPara));
	                	break;
	                }

	                case 45:
	                {
	                	final OMathElements oMath = new OMathElements(xmlReader);
	            		elements.addItem(new EffectEntry("oMath", oMath));
	                    break;
	                }

	                // Like argPr, ctrlPr goes to a field and is written last; a repeated ctrlPr
	                // here overwrites the earlier one, unlike addCtrlPr, which throws when one
	                // already exists.
	                case 46:
	                {
	                    ctrlPr = new ControlProperties(xmlReader);
						break;
	                }

	                default:
	                {
	                	// skip() moves the reader past the whole unknown subtree onto the node
	                	// after it, so the flag tells the loop condition not to read again and
	                	// lose that node.
	                	xmlReader.skip();
	                	foundEndTag = true;
	                    break;
	                }
	            }
	        }
	    }

	}

	/**
	 * The body is empty, so no attribute of the argument element is kept.
	 */
	private void readAttributes(XmlReader xmlReader)
	{
	}
	
	/**
	 * Hands the reader to the base class's readFrom; readContent treats the current node as the
	 * argument's start tag, so the reader must stand there when readContent runs.
	 */
	public OMathArgElement(XmlReader xmlReader)
	{
		super();
		readFrom(xmlReader);
	}
	
	/**
	 * Builds an empty argument for code use through the base initialize(); children are then added
	 * with createElement, addElement, addCtrlPr or the delegates.
	 */
	public OMathArgElement()
	{
		super();
        initialize();
	}
	
	@Override
	protected void setDefaults()
	{
		// readContent, createElement and addElement all append to this list and writeXml iterates
		// it, so it must exist before any of them runs.
		elements = new List<EffectEntry>();
	}

	/**
	 * Each delegate object returns a fixed identifier string from getDelegateId; the set-argPr,
	 * add-elements and add-ctrlPr delegates also forward to a private method of this instance.
	 */
	@Override
	protected void initDelegates()
	{
		addArgPrDelegate = new OMathArgPrElement.ArgPrAddDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_OMathArgElementData.AddArgPrInternal()";
			}
			
		};
		
		setArgPrDelegate = new OMathArgPrElement.ArgPrSetDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_OMathArgElementData.SetArgPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_OMathArgPrElementData)";
			}

			@Override
			public void apply(OMathArgPrElement argObj)
			{
				// Replaces argPr with whatever the caller passes, null included, since setArgPr
				// does no check.
				OMathArgElement.this.setArgPr(argObj);
			}
		};
		
		addOMathElementsDelegate = new EffectEntry.EffectFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_OMathArgElementData.AddOMathElementsInternal(System.String)";
			}

			@Override
			public EffectEntry create(String nodeName)
			{
				// Forwards to createElement, so the returned entry is already appended to this
				// argument and an unsupported name throws.
				return createElement(nodeName);
			}
		};
		
		addCtrlPrDelegate = new ControlProperties.Adder()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_OMathArgElementData.AddCtrlPrInternal()";
			}

			@Override
			public ControlProperties build()
			{
				// Forwards to addCtrlPr, so a second call on the same instance throws.
				return OMathArgElement.this.addCtrlPr();
			}
			
		};
		
		setCtrlPrDelegate = new ControlProperties.Setter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_OMathArgElementData.SetCtrlPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_CtrlPrElementData)";
			}
		};
	}

	@Override
	protected void createChildren()
	{
	}
	
	/**
	 * Writes argPr, then every entry in list order, then ctrlPr. The order is fixed, whatever
	 * positions argPr and ctrlPr held when read. namespaceAlias and elementName apply only to the
	 * argument itself; children always get the m or w prefix chosen below.
	 */
	@Override
	public void writeXml(String namespaceAlias, RelationshipUriResolver resolver, String elementName)
	{
		// Paired with resolver.endElement() at the bottom, so each child written between the two
		// becomes content of this element.
		resolver.addRelationship(namespaceAlias, elementName, null);
		
		if (argPr != null)
		{
			// argPr always uses the m prefix and the fixed tag name, not the alias given to this
			// method.
			argPr.writeXml("m", resolver, "argPr");
		}
		
		Iterator iterator = elements.iterator();
		try
		{
			while (iterator.hasNext())
			{
				EffectEntry eElement = (EffectEntry) iterator.next();
				// The entry's name picks the cast, so the stored object must have the type its
				// name expects or the cast throws ClassCastException. Indexes 0 and 46, and any
				// name outside the list, match no case and write nothing. Example: an entry named
				// bookmarkEnd gives index 25, is cast to DisplacedIdElement and written with
				// prefix w.
				switch (ELEMENT_KINDS.indexOf(eElement.getName()))
				{
		            // Cases 1 to 20 are written with the m prefix, with the entry's own name as
		            // the tag.
		            case 1:
		            {
		                final Accent a = (Accent) eElement.getElement();
					    a.writeXml("m", resolver, eElement.getName());
					    break;
		            }

		            case 2:
		            {
		                final BarElement bar = (BarElement) eElement.getElement();
		                bar.writeXml("m", resolver, eElement.getName());
		            	break;
		            }

		            case 3:
		            {
		            	final BoxElement box = (BoxElement) eElement.getElement();
		                box.writeXml("m", resolver, eElement.getName());
		                break;
		            }

		            case 4:
		            {
		                final BorderBoxElement borderBox = (BorderBoxElement) eElement.getElement();
		                borderBox.writeXml("m", resolver, eElement.getName());
		                break;
		            }

		            case 5:
		            {
		            	final DelimiterElement delimiter = (DelimiterElement) eElement.getElement();
		            	delimiter.writeXml("m", resolver, eElement.getName());
		                break;
		            }

		            case 6:
		            {
		            	final EqArrayParser e = (EqArrayParser) eElement.getElement();
		                e.writeXml("m", resolver, eElement.getName());
		                break;
		            }

		            case 7:
		            {
		            	final FractionParser fraction = (FractionParser) eElement.getElement();
		            	fraction.writeXml("m", resolver, eElement.getName());
		            	break;
		            }

		            case 8:
		            {
			            final FunctionProperties f = (FunctionProperties) eElement.getElement();
		                f.writeXml("m", resolver, eElement.getName());
		                break;
		            }

		            case 9:
		            {
		            	final GroupCharProperties groupChr = (GroupCharProperties) eElement.getElement();
		            	groupChr.writeXml("m", resolver, eElement.getName());
				    	break;
		            }

		            case 10:
		            {
		            	final LimLowElementData elLim = (LimLowElementData) eElement.getElement();
				    	elLim.writeXml("m", resolver, eElement.getName());
						break;
		            }

		            case 11:
		            {
		            	final LimUppElementData limUpp = (LimUppElementData) eElement.getElement();
		                limUpp.writeXml("m", resolver, eElement.getName());
		                break;
		            }

		            case 12:
		            {
		            	final MathMatrixElement matrixElement = (MathMatrixElement) eElement.getElement();
		                matrixElement.writeXml("m", resolver, eElement.getName());
		                break;
		            }

		            case 13:
		            {
		            	final NaryElementData nary = (NaryElementData) eElement.getElement();
						nary.writeXml("m", resolver, eElement.getName());
		                break;
		            }

		            case 14:
		            {
		            	final MathPhant phant = (MathPhant) eElement.getElement();
		                phant.writeXml("m", resolver, eElement.getName());
		                break;
		            }

		            case 15:
		            {
		                final MathRadical rad = (MathRadical) eElement.getElement();
						rad.writeXml("m", resolver, eElement.getName());
		                break;
		            }

		            case 16:
		            {
		                final MathPreSubSup sPre = (MathPreSubSup) eElement.getElement();
						sPre.writeXml("m", resolver, eElement.getName());
		                break;
		            }

		            case 17:
		            {
		                final MathSubSup sSub = (MathSubSup) eElement.getElement();
						sSub.writeXml("m", resolver, eElement.getName());
		                break;
		            }

		            case 18:
		            {
		                final SSubSupElementData subSup = (SSubSupElementData) eElement.getElement();
						subSup.writeXml("m", resolver, eElement.getName());
		                break;
		            }

		            case 19:
		            {
		                final SSupElement sSup = (SSupElement) eElement.getElement();
						sSup.writeXml("m", resolver, eElement.getName());
		                break;
		            }

		            case 20:
		            {
		                final RunElementData run = (RunElementData) eElement.getElement();
						run.writeXml("m", resolver, eElement.getName());
		                break;
		            }

		            // Cases 21 to 43 use the w prefix instead of m; the tag name still comes from
		            // the entry.
		            case 21:
		            {
		                final ProofErrorElement proofError = (ProofErrorElement) eElement.getElement();
						proofError.writeXml("w", resolver, eElement.getName());
		                break;
		            }

		            case 22:
		            {
		                final PermStartElement permStart = (PermStartElement) eElement.getElement();
						permStart.writeXml("w", resolver, eElement.getName());
		                break;
		            }

		            case 23:
		            {
		                final StringIdElement permEnd = (StringIdElement) eElement.getElement();
		                permEnd.writeXml("w", resolver, eElement.getName());
		                break;
		            }

		            case 24:
		            {
		                final NameElementData bookmarkStart = (NameElementData) eElement.getElement();
						bookmarkStart.writeXml("w", resolver, eElement.getName());
		                break;
		            }

		            case 25:
		            {
		                final DisplacedIdElement bookmarkEnd = (DisplacedIdElement) eElement.getElement();
						bookmarkEnd.writeXml("w", resolver, eElement.getName());
		                break;
		            }

		            case 26:
		            {
		                final AuthorDateElement moveFromRS = (AuthorDateElement) eElement.getElement();
						moveFromRS.writeXml("w", resolver, eElement.getName());
		                break;
		            }

		            case 27:
		            {
		            	final DisplacedIdElement moveFromRE = (DisplacedIdElement) eElement.getElement();
						moveFromRE.writeXml("w", resolver, eElement.getName());
		                break;
		            }

		            case 28:
		            {
		            	final AuthorDateElement moveToRS = (AuthorDateElement) eElement.getElement();
						moveToRS.writeXml("w", resolver, eElement.getName());
		                break;
		            }

		            case 29:
		            {
		            	final DisplacedIdElement moveToRE = (DisplacedIdElement) eElement.getElement();
						moveToRE.writeXml("w", resolver, eElement.getName());
		                break;
		            }

		            case 30:
		            {
		                final DisplacedIdElement commentRS = (DisplacedIdElement) eElement.getElement();
						commentRS.writeXml("w", resolver, eElement.getName());
		                break;
		            }

		            case 31:
		            {
		                final DisplacedIdElement commentRE = (DisplacedIdElement) eElement.getElement();
						commentRE.writeXml("w", resolver, eElement.getName());
		                break;
		            }

		            case 32:
		            {
		                final RevisionInfoElement customXmlInsRS = (RevisionInfoElement) eElement.getElement();
						customXmlInsRS.writeXml("w", resolver, eElement.getName());
		                break;
		            }

		            case 33:
		            {
		                final IdElement2 customXmlInsRE = (IdElement2) eElement.getElement();
						customXmlInsRE.writeXml("w", resolver, eElement.getName());
		                break;
		            }

		            case 34:
		            {
		                final RevisionInfoElement customXmlDelRS = (RevisionInfoElement) eElement.getElement();
						customXmlDelRS.writeXml("w", resolver, eElement.getName());
		                break;
		            }

		            case 35:
		            {
		                final IdElement2 customXmlDelRE = (IdElement2) eElement.getElement();
						customXmlDelRE.writeXml("w", resolver, eElement.getName());
		                break;
		            }

		            case 36:
		            {
		            	final RevisionInfoElement customXmlMoveFromRS = (RevisionInfoElement) eElement.getElement();
						customXmlMoveFromRS.writeXml("w", resolver, eElement.getName());
		                break;
		            }

		            case 37:
		            {
		                final IdElement2 customXmlMoveFromRE = (IdElement2) eElement.getElement();
						customXmlMoveFromRE.writeXml("w", resolver, eElement.getName());
		                break;
		            }

		            case 38:
		            {
		                final RevisionInfoElement customXmlMoveToRS = (RevisionInfoElement) eElement.getElement();
						customXmlMoveToRS.writeXml("w", resolver, eElement.getName());
		                break;
		            }

		            case 39:
		            {
		                final IdElement2 customXmlMoveToRE = (IdElement2) eElement.getElement();
						customXmlMoveToRE.writeXml("w", resolver, eElement.getName());
		                break;
		            }

		            case 40:
		            {
		                final ContentContainer ins = (ContentContainer) eElement.getElement();
						ins.writeXml("w", resolver, eElement.getName());
		                break;
		            }

		            case 41:
		            {
		                final ContentContainer del = (ContentContainer) eElement.getElement();
						del.writeXml("w", resolver, eElement.getName());
		                break;
		            }

		            case 42:
		            {
		                final ContentContainer moveFrom = (ContentContainer) eElement.getElement();
						moveFrom.writeXml("w", resolver, eElement.getName());
		                break;
		            }

		            case 43:
		            {
		                final ContentContainer moveTo = (ContentContainer) eElement.getElement();
						moveTo.writeXml("w", resolver, eElement.getName());
		                break;
		            }

		            // Nested oMathPara and oMath blocks return to the m prefix.
		            case 44:
		            {
		            	final MathPara oMathPara = (MathPara) eElement.getElement();
		    			oMathPara.writeXml("m", resolver, eElement.getName());
			    		break;
		            }

		            case 45:
		            {
		            	final OMathElements oMath = (OMathElements) eElement.getElement();
		    			oMath.writeXml("m", resolver, eElement.getName());
			    		break;
		            }
				}
			}
		}
		finally
		{
			// Runs even when a child write throws, disposing the iterator whenever its type
			// implements IDisposable.
			if (TypeChecks.isInstance(iterator, IDisposable.class))
			{
				((IDisposable) iterator).dispose();
			}
		}
		
		if (ctrlPr != null)
		{
			// ctrlPr follows all entries and always uses the m prefix.
			ctrlPr.writeXml("m", resolver, "ctrlPr");
		}
		
		// Closes the element opened by the resolver call at the top.
		resolver.endElement();
	}

	/**
	 * Filled by parsing or by the set-argPr delegate; while null, writeXml writes no argPr.
	 */
	private OMathArgPrElement argPr;
	public final OMathArgPrElement getArgPr() { return argPr; }
	
	/**
	 * Every child other than argPr and ctrlPr, each kept as a name plus object in document or
	 * insertion order; writeXml emits them in this order.
	 */
	private List<EffectEntry> elements;
	
	/**
	 * Null until parsed or created through addCtrlPr; writeXml omits it while null.
	 */
	private ControlProperties ctrlPr;
	
	private OMathArgPrElement.ArgPrAddDelegate addArgPrDelegate;
    
    private OMathArgPrElement.ArgPrSetDelegate setArgPrDelegate;
    /**
     * Gives callers the delegate whose apply replaces argPr on this instance.
     */
    public final OMathArgPrElement.ArgPrSetDelegate getSetArgPrDelegate() { return setArgPrDelegate; }
    
    private EffectEntry.EffectFactory addOMathElementsDelegate;
    
    private ControlProperties.Adder addCtrlPrDelegate;
    private ControlProperties.Setter setCtrlPrDelegate;
	
	/**
	 * No check is made: a later call, or a null, simply replaces the current value.
	 */
	private void setArgPr (OMathArgPrElement a)
	{
		argPr = a;
	}
	
	/**
	 * Creates the single ctrlPr for an argument built in code and returns it empty for the caller
	 * to fill. The one-per-argument rule holds only here, since readContent assigns the field
	 * directly.
	 */
	private ControlProperties addCtrlPr()
	{
		if (ctrlPr != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <ctrlPr> element can be added.");
		}

		ctrlPr = new ControlProperties();
		
		return ctrlPr;
	}

	/**
	 * Maps a tag name to a new, empty child object, appends the entry to elements and returns it
	 * so the caller can fill it. Example: f gives index 7, so a FractionParser under the name f is
	 * appended after the existing entries and returned. argPr and ctrlPr are not accepted here;
	 * they throw just like unknown names.
	 */
	private EffectEntry createElement(final String elementName)
	{
		EffectEntry entry;
		
		switch (ELEMENT_KINDS.indexOf(elementName))
		{
	
			case 1:
			{
				entry = new EffectEntry("acc", 			new Accent());
				break;
			}
	
			case 2:
			{
				entry = new EffectEntry("bar", 			new BarElement());
				break;
			}
	
			case 3:
			{
				entry = new EffectEntry("box", 			new BoxElement());
				break;
			}
	
			case 4:
			{
				entry = new EffectEntry("borderBox", 		new BorderBoxElement());
				break;
			}
	
			case 5:
			{	
				entry = new EffectEntry("d", 	 			new DelimiterElement());
				break;
			}
	
			case 6:
			{
				entry = new EffectEntry("eqArr", 			new EqArrayParser());
				break;
			}
	
			case 7:
			{
				entry = new EffectEntry("f", 				new FractionParser());
				break;
			}
	
			case 8:
			{					
				entry = new EffectEntry("func", 			new FunctionProperties());
				break;
			}
	
			case 9:
			{
				entry = new EffectEntry("groupChr", 		new GroupCharProperties());
				break;
			}
	
			case 10:
			{
				entry = new EffectEntry("limLow", 			new LimLowElementData());
				break;
			}
	
			case 11:
			{
				entry = new EffectEntry("limUpp", 			new LimUppElementData());
				break;
			}

			case 12:
			{
				entry = new EffectEntry("m", 				new MathMatrixElement());
				break;
			}
	
			case 13:
			{
				entry = new EffectEntry("nary", 			new NaryElementData());
				break;
			}
	
			case 14:
			{
				entry = new EffectEntry("phant", 			new MathPhant());
				break;	
			}
	
			case 15:
			{
				entry = new EffectEntry("rad", 			new MathRadical());
				break;
			}
	
			case 16:
			{
				entry = new EffectEntry("sPre", 			new MathPreSubSup());
				break;
			}
	
			case 17:
			{
				entry = new EffectEntry("sSub", 			new MathSubSup());
				break;
			}
	
			case 18:
			{
				entry = new EffectEntry("sSubSup", 		new SSubSupElementData());
				break;
			}
	
			case 19:
			{
				entry = new EffectEntry("sSup", 			new SSupElement());
				break;
			}
	
			case 20:	
			{
				entry = new EffectEntry("r", 				new RunElementData());
				break;
			}
	
			case 21:
			{
				entry = new EffectEntry("proofErr", 		new ProofErrorElement());
				break;
			}
	
			case 22:
			{
				entry = new EffectEntry("permStart", 		new PermStartElement());
				break;
			}
	
			case 23:
			{
				entry = new EffectEntry("permEnd", 		new StringIdElement());
				break;
			}
	
			case 24:
			{
				entry = new EffectEntry("bookmarkStart", 	new NameElementData());
				break;
			}
	
			case 25:
			{
				entry = new EffectEntry("bookmarkEnd", 	new DisplacedIdElement());
				break;
			}
	
			case 26:
			{
				entry = new EffectEntry("moveFromRangeStart", new AuthorDateElement());
				break;
			}
	
			case 27:
			{
				entry = new EffectEntry("moveFromRangeEnd", 	new DisplacedIdElement());
				break;
			}

			case 28:
			{
				entry = new EffectEntry("moveToRangeStart", new AuthorDateElement());
				break;
			}
	
			case 29:
			{
				entry = new EffectEntry("moveToRangeEnd", new DisplacedIdElement());
				break;
			}

			case 30:
			{
				entry = new EffectEntry("commentRangeStart", new DisplacedIdElement());
				break;
			}
	
			case 31:
			{
				entry = new EffectEntry("commentRangeEnd", new DisplacedIdElement());
				break;
			}
	
			case 32:
			{
				entry = new EffectEntry("customXmlInsRangeStart", 	new RevisionInfoElement());
				break;
			}
	
			case 33:
			{
				entry = new EffectEntry("customXmlInsRangeEnd", 		new IdElement2());
				break;
			}
	
			case 34:
			{
				entry = new EffectEntry("customXmlDelRangeStart", new RevisionInfoElement());
				break;
			}
	
			case 35:
			{
				entry = new EffectEntry("customXmlDelRangeEnd", new IdElement2());
				break;
			}
	
			case 36:
			{
				entry = new EffectEntry("customXmlMoveFromRangeStart", 	new RevisionInfoElement());
				break;
			}
	
			case 37:
			{
				entry = new EffectEntry("customXmlMoveFromRangeEnd", 	new IdElement2());
				break;
			}
	
			case 38:
			{
				entry = new EffectEntry("customXmlMoveToRangeStart", 	new RevisionInfoElement());
				break;
			}
	
			case 39:
			{
				entry = new EffectEntry("customXmlMoveToRangeEnd", 	new IdElement2());
				break;
			}
	
			case 40:
			{
				entry = new EffectEntry("ins", 			new ContentContainer());
				break;
			}
	
			case 41:
			{
				entry = new EffectEntry("del", 			new ContentContainer());
				break;
			}
	
			case 42:
			{
				entry = new EffectEntry("moveFrom", 		new ContentContainer());
				break;
			}
	
			case 43:
			{
				entry = new EffectEntry("moveTo", 			new ContentContainer());
				break;
			}
			
			case 44:
			{
				entry = new EffectEntry("oMathPara", 			new MathPara());
				break;
			}
			
			case 45:
			{
				entry = new EffectEntry("oMath", 			new OMathElements());
				break;
			}
			
			default:
			{
				// Reached for argPr, ctrlPr and every name outside ELEMENT_KINDS; nothing is
				// appended before the throw.
				throw new com.aspose.slides.exceptions.Exception(StringExtensions.concat("Wrong element: ", elementName));
			}
		}
		
		// Appending here means the caller gets an entry that is already part of the argument;
		// calling createElement twice with the same name adds two entries.
		elements.addItem(entry);
		
		return entry;
	}
	
	/**
	 * Appends without checking the entry. Its name must be one that writeXml handles in cases 1 to
	 * 45, with an object of the matching type; otherwise writeXml either writes nothing for it or
	 * fails on the cast.
	 */
	public final void addElement(final EffectEntry e)
	{
		elements.addItem(e);
	}
	
	/**
	 * Returns the entries in stored order as an array; this is the only public read access to the
	 * list.
	 */
	public final EffectEntry[] getElements()
	{
		return elements.toArray(new EffectEntry[] {});
	}
	
	/**
	 * Abstract callback whose apply receives an OMathArgElement, in the same style as the argPr
	 * set delegate used in this class.
	 */
	public static abstract class OMathArgSetDelegate extends ConversionBase
    {
        public abstract void apply(OMathArgElement arg);
    }
    
    /**
     * Abstract factory callback whose create returns an OMathArgElement.
     */
    public static abstract class OMathArgFactory extends ConversionBase
    {
        public abstract OMathArgElement create();
    }
}
