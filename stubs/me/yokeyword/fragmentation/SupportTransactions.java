/*
 * Part of the stand-in for Fragmentation (SupportActivity / SupportFragment): a small working
 * replacement written from this project's calls. The transaction helpers both classes share.
 */
package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.List;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * Pages are added to a container on a support FragmentManager, tagged with their class name and
 * put on the back stack; the page they cover is hidden, and popping the back stack shows it again.
 */
final class SupportTransactions {

    private SupportTransactions() {
    }

    static String tagOf(Object fragment) {
        return fragment.getClass().getName();
    }

    /**
     * Adds the first page of a container (kept on the back stack as its bottom entry). A page that
     * is already added (for example after a restore) is left as it is.
     */
    static void loadRoot(FragmentManager fm, int containerId, ISupportFragment to) {
        Fragment fragment = (Fragment) to;
        if (fragment.isAdded()) {
            return;
        }
        fm.beginTransaction()
                .add(containerId, fragment, tagOf(to))
                .addToBackStack(tagOf(to))
                .commit();
    }

    /**
     * Adds to on the container of from, hiding from, with the animations of from's animator.
     */
    static void start(FragmentManager fm, Fragment from, ISupportFragment to) {
        FragmentTransaction ft = fm.beginTransaction();
        if (from instanceof ISupportFragment) {
            FragmentAnimator animator = ((ISupportFragment) from).onCreateFragmentAnimator();
            if (animator != null) {
                ft.setCustomAnimations(animator.getEnter(), animator.getExit(),
                        animator.getPopEnter(), animator.getPopExit());
            }
        }
        ft.add(from.getId(), (Fragment) to, tagOf(to));
        ft.hide(from);
        ft.addToBackStack(tagOf(to));
        ft.commit();
    }

    /**
     * The last added fragment of this class, or null.
     */
    @SuppressWarnings("unchecked")
    static <T extends ISupportFragment> T find(FragmentManager fm, Class<T> fragmentClass) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment != null && fragment.getClass() == fragmentClass) {
                return (T) fragment;
            }
        }
        return null;
    }

    /**
     * The page the user sees: the last added page that is shown and not an off-screen pager page.
     */
    static Fragment active(FragmentManager fm) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof ISupportFragment && fragment.isAdded() && !fragment.isHidden()
                    && fragment.getUserVisibleHint()) {
                return fragment;
            }
        }
        return null;
    }

    /**
     * The page below fragment in the same container, or null.
     */
    static ISupportFragment below(FragmentManager fm, Fragment fragment) {
        List<Fragment> fragments = fm.getFragments();
        int index = fragments.indexOf(fragment);
        for (int i = index - 1; i >= 0; i--) {
            Fragment candidate = fragments.get(i);
            if (candidate instanceof ISupportFragment && candidate.getId() == fragment.getId()) {
                return (ISupportFragment) candidate;
            }
        }
        return null;
    }

    /**
     * The top page of container, or null.
     */
    static Fragment top(FragmentManager fm, int containerId) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof ISupportFragment && fragment.isAdded() && fragment.getId() == containerId) {
                return fragment;
            }
        }
        return null;
    }

    /**
     * Gives the back press to the page the user sees, its own visible child pages first.
     * Returns true when one of them handled it.
     */
    static boolean dispatchBackPressed(Fragment fragment) {
        if (fragment == null) {
            return false;
        }
        if (fragment.isAdded() && dispatchBackPressed(active(fragment.getChildFragmentManager()))) {
            return true;
        }
        return ((ISupportFragment) fragment).onBackPressedSupport();
    }
}
