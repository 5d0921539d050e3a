package ru.selvavio.api

/**
 * сегменты получателей пуш-уведомлений
 */
enum class OneSignalSegment(val value: String) {
    /**
     * пульты ди-джеев
     */
    DJS_ONESIGNAL_SEGMENT("DJs")
}
