/*
 * Reads a binary node made of two nested items, right then bottom, and tags it with the operation
 * code fixed when the reader is built, so nesting recurses through ItemReader.
 */
package com.aspose.imaging.internal.emfplus2;

import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.records5.BinaryNode;

class BinaryNodeReader
{
	private final int operation;

	public BinaryNodeReader(int operation)
	{
		this.operation = operation;
	}

	public final BinaryNode readBinaryNode(DataInput input)
	{
		BinaryNode binaryNode = new BinaryNode();

		binaryNode.setRight(ItemReader.readItem(input));
		binaryNode.setBottom(ItemReader.readItem(input));
		binaryNode.setOperation(this.operation);

		return binaryNode;
	}
}
