package free.music.songs.offline.music.apps.audio.iplay.musicstore.fragment;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A hairline between the rows of a list (orientation 1 = vertical, 0 = horizontal), none after
 * the last row. The line starts after a 16 dp inset, as in the list rows.
 */
public class ListDividerDecoration extends RecyclerView.ItemDecoration {

    private static final int DIVIDER_COLOR = 0x1A000000;

    private final int orientation;
    private final int size;
    private final int inset;
    private final Paint paint = new Paint();

    public ListDividerDecoration(Context context, int orientation) {
        this.orientation = orientation;
        float density = context.getResources().getDisplayMetrics().density;
        this.size = Math.max(1, Math.round(0.5f * density));
        this.inset = Math.round(16 * density);
        paint.setColor(DIVIDER_COLOR);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (isLast(view, parent)) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == 1) {
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == 1) {
                int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                canvas.drawRect(parent.getPaddingLeft() + inset, top,
                        parent.getWidth() - parent.getPaddingRight(), top + size, paint);
            } else {
                int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
                canvas.drawRect(left, parent.getPaddingTop() + inset,
                        left + size, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }

    private boolean isLast(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        return adapter != null && position == adapter.getItemCount() - 1;
    }
}
