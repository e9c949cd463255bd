/*
 * Exposes VirtualNode items to Android accessibility services as virtual children of one host
 * view. addNode and removeNode apply changes on the main thread to nodeMap, which is keyed by each
 * node's access id; createAccessibilityNodeInfo, findNodeAt and performAction all read that map.
 * Touch-exploration hover goes through onHoverEvent to updateHoverFocus, which tracks hoveredNode
 * and sends hover enter/exit events. scheduleHoverUpdate later moves accessibility focus onto the
 * hovered node through performAccessibilityFocus. Two manager listeners reset hover and focus when
 * accessibility or touch exploration changes, and destroy unregisters them.
 */
package accessibility.bridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.didi.hawaii.mapsdkv2.core.VirtualNode;
import com.didi.hawaii.utils.HWSystem;
import com.peltelin.driver.util.SystemServiceUtil;

import java.util.concurrent.ConcurrentHashMap;

// 从无障碍事件到布局树节点映射的管理树
/*
 *@Description: 从无障碍事件到布局树节点映射的管理树
 */
public class AccessibilityBridge extends AccessibilityNodeProvider {
    public static final String MARKER = "marker";
    public static final String LOG_TAG = "AccessibilityBridge";
    public static final String EMPTY = "";
    /**
     * Delay used by the hover-to-focus gating in updateHoverFocus and scheduleHoverUpdate.
     */
    public static final long HOVER_DELAY_MS = 1000L;
    @Nullable
    public StateListener stateListener;
    /**
     * Node under the exploring finger; set and cleared by updateHoverFocus, clearHoverState,
     * sendHoverExit and removeNode.
     */
    public VirtualNode hoveredNode = null;
    /**
     * Node holding accessibility focus; set and cleared only through performAction,
     * clearAccessibilityFocus and removeNode.
     */
    public VirtualNode accessibilityFocusedNode = null;
    @NonNull
    public final View view;
    @NonNull
    public final ConcurrentHashMap<Integer, VirtualNode> nodeMap = new ConcurrentHashMap();
    public final AccessibilityManager.AccessibilityStateChangeListener accessibilityStateListener = new AccessibilityManager.AccessibilityStateChangeListener() {
        // 无障碍开关发生变化时，需要隐藏悬停焦点，以方便统一管理焦点
        @Override
        public void onAccessibilityStateChanged(boolean enabled) {
            if (destroyed) {
                return;
            }
            // Dropping every pending callback also discards a queued focusRunnable and any
            // addNode/removeNode updates not yet run.
            handler.removeCallbacksAndMessages(null);
            if (!enabled) {
                clearHoverState();
            }
            //无障碍焦点始终隐藏吧。。
            clearAccessibilityFocus();
            if(stateListener != null){
                stateListener.onStateChanged(enabled, accessibilityManager.isTouchExplorationEnabled());
            }
        }
    };
    @NonNull
    public final AccessibilityManager accessibilityManager;
    public long lastHoverUptime = -1;
    /**
     * Bound to the main looper so map updates and focus changes run on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public Runnable focusRunnable = new Runnable() {
        @Override
        public void run() {
            performAccessibilityFocus();
        }
    };

    @RequiresApi(19)
    public final AccessibilityManager.TouchExplorationStateChangeListener touchExplorationListener = new AccessibilityManager.TouchExplorationStateChangeListener() {
        @Override
        public void onTouchExplorationStateChanged(boolean enabled) {
            if (destroyed) {
                return;
            }
            handler.removeCallbacksAndMessages(null);
            if (!enabled) {
                clearHoverState();
            }
            //无障碍焦点始终隐藏吧。。
            clearAccessibilityFocus();
            if(stateListener != null){
                stateListener.onStateChanged(accessibilityManager.isEnabled(), enabled);
            }
        }
    };

    //标记为页面销毁状态
    public boolean destroyed = false;

    public AccessibilityBridge(View view, Context context) {
        this.view = view;
        accessibilityManager = (AccessibilityManager) SystemServiceUtil.getSystemService(context, Context.ACCESSIBILITY_SERVICE);
        // Each listener is invoked once with the current state before registering, so hover and
        // focus start in a state that matches the manager.
        accessibilityStateListener.onAccessibilityStateChanged(accessibilityManager.isEnabled());
        accessibilityManager.addAccessibilityStateChangeListener(accessibilityStateListener);
        touchExplorationListener.onTouchExplorationStateChanged(accessibilityManager.isTouchExplorationEnabled());
        accessibilityManager.addTouchExplorationStateChangeListener(touchExplorationListener);
    }


    @SuppressLint("NewApi")
    @Override
    public AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualId) {
        // A missing id or a node without bounds falls through to the host view's own node info at
        // the end.
        VirtualNode node = nodeMap.get(virtualId);
        if(node != null){
            RectF nodeBounds = node.getScreenBound();
            if(nodeBounds != null){
                AccessibilityNodeInfo ani = AccessibilityNodeInfo.obtain(view, virtualId);
                ani.setViewIdResourceName(EMPTY);
                ani.setPackageName(HWSystem.getPackageName());
                ani.setClassName(View.class.getName());
                ani.setSource(view, virtualId);
                ani.setFocusable(true);

                //简单设置下class
                ani.setClassName(TextView.class.getName());
                ani.setParent(view);

                // Node bounds are offset by the host view's screen position; e.g. a node left of
                // 10 in a view placed at x 100 gives a screen left of 110.
                int[] locationOnScreen = {0, 0};
                view.getLocationOnScreen(locationOnScreen);
                int left = (int) nodeBounds.left + locationOnScreen[0];
                int top = (int) nodeBounds.top + locationOnScreen[1];
                int right = (int) nodeBounds.right + locationOnScreen[0];
                int bottom = (int) nodeBounds.bottom + locationOnScreen[1];

                Rect rect = new Rect(left, top, right, bottom);
                // The same shifted rect is reported for both parent and screen bounds.
                ani.setBoundsInParent(rect);
                //这是在屏幕坐标系的坐标哦。
                ani.setBoundsInScreen(rect);
                ani.setVisibleToUser(true);
                ani.setEnabled(true);

                // talkback扫描元素时，viaui只有展示内容是有效内容，此处作为内容设置
                String content = node.getTouchableContent();
                // TextUtils.isEmpty also catches null, so the action label and description are
                // never null.
                if(TextUtils.isEmpty(content)){
                    content = EMPTY;
                }
                AccessibilityNodeInfo.AccessibilityAction action =
                        new AccessibilityNodeInfo.AccessibilityAction(
                                AccessibilityNodeInfo.ACTION_CLICK,
                                content);
                ani.addAction(action);
                ani.setClickable(true);
                ani.setContentDescription(content);

                // Offers the opposite focus action depending on whether this id currently holds
                // accessibility focus.
                if (accessibilityFocusedNode != null && accessibilityFocusedNode.getAccessNodeId() == virtualId) {
                    ani.addAction(AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS);
                } else {
                    ani.addAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS);
                }

                return ani;
            }
        }

        AccessibilityNodeInfo finalInfo = AccessibilityNodeInfo.obtain(view);
        view.onInitializeAccessibilityNodeInfo(finalInfo);
        return finalInfo;
    }

    @Override
    public AccessibilityNodeInfo findFocus(int focusType) {
        // Only accessibility focus is answered; input focus requests always get null.
        if(focusType == AccessibilityNodeInfo.FOCUS_ACCESSIBILITY
                && accessibilityFocusedNode != null){
            return createAccessibilityNodeInfo(accessibilityFocusedNode.getAccessNodeId());
        }else{
            return null;
        }
    }

    /**
     * 清除当前的无障碍焦点
     */
    public void clearAccessibilityFocus() {
        if (accessibilityFocusedNode != null) {
            int id = accessibilityFocusedNode.getAccessNodeId();
            // The clear event is only sent while the node is still in nodeMap, since performAction
            // returns false otherwise; the field is nulled either way.
            performAction(id, AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS, null);
        }
        accessibilityFocusedNode = null;
    }

    public boolean isAccessibilityEnabled() {
        return accessibilityManager.isEnabled();
    }

    public final AccessibilityEvent createEvent(int virtualViewId, int eventType) {
        AccessibilityEvent event = AccessibilityEvent.obtain(eventType);
        event.setPackageName(HWSystem.getPackageName());
        event.setSource(view, virtualViewId);
        return event;
    }

    //真正执行退出hover
    public final void sendHoverExit(int virtualViewId) {
        // The event uses the given id rather than hoveredNode's own id, and nothing is sent when
        // no node is hovered.
        if (hoveredNode != null) {
            sendAccessibilityEvent(virtualViewId, AccessibilityEvent.TYPE_VIEW_HOVER_EXIT);
            hoveredNode = null;
        }
    }

    public final void sendAccessibilityEvent(int virtualViewId, int eventType) {
        // Every event path in this class passes through here, so nothing is sent while
        // accessibility is off.
        if (!accessibilityManager.isEnabled()) {
            return;
        }
        AccessibilityEvent event = this.createEvent(virtualViewId, eventType);
        requestSendEvent(event);
    }

    /*
     * 添加布局树节点
     * */
    public void addNode(VirtualNode node) {
        if (node == null) {
            return;
        }
        // Posted rather than applied directly, so a node added from another thread is not found
        // until the main thread runs this; a node with an existing id replaces the earlier entry.
        handler.post(new Runnable() {
            @Override
            public void run() {
                nodeMap.put(node.getAccessNodeId(), node);
            }
        });
    }

    //判断是否触发无障碍
    public boolean onHoverEvent(MotionEvent event) {
        if (destroyed) {
            return false;
        }
        // Returning false leaves the event to the host view: when destroyed, when touch
        // exploration is off, or when no node is registered.
        if (!accessibilityManager.isTouchExplorationEnabled()) {
            return false;
        }
        if(nodeMap.isEmpty()){
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_HOVER_MOVE || event.getAction() == MotionEvent.ACTION_HOVER_ENTER) {
            updateHoverFocus(event.getX(), event.getY());
        } else if (event.getAction() == MotionEvent.ACTION_HOVER_EXIT) {
            clearHoverState();
        } else {
            // Only hover move, enter and exit are consumed.
            return false;
        }
        return true;
    }

    public final void updateHoverFocus(float x, float y) {
        VirtualNode node = findNodeAt(x, y);
        // Moving within the same node sends nothing; moving to empty space sends only an exit for
        // the old node and clears hoveredNode.
        if (node != hoveredNode) {
            if (node != null) {
                sendAccessibilityEvent(node.getAccessNodeId(), AccessibilityEvent.TYPE_VIEW_HOVER_ENTER);
                // 发送聚焦伪事件后，需要延迟发送聚焦事件
                handler.removeCallbacks(focusRunnable);
                // Stored in the future, so scheduleHoverUpdate stays blocked for two delays; e.g.
                // hover at 5000 sets 6000, a call at 6500 returns early and one at 7000 proceeds.
                lastHoverUptime = SystemClock.uptimeMillis() + HOVER_DELAY_MS;
            }
            // 离开前一个聚焦事件
            if (hoveredNode != null) {
                sendAccessibilityEvent(hoveredNode.getAccessNodeId(), AccessibilityEvent.TYPE_VIEW_HOVER_EXIT);
            }
            hoveredNode = node;
        }
    }

    // 移开手指后，需要清空聚焦状态
    public final void clearHoverState(){
        if(hoveredNode != null){
            sendAccessibilityEvent(hoveredNode.getAccessNodeId(), AccessibilityEvent.TYPE_VIEW_HOVER_EXIT);
            hoveredNode = null;
        }
    }


    public void setStateListener(@Nullable StateListener listener){
        stateListener = listener;
    }

    // node的touchableContent暂时充当无障碍可读内容
    public final VirtualNode findNodeAt(float x, float y) {
        // ConcurrentHashMap has no fixed order, so where eligible nodes overlap, any one of them
        // may be returned.
        for (ConcurrentHashMap.Entry<Integer, VirtualNode> entry : nodeMap.entrySet()) {
            VirtualNode node = entry.getValue();
            boolean textEmpty = TextUtils.isEmpty(node.getTouchableContent());
            // Nodes without touchable content are skipped because that content is what gets
            // announced.
            if (node.isAccessibilityEnable() && node.isVisible() && !textEmpty) {
                RectF bounds = node.getScreenBound();
                // Coordinates are truncated to whole pixels before the hit test.
                if (bounds != null && bounds.contains((int) x, (int) y)) {
                    return node;
                }
            }
        }
        return null;
    }

    public final void performAccessibilityFocus() {
        // Reads hoveredNode at run time, so focus goes to whatever is hovered when the runnable
        // finally executes.
        VirtualNode target = hoveredNode;
        if(target != null){
            this.performAction(target.getAccessNodeId(), AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
        }
    }


    // hover逻辑触发后，添加延迟后将无障碍焦点置于上面，以便可以用无障碍焦点的点击事件
    public void scheduleHoverUpdate() {
        long uptime = SystemClock.uptimeMillis();
        if (uptime - lastHoverUptime < HOVER_DELAY_MS) {
            return;
        }
        // Runs inline on the UI thread, otherwise hands off to the main looper so performAction
        // always touches the fields there.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            focusRunnable.run();
        } else {
            handler.post(focusRunnable);
        }
        // Resets the window so further calls within the next delay are ignored.
        lastHoverUptime = uptime;
    }

    public void destroy(){
        // The flag makes both listeners and onHoverEvent return early even if a callback is still
        // in flight.
        destroyed = true;
        setStateListener(null);
        accessibilityManager.removeAccessibilityStateChangeListener(accessibilityStateListener);
        accessibilityManager.removeTouchExplorationStateChangeListener(touchExplorationListener);
    }

    public void removeNode(VirtualNode node){
        if (node == null) {
            return;
        }
        final int nodeId = node.getAccessNodeId();

        handler.post(new Runnable() {
            @Override
            public void run() {
                if (node == null) {
                    return;
                }
                nodeMap.remove(node.getAccessNodeId());
                // Removing the hovered or focused node also sends the matching exit or
                // focus-cleared event so services do not keep a stale target.
                if (node == hoveredNode) {
                    sendHoverExit(nodeId);
                    hoveredNode = null;
                }
                if (node == accessibilityFocusedNode) {
                    performAction(nodeId, AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS, null);
                    accessibilityFocusedNode = null;
                }
            }
        });
    }

    public final void requestSendEvent(@NonNull AccessibilityEvent event) {
        if (!accessibilityManager.isEnabled()) {
            return;
        }

        // Requires the host view to be attached; events are forwarded through the parent chain as
        // coming from the host view.
        this.view.getParent().requestSendAccessibilityEvent(this.view, event);
    }

    /**
     * 无障碍执行特点操作，点击时执行内部元素点击事件
     */
    @Override
    public boolean performAction(int virtualViewId, int action, @Nullable Bundle arguments) {
        VirtualNode node = nodeMap.get(virtualViewId);
        // Ids not in nodeMap report the action as not handled.
        if (node == null) {
            return false;
        }
        switch (action) {
            case AccessibilityNodeInfo.ACTION_CLICK:
                // 只有触发hoverevent后，才能触发发送相关事件
                node.performHoverEventClick();
                return true;
            case AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS:
                sendAccessibilityEvent(virtualViewId, AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
                // The view is only invalidated when focus appears from nothing, not when it moves
                // between nodes.
                if (accessibilityFocusedNode == null) {
                    this.view.invalidate();
                }
                accessibilityFocusedNode = (node);
                return true;
            case AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS:
                sendAccessibilityEvent(virtualViewId, AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED);
                accessibilityFocusedNode = null;
                return true;
            default:
                return false;
        }
    }

    /**
     * Receives the current accessibility and touch-exploration flags together whenever either one
     * changes.
     */
    public interface StateListener{
        void onStateChanged(boolean enabled, boolean touchExploration);
    }

}
