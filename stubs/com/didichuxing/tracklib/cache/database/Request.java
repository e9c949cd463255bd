// Stand-in for the track SDK's (tracklib) cached request row: one pending upload kept for retry.
package com.didichuxing.tracklib.cache.database;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "security_tracker_requests")
public class Request {
    @PrimaryKey(autoGenerate = true)
    public long id;
    @NonNull
    public String requestId = "";
    public String api;
    public String json;
    public int priority;
    public int retryCount;
    public int maxRetryCount;
    public long retryInterval;
}
