/*
 * Fills a multipart form for uploading a file to a chat from an UploadFileModel and a chat id. The
 * file name serves as the title, the description and the part file name, and the file part's
 * content type is derived from that name.
 */
package ru.minezo.realtympp.calleren.api.chatv2

import garvitia.MultiPartContent
import ru.minezo.realtympp.garvitia.toContentType
import ru.minezo.realtympp.calleren.api.chatv2.uimodels.UploadFileModel

class ChatV2UploadFileBuilderCallback(
    private val fileToUpload: UploadFileModel,
    private val chatId: String
) : (MultiPartContent.Builder) -> Unit {

    override fun invoke(builder: MultiPartContent.Builder) {
        builder.add("title", fileToUpload.fileName)
        builder.add("description", fileToUpload.fileName)
        builder.add(
            "files",
            fileToUpload.fileData,
            fileToUpload.fileName.toContentType(),
            fileToUpload.fileName
        )
        builder.add("chat_id", chatId)
        fileToUpload.apply {
            // A null priority, image width or image height is left out of the form entirely.
            priority?.let {
                builder.add("priority", it)
            }
            imageWidth?.let {
                builder.add("image_width", it)
            }
            imageHeight?.let {
                builder.add("image_height", it)
            }
        }
    }
}
