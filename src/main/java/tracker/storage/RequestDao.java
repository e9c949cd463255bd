/*
 * Room data access for the security_tracker_requests table: entity insert, update and delete,
 * delete and lookup by requestId, a full scan, and a priority-ordered top-N read.
 */
package tracker.storage;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.didichuxing.tracklib.cache.database.Request;

import java.util.List;

@Dao
public interface RequestDao {

    @Insert
    void insert(Request request);

    @Delete
    void delete(Request request);

    @Query("DELETE FROM security_tracker_requests WHERE requestId = :requestId")
    void deleteById(String requestId);

    @Update()
    void update(Request request);

    /**
     * Highest priority first; returns fewer than num rows when the table holds fewer.
     */
    @Query("SELECT * FROM security_tracker_requests ORDER BY priority DESC LIMIT :num")
    List<Request> queryTop(int num);

    @Query("SELECT * FROM security_tracker_requests")
    List<Request> queryAll();

    @Query("SELECT * FROM security_tracker_requests WHERE requestId = :requestId")
    List<Request> queryById(String requestId);
}
