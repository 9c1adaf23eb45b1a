/*
 * Stores, updates, deletes and loads Survey rows through Room on one RoomDatabase, with each
 * Survey property mapped to one column of the Survey table. The constructor builds reusable
 * statement holders once: an insert adapter and an update adapter that bind all twenty-four
 * columns in the same order, plus two shared delete statements. Each of the four write methods
 * opens a transaction, runs one statement and marks it successful, so a thrown SQLite error ends
 * with a rollback in endTransaction. The read method selects by adId and turns the first matching
 * row into a Survey through a converter that finds columns by name.
 */
package ad.engagement.dao;

import dorlaza.iu.com.amlibrary.data.Survey;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Room data access for the Survey table, in the form of the other DAO implementations. getById
 * looks the survey up by the local id of its ad.
 */
public final class SurveyDao_Impl implements SurveyDao {
  /**
   * Database that every statement and query runs on; its beginTransaction,
   * setTransactionSuccessful and endTransaction calls wrap each write.
   */
  public final RoomDatabase __db;

  /**
   * Holds the INSERT statement for Survey and binds a Survey's fields into it on each insert.
   */
  public final EntityInsertionAdapter<Survey> __insertionAdapterOfSurvey;

  /**
   * Holds the UPDATE statement keyed by localId and binds a Survey into it.
   */
  public final EntityDeletionOrUpdateAdapter<Survey> __updateAdapterOfSurvey;

  /**
   * Reusable statement that empties the whole Survey table.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Reusable statement that deletes one row by its localId.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public SurveyDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Column order in createQuery must match the bind indices below, one to one from 1 to 24;
    // moving a column in one place without the other writes values into the wrong columns.
    this.__insertionAdapterOfSurvey = new EntityInsertionAdapter<Survey>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores NULL when localId is 0, which for an INTEGER PRIMARY KEY column
        // makes SQLite pick the next rowid. OR ABORT fails the statement on a constraint conflict
        // instead of replacing the existing row.
        return "INSERT OR ABORT INTO `Survey` (`localId`, `adId`, `id`, `title`, `description`, `bgImageUrl`, `startTime`, `submissionTime`, `surveyPageState`, `additionalDetails`, `rewardsDetails`, `termsAndConditions`, `closeMethod`, `startCTA`, `firstQuestion`, `enableConditionalPath`, `maxLevel`, `welcomeTitle`, `welcomeBannerUrl`, `startButton`, `finalTitle`, `finalDescription`, `finalBannerUrl`, `finalButton`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Survey value) {
        // Example: a new Survey with localId 0 gets its key from the database, while one with
        // localId 7 is written with key 7 and aborts if that key is already taken.
        stmt.bindLong(1, value.getLocalId());
        stmt.bindLong(2, value.getAdId());
        // Each nullable string column takes this branch, because Android's bindString does not
        // accept a null value, so null has to be bound as SQL NULL.
        if (value.getSurveyId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSurveyId());
        }
        if (value.getSurveyTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSurveyTitle());
        }
        if (value.getSurveyDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSurveyDescription());
        }
        if (value.getBgImageUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBgImageUrl());
        }
        // startTime and submissionTime are primitive longs, so they need no null check and are
        // always bound as numbers.
        stmt.bindLong(7, value.getStartTime());
        stmt.bindLong(8, value.getSubmissionTime());
        if (value.getSurveyPageState() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSurveyPageState());
        }
        if (value.getAdditionalDetails() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAdditionalDetails());
        }
        if (value.getRewardsDetails() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getRewardsDetails());
        }
        if (value.getTermsAndConditions() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getTermsAndConditions());
        }
        if (value.getCloseMethod() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCloseMethod());
        }
        if (value.getStartCTA() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getStartCTA());
        }
        if (value.getFirstQuestion() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getFirstQuestion());
        }
        // The boolean is stored as 1 or 0; the converter reads it back as true for any non-zero
        // value.
        stmt.bindLong(16, value.isEnableConditionalPath() ? 1 : 0);
        stmt.bindLong(17, value.getMaxLevel());
        if (value.getWelcomeTitle() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getWelcomeTitle());
        }
        if (value.getWelcomeBannerUrl() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getWelcomeBannerUrl());
        }
        if (value.getStartButton() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getStartButton());
        }
        if (value.getFinalTitle() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getFinalTitle());
        }
        if (value.getFinalDescription() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getFinalDescription());
        }
        if (value.getFinalBannerUrl() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getFinalBannerUrl());
        }
        if (value.getFinalButton() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getFinalButton());
        }
      }
    };
    // SET also rewrites localId, using the same value that the WHERE clause matches on, so a row
    // keeps its key.
    this.__updateAdapterOfSurvey = new EntityDeletionOrUpdateAdapter<Survey>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict throw, which rolls the surrounding transaction
        // back.
        return "UPDATE OR ABORT `Survey` SET `localId` = ?,`adId` = ?,`id` = ?,`title` = ?,`description` = ?,`bgImageUrl` = ?,`startTime` = ?,`submissionTime` = ?,`surveyPageState` = ?,`additionalDetails` = ?,`rewardsDetails` = ?,`termsAndConditions` = ?,`closeMethod` = ?,`startCTA` = ?,`firstQuestion` = ?,`enableConditionalPath` = ?,`maxLevel` = ?,`welcomeTitle` = ?,`welcomeBannerUrl` = ?,`startButton` = ?,`finalTitle` = ?,`finalDescription` = ?,`finalBannerUrl` = ?,`finalButton` = ? WHERE `localId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Survey value) {
        stmt.bindLong(1, value.getLocalId());
        stmt.bindLong(2, value.getAdId());
        if (value.getSurveyId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSurveyId());
        }
        if (value.getSurveyTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSurveyTitle());
        }
        if (value.getSurveyDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSurveyDescription());
        }
        if (value.getBgImageUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBgImageUrl());
        }
        stmt.bindLong(7, value.getStartTime());
        stmt.bindLong(8, value.getSubmissionTime());
        if (value.getSurveyPageState() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSurveyPageState());
        }
        if (value.getAdditionalDetails() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAdditionalDetails());
        }
        if (value.getRewardsDetails() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getRewardsDetails());
        }
        if (value.getTermsAndConditions() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getTermsAndConditions());
        }
        if (value.getCloseMethod() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCloseMethod());
        }
        if (value.getStartCTA() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getStartCTA());
        }
        if (value.getFirstQuestion() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getFirstQuestion());
        }
        stmt.bindLong(16, value.isEnableConditionalPath() ? 1 : 0);
        stmt.bindLong(17, value.getMaxLevel());
        if (value.getWelcomeTitle() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getWelcomeTitle());
        }
        if (value.getWelcomeBannerUrl() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getWelcomeBannerUrl());
        }
        if (value.getStartButton() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getStartButton());
        }
        if (value.getFinalTitle() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getFinalTitle());
        }
        if (value.getFinalDescription() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getFinalDescription());
        }
        if (value.getFinalBannerUrl() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getFinalBannerUrl());
        }
        if (value.getFinalButton() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getFinalButton());
        }
        // Parameter 25 is the WHERE key. If no row has this localId, the update changes nothing
        // and raises no error.
        stmt.bindLong(25, value.getLocalId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM Survey";
      }
    };
    // Matches the localId column, not the `id` column, which holds the survey's string id.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM Survey WHERE localId=?";
      }
    };
  }

  /**
   * Returns the rowid of the new row, which is the assigned key when localId was 0.
   */
  @Override
  public long insert(final Survey survey) {
    // Throws if called while a suspending transaction is in progress on this thread, before any
    // blocking database work starts.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped and the exception reaches the
      // caller after the rollback.
      long _result = __insertionAdapterOfSurvey.insertAndReturnId(survey);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Commits only if setTransactionSuccessful ran; otherwise the transaction is rolled back.
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Survey survey) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, and that count is not passed on to the caller
      // here.
      __updateAdapterOfSurvey.handle(survey);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released after it ends, even on
    // failure, so it can be reused by later calls.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released only after endTransaction, so the statement is returned to the holder once the
      // delete has committed or rolled back.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteById(final long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    // Binds the argument to the single localId placeholder, so calling this with 0 or an unknown
    // key deletes nothing.
    _stmt.bindLong(1, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Handing the statement back lets the next deleteById reuse it, with the new id bound over
      // the old one.
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  /**
   * Queries by adId, with the argument passed straight into the WHERE clause.
   */
  @Override
  public Survey getById(final long adId) {
    // Takes a pooled query with one argument slot; release in the finally block returns it to the
    // pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Survey WHERE adId=?", 1);
    _statement.bindLong(1, adId);
    __db.assertNotSuspendingTransaction();
    // Reads rows through a cursor on the current database; the statement's bound adId selects the
    // rows.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // With no match this returns null. With several rows for the same adId, only the first is
      // converted, and which row comes first is not fixed because the query has no ORDER BY.
      return _cursor.moveToFirst() ? __entityCursorConverter_Survey(_cursor) : null;
    } finally {
      // The cursor is closed before the query is released, on both the normal and the failing
      // path.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Builds a Survey from the cursor's current row by looking up each column by name rather than by
   * position. This way a differently ordered SELECT still maps the columns correctly.
   */
  private static Survey __entityCursorConverter_Survey(final Cursor cursor) {
    final Survey _item = new Survey();
    final int _cursorIndexOfLocalId = CursorUtil.getColumnIndex(cursor, "localId");
    // getColumnIndex gives -1 for a column the cursor lacks; the setter is then skipped and the
    // field keeps the value it has in a new Survey.
    if (_cursorIndexOfLocalId != -1) {
      _item.setLocalId(cursor.getLong(_cursorIndexOfLocalId));
    }
    final int _cursorIndexOfAdId = CursorUtil.getColumnIndex(cursor, "adId");
    if (_cursorIndexOfAdId != -1) {
      _item.setAdId(cursor.getLong(_cursorIndexOfAdId));
    }
    final int _cursorIndexOfSurveyId = CursorUtil.getColumnIndex(cursor, "id");
    if (_cursorIndexOfSurveyId != -1) {
      // String columns check isNull first, so SQL NULL becomes a Java null rather than a read
      // value.
      _item.setSurveyId(cursor.isNull(_cursorIndexOfSurveyId) ? null : cursor.getString(_cursorIndexOfSurveyId));
    }
    final int _cursorIndexOfSurveyTitle = CursorUtil.getColumnIndex(cursor, "title");
    if (_cursorIndexOfSurveyTitle != -1) {
      _item.setSurveyTitle(cursor.isNull(_cursorIndexOfSurveyTitle) ? null : cursor.getString(_cursorIndexOfSurveyTitle));
    }
    final int _cursorIndexOfSurveyDescription = CursorUtil.getColumnIndex(cursor, "description");
    if (_cursorIndexOfSurveyDescription != -1) {
      _item.setSurveyDescription(cursor.isNull(_cursorIndexOfSurveyDescription) ? null : cursor.getString(_cursorIndexOfSurveyDescription));
    }
    final int _cursorIndexOfBgImageUrl = CursorUtil.getColumnIndex(cursor, "bgImageUrl");
    if (_cursorIndexOfBgImageUrl != -1) {
      _item.setBgImageUrl(cursor.isNull(_cursorIndexOfBgImageUrl) ? null : cursor.getString(_cursorIndexOfBgImageUrl));
    }
    final int _cursorIndexOfStartTime = CursorUtil.getColumnIndex(cursor, "startTime");
    if (_cursorIndexOfStartTime != -1) {
      // Long and int columns are read with no isNull check, matching how they are always bound as
      // numbers on write.
      _item.setStartTime(cursor.getLong(_cursorIndexOfStartTime));
    }
    final int _cursorIndexOfSubmissionTime = CursorUtil.getColumnIndex(cursor, "submissionTime");
    if (_cursorIndexOfSubmissionTime != -1) {
      _item.setSubmissionTime(cursor.getLong(_cursorIndexOfSubmissionTime));
    }
    final int _cursorIndexOfSurveyPageState = CursorUtil.getColumnIndex(cursor, "surveyPageState");
    if (_cursorIndexOfSurveyPageState != -1) {
      _item.setSurveyPageState(cursor.isNull(_cursorIndexOfSurveyPageState) ? null : cursor.getString(_cursorIndexOfSurveyPageState));
    }
    final int _cursorIndexOfAdditionalDetails = CursorUtil.getColumnIndex(cursor, "additionalDetails");
    if (_cursorIndexOfAdditionalDetails != -1) {
      _item.setAdditionalDetails(cursor.isNull(_cursorIndexOfAdditionalDetails) ? null : cursor.getString(_cursorIndexOfAdditionalDetails));
    }
    final int _cursorIndexOfRewardsDetails = CursorUtil.getColumnIndex(cursor, "rewardsDetails");
    if (_cursorIndexOfRewardsDetails != -1) {
      _item.setRewardsDetails(cursor.isNull(_cursorIndexOfRewardsDetails) ? null : cursor.getString(_cursorIndexOfRewardsDetails));
    }
    final int _cursorIndexOfTermsAndConditions = CursorUtil.getColumnIndex(cursor, "termsAndConditions");
    if (_cursorIndexOfTermsAndConditions != -1) {
      _item.setTermsAndConditions(cursor.isNull(_cursorIndexOfTermsAndConditions) ? null : cursor.getString(_cursorIndexOfTermsAndConditions));
    }
    final int _cursorIndexOfCloseMethod = CursorUtil.getColumnIndex(cursor, "closeMethod");
    if (_cursorIndexOfCloseMethod != -1) {
      _item.setCloseMethod(cursor.isNull(_cursorIndexOfCloseMethod) ? null : cursor.getString(_cursorIndexOfCloseMethod));
    }
    final int _cursorIndexOfStartCTA = CursorUtil.getColumnIndex(cursor, "startCTA");
    if (_cursorIndexOfStartCTA != -1) {
      _item.setStartCTA(cursor.isNull(_cursorIndexOfStartCTA) ? null : cursor.getString(_cursorIndexOfStartCTA));
    }
    final int _cursorIndexOfFirstQuestion = CursorUtil.getColumnIndex(cursor, "firstQuestion");
    if (_cursorIndexOfFirstQuestion != -1) {
      _item.setFirstQuestion(cursor.isNull(_cursorIndexOfFirstQuestion) ? null : cursor.getString(_cursorIndexOfFirstQuestion));
    }
    final int _cursorIndexOfEnableConditionalPath = CursorUtil.getColumnIndex(cursor, "enableConditionalPath");
    if (_cursorIndexOfEnableConditionalPath != -1) {
      // Example: a stored 1 gives true and a stored 0 gives false, the reverse of the 1/0 binding
      // on write.
      _item.setEnableConditionalPath(cursor.getInt(_cursorIndexOfEnableConditionalPath) != 0);
    }
    final int _cursorIndexOfMaxLevel = CursorUtil.getColumnIndex(cursor, "maxLevel");
    if (_cursorIndexOfMaxLevel != -1) {
      _item.setMaxLevel(cursor.getInt(_cursorIndexOfMaxLevel));
    }
    final int _cursorIndexOfWelcomeTitle = CursorUtil.getColumnIndex(cursor, "welcomeTitle");
    if (_cursorIndexOfWelcomeTitle != -1) {
      _item.setWelcomeTitle(cursor.isNull(_cursorIndexOfWelcomeTitle) ? null : cursor.getString(_cursorIndexOfWelcomeTitle));
    }
    final int _cursorIndexOfWelcomeBannerUrl = CursorUtil.getColumnIndex(cursor, "welcomeBannerUrl");
    if (_cursorIndexOfWelcomeBannerUrl != -1) {
      _item.setWelcomeBannerUrl(cursor.isNull(_cursorIndexOfWelcomeBannerUrl) ? null : cursor.getString(_cursorIndexOfWelcomeBannerUrl));
    }
    final int _cursorIndexOfStartButton = CursorUtil.getColumnIndex(cursor, "startButton");
    if (_cursorIndexOfStartButton != -1) {
      _item.setStartButton(cursor.isNull(_cursorIndexOfStartButton) ? null : cursor.getString(_cursorIndexOfStartButton));
    }
    final int _cursorIndexOfFinalTitle = CursorUtil.getColumnIndex(cursor, "finalTitle");
    if (_cursorIndexOfFinalTitle != -1) {
      _item.setFinalTitle(cursor.isNull(_cursorIndexOfFinalTitle) ? null : cursor.getString(_cursorIndexOfFinalTitle));
    }
    final int _cursorIndexOfFinalDescription = CursorUtil.getColumnIndex(cursor, "finalDescription");
    if (_cursorIndexOfFinalDescription != -1) {
      _item.setFinalDescription(cursor.isNull(_cursorIndexOfFinalDescription) ? null : cursor.getString(_cursorIndexOfFinalDescription));
    }
    final int _cursorIndexOfFinalBannerUrl = CursorUtil.getColumnIndex(cursor, "finalBannerUrl");
    if (_cursorIndexOfFinalBannerUrl != -1) {
      _item.setFinalBannerUrl(cursor.isNull(_cursorIndexOfFinalBannerUrl) ? null : cursor.getString(_cursorIndexOfFinalBannerUrl));
    }
    final int _cursorIndexOfFinalButton = CursorUtil.getColumnIndex(cursor, "finalButton");
    if (_cursorIndexOfFinalButton != -1) {
      _item.setFinalButton(cursor.isNull(_cursorIndexOfFinalButton) ? null : cursor.getString(_cursorIndexOfFinalButton));
    }
    // Returns the row's Survey with every column that was present in the cursor applied.
    return _item;
  }
}
