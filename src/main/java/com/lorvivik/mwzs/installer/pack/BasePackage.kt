/*
 * Common base for the package handlers; it adds nothing to IPackage.
 */
package com.lorvivik.mwzs.installer.pack

abstract class BasePackage : IPackage
