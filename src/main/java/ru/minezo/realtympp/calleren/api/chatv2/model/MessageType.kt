package ru.minezo.realtympp.calleren.api.chatv2.model

enum class MessageType(val serverType: Int) {
    /**
     * Обычное сообщение от клиента
     */
    USER(1),

    /**
     * Системное сообщение от пользователя
     */
    SYSTEM_FROM_USER(2),

    /**
     * Системное сообщение от сервера
     */
    SYSTEM(3),

    /**
     * Системное сообщение в зависимости от типа звонка
     */
    CALL_USER(4),

    /**
     * Ответ от диалогового бота
     */
    SYSTEM_TO_B2C(5),

    /**
     * Сообщение, написанное от менеджера человека
     */
    SYSTEM_TO_B2C_MANAGER(6),

    ;

    companion object {
        fun getByServerType(type: Int): MessageType {
            // Unknown server codes map to USER instead of failing. If two entries share a code,
            // the first declared one wins.
            return entries.firstOrNull { it.serverType == type } ?: USER
        }
    }
}
