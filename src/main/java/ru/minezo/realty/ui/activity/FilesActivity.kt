/*
 * Browses a block's folder tree of documents and downloads a chosen file into the app's data
 * directory, then offers it to an outside viewer. The pathes list is a navigation stack of (title,
 * folder id) pairs. Tapping a folder pushes a pair and reloads, back pops one, and getFolder loads
 * whatever folder the last pair names, with a null id for the root. blockId comes from the
 * launching intent or from saved state. Downloaded files last modified more than three days ago
 * are deleted when the activity is destroyed.
 */
package ru.minezo.realty.ui.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.webkit.MimeTypeMap
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.logEvent

import java.io.File
import java.util.Calendar

import ru.minezo.realty.R
import ru.minezo.realty.core.base.BaseActivity
import ru.minezo.realty.core.customview.TrendCustomDialog
import ru.minezo.realty.helpers.FileDownloader
import ru.minezo.realty.helpers.FireBaseAnalyticsHelper
import ru.minezo.realty.ui.adapters.FilesListAdapter
import ru.minezo.realtympp.calleren.api.TrendApi

class FilesActivity: BaseActivity() {

    companion object {
        /**
         * Key for the block id, read from the intent extras and written to and read back from the
         * saved instance state.
         */
        val BLOCK_ID = "BLOCK_NAME"
    }

    var blockId: String? = null
    /**
     * Stack of (title, folder id) pairs; the first one, added in onCreate, has a null id and
     * stands for the root, and the top pair's title fills the header.
     */
    var pathes = arrayListOf<Pair<String, String?>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_files)
        // The root pair is pushed before the first getFolder, so lastOrNull has an entry to read
        // during the first load.
        pathes.add(Pair("Документация", null))

        TrendApi().apartments.sendMetrica(null, null, null)

        intent.extras?.getString(BLOCK_ID, null)?.let {
            blockId = it
        }
        // Saved state is read after the intent, so a restored id wins when both are present.
        savedInstanceState?.getString(BLOCK_ID, null)?.let {
            blockId = it
        }

        findViewById<RecyclerView>(R.id.recyclerFiles).layoutManager = LinearLayoutManager(this)
        // The first callback handles folder taps by pushing the folder's name (empty if null) and
        // id. The second downloads only when the file has a link, naming it from its name or "file
        // <id>" plus an extension that defaults to txt; a file with a null name, id 7 and
        // extension pdf becomes "file 7.pdf".
        findViewById<RecyclerView>(R.id.recyclerFiles).adapter = FilesListAdapter(listOf(), { file ->
            pathes.add(Pair(file.name ?: "", file.id))
            getFolder()
        }) { file ->
            file.file?.link?.let { link ->
                downloadFile(link, "${file.name ?: "file ${file.id}"}.${file.file?.extension ?: "txt"}")
            }
        }

        getFolder()

        findViewById<FrameLayout>(R.id.btnBack).setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * Sets the title and loader, then requests the top folder's contents. On success the adapter's
     * items are replaced and the list redrawn; on error the loader hides and networkError gets a
     * retry that calls getFolder again.
     */
    fun getFolder() {
        findViewById<TextView>(R.id.txtTitle).text = pathes.lastOrNull()?.first
        showLoading()
        blockId?.let { blockId ->
            addDisposable(TrendApi().apartments.getBlockFiles(blockId, pathes.lastOrNull()?.second, { response ->
                hideLoading()
                (findViewById<RecyclerView>(R.id.recyclerFiles).adapter as FilesListAdapter?)?.items = response
                findViewById<RecyclerView>(R.id.recyclerFiles)?.adapter?.notifyDataSetChanged()
            }) {
                hideLoading()
                networkError(it, { getFolder() }, false)
            })
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Only a non-null id is stored, and it is stored before the super call.
        blockId?.let {
            outState.putString(BLOCK_ID, it)
        }
        super.onSaveInstanceState(outState)
    }

    fun downloadFile(fileLink: String, fileName: String) {
        showLoading()
        val dirPath = "${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)}${File.separator}ObriLinFiles${File.separator}"
        val dir = File(dirPath)
        if (!dir.exists()) {
            dir.mkdirs()
        }

        val filesDir = "${applicationInfo.dataDir}${File.separator}ObriLinFiles${File.separator}"
        File(filesDir).mkdirs()

        // The target sits in the same ObriLinFiles folder under the data directory that onDestroy
        // prunes.
        val targetFile = File("${applicationInfo.dataDir}${File.separator}ObriLinFiles${File.separator}$fileName")
        // The file name comes from server data, so the resolved path must stay inside filesDir.
        // The trailing separator also rejects a sibling folder such as ObriLinFiles2 that
        // shares the prefix.
        if (!targetFile.canonicalPath.startsWith(File(filesDir).canonicalPath + File.separator)) {
            hideLoading()
            Toast.makeText(this, "Не удалось загрузить файл", Toast.LENGTH_LONG).show()
            return
        }

        // On success the file is exposed through a FileProvider with authority
        // "<package>.provider" and opened with ACTION_VIEW. The read-permission flag lets the
        // receiving app open that content Uri.
        FileDownloader().downloadFile(
            this,
            fileLink,
            Uri.fromFile(targetFile),
            fileDownloaded = { file ->
                hideLoading()
                val uri = FileProvider.getUriForFile(
                    this,
                    applicationContext.packageName + ".provider",
                    file
                )
                uri?.let {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        val mime = MimeTypeMap.getSingleton()
                        // The MIME type is looked up from the text after the last dot, so
                        // report.pdf is looked up as pdf.
                        intent.setDataAndType(uri,mime.getMimeTypeFromExtension(file.name.substringAfterLast(".", "")))
                        startActivity(intent)
                    } catch (e: Exception) {
                        // Any failure to start a viewer, such as no app handling the type, opens a
                        // dialog. Yes opens a market search for the MIME type; no only dismisses
                        // it.
                        val dialog = TrendCustomDialog(this)
                        dialog.setTitle(getString(R.string.file_intent_not_found_title))
                        dialog.setMessage(getString(R.string.file_intent_not_found_text))
                        dialog.setPositiveButton(getString(R.string.yes),
                            object : TrendCustomDialog.BtnClickListener {
                                override fun onClick(dialog: TrendCustomDialog) {
                                    val mime = MimeTypeMap.getSingleton()
                                    val ext = file.name.substringAfterLast(".", "")
                                    val type = mime.getMimeTypeFromExtension(ext)

                                    val intent = Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("market://search?q=$type")
                                    )
                                    // A device with no app for market links throws
                                    // ActivityNotFoundException. It is caught, so the dialog still
                                    // closes.
                                    try {
                                        startActivity(intent)
                                    } catch (e: ActivityNotFoundException) {
                                    }
                                    dialog.dismiss()
                                }
                            })
                        dialog.setNegativeButton(getString(R.string.no),
                            object : TrendCustomDialog.BtnClickListener {
                                override fun onClick(dialog: TrendCustomDialog) {
                                    dialog.dismiss()
                                }
                            })
                        dialog.show()
                    }
                }
            },
            fileError = {
                hideLoading()
                Toast.makeText(this, "Не удалось загрузить файл", Toast.LENGTH_LONG).show()
            },
            progress = {

            }
        )
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onDestroy() {
        try {
            val dir = File("${applicationInfo?.dataDir}${File.separator}ObriLinFiles${File.separator}")
            if (dir.isDirectory) {
                // The cutoff is the current time minus 1000*60*60*24*3 = 259,200,000 ms, which
                // fits in an Int.
                val time = Calendar.getInstance().timeInMillis - (1000*60*60*24*3) // 3 дня назад. Удалять файлы старше 3 дней

                // Only plain files are checked, not subfolders. Any exception during cleanup is
                // ignored, so super.onDestroy still runs.
                dir.listFiles().forEach {
                    if (it.isFile && it.lastModified() < time) {
                        it.delete()
                    }
                }
            }
        } catch (e: Exception) {}
        super.onDestroy()
    }

    override fun onBackPressed() {
        // Back pops one folder level and reloads; with only the root left it closes the activity.
        // For root > A > B, back shows A, then root, then exits.
        if (pathes.size > 1) {
            pathes.remove(pathes.last())
            getFolder()
        } else {
            super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        // Each resume logs a screen_view event with section FILES_PAGE plus the helper's default
        // params.
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
            param("section", "FILES_PAGE")
            FireBaseAnalyticsHelper.addDefaultParams(this)
        }
    }
}
