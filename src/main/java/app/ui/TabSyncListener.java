package app.ui;

import com.google.android.material.tabs.TabLayout;

import kr.teltevex.currency.SmartCurrency;

/**
 * Tab selection listener
 * Synchronizes ViewPager2 page when tab is selected
 */
public final class TabSyncListener implements TabLayout.OnTabSelectedListener {

    public final SmartCurrency currency;

    public TabSyncListener(SmartCurrency act) {
        currency = act;
    }

    /**
     * Drives the pager from the tab, while PageSyncCallback drives the tab from the pager. A tab
     * that is already selected triggers only onTabReselected, which does nothing.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (currency.pager != null) {
            currency.pager.setCurrentItem(tab.getPosition());
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Empty implementation - no action needed
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Empty implementation - no action needed
    }
}
