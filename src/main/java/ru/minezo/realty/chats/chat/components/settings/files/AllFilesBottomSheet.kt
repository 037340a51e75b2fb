/*
 * Shows a bottom sheet that lists a chat's files from an IAllFiles view model, with search, a
 * loading or empty state and, for public chats, a button that downloads all files as one zip. On
 * first composition the sheet calls activate with the chat id. Search text goes to searchFiles,
 * and the list reads isLoading, totalFilesCount and files from the view model. The download button
 * checks storage permission only below Android 13, then starts FileDownloader and keeps a local
 * busy flag set until one of its two callbacks clears it.
 */
package ru.minezo.realty.chats.chat.components.settings.files

import android.Manifest
import android.os.Build
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import kotlinx.datetime.Clock
import ru.minezo.realty.chats.chat.domain.usecases.IAllFiles
import ru.minezo.realty.composeds.components.BrandButton
import ru.minezo.realty.composeds.components.LoadingComponent
import ru.minezo.realty.composeds.components.SearchLine
import ru.minezo.realty.composeds.styles.TrendAgentTextStyles
import ru.minezo.realty.downloadmanager.old.FileDownloader
import ru.minezo.realtympp.calleren.api.chatv2.model.ChatPublicType
import ru.minezo.realtympp.calleren.api.chatv2.model.ChatType
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.MessageListItem
import ru.minezo.realty.chats.R

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun AllFilesBottomSheet(
    chatId: String,
    chatType: ChatType,
    viewModel: IAllFiles
) {
    // Keyed on Unit, so activate runs once per entry into composition and is not repeated if
    // chatId changes while the sheet stays shown.
    LaunchedEffect(Unit){
        viewModel.activate(chatId)
    }
    // Holds the search field's text, starting as null; SearchLine reads and writes it and reports
    // each change through the trailing lambda.
    val state = remember { mutableStateOf<String?>(null) }
    // Drives the button's spinner: set on click and cleared by either the success or the failure
    // callback.
    val isAllFilesDownload = remember { mutableStateOf(false) }
    val context = LocalContext.current
    // Consulted only below TIRAMISU; on Android 13 and later the click handler skips this
    // permission check.
    val storagePermissionState = rememberPermissionState(
        Manifest.permission.READ_EXTERNAL_STORAGE
    )
    Column {
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 12.dp),
            textAlign = TextAlign.Center,
            text = stringResource(id = R.string.chat_chat_files),
            style = TrendAgentTextStyles.textH2,
        )
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, end = 20.dp, bottom = 20.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            SearchLine(
                searchState = state,
                placeholder = stringResource(id = R.string.chat_search_by_chat_files)
            ) { text ->
                viewModel.searchFiles(text)
            }
        }

        // Comparing with true means that only an explicit true shows the loader; anything else
        // falls through to the list or the empty message.
        if (viewModel.isLoading == true) {
            LoadingComponent()
        } else {
            // Either condition shows the not-found text, so a search with no matches shows the
            // same message as a chat that has no files at all.
            if (viewModel.totalFilesCount == 0 || viewModel.files.value.isEmpty()) {
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(20.dp),
                    textAlign = TextAlign.Center,
                    text = stringResource(id = R.string.chat_files_not_found),
                    style = TrendAgentTextStyles.textStandardMedium
                )
            } else {
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                ) {
                    // Each item is cast to MessageFileModel, so files must hold only that subtype
                    // or rendering throws.
                    items(viewModel.files.value) { model ->
                        FileComponent(
                            item = model as MessageListItem.MessageFileModel,
                            filesViewModel = viewModel
                        )
                    }
                }
            }
        }
        // The download-all button is added only for public chats; for other types the sheet ends
        // after the list.
        if(chatType.type == ChatPublicType.PUBLIC){
            BrandButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(20.dp),
                enabled = viewModel.totalFilesCount > 0,
                text = stringResource(R.string.chat_download_all_files),
                brandColor = colorResource(R.color.main_primary),
                contrastColor = colorResource(R.color.main_white),
                isLoading = isAllFilesDownload.value,
                onClick = {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || storagePermissionState.status.isGranted) {
                        // The id and the zip name both combine chatId with the current epoch
                        // seconds, e.g. chatId "42" at second 1000 gives id "421000" and name
                        // "AllFiles_42_1000.zip".
                        val uuid = "$chatId${Clock.System.now().epochSeconds}"
                        val fileName = "${"AllFiles_${chatId}_${Clock.System.now().epochSeconds}"}.zip"
                        isAllFilesDownload.value = true
                        FileDownloader.downloadFile(
                            context,
                            viewModel.allFilesLink(chatId),
                            uuid,
                            fileName,
                            {
                                isAllFilesDownload.value = false
                                // The success callback supplies an Intent, which is started from
                                // the composable's context once the spinner is cleared.
                                context.startActivity(it)
                            },
                            {
                                isAllFilesDownload.value = false
                            }
                        )
                    } else {
                        // Without the permission, the tap only asks for it; the user has to tap
                        // again after granting it to start the download.
                        storagePermissionState.launchPermissionRequest()
                    }
                }
            )
        }
    }
}
