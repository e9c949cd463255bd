/*
 * Gives each business line its own two-level cache: writes go into a 32-entry in-memory LRU and
 * are also handed to a background thread that saves bytes to a disk cache named after the business
 * id. Reads check memory first and turn a hit into bytes, falling back to disk on a miss.
 * ensureDiskCache opens the disk cache once per instance, and the read, write and remove paths
 * call it before using diskCache. The constructor rejects names that do not start with a
 * registered business id.
 */
package app.storage;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.didi.sdk.business.api.ContextProvider;

import callback.Callback;
import callback.CallbackRegistry;
import constant.ConstantHolder;
import constant.ConstantListener;
import persist.CacheStorage;
import util.ParcelUtils;
import util.PrimitiveUtils;

/**
 * Keeps a size-bounded in-memory copy of values and writes them to a per-business disk cache. The
 * disk cache is created lazily, on the first read, write or remove.
 */
public abstract class BusinessCache extends CallbackRegistry
{
	/**
	 * Validated name, passed to DiskCache as its name when the disk cache is opened.
	 */
	public String businessId;
	public MemoryCache memoryCache;
	/**
	 * Null until ensureDiskCache first runs with a Context.
	 */
	public DiskCache diskCache;
	
	public BusinessCache(@NonNull String name)
	{
		// Throws before any field is assigned, so a rejected name produces no cache object.
		checkCacheDirName(name);
		
		businessId = name;
		memoryCache = new MemoryCache<>();
	}

    
    /**
     * 参数检验
     **/
    public static void checkCacheDirName(String name)
    {
        // 该名称不做业务标识校验
        if (name.equals("com.didi.sdk.login.c.j")) {
            // One fixed name is exempt and returns without consulting the ConstantListener.
            return;
        }
        /**
         * 如果未设置，则直接崩溃
         **/
        ConstantListener constantListener = ConstantHolder.getInstance().getConstantListener();
        if (constantListener == null)
        {
            throw new NullPointerException("ConstantListener not set, please call ConstantHolder." +
                    "getInstance().setConstantListener");
        }
        String[] businessIds = constantListener.getBusinessIds();
        /**
         * 校验开头必须为业务线的标识符
         */
        boolean foundBusinessId = false;
        // Prefix match, first hit wins: with ids {"a","b"}, "a_cache" passes and "c_cache" throws
        // below; an empty id array always throws.
        for (String id : businessIds)
        {
            if (name.startsWith(id))
            {
                foundBusinessId = true;
                break;
            }
        }
        
        if (!foundBusinessId)
        {
            throw new IllegalArgumentException("cacheDirName not start with business id!");
        }
    }

    public static DiskCache getDiskCache(BusinessCache cache)
    {
        return cache.diskCache;
    }
    
	
	public DiskCache.DiskItem getItem(Context context, String key)
	{
        // Opens the disk cache first, even when the value is in memory; if it is still null
        // afterwards an empty item is returned without checking memory.
        ensureDiskCache(context);
        if (diskCache == null)
        {
            return new DiskCache.DiskItem();
        }
        
        DiskCache.DiskItem item = new DiskCache.DiskItem();
		// A memory hit is turned back into the same byte layout the put methods write to disk, so
		// callers get one format whichever level answered; null or any other type falls through to
		// disk.
		Object obj = getMemory(key);
		if (obj instanceof Long)
		{
			item.data = PrimitiveUtils.longToBytes((long) obj);
		}
		else if (obj instanceof String)
		{
			item.data = ((String) obj).getBytes();
		}
		else if (obj instanceof Parcelable)
		{
			item.data = ParcelUtils.marshall((Parcelable) obj);
		}
        else
        {
        
                CacheStorage.Item cacheItem = diskCache.get(key);
                if (cacheItem != null)
                {
                    item.data = cacheItem.data;
                }
        }
		
		return item;
	}

	public void putString(Context context, String key, String value)
	{
		// A null key or value is ignored silently: nothing is cached in memory or on disk.
		if (key != null && value != null)
		{
			putMemory(key, value);
			
			DiskCache.DiskItem item = new DiskCache.DiskItem();
			item.data = value.getBytes();
			
			writeAsync(context, key, item);
		}
	}

	public void removeMemory(String key)
	{
		memoryCache.remove(key);
	}

	public void putParcelable(Context context, String key, Parcelable p)
	{
		if (key != null && p != null)
		{
			putMemory(key, p);

			DiskCache.DiskItem item = new DiskCache.DiskItem();
			item.data = ParcelUtils.marshall(p);
			writeAsync(context, key, item);
		}
	}

	public void putBytes(Context context, String key, byte[] bytes)
	{
		// Raw bytes are not kept in memory; dropping the old entry stops getItem from returning an
		// older String, Long or Parcelable for this key instead of the new disk bytes.
		removeMemory(key);
		DiskCache.DiskItem item = new DiskCache.DiskItem();
		item.data = bytes;
		writeAsync(context, key, item);
	}
	
	public void putMemory(String key, Object value)
	{
		// Entries written this way count as expired at once, so isMemoryExpired reports true for
		// them even though getMemory still returns the value until the LRU evicts it.
		putMemoryWithExpiry(key, value, MemoryCache.ALWAYS_EXPIRE);
	}
	
	public void putMemoryWithExpiry(String key, Object value, long expiry)
	{
		this.memoryCache.put(key, value, expiry);
	}
	
	
	public void putLong(Context context, String key, long value)
	{
		if (key != null)
		{
			putMemory(key, value);

			DiskCache.DiskItem item = new DiskCache.DiskItem();
			item.data = PrimitiveUtils.longToBytes(value);
			
			writeAsync(context, key, item);
		}
	}

	public Object getMemory(String key)
	{
		return memoryCache.get(key);
	}

	public Object getCached(Context context, String key)
	{
		// Returns the in-memory object as stored (String, Long or Parcelable); only on a miss does
		// it return bytes from getItem, so the result type depends on which level answered.
		Object object = getMemory(key);
		if (object != null)
		{
			return object;
		}
		CacheStorage.Item item = getItem(context, key);
		
		return item == null ? null : item.data;
	}
	

	public boolean isMemoryExpired(String key)
	{
		return memoryCache.isExpired(key);
	}
	
	public void removeCached(Object key)
	{
		discard(key);
	}

	public void removeObject(Object event)
	{
		detach(event);
	}
	
	public void registerCallback(Callback callback)
	{
		addCallback(callback);
	}
	
	
	public void writeAsync(final Context context, final String key,
			final DiskCache.DiskItem item)
	{
		// Opened on the calling thread so the background task can read diskCache directly; the
		// pool may run tasks in parallel, so this code does not order two saves for the same key.
		ensureDiskCache(context);
		
		AsyncTask.THREAD_POOL_EXECUTOR.execute(
			new Runnable()
			{
				@Override
				public void run()
				{
					getDiskCache(BusinessCache.this).save(key, item);
				}
			}
		);
	}

    public void removeItem(String key)
    {
        removeMemory(key);
        removeDisk(key);
    }

    public void removeDisk(String key)
    {
        // The disk cache may not be open yet after a restart; the stored file must still go.
        Context appContext = ContextProvider.getInstance().getAppContext();
        // removeItem has no Context, so the application context is used to open the disk cache; if
        // none is available the disk entry is left in place.
        if (diskCache == null && appContext != null)
        {
            ensureDiskCache(appContext);
        }
        if (diskCache != null)
        {
            diskCache.remove(key);
        }
    }

	public final void ensureDiskCache(Context context)
	{
		// Fast path without locking once the disk cache is open.
		if (this.diskCache != null)
		{
			return;
		}
		// The lock is on the class, so it is shared by every BusinessCache; the second null check
		// means two threads racing here create and initialize only one DiskCache for this
		// instance.
		synchronized (BusinessCache.class)
		{
			if (this.diskCache == null)
			{
				this.diskCache = new DiskCache(context, businessId);
				this.diskCache.initialize();
			}
		}
	}
	
}
