package ad.engagement.dao;

import dorlaza.iu.com.amlibrary.data.AdEngagementUsage;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Room data access for AdEngagementUsage rows, which record views tied to an engagement, a
 * category and a session. Every count query returns a single count(*) row.
 */
public final class AdEngagementUsageDaoImpl implements AdEngagementUsageDao {
    public final RoomDatabase database;
    public final y0.g_2<AdEngagementUsage> insertAdapter;
    public final y0.l_2 deleteByEngagementStatement;
    public final y0.l_2 deleteAllStatement;

    public AdEngagementUsageDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new y0.g_2<AdEngagementUsage>(roomDatabase) {
            @Override
            public String d() {
                // nullif turns an id of 0 into NULL, so an unsaved row is not written with a
                // literal 0 id. OR ABORT makes a constraint conflict fail the insert.
                return "INSERT OR ABORT INTO `AdEngagementUsage` (`id`,`dateView`,`category`,`sessionId`,`idAdEngagement`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void g(c1.k_2 statement, AdEngagementUsage adEngagementUsage) {
                // Parameter indexes 1 to 5 follow the column order in the INSERT text above.
                statement.B0(1, adEngagementUsage.getId());
                statement.m(2, adEngagementUsage.getDateView());
                if (adEngagementUsage.getCategory() == null) {
                    statement.S0(3);
                } else {
                    statement.B(3, adEngagementUsage.getCategory());
                }
                if (adEngagementUsage.getSessionId() == null) {
                    statement.S0(4);
                } else {
                    statement.B(4, adEngagementUsage.getSessionId());
                }
                statement.B0(5, adEngagementUsage.getIdAdEngagement());
            }
        };
        // Deletion adapter is created but not kept
        new y0.f<AdEngagementUsage>(roomDatabase) {
            @Override
            public String d() {
                return "DELETE FROM `AdEngagementUsage` WHERE `id` = ?";
            }

            @Override
            public void g(c1.k_2 statement, AdEngagementUsage adEngagementUsage) {
                statement.B0(1, adEngagementUsage.getId());
            }
        };
        this.deleteByEngagementStatement = new y0.l_2(roomDatabase) {
            @Override
            public String d() {
                return "DELETE from AdEngagementUsage where idAdEngagement=?";
            }
        };
        this.deleteAllStatement = new y0.l_2(roomDatabase) {
            @Override
            public String d() {
                return "DELETE from AdEngagementUsage";
            }
        };
    }

    @Override
    public long countByEngagementSince(long idAdEngagement, long since) {
        // dateView > since is strict, so a view recorded exactly at since is not counted. For
        // example, with since 100, a view at 100 is skipped and a view at 100.5 is counted.
        y0.k_2 query = y0.k_2.d("SELECT count(*) FROM AdEngagementUsage where idAdEngagement=? and dateView >?", 2);
        query.B0(1, idAdEngagement);
        query.B0(2, since);
        this.database.d();
        Cursor cursor = a1.c.b(this.database, query, false, null);
        try {
            // count(*) always yields one row, so the 0 fallback only applies if the cursor comes
            // back empty.
            return cursor.moveToFirst() ? cursor.getLong(0) : 0L;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public long countByEngagementAndSession(long idAdEngagement, String sessionId) {
        // Rows with a NULL sessionId are never counted, because SQL = is never true against NULL.
        y0.k_2 query = y0.k_2.d("SELECT count(*) FROM AdEngagementUsage where idAdEngagement=? and  sessionId=?", 2);
        query.B0(1, idAdEngagement);
        if (sessionId == null) {
            query.S0(2);
        } else {
            query.B(2, sessionId);
        }
        this.database.d();
        Cursor cursor = a1.c.b(this.database, query, false, null);
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0L;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public long countBySession(String sessionId) {
        y0.k_2 query = y0.k_2.d("SELECT count(*) FROM AdEngagementUsage where sessionId=?", 1);
        if (sessionId == null) {
            query.S0(1);
        } else {
            query.B(1, sessionId);
        }
        this.database.d();
        Cursor cursor = a1.c.b(this.database, query, false, null);
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0L;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public long countByCategoryAndSession(String category, String sessionId) {
        // A NULL category or sessionId in a row keeps it out of the count, because SQL = is never
        // true against NULL.
        y0.k_2 query = y0.k_2.d("SELECT count(*) FROM AdEngagementUsage where category=? and  sessionId=?", 2);
        if (category == null) {
            query.S0(1);
        } else {
            query.B(1, category);
        }
        if (sessionId == null) {
            query.S0(2);
        } else {
            query.B(2, sessionId);
        }
        this.database.d();
        Cursor cursor = a1.c.b(this.database, query, false, null);
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0L;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public void deleteAll() {
        this.database.d();
        c1.k_2 statement = this.deleteAllStatement.a();
        this.database.e();
        try {
            statement.Q();
            this.database.B();
        } finally {
            this.database.j();
            this.deleteAllStatement.f(statement);
        }
    }

    @Override
    public void deleteByEngagement(long idAdEngagement) {
        this.database.d();
        c1.k_2 statement = this.deleteByEngagementStatement.a();
        statement.B0(1, idAdEngagement);
        this.database.e();
        try {
            statement.Q();
            this.database.B();
        } finally {
            this.database.j();
            this.deleteByEngagementStatement.f(statement);
        }
    }

    @Override
    public int countByEngagement(long idAdEngagement) {
        // This count is read as an int, unlike the other counts, which return long.
        y0.k_2 query = y0.k_2.d("SELECT count(*) FROM AdEngagementUsage where idAdEngagement =?", 1);
        query.B0(1, idAdEngagement);
        this.database.d();
        Cursor cursor = a1.c.b(this.database, query, false, null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public List<AdEngagementUsage> getAll() {
        y0.k_2 query = y0.k_2.d("SELECT * FROM AdEngagementUsage", 0);
        this.database.d();
        Cursor cursor = a1.c.b(this.database, query, false, null);
        ArrayList<AdEngagementUsage> arrayList;
        try {
            int idColumn = a1.b.e(cursor, "id");
            int dateViewColumn = a1.b.e(cursor, "dateView");
            int categoryColumn = a1.b.e(cursor, "category");
            int sessionIdColumn = a1.b.e(cursor, "sessionId");
            int idAdEngagementColumn = a1.b.e(cursor, "idAdEngagement");
            arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                AdEngagementUsage adEngagementUsage = new AdEngagementUsage();
                adEngagementUsage.setId(cursor.getInt(idColumn));
                adEngagementUsage.setDateView(cursor.getDouble(dateViewColumn));
                adEngagementUsage.setCategory(cursor.isNull(categoryColumn) ? null : cursor.getString(categoryColumn));
                adEngagementUsage.setSessionId(cursor.isNull(sessionIdColumn) ? null : cursor.getString(sessionIdColumn));
                adEngagementUsage.setIdAdEngagement(cursor.getLong(idAdEngagementColumn));
                arrayList.add(adEngagementUsage);
            }
        } finally {
            cursor.close();
            query.release();
        }
        return arrayList;
    }

    @Override
    public void insert(AdEngagementUsage adEngagementUsage) {
        this.database.d();
        this.database.e();
        try {
            this.insertAdapter.h(adEngagementUsage);
            this.database.B();
        } finally {
            this.database.j();
        }
    }

    @Override
    public long countViewedSince(long since) {
        // This counts views across all engagements and categories.
        y0.k_2 query = y0.k_2.d("SELECT count(*) FROM AdEngagementUsage where dateView >?", 1);
        query.B0(1, since);
        this.database.d();
        Cursor cursor = a1.c.b(this.database, query, false, null);
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0L;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public long countByCategoryViewedSince(String category, long since) {
        // Rows with a NULL category never match, and the dateView bound is exclusive as in
        // countByEngagementSince.
        y0.k_2 query = y0.k_2.d("SELECT count(*) FROM AdEngagementUsage where category=? and dateView >?", 2);
        if (category == null) {
            query.S0(1);
        } else {
            query.B(1, category);
        }
        query.B0(2, since);
        this.database.d();
        Cursor cursor = a1.c.b(this.database, query, false, null);
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0L;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
