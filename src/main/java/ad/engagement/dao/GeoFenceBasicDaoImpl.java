package ad.engagement.dao;

import dorlaza.iu.com.amlibrary.data.GeoFenceBasic;

import android.database.Cursor;

import androidx.room.RoomDatabase;

/**
 * DAO over a RoomDatabase for the GeoFenceBasic table. Writes close with __db.j() in a finally
 * block after __db.e().
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class GeoFenceBasicDaoImpl implements GeoFenceDao {
    public final RoomDatabase __db;

    public final y0.g_2<GeoFenceBasic> __insertionAdapterOfGeoFenceBasic;

    public final y0.l_2 __preparedStmtOfDeleteAll;

    public final y0.l_2 __preparedStmtOfDeleteByAdId;

    public GeoFenceBasicDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfGeoFenceBasic = new y0.g_2<GeoFenceBasic>(__db) {
            @Override
            public String d() {
                // nullif(?, 0) binds an id of 0 as NULL, and multiDisplay is stored as 1 or 0.
                return "INSERT OR ABORT INTO `GeoFenceBasic` (`id`,`multiDisplay`,`radius`,`adId`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void g(c1.k_2 stmt, GeoFenceBasic value) {
                stmt.B0(1, value.getId());
                final int _tmp;
                _tmp = value.isMultiDisplay() ? 1 : 0;
                stmt.B0(2, _tmp);
                stmt.B0(3, value.getRadius());
                stmt.B0(4, value.getAdId());
            }
        };
        new y0.f<GeoFenceBasic>(__db) {
            @Override
            public String d() {
                return "DELETE FROM `GeoFenceBasic` WHERE `id` = ?";
            }

            @Override
            public void g(c1.k_2 stmt, GeoFenceBasic value) {
                stmt.B0(1, value.getId());
            }
        };
        new y0.f<GeoFenceBasic>(__db) {
            @Override
            public String d() {
                return "UPDATE OR ABORT `GeoFenceBasic` SET `id` = ?,`multiDisplay` = ?,`radius` = ?,`adId` = ? WHERE `id` = ?";
            }

            @Override
            public void g(c1.k_2 stmt, GeoFenceBasic value) {
                stmt.B0(1, value.getId());
                final int _tmp;
                _tmp = value.isMultiDisplay() ? 1 : 0;
                stmt.B0(2, _tmp);
                stmt.B0(3, value.getRadius());
                stmt.B0(4, value.getAdId());
                stmt.B0(5, value.getId());
            }
        };
        this.__preparedStmtOfDeleteAll = new y0.l_2(__db) {
            @Override
            public String d() {
                final String query = "DELETE from GeoFenceBasic";
                return query;
            }
        };
        this.__preparedStmtOfDeleteByAdId = new y0.l_2(__db) {
            @Override
            public String d() {
                // Removes every row with the given adId, not just one.
                final String query = "DELETE from GeoFenceBasic WHERE adId=?";
                return query;
            }
        };
    }

    // Returns the value from i(). If the insert throws, j() still runs and nothing is returned.
    @Override
    public long insert(final GeoFenceBasic geoFenceBasic) {
        __db.d();
        __db.e();
        try {
            long _result = __insertionAdapterOfGeoFenceBasic.i(geoFenceBasic);
            __db.B();
            return _result;
        } finally {
            __db.j();
        }
    }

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

    @Override
    public void deleteByAdId(long adId) {
        __db.d();
        final c1.k_2 _stmt = __preparedStmtOfDeleteByAdId.a();
        int _argIndex = 1;
        _stmt.B0(_argIndex, adId);
        __db.e();
        try {
            _stmt.Q();
            __db.B();
        } finally {
            __db.j();
            __preparedStmtOfDeleteByAdId.f(_stmt);
        }
    }

    // Returns false when no row has this adId. If several rows share it, only the first row the
    // cursor returns counts.
    @Override
    public boolean isMultiDisplay(long adId) {
        final String _sql = "SELECT multiDisplay FROM GeoFenceBasic WHERE adId=?";
        final y0.k_2 _statement = y0.k_2.d(_sql, 1);
        int _argIndex = 1;
        _statement.B0(_argIndex, adId);
        __db.d();
        final Cursor _cursor = a1.c.b(__db, _statement, false, null);
        try {
            final boolean _result;
            if (_cursor.moveToFirst()) {
                final int _tmp;
                _tmp = _cursor.getInt(0);
                _result = _tmp != 0;
            } else {
                _result = false;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Looks up by row id, not adId. Returns 0 when no such row exists, so a stored radius of 0
    // looks the same as a missing fence.
    @Override
    public int getRadius(long id) {
        final String _sql = "SELECT radius FROM GeoFenceBasic WHERE id=?";
        final y0.k_2 _statement = y0.k_2.d(_sql, 1);
        int _argIndex = 1;
        _statement.B0(_argIndex, id);
        __db.d();
        final Cursor _cursor = a1.c.b(__db, _statement, false, null);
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
