/*
 * Gathers static helpers from unrelated areas, plus three interface implementations. The areas are
 * rewriting Kotlin type descriptors, packing and stuffing barcode bits, resuming coroutine
 * continuations, clamped rounding and reading the Android display size. The type helpers build on
 * each other: replaceTypeArguments and replaceSimpleTypeArguments route into
 * withArgumentsAndAnnotations, and createStarProjection feeds substituteOutVariance. The bit
 * helpers handle words packed most significant bit first. No method stores anything between calls,
 * and the companion's only fields are arrays assigned once.
 */
package kotlin.jvm.internal

import android.content.Context
import android.graphics.Point
import android.util.DisplayMetrics
import android.util.Log
import android.view.WindowManager
import annotations.Annotations
import app.util.AppUtils
import bits.BitArray
import bits.BitMatrix
import builtins.BuiltIns
import codes.BillingConfig
import app.config.SchedulingComponentsProvider
import continuations.Continuation
import core.IllegalTypeException
import core.Result
import coroutines.Outcome
import coroutines.ThreadContexts
import app.declarations.CallableDescriptor
import descriptors.CallableOwner
import descriptors.ClassDescriptor
import app.declarations.ClassifierDescriptor
import descriptors.DeclarationDescriptor
import app.declarations.FunctionDescriptor
import descriptors.ValueParameterDescriptor
import dispatch.DispatchedContinuation
import dispatch.ThreadContext
import encoding.Encoder
import encoding.EncoderContext
import util.format.ValueFormatter
import galois.GaloisField
import impl.ValueParameterImpl
import parameters.ParamInfo
import resolution.DescriptorUtils
import scopes.LazyClassScope
import strings.StringHolder
import substitution.Substitutions
import support.Constructor
import support.ModeSelector
import types.FlexibleType
import types.KotlinDefaultType
import types.KotlinType
import types.KotlinTypeFactory
import types.TypeConstructor
import types.TypeListSubstitution
import types.TypeProjection
import types.TypeSubstitutor
import types.Variance
import java.io.PrintWriter
import java.io.StringWriter
import java.net.UnknownHostException

/**
 * Instances have no fields of their own, so construct, encode and format act only on their
 * arguments and the objects those arguments reach.
 */
open class Utils : Constructor, ValueFormatter, Encoder {

    companion object {

        @JvmStatic
        fun asSimpleType(type: KotlinType): KotlinDefaultType {
            // Unwraps first, so a wrapper around a simple type is accepted. Any type whose
            // unwrapped form is not a KotlinDefaultType throws IllegalStateException through
            // error().
            val unwrapped = type.unwrap()
            return unwrapped as? KotlinDefaultType
                ?: error("This is should be simple type: $type")
        }

        @JvmStatic
        fun isRestrictedKind(kind: Int) = kind == 2 || kind == 7 || kind == 3

        @JvmStatic
        fun isIncompatiblePair(first: Int, second: Int): Boolean {
            var kind = first
            if (kind == 5) {
                if (second != 5) {
                    return true
                }
                // Leaves kind unchanged, so a passing 5 or 6 fails every later test and the method
                // returns false.
                kind = 5
            }
            if (kind == 6) {
                if (second != 6 && second != 5) {
                    return true
                }
                kind = 6
            }
            if (kind == 4 && second != 4) {
                return true
            }
            if (kind == 3 && (second == 2 || second == 7 || second == 1 || second == 8)) {
                return true
            }
            return kind == 2 && (second == 1 || second == 8)
        }

        @JvmStatic
        fun substituteOutVariance(
            typeConstructors: ArrayList<TypeConstructor>,
            upperBounds: List<KotlinType>,
            builtIns: BuiltIns
        ): KotlinType {
            // Substitutes only the first upper bound, in out position, using the given type
            // constructors; an empty upperBounds makes first() throw NoSuchElementException.
            val result =
                TypeSubstitutor.create(TypeListSubstitution(typeConstructors)).substitute(
                    upperBounds.first(),
                    Variance.OUT_VARIANCE
                )
            // A null result from substitution falls back to the nullable Any type.
            return result ?: builtIns.nullableAnyType()
        }

        @JvmStatic
        fun copyValueParameters(
            list: ArrayList<ParamInfo>,
            oldValueParameters: Collection<ValueParameterDescriptor>,
            newOwner: CallableOwner
        ): ArrayList<ValueParameterDescriptor> {
            val size = list.size
            val size2 = oldValueParameters.size
            // zip stops at the shorter side, so surplus entries in either collection are dropped
            // without error.
            val zip = list zip oldValueParameters
            val destination = ArrayList<ValueParameterDescriptor>(zip.size)
            for ((sourceValueParameter, oldValueParameter) in zip) {
                // Each copy takes its type and flag from the new info, keeps index, annotations,
                // name, inline flags and source from the old parameter, and gets the new owner.
                destination.add(
                    ValueParameterImpl(
                        newOwner,
                        null,
                        oldValueParameter.index,
                        oldValueParameter.annotations,
                        oldValueParameter.name,
                        sourceValueParameter.type,
                        sourceValueParameter.flag,
                        oldValueParameter.isCrossinline,
                        oldValueParameter.isNoinline,
                        oldValueParameter.varargElementType?.let {
                            // Only a parameter that was a vararg gets an element type here, and it
                            // comes from passing the new parameter type through the owner's
                            // substitutor, not from the old element type.
                            Substitutions.forOwner(newOwner).typeSubstitutor().substitute(
                                sourceValueParameter.type
                            )
                        },
                        oldValueParameter.source
                    )
                )
            }
            return destination
        }


        @JvmStatic
        fun logError(e: Exception, builder: StringBuilder) {
            // Appends to the caller's builder, so the builder keeps the message afterwards, then
            // logs the whole accumulated text at error level under tag TL; a null message appends
            // the text null.
            builder.append(e.message)
            Log.e("TL", builder.toString())

        }

        @JvmStatic
        fun appendECI(bits: BitArray, totalBits: Int, wordSize: Int): BitArray {
            val dataCount = bits.size / wordSize
            // Only word sizes 4, 6, 8, 10 and 12 have a field; any other size throws
            // IllegalArgumentException.
            val field = when (wordSize) {
                4 -> GaloisField.FIELD_4
                6 -> GaloisField.FIELD_6
                8 -> GaloisField.FIELD_8
                10 -> GaloisField.FIELD_10
                12 -> GaloisField.FIELD_12
                else -> throw IllegalArgumentException("Unsupported word size $wordSize")
            }
            val encoder = BillingConfig(field)
            val totalWords = totalBits / wordSize
            val words = IntArray(totalWords)
            val wordsToPack = (bits.size / wordSize)
            for (w in 0 until wordsToPack) {
                var word = 0
                for (b in 0 until wordSize) {
                    // Bit b of a word lands at position wordSize - b - 1, so the first bit read
                    // becomes the most significant; bits 1, 0, 1, 1 with wordSize 4 give 11.
                    word = word or (if (bits.get(w * wordSize + b)) 1 shl (wordSize - b - 1) else 0)
                }
                words[w] = word
            }
            encoder.encode(totalWords - dataCount, words)
            val remainder = totalBits % wordSize
            val result = BitArray()
            // The leading zero bits make the output length exactly totalBits when totalBits is not
            // a multiple of wordSize.
            result.appendBits(0, remainder)
            for (k in 0 until totalWords) {
                result.appendBits(words[k], wordSize)
            }
            return result
        }

        /**
         * Has 33 entries, each a word size that appendECI accepts, and the values never decrease
         * along the array.
         */
        @JvmField
        val blockSizes = intArrayOf(
            4, 6, 6, 8,
            8, 8, 8, 8,
            8, 10, 10, 10,
            10, 10, 10, 10,
            10, 10, 10, 10,
            10, 10, 10, 12,
            12, 12, 12, 12,
            12, 12, 12, 12,
            12
        )

        // Draws concentric squares around the centre, then the corner marks.
        @JvmStatic
        fun fillDiagonals(matrix: BitMatrix, center: Int, size: Int) {
            // Rings are drawn for step 0, 2, 4 and so on below size, so every other ring stays
            // clear, and step 0 sets only the centre cell. Size 5 draws rings of half-width 0, 2
            // and 4.
            var step = 0
            while (step < size) {
                val lo = center - step
                var x = lo
                // One pass sets the matching cell on all four sides, so each corner cell of a ring
                // is set twice.
                while (x <= center + step) {
                    matrix.set(x, lo)
                    matrix.set(x, center + step)
                    matrix.set(lo, x)
                    matrix.set(center + step, x)
                    x++
                }
                step += 2
            }
            // Three cells go at the (p, p) corner, two at (center + size, p) and one beside
            // (center + size, center + size); the touched cells span center - size through center
            // + size on both axes.
            val p = center - size
            matrix.set(p, p)
            matrix.set(p + 1, p)
            matrix.set(p, p + 1)
            matrix.set(center + size, p)
            matrix.set(center + size, p + 1)
            matrix.set(center + size, center + size - 1)
        }

        @JvmStatic
        fun getScreenSize(context: Context): String {
            val metrics = DisplayMetrics()
            (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(
                metrics
            )
            val defaultDisplay =
                (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
            val point = Point()
            defaultDisplay.getRealSize(point)
            return point.x.toString() + " x " + point.y.toString()
        }


        @JvmStatic
        fun withArgumentsAndAnnotations(
            type: KotlinDefaultType,
            newArguments: List<TypeProjection>,
            newAnnotations: Annotations
        ): KotlinDefaultType {
            // Returns the same instance when nothing changes. Annotations are compared by
            // identity, so an equal but distinct Annotations object still causes a copy.
            if (newArguments.isEmpty() && (newAnnotations === type.annotations)) return type
            // An empty argument list keeps the type's existing arguments and only swaps
            // annotations, so this path can never strip arguments off a type.
            if (newArguments.isEmpty()) return type.replaceAnnotations(newAnnotations)
            // Otherwise builds a new simple type that keeps the original constructor and
            // nullability.
            return KotlinTypeFactory.simpleType(
                newAnnotations,
                type.constructor,
                newArguments,
                type.isMarkedNullable,
                null
            )
        }

        @JvmStatic
        fun replaceTypeArguments(
            type: KotlinType,
            newArguments: List<TypeProjection> = type.arguments,
            newAnnotations: Annotations = type.annotations,
            newArgumentsForUpperBound: List<TypeProjection> = newArguments
        ): KotlinType {
            // The early return depends on identity: the annotations must be the same object, and
            // the arguments must be empty or the very list the type already holds.
            if ((newArguments.isEmpty() || (newArguments === type.arguments)) && (newAnnotations === type.annotations)) return type
            val unwrapped = type.unwrap()
            // A flexible type is rebuilt bound by bound: the lower bound gets newArguments and the
            // upper bound gets newArgumentsForUpperBound, which defaults to newArguments.
            if (unwrapped is FlexibleType) {
                return KotlinTypeFactory.flexibleType(
                    withArgumentsAndAnnotations(unwrapped.lowerBound, newArguments, newAnnotations),
                    withArgumentsAndAnnotations(
                        unwrapped.upperBound,
                        newArgumentsForUpperBound,
                        newAnnotations
                    )
                )
            }
            if (unwrapped is KotlinDefaultType) {
                return withArgumentsAndAnnotations(unwrapped, newArguments, newAnnotations)
            }
            // Any unwrapped type that is neither flexible nor simple throws IllegalTypeException.
            throw IllegalTypeException()
        }

        @JvmStatic
        fun replaceSimpleTypeArguments(
            type: KotlinDefaultType,
            newArguments: List<TypeProjection> = type.arguments,
            newAnnotations: Annotations = type.annotations
        ): KotlinDefaultType {
            // There is no list-identity check here, so calling with the defaults on a type that
            // has arguments still builds a new type rather than returning the input.
            return withArgumentsAndAnnotations(type, newArguments, newAnnotations)
        }

        // Follows the first class-like supertype until a lazy scope is found.
        @JvmStatic
        fun findNearestClassContext(descriptor: ClassDescriptor): LazyClassScope? {
            val constant = Substitutions.CONSTANT
            val iterator = descriptor.defaultType.constructor.supertypes.iterator()
            var found: ClassDescriptor? = null
            while (true) {
                val hasNext = iterator.hasNext()
                if (!hasNext) break
                val supertype = iterator.next()
                // Nothing supertypes are skipped before the kind check.
                if (BuiltIns.isNothingType(supertype)) continue
                val classifier: DeclarationDescriptor? = supertype.constructor.declarationDescriptor
                // Only classifiers of kind 1 or 3 qualify, and the first one in iteration order
                // wins; later supertypes are never examined.
                if (!DescriptorUtils.isKind(classifier, 1) && !DescriptorUtils.isKind(classifier, 3)) {
                    continue
                }
                found = classifier as ClassDescriptor
                break
            }
            val superClass: ClassDescriptor = found
                ?: return null
            val scope = superClass.memberScope
            val lazyScope: LazyClassScope? = if (scope is LazyClassScope) scope else null
            // Each recursive call climbs one level, so the depth equals the number of ancestors
            // passed that lack a LazyClassScope.
            return lazyScope ?: findNearestClassContext(superClass)
        }

        // A word whose upper bits are all ones or all zeros gets a stuffed last bit and consumes one bit less.
        @JvmStatic
        fun stuffCodewords(wordSize: Int, bits: BitArray): BitArray {
            val result = BitArray()
            val size = bits.size
            // mask has every bit set except the lowest; wordSize 6 gives 62, binary 111110.
            val mask = (1 shl wordSize) - 2
            var position = 0
            while (position < size) {
                var word = 0
                for (offset in 0 until wordSize) {
                    val index = position + offset
                    // Positions past the end read as ones, so a final partial word is padded with
                    // ones.
                    if (index >= size || bits.get(index)) {
                        word = word or (1 shl wordSize - 1 - offset)
                    }
                }
                val upper = word and mask
                // With wordSize 4, bits 1111 emit 1110 and bits 0000 emit 0001, each advancing 3
                // positions. Mixed upper bits emit the word unchanged and advance 4.
                if (upper == mask) {
                    result.appendBits(upper, wordSize)
                    position += wordSize - 1
                } else if (upper == 0) {
                    result.appendBits(word or 1, wordSize)
                    position += wordSize - 1
                } else {
                    result.appendBits(word, wordSize)
                    position += wordSize
                }
            }
            return result
        }

        @JvmStatic
        fun createFailure(exception: Throwable): Result.Failure =
            Result.Failure(exception)

        @JvmStatic
        fun resumeDispatched(task: Outcome<Any>, delegate: Continuation<Any>, undispatched: Boolean) {
            // Turns the task's current state into either a failure wrapping its exception or its
            // plain value, then resumes the continuation with that result.
            val state = task.state
            val exception = task.exceptionOf(state)
            val result = if (exception != null) createFailure(exception) else task.valueOf(state)
            // On this path the delegate must be a DispatchedContinuation, or the cast throws
            // ClassCastException. The inner continuation is resumed directly, inside this call,
            // with the coroutine's thread context switched in.
            if (undispatched) {
                val dispatched = delegate as DispatchedContinuation<Any>
                val continuation = dispatched.continuation
                val context = continuation.context
                val oldValue = ThreadContext.updateThreadContext(context, dispatched.countOrElement)
                // updateUndispatched is consulted only when updateThreadContext returned a real
                // previous value; UNDEFINED leaves completion null.
                val completion = if (oldValue !== ThreadContext.UNDEFINED) ThreadContexts.updateUndispatched(
                    continuation,
                    context,
                    oldValue
                ) else null
                try {
                    dispatched.continuation.resumeWith(result)
                } finally {
                    // Restoring happens in finally, so it still runs if resumeWith throws. It is
                    // skipped only when a completion record exists and isUndispatched() reports
                    // false.
                    if (completion == null || completion.isUndispatched()) {
                        ThreadContext.restoreThreadContext(context, oldValue)
                    }
                }
            } else {
                delegate.resumeWith(result)
            }
        }

        @JvmStatic
        fun throwOnFailure(result: Any?) {
            // Only a Result.Failure throws; any other value, including null, returns normally.
            if (result is Result.Failure) throw result.exception
        }

        @JvmStatic
        fun createStarProjection(parameter: CallableDescriptor): KotlinType {
            val container = parameter.containingDeclaration
            return when (container) {
                is ClassifierDescriptor -> {
                    val parameters = container.typeConstructor.parameters
                    substituteOutVariance(
                        parameters.mapTo(ArrayList<TypeConstructor>(parameters.size)) { it.typeConstructor },
                        parameter.upperBounds, Substitutions.builtIns(parameter)
                    )
                }
                is FunctionDescriptor -> {
                    val typeParameters = container.typeParameters
                    substituteOutVariance(
                        typeParameters.mapTo(ArrayList<TypeConstructor>(typeParameters.size)) { it.typeConstructor },
                        parameter.upperBounds, Substitutions.builtIns(parameter)
                    )
                }
                else ->
                    throw IllegalArgumentException("Unsupported descriptor type to build star projection type based on type parameters of it")
            }
        }

        @JvmStatic
        fun createAppEntry(context: Context, value: String): SchedulingComponentsProvider {
            // Builds the provider from the fixed tag app, the region resolved for this context and
            // a one-element array holding value.
            return SchedulingComponentsProvider("app", AppUtils.getRegion(context), arrayOf(value))
        }

        @JvmStatic
        fun roundDoubleToInt(value: Double): Int {
            if (java.lang.Double.isNaN(value)) {
                throw IllegalArgumentException("Cannot round NaN value.")
            } else if (value > Int.MAX_VALUE.toDouble()) {
                return Int.MAX_VALUE
            } else {
                return if (value < Int.MIN_VALUE.toDouble()) Int.MIN_VALUE else Math.round(value).toInt()
            }
        }

        @JvmStatic
        fun roundFloatToInt(value: Float): Int {
            if (java.lang.Float.isNaN(value)) {
                throw IllegalArgumentException("Cannot round NaN value.")
            }
            return Math.round(value)
        }


        @JvmField
        val labelsFirst = arrayOf("良性","Android.Benign")
        @JvmField
        val labelsSecond = arrayOf("正常","Benign" )
    }

    override fun construct(): Any {
        // Each call returns a new, empty LinkedHashSet, which keeps insertion order.
        return LinkedHashSet<Any>()
    }

    override fun encode(context: EncoderContext) {
        val builder = StringBuilder()
        // Reserves index 0 for a length codeword that is filled in later.
        builder.append('\u0000')
        while (context.hasMoreCharacters()) {
            // The character is stored before pos advances, so the character whose look-ahead
            // triggers the switch is still included.
            builder.append(context.currentChar)
            val position = ++context.pos
            if (ModeSelector.lookAhead(context.message, position, 5) != 5) {
                // When the look-ahead from the next position is not mode 5, collection stops and
                // newEncoding is set to 0.
                context.newEncoding = 0
                break
            }
        }
        val dataCount = builder.length - 1
        // dataCount excludes the reserved slot, and currentSize counts the codewords already
        // written, the data and one length codeword.
        val currentSize = context.codewordCount + dataCount + 1
        context.updateSymbolInfo(currentSize)
        val mustPad = context.symbolInfo.dataCapacity - currentSize > 0
        // The length is filled in only when more input follows or the symbol still has spare
        // capacity; otherwise the slot stays 0.
        if (context.hasMoreCharacters() || mustPad) {
            // Lengths up to 249 fit in one codeword, and longer lengths take two: 300 gives 250
            // (300 / 250 + 249) followed by 50. Lengths above 1555 throw IllegalStateException.
            if (dataCount <= 249) {
                builder.setCharAt(0, dataCount.toChar())
            } else {
                if (dataCount > 1555) {
                    throw IllegalStateException("Message length not in valid ranges: $dataCount")
                }
                builder.setCharAt(0, (dataCount / 250 + 249).toChar())
                builder.insert(1, (dataCount % 250).toChar())
            }
        }
        // Each codeword is randomized by its position before it is written.
        val length = builder.length
        for (i in 0 until length) {
            val charAt = builder[i]
            // codewordCount is read again on every pass. With count 0, char 10 gives 149 + 1 + 10
            // = 160, and char 200 gives 350, which wraps to 94.
            var randomized = (context.codewordCount + 1) * 149 % 255 + 1 + charAt.code
            if (randomized > 255) {
                randomized -= 256
            }
            context.writeCodeword(randomized.toChar())
        }
    }

    override fun format(pair: Any?): String {
        // pair must be a Throwable or null; anything else fails the cast with ClassCastException.
        val e = pair as Throwable?
        val fallback = StringHolder.value
        // Returns an empty string for null, or when any throwable in the cause chain is an
        // UnknownHostException. Otherwise it returns the full printed stack trace of the throwable
        // it was given.
        if (e == null) {
            return ""
        }
        var cause: Throwable? = e
        // Follows cause links until they run out; reaching null means no UnknownHostException was
        // found.
        while (true) {
            if (cause == null) {
                val writer = StringWriter()
                val printWriter = PrintWriter(writer)
                e.printStackTrace(printWriter)
                printWriter.flush()
                return writer.toString()
            }
            if (cause is UnknownHostException) {
                break
            }
            cause = cause.cause
        }
        return ""
    }
}
