/*
 * A SQL string paired with the logic that binds its arguments onto a SqlProgram.
 */
package sqlite;

public interface SqlQuery {

    String getSql();

    void bindTo(SqlProgram statement);
}
