/*
 * Nests three data classes: firmware image details, a firmware name with two keys, and an
 * error-and-message result.
 */
package com.dortevia.application.data

class UpgraceModel {

    /**
     * Every field defaults to empty, so it builds with no arguments.
     */
    data class UpgraceImageBean(val FwDesc:String = "",
                                  val FwName:String = "",
                                  val FwVer:String = "",
                                  val  ImageType:String = "",
                                  val ReleaseTime:String = "")

    data class UpgraceBean(val FwName:String,
                            val CVkey:String,
                            val UVkey:String)
    data class ResultBean(val Error:Int,
                          val Msg:String )
}
