package com.didi.sdk.business.core.home.msg;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.didi.sdk.business.core.msg.api.model.HomeMsg;

import java.util.List;

/**
 * Queries of table broadcastcard. Times are seconds; a row is live when pushed after the expiry
 * threshold and not yet at its disappear time (0 = never).
 */
@Dao
public interface HomeMsgDao {

    @Query("SELECT * FROM broadcastcard WHERE msg_type = :type AND msg_sub_type = :subType AND uid = :uid LIMIT 1")
    HomeMsg findMsg(int type, int subType, String uid);

    @Query("DELETE FROM broadcastcard WHERE msg_type = :type AND msg_sub_type = :subType AND uid = :uid")
    int deleteMsg(int type, int subType, String uid);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertMsg(HomeMsg msg);

    @Update
    int updateMsg(HomeMsg msg);

    @Query("SELECT * FROM broadcastcard WHERE msg_id = :msgId AND uid = :uid AND push_time > :threshold"
            + " AND (disappear_time = 0 OR disappear_time > :now) LIMIT 1")
    HomeMsg queryByMsgId(String msgId, long now, long threshold, String uid);

    @Query("SELECT * FROM broadcastcard WHERE block = 1 AND uid = :uid AND push_time > :threshold"
            + " AND (disappear_time = 0 OR disappear_time > :now) ORDER BY push_time DESC")
    List<HomeMsg> queryBlockMsgs(long now, long threshold, String uid);

    @Query("SELECT * FROM broadcastcard WHERE uid = :uid AND push_time > :threshold"
            + " AND (disappear_time = 0 OR disappear_time > :now) ORDER BY push_time DESC")
    List<HomeMsg> queryAllMsgs(long now, long threshold, String uid);

    @Query("SELECT * FROM broadcastcard WHERE msg_type = :boxType AND uid = :uid AND push_time > :threshold"
            + " ORDER BY push_time DESC")
    List<HomeMsg> queryMsgBox(long threshold, String uid, int boxType);

    @Query("SELECT COUNT(*) FROM broadcastcard WHERE msg_type = :boxType AND uid = :uid AND push_time > :threshold"
            + " AND read = 0")
    int countMsgBox(long threshold, String uid, int boxType);

    @Query("DELETE FROM broadcastcard WHERE uid = :uid")
    int deleteByUid(String uid);
}
