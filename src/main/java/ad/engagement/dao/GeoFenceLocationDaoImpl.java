package ad.engagement.dao;

import dorlaza.iu.com.amlibrary.data.GeoFenceLocation;
import dorlaza.iu.com.amlibrary.data.IUTypeConverters;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;

import a1.b;
import a1.c;
import y0.f;
import y0.g_2;
import y0.k_2;
import y0.l_2;

/**
 * Reads and writes the GeoFenceLocation table through the given RoomDatabase. Each write runs
 * inside try/finally, so the closing db.j() call happens even when the statement throws.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class GeoFenceLocationDaoImpl implements GeoFenceLocationDao {
    public final RoomDatabase db;

    public final g_2<GeoFenceLocation> insertionAdapter;

    public final f<GeoFenceLocation> updateAdapter;

    public final l_2 deleteAllStatement;

    public final l_2 deleteByAdIdStatement;

    public GeoFenceLocationDaoImpl(final RoomDatabase db) {
        this.db = db;
        this.insertionAdapter = new g_2<GeoFenceLocation>(db) {
            @Override
            public String d() {
                // Columns and placeholders pair up by position, so g below must bind the same
                // eight values in this order. nullif(?, 0) writes NULL instead of an id of 0, so
                // an object still holding the default id does not store 0 as its key. OR ABORT
                // stops only this statement when a constraint is hit.
                return "INSERT OR ABORT INTO `GeoFenceLocation` (`id`,`geoFenceId`,`adId`,`geoFenceTag`,`latitude`,`longitude`,`status`,`notificationShown`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            public void g(final c1.k_2 stmt, final GeoFenceLocation value) {
                stmt.B0(1, value.getId());
                stmt.B0(2, value.getGeoFenceId());
                stmt.B0(3, value.getAdId());
                // A null tag is written as SQL NULL. The readers turn NULL back into null, so a
                // missing tag survives a round trip.
                if (value.getGeoFenceTag() == null) {
                    stmt.S0(4);
                } else {
                    stmt.B(4, value.getGeoFenceTag());
                }
                stmt.m(5, value.getLatitude());
                stmt.m(6, value.getLongitude());
                // Status is stored as the converter's string. A null result is written as NULL,
                // and readers hand NULL straight back to stringToLocationStatus.
                final String _tmp = IUTypeConverters.locationStatusToString(value.getStatus());
                if (_tmp == null) {
                    stmt.S0(7);
                } else {
                    stmt.B(7, _tmp);
                }
                stmt.B0(8, value.getNotificationShown());
            }
        };
        new f<GeoFenceLocation>(db) {
            @Override
            public String d() {
                return "DELETE FROM `GeoFenceLocation` WHERE `id` = ?";
            }

            @Override
            public void g(final c1.k_2 stmt, final GeoFenceLocation value) {
                stmt.B0(1, value.getId());
            }
        };
        this.updateAdapter = new f<GeoFenceLocation>(db) {
            @Override
            public String d() {
                // The id is assigned to itself and also used as the WHERE key, so parameters 1 and
                // 9 must hold the same value. An object whose id matches no row changes nothing.
                return "UPDATE OR ABORT `GeoFenceLocation` SET `id` = ?,`geoFenceId` = ?,`adId` = ?,`geoFenceTag` = ?,`latitude` = ?,`longitude` = ?,`status` = ?,`notificationShown` = ? WHERE `id` = ?";
            }

            @Override
            public void g(final c1.k_2 stmt, final GeoFenceLocation value) {
                stmt.B0(1, value.getId());
                stmt.B0(2, value.getGeoFenceId());
                stmt.B0(3, value.getAdId());
                if (value.getGeoFenceTag() == null) {
                    stmt.S0(4);
                } else {
                    stmt.B(4, value.getGeoFenceTag());
                }
                stmt.m(5, value.getLatitude());
                stmt.m(6, value.getLongitude());
                final String _tmp = IUTypeConverters.locationStatusToString(value.getStatus());
                if (_tmp == null) {
                    stmt.S0(7);
                } else {
                    stmt.B(7, _tmp);
                }
                stmt.B0(8, value.getNotificationShown());
                // This must equal parameter 1. A different value here would rewrite some other
                // row's id.
                stmt.B0(9, value.getId());
            }
        };
        this.deleteAllStatement = new l_2(db) {
            @Override
            public String d() {
                final String _query = "DELETE from GeoFenceLocation";
                return _query;
            }
        };
        this.deleteByAdIdStatement = new l_2(db) {
            @Override
            public String d() {
                final String _query = "DELETE from GeoFenceLocation WHERE adId=?";
                return _query;
            }
        };
    }

    // Returns the insertion adapter's result. db.B() is reached only when the insert does not
    // throw, and db.j() runs on every path.
    @Override
    public long insert(final GeoFenceLocation data) {
        this.db.d();
        this.db.e();
        try {
            final long _result = this.insertionAdapter.i(data);
            this.db.B();
            return _result;
        } finally {
            this.db.j();
        }
    }

    // db.B() is reached only when the update does not throw. db.j() runs either way.
    @Override
    public void update(final GeoFenceLocation data) {
        this.db.d();
        this.db.e();
        try {
            this.updateAdapter.h(data);
            this.db.B();
        } finally {
            this.db.j();
        }
    }

    // Removes every row. The statement is handed back through f only after db.j(), on success and
    // on failure alike.
    @Override
    public void deleteAll() {
        this.db.d();
        final c1.k_2 _stmt = this.deleteAllStatement.a();
        this.db.e();
        try {
            _stmt.Q();
            this.db.B();
        } finally {
            this.db.j();
            this.deleteAllStatement.f(_stmt);
        }
    }

    // Removes every row whose adId equals the argument, so several locations can go in one call.
    // The argument is bound before db.e() is called.
    @Override
    public void deleteById(final long adId) {
        this.db.d();
        final c1.k_2 _stmt = this.deleteByAdIdStatement.a();
        int _argIndex = 1;
        _stmt.B0(_argIndex, adId);
        this.db.e();
        try {
            _stmt.Q();
            this.db.B();
        } finally {
            this.db.j();
            this.deleteByAdIdStatement.f(_stmt);
        }
    }

    @Override
    public GeoFenceLocation findByAdId(final String adId) {
        final k_2 _statement = k_2.d("SELECT * FROM GeoFenceLocation WHERE id=?", 1);
        int _argIndex = 1;
        if (adId == null) {
            _statement.S0(_argIndex);
        } else {
            _statement.B(_argIndex, adId);
        }
        this.db.d();
        final Cursor _cursor = c.b(this.db, _statement, false, null);
        try {
            final int _cursorIndexOfId = b.e(_cursor, "id");
            final int _cursorIndexOfGeoFenceId = b.e(_cursor, "geoFenceId");
            final int _cursorIndexOfAdId = b.e(_cursor, "adId");
            final int _cursorIndexOfGeoFenceTag = b.e(_cursor, "geoFenceTag");
            final int _cursorIndexOfLatitude = b.e(_cursor, "latitude");
            final int _cursorIndexOfLongitude = b.e(_cursor, "longitude");
            final int _cursorIndexOfStatus = b.e(_cursor, "status");
            final int _cursorIndexOfNotificationShown = b.e(_cursor, "notificationShown");
            final GeoFenceLocation _result;
            if (_cursor.moveToFirst()) {
                _result = new GeoFenceLocation();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _result.setId(_tmpId);
                final long _tmpGeoFenceId;
                _tmpGeoFenceId = _cursor.getLong(_cursorIndexOfGeoFenceId);
                _result.setGeoFenceId(_tmpGeoFenceId);
                final long _tmpAdId;
                _tmpAdId = _cursor.getLong(_cursorIndexOfAdId);
                _result.setAdId(_tmpAdId);
                final String _tmpGeoFenceTag;
                if (_cursor.isNull(_cursorIndexOfGeoFenceTag)) {
                    _tmpGeoFenceTag = null;
                } else {
                    _tmpGeoFenceTag = _cursor.getString(_cursorIndexOfGeoFenceTag);
                }
                _result.setGeoFenceTag(_tmpGeoFenceTag);
                final float _tmpLatitude;
                _tmpLatitude = _cursor.getFloat(_cursorIndexOfLatitude);
                _result.setLatitude(_tmpLatitude);
                final float _tmpLongitude;
                _tmpLongitude = _cursor.getFloat(_cursorIndexOfLongitude);
                _result.setLongitude(_tmpLongitude);
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfStatus);
                }
                _result.setStatus(IUTypeConverters.stringToLocationStatus(_tmp));
                final int _tmpNotificationShown;
                _tmpNotificationShown = _cursor.getInt(_cursorIndexOfNotificationShown);
                _result.setNotificationShown(_tmpNotificationShown);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the statement released on every exit, including when a
            // column read throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<GeoFenceLocation> getAll() {
        final k_2 _statement = k_2.d("SELECT * FROM GeoFenceLocation", 0);
        this.db.d();
        final Cursor _cursor = c.b(this.db, _statement, false, null);
        try {
            final int _cursorIndexOfId = b.e(_cursor, "id");
            final int _cursorIndexOfGeoFenceId = b.e(_cursor, "geoFenceId");
            final int _cursorIndexOfAdId = b.e(_cursor, "adId");
            final int _cursorIndexOfGeoFenceTag = b.e(_cursor, "geoFenceTag");
            final int _cursorIndexOfLatitude = b.e(_cursor, "latitude");
            final int _cursorIndexOfLongitude = b.e(_cursor, "longitude");
            final int _cursorIndexOfStatus = b.e(_cursor, "status");
            final int _cursorIndexOfNotificationShown = b.e(_cursor, "notificationShown");
            // The list is pre-sized from the row count. An empty table gives an empty list, never
            // null.
            final List<GeoFenceLocation> _result = new ArrayList<GeoFenceLocation>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final GeoFenceLocation _item;
                _item = new GeoFenceLocation();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final long _tmpGeoFenceId;
                _tmpGeoFenceId = _cursor.getLong(_cursorIndexOfGeoFenceId);
                _item.setGeoFenceId(_tmpGeoFenceId);
                final long _tmpAdId;
                _tmpAdId = _cursor.getLong(_cursorIndexOfAdId);
                _item.setAdId(_tmpAdId);
                final String _tmpGeoFenceTag;
                if (_cursor.isNull(_cursorIndexOfGeoFenceTag)) {
                    _tmpGeoFenceTag = null;
                } else {
                    _tmpGeoFenceTag = _cursor.getString(_cursorIndexOfGeoFenceTag);
                }
                _item.setGeoFenceTag(_tmpGeoFenceTag);
                final float _tmpLatitude;
                // Coordinates come back as float. Near 45 degrees one float step is 2^-18, about
                // 3.8e-6 degrees, which is roughly 0.4 m of latitude. Finer precision does not
                // survive a read.
                _tmpLatitude = _cursor.getFloat(_cursorIndexOfLatitude);
                _item.setLatitude(_tmpLatitude);
                final float _tmpLongitude;
                _tmpLongitude = _cursor.getFloat(_cursorIndexOfLongitude);
                _item.setLongitude(_tmpLongitude);
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfStatus);
                }
                _item.setStatus(IUTypeConverters.stringToLocationStatus(_tmp));
                final int _tmpNotificationShown;
                // notificationShown is read as a 32-bit int.
                _tmpNotificationShown = _cursor.getInt(_cursorIndexOfNotificationShown);
                _item.setNotificationShown(_tmpNotificationShown);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns every location with this adId, or an empty list when none match.
    @Override
    public List<GeoFenceLocation> getLocationsById(final long adId) {
        final k_2 _statement = k_2.d("SELECT * FROM GeoFenceLocation where adId=?", 1);
        int _argIndex = 1;
        _statement.B0(_argIndex, adId);
        this.db.d();
        final Cursor _cursor = c.b(this.db, _statement, false, null);
        try {
            final int _cursorIndexOfId = b.e(_cursor, "id");
            final int _cursorIndexOfGeoFenceId = b.e(_cursor, "geoFenceId");
            final int _cursorIndexOfAdId = b.e(_cursor, "adId");
            final int _cursorIndexOfGeoFenceTag = b.e(_cursor, "geoFenceTag");
            final int _cursorIndexOfLatitude = b.e(_cursor, "latitude");
            final int _cursorIndexOfLongitude = b.e(_cursor, "longitude");
            final int _cursorIndexOfStatus = b.e(_cursor, "status");
            final int _cursorIndexOfNotificationShown = b.e(_cursor, "notificationShown");
            final List<GeoFenceLocation> _result = new ArrayList<GeoFenceLocation>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final GeoFenceLocation _item;
                _item = new GeoFenceLocation();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final long _tmpGeoFenceId;
                _tmpGeoFenceId = _cursor.getLong(_cursorIndexOfGeoFenceId);
                _item.setGeoFenceId(_tmpGeoFenceId);
                final long _tmpAdId;
                _tmpAdId = _cursor.getLong(_cursorIndexOfAdId);
                _item.setAdId(_tmpAdId);
                final String _tmpGeoFenceTag;
                if (_cursor.isNull(_cursorIndexOfGeoFenceTag)) {
                    _tmpGeoFenceTag = null;
                } else {
                    _tmpGeoFenceTag = _cursor.getString(_cursorIndexOfGeoFenceTag);
                }
                _item.setGeoFenceTag(_tmpGeoFenceTag);
                final float _tmpLatitude;
                _tmpLatitude = _cursor.getFloat(_cursorIndexOfLatitude);
                _item.setLatitude(_tmpLatitude);
                final float _tmpLongitude;
                _tmpLongitude = _cursor.getFloat(_cursorIndexOfLongitude);
                _item.setLongitude(_tmpLongitude);
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfStatus);
                }
                _item.setStatus(IUTypeConverters.stringToLocationStatus(_tmp));
                final int _tmpNotificationShown;
                _tmpNotificationShown = _cursor.getInt(_cursorIndexOfNotificationShown);
                _item.setNotificationShown(_tmpNotificationShown);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<GeoFenceLocation> getLocationsByAdId(final String adId) {
        final k_2 _statement = k_2.d("SELECT * FROM GeoFenceLocation WHERE status=?", 1);
        int _argIndex = 1;
        if (adId == null) {
            _statement.S0(_argIndex);
        } else {
            _statement.B(_argIndex, adId);
        }
        this.db.d();
        final Cursor _cursor = c.b(this.db, _statement, false, null);
        try {
            final int _cursorIndexOfId = b.e(_cursor, "id");
            final int _cursorIndexOfGeoFenceId = b.e(_cursor, "geoFenceId");
            final int _cursorIndexOfAdId = b.e(_cursor, "adId");
            final int _cursorIndexOfGeoFenceTag = b.e(_cursor, "geoFenceTag");
            final int _cursorIndexOfLatitude = b.e(_cursor, "latitude");
            final int _cursorIndexOfLongitude = b.e(_cursor, "longitude");
            final int _cursorIndexOfStatus = b.e(_cursor, "status");
            final int _cursorIndexOfNotificationShown = b.e(_cursor, "notificationShown");
            final List<GeoFenceLocation> _result = new ArrayList<GeoFenceLocation>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final GeoFenceLocation _item;
                _item = new GeoFenceLocation();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final long _tmpGeoFenceId;
                _tmpGeoFenceId = _cursor.getLong(_cursorIndexOfGeoFenceId);
                _item.setGeoFenceId(_tmpGeoFenceId);
                final long _tmpAdId;
                _tmpAdId = _cursor.getLong(_cursorIndexOfAdId);
                _item.setAdId(_tmpAdId);
                final String _tmpGeoFenceTag;
                if (_cursor.isNull(_cursorIndexOfGeoFenceTag)) {
                    _tmpGeoFenceTag = null;
                } else {
                    _tmpGeoFenceTag = _cursor.getString(_cursorIndexOfGeoFenceTag);
                }
                _item.setGeoFenceTag(_tmpGeoFenceTag);
                final float _tmpLatitude;
                _tmpLatitude = _cursor.getFloat(_cursorIndexOfLatitude);
                _item.setLatitude(_tmpLatitude);
                final float _tmpLongitude;
                _tmpLongitude = _cursor.getFloat(_cursorIndexOfLongitude);
                _item.setLongitude(_tmpLongitude);
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfStatus);
                }
                _item.setStatus(IUTypeConverters.stringToLocationStatus(_tmp));
                final int _tmpNotificationShown;
                _tmpNotificationShown = _cursor.getInt(_cursorIndexOfNotificationShown);
                _item.setNotificationShown(_tmpNotificationShown);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int countByIdAndName(final long adId, final String locationStatus) {
        // SQLite table names ignore case, so geofencelocation is the same table as
        // GeoFenceLocation. A null status is bound as NULL, and status = NULL never matches, so
        // the count is then 0.
        final k_2 _statement = k_2.d("SELECT count(*) FROM geofencelocation WHERE adId=? AND status =?", 2);
        int _argIndex = 1;
        _statement.B0(_argIndex, adId);
        _argIndex = 2;
        if (locationStatus == null) {
            _statement.S0(_argIndex);
        } else {
            _statement.B(_argIndex, locationStatus);
        }
        this.db.d();
        final Cursor _cursor = c.b(this.db, _statement, false, null);
        try {
            final int _result;
            // count(*) always yields one row, so the 0 fallback only covers a cursor with no rows
            // at all.
            if (_cursor.moveToFirst()) {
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

    // Uses the same adId filter as getLocationsById and deleteById, so it matches the size of that
    // list.
    @Override
    public int countById(final long adId) {
        final k_2 _statement = k_2.d("SELECT count(*) FROM GeoFenceLocation where adId=?", 1);
        int _argIndex = 1;
        _statement.B0(_argIndex, adId);
        this.db.d();
        final Cursor _cursor = c.b(this.db, _statement, false, null);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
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
