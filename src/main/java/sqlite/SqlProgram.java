/*
 * Typed parameter binding for compiled SQL. SqlQueryWithArgs calls it with indexes that start at
 * 1.
 */
package sqlite;

import java.io.Closeable;

public interface SqlProgram extends Closeable {

    void bindNull(int index);

    void bindLong(int index, long value);

    void bindDouble(int index, double value);

    void bindString(int index, String value);

    void bindBlob(int index, byte[] value);
}
