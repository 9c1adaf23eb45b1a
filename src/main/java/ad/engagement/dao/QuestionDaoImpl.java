package ad.engagement.dao;

import dorlaza.iu.com.amlibrary.data.QuestionData;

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
 * Reads and writes the QuestionData table through the given RoomDatabase. Writes follow the same
 * try/finally shape, so db.j() always runs.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class QuestionDaoImpl implements QuestionDao {
    public final RoomDatabase db;

    public final g_2<QuestionData> insertionAdapter;

    public final f<QuestionData> updateAdapter;

    public final l_2 deleteAllStatement;

    public final l_2 deleteByAdIdStatement;

    public QuestionDaoImpl(final RoomDatabase db) {
        this.db = db;
        this.insertionAdapter = new g_2<QuestionData>(db) {
            @Override
            public String d() {
                // Fifteen columns pair with the binds in g by position. localId goes through
                // nullif, so a localId of 0 is written as NULL rather than 0. OR ABORT stops only
                // this statement when a constraint is hit.
                return "INSERT OR ABORT INTO `QuestionData` (`localId`,`adId`,`id`,`question`,`answerType`,`answerSubType`,`unit`,`answerOptionsListStr`,`routeOptions`,`routeType`,`defaultTarget`,`selectedAnswers`,`noneOfTheAbove`,`randomize`,`other`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void g(final c1.k_2 stmt, final QuestionData value) {
                stmt.B0(1, value.getLocalId());
                stmt.B0(2, value.getAdId());
                // Every nullable string column is written as SQL NULL when absent. getByAdId maps
                // NULL back to null, so absent fields round-trip unchanged.
                if (value.getId() == null) {
                    stmt.S0(3);
                } else {
                    stmt.B(3, value.getId());
                }
                if (value.getQuestion() == null) {
                    stmt.S0(4);
                } else {
                    stmt.B(4, value.getQuestion());
                }
                if (value.getAnswerType() == null) {
                    stmt.S0(5);
                } else {
                    stmt.B(5, value.getAnswerType());
                }
                if (value.getAnswerSubType() == null) {
                    stmt.S0(6);
                } else {
                    stmt.B(6, value.getAnswerSubType());
                }
                if (value.getUnit() == null) {
                    stmt.S0(7);
                } else {
                    stmt.B(7, value.getUnit());
                }
                if (value.getAnswerOptionsListStr() == null) {
                    stmt.S0(8);
                } else {
                    stmt.B(8, value.getAnswerOptionsListStr());
                }
                if (value.getRouteOptions() == null) {
                    stmt.S0(9);
                } else {
                    stmt.B(9, value.getRouteOptions());
                }
                if (value.getRouteType() == null) {
                    stmt.S0(10);
                } else {
                    stmt.B(10, value.getRouteType());
                }
                if (value.getDefaultTarget() == null) {
                    stmt.S0(11);
                } else {
                    stmt.B(11, value.getDefaultTarget());
                }
                if (value.getSelectedAnswers() == null) {
                    stmt.S0(12);
                } else {
                    stmt.B(12, value.getSelectedAnswers());
                }
                if (value.getNoneOfTheAbove() == null) {
                    stmt.S0(13);
                } else {
                    stmt.B(13, value.getNoneOfTheAbove());
                }
                final int _tmp;
                // randomize is stored as 1 or 0.
                _tmp = value.isRandomize() ? 1 : 0;
                stmt.B0(14, _tmp);
                if (value.getOther() == null) {
                    stmt.S0(15);
                } else {
                    stmt.B(15, value.getOther());
                }
            }
        };
        new f<QuestionData>(db) {
            @Override
            public String d() {
                return "DELETE FROM `QuestionData` WHERE `localId` = ?";
            }

            @Override
            public void g(final c1.k_2 stmt, final QuestionData value) {
                stmt.B0(1, value.getLocalId());
            }
        };
        this.updateAdapter = new f<QuestionData>(db) {
            @Override
            public String d() {
                // localId is both assigned and matched, so parameters 1 and 16 must hold the same
                // value. A localId that matches no row changes nothing.
                return "UPDATE OR ABORT `QuestionData` SET `localId` = ?,`adId` = ?,`id` = ?,`question` = ?,`answerType` = ?,`answerSubType` = ?,`unit` = ?,`answerOptionsListStr` = ?,`routeOptions` = ?,`routeType` = ?,`defaultTarget` = ?,`selectedAnswers` = ?,`noneOfTheAbove` = ?,`randomize` = ?,`other` = ? WHERE `localId` = ?";
            }

            @Override
            public void g(final c1.k_2 stmt, final QuestionData value) {
                stmt.B0(1, value.getLocalId());
                stmt.B0(2, value.getAdId());
                if (value.getId() == null) {
                    stmt.S0(3);
                } else {
                    stmt.B(3, value.getId());
                }
                if (value.getQuestion() == null) {
                    stmt.S0(4);
                } else {
                    stmt.B(4, value.getQuestion());
                }
                if (value.getAnswerType() == null) {
                    stmt.S0(5);
                } else {
                    stmt.B(5, value.getAnswerType());
                }
                if (value.getAnswerSubType() == null) {
                    stmt.S0(6);
                } else {
                    stmt.B(6, value.getAnswerSubType());
                }
                if (value.getUnit() == null) {
                    stmt.S0(7);
                } else {
                    stmt.B(7, value.getUnit());
                }
                if (value.getAnswerOptionsListStr() == null) {
                    stmt.S0(8);
                } else {
                    stmt.B(8, value.getAnswerOptionsListStr());
                }
                if (value.getRouteOptions() == null) {
                    stmt.S0(9);
                } else {
                    stmt.B(9, value.getRouteOptions());
                }
                if (value.getRouteType() == null) {
                    stmt.S0(10);
                } else {
                    stmt.B(10, value.getRouteType());
                }
                if (value.getDefaultTarget() == null) {
                    stmt.S0(11);
                } else {
                    stmt.B(11, value.getDefaultTarget());
                }
                if (value.getSelectedAnswers() == null) {
                    stmt.S0(12);
                } else {
                    stmt.B(12, value.getSelectedAnswers());
                }
                if (value.getNoneOfTheAbove() == null) {
                    stmt.S0(13);
                } else {
                    stmt.B(13, value.getNoneOfTheAbove());
                }
                final int _tmp;
                _tmp = value.isRandomize() ? 1 : 0;
                stmt.B0(14, _tmp);
                if (value.getOther() == null) {
                    stmt.S0(15);
                } else {
                    stmt.B(15, value.getOther());
                }
                // This must equal parameter 1, because it is the WHERE key.
                stmt.B0(16, value.getLocalId());
            }
        };
        this.deleteAllStatement = new l_2(db) {
            @Override
            public String d() {
                final String _query = "DELETE from QuestionData";
                return _query;
            }
        };
        this.deleteByAdIdStatement = new l_2(db) {
            @Override
            public String d() {
                final String _query = "DELETE FROM QuestionData where adId=?";
                return _query;
            }
        };
    }

    // Returns the insertion adapter's result. db.B() is reached only when the insert does not
    // throw.
    @Override
    public long insert(final QuestionData question) {
        db.d();
        this.db.e();
        try {
            final long _result = this.insertionAdapter.i(question);
            this.db.B();
            return _result;
        } finally {
            db.j();
        }
    }

    // Removes every question. The statement is handed back through f after db.j(), whether or not
    // execution threw.
    @Override
    public void deleteAll() {
        db.d();
        final c1.k_2 _stmt = this.deleteAllStatement.a();
        this.db.e();
        try {
            _stmt.Q();
            db.B();
        } finally {
            db.j();
            this.deleteAllStatement.f(_stmt);
        }
    }

    @Override
    public void update(final QuestionData question) {
        this.db.d();
        this.db.e();
        try {
            this.updateAdapter.h(question);
            this.db.B();
        } finally {
            this.db.j();
        }
    }

    // Removes all questions for this adId in one statement. The argument is bound before db.e() is
    // called.
    @Override
    public void deleteByAdId(final long adId) {
        this.db.d();
        final c1.k_2 _stmt = this.deleteByAdIdStatement.a();
        int _argIndex = 1;
        _stmt.B0(_argIndex, adId);
        this.db.e();
        try {
            _stmt.Q();
            db.B();
        } finally {
            db.j();
            this.deleteByAdIdStatement.f(_stmt);
        }
    }

    @Override
    public List<QuestionData> getByAdId(final long adId) {
        // Returns the ad's questions in cursor order, or an empty list when none match.
        final k_2 _statement = k_2.d("SELECT * FROM QuestionData where adId=?", 1);
        int _argIndex = 1;
        _statement.B0(_argIndex, adId);
        db.d();
        final Cursor _cursor = c.b(db, _statement, false, null);
        try {
            final int _cursorIndexOfLocalId = b.e(_cursor, "localId");
            final int _cursorIndexOfAdId = b.e(_cursor, "adId");
            final int _cursorIndexOfId = b.e(_cursor, "id");
            final int _cursorIndexOfQuestion = b.e(_cursor, "question");
            final int _cursorIndexOfAnswerType = b.e(_cursor, "answerType");
            final int _cursorIndexOfAnswerSubType = b.e(_cursor, "answerSubType");
            final int _cursorIndexOfUnit = b.e(_cursor, "unit");
            final int _cursorIndexOfAnswerOptionsListStr = b.e(_cursor, "answerOptionsListStr");
            final int _cursorIndexOfRouteOptions = b.e(_cursor, "routeOptions");
            final int _cursorIndexOfRouteType = b.e(_cursor, "routeType");
            final int _cursorIndexOfDefaultTarget = b.e(_cursor, "defaultTarget");
            final int _cursorIndexOfSelectedAnswers = b.e(_cursor, "selectedAnswers");
            final int _cursorIndexOfNoneOfTheAbove = b.e(_cursor, "noneOfTheAbove");
            final int _cursorIndexOfRandomize = b.e(_cursor, "randomize");
            final int _cursorIndexOfOther = b.e(_cursor, "other");
            final List<QuestionData> _result = new ArrayList<QuestionData>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final QuestionData _item;
                _item = new QuestionData();
                final int _tmpLocalId;
                // localId is read as a 32-bit int, so only values within int range come back
                // unchanged.
                _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
                _item.setLocalId(_tmpLocalId);
                final long _tmpAdId;
                _tmpAdId = _cursor.getLong(_cursorIndexOfAdId);
                _item.setAdId(_tmpAdId);
                final String _tmpId;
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
                // Any non-zero stored value reads as true, not just 1.
                _tmpRandomize = _tmp != 0;
                _item.setRandomize(_tmpRandomize);
                final String _tmpOther;
                if (_cursor.isNull(_cursorIndexOfOther)) {
                    _tmpOther = null;
                } else {
                    _tmpOther = _cursor.getString(_cursorIndexOfOther);
                }
                _item.setOther(_tmpOther);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Both are freed on every exit, including a failed column read.
            _cursor.close();
            _statement.release();
        }
    }
}
