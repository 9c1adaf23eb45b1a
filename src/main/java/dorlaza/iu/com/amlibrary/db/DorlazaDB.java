/*
 * Declares the library's Room database: abstract DAO getters that Room implements, plus a chain of
 * Migration objects covering schema versions 8 to 26, one step each. Each migration runs raw
 * SQLite statements on the SupportSQLiteDatabase that Room hands it. These statements add columns
 * to existing tables such as Ad, AdAnalytics, DownloadInfo, AddressInfo, Survey and QuestionData,
 * or create new tables. Room runs a migration path from the stored version to the target in order,
 * so each step assumes the schema left by the one before it. The migrations share no state except
 * the SQL log tag.
 */
package dorlaza.iu.com.amlibrary.db;

import android.database.SQLException;
import android.util.Log;

import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

import ad.engagement.dao.AdAnalyticsDao;
import ad.engagement.dao.AdDao;
import dao.AdDisplayOptionDao;
import ad.engagement.dao.AdEngagementDao;
import ad.engagement.dao.AdEngagementUsageDao;
import ad.engagement.dao.AddressInfoDao;
import ad.engagement.dao.AnalyticsEventsDao;
import ad.engagement.dao.DeliveryWindowDao;
import ad.engagement.dao.DownloadInfoDao;
import ad.engagement.dao.EventTrackerDao;
import ad.engagement.dao.GeoFenceDao;
import ad.engagement.dao.GeoFenceLocationDao;
import ad.engagement.dao.InAppEventDao;
import ad.engagement.dao.QuestionDao;
import ad.engagement.dao.SurveyDao;

/**
 * Room database of the library.
 * Update the version of the DB when changes are made to add column and write migration Queries
 * to update the current DB to target version of DB.
 */
public abstract class DorlazaDB extends RoomDatabase {
    /**
     * Log tag used only by MIGRATION_18_19 when its ALTER statement throws.
     */
    private static final String SQL = "SQL";
    /**
     * Each DAO getter is abstract and Room supplies the implementation, so callers obtain DAOs
     * through the database instance rather than constructing them.
     */
    public abstract AdDao adDao();

    public abstract AddressInfoDao addressInfoDao();

    public abstract DownloadInfoDao downloadInfoDao();

    public abstract AdAnalyticsDao adAnalyticsDao();

    public abstract GeoFenceDao geoFenceDao();

    public abstract GeoFenceLocationDao geoFenceLocationDao();

    public abstract AnalyticsEventsDao analyticEventsDao();

    public abstract SurveyDao surveyDataDao();

    public abstract QuestionDao questionDataDao();

    public abstract AdEngagementDao adEngagementDao();

    public abstract AdEngagementUsageDao adEngagementUsageDao();

    public abstract AdDisplayOptionDao adDisplayOptionDao();

    public abstract EventTrackerDao eventTrackerDao() ;

    public abstract InAppEventDao inAppEventDao();

    public abstract DeliveryWindowDao deliveryWindowDao();
    /**
     * Migration queries run from the start version to the target version.
     */
    public static final Migration MIGRATION_8_9 = new Migration(8, 9) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // SQLite accepts ADD COLUMN with NOT NULL only when a non-null default is given, and
            // DEFAULT 0 also fills the new column for every Ad row already stored.
            database.execSQL("ALTER TABLE Ad ADD COLUMN notificationShown INTEGER NOT NULL DEFAULT 0");
        }
    };

    /**
     * Adds ad type and expiry plus geofence analytics columns, then creates GeoFenceBasic and
     * GeoFenceLocation; the CREATE statements have no IF NOT EXISTS, so they throw if either table
     * is already present.
     */
    public static final Migration MIGRATION_9_10 = new Migration(9, 10) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {

            // adType is declared without NOT NULL, so the schema allows NULL in later rows while
            // existing rows read 0 from the default; adExpiryEpoch must always hold a value.
            database.execSQL("ALTER TABLE Ad ADD COLUMN adType INTEGER DEFAULT 0");
            database.execSQL("ALTER TABLE Ad ADD COLUMN adExpiryEpoch INTEGER NOT NULL DEFAULT 0");


            // added geofence analytics data
            database.execSQL("ALTER TABLE AdAnalytics ADD COLUMN geofenceTag TEXT DEFAULT ''");
            // The string concatenation yields a double space before NOT NULL, which SQLite
            // ignores.
            database.execSQL("ALTER TABLE AdAnalytics ADD COLUMN geofenceExited INTEGER "
                    + " NOT NULL DEFAULT 0");


            // create GeoFenceBasic table
            database.execSQL("CREATE TABLE `GeoFenceBasic` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                    + "`multiDisplay` INTEGER NOT NULL, `radius` INTEGER NOT NULL, `adId` INTEGER NOT NULL)");

            // create geoFenceLocationTable
            database.execSQL("CREATE TABLE `GeoFenceLocation` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                    + "`geoFenceId` INTEGER NOT NULL, `adId` INTEGER NOT NULL, `geoFenceTag` TEXT, "
                    + "`latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `status` TEXT, "
                    + "`notificationShown` INTEGER NOT NULL )");


        }
    };

    /**
     * Adds four display-control columns to Ad, then empties Ad and closes out AdAnalytics rows
     * that never moved past INITIAL.
     */
    public static final Migration MIGRATION_10_11 = new Migration(10, 11) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {

            // imageContentType
            database.execSQL("ALTER TABLE Ad ADD COLUMN imageContentType INTEGER DEFAULT 0");
            database.execSQL("ALTER TABLE Ad ADD COLUMN showAdOnUnlock INTEGER NOT NULL "
                    + " DEFAULT 0");
            database.execSQL("ALTER TABLE Ad ADD COLUMN showNotification INTEGER NOT NULL "
                    + " DEFAULT 0");
            database.execSQL("ALTER TABLE Ad ADD COLUMN performActionOnNotification INTEGER "
                    + "NOT NULL DEFAULT 0");

            // Removes every stored ad, so no ad from before this upgrade survives it; AdAnalytics
            // rows are kept and rewritten by the next statement rather than deleted.
            database.execSQL("DELETE FROM Ad");

            // mark analytics of ads that were never started as failed
            database.execSQL("UPDATE AdAnalytics SET adErrorOccurred = 1, adErrorReason = 'DB Upgraded',"
                    + " status = 'READY' WHERE " + "status = 'INITIAL'");
        }
    };

    /**
     * Adds slot, preload and bundle fields to Ad and an action time to AdAnalytics; existing rows
     * read an empty string for the text columns and 0 for the integer ones.
     */
    public static final Migration MIGRATION_11_12 = new Migration(11, 12) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {

            // actionData1
            database.execSQL("ALTER TABLE Ad ADD COLUMN actionData1 TEXT DEFAULT ''");
            database.execSQL("ALTER TABLE Ad ADD COLUMN slotNum INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE Ad ADD COLUMN preloadFlag INTEGER NOT NULL "
                    + " DEFAULT 0");
            database.execSQL("ALTER TABLE Ad ADD COLUMN totalSlots INTEGER NOT NULL "
                    + " DEFAULT 0");
            database.execSQL("ALTER TABLE Ad ADD COLUMN adBundleId TEXT DEFAULT ''");

            // actionTime
            database.execSQL("ALTER TABLE AdAnalytics ADD COLUMN actionTime INTEGER NOT NULL "
                    + "DEFAULT 0");
        }
    };

    /**
     * All five rich-notification columns are nullable; existing Ad rows get 0 or an empty string
     * from the defaults, while the schema lets later rows hold NULL.
     */
    public static final Migration MIGRATION_12_13 = new Migration(12, 13) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {

            // richNotificationType
            database.execSQL("ALTER TABLE Ad ADD COLUMN richNotificationType INTEGER DEFAULT 0");

            // richNotificationDescription
            database.execSQL("ALTER TABLE Ad ADD COLUMN richNotificationDescription TEXT "
                    + "DEFAULT ''");

            // richNotificationThemeName
            database.execSQL("ALTER TABLE Ad ADD COLUMN richNotificationThemeName TEXT DEFAULT ''");

            // richNotificationLargeImageUrl
            database.execSQL("ALTER TABLE Ad ADD COLUMN richNotificationLargeImageUrl "
                    + "TEXT DEFAULT ''");

            // richNotificationActionLabel
            database.execSQL("ALTER TABLE Ad ADD COLUMN richNotificationActionLabel TEXT "
                    + "DEFAULT ''");
        }
    };

    public static final Migration MIGRATION_13_14 = new Migration(13, 14) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {

            // Creates AddressInfo for location samples with their address parts; only id, the
            // coordinates and sampleCollectionTime are NOT NULL, and each address field may be
            // NULL.
            database.execSQL("CREATE TABLE `AddressInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT"
                    + " NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, "
                    + "`status` TEXT, `sampleCollectionTime` INTEGER NOT NULL DEFAULT 0,"
                    + " `countryName` TEXT, `countryCode` TEXT, `mainArea` TEXT, `locality` TEXT,"
                    + " `subLocality` TEXT, `featureName` TEXT, `postalCode` TEXT )");
        }
    };

    /**
     * Adds per-stage flags and sync bookkeeping to AdAnalytics; each integer column is NOT NULL
     * DEFAULT 0, so existing analytics rows start with all flags cleared and a zero
     * updateTimeStamp.
     */
    public static final Migration MIGRATION_14_15 = new Migration(14, 15) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {

            database.execSQL("ALTER TABLE AdAnalytics ADD COLUMN adDownloaded INTEGER "
                    + " NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE AdAnalytics ADD COLUMN adContentDownloaded INTEGER "
                    + " NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE AdAnalytics ADD COLUMN adNotificationShown INTEGER "
                    + " NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE AdAnalytics ADD COLUMN adContainerShown INTEGER "
                    + " NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE AdAnalytics ADD COLUMN adIntermediate INTEGER "
                    + " NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE AdAnalytics ADD COLUMN toBeSynced INTEGER "
                    + " NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE AdAnalytics ADD COLUMN updateTimeStamp INTEGER "
                    + " NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE AdAnalytics ADD COLUMN adContentError INTEGER "
                    + " NOT NULL DEFAULT 0");
            // additionalAnalytics has no default, so it is NULL in every row that existed before
            // this step.
            database.execSQL("ALTER TABLE AdAnalytics ADD COLUMN additionalAnalytics TEXT");
        }
    };


    /**
     * This step and the next each add one nullable TEXT column to Ad, and existing rows read an
     * empty string from it.
     */
    public static final Migration MIGRATION_15_16 = new Migration(15, 16) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE Ad ADD COLUMN vasObjectString TEXT DEFAULT ''");
        }
    };

    public static final Migration MIGRATION_16_17 = new Migration(16, 17) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE Ad ADD COLUMN additionalAdValuesLocal TEXT DEFAULT ''");
        }
    };

    public static final Migration MIGRATION_17_18 = new Migration(17, 18) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {

            // Extends DownloadInfo with network, progress, file and retry fields; each is NOT
            // NULL, so each needs the default that also seeds existing rows, for example bytesRead
            // 0 and fileType ''.
            database.execSQL("ALTER TABLE DownloadInfo ADD COLUMN networkType INTEGER NOT NULL "
                    + "DEFAULT 0");
            database.execSQL("ALTER TABLE DownloadInfo ADD COLUMN bytesRead INTEGER NOT NULL "
                    + "DEFAULT 0");
            database.execSQL("ALTER TABLE DownloadInfo ADD COLUMN lengthOfFile INTEGER NOT NULL "
                    + "DEFAULT 0");
            database.execSQL("ALTER TABLE DownloadInfo ADD COLUMN fileType TEXT NOT NULL "
                    + "DEFAULT ''");
            database.execSQL("ALTER TABLE DownloadInfo ADD COLUMN cacheStrategy TEXT NOT NULL "
                    + "DEFAULT ''");
            database.execSQL("ALTER TABLE DownloadInfo ADD COLUMN campaignAdId TEXT NOT NULL "
                    + "DEFAULT ''");
            database.execSQL("ALTER TABLE DownloadInfo ADD COLUMN attempts INTEGER NOT NULL "
                    + "DEFAULT 0");

            // The same step also adds a NOT NULL flag to Ad, so one version bump covers both
            // tables.
            database.execSQL("ALTER TABLE Ad ADD COLUMN rnImageDownloaded INTEGER NOT NULL "
                    + "DEFAULT 0");
        }
    };

    public static final Migration MIGRATION_18_19 = new Migration(18, 19) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Unlike the other steps, this ALTER is wrapped so that a SQLException, such as
            // SQLite's duplicate-column error when serverAdId already exists, is logged instead of
            // aborting the upgrade; migrate then returns normally.
            try {
                database.execSQL("ALTER TABLE AddressInfo ADD COLUMN serverAdId TEXT DEFAULT ''");
            } catch (SQLException sqlE) {
                // Only the exception message is logged, at debug level, and nothing is rethrown.
                Log.d(SQL, "Migration failed " + sqlE.getMessage());
            }
        }
    };

    public static final Migration MIGRATION_19_20 = new Migration(19, 20) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {

            // Creates EventTracker keyed by localEventId; the flag, counter and time columns are
            // NOT NULL with 0 defaults, while the URL, error and id text columns may be NULL.
            database.execSQL("CREATE TABLE `EventTracker` (`localEventId` INTEGER PRIMARY KEY "
                    + "AUTOINCREMENT NOT NULL, `adLocalId` INTEGER NOT NULL, `eventName` TEXT, "
                    + "`eventTrackURL` TEXT, `eventTriggered` INTEGER  NOT NULL DEFAULT 0, "
                    + "`tracked` INTEGER  NOT NULL DEFAULT 0, `timeStamp` INTEGER NOT NULL "
                    + "DEFAULT 0, `retryCount` INTEGER NOT NULL DEFAULT 0, `errorReason` TEXT, "
                    + "`adId` TEXT, `campaignId` TEXT, `toBeSynced` INTEGER  NOT NULL DEFAULT 0, "
                    + "`lastAttempt` INTEGER  NOT NULL DEFAULT 0 )");
        }
    };

    public static final Migration MIGRATION_20_21 = new Migration(20, 21) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Creates Survey and QuestionData, both keyed by an autoincrement localId and each
            // carrying an integer adId that defaults to 0.
            database.execSQL("CREATE TABLE `Survey` (`localId` INTEGER PRIMARY KEY AUTOINCREMENT "
                    + "NOT NULL, `adId` INTEGER NOT NULL DEFAULT 0, `id` TEXT, `title` TEXT, "
                    + "`description` TEXT, `bgImageUrl` TEXT, `startTime` INTEGER NOT NULL DEFAULT "
                    + "0, `submissionTime` INTEGER NOT NULL DEFAULT "
                    + "0, `surveyPageState` TEXT, "
                    + "`additionalDetails` TEXT, `rewardsDetails` TEXT, `termsAndConditions` "
                    + "TEXT, `closeMethod` TEXT, `startCTA` TEXT )");

            database.execSQL("CREATE TABLE `QuestionData` (`localId` INTEGER PRIMARY KEY "
                    + "AUTOINCREMENT NOT NULL, `adId` INTEGER NOT NULL DEFAULT 0, `id` TEXT, "
                    + "`question` TEXT, "
                    + "`answerType` TEXT, `answerSubType` TEXT, `answerOptionsListStr` TEXT, "
                    + "`selectedAnswers` TEXT, `unit` TEXT )");
        }
    };

    public static final Migration MIGRATION_21_22 = new Migration(21, 22) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {

            // This step creates five tables and adds two Ad columns; in AnalyticsEvents only id is
            // NOT NULL, so timestamp and every text column accept NULL.
            database.execSQL("CREATE TABLE `AnalyticsEvents` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `campaignId` TEXT,`adId` TEXT,typeAnalyticEvents TEXT,`timestamp` INTEGER,`tag` TEXT,`param1` TEXT,`param2` TEXT,`param3` TEXT)");

            // InAppEventDB keeps eventTimeStamp as text and eventTimeStampMillis as an integer;
            // only that integer and isSyncedWithServer are NOT NULL, both defaulting to 0.
            database.execSQL("CREATE TABLE `InAppEventDB` (`id` INTEGER PRIMARY KEY "
                    + "AUTOINCREMENT NOT NULL, `eventName` TEXT, "
                    + "`eventTimeStamp` TEXT, `eventTimeStampMillis` INTEGER NOT NULL DEFAULT "
                    + "0,`sessionId` TEXT, `lastLocation` TEXT, `metaData` TEXT, "
                    + "`partnerTag` TEXT, "
                    + "`isSyncedWithServer` INTEGER  NOT NULL DEFAULT 0 )");

            // AdEngagement holds adInAppContentList as a single TEXT value, and apart from id
            // every column is nullable.
            database.execSQL("CREATE TABLE `AdEngagement` (`id` INTEGER PRIMARY KEY "
                    + "AUTOINCREMENT NOT NULL, `idAdEngamement` INTEGER,`startSending` REAL,"
                    + "`stopSending` REAL,`name` TEXT,`typeElement` INTEGER,"
                    + "`mustValidate` INTEGER,`backgroundUrl` TEXT, `backgroundColor` TEXT, `themeColor` TEXT, `closeButtonPosition` TEXT, `htmlUrl` TEXT, `adId` INTEGER, `adInAppContentList` TEXT  )");
            // AdEngagementUsage refers to an engagement through idAdEngagement with no foreign-key
            // constraint, so its rows are not removed when the engagement row is.
            database.execSQL("CREATE TABLE `AdEngagementUsage` (`id` INTEGER PRIMARY KEY "
                    + "AUTOINCREMENT NOT NULL, `dateView` REAL,`category` TEXT,"
                    + "`sessionId` TEXT,`idAdEngagement` INTEGER )");

            // AdDisplayOption keeps list-like settings such as inAppEvents and poiIds as TEXT and
            // points to its engagement through adEngagementId, again without a foreign key.
            database.execSQL("CREATE TABLE `AdDisplayOption` (`id` INTEGER PRIMARY KEY "
                    + "AUTOINCREMENT NOT NULL, `startup` INTEGER,`inAppEvents` TEXT,"
                    + "`daysAndTime` TEXT,`timeout` INTEGER,`disallowedViews` TEXT,"
                    + "`disallowedTags` TEXT,`limits` TEXT,`poiIds` TEXT,`categories` TEXT,`priority` INTEGER,`adEngagementId` INTEGER )");

            // Both new Ad columns have no default, so they are NULL for ads stored before version
            // 22.
            database.execSQL("ALTER TABLE Ad ADD COLUMN notificationOptional TEXT");
            database.execSQL("ALTER TABLE Ad ADD COLUMN purposeType TEXT");

        }
    };

    public static final Migration MIGRATION_22_23 = new Migration(22, 23) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {

            // Adds conditional-path and welcome and final screen fields to Survey; only
            // enableConditionalPath and maxLevel are NOT NULL, defaulting to 0, and the text
            // columns start as NULL.
            database.execSQL("ALTER TABLE Survey ADD COLUMN firstQuestion TEXT");
            database.execSQL("ALTER TABLE Survey ADD COLUMN enableConditionalPath INTEGER "
                    + " NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE Survey ADD COLUMN maxLevel INTEGER "
                    + " NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE Survey ADD COLUMN welcomeTitle TEXT");
            database.execSQL("ALTER TABLE Survey ADD COLUMN welcomeBannerUrl TEXT");
            database.execSQL("ALTER TABLE Survey ADD COLUMN startButton TEXT");
            database.execSQL("ALTER TABLE Survey ADD COLUMN finalTitle TEXT");
            database.execSQL("ALTER TABLE Survey ADD COLUMN finalDescription TEXT");
            database.execSQL("ALTER TABLE Survey ADD COLUMN finalBannerUrl TEXT");
            database.execSQL("ALTER TABLE Survey ADD COLUMN finalButton TEXT");

            // QuestionData gains routing and option fields, all nullable TEXT with no default, so
            // existing questions read NULL for each.
            database.execSQL("ALTER TABLE QuestionData ADD COLUMN routeOptions TEXT");
            database.execSQL("ALTER TABLE QuestionData ADD COLUMN routeType TEXT");
            database.execSQL("ALTER TABLE QuestionData ADD COLUMN defaultTarget TEXT");
            database.execSQL("ALTER TABLE QuestionData ADD COLUMN other TEXT");
            database.execSQL("ALTER TABLE QuestionData ADD COLUMN randomize TEXT");
            database.execSQL("ALTER TABLE QuestionData ADD COLUMN noneOfTheAbove TEXT");

        }
    };

    public static final Migration MIGRATION_23_24 = new Migration(23, 24) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // adId is TEXT NOT NULL here, unlike the integer adId of Survey and QuestionData; in
            // CREATE TABLE a NOT NULL column needs no default because the table starts empty.
            database.execSQL("CREATE TABLE `DeliveryWindow` (`id` INTEGER PRIMARY KEY "
                    + "AUTOINCREMENT NOT NULL, `adId` TEXT NOT NULL, `dayOfWeek` INTEGER, "
                    + "`startTime` INTEGER, "
                    + "`endTime` INTEGER)");
        }
    };

    public static final Migration MIGRATION_24_25 = new Migration(24, 25) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // The three REAL columns default to 0.0 and mockedLocation to 0 for existing samples,
            // but none is NOT NULL, so later rows may hold NULL.
            database.execSQL("ALTER TABLE AddressInfo ADD COLUMN horizontalAccuracy REAL "
                    + "DEFAULT 0.0");
            database.execSQL("ALTER TABLE AddressInfo ADD COLUMN verticalAccuracy REAL "
                    + "DEFAULT 0.0");
            database.execSQL("ALTER TABLE AddressInfo ADD COLUMN altitude REAL "
                    + "DEFAULT 0.0");
            database.execSQL("ALTER TABLE AddressInfo ADD COLUMN mockedLocation INTEGER "
                    + "DEFAULT 0");
        }
    };

    public static final Migration MIGRATION_25_26 = new Migration(25, 26) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Adds the nullable ap column to Ad; existing rows hold NULL in it because no default
            // is given.
            database.execSQL("ALTER TABLE Ad ADD COLUMN ap TEXT");
        }
    };

}
