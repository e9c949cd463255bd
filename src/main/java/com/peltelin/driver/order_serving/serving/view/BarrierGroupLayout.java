/*
 * A FrameLayout that shows at most one child at a time, chosen by priority. Each request to show a
 * child queues its index in a PriorityBlockingQueue, and only the smallest queued index is
 * displayed. The parallel list holds a per-child flag that says the child is still wanted. addView
 * keeps that list aligned with child indices, and advanceQueue uses it to skip queued indices
 * whose request was withdrawn. For example, with child 0 shown and child 2 queued,
 * setViewHidden(0) polls 0 and shows 2.
 */
package com.peltelin.driver.order_serving.serving.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.sdk.business.api.AppLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.PriorityBlockingQueue;

public class BarrierGroupLayout extends FrameLayout {
    /**
     * One entry per child at the same index. It is true while a show request for that child
     * stands.
     */
    public List<Boolean> list = new ArrayList<>();
    /**
     * Uses natural Integer order, so the lowest requested child index is the head and the one
     * displayed.
     */
    public PriorityBlockingQueue<Integer> priorityQueue = new PriorityBlockingQueue<>();

    public BarrierGroupLayout(@NonNull Context context) {
        super(context);
    }

    public BarrierGroupLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BarrierGroupLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows the child at childIndex and sets every other child to GONE.
     */
    private void setViewShowAndOthersVanish(int childIndex) {
        try {
            for (int i = 0; i < BarrierGroupLayout.this.getChildCount(); i++) {
                if (i == childIndex) {
                    BarrierGroupLayout.this.getChildAt(i).setVisibility(VISIBLE);
                } else {
                    BarrierGroupLayout.this.getChildAt(i).setVisibility(GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every added child starts GONE and unflagged. A negative index (append) adds the flag at the
     * end; otherwise the flag is inserted at the child's position, so later flags shift with their
     * views.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        child.setVisibility(GONE);

        if (index >= 0) {
            list.add(index, false);
        } else {
            list.add(false);
        }
    }

    public boolean isChildFlagged(int childIndex) {
        if (BarrierGroupLayout.this.getChildCount() == 0) return false;
        if (childIndex >= BarrierGroupLayout.this.getChildCount() || childIndex < 0) return false;
        try {
            return list.get(childIndex);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Out-of-range indices return false. A new index is offered to the queue and shown only if it
     * becomes the head, so requesting 1 while 0 is shown just queues it. A repeated request skips
     * the queue. The flag is set to true either way.
     */
    public boolean setViewVisible(int childIndex) {
        if (BarrierGroupLayout.this.getChildCount() == 0) return false;
        if (childIndex >= BarrierGroupLayout.this.getChildCount() || childIndex < 0) return false;
        try {
            AppLog.l().f("BarrierGroupLayout setViewVisible() --> setViewVisible childIndex = " + childIndex);
            if (!priorityQueue.contains(childIndex)) {
                priorityQueue.offer(childIndex);
                if (priorityQueue.peek().equals(childIndex)) {
                    setViewShowAndOthersVanish(childIndex);
                }
            }
            list.set(childIndex, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Returns false, leaving the flag untouched, when the queue is empty. Hiding the displayed
     * head advances to the next wanted child. Hiding an index that is queued but not displayed
     * only clears its flag, and advanceQueue discards that entry when it reaches the head.
     */
    public boolean setViewHidden(int childIndex) {
        if (BarrierGroupLayout.this.getChildCount() == 0) return false;
        if (childIndex >= BarrierGroupLayout.this.getChildCount() || childIndex < 0) return false;
        if (priorityQueue.isEmpty() || priorityQueue.peek() == null) return false;
        try {
            if (priorityQueue.contains(childIndex) && priorityQueue.peek().equals(childIndex)) {
                advanceQueue();
            }
            list.set(childIndex, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Resets the queue, every flag and every visibility, so no earlier request can resurface.
     */
    public void hideAllViews() {
        if (BarrierGroupLayout.this.getChildCount() == 0) return;
        try {
            priorityQueue.clear();
            for (int i = 0; i < BarrierGroupLayout.this.getChildCount(); i++) {
                list.set(i, false);
                BarrierGroupLayout.this.getChildAt(i).setVisibility(GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Polls and hides the head, then checks the new head: a flagged head is shown, and an
     * unflagged one is removed by recursing. Example: with queue 0, 1, 3 and 1 unflagged, polling
     * 0 meets 1, the recursion polls 1 and shows 3. If the queue empties, no child is left
     * visible.
     */
    public boolean advanceQueue() {
        if (BarrierGroupLayout.this.getChildCount() == 0) return false;
        if (priorityQueue.isEmpty() || priorityQueue.peek() == null) return false;
        try {
            int index = priorityQueue.poll();
            list.set(index, false);
            BarrierGroupLayout.this.getChildAt(index).setVisibility(GONE);
            if (!priorityQueue.isEmpty() && priorityQueue.peek() != null) {
                int nextIndex = priorityQueue.peek();
                if (list.get(nextIndex)) {
                    setViewShowAndOthersVanish(nextIndex);
                } else {
                    advanceQueue();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }
}
