package ad.engagement.dao;

import dorlaza.iu.com.amlibrary.data.AnalyticsEvents;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes AnalyticsEvents rows. Insert binds 1 to 9 follow the column list in the SQL:
 * id, campaignId, adId, typeAnalyticEvents, timestamp, tag, param1, param2, param3. Changing the
 * order on one side only shifts values into the wrong columns.
 */
public final class AnalyticsEventsDaoImpl implements AnalyticsEventsDao {
  public final RoomDatabase __db;

  public final y0.g_2<AnalyticsEvents> __insertionAdapterOfAnalyticsEvents;

  public final y0.l_2 __preparedStmtOfDeleteAll;

  public final y0.l_2 __preparedStmtOfDeleteByAdId;

  public AnalyticsEventsDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAnalyticsEvents = new y0.g_2<AnalyticsEvents>(__db) {
      @Override
      public String d() {
        // nullif writes an id of 0 as NULL, and any other id as given. OR ABORT makes a constraint
        // conflict, such as a duplicate id, fail the statement instead of replacing the row.
        return "INSERT OR ABORT INTO `AnalyticsEvents` (`id`,`campaignId`,`adId`,`typeAnalyticEvents`,`timestamp`,`tag`,`param1`,`param2`,`param3`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void g(c1.k_2 stmt, AnalyticsEvents value) {
        // Nullable strings are bound as SQL NULL through S0 instead of being passed to B.
        stmt.B0(1, value.getId());
        if (value.getCampaignId() == null) {
          stmt.S0(2);
        } else {
          stmt.B(2, value.getCampaignId());
        }
        if (value.getAdId() == null) {
          stmt.S0(3);
        } else {
          stmt.B(3, value.getAdId());
        }
        if (value.getTypeAnalyticEvents() == null) {
          stmt.S0(4);
        } else {
          stmt.B(4, value.getTypeAnalyticEvents());
        }
        // timestamp is a primitive long, so it needs no null check.
        stmt.B0(5, value.getTimestamp());
        if (value.getTag() == null) {
          stmt.S0(6);
        } else {
          stmt.B(6, value.getTag());
        }
        if (value.getParam1() == null) {
          stmt.S0(7);
        } else {
          stmt.B(7, value.getParam1());
        }
        if (value.getParam2() == null) {
          stmt.S0(8);
        } else {
          stmt.B(8, value.getParam2());
        }
        if (value.getParam3() == null) {
          stmt.S0(9);
        } else {
          stmt.B(9, value.getParam3());
        }
      }
    };
    // The delete and update adapters are built but never kept; this DAO does not use them.
    new y0.f<AnalyticsEvents>(__db) {
      @Override
      public String d() {
        return "DELETE FROM `AnalyticsEvents` WHERE `id` = ?";
      }

      @Override
      public void g(c1.k_2 stmt, AnalyticsEvents value) {
        stmt.B0(1, value.getId());
      }
    };
    new y0.f<AnalyticsEvents>(__db) {
      @Override
      public String d() {
        return "UPDATE OR ABORT `AnalyticsEvents` SET `id` = ?,`campaignId` = ?,`adId` = ?,`typeAnalyticEvents` = ?,`timestamp` = ?,`tag` = ?,`param1` = ?,`param2` = ?,`param3` = ? WHERE `id` = ?";
      }

      @Override
      public void g(c1.k_2 stmt, AnalyticsEvents value) {
        stmt.B0(1, value.getId());
        if (value.getCampaignId() == null) {
          stmt.S0(2);
        } else {
          stmt.B(2, value.getCampaignId());
        }
        if (value.getAdId() == null) {
          stmt.S0(3);
        } else {
          stmt.B(3, value.getAdId());
        }
        if (value.getTypeAnalyticEvents() == null) {
          stmt.S0(4);
        } else {
          stmt.B(4, value.getTypeAnalyticEvents());
        }
        stmt.B0(5, value.getTimestamp());
        if (value.getTag() == null) {
          stmt.S0(6);
        } else {
          stmt.B(6, value.getTag());
        }
        if (value.getParam1() == null) {
          stmt.S0(7);
        } else {
          stmt.B(7, value.getParam1());
        }
        if (value.getParam2() == null) {
          stmt.S0(8);
        } else {
          stmt.B(8, value.getParam2());
        }
        if (value.getParam3() == null) {
          stmt.S0(9);
        } else {
          stmt.B(9, value.getParam3());
        }
        // Index 10 is the WHERE id and takes the same value as the SET id, so an update never
        // changes a row's id.
        stmt.B0(10, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new y0.l_2(__db) {
      @Override
      public String d() {
        final String _query = "DELETE FROM AnalyticsEvents";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByAdId = new y0.l_2(__db) {
      @Override
      public String d() {
        final String _query = "DELETE FROM AnalyticsEvents where adId=?";
        return _query;
      }
    };
  }

  /**
   * B() is reached only when i(events) returns normally. j() in finally runs either way, and then
   * any exception propagates.
   */
  @Override
  public long insert(final AnalyticsEvents events) {
    __db.d();
    __db.e();
    try {
      long _result = __insertionAdapterOfAnalyticsEvents.i(events);
      __db.B();
      return _result;
    } finally {
      __db.j();
    }
  }

  /**
   * Removes every analytics row, whatever its ad. The statement from a() goes back through f()
   * after j(), even if Q() throws.
   */
  @Override
  public void deleteAll() {
    __db.d();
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

  /**
   * Filters on adId despite the method name. A null adId binds NULL, and adId=NULL is never true,
   * so nothing is deleted.
   */
  @Override
  public void deleteByName(final String adId) {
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

  /**
   * Matches on adId. Returns an empty list, never null, when no row matches, including when adId
   * is null.
   */
  @Override
  public List<AnalyticsEvents> getByName(String adId) {
    final String _sql = "SELECT * FROM AnalyticsEvents where adId=?";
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
      // Columns are resolved by name once before the loop, so the column order of SELECT * does
      // not matter.
      final int _cursorIndexOfId = a1.b.e(_cursor, "id");
      final int _cursorIndexOfCampaignId = a1.b.e(_cursor, "campaignId");
      final int _cursorIndexOfAdId = a1.b.e(_cursor, "adId");
      final int _cursorIndexOfTypeAnalyticEvents = a1.b.e(_cursor, "typeAnalyticEvents");
      final int _cursorIndexOfTimestamp = a1.b.e(_cursor, "timestamp");
      final int _cursorIndexOfTag = a1.b.e(_cursor, "tag");
      final int _cursorIndexOfParam1 = a1.b.e(_cursor, "param1");
      final int _cursorIndexOfParam2 = a1.b.e(_cursor, "param2");
      final int _cursorIndexOfParam3 = a1.b.e(_cursor, "param3");
      // Sized to the row count, so the list never grows while filling.
      final List<AnalyticsEvents> _result = new ArrayList<AnalyticsEvents>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AnalyticsEvents _item;
        _item = new AnalyticsEvents();
        // id and timestamp are primitives, read without an isNull check.
        final long _tmpId;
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
      // The cursor is closed and the statement released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
