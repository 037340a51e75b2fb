/*
 * Drives the chat's file chooser end to end under Robolectric: gallery picks, a camera photo,
 * downloads and app files, the system picker, the cap of twenty files, cancelling, and a preview
 * that arrives later over the chat socket. FakeMediaProvider plays the media store. add stores a
 * row and a cache file and maps the row's content URI to that file's stream; insert makes an empty
 * row that write later fills; query lists rows newest first. Each test grants camera and storage
 * access, opens the chat tab and opens the chooser from the Attach button. It then checks what the
 * stub backend received.
 */
package ru.minezo.realty.filechooser.ui.filechooser

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ClipData
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.tabs.TabLayout
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.RandomAccessFile
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import ru.minezo.realty.AppDriver
import ru.minezo.realty.chats.chat.ChatFragment
import ru.minezo.realty.chats.chat.clickCompose
import ru.minezo.realty.chats.chat.holds
import ru.minezo.realty.chats.chat.openChatTab
import ru.minezo.realty.chats.chat.sendTyped
import ru.minezo.realty.chats.chat.startSignedIn
import ru.minezo.realty.chats.chat.waitFor
import ru.minezo.realty.filechooser.R
import ru.minezo.realty.stubs.backend.ChatFile
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.IMessage
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.MessageListItem

/**
 * Number whose server-side chat the last test looks up through chatOfUser.
 */
private const val PHONE = "+79990001122"

/**
 * The device's media and document store as the app reads it (Robolectric has none): rows with a name and a file
 * behind them, listed newest first; an insert makes an empty entry named after its title, as MediaStore does,
 * that a camera app then writes through.
 */
private class FakeMediaProvider : ContentProvider() {
    private class Row(val id: Long, val name: String, val file: File)

    private val rows = mutableListOf<Row>()
    /**
     * One folder per provider instance in the cache directory, kept apart by identity hash. It is
     * lazy because a ContentProvider only gets its context once it is attached, after
     * construction.
     */
    private val dir by lazy { File(context!!.cacheDir, "media-${System.identityHashCode(this)}").apply { mkdirs() } }

    override fun onCreate() = true

    fun add(name: String, bytes: ByteArray): Uri {
        // Ids run 1, 2, 3… from the row count. Rows are never removed, so ids stay unique and
        // follow insertion order, which query uses as its newest-first order.
        val id = rows.size + 1L
        val file = File(dir, "$id").apply { writeBytes(bytes) }
        rows += Row(id, name, file)
        // what is read through the resolver is the entry's file (Robolectric's file descriptors need java.io opened)
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id).also { uri ->
            shadowOf(context!!.contentResolver).registerInputStreamSupplier(uri) { file.inputStream() }
        }
    }

    /** What an app holding the entry's file writes into it (a camera app, through EXTRA_OUTPUT). */
    fun write(uri: Uri, bytes: ByteArray) = rows.first { it.id == uri.lastPathSegment!!.toLong() }.file.writeBytes(bytes)

    /**
     * The entry is named after DISPLAY_NAME, else after TITLE plus ".jpg" (with neither,
     * templating gives "null.jpg"). The returned URI is always under the external images URI,
     * whatever URI was passed in.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri =
        add(values?.getAsString(MediaStore.Images.Media.DISPLAY_NAME) ?: "${values?.getAsString(MediaStore.Images.Media.TITLE)}.jpg", ByteArray(0))

    /**
     * A URI ending in a numeric id selects that one row; any other URI lists every row, highest id
     * first. Unknown columns come back null, and DATE_ADDED repeats the id, so it also sorts
     * newest first. SIZE is the file's current length, so a row filled later through write reports
     * its new size.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
        val columns = projection ?: arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.SIZE, MediaStore.Images.Media.DATE_ADDED)
        val id = uri.lastPathSegment?.toLongOrNull()
        return MatrixCursor(columns).apply {
            rows.filter { id == null || it.id == id }.sortedByDescending { it.id }.forEach { r ->
                addRow(columns.map { c ->
                    when (c) {
                        MediaStore.Images.Media._ID, MediaStore.Images.Media.DATE_ADDED -> r.id
                        MediaStore.Images.Media.DISPLAY_NAME -> r.name
                        MediaStore.Images.Media.SIZE -> r.file.length()
                        else -> null
                    }
                })
            }
        }
    }

    override fun getType(uri: Uri): String? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}

@RunWith(RobolectricTestRunner::class)
class FileChooserTest {
    private val driver = AppDriver()
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Created under the authority "media", the one MediaStore URIs carry, so the app's resolver
     * queries reach this provider.
     */
    private val media = Robolectric.buildContentProvider(FakeMediaProvider::class.java).create("media").get()

    @After
    fun tearDown() = driver.stop()

    private fun png(): ByteArray = ByteArrayOutputStream().also {
        Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
    }.toByteArray()

    /** The chat tab, its messages shown, with camera and storage allowed. */
    private fun openChat(): ChatFragment {
        // Granted before the chat opens, so the chooser finds both permissions already in place.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
        val chat = driver.startSignedIn().openChatTab()
        // Waits until at least one message is shown, so the chat has loaded before anything is
        // attached.
        driver.waitFor { chat.viewModel.chatMessages.any { it is IMessage } }
        return chat
    }

    /** The chooser, opened by the attach button of the chat's bottom bar. */
    private fun openChooser(chat: ChatFragment): FileChooserDialogFragment {
        // The Compose bottom bar is searched for a node holding "Attach" with a non-zero width,
        // which passes over any zero-width node with the same label.
        clickCompose(chat.requireView()) { nodes -> nodes.first { it.holds("Attach") && it.boundsInRoot.width > 0 } }
        driver.settle()
        return chat.childFragmentManager.findFragmentByTag("fileChooser") as FileChooserDialogFragment
    }

    private fun FileChooserDialogFragment.list(count: Int): RecyclerView =
        requireView().findViewById<RecyclerView>(R.id.recycler_view).also { list -> driver.waitFor { list.adapter?.itemCount == count } }

    /** The row at [position], scrolled into the sheet as a finger would. */
    private fun RecyclerView.item(position: Int): View {
        scrollToPosition(position)
        // A view holder exists only once the row has been laid out after the scroll.
        driver.waitFor { findViewHolderForAdapterPosition(position) != null }
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun FileChooserDialogFragment.add() = requireView().findViewById<TextView>(R.id.btn_add)

    /**
     * Sorted, so comparisons ignore the order of the uploads.
     */
    private fun serverFileNames() = driver.backend.chat.files.values.map { it.name }.sorted()

    @Test
    fun twoGalleryImagesPickedAndAddedUploadAndGoOutWithTheMessage() {
        media.add("kitchen.png", png())
        media.add("hall.png", png())
        val chat = openChat()
        val chooser = openChooser(chat)

        // the camera tile, then the newest image first
        val grid = chooser.list(3)
        grid.item(1).performClick()
        grid.item(2).performClick()
        driver.settle()
        // The add button counts the selection, so two picks read "(2)".
        assertEquals("Добавить (2)", chooser.add().text.toString())
        chooser.add().performClick()
        driver.waitFor { serverFileNames() == listOf("hall.png", "kitchen.png") }
        driver.settle()
        assertTrue(!chooser.isAdded)

        driver.sendTyped(chat)
        driver.waitFor { driver.backend.chat.messages.any { it.files.size == 2 } }
        // Sending moves the attached files into the message: the server sees one message with two
        // files, and the chat's attached list empties.
        driver.waitFor { chat.viewModel.attachedFiles.value.isEmpty() }
    }

    @Test
    fun cameraTilePhotoIsTakenAndDeliveredAtOnce() {
        val chat = openChat()
        val chooser = openChooser(chat)
        chooser.list(1).item(0).performClick()

        // the camera app writes the photo into the entry it was given and answers as the system would
        val main = chat.requireActivity()
        // The capture intent carries, as EXTRA_OUTPUT, the URI of the entry inserted into the
        // provider for the photo.
        val capture = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.action)
        @Suppress("DEPRECATION") val output = capture.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        media.write(output, png())
        // The result intent is empty, so the app has to read the photo from the URI it handed out.
        shadowOf(main).receiveResult(capture, Activity.RESULT_OK, Intent())

        driver.waitFor { driver.backend.chat.files.values.any { it.name.startsWith("Photo-") && it.name.endsWith(".jpg") } }
        driver.settle()
        assertTrue(!chooser.isAdded)
    }

    @Test
    fun downloadsPicksAreCheckedAndTheRejectedOnesNamedInTheChat() {
        @Suppress("DEPRECATION") val downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).apply { mkdirs() }
        // Modification times one second apart fix the listing order, newest first.
        val now = System.currentTimeMillis()
        File(downloads, "plan.pdf").apply { writeText("%PDF-1.4") }.setLastModified(now - 3000)
        File(downloads, "setup.exe").apply { writeText("MZ") }.setLastModified(now - 2000)
        // the newest: listed first
        File(downloads, "big.pdf").apply { RandomAccessFile(this, "rw").use { it.setLength(65L * 1024 * 1024) } }.setLastModified(now - 1000)
        // A file in the TrendAgentFiles folder under the app's data directory, which the second
        // storage tab lists.
        File(app.applicationInfo.dataDir, "TrendAgentFiles").apply { mkdirs() }.resolve("contract.docx").writeText("docx")
        val chat = openChat()
        val chooser = openChooser(chat)

        chooser.requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        val files = chooser.list(3)
        (0 until 3).forEach { files.item(it).performClick() }
        driver.settle()
        // The picks are only checked when Add is pressed, which is where the rejections come from.
        chooser.add().performClick()
        // the chat's snackbar names what was left out (read at once: it shows for two seconds)
        assertEquals("«big.pdf» — превышен размер файла. Неподдерживаемый тип файла: setup.exe. ", chat.viewModel.errorText)
        assertTrue(chat.viewModel.isShowErrorSnack)
        // Only plan.pdf passes both checks and reaches the server.
        driver.waitFor { serverFileNames() == listOf("plan.pdf") }

        // the app's own folder, on the chooser's second storage tab
        val again = openChooser(chat)
        again.requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        again.requireView().findViewById<TabLayout>(R.id.tab_layout_storage).getTabAt(1)!!.select()
        val ta = again.list(1)
        assertEquals("contract.docx", ta.item(0).findViewById<TextView>(R.id.title).text.toString())
    }

    @Test
    fun systemPickerChoicesAreDelivered() {
        // These rows exist so the system picker's result holds content URIs that can be read.
        val plan = media.add("plan.pdf", "%PDF-1.4".toByteArray())
        val price = media.add("price.xlsx", "xlsx".toByteArray())
        val chat = openChat()
        val chooser = openChooser(chat)
        chooser.requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        driver.settle()

        chooser.requireView().findViewById<View>(R.id.btn_internal_storage).performClick()
        val main = chat.requireActivity()
        val pick = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, pick.action)
        assertTrue(pick.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false))
        val picked = Intent().apply {
            // Two URIs in one ClipData, as a multi-select result returns them: the raw-URI item
            // first, then the added item.
            clipData = ClipData.newRawUri("", plan).apply { addItem(ClipData.Item(price)) }
        }
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, picked)

        driver.waitFor { serverFileNames() == listOf("plan.pdf", "price.xlsx") }
    }

    @Test
    fun picksStopAtTwentyFilesCountingThoseAlreadyAttached() {
        (1..20).forEach { media.add("photo$it.png", png()) }
        val chat = openChat()
        val first = openChooser(chat)
        first.list(21).item(1).performClick()
        driver.settle()
        first.add().performClick()
        driver.waitFor { chat.viewModel.attachedFiles.value.size == 1 }

        val chooser = openChooser(chat)
        val grid = chooser.list(21)
        (1..20).forEach { grid.item(it).performClick() }
        driver.settle()
        // With one file already attached, only 19 of the 20 clicks are taken (1 + 19 reaches the
        // cap of twenty), and a toast reports the excess.
        assertEquals("Добавить (19)", chooser.add().text.toString())
        assertEquals("Выбрано слишком много файлов", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun cancelAsksFirstAndThenDropsTheSelection() {
        media.add("kitchen.png", png())
        val chat = openChat()
        val chooser = openChooser(chat)
        chooser.list(2).item(1).performClick()
        driver.settle()

        chooser.requireView().findViewById<View>(R.id.btn_cancel).performClick()
        driver.settle()
        // The cancel asks first through a CancelDialogFragment; single fails if none or more than
        // one is shown.
        val confirm = chat.childFragmentManager.fragments.filterIsInstance<CancelDialogFragment>().single()
        // Confirming drops the picks: the chooser closes, nothing stays attached and nothing
        // reaches the server.
        confirm.requireView().findViewById<View>(R.id.btn_cancel_upload).performClick()
        driver.settle()

        assertTrue(!chooser.isAdded)
        assertTrue(chat.viewModel.attachedFiles.value.isEmpty())
        assertTrue(driver.backend.chat.files.isEmpty())
    }

    @Test
    fun previewMadeLaterReachesTheShownMessageOverTheChatSocket() {
        val chat = openChat()
        // Waits for the chat socket, so that messages the server posts afterwards are pushed to
        // this chat.
        driver.waitFor { driver.backend.chatSockets.hasChatSocket() }
        val state = driver.backend.chat
        val serverChat = state.chatOfUser(PHONE)
        val file = ChatFile("file-late", serverChat.id, "facade.png", "image/png", png(), "4", "3", null)
        // The file and the message are added under the state's lock, so the server never sees one
        // without the other.
        synchronized(state.state) {
            state.files[file.id] = file
            state.post(serverChat.id, state.otherMember(serverChat), "Фасад", listOf(file.id))
        }
        fun shown() = chat.viewModel.chatMessages.filterIsInstance<MessageListItem.MessageItem>()
            .flatMap { it.filesWrapper.allFiles }.firstOrNull { it.id == file.id }
        driver.waitFor { shown() != null }
        // The shown preview link does not yet contain the file's id; the assertion message prints
        // the link if it does.
        assertTrue(shown()!!.previewLink, !shown()!!.previewLink.contains(file.id))

        // Making the preview has to reach the shown message over the socket, after which its link
        // names the file.
        state.makePreview(file)
        driver.waitFor { shown()!!.previewLink.contains(file.id) }
    }
}
