/*
 * Renders a chat message's attachments: first the preview cells (single or paired image tiles, or
 * file tiles with a thumbnail), then a plain row for each file that has no preview. A file tile
 * keeps a download status in a remembered state, which CheckFile sets once from what is already on
 * disk or being downloaded and which taps and the cancel button change. Images go through a staged
 * load: if a higher-quality version is already in Coil's memory or disk cache it is shown
 * directly. Otherwise the blurry preview is shown first, the scaled version is fetched in the
 * background, and the tile swaps to it from the cache once that fetch succeeds.
 */
package ru.minezo.realty.chats.chat.components.message

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.Coil
import coil.compose.AsyncImage
import coil.memory.MemoryCache
import coil.request.CachePolicy
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberPermissionState
import kotlin.math.max
import ru.minezo.realty.chats.R
import ru.minezo.realty.chats.chat.domain.usecases.IAllFiles
import ru.minezo.realty.composeds.styles.TrendAgentTextStyles
import ru.minezo.realty.downloadmanager.old.FileDownloader
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.FilePreviewCell
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.MessageFilesWrapper
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.MessageListItem.FileType
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.MessageListItem.MessageFileModel

/**
 * Lower bound on width/height for a single image tile, so a very tall image is cropped instead of
 * making the tile taller than about 1.78 times its width.
 */
private const val ASPECT_RATIO_MAX_IMAGE_VERTICAL = 0.562

/**
 * Preview cells always come before the files without a preview, in one top-aligned column.
 */
@Composable
fun MessageFiles(
    filesWrapper: MessageFilesWrapper,
    filesViewModel: IAllFiles,
    onLongPress: (() -> Unit)?
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        PreviewFiles(filesWrapper.previewFilesCells, filesViewModel, onLongPress)
        NoPreviewFiles(filesWrapper, filesViewModel, onLongPress)
    }
}

/**
 * Runs once when it enters composition, because the effect is keyed on Unit. If a downloaded copy
 * is found, the status becomes COMPLETE. Otherwise, if the view model reports an active download
 * for this id, it becomes DOWNLOADING. In every other case the status is left as it was, so a tile
 * that starts at NONE stays NONE.
 */
@Composable
fun CheckFile(
    file: MessageFileModel,
    fileStatus: MutableState<DownloadFileStatus>,
    files: IAllFiles?
) {
    val context = LocalContext.current

    LaunchedEffect(Unit) {
        val checked = FileDownloader.checkFile(context, file.id, file.fileName, file.size)
        if (checked != null) {
            fileStatus.value = DownloadFileStatus.COMPLETE
        } else if (files?.isFileDownload(file.id) == true) {
            fileStatus.value = DownloadFileStatus.DOWNLOADING
        }
    }
}

/**
 * Built with composed so that it can read LocalContext and remember a permission state per
 * element. The storage permission requested depends on the SDK level: READ_EXTERNAL_STORAGE from
 * Android Q (API 29) on, WRITE_EXTERNAL_STORAGE below that.
 */
@OptIn(ExperimentalPermissionsApi::class)
fun Modifier.filePointerInputModifier(
    file: MessageFileModel,
    fileStatus: MutableState<DownloadFileStatus>,
    filesViewModel: IAllFiles?,
    onLongPress: (() -> Unit)?
) = composed {
    val context = LocalContext.current
    val permissionState = rememberPermissionState(
        permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            READ_EXTERNAL_STORAGE else WRITE_EXTERNAL_STORAGE
    )

    // Keyed on Unit, so the tap detector keeps running across recompositions instead of
    // restarting.
    this.pointerInput(Unit) {
        detectFilePointerTaps(
            onLongPress, permissionState, context, file, filesViewModel, fileStatus
        )
    }
}

@Composable
private fun PreviewFiles(
    list: List<FilePreviewCell>,
    files: IAllFiles,
    onLongPress: (() -> Unit)?
) {
    val shape = RoundedCornerShape(10.dp)

    // Each cell is followed by a 5dp gap, including the last one.
    list.forEach {
        when (it) {
            is FilePreviewCell.SimpleCell -> SimpleCell(it, shape, files, onLongPress)
            is FilePreviewCell.DoubleCell -> DoubleCell(it, shape, onLongPress)
        }

        Spacer(modifier = Modifier.height(5.dp))
    }
}

@Composable
private fun NoPreviewFiles(
    filesWrapper: MessageFilesWrapper,
    files: IAllFiles,
    onLongPress: (() -> Unit)?
) {
    filesWrapper.noPreviewFiles.forEach {
        MessageFileComponent(
            item = it,
            filesViewModel = files,
            onLongPress = onLongPress
        )

        Spacer(modifier = Modifier.height(5.dp))
    }
}

/**
 * Image cells open their link on tap, while other file types get a thumbnail tile with download
 * handling. Image tiles follow the picture's own ratio, clamped from below: 1080x1920 gives 0.5625
 * and is kept as is, while 1000x3000 gives 0.333 and is raised to 0.562. Non-image tiles are
 * always square.
 */
@Composable
private fun SimpleCell(
    cell: FilePreviewCell.SimpleCell,
    shape: RoundedCornerShape,
    files: IAllFiles,
    onLongPress: (() -> Unit)?,
) {
    val itemMod = if (cell.file.type == FileType.IMAGE)
        Modifier.onImageClickable(cell.file.link, onLongPress) else Modifier

    val ratio = if (cell.file.type == FileType.IMAGE)
        max(ASPECT_RATIO_MAX_IMAGE_VERTICAL, cell.file.width / cell.file.height)
            .toFloat()
    else 1f

    // The grey background shows until the image is drawn, and the clip keeps the cropped image
    // inside the rounded shape.
    val finalMod = itemMod.fillMaxWidth()
        .aspectRatio(ratio)
        .background(color = colorResource(R.color.main_gray_f2), shape = shape)
        .clip(shape)

    if (cell.file.type == FileType.IMAGE) {
        CellAsyncImage(
            modifier = finalMod,
            model = cell.file
        )
    } else {
        FilePreview(finalMod, cell.file, files, onLongPress)
    }
}

/**
 * The status state is owned here and shared by CheckFile, the tap handler and the cancel button,
 * so all three see the same value.
 */
@Composable
private fun FilePreview(
    modifier: Modifier,
    model: MessageFileModel,
    files: IAllFiles,
    onLongPress: (() -> Unit)?
) {
    val fileStatus = remember {
        mutableStateOf(DownloadFileStatus.NONE)
    }

    CheckFile(model, fileStatus, files)

    val mod = modifier.filePointerInputModifier(
        file = model,
        fileStatus = fileStatus,
        filesViewModel = files,
        onLongPress = onLongPress
    )

    // Children are stacked in the Box, so the details strip is drawn on top of the thumbnail.
    Box(
        modifier = mod,
        contentAlignment = Alignment.TopStart
    ) {
        CellAsyncImage(Modifier.fillMaxSize(), model)
        FilePreviewDetails(model, fileStatus, files)
    }
}

/**
 * Bottom strip over the thumbnail, holding the file-type icon with the download status overlaid on
 * it, followed by the file name.
 */
@Composable
private fun FilePreviewDetails(
    model: MessageFileModel,
    fileStatus: MutableState<DownloadFileStatus>,
    files: IAllFiles
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.BottomCenter
    ) {
        // The gradient runs from 87% white to opaque white, so the text stays readable over any
        // thumbnail.
        val modifier = Modifier
            .fillMaxWidth()
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(
                        Color.White.copy(alpha = 0.87f),
                        Color.White
                    )
                )
            )
            .padding(horizontal = 10.dp, vertical = 15.dp)

        Row(
            modifier = modifier,
            verticalAlignment = Alignment.Top
        ) {
            Box(
                modifier = Modifier.size(24.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // The when is used as an expression, so it must cover every FileType; adding a
                // type means adding its icon here.
                Image(
                    imageVector = ImageVector.vectorResource(
                        when (model.type) {
                            FileType.IMAGE -> R.drawable.ic_files_jpg
                            FileType.DOC -> R.drawable.ic_files_doc
                            FileType.PDF -> R.drawable.ic_files_pdf
                            FileType.PPT -> R.drawable.ic_files_ppt
                            FileType.ARCHIVE -> R.drawable.ic_files_archive
                            FileType.SIG -> R.drawable.ic_files_sig
                            FileType.XLS -> R.drawable.ic_files_xls
                            FileType.VIDEO -> R.drawable.ic_files_video
                            FileType.UNKNOWN -> R.drawable.ic_files_file
                        }
                    ),
                    contentDescription = model.fileName,
                    modifier = Modifier.size(24.dp)
                )

                // Cancelling tells the view model to stop the download, then resets the local
                // status to NONE without waiting for any confirmation.
                DownloadFileStatusComponent(
                    modifier = Modifier
                        .padding(horizontal = 2.dp)
                        .size(36.dp),
                    iconSize = 14.dp,
                    status = fileStatus.value,
                    onStopFileDownloadClicked = {
                        files.cancelFileDownloading(model.id)
                        fileStatus.value = DownloadFileStatus.NONE
                    }
                )
            }

            Spacer(modifier = Modifier.width(10.dp))
            Text(
                text = model.fileName,
                modifier = Modifier.fillMaxWidth(),
                style = TrendAgentTextStyles.textStandard,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        }
    }
}

/**
 * Both images share one ratio, the larger of the two, so the two tiles have the same height. For
 * example, 4:3 (1.333) and 3:4 (0.75) give 1.333, so the portrait image is cropped to the
 * landscape tile's height. Unlike SimpleCell, there is no lower clamp here.
 */
@Composable
private fun DoubleCell(
    cell: FilePreviewCell.DoubleCell,
    shape: RoundedCornerShape,
    onLongPress: (() -> Unit)?,
) {
    val ratio = kotlin.math.max(
        cell.files.first.width / cell.files.first.height,
        cell.files.second.width / cell.files.second.height
    ).toFloat()

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // Shared base modifier; each image adds its own click handler with its own link on top of
        // it.
        val itemMod = Modifier.weight(1f)
            .aspectRatio(ratio)
            .background(color = colorResource(R.color.main_gray_f2), shape = shape)
            .clip(shape)

        CellAsyncImage(
            modifier = itemMod.onImageClickable(cell.files.first.link, onLongPress),
            model = cell.files.first
        )

        Spacer(modifier = Modifier.width(5.dp))
        CellAsyncImage(
            modifier = itemMod.onImageClickable(cell.files.second.link, onLongPress),
            model = cell.files.second
        )
    }
}

/**
 * Uses composed to get the context inside a Modifier factory. The tap detector is keyed on Unit,
 * like filePointerInputModifier.
 */
private fun Modifier.onImageClickable(link: String, onLongPress: (() -> Unit)?) =
    composed {
        val context = LocalContext.current

        this.pointerInput(Unit) {
            detectImageClickable(onLongPress, context, link)
        }
    }

/**
 * Chooses the cheapest source available. The original link is shown straight from the cache only
 * for an image with no scaled preview link. Otherwise a cached scaled preview is shown directly.
 * Otherwise, if the blurry preview is cached, it is shown while the scaled version loads. In the
 * remaining case both are fetched in turn. When scaledPreviewLink is blank, the original link
 * takes its place as the image to upgrade to.
 */
@Composable
private fun CellAsyncImage(
    modifier: Modifier,
    model: MessageFileModel
) {
    val isOriginalCached =
        model.type == FileType.IMAGE &&
                model.scaledPreviewLink.isBlank() &&
                isImageCached(model.link)

    if (isOriginalCached) AsyncImageFromCache(modifier, model.link)
    else {
        if (isImageCached(model.scaledPreviewLink))
            AsyncImageFromCache(modifier, model.scaledPreviewLink)
        // BlurryPreview Cached AND ScaledPreview is not cached
        else if (isImageCached(model.previewLink))
            CachedBlurryToAsyncScaledPreview(
                modifier, model.previewLink, model.scaledPreviewLink.ifBlank { model.link }
            )
        // BlurryPreview is not cached
        else AsyncBlurryToAsyncScaledPreview(
            modifier, model.previewLink, model.scaledPreviewLink.ifBlank { model.link }
        )
    }
}

/**
 * With network reads disabled, this only succeeds for links already in Coil's memory or disk
 * cache. It is therefore only called once a cache hit has been checked or a load has just
 * succeeded.
 */
@Composable
private fun AsyncImageFromCache(
    modifier: Modifier,
    imageLink: String
) {
    AsyncImage(
        model = ImageRequest.Builder(LocalContext.current)
            .data(imageLink)
            .crossfade(true)
            .networkCachePolicy(CachePolicy.DISABLED)
            .build(),
        contentDescription = null,
        modifier = modifier,
        contentScale = ContentScale.Crop
    )
}

/**
 * A blank link counts as not cached, so non-image files without a scaled preview fall through to
 * the blurry-preview paths. The lookup is keyed by the raw link string, matching the
 * memoryCacheKey and diskCacheKey set on the background requests below.
 */
@Composable
private fun isImageCached(link: String): Boolean {
    if (link.isBlank()) return false

    val loader = Coil.imageLoader(LocalContext.current)

    // A disk cache snapshot has to be closed; use closes it and maps any hit to true.
    val isDiskCached = loader.diskCache?.get(link)?.use { true } ?: false
    val isMemoryCached = loader.memoryCache?.get(MemoryCache.Key(link)) != null
    return isDiskCached || isMemoryCached
}

/**
 * Just updates from previewLink to scaledPreviewLink
 * @param blurryPreviewLink local drawable or url
 * @param scaledPreviewLink local drawable or url
 */
@Composable
private fun CachedBlurryToAsyncScaledPreview(
    modifier: Modifier,
    blurryPreviewLink: String,
    scaledPreviewLink: String
) {
    // Flips to true only from the background request's onSuccess. An error or cancellation leaves
    // the blurry preview on screen.
    val isScaledPreviewLoaded = remember { mutableStateOf(false) }

    if (!isScaledPreviewLoaded.value) {
        AsyncImageFromCache(modifier, blurryPreviewLink)

        // Explicit cache keys equal to the link, so that a later isImageCached(scaledPreviewLink)
        // and AsyncImageFromCache find this result.
        ImageRequest.Builder(LocalContext.current)
            .data(scaledPreviewLink)
            .memoryCacheKey(scaledPreviewLink)
            .diskCacheKey(scaledPreviewLink)
            .listener(object : ImageRequest.Listener {
                override fun onStart(request: ImageRequest) {}

                override fun onCancel(request: ImageRequest) {}

                override fun onError(request: ImageRequest, result: ErrorResult) {}

                override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                    isScaledPreviewLoaded.value = true
                }
            })
            .build()
            .let {
                Coil.imageLoader(LocalContext.current).enqueue(it)
            }
    } else AsyncImageFromCache(modifier, scaledPreviewLink)
}

/**
 * Loads previewLink replaces with it and then load scaledPreviewLink
 * @param blurryPreviewLink local drawable or url
 * @param scaledPreviewLink local drawable or url
 */
@Composable
fun AsyncBlurryToAsyncScaledPreview(
    modifier: Modifier,
    blurryPreviewLink: String,
    scaledPreviewLink: String
) {
    // Starts as None so that the landscape placeholder is drawn at its intrinsic size, not
    // cropped. It switches to Crop only when the blurry image arrives; after an error it stays
    // None, so the error icon also keeps its size.
    val scaleState = remember { mutableStateOf<ContentScale>(ContentScale.None) }
    val isBlurryPreviewLoaded = remember { mutableStateOf(false) }
    val isScaledPreviewLoaded = remember { mutableStateOf(false) }

    if (!isScaledPreviewLoaded.value) {
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(blurryPreviewLink)
                .crossfade(true)
                .build(),
            contentDescription = null,
            modifier = modifier,
            placeholder = painterResource(R.drawable.ic_landscape),
            error = painterResource(R.drawable.ic_landscape),
            onSuccess = remember(isBlurryPreviewLoaded, scaleState) {
                {
                    isBlurryPreviewLoaded.value = true
                    scaleState.value = ContentScale.Crop
                }
            },
            onError = remember(isBlurryPreviewLoaded) {
                {
                    // An error still marks the blurry stage as done, so the scaled version is
                    // requested even when the preview link fails.
                    isBlurryPreviewLoaded.value = true
                }
            },
            contentScale = scaleState.value
        )
    }
    // Load scaledPreviewLink if blurryPreview was loaded
    if (isBlurryPreviewLoaded.value && !isScaledPreviewLoaded.value) {
        val scaledPreview = ImageRequest.Builder(LocalContext.current)
            .data(scaledPreviewLink)
            .memoryCacheKey(scaledPreviewLink)
            .diskCacheKey(scaledPreviewLink)
            .listener(object : ImageRequest.Listener {
                override fun onStart(request: ImageRequest) {}

                override fun onCancel(request: ImageRequest) {}

                override fun onError(request: ImageRequest, result: ErrorResult) {}

                override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                    isScaledPreviewLoaded.value = true
                }
            })
            .build()

        Coil.imageLoader(LocalContext.current).enqueue(scaledPreview)
    }
    // Once the scaled version has loaded, the blurry AsyncImage above leaves composition and the
    // scaled image is drawn from the cache that the background request filled.
    if (isScaledPreviewLoaded.value) {
        AsyncImageFromCache(modifier, scaledPreviewLink)
    }
}
