package com.aspose.imaging.internal.xml;

import com.aspose.imaging.system.Enum;

/**
 * Represents options for inserting documents to an existing node.
 * 
 */
public final class InsertAction extends Enum
{
    // <summary>
    // The changes should be appended to the inner content.
    // </summary>
    public static final int ACTION_APPEND_AS_CHILDREN = 1;

    // <summary>
    // The changes should be replace the inner content.
    // </summary>
    public static final int ACTION_REPLACE_CHILDREN = 2;

    // <summary>
    // The changes should be inserted before the current node.
    // </summary>
    public static final int ACTION_INSERT_BEFORE = 3;

    // <summary>
    // The changes should be inserted after the current node.
    // </summary>
    public static final int ACTION_INSERT_AFTER = 4;

    // <summary>
    // The changes should be used for the current node.
    // </summary>
    public static final int ACTION_REPLACE = 5;

    /**
     * The registry has to exist before any name lookup, so it is registered when the class loads.
     */
    static
	{
		Enum.register(new InsertActionRegistry());
	}

    private InsertAction()
    {
    }

    /**
     * Maps each insert action to its name. Values run from 1 to 5 and there is no zero value, so a
     * zero field means no action was chosen.
     */
    private final static class InsertActionRegistry extends Enum.SimpleEnum
    {
        InsertActionRegistry()
        {
            super(InsertAction.class, Integer.class);

            addConstant("ActionAppendAsChildren", ACTION_APPEND_AS_CHILDREN);
            addConstant("ActionReplaceChildren", ACTION_REPLACE_CHILDREN);
            addConstant("ActionInsertBefore", ACTION_INSERT_BEFORE);
            addConstant("ActionInsertAfter", ACTION_INSERT_AFTER);
            addConstant("ActionReplace", ACTION_REPLACE);
        }
    }
}
