/*
 * Maps Ad objects to and from the Ad table through Room. The constructor builds an insert adapter,
 * a delete adapter and an update adapter, plus four shared single-statement writes. Every public
 * method either runs one of these in its own transaction, or builds a pooled RoomSQLiteQuery and
 * reads it through a few private helpers. Writes follow one order: check the thread state, acquire
 * any shared statement, begin the transaction, execute, mark success, then end the transaction and
 * release the statement in finally. Reads bind their string arguments through bindArgs, run the
 * query with DBUtil, and then either convert rows with __entityCursorConverter_Ad or keep a single
 * column. They always close the cursor before releasing the query.
 */
package ad.engagement.dao;

import dorlaza.iu.com.amlibrary.data.Ad;
import dorlaza.iu.com.amlibrary.data.IUTypeConverters;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Room data access for the Ad table, in the form of the other DAO implementations. "type" is the
 * ad type, "status" the ad status, "category" the purpose type, "name" and "key" the server ad id.
 */
public final class AdDao_Impl implements AdDao {
  /**
   * Database that every statement and query runs against; it also supplies the begin, success and
   * end transaction calls that wrap each write.
   */
  public final RoomDatabase __db;

  /**
   * Builds and binds the INSERT OR REPLACE statement; insertAndReturnId on it yields the row id of
   * the stored Ad.
   */
  public final EntityInsertionAdapter<Ad> __insertionAdapterOfAd;

  /**
   * Deletes one row per Ad, matched only on the Ad's id field.
   */
  public final EntityDeletionOrUpdateAdapter<Ad> __deletionAdapterOfAd;

  /**
   * Rewrites every mapped column of the row whose id equals the Ad's id; its bind method fills 65
   * slots, the last being the WHERE id.
   */
  public final EntityDeletionOrUpdateAdapter<Ad> __updateAdapterOfAd;

  /**
   * Compiled DELETE with no WHERE clause; acquire and release must be paired so the statement can
   * be reused.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Two-slot UPDATE for the view count column; updateCount binds the new value to slot 1 and the
   * row id to slot 2.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateViewCount;

  /**
   * Same shape as the view count statement, writing the click count column instead.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateClickCount;

  /**
   * Same shape again, writing notificationShown, the value getNotificationCount later compares
   * with 1.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateNotificationShown;

  /**
   * Only creates the statement objects; no SQL is compiled or run until a method first uses or
   * acquires them.
   */
  public AdDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAd = new EntityInsertionAdapter<Ad>(__db) {
      @Override
      public String createQuery() {
        // The 64 listed columns match bind slots 1 to 64 in order. nullif(?, 0) stores an id of 0
        // as NULL, so an unsaved Ad gets its key from SQLite when id is the table's integer
        // primary key. OR REPLACE overwrites a row with a conflicting key instead of failing.
        return "INSERT OR REPLACE INTO `Ad` (`id`, `adId`, `campaignId`, `adActionType`, `mediaType`, `imageContentType`, `adType`, `adStatus`, `distributionNetwork`, `cacheStrategy`, `createdDate`, `actionData`, `actionData1`, `ap`, `notificationImageUrl`, `partialScreenImageUrl`, `fullScreenImageUrl`, `notificationTitle`, `notificationText`, `videoURL`, `appDownloadURL`, `entryAnimation`, `exitAnimation`, `timeBehaviour`, `adActionText`, `surveyId`, `actionForPositiveFeedback`, `actionForNegativeFeedback`, `adSourceType`, `purposeType`, `adBundleId`, `richNotificationType`, `richNotificationDescription`, `richNotificationThemeName`, `richNotificationLargeImageUrl`, `richNotificationActionLabel`, `vasObjectString`, `additionalAdValuesLocal`, `notificationOptional`, `adScheduledEpoch`, `adExpiryEpoch`, `notificationShown`, `skipTime`, `slotNum`, `totalSlots`, `assetDownloadCount`, `showAdOnUnlock`, `showNotification`, `performActionOnNotification`, `containsVideo`, `videoCache`, `appCache`, `surveyEnabled`, `showPositiveFeedback`, `showNegativeFeedback`, `showAdDuringBlockout`, `notificationCancellable`, `preloadFlag`, `nofificationDownloaded`, `partialScreenDownloaded`, `fullScreenDownloaded`, `videoDownloaded`, `appDownloaded`, `rnImageDownloaded`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Ad value) {
        // Feeds the nullif above; for example an Ad with id 0 is added as a new row, while one
        // with id 42 replaces row 42 if it exists.
        stmt.bindLong(1, value.getId());
        // Null strings must be bound with bindNull rather than passed to bindString; the same
        // check repeats for every plain String field up to slot 38.
        if (value.getAdId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAdId());
        }
        if (value.getCampaignId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCampaignId());
        }
        // Enum fields in slots 4 to 7 and 32 are written as integers by IUTypeConverters and bound
        // without a null check here, so any handling of a null field is up to the converter.
        stmt.bindLong(4, IUTypeConverters.adActionTypeToInt(value.getAdActionType()));
        stmt.bindLong(5, IUTypeConverters.adMediaTypeToInt(value.getMediaType()));
        stmt.bindLong(6, IUTypeConverters.adImageTypeToInt(value.getImageContentType()));
        stmt.bindLong(7, IUTypeConverters.adActionTypeToInt(value.getAdType()));
        // Enums stored as text go through the converter only when non-null, and a null field
        // becomes SQL NULL; slots 9, 10 and 39 follow the same rule.
        final String _tmpAdStatus = value.getAdStatus() == null ? null : IUTypeConverters.adStatusToString(value.getAdStatus());
        if (_tmpAdStatus == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmpAdStatus);
        }
        final String _tmpDistributionNetwork = value.getDistributionNetwork() == null ? null : IUTypeConverters.DistributionNetworkToString(value.getDistributionNetwork());
        if (_tmpDistributionNetwork == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmpDistributionNetwork);
        }
        final String _tmpCacheStrategy = value.getCacheStrategy() == null ? null : IUTypeConverters.cacheStrategyToString(value.getCacheStrategy());
        if (_tmpCacheStrategy == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmpCacheStrategy);
        }
        // A missing creation date is stored as 0, not NULL, so reading the row back passes 0 to
        // longToDate instead of leaving the date unset.
        stmt.bindLong(11, value.getCreatedDate() == null ? 0 : IUTypeConverters.DateToLong(value.getCreatedDate()));
        if (value.getActionData() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getActionData());
        }
        if (value.getActionData1() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getActionData1());
        }
        if (value.getAp() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getAp());
        }
        if (value.getNotificationImageUrl() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getNotificationImageUrl());
        }
        if (value.getPartialScreenImageUrl() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getPartialScreenImageUrl());
        }
        if (value.getFullScreenImageUrl() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getFullScreenImageUrl());
        }
        if (value.getNotificationTitle() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getNotificationTitle());
        }
        if (value.getNotificationText() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getNotificationText());
        }
        if (value.getVideoURL() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getVideoURL());
        }
        if (value.getAppDownloadURL() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getAppDownloadURL());
        }
        if (value.getEntryAnimation() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getEntryAnimation());
        }
        if (value.getExitAnimation() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getExitAnimation());
        }
        if (value.getTimeBehaviour() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getTimeBehaviour());
        }
        if (value.getAdActionText() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getAdActionText());
        }
        if (value.getSurveyId() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getSurveyId());
        }
        if (value.getActionForPositiveFeedback() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getActionForPositiveFeedback());
        }
        if (value.getActionForNegativeFeedback() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getActionForNegativeFeedback());
        }
        if (value.getAdSourceType() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getAdSourceType());
        }
        if (value.getPurposeType() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getPurposeType());
        }
        if (value.getAdBundleId() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getAdBundleId());
        }
        // The rich notification type is stored as an integer through its converter, like the enums
        // in slots 4 to 7.
        stmt.bindLong(32, IUTypeConverters.adNotificationTypeToInt(value.getRichNotificationType()));
        if (value.getRichNotificationDescription() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getRichNotificationDescription());
        }
        if (value.getRichNotificationThemeName() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getRichNotificationThemeName());
        }
        if (value.getRichNotificationLargeImageUrl() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getRichNotificationLargeImageUrl());
        }
        if (value.getRichNotificationActionLabel() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getRichNotificationActionLabel());
        }
        if (value.getVasObjectString() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getVasObjectString());
        }
        if (value.getAdditionalAdValuesLocal() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getAdditionalAdValuesLocal());
        }
        final String _tmpNotificationOptional = value.getNotificationOptional() == null ? null : IUTypeConverters.notificationOptionalToString(value.getNotificationOptional());
        if (_tmpNotificationOptional == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, _tmpNotificationOptional);
        }
        // Fields in slots 40 to 46 are primitives and bind directly, so these columns are never
        // written as NULL.
        stmt.bindLong(40, value.getAdScheduledEpoch());
        stmt.bindLong(41, value.getAdExpiryEpoch());
        stmt.bindLong(42, value.getNotificationShown());
        stmt.bindLong(43, value.getSkipTime());
        stmt.bindLong(44, value.getSlotNum());
        stmt.bindLong(45, value.getTotalSlots());
        stmt.bindLong(46, value.getAssetDownloadCount());
        // Booleans from slot 47 onward are stored as 1 or 0; the cursor converter reads any
        // nonzero value back as true.
        stmt.bindLong(47, value.isShowAdOnUnlock() ? 1 : 0);
        stmt.bindLong(48, value.isShowNotification() ? 1 : 0);
        stmt.bindLong(49, value.isPerformActionOnNotification() ? 1 : 0);
        stmt.bindLong(50, value.isContainsVideo() ? 1 : 0);
        stmt.bindLong(51, value.isVideoCache() ? 1 : 0);
        stmt.bindLong(52, value.isAppCache() ? 1 : 0);
        stmt.bindLong(53, value.isSurveyEnabled() ? 1 : 0);
        stmt.bindLong(54, value.isShowPositiveFeedback() ? 1 : 0);
        stmt.bindLong(55, value.isShowNegativeFeedback() ? 1 : 0);
        stmt.bindLong(56, value.isShowAdDuringBlockout() ? 1 : 0);
        stmt.bindLong(57, value.isNotificationCancellable() ? 1 : 0);
        stmt.bindLong(58, value.isPreloadFlag() ? 1 : 0);
        stmt.bindLong(59, value.isNofificationDownloaded() ? 1 : 0);
        stmt.bindLong(60, value.isPartialScreenDownloaded() ? 1 : 0);
        stmt.bindLong(61, value.isFullScreenDownloaded() ? 1 : 0);
        stmt.bindLong(62, value.isVideoDownloaded() ? 1 : 0);
        stmt.bindLong(63, value.isAppDownloaded() ? 1 : 0);
        // Slot 64 is the last placeholder, so adding a field means extending the column list, the
        // VALUES list and these binds together.
        stmt.bindLong(64, value.isRnImageDownloaded() ? 1 : 0);
      }
    };
    this.__deletionAdapterOfAd = new EntityDeletionOrUpdateAdapter<Ad>(__db) {
      @Override
      public String createQuery() {
        // Only id identifies the row; the other fields of the passed Ad are ignored, and an id
        // with no matching row deletes nothing.
        return "DELETE FROM `Ad` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Ad value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfAd = new EntityDeletionOrUpdateAdapter<Ad>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw and undo this statement. SET writes id with
        // the same value that the WHERE clause uses, so the row keeps its key, and an Ad whose id
        // matches no row changes nothing.
        return "UPDATE OR ABORT `Ad` SET `id` = ?,`adId` = ?,`campaignId` = ?,`adActionType` = ?,`mediaType` = ?,`imageContentType` = ?,`adType` = ?,`adStatus` = ?,`distributionNetwork` = ?,`cacheStrategy` = ?,`createdDate` = ?,`actionData` = ?,`actionData1` = ?,`ap` = ?,`notificationImageUrl` = ?,`partialScreenImageUrl` = ?,`fullScreenImageUrl` = ?,`notificationTitle` = ?,`notificationText` = ?,`videoURL` = ?,`appDownloadURL` = ?,`entryAnimation` = ?,`exitAnimation` = ?,`timeBehaviour` = ?,`adActionText` = ?,`surveyId` = ?,`actionForPositiveFeedback` = ?,`actionForNegativeFeedback` = ?,`adSourceType` = ?,`purposeType` = ?,`adBundleId` = ?,`richNotificationType` = ?,`richNotificationDescription` = ?,`richNotificationThemeName` = ?,`richNotificationLargeImageUrl` = ?,`richNotificationActionLabel` = ?,`vasObjectString` = ?,`additionalAdValuesLocal` = ?,`notificationOptional` = ?,`adScheduledEpoch` = ?,`adExpiryEpoch` = ?,`notificationShown` = ?,`skipTime` = ?,`slotNum` = ?,`totalSlots` = ?,`assetDownloadCount` = ?,`showAdOnUnlock` = ?,`showNotification` = ?,`performActionOnNotification` = ?,`containsVideo` = ?,`videoCache` = ?,`appCache` = ?,`surveyEnabled` = ?,`showPositiveFeedback` = ?,`showNegativeFeedback` = ?,`showAdDuringBlockout` = ?,`notificationCancellable` = ?,`preloadFlag` = ?,`nofificationDownloaded` = ?,`partialScreenDownloaded` = ?,`fullScreenDownloaded` = ?,`videoDownloaded` = ?,`appDownloaded` = ?,`rnImageDownloaded` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Ad value) {
        // Slots 1 to 64 are bound exactly as in the insert adapter, so both bind methods must be
        // changed together with their SQL.
        stmt.bindLong(1, value.getId());
        if (value.getAdId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAdId());
        }
        if (value.getCampaignId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCampaignId());
        }
        stmt.bindLong(4, IUTypeConverters.adActionTypeToInt(value.getAdActionType()));
        stmt.bindLong(5, IUTypeConverters.adMediaTypeToInt(value.getMediaType()));
        stmt.bindLong(6, IUTypeConverters.adImageTypeToInt(value.getImageContentType()));
        stmt.bindLong(7, IUTypeConverters.adActionTypeToInt(value.getAdType()));
        final String _tmpAdStatus = value.getAdStatus() == null ? null : IUTypeConverters.adStatusToString(value.getAdStatus());
        if (_tmpAdStatus == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmpAdStatus);
        }
        final String _tmpDistributionNetwork = value.getDistributionNetwork() == null ? null : IUTypeConverters.DistributionNetworkToString(value.getDistributionNetwork());
        if (_tmpDistributionNetwork == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmpDistributionNetwork);
        }
        final String _tmpCacheStrategy = value.getCacheStrategy() == null ? null : IUTypeConverters.cacheStrategyToString(value.getCacheStrategy());
        if (_tmpCacheStrategy == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmpCacheStrategy);
        }
        // As with insert, a null creation date overwrites the stored date with 0.
        stmt.bindLong(11, value.getCreatedDate() == null ? 0 : IUTypeConverters.DateToLong(value.getCreatedDate()));
        if (value.getActionData() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getActionData());
        }
        if (value.getActionData1() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getActionData1());
        }
        if (value.getAp() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getAp());
        }
        if (value.getNotificationImageUrl() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getNotificationImageUrl());
        }
        if (value.getPartialScreenImageUrl() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getPartialScreenImageUrl());
        }
        if (value.getFullScreenImageUrl() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getFullScreenImageUrl());
        }
        if (value.getNotificationTitle() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getNotificationTitle());
        }
        if (value.getNotificationText() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getNotificationText());
        }
        if (value.getVideoURL() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getVideoURL());
        }
        if (value.getAppDownloadURL() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getAppDownloadURL());
        }
        if (value.getEntryAnimation() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getEntryAnimation());
        }
        if (value.getExitAnimation() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getExitAnimation());
        }
        if (value.getTimeBehaviour() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getTimeBehaviour());
        }
        if (value.getAdActionText() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getAdActionText());
        }
        if (value.getSurveyId() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getSurveyId());
        }
        if (value.getActionForPositiveFeedback() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getActionForPositiveFeedback());
        }
        if (value.getActionForNegativeFeedback() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getActionForNegativeFeedback());
        }
        if (value.getAdSourceType() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getAdSourceType());
        }
        if (value.getPurposeType() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getPurposeType());
        }
        if (value.getAdBundleId() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getAdBundleId());
        }
        stmt.bindLong(32, IUTypeConverters.adNotificationTypeToInt(value.getRichNotificationType()));
        if (value.getRichNotificationDescription() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getRichNotificationDescription());
        }
        if (value.getRichNotificationThemeName() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getRichNotificationThemeName());
        }
        if (value.getRichNotificationLargeImageUrl() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getRichNotificationLargeImageUrl());
        }
        if (value.getRichNotificationActionLabel() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getRichNotificationActionLabel());
        }
        if (value.getVasObjectString() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getVasObjectString());
        }
        if (value.getAdditionalAdValuesLocal() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getAdditionalAdValuesLocal());
        }
        final String _tmpNotificationOptional = value.getNotificationOptional() == null ? null : IUTypeConverters.notificationOptionalToString(value.getNotificationOptional());
        if (_tmpNotificationOptional == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, _tmpNotificationOptional);
        }
        stmt.bindLong(40, value.getAdScheduledEpoch());
        stmt.bindLong(41, value.getAdExpiryEpoch());
        stmt.bindLong(42, value.getNotificationShown());
        stmt.bindLong(43, value.getSkipTime());
        stmt.bindLong(44, value.getSlotNum());
        stmt.bindLong(45, value.getTotalSlots());
        stmt.bindLong(46, value.getAssetDownloadCount());
        stmt.bindLong(47, value.isShowAdOnUnlock() ? 1 : 0);
        stmt.bindLong(48, value.isShowNotification() ? 1 : 0);
        stmt.bindLong(49, value.isPerformActionOnNotification() ? 1 : 0);
        stmt.bindLong(50, value.isContainsVideo() ? 1 : 0);
        stmt.bindLong(51, value.isVideoCache() ? 1 : 0);
        stmt.bindLong(52, value.isAppCache() ? 1 : 0);
        stmt.bindLong(53, value.isSurveyEnabled() ? 1 : 0);
        stmt.bindLong(54, value.isShowPositiveFeedback() ? 1 : 0);
        stmt.bindLong(55, value.isShowNegativeFeedback() ? 1 : 0);
        stmt.bindLong(56, value.isShowAdDuringBlockout() ? 1 : 0);
        stmt.bindLong(57, value.isNotificationCancellable() ? 1 : 0);
        stmt.bindLong(58, value.isPreloadFlag() ? 1 : 0);
        stmt.bindLong(59, value.isNofificationDownloaded() ? 1 : 0);
        stmt.bindLong(60, value.isPartialScreenDownloaded() ? 1 : 0);
        stmt.bindLong(61, value.isFullScreenDownloaded() ? 1 : 0);
        stmt.bindLong(62, value.isVideoDownloaded() ? 1 : 0);
        stmt.bindLong(63, value.isAppDownloaded() ? 1 : 0);
        stmt.bindLong(64, value.isRnImageDownloaded() ? 1 : 0);
        // Slot 65 fills the WHERE clause; with id 42 only row 42 is rewritten.
        stmt.bindLong(65, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row but keeps the table itself; there are no placeholders to bind.
        return "DELETE FROM Ad";
      }
    };
    this.__preparedStmtOfUpdateViewCount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Slot 1 takes the new view count and slot 2 the row id.
        return "UPDATE Ad SET adViewCount=? WHERE id=?";
      }
    };
    this.__preparedStmtOfUpdateClickCount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE Ad SET adClickCount=? WHERE id=?";
      }
    };
    this.__preparedStmtOfUpdateNotificationShown = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE Ad SET notificationShown=? WHERE id=?";
      }
    };
  }

  /**
   * Returns the row id of the stored Ad. The insert runs in its own transaction, which commits
   * only if insertAndReturnId returns without throwing.
   */
  @Override
  public long insert(final Ad ad) {
    // Room guard against running this blocking call inside a suspending transaction; every
    // database access in this class goes through the same check.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfAd.insertAndReturnId(ad);
      // Marking success before endTransaction is what commits; an exception skips this line and
      // the finally block rolls the work back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes by id inside a transaction; the affected row count from handle is discarded, so
   * deleting an Ad that is not stored is silent.
   */
  @Override
  public void deleteAd(final Ad ad) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfAd.handle(ad);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the full-row update in a transaction; the count from handle is dropped, so callers cannot
   * tell whether a row with that id existed.
   */
  @Override
  public void update(final Ad ad) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfAd.handle(ad);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after it ends, so the statement is
    // returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * For example updateViewCount(5, 42) runs UPDATE Ad SET adViewCount=5 WHERE id=42.
   */
  @Override
  public void updateViewCount(final int adViewCount, final long id) {
    updateCount(__preparedStmtOfUpdateViewCount, adViewCount, id);
  }

  @Override
  public void updateClickCount(final int adClickCount, final long id) {
    // Same flow as updateViewCount, on the click count column.
    updateCount(__preparedStmtOfUpdateClickCount, adClickCount, id);
  }

  @Override
  public void updateNotificationShown(final int notificationShown, final long id) {
    // Writes the raw int; only rows holding exactly 1 are later counted by getNotificationCount.
    updateCount(__preparedStmtOfUpdateNotificationShown, notificationShown, id);
  }

  /**
   * Shared body of the three single-column updates. The passed statement must have exactly two
   * placeholders, new value first and row id second. Binding happens before the transaction
   * begins, and release in finally returns the statement for reuse whether the update succeeded or
   * not. An id with no row updates nothing and reports nothing.
   */
  private void updateCount(final SharedSQLiteStatement statement, final int count, final long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = statement.acquire();
    _stmt.bindLong(1, count);
    _stmt.bindLong(2, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      statement.release(_stmt);
    }
  }

  @Override
  public String getValueByKey(final String key) {
    // Looks up by the adId column, not the numeric id; when several rows share the key only the
    // first one returned is used, and no row or a NULL value gives null.
    return queryString("SELECT additionalAdValuesLocal FROM Ad WHERE adId=?", key);
  }

  @Override
  public String getAdditionalValues(final long id) {
    // Returns null both when no row has this id and when the row's additionalAdValuesLocal is
    // NULL, so callers cannot tell these apart.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT additionalAdValuesLocal FROM Ad WHERE id=?", 1);
    _statement.bindLong(1, id);
    return firstString(_statement);
  }

  @Override
  public String getNameById(final long id) {
    // Reads the adId text of the row with this numeric id, or null when there is none.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT adId FROM Ad WHERE id=?", 1);
    _statement.bindLong(1, id);
    return firstString(_statement);
  }

  @Override
  public List<String> getNamesByType(final String type) {
    // One entry per matching row in cursor order; a NULL adId adds a null entry, so the list can
    // contain nulls.
    return queryStrings("SELECT adId FROM Ad WHERE adType=?", type);
  }

  @Override
  public List<String> getIdsByType(final String type) {
    // The integer id column is read through getString, so each id comes back as its decimal text,
    // for example 42 as "42".
    return queryStrings("SELECT id FROM Ad WHERE adType=?", type);
  }

  @Override
  public List<Ad> getByTypeWithLimit(final String type, final int count) {
    // The type fills slot 1 through bindArgs and the limit fills slot 2. For example a count of 3
    // returns at most 3 rows, 0 returns none, and SQLite treats a negative LIMIT as no limit.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Ad WHERE adType=? LIMIT ?", 2);
    bindArgs(_statement, type);
    _statement.bindLong(2, count);
    return queryAds(_statement);
  }

  @Override
  public List<Ad> getByType(final String type) {
    // A null type binds NULL, and adType=NULL matches no row, so the result is an empty list, not
    // the ads with no type.
    return queryAds("SELECT * FROM Ad WHERE adType=?", type);
  }

  @Override
  public List<Ad> getByStatus(final String status) {
    // Returns an empty list, never null, when no row has this status.
    return queryAds("SELECT * FROM Ad WHERE adStatus=?", status);
  }

  @Override
  public List<Ad> getByTypeAndCategory(final String type, final String category) {
    // The same filter as getByCategoryAndType with the parameters in the other order; each binds
    // its strings in the order the placeholders appear.
    return queryAds("SELECT * FROM Ad WHERE adType=? AND purposeType=?", type, category);
  }

  @Override
  public List<Ad> getByCategory(final String category) {
    return queryAds("SELECT * FROM Ad WHERE purposeType=?", category);
  }

  @Override
  public List<Ad> getByCategoryAndType(final String category, final String type) {
    // Category fills slot 1 and type slot 2 to match the purposeType and adType placeholders.
    return queryAds("SELECT * FROM Ad WHERE purposeType=? AND adType=?", category, type);
  }

  @Override
  public List<Ad> getAllActive() {
    // Filters on the text of READY's toString, so it finds only rows whose stored adStatus text
    // equals that string.
    return queryAds("SELECT * FROM Ad WHERE adStatus=?", Ad.AdStatus.READY.toString());
  }

  @Override
  public List<Ad> getAll() {
    // Loads every row into memory at once; with no arguments the query is acquired with zero bind
    // slots.
    return queryAds("SELECT * FROM Ad");
  }

  @Override
  public Ad getById(final long adId) {
    // Builds the whole result list and returns its first element, or null when no row has this id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Ad WHERE id=?", 1);
    _statement.bindLong(1, adId);
    final List<Ad> _result = queryAds(_statement);
    return _result.isEmpty() ? null : _result.get(0);
  }

  @Override
  public Ad getByName(final String name) {
    // Matches on adId; if several rows share the name the first in query order is returned, and
    // null when none match.
    final List<Ad> _result = queryAds("SELECT * FROM Ad WHERE adId=?", name);
    return _result.isEmpty() ? null : _result.get(0);
  }

  @Override
  public int getCount() {
    // count(*) always yields exactly one row, so queryInt reads the real count here.
    return queryInt(RoomSQLiteQuery.acquire("SELECT count(*) FROM Ad", 0));
  }

  @Override
  public int getNotificationCount() {
    // Counts rows whose notificationShown is exactly 1; rows holding other nonzero values are not
    // counted.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT count(*) FROM Ad WHERE notificationShown=?", 1);
    // The constant 1 is bound as a parameter rather than written into the SQL text.
    _statement.bindLong(1, 1);
    return queryInt(_statement);
  }

  @Override
  public int countByTypeAndStatus(final String type, final String status) {
    // Both filters must match; a null for either argument binds NULL and yields a count of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT count(*) FROM Ad WHERE adType=? AND adStatus=?", 2);
    bindArgs(_statement, type, status);
    return queryInt(_statement);
  }

  @Override
  public int countByCampaignId(final long adId) {
    // Counts rows whose campaignId equals the given value, returning 0 when there are none.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT count(*) FROM Ad WHERE campaignId=?", 1);
    _statement.bindLong(1, adId);
    return queryInt(_statement);
  }

  @Override
  public int countByNameAndType(final String name, final String type) {
    // A nonzero result means a row with this adId and this type exists.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT count(*) FROM Ad WHERE adId=? AND adType=?", 2);
    bindArgs(_statement, name, type);
    return queryInt(_statement);
  }

  /**
   * Binds each string to the 1-based slot after its array index; for example ("a", null) binds "a"
   * to slot 1 and NULL to slot 2. The statement must have been acquired with at least args.length
   * slots.
   */
  private static void bindArgs(final RoomSQLiteQuery _statement, final String... args) {
    for (int i = 0; i < args.length; i++) {
      if (args[i] == null) {
        _statement.bindNull(i + 1);
      } else {
        _statement.bindString(i + 1, args[i]);
      }
    }
  }

  private List<Ad> queryAds(final String sql, final String... args) {
    // Sized to the argument count, so the number of args must equal the placeholders in sql; the
    // overload below closes and releases the query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, args.length);
    bindArgs(_statement, args);
    return queryAds(_statement);
  }

  /**
   * Takes ownership of the statement: after reading, the cursor is closed and the query is
   * released back to Room's pool, so the caller must not reuse or release it. No matching rows
   * gives an empty list.
   */
  private List<Ad> queryAds(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Presizes the list to the row count the cursor reports.
      final List<Ad> _result = new ArrayList<Ad>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Each row is converted at the position moveToNext has just advanced to.
        _result.add(__entityCursorConverter_Ad(_cursor));
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, and both happen even if converting a
      // row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Single-argument shortcut used by getValueByKey; firstString closes the cursor and releases the
   * query.
   */
  private String queryString(final String sql, final String arg) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 1);
    bindArgs(_statement, arg);
    return firstString(_statement);
  }

  /**
   * Same acquire, bind, query, close and release sequence as queryAds, but keeps only column 0 of
   * each row as a string.
   */
  private List<String> queryStrings(final String sql, final String arg) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 1);
    bindArgs(_statement, arg);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // A NULL cell adds null instead of skipping the row, so the list size always equals the
        // row count.
        _result.add(_cursor.isNull(0) ? null : _cursor.getString(0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads column 0 of the first row only; extra rows are ignored, and both an empty result and a
   * NULL cell return null.
   */
  private String firstString(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getString(0) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads column 0 of the first row as an int and returns 0 when the cursor is empty; the query is
   * released in every case.
   */
  private int queryInt(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Builds one Ad from the cursor's current row without moving the cursor. Each column is looked
   * up by name, and a column missing from the result leaves that field at the value new Ad() gave
   * it, so partial projections also load.
   */
  private static Ad __entityCursorConverter_Ad(final Cursor cursor) {
    final Ad _item = new Ad();
    // getColumnIndex gives -1 for a column absent from the result, and the check below uses that
    // to skip the field.
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(cursor, "id");
    if (_cursorIndexOfId != -1) {
      _item.setId(cursor.getLong(_cursorIndexOfId));
    }
    final int _cursorIndexOfAdId = CursorUtil.getColumnIndex(cursor, "adId");
    if (_cursorIndexOfAdId != -1) {
      // String columns keep NULL as null; the primitive columns further down have no such check.
      _item.setAdId(cursor.isNull(_cursorIndexOfAdId) ? null : cursor.getString(_cursorIndexOfAdId));
    }
    final int _cursorIndexOfCampaignId = CursorUtil.getColumnIndex(cursor, "campaignId");
    if (_cursorIndexOfCampaignId != -1) {
      _item.setCampaignId(cursor.isNull(_cursorIndexOfCampaignId) ? null : cursor.getString(_cursorIndexOfCampaignId));
    }
    final int _cursorIndexOfAdActionType = CursorUtil.getColumnIndex(cursor, "adActionType");
    if (_cursorIndexOfAdActionType != -1) {
      // Integer enum columns are turned back into enums by the FromInt converters.
      _item.setAdActionType(IUTypeConverters.adActionTypeFromInt(cursor.getInt(_cursorIndexOfAdActionType)));
    }
    final int _cursorIndexOfMediaType = CursorUtil.getColumnIndex(cursor, "mediaType");
    if (_cursorIndexOfMediaType != -1) {
      _item.setMediaType(IUTypeConverters.adMediaTypeFromInt(cursor.getInt(_cursorIndexOfMediaType)));
    }
    final int _cursorIndexOfImageContentType = CursorUtil.getColumnIndex(cursor, "imageContentType");
    if (_cursorIndexOfImageContentType != -1) {
      _item.setImageContentType(IUTypeConverters.adImageTypeFromInt(cursor.getInt(_cursorIndexOfImageContentType)));
    }
    final int _cursorIndexOfAdType = CursorUtil.getColumnIndex(cursor, "adType");
    if (_cursorIndexOfAdType != -1) {
      _item.setAdType(IUTypeConverters.adTypeFromInt(cursor.getInt(_cursorIndexOfAdType)));
    }
    final int _cursorIndexOfAdStatus = CursorUtil.getColumnIndex(cursor, "adStatus");
    if (_cursorIndexOfAdStatus != -1) {
      // Text enum columns are converted only when not NULL, so a NULL adStatus stays null on the
      // Ad.
      _item.setAdStatus(cursor.isNull(_cursorIndexOfAdStatus) ? null : IUTypeConverters.StringToAdStatus(cursor.getString(_cursorIndexOfAdStatus)));
    }
    final int _cursorIndexOfDistributionNetwork = CursorUtil.getColumnIndex(cursor, "distributionNetwork");
    if (_cursorIndexOfDistributionNetwork != -1) {
      _item.setDistributionNetwork(cursor.isNull(_cursorIndexOfDistributionNetwork) ? null : IUTypeConverters.StringToDistributionNetwork(cursor.getString(_cursorIndexOfDistributionNetwork)));
    }
    final int _cursorIndexOfCacheStrategy = CursorUtil.getColumnIndex(cursor, "cacheStrategy");
    if (_cursorIndexOfCacheStrategy != -1) {
      _item.setCacheStrategy(cursor.isNull(_cursorIndexOfCacheStrategy) ? null : IUTypeConverters.StringTocacheStrategy(cursor.getString(_cursorIndexOfCacheStrategy)));
    }
    final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndex(cursor, "createdDate");
    if (_cursorIndexOfCreatedDate != -1) {
      // There is no NULL check here: the stored long, which is 0 for an Ad saved without a date,
      // goes straight to longToDate.
      _item.setCreatedDate(IUTypeConverters.longToDate(cursor.getLong(_cursorIndexOfCreatedDate)));
    }
    final int _cursorIndexOfActionData = CursorUtil.getColumnIndex(cursor, "actionData");
    if (_cursorIndexOfActionData != -1) {
      _item.setActionData(cursor.isNull(_cursorIndexOfActionData) ? null : cursor.getString(_cursorIndexOfActionData));
    }
    final int _cursorIndexOfActionData1 = CursorUtil.getColumnIndex(cursor, "actionData1");
    if (_cursorIndexOfActionData1 != -1) {
      _item.setActionData1(cursor.isNull(_cursorIndexOfActionData1) ? null : cursor.getString(_cursorIndexOfActionData1));
    }
    final int _cursorIndexOfAp = CursorUtil.getColumnIndex(cursor, "ap");
    if (_cursorIndexOfAp != -1) {
      _item.setAp(cursor.isNull(_cursorIndexOfAp) ? null : cursor.getString(_cursorIndexOfAp));
    }
    final int _cursorIndexOfNotificationImageUrl = CursorUtil.getColumnIndex(cursor, "notificationImageUrl");
    if (_cursorIndexOfNotificationImageUrl != -1) {
      _item.setNotificationImageUrl(cursor.isNull(_cursorIndexOfNotificationImageUrl) ? null : cursor.getString(_cursorIndexOfNotificationImageUrl));
    }
    final int _cursorIndexOfPartialScreenImageUrl = CursorUtil.getColumnIndex(cursor, "partialScreenImageUrl");
    if (_cursorIndexOfPartialScreenImageUrl != -1) {
      _item.setPartialScreenImageUrl(cursor.isNull(_cursorIndexOfPartialScreenImageUrl) ? null : cursor.getString(_cursorIndexOfPartialScreenImageUrl));
    }
    final int _cursorIndexOfFullScreenImageUrl = CursorUtil.getColumnIndex(cursor, "fullScreenImageUrl");
    if (_cursorIndexOfFullScreenImageUrl != -1) {
      _item.setFullScreenImageUrl(cursor.isNull(_cursorIndexOfFullScreenImageUrl) ? null : cursor.getString(_cursorIndexOfFullScreenImageUrl));
    }
    final int _cursorIndexOfNotificationTitle = CursorUtil.getColumnIndex(cursor, "notificationTitle");
    if (_cursorIndexOfNotificationTitle != -1) {
      _item.setNotificationTitle(cursor.isNull(_cursorIndexOfNotificationTitle) ? null : cursor.getString(_cursorIndexOfNotificationTitle));
    }
    final int _cursorIndexOfNotificationText = CursorUtil.getColumnIndex(cursor, "notificationText");
    if (_cursorIndexOfNotificationText != -1) {
      _item.setNotificationText(cursor.isNull(_cursorIndexOfNotificationText) ? null : cursor.getString(_cursorIndexOfNotificationText));
    }
    final int _cursorIndexOfVideoURL = CursorUtil.getColumnIndex(cursor, "videoURL");
    if (_cursorIndexOfVideoURL != -1) {
      _item.setVideoURL(cursor.isNull(_cursorIndexOfVideoURL) ? null : cursor.getString(_cursorIndexOfVideoURL));
    }
    final int _cursorIndexOfAppDownloadURL = CursorUtil.getColumnIndex(cursor, "appDownloadURL");
    if (_cursorIndexOfAppDownloadURL != -1) {
      _item.setAppDownloadURL(cursor.isNull(_cursorIndexOfAppDownloadURL) ? null : cursor.getString(_cursorIndexOfAppDownloadURL));
    }
    final int _cursorIndexOfEntryAnimation = CursorUtil.getColumnIndex(cursor, "entryAnimation");
    if (_cursorIndexOfEntryAnimation != -1) {
      _item.setEntryAnimation(cursor.isNull(_cursorIndexOfEntryAnimation) ? null : cursor.getString(_cursorIndexOfEntryAnimation));
    }
    final int _cursorIndexOfExitAnimation = CursorUtil.getColumnIndex(cursor, "exitAnimation");
    if (_cursorIndexOfExitAnimation != -1) {
      _item.setExitAnimation(cursor.isNull(_cursorIndexOfExitAnimation) ? null : cursor.getString(_cursorIndexOfExitAnimation));
    }
    final int _cursorIndexOfTimeBehaviour = CursorUtil.getColumnIndex(cursor, "timeBehaviour");
    if (_cursorIndexOfTimeBehaviour != -1) {
      _item.setTimeBehaviour(cursor.isNull(_cursorIndexOfTimeBehaviour) ? null : cursor.getString(_cursorIndexOfTimeBehaviour));
    }
    final int _cursorIndexOfAdActionText = CursorUtil.getColumnIndex(cursor, "adActionText");
    if (_cursorIndexOfAdActionText != -1) {
      _item.setAdActionText(cursor.isNull(_cursorIndexOfAdActionText) ? null : cursor.getString(_cursorIndexOfAdActionText));
    }
    final int _cursorIndexOfSurveyId = CursorUtil.getColumnIndex(cursor, "surveyId");
    if (_cursorIndexOfSurveyId != -1) {
      _item.setSurveyId(cursor.isNull(_cursorIndexOfSurveyId) ? null : cursor.getString(_cursorIndexOfSurveyId));
    }
    final int _cursorIndexOfActionForPositiveFeedback = CursorUtil.getColumnIndex(cursor, "actionForPositiveFeedback");
    if (_cursorIndexOfActionForPositiveFeedback != -1) {
      _item.setActionForPositiveFeedback(cursor.isNull(_cursorIndexOfActionForPositiveFeedback) ? null : cursor.getString(_cursorIndexOfActionForPositiveFeedback));
    }
    final int _cursorIndexOfActionForNegativeFeedback = CursorUtil.getColumnIndex(cursor, "actionForNegativeFeedback");
    if (_cursorIndexOfActionForNegativeFeedback != -1) {
      _item.setActionForNegativeFeedback(cursor.isNull(_cursorIndexOfActionForNegativeFeedback) ? null : cursor.getString(_cursorIndexOfActionForNegativeFeedback));
    }
    final int _cursorIndexOfAdSourceType = CursorUtil.getColumnIndex(cursor, "adSourceType");
    if (_cursorIndexOfAdSourceType != -1) {
      _item.setAdSourceType(cursor.isNull(_cursorIndexOfAdSourceType) ? null : cursor.getString(_cursorIndexOfAdSourceType));
    }
    final int _cursorIndexOfPurposeType = CursorUtil.getColumnIndex(cursor, "purposeType");
    if (_cursorIndexOfPurposeType != -1) {
      _item.setPurposeType(cursor.isNull(_cursorIndexOfPurposeType) ? null : cursor.getString(_cursorIndexOfPurposeType));
    }
    final int _cursorIndexOfAdBundleId = CursorUtil.getColumnIndex(cursor, "adBundleId");
    if (_cursorIndexOfAdBundleId != -1) {
      _item.setAdBundleId(cursor.isNull(_cursorIndexOfAdBundleId) ? null : cursor.getString(_cursorIndexOfAdBundleId));
    }
    final int _cursorIndexOfRichNotificationType = CursorUtil.getColumnIndex(cursor, "richNotificationType");
    if (_cursorIndexOfRichNotificationType != -1) {
      _item.setRichNotificationType(IUTypeConverters.adNotificationTypeFromInt(cursor.getInt(_cursorIndexOfRichNotificationType)));
    }
    final int _cursorIndexOfRichNotificationDescription = CursorUtil.getColumnIndex(cursor, "richNotificationDescription");
    if (_cursorIndexOfRichNotificationDescription != -1) {
      _item.setRichNotificationDescription(cursor.isNull(_cursorIndexOfRichNotificationDescription) ? null : cursor.getString(_cursorIndexOfRichNotificationDescription));
    }
    final int _cursorIndexOfRichNotificationThemeName = CursorUtil.getColumnIndex(cursor, "richNotificationThemeName");
    if (_cursorIndexOfRichNotificationThemeName != -1) {
      _item.setRichNotificationThemeName(cursor.isNull(_cursorIndexOfRichNotificationThemeName) ? null : cursor.getString(_cursorIndexOfRichNotificationThemeName));
    }
    final int _cursorIndexOfRichNotificationLargeImageUrl = CursorUtil.getColumnIndex(cursor, "richNotificationLargeImageUrl");
    if (_cursorIndexOfRichNotificationLargeImageUrl != -1) {
      _item.setRichNotificationLargeImageUrl(cursor.isNull(_cursorIndexOfRichNotificationLargeImageUrl) ? null : cursor.getString(_cursorIndexOfRichNotificationLargeImageUrl));
    }
    final int _cursorIndexOfRichNotificationActionLabel = CursorUtil.getColumnIndex(cursor, "richNotificationActionLabel");
    if (_cursorIndexOfRichNotificationActionLabel != -1) {
      _item.setRichNotificationActionLabel(cursor.isNull(_cursorIndexOfRichNotificationActionLabel) ? null : cursor.getString(_cursorIndexOfRichNotificationActionLabel));
    }
    final int _cursorIndexOfVasObjectString = CursorUtil.getColumnIndex(cursor, "vasObjectString");
    if (_cursorIndexOfVasObjectString != -1) {
      _item.setVasObjectString(cursor.isNull(_cursorIndexOfVasObjectString) ? null : cursor.getString(_cursorIndexOfVasObjectString));
    }
    final int _cursorIndexOfAdditionalAdValuesLocal = CursorUtil.getColumnIndex(cursor, "additionalAdValuesLocal");
    if (_cursorIndexOfAdditionalAdValuesLocal != -1) {
      _item.setAdditionalAdValuesLocal(cursor.isNull(_cursorIndexOfAdditionalAdValuesLocal) ? null : cursor.getString(_cursorIndexOfAdditionalAdValuesLocal));
    }
    final int _cursorIndexOfNotificationOptional = CursorUtil.getColumnIndex(cursor, "notificationOptional");
    if (_cursorIndexOfNotificationOptional != -1) {
      _item.setNotificationOptional(cursor.isNull(_cursorIndexOfNotificationOptional) ? null : IUTypeConverters.stringToNotificationOptional(cursor.getString(_cursorIndexOfNotificationOptional)));
    }
    final int _cursorIndexOfAdScheduledEpoch = CursorUtil.getColumnIndex(cursor, "adScheduledEpoch");
    if (_cursorIndexOfAdScheduledEpoch != -1) {
      _item.setAdScheduledEpoch(cursor.getLong(_cursorIndexOfAdScheduledEpoch));
    }
    final int _cursorIndexOfAdExpiryEpoch = CursorUtil.getColumnIndex(cursor, "adExpiryEpoch");
    if (_cursorIndexOfAdExpiryEpoch != -1) {
      _item.setAdExpiryEpoch(cursor.getLong(_cursorIndexOfAdExpiryEpoch));
    }
    final int _cursorIndexOfNotificationShown = CursorUtil.getColumnIndex(cursor, "notificationShown");
    if (_cursorIndexOfNotificationShown != -1) {
      // Read as an int, the same value that updateNotificationShown writes and that
      // getNotificationCount compares with 1.
      _item.setNotificationShown(cursor.getInt(_cursorIndexOfNotificationShown));
    }
    final int _cursorIndexOfSkipTime = CursorUtil.getColumnIndex(cursor, "skipTime");
    if (_cursorIndexOfSkipTime != -1) {
      _item.setSkipTime(cursor.getInt(_cursorIndexOfSkipTime));
    }
    final int _cursorIndexOfSlotNum = CursorUtil.getColumnIndex(cursor, "slotNum");
    if (_cursorIndexOfSlotNum != -1) {
      _item.setSlotNum(cursor.getInt(_cursorIndexOfSlotNum));
    }
    final int _cursorIndexOfTotalSlots = CursorUtil.getColumnIndex(cursor, "totalSlots");
    if (_cursorIndexOfTotalSlots != -1) {
      _item.setTotalSlots(cursor.getInt(_cursorIndexOfTotalSlots));
    }
    final int _cursorIndexOfAssetDownloadCount = CursorUtil.getColumnIndex(cursor, "assetDownloadCount");
    if (_cursorIndexOfAssetDownloadCount != -1) {
      _item.setAssetDownloadCount(cursor.getInt(_cursorIndexOfAssetDownloadCount));
    }
    final int _cursorIndexOfShowAdOnUnlock = CursorUtil.getColumnIndex(cursor, "showAdOnUnlock");
    if (_cursorIndexOfShowAdOnUnlock != -1) {
      // Booleans are read as ints, and any nonzero value is true, matching the 1 and 0 the
      // adapters write.
      _item.setShowAdOnUnlock(cursor.getInt(_cursorIndexOfShowAdOnUnlock) != 0);
    }
    final int _cursorIndexOfShowNotification = CursorUtil.getColumnIndex(cursor, "showNotification");
    if (_cursorIndexOfShowNotification != -1) {
      _item.setShowNotification(cursor.getInt(_cursorIndexOfShowNotification) != 0);
    }
    final int _cursorIndexOfPerformActionOnNotification = CursorUtil.getColumnIndex(cursor, "performActionOnNotification");
    if (_cursorIndexOfPerformActionOnNotification != -1) {
      _item.setPerformActionOnNotification(cursor.getInt(_cursorIndexOfPerformActionOnNotification) != 0);
    }
    final int _cursorIndexOfContainsVideo = CursorUtil.getColumnIndex(cursor, "containsVideo");
    if (_cursorIndexOfContainsVideo != -1) {
      _item.setContainsVideo(cursor.getInt(_cursorIndexOfContainsVideo) != 0);
    }
    final int _cursorIndexOfVideoCache = CursorUtil.getColumnIndex(cursor, "videoCache");
    if (_cursorIndexOfVideoCache != -1) {
      _item.setVideoCache(cursor.getInt(_cursorIndexOfVideoCache) != 0);
    }
    final int _cursorIndexOfAppCache = CursorUtil.getColumnIndex(cursor, "appCache");
    if (_cursorIndexOfAppCache != -1) {
      _item.setAppCache(cursor.getInt(_cursorIndexOfAppCache) != 0);
    }
    final int _cursorIndexOfSurveyEnabled = CursorUtil.getColumnIndex(cursor, "surveyEnabled");
    if (_cursorIndexOfSurveyEnabled != -1) {
      _item.setSurveyEnabled(cursor.getInt(_cursorIndexOfSurveyEnabled) != 0);
    }
    final int _cursorIndexOfShowPositiveFeedback = CursorUtil.getColumnIndex(cursor, "showPositiveFeedback");
    if (_cursorIndexOfShowPositiveFeedback != -1) {
      _item.setShowPositiveFeedback(cursor.getInt(_cursorIndexOfShowPositiveFeedback) != 0);
    }
    final int _cursorIndexOfShowNegativeFeedback = CursorUtil.getColumnIndex(cursor, "showNegativeFeedback");
    if (_cursorIndexOfShowNegativeFeedback != -1) {
      _item.setShowNegativeFeedback(cursor.getInt(_cursorIndexOfShowNegativeFeedback) != 0);
    }
    final int _cursorIndexOfShowAdDuringBlockout = CursorUtil.getColumnIndex(cursor, "showAdDuringBlockout");
    if (_cursorIndexOfShowAdDuringBlockout != -1) {
      _item.setShowAdDuringBlockout(cursor.getInt(_cursorIndexOfShowAdDuringBlockout) != 0);
    }
    final int _cursorIndexOfNotificationCancellable = CursorUtil.getColumnIndex(cursor, "notificationCancellable");
    if (_cursorIndexOfNotificationCancellable != -1) {
      _item.setNotificationCancellable(cursor.getInt(_cursorIndexOfNotificationCancellable) != 0);
    }
    final int _cursorIndexOfPreloadFlag = CursorUtil.getColumnIndex(cursor, "preloadFlag");
    if (_cursorIndexOfPreloadFlag != -1) {
      _item.setPreloadFlag(cursor.getInt(_cursorIndexOfPreloadFlag) != 0);
    }
    final int _cursorIndexOfNofificationDownloaded = CursorUtil.getColumnIndex(cursor, "nofificationDownloaded");
    if (_cursorIndexOfNofificationDownloaded != -1) {
      _item.setNofificationDownloaded(cursor.getInt(_cursorIndexOfNofificationDownloaded) != 0);
    }
    final int _cursorIndexOfPartialScreenDownloaded = CursorUtil.getColumnIndex(cursor, "partialScreenDownloaded");
    if (_cursorIndexOfPartialScreenDownloaded != -1) {
      _item.setPartialScreenDownloaded(cursor.getInt(_cursorIndexOfPartialScreenDownloaded) != 0);
    }
    final int _cursorIndexOfFullScreenDownloaded = CursorUtil.getColumnIndex(cursor, "fullScreenDownloaded");
    if (_cursorIndexOfFullScreenDownloaded != -1) {
      _item.setFullScreenDownloaded(cursor.getInt(_cursorIndexOfFullScreenDownloaded) != 0);
    }
    final int _cursorIndexOfVideoDownloaded = CursorUtil.getColumnIndex(cursor, "videoDownloaded");
    if (_cursorIndexOfVideoDownloaded != -1) {
      _item.setVideoDownloaded(cursor.getInt(_cursorIndexOfVideoDownloaded) != 0);
    }
    final int _cursorIndexOfAppDownloaded = CursorUtil.getColumnIndex(cursor, "appDownloaded");
    if (_cursorIndexOfAppDownloaded != -1) {
      _item.setAppDownloaded(cursor.getInt(_cursorIndexOfAppDownloaded) != 0);
    }
    final int _cursorIndexOfRnImageDownloaded = CursorUtil.getColumnIndex(cursor, "rnImageDownloaded");
    if (_cursorIndexOfRnImageDownloaded != -1) {
      _item.setRnImageDownloaded(cursor.getInt(_cursorIndexOfRnImageDownloaded) != 0);
    }
    // Every query here selects all columns with SELECT *, so the returned Ad has every mapped
    // field set from the row.
    return _item;
  }
}
