package com.didi.sdk.foundation.net

import android.os.Looper
import com.peltelin.driver.app.providerdelegate.api.SignAgreementBiz
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.AppServer
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class NetRequestManagerTest {

    /** Records what a callback got and whether it ran on the main thread. */
    private class Recorder : NetRequestCallback<BaseNetResponse> {
        @Volatile var done = false
        var response: BaseNetResponse? = null
        var error: BaseNetResponse? = null
        var onMain = false

        override fun onReceiveResponse(id: String?, response: BaseNetResponse?) {
            this.response = response
            finish()
        }

        override fun onReceiveError(id: String?, response: BaseNetResponse?) {
            this.error = response
            finish()
        }

        private fun finish() {
            onMain = Looper.myLooper() == Looper.getMainLooper()
            done = true
        }
    }

    @Before
    fun setUp() {
        System.setProperty(NetRequestManager.SERVER_BASE, AppServer.start())
    }

    @After
    fun tearDown() {
        System.clearProperty(NetRequestManager.SERVER_BASE)
    }

    private fun until(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("timed out", condition())
    }

    private fun sign(docId: String): Recorder {
        val recorder = Recorder()
        runBlocking { SignAgreementBiz.requestSignAgreement("driver_privacy", docId, recorder) }
        until { recorder.done }
        return recorder
    }

    @Test
    fun signingReachesTheServerAndAnswersOnTheMainThread() {
        val recorder = sign("doc-7")

        assertTrue(recorder.onMain)
        assertNull(recorder.error)
        assertEquals(0, recorder.response!!.errno)
        assertTrue(AppServer.get().state().isSigned("driver_privacy", "doc-7"))
    }

    @Test
    fun serverErrnoArrivesAsParsedResponse() {
        val recorder = sign("")

        assertNull(recorder.error)
        assertEquals(10001, recorder.response!!.errno)
        assertNotNull(recorder.response!!.errmsg)
    }

    @Test
    fun networkFailureReportsLocalNetworkError() {
        val closedPort = ServerSocket(0).use { it.localPort }
        System.setProperty(NetRequestManager.SERVER_BASE, "http://127.0.0.1:$closedPort")

        val recorder = sign("doc-8")

        assertTrue(recorder.onMain)
        assertEquals(
            RuntimeEnvironment.getApplication().getString(R.string.driver_sdk_local_err_network),
            recorder.error!!.errmsg
        )
    }

    @Test
    fun httpErrorStatusReportsLocalNetworkError() {
        val recorder = Recorder()
        NetRequestManager.getInstance().sendRequest(NetParam.Builder().url("dNoSuchApi/index").build(), recorder)
        until { recorder.done }

        assertEquals(
            RuntimeEnvironment.getApplication().getString(R.string.driver_sdk_local_err_network),
            recorder.error!!.errmsg
        )
    }

    @Test
    fun expiredTicketShowsTheTicketExpiredTip() {
        AppServer.get().state().issueTicket("ticket-old", 0)
        val recorder = Recorder()
        NetRequestManager.getInstance().sendRequest(
            NetParam.Builder().url("dSignAgreement/index").setToken("ticket-old")
                .addParam("scene", "driver_privacy").addParam("doc_id", "doc-9").build(), recorder
        )
        val tip = RuntimeEnvironment.getApplication().getString(R.string.driver_sdk_ticket_expired)
        until { recorder.done && ShadowToast.getTextOfLatestToast() == tip }

        assertEquals(101, recorder.response!!.errno)
        assertTrue(!AppServer.get().state().isSigned("driver_privacy", "doc-9"))
    }
}
