/*
 * Stores and loads AddressInfo objects in the AddressInfo SQLite table through Room. The
 * constructor builds three statement adapters once: one for insert, one for delete and one for
 * update. Each adapter turns an object's fields into bound parameters. Every write follows the
 * same order: a suspending-transaction check, then begin a transaction, let the adapter execute,
 * mark success, and end the transaction in finally. Every read acquires a pooled query, binds its
 * argument, looks up column positions by name, and rebuilds objects through setters. It closes the
 * cursor and releases the query in finally. The status field passes through IUTypeConverters when
 * written and when read, so the two conversions must stay in step.
 */
package ad.engagement.dao;

import dorlaza.iu.com.amlibrary.data.AddressInfo;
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

public final class AddressInfoDaoImpl implements AddressInfoDao {
   /**
    * The one database that every adapter, query and transaction in this class runs against; each
    * public method passes through it.
    */
   public final RoomDatabase __db;

   /**
    * Supplies the INSERT statement and its parameter binding. insert relies on it to return the id
    * of the new row.
    */
   public final EntityInsertionAdapter<AddressInfo> __insertionAdapterOfAddressInfo;

   /**
    * Binds only the id, so a delete matches by primary key and ignores every other field of the
    * object passed in.
    */
   public final EntityDeletionOrUpdateAdapter<AddressInfo> __deletionAdapterOfAddressInfo;

   /**
    * Binds all seventeen columns plus the id for the WHERE clause, so an update rewrites the whole
    * row rather than changed fields only.
    */
   public final EntityDeletionOrUpdateAdapter<AddressInfo> __updateAdapterOfAddressInfo;

  /**
   * Ties every adapter to the given database. Building them here lets the write methods reuse the
   * same adapter objects on each call.
   */
  public AddressInfoDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAddressInfo = new EntityInsertionAdapter<AddressInfo>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an object that was never stored gets its id
        // chosen by SQLite. For example, with ids 1 to 4 present, an id-0 object comes back as 5.
        // A nonzero id is written as given, and OR ABORT makes a clash with an existing id throw
        // instead of overwriting.
        return "INSERT OR ABORT INTO `AddressInfo` (`id`,`latitude`,`longitude`,`horizontalAccuracy`,`verticalAccuracy`,`altitude`,`mockedLocation`,`status`,`countryName`,`countryCode`,`postalCode`,`locality`,`mainArea`,`subLocality`,`featureName`,`sampleCollectionTime`,`serverAdId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AddressInfo value) {
        // Parameter positions 1 to 17 must follow the column order in createQuery. A shifted index
        // would silently write a value into the wrong column whenever the types fit.
        stmt.bindLong(1, value.getId());
        stmt.bindDouble(2, value.getLatitude());
        stmt.bindDouble(3, value.getLongitude());
        stmt.bindDouble(4, value.getHorizontalAccuracy());
        stmt.bindDouble(5, value.getVerticalAccuracy());
        stmt.bindDouble(6, value.getAltitude());
        // SQLite has no boolean type, so the flag is stored as 1 or 0. The read methods turn it
        // back with != 0.
        final int _tmp = value.isMockedLocation() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        // Status is stored as the text the converter produces. A null from the converter is bound
        // as SQL NULL, because bindString does not accept null.
        final String _tmp_1 = IUTypeConverters.locationStatusToString(value.getStatus());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_1);
        }
        // Each nullable string is checked first so that a null field becomes SQL NULL rather than
        // an exception from bindString.
        if (value.getCountryName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCountryName());
        }
        if (value.getCountryCode() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCountryCode());
        }
        if (value.getPostalCode() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPostalCode());
        }
        if (value.getLocality() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getLocality());
        }
        if (value.getMainArea() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getMainArea());
        }
        if (value.getSubLocality() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getSubLocality());
        }
        if (value.getFeatureName() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getFeatureName());
        }
        // sampleCollectionTime is the column that findAllByIdentifier filters on and that
        // getAllEntries and countTotal sort on.
        stmt.bindLong(16, value.getSampleCollectionTime());
        // serverAdId is the column findByKey looks up, so leaving it null makes the row
        // unreachable through that method.
        if (value.getServerAdId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getServerAdId());
        }
      }
    };
    // Used by delete; the statement takes exactly one parameter, the id.
    this.__deletionAdapterOfAddressInfo = new EntityDeletionOrUpdateAdapter<AddressInfo>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `AddressInfo` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AddressInfo value) {
        // An object whose id matches no row, such as an unsaved one with id 0, deletes nothing and
        // raises no error.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfAddressInfo = new EntityDeletionOrUpdateAdapter<AddressInfo>(__db) {
      @Override
      public String createQuery() {
        // The SET list includes id itself. Parameters 1 and 18 both receive getId(), so the key
        // stays the same while every other column is overwritten.
        return "UPDATE OR ABORT `AddressInfo` SET `id` = ?,`latitude` = ?,`longitude` = ?,`horizontalAccuracy` = ?,`verticalAccuracy` = ?,`altitude` = ?,`mockedLocation` = ?,`status` = ?,`countryName` = ?,`countryCode` = ?,`postalCode` = ?,`locality` = ?,`mainArea` = ?,`subLocality` = ?,`featureName` = ?,`sampleCollectionTime` = ?,`serverAdId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AddressInfo value) {
        // Positions 1 to 17 mirror the insert binding one for one, so a column added to one
        // adapter must be added to the other at the same position.
        stmt.bindLong(1, value.getId());
        stmt.bindDouble(2, value.getLatitude());
        stmt.bindDouble(3, value.getLongitude());
        stmt.bindDouble(4, value.getHorizontalAccuracy());
        stmt.bindDouble(5, value.getVerticalAccuracy());
        stmt.bindDouble(6, value.getAltitude());
        // Same 1/0 encoding as the insert binding, so a stored row reads back with the same flag.
        final int _tmp = value.isMockedLocation() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        // Same status conversion as the insert binding; the two must match or updated rows would
        // read back differently from inserted ones.
        final String _tmp_1 = IUTypeConverters.locationStatusToString(value.getStatus());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_1);
        }
        if (value.getCountryName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCountryName());
        }
        if (value.getCountryCode() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCountryCode());
        }
        if (value.getPostalCode() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPostalCode());
        }
        if (value.getLocality() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getLocality());
        }
        if (value.getMainArea() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getMainArea());
        }
        if (value.getSubLocality() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getSubLocality());
        }
        if (value.getFeatureName() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getFeatureName());
        }
        // Written like every other column, so an update can move a row's time. That changes where
        // it appears in getAllEntries and countTotal.
        stmt.bindLong(16, value.getSampleCollectionTime());
        if (value.getServerAdId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getServerAdId());
        }
        // Parameter 18 fills the WHERE clause. When no row has this id, the update changes nothing
        // and reports no error.
        stmt.bindLong(18, value.getId());
      }
    };
    // Created but never kept; no method here deletes all rows.
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from addressinfo";
        return _query;
      }
    };
  }

  @Override
  public long insert(final AddressInfo address) {
    // Room check that throws if this blocking call is made from inside a suspending transaction,
    // before any transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id SQLite assigned or kept. For an input id of 0 this is the newly chosen
      // id, which the caller has to copy back into the object if it needs it.
      final long _result = __insertionAdapterOfAddressInfo.insertAndReturnId(address);
      // Reached only when the insert did not throw. Otherwise endTransaction rolls the insert
      // back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on success and on failure alike, so the database connection is never left inside an
      // open transaction.
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final AddressInfo address) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows affected, but that number is dropped here. The caller
      // cannot tell whether any row was removed.
      __deletionAdapterOfAddressInfo.handle(address);
      __db.setTransactionSuccessful();
    } finally {
      // Commits if success was marked, otherwise rolls back.
      __db.endTransaction();
    }
  }

  @Override
  public void update(final AddressInfo address) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // As with delete, the affected row count is discarded, so updating an absent row looks the
      // same to the caller as a real update.
      __updateAdapterOfAddressInfo.handle(address);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public AddressInfo findByKey(final String adId) {
    // Matches on serverAdId. If several rows share the value, only the first one the cursor yields
    // is returned, and without ORDER BY that row is not fixed.
    final String _sql = "SELECT * FROM addressinfo where serverAdId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null adId binds SQL NULL. Because serverAdId = NULL is never true in SQL, a null key
    // always yields no row and the method returns null.
    if (adId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, adId);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query without a cancellation signal. The cursor must be closed in the finally block
    // below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before any row is read. A column missing from
      // the result makes this throw instead of reading wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfHorizontalAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "horizontalAccuracy");
      final int _cursorIndexOfVerticalAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "verticalAccuracy");
      final int _cursorIndexOfAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "altitude");
      final int _cursorIndexOfMockedLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "mockedLocation");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "countryName");
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
      final int _cursorIndexOfPostalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "postalCode");
      final int _cursorIndexOfLocality = CursorUtil.getColumnIndexOrThrow(_cursor, "locality");
      final int _cursorIndexOfMainArea = CursorUtil.getColumnIndexOrThrow(_cursor, "mainArea");
      final int _cursorIndexOfSubLocality = CursorUtil.getColumnIndexOrThrow(_cursor, "subLocality");
      final int _cursorIndexOfFeatureName = CursorUtil.getColumnIndexOrThrow(_cursor, "featureName");
      final int _cursorIndexOfSampleCollectionTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sampleCollectionTime");
      final int _cursorIndexOfServerAdId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverAdId");
      final AddressInfo _result;
      // Only the first row is mapped; no matching row gives a null result rather than an empty
      // object.
      if(_cursor.moveToFirst()) {
        _result = new AddressInfo();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setLatitude(_cursor.getDouble(_cursorIndexOfLatitude));
        _result.setLongitude(_cursor.getDouble(_cursorIndexOfLongitude));
        _result.setHorizontalAccuracy(_cursor.getDouble(_cursorIndexOfHorizontalAccuracy));
        _result.setVerticalAccuracy(_cursor.getDouble(_cursorIndexOfVerticalAccuracy));
        _result.setAltitude(_cursor.getDouble(_cursorIndexOfAltitude));
        final int _tmp;
        // Any nonzero stored value reads back as true, matching the 1/0 written by the adapters.
        _tmp = _cursor.getInt(_cursorIndexOfMockedLocation);
        _result.setMockedLocation(_tmp != 0);
        final String _tmp_1;
        // NULL is passed on to the converter as null rather than read with getString, so the
        // converter decides what a missing status becomes.
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfStatus);
        }
        _result.setStatus(IUTypeConverters.StringToLocationStatus(_tmp_1));
        // isNull is checked before getString so that a SQL NULL reaches the object as null.
        _result.setCountryName(_cursor.isNull(_cursorIndexOfCountryName) ? null : _cursor.getString(_cursorIndexOfCountryName));
        _result.setCountryCode(_cursor.isNull(_cursorIndexOfCountryCode) ? null : _cursor.getString(_cursorIndexOfCountryCode));
        _result.setPostalCode(_cursor.isNull(_cursorIndexOfPostalCode) ? null : _cursor.getString(_cursorIndexOfPostalCode));
        _result.setLocality(_cursor.isNull(_cursorIndexOfLocality) ? null : _cursor.getString(_cursorIndexOfLocality));
        _result.setMainArea(_cursor.isNull(_cursorIndexOfMainArea) ? null : _cursor.getString(_cursorIndexOfMainArea));
        _result.setSubLocality(_cursor.isNull(_cursorIndexOfSubLocality) ? null : _cursor.getString(_cursorIndexOfSubLocality));
        _result.setFeatureName(_cursor.isNull(_cursorIndexOfFeatureName) ? null : _cursor.getString(_cursorIndexOfFeatureName));
        // Read as a long with no null check. A NULL here would be read as 0.
        _result.setSampleCollectionTime(_cursor.getLong(_cursorIndexOfSampleCollectionTime));
        _result.setServerAdId(_cursor.isNull(_cursorIndexOfServerAdId) ? null : _cursor.getString(_cursorIndexOfServerAdId));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs even when mapping throws. The cursor is closed before the query is released back to
      // Room's pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AddressInfo> findAllByKey(final String status) {
    // Compares the stored status text directly with the argument, without the converter. The
    // caller must pass exactly the text locationStatusToString produces for the wanted status.
    final String _sql = "SELECT * FROM addressinfo where status=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument binds NULL. Since status = NULL never matches, it returns an empty list
    // rather than the rows whose status is NULL.
    if (status == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, status);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Same name-based lookup as findByKey, done once before the loop rather than once per row.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfHorizontalAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "horizontalAccuracy");
      final int _cursorIndexOfVerticalAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "verticalAccuracy");
      final int _cursorIndexOfAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "altitude");
      final int _cursorIndexOfMockedLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "mockedLocation");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "countryName");
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
      final int _cursorIndexOfPostalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "postalCode");
      final int _cursorIndexOfLocality = CursorUtil.getColumnIndexOrThrow(_cursor, "locality");
      final int _cursorIndexOfMainArea = CursorUtil.getColumnIndexOrThrow(_cursor, "mainArea");
      final int _cursorIndexOfSubLocality = CursorUtil.getColumnIndexOrThrow(_cursor, "subLocality");
      final int _cursorIndexOfFeatureName = CursorUtil.getColumnIndexOrThrow(_cursor, "featureName");
      final int _cursorIndexOfSampleCollectionTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sampleCollectionTime");
      final int _cursorIndexOfServerAdId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverAdId");
      // Sized to the row count to avoid regrowth. No matches gives an empty list, never null.
      final List<AddressInfo> _result = new ArrayList<AddressInfo>(_cursor.getCount());
      // Each row becomes a new AddressInfo, so the list holds separate objects in cursor order.
      while(_cursor.moveToNext()) {
        final AddressInfo _item;
        _item = new AddressInfo();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setLatitude(_cursor.getDouble(_cursorIndexOfLatitude));
        _item.setLongitude(_cursor.getDouble(_cursorIndexOfLongitude));
        _item.setHorizontalAccuracy(_cursor.getDouble(_cursorIndexOfHorizontalAccuracy));
        _item.setVerticalAccuracy(_cursor.getDouble(_cursorIndexOfVerticalAccuracy));
        _item.setAltitude(_cursor.getDouble(_cursorIndexOfAltitude));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMockedLocation);
        _item.setMockedLocation(_tmp != 0);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfStatus);
        }
        // The status column is converted back the same way as in findByKey, so every read method
        // yields the same status for the same row.
        _item.setStatus(IUTypeConverters.StringToLocationStatus(_tmp_1));
        _item.setCountryName(_cursor.isNull(_cursorIndexOfCountryName) ? null : _cursor.getString(_cursorIndexOfCountryName));
        _item.setCountryCode(_cursor.isNull(_cursorIndexOfCountryCode) ? null : _cursor.getString(_cursorIndexOfCountryCode));
        _item.setPostalCode(_cursor.isNull(_cursorIndexOfPostalCode) ? null : _cursor.getString(_cursorIndexOfPostalCode));
        _item.setLocality(_cursor.isNull(_cursorIndexOfLocality) ? null : _cursor.getString(_cursorIndexOfLocality));
        _item.setMainArea(_cursor.isNull(_cursorIndexOfMainArea) ? null : _cursor.getString(_cursorIndexOfMainArea));
        _item.setSubLocality(_cursor.isNull(_cursorIndexOfSubLocality) ? null : _cursor.getString(_cursorIndexOfSubLocality));
        _item.setFeatureName(_cursor.isNull(_cursorIndexOfFeatureName) ? null : _cursor.getString(_cursorIndexOfFeatureName));
        _item.setSampleCollectionTime(_cursor.getLong(_cursorIndexOfSampleCollectionTime));
        // Last column mapped before the item is added; every column of the table is copied into
        // each object.
        _item.setServerAdId(_cursor.isNull(_cursorIndexOfServerAdId) ? null : _cursor.getString(_cursorIndexOfServerAdId));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cleanup matches findByKey, so a failure while mapping one row still frees the cursor and
      // the pooled query.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AddressInfo> findAllByIdentifier(final long sampleCollectionTime) {
    // Strict less-than: with an argument of 1000, a row at 999 is returned and a row at exactly
    // 1000 is not. The order of the rows returned is not fixed.
    final String _sql = "SELECT * FROM addressinfo WHERE sampleCollectionTime <?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound as a long, so the comparison is numeric.
    _statement.bindLong(_argIndex, sampleCollectionTime);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfHorizontalAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "horizontalAccuracy");
      final int _cursorIndexOfVerticalAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "verticalAccuracy");
      final int _cursorIndexOfAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "altitude");
      final int _cursorIndexOfMockedLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "mockedLocation");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "countryName");
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
      final int _cursorIndexOfPostalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "postalCode");
      final int _cursorIndexOfLocality = CursorUtil.getColumnIndexOrThrow(_cursor, "locality");
      final int _cursorIndexOfMainArea = CursorUtil.getColumnIndexOrThrow(_cursor, "mainArea");
      final int _cursorIndexOfSubLocality = CursorUtil.getColumnIndexOrThrow(_cursor, "subLocality");
      final int _cursorIndexOfFeatureName = CursorUtil.getColumnIndexOrThrow(_cursor, "featureName");
      final int _cursorIndexOfSampleCollectionTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sampleCollectionTime");
      final int _cursorIndexOfServerAdId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverAdId");
      // An empty list results when no row is older than the given time.
      final List<AddressInfo> _result = new ArrayList<AddressInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AddressInfo _item;
        _item = new AddressInfo();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setLatitude(_cursor.getDouble(_cursorIndexOfLatitude));
        _item.setLongitude(_cursor.getDouble(_cursorIndexOfLongitude));
        _item.setHorizontalAccuracy(_cursor.getDouble(_cursorIndexOfHorizontalAccuracy));
        _item.setVerticalAccuracy(_cursor.getDouble(_cursorIndexOfVerticalAccuracy));
        _item.setAltitude(_cursor.getDouble(_cursorIndexOfAltitude));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMockedLocation);
        _item.setMockedLocation(_tmp != 0);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfStatus);
        }
        // Same status conversion as the other read methods.
        _item.setStatus(IUTypeConverters.StringToLocationStatus(_tmp_1));
        _item.setCountryName(_cursor.isNull(_cursorIndexOfCountryName) ? null : _cursor.getString(_cursorIndexOfCountryName));
        _item.setCountryCode(_cursor.isNull(_cursorIndexOfCountryCode) ? null : _cursor.getString(_cursorIndexOfCountryCode));
        _item.setPostalCode(_cursor.isNull(_cursorIndexOfPostalCode) ? null : _cursor.getString(_cursorIndexOfPostalCode));
        _item.setLocality(_cursor.isNull(_cursorIndexOfLocality) ? null : _cursor.getString(_cursorIndexOfLocality));
        _item.setMainArea(_cursor.isNull(_cursorIndexOfMainArea) ? null : _cursor.getString(_cursorIndexOfMainArea));
        _item.setSubLocality(_cursor.isNull(_cursorIndexOfSubLocality) ? null : _cursor.getString(_cursorIndexOfSubLocality));
        _item.setFeatureName(_cursor.isNull(_cursorIndexOfFeatureName) ? null : _cursor.getString(_cursorIndexOfFeatureName));
        _item.setSampleCollectionTime(_cursor.getLong(_cursorIndexOfSampleCollectionTime));
        _item.setServerAdId(_cursor.isNull(_cursorIndexOfServerAdId) ? null : _cursor.getString(_cursorIndexOfServerAdId));
        _result.add(_item);
      }
      // Returned rows are copies; changing them does not touch the table until update is called.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AddressInfo> getAll() {
    // No WHERE and no ORDER BY, so every row is returned in whatever order SQLite yields.
    final String _sql = "SELECT * FROM addressinfo";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfHorizontalAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "horizontalAccuracy");
      final int _cursorIndexOfVerticalAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "verticalAccuracy");
      final int _cursorIndexOfAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "altitude");
      final int _cursorIndexOfMockedLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "mockedLocation");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "countryName");
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
      final int _cursorIndexOfPostalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "postalCode");
      final int _cursorIndexOfLocality = CursorUtil.getColumnIndexOrThrow(_cursor, "locality");
      final int _cursorIndexOfMainArea = CursorUtil.getColumnIndexOrThrow(_cursor, "mainArea");
      final int _cursorIndexOfSubLocality = CursorUtil.getColumnIndexOrThrow(_cursor, "subLocality");
      final int _cursorIndexOfFeatureName = CursorUtil.getColumnIndexOrThrow(_cursor, "featureName");
      final int _cursorIndexOfSampleCollectionTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sampleCollectionTime");
      final int _cursorIndexOfServerAdId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverAdId");
      // Sized from the full table's row count.
      final List<AddressInfo> _result = new ArrayList<AddressInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AddressInfo _item;
        _item = new AddressInfo();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setLatitude(_cursor.getDouble(_cursorIndexOfLatitude));
        _item.setLongitude(_cursor.getDouble(_cursorIndexOfLongitude));
        _item.setHorizontalAccuracy(_cursor.getDouble(_cursorIndexOfHorizontalAccuracy));
        _item.setVerticalAccuracy(_cursor.getDouble(_cursorIndexOfVerticalAccuracy));
        _item.setAltitude(_cursor.getDouble(_cursorIndexOfAltitude));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMockedLocation);
        _item.setMockedLocation(_tmp != 0);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfStatus);
        }
        // Same status conversion as the other read methods.
        _item.setStatus(IUTypeConverters.StringToLocationStatus(_tmp_1));
        _item.setCountryName(_cursor.isNull(_cursorIndexOfCountryName) ? null : _cursor.getString(_cursorIndexOfCountryName));
        _item.setCountryCode(_cursor.isNull(_cursorIndexOfCountryCode) ? null : _cursor.getString(_cursorIndexOfCountryCode));
        _item.setPostalCode(_cursor.isNull(_cursorIndexOfPostalCode) ? null : _cursor.getString(_cursorIndexOfPostalCode));
        _item.setLocality(_cursor.isNull(_cursorIndexOfLocality) ? null : _cursor.getString(_cursorIndexOfLocality));
        _item.setMainArea(_cursor.isNull(_cursorIndexOfMainArea) ? null : _cursor.getString(_cursorIndexOfMainArea));
        _item.setSubLocality(_cursor.isNull(_cursorIndexOfSubLocality) ? null : _cursor.getString(_cursorIndexOfSubLocality));
        _item.setFeatureName(_cursor.isNull(_cursorIndexOfFeatureName) ? null : _cursor.getString(_cursorIndexOfFeatureName));
        _item.setSampleCollectionTime(_cursor.getLong(_cursorIndexOfSampleCollectionTime));
        _item.setServerAdId(_cursor.isNull(_cursorIndexOfServerAdId) ? null : _cursor.getString(_cursorIndexOfServerAdId));
        _result.add(_item);
      }
      // Empty table gives an empty list.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AddressInfo> getAllEntries() {
    // Oldest first by sampleCollectionTime. Rows with equal times have no fixed order among
    // themselves.
    final String _sql = "SELECT * FROM addressinfo ORDER BY sampleCollectionTime ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfHorizontalAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "horizontalAccuracy");
      final int _cursorIndexOfVerticalAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "verticalAccuracy");
      final int _cursorIndexOfAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "altitude");
      final int _cursorIndexOfMockedLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "mockedLocation");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "countryName");
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
      final int _cursorIndexOfPostalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "postalCode");
      final int _cursorIndexOfLocality = CursorUtil.getColumnIndexOrThrow(_cursor, "locality");
      final int _cursorIndexOfMainArea = CursorUtil.getColumnIndexOrThrow(_cursor, "mainArea");
      final int _cursorIndexOfSubLocality = CursorUtil.getColumnIndexOrThrow(_cursor, "subLocality");
      final int _cursorIndexOfFeatureName = CursorUtil.getColumnIndexOrThrow(_cursor, "featureName");
      final int _cursorIndexOfSampleCollectionTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sampleCollectionTime");
      final int _cursorIndexOfServerAdId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverAdId");
      // Sized from the full table's row count.
      final List<AddressInfo> _result = new ArrayList<AddressInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AddressInfo _item;
        _item = new AddressInfo();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setLatitude(_cursor.getDouble(_cursorIndexOfLatitude));
        _item.setLongitude(_cursor.getDouble(_cursorIndexOfLongitude));
        _item.setHorizontalAccuracy(_cursor.getDouble(_cursorIndexOfHorizontalAccuracy));
        _item.setVerticalAccuracy(_cursor.getDouble(_cursorIndexOfVerticalAccuracy));
        _item.setAltitude(_cursor.getDouble(_cursorIndexOfAltitude));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMockedLocation);
        _item.setMockedLocation(_tmp != 0);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfStatus);
        }
        // Same status conversion as the other read methods.
        _item.setStatus(IUTypeConverters.StringToLocationStatus(_tmp_1));
        _item.setCountryName(_cursor.isNull(_cursorIndexOfCountryName) ? null : _cursor.getString(_cursorIndexOfCountryName));
        _item.setCountryCode(_cursor.isNull(_cursorIndexOfCountryCode) ? null : _cursor.getString(_cursorIndexOfCountryCode));
        _item.setPostalCode(_cursor.isNull(_cursorIndexOfPostalCode) ? null : _cursor.getString(_cursorIndexOfPostalCode));
        _item.setLocality(_cursor.isNull(_cursorIndexOfLocality) ? null : _cursor.getString(_cursorIndexOfLocality));
        _item.setMainArea(_cursor.isNull(_cursorIndexOfMainArea) ? null : _cursor.getString(_cursorIndexOfMainArea));
        _item.setSubLocality(_cursor.isNull(_cursorIndexOfSubLocality) ? null : _cursor.getString(_cursorIndexOfSubLocality));
        _item.setFeatureName(_cursor.isNull(_cursorIndexOfFeatureName) ? null : _cursor.getString(_cursorIndexOfFeatureName));
        _item.setSampleCollectionTime(_cursor.getLong(_cursorIndexOfSampleCollectionTime));
        _item.setServerAdId(_cursor.isNull(_cursorIndexOfServerAdId) ? null : _cursor.getString(_cursorIndexOfServerAdId));
        _result.add(_item);
      }
      // The list keeps the ascending time order produced by the query.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Latest sampleCollectionTime, or 0 when the table is empty.
  @Override
  public long countTotal() {
    // Sorting descending and keeping one row gives the maximum. For stored times 100, 250 and 175,
    // the result is 250.
    final String _sql = "SELECT sampleCollectionTime FROM addressinfo ORDER BY sampleCollectionTime DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        // Index 0 is the only column selected, so no name lookup is needed.
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      // The value is the maximum time, not a row count.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countAll() {
    // count(*) always yields exactly one row, so the result is the number of rows, and an empty
    // table gives 0.
    final String _sql = "SELECT count(*) FROM addressinfo";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        // Read as an int.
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
