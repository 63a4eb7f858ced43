/*
 * Holds a named group together with its list of member records.
 */
package com.dortevia.application.data

data class ApolloUserGroup(
    val name: String,
    val mMemberList: List<ApolloUserGroupMember>
)
