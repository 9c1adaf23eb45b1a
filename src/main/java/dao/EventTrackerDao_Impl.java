package dao;

import dorlaza.iu.com.amlibrary.data.EventTracker;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Room data access implementation for the EventTracker table. Every statement and query here names
 * the same thirteen columns, so a column added to the entity has to be added to the insert, the
 * update and all six readers.
 */
public final class EventTrackerDao_Impl implements EventTrackerDao {
    public final RoomDatabase __db;
    public final y0.f<EventTracker> __deletionAdapterOfEventTracker;
    public final y0.g_2<EventTracker> __insertionAdapterOfEventTracker;
    public final y0.f<EventTracker> __updateAdapterOfEventTracker;

    /**
     * All adapters are built once against the same database and reused for every call.
     */
    public EventTrackerDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfEventTracker = new y0.g_2<EventTracker>(roomDatabase) {
            @Override
            public String d() {
                // nullif turns a bound localEventId of 0 into NULL; any other id is inserted as
                // given. OR ABORT makes a constraint conflict fail this statement instead of
                // replacing or skipping the row.
                return "INSERT OR ABORT INTO `EventTracker` (`localEventId`,`adLocalId`,`adId`,`campaignId`,`eventName`,`eventTrackURL`,`eventTriggered`,`tracked`,`timeStamp`,`retryCount`,`errorReason`,`toBeSynced`,`lastAttempt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void g(c1.k_2 statement, EventTracker eventTracker) {
                // Bind positions 1 to 13 must follow the column order in the INSERT text exactly.
                // A shifted index silently writes values into the wrong columns.
                statement.B0(1, eventTracker.getLocalEventId());
                statement.B0(2, eventTracker.getAdLocalId());
                // Only the five text columns take a separate branch when the field is null. The
                // numeric and flag columns always get a number.
                if (eventTracker.getAdId() == null) {
                    statement.S0(3);
                } else {
                    statement.B(3, eventTracker.getAdId());
                }
                if (eventTracker.getCampaignId() == null) {
                    statement.S0(4);
                } else {
                    statement.B(4, eventTracker.getCampaignId());
                }
                if (eventTracker.getEventName() == null) {
                    statement.S0(5);
                } else {
                    statement.B(5, eventTracker.getEventName());
                }
                if (eventTracker.getEventTrackURL() == null) {
                    statement.S0(6);
                } else {
                    statement.B(6, eventTracker.getEventTrackURL());
                }
                // Flags are stored as 1 or 0. Readers treat any nonzero value as true, so a stored
                // 2 would read back as true.
                statement.B0(7, eventTracker.isEventTriggered() ? 1L : 0L);
                statement.B0(8, eventTracker.isTracked() ? 1L : 0L);
                statement.B0(9, eventTracker.getTimeStamp());
                statement.B0(10, eventTracker.getRetryCount());
                if (eventTracker.getErrorReason() == null) {
                    statement.S0(11);
                } else {
                    statement.B(11, eventTracker.getErrorReason());
                }
                statement.B0(12, eventTracker.isToBeSynced() ? 1L : 0L);
                statement.B0(13, eventTracker.getLastAttempt());
            }
        };
        this.__deletionAdapterOfEventTracker = new y0.f<EventTracker>(roomDatabase) {
            @Override
            public String d() {
                // Rows are matched on localEventId alone, so only that field of the passed entity
                // matters here.
                return "DELETE FROM `EventTracker` WHERE `localEventId` = ?";
            }

            @Override
            public void g(c1.k_2 statement, EventTracker eventTracker) {
                statement.B0(1, eventTracker.getLocalEventId());
            }
        };
        this.__updateAdapterOfEventTracker = new y0.f<EventTracker>(roomDatabase) {
            @Override
            public String d() {
                // The SET list overwrites all thirteen columns from the entity. A null text field
                // clears the stored value rather than leaving it unchanged.
                return "UPDATE OR ABORT `EventTracker` SET `localEventId` = ?,`adLocalId` = ?,`adId` = ?,`campaignId` = ?,`eventName` = ?,`eventTrackURL` = ?,`eventTriggered` = ?,`tracked` = ?,`timeStamp` = ?,`retryCount` = ?,`errorReason` = ?,`toBeSynced` = ?,`lastAttempt` = ? WHERE `localEventId` = ?";
            }

            @Override
            public void g(c1.k_2 statement, EventTracker eventTracker) {
                // Position 1 writes localEventId back to itself. Position 14 repeats the same
                // value for the WHERE clause, so the key of the updated row never changes.
                statement.B0(1, eventTracker.getLocalEventId());
                statement.B0(2, eventTracker.getAdLocalId());
                if (eventTracker.getAdId() == null) {
                    statement.S0(3);
                } else {
                    statement.B(3, eventTracker.getAdId());
                }
                if (eventTracker.getCampaignId() == null) {
                    statement.S0(4);
                } else {
                    statement.B(4, eventTracker.getCampaignId());
                }
                if (eventTracker.getEventName() == null) {
                    statement.S0(5);
                } else {
                    statement.B(5, eventTracker.getEventName());
                }
                if (eventTracker.getEventTrackURL() == null) {
                    statement.S0(6);
                } else {
                    statement.B(6, eventTracker.getEventTrackURL());
                }
                statement.B0(7, eventTracker.isEventTriggered() ? 1L : 0L);
                statement.B0(8, eventTracker.isTracked() ? 1L : 0L);
                statement.B0(9, eventTracker.getTimeStamp());
                statement.B0(10, eventTracker.getRetryCount());
                if (eventTracker.getErrorReason() == null) {
                    statement.S0(11);
                } else {
                    statement.B(11, eventTracker.getErrorReason());
                }
                statement.B0(12, eventTracker.isToBeSynced() ? 1L : 0L);
                statement.B0(13, eventTracker.getLastAttempt());
                // Parameter 14 is the WHERE key. It must stay in step with position 1, or the
                // update would move the row to a different id.
                statement.B0(14, eventTracker.getLocalEventId());
            }
        };
        // Delete-all statement is created but not kept by this DAO.
        new y0.l_2(roomDatabase) {
            @Override
            public String d() {
                return "DELETE from EventTracker";
            }
        };
    }

    @Override
    public long insert(EventTracker eventTracker) {
        // B() is reached only when the insert returns normally. j() runs on every path, including
        // after an OR ABORT failure.
        this.__db.d();
        this.__db.e();
        try {
            // The id is returned only after B() has run. On an exception nothing is returned, and
            // j() still runs.
            long id = this.__insertionAdapterOfEventTracker.i(eventTracker);
            this.__db.B();
            return id;
        } finally {
            this.__db.j();
        }
    }

    @Override
    public void delete(EventTracker eventTracker) {
        this.__db.d();
        this.__db.e();
        try {
            this.__deletionAdapterOfEventTracker.h(eventTracker);
            this.__db.B();
        } finally {
            this.__db.j();
        }
    }

    @Override
    public void update(EventTracker eventTracker) {
        this.__db.d();
        this.__db.e();
        try {
            this.__updateAdapterOfEventTracker.h(eventTracker);
            this.__db.B();
        } finally {
            this.__db.j();
        }
    }

    @Override
    public EventTracker findByIdAndName(long adLocalId, String eventName) {
        y0.k_2 query = y0.k_2.d("SELECT * FROM EventTracker where adLocalId=? AND eventName=?", 2);
        query.B0(1, adLocalId);
        // A null eventName is bound as NULL. In SQL, eventName=NULL is never true, so this lookup
        // then always returns null.
        if (eventName == null) {
            query.S0(2);
        } else {
            query.B(2, eventName);
        }
        this.__db.d();
        EventTracker eventTracker = null;
        Cursor cursor = a1.c.b(this.__db, query, false, null);
        try {
            int localEventIdIndex = a1.b.e(cursor, "localEventId");
            int adLocalIdIndex = a1.b.e(cursor, "adLocalId");
            int adIdIndex = a1.b.e(cursor, "adId");
            int campaignIdIndex = a1.b.e(cursor, "campaignId");
            int eventNameIndex = a1.b.e(cursor, "eventName");
            int eventTrackUrlIndex = a1.b.e(cursor, "eventTrackURL");
            int eventTriggeredIndex = a1.b.e(cursor, "eventTriggered");
            int trackedIndex = a1.b.e(cursor, "tracked");
            int timeStampIndex = a1.b.e(cursor, "timeStamp");
            int retryCountIndex = a1.b.e(cursor, "retryCount");
            int errorReasonIndex = a1.b.e(cursor, "errorReason");
            int toBeSyncedIndex = a1.b.e(cursor, "toBeSynced");
            int lastAttemptIndex = a1.b.e(cursor, "lastAttempt");
            // Only the first row is read, and the others are ignored.
            if (cursor.moveToFirst()) {
                eventTracker = new EventTracker();
                eventTracker.setLocalEventId(cursor.getLong(localEventIdIndex));
                eventTracker.setAdLocalId(cursor.getLong(adLocalIdIndex));
                // Text columns are checked with isNull before getString, so a stored NULL becomes
                // a null field.
                eventTracker.setAdId(cursor.isNull(adIdIndex) ? null : cursor.getString(adIdIndex));
                eventTracker.setCampaignId(cursor.isNull(campaignIdIndex) ? null : cursor.getString(campaignIdIndex));
                eventTracker.setEventName(cursor.isNull(eventNameIndex) ? null : cursor.getString(eventNameIndex));
                eventTracker.setEventTrackURL(cursor.isNull(eventTrackUrlIndex) ? null : cursor.getString(eventTrackUrlIndex));
                // Flags are read with getInt and compared with 0. For example, a stored 1 gives
                // true and a stored 0 gives false.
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
            cursor.close();
            query.release();
        }
    }

    @Override
    public EventTracker findByName(String adId) {
        y0.k_2 query = y0.k_2.d("SELECT * FROM EventTracker where adId=?", 1);
        // A null adId never matches, because adId=NULL is never true in SQL, so the result is
        // null.
        if (adId == null) {
            query.S0(1);
        } else {
            query.B(1, adId);
        }
        this.__db.d();
        EventTracker eventTracker = null;
        Cursor cursor = a1.c.b(this.__db, query, false, null);
        try {
            int localEventIdIndex = a1.b.e(cursor, "localEventId");
            int adLocalIdIndex = a1.b.e(cursor, "adLocalId");
            int adIdIndex = a1.b.e(cursor, "adId");
            int campaignIdIndex = a1.b.e(cursor, "campaignId");
            int eventNameIndex = a1.b.e(cursor, "eventName");
            int eventTrackUrlIndex = a1.b.e(cursor, "eventTrackURL");
            int eventTriggeredIndex = a1.b.e(cursor, "eventTriggered");
            int trackedIndex = a1.b.e(cursor, "tracked");
            int timeStampIndex = a1.b.e(cursor, "timeStamp");
            int retryCountIndex = a1.b.e(cursor, "retryCount");
            int errorReasonIndex = a1.b.e(cursor, "errorReason");
            int toBeSyncedIndex = a1.b.e(cursor, "toBeSynced");
            int lastAttemptIndex = a1.b.e(cursor, "lastAttempt");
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
            return eventTracker;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public List<EventTracker> findById(long adId) {
        y0.k_2 query = y0.k_2.d("SELECT * FROM EventTracker where adId=?", 1);
        query.B0(1, adId);
        this.__db.d();
        Cursor cursor = a1.c.b(this.__db, query, false, null);
        try {
            int localEventIdIndex = a1.b.e(cursor, "localEventId");
            int adLocalIdIndex = a1.b.e(cursor, "adLocalId");
            int adIdIndex = a1.b.e(cursor, "adId");
            int campaignIdIndex = a1.b.e(cursor, "campaignId");
            int eventNameIndex = a1.b.e(cursor, "eventName");
            int eventTrackUrlIndex = a1.b.e(cursor, "eventTrackURL");
            int eventTriggeredIndex = a1.b.e(cursor, "eventTriggered");
            int trackedIndex = a1.b.e(cursor, "tracked");
            int timeStampIndex = a1.b.e(cursor, "timeStamp");
            int retryCountIndex = a1.b.e(cursor, "retryCount");
            int errorReasonIndex = a1.b.e(cursor, "errorReason");
            int toBeSyncedIndex = a1.b.e(cursor, "toBeSynced");
            int lastAttemptIndex = a1.b.e(cursor, "lastAttempt");
            // The list is sized to the row count up front. With no matching rows, an empty list is
            // returned, never null.
            ArrayList<EventTracker> arrayList = new ArrayList<>(cursor.getCount());
            // moveToNext starts before the first row, so every row is visited, including the
            // first.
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
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public List<EventTracker> getAllEvents() {
        // Only rows flagged toBeSynced = 1 are returned, not the whole table.
        y0.k_2 query = y0.k_2.d("SELECT * FROM EventTracker WHERE toBeSynced = 1", 0);
        this.__db.d();
        Cursor cursor = a1.c.b(this.__db, query, false, null);
        try {
            int localEventIdIndex = a1.b.e(cursor, "localEventId");
            int adLocalIdIndex = a1.b.e(cursor, "adLocalId");
            int adIdIndex = a1.b.e(cursor, "adId");
            int campaignIdIndex = a1.b.e(cursor, "campaignId");
            int eventNameIndex = a1.b.e(cursor, "eventName");
            int eventTrackUrlIndex = a1.b.e(cursor, "eventTrackURL");
            int eventTriggeredIndex = a1.b.e(cursor, "eventTriggered");
            int trackedIndex = a1.b.e(cursor, "tracked");
            int timeStampIndex = a1.b.e(cursor, "timeStamp");
            int retryCountIndex = a1.b.e(cursor, "retryCount");
            int errorReasonIndex = a1.b.e(cursor, "errorReason");
            int toBeSyncedIndex = a1.b.e(cursor, "toBeSynced");
            int lastAttemptIndex = a1.b.e(cursor, "lastAttempt");
            ArrayList<EventTracker> arrayList = new ArrayList<>(cursor.getCount());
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
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public List<EventTracker> getPendingEvents() {
        // Pending means triggered, not yet tracked, and not flagged for sync. Setting either
        // tracked or toBeSynced to 1 drops a row from this list.
        y0.k_2 query = y0.k_2.d("SELECT * FROM EventTracker WHERE eventTriggered = 1 AND tracked = 0 AND toBeSynced = 0", 0);
        this.__db.d();
        Cursor cursor = a1.c.b(this.__db, query, false, null);
        try {
            int localEventIdIndex = a1.b.e(cursor, "localEventId");
            int adLocalIdIndex = a1.b.e(cursor, "adLocalId");
            int adIdIndex = a1.b.e(cursor, "adId");
            int campaignIdIndex = a1.b.e(cursor, "campaignId");
            int eventNameIndex = a1.b.e(cursor, "eventName");
            int eventTrackUrlIndex = a1.b.e(cursor, "eventTrackURL");
            int eventTriggeredIndex = a1.b.e(cursor, "eventTriggered");
            int trackedIndex = a1.b.e(cursor, "tracked");
            int timeStampIndex = a1.b.e(cursor, "timeStamp");
            int retryCountIndex = a1.b.e(cursor, "retryCount");
            int errorReasonIndex = a1.b.e(cursor, "errorReason");
            int toBeSyncedIndex = a1.b.e(cursor, "toBeSynced");
            int lastAttemptIndex = a1.b.e(cursor, "lastAttempt");
            ArrayList<EventTracker> arrayList = new ArrayList<>(cursor.getCount());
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
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public List<EventTracker> getEventsByName(String campaignId) {
        y0.k_2 query = y0.k_2.d("SELECT * FROM EventTracker where campaignId=?", 1);
        // Unlike the other lookups, campaignId is bound without a null branch.
        query.B(1, campaignId);
        this.__db.d();
        Cursor cursor = a1.c.b(this.__db, query, false, null);
        try {
            int localEventIdIndex = a1.b.e(cursor, "localEventId");
            int adLocalIdIndex = a1.b.e(cursor, "adLocalId");
            int adIdIndex = a1.b.e(cursor, "adId");
            int campaignIdIndex = a1.b.e(cursor, "campaignId");
            int eventNameIndex = a1.b.e(cursor, "eventName");
            int eventTrackUrlIndex = a1.b.e(cursor, "eventTrackURL");
            int eventTriggeredIndex = a1.b.e(cursor, "eventTriggered");
            int trackedIndex = a1.b.e(cursor, "tracked");
            int timeStampIndex = a1.b.e(cursor, "timeStamp");
            int retryCountIndex = a1.b.e(cursor, "retryCount");
            int errorReasonIndex = a1.b.e(cursor, "errorReason");
            int toBeSyncedIndex = a1.b.e(cursor, "toBeSynced");
            int lastAttemptIndex = a1.b.e(cursor, "lastAttempt");
            // The list is sized to the row count up front. With no matching rows, an empty list is
            // returned, never null.
            ArrayList<EventTracker> arrayList = new ArrayList<>(cursor.getCount());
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
            return arrayList;
        } finally {
            // The cursor is closed before the query is released, on every path.
            cursor.close();
            query.release();
        }
    }
}
