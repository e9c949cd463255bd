/*
 * Runs a permission flow for a fragment activity on top of a system checker, a denial reporter and
 * a dialog manager, and leaves the outcome handling to subclasses. A request first checks whether
 * every listed permission is held. It then ends early as a denial when a rationale is due or a
 * stored denial applies, and otherwise calls onPreRequest and asks the system asynchronously.
 * Every path ends in onPermissionGranted or onPermissionDenied. The asynchronous path also hides
 * the tips card that showPermissionTips adds to the window's decor view, and the check methods
 * reuse the same two hooks when pre-handling is asked for.
 */
package com.didi.sdk.foundation.permission.model

import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.BusinessConfig
import com.didi.sdk.business.api.ContextProvider
import com.didi.sdk.business.api.DialogManager
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo
import com.didi.sdk.business.api.PermissionContract.Permission
import com.didi.sdk.business.api.PermissionContract.PermissionCallback
import com.didi.sdk.business.api.PermissionContract.PermissionChecker
import com.didi.sdk.business.api.PermissionContract.PermissionListener
import com.didi.sdk.business.api.PermissionContract.PermissionRequester
import com.didi.sdk.foundation.permission.PermissionReporter
import com.didi.sdk.foundation.permission.R
import com.didi.sdk.foundation.permission.SystemPermissionChecker
import com.didi.sdk.foundation.tools.PermissionUtil
import com.didi.sdk.tools.widgets.KfTextView

abstract class AbsPermission : PermissionRequester, PermissionChecker {
    /**
     * Returns the state known at return time. It is GRANTED only when all permissions are already
     * held, and any path that asks the system returns DENIED at once, with the real outcome
     * arriving later through the callback. For example, with two permissions of which one is
     * missing and neither early check applies, the method returns DENIED while the system request
     * is still open.
     */
    override fun requestPermission(activity: FragmentActivity, permission: Permission, callback: PermissionCallback?): Int {
        val permissions = permission.permissions
        if (SystemPermissionChecker.hasAllPermissions(null, *permissions)) {
            onPermissionGranted(activity, callback, permission)
            return PackageManager.PERMISSION_GRANTED
        }

        // Reached only when not all are held. If any missing one was denied for good, the result
        // is denied without asking the system, and the denial is reported.
        if (shouldShowRationale(activity, permission)) {
            onPermissionDenied(activity, callback, permission)
            PermissionReporter.report(permission)
            return PackageManager.PERMISSION_DENIED
        }
        // Skippable permissions are never cut short by the stored denial, so here they always go
        // on to the system request.
        if (!permission.isSkippable && PermissionReporter.isDeniedForever(permission)) {
            onPermissionDenied(activity, callback, permission)
            PermissionReporter.report(permission)
            return PackageManager.PERMISSION_DENIED
        }

        // An exception from the pre-request hook or the system request counts as a denial. The
        // tips are hidden in case onPreRequest showed them, and the reporter is not called on this
        // path.
        try {
            onPreRequest(activity, permission)
            SystemPermissionChecker.requestPermission(activity, permission, object : PermissionCallback {
                override fun onGranted(permission: Permission) {
                    // Tips are hidden before the subclass hook runs, so a hook that shows new tips
                    // is not undone.
                    hidePermissionTips(activity)
                    onPermissionGranted(activity, callback, permission)
                }

                override fun onDenied(permission: Permission) {
                    hidePermissionTips(activity)
                    PermissionReporter.report(permission)
                    onPermissionDenied(activity, callback, permission)
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
            hidePermissionTips(activity)
            onPermissionDenied(activity, callback, permission)
        }
        return PackageManager.PERMISSION_DENIED
    }

    /**
     * With needPreHandle the subclass hooks decide what happens, get a null callback, and the
     * listener is ignored. If no activity is given and the top activity is not a FragmentActivity,
     * nothing is called at all.
     */
    override fun checkPermission(activity: FragmentActivity?, permission: Permission, needPreHandle: Boolean, callback: PermissionListener?) {
        val granted = SystemPermissionChecker.hasAllPermissions(null, *permission.permissions)
        if (needPreHandle) {
            val act = resolveActivity(activity)
            if (act != null) {
                if (granted) onPermissionGranted(act, null, permission) else onPermissionDenied(act, null, permission)
            }
        } else {
            if (granted) callback?.onGranted(permission) else callback?.onDenied(permission)
        }
    }

    /**
     * Uses the same branching as checkPermission but hands the granted flag back, and returns it
     * even when no activity could be found for the hooks.
     */
    override fun checkPermissionAndHandle(activity: FragmentActivity?, permission: Permission, needPreHandle: Boolean): Boolean {
        val granted = SystemPermissionChecker.hasAllPermissions(null, *permission.permissions)
        if (needPreHandle) {
            val act = resolveActivity(activity)
            if (act != null) {
                if (granted) onPermissionGranted(act, null, permission) else onPermissionDenied(act, null, permission)
            }
        }
        return granted
    }

    // Falls back to the current top activity when none is given.
    private fun resolveActivity(activity: FragmentActivity?): FragmentActivity? {
        return activity ?: ContextProvider.instance().topActivity() as? FragmentActivity
    }

    /**
     * The toast with the permission's description is shown every time, also after a system request
     * has started; non-system permissions get only the toast.
     */
    fun requestOrShowToast(activity: FragmentActivity, permission: Permission, callback: PermissionCallback?) {
        if (permission.isSystemPermission) SystemPermissionChecker.requestPermissionWhenStarted(activity, permission, callback)
        val desc = permission.desc
        PermissionReporter.showToast(activity, desc)
    }

    /**
     * Looks inside the decor view only when it is a FrameLayout, and does nothing if the card was
     * never added.
     */
    fun hidePermissionTips(activity: FragmentActivity) {
        val root = activity.window.decorView as? FrameLayout
        root?.findViewById<View>(R.id.permissionTips)?.visibility = View.GONE
    }

    /**
     * True when at least one permission is missing and the system says a rationale should be shown
     * for it. Held permissions are skipped whatever their rationale flag.
     */
    private fun shouldShowRationale(activity: FragmentActivity, permission: Permission): Boolean {
        val permissions = permission.permissions
        permissions.forEach {
            if (!SystemPermissionChecker.hasPermission(activity, it) && PermissionUtil.shouldShowRationale(activity, it)) {
                return true
            }
        }
        return false
    }

    /**
     * Each button is added only when its text is given: the negative one with type 2, the
     * highlighted positive one with type 1. Any value other than 1 passed to the listener runs
     * negativeClick.
     */
    open fun showDialog(activity: FragmentActivity, title: String? = null, content: String? = null, negativeBtn: String? = null, negativeClick: Runnable? = null, positiveBtn: String? = null, positiveClick: Runnable? = null, pageShowEvent: DialogServiceProvider.DialogInfo.TrackEvent? = null): DialogFragment? {
        val builder = DialogInfo.Builder().title(title).content(content).pageShowEvent(pageShowEvent)
        negativeBtn?.let { builder.addButton(DialogInfo.DialogButtonInfo.Builder().text(it).type(2).build()) }
        positiveBtn?.let { builder.addButton(DialogInfo.DialogButtonInfo.Builder().text(it).type(1).highlight(true).build()) }
        return DialogManager.instance().showDialog(activity, builder.build()) { which: Int, _: Int, _: String? ->
            // 1 is the type of the positive button
            if (which == 1) {
                positiveClick?.run()
            } else {
                negativeClick?.run()
            }
        }
    }

    fun showPermissionTips(activity: FragmentActivity, title: String, content: String) {
        val root = activity.window.decorView as? FrameLayout
        if (root != null) {
            // The layout is picked from the business tips config through isHhTipsStyle.
            val resId = if (isHhTipsStyle()) R.layout.hh_layout_permission_tips_card else R.layout.kf_layout_permission_tips_card
            var contentView = root.findViewById<View>(R.id.permissionTips)
            // The card is inflated and attached to the decor view only once. Later calls find it
            // by id, rewrite the title and content, and make it visible again.
            if (contentView == null) contentView = LayoutInflater.from(activity).inflate(resId, root, true)
            val titleView = contentView.findViewById<KfTextView>(R.id.permissionTipsTitleView)
            titleView.text = title
            val contentView1 = contentView.findViewById<KfTextView>(R.id.permissionTipsContentView)
            contentView1.text = content
            contentView.visibility = View.VISIBLE
        }
    }

    private fun isHhTipsStyle(): Boolean {
        val tipsConfig = BusinessConfig.instance().tipsConfig
        // A missing config or any style other than 1 selects the hh layout; only style 1 selects
        // the kf layout.
        return if (tipsConfig == null) true else !(tipsConfig.style == 1)
    }

    /**
     * Called right before the system request and inside the try, so an exception it throws ends as
     * a denial.
     */
    abstract fun onPreRequest(activity: FragmentActivity, permission: Permission)

    /**
     * Called at once when all permissions are already held, or later from the system callback. The
     * callback is null on the check paths.
     */
    abstract fun onPermissionGranted(activity: FragmentActivity, callback: PermissionCallback?, permission: Permission)

    abstract fun onPermissionDenied(activity: FragmentActivity, callback: PermissionCallback?, permission: Permission)
}
