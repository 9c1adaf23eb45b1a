/*
 * Scans the DAO source files for string literals that start with SELECT, INSERT, UPDATE or DELETE,
 * and compiles each one against a live database. The first test uses the freshly created schema.
 * The second rebuilds the shape of a version-8 install by dropping later tables and the columns
 * DorlazaDB.java adds with ALTER TABLE. It then reopens the database so the migrations run, and
 * checks the version, a kept row and every statement. Both tests share
 * DorlazaDbHolder.instance.database, which the second sets to null so getDatabase opens anew.
 */
package dorlaza.iu.com.amlibrary.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ad.engagement.dao.DorlazaDbHolder;
import android.content.Context;
import android.database.Cursor;
import androidx.sqlite.db.SupportSQLiteDatabase;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every statement of the ad library's DAOs compiles against the schema its database creates, and against
 *  the one its migrations make of an older install. */
@RunWith(RobolectricTestRunner.class)
public class DorlazaDbSchemaTest {

    /**
     * Case-insensitive match of a double-quoted literal beginning with one of the four verbs as a
     * whole word; a closing quote, plus and opening quote are allowed inside, so "SELECT * FROM Ad
     * " + "WHERE id = :id" split over lines is one match. Group 1 keeps those joins, and the
     * possessive quantifiers stop backtracking.
     */
    private static final Pattern STATEMENT = Pattern.compile("\"((?:SELECT|INSERT|UPDATE|DELETE)\\b(?:[^\"]++|\"\\s*\\+\\s*\")*+)\"",
            Pattern.CASE_INSENSITIVE);

    @Test
    public void everyDaoStatementCompilesAgainstTheSchema() throws IOException {
        // The empty list equals the result only when every statement compiled; otherwise the
        // assertion message lists each failing one.
        assertEquals(new ArrayList<String>(), failures(DorlazaDbHolder.instance.getDatabase(RuntimeEnvironment.getApplication())
                .getOpenHelper().getWritableDatabase()));
    }

    /** An install of version 8 (its tables Ad, AdAnalytics and DownloadInfo, without the columns the
     *  migrations add) is migrated, its rows kept, to the schema the DAOs use. */
    @Test
    public void aVersion8DatabaseIsMigratedToTheSchemaTheDaosUse() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        // the database of the test before, whose file is gone
        DorlazaDbHolder.instance.database = null;
        SupportSQLiteDatabase db = DorlazaDbHolder.instance.getDatabase(context).getOpenHelper().getWritableDatabase();
        List<String> later = new ArrayList<>();
        // Lists every table other than the three version-8 tables and the SQLite, Room and Android
        // bookkeeping tables; these are dropped next.
        try (Cursor c = db.query("SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT LIKE 'sqlite%' AND name NOT IN "
                + "('Ad', 'AdAnalytics', 'DownloadInfo', 'room_master_table', 'android_metadata')")) {
            while (c.moveToNext()) later.add(c.getString(0));
        }
        for (String table : later) db.execSQL("DROP TABLE " + table);
        // Reads the migration source and undoes each ADD COLUMN on the three tables with DROP
        // COLUMN, leaving them with only their older columns.
        Matcher added = Pattern.compile("ALTER TABLE (Ad|AdAnalytics|DownloadInfo) ADD COLUMN (\\w+)")
                .matcher(new String(Files.readAllBytes(Paths.get("src/main/java/dorlaza/iu/com/amlibrary/db/DorlazaDB.java")), StandardCharsets.UTF_8));
        while (added.find()) db.execSQL("ALTER TABLE " + added.group(1) + " DROP COLUMN " + added.group(2));
        // A row written before the downgrade; the migration must keep it and fill its
        // adErrorReason, as checked below.
        db.execSQL("INSERT INTO AdAnalytics (adId, status) VALUES (?, ?)", new Object[]{"ad-1", "INITIAL"});
        // Setting the user version to 8 makes Room treat the file as version 8 on the next open
        // and run the migrations up to 26.
        db.setVersion(8);
        // Closing and clearing the holder forces the next getDatabase to reopen the file, which is
        // when the migrations run.
        DorlazaDbHolder.instance.database.close();
        DorlazaDbHolder.instance.database = null;

        db = DorlazaDbHolder.instance.getDatabase(context).getOpenHelper().getWritableDatabase();
        assertEquals(26, db.getVersion());
        try (Cursor c = db.query("SELECT adErrorReason FROM AdAnalytics WHERE adId = ?", new Object[]{"ad-1"})) {
            assertTrue(c.moveToFirst());
            assertEquals("DB Upgraded", c.getString(0));
        }
        assertEquals(new ArrayList<String>(), failures(db));
    }

    /** The statements of the DAOs that don't compile against db. */
    private static List<String> failures(SupportSQLiteDatabase db) throws IOException {
        List<String> failures = new ArrayList<>();
        // Counts statements across both directories; the check that it exceeds 100 stops a broken
        // pattern or path from passing with an empty failure list.
        int count = 0;
        for (String dir : new String[]{"src/main/java/ad/engagement/dao", "src/main/java/dao"}) {
            try (Stream<Path> files = Files.list(Paths.get(dir))) {
                for (Path file : (Iterable<Path>) files::iterator) {
                    Matcher m = STATEMENT.matcher(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
                    while (m.find()) {
                        // Removes the quote-plus-quote joins so the pieces concatenate: "SELECT a
                        // " + "FROM b" becomes "SELECT a FROM b".
                        String sql = m.group(1).replaceAll("\"\\s*\\+\\s*\"", "");
                        count++;
                        try {
                            // compileStatement prepares the SQL without running it, so an unknown
                            // table or column throws here; close releases the prepared statement.
                            db.compileStatement(sql).close();
                        } catch (RuntimeException e) {
                            // Records the file, SQL and error and moves on instead of stopping, so
                            // one run reports every failing statement.
                            failures.add(file.getFileName() + ": " + sql + " -> " + e.getMessage());
                        }
                    }
                }
            }
        }
        assertTrue(count > 100);
        return failures;
    }
}
