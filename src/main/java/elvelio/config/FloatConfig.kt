/*
 * Collects optional listener lambdas for a FloatView through a builder lambda: configure runs the
 * caller's block on a new FloatCallbacks and keeps the result in builder. Each set method stores
 * one lambda in its field, and any field left unset stays null.
 */
package elvelio.config

import com.didi.onefloat.FloatView

class FloatConfig  {
    /**
     * Reading this before configure has run throws UninitializedPropertyAccessException.
     */
    lateinit var builder : FloatCallbacks

    fun configure(builder: FloatCallbacks.() -> Unit) {
        // Each call starts from a new FloatCallbacks, so handlers set by an earlier call are
        // dropped, not merged.
        this.builder = FloatCallbacks().also(builder)
    }

    inner class FloatCallbacks {
        /**
         * These fields are visible only inside this module, and calling a setter twice keeps only
         * the last lambda.
         */
        internal var createdResult: ((isCreated: Boolean, msg: String) -> Unit)? = null
        internal var show: ((F: FloatView) -> Unit)? = null
        internal var hide: ((F: FloatView) -> Unit)? = null
        internal var dragEnd: ((F: FloatView) -> Unit)? = null
        internal var touchDown: ((F: FloatView) -> Unit)? = null
        internal var beforeDismiss: ((F: FloatView) -> Unit)? = null
        internal var drag: ((F: FloatView) -> Unit)? = null
        internal var dismiss: (() -> Unit)? = null

        fun setOnShow(action: (F: FloatView) -> Unit) {
            show = action
        }

        fun setOnHide(action: (F: FloatView) -> Unit){
            hide = action
        }

        fun setOnDismiss(action: () -> Unit) {
            dismiss = action
        }

        fun setOnDrag(action: (F: FloatView) -> Unit) {
            drag = action
        }

        fun setOnDragEnd(action: (F: FloatView) -> Unit) {
            dragEnd = action
        }

        fun setOnTouchDown(action: (F: FloatView) -> Unit) {
            touchDown = action
        }

        fun setCreatedResult(action: (isCreated: Boolean, msg: String) -> Unit) {
            createdResult = action
        }

        fun setOnBeforeDismiss(action: (F: FloatView) -> Unit) {
            beforeDismiss = action
        }

    }
}
