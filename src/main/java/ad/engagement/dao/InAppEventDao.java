/*
 * Declares storage operations for InAppEventDB records: listing all or by integer type, insert,
 * update, updateEvent by name and data, and deletes singly, by id or all.
 */
package ad.engagement.dao;

import dorlaza.iu.com.amlibrary.data.InAppEventDB;

import java.util.List;

public interface InAppEventDao {

    List<InAppEventDB> getAll();

    void insert(InAppEventDB eventDB);

    void deleteAll();

    void updateEvent(String name, String data);

    List<InAppEventDB> getByType(int type);

    void update(InAppEventDB eventDB);

    void delete(InAppEventDB eventDB);

    void deleteById(long id);
}
