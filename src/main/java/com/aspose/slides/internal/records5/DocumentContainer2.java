/*
 * Gives typed access to the child records of a container with record type 0x03E8. Each getter
 * looks up a child by record type, and by instance where a type repeats. addDefaultChildren fills
 * a new container with six default children. getEnvironment caches its result and, once the
 * container is loaded, can add a default environment child.
 */
package com.aspose.slides.internal.records5;

public class DocumentContainer2 extends EscherContainer
{
	private EnvironmentAtom environment;
        
	public DocumentContainer2()
	{
		getHeader().setRecordType(0x03E8);
	}

	/**
	 * Appends in a fixed order; it does not check for existing children, so calling it twice adds
	 * duplicates.
	 */
	public final void addDefaultChildren()
	{
		// DocumentAtom / DocumentRecordList
		DocumentRecordList documentAtom = new DocumentRecordList();
		documentAtom.addDefaultRecord();
		documentAtom.getHeader().setVersion((byte)0x0F);
		documentAtom.getHeader().setInstance((short)0x0001);
		getChildren().addItem(documentAtom);

		// SlideAtom
		SlideAtom slideAtom = new SlideAtom();
		slideAtom.initDefaults();
		slideAtom.getHeader().setVersion((byte)0x0F);
		slideAtom.getHeader().setInstance((short)0x0000);
		getChildren().addItem(slideAtom);

		// NotesAtom
		SlideAtom notesAtom = new SlideAtom();
		notesAtom.initDefaults();
		notesAtom.getHeader().setVersion((byte)0x0F);
		notesAtom.getHeader().setInstance((short)0x0001);
		getChildren().addItem(notesAtom);

		// MasterAtom
		MasterAtom masterAtom = new MasterAtom();
		masterAtom.initDefaults();
		masterAtom.getHeader().setVersion((byte)0x0F);
		masterAtom.getHeader().setInstance((short)0x0001);
		getChildren().addItem(masterAtom);

		// SlideShowAtom2
		SlideShowAtom2 slideShowAtom = new SlideShowAtom2();
		slideShowAtom.initDefaults();
		// Unlike the other children, this one gets only an instance here and keeps whatever
		// version its own class gives it.
		slideShowAtom.getHeader().setInstance((short)0x0001);
		getChildren().addItem(slideShowAtom);

		// EnvironmentAtom
		EnvironmentAtom envAtom = new EnvironmentAtom();
		envAtom.setInitialValue(0);
		envAtom.getHeader().setVersion((byte)0x0F);
		envAtom.getHeader().setInstance((short)0x0000);
		getChildren().addItem(envAtom);
        
	}

	public final EnvironmentAtom getEnvironment()
	{

		if (environment != null)
		{
			return environment;
		}

		// Only a non-null result ends up cached; a null result is looked up again on the next
		// call.
		environment = (EnvironmentAtom)findChild(0x1388);

		// A default child is created and inserted only when isLoaded() is true; before that the
		// method can return null without changing the children.
		if (environment == null && isLoaded())
		{
			environment = new EnvironmentAtom();
			environment.setDefaultFlag(true);
			addChildOrdered(environment);
		}

		return environment;
	}

	public final DocumentRecordList getDocumentAtom()
	{
		return (DocumentRecordList)findChild(0x0414);
	}

	public final MasterAtom getSlideAtom()
	{
		return (MasterAtom)findChild(0x0413);
	}

	public final MasterListContainer getMasterAtom()
	{
		return (MasterListContainer)findChild(0x0407);
	}

	public final SlideAtom getFirstNotesAtom()
	{
		// Two children share type 0x03FA, so the instance number (0 here, 1 below) tells them
		// apart.
		return (SlideAtom)findChildByTypeAndInstance(0x03FA, (short)0x0000);
	}

	public final SlideAtom getSecondNotesAtom()
	{
		return (SlideAtom)findChildByTypeAndInstance(0x03FA, (short)0x0001);
	}

	public final SlideListAtom getSlideListAtom()
	{
		return (SlideListAtom)findChild(0x0408);
	}

	public final SlideShowAtom2 getSlideShowAtom()
	{
		return (SlideShowAtom2)findChild(0x03FF);
	}

	/**
	 * Type/number pairs handed to the base container through getChildTypes. Type 0x03FA appears
	 * twice, with 0 and 1, the same two instances the notes getters search for.
	 */
	private static final int[] recordTypes = new int[] 
		{ 
			0x1388, Integer.MAX_VALUE,
			0x0414, 1,
			0x0413, 1,
			0x0407, 1,
			0x03FA, 0,
			0x03FA, 1,
			0x0408, 1,
			0x03FF, 1
		};

	@Override
	protected int[] getChildTypes()
	{
		return recordTypes;
	}

}
