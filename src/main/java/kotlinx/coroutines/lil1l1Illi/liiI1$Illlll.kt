package kotlinx.coroutines.lil1l1Illi

/**
 * Predicate that always returns true.
 */
internal object `liiI1$Illlll` : (Throwable) -> Boolean {
    /**
     * The argument is ignored, so every Throwable of any type matches.
     */
    override fun invoke(e: Throwable): Boolean = true
}
