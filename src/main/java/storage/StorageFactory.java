package storage;

import com.didi.sdk.business.api.StorageApi;

/** Creates named key-value storages. */
public interface StorageFactory {

    StorageApi.Storage createStorage(String name);

    StorageApi.Storage createStorage(String name, boolean systemLog);
}
