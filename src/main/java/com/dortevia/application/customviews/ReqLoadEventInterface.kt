/*
 * Callbacks for after a successful request and after a failed one.
 */
package com.dortevia.application.customviews

interface ReqLoadEventInterface {
    fun methodImplementAfterSuccessRequest()
    fun methodImplementAfterFailedRequest()
}
