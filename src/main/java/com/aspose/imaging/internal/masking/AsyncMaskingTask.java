/*
 * Runs a masking operation as an asynchronous task, either around an operation the caller supplies
 * or around one built lazily from an image and options. execute loads every tile and runs the
 * first, forced-matting pass; computeResult builds the result from the same operation. Both call
 * ensureOperation first, and disposing the task disposes the operation.
 */
package com.aspose.imaging.internal.masking;

import com.aspose.imaging.RasterImage;
import com.aspose.imaging.asynctask.IAsyncTaskState;
import com.aspose.imaging.internal.asynctask.AsyncTaskBase;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.progress.ProgressEventHelper;
import com.aspose.imaging.internal.segmentation.SegmentationFactory;
import com.aspose.imaging.masking.options.AutoMaskingGraphCutOptions;
import com.aspose.imaging.masking.options.MaskingOptions;
import com.aspose.imaging.progressmanagement.EventType;

public class AsyncMaskingTask extends AsyncTaskBase
{
	private RasterImage image;

	private MaskingOptions options;

	private AbstractMaskingOperation maskingOperation = null;

	private final Object lock = new Object();

	public AsyncMaskingTask(AbstractMaskingOperation maskingOperation)
	{
		this.maskingOperation = maskingOperation;
		// Three progress steps: PreProcessing and Processing in execute, and Finalization in
		// computeResult.
		ProgressEventHelper.increaseMaxValue(this.maskingOperation.image, 3);
	}

	public AsyncMaskingTask(RasterImage image, MaskingOptions options)
	{
		this.image = image;
		this.options = options;
		// One step more than the other constructor, for the PreProcessing event that
		// ensureOperation raises when it builds the operation.
		ProgressEventHelper.increaseMaxValue(this.image, 4);
	}

	@Override
	protected Object computeResult()
	{
		ensureOperation();
		ProgressEventHelper.raiseEvent(maskingOperation.image, EventType.Finalization);
		return maskingOperation.createResult();
	}

	@Override
	protected void execute(IAsyncTaskState state)
	{
		ensureOperation();

		ProgressEventHelper.raiseEvent(maskingOperation.image, EventType.PreProcessing);
		maskingOperation.fillAll();
		if (state.isCanceled())
		{
			return;
		}

		ProgressEventHelper.raiseEvent(maskingOperation.image, EventType.Processing);
		maskingOperation.run(state, true);
	}

	@Override
	protected void releaseManagedResources()
	{
		if (maskingOperation != null)
		{
			maskingOperation.dispose();
		}

		super.releaseManagedResources();
	}

	private void ensureOperation()
	{
		// Double-checked creation: the outer test skips the lock once an operation exists, and the
		// inner test stops two threads from each building one.
		if (maskingOperation == null && image != null && options != null)
		{
			synchronized (lock)
			{
				if (maskingOperation == null && image != null && options != null)
				{
					AutoMaskingGraphCutOptions graphCutOptions = ValueConverter.tryCast(options,AutoMaskingGraphCutOptions.class);
					if (graphCutOptions != null)
					{
						// Strokes are merged into the graph-cut arguments before the factory reads
						// the options.
						graphCutOptions.mergeStrokesIntoArgs(image);
					}
					maskingOperation = SegmentationFactory.create(image, options);
					ProgressEventHelper.raiseEvent(maskingOperation.image, EventType.PreProcessing);
				}
			}
		}
	}
}
