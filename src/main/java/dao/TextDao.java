package dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface TextDao {
    /**
     * A text already stored is skipped (unique index), keeping its first time.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insert(TextEntry entry);

    @Query("DELETE FROM text_entries WHERE time < :time")
    void deleteOlderThan(long time);

    /**
     * The stored texts, newest first.
     */
    @Query("SELECT text FROM text_entries ORDER BY time DESC")
    List<String> getAllEntries();
}
