/*
 * Maps GeoFenceLocation objects to rows of the GeoFenceLocation table and back, over one shared
 * RoomDatabase. The constructor builds an insert adapter, an update adapter and two reusable
 * delete statements once. insert, update, deleteAll and deleteById each run one of these inside a
 * transaction. The read methods bind their arguments into a pooled RoomSQLiteQuery, walk the
 * cursor and copy each column into a new object through its setters. Status passes through
 * IUTypeConverters in both directions, so the stored value is the converter's string and the
 * object's value is rebuilt from it. Each query closes its cursor and releases its query in a
 * finally block.
 */
package ad.engagement.dao;

import dorlaza.iu.com.amlibrary.data.GeoFenceLocation;
import dorlaza.iu.com.amlibrary.data.IUTypeConverters;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the GeoFenceLocation table through the given RoomDatabase. Each write runs
 * inside try/finally, so the closing db.endTransaction() call happens even when the statement throws.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class GeoFenceLocationDaoImpl implements GeoFenceLocationDao {
    // The database that every adapter and statement below is tied to; all transactions and queries
    // in this class go through it.
    public final RoomDatabase db;

    // Builds and binds the INSERT for one GeoFenceLocation; insert relies on it to obtain the new
    // row id.
    public final EntityInsertionAdapter<GeoFenceLocation> insertionAdapter;

    // Writes every column of one GeoFenceLocation over the row whose id equals the object's id.
    public final EntityDeletionOrUpdateAdapter<GeoFenceLocation> updateAdapter;

    // Statement that empties the table; deleteAll acquires and releases it around each call, so
    // the compiled SQL is reused.
    public final SharedSQLiteStatement deleteAllStatement;

    // Statement that deletes by adId; deleteById binds its single argument again on each call.
    public final SharedSQLiteStatement deleteByAdIdStatement;

    // Only stores the database and creates the adapter objects; no SQL runs here, because each
    // statement is compiled from its createQuery when it is first acquired.
    public GeoFenceLocationDaoImpl(final RoomDatabase db) {
        this.db = db;
        this.insertionAdapter = new EntityInsertionAdapter<GeoFenceLocation>(db) {
            @Override
            public String createQuery() {
                // Column order here must match the bind positions below: id is 1, status is 7 and
                // notificationShown is 8. The nullif turns an id of 0 into NULL, so an object
                // built with id 0 leaves SQLite to choose the key when id is an INTEGER PRIMARY
                // KEY. A nonzero id is stored as given, and if it collides with an existing key
                // only this statement aborts.
                return "INSERT OR ABORT INTO `GeoFenceLocation` (`id`,`geoFenceId`,`adId`,`geoFenceTag`,`latitude`,`longitude`,`status`,`notificationShown`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final GeoFenceLocation value) {
                // Positions follow the column list above; getId feeds the nullif, so 0 here asks
                // for a new key.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getGeoFenceId());
                stmt.bindLong(3, value.getAdId());
                // A null tag is stored as SQL NULL, which the readers turn back into null through
                // their isNull checks.
                if (value.getGeoFenceTag() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getGeoFenceTag());
                }
                // Latitude and longitude are bound as doubles at positions 5 and 6, in that order,
                // matching the column list.
                stmt.bindDouble(5, value.getLatitude());
                stmt.bindDouble(6, value.getLongitude());
                // Status is stored as the converter's string. When the converter yields null the
                // column gets NULL, and countByIdAndName can then never count that row, since
                // status = ? is not true for NULL.
                final String _tmp = IUTypeConverters.locationStatusToString(value.getStatus());
                if (_tmp == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, _tmp);
                }
                // notificationShown is bound as a long; the readers take it back with getInt.
                stmt.bindLong(8, value.getNotificationShown());
            }
        };
        new EntityDeletionOrUpdateAdapter<GeoFenceLocation>(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `GeoFenceLocation` WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final GeoFenceLocation value) {
                stmt.bindLong(1, value.getId());
            }
        };
        // Uses the insert's column order plus a ninth argument for the WHERE clause. handle
        // returns the number of rows changed and update ignores it, so an object whose id has no
        // row changes nothing and raises no error.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<GeoFenceLocation>(db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `GeoFenceLocation` SET `id` = ?,`geoFenceId` = ?,`adId` = ?,`geoFenceTag` = ?,`latitude` = ?,`longitude` = ?,`status` = ?,`notificationShown` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final GeoFenceLocation value) {
                // Position 1 writes id with the value it already has; the row is chosen by
                // position 9.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getGeoFenceId());
                stmt.bindLong(3, value.getAdId());
                if (value.getGeoFenceTag() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getGeoFenceTag());
                }
                stmt.bindDouble(5, value.getLatitude());
                stmt.bindDouble(6, value.getLongitude());
                final String _tmp = IUTypeConverters.locationStatusToString(value.getStatus());
                if (_tmp == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, _tmp);
                }
                stmt.bindLong(8, value.getNotificationShown());
                // The WHERE key is the object's current id. If the id is changed on the object
                // before update, a different row, or none, is targeted.
                stmt.bindLong(9, value.getId());
            }
        };
        // Takes no arguments, so the acquired statement runs without any binding.
        this.deleteAllStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE from GeoFenceLocation";
                return _query;
            }
        };
        // Takes one argument, which deleteById binds as a long before running.
        this.deleteByAdIdStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE from GeoFenceLocation WHERE adId=?";
                return _query;
            }
        };
    }

    // Returns the insertion adapter's result. db.setTransactionSuccessful() is reached only when the insert does not
    // throw, and db.endTransaction() runs on every path.
    @Override
    public long insert(final GeoFenceLocation data) {
        // Room's check that this blocking call is not made from inside a suspending transaction;
        // if it is, it throws before any transaction opens.
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // insertAndReturnId gives SQLite's row id for the new row, or -1 when no row was
            // inserted. A constraint failure throws instead, skipping setTransactionSuccessful, so
            // endTransaction rolls the insert back.
            final long _result = this.insertionAdapter.insertAndReturnId(data);
            this.db.setTransactionSuccessful();
            return _result;
        } finally {
            this.db.endTransaction();
        }
    }

    // db.setTransactionSuccessful() is reached only when the update does not throw. db.endTransaction() runs either way.
    @Override
    public void update(final GeoFenceLocation data) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // handle binds the object into the update statement and runs it; the returned row
            // count is not checked.
            this.updateAdapter.handle(data);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    // Removes every row. The statement is handed back through release only after db.endTransaction(), on success and
    // on failure alike.
    @Override
    public void deleteAll() {
        this.db.assertNotSuspendingTransaction();
        // The statement is taken before the transaction opens and handed back after it ends, so
        // later calls reuse the same compiled SQL.
        final SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();
        this.db.beginTransaction();
        try {
            // The removed-row count is discarded; on an empty table this deletes nothing and does
            // not fail.
            _stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            this.deleteAllStatement.release(_stmt);
        }
    }

    // Removes every row whose adId equals the argument, so several locations can go in one call.
    // The argument is bound before db.beginTransaction() is called.
    @Override
    public void deleteById(final long adId) {
        this.db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.deleteByAdIdStatement.acquire();
        int _argIndex = 1;
        // The adId goes to position 1 on every call; an adId with no rows removes nothing.
        _stmt.bindLong(_argIndex, adId);
        this.db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            this.deleteByAdIdStatement.release(_stmt);
        }
    }

    // Returns one location for the adId, or null when none matches. A null adId is bound as SQL
    // NULL, and adId = NULL is never true, so that case also returns null. If several rows share
    // the adId, only the first one the cursor yields is returned. The query has no ORDER BY, so
    // which row that is is not fixed by this SQL.
    @Override
    public GeoFenceLocation findByAdId(final String adId) {
        // Pooled query object sized for one argument; release in the finally returns it to the
        // pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM GeoFenceLocation WHERE adId=?", 1);
        int _argIndex = 1;
        if (adId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, adId);
        }
        this.db.assertNotSuspendingTransaction();
        // Runs on the calling thread with no cancellation signal; false means the cursor is not
        // copied before it is returned.
        final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before any row is read; a missing
            // column throws IllegalArgumentException.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfGeoFenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "geoFenceId");
            final int _cursorIndexOfAdId = CursorUtil.getColumnIndexOrThrow(_cursor, "adId");
            final int _cursorIndexOfGeoFenceTag = CursorUtil.getColumnIndexOrThrow(_cursor, "geoFenceTag");
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfNotificationShown = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationShown");
            final GeoFenceLocation _result;
            // moveToFirst is false on an empty result, which sends control to the null branch.
            if (_cursor.moveToFirst()) {
                _result = new GeoFenceLocation();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _result.setId(_tmpId);
                final long _tmpGeoFenceId;
                _tmpGeoFenceId = _cursor.getLong(_cursorIndexOfGeoFenceId);
                _result.setGeoFenceId(_tmpGeoFenceId);
                final long _tmpAdId;
                _tmpAdId = _cursor.getLong(_cursorIndexOfAdId);
                _result.setAdId(_tmpAdId);
                final String _tmpGeoFenceTag;
                // The NULL check keeps a missing tag as null on the object, mirroring how bind
                // writes a null tag.
                if (_cursor.isNull(_cursorIndexOfGeoFenceTag)) {
                    _tmpGeoFenceTag = null;
                } else {
                    _tmpGeoFenceTag = _cursor.getString(_cursorIndexOfGeoFenceTag);
                }
                _result.setGeoFenceTag(_tmpGeoFenceTag);
                final float _tmpLatitude;
                _tmpLatitude = _cursor.getFloat(_cursorIndexOfLatitude);
                _result.setLatitude(_tmpLatitude);
                final float _tmpLongitude;
                _tmpLongitude = _cursor.getFloat(_cursorIndexOfLongitude);
                _result.setLongitude(_tmpLongitude);
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfStatus);
                }
                // The raw status string, or null, is handed to the converter; the result for null
                // or an unknown string depends on IUTypeConverters.
                _result.setStatus(IUTypeConverters.stringToLocationStatus(_tmp));
                final int _tmpNotificationShown;
                _tmpNotificationShown = _cursor.getInt(_cursorIndexOfNotificationShown);
                _result.setNotificationShown(_tmpNotificationShown);
            } else {
                _result = null;
            }
            // _result is either the fully mapped first row or null, because every setter runs
            // before this return.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns every row as a new list, in the order SQLite yields them. An empty table gives an
    // empty list rather than null.
    @Override
    public List<GeoFenceLocation> getAll() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM GeoFenceLocation", 0);
        this.db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfGeoFenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "geoFenceId");
            final int _cursorIndexOfAdId = CursorUtil.getColumnIndexOrThrow(_cursor, "adId");
            final int _cursorIndexOfGeoFenceTag = CursorUtil.getColumnIndexOrThrow(_cursor, "geoFenceTag");
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfNotificationShown = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationShown");
            // The list is presized to the cursor's row count, so adding each item does not regrow
            // it.
            final List<GeoFenceLocation> _result = new ArrayList<GeoFenceLocation>(_cursor.getCount());
            // The cursor starts before the first row, so the first moveToNext lands on row one and
            // the loop stops after the last row.
            while (_cursor.moveToNext()) {
                final GeoFenceLocation _item;
                // Creates a fresh object per row, with the same field-by-field mapping as
                // findByAdId.
                _item = new GeoFenceLocation();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final long _tmpGeoFenceId;
                _tmpGeoFenceId = _cursor.getLong(_cursorIndexOfGeoFenceId);
                _item.setGeoFenceId(_tmpGeoFenceId);
                final long _tmpAdId;
                _tmpAdId = _cursor.getLong(_cursorIndexOfAdId);
                _item.setAdId(_tmpAdId);
                final String _tmpGeoFenceTag;
                if (_cursor.isNull(_cursorIndexOfGeoFenceTag)) {
                    _tmpGeoFenceTag = null;
                } else {
                    _tmpGeoFenceTag = _cursor.getString(_cursorIndexOfGeoFenceTag);
                }
                _item.setGeoFenceTag(_tmpGeoFenceTag);
                final float _tmpLatitude;
                _tmpLatitude = _cursor.getFloat(_cursorIndexOfLatitude);
                _item.setLatitude(_tmpLatitude);
                final float _tmpLongitude;
                _tmpLongitude = _cursor.getFloat(_cursorIndexOfLongitude);
                _item.setLongitude(_tmpLongitude);
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfStatus);
                }
                _item.setStatus(IUTypeConverters.stringToLocationStatus(_tmp));
                final int _tmpNotificationShown;
                _tmpNotificationShown = _cursor.getInt(_cursorIndexOfNotificationShown);
                _item.setNotificationShown(_tmpNotificationShown);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Lists every location whose adId equals the long argument, or an empty list when there are
    // none. Unlike findByAdId, this keeps all rows when one ad has several fences.
    @Override
    public List<GeoFenceLocation> getLocationsById(final long adId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM GeoFenceLocation where adId=?", 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, adId);
        this.db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfGeoFenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "geoFenceId");
            final int _cursorIndexOfAdId = CursorUtil.getColumnIndexOrThrow(_cursor, "adId");
            final int _cursorIndexOfGeoFenceTag = CursorUtil.getColumnIndexOrThrow(_cursor, "geoFenceTag");
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfNotificationShown = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationShown");
            final List<GeoFenceLocation> _result = new ArrayList<GeoFenceLocation>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final GeoFenceLocation _item;
                _item = new GeoFenceLocation();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final long _tmpGeoFenceId;
                _tmpGeoFenceId = _cursor.getLong(_cursorIndexOfGeoFenceId);
                _item.setGeoFenceId(_tmpGeoFenceId);
                final long _tmpAdId;
                _tmpAdId = _cursor.getLong(_cursorIndexOfAdId);
                _item.setAdId(_tmpAdId);
                final String _tmpGeoFenceTag;
                if (_cursor.isNull(_cursorIndexOfGeoFenceTag)) {
                    _tmpGeoFenceTag = null;
                } else {
                    _tmpGeoFenceTag = _cursor.getString(_cursorIndexOfGeoFenceTag);
                }
                _item.setGeoFenceTag(_tmpGeoFenceTag);
                final float _tmpLatitude;
                _tmpLatitude = _cursor.getFloat(_cursorIndexOfLatitude);
                _item.setLatitude(_tmpLatitude);
                final float _tmpLongitude;
                _tmpLongitude = _cursor.getFloat(_cursorIndexOfLongitude);
                _item.setLongitude(_tmpLongitude);
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfStatus);
                }
                _item.setStatus(IUTypeConverters.stringToLocationStatus(_tmp));
                final int _tmpNotificationShown;
                _tmpNotificationShown = _cursor.getInt(_cursorIndexOfNotificationShown);
                _item.setNotificationShown(_tmpNotificationShown);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns the same rows and mapping as getLocationsById, but the adId arrives as a string. A
    // null string binds NULL and yields an empty list, because adId = NULL matches no row.
    @Override
    public List<GeoFenceLocation> getLocationsByAdId(final String adId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM GeoFenceLocation WHERE adId=?", 1);
        int _argIndex = 1;
        if (adId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, adId);
        }
        this.db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfGeoFenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "geoFenceId");
            final int _cursorIndexOfAdId = CursorUtil.getColumnIndexOrThrow(_cursor, "adId");
            final int _cursorIndexOfGeoFenceTag = CursorUtil.getColumnIndexOrThrow(_cursor, "geoFenceTag");
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfNotificationShown = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationShown");
            final List<GeoFenceLocation> _result = new ArrayList<GeoFenceLocation>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final GeoFenceLocation _item;
                _item = new GeoFenceLocation();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final long _tmpGeoFenceId;
                _tmpGeoFenceId = _cursor.getLong(_cursorIndexOfGeoFenceId);
                _item.setGeoFenceId(_tmpGeoFenceId);
                final long _tmpAdId;
                _tmpAdId = _cursor.getLong(_cursorIndexOfAdId);
                _item.setAdId(_tmpAdId);
                final String _tmpGeoFenceTag;
                if (_cursor.isNull(_cursorIndexOfGeoFenceTag)) {
                    _tmpGeoFenceTag = null;
                } else {
                    _tmpGeoFenceTag = _cursor.getString(_cursorIndexOfGeoFenceTag);
                }
                _item.setGeoFenceTag(_tmpGeoFenceTag);
                final float _tmpLatitude;
                _tmpLatitude = _cursor.getFloat(_cursorIndexOfLatitude);
                _item.setLatitude(_tmpLatitude);
                final float _tmpLongitude;
                _tmpLongitude = _cursor.getFloat(_cursorIndexOfLongitude);
                _item.setLongitude(_tmpLongitude);
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfStatus);
                }
                _item.setStatus(IUTypeConverters.stringToLocationStatus(_tmp));
                final int _tmpNotificationShown;
                _tmpNotificationShown = _cursor.getInt(_cursorIndexOfNotificationShown);
                _item.setNotificationShown(_tmpNotificationShown);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Counts the rows for one adId whose status column equals locationStatus exactly. Because
    // status is written through IUTypeConverters.locationStatusToString, the argument must be in
    // that string form to match. A null argument counts nothing. SQLite matches table names
    // case-insensitively, so the lower-case name reads the same table.
    @Override
    public int countByIdAndName(final long adId, final String locationStatus) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT count(*) FROM geofencelocation WHERE adId=? AND status =?", 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, adId);
        _argIndex = 2;
        if (locationStatus == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, locationStatus);
        }
        this.db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            final int _result;
            // count(*) without GROUP BY yields one row even when nothing matches, so this reads 0
            // from column 0 in that case; the else branch covers an empty cursor.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Counts the locations for an adId, giving 0 when the ad has none. At the same moment it
    // equals the size of the list getLocationsById returns, since both use the same WHERE clause.
    @Override
    public int countById(final long adId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT count(*) FROM GeoFenceLocation where adId=?", 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, adId);
        this.db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
