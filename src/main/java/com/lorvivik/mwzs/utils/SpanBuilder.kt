package com.lorvivik.mwzs.utils

/** The styled-text builder of SpanUtils (SpanBuilder.from(text) starts one). */
typealias SpanBuilder = SpanUtils.SpanBuilder
