/*
 * Holds one rule's id, name and content, all kept as strings.
 */
package com.lorvivik.mwzs.entity

data class IntegralRuleEntity(val id: String, val rule_name: String, val rule_content: String)
