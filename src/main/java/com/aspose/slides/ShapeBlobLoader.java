/*
 * Wraps one shape record read from a slide and decides which handler type will build that shape.
 * The constructor runs a fixed sequence. It binds the owning group or slide loader and finds the
 * record that carries the shape data. It links to an earlier shape and to duplicate shapes by id,
 * and can parse and checksum-validate an embedded binary package. It then sorts the record into an
 * integer state and finally registers itself with the slide loader. For the external-object
 * states, determineState creates and loads the handler at once; for the rest, getHandler creates
 * it later from the state, using the slide loader's shared context, counters and sorted-shape map.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.exceptions.NullReferenceException;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

/**
 * Loads a shape record and selects the handler that builds the shape.
 *
 */
class ShapeBlobLoader
{
	private com.aspose.slides.internal.records5.ShapeContainer shape; // master data source
	private com.aspose.slides.internal.records5.ShapeContainer2 dataContainer; // data container record

	/**
	 * Slide loader whose context, sorted-shape map and id allocator all shapes of the slide share;
	 * it is set directly, or taken from the owning group.
	 */
	private SlideLoader parentContainer;

	private ShapeGroupNode owner; // owning shape group
	/**
	 * Holds -1 until the shape is classified. resolveData sets 1 for a group whose data sits in
	 * its first child, and determineState replaces it with the final value that createHandler maps
	 * to a handler class.
	 */
	private int state = -1;
	/**
	 * Shape id. resolvePrevious takes it from the shape atom, and registerInParent allocates a new
	 * one from the context when its low 32 bits are zero.
	 */
	private long offset = 0;
	private long flags = 0;
	/**
	 * determineState creates it at once for the external-object states 10 to 15; for every other
	 * state getHandler creates it on first use.
	 */
	private ShapeContext handler; // Handler for loading
	/**
	 * Earlier loader found in the context entries under the value of property 769; it stays null
	 * when there is no match.
	 */
	private ShapeBlobLoader previous = null;
	private com.aspose.slides.internal.opc.PartClassifier decoder;
	private com.aspose.slides.internal.odf.ShapeOleData blob;
	/**
	 * True only after the parsed blob's shape checksum passed validation; text validation in
	 * loadModernBlob is skipped until then.
	 */
	private boolean decoded = false; // Decoded flag
	/**
	 * True when the text checksum passes either validation mode in validateBlob.
	 */
	private boolean valid = false; // Validation flag
	/**
	 * Created on first use by appendLog or validateBlob and then reused, so both checks share its
	 * problem list.
	 */
	private BlobValidator validator; // Blob Validator

	/**
	 * The constructor sets it true before anything else; linkDuplicates clears it when the master
	 * already holds a matching shape.
	 */
	private boolean loaded; // the shape is loaded
	/**
	 * Created lazily by getChildren.
	 */
	private List<ShapeBlobLoader> children;

	/**
	 * Creates the loader for the given shape record and owner.
	 *
	 */
	ShapeBlobLoader(com.aspose.slides.internal.records5.ShapeContainer shape, Object o)
	{
		this.shape = shape;
		// Defaults to loaded, so only linkDuplicates, which runs inside resolveData, can mark the
		// shape as a duplicate.
		setLoaded(true);

		// The order matters. bindOwner sets parentContainer, which the three later steps read.
		// Registration comes last so that the id taken from the shape atom is known, and a zero id
		// is replaced before the shape is registered.
		bindOwner(o);
		resolveData();
		determineState();
		registerInParent();
	}

	/**
	 * Resolve internal dataContainer
	 *
	 */
	void resolveData()
	{
		// When the shape record is itself a ShapeContainer2, it carries the data. Otherwise, as
		// for a group, its first child must carry it, and state 1 marks that group case.
		dataContainer = com.aspose.slides.internal.runtime.TypeChecks.as(shape, com.aspose.slides.internal.records5.ShapeContainer2.class);
		if (dataContainer == null)
		{
			state = 1; // data is taken from the first child record
			dataContainer = com.aspose.slides.internal.runtime.TypeChecks.as(shape.getChildren().get_Item(0),
					com.aspose.slides.internal.records5.ShapeContainer2.class);
		}
		if (dataContainer == null)
		{
			// Construction fails when neither the record nor its first child is a ShapeContainer2.
			throw new NullReferenceException("Shape container with data not found!");
		}
		resolvePrevious();

		// A global flag switches blob parsing; when the flag is off, decoder and blob stay null
		// and isDecoded and isValid stay false.
		if (BlobLoadingFlags.loadModernBlobs)
		{
			loadModernBlob();
		}

		linkDuplicates();
	}

	final void setOffset(long offset)
	{
		this.offset = offset;
	}

	private void registerInParent()
	{
		if (getParentContainer() == null)
		{
			return;
		}

		// Only the low 32 bits count; for example, an offset of 0x100000000 masks to 0 and still
		// gets a newly allocated id.
		if ((this.offset & 0xFFFFFFFFL) == 0)
		{
			setOffset(getParentContainer().getContext().allocateId());
		}

		getParentContainer().registerShape(this);
	}

	/**
	 * Determine the state of record
	 *
	 */
	private void determineState()
	{
		// Group case: the state stays 1 (ShapeGroupNode) unless the tertiary properties exist and
		// either the text check (state 4) or the element-table check (state 7) succeeds, tried in
		// that order.
		if (state == 1)
		{
			if (getDataContainer().getTertiaryProperties() == null)
			{
				return;
			}

			if (tryTextState())
			{
				return;
			}

			if (tryShapeState())
			{
				return;
			}

			return;
		}
		com.aspose.slides.internal.records5.PropertiesRecord colorSchemeRecord = getDataContainer().getProperties();

		int recordType = getDataContainer().getShapeAtom().getShapeType();
		// A background atom counts only for a top-level shape; inside a group the shape is
		// classified by its type below.
		if (owner == null && getDataContainer().getShapeAtom().isBackground())
		{
			state = 0; // Background
			return;
		}

		// True when the owning group is a TextGroupNode. Shape types 1, 202, 3 and 20 then return
		// at once with state 5 or 6, skipping the id check and the external-object lookup below.
		boolean hasOwner = com.aspose.slides.internal.runtime.TypeChecks.as(getOwner(), TextGroupNode.class) != null;

		switch (recordType)
		{
			case 0:
				if (colorSchemeRecord != null
						&& (colorSchemeRecord.getProperties().containsProperty(325)))
				{
					state = 3;
				}
				else
				{
					state = 2;
				}
				break;
			case 1:
			case 202:
			case 3:
				if (hasOwner)
				{
					state = 5;
					return;
				}
				else
				{
					state = 3;
				}
				break;
			case 75:
				if (colorSchemeRecord != null
						&& (com.aspose.slides.internal.runtime.TypeChecks.as(colorSchemeRecord.getProperties().getProperty(261), com.aspose.slides.internal.records5.BinaryProperty.class) != null))
				{
					state = 9;
				}
				else
				{
					state = 3;
				}
				break;
			case 20:
				if (hasOwner)
				{
					state = 6;
					return;
				}
				else
				{
					state = 8;
				}
				break;
			default:
				// Shape types 0x20 to 0x28 inclusive, for example 0x24, become state 8; any other
				// unlisted type becomes state 3.
				if (recordType >= 0x20 && recordType <= 0x28)
				{
					state = 8;
				}
				else
				{
					state = 3;
				}
				break;
		}
		// Any non-zero shape id overrides the type-based state with 9; the external-object lookup
		// below can still override it.
		if (((com.aspose.slides.internal.records5.ShapeContainer2) getDataContainer()).getShapeId() != 0)
		{
			state = 9;
		}

		com.aspose.slides.internal.records5.ExObjectList tagContainer = getParentContainer().getContext().getDocumentRecord().getExObjectList();
		// The lookup needs client data with a text style, plus an object list in the document
		// record. The text style's reference id keys every lookup below, tried in this order:
		// object container with stored data, font embed, ex-container, then linked object and
		// embedded object.
		if (getDataContainer().getClientData() != null && getDataContainer().getClientData().getTextStyle() != null
				&& tagContainer != null)
		{
			long recordId = getDataContainer().getClientData().getTextStyle().getReferenceId();
			com.aspose.slides.internal.records5.ExObjectContainer container = tagContainer.findObjectContainer(recordId);
			if (container != null && container.getReferenceAtom() != null)
			{
				long objectId = container.getReferenceAtom().getObjectId();
				com.aspose.slides.internal.records5.ExternalStorage externalStorage = com.aspose.slides.internal.runtime.TypeChecks.as(getParentContainer().getContext()
						.getPersistStorage().getRecord(objectId), com.aspose.slides.internal.records5.ExternalStorage.class);
				if (externalStorage != null)
				{
					com.aspose.slides.internal.records5.ExContainer escherContainer = (com.aspose.slides.internal.records5.ExContainer) container;
					// Only the low 16 bits of the record type are compared; any container type
					// other than the three listed aborts construction with
					// ArgumentOutOfRangeException.
					switch (escherContainer.getRecordType() & 0xFFFF)
					{
						case 4044:
						case 4046:
							state = 14;
							handler = new EmbeddedObjectHandler(this);
							((EmbeddedObjectHandler) handler).load(escherContainer, externalStorage);
							break;
						case 4078:
							state = 15;
							handler = new ExtendedObjectHandler(this);
							((ExtendedObjectHandler) handler).load(escherContainer, externalStorage);
							break;
						default:
							throw new ArgumentOutOfRangeException("pptExContainer");
					}
					return;
				}
			}

			com.aspose.slides.internal.records5.FontEmbedRecord fontEmbed = tagContainer.findFontEmbed(recordId);
			if (fontEmbed != null)
			{
				state = 13;
				handler = new ExternalObjectHandler(this);
				((ExternalObjectHandler) handler).load(fontEmbed);
				return;
			}

			// When an ex-container is found but is neither an object list nor a text header, no
			// state is set here and the earlier state stands; the linked and embedded lookups run
			// only when no ex-container exists.
			com.aspose.slides.internal.records5.ExContainer escherContainer = tagContainer.findExContainer(recordId);
			if (escherContainer != null)
			{
				com.aspose.slides.internal.records5.ObjectListRecord objectList = com.aspose.slides.internal.runtime.TypeChecks.as(escherContainer,
						com.aspose.slides.internal.records5.ObjectListRecord.class);
				com.aspose.slides.internal.records5.TextHeaderRecord textHeader = com.aspose.slides.internal.runtime.TypeChecks.as(escherContainer,
						com.aspose.slides.internal.records5.TextHeaderRecord.class);
				if (objectList != null)
				{
					state = 10;
					handler = new ExternalObjectHandler(this);
					((ExternalObjectHandler) handler).load(objectList);
					return;
				}
				else if (textHeader != null)
				{
					state = 11;
					handler = new ExternalObjectHandler(this);
					((ExternalObjectHandler) handler).load(textHeader);
					return;
				}
			}
			else
			{
				com.aspose.slides.internal.records5.LinkedObjectRecord linkedObject = com.aspose.slides.internal.runtime.TypeChecks.as(tagContainer.findLinkedObject(recordId),
						com.aspose.slides.internal.records5.LinkedObjectRecord.class);
				if (linkedObject != null)
				{
					state = 11;
					handler = new ExternalObjectHandler(this);
					((ExternalObjectHandler) handler).load(linkedObject);
					return;
				}

				com.aspose.slides.internal.records5.EmbeddedObjectRecord embeddedObject = com.aspose.slides.internal.runtime.TypeChecks.as(tagContainer.findEmbeddedObject(recordId),
						com.aspose.slides.internal.records5.EmbeddedObjectRecord.class);
				if (embeddedObject != null)
				{
					state = 12;
					handler = new ExternalObjectHandler(this);
					((ExternalObjectHandler) handler).load(embeddedObject);
					return;
				}
			}
		}
	}

	/**
	 * Checks the flag of the tertiary properties.
	 *
	 */
	private boolean tryTextState()
	{
		// Sets state 4 when the tertiary properties report their flag; the caller has already
		// checked that they are non-null.
		if (!getDataContainer().getTertiaryProperties().isFlagSet())
		{
			return false;
		}

		state = 4;
		return true;
	}

	/**
	 * Checks that the tertiary properties hold a non-empty element table
	 * and that all child shapes have an expected type.
	 *
	 */
	private boolean tryShapeState()
	{
		if (!getDataContainer().getTertiaryProperties().getProperties().containsProperty(1280))
		{
			return false;
		}

		com.aspose.slides.internal.records5.ArrayProperty elementTable = com.aspose.slides.internal.runtime.TypeChecks.as(getDataContainer().getTertiaryProperties()
				.getProperties().getProperty(1284), com.aspose.slides.internal.records5.ArrayProperty.class);
		// The count is read as an unsigned 16-bit value, so 0x10000 masks to 0 and fails the
		// at-least-one check.
		if (elementTable != null && ((((elementTable.getElementCount() & 0xFFFF))) >= 1))
		{
			// A non-empty table alone is not enough; every child after the first must also be a
			// shape of an accepted type.
			if (hasUnexpectedChildren())
				return false;

			state = 7;
			return true;
		}

		return false;
	}

	/**
	 * Returns true when the shape is not a group container, or when any child after the first is
	 * not a ShapeContainer2, lacks a shape atom or has a shape type missing from the accepted
	 * list. A group holding only its first child returns false.
	 */
	private boolean hasUnexpectedChildren()
	{
		com.aspose.slides.internal.records5.GroupShapeContainer groupContainer = com.aspose.slides.internal.runtime.TypeChecks.as(this.shape, com.aspose.slides.internal.records5.GroupShapeContainer.class);
		if (groupContainer == null)
			return true;

		List<Integer> targetShapes = new List<Integer>();
		targetShapes.addItem(75);
		targetShapes.addItem(3);
		targetShapes.addItem(1);
		targetShapes.addItem(2);
		targetShapes.addItem(23);
		targetShapes.addItem(8);
		targetShapes.addItem(42);
		targetShapes.addItem(20);
		targetShapes.addItem(32);
		targetShapes.addItem(33);
		targetShapes.addItem(34);

		// the first child is skipped
		Boolean masterCountered = false;
		Iterator iterator = groupContainer.getChildren().iterator();
		try
		{
			while (iterator.hasNext())
			{
				com.aspose.slides.internal.records5.BaseRecord2 el = (com.aspose.slides.internal.records5.BaseRecord2) iterator.next();
				if (!masterCountered)
				{
					masterCountered = true;
					continue;
				}

				com.aspose.slides.internal.records5.ShapeContainer2 shapeContainer = com.aspose.slides.internal.runtime.TypeChecks.as(el, com.aspose.slides.internal.records5.ShapeContainer2.class);
				if (shapeContainer == null)
					return true;

				if (shapeContainer.getShapeAtom() == null)
					return true;

				if (!targetShapes.containsItem(shapeContainer.getShapeAtom().getShapeType()))
					return true;
			}
		}
		finally
		{
			// Disposes the iterator even when the loop returns early.
			if (com.aspose.slides.internal.runtime.TypeChecks.is(iterator, IDisposable.class))
			{
				((IDisposable) iterator).dispose();
			}
		}

		return false;
	}

	/**
	 * Creates the handler for the current state.
	 *
	 */
	private void createHandler()
	{
		// States 2, 3, 8, 9 and any other unlisted value fall back to the plain ShapeContext.
		switch (state)
		{
			case 0: // Background
				handler = new BackgroundHolder(this);
				break;
			case 1: // Shape Group
				handler = new ShapeGroupNode(this);
				break;
			case 4:
				handler = new TextGroupNode(this);
				break;
			case 5:
				handler = new TextGroupShapeContext(this);
				break;
			case 6:
				handler = new TextGroupItemContext(this);
				break;
			case 7:
				handler = new GroupEntry(this);
				break;
			default:
				handler = new ShapeContext(this);
				break;
		}
	}

	/**
	 * Determine Owner
	 *
	 */
	private void bindOwner(Object o)
	{
		// The argument may be a SlideLoader or a ShapeGroupNode. For a group, the slide loader is
		// taken from the group, so parentContainer is set in both cases; any other object leaves
		// both fields null.
		parentContainer = com.aspose.slides.internal.runtime.TypeChecks.as(o, SlideLoader.class);
		owner = com.aspose.slides.internal.runtime.TypeChecks.as(o, ShapeGroupNode.class);
		if (owner != null)
		{
			parentContainer = owner.getSlideLoader();
			// The loader adds itself to the group's children before the rest of construction, so
			// the group holds it even if a later step throws.
			owner.getChildren().addItem(this);
		}
	}

	/**
	 * Resolve the id and the previous link for shape models
	 *
	 */
	private void resolvePrevious()
	{
		// Resolve ID
		if (getDataContainer().getShapeAtom() != null)
		{
			// Initial id; registerInParent replaces it only when its low 32 bits are zero.
			offset = getDataContainer().getShapeAtom().getId();
		}

		com.aspose.slides.internal.records5.PropertiesRecord colorSchemeRecord = getDataContainer().getProperties();
		if (colorSchemeRecord != null)
		{
			com.aspose.slides.internal.records5.NumericProperty colorEntry = (com.aspose.slides.internal.records5.NumericProperty) colorSchemeRecord.getProperties().getProperty(769);
			// The value is compared as an unsigned 32-bit number; zero means no link and leaves
			// previous null.
			if (colorEntry != null && (((colorEntry.getValue() & 0xFFFFFFFFL)) != 0))
			{
				if (getParentContainer().getContext().getEntries().containsKey(colorEntry.getValue()))
				{
					previous = (ShapeBlobLoader) getParentContainer().getContext().getEntries().get_Item(colorEntry.getValue());
				}
			}
		}
	}

	/**
	 * Keys on the client data's brush id. On slides of type 2 or more, the shape is marked not
	 * loaded when the preferred master already holds a shape with that id whose palette matches.
	 * On other slides the loader registers itself in the parent's sorted shapes: it is added when
	 * the id is new, and replaces the existing entry only when that entry's shape atom is flagged.
	 */
	private void linkDuplicates()
	{
		com.aspose.slides.internal.records5.ClientDataRecord recordContext = getDataContainer().getClientData();
		if (recordContext != null)
		{
			com.aspose.slides.internal.records5.BrushAtom brush = recordContext.getBrush();
			com.aspose.slides.internal.records5.PaletteAtom extraData = recordContext.getPalette();
			if (brush != null && extraData != null)
			{
				if (getParentContainer().getSlideType() >= 2)
				{
					SlideLoader loader = getParentContainer().getPreferredMaster();
					if (loader.getSortedShapes().containsKey(brush.getId()))
					{
						com.aspose.slides.internal.records5.ShapeContainer2 shapeContainer = com.aspose.slides.internal.runtime.TypeChecks.as(((ShapeBlobLoader) loader.getSortedShapes()
								.get_Item(brush.getId())).getDataContainer(), com.aspose.slides.internal.records5.ShapeContainer2.class);
						if (shapeContainer != null && extraData.matches(shapeContainer.getClientData().getPalette()))
						{
							setLoaded(false);
						}
					}
				}
				else
				{
					if (getParentContainer().getSortedShapes().containsKey(brush.getId()))
					{
						if (((ShapeBlobLoader) getParentContainer().getSortedShapes().get_Item(brush.getId())).getDataContainer().getShapeAtom().isFlagged())
						{
							getParentContainer().getSortedShapes().set_Item(brush.getId(), this);
						}
					}
					else
					{
						getParentContainer().getSortedShapes().addItem(brush.getId(), this);
					}
				}
			}
		}
	}

	/**
	 * Load Binary blob extension
	 *
	 */
	private void loadModernBlob()
	{
		// Runs only with a parent loader that is not complete, and only when the tertiary
		// properties carry a BinaryProperty under 937.
		if (getParentContainer() == null)
		{
			return;
		}

		com.aspose.slides.internal.records5.TertiaryPropertiesRecord tertiary = getDataContainer().getTertiaryProperties();
		if (!getParentContainer().isComplete())
		{
			if ((tertiary != null && (com.aspose.slides.internal.runtime.TypeChecks.as(tertiary.getProperties().getProperty(937), com.aspose.slides.internal.records5.BinaryProperty.class) != null)))
			{
				// Counts every shape that carries a blob, whether or not parsing later succeeds.
				getParentContainer().getContext().itemCount++;
				// Log prefix. For example, slide id 256 and offset 1026 give "[+] Slide: 0x000100
				// | ShapeID: 0x0402 | Type: 0x", followed by the shape type in hex and its enum
				// name.
				String s = "[+] ";
				if (getParentContainer().getSlidePersistAtom() != null)
				{
					s = com.aspose.slides.ms.System.StringUtil.concat(s, ("Slide: 0x" + com.aspose.slides.ms.System.IntegerUtil.format(getParentContainer().getSlidePersistAtom().getSlideId(), "X6")
							+ " | "));
				}
				s = com.aspose.slides.ms.System.StringUtil.concat(s, ("ShapeID: 0x" + com.aspose.slides.ms.System.IntegerUtil.format(getOffset(), "X4") + " | "));
				s = com.aspose.slides.ms.System.StringUtil.concat(s, ("Type: 0x"
						+ com.aspose.slides.ms.System.IntegerHelper.format(getDataContainer().getShapeAtom().getShapeType(), "X4") + " ["
						+ com.aspose.slides.ms.System.Enums.toEnumString(com.aspose.slides.internal.records5.ShapeType.class, getDataContainer().getShapeAtom().getShapeType())
						+ "]"));

				com.aspose.slides.internal.records5.BinaryProperty binaryData = com.aspose.slides.internal.runtime.TypeChecks.as(tertiary.getProperties().getProperty(937),
						com.aspose.slides.internal.records5.BinaryProperty.class);
				if (binaryData != null)
				{
					// A payload of 0 or 1 byte is not parsed; decoded then stays false and text
					// validation is skipped.
					if (binaryData.getData().length > 1)
					{
						try
						{

							// The processing step lets the package reader poll the context's
							// interruption token while it parses.
							decoder = new com.aspose.slides.internal.opc.PartClassifier(new com.aspose.slides.internal.streams.MemoryStream2(binaryData.getData()),
									new com.aspose.slides.internal.encoding.ProcessingStep()
										{
											@Override
											public String getDelegateId()
											{
												return System.identityHashCode(
														getParentContainer().getContext().getInterruptionToken()) + "Aspose.Slides.InterruptionToken.ThrowIfInterruptionRequested()";
											}

											@Override
											public void invoke()
											{
												getParentContainer().getContext().getInterruptionToken()
														.throwIfInterruptionRequested();
											}

										});

							blob = new ModernBlobParser(decoder.getRootPart(), getParentContainer().getContext().getBuilder()).parse();
							// Reached only when parsing did not throw; it validates the shape
							// checksum and sets decoded.
							appendLog(s);
						}
						catch (RuntimeException exception)
						{
							// A parse failure is logged under the prefix and does not stop
							// construction; blob then stays unset.
							getParentContainer().getContext().logMessage(s);
							getParentContainer().getContext().logMessage(com.aspose.slides.ms.System.StringUtil.concatAll("    Exception on loading of ModernBlob package: ", exception.getMessage()));
						}
					}
					// Text validation runs only after the shape checksum has passed.
					if (decoded)
					{
						validateBlob();
					}
				}
			}
		}
	}





	/**
	 * Validates the blob's shape checksum and stores the result in decoded. On failure it bumps
	 * the context's shapeCount and logs the problems: a single problem as one "Problem
	 * description" line, several as separate lines each indented by 25 spaces.
	 */
	private void appendLog(String s)
	{
		if (getDataContainer() == null)
		{
			return;
		}
		SlideSerializationContext context = getParentContainer().getContext();
		if (validator == null)
		{
			validator = new BlobValidator(this);
		}

		byte[] bytes = com.aspose.slides.ms.System.NumericUtil.toByteArray(blob.getShapeCheckSum());
		this.decoded = validator.validateShape(bytes);
		if (!this.decoded)
		{
			context.shapeCount++;
			if (validator.getProblems().size() > 0)
			{
				if (validator.getProblems().size() == 1)
				{
					context.logMessage(com.aspose.slides.ms.System.StringUtil.concatAll("Problem description | ", (String) validator.getProblems().get_Item(0)));
				}
				else
				{
					Iterator iterator = validator.getProblems().iterator();
					try
					{
						while (iterator.hasNext())
						{
							String el = (String) iterator.next();
							// The incoming prefix is not logged here; s is reused as a scratch
							// string for each indented problem line.
							s = com.aspose.slides.ms.System.StringUtil.repeat(' ', 25);
							s = com.aspose.slides.ms.System.StringUtil.concatAll(s, el);
							context.logMessage(s);
						}
					}
					finally
					{
						if (com.aspose.slides.internal.runtime.TypeChecks.is(iterator, IDisposable.class))
						{
							((IDisposable) iterator).dispose();
						}
					}
				}
			}
		}
	}

	/**
	 * Does its work only when the blob has a non-empty text checksum.
	 */
	private void validateBlob()
	{
		if (getDataContainer() == null)
		{
			return;
		}
		SlideSerializationContext context = getParentContainer().getContext();

		if (hasBlobData())
		{
			byte[] bytes = com.aspose.slides.ms.System.NumericUtil.toByteArray(blob.getTextCheckSum());
			if (validator == null)
			{
				validator = new BlobValidator(this);
			}

			// Validates the text checksum with the flag false, then with it true; success in
			// either mode makes valid true.
			valid = validator.validateText(bytes, false);
			if (!valid)
			{
				valid = valid | validator.validateText(bytes, true);
			}

			if (!valid)
			{
				// A failure bumps the same shapeCount counter as a shape checksum failure and logs
				// its problems in the same format.
				context.shapeCount++;
				if (validator.getProblems().size() > 0)
				{
					if (validator.getProblems().size() == 1)
					{
						context.logMessage(com.aspose.slides.ms.System.StringUtil.concatAll("Problem description | ", (String) validator.getProblems().get_Item(0)));
					}
					else
					{
						Iterator iterator = validator.getProblems().iterator();
						try
						{
							while (iterator.hasNext())
							{
								String el = (String) iterator.next();
								el = com.aspose.slides.ms.System.StringUtil.concatAll(com.aspose.slides.ms.System.StringUtil.repeat(' ', 25), el);
								context.logMessage(el);
							}
						}
						finally
						{
							if (com.aspose.slides.internal.runtime.TypeChecks.is(iterator, IDisposable.class))
							{
								((IDisposable) iterator).dispose();
							}
						}
					}
				}
			}
		}
	}

	final com.aspose.slides.internal.records5.ShapeContainer getShape()
	{
		return shape;
	}

	final com.aspose.slides.internal.records5.ShapeContainer getDataContainer()
	{
		return dataContainer;
	}

	final SlideLoader getParentContainer()
	{
		return parentContainer;
	}

	/**
	 * Creates the handler from the current state on first call if determineState did not already
	 * create one; a later state change does not replace it.
	 */
	final ShapeContext getHandler()
	{
		if (handler == null)
			createHandler();

		return handler;
	}

	final ShapeGroupNode getOwner()
	{
		return owner;
	}

	/**
	 * Needs an owning group; for a shape owned directly by a slide loader, getOwner() is null.
	 */
	final ShapeCollection getShapeCollection()
	{
		return getOwner().getShapeCollection();
	}

	final int getState()
	{
		return state;
	}

	final long getOffset()
	{
		return offset;
	}

	final long getFlags()
	{
		return this.flags;
	}

	final void setFlags(long value)
	{
		this.flags = value;
	}

	final ShapeBlobLoader getPrevious()
	{
		return previous;
	}

	final List<ShapeBlobLoader> getChildren()
	{
		if (children == null)
		{
			children = new List<ShapeBlobLoader>();
		}
		return children;
	}

	final com.aspose.slides.internal.opc.PartClassifier getDecoder()
	{
		return decoder;
	}

	final boolean isDecoded()
	{
		return decoded;
	}

	final boolean isValid()
	{
		return valid;
	}

	/**
	 * True only when a blob was parsed and its text checksum is non-empty; loadModernBlob runs
	 * validateBlob only when decoded is set, and validateBlob proceeds only when this holds.
	 */
	final boolean hasBlobData()
	{
		return blob != null && !com.aspose.slides.ms.System.StringUtil.isNullOrEmpty(blob.getTextCheckSum());
	}

	final boolean isLoaded()
	{
		return loaded;
	}

	final void setLoaded(boolean value)
	{
		this.loaded = value;
	}
}
