/*
 * Defines kotlinx.serialization models for a builder detail API response. BuilderDetailDataDTO is
 * the top level: it carries an error payload plus data, and data splits into the builder's
 * original record, its directory entry and its building counters. Directory and original records
 * both reuse BlockBuilderApiDTO's image type for their logo.
 */
package ru.minezo.realtympp.calleren.api.apartments.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import calleren.api.apartments.model.BlockBuilderApiDTO

class BuilderDetailApiDTO{
    @Serializable
    class BuilderDetailDataDTO(){
        // Falls back to errors when error is absent
        var error:  JsonElement? = null
            get() = field ?: errors
        /**
         * Read through error's getter whenever error is null, so a payload carrying only an errors
         * key still surfaces through error.
         */
        var errors: JsonElement? = null
        /**
         * Stays null when the response omits data, so callers must null-check before reading the
         * nested records.
         */
        var data: BuilderDetailDTO? = null
    }

    @Serializable
    class BuilderDetailDTO(){
        @SerialName("builder_original")
        val builderOriginal: BuilderOriginal? = null

        @SerialName("builder_directory")
        val builderDirectory: BuilderDirectory? = null

        val counters: Counters? = null
    }

    @Serializable
    class BuilderDirectory(){
        @SerialName("_id")
        val id: String? = null

        @SerialName("full_description")
        val fullDescription: String? = null

        @SerialName("small_description")
        val smallDescription: String? = null

        /**
         * A missing key decodes to 0L, so callers cannot tell an absent year from an explicit
         * zero.
         */
        @SerialName("foundation_year")
        val foundationYear: Long = 0L

        @SerialName("logo_id")
        val logoID: String? = null

        val city: String? = null

        @SerialName("builder_id")
        val builderID: String? = null

        @SerialName("small_name")
        val smallName: String? = null

        @SerialName("updated_at")
        val updatedAt: String? = null

        @SerialName("created_at")
        val createdAt: String? = null

        val deleted: Boolean = false

        val hide: Boolean = false

        val priority: Long? = null

        @SerialName("buildings_finished_actualized_at")
        val buildingsFinishedActualizedAt: String? = null

        @SerialName("buildings_finished_on_date")
        val buildingsFinishedOnDate: Long? = null

        /**
         * Unlike the nullable buildingsFinishedOnDate, this count falls back to 0L when the key is
         * absent.
         */
        @SerialName("buildings_finished")
        val buildingsFinished: Long = 0L

        val logo: BlockBuilderApiDTO.BlockBuilderImageDTO? = null
    }

    @Serializable
    class Logo(){
        @SerialName("_id")
        val id: String? = null

        val extension: String? = null

        @SerialName("mime_type")
        val mimeType: String? = null

        val size: Long? = null

        val path: String? = null

        @SerialName("file_name")
        val fileName: String? = null
    }

    @Serializable
    class BuilderOriginal(){
        @SerialName("_id")
        val id: String? = null

        val guid: String? = null

        /**
         * Defaults to an empty string when the key is absent; an explicit JSON null fails decoding
         * because the type is non-nullable.
         */
        val name: String = ""

        val cities: List<String>? = null

        val description: String? = null

        /**
         * A default instance spares callers a null check; as with name, an explicit JSON null
         * fails decoding.
         */
        val logo: BlockBuilderApiDTO.BlockBuilderImageDTO = BlockBuilderApiDTO.BlockBuilderImageDTO()
    }
    @Serializable
    class Counters{
        @SerialName("builder_id")
        val builderID: String? = null

        @SerialName("buildings_finished")
        val buildingsFinished: Long? = null

        @SerialName("buildings_finished_on_date")
        val buildingsFinishedOnDate: Long? = null

        @SerialName("buildings_finished_in_db")
        val buildingsFinishedInDB: Long? = null

        @SerialName("buildings_not_finished_in_db")
        val buildingsNotFinishedInDB: Long? = null

        /**
         * These totals default to 0 when absent, while the other counters stay null.
         */
        @SerialName("buildings_finished_total")
        val buildingsFinishedTotal: Long =0

        @SerialName("buildings_not_finished_total")
        val buildingsNotFinishedTotal: Long =0

        @SerialName("apartments_count")
        val apartmentsCount: Long? = null
    }
}
