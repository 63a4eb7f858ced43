/*
 * Plain class rather than data class, so instances compare by reference; only Name and SyncMark
 * can change.
 */
package com.dortevia.application.data

class GroupItemModel(
    var Name: String = "",
    val DevSn: Int = 0,
    val Model: String = "",
    val TimeZone: Int = 0,
    val IsOwner:Int =0,
    var SyncMark:Boolean = false
)
