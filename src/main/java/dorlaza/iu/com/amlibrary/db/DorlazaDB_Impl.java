/*
 * Builds the Room database for the SDK by hand: createOpenHelper wires a RoomOpenHelper delegate
 * that creates, drops and opens the fifteen tables in TABLES and CREATE_TABLES,
 * createInvalidationTracker lets Room observers watch those same tables, and clearAllTables
 * empties them. The two arrays feed all three paths, so they must stay in step; a table added to
 * only one would be created but never dropped, cleared or observed, or the reverse. The DAO
 * getters share this object's lock so each DAO is built at most once.
 */
package dorlaza.iu.com.amlibrary.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;

import ad.engagement.dao.AdAnalyticsDao;
import ad.engagement.dao.AdAnalyticsRoomDao;
import ad.engagement.dao.AdDao;
import ad.engagement.dao.AdDao_Impl;
import ad.engagement.dao.AdEngagementDao;
import ad.engagement.dao.AdEngagementDaoImpl;
import ad.engagement.dao.AdEngagementUsageDao;
import ad.engagement.dao.AdEngagementUsageDaoImpl;
import ad.engagement.dao.AddressInfoDao;
import ad.engagement.dao.AddressInfoDaoImpl;
import ad.engagement.dao.AnalyticsEventsDao;
import ad.engagement.dao.AnalyticsEventsDaoImpl;
import ad.engagement.dao.DeliveryWindowDao;
import ad.engagement.dao.DeliveryWindowDaoImpl;
import ad.engagement.dao.DownloadInfoDao;
import ad.engagement.dao.DownloadInfoDaoImpl;
import ad.engagement.dao.EventTrackerDao;
import ad.engagement.dao.GeoFenceBasicDaoImpl;
import ad.engagement.dao.GeoFenceDao;
import ad.engagement.dao.GeoFenceLocationDao;
import ad.engagement.dao.GeoFenceLocationDaoImpl;
import ad.engagement.dao.InAppEventDao;
import ad.engagement.dao.InAppEventDaoImpl;
import ad.engagement.dao.QuestionDao;
import ad.engagement.dao.QuestionDaoImpl;
import ad.engagement.dao.SurveyDao;
import ad.engagement.dao.SurveyDao_Impl;
import dao.AdDisplayOptionDao;
import dao.AdDisplayOptionDao_Impl;
import dao.EventTrackerDao_Impl;

/**
 * The implementation Room.databaseBuilder looks up for DorlazaDB: it creates the version 26
 * schema on a fresh install, runs the migrations of DorlazaDB on an upgrade, and hands out one
 * DAO of each kind bound to this database.
 */
public final class DorlazaDB_Impl extends DorlazaDB {
  /**
   * Table names in the same order as CREATE_TABLES; dropAllTables, clearAllTables and the
   * invalidation tracker all iterate this array, so a table missing here is never dropped, emptied
   * or reported to observers.
   */
  private static final String[] TABLES = {"Ad", "AdAnalytics", "DownloadInfo", "GeoFenceBasic", "GeoFenceLocation",
      "AddressInfo", "EventTracker", "Survey", "QuestionData", "AnalyticsEvents", "InAppEventDB", "AdEngagement",
      "AdEngagementUsage", "AdDisplayOption", "DeliveryWindow"};

  /**
   * Each statement uses IF NOT EXISTS, so createAllTables can run over an existing file without
   * failing on tables already present. No statement declares a foreign key, so the order of drops
   * and deletes in the other methods does not matter. Only adViewCount and adClickCount carry a
   * DEFAULT, which lets an INSERT leave them out even though they are NOT NULL.
   */
  private static final String[] CREATE_TABLES = {
      "CREATE TABLE IF NOT EXISTS `Ad` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `adId` TEXT, `campaignId` TEXT, `adActionType` INTEGER NOT NULL, `mediaType` INTEGER NOT NULL, `imageContentType` INTEGER NOT NULL, `adType` INTEGER NOT NULL, `adStatus` TEXT, `distributionNetwork` TEXT, `cacheStrategy` TEXT, `createdDate` INTEGER NOT NULL, `actionData` TEXT, `actionData1` TEXT, `ap` TEXT, `notificationImageUrl` TEXT, `partialScreenImageUrl` TEXT, `fullScreenImageUrl` TEXT, `notificationTitle` TEXT, `notificationText` TEXT, `videoURL` TEXT, `appDownloadURL` TEXT, `entryAnimation` TEXT, `exitAnimation` TEXT, `timeBehaviour` TEXT, `adActionText` TEXT, `surveyId` TEXT, `actionForPositiveFeedback` TEXT, `actionForNegativeFeedback` TEXT, `adSourceType` TEXT, `purposeType` TEXT, `adBundleId` TEXT, `richNotificationType` INTEGER NOT NULL, `richNotificationDescription` TEXT, `richNotificationThemeName` TEXT, `richNotificationLargeImageUrl` TEXT, `richNotificationActionLabel` TEXT, `vasObjectString` TEXT, `additionalAdValuesLocal` TEXT, `notificationOptional` TEXT, `adScheduledEpoch` INTEGER NOT NULL, `adExpiryEpoch` INTEGER NOT NULL, `notificationShown` INTEGER NOT NULL, `skipTime` INTEGER NOT NULL, `slotNum` INTEGER NOT NULL, `totalSlots` INTEGER NOT NULL, `assetDownloadCount` INTEGER NOT NULL, `showAdOnUnlock` INTEGER NOT NULL, `showNotification` INTEGER NOT NULL, `performActionOnNotification` INTEGER NOT NULL, `containsVideo` INTEGER NOT NULL, `videoCache` INTEGER NOT NULL, `appCache` INTEGER NOT NULL, `surveyEnabled` INTEGER NOT NULL, `showPositiveFeedback` INTEGER NOT NULL, `showNegativeFeedback` INTEGER NOT NULL, `showAdDuringBlockout` INTEGER NOT NULL, `notificationCancellable` INTEGER NOT NULL, `preloadFlag` INTEGER NOT NULL, `nofificationDownloaded` INTEGER NOT NULL, `partialScreenDownloaded` INTEGER NOT NULL, `fullScreenDownloaded` INTEGER NOT NULL, `videoDownloaded` INTEGER NOT NULL, `appDownloaded` INTEGER NOT NULL, `rnImageDownloaded` INTEGER NOT NULL, `adViewCount` INTEGER NOT NULL DEFAULT 0, `adClickCount` INTEGER NOT NULL DEFAULT 0)",
      "CREATE TABLE IF NOT EXISTS `AdAnalytics` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `aid` INTEGER, `adId` TEXT, `campaignId` TEXT, `displayed` INTEGER, `clicked` INTEGER, `dismissed` INTEGER, `videoWatched` INTEGER, `appInstalled` INTEGER, `videoPercentage` REAL, `apkDownloadErrorOccurred` INTEGER, `apkDownloadErrorReason` TEXT, `adErrorOccurred` INTEGER, `adErrorReason` TEXT, `actionComplete` INTEGER, `displayTimeEpoch` INTEGER, `adDeliveryTimeEpoch` INTEGER, `closeMethod` TEXT, `dragged` INTEGER, `settingsPressed` INTEGER, `optoutRequested` INTEGER, `notificationAction` INTEGER, `geofenceTag` TEXT, `geofenceExited` INTEGER, `actionTime` INTEGER, `adDownloaded` INTEGER, `adContentDownloaded` INTEGER, `adNotificationShown` INTEGER, `adContainerShown` INTEGER, `adIntermediate` INTEGER, `toBeSynced` INTEGER, `updateTimeStamp` INTEGER, `adContentError` INTEGER, `additionalAnalytics` TEXT, `status` TEXT)",
      "CREATE TABLE IF NOT EXISTS `DownloadInfo` (`downloadId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `adId` INTEGER, `downloadUrl` TEXT, `filename` TEXT, `referenceId` INTEGER, `status` INTEGER, `networkType` TEXT, `bytesRead` INTEGER, `lengthOfFile` INTEGER, `fileType` TEXT, `cacheStrategy` TEXT, `campaignAdId` TEXT, `attempts` INTEGER)",
      "CREATE TABLE IF NOT EXISTS `GeoFenceBasic` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `multiDisplay` INTEGER, `radius` INTEGER, `adId` INTEGER)",
      "CREATE TABLE IF NOT EXISTS `GeoFenceLocation` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `geoFenceId` INTEGER, `adId` INTEGER, `geoFenceTag` TEXT, `latitude` REAL, `longitude` REAL, `status` TEXT, `notificationShown` INTEGER)",
      "CREATE TABLE IF NOT EXISTS `AddressInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `latitude` REAL, `longitude` REAL, `horizontalAccuracy` REAL, `verticalAccuracy` REAL, `altitude` REAL, `mockedLocation` INTEGER, `status` TEXT, `countryName` TEXT, `countryCode` TEXT, `postalCode` TEXT, `locality` TEXT, `mainArea` TEXT, `subLocality` TEXT, `featureName` TEXT, `sampleCollectionTime` INTEGER, `serverAdId` TEXT)",
      "CREATE TABLE IF NOT EXISTS `EventTracker` (`localEventId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `adLocalId` INTEGER, `adId` TEXT, `campaignId` TEXT, `eventName` TEXT, `eventTrackURL` TEXT, `eventTriggered` INTEGER, `tracked` INTEGER, `timeStamp` INTEGER, `retryCount` INTEGER, `errorReason` TEXT, `toBeSynced` INTEGER, `lastAttempt` INTEGER)",
      "CREATE TABLE IF NOT EXISTS `Survey` (`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `adId` INTEGER, `id` TEXT, `title` TEXT, `description` TEXT, `bgImageUrl` TEXT, `startTime` INTEGER, `submissionTime` INTEGER, `surveyPageState` TEXT, `additionalDetails` TEXT, `rewardsDetails` TEXT, `termsAndConditions` TEXT, `closeMethod` TEXT, `startCTA` TEXT, `firstQuestion` TEXT, `enableConditionalPath` INTEGER, `maxLevel` INTEGER, `welcomeTitle` TEXT, `welcomeBannerUrl` TEXT, `startButton` TEXT, `finalTitle` TEXT, `finalDescription` TEXT, `finalBannerUrl` TEXT, `finalButton` TEXT)",
      "CREATE TABLE IF NOT EXISTS `QuestionData` (`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `adId` INTEGER, `id` TEXT, `question` TEXT, `answerType` TEXT, `answerSubType` TEXT, `unit` TEXT, `answerOptionsListStr` TEXT, `routeOptions` TEXT, `routeType` TEXT, `defaultTarget` TEXT, `selectedAnswers` TEXT, `noneOfTheAbove` TEXT, `randomize` INTEGER, `other` TEXT)",
      "CREATE TABLE IF NOT EXISTS `AnalyticsEvents` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `campaignId` TEXT, `adId` TEXT, `typeAnalyticEvents` TEXT, `timestamp` INTEGER, `tag` TEXT, `param1` TEXT, `param2` TEXT, `param3` TEXT)",
      "CREATE TABLE IF NOT EXISTS `InAppEventDB` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `eventName` TEXT, `eventTimeStamp` TEXT, `eventTimeStampMillis` INTEGER, `sessionId` TEXT, `lastLocation` TEXT, `metaData` TEXT, `isSyncedWithServer` INTEGER)",
      "CREATE TABLE IF NOT EXISTS `AdEngagement` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `startSending` REAL, `stopSending` REAL, `name` TEXT, `mustValidate` INTEGER, `adId` INTEGER, `adInAppContentList` TEXT, `idAdEngamement` TEXT, `typeElement` INTEGER, `backgroundUrl` TEXT, `backgroundColor` TEXT, `themeColor` TEXT, `closeButtonPosition` TEXT, `htmlUrl` TEXT)",
      "CREATE TABLE IF NOT EXISTS `AdEngagementUsage` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dateView` REAL, `category` TEXT, `sessionId` TEXT, `idAdEngagement` INTEGER)",
      "CREATE TABLE IF NOT EXISTS `AdDisplayOption` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `adEngagementId` INTEGER, `startup` INTEGER, `inAppEvents` TEXT, `daysAndTime` TEXT, `timeout` INTEGER, `disallowedViews` TEXT, `disallowedTags` TEXT, `limits` TEXT, `poiIds` TEXT, `categories` TEXT, `priority` INTEGER)",
      "CREATE TABLE IF NOT EXISTS `DeliveryWindow` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `adId` TEXT, `dayOfWeek` INTEGER, `startTime` INTEGER, `endTime` INTEGER)"
  };

  /**
   * Written into room_master_table on creation and passed to RoomOpenHelper as both the identity
   * and legacy hash; Room compares it with the stored value when opening an existing file.
   */
  private static final String IDENTITY_HASH = "dorlaza-db-26";

  /**
   * Each DAO field is volatile so that a thread skipping the synchronized block in its getter
   * still sees a fully built object.
   */
  private volatile AdDao _adDao;
  private volatile AddressInfoDao _addressInfoDao;
  private volatile DownloadInfoDao _downloadInfoDao;
  private volatile AdAnalyticsDao _adAnalyticsDao;
  private volatile GeoFenceDao _geoFenceDao;
  private volatile GeoFenceLocationDao _geoFenceLocationDao;
  private volatile AnalyticsEventsDao _analyticsEventsDao;
  private volatile SurveyDao _surveyDao;
  private volatile QuestionDao _questionDao;
  private volatile AdEngagementDao _adEngagementDao;
  private volatile AdEngagementUsageDao _adEngagementUsageDao;
  private volatile AdDisplayOptionDao _adDisplayOptionDao;
  private volatile EventTrackerDao _eventTrackerDao;
  private volatile InAppEventDao _inAppEventDao;
  private volatile DeliveryWindowDao _deliveryWindowDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Version 26 is the schema version RoomOpenHelper compares with the file's version; when they
    // differ it runs the configured migrations, or on a destructive fallback calls dropAllTables
    // and then createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(26) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        for (String sql : CREATE_TABLES) {
          db.execSQL(sql);
        }
        // The master table records which schema built this file, so later opens can match it
        // against IDENTITY_HASH.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row with a fixed id, so running createAllTables again
        // overwrites the hash instead of adding rows.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, ?)", new Object[] {IDENTITY_HASH});
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Backticks quote each name; the names come only from the fixed TABLES array, never from
        // outside input.
        for (String table : TABLES) {
          db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
        }
        // mCallbacks is null when the builder registered no callbacks, so each notification loop
        // is guarded.
        if (mCallbacks != null) {
          for (RoomDatabase.Callback callback : mCallbacks) {
            // Callbacks hear about the destructive migration only after every table is gone.
            callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        // Runs after createAllTables has built a new file, so registered callbacks can seed data
        // into the fresh tables.
        if (mCallbacks != null) {
          for (RoomDatabase.Callback callback : mCallbacks) {
            callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // mDatabase is set first and the tracker initialised on db before user callbacks run, so
        // callbacks receive a database already wired for change tracking.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (RoomDatabase.Callback callback : mCallbacks) {
            callback.onOpen(db);
          }
        }
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Returns a valid result without reading the schema of db, so opening does not fail at
        // this step; the stored schema is matched only through the identity hash comparison.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    // The helper is built from the builder's context and file name, with the Room callback above
    // attached so that opening the file drives create, upgrade and open.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name).callback(_openCallback).build();
    // config.sqliteOpenHelperFactory decides which SQLite implementation backs the helper; this
    // class only supplies the configuration.
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables and no views are mapped, so the tracker watches exactly the names in
    // TABLES.
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<>(0), TABLES);
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries, since
    // the deletes and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All DELETEs run in one transaction: if any fails, setTransactionSuccessful is never
      // reached and endTransaction rolls every table back.
      super.beginTransaction();
      for (String table : TABLES) {
        _db.execSQL("DELETE FROM `" + table + "`");
      }
      super.setTransactionSuccessful();
    } finally {
      // The cleanup runs in finally, so the checkpoint and VACUUM are attempted even after a
      // failed delete.
      super.endTransaction();
      // A full WAL checkpoint copies the logged changes into the main file before VACUUM rewrites
      // it; the cursor is closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so it is skipped when the caller had an outer
      // transaction open, in which case the deletes commit with that outer transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public AdDao adDao() {
    // Double-checked locking: the unsynchronised null test keeps later calls lock-free, and the
    // second test inside the lock stops two threads that both saw null from building two
    // AdDao_Impl objects.
    if (_adDao == null) {
      // Every DAO getter locks on this same database object, so building one DAO briefly blocks
      // the first-time creation of the others.
      synchronized (this) {
        if (_adDao == null) _adDao = new AdDao_Impl(this);
      }
    }
    return _adDao;
  }

  @Override
  public AddressInfoDao addressInfoDao() {
    if (_addressInfoDao == null) {
      synchronized (this) {
        if (_addressInfoDao == null) _addressInfoDao = new AddressInfoDaoImpl(this);
      }
    }
    return _addressInfoDao;
  }

  @Override
  public DownloadInfoDao downloadInfoDao() {
    if (_downloadInfoDao == null) {
      synchronized (this) {
        if (_downloadInfoDao == null) _downloadInfoDao = new DownloadInfoDaoImpl(this);
      }
    }
    return _downloadInfoDao;
  }

  @Override
  public AdAnalyticsDao adAnalyticsDao() {
    if (_adAnalyticsDao == null) {
      synchronized (this) {
        // Built from AdAnalyticsRoomDao; the pattern matches the other getters, only the class
        // differs.
        if (_adAnalyticsDao == null) _adAnalyticsDao = new AdAnalyticsRoomDao(this);
      }
    }
    return _adAnalyticsDao;
  }

  @Override
  public GeoFenceDao geoFenceDao() {
    if (_geoFenceDao == null) {
      synchronized (this) {
        // GeoFenceBasicDaoImpl is returned as the GeoFenceDao.
        if (_geoFenceDao == null) _geoFenceDao = new GeoFenceBasicDaoImpl(this);
      }
    }
    return _geoFenceDao;
  }

  @Override
  public GeoFenceLocationDao geoFenceLocationDao() {
    if (_geoFenceLocationDao == null) {
      synchronized (this) {
        if (_geoFenceLocationDao == null) _geoFenceLocationDao = new GeoFenceLocationDaoImpl(this);
      }
    }
    return _geoFenceLocationDao;
  }

  @Override
  public AnalyticsEventsDao analyticEventsDao() {
    if (_analyticsEventsDao == null) {
      synchronized (this) {
        if (_analyticsEventsDao == null) _analyticsEventsDao = new AnalyticsEventsDaoImpl(this);
      }
    }
    return _analyticsEventsDao;
  }

  @Override
  public SurveyDao surveyDataDao() {
    if (_surveyDao == null) {
      synchronized (this) {
        if (_surveyDao == null) _surveyDao = new SurveyDao_Impl(this);
      }
    }
    return _surveyDao;
  }

  @Override
  public QuestionDao questionDataDao() {
    if (_questionDao == null) {
      synchronized (this) {
        if (_questionDao == null) _questionDao = new QuestionDaoImpl(this);
      }
    }
    return _questionDao;
  }

  @Override
  public AdEngagementDao adEngagementDao() {
    if (_adEngagementDao == null) {
      synchronized (this) {
        if (_adEngagementDao == null) _adEngagementDao = new AdEngagementDaoImpl(this);
      }
    }
    return _adEngagementDao;
  }

  @Override
  public AdEngagementUsageDao adEngagementUsageDao() {
    if (_adEngagementUsageDao == null) {
      synchronized (this) {
        if (_adEngagementUsageDao == null) _adEngagementUsageDao = new AdEngagementUsageDaoImpl(this);
      }
    }
    return _adEngagementUsageDao;
  }

  @Override
  public AdDisplayOptionDao adDisplayOptionDao() {
    if (_adDisplayOptionDao == null) {
      synchronized (this) {
        // AdDisplayOptionDao_Impl and EventTrackerDao_Impl come from the dao package, unlike the
        // other implementations from ad.engagement.dao.
        if (_adDisplayOptionDao == null) _adDisplayOptionDao = new AdDisplayOptionDao_Impl(this);
      }
    }
    return _adDisplayOptionDao;
  }

  @Override
  public EventTrackerDao eventTrackerDao() {
    if (_eventTrackerDao == null) {
      synchronized (this) {
        if (_eventTrackerDao == null) _eventTrackerDao = new EventTrackerDao_Impl(this);
      }
    }
    return _eventTrackerDao;
  }

  @Override
  public InAppEventDao inAppEventDao() {
    if (_inAppEventDao == null) {
      synchronized (this) {
        if (_inAppEventDao == null) _inAppEventDao = new InAppEventDaoImpl(this);
      }
    }
    return _inAppEventDao;
  }

  @Override
  public DeliveryWindowDao deliveryWindowDao() {
    if (_deliveryWindowDao == null) {
      synchronized (this) {
        if (_deliveryWindowDao == null) _deliveryWindowDao = new DeliveryWindowDaoImpl(this);
      }
    }
    // Like every getter here, it returns the same instance for the life of this database object.
    return _deliveryWindowDao;
  }
}
