/*
 * Record for one group member whose every field can be reassigned.
 */
package com.dortevia.application.data

data class ApolloUserGroupMember(
    var name: String,
    var email: String,
    var isOwner: Int,
    var Id: Int,
    var auth: Boolean
)
