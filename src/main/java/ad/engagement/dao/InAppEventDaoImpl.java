package ad.engagement.dao;

import dorlaza.iu.com.amlibrary.data.InAppEventDB;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO over a RoomDatabase for the InAppEventDB table. In every write, __db.j() sits in a finally
 * block after __db.e(), so it runs even when the statement throws.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class InAppEventDaoImpl implements InAppEventDao {
    public final RoomDatabase __db;

    public final y0.g_2<InAppEventDB> __insertionAdapterOfInAppEventDB;

    public final y0.f<InAppEventDB> __deletionAdapterOfInAppEventDB;

    public final y0.l_2 __preparedStmtOfDeleteAll;

    public final y0.l_2 __preparedStmtOfDeleteSynced;

    public final y0.l_2 __preparedStmtOfUpdateEvent;

    public final y0.l_2 __preparedStmtOfDeleteById;

    public InAppEventDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfInAppEventDB = new y0.g_2<InAppEventDB>(__db) {
            @Override
            public String d() {
                // nullif(?, 0) binds an id of 0 as NULL instead of 0. With OR ABORT, a constraint
                // conflict makes the insert fail.
                return "INSERT OR ABORT INTO `InAppEventDB` (`id`,`eventName`,`eventTimeStamp`,`eventTimeStampMillis`,`sessionId`,`lastLocation`,`metaData`,`isSyncedWithServer`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            public void g(c1.k_2 stmt, InAppEventDB value) {
                stmt.B0(1, value.getId());
                // Nullable text columns are bound as NULL when the field is null. id and
                // eventTimeStampMillis are always bound as numbers.
                if (value.getEventName() == null) {
                    stmt.S0(2);
                } else {
                    stmt.B(2, value.getEventName());
                }
                if (value.getEventTimeStamp() == null) {
                    stmt.S0(3);
                } else {
                    stmt.B(3, value.getEventTimeStamp());
                }
                stmt.B0(4, value.getEventTimeStampMillis());
                if (value.getSessionId() == null) {
                    stmt.S0(5);
                } else {
                    stmt.B(5, value.getSessionId());
                }
                if (value.getLastLocation() == null) {
                    stmt.S0(6);
                } else {
                    stmt.B(6, value.getLastLocation());
                }
                if (value.getMetaData() == null) {
                    stmt.S0(7);
                } else {
                    stmt.B(7, value.getMetaData());
                }
                // The flag is stored as 1 or 0, and readers treat any non-zero value as true.
                final int tmp = value.isSyncedWithServer() ? 1 : 0;
                stmt.B0(8, tmp);
            }
        };
        this.__deletionAdapterOfInAppEventDB = new y0.f<InAppEventDB>(__db) {
            @Override
            public String d() {
                // Only id is matched; the other fields of the passed event are ignored.
                return "DELETE FROM `InAppEventDB` WHERE `id` = ?";
            }

            @Override
            public void g(c1.k_2 stmt, InAppEventDB value) {
                stmt.B0(1, value.getId());
            }
        };
        new y0.f<InAppEventDB>(__db) {
            @Override
            public String d() {
                return "UPDATE OR ABORT `InAppEventDB` SET `id` = ?,`eventName` = ?,`eventTimeStamp` = ?,`eventTimeStampMillis` = ?,`sessionId` = ?,`lastLocation` = ?,`metaData` = ?,`isSyncedWithServer` = ? WHERE `id` = ?";
            }

            @Override
            public void g(c1.k_2 stmt, InAppEventDB value) {
                stmt.B0(1, value.getId());
                if (value.getEventName() == null) {
                    stmt.S0(2);
                } else {
                    stmt.B(2, value.getEventName());
                }
                if (value.getEventTimeStamp() == null) {
                    stmt.S0(3);
                } else {
                    stmt.B(3, value.getEventTimeStamp());
                }
                stmt.B0(4, value.getEventTimeStampMillis());
                if (value.getSessionId() == null) {
                    stmt.S0(5);
                } else {
                    stmt.B(5, value.getSessionId());
                }
                if (value.getLastLocation() == null) {
                    stmt.S0(6);
                } else {
                    stmt.B(6, value.getLastLocation());
                }
                if (value.getMetaData() == null) {
                    stmt.S0(7);
                } else {
                    stmt.B(7, value.getMetaData());
                }
                final int tmp = value.isSyncedWithServer() ? 1 : 0;
                stmt.B0(8, tmp);
                stmt.B0(9, value.getId());
            }
        };
        this.__preparedStmtOfDeleteAll = new y0.l_2(__db) {
            @Override
            public String d() {
                final String query = "DELETE FROM InAppEventDB";
                return query;
            }
        };
        this.__preparedStmtOfDeleteSynced = new y0.l_2(__db) {
            @Override
            public String d() {
                // Removes only rows whose flag is stored as 1.
                final String query = "DELETE FROM InAppEventDB WHERE isSyncedWithServer=1";
                return query;
            }
        };
        this.__preparedStmtOfUpdateEvent = new y0.l_2(__db) {
            @Override
            public String d() {
                final String query = "UPDATE InAppEventDB SET metaData=? WHERE eventName=?";
                return query;
            }
        };
        // Despite the field name, this statement deletes by time: the bound value is a cutoff on
        // eventTimeStampMillis, not a row id.
        this.__preparedStmtOfDeleteById = new y0.l_2(__db) {
            @Override
            public String d() {
                final String query = "DELETE FROM InAppEventDB WHERE eventTimeStampMillis < ?";
                return query;
            }
        };
    }

    // If the insert throws, the exception leaves this method after j() has run.
    @Override
    public void insert(final InAppEventDB events) {
        __db.d();
        __db.e();
        try {
            __insertionAdapterOfInAppEventDB.h(events);
            __db.B();
        } finally {
            __db.j();
        }
    }

    @Override
    public void delete(final InAppEventDB event) {
        __db.d();
        __db.e();
        try {
            __deletionAdapterOfInAppEventDB.h(event);
            __db.B();
        } finally {
            __db.j();
        }
    }

    @Override
    public void deleteAll() {
        __db.d();
        // The statement taken here is handed back through f() in the finally block on every path,
        // after j().
        final c1.k_2 _stmt = __preparedStmtOfDeleteAll.a();
        __db.e();
        try {
            _stmt.Q();
            __db.B();
        } finally {
            __db.j();
            __preparedStmtOfDeleteAll.f(_stmt);
        }
    }

    @Override
    public List<InAppEventDB> getAll() {
        // Returns an empty list when the table is empty. The list is presized to the row count.
        final String _sql = "SELECT * FROM InAppEventDB";
        final y0.k_2 _statement = y0.k_2.d(_sql, 0);
        __db.d();
        final Cursor _cursor = a1.c.b(__db, _statement, false, null);
        try {
            // Each column position is looked up once by name before the loop, so the loop does not
            // depend on the table's column order.
            final int _cursorIndexOfId = a1.b.e(_cursor, "id");
            final int _cursorIndexOfEventName = a1.b.e(_cursor, "eventName");
            final int _cursorIndexOfEventTimeStamp = a1.b.e(_cursor, "eventTimeStamp");
            final int _cursorIndexOfEventTimeStampMillis = a1.b.e(_cursor, "eventTimeStampMillis");
            final int _cursorIndexOfSessionId = a1.b.e(_cursor, "sessionId");
            final int _cursorIndexOfLastLocation = a1.b.e(_cursor, "lastLocation");
            final int _cursorIndexOfMetaData = a1.b.e(_cursor, "metaData");
            final int _cursorIndexOfIsSyncedWithServer = a1.b.e(_cursor, "isSyncedWithServer");
            final List<InAppEventDB> _result = new ArrayList<InAppEventDB>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final InAppEventDB _item;
                _item = new InAppEventDB();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpEventName;
                // A NULL text column comes back as null, not as an empty string.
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
            // The cursor is closed and the statement released even if mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<InAppEventDB> getByType(final int eventType) {
        // eventType is compared with isSyncedWithServer, so 1 returns synced events and 0 returns
        // unsynced ones.
        final String _sql = "SELECT * FROM InAppEventDB WHERE isSyncedWithServer=?";
        final y0.k_2 _statement = y0.k_2.d(_sql, 1);
        int _argIndex = 1;
        _statement.B0(_argIndex, eventType);
        __db.d();
        final Cursor _cursor = a1.c.b(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = a1.b.e(_cursor, "id");
            final int _cursorIndexOfEventName = a1.b.e(_cursor, "eventName");
            final int _cursorIndexOfEventTimeStamp = a1.b.e(_cursor, "eventTimeStamp");
            final int _cursorIndexOfEventTimeStampMillis = a1.b.e(_cursor, "eventTimeStampMillis");
            final int _cursorIndexOfSessionId = a1.b.e(_cursor, "sessionId");
            final int _cursorIndexOfLastLocation = a1.b.e(_cursor, "lastLocation");
            final int _cursorIndexOfMetaData = a1.b.e(_cursor, "metaData");
            final int _cursorIndexOfIsSyncedWithServer = a1.b.e(_cursor, "isSyncedWithServer");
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

    // The first argument is bound to the eventName filter, not to a lastLocation column. Every row
    // with that eventName gets the new metaData, and a null metaData sets the column to NULL.
    @Override
    public void updateEvent(String lastLocation, String metaData) {
        __db.d();
        final c1.k_2 _stmt = __preparedStmtOfUpdateEvent.a();
        int _argIndex = 1;
        if (metaData == null) {
            _stmt.S0(_argIndex);
        } else {
            _stmt.B(_argIndex, metaData);
        }
        _argIndex = 2;
        _stmt.B(_argIndex, lastLocation);
        __db.e();
        try {
            _stmt.Q();
            __db.B();
        } finally {
            __db.j();
            __preparedStmtOfUpdateEvent.f(_stmt);
        }
    }

    // Removes events with eventTimeStampMillis strictly below the bound value; rows exactly at it
    // are kept. For example, 1000 removes only rows stamped below 1000.
    @Override
    public void deleteById(long id) {
        __db.d();
        final c1.k_2 _stmt = __preparedStmtOfDeleteById.a();
        int _argIndex = 1;
        _stmt.B0(_argIndex, id);
        __db.e();
        try {
            _stmt.Q();
            __db.B();
        } finally {
            __db.j();
            __preparedStmtOfDeleteById.f(_stmt);
        }
    }
}
