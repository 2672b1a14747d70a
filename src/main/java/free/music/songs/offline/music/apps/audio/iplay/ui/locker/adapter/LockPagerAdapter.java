package free.music.songs.offline.music.apps.audio.iplay.ui.locker.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the lock screen, one prepared view per page.
 */
public class LockPagerAdapter extends PagerAdapter {

    private final List<View> views = new ArrayList<>();

    public void setViews(List<View> views) {
        this.views.clear();
        if (views != null) {
            this.views.addAll(views);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
