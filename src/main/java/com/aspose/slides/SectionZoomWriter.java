/*
 * Reads and writes section zoom frames as graphic frame XML. readSectionZoom copies the section
 * zoom properties, position and picture fill from a parsed graphic frame into a SectionZoomFrame.
 * writeSectionZoom emits an AlternateContent element whose Choice branch holds the section zoom
 * graphic frame (built by writeZoomImage) and whose Fallback branch can hold a plain locked
 * picture hyperlinked to the target slide (built by writeSlideLinkPicture). Both write paths take
 * the relationship collection, image parts and slide targets from the same ConnectorWriteArgs, so
 * they must run while that context is current.
 */
package com.aspose.slides;

import com.aspose.slides.internal.odf.AlternateContent2;
import com.aspose.slides.internal.odf.ChoiceElement;
import com.aspose.slides.internal.odf.FallbackElement;
import com.aspose.slides.internal.ooxml.GraphicFrameElement;
import com.aspose.slides.internal.odf.HyperlinkElement5;
import com.aspose.slides.internal.odf.NonVisualPictureBase;
import com.aspose.slides.internal.odf.PictureParser;
import com.aspose.slides.internal.ooxml.PresetGeometry;
import com.aspose.slides.internal.odf.SectionZoomElement;
import com.aspose.slides.internal.odf.SectionZoomObjectElement;
import com.aspose.slides.internal.odf.StretchInfo;
import com.aspose.slides.internal.odf.XmlShapeBase;
import com.aspose.slides.internal.packaging.PackagePart;
import com.aspose.slides.ms.System.IntHelper;
import com.aspose.slides.ms.System.SingleHelper;
import com.aspose.slides.ms.System.StringUtil;

/** 
 * Implements reading/writing section zoom frames.
*/
class SectionZoomWriter
{
	/**
	 * A null graphic frame leaves the frame unchanged; otherwise the frame is assumed to carry a
	 * section zoom element, whose object and properties are read without null checks.
	 */
	public static void readSectionZoom(SectionZoomFrame frame, GraphicFrameElement ppframe, AdjustmentEntry adjustments)
	{
    if (ppframe == null)
        return;

	// All values below come from the zoom object and its properties element inside the graphic
	// data.
	SectionZoomElement pr = ppframe.getGraphic().getGraphicData().getSectionZoomElement();

	ConnectorPositioner.readPosition(frame, pr.getSectionZoomObj().getZmPr().getPosition(), adjustments.getAdjustments());

	// Runs after the position is read from the zoom properties, then the generic graphic frame
	// data is applied to the same frame.
	SmartArtPartHelper.readGraphicFrame(frame, ppframe, adjustments);

	// The section reference comes from the properties element, while the section id of the zoom
	// object itself goes to setState.
	frame.setSectionRef(pr.getSectionZoomObj().getZmPr().getSectionRef().getValue());
	frame.setState(pr.getSectionZoomObj().getSectionId().getValue());
	frame.setZoomSize(pr.getSectionZoomObj().getZmPr().getZoomSize());
	frame.setReturnToParent(pr.getSectionZoomObj().getZmPr().isReturnToParent());
	frame.setTitle(pr.getSectionZoomObj().getZmPr().getTitle());
	// The duration text is parsed into a number here; writeZoomImage formats it back with the
	// matching helper.
	frame.setTransitionDuration(AnimationTimingUtil.parseDuration(pr.getSectionZoomObj().getZmPr().getDuration()));

	//Picture part
	PictureFillHelper.readFill(frame.getPictureFrame(), pr.getSectionZoomObj().getZmPr().getFill(), adjustments.getAdjustments());
	}

	/**
	 * The AlternateContent element is added as a child of the given shape; the Choice branch is
	 * always filled, the Fallback branch only in one render mode.
	 */
	public static void writeSectionZoom(SectionZoomFrame frame, XmlShapeBase xmlShape, ChartSerializationContext cc)
	{
	// Both namespaces are declared on the AlternateContent element so the Requires value "psez" on
	// the Choice resolves.
	AlternateContent2 choice = (AlternateContent2)xmlShape.getChildren().createChild("AlternateContent").getElement();

	choice.addNamespace("psez", "http://schemas.microsoft.com/office/powerpoint/2016/sectionzoom");
	choice.addNamespace("mc", "http://schemas.openxmlformats.org/markup-compatibility/2006");
	
	//Choice
	ChoiceElement ppchoice = choice.getChoiceFactory().createChoice();
	// A reader that does not know the psez prefix skips this branch and uses the Fallback instead.
	ppchoice.setRequires("psez");
	
	GraphicFrameElement ppframe = (GraphicFrameElement)ppchoice.getChildFactory().createChild("graphicFrame").getElement();

	// The graphic data URI is the same section zoom namespace declared above for the psez prefix.
	ppframe.getGraphic().getGraphicData().setUri("http://schemas.microsoft.com/office/powerpoint/2016/sectionzoom");	
	writeZoomImage(frame, ppframe, cc);
	
	// The Fallback element is created in every render mode, but it is filled with the picture only
	// when the render mode is 0.
	FallbackElement ppfallback = choice.getFallbackFactory().createFallback();
	if (cc.getConnectorArgs().getRenderMode() == 0)
        writeSlideLinkPicture(frame, ppfallback, cc);
	}

	/**
	 * Fills the section zoom element of the Choice branch: ids, zoom options, duration, picture
	 * fill, position and geometry, then the generic graphic frame data.
	 */
	private static void writeZoomImage(SectionZoomFrame frame, GraphicFrameElement ppframe, ChartSerializationContext cc)
	{
    ConnectorWriteArgs args = cc.getConnectorArgs();
	
	SectionZoomElement element = ppframe.getGraphic().getGraphicData().sectionZoomFactory.createSectionZoom();

	SectionZoomObjectElement mainEl = element.getSectionZoomObj();
	mainEl.setSectionId( frame.getState().getValue());
	mainEl.getZmPr().setSectionRef( frame.getSectionRef().getValue());
	mainEl.getZmPr().setReturnToParent( frame.getReturnToParent());
	mainEl.getZmPr().setZoomSize( frame.getZoomSize());

	// A NaN duration is replaced with 1 on the frame itself, so the frame keeps this value after
	// saving.
	if (SingleHelper.isNaN(frame.getTransitionDuration()))
		frame.setTransitionDuration(1);

	String duration = AnimationTimingUtil.formatDuration(frame.getTransitionDuration());
    mainEl.getZmPr().setDuration( duration);
	mainEl.getZmPr().setScale( frame.getScale());

	//Pic part
	PackagePart part = args.getImagePart(frame.getPictureFrame().getPicture().getImage());

	// The image part comes from the write args, and its relationship id is written as the blip's
	// embed reference. The dpi below is masked to an unsigned 32-bit value, so for example 96 is
	// written as 96.
	mainEl.getZmPr().getFill().getBlipFactory().createBlip().setEmbed( args.getRelationships().getRelationshipTo(part).getId());
	//The default dpi is written as 0xFFFFFFFF.
    mainEl.getZmPr().getFill().setDpi( frame.getPictureFrame().getDpi() == PictureDefaults.defaultFill.getDpi() ? 0xffffffffL : ((long)frame.getPictureFrame().getDpi()) & 0xffffffffL);
	
	// The stretch fill rectangle is copied from the picture frame's fill format as percentages.
	StretchInfo stretch = (StretchInfo)mainEl.getZmPr().getFill().getBlipFill().createChild("stretch").getElement();
	
	RectanglePercentUtil.updatePercent(frame.getPictureFrame().getFillFormat().getStretch().getRectangle(), stretch.getFillRectDelegate());

	ConnectorPositioner.writePosition(frame, mainEl.getZmPr().getPosition(), args);
	
	// The same preset geometry value and empty adjust list are written in both the Choice and
	// Fallback branches.
	PresetGeometry geometry = (PresetGeometry)mainEl.getZmPr().getPosition().getChildren().createChild("prstGeom").getElement();
	geometry.setPreset(5);
	geometry.getAdjustValuesFactory().createAdjustValues();
	
	// Generic graphic frame data is written last, after the zoom-specific children.
	SmartArtPartHelper.writeGraphicFrame(frame, ppframe, args);
	}

	/**
	 * Writes slide link image to AlternateContent > Fallback (for compatibility).
	*/
	private static void writeSlideLinkPicture(SectionZoomFrame frame, FallbackElement ppfallback,
			ChartSerializationContext cc) {
		// Writes a picture with the frame's drawing properties, a slide jump hyperlink, full
		// locks, position, geometry and image fill.
		ConnectorWriteArgs args = cc.getConnectorArgs();
		
		// The picture is created through the Fallback's factory, so it becomes that element's only
		// picture child.
		PictureParser ppscpic = (PictureParser)ppfallback.getFallbackFactory().createChild("pic").getElement();

		NonVisualPictureBase ppscpicprops = ppscpic.getCommonData();
		
		ConnectorPositioner.writeNonVisualDrawing(frame, ppscpicprops.getNonVisualDrawing(), args);
	
		ConnectorPositioner.writePictureProps(frame, ppscpicprops.getPictureProps(), args);

		//Link to the target slide
		HyperlinkElement5 ppscactionlink = ppscpicprops.getPictureProps().getHyperlinkFactory().createHyperlink();

		// The relationship target is looked up in the slide target map by the frame's target
		// slide, so that slide must already have an entry there.
		ppscactionlink.setRelationId(args.getRelationships().addRelationship(
	            "http://schemas.openxmlformats.org/officeDocument/2006/relationships/slide",
				(String) args.getSlideTargets().get_Item(frame.getTargetSlide()), (byte) 0).getId());
		// Slide numbers in the action are one-based: a target with slide index 2 gives "num=3".
		ppscactionlink.setAction( StringUtil.concat("ppaction://hlinksldjump?num=", IntHelper.toString(((Slide)frame.getTargetSlide()).getSlideIndex() + 1)));
	
		// Every lock is set, so the fallback picture cannot be moved, resized, selected or
		// regrouped on its own.
		PictureFrameLock frameLock = new PictureFrameLock();
		frameLock.setAdjustHandlesLocked(true);
		frameLock.setArrowheadsLocked(true);
		frameLock.setAspectRatioLocked(true);
		frameLock.setEditPointsLocked(true);
		frameLock.setGroupingLocked(true);
		frameLock.setPositionLocked(true);
		frameLock.setRotationLocked(true);
		frameLock.setSelectLocked(true);
		frameLock.setShapeTypeLocked(true);
		frameLock.setSizeLocked(true);
		PictureLockWriter.writeLocks(frameLock, ppscpicprops.getDrawingProps().getLocks());

		// Position and geometry are written to the element returned by getTransition, mirroring
		// the Choice branch.
		ConnectorPositioner.writePosition(frame, ppscpic.getTransition(), args);

		PresetGeometry geometry = (PresetGeometry)ppscpic.getTransition().getChildren().createChild("prstGeom").getElement();
		geometry.setPreset(5);
		geometry.getAdjustValuesFactory().createAdjustValues();
		//Write picture image fill
		PictureFillHelper.writeFill(frame.getPictureFrame(), ppscpic.getClrMapOverride(), args);
	}
}
