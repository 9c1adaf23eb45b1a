/*
 * Declares the delivery-window operations that DeliveryWindowDaoImpl implements: bulk insert
 * returning row ids, single-row lookups, list lookups by adId and day, and two kinds of delete.
 */
package ad.engagement.dao;

import dorlaza.iu.com.amlibrary.data.DeliveryWindow;

import java.util.List;

public interface DeliveryWindowDao {
    long[] insertAll(final List<DeliveryWindow> deliveryWindows);


    DeliveryWindow getNextWindow(int dayOfWeek, int startTime);

    DeliveryWindow findWindow(String adId, int dayOfWeek, int time);

    List<DeliveryWindow> getWindowsByDayAndAdId(int dayOfWeek, String adId);

    List<DeliveryWindow> getWindowsByAdId(String adId);


    void deleteAll();

    void deleteByAdId(String adId);

}
