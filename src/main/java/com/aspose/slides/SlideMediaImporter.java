/*
 * Reads an OOXML package into one or more Presentation objects, then post-processes their media
 * frames. readMedia opens a PresentationPartCollector over the stream and either synthesizes a
 * default master, when there are no variant parts, or walks each variant part in turn. The context
 * field holds the ResourceRegistry for the variant being read; the registration, theme, grouping
 * and property helpers all read it, so it must be assigned before any of them runs.
 * applyMediaShapeSettings runs last and walks the shapes the registry gathered, deriving playback
 * mode, looping, rewind and volume for audio and video frames from timing nodes and effect
 * sequences that target them.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.Generic.SortedList;
import com.aspose.slides.internal.io.Stream2;
import com.aspose.slides.internal.odf.FullScreenMediaNode;
import com.aspose.slides.internal.odf.NamedElement2;
import com.aspose.slides.internal.odf.NarrationMediaNode;
import com.aspose.slides.internal.odf.SlideTimingElement;
import com.aspose.slides.internal.odf.TargetShapeElement;
import com.aspose.slides.internal.odf.TimeNodeBehavior;
import com.aspose.slides.internal.odf.TimeNodeList;
import com.aspose.slides.internal.odf.TimeTargetElement;
import com.aspose.slides.internal.opc.OpcException;
import com.aspose.slides.internal.opc.PackagePart2;
import com.aspose.slides.internal.opc.PackageRelationship2;
import com.aspose.slides.internal.opc.PresentationPartCollector;
import com.aspose.slides.internal.opc.SlideRelationshipTypes;
import com.aspose.slides.internal.opc.ThemeType;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;

import java.util.Iterator;

/**
 * Orchestrates reading of the parts of an OOXML presentation.
 * Handles masters, layouts, presentation properties, VBA projects, audio/video frames,
 * media shape settings, and hyperlink resolution.
 */
class SlideMediaImporter
{
	/**
	 * The resource context
	 */
	private ResourceRegistry context;

	/**
	 * Reads the presentation parts from the given stream into the presentation.
	 */
	public final void readMedia(Presentation presentation, Stream2 stream, PresentationReadContext slideReader, InterruptionToken token)
	{
		// Any RuntimeException from the steps below is rewrapped with its message and cause:
		// OpcException becomes PptxUnsupportedFormatException and anything else PptxReadException.
		try
		{
			PresentationPartCollector presentationCollector = new PresentationPartCollector(stream, false);
			// With no variant parts, no presentation part is read; only the theme is loaded and a
			// default master is built in code.
			if (presentationCollector.getVariantParts().size() == 0)
			{
				// The registry is created first because MasterThemeSerializer, called from
				// applyBreakMarks, receives this.context.
				this.context = new ResourceRegistry(presentation, token);

				this.applyBreakMarks(presentationCollector, presentation);

				MasterSlide master = MasterSlideFactory.createDefaultMaster(presentation);
				// Adds eleven layouts to the new master in the order listed, each identified by
				// the byte passed to LayoutSlideBuilder.
				LayoutSlideBuilder.addLayout(master, (byte)0);
				LayoutSlideBuilder.addLayout(master, (byte)15);
				LayoutSlideBuilder.addLayout(master, (byte)31);
				LayoutSlideBuilder.addLayout(master, (byte)28);
				LayoutSlideBuilder.addLayout(master, (byte)32);
				LayoutSlideBuilder.addLayout(master, (byte)10);
				LayoutSlideBuilder.addLayout(master, (byte)11);
				LayoutSlideBuilder.addLayout(master, (byte)33);
				LayoutSlideBuilder.addLayout(master, (byte)34);
				LayoutSlideBuilder.addLayout(master, (byte)24);
				LayoutSlideBuilder.addLayout(master, (byte)26);
				((Background)master.getBackground()).getStyleColor().setSchemeColor(2);
				ColorMap map = ((BaseThemeManager)master.getThemeManager()).getColorMapping();
				// Sets an identity colour mapping: each index from 0 through 11 maps to the same
				// value.
				map.setByIndex(0, (byte)0);
				map.setByIndex(1, (byte)1);
				map.setByIndex(2, (byte)2);
				map.setByIndex(3, (byte)3);
				map.setByIndex(4, (byte)4);
				map.setByIndex(5, (byte)5);
				map.setByIndex(6, (byte)6);
				map.setByIndex(7, (byte)7);
				map.setByIndex(8, (byte)8);
				map.setByIndex(9, (byte)9);
				map.setByIndex(10, (byte)10);
				map.setByIndex(11, (byte)11);
				((Background)master.getBackground()).setStyleIndex(3);
				((FillFormat)((TextStyle)master.getTitleStyle()).getLevels()[1].getDefaultPortionFormat().getFillFormat()).getSolidFillColor().setSchemeColor(3);
				((MasterSlideCollection)presentation.getMasters()).addInternal(master);

				// Timing is refreshed only after the master has been added to the presentation's
				// masters.
				master.refreshTiming();
			}
			else
			{
				// Each variant part gets its own registry, so registered media, hyperlink groups
				// and gathered shapes do not carry over from one variant to the next.
				for (int i = 0; i < presentationCollector.getVariantParts().size(); i++)
				{
					this.context = new ResourceRegistry(presentation, token);

					// The source format is looked up from the variant part's content media type.
					presentation.getSourceInfo().setSourceFormat(RelationUtils.lookupIndex(((PackagePart2)presentationCollector.getVariantParts().get_Item(i)).getContentType().getMediaType(), 0));

					// Images, audio and video are registered in the fresh registry before the
					// theme, the layout grouping and the presentation part are read against it.
					this.registerMediaParts(presentationCollector, presentation);
					this.registerAudioParts(presentationCollector, presentation);
					this.registerVideoParts(presentationCollector, presentation);

					this.applyBreakMarks(presentationCollector, presentation);

					// Fills the registry's hyperlink index with layouts grouped by master before
					// the presentation part is read.
					groupMediaByType(presentationCollector, this.context);
					this.importMediaPart((PackagePart2)presentationCollector.getVariantParts().get_Item(i), presentation);
					this.importVbaProject(presentationCollector, presentation);
					this.importCustomXmlParts(presentationCollector, presentation);
					// Shape media settings are applied last, over the shapes the registry gathered
					// while the parts above were read.
					SlideMediaImporter.applyMediaShapeSettings(presentationCollector, presentation, this.context);
					// For every variant but the last, the provider supplies the next Presentation,
					// and the following iteration writes into it; the caller's reference still
					// points at the first one.
					if (i < presentationCollector.getVariantParts().size() - 1)
						presentation = slideReader.getPresentationProvider().nextPresentation();
				}
			}
		}
		catch (RuntimeException e)
		{
			if (TypeChecks.isInstanceOf(e, OpcException.class))
			{
				throw new PptxUnsupportedFormatException(e.getMessage(), e);
			}
			else
			{
				throw new PptxReadException(e.getMessage(), e);
			}
		}
	}

	/**
	 * Locates and registers media parts within the presentation part collector.
	 *
	 * @param presentationCollector The presentation part collector.
	 * @param presentation The presentation object.
	 */
	private void registerMediaParts(PresentationPartCollector presentationCollector, IPresentation presentation)
	{
		// Resolves, for every slide part, each related part of type ThemeType.IMAGE in the
		// registry; slides with no image relationships add nothing.
		PackagePart2[] slideParts = presentationCollector.getSlideParts();
		int length = slideParts.length;
		for (int index = 0; index < length; index++)
		{
			for (PackagePart2 mediaPart : slideParts[index].getRelationships(ThemeType.IMAGE))
			{
				this.context.resolveImage(mediaPart);
			}
		}
	}

	/**
	 * Locates and registers audio parts within the presentation part collector.
	 *
	 * @param presentationCollector The presentation part collector.
	 * @param presentation The presentation object.
	 */
	private void registerAudioParts(PresentationPartCollector presentationCollector, IPresentation presentation)
	{
		// Scans every part in the collector and resolves those whose media type starts with
		// "audio/", so "audio/mpeg" matches; String.startsWith is case-sensitive.
		for (PackagePart2 embeddedAudioPart : presentationCollector.getParts())
		{
			if (embeddedAudioPart.getContentType().getMediaType().startsWith("audio/"))
			{
				this.context.resolveAudio(embeddedAudioPart);
			}
		}
	}

	/**
	 * Locates and registers video parts within the presentation part collector.
	 *
	 * @param presentationCollector The presentation part collector.
	 * @param presentation The presentation object.
	 */
	private void registerVideoParts(PresentationPartCollector presentationCollector, IPresentation presentation)
	{
		// Same scan as for audio, selecting media types that start with "video/".
		for (PackagePart2 embeddedVideoPart : presentationCollector.getParts())
		{
			if (embeddedVideoPart.getContentType().getMediaType().startsWith("video/"))
			{
				this.context.resolveVideo(embeddedVideoPart);
			}
		}
	}

	/**
	 * Loads the theme part, if there is one, into the presentation.
	 *
	 * @param presentationCollector The presentation part collector.
	 * @param presentation The presentation object.
	 */
	private void applyBreakMarks(PresentationPartCollector presentationCollector, IPresentation presentation)
	{
		// Without a theme part this does nothing.
		if (presentationCollector.getThemePart() != null)
		{
			new MasterThemeSerializer(presentationCollector.getThemePart(), this.context).loadMasterTheme(presentation);
		}
	}

	/**
	 * Groups the slide layout parts by the target of their first master relationship.
	 */
	static void groupMediaByType(PresentationPartCollector presentationCollector, ResourceRegistry context)
	{
		// Builds a two-level index in the registry: master target, then layout part name, then
		// layout part; layouts with no master relationship are skipped, and only the first master
		// relationship of a layout is used.
		for (PackagePart2 slideLayoutPart : presentationCollector.getSlideLayouts())
		{
			PackageRelationship2[] slideLayoutRel = slideLayoutPart.getTarget().getByType(SlideRelationshipTypes.MASTER);
			if (slideLayoutRel != null && slideLayoutRel.length > 0) {
				SortedList rel = context.getHyperlinkIndex();
				// The first layout seen for a master creates that master's inner list; the lookup
				// that follows then relies on rel reflecting the entry just added.
				if (!rel.containsKey(slideLayoutRel[0].getTarget()))
				{
					context.getHyperlinkIndex().addItem(slideLayoutRel[0].getTarget(), new SortedList());
				}
				((SortedList)rel.get_Item(slideLayoutRel[0].getTarget())).addItem(slideLayoutPart.getName(), slideLayoutPart);
			}
		}
	}

	private void importMediaPart(PackagePart2 presentationPart, IPresentation presentation)
	{
		// Reads presentation-level properties from the current variant part into the presentation.
		new PresentationPropertiesReader(presentationPart, this.context).read(presentation);
	}

	private void importVbaProject(PresentationPartCollector presentationCollector, IPresentation presentation)
	{
		// Without a presentation part, VBA import is skipped and the source info is left
		// unchanged.
		if (presentationCollector.getPresentationPart() == null)
		{
			return;
		}

		// After the project is read, the part stream and the project's raw data are both stored in
		// the source info, and the part is marked processed.
		new VbaProjectReader().read(presentationCollector.getPresentationPart().getStream(), presentation);
		((Presentation)presentation).getSourceInfo().setVbaProjectPart(presentationCollector.getPresentationPart().getStream());
		((Presentation)presentation).getSourceInfo().setVbaProjectData(((VbaProject)presentation.getVbaProject()).getRawData());
		presentationCollector.getPresentationPart().setProcessed(true);
	}

	private void importCustomXmlParts(PresentationPartCollector presentationCollector, IPresentation presentation)
	{
		// Without a presentation-properties part, nothing is stored and nothing is marked
		// processed.
		if (presentationCollector.getPresPropsPart() == null)
		{
			return;
		}

		((Presentation)presentation).getSourceInfo().setPresentationPropertiesPart(presentationCollector.getPresPropsPart().getStream());
		// Marks the part processed once its stream is stored in the source info.
		presentationCollector.getPresPropsPart().setProcessed(true);
	}

	static void applyMediaShapeSettings(PresentationPartCollector presentationCollector, IPresentation presentation, ResourceRegistry context)
	{
		// Audio and video frames get their playback settings and auto shapes get
		// beforeDirtyChange; other shapes are left alone, and the iterator is disposed in finally
		// if it is IDisposable.
		Iterator iterator = context.getShapes().iterator();
		try
		{
			while (iterator.hasNext())
			{
				IShape shapesForMediaSettings = (IShape)iterator.next();
				if (TypeChecks.isInstanceOf(shapesForMediaSettings, IAudioFrame.class))
				{
					applyAudioFrameSettings((IAudioFrame)shapesForMediaSettings);
				}
				else if (TypeChecks.isInstanceOf(shapesForMediaSettings, IVideoFrame.class))
				{
					applyVideoFrameSettings((IVideoFrame)shapesForMediaSettings);
				}
				else if (TypeChecks.isInstanceOf(shapesForMediaSettings, IAutoShape.class))
				{
					((AutoShape)shapesForMediaSettings).beforeDirtyChange();
				}
			}
		}
		finally
		{
			if (TypeChecks.implementsInterface(iterator, IDisposable.class))
			{
				((IDisposable)iterator).dispose();
			}
		}

		// Hyperlinks are resolved only after every shape has been handled; an exception in the
		// loop skips this step.
		context.resolveHyperlinks();
	}

	private static void applyVideoFrameSettings(IVideoFrame videoFrame)
	{
		// Returns early when the slide has no timing settings, leaving mode and volume as they
		// were; the audio path instead creates empty settings.
		MediaPlaybackSettings mediaPlaybackSetting = ((VideoFrame)videoFrame).getPlayOptions();
		SlideTimingElement timing = ((BaseSlide)videoFrame.getSlide()).getSlideData().getSettings();
		if (timing == null)
			return;

		FullScreenMediaNode fullScreenMediaNode = null;
		// Collects, depth first, every timing node whose target is this frame's shape.
		NamedElement2[] extensionListsElements = SlideMediaImporter.collectAnimationNodes(timing.getTimeNodeList(), videoFrame);
		// The mode starts at -1 and stays there unless the effect counts below choose another.
		mediaPlaybackSetting.setMode(-1);
		// Settings are applied for each full-screen node found, so when there are several the last
		// one wins and is the one kept in fullScreenMediaNode.
		for (NamedElement2 extensionListsElement : extensionListsElements)
		{
			if (TypeChecks.isInstanceOf(extensionListsElement.getElement(), FullScreenMediaNode.class))
			{
				fullScreenMediaNode = (FullScreenMediaNode)extensionListsElement.getElement();
				videoFrame.setHideAtShowing(!fullScreenMediaNode.getMediaNode().isShowWhenStopped());
				// Looping is on only when the repeat count parses to positive infinity.
				videoFrame.setPlayLoopMode(AnimationTimingUtil.parseDuration(fullScreenMediaNode.getMediaNode().getCommonTiming().getRepeatCount()) == Float.POSITIVE_INFINITY);
				videoFrame.setFullScreenMode(fullScreenMediaNode.isFullScreen());
				// Rewind is on when the fill mode equals 0.
				videoFrame.setRewindVideo(fullScreenMediaNode.getMediaNode().getCommonTiming().getFillMode() == 0);
				if (fullScreenMediaNode.getMediaNode().isMuted())
				{
					videoFrame.setVolume(0);
				}
				else
				{
					// Unmuted volume is bucketed by toVolumeLevel; muted media gets 0.
					videoFrame.setVolume(toVolumeLevel(fullScreenMediaNode.getMediaNode().getVolume()));
				}
			}
		}

			// Gathers this frame's effects from every interactive sequence on the slide.
			List<IEffect> embeddedEffects = new List<IEffect>();
			Iterator iterator = videoFrame.getSlide().getTimeline().getInteractiveSequences().iterator();
			try
			{
				while (iterator.hasNext())
				{
					for (IEffect effect : ((ISequence)iterator.next()).getEffectsByShape(videoFrame))
					{
						embeddedEffects.addItem(effect);
					}
				}
			}
			finally
			{
				if (TypeChecks.implementsInterface(iterator, IDisposable.class))
				{
					((IDisposable)iterator).dispose();
				}
			}

			IEffect[] effectsByShape = videoFrame.getSlide().getTimeline().getMainSequence().getEffectsByShape(videoFrame);
			// Exactly one main-sequence effect and one interactive effect give mode 0, 2 or 3;
			// otherwise one interactive effect gives mode 1. For example, one main effect with
			// trigger type 1, one interactive effect and a node whose slide count is 5 yields mode
			// 3.
			if (effectsByShape.length == 1 && embeddedEffects.size() == 1)
			{
				if (fullScreenMediaNode != null)
				{
					// The slide count is compared as an unsigned 32-bit value, so only an exact
					// 999 selects mode 2.
					if ((fullScreenMediaNode.getMediaNode().getSlideCount() & 0xffffffffL) == 999L)
					{
						mediaPlaybackSetting.setMode(2);
					}
					else
					{
						mediaPlaybackSetting.setMode(effectsByShape[0].getTiming().getTriggerType() == 1 ? 3 : 0);
					}
				}
				else
				{
					mediaPlaybackSetting.setMode(0);
				}
			}
			else if (embeddedEffects.size() == 1)
			{
				mediaPlaybackSetting.setMode(1);
			}

			// Without a full-screen node the volume is set to -1, replacing any earlier value.
			if (fullScreenMediaNode == null)
			{
				videoFrame.setVolume(-1);
			}
	}

	/**
	 * Buckets a 0-100 style level: 80 or more gives 3, 50 to under 80 gives 2, 20 to under 50
	 * gives 1, and anything lower, negatives included, gives 0; for example 65 gives 2 and 19.9
	 * gives 0.
	 */
	static int toVolumeLevel(float volumeFloat)
	{
		return volumeFloat >= 80 ? 3 : volumeFloat >= 50 ? 2 : volumeFloat >= 20 ? 1 : 0;
	}

	private static void applyAudioFrameSettings(IAudioFrame audioFrame)
	{
		// Missing timing settings are replaced by an empty element stored on the slide data, so
		// later reads see it too.
		ShapeDataBase shapeData = ((BaseSlide)audioFrame.getSlide()).getSlideData();
		if (shapeData.getSettings() == null)
		{
			shapeData.setSettings(new SlideTimingElement());
		}

		NamedElement2[] extensionListsElements = SlideMediaImporter.collectAnimationNodes(shapeData.getSettings().getTimeNodeList(), audioFrame);
		NarrationMediaNode fullScreenMediaNode = null;
		for (NamedElement2 extensionListsElement : extensionListsElements)
		{
			if (TypeChecks.isInstanceOf(extensionListsElement.getElement(), NarrationMediaNode.class))
			{
				fullScreenMediaNode = (NarrationMediaNode)extensionListsElement.getElement();
				audioFrame.setHideAtShowing(!fullScreenMediaNode.getMediaNode().isShowWhenStopped());
				audioFrame.setPlayLoopMode(AnimationTimingUtil.parseDuration(fullScreenMediaNode.getMediaNode().getCommonTiming().getRepeatCount()) == Float.POSITIVE_INFINITY);
				((AudioFrame)audioFrame).setRewindAudio(fullScreenMediaNode.getMediaNode().getCommonTiming().getFillMode() == 0);
				// Muted gives 0 and thresholds 80, 50 and 20 give 3, 2 and 1; an unmuted volume
				// under 20 makes no call, leaving the frame's volume as it was.
				if (fullScreenMediaNode.getMediaNode().isMuted())
				{
					audioFrame.setVolume(0);
				}
				else if (fullScreenMediaNode.getMediaNode().getVolume() >= 80)
				{
					audioFrame.setVolume(3);
				}
				else if (fullScreenMediaNode.getMediaNode().getVolume() >= 50)
				{
					audioFrame.setVolume(2);
				}
				else if (fullScreenMediaNode.getMediaNode().getVolume() >= 20)
				{
					audioFrame.setVolume(1);
				}
			}
		}

		// Gathers this frame's effects from every interactive sequence, disposing the iterator
		// afterwards if it is IDisposable.
		List<IEffect> embeddedEffects = new List<IEffect>();
		Iterator iterator = audioFrame.getSlide().getTimeline().getInteractiveSequences().iterator();
		try
		{
			while (iterator.hasNext())
			{
				for (IEffect effect : ((ISequence)iterator.next()).getEffectsByShape(audioFrame))
				{
					embeddedEffects.addItem(effect);
				}
			}
		}
		finally
		{
			if (TypeChecks.implementsInterface(iterator, IDisposable.class))
			{
				((IDisposable)iterator).dispose();
			}
		}

		IEffect[] effectsByShape = audioFrame.getSlide().getTimeline().getMainSequence().getEffectsByShape(audioFrame);
		// The play mode starts at -1; one main-sequence effect with no interactive effects writes
		// 3 for trigger type 1 and 0 otherwise, and exactly one interactive effect writes 1. For
		// example, counts of 1 and 1 write 1.
		audioFrame.setPlayMode(-1);
		if (effectsByShape.length == 1 && embeddedEffects.size() == 0)
		{
			// Writes the playModeValue field directly rather than going through setPlayMode.
			TypeChecks.asType(audioFrame, AudioFrame.class).playModeValue = effectsByShape[0].getTiming().getTriggerType() == 1 ? 3 : 0;
		}
		else if (embeddedEffects.size() == 1)
		{
			TypeChecks.asType(audioFrame, AudioFrame.class).playModeValue = 1;
		}

		if (fullScreenMediaNode != null)
		{
			TypeChecks.asType(audioFrame, AudioFrame.class).getPlayOptions().setNarration(fullScreenMediaNode.isNarration());

			// A slide count of exactly 999, read as unsigned, turns on playing across slides; any
			// other value leaves that setting unchanged.
			if ((fullScreenMediaNode.getMediaNode().getSlideCount() & 0xffffffffL) == 999L)
			{
				audioFrame.setPlayAcrossSlides(true);
			}
		}

		// Without a narration node the volume is set to -1.
		if (fullScreenMediaNode == null)
		{
			audioFrame.setVolume(-1);
		}
	}

	/**
	 * Returns matches in the order a depth-first walk meets them; a null list gives an empty
	 * array.
	 */
	static NamedElement2[] collectAnimationNodes(TimeNodeList timeNodeList, IShape source)
	{
		List<NamedElement2> extensionListsElementList = new List<NamedElement2>();
		collectAnimationNodesRecursive(extensionListsElementList, timeNodeList, source);

		return extensionListsElementList.toArray(new NamedElement2[0]);
	}

	private static void collectAnimationNodesRecursive(List<NamedElement2> extensionListsElementList, TimeNodeList timeNodeList, IShape source)
	{
		if (timeNodeList == null)
			return;

		// A node is tested as a target first and then, if its name is a valid node type, its child
		// and sub node lists are searched as well, so matches can come from every depth.
		for (int i = 0; i < timeNodeList.getNodes().length; i++)
		{
			NamedElement2 element = timeNodeList.getNodes()[i];
			if (TypeChecks.isInstanceOf(element.getElement(), TimeTargetElement.class))
			{
				addMatchingSpTgtNode(extensionListsElementList, ((TimeTargetElement)element.getElement()).getTarget(), element, source);
			}
			else if (TypeChecks.isInstanceOf(element.getElement(), NarrationMediaNode.class))
			{
				addMatchingSpTgtNode(extensionListsElementList, ((NarrationMediaNode)element.getElement()).getMediaNode().getTargetElement().getTarget(), element, source);
			}
			else if (TypeChecks.isInstanceOf(element.getElement(), FullScreenMediaNode.class))
			{
				addMatchingSpTgtNode(extensionListsElementList, ((FullScreenMediaNode)element.getElement()).getMediaNode().getTargetElement().getTarget(), element, source);
			}

			if (AnimationTimingUtil.isValidNodeType(element.getName()))
			{
				TimeNodeBehavior commonTimeNode = AnimationTimingUtil.getCommonTimeNode(element);
				if (commonTimeNode != null)
				{
					if (commonTimeNode.getChildTimeNodes() != null)
						collectAnimationNodesRecursive(extensionListsElementList, commonTimeNode.getChildTimeNodes(), source);

					if (commonTimeNode.getSubTimeNodes() != null)
						collectAnimationNodesRecursive(extensionListsElementList, commonTimeNode.getSubTimeNodes(), source);
				}
			}
		}
	}

	private static void addMatchingSpTgtNode(List<NamedElement2> extensionListsElementList, NamedElement2 target, NamedElement2 element, IShape source)
	{
		// Only targets named "spTgt" are considered; other target names and null targets add
		// nothing.
		if (target != null && "spTgt".equals(target.getName()))
		{
			// A source that is not a Shape cannot be matched by id and adds nothing.
			Shape fadShape = TypeChecks.asType(source, Shape.class);
			if (fadShape == null)
				return;

			// Compares the target's shape id text with the shape's numeric id formatted as a
			// string, so matching is on the textual form.
			if (StringUtil.sameOrEqual(((TargetShapeElement)target.getElement()).getShapeId(), XmlNumberConverter.formatNumber(fadShape.getPptShapeId())))
			{
				extensionListsElementList.addItem(element);
			}

			return;
		}
	}
}
