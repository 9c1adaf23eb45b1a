package ad.engagement.dao;

import dorlaza.iu.com.amlibrary.data.AdEngagement;
import dorlaza.iu.com.amlibrary.data.IUTypeConverters;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Room data access for AdEngagement rows. Every read maps the same fourteen columns. The
 * explicit-column queries read them by position and the SELECT * queries look them up by name, so
 * a new column has to be added in both styles.
 */
public final class AdEngagementDaoImpl implements AdEngagementDao {
    public final RoomDatabase database;
    public final y0.g_2<AdEngagement> insertAdapter;
    public final y0.l_2 deleteAllStatement;
    public final y0.l_2 deleteByIdStatement;

    public AdEngagementDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new y0.g_2<AdEngagement>(roomDatabase) {
            @Override
            public String d() {
                // nullif turns an id of 0 into NULL, so an entity whose id was never set is not
                // stored with a literal 0. OR ABORT makes a constraint conflict fail this insert
                // instead of replacing the existing row.
                return "INSERT OR ABORT INTO `AdEngagement` (`id`,`startSending`,`stopSending`,`name`,`mustValidate`,`adId`,`adInAppContentList`,`idAdEngamement`,`typeElement`,`backgroundUrl`,`backgroundColor`,`themeColor`,`closeButtonPosition`,`htmlUrl`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void g(c1.k_2 statement, AdEngagement adEngagement) {
                // Parameter indexes 1 to 14 follow the column list in the INSERT text. Reordering
                // either side writes values into the wrong columns without any error.
                statement.B0(1, adEngagement.getId());
                if (adEngagement.getStartSending() == null) {
                    statement.S0(2);
                } else {
                    statement.m(2, adEngagement.getStartSending());
                }
                if (adEngagement.getStopSending() == null) {
                    statement.S0(3);
                } else {
                    statement.m(3, adEngagement.getStopSending());
                }
                if (adEngagement.getName() == null) {
                    statement.S0(4);
                } else {
                    statement.B(4, adEngagement.getName());
                }
                // mustValidate is a nullable Boolean stored as 1 or 0. A null value takes its own
                // branch rather than being folded into 0, so it stays distinct from false.
                Integer mustValidate = adEngagement.getMustValidate() == null ? null : Integer.valueOf(adEngagement.getMustValidate().booleanValue() ? 1 : 0);
                if (mustValidate == null) {
                    statement.S0(5);
                } else {
                    statement.B0(5, mustValidate.intValue());
                }
                statement.B0(6, adEngagement.getAdId());
                // The content list is stored as a string made by IUTypeConverters. It has to be
                // read back with the matching stringToInAppContent.
                String inAppContent = IUTypeConverters.inAppContentToString(adEngagement.getAdInAppContentList());
                if (inAppContent == null) {
                    statement.S0(7);
                } else {
                    statement.B(7, inAppContent);
                }
                if (adEngagement.getIdAdEngamement() == null) {
                    statement.S0(8);
                } else {
                    statement.B(8, adEngagement.getIdAdEngamement());
                }
                statement.B0(9, adEngagement.getTypeElement());
                if (adEngagement.getBackgroundUrl() == null) {
                    statement.S0(10);
                } else {
                    statement.B(10, adEngagement.getBackgroundUrl());
                }
                if (adEngagement.getBackgroundColor() == null) {
                    statement.S0(11);
                } else {
                    statement.B(11, adEngagement.getBackgroundColor());
                }
                if (adEngagement.getThemeColor() == null) {
                    statement.S0(12);
                } else {
                    statement.B(12, adEngagement.getThemeColor());
                }
                if (adEngagement.getCloseButtonPosition() == null) {
                    statement.S0(13);
                } else {
                    statement.B(13, adEngagement.getCloseButtonPosition());
                }
                if (adEngagement.getHtmlUrl() == null) {
                    statement.S0(14);
                } else {
                    statement.B(14, adEngagement.getHtmlUrl());
                }
            }
        };
        // Deletion adapter is created but not kept
        new y0.f<AdEngagement>(roomDatabase) {
            @Override
            public String d() {
                return "DELETE FROM `AdEngagement` WHERE `id` = ?";
            }

            @Override
            public void g(c1.k_2 statement, AdEngagement adEngagement) {
                statement.B0(1, adEngagement.getId());
            }
        };
        this.deleteAllStatement = new y0.l_2(roomDatabase) {
            @Override
            public String d() {
                return "DELETE from AdEngagement";
            }
        };
        this.deleteByIdStatement = new y0.l_2(roomDatabase) {
            @Override
            public String d() {
                // SQLite table names are case-insensitive, so the lower-case adengagement here
                // targets the same AdEngagement table.
                return "DELETE FROM adengagement where id=?";
            }
        };
    }

    @Override
    public AdEngagement findActiveAt(double time, long adId) {
        // An engagement is active when startSending <= time < stopSending, a half-open window. A
        // NULL bound never satisfies either comparison, so such rows are skipped. Only READY ads
        // with showNotification=1 and a startup display option qualify.
        y0.k_2 query = y0.k_2.d("SELECT e.id, e.startSending, e.stopSending, e.name, e.mustValidate, e.adId, e.adInAppContentList, e.idAdEngamement, e.typeElement, e.backgroundUrl, e.backgroundColor, e.themeColor, e.closeButtonPosition, e.htmlUrl FROM AdEngagement  as e INNER JOIN AdDisplayOption as d ON e.id= d.adEngagementId INNER JOIN Ad as a ON e.adId = a.id WHERE d.startup=1 AND e.startSending<=? AND e.stopSending>? AND a.showNotification=1 AND a.adStatus='READY' AND e.adId=? ORDER BY d.priority DESC", 3);
        query.m(1, time);
        query.m(2, time);
        query.B0(3, adId);
        this.database.d();
        AdEngagement adEngagement = null;
        Cursor cursor = a1.c.b(this.database, query, false, null);
        try {
            // Only the first row is read. After ORDER BY priority DESC that is the
            // highest-priority match, but equal priorities come back in no fixed order. The method
            // returns null when nothing matches.
            if (cursor.moveToFirst()) {
                adEngagement = new AdEngagement();
                // Indexes 0 to 13 must match the column order in the SELECT above.
                adEngagement.setId(cursor.getLong(0));
                adEngagement.setStartSending(cursor.isNull(1) ? null : Double.valueOf(cursor.getDouble(1)));
                adEngagement.setStopSending(cursor.isNull(2) ? null : Double.valueOf(cursor.getDouble(2)));
                adEngagement.setName(cursor.isNull(3) ? null : cursor.getString(3));
                Integer mustValidate = cursor.isNull(4) ? null : Integer.valueOf(cursor.getInt(4));
                // Any nonzero stored value reads back as true, and NULL stays null.
                adEngagement.setMustValidate(mustValidate == null ? null : Boolean.valueOf(mustValidate.intValue() != 0));
                adEngagement.setAdId(cursor.getLong(5));
                adEngagement.setAdInAppContentList(IUTypeConverters.stringToInAppContent(cursor.isNull(6) ? null : cursor.getString(6)));
                adEngagement.setIdAdEngamement(cursor.isNull(7) ? null : cursor.getString(7));
                adEngagement.setTypeElement(cursor.getInt(8));
                adEngagement.setBackgroundUrl(cursor.isNull(9) ? null : cursor.getString(9));
                adEngagement.setBackgroundColor(cursor.isNull(10) ? null : cursor.getString(10));
                adEngagement.setThemeColor(cursor.isNull(11) ? null : cursor.getString(11));
                adEngagement.setCloseButtonPosition(cursor.isNull(12) ? null : cursor.getString(12));
                adEngagement.setHtmlUrl(cursor.isNull(13) ? null : cursor.getString(13));
            }
        } finally {
            // These calls sit in finally so the cursor is closed even if mapping a row throws.
            cursor.close();
            query.release();
        }
        return adEngagement;
    }

    @Override
    public AdEngagement findByAdId(long adId) {
        // There is no ORDER BY. If several engagements share adId, which one comes back is not
        // fixed.
        y0.k_2 query = y0.k_2.d("SELECT * FROM adEngagement where adId=?", 1);
        query.B0(1, adId);
        this.database.d();
        Cursor cursor = a1.c.b(this.database, query, false, null);
        AdEngagement adEngagement;
        try {
            // Columns are found by name, so the mapping does not depend on the table's column
            // order.
            int idColumn = a1.b.e(cursor, "id");
            int startSendingColumn = a1.b.e(cursor, "startSending");
            int stopSendingColumn = a1.b.e(cursor, "stopSending");
            int nameColumn = a1.b.e(cursor, "name");
            int mustValidateColumn = a1.b.e(cursor, "mustValidate");
            int adIdColumn = a1.b.e(cursor, "adId");
            int adInAppContentListColumn = a1.b.e(cursor, "adInAppContentList");
            int idAdEngamementColumn = a1.b.e(cursor, "idAdEngamement");
            int typeElementColumn = a1.b.e(cursor, "typeElement");
            int backgroundUrlColumn = a1.b.e(cursor, "backgroundUrl");
            int backgroundColorColumn = a1.b.e(cursor, "backgroundColor");
            int themeColorColumn = a1.b.e(cursor, "themeColor");
            int closeButtonPositionColumn = a1.b.e(cursor, "closeButtonPosition");
            int htmlUrlColumn = a1.b.e(cursor, "htmlUrl");
            if (cursor.moveToFirst()) {
                adEngagement = new AdEngagement();
                adEngagement.setId(cursor.getLong(idColumn));
                adEngagement.setStartSending(cursor.isNull(startSendingColumn) ? null : Double.valueOf(cursor.getDouble(startSendingColumn)));
                adEngagement.setStopSending(cursor.isNull(stopSendingColumn) ? null : Double.valueOf(cursor.getDouble(stopSendingColumn)));
                adEngagement.setName(cursor.isNull(nameColumn) ? null : cursor.getString(nameColumn));
                Integer mustValidate = cursor.isNull(mustValidateColumn) ? null : Integer.valueOf(cursor.getInt(mustValidateColumn));
                if (mustValidate == null) {
                    adEngagement.setMustValidate(null);
                } else {
                    adEngagement.setMustValidate(Boolean.valueOf(mustValidate.intValue() != 0));
                }
                adEngagement.setAdId(cursor.getLong(adIdColumn));
                adEngagement.setAdInAppContentList(IUTypeConverters.stringToInAppContent(cursor.isNull(adInAppContentListColumn) ? null : cursor.getString(adInAppContentListColumn)));
                adEngagement.setIdAdEngamement(cursor.isNull(idAdEngamementColumn) ? null : cursor.getString(idAdEngamementColumn));
                adEngagement.setTypeElement(cursor.getInt(typeElementColumn));
                adEngagement.setBackgroundUrl(cursor.isNull(backgroundUrlColumn) ? null : cursor.getString(backgroundUrlColumn));
                adEngagement.setBackgroundColor(cursor.isNull(backgroundColorColumn) ? null : cursor.getString(backgroundColorColumn));
                adEngagement.setThemeColor(cursor.isNull(themeColorColumn) ? null : cursor.getString(themeColorColumn));
                adEngagement.setCloseButtonPosition(cursor.isNull(closeButtonPositionColumn) ? null : cursor.getString(closeButtonPositionColumn));
                adEngagement.setHtmlUrl(cursor.isNull(htmlUrlColumn) ? null : cursor.getString(htmlUrlColumn));
            } else {
                // The method returns null when no engagement has this adId.
                adEngagement = null;
            }
        } finally {
            cursor.close();
            query.release();
        }
        return adEngagement;
    }

    @Override
    public List<AdEngagement> findActiveNoNotification(double time) {
        // This uses the same window as findActiveAt, but for ads with showNotification=0 and
        // across all ads. The join yields one row per matching startup display option, so one
        // engagement can appear more than once in the list.
        y0.k_2 query = y0.k_2.d("SELECT e.id, e.startSending, e.stopSending, e.name, e.mustValidate, e.adId, e.adInAppContentList, e.idAdEngamement, e.typeElement, e.backgroundUrl, e.backgroundColor, e.themeColor, e.closeButtonPosition, e.htmlUrl FROM AdEngagement as e INNER JOIN Ad as a ON e.adId = a.id INNER JOIN AdDisplayOption as d ON e.id= d.adEngagementId WHERE d.startup=1 AND e.startSending<=? AND e.stopSending>? AND a.showNotification=0 AND a.adStatus='READY' ORDER BY d.priority DESC", 2);
        query.m(1, time);
        query.m(2, time);
        this.database.d();
        Cursor cursor = a1.c.b(this.database, query, false, null);
        ArrayList<AdEngagement> arrayList;
        try {
            // The list is presized to the row count, and an empty result gives an empty list,
            // never null.
            arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                AdEngagement adEngagement = new AdEngagement();
                adEngagement.setId(cursor.getLong(0));
                adEngagement.setStartSending(cursor.isNull(1) ? null : Double.valueOf(cursor.getDouble(1)));
                adEngagement.setStopSending(cursor.isNull(2) ? null : Double.valueOf(cursor.getDouble(2)));
                adEngagement.setName(cursor.isNull(3) ? null : cursor.getString(3));
                Integer mustValidate = cursor.isNull(4) ? null : Integer.valueOf(cursor.getInt(4));
                adEngagement.setMustValidate(mustValidate == null ? null : Boolean.valueOf(mustValidate.intValue() != 0));
                adEngagement.setAdId(cursor.getLong(5));
                adEngagement.setAdInAppContentList(IUTypeConverters.stringToInAppContent(cursor.isNull(6) ? null : cursor.getString(6)));
                adEngagement.setIdAdEngamement(cursor.isNull(7) ? null : cursor.getString(7));
                adEngagement.setTypeElement(cursor.getInt(8));
                adEngagement.setBackgroundUrl(cursor.isNull(9) ? null : cursor.getString(9));
                adEngagement.setBackgroundColor(cursor.isNull(10) ? null : cursor.getString(10));
                adEngagement.setThemeColor(cursor.isNull(11) ? null : cursor.getString(11));
                adEngagement.setCloseButtonPosition(cursor.isNull(12) ? null : cursor.getString(12));
                adEngagement.setHtmlUrl(cursor.isNull(13) ? null : cursor.getString(13));
                arrayList.add(adEngagement);
            }
        } finally {
            cursor.close();
            query.release();
        }
        return arrayList;
    }

    @Override
    public void deleteAll() {
        this.database.d();
        c1.k_2 statement = this.deleteAllStatement.a();
        this.database.e();
        try {
            statement.Q();
            this.database.B();
        } finally {
            this.database.j();
            this.deleteAllStatement.f(statement);
        }
    }

    @Override
    public long insert(AdEngagement adEngagement) {
        this.database.d();
        this.database.e();
        try {
            long i = this.insertAdapter.i(adEngagement);
            this.database.B();
            return i;
        } finally {
            this.database.j();
        }
    }

    @Override
    public List<AdEngagement> findStoppingBefore(long time) {
        // The comparison is strict: a row whose stopSending equals time is not returned, and a
        // NULL stopSending never matches. The long argument is compared against the stored
        // stopSending value.
        y0.k_2 query = y0.k_2.d("SELECT * FROM adEngagement as e where e.stopSending<?", 1);
        query.B0(1, time);
        this.database.d();
        Cursor cursor = a1.c.b(this.database, query, false, null);
        ArrayList<AdEngagement> arrayList;
        try {
            int idColumn = a1.b.e(cursor, "id");
            int startSendingColumn = a1.b.e(cursor, "startSending");
            int stopSendingColumn = a1.b.e(cursor, "stopSending");
            int nameColumn = a1.b.e(cursor, "name");
            int mustValidateColumn = a1.b.e(cursor, "mustValidate");
            int adIdColumn = a1.b.e(cursor, "adId");
            int adInAppContentListColumn = a1.b.e(cursor, "adInAppContentList");
            int idAdEngamementColumn = a1.b.e(cursor, "idAdEngamement");
            int typeElementColumn = a1.b.e(cursor, "typeElement");
            int backgroundUrlColumn = a1.b.e(cursor, "backgroundUrl");
            int backgroundColorColumn = a1.b.e(cursor, "backgroundColor");
            int themeColorColumn = a1.b.e(cursor, "themeColor");
            int closeButtonPositionColumn = a1.b.e(cursor, "closeButtonPosition");
            int htmlUrlColumn = a1.b.e(cursor, "htmlUrl");
            arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                AdEngagement adEngagement = new AdEngagement();
                adEngagement.setId(cursor.getLong(idColumn));
                adEngagement.setStartSending(cursor.isNull(startSendingColumn) ? null : Double.valueOf(cursor.getDouble(startSendingColumn)));
                adEngagement.setStopSending(cursor.isNull(stopSendingColumn) ? null : Double.valueOf(cursor.getDouble(stopSendingColumn)));
                adEngagement.setName(cursor.isNull(nameColumn) ? null : cursor.getString(nameColumn));
                Integer mustValidate = cursor.isNull(mustValidateColumn) ? null : Integer.valueOf(cursor.getInt(mustValidateColumn));
                adEngagement.setMustValidate(mustValidate == null ? null : Boolean.valueOf(mustValidate.intValue() != 0));
                adEngagement.setAdId(cursor.getLong(adIdColumn));
                adEngagement.setAdInAppContentList(IUTypeConverters.stringToInAppContent(cursor.isNull(adInAppContentListColumn) ? null : cursor.getString(adInAppContentListColumn)));
                adEngagement.setIdAdEngamement(cursor.isNull(idAdEngamementColumn) ? null : cursor.getString(idAdEngamementColumn));
                adEngagement.setTypeElement(cursor.getInt(typeElementColumn));
                adEngagement.setBackgroundUrl(cursor.isNull(backgroundUrlColumn) ? null : cursor.getString(backgroundUrlColumn));
                adEngagement.setBackgroundColor(cursor.isNull(backgroundColorColumn) ? null : cursor.getString(backgroundColorColumn));
                adEngagement.setThemeColor(cursor.isNull(themeColorColumn) ? null : cursor.getString(themeColorColumn));
                adEngagement.setCloseButtonPosition(cursor.isNull(closeButtonPositionColumn) ? null : cursor.getString(closeButtonPositionColumn));
                adEngagement.setHtmlUrl(cursor.isNull(htmlUrlColumn) ? null : cursor.getString(htmlUrlColumn));
                arrayList.add(adEngagement);
            }
        } finally {
            cursor.close();
            query.release();
        }
        return arrayList;
    }

    /**
     * This matches the id column of AdEngagement. AdEngagementUsageDao.deleteByEngagement matches
     * idAdEngagement instead.
     */
    @Override
    public void deleteById(long id) {
        this.database.d();
        c1.k_2 statement = this.deleteByIdStatement.a();
        statement.B0(1, id);
        this.database.e();
        try {
            statement.Q();
            this.database.B();
        } finally {
            this.database.j();
            this.deleteByIdStatement.f(statement);
        }
    }
}
