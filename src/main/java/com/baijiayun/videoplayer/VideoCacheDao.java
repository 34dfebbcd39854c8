/*
 * Room data-access interface for video_cache_table: lists rows newest timestamp first, looks up
 * one row by key, and writes rows.
 */
package com.baijiayun.videoplayer;

import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

@Dao
public interface VideoCacheDao {
    @Query("select * from video_cache_table order by timestamp desc")
    List<VideoCacheEntity> getAll();

    /**
     * Returns null when no row has this key.
     */
    @Query("select * from video_cache_table where `key`= :key ")
    VideoCacheEntity findByKey(String key);

    @androidx.room.c1(onConflict = 1)
    void replace(VideoCacheEntity entity);

    @androidx.room.o0
    void insert(VideoCacheEntity entity);
}
