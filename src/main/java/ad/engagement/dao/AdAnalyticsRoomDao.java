/*
 * Stores and reads ad analytics records in one SQLite table through Room, carrying 35 entity
 * properties to and from 35 columns. The constructor prepares the write side once: an insertion
 * adapter, deletion and update adapters keyed on id, and shared DELETE statements. The write
 * methods then run these inside a transaction on the shared database handle. Each read method
 * takes a pooled query, binds its arguments, resolves every column index by name and copies each
 * row into a new entity, returning null or an empty list when nothing matches. Booleans travel as
 * 1/0 integers and the status as text through IUTypeConverters, so the bind and read code must
 * change together whenever a column changes.
 */
package ad.engagement.dao;

import dorlaza.iu.com.amlibrary.data.AdAnalytics;
import dorlaza.iu.com.amlibrary.data.IUTypeConverters;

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
import java.util.List;

/**
 * Implements AdAnalyticsDao over one RoomDatabase. The adapters and shared statements held in
 * fields are built once in the constructor and reused by every write. Each read instead takes a
 * fresh query object from the library's pool and hands it back before the method exits, so calls
 * keep no state between them beyond those prepared statements.
 */
public final class AdAnalyticsRoomDao implements AdAnalyticsDao {
  /**
   * Database handle passed in by the caller and shared with every adapter and statement below. All
   * writes open and close their transaction on it and all reads run through it, so one instance
   * serves exactly one database.
   */
  public final RoomDatabase __db;

  /**
   * Writes one entity as a new row. The SQL and parameter order are in its createQuery() and bind.
   */
  public final EntityInsertionAdapter<AdAnalytics> __insertionAdapterOfAdAnalytics;

  /**
   * Deletes by primary key only: its bind reads nothing but getId(). Any entity carrying the right
   * id removes the row, whatever its other properties hold.
   */
  public final EntityDeletionOrUpdateAdapter<AdAnalytics> __deletionAdapterOfAdAnalytics;

  /**
   * Overwrites all 35 columns of the row that has the entity's id. A property left at its default
   * in the passed entity replaces the stored value, so an entity built from scratch erases
   * whatever it does not set.
   */
  public final EntityDeletionOrUpdateAdapter<AdAnalytics> __updateAdapterOfAdAnalytics;

  /**
   * Parameterless DELETE of the whole table. deleteAll acquires and releases it on each call, so
   * its compiled form can be reused between calls.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Single-parameter DELETE keyed on adId. deleteByAdId binds parameter 1 on each call before
   * executing it.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByAdId;

  /**
   * Stores the handle and creates the adapters and statements without touching the database. Each
   * one supplies its SQL through createQuery() only when the library first compiles it, so a bad
   * SQL string shows up on first use, not here.
   */
  public AdAnalyticsRoomDao(final RoomDatabase __db) {
    // Kept for the transactional write methods and the queries. The adapters get the same handle
    // directly from the constructor argument.
    this.__db = __db;
    // Insertion adapter: createQuery() supplies the INSERT text, and bind fills its placeholders for one
    // entity. Positions are 1-based and follow the column list in that text.
    this.__insertionAdapterOfAdAnalytics = new EntityInsertionAdapter<AdAnalytics>(__db) {
      @Override
      public String createQuery() {
        // The 35 column names and 35 placeholders correspond one to one. The first placeholder is
        // nullif(?, 0): an id of 0 is inserted as NULL, which lets SQLite choose the key when id
        // is the table's integer primary key, while any other id, say 12, is stored as 12. OR
        // ABORT makes a constraint conflict, such as a duplicate key, end this statement with an
        // exception instead of replacing the existing row.
        return "INSERT OR ABORT INTO `AdAnalytics` (`id`,`aid`,`adId`,`campaignId`,`displayed`,`clicked`,`dismissed`,`videoWatched`,`appInstalled`,`videoPercentage`,`apkDownloadErrorOccurred`,`apkDownloadErrorReason`,`adErrorOccurred`,`adErrorReason`,`actionComplete`,`displayTimeEpoch`,`adDeliveryTimeEpoch`,`closeMethod`,`dragged`,`settingsPressed`,`optoutRequested`,`notificationAction`,`geofenceTag`,`geofenceExited`,`actionTime`,`adDownloaded`,`adContentDownloaded`,`adNotificationShown`,`adContainerShown`,`adIntermediate`,`toBeSynced`,`updateTimeStamp`,`adContentError`,`additionalAnalytics`,`status`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Worked positions: 3 is adId, 10 is videoPercentage, 18 is closeMethod, 31 is toBeSynced
      // and 35 is status. Adding or moving a column means changing the INSERT text, this method
      // and the update adapter's bind together. Otherwise values can land in the wrong columns.
      @Override
      public void bind(final SupportSQLiteStatement statement,
          final AdAnalytics entity) {
        // The id feeds the nullif placeholder, so a 0 here is written as NULL rather than as 0.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getAid());
        // For a null string the placeholder is bound to SQL NULL instead of calling bindString.
        // The readers turn SQL NULL back into null, so a null value survives the round trip.
        if (entity.getAdId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getAdId());
        }
        if (entity.getCampaignId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getCampaignId());
        }
        final int _tmp;
        // Booleans are stored as integers, true as 1 and false as 0. The readers treat any nonzero
        // value as true, and getAllActive's toBeSynced=1 filter depends on true being stored as
        // exactly 1.
        _tmp = entity.isDisplayed() ? 1 : 0;
        statement.bindLong(5, _tmp);
        final int _tmp_1;
        _tmp_1 = entity.isClicked() ? 1 : 0;
        statement.bindLong(6, _tmp_1);
        final int _tmp_2;
        _tmp_2 = entity.isDismissed() ? 1 : 0;
        statement.bindLong(7, _tmp_2);
        final int _tmp_3;
        _tmp_3 = entity.isVideoWatched() ? 1 : 0;
        statement.bindLong(8, _tmp_3);
        final int _tmp_4;
        _tmp_4 = entity.isAppInstalled() ? 1 : 0;
        statement.bindLong(9, _tmp_4);
        // The float property is widened to double for binding, and the readers use getFloat. Every
        // float converts to double exactly, so 0.75f or 0.1f read back as the same float.
        statement.bindDouble(10, entity.getVideoPercentage());
        final int _tmp_5;
        _tmp_5 = entity.isApkDownloadErrorOccurred() ? 1 : 0;
        statement.bindLong(11, _tmp_5);
        if (entity.getApkDownloadErrorReason() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getApkDownloadErrorReason());
        }
        final int _tmp_6;
        _tmp_6 = entity.isAdErrorOccurred() ? 1 : 0;
        statement.bindLong(13, _tmp_6);
        if (entity.getAdErrorReason() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getAdErrorReason());
        }
        final int _tmp_7;
        _tmp_7 = entity.isActionComplete() ? 1 : 0;
        statement.bindLong(15, _tmp_7);
        // Epoch and time values bind as 64-bit integers with no conversion. Any long, including
        // negative values, reads back unchanged through getLong.
        statement.bindLong(16, entity.getDisplayTimeEpoch());
        statement.bindLong(17, entity.getAdDeliveryTimeEpoch());
        if (entity.getCloseMethod() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getCloseMethod());
        }
        final int _tmp_8;
        _tmp_8 = entity.isDragged() ? 1 : 0;
        statement.bindLong(19, _tmp_8);
        final int _tmp_9;
        _tmp_9 = entity.isSettingsPressed() ? 1 : 0;
        statement.bindLong(20, _tmp_9);
        final int _tmp_10;
        _tmp_10 = entity.isOptoutRequested() ? 1 : 0;
        statement.bindLong(21, _tmp_10);
        final int _tmp_11;
        _tmp_11 = entity.isNotificationAction() ? 1 : 0;
        statement.bindLong(22, _tmp_11);
        // geofenceTag is one of the two keys findByIdAndName compares with =. A row stored with a
        // null tag is never returned by that lookup, because NULL never equals anything.
        if (entity.getGeofenceTag() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getGeofenceTag());
        }
        final int _tmp_12;
        _tmp_12 = entity.isGeofenceExited() ? 1 : 0;
        statement.bindLong(24, _tmp_12);
        statement.bindLong(25, entity.getActionTime());
        final int _tmp_13;
        _tmp_13 = entity.isAdDownloaded() ? 1 : 0;
        statement.bindLong(26, _tmp_13);
        final int _tmp_14;
        _tmp_14 = entity.isAdContentDownloaded() ? 1 : 0;
        statement.bindLong(27, _tmp_14);
        final int _tmp_15;
        _tmp_15 = entity.isAdNotificationShown() ? 1 : 0;
        statement.bindLong(28, _tmp_15);
        final int _tmp_16;
        _tmp_16 = entity.isAdContainerShown() ? 1 : 0;
        statement.bindLong(29, _tmp_16);
        final int _tmp_17;
        _tmp_17 = entity.isAdIntermediate() ? 1 : 0;
        statement.bindLong(30, _tmp_17);
        final int _tmp_18;
        _tmp_18 = entity.isToBeSynced() ? 1 : 0;
        // Position 31 holds the flag that getAllActive filters on with toBeSynced=1. Only a true
        // property, bound as 1, makes the row appear there.
        statement.bindLong(31, _tmp_18);
        // updateTimeStamp is stored exactly as the entity holds it. Nothing in this class sets or
        // refreshes it, so the stored value is whatever the caller put in the entity.
        statement.bindLong(32, entity.getUpdateTimeStamp());
        final int _tmp_19;
        _tmp_19 = entity.isAdContentError() ? 1 : 0;
        statement.bindLong(33, _tmp_19);
        if (entity.getAdditionalAnalytics() == null) {
          statement.bindNull(34);
        } else {
          statement.bindString(34, entity.getAdditionalAnalytics());
        }
        final String _tmp_20;
        // The status travels as text: IUTypeConverters.analyticsStatusToString chooses the stored
        // form, and a null result is stored as SQL NULL. findAllByName compares its argument
        // against this stored text.
        _tmp_20 = IUTypeConverters.analyticsStatusToString(entity.getStatus());
        if (_tmp_20 == null) {
          statement.bindNull(35);
        } else {
          statement.bindString(35, _tmp_20);
        }
      }
    };
    // Its one placeholder is bound from getId(). handle(entity) binds it, executes the DELETE and
    // reports how many rows were removed.
    this.__deletionAdapterOfAdAnalytics = new EntityDeletionOrUpdateAdapter<AdAnalytics>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `AdAnalytics` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final AdAnalytics entity) {
        // An id that matches no row, including 0, deletes nothing and raises no error.
        statement.bindLong(1, entity.getId());
      }
    };
    // Same table, with 36 placeholders: the 35 SET values in insertion order, then the id again
    // for the WHERE clause.
    this.__updateAdapterOfAdAnalytics = new EntityDeletionOrUpdateAdapter<AdAnalytics>(__db) {
      @Override
      public String createQuery() {
        // The SET clause assigns id without nullif, so an entity whose id is 0 is matched against
        // id 0 and, if there is no such row, changes nothing. OR ABORT turns a constraint conflict
        // caused by the new values into an exception, and the row stays unchanged.
        return "UPDATE OR ABORT `AdAnalytics` SET `id` = ?,`aid` = ?,`adId` = ?,`campaignId` = ?,`displayed` = ?,`clicked` = ?,`dismissed` = ?,`videoWatched` = ?,`appInstalled` = ?,`videoPercentage` = ?,`apkDownloadErrorOccurred` = ?,`apkDownloadErrorReason` = ?,`adErrorOccurred` = ?,`adErrorReason` = ?,`actionComplete` = ?,`displayTimeEpoch` = ?,`adDeliveryTimeEpoch` = ?,`closeMethod` = ?,`dragged` = ?,`settingsPressed` = ?,`optoutRequested` = ?,`notificationAction` = ?,`geofenceTag` = ?,`geofenceExited` = ?,`actionTime` = ?,`adDownloaded` = ?,`adContentDownloaded` = ?,`adNotificationShown` = ?,`adContainerShown` = ?,`adIntermediate` = ?,`toBeSynced` = ?,`updateTimeStamp` = ?,`adContentError` = ?,`additionalAnalytics` = ?,`status` = ? WHERE `id` = ?";
      }

      // Positions 1 to 35 repeat the insertion adapter's bind line for line. A change to one block
      // has to be copied to the other to keep the columns aligned.
      @Override
      public void bind(final SupportSQLiteStatement statement,
          final AdAnalytics entity) {
        // id is written back into the SET clause. Because position 36 binds the same getId(), the
        // row keeps its key.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getAid());
        if (entity.getAdId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getAdId());
        }
        if (entity.getCampaignId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getCampaignId());
        }
        final int _tmp;
        _tmp = entity.isDisplayed() ? 1 : 0;
        statement.bindLong(5, _tmp);
        final int _tmp_1;
        _tmp_1 = entity.isClicked() ? 1 : 0;
        statement.bindLong(6, _tmp_1);
        final int _tmp_2;
        _tmp_2 = entity.isDismissed() ? 1 : 0;
        statement.bindLong(7, _tmp_2);
        final int _tmp_3;
        _tmp_3 = entity.isVideoWatched() ? 1 : 0;
        statement.bindLong(8, _tmp_3);
        final int _tmp_4;
        _tmp_4 = entity.isAppInstalled() ? 1 : 0;
        statement.bindLong(9, _tmp_4);
        statement.bindDouble(10, entity.getVideoPercentage());
        final int _tmp_5;
        _tmp_5 = entity.isApkDownloadErrorOccurred() ? 1 : 0;
        statement.bindLong(11, _tmp_5);
        if (entity.getApkDownloadErrorReason() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getApkDownloadErrorReason());
        }
        final int _tmp_6;
        _tmp_6 = entity.isAdErrorOccurred() ? 1 : 0;
        statement.bindLong(13, _tmp_6);
        if (entity.getAdErrorReason() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getAdErrorReason());
        }
        final int _tmp_7;
        _tmp_7 = entity.isActionComplete() ? 1 : 0;
        statement.bindLong(15, _tmp_7);
        statement.bindLong(16, entity.getDisplayTimeEpoch());
        statement.bindLong(17, entity.getAdDeliveryTimeEpoch());
        if (entity.getCloseMethod() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getCloseMethod());
        }
        final int _tmp_8;
        _tmp_8 = entity.isDragged() ? 1 : 0;
        statement.bindLong(19, _tmp_8);
        final int _tmp_9;
        _tmp_9 = entity.isSettingsPressed() ? 1 : 0;
        statement.bindLong(20, _tmp_9);
        final int _tmp_10;
        _tmp_10 = entity.isOptoutRequested() ? 1 : 0;
        statement.bindLong(21, _tmp_10);
        final int _tmp_11;
        _tmp_11 = entity.isNotificationAction() ? 1 : 0;
        statement.bindLong(22, _tmp_11);
        if (entity.getGeofenceTag() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getGeofenceTag());
        }
        final int _tmp_12;
        _tmp_12 = entity.isGeofenceExited() ? 1 : 0;
        statement.bindLong(24, _tmp_12);
        statement.bindLong(25, entity.getActionTime());
        final int _tmp_13;
        _tmp_13 = entity.isAdDownloaded() ? 1 : 0;
        statement.bindLong(26, _tmp_13);
        final int _tmp_14;
        _tmp_14 = entity.isAdContentDownloaded() ? 1 : 0;
        statement.bindLong(27, _tmp_14);
        final int _tmp_15;
        _tmp_15 = entity.isAdNotificationShown() ? 1 : 0;
        statement.bindLong(28, _tmp_15);
        final int _tmp_16;
        _tmp_16 = entity.isAdContainerShown() ? 1 : 0;
        statement.bindLong(29, _tmp_16);
        final int _tmp_17;
        _tmp_17 = entity.isAdIntermediate() ? 1 : 0;
        statement.bindLong(30, _tmp_17);
        final int _tmp_18;
        _tmp_18 = entity.isToBeSynced() ? 1 : 0;
        statement.bindLong(31, _tmp_18);
        statement.bindLong(32, entity.getUpdateTimeStamp());
        final int _tmp_19;
        _tmp_19 = entity.isAdContentError() ? 1 : 0;
        statement.bindLong(33, _tmp_19);
        if (entity.getAdditionalAnalytics() == null) {
          statement.bindNull(34);
        } else {
          statement.bindString(34, entity.getAdditionalAnalytics());
        }
        final String _tmp_20;
        // Converted exactly as in the insertion adapter, so an updated row matches the same
        // findAllByName argument as a freshly inserted one with the same status.
        _tmp_20 = IUTypeConverters.analyticsStatusToString(entity.getStatus());
        if (_tmp_20 == null) {
          statement.bindNull(35);
        } else {
          statement.bindString(35, _tmp_20);
        }
        // Position 36 fills WHERE id = ?. For example, an entity with id 12 rewrites only the row
        // with id 12. If that row was deleted in the meantime, the update affects 0 rows and
        // nothing else changes.
        statement.bindLong(36, entity.getId());
      }
    };
    // Removes every row in one statement with nothing to bind. deleteAll runs it inside a
    // transaction.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM AdAnalytics";
        return _query;
      }
    };
    // Equality on adId, bound by deleteByAdId. Every row with that adId is removed at once, so
    // three rows sharing one adId all go in a single call.
    this.__preparedStmtOfDeleteByAdId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM AdAnalytics WHERE adId=?";
        return _query;
      }
    };
    // Delete-by-status statement: constructed but never kept or used.
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM AdAnalytics WHERE status=?";
        return _query;
      }
    };
  }

  /**
   * Inserts one entity in its own transaction and returns the new row's rowid as reported by
   * insertAndReturnId. This method does not write that key back into the passed entity, so its id
   * stays as it was, for example still 0.
   */
  @Override
  public long insert(final AdAnalytics analytics) {
    // Throws if the calling thread is running inside a suspending transaction's coroutine context,
    // where this blocking call is not permitted. It comes before beginTransaction, so a failed
    // check opens no transaction.
    __db.assertNotSuspendingTransaction();
    // Android nests transactions. If the caller already holds one, this becomes part of it and is
    // committed only when the outer transaction commits.
    __db.beginTransaction();
    try {
      // If the INSERT throws, for example on an OR ABORT conflict, setTransactionSuccessful is
      // skipped. endTransaction then rolls the transaction back before the exception reaches the
      // caller.
      final long _result = __insertionAdapterOfAdAnalytics.insertAndReturnId(analytics);
      // Reached only after the row was written. Marking success here is what turns the
      // endTransaction below into a commit.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on every path, commit or rollback, so the transaction never stays open on this
      // thread.
      __db.endTransaction();
    }
  }

  // Runs the deletion adapter.
  @Override
  public void delete(final AdAnalytics analytics) {
    // Same guard and transaction frame as insert: a failure inside handle() rolls the transaction
    // back and propagates to the caller.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle() binds the id, executes the DELETE and returns the number of rows removed. That
      // count is dropped, so deleting a record that is already gone completes silently.
      __deletionAdapterOfAdAnalytics.handle(analytics);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the update adapter.
  @Override
  public void update(final AdAnalytics analytics) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count is dropped here too. An entity whose id has no row leaves the table
      // as it was, and the method still returns normally.
      __updateAdapterOfAdAnalytics.handle(analytics);
      __db.setTransactionSuccessful();
    } finally {
      // In finally, so a failed update does not leave the transaction open on this thread.
      __db.endTransaction();
    }
  }

  /**
   * Deletes all rows in one transaction using the shared parameterless statement. On an empty
   * table it deletes 0 rows and still succeeds.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before beginTransaction and released in finally after endTransaction, so the shared
    // statement is returned even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of deleted rows, which this method discards.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Every acquire needs this release. A statement that is never released keeps its slot taken,
      // and every later acquire would then compile a new statement.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Deletes all rows whose adId equals the argument exactly, in one transaction. Unlike
   * findAllByAdId this is an equality test, so % or _ in the argument are ordinary characters.
   */
  @Override
  public void deleteByAdId(final String adId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByAdId.acquire();
    // A null adId binds SQL NULL. Since adId = NULL is never true in SQL, a null argument deletes
    // nothing, even where adId is stored as NULL.
    if (adId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, adId);
    }
    // The parameter is bound before the transaction begins; only the execution itself runs inside
    // it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction in the same finally block, so the statement is free again
      // whether the delete committed or failed.
      __preparedStmtOfDeleteByAdId.release(_stmt);
    }
  }

  /**
   * Returns the row whose aid column equals the argument, or null if there is none. With several
   * matches only the first row SQLite returns is mapped, and which one that is has no defined
   * order, because the query has no ORDER BY.
   */
  @Override
  public AdAnalytics findById(final long aid) {
    // The table is written adAnalytics here and AdAnalytics in the writes. SQLite compares table
    // names without regard to ASCII case, so both name the same table.
    final String _sql = "SELECT * FROM adAnalytics WHERE aid=?";
    // Takes a query object sized for one argument from a shared pool. It must be released exactly
    // once and not used afterwards, which the finally block below ensures.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound as a long, so aid has no null case; position 1 is the only placeholder.
    _statement.bindLong(_argIndex, aid);
    // Checked after binding but before any database access, with the same rule as the write
    // methods.
    __db.assertNotSuspendingTransaction();
    // false leaves the cursor as returned instead of first copying it into memory, and null means
    // the query takes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // All 35 indices are resolved by name once, before any row is read. A missing column throws
      // IllegalArgumentException here even when no row matches, so renaming a column breaks this
      // method at this step.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAid = CursorUtil.getColumnIndexOrThrow(_cursor, "aid");
      final int _cursorIndexOfAdId = CursorUtil.getColumnIndexOrThrow(_cursor, "adId");
      final int _cursorIndexOfCampaignId = CursorUtil.getColumnIndexOrThrow(_cursor, "campaignId");
      final int _cursorIndexOfDisplayed = CursorUtil.getColumnIndexOrThrow(_cursor, "displayed");
      final int _cursorIndexOfClicked = CursorUtil.getColumnIndexOrThrow(_cursor, "clicked");
      final int _cursorIndexOfDismissed = CursorUtil.getColumnIndexOrThrow(_cursor, "dismissed");
      final int _cursorIndexOfVideoWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "videoWatched");
      final int _cursorIndexOfAppInstalled = CursorUtil.getColumnIndexOrThrow(_cursor, "appInstalled");
      final int _cursorIndexOfVideoPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "videoPercentage");
      final int _cursorIndexOfApkDownloadErrorOccurred = CursorUtil.getColumnIndexOrThrow(_cursor, "apkDownloadErrorOccurred");
      final int _cursorIndexOfApkDownloadErrorReason = CursorUtil.getColumnIndexOrThrow(_cursor, "apkDownloadErrorReason");
      final int _cursorIndexOfAdErrorOccurred = CursorUtil.getColumnIndexOrThrow(_cursor, "adErrorOccurred");
      final int _cursorIndexOfAdErrorReason = CursorUtil.getColumnIndexOrThrow(_cursor, "adErrorReason");
      final int _cursorIndexOfActionComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "actionComplete");
      final int _cursorIndexOfDisplayTimeEpoch = CursorUtil.getColumnIndexOrThrow(_cursor, "displayTimeEpoch");
      final int _cursorIndexOfAdDeliveryTimeEpoch = CursorUtil.getColumnIndexOrThrow(_cursor, "adDeliveryTimeEpoch");
      final int _cursorIndexOfCloseMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "closeMethod");
      final int _cursorIndexOfDragged = CursorUtil.getColumnIndexOrThrow(_cursor, "dragged");
      final int _cursorIndexOfSettingsPressed = CursorUtil.getColumnIndexOrThrow(_cursor, "settingsPressed");
      final int _cursorIndexOfOptoutRequested = CursorUtil.getColumnIndexOrThrow(_cursor, "optoutRequested");
      final int _cursorIndexOfNotificationAction = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationAction");
      final int _cursorIndexOfGeofenceTag = CursorUtil.getColumnIndexOrThrow(_cursor, "geofenceTag");
      final int _cursorIndexOfGeofenceExited = CursorUtil.getColumnIndexOrThrow(_cursor, "geofenceExited");
      final int _cursorIndexOfActionTime = CursorUtil.getColumnIndexOrThrow(_cursor, "actionTime");
      final int _cursorIndexOfAdDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "adDownloaded");
      final int _cursorIndexOfAdContentDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "adContentDownloaded");
      final int _cursorIndexOfAdNotificationShown = CursorUtil.getColumnIndexOrThrow(_cursor, "adNotificationShown");
      final int _cursorIndexOfAdContainerShown = CursorUtil.getColumnIndexOrThrow(_cursor, "adContainerShown");
      final int _cursorIndexOfAdIntermediate = CursorUtil.getColumnIndexOrThrow(_cursor, "adIntermediate");
      final int _cursorIndexOfToBeSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "toBeSynced");
      final int _cursorIndexOfUpdateTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTimeStamp");
      final int _cursorIndexOfAdContentError = CursorUtil.getColumnIndexOrThrow(_cursor, "adContentError");
      final int _cursorIndexOfAdditionalAnalytics = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalAnalytics");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      // Declared final and assigned in exactly one branch below: either a new entity or null.
      final AdAnalytics _result;
      // moveToFirst returns false for an empty result, which leads to the null return. When it
      // returns true, only that first row is read.
      if(_cursor.moveToFirst()) {
        // The row is copied into a new entity through its setters, in the same column order the
        // writers use.
        _result = new AdAnalytics();
        final long _tmpId;
        // getLong reads the full 64-bit key as stored, whether the insert supplied it or SQLite
        // filled it in for a NULL id.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpAid;
        _tmpAid = _cursor.getLong(_cursorIndexOfAid);
        _result.setAid(_tmpAid);
        final String _tmpAdId;
        // Nullable text: isNull is tested first, so SQL NULL becomes Java null instead of going
        // through getString.
        if (_cursor.isNull(_cursorIndexOfAdId)) {
          _tmpAdId = null;
        } else {
          _tmpAdId = _cursor.getString(_cursorIndexOfAdId);
        }
        _result.setAdId(_tmpAdId);
        final String _tmpCampaignId;
        if (_cursor.isNull(_cursorIndexOfCampaignId)) {
          _tmpCampaignId = null;
        } else {
          _tmpCampaignId = _cursor.getString(_cursorIndexOfCampaignId);
        }
        _result.setCampaignId(_tmpCampaignId);
        final boolean _tmpDisplayed;
        final int _tmp;
        // Booleans come back from integers: any nonzero value reads as true, so both 1 and 2 give
        // true and only 0 gives false. The adapters in this class store only 1 or 0.
        _tmp = _cursor.getInt(_cursorIndexOfDisplayed);
        _tmpDisplayed = _tmp != 0;
        _result.setDisplayed(_tmpDisplayed);
        final boolean _tmpClicked;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfClicked);
        _tmpClicked = _tmp_1 != 0;
        _result.setClicked(_tmpClicked);
        final boolean _tmpDismissed;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfDismissed);
        _tmpDismissed = _tmp_2 != 0;
        _result.setDismissed(_tmpDismissed);
        final boolean _tmpVideoWatched;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfVideoWatched);
        _tmpVideoWatched = _tmp_3 != 0;
        _result.setVideoWatched(_tmpVideoWatched);
        final boolean _tmpAppInstalled;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfAppInstalled);
        _tmpAppInstalled = _tmp_4 != 0;
        _result.setAppInstalled(_tmpAppInstalled);
        final float _tmpVideoPercentage;
        // Read as float to match the property. The adapters bound a double widened from that
        // float, so narrowing it here restores the exact value.
        _tmpVideoPercentage = _cursor.getFloat(_cursorIndexOfVideoPercentage);
        _result.setVideoPercentage(_tmpVideoPercentage);
        final boolean _tmpApkDownloadErrorOccurred;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfApkDownloadErrorOccurred);
        _tmpApkDownloadErrorOccurred = _tmp_5 != 0;
        _result.setApkDownloadErrorOccurred(_tmpApkDownloadErrorOccurred);
        final String _tmpApkDownloadErrorReason;
        if (_cursor.isNull(_cursorIndexOfApkDownloadErrorReason)) {
          _tmpApkDownloadErrorReason = null;
        } else {
          _tmpApkDownloadErrorReason = _cursor.getString(_cursorIndexOfApkDownloadErrorReason);
        }
        _result.setApkDownloadErrorReason(_tmpApkDownloadErrorReason);
        final boolean _tmpAdErrorOccurred;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfAdErrorOccurred);
        _tmpAdErrorOccurred = _tmp_6 != 0;
        _result.setAdErrorOccurred(_tmpAdErrorOccurred);
        final String _tmpAdErrorReason;
        if (_cursor.isNull(_cursorIndexOfAdErrorReason)) {
          _tmpAdErrorReason = null;
        } else {
          _tmpAdErrorReason = _cursor.getString(_cursorIndexOfAdErrorReason);
        }
        _result.setAdErrorReason(_tmpAdErrorReason);
        final boolean _tmpActionComplete;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfActionComplete);
        _tmpActionComplete = _tmp_7 != 0;
        _result.setActionComplete(_tmpActionComplete);
        final long _tmpDisplayTimeEpoch;
        // Timestamps come back as the stored longs. This class does no unit conversion or time
        // zone handling.
        _tmpDisplayTimeEpoch = _cursor.getLong(_cursorIndexOfDisplayTimeEpoch);
        _result.setDisplayTimeEpoch(_tmpDisplayTimeEpoch);
        final long _tmpAdDeliveryTimeEpoch;
        _tmpAdDeliveryTimeEpoch = _cursor.getLong(_cursorIndexOfAdDeliveryTimeEpoch);
        _result.setAdDeliveryTimeEpoch(_tmpAdDeliveryTimeEpoch);
        final String _tmpCloseMethod;
        if (_cursor.isNull(_cursorIndexOfCloseMethod)) {
          _tmpCloseMethod = null;
        } else {
          _tmpCloseMethod = _cursor.getString(_cursorIndexOfCloseMethod);
        }
        _result.setCloseMethod(_tmpCloseMethod);
        final boolean _tmpDragged;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfDragged);
        _tmpDragged = _tmp_8 != 0;
        _result.setDragged(_tmpDragged);
        final boolean _tmpSettingsPressed;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfSettingsPressed);
        _tmpSettingsPressed = _tmp_9 != 0;
        _result.setSettingsPressed(_tmpSettingsPressed);
        final boolean _tmpOptoutRequested;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfOptoutRequested);
        _tmpOptoutRequested = _tmp_10 != 0;
        _result.setOptoutRequested(_tmpOptoutRequested);
        final boolean _tmpNotificationAction;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfNotificationAction);
        _tmpNotificationAction = _tmp_11 != 0;
        _result.setNotificationAction(_tmpNotificationAction);
        final String _tmpGeofenceTag;
        if (_cursor.isNull(_cursorIndexOfGeofenceTag)) {
          _tmpGeofenceTag = null;
        } else {
          _tmpGeofenceTag = _cursor.getString(_cursorIndexOfGeofenceTag);
        }
        _result.setGeofenceTag(_tmpGeofenceTag);
        final boolean _tmpGeofenceExited;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfGeofenceExited);
        _tmpGeofenceExited = _tmp_12 != 0;
        _result.setGeofenceExited(_tmpGeofenceExited);
        final long _tmpActionTime;
        _tmpActionTime = _cursor.getLong(_cursorIndexOfActionTime);
        _result.setActionTime(_tmpActionTime);
        final boolean _tmpAdDownloaded;
        final int _tmp_13;
        _tmp_13 = _cursor.getInt(_cursorIndexOfAdDownloaded);
        _tmpAdDownloaded = _tmp_13 != 0;
        _result.setAdDownloaded(_tmpAdDownloaded);
        final boolean _tmpAdContentDownloaded;
        final int _tmp_14;
        _tmp_14 = _cursor.getInt(_cursorIndexOfAdContentDownloaded);
        _tmpAdContentDownloaded = _tmp_14 != 0;
        _result.setAdContentDownloaded(_tmpAdContentDownloaded);
        final boolean _tmpAdNotificationShown;
        final int _tmp_15;
        _tmp_15 = _cursor.getInt(_cursorIndexOfAdNotificationShown);
        _tmpAdNotificationShown = _tmp_15 != 0;
        _result.setAdNotificationShown(_tmpAdNotificationShown);
        final boolean _tmpAdContainerShown;
        final int _tmp_16;
        _tmp_16 = _cursor.getInt(_cursorIndexOfAdContainerShown);
        _tmpAdContainerShown = _tmp_16 != 0;
        _result.setAdContainerShown(_tmpAdContainerShown);
        final boolean _tmpAdIntermediate;
        final int _tmp_17;
        _tmp_17 = _cursor.getInt(_cursorIndexOfAdIntermediate);
        _tmpAdIntermediate = _tmp_17 != 0;
        _result.setAdIntermediate(_tmpAdIntermediate);
        final boolean _tmpToBeSynced;
        final int _tmp_18;
        _tmp_18 = _cursor.getInt(_cursorIndexOfToBeSynced);
        _tmpToBeSynced = _tmp_18 != 0;
        _result.setToBeSynced(_tmpToBeSynced);
        final long _tmpUpdateTimeStamp;
        _tmpUpdateTimeStamp = _cursor.getLong(_cursorIndexOfUpdateTimeStamp);
        _result.setUpdateTimeStamp(_tmpUpdateTimeStamp);
        final boolean _tmpAdContentError;
        final int _tmp_19;
        _tmp_19 = _cursor.getInt(_cursorIndexOfAdContentError);
        _tmpAdContentError = _tmp_19 != 0;
        _result.setAdContentError(_tmpAdContentError);
        final String _tmpAdditionalAnalytics;
        if (_cursor.isNull(_cursorIndexOfAdditionalAnalytics)) {
          _tmpAdditionalAnalytics = null;
        } else {
          _tmpAdditionalAnalytics = _cursor.getString(_cursorIndexOfAdditionalAnalytics);
        }
        _result.setAdditionalAnalytics(_tmpAdditionalAnalytics);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        // The status text, possibly null, is converted back by IUTypeConverters. What a null or
        // unrecognised text turns into is decided there, not here.
        _result.setStatus(IUTypeConverters.stringToAnalyticsStatus(_tmpStatus));
      } else {
        // No row matched, so the caller receives null, never a half-filled entity.
        _result = null;
      }
      // Returned from inside try, so the finally block still closes the cursor and releases the
      // query before the value reaches the caller.
      return _result;
    } finally {
      // Runs on every path, including when a column lookup throws: the cursor is closed first,
      // then the pooled query is handed back for reuse.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the first row whose adId equals the argument, or null. The comparison is plain =, so %
   * and _ have no special meaning here, unlike in findAllByAdId.
   */
  @Override
  public AdAnalytics findByAdId(final String adId) {
    final String _sql = "SELECT * FROM adAnalytics WHERE adId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null adId binds SQL NULL. adId = NULL is never true, so the method then returns null even
    // if rows with a NULL adId exist.
    if (adId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, adId);
    }
    // As in findById, the guard follows binding. The rest of the method reads rows the same way
    // and must be kept in step with it whenever columns change.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up rather than assumed, so SELECT * returning the columns in a
      // different order does not break the mapping.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAid = CursorUtil.getColumnIndexOrThrow(_cursor, "aid");
      final int _cursorIndexOfAdId = CursorUtil.getColumnIndexOrThrow(_cursor, "adId");
      final int _cursorIndexOfCampaignId = CursorUtil.getColumnIndexOrThrow(_cursor, "campaignId");
      final int _cursorIndexOfDisplayed = CursorUtil.getColumnIndexOrThrow(_cursor, "displayed");
      final int _cursorIndexOfClicked = CursorUtil.getColumnIndexOrThrow(_cursor, "clicked");
      final int _cursorIndexOfDismissed = CursorUtil.getColumnIndexOrThrow(_cursor, "dismissed");
      final int _cursorIndexOfVideoWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "videoWatched");
      final int _cursorIndexOfAppInstalled = CursorUtil.getColumnIndexOrThrow(_cursor, "appInstalled");
      final int _cursorIndexOfVideoPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "videoPercentage");
      final int _cursorIndexOfApkDownloadErrorOccurred = CursorUtil.getColumnIndexOrThrow(_cursor, "apkDownloadErrorOccurred");
      final int _cursorIndexOfApkDownloadErrorReason = CursorUtil.getColumnIndexOrThrow(_cursor, "apkDownloadErrorReason");
      final int _cursorIndexOfAdErrorOccurred = CursorUtil.getColumnIndexOrThrow(_cursor, "adErrorOccurred");
      final int _cursorIndexOfAdErrorReason = CursorUtil.getColumnIndexOrThrow(_cursor, "adErrorReason");
      final int _cursorIndexOfActionComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "actionComplete");
      final int _cursorIndexOfDisplayTimeEpoch = CursorUtil.getColumnIndexOrThrow(_cursor, "displayTimeEpoch");
      final int _cursorIndexOfAdDeliveryTimeEpoch = CursorUtil.getColumnIndexOrThrow(_cursor, "adDeliveryTimeEpoch");
      final int _cursorIndexOfCloseMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "closeMethod");
      final int _cursorIndexOfDragged = CursorUtil.getColumnIndexOrThrow(_cursor, "dragged");
      final int _cursorIndexOfSettingsPressed = CursorUtil.getColumnIndexOrThrow(_cursor, "settingsPressed");
      final int _cursorIndexOfOptoutRequested = CursorUtil.getColumnIndexOrThrow(_cursor, "optoutRequested");
      final int _cursorIndexOfNotificationAction = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationAction");
      final int _cursorIndexOfGeofenceTag = CursorUtil.getColumnIndexOrThrow(_cursor, "geofenceTag");
      final int _cursorIndexOfGeofenceExited = CursorUtil.getColumnIndexOrThrow(_cursor, "geofenceExited");
      final int _cursorIndexOfActionTime = CursorUtil.getColumnIndexOrThrow(_cursor, "actionTime");
      final int _cursorIndexOfAdDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "adDownloaded");
      final int _cursorIndexOfAdContentDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "adContentDownloaded");
      final int _cursorIndexOfAdNotificationShown = CursorUtil.getColumnIndexOrThrow(_cursor, "adNotificationShown");
      final int _cursorIndexOfAdContainerShown = CursorUtil.getColumnIndexOrThrow(_cursor, "adContainerShown");
      final int _cursorIndexOfAdIntermediate = CursorUtil.getColumnIndexOrThrow(_cursor, "adIntermediate");
      final int _cursorIndexOfToBeSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "toBeSynced");
      final int _cursorIndexOfUpdateTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTimeStamp");
      final int _cursorIndexOfAdContentError = CursorUtil.getColumnIndexOrThrow(_cursor, "adContentError");
      final int _cursorIndexOfAdditionalAnalytics = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalAnalytics");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final AdAnalytics _result;
      // With several rows sharing this adId, only the first one returned is mapped and the others
      // are skipped without notice.
      if(_cursor.moveToFirst()) {
        _result = new AdAnalytics();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpAid;
        _tmpAid = _cursor.getLong(_cursorIndexOfAid);
        _result.setAid(_tmpAid);
        final String _tmpAdId;
        if (_cursor.isNull(_cursorIndexOfAdId)) {
          _tmpAdId = null;
        } else {
          _tmpAdId = _cursor.getString(_cursorIndexOfAdId);
        }
        _result.setAdId(_tmpAdId);
        final String _tmpCampaignId;
        // campaignId is nullable text like adId, so SQL NULL maps to Java null.
        if (_cursor.isNull(_cursorIndexOfCampaignId)) {
          _tmpCampaignId = null;
        } else {
          _tmpCampaignId = _cursor.getString(_cursorIndexOfCampaignId);
        }
        _result.setCampaignId(_tmpCampaignId);
        final boolean _tmpDisplayed;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDisplayed);
        _tmpDisplayed = _tmp != 0;
        _result.setDisplayed(_tmpDisplayed);
        final boolean _tmpClicked;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfClicked);
        _tmpClicked = _tmp_1 != 0;
        _result.setClicked(_tmpClicked);
        final boolean _tmpDismissed;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfDismissed);
        _tmpDismissed = _tmp_2 != 0;
        _result.setDismissed(_tmpDismissed);
        final boolean _tmpVideoWatched;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfVideoWatched);
        _tmpVideoWatched = _tmp_3 != 0;
        _result.setVideoWatched(_tmpVideoWatched);
        final boolean _tmpAppInstalled;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfAppInstalled);
        _tmpAppInstalled = _tmp_4 != 0;
        _result.setAppInstalled(_tmpAppInstalled);
        final float _tmpVideoPercentage;
        _tmpVideoPercentage = _cursor.getFloat(_cursorIndexOfVideoPercentage);
        _result.setVideoPercentage(_tmpVideoPercentage);
        final boolean _tmpApkDownloadErrorOccurred;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfApkDownloadErrorOccurred);
        _tmpApkDownloadErrorOccurred = _tmp_5 != 0;
        _result.setApkDownloadErrorOccurred(_tmpApkDownloadErrorOccurred);
        final String _tmpApkDownloadErrorReason;
        if (_cursor.isNull(_cursorIndexOfApkDownloadErrorReason)) {
          _tmpApkDownloadErrorReason = null;
        } else {
          _tmpApkDownloadErrorReason = _cursor.getString(_cursorIndexOfApkDownloadErrorReason);
        }
        _result.setApkDownloadErrorReason(_tmpApkDownloadErrorReason);
        final boolean _tmpAdErrorOccurred;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfAdErrorOccurred);
        _tmpAdErrorOccurred = _tmp_6 != 0;
        _result.setAdErrorOccurred(_tmpAdErrorOccurred);
        final String _tmpAdErrorReason;
        if (_cursor.isNull(_cursorIndexOfAdErrorReason)) {
          _tmpAdErrorReason = null;
        } else {
          _tmpAdErrorReason = _cursor.getString(_cursorIndexOfAdErrorReason);
        }
        _result.setAdErrorReason(_tmpAdErrorReason);
        final boolean _tmpActionComplete;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfActionComplete);
        _tmpActionComplete = _tmp_7 != 0;
        _result.setActionComplete(_tmpActionComplete);
        final long _tmpDisplayTimeEpoch;
        _tmpDisplayTimeEpoch = _cursor.getLong(_cursorIndexOfDisplayTimeEpoch);
        _result.setDisplayTimeEpoch(_tmpDisplayTimeEpoch);
        final long _tmpAdDeliveryTimeEpoch;
        // The delivery epoch comes back as the exact long stored: a row written with 12345 reads
        // 12345. Any meaning as seconds or milliseconds is left to callers.
        _tmpAdDeliveryTimeEpoch = _cursor.getLong(_cursorIndexOfAdDeliveryTimeEpoch);
        _result.setAdDeliveryTimeEpoch(_tmpAdDeliveryTimeEpoch);
        final String _tmpCloseMethod;
        if (_cursor.isNull(_cursorIndexOfCloseMethod)) {
          _tmpCloseMethod = null;
        } else {
          _tmpCloseMethod = _cursor.getString(_cursorIndexOfCloseMethod);
        }
        _result.setCloseMethod(_tmpCloseMethod);
        final boolean _tmpDragged;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfDragged);
        _tmpDragged = _tmp_8 != 0;
        _result.setDragged(_tmpDragged);
        final boolean _tmpSettingsPressed;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfSettingsPressed);
        _tmpSettingsPressed = _tmp_9 != 0;
        _result.setSettingsPressed(_tmpSettingsPressed);
        final boolean _tmpOptoutRequested;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfOptoutRequested);
        _tmpOptoutRequested = _tmp_10 != 0;
        _result.setOptoutRequested(_tmpOptoutRequested);
        final boolean _tmpNotificationAction;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfNotificationAction);
        _tmpNotificationAction = _tmp_11 != 0;
        _result.setNotificationAction(_tmpNotificationAction);
        final String _tmpGeofenceTag;
        if (_cursor.isNull(_cursorIndexOfGeofenceTag)) {
          _tmpGeofenceTag = null;
        } else {
          _tmpGeofenceTag = _cursor.getString(_cursorIndexOfGeofenceTag);
        }
        _result.setGeofenceTag(_tmpGeofenceTag);
        final boolean _tmpGeofenceExited;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfGeofenceExited);
        _tmpGeofenceExited = _tmp_12 != 0;
        _result.setGeofenceExited(_tmpGeofenceExited);
        final long _tmpActionTime;
        // actionTime is read like the epoch columns, as an unconverted long.
        _tmpActionTime = _cursor.getLong(_cursorIndexOfActionTime);
        _result.setActionTime(_tmpActionTime);
        final boolean _tmpAdDownloaded;
        final int _tmp_13;
        _tmp_13 = _cursor.getInt(_cursorIndexOfAdDownloaded);
        _tmpAdDownloaded = _tmp_13 != 0;
        _result.setAdDownloaded(_tmpAdDownloaded);
        final boolean _tmpAdContentDownloaded;
        final int _tmp_14;
        _tmp_14 = _cursor.getInt(_cursorIndexOfAdContentDownloaded);
        _tmpAdContentDownloaded = _tmp_14 != 0;
        _result.setAdContentDownloaded(_tmpAdContentDownloaded);
        final boolean _tmpAdNotificationShown;
        final int _tmp_15;
        _tmp_15 = _cursor.getInt(_cursorIndexOfAdNotificationShown);
        _tmpAdNotificationShown = _tmp_15 != 0;
        _result.setAdNotificationShown(_tmpAdNotificationShown);
        final boolean _tmpAdContainerShown;
        final int _tmp_16;
        _tmp_16 = _cursor.getInt(_cursorIndexOfAdContainerShown);
        _tmpAdContainerShown = _tmp_16 != 0;
        _result.setAdContainerShown(_tmpAdContainerShown);
        final boolean _tmpAdIntermediate;
        final int _tmp_17;
        _tmp_17 = _cursor.getInt(_cursorIndexOfAdIntermediate);
        _tmpAdIntermediate = _tmp_17 != 0;
        _result.setAdIntermediate(_tmpAdIntermediate);
        final boolean _tmpToBeSynced;
        final int _tmp_18;
        _tmp_18 = _cursor.getInt(_cursorIndexOfToBeSynced);
        _tmpToBeSynced = _tmp_18 != 0;
        _result.setToBeSynced(_tmpToBeSynced);
        final long _tmpUpdateTimeStamp;
        _tmpUpdateTimeStamp = _cursor.getLong(_cursorIndexOfUpdateTimeStamp);
        _result.setUpdateTimeStamp(_tmpUpdateTimeStamp);
        final boolean _tmpAdContentError;
        final int _tmp_19;
        _tmp_19 = _cursor.getInt(_cursorIndexOfAdContentError);
        _tmpAdContentError = _tmp_19 != 0;
        _result.setAdContentError(_tmpAdContentError);
        final String _tmpAdditionalAnalytics;
        if (_cursor.isNull(_cursorIndexOfAdditionalAnalytics)) {
          _tmpAdditionalAnalytics = null;
        } else {
          _tmpAdditionalAnalytics = _cursor.getString(_cursorIndexOfAdditionalAnalytics);
        }
        _result.setAdditionalAnalytics(_tmpAdditionalAnalytics);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        // Status goes through the same converter as in findById, so both readers return equal
        // values for the same stored text.
        _result.setStatus(IUTypeConverters.stringToAnalyticsStatus(_tmpStatus));
      } else {
        // Reached both when no row matches and when the argument was null.
        _result = null;
      }
      return _result;
    } finally {
      // Cleanup order matches the other readers: close the cursor, then release the query to the
      // pool.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the first row matching both the aid and the geofenceTag exactly, or null. For example,
   * with rows (aid 5, tag A) and (aid 5, tag B), the arguments 5 and B return the second row, and
   * 5 and C return null.
   */
  @Override
  public AdAnalytics findByIdAndName(final long aid, final String geofenceTag) {
    final String _sql = "SELECT * FROM adAnalytics WHERE aid=? AND geofenceTag=?";
    // The pooled query is sized for two arguments, one for each placeholder in the WHERE clause.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Position 1 is the aid placeholder, the first ? in the SQL text.
    _statement.bindLong(_argIndex, aid);
    // Position 2 is geofenceTag. The index follows placeholder order in the SQL, so reordering the
    // conditions there requires swapping these positions.
    _argIndex = 2;
    // A null tag binds NULL. geofenceTag = NULL is never true, so the method then returns null
    // whatever the aid.
    if (geofenceTag == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, geofenceTag);
    }
    __db.assertNotSuspendingTransaction();
    // Runs without copying the cursor and without cancellation, as in the other readers.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAid = CursorUtil.getColumnIndexOrThrow(_cursor, "aid");
      final int _cursorIndexOfAdId = CursorUtil.getColumnIndexOrThrow(_cursor, "adId");
      final int _cursorIndexOfCampaignId = CursorUtil.getColumnIndexOrThrow(_cursor, "campaignId");
      final int _cursorIndexOfDisplayed = CursorUtil.getColumnIndexOrThrow(_cursor, "displayed");
      final int _cursorIndexOfClicked = CursorUtil.getColumnIndexOrThrow(_cursor, "clicked");
      final int _cursorIndexOfDismissed = CursorUtil.getColumnIndexOrThrow(_cursor, "dismissed");
      final int _cursorIndexOfVideoWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "videoWatched");
      final int _cursorIndexOfAppInstalled = CursorUtil.getColumnIndexOrThrow(_cursor, "appInstalled");
      final int _cursorIndexOfVideoPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "videoPercentage");
      final int _cursorIndexOfApkDownloadErrorOccurred = CursorUtil.getColumnIndexOrThrow(_cursor, "apkDownloadErrorOccurred");
      final int _cursorIndexOfApkDownloadErrorReason = CursorUtil.getColumnIndexOrThrow(_cursor, "apkDownloadErrorReason");
      final int _cursorIndexOfAdErrorOccurred = CursorUtil.getColumnIndexOrThrow(_cursor, "adErrorOccurred");
      final int _cursorIndexOfAdErrorReason = CursorUtil.getColumnIndexOrThrow(_cursor, "adErrorReason");
      final int _cursorIndexOfActionComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "actionComplete");
      final int _cursorIndexOfDisplayTimeEpoch = CursorUtil.getColumnIndexOrThrow(_cursor, "displayTimeEpoch");
      final int _cursorIndexOfAdDeliveryTimeEpoch = CursorUtil.getColumnIndexOrThrow(_cursor, "adDeliveryTimeEpoch");
      final int _cursorIndexOfCloseMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "closeMethod");
      final int _cursorIndexOfDragged = CursorUtil.getColumnIndexOrThrow(_cursor, "dragged");
      final int _cursorIndexOfSettingsPressed = CursorUtil.getColumnIndexOrThrow(_cursor, "settingsPressed");
      final int _cursorIndexOfOptoutRequested = CursorUtil.getColumnIndexOrThrow(_cursor, "optoutRequested");
      final int _cursorIndexOfNotificationAction = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationAction");
      final int _cursorIndexOfGeofenceTag = CursorUtil.getColumnIndexOrThrow(_cursor, "geofenceTag");
      final int _cursorIndexOfGeofenceExited = CursorUtil.getColumnIndexOrThrow(_cursor, "geofenceExited");
      final int _cursorIndexOfActionTime = CursorUtil.getColumnIndexOrThrow(_cursor, "actionTime");
      final int _cursorIndexOfAdDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "adDownloaded");
      final int _cursorIndexOfAdContentDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "adContentDownloaded");
      final int _cursorIndexOfAdNotificationShown = CursorUtil.getColumnIndexOrThrow(_cursor, "adNotificationShown");
      final int _cursorIndexOfAdContainerShown = CursorUtil.getColumnIndexOrThrow(_cursor, "adContainerShown");
      final int _cursorIndexOfAdIntermediate = CursorUtil.getColumnIndexOrThrow(_cursor, "adIntermediate");
      final int _cursorIndexOfToBeSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "toBeSynced");
      final int _cursorIndexOfUpdateTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTimeStamp");
      final int _cursorIndexOfAdContentError = CursorUtil.getColumnIndexOrThrow(_cursor, "adContentError");
      final int _cursorIndexOfAdditionalAnalytics = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalAnalytics");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final AdAnalytics _result;
      // Only the first matching row is mapped, so several rows with the same aid and tag cannot
      // all be retrieved through this method.
      if(_cursor.moveToFirst()) {
        _result = new AdAnalytics();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpAid;
        _tmpAid = _cursor.getLong(_cursorIndexOfAid);
        _result.setAid(_tmpAid);
        final String _tmpAdId;
        if (_cursor.isNull(_cursorIndexOfAdId)) {
          _tmpAdId = null;
        } else {
          _tmpAdId = _cursor.getString(_cursorIndexOfAdId);
        }
        _result.setAdId(_tmpAdId);
        final String _tmpCampaignId;
        if (_cursor.isNull(_cursorIndexOfCampaignId)) {
          _tmpCampaignId = null;
        } else {
          _tmpCampaignId = _cursor.getString(_cursorIndexOfCampaignId);
        }
        _result.setCampaignId(_tmpCampaignId);
        final boolean _tmpDisplayed;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDisplayed);
        _tmpDisplayed = _tmp != 0;
        _result.setDisplayed(_tmpDisplayed);
        final boolean _tmpClicked;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfClicked);
        _tmpClicked = _tmp_1 != 0;
        _result.setClicked(_tmpClicked);
        final boolean _tmpDismissed;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfDismissed);
        _tmpDismissed = _tmp_2 != 0;
        _result.setDismissed(_tmpDismissed);
        final boolean _tmpVideoWatched;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfVideoWatched);
        _tmpVideoWatched = _tmp_3 != 0;
        _result.setVideoWatched(_tmpVideoWatched);
        final boolean _tmpAppInstalled;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfAppInstalled);
        _tmpAppInstalled = _tmp_4 != 0;
        _result.setAppInstalled(_tmpAppInstalled);
        final float _tmpVideoPercentage;
        // videoPercentage is restored through getFloat, the same narrowing as in the other
        // lookups, so a stored 0.5f reads back as 0.5f.
        _tmpVideoPercentage = _cursor.getFloat(_cursorIndexOfVideoPercentage);
        _result.setVideoPercentage(_tmpVideoPercentage);
        final boolean _tmpApkDownloadErrorOccurred;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfApkDownloadErrorOccurred);
        _tmpApkDownloadErrorOccurred = _tmp_5 != 0;
        _result.setApkDownloadErrorOccurred(_tmpApkDownloadErrorOccurred);
        final String _tmpApkDownloadErrorReason;
        if (_cursor.isNull(_cursorIndexOfApkDownloadErrorReason)) {
          _tmpApkDownloadErrorReason = null;
        } else {
          _tmpApkDownloadErrorReason = _cursor.getString(_cursorIndexOfApkDownloadErrorReason);
        }
        _result.setApkDownloadErrorReason(_tmpApkDownloadErrorReason);
        final boolean _tmpAdErrorOccurred;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfAdErrorOccurred);
        _tmpAdErrorOccurred = _tmp_6 != 0;
        _result.setAdErrorOccurred(_tmpAdErrorOccurred);
        final String _tmpAdErrorReason;
        if (_cursor.isNull(_cursorIndexOfAdErrorReason)) {
          _tmpAdErrorReason = null;
        } else {
          _tmpAdErrorReason = _cursor.getString(_cursorIndexOfAdErrorReason);
        }
        _result.setAdErrorReason(_tmpAdErrorReason);
        final boolean _tmpActionComplete;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfActionComplete);
        _tmpActionComplete = _tmp_7 != 0;
        _result.setActionComplete(_tmpActionComplete);
        final long _tmpDisplayTimeEpoch;
        _tmpDisplayTimeEpoch = _cursor.getLong(_cursorIndexOfDisplayTimeEpoch);
        _result.setDisplayTimeEpoch(_tmpDisplayTimeEpoch);
        final long _tmpAdDeliveryTimeEpoch;
        _tmpAdDeliveryTimeEpoch = _cursor.getLong(_cursorIndexOfAdDeliveryTimeEpoch);
        _result.setAdDeliveryTimeEpoch(_tmpAdDeliveryTimeEpoch);
        final String _tmpCloseMethod;
        if (_cursor.isNull(_cursorIndexOfCloseMethod)) {
          _tmpCloseMethod = null;
        } else {
          _tmpCloseMethod = _cursor.getString(_cursorIndexOfCloseMethod);
        }
        _result.setCloseMethod(_tmpCloseMethod);
        final boolean _tmpDragged;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfDragged);
        _tmpDragged = _tmp_8 != 0;
        _result.setDragged(_tmpDragged);
        final boolean _tmpSettingsPressed;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfSettingsPressed);
        _tmpSettingsPressed = _tmp_9 != 0;
        _result.setSettingsPressed(_tmpSettingsPressed);
        final boolean _tmpOptoutRequested;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfOptoutRequested);
        _tmpOptoutRequested = _tmp_10 != 0;
        _result.setOptoutRequested(_tmpOptoutRequested);
        final boolean _tmpNotificationAction;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfNotificationAction);
        _tmpNotificationAction = _tmp_11 != 0;
        _result.setNotificationAction(_tmpNotificationAction);
        final String _tmpGeofenceTag;
        if (_cursor.isNull(_cursorIndexOfGeofenceTag)) {
          _tmpGeofenceTag = null;
        } else {
          _tmpGeofenceTag = _cursor.getString(_cursorIndexOfGeofenceTag);
        }
        _result.setGeofenceTag(_tmpGeofenceTag);
        final boolean _tmpGeofenceExited;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfGeofenceExited);
        _tmpGeofenceExited = _tmp_12 != 0;
        _result.setGeofenceExited(_tmpGeofenceExited);
        final long _tmpActionTime;
        _tmpActionTime = _cursor.getLong(_cursorIndexOfActionTime);
        _result.setActionTime(_tmpActionTime);
        final boolean _tmpAdDownloaded;
        final int _tmp_13;
        _tmp_13 = _cursor.getInt(_cursorIndexOfAdDownloaded);
        _tmpAdDownloaded = _tmp_13 != 0;
        _result.setAdDownloaded(_tmpAdDownloaded);
        final boolean _tmpAdContentDownloaded;
        final int _tmp_14;
        _tmp_14 = _cursor.getInt(_cursorIndexOfAdContentDownloaded);
        _tmpAdContentDownloaded = _tmp_14 != 0;
        _result.setAdContentDownloaded(_tmpAdContentDownloaded);
        final boolean _tmpAdNotificationShown;
        final int _tmp_15;
        _tmp_15 = _cursor.getInt(_cursorIndexOfAdNotificationShown);
        _tmpAdNotificationShown = _tmp_15 != 0;
        _result.setAdNotificationShown(_tmpAdNotificationShown);
        final boolean _tmpAdContainerShown;
        final int _tmp_16;
        _tmp_16 = _cursor.getInt(_cursorIndexOfAdContainerShown);
        _tmpAdContainerShown = _tmp_16 != 0;
        _result.setAdContainerShown(_tmpAdContainerShown);
        final boolean _tmpAdIntermediate;
        final int _tmp_17;
        _tmp_17 = _cursor.getInt(_cursorIndexOfAdIntermediate);
        _tmpAdIntermediate = _tmp_17 != 0;
        _result.setAdIntermediate(_tmpAdIntermediate);
        final boolean _tmpToBeSynced;
        final int _tmp_18;
        _tmp_18 = _cursor.getInt(_cursorIndexOfToBeSynced);
        _tmpToBeSynced = _tmp_18 != 0;
        _result.setToBeSynced(_tmpToBeSynced);
        final long _tmpUpdateTimeStamp;
        // updateTimeStamp is read as the long the last insert or update stored. This reader
        // neither compares it nor refreshes it.
        _tmpUpdateTimeStamp = _cursor.getLong(_cursorIndexOfUpdateTimeStamp);
        _result.setUpdateTimeStamp(_tmpUpdateTimeStamp);
        final boolean _tmpAdContentError;
        final int _tmp_19;
        _tmp_19 = _cursor.getInt(_cursorIndexOfAdContentError);
        _tmpAdContentError = _tmp_19 != 0;
        _result.setAdContentError(_tmpAdContentError);
        final String _tmpAdditionalAnalytics;
        if (_cursor.isNull(_cursorIndexOfAdditionalAnalytics)) {
          _tmpAdditionalAnalytics = null;
        } else {
          _tmpAdditionalAnalytics = _cursor.getString(_cursorIndexOfAdditionalAnalytics);
        }
        _result.setAdditionalAnalytics(_tmpAdditionalAnalytics);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _result.setStatus(IUTypeConverters.stringToAnalyticsStatus(_tmpStatus));
      } else {
        // Null here means no row had both values.
        _result = null;
      }
      return _result;
    } finally {
      // Closed and released on every path, as in the other lookups.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row whose adId matches the argument as a SQL LIKE pattern: % stands for any run
   * of characters and _ for exactly one, and SQLite's LIKE ignores ASCII letter case by default.
   * For example, 'ad1%' matches adIds ad1, AD1x and ad10, while 'ad1' without wildcards matches
   * ad1 and AD1 only.
   */
  @Override
  public List<AdAnalytics> findAllByAdId(final String adId) {
    final String _sql = "SELECT * FROM adAnalytics WHERE adId like ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null pattern binds NULL. adId LIKE NULL is never true, so the result is then an empty
    // list.
    if (adId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, adId);
    }
    __db.assertNotSuspendingTransaction();
    // The cursor is read to the end below and holds the rows until the finally block closes it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAid = CursorUtil.getColumnIndexOrThrow(_cursor, "aid");
      final int _cursorIndexOfAdId = CursorUtil.getColumnIndexOrThrow(_cursor, "adId");
      final int _cursorIndexOfCampaignId = CursorUtil.getColumnIndexOrThrow(_cursor, "campaignId");
      final int _cursorIndexOfDisplayed = CursorUtil.getColumnIndexOrThrow(_cursor, "displayed");
      final int _cursorIndexOfClicked = CursorUtil.getColumnIndexOrThrow(_cursor, "clicked");
      final int _cursorIndexOfDismissed = CursorUtil.getColumnIndexOrThrow(_cursor, "dismissed");
      final int _cursorIndexOfVideoWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "videoWatched");
      final int _cursorIndexOfAppInstalled = CursorUtil.getColumnIndexOrThrow(_cursor, "appInstalled");
      final int _cursorIndexOfVideoPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "videoPercentage");
      final int _cursorIndexOfApkDownloadErrorOccurred = CursorUtil.getColumnIndexOrThrow(_cursor, "apkDownloadErrorOccurred");
      final int _cursorIndexOfApkDownloadErrorReason = CursorUtil.getColumnIndexOrThrow(_cursor, "apkDownloadErrorReason");
      final int _cursorIndexOfAdErrorOccurred = CursorUtil.getColumnIndexOrThrow(_cursor, "adErrorOccurred");
      final int _cursorIndexOfAdErrorReason = CursorUtil.getColumnIndexOrThrow(_cursor, "adErrorReason");
      final int _cursorIndexOfActionComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "actionComplete");
      final int _cursorIndexOfDisplayTimeEpoch = CursorUtil.getColumnIndexOrThrow(_cursor, "displayTimeEpoch");
      final int _cursorIndexOfAdDeliveryTimeEpoch = CursorUtil.getColumnIndexOrThrow(_cursor, "adDeliveryTimeEpoch");
      final int _cursorIndexOfCloseMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "closeMethod");
      final int _cursorIndexOfDragged = CursorUtil.getColumnIndexOrThrow(_cursor, "dragged");
      final int _cursorIndexOfSettingsPressed = CursorUtil.getColumnIndexOrThrow(_cursor, "settingsPressed");
      final int _cursorIndexOfOptoutRequested = CursorUtil.getColumnIndexOrThrow(_cursor, "optoutRequested");
      final int _cursorIndexOfNotificationAction = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationAction");
      final int _cursorIndexOfGeofenceTag = CursorUtil.getColumnIndexOrThrow(_cursor, "geofenceTag");
      final int _cursorIndexOfGeofenceExited = CursorUtil.getColumnIndexOrThrow(_cursor, "geofenceExited");
      final int _cursorIndexOfActionTime = CursorUtil.getColumnIndexOrThrow(_cursor, "actionTime");
      final int _cursorIndexOfAdDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "adDownloaded");
      final int _cursorIndexOfAdContentDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "adContentDownloaded");
      final int _cursorIndexOfAdNotificationShown = CursorUtil.getColumnIndexOrThrow(_cursor, "adNotificationShown");
      final int _cursorIndexOfAdContainerShown = CursorUtil.getColumnIndexOrThrow(_cursor, "adContainerShown");
      final int _cursorIndexOfAdIntermediate = CursorUtil.getColumnIndexOrThrow(_cursor, "adIntermediate");
      final int _cursorIndexOfToBeSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "toBeSynced");
      final int _cursorIndexOfUpdateTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTimeStamp");
      final int _cursorIndexOfAdContentError = CursorUtil.getColumnIndexOrThrow(_cursor, "adContentError");
      final int _cursorIndexOfAdditionalAnalytics = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalAnalytics");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      // Presized with the cursor's row count, so the list does not grow while it fills. An empty
      // result gives an empty list, never null.
      final List<AdAnalytics> _result = new ArrayList<AdAnalytics>(_cursor.getCount());
      // moveToNext starts before the first row, so its first call lands on row 0 and the loop ends
      // after the last row. Rows keep the order SQLite returns them in.
      while(_cursor.moveToNext()) {
        final AdAnalytics _item;
        // A new entity per row, so the returned objects share no state with each other or with the
        // cursor.
        _item = new AdAnalytics();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpAid;
        _tmpAid = _cursor.getLong(_cursorIndexOfAid);
        _item.setAid(_tmpAid);
        final String _tmpAdId;
        if (_cursor.isNull(_cursorIndexOfAdId)) {
          _tmpAdId = null;
        } else {
          // The adId read back can differ in letter case from the pattern, because LIKE matched
          // without regard to ASCII case; the stored text is returned as it is.
          _tmpAdId = _cursor.getString(_cursorIndexOfAdId);
        }
        _item.setAdId(_tmpAdId);
        final String _tmpCampaignId;
        if (_cursor.isNull(_cursorIndexOfCampaignId)) {
          _tmpCampaignId = null;
        } else {
          _tmpCampaignId = _cursor.getString(_cursorIndexOfCampaignId);
        }
        _item.setCampaignId(_tmpCampaignId);
        final boolean _tmpDisplayed;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDisplayed);
        _tmpDisplayed = _tmp != 0;
        _item.setDisplayed(_tmpDisplayed);
        final boolean _tmpClicked;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfClicked);
        _tmpClicked = _tmp_1 != 0;
        _item.setClicked(_tmpClicked);
        final boolean _tmpDismissed;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfDismissed);
        _tmpDismissed = _tmp_2 != 0;
        _item.setDismissed(_tmpDismissed);
        final boolean _tmpVideoWatched;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfVideoWatched);
        _tmpVideoWatched = _tmp_3 != 0;
        _item.setVideoWatched(_tmpVideoWatched);
        final boolean _tmpAppInstalled;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfAppInstalled);
        _tmpAppInstalled = _tmp_4 != 0;
        _item.setAppInstalled(_tmpAppInstalled);
        final float _tmpVideoPercentage;
        _tmpVideoPercentage = _cursor.getFloat(_cursorIndexOfVideoPercentage);
        _item.setVideoPercentage(_tmpVideoPercentage);
        final boolean _tmpApkDownloadErrorOccurred;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfApkDownloadErrorOccurred);
        _tmpApkDownloadErrorOccurred = _tmp_5 != 0;
        _item.setApkDownloadErrorOccurred(_tmpApkDownloadErrorOccurred);
        final String _tmpApkDownloadErrorReason;
        if (_cursor.isNull(_cursorIndexOfApkDownloadErrorReason)) {
          _tmpApkDownloadErrorReason = null;
        } else {
          _tmpApkDownloadErrorReason = _cursor.getString(_cursorIndexOfApkDownloadErrorReason);
        }
        _item.setApkDownloadErrorReason(_tmpApkDownloadErrorReason);
        final boolean _tmpAdErrorOccurred;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfAdErrorOccurred);
        _tmpAdErrorOccurred = _tmp_6 != 0;
        _item.setAdErrorOccurred(_tmpAdErrorOccurred);
        final String _tmpAdErrorReason;
        if (_cursor.isNull(_cursorIndexOfAdErrorReason)) {
          _tmpAdErrorReason = null;
        } else {
          _tmpAdErrorReason = _cursor.getString(_cursorIndexOfAdErrorReason);
        }
        _item.setAdErrorReason(_tmpAdErrorReason);
        final boolean _tmpActionComplete;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfActionComplete);
        _tmpActionComplete = _tmp_7 != 0;
        _item.setActionComplete(_tmpActionComplete);
        final long _tmpDisplayTimeEpoch;
        _tmpDisplayTimeEpoch = _cursor.getLong(_cursorIndexOfDisplayTimeEpoch);
        _item.setDisplayTimeEpoch(_tmpDisplayTimeEpoch);
        final long _tmpAdDeliveryTimeEpoch;
        _tmpAdDeliveryTimeEpoch = _cursor.getLong(_cursorIndexOfAdDeliveryTimeEpoch);
        _item.setAdDeliveryTimeEpoch(_tmpAdDeliveryTimeEpoch);
        final String _tmpCloseMethod;
        if (_cursor.isNull(_cursorIndexOfCloseMethod)) {
          _tmpCloseMethod = null;
        } else {
          _tmpCloseMethod = _cursor.getString(_cursorIndexOfCloseMethod);
        }
        _item.setCloseMethod(_tmpCloseMethod);
        final boolean _tmpDragged;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfDragged);
        _tmpDragged = _tmp_8 != 0;
        _item.setDragged(_tmpDragged);
        final boolean _tmpSettingsPressed;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfSettingsPressed);
        _tmpSettingsPressed = _tmp_9 != 0;
        _item.setSettingsPressed(_tmpSettingsPressed);
        final boolean _tmpOptoutRequested;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfOptoutRequested);
        _tmpOptoutRequested = _tmp_10 != 0;
        _item.setOptoutRequested(_tmpOptoutRequested);
        final boolean _tmpNotificationAction;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfNotificationAction);
        _tmpNotificationAction = _tmp_11 != 0;
        _item.setNotificationAction(_tmpNotificationAction);
        final String _tmpGeofenceTag;
        if (_cursor.isNull(_cursorIndexOfGeofenceTag)) {
          _tmpGeofenceTag = null;
        } else {
          _tmpGeofenceTag = _cursor.getString(_cursorIndexOfGeofenceTag);
        }
        _item.setGeofenceTag(_tmpGeofenceTag);
        final boolean _tmpGeofenceExited;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfGeofenceExited);
        _tmpGeofenceExited = _tmp_12 != 0;
        _item.setGeofenceExited(_tmpGeofenceExited);
        final long _tmpActionTime;
        _tmpActionTime = _cursor.getLong(_cursorIndexOfActionTime);
        _item.setActionTime(_tmpActionTime);
        final boolean _tmpAdDownloaded;
        final int _tmp_13;
        _tmp_13 = _cursor.getInt(_cursorIndexOfAdDownloaded);
        _tmpAdDownloaded = _tmp_13 != 0;
        _item.setAdDownloaded(_tmpAdDownloaded);
        final boolean _tmpAdContentDownloaded;
        final int _tmp_14;
        _tmp_14 = _cursor.getInt(_cursorIndexOfAdContentDownloaded);
        _tmpAdContentDownloaded = _tmp_14 != 0;
        _item.setAdContentDownloaded(_tmpAdContentDownloaded);
        final boolean _tmpAdNotificationShown;
        final int _tmp_15;
        _tmp_15 = _cursor.getInt(_cursorIndexOfAdNotificationShown);
        _tmpAdNotificationShown = _tmp_15 != 0;
        _item.setAdNotificationShown(_tmpAdNotificationShown);
        final boolean _tmpAdContainerShown;
        final int _tmp_16;
        _tmp_16 = _cursor.getInt(_cursorIndexOfAdContainerShown);
        _tmpAdContainerShown = _tmp_16 != 0;
        _item.setAdContainerShown(_tmpAdContainerShown);
        final boolean _tmpAdIntermediate;
        final int _tmp_17;
        _tmp_17 = _cursor.getInt(_cursorIndexOfAdIntermediate);
        _tmpAdIntermediate = _tmp_17 != 0;
        _item.setAdIntermediate(_tmpAdIntermediate);
        final boolean _tmpToBeSynced;
        final int _tmp_18;
        _tmp_18 = _cursor.getInt(_cursorIndexOfToBeSynced);
        _tmpToBeSynced = _tmp_18 != 0;
        _item.setToBeSynced(_tmpToBeSynced);
        final long _tmpUpdateTimeStamp;
        _tmpUpdateTimeStamp = _cursor.getLong(_cursorIndexOfUpdateTimeStamp);
        _item.setUpdateTimeStamp(_tmpUpdateTimeStamp);
        final boolean _tmpAdContentError;
        final int _tmp_19;
        _tmp_19 = _cursor.getInt(_cursorIndexOfAdContentError);
        _tmpAdContentError = _tmp_19 != 0;
        _item.setAdContentError(_tmpAdContentError);
        final String _tmpAdditionalAnalytics;
        if (_cursor.isNull(_cursorIndexOfAdditionalAnalytics)) {
          _tmpAdditionalAnalytics = null;
        } else {
          _tmpAdditionalAnalytics = _cursor.getString(_cursorIndexOfAdditionalAnalytics);
        }
        _item.setAdditionalAnalytics(_tmpAdditionalAnalytics);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _item.setStatus(IUTypeConverters.stringToAnalyticsStatus(_tmpStatus));
        // Added only after all 35 columns are copied, so a half-built entity never enters the
        // list. A throw midway leaves the method without a result.
        _result.add(_item);
      }
      // Returned from within try; the cursor is still closed and the query released before the
      // caller gets the list.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns all rows whose aid equals the argument, as a list in SQLite's order. An argument with
   * no matching row gives an empty list.
   */
  @Override
  public List<AdAnalytics> findAllSince(final long aid) {
    // The condition is equality: an argument of 7 returns exactly the rows stored with aid 7. The
    // trailing space in the text has no effect on the query.
    final String _sql = "SELECT * FROM adAnalytics WHERE aid=? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound as a long, so unlike the string lookups there is no null branch.
    _statement.bindLong(_argIndex, aid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAid = CursorUtil.getColumnIndexOrThrow(_cursor, "aid");
      final int _cursorIndexOfAdId = CursorUtil.getColumnIndexOrThrow(_cursor, "adId");
      final int _cursorIndexOfCampaignId = CursorUtil.getColumnIndexOrThrow(_cursor, "campaignId");
      final int _cursorIndexOfDisplayed = CursorUtil.getColumnIndexOrThrow(_cursor, "displayed");
      final int _cursorIndexOfClicked = CursorUtil.getColumnIndexOrThrow(_cursor, "clicked");
      final int _cursorIndexOfDismissed = CursorUtil.getColumnIndexOrThrow(_cursor, "dismissed");
      final int _cursorIndexOfVideoWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "videoWatched");
      final int _cursorIndexOfAppInstalled = CursorUtil.getColumnIndexOrThrow(_cursor, "appInstalled");
      final int _cursorIndexOfVideoPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "videoPercentage");
      final int _cursorIndexOfApkDownloadErrorOccurred = CursorUtil.getColumnIndexOrThrow(_cursor, "apkDownloadErrorOccurred");
      final int _cursorIndexOfApkDownloadErrorReason = CursorUtil.getColumnIndexOrThrow(_cursor, "apkDownloadErrorReason");
      final int _cursorIndexOfAdErrorOccurred = CursorUtil.getColumnIndexOrThrow(_cursor, "adErrorOccurred");
      final int _cursorIndexOfAdErrorReason = CursorUtil.getColumnIndexOrThrow(_cursor, "adErrorReason");
      final int _cursorIndexOfActionComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "actionComplete");
      final int _cursorIndexOfDisplayTimeEpoch = CursorUtil.getColumnIndexOrThrow(_cursor, "displayTimeEpoch");
      final int _cursorIndexOfAdDeliveryTimeEpoch = CursorUtil.getColumnIndexOrThrow(_cursor, "adDeliveryTimeEpoch");
      final int _cursorIndexOfCloseMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "closeMethod");
      final int _cursorIndexOfDragged = CursorUtil.getColumnIndexOrThrow(_cursor, "dragged");
      final int _cursorIndexOfSettingsPressed = CursorUtil.getColumnIndexOrThrow(_cursor, "settingsPressed");
      final int _cursorIndexOfOptoutRequested = CursorUtil.getColumnIndexOrThrow(_cursor, "optoutRequested");
      final int _cursorIndexOfNotificationAction = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationAction");
      final int _cursorIndexOfGeofenceTag = CursorUtil.getColumnIndexOrThrow(_cursor, "geofenceTag");
      final int _cursorIndexOfGeofenceExited = CursorUtil.getColumnIndexOrThrow(_cursor, "geofenceExited");
      final int _cursorIndexOfActionTime = CursorUtil.getColumnIndexOrThrow(_cursor, "actionTime");
      final int _cursorIndexOfAdDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "adDownloaded");
      final int _cursorIndexOfAdContentDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "adContentDownloaded");
      final int _cursorIndexOfAdNotificationShown = CursorUtil.getColumnIndexOrThrow(_cursor, "adNotificationShown");
      final int _cursorIndexOfAdContainerShown = CursorUtil.getColumnIndexOrThrow(_cursor, "adContainerShown");
      final int _cursorIndexOfAdIntermediate = CursorUtil.getColumnIndexOrThrow(_cursor, "adIntermediate");
      final int _cursorIndexOfToBeSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "toBeSynced");
      final int _cursorIndexOfUpdateTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTimeStamp");
      final int _cursorIndexOfAdContentError = CursorUtil.getColumnIndexOrThrow(_cursor, "adContentError");
      final int _cursorIndexOfAdditionalAnalytics = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalAnalytics");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      // The capacity comes from getCount(), which counts all matching rows before the loop reads
      // them.
      final List<AdAnalytics> _result = new ArrayList<AdAnalytics>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AdAnalytics _item;
        _item = new AdAnalytics();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpAid;
        _tmpAid = _cursor.getLong(_cursorIndexOfAid);
        // Every entity in this list carries the aid that was passed in, because the query matched
        // on it.
        _item.setAid(_tmpAid);
        final String _tmpAdId;
        if (_cursor.isNull(_cursorIndexOfAdId)) {
          _tmpAdId = null;
        } else {
          _tmpAdId = _cursor.getString(_cursorIndexOfAdId);
        }
        _item.setAdId(_tmpAdId);
        final String _tmpCampaignId;
        if (_cursor.isNull(_cursorIndexOfCampaignId)) {
          _tmpCampaignId = null;
        } else {
          _tmpCampaignId = _cursor.getString(_cursorIndexOfCampaignId);
        }
        _item.setCampaignId(_tmpCampaignId);
        final boolean _tmpDisplayed;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDisplayed);
        _tmpDisplayed = _tmp != 0;
        _item.setDisplayed(_tmpDisplayed);
        final boolean _tmpClicked;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfClicked);
        _tmpClicked = _tmp_1 != 0;
        _item.setClicked(_tmpClicked);
        final boolean _tmpDismissed;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfDismissed);
        _tmpDismissed = _tmp_2 != 0;
        _item.setDismissed(_tmpDismissed);
        final boolean _tmpVideoWatched;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfVideoWatched);
        _tmpVideoWatched = _tmp_3 != 0;
        _item.setVideoWatched(_tmpVideoWatched);
        final boolean _tmpAppInstalled;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfAppInstalled);
        _tmpAppInstalled = _tmp_4 != 0;
        _item.setAppInstalled(_tmpAppInstalled);
        final float _tmpVideoPercentage;
        _tmpVideoPercentage = _cursor.getFloat(_cursorIndexOfVideoPercentage);
        _item.setVideoPercentage(_tmpVideoPercentage);
        final boolean _tmpApkDownloadErrorOccurred;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfApkDownloadErrorOccurred);
        _tmpApkDownloadErrorOccurred = _tmp_5 != 0;
        _item.setApkDownloadErrorOccurred(_tmpApkDownloadErrorOccurred);
        final String _tmpApkDownloadErrorReason;
        if (_cursor.isNull(_cursorIndexOfApkDownloadErrorReason)) {
          _tmpApkDownloadErrorReason = null;
        } else {
          _tmpApkDownloadErrorReason = _cursor.getString(_cursorIndexOfApkDownloadErrorReason);
        }
        _item.setApkDownloadErrorReason(_tmpApkDownloadErrorReason);
        final boolean _tmpAdErrorOccurred;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfAdErrorOccurred);
        _tmpAdErrorOccurred = _tmp_6 != 0;
        _item.setAdErrorOccurred(_tmpAdErrorOccurred);
        final String _tmpAdErrorReason;
        if (_cursor.isNull(_cursorIndexOfAdErrorReason)) {
          _tmpAdErrorReason = null;
        } else {
          _tmpAdErrorReason = _cursor.getString(_cursorIndexOfAdErrorReason);
        }
        _item.setAdErrorReason(_tmpAdErrorReason);
        final boolean _tmpActionComplete;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfActionComplete);
        _tmpActionComplete = _tmp_7 != 0;
        _item.setActionComplete(_tmpActionComplete);
        final long _tmpDisplayTimeEpoch;
        _tmpDisplayTimeEpoch = _cursor.getLong(_cursorIndexOfDisplayTimeEpoch);
        _item.setDisplayTimeEpoch(_tmpDisplayTimeEpoch);
        final long _tmpAdDeliveryTimeEpoch;
        _tmpAdDeliveryTimeEpoch = _cursor.getLong(_cursorIndexOfAdDeliveryTimeEpoch);
        // adDeliveryTimeEpoch is copied unchanged, so entities in this list keep the exact stored
        // values for later update calls.
        _item.setAdDeliveryTimeEpoch(_tmpAdDeliveryTimeEpoch);
        final String _tmpCloseMethod;
        if (_cursor.isNull(_cursorIndexOfCloseMethod)) {
          _tmpCloseMethod = null;
        } else {
          _tmpCloseMethod = _cursor.getString(_cursorIndexOfCloseMethod);
        }
        _item.setCloseMethod(_tmpCloseMethod);
        final boolean _tmpDragged;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfDragged);
        _tmpDragged = _tmp_8 != 0;
        _item.setDragged(_tmpDragged);
        final boolean _tmpSettingsPressed;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfSettingsPressed);
        _tmpSettingsPressed = _tmp_9 != 0;
        _item.setSettingsPressed(_tmpSettingsPressed);
        final boolean _tmpOptoutRequested;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfOptoutRequested);
        _tmpOptoutRequested = _tmp_10 != 0;
        _item.setOptoutRequested(_tmpOptoutRequested);
        final boolean _tmpNotificationAction;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfNotificationAction);
        _tmpNotificationAction = _tmp_11 != 0;
        _item.setNotificationAction(_tmpNotificationAction);
        final String _tmpGeofenceTag;
        if (_cursor.isNull(_cursorIndexOfGeofenceTag)) {
          _tmpGeofenceTag = null;
        } else {
          _tmpGeofenceTag = _cursor.getString(_cursorIndexOfGeofenceTag);
        }
        _item.setGeofenceTag(_tmpGeofenceTag);
        final boolean _tmpGeofenceExited;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfGeofenceExited);
        _tmpGeofenceExited = _tmp_12 != 0;
        _item.setGeofenceExited(_tmpGeofenceExited);
        final long _tmpActionTime;
        _tmpActionTime = _cursor.getLong(_cursorIndexOfActionTime);
        _item.setActionTime(_tmpActionTime);
        final boolean _tmpAdDownloaded;
        final int _tmp_13;
        _tmp_13 = _cursor.getInt(_cursorIndexOfAdDownloaded);
        _tmpAdDownloaded = _tmp_13 != 0;
        _item.setAdDownloaded(_tmpAdDownloaded);
        final boolean _tmpAdContentDownloaded;
        final int _tmp_14;
        _tmp_14 = _cursor.getInt(_cursorIndexOfAdContentDownloaded);
        _tmpAdContentDownloaded = _tmp_14 != 0;
        _item.setAdContentDownloaded(_tmpAdContentDownloaded);
        final boolean _tmpAdNotificationShown;
        final int _tmp_15;
        _tmp_15 = _cursor.getInt(_cursorIndexOfAdNotificationShown);
        _tmpAdNotificationShown = _tmp_15 != 0;
        _item.setAdNotificationShown(_tmpAdNotificationShown);
        final boolean _tmpAdContainerShown;
        final int _tmp_16;
        _tmp_16 = _cursor.getInt(_cursorIndexOfAdContainerShown);
        _tmpAdContainerShown = _tmp_16 != 0;
        _item.setAdContainerShown(_tmpAdContainerShown);
        final boolean _tmpAdIntermediate;
        final int _tmp_17;
        _tmp_17 = _cursor.getInt(_cursorIndexOfAdIntermediate);
        _tmpAdIntermediate = _tmp_17 != 0;
        _item.setAdIntermediate(_tmpAdIntermediate);
        final boolean _tmpToBeSynced;
        final int _tmp_18;
        _tmp_18 = _cursor.getInt(_cursorIndexOfToBeSynced);
        _tmpToBeSynced = _tmp_18 != 0;
        // toBeSynced is read like every boolean, with nonzero as true. getAllActive is the reader
        // that filters on it.
        _item.setToBeSynced(_tmpToBeSynced);
        final long _tmpUpdateTimeStamp;
        _tmpUpdateTimeStamp = _cursor.getLong(_cursorIndexOfUpdateTimeStamp);
        _item.setUpdateTimeStamp(_tmpUpdateTimeStamp);
        final boolean _tmpAdContentError;
        final int _tmp_19;
        _tmp_19 = _cursor.getInt(_cursorIndexOfAdContentError);
        _tmpAdContentError = _tmp_19 != 0;
        _item.setAdContentError(_tmpAdContentError);
        final String _tmpAdditionalAnalytics;
        if (_cursor.isNull(_cursorIndexOfAdditionalAnalytics)) {
          _tmpAdditionalAnalytics = null;
        } else {
          _tmpAdditionalAnalytics = _cursor.getString(_cursorIndexOfAdditionalAnalytics);
        }
        _item.setAdditionalAnalytics(_tmpAdditionalAnalytics);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _item.setStatus(IUTypeConverters.stringToAnalyticsStatus(_tmpStatus));
        _result.add(_item);
      }
      // Empty, not null, when no row has that aid.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row whose campaignId matches the argument as a LIKE pattern. For example,
   * 'spring%' matches campaignIds spring1 and Spring_2, while 'spring' alone matches spring and
   * SPRING but not spring1.
   */
  @Override
  public List<AdAnalytics> findByName(final String name) {
    // Filters on campaignId, not adId. Rows with a NULL campaignId never match, because NULL LIKE
    // anything is not true.
    final String _sql = "SELECT * FROM adAnalytics WHERE campaignId like ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Position 1 takes the pattern exactly as given. The method adds no % of its own, so callers
    // include any wildcards themselves.
    _statement.bindString(_argIndex, name);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAid = CursorUtil.getColumnIndexOrThrow(_cursor, "aid");
      final int _cursorIndexOfAdId = CursorUtil.getColumnIndexOrThrow(_cursor, "adId");
      final int _cursorIndexOfCampaignId = CursorUtil.getColumnIndexOrThrow(_cursor, "campaignId");
      final int _cursorIndexOfDisplayed = CursorUtil.getColumnIndexOrThrow(_cursor, "displayed");
      final int _cursorIndexOfClicked = CursorUtil.getColumnIndexOrThrow(_cursor, "clicked");
      final int _cursorIndexOfDismissed = CursorUtil.getColumnIndexOrThrow(_cursor, "dismissed");
      final int _cursorIndexOfVideoWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "videoWatched");
      final int _cursorIndexOfAppInstalled = CursorUtil.getColumnIndexOrThrow(_cursor, "appInstalled");
      final int _cursorIndexOfVideoPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "videoPercentage");
      final int _cursorIndexOfApkDownloadErrorOccurred = CursorUtil.getColumnIndexOrThrow(_cursor, "apkDownloadErrorOccurred");
      final int _cursorIndexOfApkDownloadErrorReason = CursorUtil.getColumnIndexOrThrow(_cursor, "apkDownloadErrorReason");
      final int _cursorIndexOfAdErrorOccurred = CursorUtil.getColumnIndexOrThrow(_cursor, "adErrorOccurred");
      final int _cursorIndexOfAdErrorReason = CursorUtil.getColumnIndexOrThrow(_cursor, "adErrorReason");
      final int _cursorIndexOfActionComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "actionComplete");
      final int _cursorIndexOfDisplayTimeEpoch = CursorUtil.getColumnIndexOrThrow(_cursor, "displayTimeEpoch");
      final int _cursorIndexOfAdDeliveryTimeEpoch = CursorUtil.getColumnIndexOrThrow(_cursor, "adDeliveryTimeEpoch");
      final int _cursorIndexOfCloseMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "closeMethod");
      final int _cursorIndexOfDragged = CursorUtil.getColumnIndexOrThrow(_cursor, "dragged");
      final int _cursorIndexOfSettingsPressed = CursorUtil.getColumnIndexOrThrow(_cursor, "settingsPressed");
      final int _cursorIndexOfOptoutRequested = CursorUtil.getColumnIndexOrThrow(_cursor, "optoutRequested");
      final int _cursorIndexOfNotificationAction = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationAction");
      final int _cursorIndexOfGeofenceTag = CursorUtil.getColumnIndexOrThrow(_cursor, "geofenceTag");
      final int _cursorIndexOfGeofenceExited = CursorUtil.getColumnIndexOrThrow(_cursor, "geofenceExited");
      final int _cursorIndexOfActionTime = CursorUtil.getColumnIndexOrThrow(_cursor, "actionTime");
      final int _cursorIndexOfAdDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "adDownloaded");
      final int _cursorIndexOfAdContentDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "adContentDownloaded");
      final int _cursorIndexOfAdNotificationShown = CursorUtil.getColumnIndexOrThrow(_cursor, "adNotificationShown");
      final int _cursorIndexOfAdContainerShown = CursorUtil.getColumnIndexOrThrow(_cursor, "adContainerShown");
      final int _cursorIndexOfAdIntermediate = CursorUtil.getColumnIndexOrThrow(_cursor, "adIntermediate");
      final int _cursorIndexOfToBeSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "toBeSynced");
      final int _cursorIndexOfUpdateTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTimeStamp");
      final int _cursorIndexOfAdContentError = CursorUtil.getColumnIndexOrThrow(_cursor, "adContentError");
      final int _cursorIndexOfAdditionalAnalytics = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalAnalytics");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final List<AdAnalytics> _result = new ArrayList<AdAnalytics>(_cursor.getCount());
      // Each matching row becomes one entity in the list, in cursor order.
      while(_cursor.moveToNext()) {
        final AdAnalytics _item;
        _item = new AdAnalytics();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpAid;
        _tmpAid = _cursor.getLong(_cursorIndexOfAid);
        _item.setAid(_tmpAid);
        final String _tmpAdId;
        if (_cursor.isNull(_cursorIndexOfAdId)) {
          _tmpAdId = null;
        } else {
          _tmpAdId = _cursor.getString(_cursorIndexOfAdId);
        }
        _item.setAdId(_tmpAdId);
        final String _tmpCampaignId;
        if (_cursor.isNull(_cursorIndexOfCampaignId)) {
          _tmpCampaignId = null;
        } else {
          // The campaignId read back is the stored text, which may differ in ASCII letter case
          // from the pattern that matched it.
          _tmpCampaignId = _cursor.getString(_cursorIndexOfCampaignId);
        }
        _item.setCampaignId(_tmpCampaignId);
        final boolean _tmpDisplayed;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDisplayed);
        _tmpDisplayed = _tmp != 0;
        _item.setDisplayed(_tmpDisplayed);
        final boolean _tmpClicked;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfClicked);
        _tmpClicked = _tmp_1 != 0;
        _item.setClicked(_tmpClicked);
        final boolean _tmpDismissed;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfDismissed);
        _tmpDismissed = _tmp_2 != 0;
        _item.setDismissed(_tmpDismissed);
        final boolean _tmpVideoWatched;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfVideoWatched);
        _tmpVideoWatched = _tmp_3 != 0;
        _item.setVideoWatched(_tmpVideoWatched);
        final boolean _tmpAppInstalled;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfAppInstalled);
        _tmpAppInstalled = _tmp_4 != 0;
        _item.setAppInstalled(_tmpAppInstalled);
        final float _tmpVideoPercentage;
        _tmpVideoPercentage = _cursor.getFloat(_cursorIndexOfVideoPercentage);
        _item.setVideoPercentage(_tmpVideoPercentage);
        final boolean _tmpApkDownloadErrorOccurred;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfApkDownloadErrorOccurred);
        _tmpApkDownloadErrorOccurred = _tmp_5 != 0;
        _item.setApkDownloadErrorOccurred(_tmpApkDownloadErrorOccurred);
        final String _tmpApkDownloadErrorReason;
        if (_cursor.isNull(_cursorIndexOfApkDownloadErrorReason)) {
          _tmpApkDownloadErrorReason = null;
        } else {
          _tmpApkDownloadErrorReason = _cursor.getString(_cursorIndexOfApkDownloadErrorReason);
        }
        _item.setApkDownloadErrorReason(_tmpApkDownloadErrorReason);
        final boolean _tmpAdErrorOccurred;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfAdErrorOccurred);
        _tmpAdErrorOccurred = _tmp_6 != 0;
        _item.setAdErrorOccurred(_tmpAdErrorOccurred);
        final String _tmpAdErrorReason;
        if (_cursor.isNull(_cursorIndexOfAdErrorReason)) {
          _tmpAdErrorReason = null;
        } else {
          _tmpAdErrorReason = _cursor.getString(_cursorIndexOfAdErrorReason);
        }
        _item.setAdErrorReason(_tmpAdErrorReason);
        final boolean _tmpActionComplete;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfActionComplete);
        _tmpActionComplete = _tmp_7 != 0;
        _item.setActionComplete(_tmpActionComplete);
        final long _tmpDisplayTimeEpoch;
        _tmpDisplayTimeEpoch = _cursor.getLong(_cursorIndexOfDisplayTimeEpoch);
        _item.setDisplayTimeEpoch(_tmpDisplayTimeEpoch);
        final long _tmpAdDeliveryTimeEpoch;
        _tmpAdDeliveryTimeEpoch = _cursor.getLong(_cursorIndexOfAdDeliveryTimeEpoch);
        _item.setAdDeliveryTimeEpoch(_tmpAdDeliveryTimeEpoch);
        final String _tmpCloseMethod;
        if (_cursor.isNull(_cursorIndexOfCloseMethod)) {
          _tmpCloseMethod = null;
        } else {
          _tmpCloseMethod = _cursor.getString(_cursorIndexOfCloseMethod);
        }
        _item.setCloseMethod(_tmpCloseMethod);
        final boolean _tmpDragged;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfDragged);
        _tmpDragged = _tmp_8 != 0;
        _item.setDragged(_tmpDragged);
        final boolean _tmpSettingsPressed;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfSettingsPressed);
        _tmpSettingsPressed = _tmp_9 != 0;
        _item.setSettingsPressed(_tmpSettingsPressed);
        final boolean _tmpOptoutRequested;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfOptoutRequested);
        _tmpOptoutRequested = _tmp_10 != 0;
        _item.setOptoutRequested(_tmpOptoutRequested);
        final boolean _tmpNotificationAction;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfNotificationAction);
        _tmpNotificationAction = _tmp_11 != 0;
        _item.setNotificationAction(_tmpNotificationAction);
        final String _tmpGeofenceTag;
        if (_cursor.isNull(_cursorIndexOfGeofenceTag)) {
          _tmpGeofenceTag = null;
        } else {
          _tmpGeofenceTag = _cursor.getString(_cursorIndexOfGeofenceTag);
        }
        _item.setGeofenceTag(_tmpGeofenceTag);
        final boolean _tmpGeofenceExited;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfGeofenceExited);
        _tmpGeofenceExited = _tmp_12 != 0;
        _item.setGeofenceExited(_tmpGeofenceExited);
        final long _tmpActionTime;
        _tmpActionTime = _cursor.getLong(_cursorIndexOfActionTime);
        // actionTime is copied as the raw long, the same as in every other reader.
        _item.setActionTime(_tmpActionTime);
        final boolean _tmpAdDownloaded;
        final int _tmp_13;
        _tmp_13 = _cursor.getInt(_cursorIndexOfAdDownloaded);
        _tmpAdDownloaded = _tmp_13 != 0;
        _item.setAdDownloaded(_tmpAdDownloaded);
        final boolean _tmpAdContentDownloaded;
        final int _tmp_14;
        _tmp_14 = _cursor.getInt(_cursorIndexOfAdContentDownloaded);
        _tmpAdContentDownloaded = _tmp_14 != 0;
        _item.setAdContentDownloaded(_tmpAdContentDownloaded);
        final boolean _tmpAdNotificationShown;
        final int _tmp_15;
        _tmp_15 = _cursor.getInt(_cursorIndexOfAdNotificationShown);
        _tmpAdNotificationShown = _tmp_15 != 0;
        _item.setAdNotificationShown(_tmpAdNotificationShown);
        final boolean _tmpAdContainerShown;
        final int _tmp_16;
        _tmp_16 = _cursor.getInt(_cursorIndexOfAdContainerShown);
        _tmpAdContainerShown = _tmp_16 != 0;
        _item.setAdContainerShown(_tmpAdContainerShown);
        final boolean _tmpAdIntermediate;
        final int _tmp_17;
        _tmp_17 = _cursor.getInt(_cursorIndexOfAdIntermediate);
        _tmpAdIntermediate = _tmp_17 != 0;
        _item.setAdIntermediate(_tmpAdIntermediate);
        final boolean _tmpToBeSynced;
        final int _tmp_18;
        _tmp_18 = _cursor.getInt(_cursorIndexOfToBeSynced);
        _tmpToBeSynced = _tmp_18 != 0;
        _item.setToBeSynced(_tmpToBeSynced);
        final long _tmpUpdateTimeStamp;
        _tmpUpdateTimeStamp = _cursor.getLong(_cursorIndexOfUpdateTimeStamp);
        _item.setUpdateTimeStamp(_tmpUpdateTimeStamp);
        final boolean _tmpAdContentError;
        final int _tmp_19;
        _tmp_19 = _cursor.getInt(_cursorIndexOfAdContentError);
        _tmpAdContentError = _tmp_19 != 0;
        _item.setAdContentError(_tmpAdContentError);
        final String _tmpAdditionalAnalytics;
        if (_cursor.isNull(_cursorIndexOfAdditionalAnalytics)) {
          _tmpAdditionalAnalytics = null;
        } else {
          _tmpAdditionalAnalytics = _cursor.getString(_cursorIndexOfAdditionalAnalytics);
        }
        _item.setAdditionalAnalytics(_tmpAdditionalAnalytics);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _item.setStatus(IUTypeConverters.stringToAnalyticsStatus(_tmpStatus));
        _result.add(_item);
      }
      // An empty list, not null, when no campaignId matches.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row whose status column equals the argument. The argument has to be in the
   * stored text form, the one IUTypeConverters.analyticsStatusToString produces on write, because
   * the comparison is made on that text, not on the converted property.
   */
  @Override
  public List<AdAnalytics> findAllByName(final String name) {
    // Uses =, not LIKE, so wildcards in the argument are treated as literal characters.
    final String _sql = "SELECT * FROM adAnalytics WHERE status=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument binds NULL. status = NULL is never true, so rows whose status was stored as
    // NULL are not returned and the list is empty.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAid = CursorUtil.getColumnIndexOrThrow(_cursor, "aid");
      final int _cursorIndexOfAdId = CursorUtil.getColumnIndexOrThrow(_cursor, "adId");
      final int _cursorIndexOfCampaignId = CursorUtil.getColumnIndexOrThrow(_cursor, "campaignId");
      final int _cursorIndexOfDisplayed = CursorUtil.getColumnIndexOrThrow(_cursor, "displayed");
      final int _cursorIndexOfClicked = CursorUtil.getColumnIndexOrThrow(_cursor, "clicked");
      final int _cursorIndexOfDismissed = CursorUtil.getColumnIndexOrThrow(_cursor, "dismissed");
      final int _cursorIndexOfVideoWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "videoWatched");
      final int _cursorIndexOfAppInstalled = CursorUtil.getColumnIndexOrThrow(_cursor, "appInstalled");
      final int _cursorIndexOfVideoPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "videoPercentage");
      final int _cursorIndexOfApkDownloadErrorOccurred = CursorUtil.getColumnIndexOrThrow(_cursor, "apkDownloadErrorOccurred");
      final int _cursorIndexOfApkDownloadErrorReason = CursorUtil.getColumnIndexOrThrow(_cursor, "apkDownloadErrorReason");
      final int _cursorIndexOfAdErrorOccurred = CursorUtil.getColumnIndexOrThrow(_cursor, "adErrorOccurred");
      final int _cursorIndexOfAdErrorReason = CursorUtil.getColumnIndexOrThrow(_cursor, "adErrorReason");
      final int _cursorIndexOfActionComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "actionComplete");
      final int _cursorIndexOfDisplayTimeEpoch = CursorUtil.getColumnIndexOrThrow(_cursor, "displayTimeEpoch");
      final int _cursorIndexOfAdDeliveryTimeEpoch = CursorUtil.getColumnIndexOrThrow(_cursor, "adDeliveryTimeEpoch");
      final int _cursorIndexOfCloseMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "closeMethod");
      final int _cursorIndexOfDragged = CursorUtil.getColumnIndexOrThrow(_cursor, "dragged");
      final int _cursorIndexOfSettingsPressed = CursorUtil.getColumnIndexOrThrow(_cursor, "settingsPressed");
      final int _cursorIndexOfOptoutRequested = CursorUtil.getColumnIndexOrThrow(_cursor, "optoutRequested");
      final int _cursorIndexOfNotificationAction = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationAction");
      final int _cursorIndexOfGeofenceTag = CursorUtil.getColumnIndexOrThrow(_cursor, "geofenceTag");
      final int _cursorIndexOfGeofenceExited = CursorUtil.getColumnIndexOrThrow(_cursor, "geofenceExited");
      final int _cursorIndexOfActionTime = CursorUtil.getColumnIndexOrThrow(_cursor, "actionTime");
      final int _cursorIndexOfAdDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "adDownloaded");
      final int _cursorIndexOfAdContentDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "adContentDownloaded");
      final int _cursorIndexOfAdNotificationShown = CursorUtil.getColumnIndexOrThrow(_cursor, "adNotificationShown");
      final int _cursorIndexOfAdContainerShown = CursorUtil.getColumnIndexOrThrow(_cursor, "adContainerShown");
      final int _cursorIndexOfAdIntermediate = CursorUtil.getColumnIndexOrThrow(_cursor, "adIntermediate");
      final int _cursorIndexOfToBeSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "toBeSynced");
      final int _cursorIndexOfUpdateTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTimeStamp");
      final int _cursorIndexOfAdContentError = CursorUtil.getColumnIndexOrThrow(_cursor, "adContentError");
      final int _cursorIndexOfAdditionalAnalytics = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalAnalytics");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      // Presized from the row count, like the other list readers.
      final List<AdAnalytics> _result = new ArrayList<AdAnalytics>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AdAnalytics _item;
        _item = new AdAnalytics();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpAid;
        _tmpAid = _cursor.getLong(_cursorIndexOfAid);
        _item.setAid(_tmpAid);
        final String _tmpAdId;
        if (_cursor.isNull(_cursorIndexOfAdId)) {
          _tmpAdId = null;
        } else {
          _tmpAdId = _cursor.getString(_cursorIndexOfAdId);
        }
        _item.setAdId(_tmpAdId);
        final String _tmpCampaignId;
        if (_cursor.isNull(_cursorIndexOfCampaignId)) {
          _tmpCampaignId = null;
        } else {
          _tmpCampaignId = _cursor.getString(_cursorIndexOfCampaignId);
        }
        _item.setCampaignId(_tmpCampaignId);
        final boolean _tmpDisplayed;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDisplayed);
        _tmpDisplayed = _tmp != 0;
        _item.setDisplayed(_tmpDisplayed);
        final boolean _tmpClicked;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfClicked);
        _tmpClicked = _tmp_1 != 0;
        _item.setClicked(_tmpClicked);
        final boolean _tmpDismissed;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfDismissed);
        _tmpDismissed = _tmp_2 != 0;
        _item.setDismissed(_tmpDismissed);
        final boolean _tmpVideoWatched;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfVideoWatched);
        _tmpVideoWatched = _tmp_3 != 0;
        _item.setVideoWatched(_tmpVideoWatched);
        final boolean _tmpAppInstalled;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfAppInstalled);
        _tmpAppInstalled = _tmp_4 != 0;
        _item.setAppInstalled(_tmpAppInstalled);
        final float _tmpVideoPercentage;
        _tmpVideoPercentage = _cursor.getFloat(_cursorIndexOfVideoPercentage);
        _item.setVideoPercentage(_tmpVideoPercentage);
        final boolean _tmpApkDownloadErrorOccurred;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfApkDownloadErrorOccurred);
        _tmpApkDownloadErrorOccurred = _tmp_5 != 0;
        _item.setApkDownloadErrorOccurred(_tmpApkDownloadErrorOccurred);
        final String _tmpApkDownloadErrorReason;
        if (_cursor.isNull(_cursorIndexOfApkDownloadErrorReason)) {
          _tmpApkDownloadErrorReason = null;
        } else {
          _tmpApkDownloadErrorReason = _cursor.getString(_cursorIndexOfApkDownloadErrorReason);
        }
        _item.setApkDownloadErrorReason(_tmpApkDownloadErrorReason);
        final boolean _tmpAdErrorOccurred;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfAdErrorOccurred);
        _tmpAdErrorOccurred = _tmp_6 != 0;
        _item.setAdErrorOccurred(_tmpAdErrorOccurred);
        final String _tmpAdErrorReason;
        if (_cursor.isNull(_cursorIndexOfAdErrorReason)) {
          _tmpAdErrorReason = null;
        } else {
          _tmpAdErrorReason = _cursor.getString(_cursorIndexOfAdErrorReason);
        }
        _item.setAdErrorReason(_tmpAdErrorReason);
        final boolean _tmpActionComplete;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfActionComplete);
        _tmpActionComplete = _tmp_7 != 0;
        _item.setActionComplete(_tmpActionComplete);
        final long _tmpDisplayTimeEpoch;
        _tmpDisplayTimeEpoch = _cursor.getLong(_cursorIndexOfDisplayTimeEpoch);
        _item.setDisplayTimeEpoch(_tmpDisplayTimeEpoch);
        final long _tmpAdDeliveryTimeEpoch;
        _tmpAdDeliveryTimeEpoch = _cursor.getLong(_cursorIndexOfAdDeliveryTimeEpoch);
        _item.setAdDeliveryTimeEpoch(_tmpAdDeliveryTimeEpoch);
        final String _tmpCloseMethod;
        if (_cursor.isNull(_cursorIndexOfCloseMethod)) {
          _tmpCloseMethod = null;
        } else {
          _tmpCloseMethod = _cursor.getString(_cursorIndexOfCloseMethod);
        }
        _item.setCloseMethod(_tmpCloseMethod);
        final boolean _tmpDragged;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfDragged);
        _tmpDragged = _tmp_8 != 0;
        _item.setDragged(_tmpDragged);
        final boolean _tmpSettingsPressed;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfSettingsPressed);
        _tmpSettingsPressed = _tmp_9 != 0;
        _item.setSettingsPressed(_tmpSettingsPressed);
        final boolean _tmpOptoutRequested;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfOptoutRequested);
        _tmpOptoutRequested = _tmp_10 != 0;
        _item.setOptoutRequested(_tmpOptoutRequested);
        final boolean _tmpNotificationAction;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfNotificationAction);
        _tmpNotificationAction = _tmp_11 != 0;
        _item.setNotificationAction(_tmpNotificationAction);
        final String _tmpGeofenceTag;
        if (_cursor.isNull(_cursorIndexOfGeofenceTag)) {
          _tmpGeofenceTag = null;
        } else {
          // geofenceTag is copied even though it plays no part in the filter, so each entity is
          // complete for later update calls.
          _tmpGeofenceTag = _cursor.getString(_cursorIndexOfGeofenceTag);
        }
        _item.setGeofenceTag(_tmpGeofenceTag);
        final boolean _tmpGeofenceExited;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfGeofenceExited);
        _tmpGeofenceExited = _tmp_12 != 0;
        _item.setGeofenceExited(_tmpGeofenceExited);
        final long _tmpActionTime;
        _tmpActionTime = _cursor.getLong(_cursorIndexOfActionTime);
        _item.setActionTime(_tmpActionTime);
        final boolean _tmpAdDownloaded;
        final int _tmp_13;
        _tmp_13 = _cursor.getInt(_cursorIndexOfAdDownloaded);
        _tmpAdDownloaded = _tmp_13 != 0;
        _item.setAdDownloaded(_tmpAdDownloaded);
        final boolean _tmpAdContentDownloaded;
        final int _tmp_14;
        _tmp_14 = _cursor.getInt(_cursorIndexOfAdContentDownloaded);
        _tmpAdContentDownloaded = _tmp_14 != 0;
        _item.setAdContentDownloaded(_tmpAdContentDownloaded);
        final boolean _tmpAdNotificationShown;
        final int _tmp_15;
        _tmp_15 = _cursor.getInt(_cursorIndexOfAdNotificationShown);
        _tmpAdNotificationShown = _tmp_15 != 0;
        _item.setAdNotificationShown(_tmpAdNotificationShown);
        final boolean _tmpAdContainerShown;
        final int _tmp_16;
        _tmp_16 = _cursor.getInt(_cursorIndexOfAdContainerShown);
        _tmpAdContainerShown = _tmp_16 != 0;
        _item.setAdContainerShown(_tmpAdContainerShown);
        final boolean _tmpAdIntermediate;
        final int _tmp_17;
        _tmp_17 = _cursor.getInt(_cursorIndexOfAdIntermediate);
        _tmpAdIntermediate = _tmp_17 != 0;
        _item.setAdIntermediate(_tmpAdIntermediate);
        final boolean _tmpToBeSynced;
        final int _tmp_18;
        _tmp_18 = _cursor.getInt(_cursorIndexOfToBeSynced);
        _tmpToBeSynced = _tmp_18 != 0;
        _item.setToBeSynced(_tmpToBeSynced);
        final long _tmpUpdateTimeStamp;
        _tmpUpdateTimeStamp = _cursor.getLong(_cursorIndexOfUpdateTimeStamp);
        _item.setUpdateTimeStamp(_tmpUpdateTimeStamp);
        final boolean _tmpAdContentError;
        final int _tmp_19;
        _tmp_19 = _cursor.getInt(_cursorIndexOfAdContentError);
        _tmpAdContentError = _tmp_19 != 0;
        _item.setAdContentError(_tmpAdContentError);
        final String _tmpAdditionalAnalytics;
        if (_cursor.isNull(_cursorIndexOfAdditionalAnalytics)) {
          _tmpAdditionalAnalytics = null;
        } else {
          _tmpAdditionalAnalytics = _cursor.getString(_cursorIndexOfAdditionalAnalytics);
        }
        _item.setAdditionalAnalytics(_tmpAdditionalAnalytics);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        // Converted back through IUTypeConverters, so the returned entities carry the property
        // type, not the text that was matched.
        _item.setStatus(IUTypeConverters.stringToAnalyticsStatus(_tmpStatus));
        _result.add(_item);
      }
      // Empty when no stored status text equals the argument.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row of the table in SQLite's order, with no filter or limit. The whole table is
   * built in memory at once, so the cost grows with the row count.
   */
  @Override
  public List<AdAnalytics> getAll() {
    // No WHERE clause, so the result always covers the full table as it stands when the query
    // runs.
    final String _sql = "SELECT * FROM adAnalytics";
    // Sized for zero arguments, so nothing is bound before the query runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAid = CursorUtil.getColumnIndexOrThrow(_cursor, "aid");
      final int _cursorIndexOfAdId = CursorUtil.getColumnIndexOrThrow(_cursor, "adId");
      final int _cursorIndexOfCampaignId = CursorUtil.getColumnIndexOrThrow(_cursor, "campaignId");
      final int _cursorIndexOfDisplayed = CursorUtil.getColumnIndexOrThrow(_cursor, "displayed");
      final int _cursorIndexOfClicked = CursorUtil.getColumnIndexOrThrow(_cursor, "clicked");
      final int _cursorIndexOfDismissed = CursorUtil.getColumnIndexOrThrow(_cursor, "dismissed");
      final int _cursorIndexOfVideoWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "videoWatched");
      final int _cursorIndexOfAppInstalled = CursorUtil.getColumnIndexOrThrow(_cursor, "appInstalled");
      final int _cursorIndexOfVideoPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "videoPercentage");
      final int _cursorIndexOfApkDownloadErrorOccurred = CursorUtil.getColumnIndexOrThrow(_cursor, "apkDownloadErrorOccurred");
      final int _cursorIndexOfApkDownloadErrorReason = CursorUtil.getColumnIndexOrThrow(_cursor, "apkDownloadErrorReason");
      final int _cursorIndexOfAdErrorOccurred = CursorUtil.getColumnIndexOrThrow(_cursor, "adErrorOccurred");
      final int _cursorIndexOfAdErrorReason = CursorUtil.getColumnIndexOrThrow(_cursor, "adErrorReason");
      final int _cursorIndexOfActionComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "actionComplete");
      final int _cursorIndexOfDisplayTimeEpoch = CursorUtil.getColumnIndexOrThrow(_cursor, "displayTimeEpoch");
      final int _cursorIndexOfAdDeliveryTimeEpoch = CursorUtil.getColumnIndexOrThrow(_cursor, "adDeliveryTimeEpoch");
      final int _cursorIndexOfCloseMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "closeMethod");
      final int _cursorIndexOfDragged = CursorUtil.getColumnIndexOrThrow(_cursor, "dragged");
      final int _cursorIndexOfSettingsPressed = CursorUtil.getColumnIndexOrThrow(_cursor, "settingsPressed");
      final int _cursorIndexOfOptoutRequested = CursorUtil.getColumnIndexOrThrow(_cursor, "optoutRequested");
      final int _cursorIndexOfNotificationAction = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationAction");
      final int _cursorIndexOfGeofenceTag = CursorUtil.getColumnIndexOrThrow(_cursor, "geofenceTag");
      final int _cursorIndexOfGeofenceExited = CursorUtil.getColumnIndexOrThrow(_cursor, "geofenceExited");
      final int _cursorIndexOfActionTime = CursorUtil.getColumnIndexOrThrow(_cursor, "actionTime");
      final int _cursorIndexOfAdDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "adDownloaded");
      final int _cursorIndexOfAdContentDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "adContentDownloaded");
      final int _cursorIndexOfAdNotificationShown = CursorUtil.getColumnIndexOrThrow(_cursor, "adNotificationShown");
      final int _cursorIndexOfAdContainerShown = CursorUtil.getColumnIndexOrThrow(_cursor, "adContainerShown");
      final int _cursorIndexOfAdIntermediate = CursorUtil.getColumnIndexOrThrow(_cursor, "adIntermediate");
      final int _cursorIndexOfToBeSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "toBeSynced");
      final int _cursorIndexOfUpdateTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTimeStamp");
      final int _cursorIndexOfAdContentError = CursorUtil.getColumnIndexOrThrow(_cursor, "adContentError");
      final int _cursorIndexOfAdditionalAnalytics = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalAnalytics");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      // For an empty table getCount() is 0 and the method returns an empty list.
      final List<AdAnalytics> _result = new ArrayList<AdAnalytics>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AdAnalytics _item;
        _item = new AdAnalytics();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpAid;
        _tmpAid = _cursor.getLong(_cursorIndexOfAid);
        _item.setAid(_tmpAid);
        final String _tmpAdId;
        if (_cursor.isNull(_cursorIndexOfAdId)) {
          _tmpAdId = null;
        } else {
          _tmpAdId = _cursor.getString(_cursorIndexOfAdId);
        }
        _item.setAdId(_tmpAdId);
        final String _tmpCampaignId;
        if (_cursor.isNull(_cursorIndexOfCampaignId)) {
          _tmpCampaignId = null;
        } else {
          _tmpCampaignId = _cursor.getString(_cursorIndexOfCampaignId);
        }
        _item.setCampaignId(_tmpCampaignId);
        final boolean _tmpDisplayed;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDisplayed);
        _tmpDisplayed = _tmp != 0;
        _item.setDisplayed(_tmpDisplayed);
        final boolean _tmpClicked;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfClicked);
        _tmpClicked = _tmp_1 != 0;
        _item.setClicked(_tmpClicked);
        final boolean _tmpDismissed;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfDismissed);
        _tmpDismissed = _tmp_2 != 0;
        _item.setDismissed(_tmpDismissed);
        final boolean _tmpVideoWatched;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfVideoWatched);
        _tmpVideoWatched = _tmp_3 != 0;
        _item.setVideoWatched(_tmpVideoWatched);
        final boolean _tmpAppInstalled;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfAppInstalled);
        _tmpAppInstalled = _tmp_4 != 0;
        _item.setAppInstalled(_tmpAppInstalled);
        final float _tmpVideoPercentage;
        // videoPercentage restores the float written by the adapters. A stored 0.25f comes back as
        // 0.25f for every row.
        _tmpVideoPercentage = _cursor.getFloat(_cursorIndexOfVideoPercentage);
        _item.setVideoPercentage(_tmpVideoPercentage);
        final boolean _tmpApkDownloadErrorOccurred;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfApkDownloadErrorOccurred);
        _tmpApkDownloadErrorOccurred = _tmp_5 != 0;
        _item.setApkDownloadErrorOccurred(_tmpApkDownloadErrorOccurred);
        final String _tmpApkDownloadErrorReason;
        if (_cursor.isNull(_cursorIndexOfApkDownloadErrorReason)) {
          _tmpApkDownloadErrorReason = null;
        } else {
          _tmpApkDownloadErrorReason = _cursor.getString(_cursorIndexOfApkDownloadErrorReason);
        }
        _item.setApkDownloadErrorReason(_tmpApkDownloadErrorReason);
        final boolean _tmpAdErrorOccurred;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfAdErrorOccurred);
        _tmpAdErrorOccurred = _tmp_6 != 0;
        _item.setAdErrorOccurred(_tmpAdErrorOccurred);
        final String _tmpAdErrorReason;
        if (_cursor.isNull(_cursorIndexOfAdErrorReason)) {
          _tmpAdErrorReason = null;
        } else {
          _tmpAdErrorReason = _cursor.getString(_cursorIndexOfAdErrorReason);
        }
        _item.setAdErrorReason(_tmpAdErrorReason);
        final boolean _tmpActionComplete;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfActionComplete);
        _tmpActionComplete = _tmp_7 != 0;
        _item.setActionComplete(_tmpActionComplete);
        final long _tmpDisplayTimeEpoch;
        _tmpDisplayTimeEpoch = _cursor.getLong(_cursorIndexOfDisplayTimeEpoch);
        _item.setDisplayTimeEpoch(_tmpDisplayTimeEpoch);
        final long _tmpAdDeliveryTimeEpoch;
        _tmpAdDeliveryTimeEpoch = _cursor.getLong(_cursorIndexOfAdDeliveryTimeEpoch);
        _item.setAdDeliveryTimeEpoch(_tmpAdDeliveryTimeEpoch);
        final String _tmpCloseMethod;
        if (_cursor.isNull(_cursorIndexOfCloseMethod)) {
          _tmpCloseMethod = null;
        } else {
          _tmpCloseMethod = _cursor.getString(_cursorIndexOfCloseMethod);
        }
        _item.setCloseMethod(_tmpCloseMethod);
        final boolean _tmpDragged;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfDragged);
        _tmpDragged = _tmp_8 != 0;
        _item.setDragged(_tmpDragged);
        final boolean _tmpSettingsPressed;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfSettingsPressed);
        _tmpSettingsPressed = _tmp_9 != 0;
        _item.setSettingsPressed(_tmpSettingsPressed);
        final boolean _tmpOptoutRequested;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfOptoutRequested);
        _tmpOptoutRequested = _tmp_10 != 0;
        _item.setOptoutRequested(_tmpOptoutRequested);
        final boolean _tmpNotificationAction;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfNotificationAction);
        _tmpNotificationAction = _tmp_11 != 0;
        _item.setNotificationAction(_tmpNotificationAction);
        final String _tmpGeofenceTag;
        if (_cursor.isNull(_cursorIndexOfGeofenceTag)) {
          _tmpGeofenceTag = null;
        } else {
          _tmpGeofenceTag = _cursor.getString(_cursorIndexOfGeofenceTag);
        }
        _item.setGeofenceTag(_tmpGeofenceTag);
        final boolean _tmpGeofenceExited;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfGeofenceExited);
        _tmpGeofenceExited = _tmp_12 != 0;
        _item.setGeofenceExited(_tmpGeofenceExited);
        final long _tmpActionTime;
        _tmpActionTime = _cursor.getLong(_cursorIndexOfActionTime);
        _item.setActionTime(_tmpActionTime);
        final boolean _tmpAdDownloaded;
        final int _tmp_13;
        _tmp_13 = _cursor.getInt(_cursorIndexOfAdDownloaded);
        _tmpAdDownloaded = _tmp_13 != 0;
        _item.setAdDownloaded(_tmpAdDownloaded);
        final boolean _tmpAdContentDownloaded;
        final int _tmp_14;
        _tmp_14 = _cursor.getInt(_cursorIndexOfAdContentDownloaded);
        _tmpAdContentDownloaded = _tmp_14 != 0;
        _item.setAdContentDownloaded(_tmpAdContentDownloaded);
        final boolean _tmpAdNotificationShown;
        final int _tmp_15;
        _tmp_15 = _cursor.getInt(_cursorIndexOfAdNotificationShown);
        _tmpAdNotificationShown = _tmp_15 != 0;
        _item.setAdNotificationShown(_tmpAdNotificationShown);
        final boolean _tmpAdContainerShown;
        final int _tmp_16;
        _tmp_16 = _cursor.getInt(_cursorIndexOfAdContainerShown);
        _tmpAdContainerShown = _tmp_16 != 0;
        _item.setAdContainerShown(_tmpAdContainerShown);
        final boolean _tmpAdIntermediate;
        final int _tmp_17;
        _tmp_17 = _cursor.getInt(_cursorIndexOfAdIntermediate);
        _tmpAdIntermediate = _tmp_17 != 0;
        _item.setAdIntermediate(_tmpAdIntermediate);
        final boolean _tmpToBeSynced;
        final int _tmp_18;
        _tmp_18 = _cursor.getInt(_cursorIndexOfToBeSynced);
        _tmpToBeSynced = _tmp_18 != 0;
        _item.setToBeSynced(_tmpToBeSynced);
        final long _tmpUpdateTimeStamp;
        _tmpUpdateTimeStamp = _cursor.getLong(_cursorIndexOfUpdateTimeStamp);
        _item.setUpdateTimeStamp(_tmpUpdateTimeStamp);
        final boolean _tmpAdContentError;
        final int _tmp_19;
        _tmp_19 = _cursor.getInt(_cursorIndexOfAdContentError);
        _tmpAdContentError = _tmp_19 != 0;
        _item.setAdContentError(_tmpAdContentError);
        final String _tmpAdditionalAnalytics;
        if (_cursor.isNull(_cursorIndexOfAdditionalAnalytics)) {
          _tmpAdditionalAnalytics = null;
        } else {
          _tmpAdditionalAnalytics = _cursor.getString(_cursorIndexOfAdditionalAnalytics);
        }
        _item.setAdditionalAnalytics(_tmpAdditionalAnalytics);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        // A NULL status column reaches the converter as a null string, the same as in the filtered
        // readers.
        _item.setStatus(IUTypeConverters.stringToAnalyticsStatus(_tmpStatus));
        _result.add(_item);
      }
      // The full list is returned only after the loop has consumed every row; the finally block
      // still closes the cursor.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the rows whose toBeSynced column holds exactly 1, which is how the adapters store a
   * true flag. Rows written with the flag false are left out.
   */
  @Override
  public List<AdAnalytics> getAllActive() {
    // The literal 1 matches the integer the adapters bind for true. A row holding some other
    // nonzero value would read back as true in every reader but would not be selected here.
    final String _sql = "SELECT * FROM AdAnalytics WHERE toBeSynced=1";
    // No arguments: the condition is fixed in the SQL text, so the pooled query is sized for zero.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAid = CursorUtil.getColumnIndexOrThrow(_cursor, "aid");
      final int _cursorIndexOfAdId = CursorUtil.getColumnIndexOrThrow(_cursor, "adId");
      final int _cursorIndexOfCampaignId = CursorUtil.getColumnIndexOrThrow(_cursor, "campaignId");
      final int _cursorIndexOfDisplayed = CursorUtil.getColumnIndexOrThrow(_cursor, "displayed");
      final int _cursorIndexOfClicked = CursorUtil.getColumnIndexOrThrow(_cursor, "clicked");
      final int _cursorIndexOfDismissed = CursorUtil.getColumnIndexOrThrow(_cursor, "dismissed");
      final int _cursorIndexOfVideoWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "videoWatched");
      final int _cursorIndexOfAppInstalled = CursorUtil.getColumnIndexOrThrow(_cursor, "appInstalled");
      final int _cursorIndexOfVideoPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "videoPercentage");
      final int _cursorIndexOfApkDownloadErrorOccurred = CursorUtil.getColumnIndexOrThrow(_cursor, "apkDownloadErrorOccurred");
      final int _cursorIndexOfApkDownloadErrorReason = CursorUtil.getColumnIndexOrThrow(_cursor, "apkDownloadErrorReason");
      final int _cursorIndexOfAdErrorOccurred = CursorUtil.getColumnIndexOrThrow(_cursor, "adErrorOccurred");
      final int _cursorIndexOfAdErrorReason = CursorUtil.getColumnIndexOrThrow(_cursor, "adErrorReason");
      final int _cursorIndexOfActionComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "actionComplete");
      final int _cursorIndexOfDisplayTimeEpoch = CursorUtil.getColumnIndexOrThrow(_cursor, "displayTimeEpoch");
      final int _cursorIndexOfAdDeliveryTimeEpoch = CursorUtil.getColumnIndexOrThrow(_cursor, "adDeliveryTimeEpoch");
      final int _cursorIndexOfCloseMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "closeMethod");
      final int _cursorIndexOfDragged = CursorUtil.getColumnIndexOrThrow(_cursor, "dragged");
      final int _cursorIndexOfSettingsPressed = CursorUtil.getColumnIndexOrThrow(_cursor, "settingsPressed");
      final int _cursorIndexOfOptoutRequested = CursorUtil.getColumnIndexOrThrow(_cursor, "optoutRequested");
      final int _cursorIndexOfNotificationAction = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationAction");
      final int _cursorIndexOfGeofenceTag = CursorUtil.getColumnIndexOrThrow(_cursor, "geofenceTag");
      final int _cursorIndexOfGeofenceExited = CursorUtil.getColumnIndexOrThrow(_cursor, "geofenceExited");
      final int _cursorIndexOfActionTime = CursorUtil.getColumnIndexOrThrow(_cursor, "actionTime");
      final int _cursorIndexOfAdDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "adDownloaded");
      final int _cursorIndexOfAdContentDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "adContentDownloaded");
      final int _cursorIndexOfAdNotificationShown = CursorUtil.getColumnIndexOrThrow(_cursor, "adNotificationShown");
      final int _cursorIndexOfAdContainerShown = CursorUtil.getColumnIndexOrThrow(_cursor, "adContainerShown");
      final int _cursorIndexOfAdIntermediate = CursorUtil.getColumnIndexOrThrow(_cursor, "adIntermediate");
      final int _cursorIndexOfToBeSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "toBeSynced");
      final int _cursorIndexOfUpdateTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTimeStamp");
      final int _cursorIndexOfAdContentError = CursorUtil.getColumnIndexOrThrow(_cursor, "adContentError");
      final int _cursorIndexOfAdditionalAnalytics = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalAnalytics");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      // Presized from the count of flagged rows. An empty list means no row is currently flagged.
      final List<AdAnalytics> _result = new ArrayList<AdAnalytics>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AdAnalytics _item;
        _item = new AdAnalytics();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpAid;
        _tmpAid = _cursor.getLong(_cursorIndexOfAid);
        _item.setAid(_tmpAid);
        final String _tmpAdId;
        if (_cursor.isNull(_cursorIndexOfAdId)) {
          _tmpAdId = null;
        } else {
          _tmpAdId = _cursor.getString(_cursorIndexOfAdId);
        }
        _item.setAdId(_tmpAdId);
        final String _tmpCampaignId;
        if (_cursor.isNull(_cursorIndexOfCampaignId)) {
          _tmpCampaignId = null;
        } else {
          _tmpCampaignId = _cursor.getString(_cursorIndexOfCampaignId);
        }
        _item.setCampaignId(_tmpCampaignId);
        final boolean _tmpDisplayed;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDisplayed);
        _tmpDisplayed = _tmp != 0;
        _item.setDisplayed(_tmpDisplayed);
        final boolean _tmpClicked;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfClicked);
        _tmpClicked = _tmp_1 != 0;
        _item.setClicked(_tmpClicked);
        final boolean _tmpDismissed;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfDismissed);
        _tmpDismissed = _tmp_2 != 0;
        _item.setDismissed(_tmpDismissed);
        final boolean _tmpVideoWatched;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfVideoWatched);
        _tmpVideoWatched = _tmp_3 != 0;
        _item.setVideoWatched(_tmpVideoWatched);
        final boolean _tmpAppInstalled;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfAppInstalled);
        _tmpAppInstalled = _tmp_4 != 0;
        _item.setAppInstalled(_tmpAppInstalled);
        final float _tmpVideoPercentage;
        _tmpVideoPercentage = _cursor.getFloat(_cursorIndexOfVideoPercentage);
        _item.setVideoPercentage(_tmpVideoPercentage);
        final boolean _tmpApkDownloadErrorOccurred;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfApkDownloadErrorOccurred);
        _tmpApkDownloadErrorOccurred = _tmp_5 != 0;
        _item.setApkDownloadErrorOccurred(_tmpApkDownloadErrorOccurred);
        final String _tmpApkDownloadErrorReason;
        if (_cursor.isNull(_cursorIndexOfApkDownloadErrorReason)) {
          _tmpApkDownloadErrorReason = null;
        } else {
          _tmpApkDownloadErrorReason = _cursor.getString(_cursorIndexOfApkDownloadErrorReason);
        }
        _item.setApkDownloadErrorReason(_tmpApkDownloadErrorReason);
        final boolean _tmpAdErrorOccurred;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfAdErrorOccurred);
        _tmpAdErrorOccurred = _tmp_6 != 0;
        _item.setAdErrorOccurred(_tmpAdErrorOccurred);
        final String _tmpAdErrorReason;
        if (_cursor.isNull(_cursorIndexOfAdErrorReason)) {
          _tmpAdErrorReason = null;
        } else {
          _tmpAdErrorReason = _cursor.getString(_cursorIndexOfAdErrorReason);
        }
        _item.setAdErrorReason(_tmpAdErrorReason);
        final boolean _tmpActionComplete;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfActionComplete);
        _tmpActionComplete = _tmp_7 != 0;
        _item.setActionComplete(_tmpActionComplete);
        final long _tmpDisplayTimeEpoch;
        _tmpDisplayTimeEpoch = _cursor.getLong(_cursorIndexOfDisplayTimeEpoch);
        _item.setDisplayTimeEpoch(_tmpDisplayTimeEpoch);
        final long _tmpAdDeliveryTimeEpoch;
        _tmpAdDeliveryTimeEpoch = _cursor.getLong(_cursorIndexOfAdDeliveryTimeEpoch);
        _item.setAdDeliveryTimeEpoch(_tmpAdDeliveryTimeEpoch);
        final String _tmpCloseMethod;
        if (_cursor.isNull(_cursorIndexOfCloseMethod)) {
          _tmpCloseMethod = null;
        } else {
          _tmpCloseMethod = _cursor.getString(_cursorIndexOfCloseMethod);
        }
        _item.setCloseMethod(_tmpCloseMethod);
        final boolean _tmpDragged;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfDragged);
        _tmpDragged = _tmp_8 != 0;
        _item.setDragged(_tmpDragged);
        final boolean _tmpSettingsPressed;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfSettingsPressed);
        _tmpSettingsPressed = _tmp_9 != 0;
        _item.setSettingsPressed(_tmpSettingsPressed);
        final boolean _tmpOptoutRequested;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfOptoutRequested);
        _tmpOptoutRequested = _tmp_10 != 0;
        _item.setOptoutRequested(_tmpOptoutRequested);
        final boolean _tmpNotificationAction;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfNotificationAction);
        _tmpNotificationAction = _tmp_11 != 0;
        _item.setNotificationAction(_tmpNotificationAction);
        final String _tmpGeofenceTag;
        if (_cursor.isNull(_cursorIndexOfGeofenceTag)) {
          _tmpGeofenceTag = null;
        } else {
          _tmpGeofenceTag = _cursor.getString(_cursorIndexOfGeofenceTag);
        }
        _item.setGeofenceTag(_tmpGeofenceTag);
        final boolean _tmpGeofenceExited;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfGeofenceExited);
        _tmpGeofenceExited = _tmp_12 != 0;
        _item.setGeofenceExited(_tmpGeofenceExited);
        final long _tmpActionTime;
        _tmpActionTime = _cursor.getLong(_cursorIndexOfActionTime);
        _item.setActionTime(_tmpActionTime);
        final boolean _tmpAdDownloaded;
        final int _tmp_13;
        _tmp_13 = _cursor.getInt(_cursorIndexOfAdDownloaded);
        _tmpAdDownloaded = _tmp_13 != 0;
        _item.setAdDownloaded(_tmpAdDownloaded);
        final boolean _tmpAdContentDownloaded;
        final int _tmp_14;
        _tmp_14 = _cursor.getInt(_cursorIndexOfAdContentDownloaded);
        _tmpAdContentDownloaded = _tmp_14 != 0;
        _item.setAdContentDownloaded(_tmpAdContentDownloaded);
        final boolean _tmpAdNotificationShown;
        final int _tmp_15;
        _tmp_15 = _cursor.getInt(_cursorIndexOfAdNotificationShown);
        _tmpAdNotificationShown = _tmp_15 != 0;
        _item.setAdNotificationShown(_tmpAdNotificationShown);
        final boolean _tmpAdContainerShown;
        final int _tmp_16;
        _tmp_16 = _cursor.getInt(_cursorIndexOfAdContainerShown);
        _tmpAdContainerShown = _tmp_16 != 0;
        _item.setAdContainerShown(_tmpAdContainerShown);
        final boolean _tmpAdIntermediate;
        final int _tmp_17;
        _tmp_17 = _cursor.getInt(_cursorIndexOfAdIntermediate);
        _tmpAdIntermediate = _tmp_17 != 0;
        _item.setAdIntermediate(_tmpAdIntermediate);
        final boolean _tmpToBeSynced;
        final int _tmp_18;
        _tmp_18 = _cursor.getInt(_cursorIndexOfToBeSynced);
        _tmpToBeSynced = _tmp_18 != 0;
        // Every returned entity has this property true, since only rows storing 1 were selected.
        _item.setToBeSynced(_tmpToBeSynced);
        final long _tmpUpdateTimeStamp;
        _tmpUpdateTimeStamp = _cursor.getLong(_cursorIndexOfUpdateTimeStamp);
        _item.setUpdateTimeStamp(_tmpUpdateTimeStamp);
        final boolean _tmpAdContentError;
        final int _tmp_19;
        _tmp_19 = _cursor.getInt(_cursorIndexOfAdContentError);
        _tmpAdContentError = _tmp_19 != 0;
        _item.setAdContentError(_tmpAdContentError);
        final String _tmpAdditionalAnalytics;
        if (_cursor.isNull(_cursorIndexOfAdditionalAnalytics)) {
          _tmpAdditionalAnalytics = null;
        } else {
          _tmpAdditionalAnalytics = _cursor.getString(_cursorIndexOfAdditionalAnalytics);
        }
        _item.setAdditionalAnalytics(_tmpAdditionalAnalytics);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _item.setStatus(IUTypeConverters.stringToAnalyticsStatus(_tmpStatus));
        // Added after all columns are copied, so the list keeps cursor order.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to the pool on every path, including failures
      // inside the loop.
      _cursor.close();
      _statement.release();
    }
  }
}
