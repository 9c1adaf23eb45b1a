/*
 * Stores and queries DeliveryWindow rows, each holding an adId, a dayOfWeek and an int
 * startTime/endTime pair, through Room on the database passed in. The constructor builds the
 * insert adapter and the shared delete statements once. insertAll and both deletes reuse them
 * inside their own transactions. Each query builds a pooled RoomSQLiteQuery, binds its arguments
 * by position and maps rows back with the same column reads. getNextWindow and findWindow return
 * one row or null, and the list queries return an empty list when nothing matches. SQLite compares
 * table names without regard to case, so deliverywindow, deliveryWindow and DeliveryWindow all
 * name one table.
 */
package ad.engagement.dao;

import dorlaza.iu.com.amlibrary.data.DeliveryWindow;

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

public final class DeliveryWindowDaoImpl implements DeliveryWindowDao {
  public final RoomDatabase __db;

  /**
   * Reused by insertAll for every element of the list it is given.
   */
  public final EntityInsertionAdapter<DeliveryWindow> __insertionAdapterOfDeliveryWindow;

  /**
   * A shared compiled delete for one adId; deleteByAdId binds it on each call and releases it
   * afterwards.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByAdId;

  /**
   * Built once for deleteAll. Its WHERE clause also keeps rows whose adId is NULL, because NULL !=
   * 'ODW' is not true in SQL.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAllExceptODW;

  public DeliveryWindowDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDeliveryWindow = new EntityInsertionAdapter<DeliveryWindow>(__db) {
      @Override
      public String createQuery() {
        // As with the analytics table, nullif sends an id of 0 as NULL so the key is left to the
        // database, and a nonzero id is written as given. OR ABORT turns a conflict into an
        // exception.
        return "INSERT OR ABORT INTO `DeliveryWindow` (`id`,`adId`,`dayOfWeek`,`startTime`,`endTime`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeliveryWindow value) {
        // Positions 1 to 5 match the column order in createQuery. dayOfWeek, startTime and endTime
        // are ints widened to long for binding; only adId can be null.
        stmt.bindLong(1, value.getId());
        if (value.getAdId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAdId());
        }
        stmt.bindLong(3, value.getDayOfWeek());
        stmt.bindLong(4, value.getStartTime());
        stmt.bindLong(5, value.getEndTime());
      }
    };
    // The delete adapter and the plain delete-all statement are built but never kept.
    new EntityDeletionOrUpdateAdapter<DeliveryWindow>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `DeliveryWindow` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeliveryWindow value) {
        stmt.bindLong(1, value.getId());
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from deliveryWindow";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByAdId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM deliveryWindow where adId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllExceptODW = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM deliveryWindow WHERE adId!='ODW'";
        return _query;
      }
    };
  }

  /**
   * The whole list goes through a single insertAndReturnIdsArray(list) call. setTransactionSuccessful() is reached only if no row raises, and
   * endTransaction() in finally runs either way.
   */
  @Override
  public long[] insertAll(final List<DeliveryWindow> deliveryWindows) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One call inserts the elements in list order and returns their row ids in the same order,
      // so three windows give a three-element array and an empty list gives an empty array. If any
      // row throws, the transaction is never marked successful, and endTransaction rolls back the
      // rows already inserted.
      long[] _result = __insertionAdapterOfDeliveryWindow.insertAndReturnIdsArray(deliveryWindows);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Across every adId, finds the window on dayOfWeek with the smallest startTime strictly after
   * the argument. With windows starting at 600, 900 and 1200, an argument of 900 returns the 1200
   * window and 1200 returns null. When startTimes tie, SQLite picks which row comes first.
   */
  @Override
  public DeliveryWindow getNextWindow(int dayOfWeek, int startTime) {
    final String _sql = "SELECT * FROM deliverywindow WHERE dayOfWeek=? AND startTime >? ORDER BY startTime LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, dayOfWeek);
    _argIndex = 2;
    _statement.bindLong(_argIndex, startTime);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAdId = CursorUtil.getColumnIndexOrThrow(_cursor, "adId");
      final int _cursorIndexOfDayOfWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "dayOfWeek");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final DeliveryWindow _result;
      // LIMIT 1 leaves at most one row; an empty cursor gives null, not an empty DeliveryWindow.
      if(_cursor.moveToFirst()) {
        _result = new DeliveryWindow();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpAdId;
        if (_cursor.isNull(_cursorIndexOfAdId)) {
          _tmpAdId = null;
        } else {
          _tmpAdId = _cursor.getString(_cursorIndexOfAdId);
        }
        _result.setAdId(_tmpAdId);
        final int _tmpDayOfWeek;
        _tmpDayOfWeek = _cursor.getInt(_cursorIndexOfDayOfWeek);
        _result.setDayOfWeek(_tmpDayOfWeek);
        final int _tmpStartTime;
        _tmpStartTime = _cursor.getInt(_cursorIndexOfStartTime);
        _result.setStartTime(_tmpStartTime);
        final int _tmpEndTime;
        _tmpEndTime = _cursor.getInt(_cursorIndexOfEndTime);
        _result.setEndTime(_tmpEndTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks for a window of this adId on dayOfWeek that contains time, with startTime inclusive and
   * endTime exclusive. A 900–1000 window matches times 900 and 999 but not 1000; time is bound at
   * both positions 3 and 4. A window whose endTime is not above its startTime never matches, and a
   * null adId matches nothing.
   */
  @Override
  public DeliveryWindow findWindow(String adId, int dayOfWeek, int time) {
    final String _sql = "SELECT * FROM deliverywindow WHERE adId=? AND dayOfWeek=? AND startTime <= ? and endTime > ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (adId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, adId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, dayOfWeek);
    _argIndex = 3;
    _statement.bindLong(_argIndex, time);
    _argIndex = 4;
    _statement.bindLong(_argIndex, time);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAdId = CursorUtil.getColumnIndexOrThrow(_cursor, "adId");
      final int _cursorIndexOfDayOfWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "dayOfWeek");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final DeliveryWindow _result;
      // If several windows contain time, only the first row the cursor yields is returned, because
      // the query has no ORDER BY; no match gives null.
      if(_cursor.moveToFirst()) {
        _result = new DeliveryWindow();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpAdId;
        if (_cursor.isNull(_cursorIndexOfAdId)) {
          _tmpAdId = null;
        } else {
          _tmpAdId = _cursor.getString(_cursorIndexOfAdId);
        }
        _result.setAdId(_tmpAdId);
        final int _tmpDayOfWeek;
        _tmpDayOfWeek = _cursor.getInt(_cursorIndexOfDayOfWeek);
        _result.setDayOfWeek(_tmpDayOfWeek);
        final int _tmpStartTime;
        _tmpStartTime = _cursor.getInt(_cursorIndexOfStartTime);
        _result.setStartTime(_tmpStartTime);
        final int _tmpEndTime;
        _tmpEndTime = _cursor.getInt(_cursorIndexOfEndTime);
        _result.setEndTime(_tmpEndTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every window of one adId on one day, in an order the query leaves unset. Unlike
   * findWindow, dayOfWeek binds first, at position 1, and adId second.
   */
  @Override
  public List<DeliveryWindow> getWindowsByDayAndAdId(int dayOfWeek, String adId) {
    final String _sql = "SELECT * FROM deliverywindow WHERE dayOfWeek=? AND adId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, dayOfWeek);
    _argIndex = 2;
    if (adId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, adId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAdId = CursorUtil.getColumnIndexOrThrow(_cursor, "adId");
      final int _cursorIndexOfDayOfWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "dayOfWeek");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      // The list is presized from getCount and stays empty, not null, when no row matches.
      final List<DeliveryWindow> _result = new ArrayList<DeliveryWindow>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DeliveryWindow _item;
        _item = new DeliveryWindow();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpAdId;
        if (_cursor.isNull(_cursorIndexOfAdId)) {
          _tmpAdId = null;
        } else {
          _tmpAdId = _cursor.getString(_cursorIndexOfAdId);
        }
        _item.setAdId(_tmpAdId);
        final int _tmpDayOfWeek;
        _tmpDayOfWeek = _cursor.getInt(_cursorIndexOfDayOfWeek);
        _item.setDayOfWeek(_tmpDayOfWeek);
        final int _tmpStartTime;
        _tmpStartTime = _cursor.getInt(_cursorIndexOfStartTime);
        _item.setStartTime(_tmpStartTime);
        final int _tmpEndTime;
        _tmpEndTime = _cursor.getInt(_cursorIndexOfEndTime);
        _item.setEndTime(_tmpEndTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Rows whose adId is 'ODW' are kept.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired outside the transaction and released in finally after
    // endTransaction, so a failing delete still gives it back.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllExceptODW.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllExceptODW.release(_stmt);
    }
  }

  /**
   * Removes every window of one adId, including 'ODW' when it is passed, unlike deleteAll. A null
   * adId binds NULL and so deletes nothing.
   */
  @Override
  public void deleteByAdId(final String adId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByAdId.acquire();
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
   * Returns all windows of one adId across every day, ordered by startTime only, so windows from
   * different days interleave: a day-2 window at 900 comes before a day-1 window at 1000.
   */
  @Override
  public List<DeliveryWindow> getWindowsByAdId(String adId) {
    final String _sql = "SELECT * FROM deliveryWindow WHERE adId=? ORDER BY startTime ASC ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (adId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, adId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAdId = CursorUtil.getColumnIndexOrThrow(_cursor, "adId");
      final int _cursorIndexOfDayOfWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "dayOfWeek");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final List<DeliveryWindow> _result = new ArrayList<DeliveryWindow>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DeliveryWindow _item;
        _item = new DeliveryWindow();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpAdId;
        if (_cursor.isNull(_cursorIndexOfAdId)) {
          _tmpAdId = null;
        } else {
          _tmpAdId = _cursor.getString(_cursorIndexOfAdId);
        }
        _item.setAdId(_tmpAdId);
        final int _tmpDayOfWeek;
        _tmpDayOfWeek = _cursor.getInt(_cursorIndexOfDayOfWeek);
        _item.setDayOfWeek(_tmpDayOfWeek);
        final int _tmpStartTime;
        _tmpStartTime = _cursor.getInt(_cursorIndexOfStartTime);
        _item.setStartTime(_tmpStartTime);
        final int _tmpEndTime;
        _tmpEndTime = _cursor.getInt(_cursorIndexOfEndTime);
        _item.setEndTime(_tmpEndTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
