package com.aspose.imaging.internal.cmxbuilder;

import com.aspose.imaging.Font;
import com.aspose.imaging.Matrix;
import com.aspose.imaging.RectangleF;
import com.aspose.imaging.fileformats.cmx.objectmodel.CmxDocument;
import com.aspose.imaging.fileformats.cmx.objectmodel.CmxGroup;
import com.aspose.imaging.fileformats.cmx.objectmodel.CmxLayer;
import com.aspose.imaging.fileformats.cmx.objectmodel.CmxObject;
import com.aspose.imaging.fileformats.cmx.objectmodel.CmxPage;
import com.aspose.imaging.fileformats.cmx.objectmodel.CmxProcedure;
import com.aspose.imaging.fileformats.cmx.objectmodel.ICmxContainer;
import com.aspose.imaging.fileformats.cmx.objectmodel.specs.CmxEllipseSpec;
import com.aspose.imaging.fileformats.cmx.objectmodel.specs.CmxImageSpec;
import com.aspose.imaging.fileformats.cmx.objectmodel.specs.CmxPathSpec;
import com.aspose.imaging.fileformats.cmx.objectmodel.specs.CmxRasterImage;
import com.aspose.imaging.fileformats.cmx.objectmodel.specs.CmxRectangleSpec;
import com.aspose.imaging.fileformats.cmx.objectmodel.specs.CmxTextBlockSpec;
import com.aspose.imaging.fileformats.cmx.objectmodel.styles.CmxFillStyle;
import com.aspose.imaging.fileformats.cmx.objectmodel.styles.CmxOutline;
import com.aspose.imaging.internal.session.SerializationSession;
import com.aspose.imaging.internal.cmxdata.CmxObjectInfo;
import com.aspose.imaging.internal.cmxdata.CmxShapeInfo;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.collections.ElementStack;
import com.aspose.imaging.internal.settings.FontEntry;
import com.aspose.imaging.internal.settings.TextSettings;
import com.aspose.imaging.system.collections.Generic.List;

/// <summary>
/// Creates a <see cref="CmxDocument"/> object by consequent API calls.
/// </summary>
public class CmxDocumentBuilder
{
	private final SerializationSession serializer;
	private final ElementStack elementStack;

	private CmxFillStyle fillStyle;
	private CmxLayer layer;
	private CmxObject currentObject;
	private CmxOutline outline;
	private CmxPage page;
	private CmxProcedure procedure;

	private final CmxDocument document;
	private final List<FontEntry> fontEntries = new List<FontEntry>();
	private final List<CmxTextBlockSpec> textBlocks = new List<CmxTextBlockSpec>();
	private TextSettings textSettings;
	private Matrix matrix;
	private CmxRasterImage rasterImage;

	/// <summary>
	/// Initializes a new instance of the <see cref="CmxDocumentBuilder"/> class.
	/// </summary>
	/// <param name="serializer">The session.</param>
	public CmxDocumentBuilder(final SerializationSession serializer)
	{
		this.serializer = serializer;
		this.document = this.serializer.serialize(new CmxDocument());
		this.elementStack = new ElementStack();
	}

	/**
	 * An open procedure takes precedence over the element stack. Returns null when the stack is
	 * empty or its top element is not a container.
	 */
	private ICmxContainer currentContainer()
	{
		if (this.procedure != null)
		{
			return this.procedure;
		}
		if (this.elementStack.size() == 0)
		{
			return null;
		}
		return ValueConverter.tryCast(this.elementStack.peek(), ICmxContainer.class);
	}

	/// <summary>
	/// Gets the built document.
	/// </summary>
	public final CmxDocument getDocument()
	{
		// Flushes the pending object first, so the last object begun is included in the returned
		// document.
		flushObject();
		return document;
	}

	/// <summary>
	/// Adds the page.
	/// </summary>
	/// <param name="pageInfo">The page information.</param>
	public final void addPage(final CmxShapeInfo pageInfo)
	{
		flushObject();
		CmxPage newPage = new CmxPage();
		newPage.setFlags(pageInfo.getSize());
		newPage.setBoundBox(pageInfo.getBounds());
		// Only the low 16 bits are kept as the page number, so index 65537 becomes page 1.
		newPage.setPageNumber(pageInfo.getIndex() & 0xFFFF);
		newPage.setWidth(pageInfo.getWidth());
		newPage.setHeight(pageInfo.getHeight());

		document.getPages().addItem(newPage);

		// Later calls such as endPage and addLayer work on the item read back from the page list.
		page = (CmxPage)document.getPages().get_Item(document.getPages().size() - 1);
	}

	/// <summary>
	/// Marks the end of page scope.
	/// </summary>
	public final void endPage()
	{
		// try to figure out the size of the page
		if (page.getWidth() == 0 || page.getHeight() == 0)
		{
			// A zero width or height falls back to the bound box size. Abs is applied because the
			// box extents may be negative, so a width of -200 gives 200. This requires a prior
			// addPage, since page is null otherwise.
			RectangleF rect = page.getBoundBox();
			page.setWidth(MathUtils.abs(rect.getWidth()));
			page.setHeight(MathUtils.abs(rect.getHeight()));
			page.setSizeFromBounds(true);
		}

		// The pending object goes to the current container (procedure or stack top), not to the
		// page itself.
		flushObject();

		this.page = null;
	}

	/// <summary>
	/// Marks the begin of procedure scope.
	/// </summary>
	/// <param name="bounds">The bounding rectangle.</param>
	public final void beginProcedure(final RectangleF bounds)
	{
		flushObject();
		CmxProcedure newProcedure = new CmxProcedure();
		newProcedure.setBoundBox(bounds);
		// Until endProcedure is called, flushed objects go into this procedure instead of the
		// current layer or group.
		this.procedure = this.serializer.serialize(newProcedure);
	}

	/// <summary>
	/// Marks the end of procedure scope.
	/// </summary>
	/// <returns>Specs of added procedure.</returns>
	public final CmxProcedure endProcedure()
	{
		// Flushed before the procedure is cleared so the pending object lands in it rather than in
		// the enclosing container.
		flushObject();

		CmxProcedure procedure = this.procedure;
		this.procedure = null;

		return procedure;
	}

	/// <summary>
	/// Adds the new layer to page.
	/// </summary>
	/// <param name="objectInfo">The cmx object information.</param>
	public final void addLayer(final CmxObjectInfo objectInfo)
	{
		flushObject();

		CmxLayer newLayer = new CmxLayer();
		newLayer.setName(objectInfo.getName());
		// Only the low 16 bits are kept as the layer number.
		newLayer.setNumber(objectInfo.getTypeId() & 0xFFFF);
		newLayer.setFlags(objectInfo.getOffset());
		newLayer.setVisible(objectInfo.isVisible());

		// Requires a current page from addPage.
		this.page.getLayers().addItem(newLayer);

		this.layer = (CmxLayer)this.page.getLayers().get_Item(page.getLayers().size() - 1);

		// The layer becomes the container for later groups and objects until endLayer.
		this.elementStack.push(this.layer);
	}

	/// <summary>
	/// Marks the end of layer scope.
	/// </summary>
	public final void endLayer()
	{
		// Flushed before the pop so the pending object still goes into this layer.
		flushObject();

		this.layer = null;

		this.elementStack.pop();
	}

	/// <summary>
	/// Creates the new group collection inside layer scope.
	/// </summary>
	/// <param name="bounds">The group bounds rectangle.</param>
	public final void beginGroup(final RectangleF bounds)
	{
		flushObject();

		CmxGroup group = new CmxGroup();
		group.setBoundBox(bounds);
		ICmxContainer container = this.currentContainer();
		// Without a container the group is dropped and nothing is pushed.
		if (container != null)
		{
			container.getElements().addItem(group);

			CmxGroup groupRef = (CmxGroup)container.getElements().get_Item(container.getElements().size() - 1);

			this.elementStack.push(groupRef);
		}
	}

	/// <summary>
	/// Pops the current group out of elements stack.
	/// </summary>
	public final void endGroup()
	{
		// Flushed before the pop so the pending object still goes into this group.
		flushObject();

		this.elementStack.pop();
	}

	/// <summary>
	/// Creates the new object.
	/// </summary>
	public final void beginObject()
	{
		flushObject();
		// The previous object is flushed first, so at most one object is pending at a time.
		this.currentObject = new CmxObject();
	}

	/// <summary>
	/// Sets the <see cref="CmxRectangleSpec"/> spec to containing object.
	/// </summary>
	/// <param name="spec">The rectangle specs.</param>
	public final void setSpec(final CmxRectangleSpec spec)
	{
		// Requires a current object from beginObject.
		this.currentObject.setObjectSpec(spec);
	}

	/// <summary>
	/// Sets the <see cref="CmxEllipseSpec"/> spec to containing object.
	/// </summary>
	/// <param name="spec">The ellipse specs.</param>
	public final void setSpec(final CmxEllipseSpec spec)
	{
		this.currentObject.setObjectSpec(spec);
	}

	/// <summary>
	/// Paths the object specification.
	/// </summary>
	/// <param name="spec">The path specs.</param>
	public final void setSpec(final CmxPathSpec spec)
	{
		// A path spec with no current object is ignored.
		if (this.currentObject == null)
		{
			return;
		}

		this.currentObject.setObjectSpec(spec);
	}

	/// <summary>
	/// Images the object specification.
	/// </summary>
	/// <param name="spec">The image specs.</param>
	public final void setSpec(final CmxImageSpec spec)
	{
		// try to assign last feed raster image
		// (setRasterImage must be called before setSpec)
		if (this.rasterImage != null && spec.getImages() == null)
		{
			// The bound box is pixel size divided by 72, with width and height read as unsigned
			// 32-bit values. For example, a 144 x 72 image gives a 2 x 1 box. This applies only
			// when the spec carries no images yet.
			spec.setImages(new CmxRasterImage[] { this.rasterImage });
			spec.setBoundBox(new RectangleF(0, 0, (float)(this.rasterImage.getWidth() & 0xFFFFFFFFL) / 72, (float)(this.rasterImage.getHeight() & 0xFFFFFFFFL) / 72));
		}
		this.currentObject.setObjectSpec(spec);

		// Cleared even when unused, so a raster image is attached at most once.
		this.rasterImage = null;
	}

	/// <summary>
	/// Adds the text block.
	/// </summary>
	/// <param name="spec">The text block spec.</param>
	public final void addTextBlock(final CmxTextBlockSpec spec)
	{
		if (this.currentObject == null)
		{
			// A text block with no current object gets a new object carrying the last fill and
			// outline set.
			CmxFillStyle fill = this.fillStyle;
			CmxOutline line = this.outline;
			this.beginObject();
			this.currentObject.setFillStyle(fill);
			this.currentObject.setOutline(line);
		}
		if (this.textSettings != null)
		{
			spec.setTextSettings(this.textSettings);
			// Only blocks with text settings are kept, so addFontEntry can resolve their font
			// later.
			this.textBlocks.addItem(spec);
		}
		if (this.matrix != null)
		{
			spec.setMatrix(this.matrix);
		}
		this.currentObject.setObjectSpec(spec);

		// Flushed right away, so every text block becomes its own object.
		this.flushObject();
	}

	/// <summary>
	/// Sets the fillstyle of containing object.
	/// </summary>
	/// <param name="fill">Specs of fill operation.</param>
	public final void setFillStyle(final CmxFillStyle fill)
	{
		// Remembered so that objects created by addTextBlock inherit it.
		this.fillStyle = fill;
		if (this.currentObject != null)
		{
			this.currentObject.setFillStyle(fill);
		}
	}

	/// <summary>
	/// Sets the fill style transform specs.
	/// </summary>
	/// <param name="transform">The transform's matrix.</param>
	public final void setFillTransform(final Matrix transform)
	{
		// Requires a current object that already has a fill style.
		this.currentObject.getFillStyle().setTransform(transform);
	}

	/// <summary>
	/// Sets the outline of containing object.
	/// </summary>
	/// <param name="line">Specs of outline operation.</param>
	public final void setOutline(final CmxOutline line)
	{
		// Remembered for later text blocks. The call below requires a current object.
		this.outline = line;
		this.currentObject.setOutline(line);
	}

	/// <summary>
	/// Adds the font entry to document.
	/// </summary>
	/// <param name="entry">The font entry.</param>
	public final void addFontEntry(final FontEntry entry)
	{
		this.fontEntries.addItem(entry);
		for (CmxTextBlockSpec item : this.textBlocks)
		{
			// Only blocks added before this entry, with matching style and font ids, get the font.
			// Later blocks keep their own font.
			if (item.getTextSettings() != null && (item.getTextSettings().getStyleId() == entry.getStyleId() && item.getTextSettings().getFontId() == entry.getFontId()))
			{
				// Weight 700 or more sets bit 1 (bold) and italic sets bit 2. For example, weight
				// 700 italic gives 3.
				int style = entry.getWeight() >= 700 ? 1 : 0;
				if (entry.isItalic())
				{
					style |= 2;
				}
				item.setFont(new Font(entry.getFontName(), item.getTextSettings().getFontSize(), style));
			}
		}
	}

	/// <summary>
	/// Sets the text settings specs.
	/// </summary>
	/// <param name="settings">The settings.</param>
	public final void setTextSettings(final TextSettings settings)
	{
		// Stays in effect for every later text block until replaced.
		this.textSettings = settings;
	}

	/// <summary>
	/// Sets the matrix transform specs.
	/// </summary>
	/// <param name="transform">The matrix specs.</param>
	public final void setMatrix(final Matrix transform)
	{
		// Stays in effect for every later text block until replaced.
		this.matrix = transform;
	}

	/// <summary>
	/// Sets the raster image entity object specs.
	/// </summary>
	/// <param name="image">The raster image specs.</param>
	public final void setRasterImage(final CmxRasterImage image)
	{
		this.rasterImage = image;
	}

	private void flushObject()
	{
		if (this.currentObject == null)
		{
			return;
		}

		ICmxContainer container = this.currentContainer();
		if (container != null)
		{
			// With no container the object is discarded.
			container.getElements().addItem(currentObject);
		}
		this.currentObject = null;
	}
}
