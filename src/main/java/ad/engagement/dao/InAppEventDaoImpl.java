/*
 * Persists and reads InAppEventDB rows, each of which carries a sync flag, through Room. The
 * constructor builds three entity adapters (insert, delete by id, full update by id) and four
 * shared statements. Each write method either passes an entity to one adapter inside a
 * transaction, or acquires a shared statement, binds it, runs it in a transaction and releases it.
 * getAll and getByType map each cursor row into a new InAppEventDB, turning SQL NULL into a null
 * String and the 0/1 sync column into a boolean. Columns are read by name rather than by position.
 */
package ad.engagement.dao;

import dorlaza.iu.com.amlibrary.data.InAppEventDB;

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
 * DAO over a RoomDatabase for the InAppEventDB table. In every write, __db.endTransaction() sits in a finally
 * block after __db.beginTransaction(), so it runs even when the statement throws.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class InAppEventDaoImpl implements InAppEventDao {
    // Every adapter and shared statement below is tied to this database, and each method calls
    // assertNotSuspendingTransaction() on it before any other database work.
    public final RoomDatabase __db;

    // Binds all eight columns of an event; insert() is its only caller.
    public final EntityInsertionAdapter<InAppEventDB> __insertionAdapterOfInAppEventDB;

    // Picks the row to delete by id alone; delete() is its only caller.
    public final EntityDeletionOrUpdateAdapter<InAppEventDB> __deletionAdapterOfInAppEventDB;

    // Rewrites all eight columns of the row whose id matches; update() is its only caller.
    public final EntityDeletionOrUpdateAdapter<InAppEventDB> __updateAdapterOfInAppEventDB;

    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public final SharedSQLiteStatement __preparedStmtOfDeleteSynced;

    // Holds the statement that sets metaData on every row with a given eventName; updateEvent() is
    // its caller.
    public final SharedSQLiteStatement __preparedStmtOfUpdateEvent;

    // Holds the statement that deletes rows by comparing eventTimeStampMillis with a cutoff;
    // deleteById() is its caller.
    public final SharedSQLiteStatement __preparedStmtOfDeleteById;

    public InAppEventDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfInAppEventDB = new EntityInsertionAdapter<InAppEventDB>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) binds an id of 0 as NULL, so a new event whose id was never set is
                // inserted without an explicit id; OR ABORT makes a constraint conflict fail the
                // statement rather than replace a row.
                return "INSERT OR ABORT INTO `InAppEventDB` (`id`,`eventName`,`eventTimeStamp`,`eventTimeStampMillis`,`sessionId`,`lastLocation`,`metaData`,`isSyncedWithServer`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, InAppEventDB value) {
                // Positions 1 to 8 follow the INSERT column list; each nullable String is bound
                // with bindNull when it is null instead of being passed to bindString.
                stmt.bindLong(1, value.getId());
                if (value.getEventName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getEventName());
                }
                if (value.getEventTimeStamp() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getEventTimeStamp());
                }
                stmt.bindLong(4, value.getEventTimeStampMillis());
                if (value.getSessionId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getSessionId());
                }
                if (value.getLastLocation() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getLastLocation());
                }
                if (value.getMetaData() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getMetaData());
                }
                // The sync flag is stored as 1 or 0, and the two read methods convert it back with
                // != 0.
                final int tmp = value.isSyncedWithServer() ? 1 : 0;
                stmt.bindLong(8, tmp);
            }
        };
        this.__deletionAdapterOfInAppEventDB = new EntityDeletionOrUpdateAdapter<InAppEventDB>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `InAppEventDB` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, InAppEventDB value) {
                stmt.bindLong(1, value.getId());
            }
        };
        this.__updateAdapterOfInAppEventDB = new EntityDeletionOrUpdateAdapter<InAppEventDB>(__db) {
            @Override
            public String createQuery() {
                // Sets every column, id included, on the row whose current id equals the entity's
                // id; placeholder 9 carries that id again for the WHERE clause.
                return "UPDATE OR ABORT `InAppEventDB` SET `id` = ?,`eventName` = ?,`eventTimeStamp` = ?,`eventTimeStampMillis` = ?,`sessionId` = ?,`lastLocation` = ?,`metaData` = ?,`isSyncedWithServer` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, InAppEventDB value) {
                stmt.bindLong(1, value.getId());
                if (value.getEventName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getEventName());
                }
                if (value.getEventTimeStamp() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getEventTimeStamp());
                }
                stmt.bindLong(4, value.getEventTimeStampMillis());
                if (value.getSessionId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getSessionId());
                }
                if (value.getLastLocation() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getLastLocation());
                }
                if (value.getMetaData() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getMetaData());
                }
                final int tmp = value.isSyncedWithServer() ? 1 : 0;
                stmt.bindLong(8, tmp);
                // Placeholder 1 holds the same value, so an update never changes a row's id.
                stmt.bindLong(9, value.getId());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Has no WHERE clause, so it removes every event.
                final String query = "DELETE FROM InAppEventDB";
                return query;
            }
        };
        this.__preparedStmtOfDeleteSynced = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes only rows whose sync flag is 1 and leaves every unsynced event in place.
                final String query = "DELETE FROM InAppEventDB WHERE isSyncedWithServer=1";
                return query;
            }
        };
        this.__preparedStmtOfUpdateEvent = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Matches on eventName, so one call changes metaData on every event with that
                // name, or on none.
                final String query = "UPDATE InAppEventDB SET metaData=? WHERE eventName=?";
                return query;
            }
        };
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The comparison is strict, so a row stamped exactly at the cutoff is kept.
                final String query = "DELETE FROM InAppEventDB WHERE eventTimeStampMillis < ?";
                return query;
            }
        };
    }

    // If the insert throws, the exception leaves this method after endTransaction() has run.
    @Override
    public void insert(final InAppEventDB events) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The adapter's insert() discards the new row id, unlike GeoFenceBasicDaoImpl.insert,
            // which returns it.
            __insertionAdapterOfInAppEventDB.insert(events);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final InAppEventDB event) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle() binds only the entity's id, so the event's other fields play no part in
            // which row is removed; an id with no row deletes nothing and raises no error.
            __deletionAdapterOfInAppEventDB.handle(event);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final InAppEventDB eventDB) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // An entity whose id matches no row changes nothing and raises no error.
            __updateAdapterOfInAppEventDB.handle(eventDB);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // The statement taken here is handed back through release() in the finally block on every path,
        // after endTransaction().
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public List<InAppEventDB> getAll() {
        final String _sql = "SELECT * FROM InAppEventDB";
        // The SQL has no placeholders, so the pooled query is taken with zero argument slots.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Each column index is looked up by name once, before the loop; getColumnIndexOrThrow
            // throws if the result lacks any of these columns.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(_cursor, "eventName");
            final int _cursorIndexOfEventTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "eventTimeStamp");
            final int _cursorIndexOfEventTimeStampMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "eventTimeStampMillis");
            final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
            final int _cursorIndexOfLastLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLocation");
            final int _cursorIndexOfMetaData = CursorUtil.getColumnIndexOrThrow(_cursor, "metaData");
            final int _cursorIndexOfIsSyncedWithServer = CursorUtil.getColumnIndexOrThrow(_cursor, "isSyncedWithServer");
            // The list is sized to the cursor's row count, so an empty table returns an empty list
            // rather than null.
            final List<InAppEventDB> _result = new ArrayList<InAppEventDB>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final InAppEventDB _item;
                _item = new InAppEventDB();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpEventName;
                // isNull is checked first so that SQL NULL becomes a null String; the same check
                // guards each nullable text column below.
                if (_cursor.isNull(_cursorIndexOfEventName)) {
                    _tmpEventName = null;
                } else {
                    _tmpEventName = _cursor.getString(_cursorIndexOfEventName);
                }
                _item.setEventName(_tmpEventName);
                final String _tmpEventTimeStamp;
                if (_cursor.isNull(_cursorIndexOfEventTimeStamp)) {
                    _tmpEventTimeStamp = null;
                } else {
                    _tmpEventTimeStamp = _cursor.getString(_cursorIndexOfEventTimeStamp);
                }
                _item.setEventTimeStamp(_tmpEventTimeStamp);
                final long _tmpEventTimeStampMillis;
                // Read as a long, which matches the bindLong used by both writers.
                _tmpEventTimeStampMillis = _cursor.getLong(_cursorIndexOfEventTimeStampMillis);
                _item.setEventTimeStampMillis(_tmpEventTimeStampMillis);
                final String _tmpSessionId;
                if (_cursor.isNull(_cursorIndexOfSessionId)) {
                    _tmpSessionId = null;
                } else {
                    _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
                }
                _item.setSessionId(_tmpSessionId);
                final String _tmpLastLocation;
                if (_cursor.isNull(_cursorIndexOfLastLocation)) {
                    _tmpLastLocation = null;
                } else {
                    _tmpLastLocation = _cursor.getString(_cursorIndexOfLastLocation);
                }
                _item.setLastLocation(_tmpLastLocation);
                final String _tmpMetaData;
                if (_cursor.isNull(_cursorIndexOfMetaData)) {
                    _tmpMetaData = null;
                } else {
                    _tmpMetaData = _cursor.getString(_cursorIndexOfMetaData);
                }
                _item.setMetaData(_tmpMetaData);
                final boolean _tmpIsSyncedWithServer;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsSyncedWithServer);
                // Any nonzero stored value reads as true; the writers in this class store only 1
                // or 0.
                _tmpIsSyncedWithServer = _tmp != 0;
                _item.setSyncedWithServer(_tmpIsSyncedWithServer);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // eventType is compared with the isSyncedWithServer column: 1 returns the synced events, 0 the
    // unsynced ones, and any other value matches no row written by this class.
    @Override
    public List<InAppEventDB> getByType(final int eventType) {
        final String _sql = "SELECT * FROM InAppEventDB WHERE isSyncedWithServer=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, eventType);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(_cursor, "eventName");
            final int _cursorIndexOfEventTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "eventTimeStamp");
            final int _cursorIndexOfEventTimeStampMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "eventTimeStampMillis");
            final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
            final int _cursorIndexOfLastLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLocation");
            final int _cursorIndexOfMetaData = CursorUtil.getColumnIndexOrThrow(_cursor, "metaData");
            final int _cursorIndexOfIsSyncedWithServer = CursorUtil.getColumnIndexOrThrow(_cursor, "isSyncedWithServer");
            // Rows are mapped exactly as in getAll(); only the WHERE clause differs.
            final List<InAppEventDB> _result = new ArrayList<InAppEventDB>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final InAppEventDB _item;
                _item = new InAppEventDB();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpEventName;
                if (_cursor.isNull(_cursorIndexOfEventName)) {
                    _tmpEventName = null;
                } else {
                    _tmpEventName = _cursor.getString(_cursorIndexOfEventName);
                }
                _item.setEventName(_tmpEventName);
                final String _tmpEventTimeStamp;
                if (_cursor.isNull(_cursorIndexOfEventTimeStamp)) {
                    _tmpEventTimeStamp = null;
                } else {
                    _tmpEventTimeStamp = _cursor.getString(_cursorIndexOfEventTimeStamp);
                }
                _item.setEventTimeStamp(_tmpEventTimeStamp);
                final long _tmpEventTimeStampMillis;
                _tmpEventTimeStampMillis = _cursor.getLong(_cursorIndexOfEventTimeStampMillis);
                _item.setEventTimeStampMillis(_tmpEventTimeStampMillis);
                final String _tmpSessionId;
                if (_cursor.isNull(_cursorIndexOfSessionId)) {
                    _tmpSessionId = null;
                } else {
                    _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
                }
                _item.setSessionId(_tmpSessionId);
                final String _tmpLastLocation;
                if (_cursor.isNull(_cursorIndexOfLastLocation)) {
                    _tmpLastLocation = null;
                } else {
                    _tmpLastLocation = _cursor.getString(_cursorIndexOfLastLocation);
                }
                _item.setLastLocation(_tmpLastLocation);
                final String _tmpMetaData;
                if (_cursor.isNull(_cursorIndexOfMetaData)) {
                    _tmpMetaData = null;
                } else {
                    _tmpMetaData = _cursor.getString(_cursorIndexOfMetaData);
                }
                _item.setMetaData(_tmpMetaData);
                final boolean _tmpIsSyncedWithServer;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsSyncedWithServer);
                _tmpIsSyncedWithServer = _tmp != 0;
                _item.setSyncedWithServer(_tmpIsSyncedWithServer);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // The parameter named lastLocation fills the eventName placeholder in the WHERE clause and
    // metaData fills the SET, so the lastLocation column is not written; for example,
    // updateEvent("x", "m") sets metaData to "m" on every row whose eventName is "x".
    @Override
    public void updateEvent(String lastLocation, String metaData) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEvent.acquire();
        int _argIndex = 1;
        // A null metaData writes SQL NULL into every matching row.
        if (metaData == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, metaData);
        }
        _argIndex = 2;
        // Placeholder 2 is the eventName in the WHERE clause.
        _stmt.bindString(_argIndex, lastLocation);
        __db.beginTransaction();
        try {
            // The changed-row count is dropped, so a name that matches no events leaves the table
            // unchanged without any signal.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateEvent.release(_stmt);
        }
    }

    // The argument is compared with eventTimeStampMillis, so it works as a cutoff rather than as a
    // row id; with rows stamped 500, 900 and 1200, passing 1000 removes the first two.
    @Override
    public void deleteById(long id) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteById.release(_stmt);
        }
    }
}
