/*
 * Title and body text of a dialog message, each possibly null.
 */
package ru.selvavio.api.model

import java.io.Serializable

/**
 * сообщение для диалога
 */
class NotifyInfo : Serializable {
    var title: String? = null
    var desc: String? = null
}
