/*
 * Maps DownloadInfo objects to and from rows of the DownloadInfo table through a Room
 * RoomDatabase. It covers insert, update, delete by row or by adId, clearing the table, and
 * several SELECT queries. The constructor prepares one insertion adapter, two delete-or-update
 * adapters and two shared statements over the same database, and the write methods use them inside
 * a begin, mark-successful, end transaction so a thrown exception rolls the write back. Each read
 * method binds its arguments to a pooled RoomSQLiteQuery, turns every cursor row into a fresh
 * DownloadInfo, and closes the cursor and releases the query in a finally block. Both directions
 * pass networkType and cacheStrategy through IUTypeConverters.
 */
package ad.engagement.dao;

import dorlaza.iu.com.amlibrary.data.DownloadInfo;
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

@SuppressWarnings("unchecked")
public final class DownloadInfoDaoImpl implements DownloadInfoDao {
  /**
   * Shared by every adapter and statement below. Every public method first calls
   * assertNotSuspendingTransaction on it, and the write methods open and close their transaction
   * on it.
   */
  private final RoomDatabase database;

  /**
   * Backs insert only. Its bind order must match the thirteen columns listed in its INSERT text,
   * or values land in the wrong columns.
   */
  private final EntityInsertionAdapter<DownloadInfo> insertionAdapter;

  /**
   * Backs delete. It matches a row by downloadId alone, so the other fields of the passed object
   * have no effect on which row is removed.
   */
  private final EntityDeletionOrUpdateAdapter<DownloadInfo> deletionAdapter;

  /**
   * Backs update. It rewrites all thirteen columns of the row whose downloadId equals the object's
   * downloadId.
   */
  private final EntityDeletionOrUpdateAdapter<DownloadInfo> updateAdapter;

  /**
   * Backs deleteAll. A SharedSQLiteStatement hands out one reusable statement, so every acquire
   * must be paired with a release.
   */
  private final SharedSQLiteStatement deleteAllStatement;

  /**
   * Backs deleteById. Its WHERE clause compares adId, so one call removes every row carrying that
   * adId, however many there are.
   */
  private final SharedSQLiteStatement deleteByAdIdStatement;

  /**
   * Only creates the adapters and statements around the given database. The SQL is supplied
   * through each createQuery, and values are bound later, on each call.
   */
  public DownloadInfoDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<DownloadInfo>(database) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict abort the statement and throw, which reaches insert
        // and skips setTransactionSuccessful. nullif(?, 0) writes a downloadId of 0 as NULL rather
        // than the number 0, leaving the stored value to the column's own rules.
        return "INSERT OR ABORT INTO `DownloadInfo` (`downloadId`,`adId`,`downloadUrl`,`filename`,`referenceId`,`status`,`networkType`,`bytesRead`,`lengthOfFile`,`fileType`,`cacheStrategy`,`campaignAdId`,`attempts`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadInfo value) {
        // Placeholders are numbered from 1 in the same order as the column list, so downloadId is
        // 1 and attempts is 13. downloadId is a primitive, so it is always bound as a number.
        stmt.bindLong(1, value.getDownloadId());
        // adId is a boxed Long. A null is bound as SQL NULL, because passing it to bindLong would
        // unbox it and throw NullPointerException.
        if (value.getAdId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getAdId());
        }
        // The String fields follow the same rule: a null becomes SQL NULL and anything else is
        // bound as text.
        if (value.getDownloadUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDownloadUrl());
        }
        if (value.getFilename() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFilename());
        }
        // referenceId and status are primitives, so they are bound directly with no null branch.
        stmt.bindLong(5, value.getReferenceId());
        stmt.bindLong(6, value.getStatus());
        final String _tmp;
        // networkType is not bound as it is. IUTypeConverters turns it into a String first, and a
        // null String becomes SQL NULL at position 7.
        _tmp = IUTypeConverters.DistributionNetworkToString(value.getNetworkType());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        stmt.bindLong(8, value.getBytesRead());
        stmt.bindLong(9, value.getLengthOfFile());
        if (value.getFileType() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getFileType());
        }
        final String _tmp_1;
        // cacheStrategy goes through its own String conversion before binding at position 11, with
        // the same null-to-NULL rule.
        _tmp_1 = IUTypeConverters.cacheStrategyToString(value.getCacheStrategy());
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_1);
        }
        if (value.getCampaignAdId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCampaignAdId());
        }
        // attempts fills the thirteenth and last placeholder. Adding a column means extending this
        // SQL, this binder and the update binder together, keeping the positions aligned.
        stmt.bindLong(13, value.getAttempts());
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<DownloadInfo>(database) {
      @Override
      public String createQuery() {
        // Only the key is compared, so the statement removes just the rows whose downloadId equals
        // the bound value.
        return "DELETE FROM `DownloadInfo` WHERE `downloadId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadInfo value) {
        // Binds just the key; every other field of value is ignored.
        stmt.bindLong(1, value.getDownloadId());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<DownloadInfo>(database) {
      @Override
      public String createQuery() {
        // OR ABORT again turns a constraint conflict into an exception. The SET list repeats the
        // insert column order, and the fourteenth placeholder is the WHERE key.
        return "UPDATE OR ABORT `DownloadInfo` SET `downloadId` = ?,`adId` = ?,`downloadUrl` = ?,`filename` = ?,`referenceId` = ?,`status` = ?,`networkType` = ?,`bytesRead` = ?,`lengthOfFile` = ?,`fileType` = ?,`cacheStrategy` = ?,`campaignAdId` = ?,`attempts` = ? WHERE `downloadId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadInfo value) {
        // Positions 1 to 13 are bound as in the insertion binder, but without nullif, so a
        // downloadId of 0 is written here as 0.
        stmt.bindLong(1, value.getDownloadId());
        if (value.getAdId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getAdId());
        }
        if (value.getDownloadUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDownloadUrl());
        }
        if (value.getFilename() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFilename());
        }
        stmt.bindLong(5, value.getReferenceId());
        stmt.bindLong(6, value.getStatus());
        final String _tmp;
        _tmp = IUTypeConverters.DistributionNetworkToString(value.getNetworkType());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        stmt.bindLong(8, value.getBytesRead());
        stmt.bindLong(9, value.getLengthOfFile());
        if (value.getFileType() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getFileType());
        }
        final String _tmp_1;
        _tmp_1 = IUTypeConverters.cacheStrategyToString(value.getCacheStrategy());
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_1);
        }
        if (value.getCampaignAdId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCampaignAdId());
        }
        stmt.bindLong(13, value.getAttempts());
        // The WHERE key comes from the same getDownloadId as position 1, so an update never moves
        // a row to a new key. For downloadId 7 the statement reads SET downloadId = 7, ... WHERE
        // downloadId = 7, and if no row has 7, nothing changes and no error is raised.
        stmt.bindLong(14, value.getDownloadId());
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row in the table is removed.
        final String _query = "DELETE from DownloadInfo";
        return _query;
      }
    };
    this.deleteByAdIdStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // One placeholder, bound to the adId that deleteById receives.
        final String _query = "DELETE FROM DownloadInfo WHERE adId=?";
        return _query;
      }
    };
  }

  /**
   * Returns every row whose adId and filename both equal the arguments, in the order the database
   * yields them. With no match the list is empty, never null.
   */
  @Override
  public List<DownloadInfo> findByIdAndName(long adId, String filename) {
    final String _sql = "SELECT * FROM DownloadInfo where adId=? and filename=?";
    // The second argument is the placeholder count. The pooled query must be released after use,
    // which the finally block does once the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, adId);
    _argIndex = 2;
    // A null filename binds SQL NULL, and filename = NULL is never true in SQL. Such a call always
    // returns an empty list, even when rows with a NULL filename exist.
    if (filename == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filename);
    }
    // This is Room's check that this blocking call is not made from inside a suspending
    // transaction; it throws if it is.
    database.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first, so rows are read from the live
    // cursor, which must stay open until the loop ends. null means no cancellation signal is used.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. If the result lacks any of
      // these columns, getColumnIndexOrThrow throws before any row is read.
      final int _cursorIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadId");
      final int _cursorIndexOfAdId = CursorUtil.getColumnIndexOrThrow(_cursor, "adId");
      final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUrl");
      final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
      final int _cursorIndexOfReferenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "referenceId");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfNetworkType = CursorUtil.getColumnIndexOrThrow(_cursor, "networkType");
      final int _cursorIndexOfBytesRead = CursorUtil.getColumnIndexOrThrow(_cursor, "bytesRead");
      final int _cursorIndexOfLengthOfFile = CursorUtil.getColumnIndexOrThrow(_cursor, "lengthOfFile");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
      final int _cursorIndexOfCacheStrategy = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheStrategy");
      final int _cursorIndexOfCampaignAdId = CursorUtil.getColumnIndexOrThrow(_cursor, "campaignAdId");
      final int _cursorIndexOfAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "attempts");
      // The list is sized to the row count up front. When no row matches, the loop body never runs
      // and an empty list is returned.
      final List<DownloadInfo> _result = new ArrayList<DownloadInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DownloadInfo _item;
        _item = new DownloadInfo();
        final long _tmpDownloadId;
        // downloadId, referenceId, status, bytesRead, lengthOfFile and attempts are read with no
        // isNull check, so these columns are expected to hold numbers.
        _tmpDownloadId = _cursor.getLong(_cursorIndexOfDownloadId);
        _item.setDownloadId(_tmpDownloadId);
        final Long _tmpAdId;
        // adId is nullable, so isNull is checked first to keep a NULL as a Java null rather than
        // reading it through getLong.
        if (_cursor.isNull(_cursorIndexOfAdId)) {
          _tmpAdId = null;
        } else {
          _tmpAdId = _cursor.getLong(_cursorIndexOfAdId);
        }
        _item.setAdId(_tmpAdId);
        final String _tmpDownloadUrl;
        if (_cursor.isNull(_cursorIndexOfDownloadUrl)) {
          _tmpDownloadUrl = null;
        } else {
          _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
        }
        _item.setDownloadUrl(_tmpDownloadUrl);
        final String _tmpFilename;
        if (_cursor.isNull(_cursorIndexOfFilename)) {
          _tmpFilename = null;
        } else {
          _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
        }
        _item.setFilename(_tmpFilename);
        final long _tmpReferenceId;
        _tmpReferenceId = _cursor.getLong(_cursorIndexOfReferenceId);
        _item.setReferenceId(_tmpReferenceId);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfNetworkType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfNetworkType);
        }
        // The stored text goes back through IUTypeConverters, the reverse of the conversion used
        // when binding. A NULL column reaches the converter as null.
        _item.setNetworkType(IUTypeConverters.StringToDistributionNetwork(_tmp));
        final long _tmpBytesRead;
        _tmpBytesRead = _cursor.getLong(_cursorIndexOfBytesRead);
        _item.setBytesRead(_tmpBytesRead);
        final long _tmpLengthOfFile;
        _tmpLengthOfFile = _cursor.getLong(_cursorIndexOfLengthOfFile);
        _item.setLengthOfFile(_tmpLengthOfFile);
        final String _tmpFileType;
        if (_cursor.isNull(_cursorIndexOfFileType)) {
          _tmpFileType = null;
        } else {
          _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
        }
        _item.setFileType(_tmpFileType);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCacheStrategy)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCacheStrategy);
        }
        // cacheStrategy is restored the same way, through its own converter.
        _item.setCacheStrategy(IUTypeConverters.StringTocacheStrategy(_tmp_1));
        final String _tmpCampaignAdId;
        if (_cursor.isNull(_cursorIndexOfCampaignAdId)) {
          _tmpCampaignAdId = null;
        } else {
          _tmpCampaignAdId = _cursor.getString(_cursorIndexOfCampaignAdId);
        }
        _item.setCampaignAdId(_tmpCampaignAdId);
        final int _tmpAttempts;
        _tmpAttempts = _cursor.getInt(_cursorIndexOfAttempts);
        _item.setAttempts(_tmpAttempts);
        // Each row gets its own new DownloadInfo, so the returned objects share no state with each
        // other or with the cursor.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, and both steps run even when mapping a
      // row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Selects rows whose networkType equals the argument or is the literal text 'BOTH', and whose
   * status is 3 or 0. For an argument X, a row with X and status 3 matches, and a row with 'BOTH'
   * and status 0 matches. A row with X and status 1 does not match.
   */
  @Override
  public List<DownloadInfo> getDownloadsByAdId(String networkType) {
    final String _sql = "SELECT * FROM DownloadInfo where (networkType=? OR networkType='BOTH') AND (status=3 OR status=0)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument binds NULL, and networkType = NULL is never true. Only the 'BOTH' rows with
    // status 3 or 0 are returned.
    if (networkType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, networkType);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadId");
      final int _cursorIndexOfAdId = CursorUtil.getColumnIndexOrThrow(_cursor, "adId");
      final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUrl");
      final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
      final int _cursorIndexOfReferenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "referenceId");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfNetworkType = CursorUtil.getColumnIndexOrThrow(_cursor, "networkType");
      final int _cursorIndexOfBytesRead = CursorUtil.getColumnIndexOrThrow(_cursor, "bytesRead");
      final int _cursorIndexOfLengthOfFile = CursorUtil.getColumnIndexOrThrow(_cursor, "lengthOfFile");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
      final int _cursorIndexOfCacheStrategy = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheStrategy");
      final int _cursorIndexOfCampaignAdId = CursorUtil.getColumnIndexOrThrow(_cursor, "campaignAdId");
      final int _cursorIndexOfAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "attempts");
      // The row mapping below repeats the one in findByIdAndName. A column change has to be
      // applied to each query method separately.
      final List<DownloadInfo> _result = new ArrayList<DownloadInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DownloadInfo _item;
        _item = new DownloadInfo();
        final long _tmpDownloadId;
        _tmpDownloadId = _cursor.getLong(_cursorIndexOfDownloadId);
        _item.setDownloadId(_tmpDownloadId);
        final Long _tmpAdId;
        if (_cursor.isNull(_cursorIndexOfAdId)) {
          _tmpAdId = null;
        } else {
          _tmpAdId = _cursor.getLong(_cursorIndexOfAdId);
        }
        _item.setAdId(_tmpAdId);
        final String _tmpDownloadUrl;
        if (_cursor.isNull(_cursorIndexOfDownloadUrl)) {
          _tmpDownloadUrl = null;
        } else {
          _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
        }
        _item.setDownloadUrl(_tmpDownloadUrl);
        final String _tmpFilename;
        if (_cursor.isNull(_cursorIndexOfFilename)) {
          _tmpFilename = null;
        } else {
          _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
        }
        _item.setFilename(_tmpFilename);
        final long _tmpReferenceId;
        _tmpReferenceId = _cursor.getLong(_cursorIndexOfReferenceId);
        _item.setReferenceId(_tmpReferenceId);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfNetworkType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfNetworkType);
        }
        _item.setNetworkType(IUTypeConverters.StringToDistributionNetwork(_tmp));
        final long _tmpBytesRead;
        _tmpBytesRead = _cursor.getLong(_cursorIndexOfBytesRead);
        _item.setBytesRead(_tmpBytesRead);
        final long _tmpLengthOfFile;
        _tmpLengthOfFile = _cursor.getLong(_cursorIndexOfLengthOfFile);
        _item.setLengthOfFile(_tmpLengthOfFile);
        final String _tmpFileType;
        if (_cursor.isNull(_cursorIndexOfFileType)) {
          _tmpFileType = null;
        } else {
          _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
        }
        _item.setFileType(_tmpFileType);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCacheStrategy)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCacheStrategy);
        }
        _item.setCacheStrategy(IUTypeConverters.StringTocacheStrategy(_tmp_1));
        final String _tmpCampaignAdId;
        if (_cursor.isNull(_cursorIndexOfCampaignAdId)) {
          _tmpCampaignAdId = null;
        } else {
          _tmpCampaignAdId = _cursor.getString(_cursorIndexOfCampaignAdId);
        }
        _item.setCampaignAdId(_tmpCampaignAdId);
        final int _tmpAttempts;
        _tmpAttempts = _cursor.getInt(_cursorIndexOfAttempts);
        _item.setAttempts(_tmpAttempts);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Removes every row inside one transaction. The row count that executeUpdateDelete returns is
   * discarded.
   */
  @Override
  public void deleteAll() {
    database.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction opens. It is released only after the
    // transaction ends, in the finally block, so it goes back even when the delete throws.
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // Without this call, endTransaction rolls the delete back. The same rule holds in every
      // write method here.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteAllStatement.release(_stmt);
    }
  }

  /**
   * Removes every row whose adId equals the argument, not the row with that downloadId. With three
   * rows carrying adId 5, deleteById(5) removes all three; with none, it removes nothing and does
   * not fail.
   */
  @Override
  public void deleteById(long adId) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteByAdIdStatement.acquire();
    int _argIndex = 1;
    // Binding only sets the placeholder, so it can safely happen before the transaction starts;
    // the table is touched at executeUpdateDelete.
    _stmt.bindLong(_argIndex, adId);
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteByAdIdStatement.release(_stmt);
    }
  }

  /**
   * Inserts one row in its own transaction and returns the id that insertAndReturnId reports for
   * it.
   */
  @Override
  public long insert(DownloadInfo downloadInfo) {
    database.assertNotSuspendingTransaction();
    long _result = -1L;
    database.beginTransaction();
    try {
      // If the insert throws, for example on an OR ABORT conflict, setTransactionSuccessful is
      // skipped and endTransaction rolls back. The exception then reaches the caller instead of a
      // value being returned.
      _result = insertionAdapter.insertAndReturnId(downloadInfo);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
    return _result;
  }

  /**
   * Returns every row in the table, mapped the same way as the other queries. An empty table gives
   * an empty list.
   */
  @Override
  public List<DownloadInfo> getAll() {
    final String _sql = "SELECT * FROM DownloadInfo";
    // There are zero placeholders, so nothing is bound before the query runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadId");
      final int _cursorIndexOfAdId = CursorUtil.getColumnIndexOrThrow(_cursor, "adId");
      final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUrl");
      final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
      final int _cursorIndexOfReferenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "referenceId");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfNetworkType = CursorUtil.getColumnIndexOrThrow(_cursor, "networkType");
      final int _cursorIndexOfBytesRead = CursorUtil.getColumnIndexOrThrow(_cursor, "bytesRead");
      final int _cursorIndexOfLengthOfFile = CursorUtil.getColumnIndexOrThrow(_cursor, "lengthOfFile");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
      final int _cursorIndexOfCacheStrategy = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheStrategy");
      final int _cursorIndexOfCampaignAdId = CursorUtil.getColumnIndexOrThrow(_cursor, "campaignAdId");
      final int _cursorIndexOfAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "attempts");
      final List<DownloadInfo> _result = new ArrayList<DownloadInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DownloadInfo _item;
        _item = new DownloadInfo();
        final long _tmpDownloadId;
        _tmpDownloadId = _cursor.getLong(_cursorIndexOfDownloadId);
        _item.setDownloadId(_tmpDownloadId);
        final Long _tmpAdId;
        if (_cursor.isNull(_cursorIndexOfAdId)) {
          _tmpAdId = null;
        } else {
          _tmpAdId = _cursor.getLong(_cursorIndexOfAdId);
        }
        _item.setAdId(_tmpAdId);
        final String _tmpDownloadUrl;
        if (_cursor.isNull(_cursorIndexOfDownloadUrl)) {
          _tmpDownloadUrl = null;
        } else {
          _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
        }
        _item.setDownloadUrl(_tmpDownloadUrl);
        final String _tmpFilename;
        if (_cursor.isNull(_cursorIndexOfFilename)) {
          _tmpFilename = null;
        } else {
          _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
        }
        _item.setFilename(_tmpFilename);
        final long _tmpReferenceId;
        _tmpReferenceId = _cursor.getLong(_cursorIndexOfReferenceId);
        _item.setReferenceId(_tmpReferenceId);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfNetworkType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfNetworkType);
        }
        _item.setNetworkType(IUTypeConverters.StringToDistributionNetwork(_tmp));
        final long _tmpBytesRead;
        _tmpBytesRead = _cursor.getLong(_cursorIndexOfBytesRead);
        _item.setBytesRead(_tmpBytesRead);
        final long _tmpLengthOfFile;
        _tmpLengthOfFile = _cursor.getLong(_cursorIndexOfLengthOfFile);
        _item.setLengthOfFile(_tmpLengthOfFile);
        final String _tmpFileType;
        if (_cursor.isNull(_cursorIndexOfFileType)) {
          _tmpFileType = null;
        } else {
          _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
        }
        _item.setFileType(_tmpFileType);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCacheStrategy)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCacheStrategy);
        }
        _item.setCacheStrategy(IUTypeConverters.StringTocacheStrategy(_tmp_1));
        final String _tmpCampaignAdId;
        if (_cursor.isNull(_cursorIndexOfCampaignAdId)) {
          _tmpCampaignAdId = null;
        } else {
          _tmpCampaignAdId = _cursor.getString(_cursorIndexOfCampaignAdId);
        }
        _item.setCampaignAdId(_tmpCampaignAdId);
        final int _tmpAttempts;
        _tmpAttempts = _cursor.getInt(_cursorIndexOfAttempts);
        _item.setAttempts(_tmpAttempts);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row whose adId equals the argument. Rows with a NULL adId never match.
   */
  @Override
  public List<DownloadInfo> getById(long adId) {
    final String _sql = "SELECT * FROM DownloadInfo where adId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // adId is a primitive long here, so the placeholder is always bound to a number and no null
    // branch is needed.
    _statement.bindLong(_argIndex, adId);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadId");
      final int _cursorIndexOfAdId = CursorUtil.getColumnIndexOrThrow(_cursor, "adId");
      final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUrl");
      final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
      final int _cursorIndexOfReferenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "referenceId");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfNetworkType = CursorUtil.getColumnIndexOrThrow(_cursor, "networkType");
      final int _cursorIndexOfBytesRead = CursorUtil.getColumnIndexOrThrow(_cursor, "bytesRead");
      final int _cursorIndexOfLengthOfFile = CursorUtil.getColumnIndexOrThrow(_cursor, "lengthOfFile");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
      final int _cursorIndexOfCacheStrategy = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheStrategy");
      final int _cursorIndexOfCampaignAdId = CursorUtil.getColumnIndexOrThrow(_cursor, "campaignAdId");
      final int _cursorIndexOfAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "attempts");
      final List<DownloadInfo> _result = new ArrayList<DownloadInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DownloadInfo _item;
        _item = new DownloadInfo();
        final long _tmpDownloadId;
        _tmpDownloadId = _cursor.getLong(_cursorIndexOfDownloadId);
        _item.setDownloadId(_tmpDownloadId);
        final Long _tmpAdId;
        if (_cursor.isNull(_cursorIndexOfAdId)) {
          _tmpAdId = null;
        } else {
          _tmpAdId = _cursor.getLong(_cursorIndexOfAdId);
        }
        _item.setAdId(_tmpAdId);
        final String _tmpDownloadUrl;
        if (_cursor.isNull(_cursorIndexOfDownloadUrl)) {
          _tmpDownloadUrl = null;
        } else {
          _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
        }
        _item.setDownloadUrl(_tmpDownloadUrl);
        final String _tmpFilename;
        if (_cursor.isNull(_cursorIndexOfFilename)) {
          _tmpFilename = null;
        } else {
          _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
        }
        _item.setFilename(_tmpFilename);
        final long _tmpReferenceId;
        _tmpReferenceId = _cursor.getLong(_cursorIndexOfReferenceId);
        _item.setReferenceId(_tmpReferenceId);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfNetworkType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfNetworkType);
        }
        _item.setNetworkType(IUTypeConverters.StringToDistributionNetwork(_tmp));
        final long _tmpBytesRead;
        _tmpBytesRead = _cursor.getLong(_cursorIndexOfBytesRead);
        _item.setBytesRead(_tmpBytesRead);
        final long _tmpLengthOfFile;
        _tmpLengthOfFile = _cursor.getLong(_cursorIndexOfLengthOfFile);
        _item.setLengthOfFile(_tmpLengthOfFile);
        final String _tmpFileType;
        if (_cursor.isNull(_cursorIndexOfFileType)) {
          _tmpFileType = null;
        } else {
          _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
        }
        _item.setFileType(_tmpFileType);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCacheStrategy)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCacheStrategy);
        }
        _item.setCacheStrategy(IUTypeConverters.StringTocacheStrategy(_tmp_1));
        final String _tmpCampaignAdId;
        if (_cursor.isNull(_cursorIndexOfCampaignAdId)) {
          _tmpCampaignAdId = null;
        } else {
          _tmpCampaignAdId = _cursor.getString(_cursorIndexOfCampaignAdId);
        }
        _item.setCampaignAdId(_tmpCampaignAdId);
        final int _tmpAttempts;
        _tmpAttempts = _cursor.getInt(_cursorIndexOfAttempts);
        _item.setAttempts(_tmpAttempts);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row whose adId equals the argument, with the same SQL and row mapping as
   * getById. The status column appears only in the returned objects, not in the filter.
   */
  @Override
  public List<DownloadInfo> getByStatus(long adId) {
    final String _sql = "SELECT * FROM DownloadInfo where adId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, adId);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadId");
      final int _cursorIndexOfAdId = CursorUtil.getColumnIndexOrThrow(_cursor, "adId");
      final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUrl");
      final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
      final int _cursorIndexOfReferenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "referenceId");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfNetworkType = CursorUtil.getColumnIndexOrThrow(_cursor, "networkType");
      final int _cursorIndexOfBytesRead = CursorUtil.getColumnIndexOrThrow(_cursor, "bytesRead");
      final int _cursorIndexOfLengthOfFile = CursorUtil.getColumnIndexOrThrow(_cursor, "lengthOfFile");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
      final int _cursorIndexOfCacheStrategy = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheStrategy");
      final int _cursorIndexOfCampaignAdId = CursorUtil.getColumnIndexOrThrow(_cursor, "campaignAdId");
      final int _cursorIndexOfAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "attempts");
      final List<DownloadInfo> _result = new ArrayList<DownloadInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DownloadInfo _item;
        _item = new DownloadInfo();
        final long _tmpDownloadId;
        _tmpDownloadId = _cursor.getLong(_cursorIndexOfDownloadId);
        _item.setDownloadId(_tmpDownloadId);
        final Long _tmpAdId;
        if (_cursor.isNull(_cursorIndexOfAdId)) {
          _tmpAdId = null;
        } else {
          _tmpAdId = _cursor.getLong(_cursorIndexOfAdId);
        }
        _item.setAdId(_tmpAdId);
        final String _tmpDownloadUrl;
        if (_cursor.isNull(_cursorIndexOfDownloadUrl)) {
          _tmpDownloadUrl = null;
        } else {
          _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
        }
        _item.setDownloadUrl(_tmpDownloadUrl);
        final String _tmpFilename;
        if (_cursor.isNull(_cursorIndexOfFilename)) {
          _tmpFilename = null;
        } else {
          _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
        }
        _item.setFilename(_tmpFilename);
        final long _tmpReferenceId;
        _tmpReferenceId = _cursor.getLong(_cursorIndexOfReferenceId);
        _item.setReferenceId(_tmpReferenceId);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfNetworkType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfNetworkType);
        }
        _item.setNetworkType(IUTypeConverters.StringToDistributionNetwork(_tmp));
        final long _tmpBytesRead;
        _tmpBytesRead = _cursor.getLong(_cursorIndexOfBytesRead);
        _item.setBytesRead(_tmpBytesRead);
        final long _tmpLengthOfFile;
        _tmpLengthOfFile = _cursor.getLong(_cursorIndexOfLengthOfFile);
        _item.setLengthOfFile(_tmpLengthOfFile);
        final String _tmpFileType;
        if (_cursor.isNull(_cursorIndexOfFileType)) {
          _tmpFileType = null;
        } else {
          _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
        }
        _item.setFileType(_tmpFileType);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCacheStrategy)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCacheStrategy);
        }
        _item.setCacheStrategy(IUTypeConverters.StringTocacheStrategy(_tmp_1));
        final String _tmpCampaignAdId;
        if (_cursor.isNull(_cursorIndexOfCampaignAdId)) {
          _tmpCampaignAdId = null;
        } else {
          _tmpCampaignAdId = _cursor.getString(_cursorIndexOfCampaignAdId);
        }
        _item.setCampaignAdId(_tmpCampaignAdId);
        final int _tmpAttempts;
        _tmpAttempts = _cursor.getInt(_cursorIndexOfAttempts);
        _item.setAttempts(_tmpAttempts);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Overwrites the stored row that has the same downloadId as the argument, inside one
   * transaction. A row that does not exist is not created.
   */
  @Override
  public void update(DownloadInfo downloadInfo) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // handle binds the object into the UPDATE and runs it. The number of rows changed is not
      // passed back to the caller.
      updateAdapter.handle(downloadInfo);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Removes the row whose downloadId matches the argument's, inside one transaction. If no such
   * row exists, nothing happens.
   */
  @Override
  public void delete(DownloadInfo downloadInfo) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // If this throws, endTransaction runs without setTransactionSuccessful, and the exception
      // reaches the caller.
      deletionAdapter.handle(downloadInfo);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
