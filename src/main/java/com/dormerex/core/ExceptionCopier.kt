/*
 * Makes copies of Throwable instances, either through the strategy picked once at startup (used by
 * unwrap) or through reflective copiers built by findCopier. findCopier checks the field count,
 * then wraps the first recognized public constructor in a CopyFunction. Each copy helper returns
 * null instead of throwing, so callers only test for null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.dormerex.core

import java.lang.reflect.Constructor
import java.lang.reflect.Modifier
import kotlinx.coroutines.internal.CtorCache

object ExceptionCopier {
    // Instance field count of Throwable itself, or -1 if it cannot be determined
    val throwableFieldCount = countInstanceFieldsOrDefault(Throwable::class.java, -1)
    /**
     * Evaluated once when the object initializes; if the build check throws,
     * CachingExceptionMapper.INSTANCE is used.
     */
    private val strategy: CtorCache = try {
        if (AndroidBuildCheck.isAndroidBuildPresent())
            CachingExceptionMapper.INSTANCE
        else
            ThrowableMapper.INSTANCE
    } catch (error: Throwable) {
        CachingExceptionMapper.INSTANCE
    }

    fun <E : Throwable> copierFor(clazz: Class<E>): CopyFunction<Throwable> = findCopier(clazz)

    // Only exception classes that declare no instance fields beyond Throwable's are copied;
    // constructors with more parameters are tried first
    fun <E : Throwable> findCopier(clazz: Class<E>): CopyFunction<Throwable> {
        // A reflection failure gives 0 here and -1 for Throwable, so the two defaults never match
        // each other.
        val numberOfFields = countInstanceFieldsOrDefault(clazz, 0)
        if (throwableFieldCount != numberOfFields)
            return NullThrowableCopier

        // Class.constructors returns only public constructors; the sort is stable, so ties keep
        // their reflected order.
        val constructors = clazz.constructors.sortedByDescending { it.parameterTypes.size }
        for (constructor in constructors) {
            // The first accepted constructor wins; for example, (String, Throwable) is tried
            // before (String), so the copy keeps both message and cause.
            return copierForConstructor(constructor) ?: continue
        }
        return NullThrowableCopier
    }


    /**
     * Accepts only (), (Throwable), (String) and (String, Throwable); any other shape gives null
     * so findCopier moves on.
     */
    fun copierForConstructor(constructor: Constructor<*>): CopyFunction<Throwable>? =
        when (constructor.parameterTypes.size) {
            0 -> ({ t -> copyViaEmptyConstructor(constructor, t) })
            1 -> when {
                constructor.parameterTypes[0] == Throwable::class.java -> ({ t ->
                    copyViaThrowableConstructor(
                        constructor,
                        t
                    )
                })
                constructor.parameterTypes[0] == String::class.java -> ({ t ->
                    copyViaStringConstructor(
                        constructor,
                        t
                    )
                })
                else -> null
            }
            2 -> if (constructor.parameterTypes[0] == String::class.java && constructor.parameterTypes[1] == Throwable::class.java)
                ({ t -> copyViaStringAndThrowableConstructor(constructor, t) })
            else
                null
            else -> null
        }

    /**
     * Adds the non-static declared fields of clazz and every superclass to accumulator; for
     * example, 2 in clazz plus 5 above it gives 7.
     */
    fun countInstanceFields(clazz: Class<*>, accumulator: Int = 0): Int {
        var currentClass: Class<*>? = clazz
        var count = accumulator
        do {
            val instanceFields = currentClass!!.declaredFields.count { field ->
                !Modifier.isStatic(field.modifiers)
            }
            count += instanceFields
            currentClass = currentClass.superclass
        } while (currentClass != null)
        return count
    }

    fun countInstanceFieldsOrDefault(clazz: Class<*>, defaultValue: Int): Int =
        clazz.kotlin.runCatching { countInstanceFields(clazz) }.getOrDefault(defaultValue)


    @Suppress("UNCHECKED_CAST")
    fun <E : Throwable> unwrap(error: E): E? {
        // A ThrowableProvider builds its own copy, and a failing createError gives null.
        if (error is ThrowableProvider<*>) return try {
            error.createError() as E
        } catch (error: Throwable) {
            null
        }

        // The strategy supplies a function for the runtime class, and that function is applied to
        // error.
        return strategy.get(error::class.java)(error) as E?
    }


    /**
     * The copy has no message; if initCause throws because a cause is already set, null is
     * returned.
     */
    private fun copyViaEmptyConstructor(constructor: Constructor<*>, error: Throwable): Throwable? =
        try {
            (constructor.newInstance() as Throwable).apply { initCause(error) }
        } catch (error: Throwable) {
            null
        }

    private fun copyViaThrowableConstructor(
        constructor: Constructor<*>,
        error: Throwable
    ): Throwable? =
        try {
            constructor.newInstance(error) as Throwable
        } catch (error: Throwable) {
            null
        }

    /**
     * Keeps the original message and sets the original as cause.
     */
    private fun copyViaStringConstructor(constructor: Constructor<*>, error: Throwable): Throwable? =
        try {
            (constructor.newInstance(error.message) as Throwable).apply { initCause(error) }
        } catch (error: Throwable) {
            null
        }

    private fun copyViaStringAndThrowableConstructor(
        constructor: Constructor<*>,
        error: Throwable
    ): Throwable? =
        try {
            constructor.newInstance(error.message, error) as Throwable
        } catch (error: Throwable) {
            null
        }


    /**
     * Every invocation returns null, which marks a class as not copyable.
     */
    object NullThrowableCopier : CopyFunction<Throwable> {
        override fun invoke(error: Throwable): Throwable? = null
    }
}

typealias CopyFunction<T> = (T) -> T?
