/*
 * Meters library usage through four static listeners attached to image load and create events and
 * to data-stream position and save events. Loading the class attaches them once and fills the
 * shared product name and version. Byte events charge only the growth in a stream's length,
 * converted to quantity units. Save events charge an image count. Each charge goes to
 * MeteredService only while the subscription state is PAID, and is added to a running total that
 * getConsumedQuantity and getConsumedCredit return when passed true.
 */
package com.aspose.imaging.internal.metering;

import com.aspose.imaging.DataStreamSupporter;
import com.aspose.imaging.Image;
import com.aspose.imaging.Metered;
import com.aspose.imaging.coreexceptions.FrameworkException;
import com.aspose.imaging.internal.helpers.IconReader;
import com.aspose.imaging.internal.helpers.IntAction;
import com.aspose.imaging.internal.helpers.LongArrayStreamOperation;
import com.aspose.imaging.internal.helpers.LongArrayStreamTask;
import com.aspose.imaging.internal.helpers.ProductInfo;
import com.aspose.imaging.internal.helpers.ProductSettings;
import com.aspose.imaging.internal.subscriptionapi.BillingEnvironment;
import com.aspose.imaging.internal.subscriptionapi.MeteredService;
import com.aspose.imaging.internal.subscriptionapi.SubscriptionManager;
import com.aspose.imaging.internal.subscriptionapi.SubscriptionState;
import com.aspose.imaging.system.io.Stream;

import java.math.BigDecimal;

public final class MeteredLicenseManager {		
	public static final String PLACEHOLDER_KEY = "000";
	
	/**
	 * Guards the registered flag and the listener lists, and also serializes stream-byte
	 * recording, so a stream's billed length is read and updated as one step.
	 */
	public static final Object lock = new Object();
	/**
	 * A separate monitor for the image-count total, so recording a count never waits on
	 * stream-byte recording or on registration.
	 */
	private static final Object consumptionLock = new Object();
	
	/**
	 * True while the four listeners are attached; it is read and written only under lock.
	 */
	private static boolean registered = false;
	
	/**
	 * Running sum of quantity units charged from byte growth; it only grows.
	 */
	private static BigDecimal streamConsumption = BigDecimal.ZERO;
	private static BigDecimal imageConsumption = BigDecimal.ZERO;
	 
	/**
	 * Both stream listeners pass the stream, whose current length is compared with the length
	 * already billed in data[0].
	 */
	private static final LongArrayStreamOperation streamListener = new LongArrayStreamOperation()
    {
        @Override
        public void invoke(long[] data, Stream e)
        {
            recordStreamUsage(data, e);
        }
    };
    
    private static final LongArrayStreamTask dataStreamListener = new LongArrayStreamTask()
    {
        @Override
        public void invoke(long[] data, Stream e)
        {
            recordStreamUsage(data, e);
        }
    };
    
    private static final IntAction intListener = new IntAction()
    {
        @Override
        public void invoke(int i)
        {
            recordImageCount(i);
        }
    };
    
    private static final IconReader lengthListener = new IconReader()
    {
        @Override
        public void invoke(long[] stream, long length)
        {
            recordStreamBytes(stream, length);
        }
    };
    
    static {
        // Runs once when the class loads, so touching the class is enough to attach the listeners.
        registerListeners();
        ProductSettings.getInstance().name = "Aspose.Imaging for Java";
        ProductSettings.getInstance().version = ProductInfo.VERSION_STRING;
    }
    
    private MeteredLicenseManager() {}
    
    public static SubscriptionState getState() {
        return SubscriptionManager.getState();
    }
    
    public static void registerListeners() {
        // Java monitors are reentrant, so the nested unregisterListeners call can take lock again
        // without blocking.
        synchronized(lock) {
            if(!registered){
                // remove first so that no listener is ever added twice
                unregisterListeners();
                
                Image.afterLoad.add(streamListener);
                Image.afterCreate.add(lengthListener);
                DataStreamSupporter.positionTrackerEvent.add(dataStreamListener);
                DataStreamSupporter.afterSaveEvent.add(intListener);
                registered = true;
            }
        }
    }
    
    public static void unregisterListeners(){
        synchronized(lock) {
            Image.afterLoad.remove(streamListener);
            Image.afterCreate.remove(lengthListener);
            DataStreamSupporter.positionTrackerEvent.remove(dataStreamListener);
            DataStreamSupporter.afterSaveEvent.remove(intListener);
            registered = false;
        }
    }
    
    public static void applyMeteredKey(String publicKey, String privateKey) {
        new Metered().setMeteredKey(publicKey, privateKey);
    }
    
    public static void applyKeyForEnvironment(String publicKey, String privateKey, BillingEnvironment environment) {
        Metered metered = new Metered();
        if (!metered.equals(environment))
            throw new FrameworkException(String.format("Environment %s is not set", environment.name()));
        metered.setMeteredKey(publicKey, privateKey);
    }
    
    /**
     * The paid state is captured before the keys are replaced, so the result reflects the
     * subscription as it was on entry.
     */
    public static boolean validateLicense() {
        boolean result = isPaid();
        new Metered().setMeteredKey(PLACEHOLDER_KEY, PLACEHOLDER_KEY);
        return result;
    }
    
    private static void recordStreamUsage(long[] data, Stream e)
    {
        recordStreamBytes(data, e.getLength());
    }
    
    /**
     * data[0] holds the length already billed for this stream. For example, with data[0] = 0 and
     * length = 1048576, 4.0 units are recorded and data[0] becomes 1048576. A later call with
     * 1310720 records 1.0 for the extra 262144 bytes, and a repeat with the same length records
     * nothing.
     */
    private static void recordStreamBytes(long[] data, long length)
    {
        // The state check sits outside the lock; any non-paid state skips both the recording and
        // the billed-length update.
        if (getState() == SubscriptionState.PAID) {
            synchronized(lock) {
                if (length > data[0]) {
                    double value = bytesToQuantity(length - data[0]);
                    
                    if (MeteredService.getInstance() == null)
                        throw new FrameworkException("Metered service is not ready for use");
    
                    MeteredService.getInstance().recordQuantity(value);
                    streamConsumption = streamConsumption.add(BigDecimal.valueOf(value));
                    // Updated last, so if the service is missing or recording throws, those bytes
                    // stay unbilled and are retried by the next event for this stream.
                    data[0] = length;
                }
            }
        }
    }
    
    private static void recordImageCount(int count)
    {
        if (getState() == SubscriptionState.PAID) {
            synchronized(consumptionLock) {
                if (MeteredService.getInstance() == null)
                    throw new FrameworkException("Metered service is not ready for use");
                
                MeteredService.getInstance().recordCount(count);
                imageConsumption = imageConsumption.add(BigDecimal.valueOf(count));
            }
        }
    }
    
    /**
     * Passing true returns the local stream-byte total; passing false defers to Metered's own
     * consumption quantity.
     */
    public static BigDecimal getConsumedQuantity(boolean isStreamUsage)
    {
        return isStreamUsage ? streamConsumption : Metered.getConsumptionQuantity();
    }

    /**
     * Passing true returns the local image-count total; passing false defers to Metered's
     * consumption credit.
     */
    public static BigDecimal getConsumedCredit(boolean isStreamUsage)
    {
        return isStreamUsage ? imageConsumption : Metered.getConsumptionCredit();
    }

    public static boolean isPaid() {
        return SubscriptionManager.getState() == SubscriptionState.PAID;
    }    

    /**
     * Four quantity units per MiB, so 524288 bytes gives 2.0; the value is cast to double before
     * multiplying.
     */
    public static double bytesToQuantity(long bytes) {
        return (double)bytes * 4 / (1024 * 1024);
    }
    
    /**
     * Inverse of bytesToQuantity: a quantity of 4 gives 1048576.0 bytes.
     */
    public static double quantityToBytes(BigDecimal quantity) {
        return quantity.doubleValue() * (1024 * 1024) / 4; // bytes
    }
}
