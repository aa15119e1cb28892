package com.aspose.slides.internal.imaging3;

import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.render4.BlockProcessor;
import com.aspose.slides.internal.render4.RegionEncoder;
import com.aspose.slides.internal.render4.RegionRenderer;

/// <summary>
/// Wraps <see cref="RegionRenderer" /> inside of <see cref="RegionEncoder" />.
/// </summary>
public class EffectTask implements RegionEncoder {
    /// <summary>
    /// The raster source to get from.
    /// </summary>
    private final RegionRenderer processor;
    /// <summary>
    /// The destination block writer.
    /// </summary>
    private final BlockProcessor writer;
    /// <summary>
    /// The options used to render.
    /// </summary>
    private final RenderSettings buffer;

    /// <summary>
    /// Initializes a new instance of the <see cref="EffectTask" /> class.
    /// </summary>
    /// <param name="processor">The processor.</param>
    /// <param name="writer">The writer.</param>
    /// <param name="buffer">The buffer.</param>
    public EffectTask(RegionRenderer processor, BlockProcessor writer, RenderSettings buffer) {
        // All three collaborators are stored as given; no null checks are made.
        this.processor = processor;
        this.writer = writer;
        this.buffer = buffer;
    }

    /// <summary>
    /// Encodes one block of data.
    /// </summary>
    /// <param name="rectangle">The block rectangle.</param>
    @Override
    public final void encode(IntRectangle rectangle) {
        // The renderer gets rectangle.copy() rather than the caller's instance, together with the
        // fixed settings and writer from construction.
        processor.render(rectangle.copy(), buffer, writer);
    }
}
