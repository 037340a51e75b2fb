/*
 * Extension helpers that read a content URI's display name through a ContentResolver query and
 * convert byte counts into whole kilobytes or megabytes.
 */
package unnamed

import android.content.ContentResolver
import android.net.Uri
import android.provider.OpenableColumns

fun Uri.getFileName(resolver: ContentResolver): String {
    var filename = ""
    resolver.query(this, null, null, null, null)?.use { cursor ->
        cursor.apply {
            val nameIndex = getColumnIndex(OpenableColumns.DISPLAY_NAME)
            // The result stays empty if the query returns null, the column is absent or the cursor
            // has no rows.
            if (nameIndex >= 0 && moveToFirst()) {
                filename = getString(nameIndex)
            }
        }
    }
    return filename
}

val Long.sizeKb: Long
    get() = this / 1024

/**
 * Integer division truncates twice, so 1,572,863 bytes gives 1535 KB and then 1 MB.
 */
val Long.sizeMb: Long
    get() = this.sizeKb / 1024
