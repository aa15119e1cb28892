/*
 * Copies each source item of the device state into the matching entry of a ListRecord's table,
 * then stores that entry's toItem result in the state's item array. Nothing changes unless the
 * item array exists and its count equals the entry count.
 */
package com.aspose.slides.internal.render2;

import com.aspose.slides.internal.drawing.GraphicsContext;
import com.aspose.slides.internal.playback.DeviceState;
import com.aspose.slides.internal.playback.RecordHandler;
import com.aspose.slides.internal.tables.EntryTable;
import com.aspose.slides.internal.state.ListRecord;
import com.aspose.slides.internal.state.Owner;

public class ItemArrayUpdater extends RecordHandler
{
    @Override
    public void apply(Owner owner, GraphicsContext graphics, DeviceState slice)
    {
        EntryTable definedList = ((ListRecord)owner).getEntryTable();

        // the entry count is stored as an unsigned 16-bit value
        if (slice.getItemArray() != null && slice.getItemArray().getCount() == (definedList.getCount() & 0xFFFF))
        {
            for(int i = 0; i < (definedList.getCount() & 0xFFFF); i++)
            {
                // The value is overwritten before toItem is called, so the stored item carries the
                // copied data.
                definedList.getEntries()[i].getValue().copyFrom(slice.getItemArray().getSourceItems()[i]);
                slice.getItemArray().getItems()[i] = definedList.getEntries()[i].toItem();
            }
        }
    }

}
