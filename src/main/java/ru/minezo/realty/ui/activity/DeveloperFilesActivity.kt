/*
 * Shows the files of one block as a browsable folder tree, downloads a chosen file into the app's
 * data folder, and opens it with an external viewer. The block id comes from the intent extras or
 * the saved state. The stack in pathes holds the folder being shown: a folder tap pushes onto it
 * and back pops it, and each change calls getFolder to reload the list from TrendApi. When the
 * activity is destroyed, downloaded files older than three days are deleted.
 */
package ru.minezo.realty.ui.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.webkit.MimeTypeMap
import android.widget.Toast

import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.ParametersBuilder

import kotlinx.android.synthetic.main.activity_developer_files.*

import java.io.File
import java.util.Calendar

import ru.minezo.realty.R
import ru.minezo.realty.core.base.BaseActivity
import ru.minezo.realty.customview.TrendCustomDialog
import ru.minezo.realty.helpers.FileDownloader
import ru.minezo.realty.helpers.FireBaseAnalyticsHelper
import ru.minezo.realty.ui.adapters.FilesListAdapter
import ru.minezo.realtympp.calleren.api.TrendApi

class DeveloperFilesActivity : BaseActivity() {

    companion object {
        fun getBLOCK_ID(): String = BLOCK_ID

        private const val BLOCK_ID = "BLOCK_NAME"

    }

    /**
     * Stack of (folder name, folder id) pairs, with the last entry being the open folder; an empty
     * list means the block root.
     */
    var pathes: ArrayList<Pair<String, String>> = arrayListOf()

    /**
     * When this stays null, getFolder sends no request and the list remains empty.
     */
    var blockId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_developer_files)

        TrendApi().apartments.sendMetrica(null, null, null)

        intent.extras?.let { extras ->
            extras.getString(BLOCK_ID, null)?.let {  blockId = it }
        }

        // This is read after the intent extras, so a saved value replaces the one from the intent.
        savedInstanceState?.getString(BLOCK_ID, null)?.let { blockId = it }

        recyclerFiles.layoutManager = LinearLayoutManager(this)
        // The file name is built from the item, for example name "Plan" with extension "pdf" gives
        // "Plan.pdf"; a missing name becomes "file <id>" and a missing extension becomes "txt".
        // Items without a link are ignored.
        recyclerFiles.adapter = FilesListAdapter(emptyList(), folderClick = {
            pathes.add(Pair<String, String>(it.name ?: "", it.id))
            getFolder()
        }, fileClick = {
            it.file?.link?.let { url ->
                downloadFile(url, (it.name ?: "file ${it.id}") + "." + (it.file?.extension ?: "txt"))
            }
        })

        getFolder()

        backBtn.setOnClickListener { onBackPressed() }

    }

    fun getFolder(){
        // The block root has no folder name, so its title is empty as at the start.
        txtTitle.text = pathes.lastOrNull()?.first ?: ""
        showLoading()
        blockId?.let { blockId ->
            addDisposable(TrendApi().apartments.getBlockFiles(blockId, pathes.lastOrNull()?.second, { files ->
                hideLoading()
                (recyclerFiles.adapter as? FilesListAdapter)?.setItems(files)
                recyclerFiles.adapter?.notifyDataSetChanged()
            }, { error ->
                hideLoading()
                // The retry callback calls getFolder again, so it reloads whatever folder is on
                // top of the stack at that moment.
                networkError(error, { getFolder() }, false)
            }))
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Only the block id is saved, so pathes is not restored after recreation and browsing
        // starts again at the root.
        blockId?.let { outState.putString(BLOCK_ID, it) }
        super.onSaveInstanceState(outState)
    }

    fun downloadFile(fileLink: String, fileName: String) {
        showLoading()
        val folderPath =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() +
                        File.separator + "ObriLinFiles" + File.separator
        val folder = File(folderPath)
        if (!folder.exists()) folder.mkdirs()
        val appFolderPath = applicationInfo.dataDir + File.separator + "ObriLinFiles" + File.separator
        val appFolder = File(appFolderPath)
        appFolder.mkdirs()
        val targetFile = File(appFolderPath + fileName)
        // The resolved path must lie inside the app folder, otherwise nothing is downloaded; for
        // example, a name such as "../x" resolves outside the folder and is rejected with a toast.
        if (!targetFile.canonicalPath.startsWith(appFolder.canonicalPath + File.separator)) {
            hideLoading()
            Toast.makeText(this@DeveloperFilesActivity, "Не удалось загрузить файл", Toast.LENGTH_LONG).show()
            return
        }
        FileDownloader().downloadFile(this, fileLink, Uri.fromFile(targetFile), { downloadedFile ->
            hideLoading()

            // The authority, package name plus ".provider", has to match a FileProvider declared
            // with that authority, so that the viewer receives a content URI with read permission.
            FileProvider.getUriForFile(
                this, applicationContext.packageName + ".provider", downloadedFile
            )?.let { uri ->
                try {
                    val intent = Intent(Intent.ACTION_VIEW)
                    val path = uri
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    // The MIME type is looked up from the text after the last dot, for example
                    // "Plan.pdf" gives "pdf"; a name without a dot gives an empty extension.
                    intent.setDataAndType(
                        path, MimeTypeMap.getSingleton()
                            .getMimeTypeFromExtension(downloadedFile.name.substringAfterLast(".", ""))
                    )
                    startActivity(intent)
                }catch (e: Exception){
                    // Any exception while starting a viewer ends here, and the user is offered a
                    // store search instead.
                    TrendCustomDialog(this).apply {
                        setTitle(getString(R.string.file_intent_not_found_title))
                        setMessage(getString(R.string.file_intent_not_found_text))
                        setPositiveButton(getString(R.string.yes), object : TrendCustomDialog.BtnClickListener {
                            override fun onClick(dialog: TrendCustomDialog) {
                                val appPackageName = MimeTypeMap.getSingleton()
                                    .getMimeTypeFromExtension(downloadedFile.name.substringAfterLast(".", ""))
                                try {
                                    startActivity(
                                        Intent(
                                            Intent.ACTION_VIEW,
                                            Uri.parse("market://search?q=$appPackageName")
                                        )
                                    )
                                } catch (anfe: ActivityNotFoundException) {
                                }
                                dialog.dismiss()
                            }

                        })
                        setNegativeButton(getString(R.string.no), object : TrendCustomDialog.BtnClickListener {
                            override fun onClick(dialog: TrendCustomDialog) { dialog.dismiss() }
                        })
                        show()
                    }
                }
            }
        }, {
            hideLoading()
            // show errors
            Toast.makeText(this@DeveloperFilesActivity, "Не удалось загрузить файл", Toast.LENGTH_LONG).show()
        }, {
            // progress downloading
        })
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onDestroy() {
        try {
            File(applicationInfo?.dataDir + File.separator + "ObriLinFiles" + File.separator)?.let {
                if(it.isDirectory){
                    // The value is 3 × 24 × 60 × 60 × 1000 = 259,200,000 ms, which still fits in
                    // an Int; any file last modified before now minus this is deleted.
                    val maxDate = Calendar.getInstance().timeInMillis - 24*3*60*60*1000 // 3 суток в мс
                    // Only the top-level files are checked, and subfolders are left as they are.
                    it.listFiles().forEach {file ->
                        if(file.isFile && file.lastModified() < maxDate)
                            file.delete()
                    }
                }
            }
        }catch (e: Exception){}
        // Cleanup errors are swallowed above, so super.onDestroy is always reached.
        super.onDestroy()

    }

    override fun onBackPressed() {
        // One level is popped while any entry remains; with none, back closes the screen.
        if(pathes.size > 0){
            pathes.remove(pathes.last())
            getFolder()
        }else{
            super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reports a screen view for section FILES_PAGE each time the screen resumes, with the
        // default parameters added by the helper.
        val builder = ParametersBuilder().apply {
            param("section", "FILES_PAGE")
        }
        FireBaseAnalyticsHelper.addDefaultParams(builder)
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, builder.bundle)
    }

}
