/*
 * Describes one device within a group; only Checked can change after creation.
 */
package com.dortevia.application.data

data class GroupMemberModel(
    val DeviceCode: String = "",
    val deviceSn: String = "",
    val DeviceModel: String = "",
    var Checked: Int = 0,
    val GroupId: Int = 0
)
