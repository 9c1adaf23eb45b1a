/*
 * Maps AdEngagement objects to rows of the AdEngagement table and back through Room. An insertion
 * adapter binds each field to the 14 placeholders of an INSERT. The query methods read rows into
 * new AdEngagement objects, either by fixed column position (explicit select lists) or by column
 * names resolved with CursorUtil (SELECT *). Each read acquires a pooled RoomSQLiteQuery, runs it
 * through DBUtil.query, and then closes the cursor and releases the query in a finally block. Each
 * write runs in its own transaction that is marked successful only after the statement returns.
 * mustValidate is stored as 1/0 and the content list passes through IUTypeConverters in both
 * directions, so writer and readers must change together.
 */
package ad.engagement.dao;

import dorlaza.iu.com.amlibrary.data.AdEngagement;
import dorlaza.iu.com.amlibrary.data.IUTypeConverters;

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

public final class AdEngagementDaoImpl implements AdEngagementDao {
    /**
     * Used by every method: each call first runs Room's assertNotSuspendingTransaction check on
     * it, and each write opens and ends its own transaction on it.
     */
    public final RoomDatabase database;
    /**
     * Reused for every insert; its statement is compiled on first use and handed back to Room
     * after each insert.
     */
    public final EntityInsertionAdapter<AdEngagement> insertAdapter;
    /**
     * Compiled once and reused; deleteAll pairs acquire with release in a finally block so the
     * shared statement is always returned, even when the delete throws.
     */
    public final SharedSQLiteStatement deleteAllStatement;
    /**
     * Shared by deleteById; the id placeholder is rebound on each call before the statement runs.
     */
    public final SharedSQLiteStatement deleteByIdStatement;

    /**
     * Only builds adapters and statement holders; no SQL is compiled or run here, because each
     * SharedSQLiteStatement prepares its query on first acquire.
     */
    public AdEngagementDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new EntityInsertionAdapter<AdEngagement>(roomDatabase) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so a new object whose id is still 0
                // gets a key chosen by SQLite, while any other id is inserted as given. OR ABORT
                // makes a conflicting row, such as a duplicate id, throw instead of replacing the
                // existing one.
                return "INSERT OR ABORT INTO `AdEngagement` (`id`,`startSending`,`stopSending`,`name`,`mustValidate`,`adId`,`adInAppContentList`,`idAdEngamement`,`typeElement`,`backgroundUrl`,`backgroundColor`,`themeColor`,`closeButtonPosition`,`htmlUrl`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, AdEngagement adEngagement) {
                // Placeholder 1 feeds nullif in the SQL, so binding 0 here means "assign a key"
                // and binding, say, 7 stores key 7.
                statement.bindLong(1, adEngagement.getId());
                // Every nullable field is checked and bound as NULL explicitly; the placeholder
                // numbers must follow the column order in createQuery, or values land in the wrong
                // columns.
                if (adEngagement.getStartSending() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindDouble(2, adEngagement.getStartSending());
                }
                if (adEngagement.getStopSending() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindDouble(3, adEngagement.getStopSending());
                }
                if (adEngagement.getName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, adEngagement.getName());
                }
                // The Boolean becomes true to 1, false to 0 and null to NULL; the readers turn any
                // non-zero value back into true, so 1 round-trips to true.
                Integer mustValidate = adEngagement.getMustValidate() == null ? null : Integer.valueOf(adEngagement.getMustValidate().booleanValue() ? 1 : 0);
                if (mustValidate == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, mustValidate.intValue());
                }
                // adId and typeElement are primitives, so they are bound without a null check.
                statement.bindLong(6, adEngagement.getAdId());
                // The content list is stored as the string from
                // IUTypeConverters.inAppContentToString; the readers call stringToInAppContent, so
                // both converters must agree on the format.
                String inAppContent = IUTypeConverters.inAppContentToString(adEngagement.getAdInAppContentList());
                if (inAppContent == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, inAppContent);
                }
                if (adEngagement.getIdAdEngamement() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, adEngagement.getIdAdEngamement());
                }
                statement.bindLong(9, adEngagement.getTypeElement());
                if (adEngagement.getBackgroundUrl() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, adEngagement.getBackgroundUrl());
                }
                if (adEngagement.getBackgroundColor() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, adEngagement.getBackgroundColor());
                }
                if (adEngagement.getThemeColor() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, adEngagement.getThemeColor());
                }
                if (adEngagement.getCloseButtonPosition() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, adEngagement.getCloseButtonPosition());
                }
                if (adEngagement.getHtmlUrl() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, adEngagement.getHtmlUrl());
                }
            }
        };
        // Deletion adapter is created but not kept
        new EntityDeletionOrUpdateAdapter<AdEngagement>(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM `AdEngagement` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, AdEngagement adEngagement) {
                statement.bindLong(1, adEngagement.getId());
            }
        };
        // Takes no parameters and removes every row of the table.
        this.deleteAllStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE from AdEngagement";
            }
        };
        // SQLite matches table names without regard to case, so the lowercase name refers to the
        // same AdEngagement table.
        this.deleteByIdStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM adengagement where id=?";
            }
        };
    }

    @Override
    public AdEngagement findActiveAt(double time, long adId) {
        // Joins each engagement to its display options and its Ad, keeping startup options whose
        // engagement window contains time and whose Ad has showNotification=1, adStatus 'READY'
        // and the given adId. The window is half-open: with startSending 100 and stopSending 200,
        // time 100 and 199.9 match but 200 does not. A NULL start or stop never matches. The
        // cursor is read by position, so the indices below follow this select list.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT e.id, e.startSending, e.stopSending, e.name, e.mustValidate, e.adId, e.adInAppContentList, e.idAdEngamement, e.typeElement, e.backgroundUrl, e.backgroundColor, e.themeColor, e.closeButtonPosition, e.htmlUrl FROM AdEngagement  as e INNER JOIN AdDisplayOption as d ON e.id= d.adEngagementId INNER JOIN Ad as a ON e.adId = a.id WHERE d.startup=1 AND e.startSending<=? AND e.stopSending>? AND a.showNotification=1 AND a.adStatus='READY' AND e.adId=? ORDER BY d.priority DESC", 3);
        query.bindDouble(1, time);
        query.bindDouble(2, time);
        query.bindLong(3, adId);
        this.database.assertNotSuspendingTransaction();
        AdEngagement adEngagement = null;
        // false means the cursor is used as returned, not copied into memory first; null means no
        // cancellation signal.
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            // Only the first row is read, so among several matches the one whose display option
            // has the highest priority wins; an engagement with several startup options can match
            // more than once.
            if (cursor.moveToFirst()) {
                adEngagement = new AdEngagement();
                // Index 0 to 13 follow the select list order; adding or reordering columns there
                // means renumbering every read below.
                adEngagement.setId(cursor.getLong(0));
                // isNull is checked first because getDouble would read a NULL as 0.0 and lose the
                // difference between "unset" and zero.
                adEngagement.setStartSending(cursor.isNull(1) ? null : Double.valueOf(cursor.getDouble(1)));
                adEngagement.setStopSending(cursor.isNull(2) ? null : Double.valueOf(cursor.getDouble(2)));
                adEngagement.setName(cursor.isNull(3) ? null : cursor.getString(3));
                // mustValidate keeps three states: NULL stays null, 0 becomes false, and any other
                // integer becomes true.
                Integer mustValidate = cursor.isNull(4) ? null : Integer.valueOf(cursor.getInt(4));
                adEngagement.setMustValidate(mustValidate == null ? null : Boolean.valueOf(mustValidate.intValue() != 0));
                adEngagement.setAdId(cursor.getLong(5));
                adEngagement.setAdInAppContentList(IUTypeConverters.stringToInAppContent(cursor.isNull(6) ? null : cursor.getString(6)));
                adEngagement.setIdAdEngamement(cursor.isNull(7) ? null : cursor.getString(7));
                // typeElement and adId are read without an isNull check, so a NULL would arrive as
                // 0.
                adEngagement.setTypeElement(cursor.getInt(8));
                adEngagement.setBackgroundUrl(cursor.isNull(9) ? null : cursor.getString(9));
                adEngagement.setBackgroundColor(cursor.isNull(10) ? null : cursor.getString(10));
                adEngagement.setThemeColor(cursor.isNull(11) ? null : cursor.getString(11));
                adEngagement.setCloseButtonPosition(cursor.isNull(12) ? null : cursor.getString(12));
                adEngagement.setHtmlUrl(cursor.isNull(13) ? null : cursor.getString(13));
            }
        } finally {
            // Runs even when a read throws. Closing the cursor and releasing the query returns it
            // to Room's pool, so the query must not be touched after release.
            cursor.close();
            query.release();
        }
        // null when no row satisfied every condition.
        return adEngagement;
    }

    @Override
    public AdEngagement findByAdId(long adId) {
        // Uses SELECT *, so columns are located by name below rather than by position.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM adEngagement where adId=?", 1);
        query.bindLong(1, adId);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        AdEngagement adEngagement;
        try {
            // Each index is resolved once before reading. getColumnIndexOrThrow throws
            // IllegalArgumentException if the table lacks the named column.
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int startSendingColumn = CursorUtil.getColumnIndexOrThrow(cursor, "startSending");
            int stopSendingColumn = CursorUtil.getColumnIndexOrThrow(cursor, "stopSending");
            int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int mustValidateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "mustValidate");
            int adIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "adId");
            int adInAppContentListColumn = CursorUtil.getColumnIndexOrThrow(cursor, "adInAppContentList");
            int idAdEngamementColumn = CursorUtil.getColumnIndexOrThrow(cursor, "idAdEngamement");
            int typeElementColumn = CursorUtil.getColumnIndexOrThrow(cursor, "typeElement");
            int backgroundUrlColumn = CursorUtil.getColumnIndexOrThrow(cursor, "backgroundUrl");
            int backgroundColorColumn = CursorUtil.getColumnIndexOrThrow(cursor, "backgroundColor");
            int themeColorColumn = CursorUtil.getColumnIndexOrThrow(cursor, "themeColor");
            int closeButtonPositionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "closeButtonPosition");
            int htmlUrlColumn = CursorUtil.getColumnIndexOrThrow(cursor, "htmlUrl");
            // Only the first row is read. The query has no ORDER BY, so if several engagements
            // share adId, which one is returned is left to SQLite.
            if (cursor.moveToFirst()) {
                adEngagement = new AdEngagement();
                adEngagement.setId(cursor.getLong(idColumn));
                adEngagement.setStartSending(cursor.isNull(startSendingColumn) ? null : Double.valueOf(cursor.getDouble(startSendingColumn)));
                adEngagement.setStopSending(cursor.isNull(stopSendingColumn) ? null : Double.valueOf(cursor.getDouble(stopSendingColumn)));
                adEngagement.setName(cursor.isNull(nameColumn) ? null : cursor.getString(nameColumn));
                Integer mustValidate = cursor.isNull(mustValidateColumn) ? null : Integer.valueOf(cursor.getInt(mustValidateColumn));
                if (mustValidate == null) {
                    adEngagement.setMustValidate(null);
                } else {
                    adEngagement.setMustValidate(Boolean.valueOf(mustValidate.intValue() != 0));
                }
                adEngagement.setAdId(cursor.getLong(adIdColumn));
                adEngagement.setAdInAppContentList(IUTypeConverters.stringToInAppContent(cursor.isNull(adInAppContentListColumn) ? null : cursor.getString(adInAppContentListColumn)));
                adEngagement.setIdAdEngamement(cursor.isNull(idAdEngamementColumn) ? null : cursor.getString(idAdEngamementColumn));
                adEngagement.setTypeElement(cursor.getInt(typeElementColumn));
                adEngagement.setBackgroundUrl(cursor.isNull(backgroundUrlColumn) ? null : cursor.getString(backgroundUrlColumn));
                adEngagement.setBackgroundColor(cursor.isNull(backgroundColorColumn) ? null : cursor.getString(backgroundColorColumn));
                adEngagement.setThemeColor(cursor.isNull(themeColorColumn) ? null : cursor.getString(themeColorColumn));
                adEngagement.setCloseButtonPosition(cursor.isNull(closeButtonPositionColumn) ? null : cursor.getString(closeButtonPositionColumn));
                adEngagement.setHtmlUrl(cursor.isNull(htmlUrlColumn) ? null : cursor.getString(htmlUrlColumn));
            } else {
                // No engagement has this adId.
                adEngagement = null;
            }
        } finally {
            cursor.close();
            query.release();
        }
        return adEngagement;
    }

    @Override
    public List<AdEngagement> findActiveNoNotification(double time) {
        // Same window and READY checks as findActiveAt, but for Ads with showNotification=0 and
        // across all ads. An engagement appears once for each startup display option it has, and
        // the list runs from highest to lowest priority.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT e.id, e.startSending, e.stopSending, e.name, e.mustValidate, e.adId, e.adInAppContentList, e.idAdEngamement, e.typeElement, e.backgroundUrl, e.backgroundColor, e.themeColor, e.closeButtonPosition, e.htmlUrl FROM AdEngagement as e INNER JOIN Ad as a ON e.adId = a.id INNER JOIN AdDisplayOption as d ON e.id= d.adEngagementId WHERE d.startup=1 AND e.startSending<=? AND e.stopSending>? AND a.showNotification=0 AND a.adStatus='READY' ORDER BY d.priority DESC", 2);
        query.bindDouble(1, time);
        query.bindDouble(2, time);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        ArrayList<AdEngagement> arrayList;
        try {
            // Sized from the row count so the list does not grow while rows are added.
            arrayList = new ArrayList<>(cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits every row; an empty
            // result yields an empty list, never null.
            while (cursor.moveToNext()) {
                AdEngagement adEngagement = new AdEngagement();
                adEngagement.setId(cursor.getLong(0));
                adEngagement.setStartSending(cursor.isNull(1) ? null : Double.valueOf(cursor.getDouble(1)));
                adEngagement.setStopSending(cursor.isNull(2) ? null : Double.valueOf(cursor.getDouble(2)));
                adEngagement.setName(cursor.isNull(3) ? null : cursor.getString(3));
                Integer mustValidate = cursor.isNull(4) ? null : Integer.valueOf(cursor.getInt(4));
                adEngagement.setMustValidate(mustValidate == null ? null : Boolean.valueOf(mustValidate.intValue() != 0));
                adEngagement.setAdId(cursor.getLong(5));
                adEngagement.setAdInAppContentList(IUTypeConverters.stringToInAppContent(cursor.isNull(6) ? null : cursor.getString(6)));
                adEngagement.setIdAdEngamement(cursor.isNull(7) ? null : cursor.getString(7));
                adEngagement.setTypeElement(cursor.getInt(8));
                adEngagement.setBackgroundUrl(cursor.isNull(9) ? null : cursor.getString(9));
                adEngagement.setBackgroundColor(cursor.isNull(10) ? null : cursor.getString(10));
                adEngagement.setThemeColor(cursor.isNull(11) ? null : cursor.getString(11));
                adEngagement.setCloseButtonPosition(cursor.isNull(12) ? null : cursor.getString(12));
                adEngagement.setHtmlUrl(cursor.isNull(13) ? null : cursor.getString(13));
                arrayList.add(adEngagement);
            }
        } finally {
            cursor.close();
            query.release();
        }
        return arrayList;
    }

    /**
     * Removes every AdEngagement row in one transaction; rows in other tables are untouched by
     * this statement.
     */
    @Override
    public void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.deleteAllStatement.acquire();
        // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction
        // rolls the delete back.
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // The statement is released only after the transaction ends, so it is not reused while
            // still running.
            this.deleteAllStatement.release(statement);
        }
    }

    /**
     * Returns the row id SQLite assigned or used; with id 0 this is the new key chosen through
     * nullif. A conflict under OR ABORT throws, and the transaction then ends without being marked
     * successful.
     */
    @Override
    public long insert(AdEngagement adEngagement) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            long i = this.insertAdapter.insertAndReturnId(adEngagement);
            this.database.setTransactionSuccessful();
            return i;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public List<AdEngagement> findStoppingBefore(long time) {
        // Lists engagements whose stopSending is strictly below time. The long is compared
        // numerically with the stored double: with stopSending 150.5, time 151 includes the row
        // and time 150 does not. A NULL stopSending never matches.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM adEngagement as e where e.stopSending<?", 1);
        query.bindLong(1, time);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        ArrayList<AdEngagement> arrayList;
        try {
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int startSendingColumn = CursorUtil.getColumnIndexOrThrow(cursor, "startSending");
            int stopSendingColumn = CursorUtil.getColumnIndexOrThrow(cursor, "stopSending");
            int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int mustValidateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "mustValidate");
            int adIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "adId");
            int adInAppContentListColumn = CursorUtil.getColumnIndexOrThrow(cursor, "adInAppContentList");
            int idAdEngamementColumn = CursorUtil.getColumnIndexOrThrow(cursor, "idAdEngamement");
            int typeElementColumn = CursorUtil.getColumnIndexOrThrow(cursor, "typeElement");
            int backgroundUrlColumn = CursorUtil.getColumnIndexOrThrow(cursor, "backgroundUrl");
            int backgroundColorColumn = CursorUtil.getColumnIndexOrThrow(cursor, "backgroundColor");
            int themeColorColumn = CursorUtil.getColumnIndexOrThrow(cursor, "themeColor");
            int closeButtonPositionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "closeButtonPosition");
            int htmlUrlColumn = CursorUtil.getColumnIndexOrThrow(cursor, "htmlUrl");
            // Sized from the row count; an empty result gives an empty list.
            arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                AdEngagement adEngagement = new AdEngagement();
                adEngagement.setId(cursor.getLong(idColumn));
                adEngagement.setStartSending(cursor.isNull(startSendingColumn) ? null : Double.valueOf(cursor.getDouble(startSendingColumn)));
                adEngagement.setStopSending(cursor.isNull(stopSendingColumn) ? null : Double.valueOf(cursor.getDouble(stopSendingColumn)));
                adEngagement.setName(cursor.isNull(nameColumn) ? null : cursor.getString(nameColumn));
                Integer mustValidate = cursor.isNull(mustValidateColumn) ? null : Integer.valueOf(cursor.getInt(mustValidateColumn));
                adEngagement.setMustValidate(mustValidate == null ? null : Boolean.valueOf(mustValidate.intValue() != 0));
                adEngagement.setAdId(cursor.getLong(adIdColumn));
                adEngagement.setAdInAppContentList(IUTypeConverters.stringToInAppContent(cursor.isNull(adInAppContentListColumn) ? null : cursor.getString(adInAppContentListColumn)));
                adEngagement.setIdAdEngamement(cursor.isNull(idAdEngamementColumn) ? null : cursor.getString(idAdEngamementColumn));
                adEngagement.setTypeElement(cursor.getInt(typeElementColumn));
                adEngagement.setBackgroundUrl(cursor.isNull(backgroundUrlColumn) ? null : cursor.getString(backgroundUrlColumn));
                adEngagement.setBackgroundColor(cursor.isNull(backgroundColorColumn) ? null : cursor.getString(backgroundColorColumn));
                adEngagement.setThemeColor(cursor.isNull(themeColorColumn) ? null : cursor.getString(themeColorColumn));
                adEngagement.setCloseButtonPosition(cursor.isNull(closeButtonPositionColumn) ? null : cursor.getString(closeButtonPositionColumn));
                adEngagement.setHtmlUrl(cursor.isNull(htmlUrlColumn) ? null : cursor.getString(htmlUrlColumn));
                arrayList.add(adEngagement);
            }
        } finally {
            cursor.close();
            query.release();
        }
        return arrayList;
    }

    @Override
    public void deleteById(long id) {
        // Deletes the row whose id matches; an id with no row deletes nothing and raises no error.
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.deleteByIdStatement.acquire();
        // Bound before the transaction starts; the same shared statement is rebound on every call.
        statement.bindLong(1, id);
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteByIdStatement.release(statement);
        }
    }
}
