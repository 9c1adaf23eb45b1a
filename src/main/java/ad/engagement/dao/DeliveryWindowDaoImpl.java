package ad.engagement.dao;

import dorlaza.iu.com.amlibrary.data.DeliveryWindow;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * The table is written as DeliveryWindow, deliveryWindow and deliverywindow. SQLite table names
 * are case-insensitive, so all of these refer to one table.
 */
public final class DeliveryWindowDaoImpl implements DeliveryWindowDao {
  public final RoomDatabase __db;

  public final y0.g_2<DeliveryWindow> __insertionAdapterOfDeliveryWindow;

  public final y0.l_2 __preparedStmtOfDeleteByAdId;

  public final y0.l_2 __preparedStmtOfDeleteAllExceptODW;

  public DeliveryWindowDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDeliveryWindow = new y0.g_2<DeliveryWindow>(__db) {
      @Override
      public String d() {
        // nullif writes an id of 0 as NULL. OR ABORT fails the statement on a constraint conflict.
        return "INSERT OR ABORT INTO `DeliveryWindow` (`id`,`adId`,`dayOfWeek`,`startTime`,`endTime`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void g(c1.k_2 stmt, DeliveryWindow value) {
        stmt.B0(1, value.getId());
        if (value.getAdId() == null) {
          stmt.S0(2);
        } else {
          stmt.B(2, value.getAdId());
        }
        // dayOfWeek, startTime and endTime are ints, bound without null checks.
        stmt.B0(3, value.getDayOfWeek());
        stmt.B0(4, value.getStartTime());
        stmt.B0(5, value.getEndTime());
      }
    };
    // The delete adapter and the plain delete-all statement are built but never kept.
    new y0.f<DeliveryWindow>(__db) {
      @Override
      public String d() {
        return "DELETE FROM `DeliveryWindow` WHERE `id` = ?";
      }

      @Override
      public void g(c1.k_2 stmt, DeliveryWindow value) {
        stmt.B0(1, value.getId());
      }
    };
    new y0.l_2(__db) {
      @Override
      public String d() {
        final String _query = "DELETE from deliveryWindow";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByAdId = new y0.l_2(__db) {
      @Override
      public String d() {
        final String _query = "DELETE FROM deliveryWindow where adId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllExceptODW = new y0.l_2(__db) {
      @Override
      public String d() {
        // adId!='ODW' yields NULL for rows whose adId is NULL, so those rows also survive.
        final String _query = "DELETE FROM deliveryWindow WHERE adId!='ODW'";
        return _query;
      }
    };
  }

  /**
   * The whole list goes through a single j(list) call. B() is reached only if no row raises, and
   * j() in finally runs either way.
   */
  @Override
  public long[] insertAll(final List<DeliveryWindow> deliveryWindows) {
    __db.d();
    __db.e();
    try {
      long[] _result = __insertionAdapterOfDeliveryWindow.j(deliveryWindows);
      __db.B();
      return _result;
    } finally {
      __db.j();
    }
  }

  /**
   * Returns the earliest window on that day whose start is strictly after startTime, across all
   * ads, or null if there is none. It never wraps to the next day. For example, with starts 480
   * and 720 on one day, startTime 480 returns the 720 window.
   */
  @Override
  public DeliveryWindow getNextWindow(int dayOfWeek, int startTime) {
    final String _sql = "SELECT * FROM deliverywindow WHERE dayOfWeek=? AND startTime >? ORDER BY startTime LIMIT 1";
    final y0.k_2 _statement = y0.k_2.d(_sql, 2);
    int _argIndex = 1;
    _statement.B0(_argIndex, dayOfWeek);
    _argIndex = 2;
    _statement.B0(_argIndex, startTime);
    __db.d();
    final Cursor _cursor = a1.c.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = a1.b.e(_cursor, "id");
      final int _cursorIndexOfAdId = a1.b.e(_cursor, "adId");
      final int _cursorIndexOfDayOfWeek = a1.b.e(_cursor, "dayOfWeek");
      final int _cursorIndexOfStartTime = a1.b.e(_cursor, "startTime");
      final int _cursorIndexOfEndTime = a1.b.e(_cursor, "endTime");
      final DeliveryWindow _result;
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

  @Override
  public DeliveryWindow findWindow(String adId, int dayOfWeek, int time) {
    // The window is half-open. With start 600 and end 900, time 600 matches and time 900 does not.
    // The same time is bound to both 3 and 4.
    final String _sql = "SELECT * FROM deliverywindow WHERE adId=? AND dayOfWeek=? AND startTime <= ? and endTime > ?";
    final y0.k_2 _statement = y0.k_2.d(_sql, 4);
    int _argIndex = 1;
    // A null adId matches no row, so the method returns null.
    if (adId == null) {
      _statement.S0(_argIndex);
    } else {
      _statement.B(_argIndex, adId);
    }
    _argIndex = 2;
    _statement.B0(_argIndex, dayOfWeek);
    _argIndex = 3;
    _statement.B0(_argIndex, time);
    _argIndex = 4;
    _statement.B0(_argIndex, time);
    __db.d();
    final Cursor _cursor = a1.c.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = a1.b.e(_cursor, "id");
      final int _cursorIndexOfAdId = a1.b.e(_cursor, "adId");
      final int _cursorIndexOfDayOfWeek = a1.b.e(_cursor, "dayOfWeek");
      final int _cursorIndexOfStartTime = a1.b.e(_cursor, "startTime");
      final int _cursorIndexOfEndTime = a1.b.e(_cursor, "endTime");
      final DeliveryWindow _result;
      // Only the first matching row is returned. Without ORDER BY, which of several overlapping
      // windows comes first is not fixed.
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

  @Override
  public List<DeliveryWindow> getWindowsByDayAndAdId(int dayOfWeek, String adId) {
    // There is no ORDER BY, so row order is unspecified.
    final String _sql = "SELECT * FROM deliverywindow WHERE dayOfWeek=? AND adId=?";
    final y0.k_2 _statement = y0.k_2.d(_sql, 2);
    int _argIndex = 1;
    _statement.B0(_argIndex, dayOfWeek);
    _argIndex = 2;
    if (adId == null) {
      _statement.S0(_argIndex);
    } else {
      _statement.B(_argIndex, adId);
    }
    __db.d();
    final Cursor _cursor = a1.c.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = a1.b.e(_cursor, "id");
      final int _cursorIndexOfAdId = a1.b.e(_cursor, "adId");
      final int _cursorIndexOfDayOfWeek = a1.b.e(_cursor, "dayOfWeek");
      final int _cursorIndexOfStartTime = a1.b.e(_cursor, "startTime");
      final int _cursorIndexOfEndTime = a1.b.e(_cursor, "endTime");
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
    __db.d();
    final c1.k_2 _stmt = __preparedStmtOfDeleteAllExceptODW.a();
    __db.e();
    try {
      _stmt.Q();
      __db.B();
    } finally {
      __db.j();
      __preparedStmtOfDeleteAllExceptODW.f(_stmt);
    }
  }

  /**
   * A null adId binds NULL, which matches no row, so nothing is deleted.
   */
  @Override
  public void deleteByAdId(final String adId) {
    __db.d();
    final c1.k_2 _stmt = __preparedStmtOfDeleteByAdId.a();
    if (adId == null) {
      _stmt.S0(1);
    } else {
      _stmt.B(1, adId);
    }
    __db.e();
    try {
      _stmt.Q();
      __db.B();
    } finally {
      __db.j();
      __preparedStmtOfDeleteByAdId.f(_stmt);
    }
  }

  @Override
  public List<DeliveryWindow> getWindowsByAdId(String adId) {
    // Sorted by startTime only, so days interleave. For example, a 300 start on day 5 comes before
    // a 600 start on day 1.
    final String _sql = "SELECT * FROM deliveryWindow WHERE adId=? ORDER BY startTime ASC ";
    final y0.k_2 _statement = y0.k_2.d(_sql, 1);
    int _argIndex = 1;
    if (adId == null) {
      _statement.S0(_argIndex);
    } else {
      _statement.B(_argIndex, adId);
    }
    __db.d();
    final Cursor _cursor = a1.c.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = a1.b.e(_cursor, "id");
      final int _cursorIndexOfAdId = a1.b.e(_cursor, "adId");
      final int _cursorIndexOfDayOfWeek = a1.b.e(_cursor, "dayOfWeek");
      final int _cursorIndexOfStartTime = a1.b.e(_cursor, "startTime");
      final int _cursorIndexOfEndTime = a1.b.e(_cursor, "endTime");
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
