/*
 * Loads a binary slide container into the slide model and writes a slide model back out as binary
 * records. On load, applyLoadedSlide runs a fixed sequence: master flag and layout, type-specific
 * layout loading, tag data and comments, groups, background, connectors, custom data, shape ids
 * and finalization. Animations are read last, because their targets are found through a lookup of
 * the shape components loaded by the earlier steps. On save, exportSlide prepares the drawing,
 * adds the shapes and assigns their ids, then writes the placeholder links, connectors and
 * timeline. It then writes a tag container with the comments and animations, and those records
 * refer to the shape ids assigned in the drawing step.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.Generic.SortedList;
import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.exceptions.NotImplementedException;
import com.aspose.slides.exceptions.NullReferenceException;
import com.aspose.slides.internal.odf.SlideData;
import com.aspose.slides.internal.odf.SlideTimingElement;
import com.aspose.slides.internal.markup.CommonUtils;
import com.aspose.slides.internal.markup.ImportRegistry;
import com.aspose.slides.internal.markup.NativeTextContext;
import com.aspose.slides.internal.encoding.ProcessingStep;
import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.drawing.Point2;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.fs.SizeF2;
import com.aspose.slides.internal.globalization.DefaultFormat;
import com.aspose.slides.internal.io.MemoryStream2;
import com.aspose.slides.internal.opc.PartClassifier;
import com.aspose.slides.internal.records5.BaseRecord2;
import com.aspose.slides.internal.records5.BlipStoreEntry;
import com.aspose.slides.internal.records5.ClientDataRecord;
import com.aspose.slides.internal.records5.ClipRecord;
import com.aspose.slides.internal.records5.ColorEntry;
import com.aspose.slides.internal.records5.ColorRecord;
import com.aspose.slides.internal.records5.ConnectorRuleContainer;
import com.aspose.slides.internal.records5.DrawRecord;
import com.aspose.slides.internal.records5.DrawingRecord;
import com.aspose.slides.internal.records5.EscherContainer;
import com.aspose.slides.internal.records5.GraphicsRecord;
import com.aspose.slides.internal.records5.ImageAttributesRecord;
import com.aspose.slides.internal.records5.PageRecord;
import com.aspose.slides.internal.records5.PictureRecord2;
import com.aspose.slides.internal.records5.Ppt12Data;
import com.aspose.slides.internal.records5.Ppt12DataContainer;
import com.aspose.slides.internal.records5.Record;
import com.aspose.slides.internal.records5.RecordBase2;
import com.aspose.slides.internal.records5.RecordContainer2;
import com.aspose.slides.internal.records5.RecordContext;
import com.aspose.slides.internal.records5.Shape2;
import com.aspose.slides.internal.records5.ShapeContainer;
import com.aspose.slides.internal.records5.SlideExtensionContainer;
import com.aspose.slides.internal.records5.StringRecord;
import com.aspose.slides.internal.types.DataTypes;
import com.aspose.slides.ms.System.EnvironmentUtil;
import com.aspose.slides.ms.System.IntegerUtil;
import com.aspose.slides.ms.System.MathUtil;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlStreamReader;

import java.util.Iterator;

/**
*  The principal class handling slide container records.
*/
class SlideAnimationLoader {
	/**
	 * Entry point after the slide container's records have been parsed; each step reads state that
	 * the steps before it left on the loader, so the order must be kept.
	 */
	static void applyLoadedSlide(SlideLoader loader) {
		SlideAnimationLoader.applyMasterShapes(loader);
		SlideAnimationLoader.applyLayoutByType(loader);
		SlideAnimationLoader.applyPlaceholderStyles(loader);
		ShapeOutputHelper.processGroupShapes(loader);
		SlideAnimationLoader.applyBackgroundFix(loader);
		SlideAnimationLoader.connectConnectors(loader);
		CustomDataWriter.readCustomData(loader.getSlide().getCustomData(), loader.getColorScheme());
		SlideAnimationLoader.assignNewSlideId(loader);
		SlideFinalizer.finalizeSlide(loader);
		// Runs last so that every shape handler has produced its component; the component lookup
		// built inside depends on that.
		SlideAnimationLoader.loadAnimations(loader);
	}

	/**
	 * Reads the binary effect container and interactions into a SlideData, then reads its timing
	 * into the slide timeline, resolving shape references by their offset keys. Invalid-operation
	 * and not-implemented failures are turned into a level-1 warning and an emptied main sequence,
	 * so one bad animation never stops the slide from loading.
	 */
	private static void loadAnimations(SlideLoader loader) {
		BaseSlide slide = loader.getSlide();

		try {
			SlideData slideData = new SlideData();
			EffectWriter2.applyEffectContainer(slideData, loader);
			InteractionWriter.readInteractions(slideData, loader);

			ComponentLookup pptComponents = new ComponentLookup(loader.getContext(),
					SlideAnimationLoader.collectComponents(loader, false));
			AnimationTimingUtil.readTimeLine(slide.getTimeline(), slideData.getTiming(), pptComponents);

			// This branch needs both conditions: no binary timing at all, and at least one shape
			// registered with picture info.
			if (slideData.getTiming() == null && loader.getShapeInfo().size() > 0) {
				// No timing record: build effects from the shapes' picture order, duplicates go last
				SortedList<Integer, IShape> sList = new SortedList<Integer, IShape>();
				List<IShape> dublicates = new List<IShape>();

				for (Iterator<IShape> iterator = loader.getShapeInfo().getKeys()
						.iterator(); iterator.hasNext();) {
					IShape shape = iterator.next();
					// Each shape-info value is taken to be a PictureRecord2; the sort key is its
					// blip store index, so effects follow the picture order.
					BlipStoreEntry pic = ((PictureRecord2) loader.getShapeInfo().get_Item(shape)).getBlipEntry();
					if (sList.containsKey((int) (pic.getIndex())))
						dublicates.addItem(shape);
					else
						sList.addItem((int) (pic.getIndex()), shape);
				}

				// startIndex ends as the largest blip index already used; with keys 2 and 5 it
				// becomes 5, so two duplicates get keys 6 and 7 and sort after every unique
				// picture.
				int startIndex = 0;

				for (Iterator<Integer> iterator1 = sList.getKeys().iterator(); iterator1
						.hasNext();) {
					int i = iterator1.next();
					if (startIndex < i)
						startIndex = i;
				}

				for (Iterator<IShape> iterator2 = dublicates.iterator(); iterator2
						.hasNext();) {
					IShape s = iterator2.next();
					startIndex++;
					sList.addItem(startIndex, s);
				}

				// i is the effect's zero-based position in ascending key order and is passed to
				// addShapeEffect as its order number.
				int i = 0;
				for (Iterator<Integer> iterator3 = sList.getKeys().iterator(); iterator3
						.hasNext();) {
					IShape integerWrapper = sList.get_Item(iterator3.next());
					AnimationExporter.addShapeEffect(integerWrapper, slide.getTimeline(),
							((PictureRecord2) loader.getShapeInfo().get_Item(integerWrapper)).getBlipEntry(), i++,
							loader.getContext());
				}
			} else {
				// The package fallback is tried only when reading the binary timing left both the
				// main and the interactive sequences empty.
				if (slide.getTimeline().getMainSequence().getCount() == 0
						&& slide.getTimeline().getInteractiveSequences().getCount() == 0) {
					// Fall back to the timing stored in the embedded package data
					RecordBase2 rec = DataTypes.asType(loader.getSlideContainer(), RecordBase2.class);
					if (rec != null && rec.getPackageData() != null && rec.getPackageInfo() != null) {
						// Any runtime failure while opening the package or reading its timing is
						// swallowed here, so the slide keeps whatever timeline it already had.
						try {
							// The ProcessingStep lets the package reader poll the load's
							// interruption token while it works; its id joins the token's identity
							// hash with a fixed text.
							PartClassifier part = new PartClassifier(new MemoryStream2(rec.getPackageData().getBytes()),
									new ProcessingStep() {
										@Override
										public void invoke() {
											loader.getContext().getInterruptionToken().throwIfInterruptionRequested();
										}

										@Override
										public String getDelegateId() {
											return System.identityHashCode(loader.getContext().getInterruptionToken())
													+ "Aspose.Slides.InterruptionToken.ThrowIfInterruptionRequested()";
										}

									});
							if (part != null && part.getTimingPart() != null) {
								MemoryStream2 ms = new MemoryStream2(part.getTimingPart().getBytes());
								XmlStreamReader reader = new XmlStreamReader(ms);
								reader.setXmlResolver(null);
								// slideData is replaced here, so the build list and extension list
								// copied below come from the package timing rather than the binary
								// one.
								slideData = new SlideData(reader);

								// Passing true keys components by their nonzero flags instead of
								// offsets, matching how the package timing names its targets.
								ComponentLookup components = new ComponentLookup(loader.getContext(),
										SlideAnimationLoader.collectComponents(loader, true));
								AnimationTimingUtil.readTimeLine(slide.getTimeline(), slideData.getTiming(),
										components);
							}
						} catch (RuntimeException e) {
						}
					}
				}
			}

			// Whichever timing source was read last supplies the build list and extension list
			// kept on the slide's animation data.
			if (slideData.getTiming() != null) {
				ShapeDataBase shape = slide.getAnimationData();
				shape.setFormat(slideData.getTiming().getBuildList());
				shape.setTailPart(slideData.getTiming().getExtList());
			}
		} catch (InvalidOperationException e) {
			loader.getContext().addWarning("Loading of the animation info failed.", 1);
			CommonUtils.ignoreException(e);
			// Only the main sequence is cleared; interactive sequences read before the failure are
			// kept.
			SlideAnimationLoader.clearMainSequence(slide.getTimeline());
		} catch (NotImplementedException e) {
			loader.getContext().addWarning("Loading of the animation info failed.", 1);
			CommonUtils.ignoreException(e);
			SlideAnimationLoader.clearMainSequence(slide.getTimeline());
		}
	}

	private static void clearMainSequence(IAnimationTimeLine iAnimationTimeLine) {
		iAnimationTimeLine.getMainSequence().clear();
	}

	/**
	 * The list is sized for the top-level shapes; group children added by the recursion grow it
	 * past that.
	 */
	private static SortedList<String, ISlideComponent> collectComponents(SlideLoader loader, boolean slide) {
		SortedList<String, ISlideComponent> components = new SortedList<String, ISlideComponent>(
				loader.getShapeList().size());

		for (Iterator<ShapeBlobLoader> iterator = loader.getShapeList().iterator(); iterator
				.hasNext();) {
			ShapeBlobLoader cur = iterator.next();
			SlideAnimationLoader.collectComponent(cur, components, slide);
		}

		return components;
	}

	/**
	 * Adds one loaded shape component, and its group children, under a decimal-string key. Loaders
	 * that are not loaded are skipped together with their children. When a key is already present
	 * the first component keeps it; a later one is dropped.
	 */
	private static void collectComponent(ShapeBlobLoader current, SortedList<String, ISlideComponent> components,
			boolean slide) {
		if (!current.isLoaded())
			return;

		// The mask reads the flags as unsigned, so any nonzero value, negative ones too, selects
		// the flags key; for example, flags 12 gives key "12". Zero flags fall back to the offset
		// key.
		if (slide && (((((long) current.getFlags())) & 0xffffffffL) > 0L)) {
			String key = IntegerUtil.format(current.getFlags(), DefaultFormat.getInstance());
			if (!components.containsKey(key))
				components.addItem(key, current.getHandler().getComponent());
		} else {
			String key = IntegerUtil.format(current.getOffset(), DefaultFormat.getInstance());
			if (!components.containsKey(key))
				components.addItem(key, current.getHandler().getComponent());
		}

		// Group children are collected with the same key mode, so nested shapes can also be
		// animation targets.
		if (DataTypes.isInstance(current.getHandler(), GroupEntry.class)) {
			for (Iterator<ShapeBlobLoader> iterator = ((GroupEntry) ((current.getHandler() instanceof GroupEntry)
					? (GroupEntry) current.getHandler()
					: null)).getChildren().iterator(); iterator.hasNext();) {
				ShapeBlobLoader d = iterator.next();
				SlideAnimationLoader.collectComponent(d, components, slide);
			}
		}
	}

	/**
	 * Without a source slide record there is nothing to copy, and the slide keeps its defaults.
	 */
	private static void applyMasterShapes(SlideLoader loader) {
		if (loader.getSourceRecord() == null) {
			return;
		}

		// Types 0, 1, 5 and 7 are the ones applyLayoutByType sends to the master and notes-master
		// loaders; only the other types take the follow-master-objects flag.
		if (loader.getSlideType() > 1 && loader.getSlideType() != 7 && loader.getSlideType() != 5) {
			loader.getSlide().setShowMasterShapes(loader.getSourceRecord().isFollowMasterObjects());
		}

		// The layout value is stored in the slide cache for a Slide and in the layout info for a
		// LayoutSlide; other slide kinds ignore it.
		if (loader.getSlide() instanceof Slide) {
			((Slide) loader.getSlide()).getSlideCacheInternal().setLayout(loader.getSourceRecord().getLayout());
		} else if (loader.getSlide() instanceof LayoutSlide) {
			((LayoutSlide) loader.getSlide()).getLayoutInfo().setLayout(loader.getSourceRecord().getLayout());
		}
	}

	/**
	 * Chooses the loader by slide type; finishLoad and loader.finish run after every branch, so
	 * type-specific loading is always completed the same way.
	 */
	private static void applyLayoutByType(SlideLoader loader) {
		switch (loader.getSlideType()) {
		case 0:
		case 1:
			LayoutApplier.loadMaster(loader);
			break;

		case 5:
		case 7:
			LayoutApplier.loadNotesMaster(loader);
			break;

		default:
			LayoutApplier.loadSlide(loader);
			break;
		}

		LayoutFinalizer.finishLoad(loader);
		loader.finish();
	}

	/**
	 * Copies the programmable-tag data of the slide record into the slide's binary tags and
	 * imports the stored comments. With no tag container the binary tags stay untouched; the PPT10
	 * and PPT12 parts are each optional and independent.
	 */
	private static void applyPlaceholderStyles(SlideLoader loader) {
		DomObjectBase container = loader.getSlide().getBinaryTags();
		SlideExtensionContainer recordSlide = loader.getSlideContainer().getProgTags();
		if (recordSlide == null) {
			return;
		}

		if (recordSlide.getPpt10Tag() != null) {
			container.setFlags(recordSlide.getPpt10Tag().getFlags());
			container.setSlideTime(recordSlide.getPpt10Tag().getSlideTime());
			container.setHashCode(recordSlide.getPpt10Tag().getHashCode());
			container.setBuildList(recordSlide.getPpt10Tag().getBuildList());
			container.setTimeNodes(recordSlide.getPpt10Tag().getTimeNodes());
			container.setLinkedSlide(recordSlide.getPpt10Tag().getLinkedSlide());
			container.setLinkedShapes(recordSlide.getPpt10Tag().getLinkedShapes());

			// Comments travel in the PPT10 tag, so a slide without that tag imports none.
			SlideAnimationLoader.importComments(loader.getSlide(), recordSlide.getPpt10Tag().getComments(),
					loader.getContext().getPresentation());
		}

		if (recordSlide.getPpt12Tag() != null) {
			container.setPpt12Data(recordSlide.getPpt12Tag().getData());
		}
	}

	/**
	 * Reads the loader's background source, then resets the background type to -1 in two cases:
	 * when the slide record says to follow the master background, or when the type is 1 but the
	 * fill type is 0. Both checks need a loaded background and a source record.
	 */
	private static void applyBackgroundFix(SlideLoader loader) {
		BackgroundHolder source = loader.getTimingInfo();
		if (source == null) {
			return;
		}

		BackgroundWriter.readBackground(source);
		BaseSlide target = loader.getSlide();

		if (target.getBackground() != null && loader.getSourceRecord() != null) {
			if (loader.getSourceRecord().isFollowMasterBackground()) {
				target.getBackground().setType((byte) -1);
			}

			if (target.getBackground().getType() == 1 && target.getBackground().getFillFormat()
					.getFillType() == 0) {
				target.getBackground().setType((byte) -1);
			}
		}
	}

	/**
	 * Each ColorRecord among the slide header's children links one connector to its start and end
	 * shapes. A record is skipped when its connector id is unknown, not loaded or not a Connector.
	 * Ends that are already connected are kept, and a shape id of zero or one without a loaded
	 * shape leaves that end unconnected.
	 */
	private static void connectConnectors(SlideLoader loader) {
		ConnectorRuleContainer ds = loader.getSlideHeader();

		if (ds != null) {
			for (Iterator<BaseRecord2> iterator = ds.getChildren().iterator(); iterator
					.hasNext();) {
				ColorRecord record = DataTypes.asType(iterator.next(), ColorRecord.class);
				if (record == null || !loader.getShapesById().containsKey(record.getConnectorId()))
					continue;

				if (loader.getShapesById().get_Item(record.getConnectorId()).isLoaded()) {
					Connector connector = DataTypes.asType(
							loader.getShapesById().get_Item(record.getConnectorId()).getHandler().getComponent(),
							Connector.class);
					if (connector == null)
						continue;

					if (connector.getStartShapeConnectedTo() == null
							&& (((((long) record.getStartShapeId())) & 0xffffffffL) > 0L)
							&& loader.getShapesById().containsKey(record.getStartShapeId())) {
						ShapeBlobLoader startShape = loader.getShapesById().get_Item(record.getStartShapeId());
						// A start shape in state 8 or 6 abandons the whole record: the end side is
						// not linked and the endpoints are not refreshed.
						if (startShape.getState() == 8 || startShape.getState() == 6) {
							continue;
						}

						IShape shape = DataTypes.asType(startShape.getHandler().getComponent(), IShape.class);

						if (shape != null) {
							if (shape.getConnectionSiteCount() > 0) {
								connector.changeStartShape(shape);
								// A site index is applied only from 1 up to count minus 1; with 4
								// sites, index 3 is used and index 4 is ignored, while index 0
								// keeps whatever changeStartShape set.
								if (record.getStartSiteIndex() > 0
										&& record.getStartSiteIndex() < shape.getConnectionSiteCount()) {
									connector.changeStartSiteIndex((((long) record.getStartSiteIndex())) & 0xffffffffL);
								}
							}
						}
					}

					// Same rules as the start side; a shape in state 8 or 6 here skips only the
					// refresh below.
					if (connector.getEndShapeConnectedTo() == null
							&& (((((long) record.getEndShapeId())) & 0xffffffffL) > 0L)
							&& loader.getShapesById().containsKey(record.getEndShapeId())) {
						ShapeBlobLoader endShape = loader.getShapesById().get_Item(record.getEndShapeId());
						if (endShape.getState() == 8 || endShape.getState() == 6) {
							continue;
						}

						IShape shape = DataTypes.asType(endShape.getHandler().getComponent(), IShape.class);

						if (shape != null) {
							if (shape.getConnectionSiteCount() > 0) {
								connector.changeEndShape(shape);
								if (record.getEndSiteIndex() > 0
										&& record.getEndSiteIndex() < shape.getConnectionSiteCount()) {
									connector.changeEndSiteIndex((((long) record.getEndSiteIndex())) & 0xffffffffL);
								}
							}
						}
					}

					// Recomputes the connector geometry once both ends have been resolved.
					connector.refreshEndpoints();
				}
			}
		}
	}

	/**
	*  Adds the stored comments of a slide to the comment authors of the presentation.
	*/
	private static void importComments(BaseSlide slide, ClipRecord[] comments, Presentation presentation) {
		// A null or empty comment array adds nothing and creates no authors.
		if (comments == null) {
			return;
		}

		if (comments.length < 1) {
			return;
		}

		// The slide must be an ISlide for the cast to succeed; a null slide ends the import.
		ISlide slideSource = (ISlide) slide;
		if (slideSource == null) {
			return;
		}

		ICommentAuthorCollection authorsDestination = presentation.getCommentAuthors();

		// Authors are matched first by name and initials, then by name with empty initials, and
		// that author then takes the record's initials. Only when both lookups fail is a new
		// author added.
		for (ClipRecord comment : comments) {
			ICommentAuthor destinationAuthor;
			ICommentAuthor[] authors = authorsDestination.findByNameAndInitials(comment.getAuthorName(),
					comment.getAuthorInitials());
			if (authors.length > 0) {
				destinationAuthor = authors[0];
			} else {
				authors = authorsDestination.findByNameAndInitials(comment.getAuthorName(), StringUtil.EMPTY);
				if (authors.length > 0) {
					destinationAuthor = authors[0];
					destinationAuthor.setInitials(comment.getAuthorInitials());
				} else {
					destinationAuthor = authorsDestination.addAuthor(comment.getAuthorName(),
							comment.getAuthorInitials());
				}
			}

			// Stored positions are in eighths, so a stored 800 becomes 100; writeComment
			// multiplies by 8 to reverse this.
			PointF2 pos = new PointF2(comment.getCommentAtom().getPosition().getX() / 8.0F,
					comment.getCommentAtom().getPosition().getY() / 8.0F);

			((CommentCollection) destinationAuthor.getComments()).addComment(comment.getText(), slideSource,
					pos.toPoint(), comment.getCommentAtom().getDateTime().toDateTime());
		}
	}

	/**
	 * Sorts every shape of the slide, the root group included, by its shape id, sets the slide's
	 * maximum to the largest id plus one, and then gives each duplicate a freshly generated id.
	 * For ids 1, 2 and 5 plus a second shape with id 5, the maximum becomes 6 and the second shape
	 * is renumbered.
	 */
	static void assignNewSlideId(SlideLoader loader) {
		BaseSlide slide = loader.getSlide();
		SortedList<Long, Shape> shapes = new SortedList<Long, Shape>();
		shapes.addItem(slide.rootGroup.getPptShapeId(), slide.rootGroup);

		List<Shape> duplicates = new List<Shape>();
		SlideAnimationLoader.collectShapes(slide.rootGroup.getShapes(), shapes, duplicates);

		long id = 0L;
		for (Iterator<Long> iterator = shapes.getKeys().iterator(); iterator.hasNext();) {
			long key = iterator.next();
			// Both sides are masked so ids are compared as unsigned 32-bit values.
			if ((((((long) id)) & 0xffffffffL) < (((((long) key)) & 0xffffffffL)))) {
				id = key;
			}
		}

		// The increment is masked to 32 bits, so a largest id of 0xFFFFFFFF wraps the maximum to
		// 0.
		slide.setMaxShapeId((((((id & 0xffffffffL)) & 0xffffffffL)) + 1) & 0xffffffffL, false);

		for (Iterator<Shape> iterator1 = duplicates.iterator(); iterator1.hasNext();) {
			Shape shape = iterator1.next();
			shape.registerShapeId(slide.generateShapeId());
		}

		// Registration comes after the duplicates are renumbered, so the id manager sees unique
		// ids.
		slide.idManager.registerSlide(slide);
	}

	/**
	 * Walks shapes depth-first through groups and legacy diagrams. The first shape with an id
	 * fills that key, and every later shape with the same id goes to duplicates. set_Item then
	 * leaves the map value as the latest shape, but assignNewSlideId reads only the keys.
	 */
	private static void collectShapes(IShapeCollection shapeCollection, SortedList<Long, Shape> shapes,
			List<Shape> duplicates) {
		for (Iterator<IShape> iterator = shapeCollection.iterator(); iterator
				.hasNext();) {
			Shape shape = (Shape) iterator.next();
			if (!shapes.containsKey(shape.getPptShapeId())) {
				shapes.addItem(shape.getPptShapeId(), shape);
			} else {
				duplicates.addItem(shape);
			}

			shapes.set_Item(shape.getPptShapeId(), shape);

			if (shape instanceof GroupShape) {
				SlideAnimationLoader.collectShapes(((GroupShape) ((shape instanceof GroupShape)
						? (GroupShape) shape
						: null)).getShapes(), shapes, duplicates);
			}

			if (shape instanceof LegacyDiagram) {
				SlideAnimationLoader.collectShapes(((LegacyDiagram) ((shape instanceof LegacyDiagram)
						? (LegacyDiagram) shape
						: null)).getGroupShape().getShapes(), shapes, duplicates);
			}
		}
	}

	/**
	 * Save counterpart of applyLoadedSlide; writeComments must run after writeSlideProperties,
	 * because the timing element it writes is filled while the shapes are written.
	 */
	static void exportSlide(ShapeSaveState state) {
		LayoutApplier.prepareSave(state);
		SlideAnimationLoader.writeSlideProperties(state);
		LayoutApplier.completeSave(state);
		LayoutFinalizer.finishSave(state);
		SlideAnimationLoader.writeComments(state);
	}

	/**
	 * Starts a drawing in the save context and stores its id in the low 16 bits of the drawing
	 * record. It then fills the shape container, writes background, shapes, controls and the
	 * optional notice text, and numbers the shape records. Connector rules come last, so they
	 * refer to final ids.
	 */
	private static void writeSlideProperties(ShapeSaveState state) {
		PresentationSaveContext slideShapes = state.getWriteContext();
		slideShapes.beginDrawing();
		DrawingRecord drawing = state.getDrawingContainer().getDrawingRecord();
		slideShapes.setCurrentDrawing(drawing);
		drawing.setDrawingId((int) ((((long) slideShapes.getDrawingId())) & 0xffffL));

		ShapeRenderContext shapeContainer = state.getShapeContainer();

		// The top container's group properties take the first id allocated for this slide.
		shapeContainer.getGroupProperties().setShapeId(state.allocateShapeId(false));

		// Operator precedence makes this (type 3 and show-master-shapes and the slide record is a
		// Shape2) or type 2.
		boolean showMasterShapes = state.getSlideType() == 3 & state.getSlide().getShowMasterShapes()
				& DataTypes.asType(state.getSlideRecord(),
						Shape2.class) != null | state.getSlideType() == 2;
		LayoutSlide currentLayout = null;

		// When true, the master's shapes are added before the layout's own, so they come earlier
		// in the drawing.
		if (showMasterShapes) {
			currentLayout = (LayoutSlide) ((state.getSlide() instanceof LayoutSlide) ? state.getSlide() : null);
			shapeContainer.addShapes(((MasterSlide) currentLayout.getMasterSlide()).rootGroup);
		} else {
			shapeContainer.addShapes(state.getSlide().rootGroup);
		}

		if (currentLayout != null) {
			// These nodes are the master's, added just above: linked placeholders are marked
			// linked, and the rest stay visible only if the layout shows master shapes.
			for (Iterator<AnimationNode> iterator = state.getShapeNodes().iterator(); iterator
					.hasNext();) {
				AnimationNode v = iterator.next();
				if (v.getPlaceholderLink() != null) {
					v.getPlaceholderLink().setLinked(true);
				} else {
					v.setVisible(v.isVisible() & currentLayout.getShowMasterShapes());
				}
			}

			shapeContainer.addShapes(currentLayout.rootGroup);
		}

		// Builds the container's nodes, which the tag, background and shape writers below iterate.
		shapeContainer.build();
		SlideTagWriter.writeTags(state);

		BackgroundWriter.writeBackground(state);
		SlideAnimationLoader.writeShapes(state);
		SlideAnimationLoader.addControls(state);
		if (state.getWriteContext().shouldAddWatermark()) {
			SlideAnimationLoader.addWatermarkText(shapeContainer);
		}

		// Ids are assigned after every shape, the notice text box included, has been added, so
		// each one gets a number.
		SlideAnimationLoader.writeTreeNodes(shapeContainer.getRootGroup(), state);
		SlideAnimationLoader.writeConnectors(shapeContainer);
	}

	/**
	 * Numbers the drawing's records depth-first: nested groups take allocateShapeId(false) and
	 * then number their own children, while shape records take allocateShapeId(true). Index 0 of
	 * every group is never visited.
	 */
	private static void writeTreeNodes(com.aspose.slides.internal.records5.GroupContainer group,
			ShapeSaveState slideState) {
		for (int i = 1; i < group.getChildren().size(); i++) {
			com.aspose.slides.internal.records5.GroupContainer newGroup = DataTypes.asType(
					group.getChildren().get_Item(i), com.aspose.slides.internal.records5.GroupContainer.class);

			if (newGroup != null) {
				newGroup.getGroupProperties().setShapeId(slideState.allocateShapeId(false));
				SlideAnimationLoader.writeTreeNodes(newGroup, slideState);
			} else {
				com.aspose.slides.internal.records5.ShapeContainer2 newShape = DataTypes.asType(
						group.getChildren().get_Item(i), com.aspose.slides.internal.records5.ShapeContainer2.class);

				if (newShape != null) {
					newShape.getShapeProperties().setShapeId(slideState.allocateShapeId(true));
				}
			}
		}
	}

	/**
	 * Placeholders are matched, indexed and linked, and the timeline is written, before any shape
	 * is dispatched. Visible nodes are then dispatched in order, with an interruption check each
	 * time. Tables are finished only after every shape has been dispatched, and the placeholder
	 * types are collected before each node's final finish.
	 */
	private static void writeShapes(ShapeSaveState state) {
		List<AnimationNode> tables = new List<AnimationNode>();
		SlideAnimationLoader.matchPlaceholdersByType(state);
		SlideAnimationLoader.assignPlaceholderIndexes(state);
		SlideAnimationLoader.inheritPlaceholders(state);
		SlideAnimationLoader.writeShapeMap(state);
		ShapeSaveState master = state.getStateByType(0);
		for (Iterator<AnimationNode> iterator1 = state.getShapeNodes().iterator(); iterator1
				.hasNext();) {
			AnimationNode shapeInfo = iterator1.next();
			state.getWriteContext().getInterruptionToken().throwIfInterruptionRequested();

			if (!shapeInfo.isVisible()) {
				continue;
			}

			if (shapeInfo.isTable()) {
				tables.addItem(shapeInfo);
			}

			SlideAnimationLoader.dispatchShape(shapeInfo);
			// Only nodes without a placeholder link are registered; on type 2 such a node also
			// copies the palette and brush records of the same shape's node in the type-0 state.
			if (shapeInfo.getPlaceholderLink() == null) {
				if (state.hasRegistry()) {
					state.register(shapeInfo);
				}

				if (state.getSlideType() == 2 && master.getNodesByShape().containsKey(shapeInfo.getShape())) {
					RecordContext context = master.getNodesByShape().get_Item(shapeInfo.getShape()).getRecordContext();
					shapeInfo.getRecordContext().addRecord(context.getPalette());
					shapeInfo.getRecordContext().addRecord(context.getBrush());
				}
			}
		}

		for (Iterator<AnimationNode> iterator2 = tables.iterator(); iterator2
				.hasNext();) {
			AnimationNode shapeInfo = iterator2.next();

			shapeInfo.finishTable();
		}

		SlideAnimationLoader.collectPlaceholderTypes(state);

		for (Iterator<AnimationNode> iterator3 = state.getShapeNodes().iterator(); iterator3
				.hasNext();) {
			AnimationNode shapeInfo = iterator3.next();
			if (!shapeInfo.isVisible())
				continue;

			shapeInfo.finish();
		}
	}

	/**
	 * Decides visibility between layout placeholders and the slide's own placeholders on slide
	 * types 3 and 2, unless the state is blank. Placeholders matched by type pair by type; all
	 * others pair by index. Each layout entry stops at its first match.
	 */
	private static void matchPlaceholdersByType(ShapeSaveState state) {
		if (state.getSlideType() != 3 && state.getSlideType() != 2) {
			return;
		}

		if (state.isBlank()) {
			return;
		}

		boolean isFollowing = state.isFollowingMaster();
		int count = state.getPlaceholders().size();

		List<PlaceholderEntry> foundInCompatible = new List<PlaceholderEntry>();
		List<PlaceholderEntry> foundInPresentation = new List<PlaceholderEntry>();

		for (int idx = 0; idx < count; idx++) {
			PlaceholderEntry n = state.getPlaceholders().get_Item(idx);
			// Visible when the following flag equals the from-layout flag: when following, layout
			// entries show and the slide's own hide, and the reverse when not following.
			n.getNode().setVisible(!(isFollowing ^ n.isFromLayout()));
			// Type-matched placeholders override that: only the slide's own copy stays visible.
			if (PlaceholderUtil.matchesByType(n.getPlaceholder()))
				n.getNode().setVisible(!n.isFromLayout());

			AutoShape node = DataTypes.asType(n.getNode().getShape(), AutoShape.class);
			String txt = "";
			if (node != null && node.getTextFrame() != null) {
				txt = node.getTextFrame().getText();
			}

			if (n.isFromLayout()) {
				foundInCompatible.addItem(n);
			} else {
				foundInPresentation.addItem(n);
			}
		}

		// When following, a type-matched layout entry hides itself and shows the first slide
		// placeholder of the same type, linking that one to it. Other layout entries stay visible,
		// hide the slide placeholder with the same index and link to it.
		if (isFollowing) {
			for (Iterator<PlaceholderEntry> iterator = foundInCompatible.iterator(); iterator
					.hasNext();) {
				PlaceholderEntry nIn = iterator.next();
				if (PlaceholderUtil.matchesByType(nIn.getPlaceholder())) {
					for (Iterator<PlaceholderEntry> iterator1 = foundInPresentation
							.iterator(); iterator1.hasNext();) {
						PlaceholderEntry nPr = iterator1.next();

						if (nPr.getPlaceholder().getType() != nIn.getPlaceholder().getType())
							continue;

						nIn.getNode().setVisible(false);
						nPr.getNode().setVisible(true);
						nPr.setLinkedNode(nIn.getNode());
						break;
					}
				} else {
					for (Iterator<PlaceholderEntry> iterator2 = foundInPresentation
							.iterator(); iterator2.hasNext();) {
						PlaceholderEntry nPr = iterator2.next();
						if (nPr.getPlaceholder().getIndex() != nIn.getPlaceholder().getIndex())
							continue;

						nIn.getNode().setVisible(true);
						nPr.getNode().setVisible(false);
						nIn.setLinkedNode(nPr.getNode());
						break;
					}
				}
			}
		} else {
			// When not following, type-matched layout entries are always hidden, and an index
			// match also hides the layout entry, so the slide's own placeholder is the one shown.
			for (Iterator<PlaceholderEntry> iterator3 = foundInCompatible.iterator(); iterator3
					.hasNext();) {
				PlaceholderEntry nIn = iterator3.next();
				if (PlaceholderUtil.matchesByType(nIn.getPlaceholder())) {
					nIn.getNode().setVisible(false);
					for (Iterator<PlaceholderEntry> iterator4 = foundInPresentation
							.iterator(); iterator4.hasNext();) {
						PlaceholderEntry nPr = iterator4.next();
						if (nIn.getPlaceholder().getType() != nPr.getPlaceholder().getType())
							continue;

						nPr.getNode().setVisible(true);
						break;
					}
				} else {
					for (Iterator<PlaceholderEntry> iterator5 = foundInPresentation
							.iterator(); iterator5.hasNext();) {
						PlaceholderEntry nPr = iterator5.next();
						if (nIn.getPlaceholder().getIndex() != nPr.getPlaceholder().getIndex())
							continue;

						nIn.getNode().setVisible(false);
						nPr.getNode().setVisible(true);
						break;
					}
				}
			}
		}
	}

	/**
	 * Gives each visible placeholder a unique index. Types 7, 4, 5 and 6 map to 0, 2, 4 and 3;
	 * other types map through their kind to 0 or 1. Entries with no mapping, or whose index is
	 * already claimed by an earlier entry, get the lowest free index later.
	 */
	private static void assignPlaceholderIndexes(ShapeSaveState state) {
		Dictionary<Integer, PlaceholderEntry> idxByPlaceholders = new Dictionary<Integer, PlaceholderEntry>();
		List<PlaceholderEntry> forFindingInTypes = new List<PlaceholderEntry>();

		for (Iterator<PlaceholderEntry> iterator = state.getPlaceholders().iterator(); iterator
				.hasNext();) {
			PlaceholderEntry info = iterator.next();
			if (!info.getNode().isVisible())
				continue;

			int idx = -1;
			switch (info.getPlaceholder().getType()) {
			case 7:
				idx = 0;
				break;

			case 4:
				idx = 2;
				break;

			case 5:
				idx = 4;
				break;

			case 6:
				idx = 3;
				break;
			}

			if (idx < 0) {
				switch (info.getKind()) {
				case 1:
				case 13:
				case 15:
				case 17:
				case 3:
					idx = 0;
					break;

				case 18:
				case 12:
				case 14:
				case 2:
				case 4:
				case 6:
					idx = 1;
					break;
				}
			}

			if (idx < 0) {
				forFindingInTypes.addItem(info);
				continue;
			}

			if (!idxByPlaceholders.containsKey(idx)) {
				info.setIndex(idx);
				idxByPlaceholders.addItem(idx, info);
			} else {
				forFindingInTypes.addItem(info);
			}
		}

		// nextFreeIdx only moves forward; with 0 and 2 taken, two deferred entries get 1 and then
		// 3.
		int nextFreeIdx = 0;
		for (Iterator<PlaceholderEntry> iterator1 = forFindingInTypes.iterator(); iterator1
				.hasNext();) {
			PlaceholderEntry info = iterator1.next();
			for (int i = nextFreeIdx; ; i++) {
				if (!idxByPlaceholders.containsKey(i)) {
					info.setIndex(i);
					idxByPlaceholders.addItem(i, info);
					nextFreeIdx = i + 1;
					break;
				}
			}
		}

		if (state.getSlideType() == 2) {
			SlideAnimationLoader.reorderPlaceholders(state);
		}
	}

	/**
	 * Moves visible nodes that have a placeholder link to the end of the list. The loop visits
	 * indices from count minus 2 down to 0, and each move shrinks count so the next moved node
	 * lands before the earlier ones. For A, B, C, D with A and B linked, the result is C, D, A, B,
	 * keeping the linked nodes' order.
	 */
	private static void reorderPlaceholders(ShapeSaveState state) {
		int count = state.getShapeNodes().size();
		for (int idx = count - 1; idx-- > 0;) {
			AnimationNode node = state.getShapeNodes().get_Item(idx);
			if (!node.isVisible())
				continue;

			if (node.getPlaceholderLink() != null && idx < count - 1) {
				state.getShapeNodes().removeAt(idx);
				state.getShapeNodes().insertItem(count - 1, node);
				count--;
			}
		}
	}

	/**
	 * Links the placeholders of slide types 4 and 6 to their parent state's placeholders so they
	 * inherit from them. Type 4 uses state 2 when following the master and state 3 otherwise,
	 * falling back to state 0 when that is missing or blank; type 6 uses state 5. A missing parent
	 * throws.
	 */
	private static void inheritPlaceholders(ShapeSaveState state) {
		Dictionary<Long, PlaceholderEntry> idxByPlaceholders = null;

		ShapeSaveState parent;

		switch (state.getSlideType()) {
		case 4:
			if (state.isFollowingMaster())
				parent = state.getStateByType(2);
			else
				parent = state.getStateByType(3);

			idxByPlaceholders = new Dictionary<Long, PlaceholderEntry>();
			// Scans the parent's placeholders from the end until the first one from a layout, so
			// only its trailing own placeholders are indexed. A null parent runs zero iterations.
			for (int idx = parent == null ? 0 : parent.getPlaceholders().size(); idx-- > 0;) {
				PlaceholderEntry pr = parent.getPlaceholders().get_Item(idx);
				if (pr.isFromLayout())
					break;

				idxByPlaceholders.addItem((long) pr.getPlaceholder().getIndex(), pr);
			}

			if (parent == null || parent.isBlank() == true)
				parent = state.getStateByType(0);
			break;
		case 6:
			parent = state.getStateByType(5);
			break;
		default:
			return;
		}

		if (parent == null) {
			throw new NullReferenceException("No parent slides found for inheritance from "
					+ ObjectHelper.describe(state.getSlide()));
		}

		Dictionary<Long, PlaceholderEntry> idxByShape = new Dictionary<Long, PlaceholderEntry>();
		Dictionary<Byte, PlaceholderEntry> typeByShape = new Dictionary<Byte, PlaceholderEntry>();
		// Only visible parent placeholders count: for typed ones the last per type wins; per index
		// the first wins, unless a later untyped one replaces it.
		for (Iterator<PlaceholderEntry> iterator = parent.getPlaceholders().iterator(); iterator
				.hasNext();) {
			PlaceholderEntry pr = iterator.next();
			if (!pr.getNode().isVisible())
				continue;

			boolean isTypedPlaceholder = PlaceholderUtil.isTypedPlaceholder(pr.getPlaceholder());

			if (isTypedPlaceholder) {
				if (typeByShape.containsKey(pr.getPlaceholder().getType())) {
					typeByShape.set_Item(pr.getPlaceholder().getType(), pr);
				} else {
					typeByShape.addItem(pr.getPlaceholder().getType(), pr);
				}
			}

			if (idxByShape.containsKey(pr.getPlaceholder().getIndex())) {
				if (!isTypedPlaceholder)
					idxByShape.set_Item(pr.getPlaceholder().getIndex(), pr);
			} else {
				idxByShape.addItem(pr.getPlaceholder().getIndex(), pr);
			}
		}

		for (Iterator<PlaceholderEntry> iterator1 = state.getPlaceholders().iterator(); iterator1
				.hasNext();) {
			PlaceholderEntry pr = iterator1.next();
			// Only placeholders at owner level 0 inherit.
			if (pr.getOwnerLevel() != 0) {
				continue;
			}

			PlaceholderEntry found = null;

			AnimationNode n = pr.getNode();
			Placeholder pl = pr.getPlaceholder();
			com.aspose.slides.internal.records5.BrushRecord2 brushClue = null;

			// A matching trailing parent placeholder is inherited and linked directly; its
			// placeholder replaces pl for the lookups below, and a brush record carrying its shape
			// id is queued.
			if (idxByPlaceholders != null && idxByPlaceholders.containsKey(pl.getIndex())) {
				PlaceholderEntry pr2 = idxByPlaceholders.get_Item(pl.getIndex());
				brushClue = new com.aspose.slides.internal.records5.BrushRecord2();
				brushClue.setShapeId(pr2.getNode().getShape().getPptShapeId());
				pl = pr2.getPlaceholder();

				n.inheritFrom(pr2.getNode());
				pr.setLinkedNode(pr2.getNode());

				found = null;
			}

			if (PlaceholderUtil.isTypedPlaceholder(pl)) {
				if (typeByShape.containsKey(pl.getType()))
					found = typeByShape.get_Item(pl.getType());
			} else {
				if (idxByShape.containsKey(pl.getIndex()))
					found = idxByShape.get_Item(pl.getIndex());
			}

			// Inheriting from the parent node also marks the node as having a master and stores a
			// ColorEntry built from 0x301 and the parent's shape id.
			if (found != null) {
				n.inheritFrom(found.getNode());
				long tree = found.getNode().getShapeProperties().getShapeId();
				n.getShapeProperties().setHaveMaster(true);
				ColorEntry ce = new ColorEntry(0x301, tree);
				n.getOptions().getProperties().setProperty(ce);
			}

			if (brushClue != null) {
				n.getRecordContext().addRecord(brushClue);
			}

			if (state.getSlideType() == 4) {

				// Type 4 placeholders drop their index to -1 once inheritance is done.
				pr.setIndex(-1);
			}
		}
	}

	/**
	 * Applies each visible placeholder entry with a nonzero kind. Entries with type code -1 are
	 * excluded too when the state has neither client data nor a layout record. The kinds of the
	 * first 8 applied entries at owner level 0 go into the client data's type array; later ones
	 * are applied but not recorded.
	 */
	private static void collectPlaceholderTypes(ShapeSaveState state) {
		boolean onlyWithType = (state.getClientData() == null && state.getLayoutRecord() == null);

		ClientDataRecord cd = state.getClientData();

		int idx = 0;
		for (Iterator<PlaceholderEntry> iterator = state.getPlaceholders().iterator(); iterator
				.hasNext();) {
			PlaceholderEntry pr = iterator.next();
			boolean okEnt = (pr.getKind() != 0);

			if (pr.getTypeCode() == -1) {
				if (onlyWithType) {
					okEnt = false;
				}
			}

			if (!pr.getNode().isVisible() || !okEnt) {
				continue;
			}

			pr.apply();

			if (cd != null && idx < 8 && pr.getOwnerLevel() == 0) {
				cd.getPlaceholderTypes()[idx++] = pr.getKind();
			}
		}
	}

	/**
	 * The first matching type wins: a group entry, then a render context, then an animation node;
	 * any other target is not written.
	 */
	private static void dispatchShape(ShapeSerializationTarget shape) {
		GroupShapeEntry regionUi = DataTypes.asType(shape, GroupShapeEntry.class);
		if (regionUi != null) {
			GroupShapeWriter.write(regionUi);
			return;
		}

		ShapeRenderContext regionPr = DataTypes.asType(shape, ShapeRenderContext.class);
		if (regionPr != null) {
			ShapeOutputHelper.applyShapeTransform(regionPr);
			return;
		}

		AnimationNode pr = DataTypes.asType(shape, AnimationNode.class);
		if (pr != null) {
			ShapeBatchProcessor.process(pr);
		}
	}

	/**
	 * Writes one rule per visible connector, numbered 1, 2, … in node order. An end gets an id
	 * only when its shape has a node in the save context; an end left with id 0 gets site index
	 * -1. The container joins the drawing only when at least one rule exists, and its count is
	 * stored as a short.
	 */
	private static void writeConnectors(ShapeRenderContext shape) {
		ConnectorRuleContainer records = new ConnectorRuleContainer();
		PresentationSaveContext ppt = shape.getSaveState().getWriteContext();
		long connectorId = 0;

		for (Iterator<AnimationNode> iterator = shape.getShapeNodes().iterator(); iterator
				.hasNext();) {
			AnimationNode shapeInfo = iterator.next();

			if (!shapeInfo.isVisible()) {
				continue;
			}

			Connector basic = DataTypes.asType(shapeInfo.getShape(), Connector.class);
			if (basic == null) {
				continue;
			}

			ColorRecord rec = new ColorRecord();
			rec.setRuleId(++connectorId);
			rec.setConnectorId(shapeInfo.getShapeProperties().getShapeId());

			if (basic.getStartShapeConnectedTo() != null) {
				long startId = ((Shape) basic.getStartShapeConnectedTo()).getPptShapeId();
				if (ppt.getNodesByShapeId().containsKey(startId)) {
					AnimationNode startShape = ppt.getNodesByShapeId().get_Item(startId);
					rec.setStartShapeId(startShape.getShapeProperties().getShapeId());
				}
			}

			rec.setStartSiteIndex((((((long) rec.getStartShapeId())) & 0xffffffffL) == 0L) ? -1
					: (int) basic.getStartShapeConnectionSiteIndex());

			if (basic.getEndShapeConnectedTo() != null) {
				long endId = ((Shape) basic.getEndShapeConnectedTo()).getPptShapeId();
				if (ppt.getNodesByShapeId().containsKey(endId)) {
					AnimationNode endShape = ppt.getNodesByShapeId().get_Item(endId);
					rec.setEndShapeId(endShape.getShapeProperties().getShapeId());
				}
			}

			rec.setEndSiteIndex((((((long) rec.getEndShapeId())) & 0xffffffffL) == 0L) ? -1
					: (int) basic.getEndShapeConnectionSiteIndex());

			records.getChildren().addItem(rec);
		}

		if (records.getChildren().size() > 0) {
			records.setRuleCount((short) records.getChildren().size());

			shape.getSaveState().getDrawingContainer().getChildren().addItem(records);
		}
	}

	/**
	 * Each control is cast to Control, wrapped with the slide's shape container and handed to the
	 * batch processor in collection order.
	 */
	private static void addControls(ShapeSaveState bs) {
		IBaseSlide imp = bs.getSlide();
		IControlCollection displayControls = imp.getControls();

		for (int i = 0; i < displayControls.size(); i++) {
			Control pc = (Control) displayControls.get_Item(i);
			ControlEntry context = new ControlEntry(pc, bs.getShapeContainer());
			ShapeBatchProcessor.processControl(context);
		}
	}

	/**
	 * Adds a full-slide text box holding notice lines, unless one of three checks returns first.
	 * The default lines come from NativeTextContext and are replaced by decoded license text split
	 * on line breaks when the status is CUSTOM_TEXT and that data is non-empty. The box is added
	 * only on the write context's request.
	 */
	private static void addWatermarkText(ShapeRenderContext shape) {
		ShapeSaveState shapeState = shape.getSaveState();

		String[] ranges = { null };

		int status = 0;
		int[] solicitationStatus = { 0 };
		String[][] cv4 = { null };
		byte[][] cvOut = { null };
		solicitationStatus[0] = Presentation.readLicenseData(
				(LicenseInfo) shapeState.getWriteContext().getPresentation().getLicenseInfo(), cvOut);
		byte[] cv = cvOut[0];
		cv4[0] = NativeTextContext.getDefaultLines();
		if (solicitationStatus[0] == ProcessingStatus.CUSTOM_TEXT && cv != null && cv.length > 0) {
			cv4[0] = StringUtil.split(Presentation.decodeText(cv), new String[] { "\r\n", "\n", "\r", "\n\r" }, 0);
		}

		// Stays 0 unless the activation counter is in state 1 and its check passes; an
		// IllegalStateException from the check resets it to 0.
		Integer debuggerParameterAttributeOrNull = 0;
		ActivationCounter.getInstance();
		if (ActivationCounter.getState() == 1) {
			try {
				ActivationCounter.getInstance().check();
				ActivationCounter.getInstance();
				debuggerParameterAttributeOrNull = ActivationCounter.getState();
			} catch (IllegalStateException ex) {
				debuggerParameterAttributeOrNull = 0;
				CommonUtils.ignoreException(ex);
			}
		}

		boolean int32 = ImportRegistry.getCurrent() != null
				&& (ImportRegistry.getCurrent() instanceof NativeTextContext);

		boolean isEmptyLang = !NativeTextContext.isInitialized() && int32;
		boolean isNoValue = (ProcessingStatus.LICENSED == solicitationStatus[0]);
		boolean isValid = (debuggerParameterAttributeOrNull == 1);

		ranges[0] = StringUtil.join(EnvironmentUtil.getNewLine(), cv4[0]);

		// Any one of these conditions returns before any shape is created.
		if (isEmptyLang || isNoValue || isValid) {
			return;
		}

		// Full-slide text box with the notice text
		IBaseSlide baseSlide = shapeState.getSlide();
		AutoShape autoShape = new AutoShape((ParentContainer) baseSlide.getShapes());
		TextFrame textFrame = new TextFrame(autoShape);

		SizeF2 sz = ((SlideSize) shapeState.getWriteContext().getPresentation().getSlideSize()).getSizeInternal()
				.toSizeF();
		// The frame spans the presentation's whole slide size from the origin.
		autoShape.setFrame(new ShapeFrame(0, 0, sz.getWidth(), sz.getHeight(), (byte) 0, (byte) 0, 0));

		autoShape.attachTextFrame(textFrame);
		textFrame.getTextFrameFormat().setAnchoringType((byte) 1);

		textFrame.setRawText(ranges[0]);
		textFrame.getParagraphs().get_Item(0).getParagraphFormat().setAlignment(1);
		autoShape.getLineFormat().getFillFormat().setFillType((byte) 0);

		// Every paragraph gets alignment 1, 150 line spacing, 32-point text in the given ARGB
		// color and a preset shadow; only the first portion of each paragraph is styled.
		for (Iterator<IParagraph> iterator = textFrame.getParagraphs()
				.iterator(); iterator.hasNext();) {
			Paragraph paragraph = (Paragraph) iterator.next();
			paragraph.getParagraphFormat().setAlignment(1);
			paragraph.getParagraphFormat().setSpaceWithin(150);

			PortionFormat pFormat = (PortionFormat) paragraph.getPortions().get_Item(0).getPortionFormat();
			pFormat.setFontHeight(32);
			((FillFormat) pFormat.getFillFormat()).setFillType((byte) 1);
			((ColorFormat) ((FillFormat) pFormat.getFillFormat()).getSolidFillColor())
					.setColorInternal(ArgbColor.fromArgb(255, 255, 216, 207).toColor());

			((EffectFormat) pFormat.getEffectFormat()).enablePresetShadowEffect();
		}
		textFrame.getTextFrameFormat().setAutofitType((byte) 2);

		// The box is processed like any other node, then given property 127 with the shown value
		// before finishing.
		AnimationNode pr2 = new AnimationNode(autoShape, shape);
		ShapeBatchProcessor.process(pr2);

		pr2.getOptions().getProperties().addProperty(new ColorEntry(127, 14680288L));
		pr2.finish();
	}

	/**
	 * Appends a slide extension container to the slide record in the order addChildOrdered
	 * chooses. It holds the optional PPT12 page, the custom data, and a "___PPT10" page whose
	 * graphics record holds one ClipRecord per comment on this slide, then image attributes, then
	 * the animation records.
	 */
	static private void writeComments(ShapeSaveState bs) {
		BaseSlide imp = bs.getSlide();
		EscherContainer target = bs.getSlideRecord();

		RecordContainer2 ppt2007GroupContainer = new SlideExtensionContainer();
		target.addChildOrdered(ppt2007GroupContainer);
		SlideAnimationLoader.writeHeaderData(ppt2007GroupContainer, imp.getBinaryTags().getPpt12Data());
		CustomDataWriter.writeCustomData(imp.getCustomData(), ppt2007GroupContainer);
		PageRecord ppt10Data = new PageRecord();
		ppt2007GroupContainer.getChildren().addItem(ppt10Data);

		StringRecord str = new StringRecord("___PPT10", (short) 0);
		str.getHeader().setInstance((short) 0);
		ppt10Data.getChildren().addItem(str);

		Record gpr = new GraphicsRecord();
		ppt10Data.getChildren().addItem(gpr);
		gpr.getHeader().setVersion((byte) 0);
		gpr.getHeader().setInstance((short) 0);

		if (imp != null) {
			ICommentAuthorCollection authorCol = bs.getWriteContext().getPresentation().getCommentAuthors();
			if (authorCol != null) {
				for (Iterator<ICommentAuthor> iterator = authorCol.iterator(); iterator
						.hasNext();) {
					ICommentAuthor author = iterator.next();
					for (Iterator<IComment> iterator1 = author.getComments()
							.iterator(); iterator1.hasNext();) {
						Comment comment = (Comment) iterator1.next();
						// Comments are matched to this slide by reference across every author of
						// the presentation.
						if ((Slide) comment.getSlide() == imp) {
							ClipRecord record = new ClipRecord();
							gpr.getChildren().addItem(record);
							SlideAnimationLoader.writeComment(comment, record, bs.getWriteContext());
						}
					}
				}
			}
		}

		ImageAttributesRecord attrs = new ImageAttributesRecord();
		attrs.getHeader().setVersion((byte) 0);
		attrs.getHeader().setInstance((short) 0);
		gpr.getChildren().addItem(attrs);

		SlideAnimationLoader.writeAnimations(gpr, bs);
	}

	/**
	 * Writes nothing for null data; otherwise wraps the data in a "___PPT12" page.
	 */
	private static void writeHeaderData(RecordContainer2 target, Ppt12Data data) {
		if (data == null) {
			return;
		}

		PageRecord ppt12Pages = new PageRecord();
		target.getChildren().addItem(ppt12Pages);
		StringRecord str = new StringRecord("___PPT12", (short) 0);
		ppt12Pages.getChildren().addItem(str);

		Record ppt12Page = new Ppt12DataContainer();
		ppt12Pages.getChildren().addItem(ppt12Page);
		ppt12Page.getChildren().addItem(data);
	}

	/**
	 * The position is stored in eighths and rounded; x = 12.5 becomes 100. Each comment takes the
	 * next index from the save context, so numbering continues across slides in write order.
	 */
	private static void writeComment(Comment comment, ClipRecord record, PresentationSaveContext ppt) {
		record.setAuthorName(comment.getAuthor().getName());
		record.setText(comment.getText());
		record.setAuthorInitials(comment.getAuthor().getInitials());

		record.getCommentAtom().setDateTime(comment.getCreatedTimeInternal().toSystemTime());

		record.getCommentAtom().setPosition(new Point2(
				DataTypes.convertToInt(Double.valueOf(MathUtil.round(comment.getPositionInternal().getX() * 8.0F)), 14),
				DataTypes.convertToInt(Double.valueOf(MathUtil.round(comment.getPositionInternal().getY() * 8.0F)), 14)));
		record.getCommentAtom().setIndex(ppt.nextCommentIndex());
	}

	/**
	 * Writes nothing when both sequences are empty. Otherwise the effects go into a new shape
	 * container and the interactions into the graphics record, both using the timing element and
	 * shape lookup that writeShapeMap filled earlier.
	 */
	private static void writeAnimations(Record record, ShapeSaveState state) {
		BaseSlide imp = state.getSlide();
		if (imp == null || imp.getTimeline() == null
				|| (imp.getTimeline().getMainSequence().getCount() == 0
						&& imp.getTimeline().getInteractiveSequences().getCount() == 0)) {
			return;
		}

		SlideTimingElement effect = state.getTimingElement();
		AudioLookup lookup = state.getShapeLookup();

		DrawRecord group = new DrawRecord();
		record.getChildren().addItem(group);

		ShapeContainer spCont = new ShapeContainer();
		record.getChildren().addItem(spCont);

		EffectWriter2.applyAnimationEffect(effect, spCont, lookup);
		InteractionWriter.writeInteractions(effect, record, lookup);
	}

	/**
	 * Maps each visible node's shape to its shape id, stores that lookup on the state and writes
	 * the timeline into the state's timing element. Keys are decimal id strings set with set_Item,
	 * so a later shape with the same id replaces an earlier one. writeAnimations depends on this
	 * having run.
	 */
	private static void writeShapeMap(ShapeSaveState state) {
		BaseSlide imp = state.getSlide();
		SlideTimingElement effect = state.getTimingElement();

		SortedList<String, ISlideComponent> shapes = new SortedList<String, ISlideComponent>();

		for (Iterator<AnimationNode> iterator = state.getShapeNodes().iterator(); iterator
				.hasNext();) {
			AnimationNode pr = iterator.next();
			if (!pr.isVisible()) {
				continue;
			}

			Shape shape = pr.getShape();
			if (shape != null) {
				shapes.set_Item(IntegerUtil.format(shape.getPptShapeId(), DefaultFormat.getInstance()),
						shape);
			}
		}

		Dictionary<IShape, Long> lookup = SlideAnimationLoader.buildShapeIdMap(shapes);

		state.setShapeLookup(new AudioLookup(lookup, state.getWriteContext()));
		AnimationTimingUtil.writeTimeLine(imp.getTimeline(), imp.getShapes(), effect, state.getShapeLookup());
	}

	/**
	 * Only values that are Shape instances are mapped; each is mapped to its own shape id.
	 */
	private static Dictionary<IShape, Long> buildShapeIdMap(SortedList<String, ISlideComponent> shapes) {
		Dictionary<IShape, Long> shapeToId = new Dictionary<IShape, Long>();

		for (Iterator<KeyValuePair<String, ISlideComponent>> iterator = shapes.iterator(); iterator
				.hasNext();) {
			KeyValuePair<String, ISlideComponent> kvp = iterator.next();
			Shape shape = DataTypes.asType(kvp.getValue(), Shape.class);
			if (shape != null) {
				shapeToId.addItem(shape, shape.getPptShapeId());
			}
		}

		return shapeToId;
	}
}
