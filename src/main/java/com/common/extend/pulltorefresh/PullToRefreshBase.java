/*
 * LinearLayout that stacks a text header above a subclass-created view and turns a downward drag
 * at the top into a refresh. onInterceptTouchEvent claims the gesture once the finger passes the
 * touch slop while canPull and isReadyForPull hold. onTouchEvent then sizes the header to half the
 * drag and switches between PULL_TO_REFRESH and RELEASE_TO_REFRESH. Lifting the finger in
 * RELEASE_TO_REFRESH starts the refresh.
 */
package com.common.extend.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A refreshable view under a header. Pulling down from the top past the header's height, or
 * doPullRefreshing, enters REFRESHING and calls the listener once; onRefreshComplete returns to
 * RESET.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {DISABLED, PULL_FROM_START}

    public enum State {RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING}

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T mRefreshableView;
    private final TextView mHeader;
    private final int mHeaderHeight;
    private final int mTouchSlop;
    private OnRefreshListener<T> mListener;
    private Mode mMode = Mode.PULL_FROM_START;
    private State mState = State.RESET;
    private boolean mPullEnabled = true;
    private CharSequence mLastUpdated = "";
    private float mDownY;
    private boolean mPulling;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The header height is 56dp in pixels. It is both the header's height while refreshing and
        // the pull distance needed to arm a refresh.
        mHeaderHeight = (int) (56 * getResources().getDisplayMetrics().density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeader = new TextView(context);
        mHeader.setGravity(Gravity.CENTER);
        mHeader.setTextColor(0xffffffff);
        mHeader.setVisibility(GONE);
        addView(mHeader, new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight));
        // This is called from the constructor, so a subclass's createRefreshableView runs before
        // that subclass's own fields are initialised.
        mRefreshableView = createRefreshableView(context, attrs);
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * Whether the refreshable view shows its top, so that a pull down starts a refresh.
     */
    protected abstract boolean isReadyForPull();

    public T getRefreshableView() {
        return mRefreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        mListener = listener;
    }

    public void setPullToRefreshEnabled(boolean enabled) {
        mPullEnabled = enabled;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public State getState() {
        return mState;
    }

    public void setLastUpdatedLabel(CharSequence label) {
        mLastUpdated = label;
    }

    /**
     * The header shows text only, so there is no indicator to show or hide.
     */
    public void setShowIndicator(boolean show) {
    }

    public void doPullRefreshing(boolean smoothScroll, long delayMillis) {
        // The refresh starts after delayMillis through the view's message queue, and
        // startRefreshing ignores the call if a refresh is already running.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                startRefreshing();
            }
        }, delayMillis);
    }

    public void onRefreshComplete() {
        // The caller must call this after each refresh, because canPull only allows a new pull in
        // RESET.
        mState = State.RESET;
        mPulling = false;
        mHeader.setVisibility(GONE);
    }

    private void startRefreshing() {
        // This guard keeps the listener from being called twice, for example when doPullRefreshing
        // fires while a pull-started refresh is still running.
        if (mState == State.REFRESHING) {
            return;
        }
        mState = State.REFRESHING;
        showHeader(mHeaderHeight, "正在刷新...");
        if (mListener != null) {
            mListener.onRefresh(this);
        }
    }

    private void showHeader(int height, String text) {
        mHeader.getLayoutParams().height = height;
        // The label from setLastUpdatedLabel appears on a second line. It is read at each call, so
        // setting it before a pull updates the header.
        mHeader.setText(text + "\n" + mLastUpdated);
        mHeader.setVisibility(VISIBLE);
        mHeader.requestLayout();
    }

    private boolean canPull() {
        return mPullEnabled && mMode != Mode.DISABLED && mState == State.RESET;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Each DOWN records the start point and clears the pulling flag. Only a MOVE far enough
        // downward while the child is at its top starts a pull, and returning true from then on
        // sends the rest of the gesture to onTouchEvent.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mPulling = false;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && canPull() && isReadyForPull()
                && ev.getY() - mDownY > mTouchSlop) {
            mPulling = true;
        }
        return mPulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mPulling) {
            return super.onTouchEvent(ev);
        }
        // The header grows at half the finger's distance. For example, a 224px drag gives 112px,
        // which on a density-2 screen equals the 112px header height and arms RELEASE_TO_REFRESH.
        int distance = (int) (ev.getY() - mDownY) / 2;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                mState = distance >= mHeaderHeight ? State.RELEASE_TO_REFRESH : State.PULL_TO_REFRESH;
                // Dragging back above the start point gives a negative distance, which is clamped
                // to a zero-height header.
                showHeader(Math.max(distance, 0), mState == State.RELEASE_TO_REFRESH ? "松开刷新" : "下拉刷新");
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mPulling = false;
                if (mState == State.RELEASE_TO_REFRESH) {
                    mState = State.RESET;
                    startRefreshing();
                } else {
                    // Any other release, including a cancel before the threshold, hides the header
                    // and returns to RESET.
                    onRefreshComplete();
                }
                return true;
            default:
                return true;
        }
    }
}
