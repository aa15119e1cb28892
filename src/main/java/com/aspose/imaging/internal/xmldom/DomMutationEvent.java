package com.aspose.imaging.internal.xmldom;

/**
 * The DOMMutationEvent.
 * Kind of mutation in the DOM tree.
 */
public final class DomMutationEvent extends com.aspose.imaging.system.Enum
{

    /// <summary>
    /// A node was cloned.
    /// </summary>
    public static final byte NODE_CLONED = 1;
    /// <summary>
    /// A node was imported.
    /// </summary>
    public static final byte NODE_IMPORTED = 2;
    /// <summary>
    /// A node was deleted.
    /// </summary>
    public static final byte NODE_DELETED = 3;
    /// <summary>
    /// A node was renamed.
    /// </summary>
    public static final byte NODE_RENAMED = 4;
    /// <summary>
    /// A node was adopted.
    /// </summary>
    public static final byte NODE_ADOPTED = 5;


    private DomMutationEvent()
    {
    }

	/**
	 * The names registered here must stay aligned with the byte constants above.
	 */
	private static final class DomMutationEventBuilder extends SimpleEnum
	{
		DomMutationEventBuilder()
		{
			super(DomMutationEvent.class, Byte.class);
			// The values 1 to 5 match the public constants.
			this.addConstant("NodeCloned", (long)(byte) 1);
			this.addConstant("NodeImported", (long)(byte) 2);
			this.addConstant("NodeDeleted", (long)(byte) 3);
			this.addConstant("NodeRenamed", (long)(byte) 4);
			this.addConstant("NodeAdopted", (long)(byte) 5);
		}
	}

	static
	{
		// Registration runs once, when the class is initialised.
		com.aspose.imaging.system.Enum.register(new DomMutationEventBuilder());
	}
}
