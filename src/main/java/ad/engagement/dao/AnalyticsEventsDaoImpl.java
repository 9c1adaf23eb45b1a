/*
 * Stores and reads AnalyticsEvents rows through Room on the database passed to the constructor.
 * The constructor builds an insert adapter and two shared delete statements once. insert,
 * deleteAll and deleteByName reuse them, each inside its own transaction. getByName builds a
 * pooled query per call and copies every column of each matching row into a new AnalyticsEvents.
 * Every public method calls assertNotSuspendingTransaction before it touches the database, and the
 * delete and query methods give their statement or cursor back in finally blocks, so a thrown
 * exception still frees it.
 */
package ad.engagement.dao;

import dorlaza.iu.com.amlibrary.data.AnalyticsEvents;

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

public final class AnalyticsEventsDaoImpl implements AnalyticsEventsDao {
  /**
   * Shared by every adapter and statement built in the constructor; every transaction and query of
   * this class runs on it.
   */
  public final RoomDatabase __db;

  /**
   * Built once and reused by every insert call; it maps one AnalyticsEvents onto the nine-column
   * INSERT below.
   */
  public final EntityInsertionAdapter<AnalyticsEvents> __insertionAdapterOfAnalyticsEvents;

  /**
   * A compiled DELETE of every row, handed out by acquire(); release() must follow each use so
   * that later calls can reuse it.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Same pattern for the adId-filtered delete; deleteByName binds its single ? on each call before
   * the transaction begins.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByAdId;

  public AnalyticsEventsDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAnalyticsEvents = new EntityInsertionAdapter<AnalyticsEvents>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so an object whose id is still 0 is inserted without
        // an explicit key, while an id of 42 is written as 42. With OR ABORT, a conflicting key or
        // other constraint failure aborts the statement, and the exception reaches insert.
        return "INSERT OR ABORT INTO `AnalyticsEvents` (`id`,`campaignId`,`adId`,`typeAnalyticEvents`,`timestamp`,`tag`,`param1`,`param2`,`param3`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AnalyticsEvents value) {
        // Nullable strings are bound as SQL NULL through bindNull instead of being passed to bindString.
        stmt.bindLong(1, value.getId());
        if (value.getCampaignId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCampaignId());
        }
        if (value.getAdId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAdId());
        }
        if (value.getTypeAnalyticEvents() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTypeAnalyticEvents());
        }
        stmt.bindLong(5, value.getTimestamp());
        if (value.getTag() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTag());
        }
        if (value.getParam1() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getParam1());
        }
        if (value.getParam2() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getParam2());
        }
        if (value.getParam3() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getParam3());
        }
      }
    };
    // The delete and update adapters are built but never kept; this DAO does not use them.
    new EntityDeletionOrUpdateAdapter<AnalyticsEvents>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `AnalyticsEvents` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AnalyticsEvents value) {
        stmt.bindLong(1, value.getId());
      }
    };
    new EntityDeletionOrUpdateAdapter<AnalyticsEvents>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `AnalyticsEvents` SET `id` = ?,`campaignId` = ?,`adId` = ?,`typeAnalyticEvents` = ?,`timestamp` = ?,`tag` = ?,`param1` = ?,`param2` = ?,`param3` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AnalyticsEvents value) {
        stmt.bindLong(1, value.getId());
        if (value.getCampaignId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCampaignId());
        }
        if (value.getAdId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAdId());
        }
        if (value.getTypeAnalyticEvents() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTypeAnalyticEvents());
        }
        stmt.bindLong(5, value.getTimestamp());
        if (value.getTag() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTag());
        }
        if (value.getParam1() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getParam1());
        }
        if (value.getParam2() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getParam2());
        }
        if (value.getParam3() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getParam3());
        }
        // The id is bound twice: at position 1 as the new value and at 10 in the WHERE clause, so
        // the row is matched by the same id it is rewritten with.
        stmt.bindLong(10, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM AnalyticsEvents";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByAdId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM AnalyticsEvents where adId=?";
        return _query;
      }
    };
  }

  /**
   * setTransactionSuccessful() is reached only when insertAndReturnId(events) returns normally. endTransaction() in finally runs either way, and then
   * any exception propagates.
   */
  @Override
  public long insert(final AnalyticsEvents events) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId returns the rowid of the new row, which is the key the database chose
      // when nullif sent NULL.
      long _result = __insertionAdapterOfAnalyticsEvents.insertAndReturnId(events);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes every analytics row, whatever its ad. The statement from acquire() goes back through release()
   * after endTransaction(), even if executeUpdateDelete() throws.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts, so the finally block must release
    // it even when beginTransaction or the delete fails.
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

  /**
   * Deletes every analytics row whose adId equals the argument, in its own transaction.
   */
  @Override
  public void deleteByName(final String adId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByAdId.acquire();
    // A null adId is bound as SQL NULL, and adId=NULL is never true in SQL, so a null argument
    // deletes no rows.
    if (adId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, adId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByAdId.release(_stmt);
    }
  }

  /**
   * Returns all rows whose adId equals the argument, in an order the query leaves unset. No match
   * gives an empty list, never null. A null adId also gives an empty list, because adId=NULL
   * matches nothing.
   */
  @Override
  public List<AnalyticsEvents> getByName(String adId) {
    final String _sql = "SELECT * FROM AnalyticsEvents where adId=?";
    // Takes a pooled query sized for one argument; release() in the finally returns it to the
    // pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (adId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, adId);
    }
    __db.assertNotSuspendingTransaction();
    // false asks DBUtil not to copy the cursor, and null passes no cancellation signal, so rows
    // are read directly from the database cursor.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once before the loop, so the order of SELECT * does
      // not matter; a missing column throws here instead of being read from a wrong position.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCampaignId = CursorUtil.getColumnIndexOrThrow(_cursor, "campaignId");
      final int _cursorIndexOfAdId = CursorUtil.getColumnIndexOrThrow(_cursor, "adId");
      final int _cursorIndexOfTypeAnalyticEvents = CursorUtil.getColumnIndexOrThrow(_cursor, "typeAnalyticEvents");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfParam1 = CursorUtil.getColumnIndexOrThrow(_cursor, "param1");
      final int _cursorIndexOfParam2 = CursorUtil.getColumnIndexOrThrow(_cursor, "param2");
      final int _cursorIndexOfParam3 = CursorUtil.getColumnIndexOrThrow(_cursor, "param3");
      // getCount presizes the list to the row count, so it does not grow while it is filled.
      final List<AnalyticsEvents> _result = new ArrayList<AnalyticsEvents>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AnalyticsEvents _item;
        _item = new AnalyticsEvents();
        final long _tmpId;
        // The string columns go through isNull, so a NULL stays null.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCampaignId;
        if (_cursor.isNull(_cursorIndexOfCampaignId)) {
          _tmpCampaignId = null;
        } else {
          _tmpCampaignId = _cursor.getString(_cursorIndexOfCampaignId);
        }
        _item.setCampaignId(_tmpCampaignId);
        final String _tmpAdId;
        if (_cursor.isNull(_cursorIndexOfAdId)) {
          _tmpAdId = null;
        } else {
          _tmpAdId = _cursor.getString(_cursorIndexOfAdId);
        }
        _item.setAdId(_tmpAdId);
        final String _tmpTypeAnalyticEvents;
        if (_cursor.isNull(_cursorIndexOfTypeAnalyticEvents)) {
          _tmpTypeAnalyticEvents = null;
        } else {
          _tmpTypeAnalyticEvents = _cursor.getString(_cursorIndexOfTypeAnalyticEvents);
        }
        _item.setTypeAnalyticEvents(_tmpTypeAnalyticEvents);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _item.setTimestamp(_tmpTimestamp);
        final String _tmpTag;
        if (_cursor.isNull(_cursorIndexOfTag)) {
          _tmpTag = null;
        } else {
          _tmpTag = _cursor.getString(_cursorIndexOfTag);
        }
        _item.setTag(_tmpTag);
        final String _tmpParam1;
        if (_cursor.isNull(_cursorIndexOfParam1)) {
          _tmpParam1 = null;
        } else {
          _tmpParam1 = _cursor.getString(_cursorIndexOfParam1);
        }
        _item.setParam1(_tmpParam1);
        final String _tmpParam2;
        if (_cursor.isNull(_cursorIndexOfParam2)) {
          _tmpParam2 = null;
        } else {
          _tmpParam2 = _cursor.getString(_cursorIndexOfParam2);
        }
        _item.setParam2(_tmpParam2);
        final String _tmpParam3;
        if (_cursor.isNull(_cursorIndexOfParam3)) {
          _tmpParam3 = null;
        } else {
          _tmpParam3 = _cursor.getString(_cursorIndexOfParam3);
        }
        _item.setParam3(_tmpParam3);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
