/*
 * Turns a block-details response into a list of labelled detail rows and hands that list to the
 * success callback. invoke checks the optional fields of result.data in a fixed order: buildings,
 * floors, secondary floors, flats per floor, ceiling height, finishing, wall type, parking and
 * lift. It appends a row only when a field parses or a listed code is found, so rows keep that
 * order and any of them may be missing. Each code-list field is reduced to one row by ranking its
 * codes. The callback gets the list once per call, and the list is empty when data is null or
 * nothing qualifies.
 */
package ru.minezo.realtympp.calleren.api.apartments

import calleren.api.apartments.model.BlockInfoObjectDetailsApiDTO
import calleren.utils.Utils

/**
 * Acts as a plain (DTO) -> Unit function, so it can be passed wherever a callback of that shape is
 * expected.
 */
internal class BlockObjectDetailConverter(private val success: (response: List<BlockInfoObjectDetailsApiDTO.BlockInfoObjectDetailsRDTO>) -> Unit) : Function1<BlockInfoObjectDetailsApiDTO.BlockInfoObjectDetailsDTO, Unit> {
    override fun invoke(result: BlockInfoObjectDetailsApiDTO.BlockInfoObjectDetailsDTO) {
        val objects = ArrayList<BlockInfoObjectDetailsApiDTO.BlockInfoObjectDetailsRDTO>()
        // Absent or non-numeric counts are skipped rather than shown as zero. The value
        // Utils.getPluralID returns for the count picks one of three noun forms: 1, 2, or anything
        // else.
        result.data?.buildingsCount?.toIntOrNull()?.let { nbrBuildings ->
            objects += BlockInfoObjectDetailsApiDTO.BlockInfoObjectDetailsRDTO().apply {
                type = BlockInfoObjectDetailsApiDTO.BlockInfoObjectDetailsTypeDTO.BUILDINGS
                value = nbrBuildings.toString()
                descriptionText =
                    when (Utils.getPluralID(nbrBuildings)) {
                        1 -> "корпус"
                        2 -> "корпуса"
                        else -> "корпусов"
                    }
            }
        }

        result.data?.floorsMax?.toIntOrNull()?.let { maxFloor ->
            objects += BlockInfoObjectDetailsApiDTO.BlockInfoObjectDetailsRDTO()
                .apply {
                    type = BlockInfoObjectDetailsApiDTO.BlockInfoObjectDetailsTypeDTO.FLOORS
                    value = maxFloor.toString()
                    descriptionText = when (Utils.getPluralID(maxFloor)) {
                        1 -> "этаж"
                        2 -> "этажа"
                        else -> "этажей"
                    }
                }
        }

        // This uses the same FLOORS type as the row above, so a response with both fields yields
        // two FLOORS rows.
        result.data?.secondaryFloorsMax?.toIntOrNull()?.let { maxAddFloor ->
            objects += BlockInfoObjectDetailsApiDTO.BlockInfoObjectDetailsRDTO()
                .apply {
                    type = BlockInfoObjectDetailsApiDTO.BlockInfoObjectDetailsTypeDTO.FLOORS
                    value = maxAddFloor.toString()
                    descriptionText = when (Utils.getPluralID(maxAddFloor)) {
                        1 -> "этаж"
                        2 -> "этажа"
                        else -> "этажей"
                    }
                }
        }

        // A row needs both bounds to parse. Equal bounds show one number with a count-matched
        // noun. Otherwise the bounds are put in order, so from 6 and to 4 gives "4 – 6" with the
        // fixed plural form.
        result.data?.subSectionsFrom?.toIntOrNull()?.let { subSectionFrom ->
            result.data?.subSectionsTo?.toIntOrNull()?.let { subSectionTo ->
                objects += BlockInfoObjectDetailsApiDTO.BlockInfoObjectDetailsRDTO()
                    .apply {
                        type =
                            BlockInfoObjectDetailsApiDTO.BlockInfoObjectDetailsTypeDTO.FLATS_ON_FLOOR
                        value =
                            if (subSectionFrom == subSectionTo)
                                subSectionFrom.toString()
                            else
                                "${minOf(subSectionFrom, subSectionTo)} – ${maxOf(subSectionFrom, subSectionTo)}"
                        descriptionText =
                            if (subSectionFrom == subSectionTo)
                                when (Utils.getPluralID(subSectionFrom)) {
                                    1 -> "квартира на этаже"
                                    2 -> "квартиры на этаже"
                                    else -> "квартир на этаже"
                                }
                            else
                                "квартир на этаже"
                    }
            }
        }
        // The Double is printed the way Kotlin renders it, so an input of "3" becomes "до 3.0 м".
        result.data?.maxHeight?.toDoubleOrNull()?.let { maxHeight ->
            objects += BlockInfoObjectDetailsApiDTO.BlockInfoObjectDetailsRDTO()
                .apply {
                    type = BlockInfoObjectDetailsApiDTO.BlockInfoObjectDetailsTypeDTO.HEIGHT
                    value = "до $maxHeight м"
                    descriptionText = "Высота потолков"
                }
        }
        result.data?.finishings?.let { finishings ->
            BlockInfoObjectDetailsApiDTO.BlockInfoObjectDetailsRDTO().apply {
                // This holds the chosen finishing code. It stays null only for an empty list, and
                // in that case no row is added.
                var hasIcon: Int? = null

                // The first crmId is the starting value; later ones replace it by priority
                finishings.forEach { finishing ->
                    if (hasIcon == null) hasIcon = finishing.crmId?.toIntOrNull()

                    // A missing or non-numeric crmId counts as 0. The effective priority is 4 over
                    // 10 over 1 over 2 over 0, while 20 survives only when it comes first. For
                    // example, codes 2, 1, 0 end at 1, and codes 20, 0 end at 0.
                    when (finishing.crmId?.toIntOrNull() ?: 0) {
                        0 -> {
                            if (hasIcon == 4 || hasIcon == 10 || hasIcon == 1 || hasIcon == 2) return@forEach
                            hasIcon = 0
                        }
                        1 -> {
                            if (hasIcon == 4 || hasIcon == 10) return@forEach
                            hasIcon = 1
                        }
                        2 -> {
                            if (hasIcon == 4 || hasIcon == 10 || hasIcon == 1) return@forEach
                            hasIcon = 2
                        }
                        4 -> {
                            hasIcon = 4
                        }
                        10 -> {
                            if (hasIcon == 4) return@forEach
                            hasIcon = 10
                        }
                        20 -> {
                            if (hasIcon != null) return@forEach
                            hasIcon = 20
                        }
                    }
                }

                type = BlockInfoObjectDetailsApiDTO.BlockInfoObjectDetailsTypeDTO.FINISHING
                // A code with no branch, such as a first crmId of 7 that is never replaced, falls
                // to the same text as 0.
                value = when(hasIcon) {
                    0 ->    "Без отделки"
                    1 ->    "Чистовая"
                    2 ->    "Подчистовая"
                    4 ->    "С мебелью"
                    10 ->   "С ремонтом"
                    20 ->   "Без стен"
                    else -> "Без отделки"
                }
                descriptionText = "отделка"
                if (hasIcon != null) objects += this
            }
        }

        result.data?.buildingTypes?.let { types ->
            BlockInfoObjectDetailsApiDTO.BlockInfoObjectDetailsRDTO().apply {
                var hasIcon: Int? = null
                // The type with the highest rating wins
                val ratingTable = hashMapOf<String?, Int?>(
                    "0" to 5,
                    "1" to 3,
                    "2" to 7,
                    "3" to 6,
                    "4" to 4,
                    "5" to 0,
                    "6" to 1
                )
                // Until a listed crmId is seen, each element's name is written to value whether it
                // is listed or not. After that, only a strictly higher rating replaces both. So
                // crmIds 5 then 2 give ratings 0 then 7 and leave the name of type 2. The row is
                // added only if some crmId was listed.
                types.forEach { type ->
                    hasIcon?.let {
                        if (ratingTable.containsKey(type.crmId) && (ratingTable[type.crmId]
                                ?: 0) > it
                        ) {
                            hasIcon = ratingTable[type.crmId]
                            value = type.name
                        }
                    } ?: run {
                        if (ratingTable.containsKey(type.crmId)) {
                            hasIcon = ratingTable[type.crmId]
                        }
                        value = type.name
                    }
                }

                this.type = BlockInfoObjectDetailsApiDTO.BlockInfoObjectDetailsTypeDTO.WALL_TYPE
                descriptionText = "тип стен"
                if (hasIcon != null) objects += this
            }
        }

        result.data?.parkingTypes?.let { types ->
            BlockInfoObjectDetailsApiDTO.BlockInfoObjectDetailsRDTO().apply {
                var hasIcon: Int? = null
                val ratingTable = hashMapOf<String?, Int?>(
                    "0" to 0,
                    "1" to 1,
                    "2" to 2,
                    "3" to 3,
                    "4" to 4,
                    "5" to 5
                )
                // Code 0 is skipped before ranking, so its rating of 0 is never used and the
                // result is the highest of codes 1 to 5.
                types.forEach { parking ->
                    if (parking.crmId == "0") return@forEach

                    hasIcon?.let {
                        if (ratingTable.containsKey(parking.crmId) && (ratingTable[parking.crmId]
                                ?: 0) > it
                        ) hasIcon = ratingTable[parking.crmId]
                    } ?: run {
                        if (ratingTable.containsKey(parking.crmId)) {
                            hasIcon = ratingTable[parking.crmId]
                        }
                    }
                }

                // value comes from this fixed text table, not from the parking name. The row is
                // added only when a listed non-zero code was found.
                value = when (hasIcon) {
                    1 -> "Стоянка"
                    2 -> "Охраняемая стоянка"
                    3 -> "Подземный"
                    4 -> "Отдельный многоуровневый"
                    5 -> "Механизированный"
                    else -> "Стоянка"
                }
                type = BlockInfoObjectDetailsApiDTO.BlockInfoObjectDetailsTypeDTO.PARKING
                descriptionText = "паркинг"
                if (hasIcon != null) objects += this
            }
        }

        result.data?.elevatorTypes?.let { types ->
            BlockInfoObjectDetailsApiDTO.BlockInfoObjectDetailsRDTO().apply {
                var hasIcon: Int? = null
                val ratingTable = hashMapOf<String?, Int?>(
                    "0" to 0,
                    "1" to 1,
                    "2" to 2,
                    "3" to 3
                )
                // The ranking works as for parking, with code 0 skipped. Here value is the name of
                // the highest-rated lift, and unlisted codes never touch value, unlike the
                // wall-type loop.
                types.forEach { elevator ->
                    if (elevator.crmId == "0") return@forEach
                    hasIcon?.let {
                        if (ratingTable.containsKey(elevator.crmId) && (ratingTable[elevator.crmId]
                                ?: 0) > it
                        ) {
                            hasIcon = ratingTable[elevator.crmId]
                            value = elevator.name
                        }
                    } ?: run {
                        if (ratingTable.containsKey(elevator.crmId)) {
                            hasIcon = ratingTable[elevator.crmId]
                            value = elevator.name
                        }
                    }
                }

                type = BlockInfoObjectDetailsApiDTO.BlockInfoObjectDetailsTypeDTO.LIFT
                descriptionText = "лифт"
                if (hasIcon != null) objects += this
            }
        }

        // This is called once, after all sections have run, even when the list is empty.
        success.invoke(objects)
    }
}
