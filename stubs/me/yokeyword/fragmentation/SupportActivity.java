/*
 * Stand-in for Fragmentation's SupportActivity: a small working replacement written from this
 * project's calls.
 */
package me.yokeyword.fragmentation;

import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

/**
 * An activity whose pages are SupportFragments on its support FragmentManager. A back press goes
 * to the page the user sees first (onBackPressedSupport); if no page handles it, the activity's
 * onBackPressedSupport pops the top page, or finishes when only the root page is left.
 */
public class SupportActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        Fragment active = SupportTransactions.active(getSupportFragmentManager());
        if (SupportTransactions.dispatchBackPressed(active)) {
            return;
        }
        onBackPressedSupport();
    }

    public void onBackPressedSupport() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            pop();
        } else {
            ActivityCompat.finishAfterTransition(this);
        }
    }

    /**
     * Adds the root page of containerId.
     */
    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        SupportTransactions.loadRoot(getSupportFragmentManager(), containerId, toFragment);
    }

    /**
     * Starts toFragment over the page the user sees, in that page's container. A root page loaded
     * just before (say in onCreate) counts: pending transactions run first.
     */
    public void start(ISupportFragment toFragment) {
        FragmentManager fm = getSupportFragmentManager();
        fm.executePendingTransactions();
        Fragment active = SupportTransactions.active(fm);
        if (active != null) {
            SupportTransactions.start(fm, active, toFragment);
        }
    }

    /**
     * Pops the top page of the activity's back stack.
     */
    public void pop() {
        getSupportFragmentManager().popBackStack();
    }

    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        return SupportTransactions.find(getSupportFragmentManager(), fragmentClass);
    }
}
