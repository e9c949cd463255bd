/*
 * Holds up to 32 values in an LRU map, each wrapped with its creation time and a lifetime in
 * milliseconds, where -1 means never expire and -2 means always expired. Expiry is only reported
 * by isExpired; get returns values regardless.
 */
package app.storage;

import androidx.collection.LruCache;

public class MemoryCache<T>
{
	/**
	 * Counted in entries, since LruCache's default sizeOf gives each entry size 1; inserting a
	 * 33rd distinct key evicts the least recently used one.
	 */
	public static final int MAX_SIZE = 32;

	public static final int NON_EXPIRE = -1;
	
	/**
	 * 表示永远过期
	 */
	public static final int ALWAYS_EXPIRE = -2;

	public LruCache<String, Entry> cache = new LruCache<>(MAX_SIZE);
	
	/**
	 * 通过key获取缓存的对象
	 * @param key 缓存的key
	 * @return 返回对象，为null就是不存在
	 */
	public T get(String key)
	{
		// Returns the value even when expired; a stored null value looks the same as a missing
		// key.
		Entry entry = getEntry(key);
		
		return entry == null ? null : entry.getValue();
	}
	
	/**
	 * 移除指定的缓存
	 */
	public void remove(String key)
	{
		synchronized (cache)
		{
			cache.remove(key);
		}
	}
	
	/**
	 * 缓存一个对象
	 * @param lifetime 缓存的毫秒数 ALWAYS_EXPIRE表示总是过期，NON_EXPIRE表示永不过期
	 */
	public void put(String key, T value, long lifetime)
	{
		Entry entry = new Entry(value, lifetime);
		
		synchronized (cache)
		{
			cache.put(key, entry);
		}
	}
	
	public final Entry getEntry(String key)
	{
		synchronized (cache)
		{
			return cache.get(key);
		}
	}	
	
	/**
	 * 返回key对应的对象 是否过期
	 * @return true 过期或不存在， false 未过期
	 */
	public boolean isExpired(String key)
	{
		Entry entry = getEntry(key);
		if (entry == null)
		{
			return true;
		}
		
		return entry.isExpired();
	}
	
	public class Entry
	{
		public T value;
		public long lifetime, timestamp;
		
		public Entry(T value, long lifetime)
		{
			this.value = value;
			this.lifetime = lifetime;
			this.timestamp = System.currentTimeMillis();
		}
		
		public T getValue()
		{
			return value;
		}
		
		public boolean isExpired()
		{
			if (lifetime == NON_EXPIRE)
			{
				return false;
			}
			if (lifetime == ALWAYS_EXPIRE)
			{
				return true;
			}
			
			long now = System.currentTimeMillis();
			// Strict comparison: with lifetime 1000 an entry made at t is still fresh at t+1000
			// and expired from t+1001.
			return now - timestamp > lifetime ? true : false;
		}
		
	}
}
