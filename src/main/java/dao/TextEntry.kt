package dao

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * A text status seen in WhatsApp's status viewer. text is unique, so a text is stored once; time
 * is when it was first stored, in epoch milliseconds.
 */
@Entity(tableName = "text_entries", indices = [Index(value = ["text"], unique = true)])
data class TextEntry(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val text: String,
    val time: Long
)
