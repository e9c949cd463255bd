package messageapi

import android.view.ViewGroup
import msgevent.MsgClickEvent
import msgholder.MsgViewHolder

/**
 * 消息盒子创建viewholder接口
 */
interface MessageViewCreator {

    /**
     * 创建ViewHolder
     * @param parent view的根
     * @param viewType view类型
     * @param callBack 消息盒子内部点击事件和消息数更新的回调
     *
     * @return MsgViewHolder
     */
    fun createViewHolder(parent: ViewGroup, viewType: Int, callBack: MessageCallback): MsgViewHolder?

    /**
     * 消息盒子点击回调
     */
    interface MessageCallback {

        /**
         * 回调消息点击后的消息数据
         *
         * @param msgCount 消息个数模型
         */
        fun onMessageCount(msgCount: MsgClickEvent)


    }
}
