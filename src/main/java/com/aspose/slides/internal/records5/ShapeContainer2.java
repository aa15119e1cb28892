/*
 * Shape container, record type 61444, with getters for its child records located by record type.
 * Most getters cache the child they find in a field. When no child exists and the container is
 * loaded, they create a default one and insert it with addChildOrdered; otherwise they return the
 * lookup result. Cached fields are not rechecked against the children, and clear resets only the
 * client data and client textbox caches. getShapeId reads a numeric value out of the primary
 * properties.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.internal.types.TypeChecks;

public class ShapeContainer2 extends OfficeArtContainer 
{
    private GroupBounds groupRecord = null;
    ShapeAtom shapeAtom = null;
    private ColorSchemeRecord properties;
    private SecondaryProperties secondaryProperties;
    private TertiaryProperties tertiaryProperties;
    private RecordContext clientData = null;
    private TextRecord clientTextbox = null;

	public ShapeContainer2() {
		super(61444);
	}
	
	/**
	 * Gets GroupRecord
	 * @return GroupRecord
	 */
	@Override
	public GroupBounds getGroupRecord() {
		
		// Once cached, the field is returned without searching the children again, even if that
		// child has since been removed.
		if (groupRecord != null)
			return groupRecord;
		groupRecord = TypeChecks.tryCast(findChild(61449), GroupBounds.class);
		// When the container is not loaded, a missing child yields null and nothing is added, so
		// the next call searches again.
		if (groupRecord == null && isLoaded())
		{
			groupRecord = new GroupBounds();
			addChildOrdered(groupRecord);
		}		
		return groupRecord;
	}

	/**
	 * Gets shape ID/Options
	 * @return shape ID/Options
	 */
	@Override
	public ShapeAtom getShapeAtom() {
		if (shapeAtom != null)
			return shapeAtom;
		shapeAtom = TypeChecks.tryCast(findChild(61450), ShapeAtom.class);
		if (shapeAtom == null && isLoaded())
		{
			shapeAtom = new ShapeAtom();
			addChildOrdered(shapeAtom);
		}
		return shapeAtom;
	}

	/**
	 * Gets Primary Shape Properties
	 * @return  Primary Shape Properties
	 */
	@Override
	public ColorSchemeRecord getProperties()
	{
		if (properties == null)
		{
			properties = TypeChecks.tryCast(findChild(61451), ColorSchemeRecord.class);
			if (properties == null && isLoaded())
			{
				properties = new ColorSchemeRecord();
				addChildOrdered(properties);
			}

		}
		return properties;
	}
	/**
	 * Removes the existing 61451 child first so the old record is replaced rather than duplicated,
	 * then caches value; null leaves the shape with no primary property record.
	 */
	public void setProperties(ColorSchemeRecord value)
	{
		properties = TypeChecks.tryCast(findChild(61451), ColorSchemeRecord.class);
		if (properties != null)
		{
			getChildren().removeItem(properties);
		}
		properties = value;
		if (properties != null)
		{
			addChildOrdered(properties);
		}
	}

	/**
	 * Gets Secondary Shape Properties
	 * @return  Secondary Shape Properties
	 */
	@Override
	public SecondaryProperties getSecondaryProperties() 
	{
		if (secondaryProperties == null)
		{
			secondaryProperties = TypeChecks.tryCast(findChild(61729), SecondaryProperties.class);
			if (secondaryProperties == null && isLoaded())
			{
				secondaryProperties = new SecondaryProperties();
				addChildOrdered(secondaryProperties);
			}

		}
		return secondaryProperties;
	}

	/**
	 *  Gets Tertiary Shape Properties
	 * @return Tertiary Shape Properties
	 */
	@Override
	public TertiaryProperties getTertiaryProperties() {
		if (tertiaryProperties == null)
		{
			tertiaryProperties = TypeChecks.tryCast(findChild(61730), TertiaryProperties.class);
			if (tertiaryProperties == null && isLoaded())
			{
				tertiaryProperties = new TertiaryProperties();
				addChildOrdered(tertiaryProperties);
			}
		}
		return tertiaryProperties;
	}

	/**
	 * Gets child anchor
	 * @return  child anchor
	 */
	@Override
	public RectRecord getChildAnchor()
	{
		// Unlike the getters above, the two anchor getters neither cache nor create a record.
		return TypeChecks.tryCast(findChild(61455), RectRecord.class);
	}

	/**
	 *  Gets client anchor
	 * @return client anchor
	 */
	@Override
	public RectShortRecord getClientAnchor()
	{
		return TypeChecks.tryCast(findChild(61456), RectShortRecord.class);
	}

	/**
	 * Gets Raw OfficeArtClientData record containing client data information for this shape, creating it when loaded.
	 * @return Raw OfficeArtClientData record containing client data information for this shape or NULL if not exists.
	 */
	@Override
	public RecordContext getClientData() 
	{
		if (clientData != null)
			return clientData;
		clientData = TypeChecks.tryCast(findChild(61457), RecordContext.class);
		if (clientData == null && isLoaded())
		{
			clientData = new RecordContext();
			// The new client-data record is marked loaded, like its container.
			clientData.setLoaded(true);
			addChildOrdered(clientData);
		}
		return clientData;
	}
	/**
	 * Gets OfficeArtClientTextBoxContainer
	 * @return OfficeArtClientTextBoxContainer
	 */
	public final TextRecord getClientTextbox() {
		if (clientTextbox != null)
			return clientTextbox;
		clientTextbox = TypeChecks.tryCast((findChild(61453)), TextRecord.class);
		if (clientTextbox == null && isLoaded())
		{
			clientTextbox = new TextRecord();
			addChildOrdered(clientTextbox);
		}
		return clientTextbox;
	}


	/**
	 * Gets the value of property 260 of the primary properties, or 0 if it is absent.
	 */
	public final int getShapeId()
	{
		// getProperties can create the primary property record on a loaded container. Property
		// 260's value is cast to int, keeping its low 32 bits, and 0 is returned when the record
		// or the property is missing.
		ColorSchemeRecord primaryProperties = getProperties();
		if (primaryProperties != null)
		{
			ColorEntry value = TypeChecks.tryCast((primaryProperties.getColorMap().getElement(260)), ColorEntry.class);
			if (value != null)
			{
				return (int)value.getValue();
			}
		}
		return 0;
	}
	
    /**
     * Record types handed to the base container through getChildTypes, each followed by
     * Integer.MAX_VALUE.
     */
    private static final int[] childTypes = new int[] {
        61449, Integer.MAX_VALUE,
        61450, Integer.MAX_VALUE,
        61725, Integer.MAX_VALUE,
        61451, Integer.MAX_VALUE,
        61729, Integer.MAX_VALUE,
        61730, Integer.MAX_VALUE,        
        
        61455, Integer.MAX_VALUE,
        61456, Integer.MAX_VALUE,
        61457, Integer.MAX_VALUE,
        61453, Integer.MAX_VALUE,
        
        61729, Integer.MAX_VALUE,
        61730, Integer.MAX_VALUE };

	@Override
	protected int[] getChildTypes() {		
		return childTypes;
	}
	
	/**
	 * Drops only the clientData and clientTextbox caches; the other cached records and the child
	 * list are untouched.
	 */
	@Override
    public void clear()
    {
        clientData = null;
        clientTextbox = null;
    }

}
