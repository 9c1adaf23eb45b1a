package dorlaza.iu.com.amlibrary.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ad.engagement.dao.DorlazaDbHolder;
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

/** Every statement of the ad library's DAOs compiles against the schema its database creates. */
@RunWith(RobolectricTestRunner.class)
public class DorlazaDbSchemaTest {

    private static final Pattern STATEMENT = Pattern.compile("\"((?:SELECT|INSERT|UPDATE|DELETE)\\b(?:[^\"]++|\"\\s*\\+\\s*\")*)\"",
            Pattern.CASE_INSENSITIVE);

    @Test
    public void everyDaoStatementCompilesAgainstTheSchema() throws IOException {
        SupportSQLiteDatabase db = DorlazaDbHolder.instance.getDatabase(RuntimeEnvironment.getApplication())
                .getOpenHelper().getWritableDatabase();
        List<String> failures = new ArrayList<>();
        int count = 0;
        for (String dir : new String[]{"src/main/java/ad/engagement/dao", "src/main/java/dao"}) {
            try (Stream<Path> files = Files.list(Paths.get(dir))) {
                for (Path file : (Iterable<Path>) files::iterator) {
                    Matcher m = STATEMENT.matcher(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
                    while (m.find()) {
                        String sql = m.group(1).replaceAll("\"\\s*\\+\\s*\"", "");
                        count++;
                        try {
                            db.compileStatement(sql).close();
                        } catch (RuntimeException e) {
                            failures.add(file.getFileName() + ": " + sql + " -> " + e.getMessage());
                        }
                    }
                }
            }
        }
        assertTrue(count > 100);
        assertEquals(new ArrayList<String>(), failures);
    }
}
