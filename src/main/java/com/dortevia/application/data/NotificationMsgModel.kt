/*
 * Carries one notification from one user to another about a device. It copies its fourteen
 * constructor arguments into mutable properties and implements Serializable so an instance can
 * travel as a serialized object.
 */
package com.dortevia.application.data

import java.io.Serializable

class NotificationMsgModel(
        toEmail: String,
        toId: Int,
        fromEmail: String,
        fromId: Int,
        devN: String,
        devDes: String,
        devID: Int,
        fromName: String,
        type: String,
        msgDes: String,
        time: Long,
        accepted: Int,
        devSn: String,
        originalStr: String
) : Serializable {
    /**
     * Several properties take a parameter of a different name, such as fromName into fromUserName,
     * so callers must follow the constructor's argument order.
     */
    var fromUserName = fromName
    var fromUserEmail = fromEmail
    var toUserEmail = toEmail
    var fromUserId = fromId
    var toUserId = toId
    var devDesc = devDes
    var devId = devID
    var devName = devN

    var msgType = type
    var msgDesc = msgDes

    var time: Long = time
    var isAccepted = accepted
    var devSn = devSn
    var originalStr = originalStr

    companion object {
        private const val serialVersion: Long = 1
    }

}
