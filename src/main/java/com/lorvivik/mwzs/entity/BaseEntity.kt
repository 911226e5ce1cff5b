package com.lorvivik.mwzs.entity

import java.io.Serializable

/**
 * Parent of the data classes that go into intents, bundles and the disk cache: they are
 * Serializable through it. It holds no fields, so equals/hashCode of the subclasses stay their own.
 */
open class BaseEntity : Serializable
