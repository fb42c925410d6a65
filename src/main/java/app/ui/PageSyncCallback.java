package app.ui;

import androidx.viewpager2.widget.ViewPager2;

import kr.teltevex.currency.SmartCurrency;

/**
 * ViewPager page change callback
 * Synchronizes TabLayout selection when user swipes between pages
 */
public final class PageSyncCallback extends ViewPager2.OnPageChangeCallback {

    public final SmartCurrency currency;

    public PageSyncCallback(SmartCurrency act) {
        super();
        currency = act;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // Selecting the tab calls back into TabSyncListener. That listener sets the pager to the
        // page it already shows, so the two do not loop.
        if (currency.tabLayout != null) {
            currency.tabLayout.getTabAt(position).select();
        }
    }
}
