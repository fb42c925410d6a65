/*
 * Supplies a two-page pager: position 0 builds a new CalculatorFragment and position 1 a new
 * RateChartFragment.
 */
package app.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public final class ChartPagerAdapter extends FragmentStateAdapter {

    @Override public Fragment createFragment(int position) {
        switch (position) {
            case 0: return new CalculatorFragment();
            case 1: return new RateChartFragment();
        }
        // Not reached through the pager, since getItemCount keeps positions to 0 and 1.
        return null;
    }

    @Override public int getItemCount() { return 2; }

    public ChartPagerAdapter(FragmentActivity fa) { super(fa); }
}
