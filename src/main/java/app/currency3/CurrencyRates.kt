/*
 * Holds the shared rate history and chart points for one currency pair, plus helpers for
 * formatting rates, reading a rate from the clipboard and blocking on tasks. initRateArrays must
 * run first: it creates the four chart lists and, on reset, the label and value arrays. storeRate,
 * loadRatesFromDb and addRateEntry then fill these by a day index from 0 to 1094, where the
 * highest 30, 90 and 365 indices also feed the shorter windows. baseCurrency, targetCurrency,
 * inverted and formatMode are global settings read whenever points are plotted or rates are
 * formatted. The task helpers block a non-main thread on a TaskImpl and turn its outcome into a
 * value or an exception through getTaskResult.
 */
package app.currency3

import android.content.ClipData
import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Context
import android.database.Cursor
import android.database.CursorIndexOutOfBoundsException
import android.os.Build
import android.os.Looper
import android.icu.text.DecimalFormat as IcuDecimalFormat
import android.preference.PreferenceManager
import androidx.fragment.app.FragmentActivity
import app.async.CompletionListener
import app.async.OnFailureListener
import app.async.OnSuccessListener
import app.async.Task
import app.async.TaskExecutors
import app.async.TaskImpl
import app.compat.SuppressHelper
import app.coroutines.CoroutineContextOps
import app.database.RateDatabase
import app.task.ListenableFuture
import app.task.TaskRunnable
import app.ui.ErrorHandler
import app.ui.Rate
import app.ui.YesterdayRateFetcher
import app.version.MeasurementHelper
import com.github.mikephil.charting.data.Entry
import com.google.android.gms.common.internal.Preconditions
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import java.text.DecimalFormat
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kr.teltevex.currency.R
import kr.teltevex.currency.SmartCurrency

object CurrencyRates {

    /**
     * Row k holds the labels of window k (30, 90, 365 and 1095 slots), allocated only by
     * initRateArrays(true).
     */
    lateinit var labels: Array<Array<String?>>
    /**
     * Raw stored rates, laid out in the same four windows as labels; addRateEntry divides these to
     * plot cross rates.
     */
    lateinit var values: Array<FloatArray>

    /**
     * Chart points for the last 30 indices, with x counted from the start of the window (index
     * 1065 becomes x 0).
     */
    lateinit var entries30: ArrayList<Entry>
    lateinit var entries90: ArrayList<Entry>
    lateinit var entries365: ArrayList<Entry>
    /**
     * Covers the whole range, so its x equals the day index itself.
     */
    lateinit var entries1095: ArrayList<Entry>

    /**
     * Compared with "USD", "EUR" and "GBP" in addRateEntry to choose between plotting rates
     * directly and plotting cross rates.
     */
    @JvmField
    var baseCurrency: String = "USD"
    @JvmField
    var targetCurrency: String = "USD"
    /**
     * When true, plotted points are reciprocals (1 / value) rather than the stored values.
     */
    @JvmField
    var inverted: Boolean = false
    /**
     * 0 picks a format from the size of the rate; 3 to 9 fix the number of fraction digits; 11 to
     * 13 fix scientific notation; any other value falls back to five fraction digits.
     */
    @JvmField
    var formatMode: Int = 0

    // ---------------------------------------------------------------------------
    // Exception suppression
    // ---------------------------------------------------------------------------

    fun addSuppressed(thiz: Throwable, exception: Throwable) {
        // Skips self-suppression, because Throwable.addSuppressed throws IllegalArgumentException
        // when given the same instance.
        if (thiz !== exception) {
            SuppressHelper.instance.addSuppressed(thiz, exception)
        }
    }

    // ---------------------------------------------------------------------------
    // Task awaiting
    // ---------------------------------------------------------------------------

    fun awaitTaskTimed(task: Task<*>, unit: TimeUnit): Any? {
        // These checks throw if the caller is on the main thread or the API handler thread,
        // because the latch wait below blocks.
        Preconditions.checkNotMainThread()
        Preconditions.checkNotGoogleApiHandlerThread()
        Preconditions.checkNotNull(task, "Task must not be null")
        Preconditions.checkNotNull(unit, "TimeUnit must not be null")

        if (task.isComplete()) {
            return getTaskResult(task)
        }

        // Its target is the CountDownLatch awaited below; the same object is registered as the
        // success listener, passed to task.a and registered as the failure listener.
        val latch = MeasurementHelper(11)
        val executor = TaskExecutors.b
        val t1 = task as TaskImpl<*>
        t1.listenerQueue.add(CompletionListener(executor, latch as OnSuccessListener<in Any>))
        t1.flushIfComplete()
        task.a(executor, latch)
        t1.listenerQueue.add(CompletionListener(executor, latch as OnFailureListener))
        t1.flushIfComplete()

        // Waits up to 30000 of the given unit, so with TimeUnit.MILLISECONDS the limit is 30
        // seconds.
        val acquired = (latch.target as CountDownLatch).await(30000L, unit)
        if (!acquired) throw TimeoutException("Timed out waiting for Task")
        return getTaskResult(task)
    }

    // ---------------------------------------------------------------------------
    // Task sync helpers
    // ---------------------------------------------------------------------------

    fun awaitTask(task: TaskImpl<*>): Any? {
        // Same as awaitTaskTimed except that it waits with no limit and accepts only a TaskImpl.
        Preconditions.checkNotMainThread()
        Preconditions.checkNotGoogleApiHandlerThread()
        Preconditions.checkNotNull(task, "Task must not be null")

        if (task.isComplete()) {
            return getTaskResult(task)
        }

        val latch = MeasurementHelper(11)
        val executor = TaskExecutors.b
        task.listenerQueue.add(CompletionListener(executor, latch as OnSuccessListener<in Any>))
        task.flushIfComplete()
        task.a(executor, latch)
        task.listenerQueue.add(CompletionListener(executor, latch as OnFailureListener))
        task.flushIfComplete()

        (latch.target as CountDownLatch).await()
        return getTaskResult(task)
    }

    /**
     * Returns the task at once; TaskRunnable runs the callable later on the executor and completes
     * taskImpl with its outcome.
     */
    fun submitCallable(callable: Callable<*>, executor: Executor): TaskImpl<Any?> {
        Preconditions.checkNotNull(executor, "Executor must not be null")
        Preconditions.checkNotNull(callable, "Callback must not be null")
        val taskImpl = TaskImpl<Any?>()
        executor.execute(TaskRunnable(taskImpl, callable, 21))
        return taskImpl
    }

    fun newProxy(iface: Class<*>, handler: InvocationHandler?): Any? {
        // A null handler yields null instead of a proxy; otherwise every call on the interface is
        // routed to handler.
        if (handler == null) return null
        return iface.cast(
            Proxy.newProxyInstance(
                CurrencyRates::class.java.classLoader,
                arrayOf(iface),
                handler
            )
        )
    }

    // ---------------------------------------------------------------------------
    // Rate formatting
    // ---------------------------------------------------------------------------

    @JvmStatic
    fun formatRate(rate: Double, style: Int): String {
        // Builds the number text from formatMode first and then rewrites its separators according
        // to style.
        var s: String
        if (formatMode == 0) {
            // Fraction digits shrink as the magnitude grows, so 12345.678 uses "#,###.####" and
            // becomes "12,345.678", while anything from 1e10 up switches to scientific notation.
            if (rate >= 1000.0) {
                s = when {
                    rate >= 1e10 -> IcuDecimalFormat("#.0000E+0").format(rate)
                    rate >= 1e8  -> IcuDecimalFormat("#,###").format(rate)
                    rate >= 1e7  -> IcuDecimalFormat("#,###.#").format(rate)
                    rate >= 1e6  -> IcuDecimalFormat("#,###.##").format(rate)
                    rate >= 1e5  -> IcuDecimalFormat("#,###.###").format(rate)
                    rate >= 1e4  -> IcuDecimalFormat("#,###.####").format(rate)
                    else         -> IcuDecimalFormat("#,###.#####").format(rate)
                }
            } else if (rate < 1e-6 && rate > -1e-6 && rate != 0.0) {
                // Nonzero values strictly between -1e-6 and 1e-6 would otherwise print as 0, so
                // 5e-7 becomes "5.0E-7".
                s = IcuDecimalFormat("#.0####E0").format(rate)
            } else {
                s = IcuDecimalFormat("#,###.######").format(rate)
            }
        } else {
            // Modes 1, 2 and 10, and any value outside 3 to 13, use the five-digit default.
            s = when (formatMode) {
                3 -> IcuDecimalFormat("#,###.###").format(rate)
                4 -> IcuDecimalFormat("#,###.####").format(rate)
                5 -> IcuDecimalFormat("#,###.#####").format(rate)
                6 -> IcuDecimalFormat("#,###.######").format(rate)
                7 -> IcuDecimalFormat("#,###.#######").format(rate)
                8 -> IcuDecimalFormat("#,###.########").format(rate)
                9 -> IcuDecimalFormat("#,###.#########").format(rate)
                11 -> IcuDecimalFormat("#.0E+0").format(rate)
                12 -> IcuDecimalFormat("#.00E+0").format(rate)
                13 -> IcuDecimalFormat("#.000E+0").format(rate)
                else -> IcuDecimalFormat("#,###.#####").format(rate)
            }
            // For modes below 10 the threshold is 0.1^(mode+1); in mode 3 it is 0.0001, so 0.00005
            // prints as "5.0E-5" instead of rounding to "0".
            if (formatMode < 10 && rate != 0.0) {
                if (rate < Math.pow(0.1, (formatMode + 1).toDouble()) &&
                    rate > -Math.pow(0.1, (formatMode + 1).toDouble())
                ) {
                    s = IcuDecimalFormat("#.0####E0").format(rate)
                } else if (s.length > 18) {
                    // Overlong results switch to scientific notation: in mode 9,
                    // 123456789.123456789 gives a 21-character string and so uses
                    // "#.0#########E+0".
                    s = when (formatMode) {
                        5 -> IcuDecimalFormat("#.0#####E+0").format(rate)
                        6 -> IcuDecimalFormat("#.0######E+0").format(rate)
                        7 -> IcuDecimalFormat("#.0#######E+0").format(rate)
                        8 -> IcuDecimalFormat("#.0########E+0").format(rate)
                        9 -> IcuDecimalFormat("#.0#########E+0").format(rate)
                        else -> IcuDecimalFormat("#.0#####E+0").format(rate)
                    }
                }
            }
        }
        if (style == 1) {
            // Style 1 makes "12,345.678" into "12 345,678"; style 2 keeps the dot and gives "12
            // 345.678".
            s = s.replace(",", " ").replace(".", ",")
        } else if (style == 2) {
            s = s.replace(",", " ")
        } else if (style == 3) {
            // The colon is a temporary placeholder that lets the two separators be swapped, so
            // "1,234.5" becomes "1.234,5".
            s = s.replace(".", ":").replace(",", ".").replace(":", ",")
        } else if (style == 5 && rate >= 100000.0 && s.lastIndexOf("E") == -1 && rate <= Int.MAX_VALUE) {
            // Regroup the part above the last five digits in two-digit groups
            val d = (rate / 100000.0).toInt()
            // Example: 12345678.9 in mode 0 gives "12,345,678.9". substring(pointIndex - 6) keeps
            // "45,678.9", d is 123, and formatIndianGroups(123) gives "1,23", which makes
            // "1,23,45,678.9". Without a point, the last six characters are kept instead.
            val pointIndex = s.lastIndexOf(".")
            s = if (pointIndex > 0) formatIndianGroups(d) + "," + s.substring(pointIndex - 6, s.length)
            else formatIndianGroups(d) + "," + s.substring(s.length - 6, s.length)
        }
        return s
    }

    /**
     * Formats a non-negative count with two-digit groups separated by commas.
     */
    fun formatIndianGroups(i: Int): String {
        // Example: 1234567 gives 123, then (1234567 % 10000) / 100 = 45, then 67, which makes
        // "123,45,67"; only the top group is left unpadded.
        if (i <= 99) {
            return i.toString()
        }
        if (i <= 9999) {
            return (i / 100).toString() + "," + DecimalFormat("00").format((i % 100).toLong())
        }
        return (i / 10000).toString() + "," + DecimalFormat("00").format((i % 10000 / 100).toLong()) + "," +
            DecimalFormat("00").format((i % 100).toLong())
    }

    /**
     * Returns a task that has already succeeded, so getTaskResult on it returns result without
     * blocking.
     */
    fun completedTask(result: Any?): TaskImpl<Any?> {
        val task = TaskImpl<Any?>()
        task.setResult(result)
        return task
    }

    fun awaitUninterruptibly(future: ListenableFuture<*>) {
        // A precondition: the future must already be done, so the get() calls below return at once
        // rather than wait.
        if (!future.isDone) throw IllegalStateException(lenientFormat("Future was expected to be done: %s", future))
        var interrupted = false
        try {
            // get() is retried after each interrupt; other exceptions from get(), such as
            // ExecutionException, propagate, and the value itself is discarded.
            while (true) {
                try {
                    future.get()
                    return
                } catch (_: InterruptedException) {
                    interrupted = true
                }
            }
        } finally {
            // Restores the interrupt flag that the caught InterruptedException cleared, so callers
            // still see the interrupt.
            if (interrupted) Thread.currentThread().interrupt()
        }
    }

    @JvmStatic
    fun readClipboardRate(ctx: FragmentActivity, doClear: Boolean): Rate? {
        // Returns null when there is no clipboard service, no clip, or a clip that is not plain
        // text.
        val cm = ctx.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager? ?: return null
        if (!cm.hasPrimaryClip()) return null
        if (!cm.primaryClipDescription!!.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) return null

        val raw = try {
            // Only the first item is read; a null text or item is caught as NullPointerException
            // and gives null.
            cm.primaryClip!!.getItemAt(0).text.toString()
        } catch (e: NullPointerException) {
            e.printStackTrace()
            return null
        }

        // The clipboard is cleared only when asked and only after non-empty text was read.
        clearClipboard(cm, doClear && raw.isNotEmpty())

        // The decimal style decides which separator survives cleaning and is treated as the
        // decimal point.
        return if (usesCommaDecimal()) {
            parseCommaDecimalRate(raw)
        } else {
            parseDotDecimalRate(raw)
        }
    }

    private fun clearClipboard(cm: ClipboardManager, shouldClear: Boolean) {
        if (!shouldClear) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Before API 28 there is no clearPrimaryClip, so an empty plain-text clip replaces the
            // content instead.
            cm.clearPrimaryClip()
        } else {
            cm.setPrimaryClip(ClipData.newPlainText("unit", ""))
        }
    }

    private fun parseCommaDecimalRate(raw: String): Rate? {
        // Keeps only digits and commas, so "1.234,56 €" becomes "1234,56" and then parses as
        // 1234.56; code receives the cleaned text, not a currency code.
        val cleaned = raw.replace(Regex("[^0-9,]"), "")
        val rate = Rate()
        rate.code = cleaned
        val valueText = if (cleaned.contains(",")) cleaned.replace(",", ".") else cleaned
        return try {
            rate.rate = valueText.toDouble()
            rate
        } catch (_: NumberFormatException) {
            null
        }
    }

    private fun parseDotDecimalRate(raw: String): Rate? {
        // Keeps only digits and dots, so "$1,234.56" parses as 1234.56; text with two dots left,
        // such as "1.2.3", gives null.
        val cleaned = raw.replace(Regex("[^0-9.]"), "")
        val rate = Rate()
        rate.code = cleaned
        return try {
            rate.rate = cleaned.toDouble()
            rate
        } catch (_: NumberFormatException) {
            null
        }
    }

    fun plusContext(left: CoroutineContext, context: CoroutineContext): CoroutineContext {
        // Adding an empty context is short-circuited; otherwise each element of context is folded
        // into left through CoroutineContextOps.plusOperation.
        return if (context === EmptyCoroutineContext) left
        else context.fold(left, CoroutineContextOps.plusOperation)
    }

    @JvmStatic
    fun addRateEntry(rate: Double, i: Int) {
        // With a USD base and a target other than BTC or XAU, the given rate is plotted as it is,
        // and values is neither read nor written.
        if (baseCurrency == "USD" && targetCurrency != "BTC" && targetCurrency != "XAU") {
            if (i >= 1065) entries30.add(Entry((i - 1065).toFloat(), rate.toFloat()))
            if (i >= 1005) entries90.add(Entry((i - 1005).toFloat(), rate.toFloat()))
            if (i >= 730) entries365.add(Entry((i - 730).toFloat(), rate.toFloat()))
            entries1095.add(Entry(i.toFloat(), rate.toFloat()))
            return
        }

        val currencyScale = when {
            // The check is a substring search on one string, and only a JPY target with a matching
            // base scales the values by 100.
            !"KRW CHF TRY PLN".contains(baseCurrency) || targetCurrency != "JPY" -> 1f
            else -> 100f
        }
        // A zero rate is replaced with 1e-8 when inverted and 1e7 otherwise, so the division below
        // never divides by zero.
        val divisor = if (rate == 0.0) (if (inverted) 1.0E-8f else 1.0E7f).toDouble() else rate
        // For a EUR or GBP base paired with BTC or XAU, points are never inverted, whatever
        // inverted says.
        val effectiveInversion = if ((baseCurrency == "EUR" || baseCurrency == "GBP") &&
            (targetCurrency == "BTC" || targetCurrency == "XAU")
        ) {
            false
        } else {
            inverted
        }

        fun plotEntry(entries: ArrayList<Entry>, values: FloatArray, offset: Int, x: Int) {
            val idx = x - offset
            if (effectiveInversion) {
                // Example: a stored value of 1300 and a rate of 1.3 plot 1000 at scale 1, or 0.001
                // when inverted; values must already hold index idx for this window.
                entries.add(Entry(idx.toFloat(), 1.0f / ((values[idx] / divisor).toFloat() * currencyScale)))
            } else {
                entries.add(Entry(idx.toFloat(), (values[idx] / divisor).toFloat() * currencyScale))
            }
        }

        // The thresholds 1065, 1005 and 730 are 1095 minus the window sizes, so i = 1094 is the
        // last point in all four lists.
        if (i >= 1065) plotEntry(entries30, values[0], 1065, i)
        if (i >= 1005) plotEntry(entries90, values[1], 1005, i)
        if (i >= 730) plotEntry(entries365, values[2], 730, i)
        if (effectiveInversion) {
            entries1095.add(Entry(i.toFloat(), 1.0f / (currencyScale * ((values[3][i] / divisor).toFloat()))))
        } else {
            entries1095.add(Entry(i.toFloat(), currencyScale * ((values[3][i] / divisor).toFloat())))
        }
    }

    @JvmStatic
    fun usesCommaDecimal(): Boolean {
        // decimalCommaCache stores the result of the first call, so later calls return it without
        // recomputing.
        if (decimalCommaCache == 0) return true
        if (decimalCommaCache == 1) return false

        // When digitKind is 0, the device locale decides by formatting 0.1. Values 1 and 3
        // force a comma, and anything else a dot.
        val commaDecimalLocale = when (SmartCurrency.digitKind) {
            0 -> DecimalFormat("#.#").format(0.1).contains(",")
            1, 3 -> true
            else -> false
        }
        // The answer is cached, so later changes to SmartCurrency.digitKind are ignored until
        // decimalCommaCache is set back to -1.
        decimalCommaCache = if (commaDecimalLocale) 0 else 1
        return commaDecimalLocale
    }

    fun lenientFormat(template: String?, vararg args: Any?): String {
        @Suppress("UNCHECKED_CAST")
        val resolved = args as Array<Any?>
        for (index in resolved.indices) {
            val item = resolved[index]
            val replacement = try {
                // Nulls become "null", and a toString that throws is replaced by the text built
                // below.
                if (item == null) "null" else item.toString()
            } catch (error: Exception) {
                // Builds a ClassName@hexIdentityHash label, so an argument whose toString throws
                // is still named in the output.
                val className = item!!.javaClass.name
                val identityHash = Integer.toHexString(System.identityHashCode(item))
                val fallback = StringBuilder(identityHash.length + className.length + 1)
                    .append(className)
                    .append('@')
                    .append(identityHash)
                    .toString()
                // The failure is logged as a warning, and formatting goes on instead of failing.
                Logger.getLogger("com.google.common.base.Strings").log(Level.WARNING,
                    if (fallback.isNotEmpty()) "Exception during lenientFormat for $fallback" else "Exception during lenientFormat for ",
                    error
                )
                val errorClassName = error.javaClass.name
                // Produces "<ClassName@hash threw ExceptionClass>" as the replacement; 9 is the
                // length of the fixed characters.
                StringBuilder(errorClassName.length + 9 + fallback.length)
                    .append("<")
                    .append(fallback)
                    .append(" threw ")
                    .append(errorClassName)
                    .append(">")
                    .toString()
            }
            resolved[index] = replacement
        }

        // A null template throws NullPointerException here; the capacity is only a size estimate
        // of 16 characters per argument.
        StringBuilder(template!!.length + resolved.size * 16).let { builder ->
            var start = 0
            var argIndex = 0
            // Each "%s" takes the next argument in order; "a %s b %s" with the single argument 1
            // gives "a 1 b %s".
            while (argIndex < resolved.size) {
                val tokenIndex = template.indexOf("%s", start)
                if (tokenIndex == -1) break
                builder.append(template, start, tokenIndex)
                builder.append(resolved[argIndex])
                start = tokenIndex + 2
                argIndex++
            }

            builder.append(template, start, template.length)
            // Arguments left over are appended in brackets, so "x %s" with 1 and 2 gives "x 1
            // [2]".
            if (argIndex < resolved.size) {
                builder.append(" [")
                builder.append(resolved[argIndex])
                for (extraIndex in argIndex + 1 until resolved.size) {
                    builder.append(", ")
                    builder.append(resolved[extraIndex])
                }
                builder.append(']')
            }
            return builder.toString()
        }
    }

    // Scrambles a hash code by multiplying, rotating and multiplying again.
    fun mixHash(value: Int): Int {
        // Both multiplications are done in Long and truncated back to Int, which is the same as
        // 32-bit wrapping multiplication.
        val mixed = (value * -862048943L).toInt()
        return ((Integer.rotateLeft(mixed, 15)) * 461845907L).toInt()
    }

    fun hashOf(value: Any?): Int {
        // A null value hashes as mixHash(0), which is 0.
        return mixHash(if (value == null) 0 else value.hashCode())
    }

    // ---------------------------------------------------------------------------
    // Task result extraction
    // ---------------------------------------------------------------------------

    fun getTaskResult(task: Task<*>): Any? {
        // When the task has not succeeded it must be a TaskImpl, because the cast below reads its
        // canceled flag.
        if (task.isSuccessful()) return task.getResult()
        val ti = task as TaskImpl<*>
        if (ti.canceled) throw CancellationException("Task is already canceled")
        // The task's own exception is wrapped as the cause, so callers unwrap it through
        // getCause().
        throw ExecutionException(task.getException())
    }

    // ---------------------------------------------------------------------------
    // CurrencyRates backend implementations
    // ---------------------------------------------------------------------------

    // -1: not yet determined, 0: comma decimal separator, 1: dot decimal separator
    @JvmField
    var decimalCommaCache = -1

    @JvmStatic
    fun initRateArrays(reset: Boolean) {
        // The chart lists are always recreated; the capacities match the window sizes.
        entries30 = ArrayList(30)
        entries90 = ArrayList(90)
        entries365 = ArrayList(365)
        entries1095 = ArrayList(1095)

        // Without reset, the earlier labels and values stay in place and are overwritten index by
        // index by later stores.
        if (reset) {
            labels = Array(4) { arrayOfNulls(0) }
            labels[0] = arrayOfNulls<String>(30)
            labels[1] = arrayOfNulls<String>(90)
            labels[2] = arrayOfNulls<String>(365)
            labels[3] = arrayOfNulls<String>(1095)
            values = Array(4) { FloatArray(0) }
            values[0] = FloatArray(30)
            values[1] = FloatArray(90)
            values[2] = FloatArray(365)
            values[3] = FloatArray(1095)
        }
    }

    @JvmStatic
    fun fetchYesterdayRates(ctx: SmartCurrency, pass: Int) {
        val prefs = PreferenceManager.getDefaultSharedPreferences(ctx)
        // Fetching is throttled to once every 1,800,000 ms (30 minutes), so a call at 10:00 blocks
        // further fetches until after 10:30.
        if (System.currentTimeMillis() > prefs.getLong("passyes_time", 0L) + 1_800_000L) {
            val editor = prefs.edit()
            // The timestamp is saved before the thread starts, so a failed fetch still blocks
            // retries for the full 30 minutes.
            editor.putLong("passyes_time", System.currentTimeMillis())
            editor.apply()
            val url1 = ctx.getString(R.string.web_server1) + "yesterday.json"
            val url2 = ctx.getString(R.string.web_server2) + "yesterday.json"
            // The handler is tied to the main looper, so the fetcher's results reach the UI thread
            // through it.
            val handler = ErrorHandler(Looper.getMainLooper(), pass, ctx)
            Thread(YesterdayRateFetcher(pass, url2, url1, handler)).start()
        }
    }

    @JvmStatic
    fun loadRatesFromDb() {
        val cursor: Cursor? = RateDatabase.queryAllRates()
        try {
            // An empty or null cursor leaves every array and list untouched.
            if (cursor != null && cursor.moveToFirst()) {
                // Rows are read in order as day indices 0 to 1094: column 1 is the label and
                // column 2 the value, both copied into every window that covers the index.
                for (i in 0 until 1095) {
                    if (i >= 1065) {
                        labels[0][i - 1065] = cursor.getString(1)
                        values[0][i - 1065] = cursor.getDouble(2).toFloat()
                        if (inverted)
                            entries30.add(Entry((i - 1065).toFloat(), 1.0f / values[0][i - 1065]))
                        else
                            entries30.add(Entry((i - 1065).toFloat(), values[0][i - 1065]))
                    }
                    if (i >= 1005) {
                        labels[1][i - 1005] = cursor.getString(1)
                        values[1][i - 1005] = cursor.getDouble(2).toFloat()
                        if (inverted)
                            entries90.add(Entry((i - 1005).toFloat(), 1.0f / values[1][i - 1005]))
                        else
                            entries90.add(Entry((i - 1005).toFloat(), values[1][i - 1005]))
                    }
                    if (i >= 730) {
                        labels[2][i - 730] = cursor.getString(1)
                        values[2][i - 730] = cursor.getDouble(2).toFloat()
                        if (inverted)
                            entries365.add(Entry((i - 730).toFloat(), 1.0f / values[2][i - 730]))
                        else
                            entries365.add(Entry((i - 730).toFloat(), values[2][i - 730]))
                    }
                    labels[3][i] = cursor.getString(1)
                    values[3][i] = cursor.getDouble(2).toFloat()
                    if (inverted)
                        entries1095.add(Entry(i.toFloat(), 1.0f / values[3][i]))
                    else
                        entries1095.add(Entry(i.toFloat(), values[3][i]))
                    // With fewer than 1095 rows, the next getString past the end throws
                    // CursorIndexOutOfBoundsException, caught below, so only the rows read so far
                    // are kept.
                    cursor.moveToNext()
                }
            }
        } catch (e: CursorIndexOutOfBoundsException) {
            e.printStackTrace()
        }
        // Runs after both normal completion and the caught exception, so the cursor is closed in
        // both cases.
        cursor?.close()
    }

    @JvmStatic
    fun storeRate(i: Int, label: String?, rate: Double) {
        // Writes one day index into every window that contains it, with the same offsets as
        // addRateEntry; index i must lie between 0 and 1094 or the full-range arrays throw.
        if (i >= 1065) {
            labels[0][i - 1065] = label
            values[0][i - 1065] = rate.toFloat()
            if (inverted)
                entries30.add(Entry((i - 1065).toFloat(), 1.0f / values[0][i - 1065]))
            else
                entries30.add(Entry((i - 1065).toFloat(), values[0][i - 1065]))
        }
        if (i >= 1005) {
            labels[1][i - 1005] = label
            values[1][i - 1005] = rate.toFloat()
            if (inverted)
                entries90.add(Entry((i - 1005).toFloat(), 1.0f / values[1][i - 1005]))
            else
                entries90.add(Entry((i - 1005).toFloat(), values[1][i - 1005]))
        }
        if (i >= 730) {
            labels[2][i - 730] = label
            values[2][i - 730] = rate.toFloat()
            if (inverted)
                entries365.add(Entry((i - 730).toFloat(), 1.0f / values[2][i - 730]))
            else
                entries365.add(Entry((i - 730).toFloat(), values[2][i - 730]))
        }
        labels[3][i] = label
        values[3][i] = rate.toFloat()
        // Inversion applies only to the plotted point, while values keeps the rate as given.
        if (inverted)
            entries1095.add(Entry(i.toFloat(), 1.0f / values[3][i]))
        else
            entries1095.add(Entry(i.toFloat(), values[3][i]))
    }
}
