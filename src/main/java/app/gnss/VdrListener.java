/*
 * Receives integer status codes and enriched location results from the provider.
 */
package app.gnss;

import com.didi.vdr.entity.DidiVDRLocation;

public interface VdrListener {

    void onStatus(int status);

    /**
     * DidiVDRLocation提供更丰富的字段
     *
     * @param location 提供location
     */
    void onLocation(DidiVDRLocation location);
}
