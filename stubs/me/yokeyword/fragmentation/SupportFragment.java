/*
 * Stand-in for Fragmentation's SupportFragment: a small working replacement written from this
 * project's calls.
 */
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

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

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return new FragmentAnimator(0, 0, 0, 0);
    }

    public void start(ISupportFragment toFragment) {
        start(toFragment, STANDARD);
    }

    /**
     * SINGLETOP: if the top page of this container is already of toFragment's class, it gets
     * toFragment's arguments through onNewBundle instead.
     */
    public void start(ISupportFragment toFragment, int launchMode) {
        FragmentManager fm = getFragmentManager();
        if (fm == null) {
            return;
        }
        if (launchMode == SINGLETOP) {
            Fragment top = SupportTransactions.top(fm, getId());
            if (top != null && top.getClass() == toFragment.getClass()) {
                ((ISupportFragment) top).onNewBundle(((Fragment) toFragment).getArguments());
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
