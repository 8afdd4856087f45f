/*
 * Checks app integrity through a native call. It returns false straight away when
 * ExceptionReporter reports itself disabled. Otherwise it sends the given hash and a zeroed
 * 30-element float buffer to NativeIntegrity and returns true unless the reply is missing or
 * equals "none". Any throwable during the call is passed to ExceptionReporter and counts as a
 * failed check.
 */
package metrics

import crashguard.ExceptionReporter
import model.NativeIntegrity

object IntegrityChecker {
    /**
     * checkIntegrity neither reads nor writes these two flags.
     */
    var loadFailed: Boolean = false
    var initFailed: Boolean = false

    fun checkIntegrity(apkIntegrityHash: String?): Boolean {
        if (ExceptionReporter.isDisabled(this)) {
            return false
        }
        val disabled = try {
            ExceptionReporter.isDisabled(this)
        } catch (e: Throwable) {
            ExceptionReporter.report(this, e)
            return false
        }
        var result: String? = null
        if (!disabled) {
            try {
                val buffer = FloatArray(30) { 0f }
                val r = NativeIntegrity.call(
                    NativeIntegrity.NativeFeature.MTML_INTEGRITY_DETECT,
                    arrayOf(buffer),
                    arrayOf(apkIntegrityHash)
                )
                // A null reply or a null first entry becomes "none", so it counts as a failed
                // check.
                result = r?.get(0) ?: "none"
            } catch (e: Throwable) {
                result = "none"
                try {
                    ExceptionReporter.report(this, e)
                } catch (e2: Throwable) {
                    ExceptionReporter.report(this, e2)
                    return false
                }
            }
        }
        // Returns true only for a non-null reply other than "none".
        return "none" != result
    }
}
