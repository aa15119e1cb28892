package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;

public class MotionPath implements IMotionPath
{
	/**
	 * Holds the commands in order; get_Item, removeAt and insert all index into this list.
	 */
	List<IMotionCmdPath> commands = new List<IMotionCmdPath>();

	@Override
	public final IMotionCmdPath add(int type, java.awt.geom.Point2D.Float[] pts, int ptsType, boolean bRelativeCoord)
	{
		return createCommand(type, com.aspose.slides.internal.markup.CommonUtils.toDoubleWrappers(pts), ptsType, bRelativeCoord);
	}

	IMotionCmdPath createCommand(int type, com.aspose.slides.internal.fs.PointF2[] pts, int ptsType, boolean bRelativeCoord)
	{
		MotionCmdPath cmd = new MotionCmdPath(type, pts, ptsType, bRelativeCoord);
		// Appended at the end, so on a path with 3 commands the new one gets index 3.
		commands.addItem(cmd);
		return cmd;
	}
	@Override
	public final int getCount()
	{
		return commands.size();
	}

	@Override
	public final void insert(int index, int type, java.awt.geom.Point2D.Float[] pts, int ptsType, boolean bRelativeCoord)
	{
		insertCommand(index, type, com.aspose.slides.internal.markup.CommonUtils.toDoubleWrappers(pts), ptsType, bRelativeCoord);
	}

	void insertCommand(int index, int type, com.aspose.slides.internal.fs.PointF2[] pts, int ptsType, boolean bRelativeCoord)
	{
		MotionCmdPath cmd = new MotionCmdPath(type, pts, ptsType, bRelativeCoord);
		commands.insertItem(index, cmd);
	}

	@Override
	public final void clear()
	{
		commands.clear();
	}

	@Override
	public final void remove(IMotionCmdPath item)
	{
		commands.removeItem(item);
	}

	@Override
	public final void removeAt(int index)
	{
		commands.removeAt(index);
	}

	@Override
	public final IMotionCmdPath get_Item(int ind)
	{
		return commands.get_Item(ind);
	}

	@Override
	public final com.aspose.slides.Collections.Generic.IGenericEnumerator<IMotionCmdPath> iterator()
	{
		return commands.iterator();
	}

	public final com.aspose.slides.Collections.Generic.IGenericEnumerator<IMotionCmdPath> iteratorJava()
	{
		return commands.iteratorJava();
	}
}
