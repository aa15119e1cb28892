/*
 * Holds a modern comment: the base comment data plus the shape it is attached to, a selected text
 * range, a status byte, extension data and a binding set. The constructor forwards the owning
 * collection, author, text, slide, the index taken from position and the date value to Comment,
 * and keeps the same collection as the immediate parent.
 */
package com.aspose.slides;

public final class ModernComment extends Comment implements IModernComment, ParentContainer
{
	@Override
	public final IShape getShape()
	{
		return shape;
	}

	private int textSelectionStart;

	@Override
	public final int getTextSelectionStart()
	{
		return textSelectionStart;
	}
	@Override
	public final void setTextSelectionStart(int value)
	{
		textSelectionStart = value;
	}

	private int textSelectionLength;

	@Override
	public final int getTextSelectionLength()
	{
		return textSelectionLength;
	}
	@Override
	public final void setTextSelectionLength(int value)
	{
		textSelectionLength = value;
	}

	private byte status;

	@Override
	public final byte getStatus()
	{
		return status;
	}
	@Override
	public final void setStatus(byte value)
	{
		status = value;
	}

	private ModernCommentExtensions extensions = new ModernCommentExtensions();

	private CommentCollection parentImmediate;
	@Override
	public final ParentContainer getParent_Immediate()
	{
		return parentImmediate;
	}

	private com.aspose.slides.ms.System.BindingSet bindings = new com.aspose.slides.ms.System.BindingSet();

	final com.aspose.slides.ms.System.BindingSet getBindings()
	{
		return bindings;
	}
	final void copyBindingsTo(com.aspose.slides.ms.System.BindingSet coll)
	{
		// Passes this comment's own bindings set as the argument to copyTo on coll.
		coll.copyTo(bindings);
	}

	ModernComment(CommentCollection commentAuthorOwner, CommentAuthor author, String textValue,
		 Slide slide, Shape sp, com.aspose.slides.internal.fs.PointF2 position,
		 com.aspose.slides.ms.System.DoubleHolder date)
	{
		super(commentAuthorOwner, author, textValue, slide, position.getIndex(), date.getValue());
		shape = sp;
		parentImmediate = commentAuthorOwner;

		// Field initializers have already run once the super call returns, so bindings exists when
		// the freshly built set is handed to copyBindingsTo.
		copyBindingsTo(com.aspose.slides.ms.System.BindingSet.create().build());
	}

	private Shape shape;

	final ModernCommentExtensions getExtensions()
	{
		return extensions;
	}

}
