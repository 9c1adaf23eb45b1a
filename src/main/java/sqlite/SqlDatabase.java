/*
 * Abstraction over a SQLite connection. It compiles SqlStatements, runs raw SQL with or without
 * arguments, and queries by string or by SqlQuery, optionally with a CancellationSignal. It also
 * exposes transaction control and connection state.
 */
package sqlite;

import android.database.Cursor;
import android.database.SQLException;
import android.os.CancellationSignal;
import android.util.Pair;

import java.io.Closeable;
import java.util.List;

public interface SqlDatabase extends Closeable {

    SqlStatement compileStatement(String sql);

    void beginTransaction();

    void beginTransactionNonExclusive();

    void endTransaction();

    void setTransactionSuccessful();

    boolean inTransaction();

    boolean isReadOnly();

    boolean isOpen();

    List<Pair<String, String>> getAttachedDbs();

    String getPath();

    void execSQLWithArgs(String sql, Object[] args) throws SQLException;

    void execSQL(String sql) throws SQLException;

    Cursor query(String query);

    Cursor query(SqlQuery query);

    Cursor queryWithSignal(SqlQuery query, CancellationSignal cancellationSignal);
}
