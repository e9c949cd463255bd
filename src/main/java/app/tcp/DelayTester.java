/*
 * Measures TCP round-trip delay to a host on a background thread and reports the result on the
 * main thread. runDelayTest checks the run count and connects through openSocket. It then calls
 * measureDelay, which wraps sendAndReceive, once per round, summing the millisecond timings and
 * counting bad replies in failedTime. The result, either an average or a negative error code,
 * travels as Message.arg1 to mHandler. mHandler records it in ConfigHolder.delayText and passes it
 * to the listener. All state is static, including the socket, streams, listener and counters, so
 * overlapping runs share it.
 */
package app.tcp;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import common.ConfigHolder;
import common.HexUtil;
import common.LogHelper;

import listener.DelayListener;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;

/**
 * TCP连接时延测试
 */
public class DelayTester {


	/**
	 * This default target is overwritten, together with mPort, whenever startTest is called.
	 */
	public static String mIp = "delay-probe.example";

	public static int mPort = 9999;
	public static long average;

	public static int failedTime;
	public static DelayListener mListener;


	/**
	 * Bound to the main looper, so listener callbacks run on the UI thread. arg1 carries either an
	 * average in milliseconds or a negative error code.
	 */
	public static Handler mHandler = new Handler(Looper.getMainLooper()){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(getListener() != null){
				if(msg.arg1 > 0) {
					// Only positive values are shown as text, and anything else displays as "0".
					// The listener below still receives the raw value, including negative codes.
					ConfigHolder.delayText = msg.arg1+"";
				} else {
					ConfigHolder.delayText = "0";
				}
				getListener().onResult(msg.arg1);
			}
		};
	};

	public static Socket msocket = null;

	public static OutputStream socketOut = null;
	public static InputStream socketIn = null;


	/**
	 * Closes the input stream, then the output stream, then the socket. The fields keep their
	 * references afterwards. An IOException propagates to the caller.
	 */
	public static void closeSocket() throws IOException {
		try {
			LogHelper.log("closeTcpsocket", LogHelper.TAG);
			if (socketIn != null) {
				socketIn.close();
			}

			if (socketOut != null) {
				socketOut.close();
			}
			if (msocket != null) {
				msocket.close();
			}
		} finally {

		}
	}

	public static String getIp() {
		return mIp;
	}

    public static void startTest(String ip, int port,int times, DelayListener listener ){
		mIp = ip;
		mPort = port;
		runDelayTest(times, listener);
	}

	public static DelayListener getListener() {
		return mListener;
	}

	public static int getPort() {
		return mPort;
	}

	public static Handler getHandler() {
		return mHandler;
	}

	public static long getAverage() {
		return average;
	}

	public static long setAverage(long ave) {
		average = ave;
		return ave;
	}

	public static int getFailedTime() {
		return failedTime;
	}

	public static int setFailedTime(int failed) {
		failedTime = failed;
		return failed;
	}

    public static void runDelayTest(
        final int times, final DelayListener listener) {

	    LogHelper.log("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~时延开始~~~~~~~~~~~~~~~~~~~~~~~~~~~~~",LogHelper.TAG);

		// A null listener makes the call return silently without replacing the stored mListener.
		if(listener == null){
			return;
		}
		mListener = listener;

		// Only 1 to 5 rounds are accepted. Any other count fails at once with -13011, on the
		// caller's thread.
		if(times <= 0 || times > 5){
			listener.onFailed(-13011);
			return;
		}

        new Thread(new Runnable() {
			@Override
			public void run() {
				setAverage(0);
				byte[] pingbyte = HexUtil.hexToBytes("48454C4C574F5244");
				int flag = connectHost(getIp(),getPort());
				LogHelper.log("tcpflag"+":" +flag, LogHelper.TAG);
				// A connect failure (-20003 or -20004) is posted as the result, and the thread
				// ends without running any rounds.
				if(flag < 0){
					Message msg = new Message();
					msg.arg1 = flag;
					getHandler().sendMessage(msg);
					return;
				}
				// This is reset here because sendAndReceive increments failedTime directly for
				// each reply that does not match.
				setFailedTime(0);
				long total = 0;
				for(int i = 0; i < times;i++) {
					long ac = measureDelay(pingbyte);
					// On the first exception the error code is posted and total is zeroed. This
					// keeps the average branch below from posting a second message.
					if (ac < 0) {
						Message msg = new Message();
						msg.arg1 = (int)ac;
						getHandler().sendMessage(msg);
						total = 0;
						break;
					}
					total += ac;
				}
				if(total > 0) {
					// Mismatched replies add 0 to total, so the average divides by the successful
					// rounds only. For example, with 3 rounds timed 40, failed, 60, total is 100
					// and failedTime is 1, giving 100/2 = 50.
					if(getFailedTime() !=0 && getFailedTime() <= times) {
						setAverage(total / (times - getFailedTime()));
					} else {
						setAverage(total / times);
					}
					Message msg = new Message();
					msg.arg1 = (int)getAverage();
					getHandler().sendMessage(msg);
					LogHelper.log("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~时延结束~~~~~~~~~~~~~~~~~~~~~~~~~~~~~总:" + total + "  -  平均:" + getAverage(),LogHelper.TAG);
				}
				try {
					disconnect();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}).start();
    }

	public static int connectHost(String host, int port) {
		return openSocket(host,port);
	}

	/**
	 * Returns 0 on success, -20003 when the connect times out and -20004 on any other exception. A
	 * 5 s read timeout and Nagle-off are set before the streams are cached in the static fields.
	 */
	public static int openSocket(String host, int port) {
		try {
			msocket = new Socket();

			msocket.connect(new InetSocketAddress(host, port), 3000);

			if (!msocket.isConnected()) {
				msocket.connect(new InetSocketAddress(host, port), 2000);
			}

			msocket.setSoTimeout(5000);
			msocket.setTcpNoDelay(true);
			socketOut = msocket.getOutputStream();
			socketIn = msocket.getInputStream();
			return 0;
		}catch (SocketTimeoutException e){
			LogHelper.logException(e);
			return -20003;
		}catch (Exception e) {
			LogHelper.logException(e);
		}
		return -20004;
	}

	public static long sendAndReceive(byte[] data) {
		long timeConsume = 0;
		// A reply counts only if read returns exactly 2 bytes and they match the fixed hex
		// constant. A short read, or -1 at end of stream, is counted as a failure.
		byte[] recBuff = new byte[2];
		int bufSize = 0;
		try {
			long start = System.currentTimeMillis();
            LogHelper.log("  Delay sendTCP in  "+ HexUtil.toHex(data), LogHelper.TAG);
			writeStream(socketOut, data);
			msocket.setSoTimeout(5000);
			bufSize = socketIn.read(recBuff);

			if(("4F4B".equals(HexUtil.toHex(recBuff))) && bufSize ==2) {
				// The timing uses wall-clock milliseconds and covers both the write and the
				// blocking read.
				timeConsume = System.currentTimeMillis() - start;
			} else {
				failedTime++;
			}
            LogHelper.log("  Delay sendTCP out  " + HexUtil.toHex(recBuff) + "   length " + bufSize +  "  时间  "+timeConsume, LogHelper.TAG);
		}catch (SocketTimeoutException e){
			LogHelper.logException(e);
			return -20003L;
		} catch (Exception e) {
			LogHelper.logException(e);
			return -20004L;
		}
		return timeConsume;
	}
	
	/**
	 * Passes the value through unchanged, so negative results are the -20003/-20004 codes from
	 * sendAndReceive.
	 */
	public static long measureDelay(byte[] data) {
		long delay = sendAndReceive(data);
		
		return delay;
	}

	public static void disconnect() throws IOException {
		closeSocket();
	}

	/**
	 * Writes nothing when either the frame or the stream is null. Otherwise it writes the whole
	 * frame and flushes it.
	 */
	public static void writeStream(OutputStream os, byte[] frame) throws IOException {
		if (frame != null && os != null) {
			try {
				os.write(frame, 0, frame.length);
				os.flush();
			} finally {

			}
		}
	}
}
