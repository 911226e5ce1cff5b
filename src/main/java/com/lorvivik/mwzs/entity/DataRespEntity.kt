/*
 * Gives DataResp<Data> a second name; both names denote the same generic type.
 */
package com.lorvivik.mwzs.entity

typealias DataRespEntity<Data> = DataResp<Data>
