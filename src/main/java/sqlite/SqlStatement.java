/*
 * Compiled SqlProgram that runs either as an insert or as an update or delete.
 */
package sqlite;

public interface SqlStatement extends SqlProgram {

    long executeInsert();

    int executeUpdateDelete();
}
