/*
 * Gathers static helpers used across the app: SQLite access to table_currency through the shared
 * database field, index and capacity checks that throw with formatted messages, a compact hash
 * table kept in parallel arrays, component descriptors, coroutine helpers, and lookup of a shared
 * loader thread. database must be set before any insert, query or setRate call, because each one
 * dereferences it with !!. Failures inside their try blocks are printed and end in a silent return
 * or a null cursor. refreshRates starts a background RateFetcher whose handler is bound to the
 * main looper. The hash-table helpers share one layout: table slots hold 1-based entry indices,
 * and each entries value packs a hash prefix above the mask and the next link below it.
 */
package app.currency2

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import android.preference.PreferenceManager
import android.util.Log
import app.components.Component
import app.components.Dependency
import app.components.Qualified
import app.continuations.InterceptedContinuation
import app.continuations.SuspendLambda
import app.coroutinestart.CoroutineNoContext
import app.coroutinestart.CoroutineWithContext
import app.currency3.CurrencyRates
import app.equality.RateUpdaterHolder
import app.ui.RateFetcher
import app.ui.RateUpdateHandler
import app.version.LibraryVersion
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kr.teltevex.currency.R
import kr.teltevex.currency.SmartCurrency

/**
 * A singleton holds the dialog and database handles, so every caller shares the same instances;
 * the lint suppression covers keeping a dialog that references a Context in a static field.
 */
@SuppressLint("StaticFieldLeak")
object CurrencyUtils {
    /**
     * Assigned by refreshRates only when showProgress is true and ProgressDialog.show succeeds;
     * otherwise it keeps its previous value.
     */
    @JvmField
    var progressDialog: ProgressDialog? = null

    /**
     * The open database shared by every table_currency helper; while it is null, each helper's !!
     * throws inside its try block and the error is only printed.
     */
    @JvmField
    var database: SQLiteDatabase? = null

    /**
     * Writes one row with all eight columns. A negative row id from insert, SQLite's failure
     * signal, ends the call quietly, and exceptions are printed, so callers learn nothing about
     * failure either way.
     */
    @JvmStatic
    fun insertCurrency(
        num: Int,
        name: String?,
        rate1: Double?,
        rate2: Double?,
        description: String?,
        code: String?,
        symbol: String?,
        region: Int
    ) {
        val contentValues = ContentValues()
        contentValues.put("num", num)
        contentValues.put("name", name)
        contentValues.put("rate1", rate1)
        contentValues.put("rate2", rate2)
        contentValues.put("description", description)
        contentValues.put("code", code)
        contentValues.put("symbol", symbol)
        contentValues.put("region", region)

        try {
            val rowId: Long = database!!.insert("table_currency", null, contentValues)
            if (rowId < 0L) {
                return
            }

            rowId.toString()
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * A negative index is reported before size is checked. Otherwise a negative size throws
     * IllegalArgumentException instead of returning a message, and any other case yields the
     * "greater than size" text.
     */
    @JvmStatic
    fun badPositionIndexMessage(index: Int, size: Int, desc: String): String {
        return if (index < 0) {
            CurrencyRates.lenientFormat("%s (%s) must not be negative", desc, index)
        } else if (size < 0) {
            throw IllegalArgumentException("negative size: $size")
        } else {
            CurrencyRates.lenientFormat(
                "%s (%s) must not be greater than size (%s)",
                desc,
                index,
                size
            )
        }
    }

    /**
     * Valid element indexes run from 0 to size - 1, so index == size fails here although
     * checkPositionIndex accepts it; for index 3 and size 3 the "must be less than size" template
     * is used.
     */
    @JvmStatic
    fun checkElementIndex(index: Int, size: Int) {
        if (index < 0 || index >= size) {
            val message: String
            if (index < 0) {
                message = CurrencyRates.lenientFormat(
                    "%s (%s) must not be negative", "index", index
                )
            } else {
                if (size < 0) {
                    throw IllegalArgumentException("negative size: $size")
                }

                message = CurrencyRates.lenientFormat(
                    "%s (%s) must be less than size (%s)", "index", index, size
                )
            }

            throw IndexOutOfBoundsException(message)
        }
    }

    @JvmStatic
    fun checkNotNull(obj: Any?, message: String) {
        if (obj == null) {
            throw NullPointerException(message)
        }
    }

    /**
     * A position may equal size, one past the last element: for size 3, index 3 passes and 4
     * fails.
     */
    @JvmStatic
    fun checkPositionIndex(index: Int, size: Int) {
        if (index < 0 || index > size) {
            throw IndexOutOfBoundsException(badPositionIndexMessage(index, size, "index"))
        }
    }

    /**
     * Accepts ranges with 0 <= start <= end <= size. The message names the first bad bound: start
     * outside [0, size] first, then end, and only when both lie in range is the fault end < start,
     * e.g. start 4, end 2, size 5.
     */
    @JvmStatic
    fun checkPositionIndexes(start: Int, end: Int, size: Int) {
        if (start < 0 || end < start || end > size) {
            throw IndexOutOfBoundsException(
                if (start >= 0 && start <= size) if (end >= 0 && end <= size) CurrencyRates.lenientFormat(
                    "end index (%s) must not be less than start index (%s)",
                    end,
                    start
                ) else badPositionIndexMessage(
                    end, size, "end index"
                ) else badPositionIndexMessage(start, size, "start index")
            )
        }
    }

    /**
     * Clamps value into [minimum, 1073741823], i.e. 2^30 - 1, and a minimum above that ceiling
     * throws. Example: value 5 with minimum 8 gives 8, and value Int.MAX_VALUE gives 1073741823.
     */
    @JvmStatic
    fun clampCapacity(value: Int, minimum: Int): Int {
        if (minimum > 1073741823) {
            throw IllegalArgumentException(
                CurrencyRates.lenientFormat(
                    "min (%s) must be less than or equal to max (%s)", minimum, 1073741823
                )
            )
        } else {
            return Math.min(Math.max(value, minimum), 1073741823)
        }
    }

    /**
     * Declares LibraryVersion as the only provided interface, with no dependencies and no
     * published events; the sets are copied into fresh HashSets before Component receives them.
     */
    @JvmStatic
    fun buildComponent(libraryVersion: String, instance: String): Component {
        val versionEntry = LibraryVersion(libraryVersion, instance)
        val providedInterfaces: MutableSet<Qualified<*>> = HashSet()
        val dependencies: MutableSet<Dependency> = HashSet()
        val publishedEvents: MutableSet<Class<*>> = HashSet()
        providedInterfaces.add(Qualified.unqualified(LibraryVersion::class.java))
        return Component(
            HashSet(providedInterfaces),
            HashSet(dependencies),
            0,
            1,
            androidx.core.view.inputmethod.a_2(versionEntry, 2),
            publishedEvents
        )
    }

    /**
     * A SuspendLambda builds its own continuation. Any other block is wrapped in
     * CoroutineNoContext when completion carries EmptyCoroutineContext, and in
     * CoroutineWithContext otherwise.
     */
    @JvmStatic
    fun createCoroutine(
        block: Function2<*, *, *>,
        receiver: Continuation<Any>,
        completion: Continuation<Any>
    ): Continuation<Any> {
        return if (block is SuspendLambda) block.create(receiver, completion) else {
            val context = completion.context
            if (context === EmptyCoroutineContext)
                CoroutineNoContext(block, completion, receiver) else
                CoroutineWithContext(
                    completion, context, block, receiver
                )
        }
    }

    // Picks the narrowest array type that can hold the indices of a table of this size.
    @JvmStatic
    fun newPowerOfTwoArray(size: Int): Any {
        // highestOneBit(size) == size holds only for powers of two, so 48 fails (its highest bit
        // is 32). For example, 2 gives a ByteArray, 512 a ShortArray and 131072 an IntArray.
        if (size >= 2 && size <= 1073741824 && Integer.highestOneBit(size) == size) {
            return if (size <= 256) kotlin.ByteArray(size) else if (size <= 65536) ShortArray(size) else IntArray(size)
        }

        throw IllegalArgumentException("must be power of 2 between 2^1 and 2^30: $size")
    }

    /**
     * Like buildComponent, but it adds a required Context dependency. The interfaces array is
     * empty, so the loop adds nothing, and the self-dependency check would throw only if Context
     * were among the provided interfaces.
     */
    @JvmStatic
    fun buildContextComponent(name: String, factory: com.google.android.material.textfield.h_2): Component {
        val interfaces = arrayOfNulls<Class<*>>(0)
        val publishedEvents: MutableSet<Class<*>> = HashSet()
        val dependencies: MutableSet<Dependency> = HashSet()
        val providedInterfaces: MutableSet<Qualified<*>> = HashSet()
        providedInterfaces.add(Qualified.unqualified(LibraryVersion::class.java))

        for (anInterface in interfaces) {
            checkNotNull(anInterface, "Null interface")
            providedInterfaces.add(Qualified.unqualified(anInterface!!))
        }

        val contextDependency: Dependency = Dependency.required(Context::class.java)
        if (providedInterfaces.contains(contextDependency.qualified)) {
            throw IllegalArgumentException("Components are not allowed to depend on interfaces they themselves provide.")
        } else {
            dependencies.add(contextDependency)
            return Component(
                HashSet(providedInterfaces),
                HashSet(dependencies),
                0,
                1,
                androidx.privacysandbox.ads.adservices.java.internal.a_2(name, factory),
                publishedEvents
            )
        }
    }

    /**
     * Returns the intercepted form when the continuation is an InterceptedContinuation whose
     * intercepted() is non-null, and otherwise returns the argument unchanged.
     */
    @JvmStatic
    fun interceptedContinuation(continuation: Continuation<Any>): Continuation<Any> {
        var result = continuation
        val impl = continuation as? InterceptedContinuation
        if (impl != null) {
            val intercepted = impl.intercepted()
            if (intercepted != null) {
                @Suppress("UNCHECKED_CAST")
                result = intercepted as Continuation<Any>
            }
        }
        return result
    }

    // Replaces the bits of value selected by mask with the corresponding bits of newBits.
    @JvmStatic
    fun maskedMerge(value: Int, newBits: Int, mask: Int): Int {
        // Example with mask 0x0F: value 0xAB and newBits 0x05 give 0xA5; bits outside the mask
        // come from value and bits of newBits outside the mask are dropped.
        return value and mask.inv() or (newBits and mask)
    }

    /**
     * Byte and short reads are masked to unsigned, so stored values up to 255 or 65535 read back
     * intact; a byte holding -1 reads as 255.
     */
    @JvmStatic
    fun readArrayEntry(table: Any, index: Int): Int {
        return if (table is kotlin.ByteArray) table[index].toInt() and 255 else if (table is ShortArray) table[index].toInt() and '\uffff'.code else (table as kotlin.IntArray)[index]
    }

    /**
     * Narrows entry to the array's width, and readArrayEntry reverses this with unsigned masking,
     * so values must fit in 8 or 16 bits for those arrays.
     */
    @JvmStatic
    fun writeArrayEntry(table: Any, index: Int, entry: Int) {
        if (table is kotlin.ByteArray) {
            table[index] = entry.toByte()
        } else if (table is ShortArray) {
            table[index] = entry.toShort()
        } else {
            (table as kotlin.IntArray)[index] = entry
        }
    }

    // Unlinks the entry matching key (and value, when values are given) from its bucket chain
    // and returns its index, or -1 when there is no such entry.
    @JvmStatic
    fun findEntryIndex(
        key: Any?,
        value: Any?,
        mask: Int,
        table: Any?,
        entries: IntArray,
        keys: Array<Any?>,
        values: Array<Any?>?
    ): Int {
        // The bits under mask pick the bucket, and the bits above it are compared with each
        // entry's stored prefix before equal is called. Example with mask 7: hash 0x2D gives
        // bucket 5 and prefix 0x28.
        val hash: Int = CurrencyRates.hashOf(key)
        val tableIndex = hash and mask
        // Slots and next links are 1-based so that 0 can mean an empty bucket or the end of a
        // chain; entry index is next - 1.
        var next = CurrencyUtils.readArrayEntry(table!!, tableIndex)
        if (next == 0) {
            return -1
        } else {
            val hashPrefix = hash and mask.inv()
            var lastEntryIndex = -1

            do {
                val entryIndex = next - 1
                val entry = entries[entryIndex]
                // Continuing the example, entry 0x2B has prefix 0x28, so it is a candidate; if
                // key, and value when values is non-null, also compare equal, it matches, and
                // otherwise its link 3 leads to entry index 2.
                if ((entry and mask.inv()) == hashPrefix
                    && RateUpdaterHolder.RateDatabase.equal(key, keys[entryIndex])
                    && (values == null || RateUpdaterHolder.RateDatabase.equal(value, values[entryIndex]))
                ) {
                    val newNext = entry and mask
                    // A head entry is unlinked by rewriting the table slot. Otherwise the
                    // predecessor's link bits are replaced through maskedMerge, which keeps that
                    // predecessor's hash prefix.
                    if (lastEntryIndex == -1) {
                        CurrencyUtils.writeArrayEntry(table, tableIndex, newNext)
                    } else {
                        entries[lastEntryIndex] = CurrencyUtils.maskedMerge(entries[lastEntryIndex], newNext, mask)
                    }

                    return entryIndex
                }

                next = entry and mask
                if (next == 0) {
                    return -1
                }

                lastEntryIndex = entryIndex
            } while (true)
        }
    }

    /**
     * Builds six feed URLs from two server strings, optionally shows an indeterminate, cancelable
     * dialog, and runs RateFetcher on a new thread with a RateUpdateHandler on the main looper.
     * datetime is a one-slot array that starts at 0 and is handed to the fetcher.
     */
    @JvmStatic
    fun refreshRates(context: SmartCurrency, mode: Int, showProgress: Boolean) {

        val datetime = longArrayOf(0)
        // Without showProgress, refreshes are throttled to one per 5 minutes (300000 ms). The
        // timestamp is written before the fetch starts, so a fetch that fails still blocks retries
        // until the interval passes.
        if (!showProgress) {
            val sp = PreferenceManager.getDefaultSharedPreferences(context)
            val now = System.currentTimeMillis()
            // Example: with a stored time of 1,000,000 ms, the clock must pass 1,300,000 before
            // another silent refresh proceeds.
            if (now > sp.getLong("passdata_time", 0) + 5 * 60 * 1000) {
                val ed = sp.edit()
                ed.putLong("passdata_time", System.currentTimeMillis())
                ed.apply()
            } else return
        }

        val datasite1 = context.getString(R.string.web_server1) + "rss1.xml"
        val datasite2 = context.getString(R.string.web_server1) + "rss2.json"
        val datasite4 = context.getString(R.string.web_server1) + "rss4.json"
        val datasite6 = context.getString(R.string.web_server2) + "rss6.json"
        val datasite8 = context.getString(R.string.web_server2) + "rss8.json"
        val datasite3 = context.getString(R.string.web_server2) + "rss3.xml"

        if (showProgress) {
            // A RuntimeException from show is printed, and the fetch still starts without a
            // dialog.
            try {
                progressDialog = ProgressDialog.show(
                    context, "", context.getString(R.string.waiting), true, true
                )
            } catch (e: RuntimeException) {
                e.printStackTrace()
            }

        }

        Thread(
            RateFetcher(
                mode,
                datasite3,
                datasite1,
                RateUpdateHandler(Looper.getMainLooper(), showProgress, mode, context),
                datasite2,
                datasite4,
                datasite6,
                datasite8,
                datetime
            )
        ).start()
    }

    /**
     * Returns every row sorted by name, and the caller must close the cursor. Null means the query
     * threw, which includes an unset database.
     */
    @JvmStatic
    fun queryAllCurrencies(): Cursor? {
        val c: Cursor?
        try {
            val columns = arrayOf(
                "num", "name", "rate1", "description", "symbol", "rate2"
            )


            c = database!!.query(
                "table_currency", columns, null,
                null,
                null,
                null,
                "name ASC"
            )

        } catch (ex: Exception) {
            ex.printStackTrace()
            return null
        }

        return c
    }

    /**
     * Matches name exactly through a bound argument; the cursor may hold zero or several rows and
     * does not include the name column.
     */
    @JvmStatic
    fun queryCurrencyByName(currency: String): Cursor? {
        val cursor: Cursor?
        try {
            val columns =
                arrayOf("num", "rate1", "description", "symbol", "rate2")
            val column = "name = ?"
            val value = arrayOf(currency)
            cursor = database!!.query(
                "table_currency", columns, column,
                value, null,
                null,
                null
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
            return null
        }

        return cursor
    }

    /**
     * num is bound as its decimal string; of the four queries, this one alone returns the region
     * column.
     */
    @JvmStatic
    fun queryCurrencyByNum(num: Int): Cursor? {
        val cursor: Cursor?
        try {
            val columns = arrayOf(
                "rate1",
                "name",
                "description",
                "symbol",
                "region",
                "rate2"
            )
            val column = "num = ?"
            val value = arrayOf(num.toString())
            cursor = database!!.query(
                "table_currency", columns, column,
                value, null,
                null,
                null
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
            return null
        }

        return cursor
    }

    /**
     * Returns the rows of one region ordered by num, or null when the query throws.
     */
    @JvmStatic
    fun queryCurrenciesByRegion(region: Int): Cursor? {
        try {
            val columns = arrayOf(
                "num", "name", "rate1", "description", "symbol", "rate2"
            )
            val column = "region = ?"

            return database!!.query(
                "table_currency", columns, column,
                arrayOf(region.toString()),
                null, null, "num ASC"
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
            return null
        }
    }

    /**
     * Updates rate1 on every row whose name matches. The incoming name VES is written under VED,
     * so both names update the same row; no match updates nothing, and errors are printed.
     */
    @JvmStatic
    fun setRate1(currency: String, rate1: Double) {
        var currency = currency
        if (currency == "VES")
            currency = "VED"

        val cv = ContentValues()
        cv.put("rate1", rate1)

        try {
            database!!.update(
                "table_currency", cv,
                "name = ?", arrayOf(currency)
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }

    /**
     * Applies the same VES renaming and error handling as setRate1, but to the rate2 column.
     */
    @JvmStatic
    fun setRate2(currency: String, rate2: Double) {
        var currency = currency
        if (currency == "VES")
            currency = "VED"

        val cv = ContentValues()
        cv.put("rate2", rate2)

        try {
            database!!.update(
                "table_currency", cv,
                "name = ?", arrayOf(currency)
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }

    /**
     * Cached result of getDynamiteClassLoader; as long as it stays null, each call tries the
     * lookup again.
     */
    @JvmField
    var dynamiteClassLoader: ClassLoader? = null

    // Returns the context class loader of the shared "GmsDynamite" thread, creating that thread if needed.
    @JvmStatic
    @Synchronized
    fun getDynamiteClassLoader(): ClassLoader? {
        var loader: ClassLoader? = null
        if (this.dynamiteClassLoader == null) {
            // Once a thread is found or created it is kept in loaderThread and reused, even if a
            // later loader read fails.
            if (this.loaderThread == null) {
                this.loaderThread = this.findOrCreateLoaderThread()
            }

            if (this.loaderThread != null) {
                val thread = this.loaderThread
                // Reads the loader while holding the thread's monitor. A SecurityException leaves
                // loader null, so nothing is cached and the next call retries.
                synchronized(thread!!) {
                    try {
                        loader = thread.contextClassLoader
                    } catch (e: SecurityException) {
                        Log.w("DynamiteLoaderV2CL", "Failed to get thread context classloader ${e.message}")
                    }
                }
            }

            this.dynamiteClassLoader = loader
        }

        return this.dynamiteClassLoader
    }

    /**
     * Set by getDynamiteClassLoader when findOrCreateLoaderThread returns a thread.
     */
    @JvmField
    var loaderThread: Thread? = null

    /**
     * Searches from the main looper thread's group, returning null when that group is null, as it
     * is for a finished thread. Locking Void's class object serializes the search across callers.
     */
    private fun findOrCreateLoaderThread(): Thread? {
        var thread: Thread? = null
        val mainThreadGroup: ThreadGroup? = Looper.getMainLooper().thread.threadGroup
        if (mainThreadGroup == null) return thread
        synchronized(Void::class.java) {
            thread = findGmsDynamiteThread(mainThreadGroup)
        }
        return thread
    }

    /**
     * Looks for a group named dynamiteLoader among the main group's subgroups, creating it under
     * threadGroup if absent, then for a GmsDynamite thread inside it, creating one if none exists.
     * A SecurityException ends the search with null.
     */
    private fun findGmsDynamiteThread(threadGroup: ThreadGroup): Thread? {
        try {
            val groups = arrayOfNulls<ThreadGroup>(threadGroup.activeGroupCount())
            threadGroup.enumerate(groups)
            val dynamiteGroup = groups.firstOrNull { it!!.name == "dynamiteLoader" }
                ?: ThreadGroup(threadGroup, "dynamiteLoader")
            val threads = arrayOfNulls<Thread>(dynamiteGroup.activeCount())
            dynamiteGroup.enumerate(threads)
            val existingThread = threads.firstOrNull { it!!.name == "GmsDynamite" }
            return existingThread ?: createGmsDynamiteThread(dynamiteGroup)
        } catch (e: SecurityException) {
            Log.w("DynamiteLoaderV2CL", "Failed to enumerate thread/threadgroup ${e.message}")
        }
        return null
    }

    /**
     * Starts an IdleThread whose context class loader is cleared before start. If construction
     * throws, the result is null; if setting the loader or starting throws, the thread is still
     * returned.
     */
    private fun createGmsDynamiteThread(threadGroup: ThreadGroup): Thread? {
        val idleThread: Thread = try {
            IdleThread(threadGroup, "GmsDynamite")
        } catch (e: SecurityException) {
            Log.w("DynamiteLoaderV2CL", "Failed to enumerate thread/threadgroup ${e.message}")
            return null
        }
        try {
            idleThread.contextClassLoader = null
            idleThread.start()
        } catch (e: SecurityException) {
            Log.w("DynamiteLoaderV2CL", "Failed to enumerate thread/threadgroup ${e.message}")
        }
        return idleThread
    }
}
