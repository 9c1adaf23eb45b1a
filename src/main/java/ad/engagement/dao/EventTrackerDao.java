/*
 * Declares the storage operations on EventTracker records: an insert returning a long, update,
 * delete, single-record lookups by name or by adId plus name, and list lookups.
 */
package ad.engagement.dao;

import dorlaza.iu.com.amlibrary.data.EventTracker;

import java.util.List;

public interface EventTrackerDao {

  long insert(EventTracker eventTracker);

  void update(EventTracker eventTracker);

  List<EventTracker> getAllEvents();

  List<EventTracker> getPendingEvents();

  List<EventTracker> findById(long id);

  EventTracker findByName(String name);

  EventTracker findByIdAndName(long adId, String name);

  List<EventTracker> getEventsByName(String name);

  void delete(EventTracker eventTracker);
}
