/*
 * Room DAO for video_cache_table, which holds each cache key with its video path, index path,
 * timestamp and file size. replace and delete each run in their own transaction, which commits
 * only if the adapter call returns normally. getAll and findByKey run raw queries and map cursor
 * rows to VideoCacheEntity: nullable text columns become null, and long columns are read directly.
 * The insert and delete adapters and the clear-by-key statement are built once in the constructor
 * and reused on every call.
 */
package com.baijiayun.videoplayer;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class VideoCacheDaoImpl implements VideoCacheDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<VideoCacheEntity> insertAdapter;
    public final EntityDeletionOrUpdateAdapter<VideoCacheEntity> deleteAdapter;
    /**
     * Prepared statement that deletes every row whose key matches its single argument.
     */
    public final SharedSQLiteStatement clearByKeyStatement;
    public VideoCacheDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter =
                new EntityInsertionAdapter<VideoCacheEntity>(database) {
                    @Override
                    public String createQuery() {
                        // nullif turns a rowId of 0 into NULL, so an entity that was never stored
                        // gets a new _id. A nonzero rowId targets that row, and OR REPLACE removes
                        // any row that conflicts on a unique column before inserting.
                        return "INSERT OR REPLACE INTO `video_cache_table` (`_id`,`key`,`timestamp`,`video_path`,`index_path`,`file_size`) VALUES (nullif(?, 0),?,?,?,?,?)";
                    }

                    @Override
                    public void bind(SupportSQLiteStatement statement,
                                        VideoCacheEntity entity) {
                        // Bind positions 1 to 6 follow the column order in the INSERT text, so
                        // changing one requires changing the other.
                        statement.bindLong(1, entity.rowId);
                        if (entity.key == null) {
                            statement.bindNull(2);
                        } else {
                            statement.bindString(2, entity.key);
                        }
                        statement.bindLong(3, entity.timestamp);
                        if (entity.videoPath == null) {
                            statement.bindNull(4);
                        } else {
                            statement.bindString(4, entity.videoPath);
                        }
                        if (entity.indexPath == null) {
                            statement.bindNull(5);
                        } else {
                            statement.bindString(5, entity.indexPath);
                        }
                        statement.bindLong(6, entity.fileSize);
                    }
                };
        this.deleteAdapter =
                new EntityDeletionOrUpdateAdapter<VideoCacheEntity>(database) {
                    @Override
                    public String createQuery() {
                        return "DELETE FROM `video_cache_table` WHERE `_id` = ?";
                    }

                    @Override
                    public void bind(SupportSQLiteStatement statement,
                                        VideoCacheEntity entity) {
                        // Only rowId is bound, so the entity's other fields have no effect on
                        // which row is deleted.
                        statement.bindLong(1, entity.rowId);
                    }
                };
        this.clearByKeyStatement =
                new SharedSQLiteStatement(database) {
                    @Override
                    public String createQuery() {
                        return "delete from video_cache_table where `key` = ?";
                    }
                };
    }

    @Override
    public void delete(VideoCacheEntity entity) {
        this.database.assertNotSuspendingTransaction();
        // endTransaction commits only if setTransactionSuccessful was reached first. An exception
        // from the adapter therefore rolls the delete back.
        this.database.beginTransaction();
        try {
            this.deleteAdapter.handle(entity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void replace(VideoCacheEntity entity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // replace goes through the insert adapter, and its OR REPLACE statement makes the call
            // an upsert.
            this.insertAdapter.insert(entity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * No type converters are needed because every column maps to a String or a long.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public List<VideoCacheEntity> getAll() {
        // Newest first. VideoCacheManager.evictExpired counts entries toward its size limit in
        // this order.
        final String _sql = "select * from video_cache_table order by timestamp desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor =
                DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfRowId = CursorUtil.e(_cursor, "_id");
            final int _cursorIndexOfKey = CursorUtil.e(_cursor, "key");
            final int _cursorIndexOfTimestamp = CursorUtil.e(_cursor, "timestamp");
            final int _cursorIndexOfVideoPath = CursorUtil.e(_cursor, "video_path");
            final int _cursorIndexOfIndexPath = CursorUtil.e(_cursor, "index_path");
            final int _cursorIndexOfFileSize = CursorUtil.e(_cursor, "file_size");
            // The list is sized to the row count up front.
            final List<VideoCacheEntity> _result = new ArrayList<VideoCacheEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final VideoCacheEntity _item;
                _item = new VideoCacheEntity();
                _item.rowId = _cursor.getLong(_cursorIndexOfRowId);
                // isNull keeps a SQL NULL as a Java null instead of reading it as a string.
                if (_cursor.isNull(_cursorIndexOfKey)) {
                    _item.key = null;
                } else {
                    _item.key = _cursor.getString(_cursorIndexOfKey);
                }
                _item.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                if (_cursor.isNull(_cursorIndexOfVideoPath)) {
                    _item.videoPath = null;
                } else {
                    _item.videoPath = _cursor.getString(_cursorIndexOfVideoPath);
                }
                if (_cursor.isNull(_cursorIndexOfIndexPath)) {
                    _item.indexPath = null;
                } else {
                    _item.indexPath = _cursor.getString(_cursorIndexOfIndexPath);
                }
                _item.fileSize = _cursor.getLong(_cursorIndexOfFileSize);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the query released on both normal and exception paths.
            _cursor.close();
            _statement.l();
        }
    }

    @Override
    public VideoCacheEntity findByKey(String key) {
        // SQL's "= NULL" is never true, so findByKey(null) binds NULL and always returns null.
        final String _sql = "select * from video_cache_table where `key`= ? ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (key == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, key);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor =
                DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfRowId = CursorUtil.e(_cursor, "_id");
            final int _cursorIndexOfKey = CursorUtil.e(_cursor, "key");
            final int _cursorIndexOfTimestamp = CursorUtil.e(_cursor, "timestamp");
            final int _cursorIndexOfVideoPath = CursorUtil.e(_cursor, "video_path");
            final int _cursorIndexOfIndexPath = CursorUtil.e(_cursor, "index_path");
            final int _cursorIndexOfFileSize = CursorUtil.e(_cursor, "file_size");
            final VideoCacheEntity _result;
            // Only the first row is mapped, so any other rows with the same key are ignored. No
            // row gives null.
            if (_cursor.moveToFirst()) {
                _result = new VideoCacheEntity();
                _result.rowId = _cursor.getLong(_cursorIndexOfRowId);
                if (_cursor.isNull(_cursorIndexOfKey)) {
                    _result.key = null;
                } else {
                    _result.key = _cursor.getString(_cursorIndexOfKey);
                }
                _result.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                if (_cursor.isNull(_cursorIndexOfVideoPath)) {
                    _result.videoPath = null;
                } else {
                    _result.videoPath = _cursor.getString(_cursorIndexOfVideoPath);
                }
                if (_cursor.isNull(_cursorIndexOfIndexPath)) {
                    _result.indexPath = null;
                } else {
                    _result.indexPath = _cursor.getString(_cursorIndexOfIndexPath);
                }
                _result.fileSize = _cursor.getLong(_cursorIndexOfFileSize);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.l();
        }
    }
}
