/*
 * Pairs an access token and integer status and mytag codes with a member payload whose type T the
 * caller picks.
 */
package com.lorvivik.mwzs.entity

data class MemberEntity<T>(
  val access_token: String,
  val status: Int,
  val member: T,
  val mytag: Int
)
