/*
 * Base for elements that own an ordered list of children and keep each child's parent link in step
 * with its membership. accept visits the children in list order when this element is visible, and
 * wraps any failure in an ArgumentException that names the child and carries its message and stack
 * trace. applyTransform runs the base behaviour and then passes the same arrays and matrix to
 * every child.
 */
package com.aspose.imaging.internal.paths;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.drawing4.Matrix2;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.system.SerializableAttribute;
import com.aspose.imaging.system.collections.Generic.List;

@SerializableAttribute()
public abstract class ContainerElement extends ViewSettings 
{
	private final List<ViewSettings> children = new List<ViewSettings>();

	public int getChildCount() 
	{
		return this.children.size();
	}

	public ViewSettings getChild(int index)
	{
		return children.get_Item(index);
	}
	
	public void setChild(int index, ViewSettings value)
	{
		// Reading the old entry first lets its parent be cleared; the index must already exist,
		// because this replaces rather than appends.
		ViewSettings previous = this.children.get_Item(index);
		if (previous != null)
		{
			previous.setParent((ViewSettings)null);
		}
	
		// null is allowed and is stored as an empty slot.
		ViewSettings item = value;
		if (item != null)
		{
			item.setParent(this);
		}

		this.children.set_Item(index, item);
	}
	
	@Override
	public void accept(ElementVisitor visitor)
	{
		if (this.isVisible())
		{
			// count is read once, so children added or removed during the visit do not change the
			// loop bound.
			for (int i = 0, count = this.getChildCount(); i < count; i++)
			{
				ViewSettings child = this.getChild(i);
				try
				{
					child.accept(visitor);
				}
				catch (Throwable e)
				{
					// Each nested container wraps the error again, so a failure deep in the tree
					// gives a message with one prefix and one stack dump for each level.
					throw new ArgumentException(StringUtils2.concat(ObjectUtils.describe(child), " : ", e.getMessage(), "[ ", stackTraceToString(e), "]"));
				}
			}
		}
	}

	private static String stackTraceToString(Throwable e)
	{
		StringBuilder builder = new StringBuilder(1000);
		for (StackTraceElement element : e.getStackTrace())
		{
			// Each frame becomes "Class.method", followed by a tab-indented line number, " in "
			// and the file name.
			builder.append(element.getClassName()).append('.').append(element.getMethodName())
				.append("\n\t").append(element.getLineNumber())
				.append(" in ").append(element.getFileName())
				.append('\n');
		}

		String result = builder.toString();
		return result;
	}
	
	public void insertChild(int index, ViewSettings item) 
	{
		// item must not be null; its parent is set before it is inserted.
		item.setParent(this);
		children.insertItem(index, item);
	}

	public int addChild(ViewSettings value)
	{
		value.setParent(this);
		children.add(value);

		// The value was appended at the end, so its index is the last position.
		return children.size() - 1;
		}

	public void removeChild(ViewSettings value)
	{
		// A value that is not in the list leaves both the list and the value's parent untouched.
		int index = children.indexOf(value);
		if (index != -1)
		{
			value.setParent((ViewSettings)null);
			children.removeAt(index);
		}
	}

	public void addChildren(ViewSettings[] values)
	{
		for (ViewSettings value: values)
		{
			this.addChild(value);
		}
	}

	public void clearChildren()
	{
		children.clear();
	}

	final int indexOfChild(ViewSettings value) 
	{
		return children.indexOf(value);
	}
	
	@Override
	public void applyTransform(PathPoint[] source, PathPoint[] dest, Matrix2 transform) 
	{
		// The base runs first, then each child in order with the same source and dest arrays, so a
		// child sees whatever earlier calls wrote into them.
		super.applyTransform(source, dest, transform);
		for (int i = 0, childCount = this.getChildCount(); i < childCount; i++) 
		{
			ViewSettings child = this.getChild(i);
			child.applyTransform(source, dest, transform);
		}
	}
}
