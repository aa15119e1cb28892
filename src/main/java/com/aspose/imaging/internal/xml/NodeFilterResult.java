package com.aspose.imaging.internal.xml;

import com.aspose.imaging.system.Enum;

/**
 * Available results that can be returned from a node filter. 
 */
public final class NodeFilterResult extends Enum
{
	/**
	 * Accept the node.
	 */
	public static final int FILTER_ACCEPT = 1;

	/**
	 * Reject the node.
	 */
	public static final int FILTER_REJECT = 2;

	/**
	 * Skip this single node.
	 */
	public static final int FILTER_SKIP = 3;

    /**
     * Fourth result value, registered under the name FilterInterrupt.
     */
    public static final int FILTER_INTERRUPT = 4;
	/**
	 * Registers the names of the filter results when the class loads.
	 */
	static
	{
		Enum.register(new NodeFilterResultRegistry());
	}

    private NodeFilterResult()
    {
    }

    /**
     * All four results are registered, including the interrupt value.
     */
    private final static class NodeFilterResultRegistry extends Enum.SimpleEnum
    {
        NodeFilterResultRegistry()
        {
            super(NodeFilterResult.class, Integer.class);

            addConstant("FilterAccept", FILTER_ACCEPT);
            addConstant("FilterReject", FILTER_REJECT);
            addConstant("FilterSkip", FILTER_SKIP);
            addConstant("FilterInterrupt", FILTER_INTERRUPT);
        }
    }
}
