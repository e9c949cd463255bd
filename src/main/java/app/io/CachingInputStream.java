/*
 * Wraps a buffered source so every byte read through read() is also copied into an in-memory
 * buffer, and on close hands that buffer plus an end-reached flag to a listener. The listener is
 * held only weakly, so it must be kept alive elsewhere and set before close() to be notified.
 */
package app.io;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

/**
 * 从源输入流读取的同时，将读到的字节缓存到输出流中，关闭时交给监听器
 *
 * @Deprecated 不再使用
 */
@Deprecated
public class CachingInputStream extends InputStream {
    /**
     * 被读取的源输入流
     */
    public BufferedInputStream source;
    /**
     * 缓存已读取字节的缓冲区
     */
    public ByteArrayOutputStream buffer;
    /**
     * 弱引用CloseListener
     */
    public WeakReference<CloseListener> listenerRef;
    /**
     * 是否已读到源输入流末尾
     */
    public boolean eof = false;

    /**
     * 构造方法，接收一个输入流管道，并创建一个存储字节的输出流
     */
    public CachingInputStream(BufferedInputStream source) {
        this.source = source;
        this.buffer = new ByteArrayOutputStream();
    }

    /**
     * 关闭源输入流，将读取状态和缓冲区传给监听器，然后释放缓冲区
     */
    @Override
    public void close() throws IOException {
        // The source is closed first; if that throws, the listener is not called and the buffer is
        // kept.
        source.close();
        if (listenerRef != null) {
            CloseListener listener = listenerRef.get();
            if (listener != null) {
                listener.onClosed(eof, buffer);
            }
        }
        // Cleared only after the callback, so the listener still receives the filled buffer.
        buffer = null;
    }

    /**
     * 设置关闭监听器，以弱引用持有
     */
    public void setListener(CloseListener listener) {
        this.listenerRef = new WeakReference<>(listener);
    }

    /**
     * Only the single-byte read is overridden; InputStream's default bulk reads call it once per
     * byte, so their bytes are cached too. eof turns true only when -1 is returned, so closing
     * before the end reports false.
     */
    @Override
    public int read() throws IOException {
        int temp = source.read();
        if (temp != -1) {
            buffer.write(temp);
        } else {
            eof = true;   //已读到源输入流末尾
        }
        return temp;
    }

    /**
     * 监听关闭的侦听器操作
     */
    public interface CloseListener {
        /**
         * 调用close方法后调用
         *
         * @param eof 为真时，表示源输入流已读到末尾
         * @param buffer 已读取字节的缓冲区
         */
        void onClosed(boolean eof, ByteArrayOutputStream buffer);
    }
}
