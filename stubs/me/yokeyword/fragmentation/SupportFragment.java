/*
 * Stand-in for Fragmentation's SupportFragment: a small working replacement written from this
 * project's calls.
 */
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * A page. start() adds another page on this page's container (on the same FragmentManager),
 * hides this one and puts the new one on the back stack; pop() takes the top page off again.
 * loadRootFragment() and findChildFragment() work on this page's child FragmentManager.
 * A page started with startForResult() hands its setFragmentResult() to the starter's
 * onFragmentResult() when it is popped.
 */
public class SupportFragment extends Fragment implements ISupportFragment {

    private static final String ARG_REQUEST_CODE = "fragmentation_arg_request_code";
    private static final String ARG_REQUESTER = "fragmentation_arg_requester";

    private int resultCode = RESULT_CANCELED;
    private Bundle resultData;
    private Bundle newBundle;
    private boolean supportVisible;

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return new FragmentAnimator(0, 0, 0, 0);
    }

    public void start(ISupportFragment toFragment) {
        start(toFragment, STANDARD);
    }

    /**
     * SINGLETOP: if the top page of this container is already of toFragment's class, it gets
     * toFragment's new bundle (see putNewBundle), or else its arguments, through onNewBundle
     * instead.
     */
    public void start(ISupportFragment toFragment, int launchMode) {
        FragmentManager fm = getFragmentManager();
        if (fm == null) {
            return;
        }
        if (launchMode == SINGLETOP) {
            Fragment top = SupportTransactions.top(fm, getId());
            if (top != null && top.getClass() == toFragment.getClass()) {
                Bundle bundle = toFragment instanceof SupportFragment && ((SupportFragment) toFragment).newBundle != null
                        ? ((SupportFragment) toFragment).newBundle : ((Fragment) toFragment).getArguments();
                ((ISupportFragment) top).onNewBundle(bundle);
                return;
            }
        }
        SupportTransactions.start(fm, this, toFragment);
    }

    public void startForResult(ISupportFragment toFragment, int requestCode) {
        FragmentManager fm = getFragmentManager();
        if (fm == null) {
            return;
        }
        Fragment to = (Fragment) toFragment;
        Bundle args = to.getArguments();
        if (args == null) {
            args = new Bundle();
            to.setArguments(args);
        }
        args.putInt(ARG_REQUEST_CODE, requestCode);
        fm.putFragment(args, ARG_REQUESTER, this);
        SupportTransactions.start(fm, this, toFragment);
    }

    /**
     * Pops this page and starts toFragment in its place.
     */
    public void startWithPop(ISupportFragment toFragment) {
        FragmentManager fm = getFragmentManager();
        if (fm == null) {
            return;
        }
        ISupportFragment pre = getPreFragment();
        fm.popBackStack();
        if (pre != null) {
            SupportTransactions.start(fm, (Fragment) pre, toFragment);
        } else {
            fm.beginTransaction()
                    .add(getId(), (Fragment) toFragment, SupportTransactions.tagOf(toFragment))
                    .addToBackStack(SupportTransactions.tagOf(toFragment))
                    .commit();
        }
    }

    /**
     * Takes the top page off this page's FragmentManager back stack.
     */
    public void pop() {
        FragmentManager fm = getFragmentManager();
        if (fm != null) {
            fm.popBackStack();
        }
    }

    /**
     * Adds the root page of containerId inside this page (child FragmentManager).
     */
    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        SupportTransactions.loadRoot(getChildFragmentManager(), containerId, toFragment);
    }

    /**
     * Adds several root pages to containerId inside this page at once; only the one at
     * showPosition is shown.
     */
    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        for (int i = 0; i < toFragments.length; i++) {
            Fragment fragment = (Fragment) toFragments[i];
            ft.add(containerId, fragment, SupportTransactions.tagOf(fragment));
            if (i != showPosition) {
                ft.hide(fragment);
            }
        }
        // One back stack entry for all of them: the bottom entry, like a single root page.
        ft.addToBackStack(SupportTransactions.tagOf(toFragments[showPosition]));
        ft.commit();
    }

    /**
     * The bundle this page hands to an existing page of its class that start(this, SINGLETOP)
     * reuses instead of adding this one.
     */
    public void putNewBundle(Bundle newBundle) {
        this.newBundle = newBundle;
    }

    /**
     * A page of this class on this page's own FragmentManager.
     */
    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        FragmentManager fm = getFragmentManager();
        if (fm == null) {
            return null;
        }
        return SupportTransactions.find(fm, fragmentClass);
    }

    /**
     * A page of this class among this page's child pages.
     */
    public <T extends ISupportFragment> T findChildFragment(Class<T> fragmentClass) {
        return SupportTransactions.find(getChildFragmentManager(), fragmentClass);
    }

    /**
     * The page below this one in the same container, or null.
     */
    public ISupportFragment getPreFragment() {
        FragmentManager fm = getFragmentManager();
        if (fm == null) {
            return null;
        }
        return SupportTransactions.below(fm, this);
    }

    @Override
    public void setFragmentResult(int resultCode, Bundle bundle) {
        this.resultCode = resultCode;
        this.resultData = bundle;
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    @Override
    public void onNewBundle(Bundle args) {
    }

    /**
     * Called when the page becomes visible to the user: resumed, not hidden, its pager tab
     * selected, and its parent page visible.
     */
    public void onSupportVisible() {
    }

    public boolean isSupportVisible() {
        return supportVisible;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateSupportVisible(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        updateSupportVisible(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateSupportVisible(isResumed());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isAdded()) {
            updateSupportVisible(isResumed());
        }
    }

    /**
     * Recomputes the visibility and lets the child pages follow a change.
     */
    private void updateSupportVisible(boolean resumed) {
        Fragment parent = getParentFragment();
        boolean parentVisible = !(parent instanceof SupportFragment) || ((SupportFragment) parent).isSupportVisible();
        boolean visible = resumed && !isHidden() && getUserVisibleHint() && parentVisible;
        if (visible == supportVisible) {
            return;
        }
        supportVisible = visible;
        if (visible) {
            onSupportVisible();
        }
        if (isAdded()) {
            for (Fragment child : getChildFragmentManager().getFragments()) {
                if (child instanceof SupportFragment) {
                    ((SupportFragment) child).updateSupportVisible(child.isResumed());
                }
            }
        }
    }

    /**
     * By default a page handles back only by popping its own child pages above their root.
     */
    @Override
    public boolean onBackPressedSupport() {
        FragmentManager child = getChildFragmentManager();
        if (child.getBackStackEntryCount() > 1) {
            child.popBackStack();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        // A page started for a result is being popped: its result goes to the starter.
        Bundle args = getArguments();
        if (isRemoving() && args != null && args.containsKey(ARG_REQUEST_CODE) && getFragmentManager() != null) {
            Fragment requester = getFragmentManager().getFragment(args, ARG_REQUESTER);
            if (requester instanceof ISupportFragment) {
                ((ISupportFragment) requester).onFragmentResult(args.getInt(ARG_REQUEST_CODE), resultCode, resultData);
            }
        }
        super.onDestroy();
    }
}
