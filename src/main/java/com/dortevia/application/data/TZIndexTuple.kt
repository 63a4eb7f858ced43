/*
 * Mutable pair of a zone index and a city index.
 */
package com.dortevia.application.data

data class TZIndexTuple(var zoneIndex: Int, var cityIndex: Int)
