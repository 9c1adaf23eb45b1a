/*
 * Stores, finds and clears AdDisplayOption rows with Room. The constructor builds two reusable
 * pieces on the given database: an insertion adapter that turns an object's twelve fields into
 * twelve bound parameters, and a shared DELETE statement. The methods run these inside
 * transactions. Reads use one query and a cursor converter that maps columns back to setters, with
 * IUTypeConverters turning the list-like fields to and from text. Each method first checks that it
 * is not called from within a suspending transaction.
 */
package dao;

import dorlaza.iu.com.amlibrary.data.AdDisplayOption;
import dorlaza.iu.com.amlibrary.data.IUTypeConverters;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Room data access for the AdDisplayOption table, in the form of the other DAO implementations.
 */
public final class AdDisplayOptionDao_Impl implements AdDisplayOptionDao {
  /**
   * The database that every statement runs on and whose transactions the methods open and close.
   */
  public final RoomDatabase __db;

  /**
   * Built once. It holds the INSERT text and the bind order, which must match the column list
   * position for position.
   */
  public final EntityInsertionAdapter<AdDisplayOption> __insertionAdapterOfAdDisplayOption;

  /**
   * Reusable DELETE statement, acquired and released around each deleteAll call.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public AdDisplayOptionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAdDisplayOption = new EntityInsertionAdapter<AdDisplayOption>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) binds NULL for an id of 0, so an object whose id was never set brings no id
        // value of its own. OR ABORT makes a constraint conflict throw. The twelve placeholders
        // follow the column order bound below.
        return "INSERT OR ABORT INTO `AdDisplayOption` (`id`, `adEngagementId`, `startup`, `inAppEvents`, `daysAndTime`, `timeout`, `disallowedViews`, `disallowedTags`, `limits`, `poiIds`, `categories`, `priority`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AdDisplayOption value) {
        // Indexes start at 1 and follow the column list: id is 1, adEngagementId 2, and so on up
        // to priority at 12.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getAdEngagementId());
        // The Boolean is stored as 1 or 0. Null stays SQL NULL, so an unset startup reads back as
        // null, not false.
        if (value.getStartup() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getStartup() ? 1 : 0);
        }
        // Each list-like field is turned into text first; whenever the converter gives null, the
        // column gets NULL.
        final String _tmpInAppEvents = IUTypeConverters.inAppEventsToString(value.getInAppEvents());
        if (_tmpInAppEvents == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmpInAppEvents);
        }
        final String _tmpDaysAndTime = IUTypeConverters.daysAndTimeToString(value.getDaysAndTime());
        if (_tmpDaysAndTime == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmpDaysAndTime);
        }
        if (value.getTimeout() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getTimeout());
        }
        // disallowedViews, disallowedTags, poiIds and categories use the same converter as
        // inAppEvents, so the read path decodes them with stringToInAppEvents as well.
        final String _tmpDisallowedViews = IUTypeConverters.inAppEventsToString(value.getDisallowedViews());
        if (_tmpDisallowedViews == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmpDisallowedViews);
        }
        final String _tmpDisallowedTags = IUTypeConverters.inAppEventsToString(value.getDisallowedTags());
        if (_tmpDisallowedTags == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmpDisallowedTags);
        }
        // limits has its own pair of converters: limitsToString here and stringToLimits on read.
        final String _tmpLimits = IUTypeConverters.limitsToString(value.getLimits());
        if (_tmpLimits == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmpLimits);
        }
        final String _tmpPoiIds = IUTypeConverters.inAppEventsToString(value.getPoiIds());
        if (_tmpPoiIds == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmpPoiIds);
        }
        final String _tmpCategories = IUTypeConverters.inAppEventsToString(value.getCategories());
        if (_tmpCategories == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmpCategories);
        }
        // timeout and priority are bound as longs; null stays NULL.
        if (value.getPriority() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getPriority());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row of the table is removed.
        return "DELETE FROM AdDisplayOption";
      }
    };
  }

  @Override
  public long insert(final AdDisplayOption adDisplayOption) {
    // Room's check that this call is not made from within a suspending transaction; it throws
    // otherwise, before any work starts.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id that the insert produced. If a conflict throws, the finally block ends
      // the transaction without marking it successful, which undoes it.
      long _result = __insertionAdapterOfAdDisplayOption.insertAndReturnId(adDisplayOption);
      // Reached only after a successful insert; without this call endTransaction rolls the work
      // back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in the finally block after it ends, so the
    // statement goes back even when the delete throws.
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
  public AdDisplayOption getByEngagementId(final long adEngagementId) {
    // Taken from Room's query pool with one argument slot and released in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM AdDisplayOption WHERE adEngagementId=?", 1);
    _statement.bindLong(1, adEngagementId);
    __db.assertNotSuspendingTransaction();
    // false leaves the cursor uncopied, and no cancellation signal is given.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Only the first matching row is used. With no ORDER BY, SQLite decides which of several
      // rows for the same engagement comes first. No match gives null.
      return _cursor.moveToFirst() ? __entityCursorConverter_AdDisplayOption(_cursor) : null;
    } finally {
      // The cursor is closed and the query released on every path, including when the converter
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Builds one object from the cursor's current row. A column missing from the result has index
   * -1, and that field then keeps the object's default instead of failing.
   */
  private static AdDisplayOption __entityCursorConverter_AdDisplayOption(final Cursor cursor) {
    final AdDisplayOption _item = new AdDisplayOption();
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(cursor, "id");
    if (_cursorIndexOfId != -1) {
      // The id is read with getInt.
      _item.setId(cursor.getInt(_cursorIndexOfId));
    }
    final int _cursorIndexOfAdEngagementId = CursorUtil.getColumnIndex(cursor, "adEngagementId");
    if (_cursorIndexOfAdEngagementId != -1) {
      _item.setAdEngagementId(cursor.getLong(_cursorIndexOfAdEngagementId));
    }
    final int _cursorIndexOfStartup = CursorUtil.getColumnIndex(cursor, "startup");
    if (_cursorIndexOfStartup != -1) {
      // Any non-zero value reads as true; SQL NULL stays null.
      _item.setStartup(cursor.isNull(_cursorIndexOfStartup) ? null : cursor.getInt(_cursorIndexOfStartup) != 0);
    }
    final int _cursorIndexOfInAppEvents = CursorUtil.getColumnIndex(cursor, "inAppEvents");
    if (_cursorIndexOfInAppEvents != -1) {
      // NULL text stays null without calling the converter; other text is decoded back into the
      // list type.
      _item.setInAppEvents(cursor.isNull(_cursorIndexOfInAppEvents) ? null : IUTypeConverters.stringToInAppEvents(cursor.getString(_cursorIndexOfInAppEvents)));
    }
    final int _cursorIndexOfDaysAndTime = CursorUtil.getColumnIndex(cursor, "daysAndTime");
    if (_cursorIndexOfDaysAndTime != -1) {
      _item.setDaysAndTime(cursor.isNull(_cursorIndexOfDaysAndTime) ? null : IUTypeConverters.stringToDaysAndTime(cursor.getString(_cursorIndexOfDaysAndTime)));
    }
    final int _cursorIndexOfTimeout = CursorUtil.getColumnIndex(cursor, "timeout");
    if (_cursorIndexOfTimeout != -1) {
      // timeout and priority are read as ints, with NULL mapped to null.
      _item.setTimeout(cursor.isNull(_cursorIndexOfTimeout) ? null : cursor.getInt(_cursorIndexOfTimeout));
    }
    final int _cursorIndexOfDisallowedViews = CursorUtil.getColumnIndex(cursor, "disallowedViews");
    if (_cursorIndexOfDisallowedViews != -1) {
      _item.setDisallowedViews(cursor.isNull(_cursorIndexOfDisallowedViews) ? null : IUTypeConverters.stringToInAppEvents(cursor.getString(_cursorIndexOfDisallowedViews)));
    }
    final int _cursorIndexOfDisallowedTags = CursorUtil.getColumnIndex(cursor, "disallowedTags");
    if (_cursorIndexOfDisallowedTags != -1) {
      _item.setDisallowedTags(cursor.isNull(_cursorIndexOfDisallowedTags) ? null : IUTypeConverters.stringToInAppEvents(cursor.getString(_cursorIndexOfDisallowedTags)));
    }
    final int _cursorIndexOfLimits = CursorUtil.getColumnIndex(cursor, "limits");
    if (_cursorIndexOfLimits != -1) {
      _item.setLimits(cursor.isNull(_cursorIndexOfLimits) ? null : IUTypeConverters.stringToLimits(cursor.getString(_cursorIndexOfLimits)));
    }
    final int _cursorIndexOfPoiIds = CursorUtil.getColumnIndex(cursor, "poiIds");
    if (_cursorIndexOfPoiIds != -1) {
      _item.setPoiIds(cursor.isNull(_cursorIndexOfPoiIds) ? null : IUTypeConverters.stringToInAppEvents(cursor.getString(_cursorIndexOfPoiIds)));
    }
    final int _cursorIndexOfCategories = CursorUtil.getColumnIndex(cursor, "categories");
    if (_cursorIndexOfCategories != -1) {
      _item.setCategories(cursor.isNull(_cursorIndexOfCategories) ? null : IUTypeConverters.stringToInAppEvents(cursor.getString(_cursorIndexOfCategories)));
    }
    final int _cursorIndexOfPriority = CursorUtil.getColumnIndex(cursor, "priority");
    if (_cursorIndexOfPriority != -1) {
      _item.setPriority(cursor.isNull(_cursorIndexOfPriority) ? null : cursor.getInt(_cursorIndexOfPriority));
    }
    return _item;
  }
}
