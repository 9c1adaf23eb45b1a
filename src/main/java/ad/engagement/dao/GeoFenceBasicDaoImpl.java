/*
 * Stores and reads GeoFenceBasic rows through Room. The constructor builds the insert adapter and
 * two shared DELETE statements once, and the public methods reuse them. The delete methods acquire
 * a shared statement, bind it, run it inside a transaction and hand it back. The read methods
 * borrow a pooled RoomSQLiteQuery, look at no more than the first row of the cursor, then close
 * the cursor and release the query. The boolean multiDisplay is stored as the integer 1 or 0, and
 * a lookup that finds no row falls back to false or 0.
 */
package ad.engagement.dao;

import dorlaza.iu.com.amlibrary.data.GeoFenceBasic;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * DAO over a RoomDatabase for the GeoFenceBasic table. Writes close with __db.endTransaction() in a finally
 * block after __db.beginTransaction().
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class GeoFenceBasicDaoImpl implements GeoFenceDao {
    // Every adapter and shared statement built in the constructor is tied to this database, and
    // each method runs its transaction or query on it.
    public final RoomDatabase __db;

    // Binds one GeoFenceBasic into the INSERT built below; insert() is its only caller in this
    // class.
    public final EntityInsertionAdapter<GeoFenceBasic> __insertionAdapterOfGeoFenceBasic;

    // Built once and reused across calls through acquire() and release(); only deleteAll() uses
    // it.
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    // Built once and reused across calls through acquire() and release(); only deleteByAdId() uses
    // it.
    public final SharedSQLiteStatement __preparedStmtOfDeleteByAdId;

    public GeoFenceBasicDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfGeoFenceBasic = new EntityInsertionAdapter<GeoFenceBasic>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) binds an id of 0 as NULL, so an entity whose id was never set is
                // inserted without an explicit id; OR ABORT makes a constraint conflict fail the
                // statement rather than replace a row.
                return "INSERT OR ABORT INTO `GeoFenceBasic` (`id`,`multiDisplay`,`radius`,`adId`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, GeoFenceBasic value) {
                // Positions 1 to 4 follow the INSERT column list: id, multiDisplay, radius, adId.
                stmt.bindLong(1, value.getId());
                final int _tmp;
                // SQLite has no boolean column type, so true is written as 1 and false as 0;
                // isMultiDisplay() turns it back into a boolean with != 0.
                _tmp = value.isMultiDisplay() ? 1 : 0;
                stmt.bindLong(2, _tmp);
                stmt.bindLong(3, value.getRadius());
                stmt.bindLong(4, value.getAdId());
            }
        };
        new EntityDeletionOrUpdateAdapter<GeoFenceBasic>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `GeoFenceBasic` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, GeoFenceBasic value) {
                stmt.bindLong(1, value.getId());
            }
        };
        new EntityDeletionOrUpdateAdapter<GeoFenceBasic>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `GeoFenceBasic` SET `id` = ?,`multiDisplay` = ?,`radius` = ?,`adId` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, GeoFenceBasic value) {
                stmt.bindLong(1, value.getId());
                final int _tmp;
                _tmp = value.isMultiDisplay() ? 1 : 0;
                stmt.bindLong(2, _tmp);
                stmt.bindLong(3, value.getRadius());
                stmt.bindLong(4, value.getAdId());
                stmt.bindLong(5, value.getId());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Has no WHERE clause, so it removes every row in the table.
                final String query = "DELETE from GeoFenceBasic";
                return query;
            }
        };
        this.__preparedStmtOfDeleteByAdId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes every row with the bound adId, which can be zero, one or several rows.
                final String query = "DELETE from GeoFenceBasic WHERE adId=?";
                return query;
            }
        };
    }

    // Returns the value from insertAndReturnId(). If the insert throws, endTransaction() still runs and nothing is returned.
    @Override
    public long insert(final GeoFenceBasic geoFenceBasic) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            long _result = __insertionAdapterOfGeoFenceBasic.insertAndReturnId(geoFenceBasic);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // acquire() hands out the shared statement; release() in the finally block returns it on
        // both the normal and the exception path, so the next caller can use it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            // executeUpdateDelete() returns the number of rows removed, and that count is dropped
            // here.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public void deleteByAdId(long adId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByAdId.acquire();
        int _argIndex = 1;
        // Fills the single placeholder in "WHERE adId=?" before the transaction opens.
        _stmt.bindLong(_argIndex, adId);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteByAdId.release(_stmt);
        }
    }

    @Override
    public boolean isMultiDisplay(long adId) {
        final String _sql = "SELECT multiDisplay FROM GeoFenceBasic WHERE adId=?";
        // Borrows a pooled query object with room for one argument; release() in the finally block
        // returns it to the pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, adId);
        __db.assertNotSuspendingTransaction();
        // false tells DBUtil not to copy the cursor, and null passes no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final boolean _result;
            // With no ORDER BY, when several rows share the adId only the row SQLite returns first
            // is read. A stored 1 gives true, a stored 0 gives false, and no row at all gives
            // false.
            if (_cursor.moveToFirst()) {
                final int _tmp;
                _tmp = _cursor.getInt(0);
                _result = _tmp != 0;
            } else {
                _result = false;
            }
            return _result;
        } finally {
            // The cursor is closed before the query is released, whether the method returns or
            // throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int getRadius(long id) {
        final String _sql = "SELECT radius FROM GeoFenceBasic WHERE id=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
                // A missing id gives 0, which a caller cannot tell apart from a stored radius of
                // 0.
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
