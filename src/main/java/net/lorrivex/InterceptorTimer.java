/*
 * Builds a tree of timed interceptor nodes. startInterceptor opens a node as a child of the
 * current one and makes it current. endCurrent, endUntil and endAll close nodes by stamping
 * endTime and walking up through parent. collectNodes walks the tree once, computes each node's
 * own time and caches the list that getCosts and describe report from.
 */
package net.lorrivex;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import okhttp3.Interceptor;

public class InterceptorTimer {
  public TraceNode root;
  /**
   * The open node that the next startInterceptor nests under. It is null before the first start
   * and after endAll.
   */
  public TraceNode current;
  public static class TraceNode {
    public long startTime,endTime,cost;
    public Interceptor value;
    public TraceNode parent;
    public List<TraceNode> children = new ArrayList<>();
  }

  public TraceNode getCurrent(){
    return current;
  }
  /**
   * Requires an open node: with current null this throws NullPointerException.
   */
  public void endCurrent(){
    current.endTime = SystemClock.uptimeMillis();
    current = current.parent;
  }

  public void startInterceptor(Interceptor interceptor){
    TraceNode node = new TraceNode();
    node.value = interceptor;
    node.startTime = SystemClock.uptimeMillis();
    // The first node becomes root. A start after the tree has been fully closed, with current null
    // again, makes the new node root in place of the old one.
    if (current==null){
      current = root = node;
    }else{
      current.children.add(node);
      node.parent = current;
      current = node;
    }
  }
  public void endUntil(Interceptor val){
    // Closes nodes upward until it reaches the node holding this exact interceptor instance,
    // compared by reference, and leaves that node open. If no open node holds it, every node is
    // closed as in endAll.
    while(current!=null&&current.value!=val){
      current.endTime = SystemClock.uptimeMillis();
      current = current.parent;
    }
  }

  public void endAll(){
    while (current!=null){
      current.endTime = SystemClock.uptimeMillis();
      current = current.parent;
    }
  }

  public  Map<String,Long> getCosts(){
    List<TraceNode> nodes = collectNodes();
    Map<String,Long> costs = new HashMap<>();
    for (TraceNode node: nodes){
      // A node never ended keeps endTime 0, so its duration and cost come out negative and it is
      // skipped. Keys are class names, so two nodes of the same class overwrite each other, and
      // the later one in traversal order wins.
      if (node.cost>=0){
        costs.put(node.value.getClass().getName(),node.cost);
      }
    }
    return costs;
  }

  /**
   * Filled by the first collectNodes call and returned unchanged after that, so nodes ended later
   * are not reflected in costs.
   */
  public List<TraceNode> nodes;
  public TraceNode getRoot(){
    return root;
  }
  public String describe(){
    StringBuilder builder = new StringBuilder();
    List<TraceNode> nodes = collectNodes();
    for (TraceNode node:nodes){
      if (node.cost>=0){
        builder.append(node.value.getClass().getName());
        builder.append(":");
        builder.append(node.cost);
        builder.append(",");
      }
    }
    // Removes the trailing comma. With no reportable nodes nothing was appended, so nothing is
    // removed.
    if (builder.length()>0){
      builder.deleteCharAt(builder.length()-1);
    }
    return builder.toString();
  }

  public List<TraceNode> collectNodes(){
    if (nodes!=null){
      return nodes;
    }
    List<TraceNode> nodes = new ArrayList<>();
    if (root!=null){
      Stack<TraceNode> stack = new Stack<>();
      stack.push(root);
      while(!stack.isEmpty()){
        TraceNode node = stack.pop();
        if (node!=null){
          nodes.add(node);
          // own time: the node's duration minus the durations of its direct children
          node.cost = node.endTime - node.startTime;
          // Children are pushed in reverse so they pop in insertion order, which gives a
          // depth-first preorder list. Example: a root spanning 0–100 with children spanning 10–40
          // and 50–70 gets cost 100−30−20 = 50.
          for (int i=node.children.size()-1;i>=0;i--){
            TraceNode child = node.children.get(i);
            node.cost-=(child.endTime-child.startTime);
            stack.push(child);
          }
        }
      }
    }
    this.nodes = nodes;
    return this.nodes;
  }
}
