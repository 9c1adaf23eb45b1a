package sqlite;

/**
 * SqlQuery built from a SQL string and an optional Object array. bindTo walks the array and binds
 * element i at position i + 1, picking the bind method by the element's runtime type.
 */
public final class SqlQueryWithArgs implements SqlQuery {

    private final String sql;
    /**
     * May be null, meaning no arguments. The array is kept by reference, so later changes to it
     * affect binding.
     */
    private final Object[] bindArgs;

    /**
     * Query with no arguments, so bindTo binds nothing.
     */
    public SqlQueryWithArgs(String query) {
        this(query, null);
    }

    public SqlQueryWithArgs(String query, Object[] bindArgs) {
        this.sql = query;
        this.bindArgs = bindArgs;
    }

    @Override
    public String getSql() {
        return sql;
    }

    @Override
    public void bindTo(SqlProgram statement) {
        bindAll(statement, bindArgs);
    }

    /**
     * Float widens to double, and Integer, Short and Byte widen to long, so (short) 7 binds as
     * long 7.
     */
    private static void bindArgument(SqlProgram statement, int index, Object arg) {
        if (arg == null) {
            statement.bindNull(index);
        } else if (arg instanceof byte[]) {
            statement.bindBlob(index, (byte[]) arg);
        } else if (arg instanceof Float) {
            statement.bindDouble(index, (Float) arg);
        } else if (arg instanceof Double) {
            statement.bindDouble(index, (Double) arg);
        } else if (arg instanceof Long) {
            statement.bindLong(index, (Long) arg);
        } else if (arg instanceof Integer) {
            statement.bindLong(index, (Integer) arg);
        } else if (arg instanceof Short) {
            statement.bindLong(index, (Short) arg);
        } else if (arg instanceof Byte) {
            statement.bindLong(index, (Byte) arg);
        } else if (arg instanceof String) {
            statement.bindString(index, (String) arg);
        } else if (arg instanceof Boolean) {
            // Booleans are stored as 1 / 0.
            statement.bindLong(index, (Boolean) arg ? 1 : 0);
        } else {
            // Any other type, such as Character, throws IllegalArgumentException naming the value
            // and its index.
            throw new IllegalArgumentException("Cannot bind " + arg + " at index " + index + " Supported "
                    + "types: null, byte[], float, double, long, int, short, byte,"
                    + " string");
        }
    }

    /**
     * Static, so it works on any SqlProgram. A null or empty array binds nothing. For {"a", null,
     * 3} it binds string "a" at 1, null at 2 and long 3 at 3.
     */
    public static void bindAll(SqlProgram statement, Object[] bindArgs) {
        if (bindArgs == null) {
            return;
        }
        for (int i = 0, size = bindArgs.length; i < size; i++) {
            final Object arg = bindArgs[i];
            // Bind indexes start at 1.
            final int index = i + 1;
            bindArgument(statement, index, arg);
        }
    }
}
