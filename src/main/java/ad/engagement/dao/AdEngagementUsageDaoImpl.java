/*
 * Records AdEngagementUsage rows, each holding a view time, category, session id and engagement
 * id, and answers count queries over them. Every count uses count(*), which returns exactly one
 * row, and reads its first column. Each read acquires a pooled RoomSQLiteQuery and releases it in
 * a finally block after closing the cursor. Each write runs in its own transaction, marked
 * successful only after the statement completes.
 */
package ad.engagement.dao;

import dorlaza.iu.com.amlibrary.data.AdEngagementUsage;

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

public final class AdEngagementUsageDaoImpl implements AdEngagementUsageDao {
    /**
     * Used by every method; each call first runs Room's assertNotSuspendingTransaction check on
     * it.
     */
    public final RoomDatabase database;
    public final EntityInsertionAdapter<AdEngagementUsage> insertAdapter;
    public final SharedSQLiteStatement deleteByEngagementStatement;
    public final SharedSQLiteStatement deleteAllStatement;

    public AdEngagementUsageDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns the key; OR ABORT makes a
        // conflicting row throw rather than replace.
        this.insertAdapter = new EntityInsertionAdapter<AdEngagementUsage>(roomDatabase) {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `AdEngagementUsage` (`id`,`dateView`,`category`,`sessionId`,`idAdEngagement`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, AdEngagementUsage adEngagementUsage) {
                // Placeholder 1 feeds nullif, so 0 here means "assign a key".
                statement.bindLong(1, adEngagementUsage.getId());
                // dateView and idAdEngagement are primitives and are always bound. Category and
                // sessionId are bound as NULL when absent.
                statement.bindDouble(2, adEngagementUsage.getDateView());
                if (adEngagementUsage.getCategory() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, adEngagementUsage.getCategory());
                }
                if (adEngagementUsage.getSessionId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, adEngagementUsage.getSessionId());
                }
                statement.bindLong(5, adEngagementUsage.getIdAdEngagement());
            }
        };
        // Deletion adapter is created but not kept
        new EntityDeletionOrUpdateAdapter<AdEngagementUsage>(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM `AdEngagementUsage` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, AdEngagementUsage adEngagementUsage) {
                statement.bindLong(1, adEngagementUsage.getId());
            }
        };
        // Removes every usage row for one engagement id; the id is rebound on each call.
        this.deleteByEngagementStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE from AdEngagementUsage where idAdEngagement=?";
            }
        };
        // Takes no parameters and removes every usage row.
        this.deleteAllStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE from AdEngagementUsage";
            }
        };
    }

    @Override
    public long countByEngagementSince(long idAdEngagement, long since) {
        // Counts views of one engagement strictly after since. The long is compared with the
        // stored double: since 1000 counts a dateView of 1000.5 but not 1000.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT count(*) FROM AdEngagementUsage where idAdEngagement=? and dateView >?", 2);
        query.bindLong(1, idAdEngagement);
        query.bindLong(2, since);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            // count(*) yields one row even when nothing matches, so the result is then 0; the 0L
            // branch covers a cursor with no row.
            return cursor.moveToFirst() ? cursor.getLong(0) : 0L;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public long countByEngagementAndSession(long idAdEngagement, String sessionId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT count(*) FROM AdEngagementUsage where idAdEngagement=? and  sessionId=?", 2);
        query.bindLong(1, idAdEngagement);
        // A null sessionId binds NULL, and "sessionId = NULL" is never true in SQL, so the count
        // is then 0, even for rows whose sessionId is NULL.
        if (sessionId == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, sessionId);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0L;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public long countBySession(String sessionId) {
        // Counts usages of any engagement within one session; a null sessionId counts 0 for the
        // same reason as above.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT count(*) FROM AdEngagementUsage where sessionId=?", 1);
        if (sessionId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, sessionId);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0L;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public long countByCategoryAndSession(String category, String sessionId) {
        // Both filters must hold. A null category or a null sessionId makes its comparison never
        // true, so the count is 0.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT count(*) FROM AdEngagementUsage where category=? and  sessionId=?", 2);
        if (category == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, category);
        }
        if (sessionId == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, sessionId);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0L;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.deleteAllStatement.acquire();
        // If the delete throws, setTransactionSuccessful is skipped and endTransaction rolls it
        // back; the statement is released afterwards.
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllStatement.release(statement);
        }
    }

    @Override
    public void deleteByEngagement(long idAdEngagement) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.deleteByEngagementStatement.acquire();
        // Bound before the transaction begins; an id with no usages deletes nothing.
        statement.bindLong(1, idAdEngagement);
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteByEngagementStatement.release(statement);
        }
    }

    @Override
    public int countByEngagement(long idAdEngagement) {
        // Same count as countByEngagementSince but without a time limit, and read with getInt.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT count(*) FROM AdEngagementUsage where idAdEngagement =?", 1);
        query.bindLong(1, idAdEngagement);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public List<AdEngagementUsage> getAll() {
        // Takes no arguments. Columns are found by name below, and getColumnIndexOrThrow throws if
        // the table lacks one.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM AdEngagementUsage", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        ArrayList<AdEngagementUsage> arrayList;
        try {
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int dateViewColumn = CursorUtil.getColumnIndexOrThrow(cursor, "dateView");
            int categoryColumn = CursorUtil.getColumnIndexOrThrow(cursor, "category");
            int sessionIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "sessionId");
            int idAdEngagementColumn = CursorUtil.getColumnIndexOrThrow(cursor, "idAdEngagement");
            arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                AdEngagementUsage adEngagementUsage = new AdEngagementUsage();
                adEngagementUsage.setId(cursor.getInt(idColumn));
                // dateView is read without an isNull check, so a NULL arrives as 0.0.
                adEngagementUsage.setDateView(cursor.getDouble(dateViewColumn));
                adEngagementUsage.setCategory(cursor.isNull(categoryColumn) ? null : cursor.getString(categoryColumn));
                adEngagementUsage.setSessionId(cursor.isNull(sessionIdColumn) ? null : cursor.getString(sessionIdColumn));
                // Rows come back in the order SQLite returns them, since the query has no ORDER
                // BY.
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
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Unlike AdEngagementDaoImpl.insert, the new row id is not returned. A conflict under
            // OR ABORT throws and the transaction is rolled back.
            this.insertAdapter.insert(adEngagementUsage);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public long countViewedSince(long since) {
        // Counts views of every engagement strictly after since, compared numerically with the
        // stored double dateView.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT count(*) FROM AdEngagementUsage where dateView >?", 1);
        query.bindLong(1, since);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0L;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public long countByCategoryViewedSince(String category, long since) {
        // A null category binds NULL and never matches, so the count is 0; otherwise the dateView
        // test is strict, as in countByEngagementSince.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT count(*) FROM AdEngagementUsage where category=? and dateView >?", 2);
        if (category == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, category);
        }
        query.bindLong(2, since);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0L;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
