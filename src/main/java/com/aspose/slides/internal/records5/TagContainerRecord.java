/*
 * Container of type 1033 that searches its direct children for a record matching a given id. Each
 * find method walks the children in order and returns the first match, or null. findById checks
 * IContainerRecord id atoms. findShapeById checks the shape id in the header atom of the
 * FontEmbedContainer held by three client shape types. findGroupById, findTextById and
 * findPictureById check the header atom of particular container types. findContainerById checks
 * the slide id of ContainerRecord2 children. The loops visit only direct children.
 */
package com.aspose.slides.internal.records5;

public class TagContainerRecord extends EscherContainer
{
	public TagContainerRecord() 
	{
		getHeader().setRecordType(1033);
	}
	
	public TagAtomRecord getValueRecord()
	{
		return (TagAtomRecord) findChild(1034);
	}
	
	public IContainerRecord findById(long refId)
	{
		for (int i = 0; i < getChildren().size(); i++) 
		{
			// Children of any other type become null and are skipped, as are containers that have
			// no id atom.
			IContainerRecord container = 
					getChildren().get_Item(i) instanceof IContainerRecord ? (IContainerRecord) getChildren().get_Item(i) : null;
					
			if (container != null && container.getIdAtom() != null && container.getIdAtom().getId() == refId)
				return container;
		}
		
		return null;
	}
	
	public FontEmbedContainer findShapeById(long refId) 
	{
		for (int i = 0; i < getChildren().size(); i++) 
		{
			FontEmbedContainer drawPropertiesContainer = null;
			// Each of the three shape types carries a FontEmbedContainer whose header atom
			// supplies the shape id. A missing container or a missing atom skips the child.
			if (getChildren().get_Item(i) instanceof EmptyClientShapeRecord ||
				getChildren().get_Item(i) instanceof ClientShapeRecord ||
				getChildren().get_Item(i) instanceof MixedClientShapeRecord) 
			{
				if (getChildren().get_Item(i) instanceof EmptyClientShapeRecord)
				{
					EmptyClientShapeRecord emptyClientShapeRecord = (EmptyClientShapeRecord) getChildren().get_Item(i);
					drawPropertiesContainer = emptyClientShapeRecord.getFontEmbedContainer();
				}
				else if (getChildren().get_Item(i) instanceof ClientShapeRecord)
				{
					ClientShapeRecord  clientShapeRecord = (ClientShapeRecord) getChildren().get_Item(i);
					drawPropertiesContainer = clientShapeRecord.getFontEmbedContainer();
				}
				else if (getChildren().get_Item(i) instanceof MixedClientShapeRecord)
				{
					MixedClientShapeRecord mixedClientShapeRecord = (MixedClientShapeRecord) getChildren().get_Item(i);
					drawPropertiesContainer = mixedClientShapeRecord.getFontEmbedContainer();
				}
					
				if (drawPropertiesContainer != null) 
				{
					HeaderAtom headerAtom = drawPropertiesContainer.getFontAtom();
					
					if (headerAtom != null && headerAtom.getShapeId() == refId)
						return drawPropertiesContainer;
				}
			}
		}
		
		return null;
	}
	
	public EscherContainer findGroupById(long refId) 
	{
		EscherContainer container = null;
		
		for (int i = 0; i < getChildren().size(); i++)
		{
			// TextHeaderContainer and ObjectListContainer children are both matched by the shape
			// id in their header atom, and the first match ends the loop.
			if (getChildren().get_Item(i) instanceof TextHeaderContainer)
			{
				TextHeaderContainer tx = (TextHeaderContainer) getChildren().get_Item(i);
				HeaderAtom headerAtom = (HeaderAtom) tx.getHeaderAtom();
				
				if (headerAtom != null && headerAtom.getShapeId() == refId)
				{
					container = tx;
					break;
				}
			}
			else  if (getChildren().get_Item(i) instanceof ObjectListContainer)
			{
				ObjectListContainer lin = (ObjectListContainer) getChildren().get_Item(i);
				HeaderAtom headerAtom = (HeaderAtom) lin.getHeaderAtom();
				
				if (headerAtom != null && headerAtom.getShapeId() == refId)
				{
					container = lin;
					break;
				}
			}
		}
		return container;
	}
	
	public EscherContainer findTextById(long refId)
	{
		EscherContainer container = null;
		
		for (int i = 0; i < getChildren().size(); i++)
		{
			if (getChildren().get_Item(i) instanceof TextContainerRecord)
			{
				TextContainerRecord tx = (TextContainerRecord) getChildren().get_Item(i);
				HeaderAtom headerAtom = (HeaderAtom) tx.getHeaderAtom();
				
				if (headerAtom != null && headerAtom.getShapeId() == refId)
				{
					container = tx;
					break;
				}
			}

		}
		return container;
	}
	
	public EscherContainer findPictureById(long refId)
	{
		EscherContainer container = null;
		
		for (int i = 0; i < getChildren().size(); i++)
		{
			if (getChildren().get_Item(i) instanceof PictureContainerRecord)
			{
				PictureContainerRecord lin = (PictureContainerRecord) getChildren().get_Item(i);
				HeaderAtom headerAtom = (HeaderAtom) lin.getHeaderAtom();
				
				if (headerAtom != null && headerAtom.getShapeId() == refId)
				{
					container = lin;
					break;
				}
			}

		}
		return container;
	}
	
	public ContainerRecord2 findContainerById(long slideId)
	{
		for (int i = 0; i < getChildren().size(); i++) 
		{
			ContainerRecord2 nextSlideIdContainer = 
					getChildren().get_Item(i) instanceof ContainerRecord2 ? (ContainerRecord2) getChildren().get_Item(i) : null;
					
			// Matches by the slide id read from the child's 4051 atom: findContainerById(256)
			// returns the first ContainerRecord2 whose atom reports 256.
			if (nextSlideIdContainer != null && nextSlideIdContainer.getAtom() != null &&
				nextSlideIdContainer.getAtom().getSlideId() == slideId)
				return nextSlideIdContainer;
		}
		
		return null;
	}
}
