/*
 * Supplies configuration values through the MeasurementSupplier interface, with one shared
 * instance for each selectable value. Each instance keeps an index fixed at construction. get()
 * switches on that index and returns the matching static lookup, reading FlagRegistry.flags first
 * in every branch but one. The SUPPLIER_0 to SUPPLIER_18 constants cover indices 0 through 18, the
 * last of which reaches the default branch. isMainThread is a separate static helper that compares
 * Looper instances.
 */
package measurement;

import android.os.Looper;

import com.google.android.gms.internal.measurement.zznv;
import com.google.android.gms.internal.measurement.zzoc;
import com.google.android.gms.internal.measurement.zzon;
import com.google.android.gms.internal.measurement.zzoz;
import com.google.android.gms.internal.measurement.zzpg;
import com.google.android.gms.internal.measurement.zzpm;
import com.google.android.gms.internal.measurement.zzpy;
import com.google.android.gms.internal.measurement.zzqe;
import com.google.android.gms.internal.measurement.zzqp;
import com.google.android.gms.internal.measurement.zzqq;

import java.util.List;

/**
 * Supplies one configuration value, chosen by {@link #index}.
 */
public
final
class ConfigSupplier
	implements MeasurementSupplier {

    /**
     * @param unprocessedValue which value {@link #get()} returns
     */
    public
    ConfigSupplier(
	final int unprocessedValue) {
	// No range check is made: any int is accepted, and indices outside 0 to 17, including negative
	// ones, fall to the default branch of get().
	index =
	    unprocessedValue;
    }

    @Override
    public
    Object
	get() {
	// Each case except 14 reads FlagRegistry.flags so that FlagRegistry is initialized.
	switch(index) {
	    // The local is never used after this line; only the field read matters, so deleting these
	    // lines may let the lookup run before FlagRegistry is initialized.
	    case 0: {
		List flags = FlagRegistry.flags;
		return zzpg.zzb();
	    }
	    case 1: {
		List flags = FlagRegistry.flags;
		return zzqq.zzc();
	    }
	    case 2: {
		List flags = FlagRegistry.flags;
		return zzpm.zzb();
	    }
	    case 3: {
		List flags = FlagRegistry.flags;
		return zzoz.zzb();
	    }
	    case 4: {
		List flags = FlagRegistry.flags;
		// The int cast makes the result box as an Integer rather than as the lookup's own type;
		// case 16 does the same.
		return (int) zznv.zzai();
	    }
	    case 5: {
		List flags = FlagRegistry.flags;
		return zzpm.zzc();
	    }
	    case 6: {
		List flags = FlagRegistry.flags;
		return zzpy.zzf();
	    }
	    case 7: {
		List flags = FlagRegistry.flags;
		return zzqe.zzb();
	    }
	    case 8: {
		List flags = FlagRegistry.flags;
		return zzpy.zzb();
	    }
	    case 9: {
		List flags = FlagRegistry.flags;
		return zzoc.zza();
	    }
	    case 10: {
		List flags = FlagRegistry.flags;
		return zzpy.zzg();
	    }
	    case 11: {
		List flags = FlagRegistry.flags;
		return zzpy.zzh();
	    }
	    case 12: {
		List flags = FlagRegistry.flags;
		return zzpy.zzc();
	    }
	    case 13: {
		List flags = FlagRegistry.flags;
		return zzpy.zzd();
	    }
	    // Selecting index 14 therefore does not by itself cause FlagRegistry to be initialized.
	    case 14:
		return zzqp.zza();
	    case 15: {
		List flags = FlagRegistry.flags;
		return zzpy.zze();
	    }
	    case 16: {
		List flags = FlagRegistry.flags;
		return (int) zznv.zzz();
	    }
	    case 17: {
		List flags = FlagRegistry.flags;
		return zzon.zzb();
	    }
	    // Reached by index 18 and by every unlisted index, for example -1 or 100, so all of these
	    // return the same value as SUPPLIER_18.
	    default: {
		List flags = FlagRegistry.flags;
		return zzon.zzd();
	    }
	}
    }

    /**
     * @return whether the caller runs on the main thread
     */
    public static
    boolean
	isMainThread() {
	// Threads without a Looper get null from myLooper(), so this returns false on them.
	return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Since get() depends only on index, callers can reuse these shared instances instead of
     * constructing new suppliers.
     */
    public static
    final
    ConfigSupplier
	SUPPLIER_0 =
	new ConfigSupplier(0);

    public static
    final
    ConfigSupplier
	SUPPLIER_1 =
	new ConfigSupplier(1);

    public static
    final
    ConfigSupplier
	SUPPLIER_2 =
	new ConfigSupplier(2);

    public static
    final
    ConfigSupplier
	SUPPLIER_3 =
	new ConfigSupplier(3);

    public static
    final
    ConfigSupplier
	SUPPLIER_4 =
	new ConfigSupplier(4);

    public static
    final
    ConfigSupplier
	SUPPLIER_5 =
	new ConfigSupplier(5);

    public static
    final
    ConfigSupplier
	SUPPLIER_6 =
	new ConfigSupplier(6);

    public static
    final
    ConfigSupplier
	SUPPLIER_7 =
	new ConfigSupplier(7);

    public static
    final
    ConfigSupplier
	SUPPLIER_8 =
	new ConfigSupplier(8);

    public static
    final
    ConfigSupplier
	SUPPLIER_9 =
	new ConfigSupplier(9);

    public static
    final
    ConfigSupplier
	SUPPLIER_10 =
	new ConfigSupplier(10);

    public static
    final
    ConfigSupplier
	SUPPLIER_11 =
	new ConfigSupplier(11);

    public static
    final
    ConfigSupplier
	SUPPLIER_12 =
	new ConfigSupplier(12);

    public static
    final
    ConfigSupplier
	SUPPLIER_13 =
	new ConfigSupplier(13);

    public static
    final
    ConfigSupplier
	SUPPLIER_14 =
	new ConfigSupplier(14);

    public static
    final
    ConfigSupplier
	SUPPLIER_15 =
	new ConfigSupplier(15);

    public static
    final
    ConfigSupplier
	SUPPLIER_16 =
	new ConfigSupplier(16);

    public static
    final
    ConfigSupplier
	SUPPLIER_17 =
	new ConfigSupplier(17);

    /**
     * Index 18 has no case of its own and is served by the default branch.
     */
    public static
    final
    ConfigSupplier
	SUPPLIER_18 =
	new ConfigSupplier(18);

    /**
     * Selects the value returned by {@link #get()}; values above 17 all select
     * the last one.
     */
    public
    final
    int
	index;
}
