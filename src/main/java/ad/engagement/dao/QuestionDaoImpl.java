/*
 * Stores QuestionData objects as rows of the QuestionData table and rebuilds them from it, over
 * one shared RoomDatabase. The constructor builds an insert adapter, an update adapter and two
 * reusable delete statements; insert, update, deleteAll and deleteByAdId each run one of them
 * inside a transaction. getByAdId is the only read, and it turns each row for an ad into a new
 * object. Rows are keyed by localId, while adId groups the questions of one ad and is what both
 * the read and the bulk delete filter on. String fields keep null as SQL NULL, and randomize is
 * stored as 1 or 0.
 */
package ad.engagement.dao;

import dorlaza.iu.com.amlibrary.data.QuestionData;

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

/**
 * Reads and writes the QuestionData table through the given RoomDatabase. Writes follow the same
 * try/finally shape, so db.endTransaction() always runs.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class QuestionDaoImpl implements QuestionDao {
    // The database that every adapter and statement here is tied to, and through which all
    // transactions and queries run.
    public final RoomDatabase db;

    // Builds and binds the fifteen-column INSERT that insert uses to add one question and obtain
    // its row id.
    public final EntityInsertionAdapter<QuestionData> insertionAdapter;

    // Rewrites all columns of the row whose localId equals the object's localId; used only by
    // update.
    public final EntityDeletionOrUpdateAdapter<QuestionData> updateAdapter;

    // Statement that clears the whole table; deleteAll acquires and releases it on each call.
    public final SharedSQLiteStatement deleteAllStatement;

    // Statement that deletes by adId; deleteByAdId binds its argument before each run.
    public final SharedSQLiteStatement deleteByAdIdStatement;

    // Only stores the database and creates the adapter objects; their SQL is compiled when each
    // statement is first acquired.
    public QuestionDaoImpl(final RoomDatabase db) {
        this.db = db;
        this.insertionAdapter = new EntityInsertionAdapter<QuestionData>(db) {
            @Override
            public String createQuery() {
                // Fifteen columns pair with the binds in bind by position. localId goes through
                // nullif, so a localId of 0 is written as NULL rather than 0. OR ABORT stops only
                // this statement when a constraint is hit.
                return "INSERT OR ABORT INTO `QuestionData` (`localId`,`adId`,`id`,`question`,`answerType`,`answerSubType`,`unit`,`answerOptionsListStr`,`routeOptions`,`routeType`,`defaultTarget`,`selectedAnswers`,`noneOfTheAbove`,`randomize`,`other`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final QuestionData value) {
                // localId comes first and feeds the nullif. adId and randomize are the only other
                // columns not bound as strings.
                stmt.bindLong(1, value.getLocalId());
                stmt.bindLong(2, value.getAdId());
                // Each string field binds NULL when it is absent; getByAdId reverses this with its
                // isNull checks.
                if (value.getId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getId());
                }
                if (value.getQuestion() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getQuestion());
                }
                if (value.getAnswerType() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getAnswerType());
                }
                if (value.getAnswerSubType() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getAnswerSubType());
                }
                if (value.getUnit() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getUnit());
                }
                if (value.getAnswerOptionsListStr() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getAnswerOptionsListStr());
                }
                if (value.getRouteOptions() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getRouteOptions());
                }
                if (value.getRouteType() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getRouteType());
                }
                if (value.getDefaultTarget() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getDefaultTarget());
                }
                if (value.getSelectedAnswers() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getSelectedAnswers());
                }
                if (value.getNoneOfTheAbove() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getNoneOfTheAbove());
                }
                final int _tmp;
                // The boolean becomes 1 for true and 0 for false; the read side treats any nonzero
                // value as true.
                _tmp = value.isRandomize() ? 1 : 0;
                stmt.bindLong(14, _tmp);
                if (value.getOther() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getOther());
                }
            }
        };
        new EntityDeletionOrUpdateAdapter<QuestionData>(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `QuestionData` WHERE `localId` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final QuestionData value) {
                stmt.bindLong(1, value.getLocalId());
            }
        };
        // Writes all fifteen columns over the matching row; the sixteenth argument is the WHERE
        // key. handle returns how many rows changed, and update does not use that number.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<QuestionData>(db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `QuestionData` SET `localId` = ?,`adId` = ?,`id` = ?,`question` = ?,`answerType` = ?,`answerSubType` = ?,`unit` = ?,`answerOptionsListStr` = ?,`routeOptions` = ?,`routeType` = ?,`defaultTarget` = ?,`selectedAnswers` = ?,`noneOfTheAbove` = ?,`randomize` = ?,`other` = ? WHERE `localId` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final QuestionData value) {
                // Position 1 sets localId to the value it already has; only position 16 selects
                // the row.
                stmt.bindLong(1, value.getLocalId());
                stmt.bindLong(2, value.getAdId());
                if (value.getId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getId());
                }
                if (value.getQuestion() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getQuestion());
                }
                if (value.getAnswerType() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getAnswerType());
                }
                if (value.getAnswerSubType() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getAnswerSubType());
                }
                if (value.getUnit() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getUnit());
                }
                if (value.getAnswerOptionsListStr() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getAnswerOptionsListStr());
                }
                if (value.getRouteOptions() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getRouteOptions());
                }
                if (value.getRouteType() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getRouteType());
                }
                if (value.getDefaultTarget() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getDefaultTarget());
                }
                if (value.getSelectedAnswers() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getSelectedAnswers());
                }
                if (value.getNoneOfTheAbove() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getNoneOfTheAbove());
                }
                final int _tmp;
                _tmp = value.isRandomize() ? 1 : 0;
                stmt.bindLong(14, _tmp);
                if (value.getOther() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getOther());
                }
                // This is the same localId as position 1, so changing localId on the object before
                // update aims at another row, or at none.
                stmt.bindLong(16, value.getLocalId());
            }
        };
        // Takes no arguments, so the statement runs without any binding.
        this.deleteAllStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE from QuestionData";
                return _query;
            }
        };
        // Takes one argument, the adId, which deleteByAdId binds as a long.
        this.deleteByAdIdStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM QuestionData where adId=?";
                return _query;
            }
        };
    }

    // Returns the insertion adapter's result. db.setTransactionSuccessful() is reached only when the insert does not
    // throw.
    @Override
    public long insert(final QuestionData question) {
        // Room throws here if this blocking call is made from inside a suspending transaction,
        // before any transaction is opened.
        db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // insertAndReturnId gives SQLite's row id for the new row, or -1 when none was
            // inserted. A constraint failure throws instead, and the finally then rolls the insert
            // back.
            final long _result = this.insertionAdapter.insertAndReturnId(question);
            this.db.setTransactionSuccessful();
            return _result;
        } finally {
            db.endTransaction();
        }
    }

    // Removes every question. The statement is handed back through release after db.endTransaction(), whether or not
    // execution threw.
    @Override
    public void deleteAll() {
        db.assertNotSuspendingTransaction();
        // Acquiring before beginTransaction and releasing after endTransaction lets later calls
        // reuse the compiled statement.
        final SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();
        this.db.beginTransaction();
        try {
            // Clears the questions of every ad; the removed-row count is dropped.
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            this.deleteAllStatement.release(_stmt);
        }
    }

    // Writes the object over its row inside a transaction. If handle throws,
    // setTransactionSuccessful is skipped and endTransaction rolls the change back. An object
    // whose localId has no row changes nothing and does not fail.
    @Override
    public void update(final QuestionData question) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            this.updateAdapter.handle(question);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    // Removes all questions for this adId in one statement. The argument is bound before db.beginTransaction() is
    // called.
    @Override
    public void deleteByAdId(final long adId) {
        this.db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.deleteByAdIdStatement.acquire();
        int _argIndex = 1;
        // The adId is bound at position 1 on every call; an adId with no questions removes
        // nothing.
        _stmt.bindLong(_argIndex, adId);
        this.db.beginTransaction();
        try {
            // The number of removed questions is not returned or checked.
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            this.deleteByAdIdStatement.release(_stmt);
        }
    }

    // Returns all questions stored for the adId as new objects, in whatever order SQLite yields
    // them, since the query has no ORDER BY. An ad with no questions gives an empty list, not
    // null. The cursor is closed and the pooled query released in the finally, even when a column
    // lookup throws.
    @Override
    public List<QuestionData> getByAdId(final long adId) {
        // Pooled query object sized for one argument, returned to the pool by release at the end.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM QuestionData where adId=?", 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, adId);
        db.assertNotSuspendingTransaction();
        // Runs on the calling thread with no cancellation signal; false means the cursor is not
        // copied first.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            // All fifteen column positions are resolved by name once, before the loop; any missing
            // column throws IllegalArgumentException.
            final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
            final int _cursorIndexOfAdId = CursorUtil.getColumnIndexOrThrow(_cursor, "adId");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
            final int _cursorIndexOfAnswerType = CursorUtil.getColumnIndexOrThrow(_cursor, "answerType");
            final int _cursorIndexOfAnswerSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "answerSubType");
            final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
            final int _cursorIndexOfAnswerOptionsListStr = CursorUtil.getColumnIndexOrThrow(_cursor, "answerOptionsListStr");
            final int _cursorIndexOfRouteOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "routeOptions");
            final int _cursorIndexOfRouteType = CursorUtil.getColumnIndexOrThrow(_cursor, "routeType");
            final int _cursorIndexOfDefaultTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultTarget");
            final int _cursorIndexOfSelectedAnswers = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedAnswers");
            final int _cursorIndexOfNoneOfTheAbove = CursorUtil.getColumnIndexOrThrow(_cursor, "noneOfTheAbove");
            final int _cursorIndexOfRandomize = CursorUtil.getColumnIndexOrThrow(_cursor, "randomize");
            final int _cursorIndexOfOther = CursorUtil.getColumnIndexOrThrow(_cursor, "other");
            // The list is presized to the row count, so adding items never regrows it.
            final List<QuestionData> _result = new ArrayList<QuestionData>(_cursor.getCount());
            // The cursor starts before the first row, so each pass maps exactly one row and the
            // loop ends after the last.
            while (_cursor.moveToNext()) {
                final QuestionData _item;
                _item = new QuestionData();
                final int _tmpLocalId;
                _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
                _item.setLocalId(_tmpLocalId);
                final long _tmpAdId;
                _tmpAdId = _cursor.getLong(_cursorIndexOfAdId);
                _item.setAdId(_tmpAdId);
                final String _tmpId;
                // Each string column is checked with isNull so a stored NULL comes back as null,
                // the inverse of the binds in the adapters.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                _item.setId(_tmpId);
                final String _tmpQuestion;
                if (_cursor.isNull(_cursorIndexOfQuestion)) {
                    _tmpQuestion = null;
                } else {
                    _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
                }
                _item.setQuestion(_tmpQuestion);
                final String _tmpAnswerType;
                if (_cursor.isNull(_cursorIndexOfAnswerType)) {
                    _tmpAnswerType = null;
                } else {
                    _tmpAnswerType = _cursor.getString(_cursorIndexOfAnswerType);
                }
                _item.setAnswerType(_tmpAnswerType);
                final String _tmpAnswerSubType;
                if (_cursor.isNull(_cursorIndexOfAnswerSubType)) {
                    _tmpAnswerSubType = null;
                } else {
                    _tmpAnswerSubType = _cursor.getString(_cursorIndexOfAnswerSubType);
                }
                _item.setAnswerSubType(_tmpAnswerSubType);
                final String _tmpUnit;
                if (_cursor.isNull(_cursorIndexOfUnit)) {
                    _tmpUnit = null;
                } else {
                    _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
                }
                _item.setUnit(_tmpUnit);
                final String _tmpAnswerOptionsListStr;
                if (_cursor.isNull(_cursorIndexOfAnswerOptionsListStr)) {
                    _tmpAnswerOptionsListStr = null;
                } else {
                    _tmpAnswerOptionsListStr = _cursor.getString(_cursorIndexOfAnswerOptionsListStr);
                }
                _item.setAnswerOptionsListStr(_tmpAnswerOptionsListStr);
                final String _tmpRouteOptions;
                if (_cursor.isNull(_cursorIndexOfRouteOptions)) {
                    _tmpRouteOptions = null;
                } else {
                    _tmpRouteOptions = _cursor.getString(_cursorIndexOfRouteOptions);
                }
                _item.setRouteOptions(_tmpRouteOptions);
                final String _tmpRouteType;
                if (_cursor.isNull(_cursorIndexOfRouteType)) {
                    _tmpRouteType = null;
                } else {
                    _tmpRouteType = _cursor.getString(_cursorIndexOfRouteType);
                }
                _item.setRouteType(_tmpRouteType);
                final String _tmpDefaultTarget;
                if (_cursor.isNull(_cursorIndexOfDefaultTarget)) {
                    _tmpDefaultTarget = null;
                } else {
                    _tmpDefaultTarget = _cursor.getString(_cursorIndexOfDefaultTarget);
                }
                _item.setDefaultTarget(_tmpDefaultTarget);
                final String _tmpSelectedAnswers;
                if (_cursor.isNull(_cursorIndexOfSelectedAnswers)) {
                    _tmpSelectedAnswers = null;
                } else {
                    _tmpSelectedAnswers = _cursor.getString(_cursorIndexOfSelectedAnswers);
                }
                _item.setSelectedAnswers(_tmpSelectedAnswers);
                final String _tmpNoneOfTheAbove;
                if (_cursor.isNull(_cursorIndexOfNoneOfTheAbove)) {
                    _tmpNoneOfTheAbove = null;
                } else {
                    _tmpNoneOfTheAbove = _cursor.getString(_cursorIndexOfNoneOfTheAbove);
                }
                _item.setNoneOfTheAbove(_tmpNoneOfTheAbove);
                final boolean _tmpRandomize;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfRandomize);
                // randomize is read as an int, and any nonzero value, for example 1 or 2, becomes
                // true; 0 becomes false.
                _tmpRandomize = _tmp != 0;
                _item.setRandomize(_tmpRandomize);
                final String _tmpOther;
                if (_cursor.isNull(_cursorIndexOfOther)) {
                    _tmpOther = null;
                } else {
                    _tmpOther = _cursor.getString(_cursorIndexOfOther);
                }
                _item.setOther(_tmpOther);
                // Each object is added only after all of its setters have run, so the list holds
                // only fully mapped objects.
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor first and then releasing the query happens on success and on any
            // exception alike.
            _cursor.close();
            _statement.release();
        }
    }
}
