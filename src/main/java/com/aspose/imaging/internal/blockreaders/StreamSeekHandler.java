/*
 * Moves the stream forward from its current position by the offset held in slot 0, without
 * wrapping or replacing that register.
 */
package com.aspose.imaging.internal.blockreaders;

import com.aspose.imaging.internal.emfplus.records.RecordHandler;
import com.aspose.imaging.internal.registers.Register;
import com.aspose.imaging.system.io.Stream;

/**
 * Пропускает данные записи в потоке.
 */
public final class StreamSeekHandler extends RecordHandler {
    @Override
    public boolean read(Register[] registers, Stream stream) {
        // 1 — смещение от текущей позиции
        stream.seek(registers[0].getOffset(), 1);
        return true;
    }
}
