/*
 * Maps EventTracker objects to rows of the EventTracker SQLite table through one RoomDatabase
 * handle, and maps rows back into objects. Writes (insert, delete, update) go through three
 * adapters built once in the constructor, and each write runs inside its own transaction on that
 * database. Reads bind their arguments to a pooled RoomSQLiteQuery, run it through DBUtil, copy
 * each cursor row into a fresh EventTracker, and close the cursor and release the query in a
 * finally block. Every statement and every read uses the same thirteen columns, so a change to the
 * table has to be made in all of them together. Each public method calls
 * assertNotSuspendingTransaction before it touches the database.
 */
package dao;

import dorlaza.iu.com.amlibrary.data.EventTracker;

import android.database.Cursor;

import ad.engagement.dao.EventTrackerDao;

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

/**
 * Holds the database handle and three statement adapters, all final and assigned once in the
 * constructor, so one instance can serve repeated calls without rebuilding SQL.
 */
public final class EventTrackerDao_Impl implements EventTrackerDao {
    /**
     * Shared by every method for transactions and queries; the adapters are built from this same
     * instance, so their statements run against the same database that the transactions here open
     * and close.
     */
    public final RoomDatabase __db;
    /**
     * Deletes one row, matched only by localEventId.
     */
    public final EntityDeletionOrUpdateAdapter<EventTracker> __deletionAdapterOfEventTracker;
    /**
     * Writes a new row from all thirteen fields and hands back the row id.
     */
    public final EntityInsertionAdapter<EventTracker> __insertionAdapterOfEventTracker;
    /**
     * Rewrites all thirteen columns of the row whose localEventId matches the object's.
     */
    public final EntityDeletionOrUpdateAdapter<EventTracker> __updateAdapterOfEventTracker;

    /**
     * Only builds the adapters here; no SQL runs until a DAO method is called, and each adapter's
     * statement comes from its createQuery text.
     */
    public EventTrackerDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        // Placeholder positions 1 to 13 in the INSERT follow the column list exactly, and bind
        // below fills them in that same order.
        this.__insertionAdapterOfEventTracker = new EntityInsertionAdapter<EventTracker>(roomDatabase) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns a localEventId of 0 into NULL, so a new object still holding
                // the default 0 does not insert the literal key 0; any other value, such as 42, is
                // stored as given. OR ABORT makes a constraint clash fail the statement with an
                // exception rather than replace the row.
                return "INSERT OR ABORT INTO `EventTracker` (`localEventId`,`adLocalId`,`adId`,`campaignId`,`eventName`,`eventTrackURL`,`eventTriggered`,`tracked`,`timeStamp`,`retryCount`,`errorReason`,`toBeSynced`,`lastAttempt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, EventTracker eventTracker) {
                // Position 1 is the key that nullif in the SQL may turn into NULL; the remaining
                // positions map one field each, in column order.
                statement.bindLong(1, eventTracker.getLocalEventId());
                statement.bindLong(2, eventTracker.getAdLocalId());
                // Nullable text fields go through bindNull when null, because binding a null Java
                // string with bindString is rejected by the SQLite statement API.
                if (eventTracker.getAdId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, eventTracker.getAdId());
                }
                if (eventTracker.getCampaignId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, eventTracker.getCampaignId());
                }
                if (eventTracker.getEventName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, eventTracker.getEventName());
                }
                if (eventTracker.getEventTrackURL() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, eventTracker.getEventTrackURL());
                }
                // Booleans are stored as 1 or 0; the read methods turn any nonzero value back into
                // true, and getAllEvents and getPendingEvents filter on these 1 and 0 values.
                statement.bindLong(7, eventTracker.isEventTriggered() ? 1L : 0L);
                statement.bindLong(8, eventTracker.isTracked() ? 1L : 0L);
                statement.bindLong(9, eventTracker.getTimeStamp());
                // retryCount is bound as a long and read back with getLong, so its full range
                // survives the round trip.
                statement.bindLong(10, eventTracker.getRetryCount());
                if (eventTracker.getErrorReason() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, eventTracker.getErrorReason());
                }
                statement.bindLong(12, eventTracker.isToBeSynced() ? 1L : 0L);
                // lastAttempt is the thirteenth and final column, matching the last placeholder in
                // the INSERT.
                statement.bindLong(13, eventTracker.getLastAttempt());
            }
        };
        // Deletion uses only the key; the other fields of the passed object are never read, so any
        // object whose localEventId is in the table removes that row.
        this.__deletionAdapterOfEventTracker = new EntityDeletionOrUpdateAdapter<EventTracker>(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM `EventTracker` WHERE `localEventId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, EventTracker eventTracker) {
                // The single placeholder in the DELETE is the key; an id that is not present
                // matches no row and raises no error.
                statement.bindLong(1, eventTracker.getLocalEventId());
            }
        };
        // The UPDATE writes every column, localEventId included, and then finds the target row by
        // the key bound at position 14.
        this.__updateAdapterOfEventTracker = new EntityDeletionOrUpdateAdapter<EventTracker>(roomDatabase) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint clash, such as setting a value a unique column
                // already holds, fail the statement with an exception instead of skipping or
                // replacing.
                return "UPDATE OR ABORT `EventTracker` SET `localEventId` = ?,`adLocalId` = ?,`adId` = ?,`campaignId` = ?,`eventName` = ?,`eventTrackURL` = ?,`eventTriggered` = ?,`tracked` = ?,`timeStamp` = ?,`retryCount` = ?,`errorReason` = ?,`toBeSynced` = ?,`lastAttempt` = ? WHERE `localEventId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, EventTracker eventTracker) {
                // Positions 1 to 13 repeat the insert's binding order, so the SET list and these
                // bindings must change together.
                statement.bindLong(1, eventTracker.getLocalEventId());
                statement.bindLong(2, eventTracker.getAdLocalId());
                if (eventTracker.getAdId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, eventTracker.getAdId());
                }
                if (eventTracker.getCampaignId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, eventTracker.getCampaignId());
                }
                if (eventTracker.getEventName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, eventTracker.getEventName());
                }
                if (eventTracker.getEventTrackURL() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, eventTracker.getEventTrackURL());
                }
                // As in the insert, each boolean becomes 1 or 0 before it is stored.
                statement.bindLong(7, eventTracker.isEventTriggered() ? 1L : 0L);
                statement.bindLong(8, eventTracker.isTracked() ? 1L : 0L);
                statement.bindLong(9, eventTracker.getTimeStamp());
                statement.bindLong(10, eventTracker.getRetryCount());
                if (eventTracker.getErrorReason() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, eventTracker.getErrorReason());
                }
                statement.bindLong(12, eventTracker.isToBeSynced() ? 1L : 0L);
                statement.bindLong(13, eventTracker.getLastAttempt());
                // Position 14 is the WHERE key and gets the same id as position 1, so the row
                // keeps its key; an object with id 0 matches no stored row and updates nothing.
                statement.bindLong(14, eventTracker.getLocalEventId());
            }
        };
        // Delete-all statement is created but not kept by this DAO.
        new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE from EventTracker";
            }
        };
    }

    @Override
    public long insert(EventTracker eventTracker) {
        // setTransactionSuccessful() is reached only when the insert returns normally. endTransaction() runs on every path, including
        // after an OR ABORT failure.
        this.__db.assertNotSuspendingTransaction();
        // The transaction wraps a single statement, so on an exception the row is not kept. The
        // returned value is the row id reported for the inserted row; this method does not write
        // it back into the passed object, so the caller must store it there itself if it needs it.
        this.__db.beginTransaction();
        try {
            // The id is returned only after setTransactionSuccessful() has run. On an exception nothing is returned, and
            // endTransaction() still runs.
            long id = this.__insertionAdapterOfEventTracker.insertAndReturnId(eventTracker);
            // Marks the insert for commit; endTransaction in the finally block commits only when
            // this line has run.
            this.__db.setTransactionSuccessful();
            return id;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * The count of deleted rows that the adapter returns is thrown away, so the caller cannot tell
     * whether any row matched.
     */
    @Override
    public void delete(EventTracker eventTracker) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Binds the object's key to the DELETE and executes it inside the open transaction.
            this.__deletionAdapterOfEventTracker.handle(eventTracker);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * As with delete, the count of updated rows is thrown away; an object whose key is not in the
     * table changes nothing and raises no error unless a constraint fails.
     */
    @Override
    public void update(EventTracker eventTracker) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Runs the full-row UPDATE for this one object; if it throws, setTransactionSuccessful
            // is skipped and endTransaction rolls the change back.
            this.__updateAdapterOfEventTracker.handle(eventTracker);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Returns the first row that matches both adLocalId and eventName, or null when none does. A
     * null eventName is bound as NULL, and since eventName = NULL is never true in SQL, that case
     * always returns null.
     */
    @Override
    public EventTracker findByIdAndName(long adLocalId, String eventName) {
        // Acquires a pooled query with two argument slots, which the two binds below fill in
        // order.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM EventTracker where adLocalId=? AND eventName=?", 2);
        query.bindLong(1, adLocalId);
        if (eventName == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, eventName);
        }
        // Checked before the query runs, so a call from a suspending transaction fails here
        // instead of on the database.
        this.__db.assertNotSuspendingTransaction();
        EventTracker eventTracker = null;
        // Runs the query on the calling thread and returns the live cursor; the false argument
        // asks for no copy of it.
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            // Each lookup throws if the column is absent, so a table missing any of the thirteen
            // columns fails here before any row is read.
            int localEventIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localEventId");
            int adLocalIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "adLocalId");
            int adIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "adId");
            int campaignIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "campaignId");
            int eventNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "eventName");
            int eventTrackUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "eventTrackURL");
            int eventTriggeredIndex = CursorUtil.getColumnIndexOrThrow(cursor, "eventTriggered");
            int trackedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tracked");
            int timeStampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timeStamp");
            int retryCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "retryCount");
            int errorReasonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "errorReason");
            int toBeSyncedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "toBeSynced");
            int lastAttemptIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastAttempt");
            // Only the first row is read; if several rows match, the rest are ignored, and with no
            // ORDER BY which row comes first is up to SQLite.
            if (cursor.moveToFirst()) {
                // Created only when a row exists, so zero matches leave eventTracker null and null
                // is returned.
                eventTracker = new EventTracker();
                eventTracker.setLocalEventId(cursor.getLong(localEventIdIndex));
                eventTracker.setAdLocalId(cursor.getLong(adLocalIdIndex));
                // Text columns are checked with isNull first, so a NULL in the table becomes a
                // null field rather than whatever getString returns for it.
                eventTracker.setAdId(cursor.isNull(adIdIndex) ? null : cursor.getString(adIdIndex));
                eventTracker.setCampaignId(cursor.isNull(campaignIdIndex) ? null : cursor.getString(campaignIdIndex));
                eventTracker.setEventName(cursor.isNull(eventNameIndex) ? null : cursor.getString(eventNameIndex));
                eventTracker.setEventTrackURL(cursor.isNull(eventTrackUrlIndex) ? null : cursor.getString(eventTrackUrlIndex));
                // Any nonzero stored value reads as true: 1 gives true, 0 gives false, and a stray
                // 2 would also give true.
                eventTracker.setEventTriggered(cursor.getInt(eventTriggeredIndex) != 0);
                eventTracker.setTracked(cursor.getInt(trackedIndex) != 0);
                eventTracker.setTimeStamp(cursor.getLong(timeStampIndex));
                eventTracker.setRetryCount(cursor.getLong(retryCountIndex));
                eventTracker.setErrorReason(cursor.isNull(errorReasonIndex) ? null : cursor.getString(errorReasonIndex));
                eventTracker.setToBeSynced(cursor.getInt(toBeSyncedIndex) != 0);
                eventTracker.setLastAttempt(cursor.getLong(lastAttemptIndex));
            }
            return eventTracker;
        } finally {
            // The cursor is closed before the query is released back to the pool; the query must
            // not be used after release.
            cursor.close();
            query.release();
        }
    }

    /**
     * Filters on the adId text column, not on eventName, and returns the first matching row or
     * null. A null argument is bound as NULL, which matches no row, so it returns null.
     */
    @Override
    public EventTracker findByName(String adId) {
        // A single argument slot, filled by the bind below.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM EventTracker where adId=?", 1);
        if (adId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, adId);
        }
        this.__db.assertNotSuspendingTransaction();
        EventTracker eventTracker = null;
        // Same cursor handling as findByIdAndName; column lookups below fail fast if the schema
        // differs.
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            int localEventIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localEventId");
            int adLocalIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "adLocalId");
            int adIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "adId");
            int campaignIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "campaignId");
            int eventNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "eventName");
            int eventTrackUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "eventTrackURL");
            int eventTriggeredIndex = CursorUtil.getColumnIndexOrThrow(cursor, "eventTriggered");
            int trackedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tracked");
            int timeStampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timeStamp");
            int retryCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "retryCount");
            int errorReasonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "errorReason");
            int toBeSyncedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "toBeSynced");
            int lastAttemptIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastAttempt");
            // Like findByIdAndName, only the first row is used and later matches are dropped.
            if (cursor.moveToFirst()) {
                eventTracker = new EventTracker();
                eventTracker.setLocalEventId(cursor.getLong(localEventIdIndex));
                eventTracker.setAdLocalId(cursor.getLong(adLocalIdIndex));
                eventTracker.setAdId(cursor.isNull(adIdIndex) ? null : cursor.getString(adIdIndex));
                eventTracker.setCampaignId(cursor.isNull(campaignIdIndex) ? null : cursor.getString(campaignIdIndex));
                eventTracker.setEventName(cursor.isNull(eventNameIndex) ? null : cursor.getString(eventNameIndex));
                eventTracker.setEventTrackURL(cursor.isNull(eventTrackUrlIndex) ? null : cursor.getString(eventTrackUrlIndex));
                eventTracker.setEventTriggered(cursor.getInt(eventTriggeredIndex) != 0);
                eventTracker.setTracked(cursor.getInt(trackedIndex) != 0);
                eventTracker.setTimeStamp(cursor.getLong(timeStampIndex));
                eventTracker.setRetryCount(cursor.getLong(retryCountIndex));
                eventTracker.setErrorReason(cursor.isNull(errorReasonIndex) ? null : cursor.getString(errorReasonIndex));
                eventTracker.setToBeSynced(cursor.getInt(toBeSyncedIndex) != 0);
                eventTracker.setLastAttempt(cursor.getLong(lastAttemptIndex));
            }
            // Stays null when the cursor was empty.
            return eventTracker;
        } finally {
            // Cursor closed, then query returned to the pool, on both the normal and the exception
            // path.
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns every row whose adId column compares equal to the given long, as a list that is
     * empty rather than null when nothing matches.
     */
    @Override
    public List<EventTracker> findById(long adId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM EventTracker where adId=?", 1);
        // The argument is bound as an integer, so the comparison with adId follows SQLite's rules
        // for comparing an integer with that column's stored values.
        query.bindLong(1, adId);
        this.__db.assertNotSuspendingTransaction();
        // Cursor handling matches the single-row finders; only the row loop differs.
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            int localEventIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localEventId");
            int adLocalIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "adLocalId");
            int adIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "adId");
            int campaignIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "campaignId");
            int eventNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "eventName");
            int eventTrackUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "eventTrackURL");
            int eventTriggeredIndex = CursorUtil.getColumnIndexOrThrow(cursor, "eventTriggered");
            int trackedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tracked");
            int timeStampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timeStamp");
            int retryCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "retryCount");
            int errorReasonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "errorReason");
            int toBeSyncedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "toBeSynced");
            int lastAttemptIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastAttempt");
            // Presizing the list to the cursor's row count avoids regrowing it inside the loop.
            ArrayList<EventTracker> arrayList = new ArrayList<>(cursor.getCount());
            // moveToNext starts before the first row, so every row is visited once; an empty
            // result skips the loop and returns an empty list.
            while (cursor.moveToNext()) {
                EventTracker eventTracker = new EventTracker();
                eventTracker.setLocalEventId(cursor.getLong(localEventIdIndex));
                eventTracker.setAdLocalId(cursor.getLong(adLocalIdIndex));
                eventTracker.setAdId(cursor.isNull(adIdIndex) ? null : cursor.getString(adIdIndex));
                eventTracker.setCampaignId(cursor.isNull(campaignIdIndex) ? null : cursor.getString(campaignIdIndex));
                eventTracker.setEventName(cursor.isNull(eventNameIndex) ? null : cursor.getString(eventNameIndex));
                eventTracker.setEventTrackURL(cursor.isNull(eventTrackUrlIndex) ? null : cursor.getString(eventTrackUrlIndex));
                eventTracker.setEventTriggered(cursor.getInt(eventTriggeredIndex) != 0);
                eventTracker.setTracked(cursor.getInt(trackedIndex) != 0);
                eventTracker.setTimeStamp(cursor.getLong(timeStampIndex));
                eventTracker.setRetryCount(cursor.getLong(retryCountIndex));
                eventTracker.setErrorReason(cursor.isNull(errorReasonIndex) ? null : cursor.getString(errorReasonIndex));
                eventTracker.setToBeSynced(cursor.getInt(toBeSyncedIndex) != 0);
                eventTracker.setLastAttempt(cursor.getLong(lastAttemptIndex));
                // Each row gets its own EventTracker, so the list shares no objects with other
                // calls.
                arrayList.add(eventTracker);
            }
            return arrayList;
        } finally {
            // Resources freed even when a column lookup or getter throws partway through the loop.
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns only rows whose toBeSynced flag is set, not the whole table; a row marked with
     * toBeSynced true through update appears here on the next call.
     */
    @Override
    public List<EventTracker> getAllEvents() {
        // No arguments, so the query is acquired with zero slots and nothing is bound.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM EventTracker WHERE toBeSynced = 1", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            int localEventIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localEventId");
            int adLocalIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "adLocalId");
            int adIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "adId");
            int campaignIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "campaignId");
            int eventNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "eventName");
            int eventTrackUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "eventTrackURL");
            int eventTriggeredIndex = CursorUtil.getColumnIndexOrThrow(cursor, "eventTriggered");
            int trackedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tracked");
            int timeStampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timeStamp");
            int retryCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "retryCount");
            int errorReasonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "errorReason");
            int toBeSyncedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "toBeSynced");
            int lastAttemptIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastAttempt");
            // Sized to the number of rows with toBeSynced = 1.
            ArrayList<EventTracker> arrayList = new ArrayList<>(cursor.getCount());
            // Every row that matches is copied; the method never returns null.
            while (cursor.moveToNext()) {
                EventTracker eventTracker = new EventTracker();
                eventTracker.setLocalEventId(cursor.getLong(localEventIdIndex));
                eventTracker.setAdLocalId(cursor.getLong(adLocalIdIndex));
                eventTracker.setAdId(cursor.isNull(adIdIndex) ? null : cursor.getString(adIdIndex));
                eventTracker.setCampaignId(cursor.isNull(campaignIdIndex) ? null : cursor.getString(campaignIdIndex));
                eventTracker.setEventName(cursor.isNull(eventNameIndex) ? null : cursor.getString(eventNameIndex));
                eventTracker.setEventTrackURL(cursor.isNull(eventTrackUrlIndex) ? null : cursor.getString(eventTrackUrlIndex));
                eventTracker.setEventTriggered(cursor.getInt(eventTriggeredIndex) != 0);
                eventTracker.setTracked(cursor.getInt(trackedIndex) != 0);
                eventTracker.setTimeStamp(cursor.getLong(timeStampIndex));
                eventTracker.setRetryCount(cursor.getLong(retryCountIndex));
                eventTracker.setErrorReason(cursor.isNull(errorReasonIndex) ? null : cursor.getString(errorReasonIndex));
                eventTracker.setToBeSynced(cursor.getInt(toBeSyncedIndex) != 0);
                eventTracker.setLastAttempt(cursor.getLong(lastAttemptIndex));
                // Each object is added only after all thirteen fields are set.
                arrayList.add(eventTracker);
            }
            return arrayList;
        } finally {
            // Closed and released on every path.
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns rows that are triggered, not yet tracked and not marked toBeSynced.
     */
    @Override
    public List<EventTracker> getPendingEvents() {
        // Because this requires toBeSynced = 0 and getAllEvents requires toBeSynced = 1, no row
        // appears in both lists. For example, a row with eventTriggered 1, tracked 0 and
        // toBeSynced 0 is listed here; after an update sets toBeSynced to true it moves to
        // getAllEvents, and after tracked is set to true it leaves this list.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM EventTracker WHERE eventTriggered = 1 AND tracked = 0 AND toBeSynced = 0", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            int localEventIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localEventId");
            int adLocalIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "adLocalId");
            int adIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "adId");
            int campaignIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "campaignId");
            int eventNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "eventName");
            int eventTrackUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "eventTrackURL");
            int eventTriggeredIndex = CursorUtil.getColumnIndexOrThrow(cursor, "eventTriggered");
            int trackedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tracked");
            int timeStampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timeStamp");
            int retryCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "retryCount");
            int errorReasonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "errorReason");
            int toBeSyncedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "toBeSynced");
            int lastAttemptIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastAttempt");
            // Presized to the matching row count.
            ArrayList<EventTracker> arrayList = new ArrayList<>(cursor.getCount());
            // All pending rows are read in one pass over the cursor.
            while (cursor.moveToNext()) {
                EventTracker eventTracker = new EventTracker();
                eventTracker.setLocalEventId(cursor.getLong(localEventIdIndex));
                eventTracker.setAdLocalId(cursor.getLong(adLocalIdIndex));
                eventTracker.setAdId(cursor.isNull(adIdIndex) ? null : cursor.getString(adIdIndex));
                eventTracker.setCampaignId(cursor.isNull(campaignIdIndex) ? null : cursor.getString(campaignIdIndex));
                eventTracker.setEventName(cursor.isNull(eventNameIndex) ? null : cursor.getString(eventNameIndex));
                eventTracker.setEventTrackURL(cursor.isNull(eventTrackUrlIndex) ? null : cursor.getString(eventTrackUrlIndex));
                eventTracker.setEventTriggered(cursor.getInt(eventTriggeredIndex) != 0);
                eventTracker.setTracked(cursor.getInt(trackedIndex) != 0);
                eventTracker.setTimeStamp(cursor.getLong(timeStampIndex));
                eventTracker.setRetryCount(cursor.getLong(retryCountIndex));
                eventTracker.setErrorReason(cursor.isNull(errorReasonIndex) ? null : cursor.getString(errorReasonIndex));
                eventTracker.setToBeSynced(cursor.getInt(toBeSyncedIndex) != 0);
                eventTracker.setLastAttempt(cursor.getLong(lastAttemptIndex));
                // The list keeps cursor order, which SQLite chooses because the query has no ORDER
                // BY.
                arrayList.add(eventTracker);
            }
            return arrayList;
        } finally {
            // Cursor closed and query released in the finally block, as in the other reads.
            cursor.close();
            query.release();
        }
    }

    /**
     * Filters on campaignId and returns all matching rows, or an empty list when none match.
     */
    @Override
    public List<EventTracker> getEventsByName(String campaignId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM EventTracker where campaignId=?", 1);
        // Only the string binding is used here; there is no separate NULL branch as in the other
        // string finders.
        query.bindString(1, campaignId);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            int localEventIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localEventId");
            int adLocalIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "adLocalId");
            int adIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "adId");
            int campaignIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "campaignId");
            int eventNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "eventName");
            int eventTrackUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "eventTrackURL");
            int eventTriggeredIndex = CursorUtil.getColumnIndexOrThrow(cursor, "eventTriggered");
            int trackedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tracked");
            int timeStampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timeStamp");
            int retryCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "retryCount");
            int errorReasonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "errorReason");
            int toBeSyncedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "toBeSynced");
            int lastAttemptIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastAttempt");
            // Sized to the number of rows for this campaignId.
            ArrayList<EventTracker> arrayList = new ArrayList<>(cursor.getCount());
            // Each matching row becomes one EventTracker in the result.
            while (cursor.moveToNext()) {
                EventTracker eventTracker = new EventTracker();
                eventTracker.setLocalEventId(cursor.getLong(localEventIdIndex));
                eventTracker.setAdLocalId(cursor.getLong(adLocalIdIndex));
                eventTracker.setAdId(cursor.isNull(adIdIndex) ? null : cursor.getString(adIdIndex));
                eventTracker.setCampaignId(cursor.isNull(campaignIdIndex) ? null : cursor.getString(campaignIdIndex));
                eventTracker.setEventName(cursor.isNull(eventNameIndex) ? null : cursor.getString(eventNameIndex));
                eventTracker.setEventTrackURL(cursor.isNull(eventTrackUrlIndex) ? null : cursor.getString(eventTrackUrlIndex));
                eventTracker.setEventTriggered(cursor.getInt(eventTriggeredIndex) != 0);
                eventTracker.setTracked(cursor.getInt(trackedIndex) != 0);
                eventTracker.setTimeStamp(cursor.getLong(timeStampIndex));
                eventTracker.setRetryCount(cursor.getLong(retryCountIndex));
                eventTracker.setErrorReason(cursor.isNull(errorReasonIndex) ? null : cursor.getString(errorReasonIndex));
                eventTracker.setToBeSynced(cursor.getInt(toBeSyncedIndex) != 0);
                eventTracker.setLastAttempt(cursor.getLong(lastAttemptIndex));
                arrayList.add(eventTracker);
            }
            // Returns the filled list; it is empty, never null, when no row matched.
            return arrayList;
        } finally {
            // The cursor is closed and the pooled query released here, even if building the list
            // threw.
            cursor.close();
            query.release();
        }
    }
}
