package com.didi.sdk.business.audiorecorder.guardview;

/**
 * 录音守护视图的控制器；当前没有调用方使用其界面
 */
public class GuardViewController {
}
