/*
 * Gathers media paths or document URIs for four numbered slots and publishes each list to a
 * LiveData slot held in the companion object, so every instance of this view model shares the same
 * four slots. requestMediaFiles picks a source by slot index: slot 2 reads database entries, slot
 * 3 walks the download folder, and slots 0 and 1 either walk the status folders as files on legacy
 * storage or query them through the storage access framework. The work runs in a background
 * coroutine and the result is posted on the main dispatcher. The slot index also picks the
 * filename filter, so the filters array and the LiveData slots are indexed in parallel.
 */
package app.statussaver.media

import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import androidx.core.util.Predicate
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.statussaver.AppUtils
import com.dravezo.status_saver.RoomDatabase.AppDatabase
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StatusMediaViewModel : ViewModel() {

    companion object {
        /**
         * Indexed by slot: 0 keeps .jpg, 1 keeps .mp4 and 3 keeps either; slot 2 has no filter
         * because it is served from the database.
         */
        private val filters by lazy {
            arrayOf<Predicate<String>?>(
                Predicate { Filters.isJpg(it) },
                Predicate { Filters.isMp4(it) },
                null,
                Predicate { Filters.isMp4OrJpg(it) },
            )
        }

        /**
         * Created once per process and shared by all instances, so a list posted from one view
         * model reaches observers of any other.
         */
        private val liveDataSlots by lazy {
            Array(4) { MutableLiveData<List<String>?>() }
        }

        fun getLiveDataArrays(): Array<MutableLiveData<List<String>?>> = liveDataSlots
    }

    /**
     * Tree document URI with path separators percent-encoded (%2F for /, %3A for :); the two URIs
     * below append one folder each to it.
     */
    private val treeUriPrefix =
        "content://com.android.externalstorage.documents/tree/primary%3A" +
                "Android%2Fmedia/document/primary%3AAndroid%2Fmedia%2F"
    val whatsAppStatusesUri =
        treeUriPrefix + "com.whatsapp%2FWhatsApp%2FMedia%2F.Statuses"
    val businessStatusesUri =
        treeUriPrefix + "com.whatsapp.w4b%2FWhatsApp%20Business%2FMedia%2F.Statuses"

    val mediaLiveData: Array<MutableLiveData<List<String>?>> by lazy {
        getLiveDataArrays()
    }

    /**
     * Relative to the external storage root; listFiles skips any that does not exist, so several
     * folder layouts can be searched.
     */
    val statusPaths = arrayOf(
        "/WhatsApp/Media/.Statuses",
        "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses/",
        "/WhatsApp Business/Media/.Statuses",
        "/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses",
    )

    private val storagePath by lazy {
        Environment.getExternalStorageDirectory().absolutePath
    }

    object Filters {
        /**
         * Case-sensitive suffix checks, so a name ending in .JPG is not accepted.
         */
        fun isJpg(path: String): Boolean {
            return path.endsWith(".jpg")
        }

        fun isMp4(path: String): Boolean {
            return path.endsWith(".mp4")
        }

        fun isMp4OrJpg(path: String): Boolean {
            return isMp4(path) || isJpg(path)
        }
    }

    /**
     * used to sort files with latest firsts.
     */
    class NewestFirst : Comparator<File> {
        override fun compare(a: File, b: File): Int {
            // Arguments are reversed so the larger lastModified comes first; times 200 and 100
            // sort as 200, 100.
            return b.lastModified().compareTo(a.lastModified())
        }
    }

    class ByModifiedDesc : Comparator<File> {
        override fun compare(a: File, b: File): Int {
            return b.lastModified().compareTo(a.lastModified())
        }
    }

    /**
     * Walks the directory tree and keeps the files accepted by the filter.
     */
    private fun walkFiles(
        dirPath: String,
        filter: Predicate<String>,
    ): Sequence<File> {
        val file = File(dirPath)
        // walk visits the directory itself and every subdirectory; the sequence is lazy and only
        // runs when consumed.
        return file.walk().filter { filter.test(it.toString()) }
    }

    /**
     * Merges matches from every existing status folder, then sorts newest first across all folders
     * before turning files into path strings.
     */
    private fun listFiles(index: Int): List<String> {
        val walkList = mutableListOf<File>()
        for (statusPath in statusPaths) {
            if (File(storagePath + statusPath).exists()) {
                walkList.addAll(walkFiles(storagePath + statusPath, filters[index] !!))
            }
        }
        val sorted = walkList.sortedWith(NewestFirst())
        val files = mutableListOf<String>()
        for (file in sorted) {
            files.add(file.toString())
        }
        return files
    }

    /**
     * Lists status documents through the storage access framework.
     */
    private fun listDocuments(context: Context, filter: Predicate<String>) =
        mutableListOf<String>().apply {
            // A null from either query leaves that folder's entries out; the combined list is not
            // sorted.
            queryChildDocuments(context, filter, whatsAppStatusesUri)?.let {
                addAll(it)
            }
            queryChildDocuments(context, filter, businessStatusesUri)?.let {
                addAll(it)
            }
        }

    private fun queryChildDocuments(
        context: Context,
        filter: Predicate<String>,
        rootUri: String,
    ): Collection<String>? {
        val parentUri = Uri.parse(rootUri)
        // Builds the URI that lists the children of the tree's root document, whose id is read
        // from the tree URI itself.
        val childUri = DocumentsContract.buildChildDocumentsUriUsingTree(
            parentUri,
            DocumentsContract.getDocumentId(parentUri)
        )
        try {
            val cursor = context.contentResolver.query(
                childUri,
                arrayOf(DocumentsContract.Document.COLUMN_DOCUMENT_ID),
                null,
                null,
                null,
            ) ?: return null
            // Filled by cursor position, so each row lands in its own slot; use closes the cursor
            // after the loop.
            val paths = Array(cursor.count) { "" }
            cursor.use { while (cursor.moveToNext()) {
                val path =
                    DocumentsContract.buildDocumentUriUsingTree(parentUri, cursor.getString(0))
                paths[cursor.position] = path.toString()
            } }
            val matching = mutableListOf<String>()
            for (uri in paths) {
                if (filter.test(uri)) {
                    matching.add(uri)
                }
            }
            return matching.toList()
        } catch (e: Exception) {
            // Any failure while querying turns into null, which listDocuments treats as no
            // entries.
            return null
        }
    }

    private fun listDatabaseEntries(context: Context): List<String> {
        val dao = AppDatabase.getInstance(context).getDao()

        // Keep only the last 24 hours
        val threshold = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1)
        // Rows are deleted before the read, so the entries listed below never include removed
        // rows.
        dao.deleteOlderThan(threshold)

        val paths = mutableListOf<String>()
        for (path in dao.allEntries) {
            if (! path.endsWith(".mp4") && ! path.endsWith(".jpg")) {
                paths.add(path)
            }
        }
        return paths
    }

    /**
     * Using coroutine
     */
    fun requestMediaFiles(context: Context, index: Int) {
        // GlobalScope keeps file and database work off the main thread, but the job is not
        // cancelled when this view model is cleared.
        GlobalScope.launch {
            // Index -1 gives null, and getOrNull(-1) below finds no slot, so nothing is posted.
            val list = when (index) {
                -1 -> null
                // Database
                2 -> listDatabaseEntries(context)
                // download folder
                3 -> {
                    val path =
                        storagePath + AppUtils.downloadFolderPath
                    walkFiles(path, filters[index] !!)
                        .sortedWith(ByModifiedDesc()).map { it.toString() }
                        .toList()
                }
                else -> {
                    // Slots 0 and 1 therefore hold file paths on legacy storage and content URIs
                    // otherwise.
                    if (AppUtils.isLegacyStorage()) {
                        listFiles(index)
                    } else {
                        listDocuments(context, filters[index] !!)
                    }
                }
            }
            // LiveData value must be set on the main thread, hence the switch.
            withContext(Dispatchers.Main) {
                mediaLiveData.getOrNull(index)?.value = list
            }
        }
    }

}
