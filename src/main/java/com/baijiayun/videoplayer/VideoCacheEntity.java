package com.baijiayun.videoplayer;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

@Entity(
        tableName = "video_cache_table",
        indices = {@Index(value = "key", unique = true), @Index(value = "timestamp")})
public class VideoCacheEntity {
    @ColumnInfo(name = "_id")
    @PrimaryKey(autoGenerate = true)
    public long rowId;
    // A unique index, so a second row with the same key conflicts on insert.
    @ColumnInfo(name = "key")
    public String key;
    @ColumnInfo(name = "index_path")
    public String indexPath;
    @ColumnInfo(name = "video_path")
    public String videoPath;
    @ColumnInfo(name = "file_size")
    public long fileSize;
    // Indexed to support the descending-timestamp listing.
    @ColumnInfo(name = "timestamp")
    public long timestamp;
}
