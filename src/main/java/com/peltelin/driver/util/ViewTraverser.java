package com.peltelin.driver.util;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.util.Stack;

/**
 * View树打印，查找等
 *
 */
public class ViewTraverser {

    public final View view;

    public ViewTraverser(@NonNull final View root) {
        if (root == null) {
            throw new IllegalArgumentException("view is null");
        }
        view = root;
    }

    /**
     * Prints the tree depth-first to stdout. Because of the stack, siblings are printed in reverse
     * child order.
     */
    public void traverse() {
        Stack<ViewNode> stack = new Stack<>();
        stack.push(new ViewNode(null, this.view, 0, 0, 0));

        while (!stack.isEmpty()) {
            ViewNode node = stack.pop();
            node.printNode();
            for (ViewNode child : node.getChildren()) {
                stack.push(child);
            }
        }
    }

    public <T extends View> T findViewByType(@NonNull final Class<T> clazz) {
        if (clazz == null) {
            return null;
        }

        Stack<View> viewStack = new Stack<>();
        viewStack.push(this.view);
        while (!viewStack.isEmpty()) {
            View view = viewStack.pop();
            // Matches the exact class only; subclasses are not found. The search is depth-first
            // and explores the last child first.
            if (view.getClass().equals(clazz)) {
                return (T) view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0, n = group.getChildCount(); i < n; i++) {
                    viewStack.push(group.getChildAt(i));
                }
            }
        }
        return null;
    }

    public static final class ViewNode {
        public final ViewNode parent;
        public final View view;
        public final int depth;
        public final int nsibling;
        public final int index;

        public ViewNode(final ViewNode parent, final View view, final int depth, final int nsibling, final int index) {
            this.parent = parent;
            this.view = view;
            this.depth = depth;
            this.nsibling = nsibling;
            this.index = index;
        }

        public ViewNode[] getChildren() {
            if (!(view instanceof ViewGroup)) {
                return new ViewNode[0];
            }
            int n = ((ViewGroup) view).getChildCount();
            if (n <= 0) {
                return new ViewNode[0];
            }
            int i = 0;
            ViewNode[] children = new ViewNode[n];
            for (int j = n - 1; j >= 0; j--, i++) {
                // index counts print order rather than child position. For n=3, child 2 gets index
                // 0 and child 0 gets index 2, so the sibling printed last is drawn with "└".
                children[j] = new ViewNode(this, ((ViewGroup)this.view).getChildAt(j), this.depth + 1, n, i);
            }
            return children;
        }

        public StringBuilder buildPrefix() {
            StringBuilder sb;
            // Each ancestor below the root adds "│" if siblings are still printed after it,
            // otherwise a space, then three spaces. For example, a node at depth 3 gets an
            // 8-character prefix.
            if (this.depth > 1) {
                sb = this.parent.buildPrefix();
                sb.append((this.parent.index + 1 >= this.parent.nsibling) ? " " : "│");
                sb.append("   ");
            } else {
                sb = new StringBuilder();
            }
            return sb;
        }

        public void printNode() {
            // The root is printed bare, without any connector.
            if (this.depth <= 0) {
                System.out.println(this.view.getClass().getSimpleName());
                return;
            }
            StringBuilder sb = (this.depth > 1) ? buildPrefix() : new StringBuilder();
            sb.append((this.index + 1 >= this.nsibling) ? "└" : "├");
            sb.append("── ");
            sb.append(this.view.getClass().getSimpleName());
            System.out.println(sb);
        }
    }
}
