/*
 * Plays back EMF records onto a render target through a single execution context. The constructor
 * sets up that context from the metafile's header and records. prepareDrawing attaches a bitmap to
 * the context, and that bitmap stays attached for later calls. renderTo first sets the settings
 * and output, then lets the subclass apply its transform. It then plays each record with the
 * player registered for its type, in stored order, and stops after the end-of-file record.
 */
package com.aspose.slides.internal.metafilerenderer;

import com.aspose.slides.internal.drawing3.RecordContext;
import com.aspose.slides.internal.emf.ScaledObject;

import java.util.Iterator;

public abstract class EmfRenderer extends MetafileRenderer
{
	private com.aspose.slides.internal.emfplayback.ExecutionContext renderContext;

	protected EmfRenderer(ScaledObject metafile, RenderSettings settings)
	{
		super(metafile, settings);
		com.aspose.slides.internal.emfplayback.ExecutionState state = new com.aspose.slides.internal.emfplayback.ExecutionState();
		renderContext = new com.aspose.slides.internal.emfplayback.ExecutionContext(state);

		// The DPI is masked to its low 16 bits and read as unsigned, so the device always gets a
		// value from 0 to 65535.
		renderContext.setDevice(
			new com.aspose.slides.internal.emfplayback.DeviceSettings(
				metafile.getHeader().getDeviceInfo().getDpi() & 0xFFFF));

		renderContext.getRecordState().initialize(0L, metafile);
	}

	@Override
	public void prepareDrawing(com.aspose.slides.internal.fs.Bitmap image)
	{
		renderContext.setBitmap(image);
	}

	@Override
	public void renderTo(Object renderTarget, com.aspose.slides.internal.drawing6.Matrix2 matrix)
	{
		renderContext.setSettings(getSettings());
		renderContext.setOutput(renderTarget);

		// The subclass transform is applied before any record plays, so every record is drawn
		// under it.
		applyTransform(matrix, renderContext);

		Iterator iterator = this.getMetafile().getRecords().iterator();

		try
		{
			while (iterator.hasNext())
			{
				RecordContext record = (RecordContext)iterator.next();

				com.aspose.slides.internal.emfplayback.RecordPlayer player = com.aspose.slides.internal.emfplayback.PlayerRegistry.lookup(record.getRecordType());
				// A record type with no registered player aborts the whole render with a
				// WriterException naming that type.
				if (player == null)
					throw new com.aspose.slides.internal.metafileexceptions.WriterException(
						com.aspose.slides.ms.System.StringUtil.concat("Player for ", 
							com.aspose.slides.ms.System.Enums.toEnumString(
								com.aspose.slides.internal.emfrecords.TriangleEdge.class, record.getRecordType()), " was not found."));

				player.play(record, renderContext);

				// Playback stops after the end-of-file record (type 14).
				if (record.getRecordType() == 14L)
					break;
			}
		}
		finally
		{
	        // The iterator is disposed in finally, so this also happens when a player throws
	        // partway through.
	        if (com.aspose.slides.internal.typeutils.TypeChecks.isInstance(iterator, com.aspose.slides.ms.System.IDisposable.class))
	        	((com.aspose.slides.ms.System.IDisposable)iterator).dispose();
		}
	}

	/**
	 * Subclass hook that puts the caller's matrix into the context before playback begins.
	 */
	protected abstract void applyTransform(com.aspose.slides.internal.drawing6.Matrix2 transform,
		com.aspose.slides.internal.emfplayback.ExecutionContext context);
}
