package sentinel

/**
 * Marker objects stored in place of values that cannot be stored as themselves.
 */
object Sentinels {
    /** Stands for a null value in a cell whose null means "empty" or "no expectation". */
    @JvmField
    val NULL_VALUE: Any = object : Any() {
        override fun toString() = "NULL"
    }
}
