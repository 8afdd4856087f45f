package result

/**
 * Shared Result values, so resuming a waiter does not build a new one each time.
 */
object ResultStates {
    /** A successful result carrying Unit. */
    val UNIT: Result<Unit> = Result.success(Unit)
}
