/*
 * Shows a bottom-sheet dialog where the user picks gallery images, takes a camera photo or chooses
 * documents, then hands the chosen upload queue to a listener. A main view model holds the
 * permission flags, the upload queue and the cancel-dialog flag, while gallery and files view
 * models supply list items and accept new URIs. The fragment collects those flows in
 * lifecycleScope and hands most rendering to collector classes, which call back into its internal
 * helpers. Callers set the maximum file count and the listener before showing it; onViewCreated
 * then requests permissions, builds the UI and starts collecting. Results from the camera or the
 * system picker are queued and delivered at once by clicking the add button in code.
 */
package ru.minezo.realty.filechooser.ui.filechooser

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.InsetDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import ru.minezo.realty.core.recyclerviewadapter.DefaultAdapter
import ru.minezo.realty.core.utils.getDrawableByRes
import ru.minezo.realty.core.utils.toPx
import ru.minezo.realty.filechooser.R
import ru.minezo.realty.filechooser.databinding.DialogFileChooserBinding
import ru.minezo.realty.filechooser.domain.FileToUploadModel
import ru.minezo.realty.filechooser.ui.filechooser.adapter.files.FileItem
import ru.minezo.realty.filechooser.ui.filechooser.adapter.gallery.GalleryCameraItem
import ru.minezo.realty.filechooser.ui.filechooser.adapter.gallery.GalleryImageItem
import ru.minezo.realty.filechooser.ui.filechooser.adapter.gallery.GalleryItemOffsetDecoration
import ru.minezo.realty.filechooser.ui.filechooser.files.FileChooserFilesViewModel
import ru.minezo.realty.filechooser.ui.filechooser.gallery.FileChooserGalleryViewModel

/**
 * Dialog fragment with two modes on one RecyclerView: a three-column gallery grid with a camera
 * cell, or a vertical file list with dividers, swapped by the main tabs.
 */
@AndroidEntryPoint
class FileChooserDialogFragment : Hilt_FileChooserDialogFragment() {

    /**
     * Bound to the view returned by onCreateView, so it may be read only while that view exists.
     */
    internal val binding by viewBinding(DialogFileChooserBinding::bind)

    /**
     * All three view models are scoped to this fragment, so they survive recreation along with the
     * queue and permission flags they hold.
     */
    internal val mainViewModel: FileChooserViewModel by viewModels()
    internal val galleryViewModel: FileChooserGalleryViewModel by viewModels()
    internal val filesViewModel: FileChooserFilesViewModel by viewModels()

    /**
     * Kept in a plain field that is not saved, so it is read only on the first onViewCreated and
     * passed to the view model there.
     */
    private var maxFilesCount: Int = 0

    private var onFileSelectedListener: OnFileSelectedListener? = null

    interface OnFileSelectedListener {
        fun onFilesSelected(files: List<FileToUploadModel>, error: String)
    }

    /**
     * Casts the dialog on each read, so it is valid only once the dialog exists and is a
     * BottomSheetDialog, which is from onViewCreated onwards.
     */
    private val bottomSheetBehaviour: BottomSheetBehavior<FrameLayout>
        get() {
            return (dialog as BottomSheetDialog).behavior
        }

    /* GALLERY INITIALIZATION */
    internal val rvGalleryAdapter by lazy {
        // Lazy so that both item types are built once, after the fragment exists, and reused each
        // time the gallery tab is shown again.
        DefaultAdapter(
            listOf(
                GalleryCameraItem(this, GalleryCameraClickHandler(this)),
                GalleryImageItem(GalleryItemClickHandler(this))
            )
        )
    }

    // A new layout manager is created on every access
    private val rvGalleryLayoutManager: GridLayoutManager
        get() = object : GridLayoutManager(requireContext(), 3) {
            // Sets each child's width to a third of the grid width before accepting its params, so
            // the three cells fill the row; on a 900px-wide list every cell gets 300px.
            override fun checkLayoutParams(lp: RecyclerView.LayoutParams?): Boolean {
                lp?.width = width / spanCount
                return true
            }
        }

    /**
     * Lazy single instance, so removeItemDecoration in the tab switchers finds the same object
     * that was added.
     */
    private val rvGalleryItemDecoration by lazy {
        GalleryItemOffsetDecoration()
    }

    /* FILES INITIALIZATION */
    private val rvFilesItemDecoration by lazy {
        // Builds the file-list divider once, using the same-instance rule as the gallery
        // decoration.
        DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL).apply {
            setDrawable(
                requireContext().getDrawableByRes(R.drawable.divider_vertical)
                    .let {
                        // Insets the divider by 20dp on the left and right so it does not run to
                        // the edges of the list.
                        InsetDrawable(it, 20.toPx(), 0, 20.toPx(), 0)
                    }
            )
        }
    }

    /**
     * Built once and reused, like the gallery adapter.
     */
    internal val rvFilesAdapter by lazy {
        DefaultAdapter(listOf(FileItem(FileItemClickHandler(this))))
    }

    /* MISC INITIALIZATION */
    private val shouldShowRationaleStorage: Boolean
        get() = shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)

    /**
     * True only when the system says a rationale should be shown; the request helpers use it to
     * choose between asking again and opening app settings.
     */
    private val shouldShowRationaleCamera: Boolean
        get() = shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)

    /**
     * Set before the camera starts and read in cameraImageCatcher, because the capture intent
     * writes to this URI and returns no data of its own.
     */
    private var imageUri: Uri? = null

    override fun getTheme() = R.style.AppBottomSheetDialogTheme
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_file_chooser, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // On recreation the field above is back at 0, while the view model still holds the earlier
        // value, so it is pushed only on first creation.
        if (savedInstanceState == null) mainViewModel.setMaxFilesCount(maxFilesCount)
        // Asks for camera and storage together; the results reach the view model through
        // requestPermissionsLauncher.
        requestAllPermissions()
        setFragmentResultDismissListener()
        // setupUi must run before the collectors, because they read tab positions and the
        // bottom-sheet behaviour that it sets up.
        setupUi()
        listenToBottomSheetState()
        listenToPermissionGalleryState()
        listenToPermissionCameraState()
        listenToGalleryAdapterItems()
        listenToFilesAdapterItems()
        listenToUploadQueueState()
        listenToShowCancelDialogState()
        listenToTooMuchFilesError()
        listenToCurrentFilesStorage()
    }

    override fun onResume() {
        super.onResume()
        // Re-reads both permissions on each resume, so a grant made in system settings shows up
        // when the user comes back.
        checkPermissions()
    }

    private fun requestAllPermissions() {
        requestPermissionsLauncher.launch(
            arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        )
    }

    /**
     * Registered as a property initializer, so registration happens while the fragment is
     * constructed, before it starts, as the Activity Result API requires.
     */
    private val requestPermissionsLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) {
        // Only keys present in the result are forwarded, so a request for one permission leaves
        // the other flag unchanged.
        it[Manifest.permission.READ_EXTERNAL_STORAGE]
            ?.let(mainViewModel::setPermissionGalleryGranted)

        it[Manifest.permission.CAMERA]
            ?.let(mainViewModel::setPermissionCameraGranted)
    }

    private fun setFragmentResultDismissListener() {
        // Dismisses when any fragment result under this key carries true; false or a missing value
        // leaves the dialog open.
        setFragmentResultListener(FRAGMENT_RESULT_DISMISS) { _, result ->
            if (result.getBoolean(FRAGMENT_RESULT_DISMISS)) {
                dismiss()
            }
        }
    }

    private fun setupUi() = with(binding) {
        initMainTabLayout(tabLayout)
        initStorageTabLayout(btnsStorage.tabLayoutStorage)
        setBottomSheetHeight()

        btnCancel.setOnClickListener { showCancelDialog() }
        btnsStorage.btnInternalStorage.setOnClickListener { openAndroidFileChooser() }
        btnAdd.setOnClickListener {
            // Validation runs first so that errorString holds this round's error before the queue
            // and the error are passed to the listener.
            mainViewModel.validateUploadFiles()
            onFileSelectedListener?.onFilesSelected(
                mainViewModel.filesToUploadQueue.value,
                mainViewModel.errorString
            )
            // Dismisses even with no listener set, so the selection is then dropped.
            dismiss()
        }

        setTouchOutsideBehaviour()
        setStickyErrorMessagesStartPositions()
    }

    private fun setStickyErrorMessagesStartPositions() = with(binding) {
        // Posted so the sheet has been laid out and its parent's height and top are real before
        // the positions are worked out.
        root.post {
            view?.let {
                val parentView = it.parent as View
                // Visible height of the sheet is the container height minus the sheet's top; with
                // 2000 and 1100 it is 900, which puts the permission message at about 409 and the
                // no-files message at about 455.
                val onScreenViewCoordinateY = (parentView.parent as View).height - parentView.top
                permissionLayout.root.y = (onScreenViewCoordinateY / 2.2).toFloat()
                noFilesLayout.root.y = (onScreenViewCoordinateY / 1.98).toFloat()
            }
        }
    }

    /**
     * Gives the sheet 90% of the screen height and opens it collapsed at 50%; a 2000px screen
     * gives a 1800px sheet peeking at 1000px.
     */
    private fun setBottomSheetHeight() = with(binding) {
        val windowManager = view?.context?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.defaultDisplay.height.let { screenHeight ->
            (screenHeight * 0.9).toInt().let { heightOnScreen ->
                root.layoutParams.run {
                    height = heightOnScreen
                    root.layoutParams = this
                }
                (screenHeight * 0.5).toInt().let { heightOnCreate ->
                    bottomSheetBehaviour.run {
                        // Turning off skipCollapsed lets a drag down from expanded stop at the
                        // peek height instead of closing the sheet.
                        skipCollapsed = false
                        peekHeight = heightOnCreate
                        state = BottomSheetBehavior.STATE_COLLAPSED
                    }
                }
            }
        }
    }

    private fun checkPermissions() = with(mainViewModel) {
        setPermissionGalleryGranted(checkIsPermissionStorage())
        setPermissionCameraGranted(checkIsPermissionCamera())
    }

    private fun listenToBottomSheetState() {
        bottomSheetBehaviour.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            // Set once the cancel dialog is requested during a drag and cleared when the sheet
            // settles, so one drag raises the dialog only once.
            private var cancelRequested = false

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // A settled sheet allows the cancel request to be raised again.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_EXPANDED) {
                    cancelRequested = false
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) = with(binding) {
                // Keeps the add button at the bottom of the visible part of the sheet as it moves:
                // container height minus sheet top, less the button height.
                bottomSheet.parent.run {
                    (this as View).height - bottomSheet.top
                }.let { onScreenViewCoordinateY ->

                    binding.layoutBtnAdd.y =
                        (onScreenViewCoordinateY - layoutBtnAdd.height).toFloat()

                    // A slideOffset below -0.2 means the sheet has been dragged more than a fifth
                    // of the way from collapsed towards hidden; with a non-empty queue it is
                    // snapped back and the cancel dialog is asked for instead of closing.
                    if (!cancelRequested && slideOffset < -0.2 && mainViewModel.filesToUploadQueue.value.isNotEmpty()) {
                        cancelRequested = true
                        bottomSheetBehaviour.state = BottomSheetBehavior.STATE_COLLAPSED
                        mainViewModel.showCancelDialogState(value = true)
                    }

                    // Moves the message layouts with the same ratios as
                    // setStickyErrorMessagesStartPositions, so they stay in place while dragging.
                    permissionLayout.root.y = (onScreenViewCoordinateY / 2.2).toFloat()
                    noFilesLayout.root.y = (onScreenViewCoordinateY / 1.98).toFloat()
                }
            }
        }
        )
    }

    /**
     * Shown on the parent fragment manager under its class name as tag.
     */
    internal fun showCancelDialog() {
        CancelDialogFragment().show(parentFragmentManager, CancelDialogFragment::class.java.simpleName)
    }

    private fun startCamera() {
        // Inserts a MediaStore image row first so the camera app has a content URI to write the
        // full-size photo to; the title carries the capture time in day.month.year_hour:minute
        // form.
        val contentValues = ContentValues().apply {
            put(MediaStore.Images.Media.TITLE, "Photo-${
                SimpleDateFormat("dd.MM.yyyy_HH:mm", Locale.getDefault()).format(Date())
            }")
            put(MediaStore.Images.Media.DESCRIPTION, "Acme photo")
        }
        imageUri = requireContext().contentResolver.insert( MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            contentValues)
        Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
            putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
            // Launched through cameraImageCatcher, which decides from the result code whether to
            // keep the inserted row.
            cameraImageCatcher.launch(this)
        }
    }

    private fun openAndroidFileChooser() {
        Intent(Intent.ACTION_GET_CONTENT).apply {
            // Any MIME type, openable documents only, and more than one may be selected.
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "*/*"
            fileCatcher.launch(this)
        }
    }

    private val cameraImageCatcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            imageUri?.let { uri ->
                galleryViewModel.addCameraPhotoToUploadQueue(uri = uri)
                // Clicks the add button in code, so a photo taken is validated, delivered and the
                // dialog dismissed without a further tap.
                binding.btnAdd.callOnClick()
            }
        } else {
            // Deletes the row inserted in startCamera, so a cancelled capture leaves no empty
            // image entry behind.
            imageUri?.let { uri -> requireContext().contentResolver.delete(uri, null, null) }
            imageUri = null
        }
    }

    private val fileCatcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // A cancelled picker adds nothing and does not trigger delivery.
        if (it.resultCode != Activity.RESULT_OK) return@registerForActivityResult
        val fileUris = mutableListOf<Uri>()
        // A multiple selection comes back as clipData, one URI per item; a single pick may come
        // only as data, which the else branch takes.
        if (it.data?.clipData != null) {
            for (i in 0 until it.data?.clipData!!.itemCount) {
                val uri = it.data?.clipData!!.getItemAt(i).uri
                fileUris.add(uri)
            }
        } else {
            it.data?.data?.let { uri ->
                fileUris.add(uri)
            }
        }
        // Each URI goes to the files view model, which builds the queue entries.
        fileUris.forEach { uri ->
            filesViewModel.addFileToUploadQueue(uri = uri)
        }
        // Delivers the picked files at once, as the camera result does.
        binding.btnAdd.callOnClick()
    }

    /**
     * Must be called before the view is created, because only the first onViewCreated passes the
     * value on.
     */
    fun setMaxFilesCount(count: Int) {
        maxFilesCount = count
    }

    internal fun onCameraClicked() {
        // With permission the camera starts; without it the request helper either asks again or
        // opens settings.
        when (mainViewModel.permissionCameraGranted.value) {
            true -> startCamera()
            false -> requestPermissionCamera()
        }
    }

    /**
     * With a non-empty queue the cancel button shows and the main tabs become invisible but keep
     * their space; the title then shows in their place.
     */
    internal fun updateSelectedItemsUiState() = with(binding) {
        btnCancel.visibility = (mainViewModel.filesToUploadQueue.value.isNotEmpty()).getVisibility()
        tabLayout.visibility = (mainViewModel.filesToUploadQueue.value.isEmpty()).getVisibilityInvisible()

        titleBottomsheet.visibility = (tabLayout.visibility == View.INVISIBLE).getVisibility()
        // Titles the sheet after the current tab: gallery for the first tab, files otherwise.
        titleBottomsheet.text = when (tabLayout.selectedTabPosition == TAB_POSITION_GALLERY) {
            true -> getString(R.string.file_chooser_gallery)
            else -> getString(R.string.file_chooser_files)
        }
    }

    private fun checkIsPermissionCamera() =
        ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED

    private fun checkIsPermissionStorage() =
        ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.READ_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED

    internal fun requestPermissionGallery() {
        // With a rationale due the permission is requested again; otherwise the user is sent to
        // the app's system settings page.
        when (shouldShowRationaleStorage) {
            true -> requestPermissionsLauncher.launch(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE))
            false -> goToSettings()
        }
    }

    internal fun requestPermissionCamera() {
        when (shouldShowRationaleCamera) {
            true -> requestPermissionsLauncher.launch(arrayOf(Manifest.permission.CAMERA))
            false -> goToSettings()
        }
    }

    /**
     * Opens this app's details page in system settings, where the user can grant the permissions
     * by hand.
     */
    private fun goToSettings() {
        Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.parse("package:" + activity?.packageName)
        ).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(this)
        }
    }

    private fun setTouchOutsideBehaviour() {
        dialog!!.window!!.run {
            // Replaces the click handling of the bottom-sheet dialog's outside-touch view, so a
            // tap outside asks to confirm while files are queued.
            decorView.findViewById<View>(R.id.touch_outside).setOnClickListener {
                if (mainViewModel.filesToUploadQueue.value.isNotEmpty()) {
                    mainViewModel.showCancelDialogState(value = true)
                } else {
                    // With nothing queued, an outside tap just hides the sheet.
                    bottomSheetBehaviour.state = BottomSheetBehavior.STATE_HIDDEN
                }
            }
        }
    }

    private fun initMainTabLayout(tabLayout: TabLayout) {
        with(tabLayout) {

            newTab()
                .setIcon(requireContext().getDrawableByRes(R.drawable.ic_landscape_corners_rounded))
                .setText(requireContext().getString(R.string.file_chooser_gallery))
                .let { addTab(it) }

            newTab()
                .setIcon(requireContext().getDrawableByRes(R.drawable.ic_folder_open))
                .setText(requireContext().getString(R.string.file_chooser_files))
                .let { addTab(it) }

            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // Switching tabs empties the upload queue, so a selection never mixes gallery
                    // items and files.
                    mainViewModel.clearUrisToUploadQueue()
                    updateNoFilesErrorVisibility()
                    updateBtnAddVisibility()
                    // The permission message is shown only on the gallery tab while storage access
                    // is missing; otherwise it is invisible and keeps its space.
                    binding.permissionLayout.root.visibility =
                        (tab?.position == 0 && !(mainViewModel.permissionGalleryGranted.value)).getVisibilityInvisible()
                    // The storage switch and system-picker button appear only on the files tab.
                    binding.btnsStorage.root.visibility = (tab?.position == 1).getVisibility()
                    // The list is hidden while the chosen source has no items, then given the
                    // matching layout manager, decoration and adapter.
                    when (tab?.position) {
                        TAB_POSITION_GALLERY -> {
                            binding.recyclerView.visibility =
                                (galleryViewModel.galleryItems.value.isNotEmpty()).getVisibility()
                            setGalleryRecyclerView()
                        }
                        else -> {
                            binding.recyclerView.visibility =
                                (filesViewModel.filesItems.value.adapterItems.isNotEmpty()).getVisibility()
                            setFilesRecyclerView()
                        }
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    // Not needed
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                    // Not needed
                }
            })
        }
    }

    private fun initStorageTabLayout(tabLayout: TabLayout) {
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Selecting the first storage tab switches the files view model to recent files, the
            // second to TA storage; other positions do nothing.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                when (tab?.position) {
                    TAB_POSITION_FILES_RECENT -> filesViewModel.setFileStorageRecent()
                    TAB_POSITION_FILES_TA -> filesViewModel.setFileStorageTA()
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // Not needed
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                // Not needed
            }
        })
    }

    private fun listenToPermissionGalleryState() {
        // launchWhenStarted suspends collection below STARTED, so binding is only touched while
        // the view is started. The gallery is loaded once storage access is granted.
        lifecycleScope.launchWhenStarted {
            mainViewModel.permissionGalleryGranted.collect(PermissionGalleryStateCollector(this@FileChooserDialogFragment))
        }
    }

    private fun listenToPermissionCameraState() {
        lifecycleScope.launchWhenStarted {
            mainViewModel.permissionCameraGranted.collect(PermissionCameraStateCollector(this@FileChooserDialogFragment))
        }
    }

    internal fun setGalleryRecyclerView() = with(binding) {
        recyclerView.layoutManager = rvGalleryLayoutManager
        // The files divider is removed before the gallery spacing is added, so decorations never
        // stack after repeated tab switches.
        recyclerView.removeItemDecoration(rvFilesItemDecoration)
        recyclerView.addItemDecoration(rvGalleryItemDecoration)
        recyclerView.adapter = rvGalleryAdapter
    }

    private fun setFilesRecyclerView() = with(binding) {
        // A new LinearLayoutManager on each switch, like the grid manager.
        recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        recyclerView.removeItemDecoration(rvGalleryItemDecoration)
        recyclerView.addItemDecoration(rvFilesItemDecoration)
        recyclerView.adapter = rvFilesAdapter
    }

    private fun listenToGalleryAdapterItems() {
        lifecycleScope.launchWhenStarted {
            galleryViewModel.galleryItems.collect(GalleryAdapterItemsCollector(this@FileChooserDialogFragment))
        }
    }

    private fun listenToFilesAdapterItems() {
        lifecycleScope.launchWhenStarted {
            filesViewModel.filesItems.collect(FilesAdapterItemsCollector(this@FileChooserDialogFragment))
        }
    }

    private fun listenToUploadQueueState() {
        // The collector also labels the add button with the queue size.
        lifecycleScope.launchWhenStarted {
            // A new collector is created for each emission, and the button is placed again
            // afterwards because the collector may change its height or visibility.
            mainViewModel.filesToUploadQueue.collect {
                UploadQueueStateCollector(this@FileChooserDialogFragment).emit(it)
                setStickyBtnStartPosition()
            }
        }
    }

    private fun listenToShowCancelDialogState() {
        lifecycleScope.launchWhenStarted {
            mainViewModel.showCancelDialogState.collect { show ->
                if (show) {
                    showCancelDialog()
                    // Resets the flag after showing, so the same value does not open a second
                    // dialog when collection resumes after the fragment restarts.
                    mainViewModel.showCancelDialogState(value = false)
                }
            }
        }
    }

    private fun listenToTooMuchFilesError() {
        lifecycleScope.launchWhenStarted {
            // Shows the too-many-files toast on every emission.
            mainViewModel.showTooMuchFilesError.collect(TooMuchFilesErrorCollector(this@FileChooserDialogFragment))
        }
    }

    private fun listenToCurrentFilesStorage() {
        lifecycleScope.launchWhenStarted {
            // The empty-state text depends on which storage is selected, so it is recomputed
            // whenever that changes.
            filesViewModel.isTAFileStorage.collect {
                updateNoFilesErrorVisibility()
            }
        }
    }

    internal fun updateNoFilesErrorVisibility() = with(binding) {
        // The no-files message applies only on the files tab when the list is empty; its second
        // line shows only outside the recent-files storage.
        val shouldShowNoFilesError = isMainTabFilesSelected(binding) && filesViewModel.filesItems.value.adapterItems.isEmpty()
        if (shouldShowNoFilesError) {
            // The no-files text is hidden for recent storage and shown for the other storage.
            noFilesLayout.tvNoFilesDownloaded.visibility =
                (btnsStorage.tabLayoutStorage.selectedTabPosition != TAB_POSITION_FILES_RECENT).getVisibilityInvisible()
        }
        noFilesLayout.root.visibility = shouldShowNoFilesError.getVisibilityInvisible()

        if (isMainTabFilesSelected(binding)) {
            recyclerView.visibility = (filesViewModel.filesItems.value.adapterItems.isNotEmpty()).getVisibility()
        }
    }

    internal fun updateBtnAddVisibility() = with(binding) {
        // On the gallery tab the add button follows gallery permission; on the files tab it shows
        // only when there are files to pick from.
        layoutBtnAdd.visibility = (
                if (tabLayout.selectedTabPosition == TAB_POSITION_GALLERY) mainViewModel.permissionGalleryGranted.value
                else filesViewModel.filesItems.value.adapterItems.isNotEmpty()
                ).getVisibility()
    }

    internal fun setStickyBtnStartPosition() = with(binding) {
        root.post {
            view?.let {
                val parentView = it.parent as View
                // Pins the button to the bottom of the visible sheet; a 2000px container, 1100px
                // sheet top and 150px button give a y of 750.
                layoutBtnAdd.y =
                    ((parentView.parent as View).height - parentView.top - layoutBtnAdd.height).toFloat()
            }
        }
    }

    /**
     * True when the second main tab is selected.
     */
    private fun isMainTabFilesSelected(binding: DialogFileChooserBinding) = with(binding) {
        tabLayout.selectedTabPosition == TAB_POSITION_FILES
    }

    /**
     * The main tabs and the storage tabs both use positions 0 and 1, so each position has one name
     * for each layout.
     */
    companion object {
        private const val TAB_FIRST = 0
        private const val TAB_SECOND = 1

        private const val TAB_POSITION_FILES_RECENT = TAB_FIRST
        private const val TAB_POSITION_FILES_TA = TAB_SECOND

        private const val TAB_POSITION_GALLERY = TAB_FIRST
        private const val TAB_POSITION_FILES = TAB_SECOND
        const val FRAGMENT_RESULT_DISMISS = "FRAGMENT_RESULT_DISMISS"
    }

    // visibility extensions
    private fun Boolean.getVisibility() = if (this) View.VISIBLE else View.GONE
    /**
     * INVISIBLE keeps the view's space in the layout, while getVisibility uses GONE and frees it.
     */
    private fun Boolean.getVisibilityInvisible() = if (this) View.VISIBLE else View.INVISIBLE

    /**
     * The listener is held only in this field and is not saved, so it has to be set again if the
     * fragment is recreated.
     */
    fun setOnFileSelectedListener(listener: OnFileSelectedListener) {
        this.onFileSelectedListener = listener
    }
}
