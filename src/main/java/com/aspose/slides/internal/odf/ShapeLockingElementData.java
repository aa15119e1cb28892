package com.aspose.slides.internal.odf;

import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.xmlutil.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.Delegate;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ShapeLockingElementData extends ElementBase {
	private OfficeArtExtensionList extLst;
	private ExtensionListBase.ExtLstFactory extLstAdder;
	private ExtensionListBase.ExtLstSetter2 extLstSetter;

	@Override
	protected void readContent(XmlReader r) {
		// Holds the element's own local name so the loop ends only at its matching end tag.
		String end = r.getLocalName();
		readAttributes(r);
		// A self-closing element has no end tag, so the reader must not advance into the parent's
		// content.
		if (r.isEmptyElement()) {
			return;
		}

		// After skip() the reader already stands on the next node, so no read() is needed then.
		boolean move = false;
		// After skip() the reader already stands on the next node, so read() is called only when
		// no skip took place; the isEof check ends the loop at end of input.
		while ((move && !r.isEof()) || r.read()) {
			// Node type 15 marks an end element and type 1 a start element.
			if (r.getNodeType() == 15 && StringUtil.areEqual(r.getLocalName(), end)) {
				break;
			}

			move = false;
			if (r.getNodeType() != 1) {
				continue;
			}

			// Index 0 is the only child element; indexes 1 to 11 are the attribute names handled
			// in readAttributes.
			switch (elementNames.indexOf(r.getLocalName())) {
			case 0:

				/// <remarks>(ext extLst)[Zero or One Occurrence]:</remarks>
				extLst = new OfficeArtExtensionList(r);
				break;

			default:
				// Unrecognised children, with their subtrees, are skipped and the flag stops the
				// next read() from passing over a sibling.
				r.skip();
				move = true;
				break;
			}
		}
	}

	private void readAttributes(XmlReader r) {

		/// <remarks>(opt defaultValue="false")[Zero or One Occurrence]:</remarks>
		while (r.moveToNextAttribute()) {
			// Namespace declarations are not lock flags and are kept out of the name lookup.
			if ("xmlns".equals(r.getPrefix())) {
				continue;
			}

			// A match on the plain name is tried first; the default branch retries through
			// resolveName so prefixed attribute names still set the same flags.
			switch (elementNames.indexOf(r.getName())) {
			case 1:
				{
					// The value is parsed by XmlNumberConverter.toBoolean, so both the numeric and
					// the word form of the schema boolean can reach these flags.
					noGrouping = XmlNumberConverter.toBoolean(r.getValue());
				}

				break;
			case 2:
				{
					noSelect = XmlNumberConverter.toBoolean(r.getValue());
				}

				break;
			case 3:
				{
					noRotation = XmlNumberConverter.toBoolean(r.getValue());
				}

				break;
			case 4:
				{
					noChangeAspect = XmlNumberConverter.toBoolean(r.getValue());
				}

				break;
			case 5:
				{
					noMove = XmlNumberConverter.toBoolean(r.getValue());
				}

				break;
			case 6:
				{
					noResize = XmlNumberConverter.toBoolean(r.getValue());
				}

				break;
			case 7:
				{
					noEditPoints = XmlNumberConverter.toBoolean(r.getValue());
				}

				break;
			case 8:
				{
					noAdjustHandles = XmlNumberConverter.toBoolean(r.getValue());
				}

				break;
			case 9:
				{
					noChangeArrowheads = XmlNumberConverter.toBoolean(r.getValue());
				}

				break;
			case 10:
				{
					noChangeShapeType = XmlNumberConverter.toBoolean(r.getValue());
				}

				break;
			case 11:
				{
					noTextEdit = XmlNumberConverter.toBoolean(r.getValue());
				}

				break;
			default:
				switch (elementNames.indexOf(resolveName(r))) {
				case 1:
					{
						noGrouping = XmlNumberConverter.toBoolean(r.getValue());
					}

					break;
				case 2:
					{
						noSelect = XmlNumberConverter.toBoolean(r.getValue());
					}

					break;
				case 3:
					{
						noRotation = XmlNumberConverter.toBoolean(r.getValue());
					}

					break;
				case 4:
					{
						noChangeAspect = XmlNumberConverter.toBoolean(r.getValue());
					}

					break;
				case 5:
					{
						noMove = XmlNumberConverter.toBoolean(r.getValue());
					}

					break;
				case 6:
					{
						noResize = XmlNumberConverter.toBoolean(r.getValue());
					}

					break;
				case 7:
					{
						noEditPoints = XmlNumberConverter.toBoolean(r.getValue());
					}

					break;
				case 8:
					{
						noAdjustHandles = XmlNumberConverter.toBoolean(r.getValue());
					}

					break;
				case 9:
					{
						noChangeArrowheads = XmlNumberConverter.toBoolean(r.getValue());
					}

					break;
				case 10:
					{
						noChangeShapeType = XmlNumberConverter.toBoolean(r.getValue());
					}

					break;
				case 11:
					{
						noTextEdit = XmlNumberConverter.toBoolean(r.getValue());
					}

					break;
				}
				break;
			}
		}

		// Puts the reader back on the element so readContent can test isEmptyElement and go on
		// reading children.
		r.moveToElement();
	}

	public ShapeLockingElementData(XmlReader r) {
		// The reading constructor fills the fields through readFrom; the empty constructor calls
		// initialize, which clears every flag through setDefaults.
		readFrom(r);
	}

	public ShapeLockingElementData() {
		initialize();
	}

	@Override
	protected void setDefaults() {
		noGrouping = false;
		noSelect = false;
		noRotation = false;
		noChangeAspect = false;
		noMove = false;
		noResize = false;
		noEditPoints = false;
		noAdjustHandles = false;
		noChangeArrowheads = false;
		noChangeShapeType = false;
		noTextEdit = false;
	}

	@Override
	protected void initDelegates() {
		extLstAdder = new ExtensionListBase.ExtLstFactory() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ShapeLockingElementData.AddExtLstInternal()";
			}

			@Override
			public ExtensionListBase create() {
				return createExtLst();
			}
		};
		extLstSetter = new ExtensionListBase.ExtLstSetter2() {
			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ShapeLockingElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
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

	@Override
	public void writeXml(String prefix, RelationshipUriResolver r, String name) {
		// Passes the DrawingML URI only when it is not already bound to prefix "a", so the
		// namespace is declared at most where it is needed.
		if (!"a".equals(r.resolveUri("http://schemas.openxmlformats.org/drawingml/2006/main"))) {
			r.addRelationship(prefix, name, "http://schemas.openxmlformats.org/drawingml/2006/main");
		} else {
			r.addRelationship(prefix, name, null);
		}
		
		/// <remarks>(opt defaultValue="false")[Zero or One Occurrence]:</remarks>
		if (noGrouping) {
			r.setAttributeValue("noGrp", noGrouping ? "1" : "0");
		}

		/// <remarks>(opt defaultValue="false")[Zero or One Occurrence]:</remarks>
		if (noSelect) {
			r.setAttributeValue("noSelect", noSelect ? "1" : "0");
		}

		/// <remarks>(opt defaultValue="false")[Zero or One Occurrence]:</remarks>
		if (noRotation) {
			r.setAttributeValue("noRot", noRotation ? "1" : "0");
		}

		/// <remarks>(opt defaultValue="false")[Zero or One Occurrence]:</remarks>
		if (noChangeAspect) {
			r.setAttributeValue("noChangeAspect", noChangeAspect ? "1" : "0");
		}

		/// <remarks>(opt defaultValue="false")[Zero or One Occurrence]:</remarks>
		if (noMove) {
			r.setAttributeValue("noMove", noMove ? "1" : "0");
		}

		/// <remarks>(opt defaultValue="false")[Zero or One Occurrence]:</remarks>
		if (noResize) {
			r.setAttributeValue("noResize", noResize ? "1" : "0");
		}

		/// <remarks>(opt defaultValue="false")[Zero or One Occurrence]:</remarks>
		if (noEditPoints) {
			r.setAttributeValue("noEditPoints", noEditPoints ? "1" : "0");
		}

		/// <remarks>(opt defaultValue="false")[Zero or One Occurrence]:</remarks>
		if (noAdjustHandles) {
			r.setAttributeValue("noAdjustHandles", noAdjustHandles ? "1" : "0");
		}

		/// <remarks>(opt defaultValue="false")[Zero or One Occurrence]:</remarks>
		if (noChangeArrowheads) {
			r.setAttributeValue("noChangeArrowheads", noChangeArrowheads ? "1" : "0");
		}

		/// <remarks>(opt defaultValue="false")[Zero or One Occurrence]:</remarks>
		if (noChangeShapeType) {
			r.setAttributeValue("noChangeShapeType", noChangeShapeType ? "1" : "0");
		}

		/// <remarks>(opt defaultValue="false")[Zero or One Occurrence]:</remarks>
		if (noTextEdit) {
			r.setAttributeValue("noTextEdit", noTextEdit ? "1" : "0");
		}

		// extLst is written after all attributes because the schema places it last, as the only
		// child element.
		if (extLst != null) {
			/// <remarks>(ext extLst)[Zero or One Occurrence]:</remarks>
			extLst.writeXml("a", r, "extLst");
		}

		// Closes the element opened through addRelationship and must come last.
		r.endElement();
	}

	public final ExtensionListBase.ExtLstSetter2 getExtLstSetter() {
		return extLstSetter;
	}

	private ExtensionListBase createExtLst() {
		if (extLst != null) {
			// Only one extension list is allowed; a second add throws rather than replacing the
			// existing one.
			throw new Exception("Only one <extLst> element can be added.");
		}

		extLst = new OfficeArtExtensionList();
		return extLst;
	}

	private void setExtLst(ExtensionListBase value) {
		// A list of any other ExtensionListBase subtype fails this cast with ClassCastException.
		extLst = (OfficeArtExtensionList)value;
	}

	private boolean noGrouping;

	/**
	 * Gets a value indicating whether disallow grouping.
	 *
	 * @return a value indicating whether disallow grouping.
	 */
	public final boolean isNoGrouping() {
		return noGrouping;
	}

	/**
	 * Sets a value indicating whether disallow grouping.
	 *
	 * @param value a value indicating whether disallow grouping.
	 */
	public final void setNoGrouping(boolean value) {
		noGrouping = value;
	}

	private boolean noSelect;

	/**
	 * Gets a value indicating whether disallow selection.
	 *
	 * @return a value indicating whether disallow selection.
	 */
	public final boolean isNoSelect() {
		return noSelect;
	}

	/**
	 * Sets a value indicating whether disallow selection.
	 *
	 * @param value a value indicating whether disallow selection.
	 */
	public final void setNoSelect(boolean value) {
		noSelect = value;
	}

	private boolean noRotation;

	/**
	 * Gets a value indicating whether disallow rotation.
	 *
	 * @return a value indicating whether disallow rotation.
	 */
	public final boolean isNoRotation() {
		return noRotation;
	}

	/**
	 * Sets a value indicating whether disallow rotation.
	 *
	 * @param value a value indicating whether disallow rotation.
	 */
	public final void setNoRotation(boolean value) {
		noRotation = value;
	}

	private boolean noChangeAspect;

	/**
	 * Gets a value indicating whether disallow aspect ratio changing.
	 *
	 * @return a value indicating whether disallow aspect ratio changing.
	 */
	public final boolean isNoChangeAspect() {
		return noChangeAspect;
	}

	/**
	 * Sets a value indicating whether disallow aspect ratio changing.
	 *
	 * @param value a value indicating whether disallow aspect ratio changing.
	 */
	public final void setNoChangeAspect(boolean value) {
		noChangeAspect = value;
	}

	private boolean noMove;

	/**
	 * Gets a value indicating whether disallow shape moving.
	 *
	 * @return a value indicating whether disallow shape moving.
	 */
	public final boolean isNoMove() {
		return noMove;
	}

	/**
	 * Sets a value indicating whether disallow shape moving.
	 *
	 * @param value a value indicating whether disallow shape moving.
	 */
	public final void setNoMove(boolean value) {
		noMove = value;
	}

	private boolean noResize;

	/**
	 * Gets a value indicating whether disallow shape resizing.
	 *
	 * @return a value indicating whether disallow shape resizing.
	 */
	public final boolean isNoResize() {
		return noResize;
	}

	/**
	 * Sets a value indicating whether disallow shape resizing.
	 *
	 * @param value a value indicating whether disallow shape resizing.
	 */
	public final void setNoResize(boolean value) {
		noResize = value;
	}

	private boolean noEditPoints;

	/**
	 * Gets a value indicating whether disallow points editing.
	 *
	 * @return a value indicating whether disallow points editing.
	 */
	public final boolean isNoEditPoints() {
		return noEditPoints;
	}

	/**
	 * Sets a value indicating whether disallow points editing.
	 *
	 * @param value a value indicating whether disallow points editing.
	 */
	public final void setNoEditPoints(boolean value) {
		noEditPoints = value;
	}

	private boolean noAdjustHandles;

	/**
	 * Gets a value indicating whether disallow adjust handles moving.
	 *
	 * @return a value indicating whether disallow adjust handles moving.
	 */
	public final boolean isNoAdjustHandles() {
		return noAdjustHandles;
	}

	/**
	 * Sets a value indicating whether disallow adjust handles moving.
	 *
	 * @param value a value indicating whether disallow adjust handles moving.
	 */
	public final void setNoAdjustHandles(boolean value) {
		noAdjustHandles = value;
	}

	private boolean noChangeArrowheads;

	/**
	 * Gets a value indicating whether disallow arrowheads changing.
	 *
	 * @return a value indicating whether disallow arrowheads changing.
	 */
	public final boolean isNoChangeArrowheads() {
		return noChangeArrowheads;
	}

	/**
	 * Sets a value indicating whether disallow arrowheads changing.
	 *
	 * @param value a value indicating whether disallow arrowheads changing.
	 */
	public final void setNoChangeArrowheads(boolean value) {
		noChangeArrowheads = value;
	}

	private boolean noChangeShapeType;

	/**
	 * Gets a value indicating whether disallow shape type changing.
	 *
	 * @return a value indicating whether disallow shape type changing.
	 */
	public final boolean isNoChangeShapeType() {
		return noChangeShapeType;
	}

	/**
	 * Sets a value indicating whether disallow shape type changing.
	 *
	 * @param value a value indicating whether disallow shape type changing.
	 */
	public final void setNoChangeShapeType(boolean value) {
		noChangeShapeType = value;
	}

	private boolean noTextEdit;

	/**
	 * Gets a value indicating whether disallow text editing.
	 *
	 * @return a value indicating whether disallow text editing.
	 */
	public final boolean isNoTextEdit() {
		return noTextEdit;
	}

	/**
	 * Sets a value indicating whether disallow text editing.
	 *
	 * @param value a value indicating whether disallow text editing.
	 */
	public final void setNoTextEdit(boolean value) {
		noTextEdit = value;
	}

	/**
	 * Gets specifies the application extension list.
	 *
	 * @return specifies the application extension list.
	 */
	public final ExtensionListBase getExtLst() {
		return extLst;
	}

	public static abstract class Setter extends Delegate {
	}

	public static abstract class Getter extends Delegate {
		public abstract ShapeLockingElementData get();
	}

	/**
	 * Position 0 is the child element and positions 1 to 11 are attributes; both switch statements
	 * rely on these indexes, so the order must be kept.
	 */
	private static final NameIndex elementNames = new NameIndex("extLst", "noGrp", "noSelect", "noRot", "noChangeAspect", "noMove", "noResize", "noEditPoints", "noAdjustHandles", "noChangeArrowheads", "noChangeShapeType", "noTextEdit");
}
