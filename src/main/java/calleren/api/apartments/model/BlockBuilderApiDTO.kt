package calleren.api.apartments.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.json.JsonElement
import ru.minezo.realtympp.calleren.api.TrendSession

class BlockBuilderApiDTO {

	/**
	 * Застройщик
	 */
	@Serializable
	class BlockBuilderDTO {

		/** Falls back to "errors" when "error" is absent */
		var error: JsonElement? = null
			get() = field ?: errors

		/**
		 * Read through error whenever error itself is null, so callers checking error also see
		 * failures sent under this key.
		 */
		var errors: JsonElement? = null

		/**
		 * May be null alongside a non-null error.
		 */
		var data: BlockBuilderDataDTO? = null
	}

	/**
	 * Every property has a null default, so absent JSON keys decode to null instead of failing.
	 */
	@Serializable
	class BlockBuilderDataDTO {

		/** Информация об организации */
		@SerialName("builder_original")
		var original: BlockBuilderOriginalDTO? = null

		/** справочник застройщика, описание, адрес, дата основания и тп */
		@SerialName("builder_directory")
		var directory: BlockBuilderDirectoryDTO? = null

		/** Агрегация */
		var counters: BlockBuilderCountersDTO? = null
	}

	@Serializable
	class BlockBuilderOriginalDTO {

		/** Id */
		@SerialName("_id")
		var id: String? = null

		/** Ключ guid */
		var guid: String? = null

		/** ОПФ + Краткое имя */
		var name: String? = null

		/** Описание */
		@SerialName("description")
		var descriptionText: String? = null

		/** Логотип */
		var logo: BlockBuilderImageDTO? = null
	}

	@Serializable
	class BlockBuilderImageDTO {

		/** Путь */
		var path: String? = null

		/** Название файла */
		@SerialName("file_name")
		var fileName: String? = null

		/** Ссылка на изображение */
		@Transient
		var link: String? = null
			get() { return if ((path != null && fileName != null))
				// Rebuilt on every read from the current session's IMAGES_URL, path and fileName,
				// joined as-is with no separator added. Yields null when either path or fileName
				// is missing.
				TrendSession.getInstance().links.IMAGES_URL + path + fileName
			else null }
	}


	@Serializable
	class BlockBuilderDirectoryDTO {

		/** Id */
		@SerialName("_id")
		var id: String? = null

		/** Полное описание */
		@SerialName("full_description")
		var fullDescription: String? = null

		/** Краткое описание */
		@SerialName("small_description")
		var smallDescription: String? = null

		/** Год основания */
		@SerialName("foundation_year")
		var foundationYear: String? = null

		/** Id файла */
		@SerialName("logo_id")
		var logoId: String? = null

		/** Город */
		var city: String? = null

		/** Id чего не ясно */
		@SerialName("builder_id")
		var builderId: String? = null

		/** Короткое имя */
		@SerialName("small_name")
		var smallName: String? = null

		/**
		 * Same image type as the organisation logo, so link is built the same way here.
		 */
		var logo: BlockBuilderImageDTO? = null

		/** Дата сдачи последнего дома */
		@SerialName("buildings_finished_on_date")
		var buildingsFinishedOnDate: String? = null
	}

	/** Агрегация */
	@Serializable
	class BlockBuilderCountersDTO {

		/** builder_id guid застройщика */
		@SerialName("builder_id")
		var builderId: String? = null

		/**  buildings_finished. */
		@SerialName("buildings_finished")
		var buildingsFinished: String? = null

		/** buildings_finished_on_date сколько построено до ближайшей даты сдачи */
		@SerialName("buildings_finished_on_date")
		var buildingFinishedOnDate: String? = null

		/** buildings_finished_in_db сколько построено в БД */
		@SerialName("buildings_finished_in_db")
		var buildingsFinishedInDB: String? = null

		/** buildings_not_finished_in_db сколько не построено в БД */
		@SerialName("buildings_not_finished_in_db")
		var buildingsNotFinishedInDB: String? = null

		/** buildings_finished_total реально посторено (в бд + с застройщика) */
		@SerialName("buildings_finished_total")
		var buildingsFinishedTotal: String? = null

		/** buildings_not_finished_total реально не посторено (в бд + у застройщика) */
		@SerialName("buildings_not_finished_total")
		var buildingsNotFinishedTotal: String? = null

		/** apartments_count */
		@SerialName("apartments_count")
		var apartmentsCount: String? = null
	}
}
