/*
 * Models the JSON reply of a block files listing for kotlinx.serialization. A wrapper holds an
 * error element and a list of entries, and each entry may carry a file record. Raw server strings
 * are kept as serialized fields. Transient getters turn them on every read into an entry type
 * enum, TrendLocalDate values, a localized size and a download link built from the TrendSession
 * links.
 */
package calleren.api.apartments.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.json.JsonElement
import ru.minezo.realtympp.calleren.api.TrendSession
import ru.minezo.realtympp.calleren.helpers.TrendLocalDate
import calleren.utils.Utils

class BlockFilesApiDTO {
    @Serializable
    class BlockFilesDTO {
        // Falls back to "errors" when "error" is absent
        var error: JsonElement? = null
            get() {
                field?.let {
                    return it
                }
                errors?.let {
                    return it
                }
                return null
            }
        /**
         * Kept as its own field so that a reply using the "errors" key still surfaces through the
         * error getter.
         */
        var errors: JsonElement? = null
        var data: List<BlockFilesDataDTO>? = null
    }

    @Serializable
    class BlockFilesDataDTO {
        @SerialName("_id")
        var id: String? = null
        var city: String? = null
        @SerialName("entity_name")
        var entityName: String? = null
        @SerialName("entity_id")
        var entityId: String? = null
        var name: String? = null
        @SerialName("entry_type")
        var entryTypeServer: String? = null
        /**
         * Defaults to an empty list, so a reply without "tags" leaves an empty list rather than
         * null.
         */
        var tags: ArrayList<String> = arrayListOf()

        // Derived from the server-side entry type string
        @Transient
        var entryType: BlockFilesEntryType = BlockFilesEntryType.UNKNOWN
            get() = entryTypeServer.let {
                // Matching is exact and case-sensitive: "file" gives FILE and "folder" gives
                // FOLDER, while "File", any other value or a null entry_type gives UNKNOWN.
                when (it) {
                    "file" -> BlockFilesEntryType.FILE
                    "folder" -> BlockFilesEntryType.FOLDER
                    else -> BlockFilesEntryType.UNKNOWN
                }
            }

        @SerialName("free_to_upload")
        var freeToUpload: Boolean = false
        @SerialName("can_contain_subfolders")
        var canContainSubfolder: Boolean = false
        var templated: Boolean = false
        @SerialName("parent_templated")
        var parentTemplated: Boolean = false
        var file: BlockFilesFileDTO? = null
        var versioning: Boolean? = null
    }


    @Serializable
    class BlockFilesFileDTO {
        var priority: String? = null
        @SerialName("_id")
        var id: String? = null
        @SerialName("created_at")
        var createdAtServer: String? = null
        /**
         * Reparsed from createdAtServer by Utils.dateConverter on each read, so a change to the
         * raw string shows up at once; updatedAt works the same way from updatedAtServer.
         */
        @Transient
        var createdAt: TrendLocalDate? = null
            get() = Utils.dateConverter(createdAtServer)
        @SerialName("updated_at")
        var updatedAtServer: String? = null
        @Transient
        var updatedAt: TrendLocalDate? = null
            get() = Utils.dateConverter(updatedAtServer)
        @SerialName("entity_code")
        var entityCode: String? = null
        @SerialName("entity_name")
        var entityName: String? = null
        @SerialName("entity_id")
        var entityId: String? = null
        @SerialName("entry_type")
        var entryType: String? = null
        var name: String? = null
        var extension: String? = null
        @SerialName("mime_type")
        var mimeType: String? = null
        /**
         * Built only when id is set; for id "a1" it is FILES_URL followed by "download/a1", so any
         * separator has to come from FILES_URL itself.
         */
        @Transient
        var link: String? = null
            get() = id?.let { TrendSession.getInstance().links.FILES_URL.plus("download/$it") }
        var size: Long? = null
        /**
         * Computed from size by Utils.getLocalizedSize on each read, independent of the
         * server-sent sizeText.
         */
        @Transient
        var sizeLocalized: String? = null
            get() = Utils.getLocalizedSize(size)
        var city: String? = null
        var templated: Boolean = false
        @SerialName("parent_templated")
        var parentTemplated: Boolean = false
        @SerialName("size_text")
        var sizeText: String? = null
        @SerialName("parent_id")
        var parentId: String? = null
    }

    /**
     * Targets of the entryType mapping, where UNKNOWN covers every unrecognised or missing
     * entry_type.
     */
    enum class BlockFilesEntryType {
        UNKNOWN,
        FOLDER,
        FILE
    }
}
