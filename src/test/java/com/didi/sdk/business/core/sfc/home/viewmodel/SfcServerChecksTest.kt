package com.didi.sdk.business.core.sfc.home.viewmodel

import android.os.Looper
import com.didi.sdk.business.core.sfc.home.model.SFCIndexResponse
import com.google.gson.JsonObject
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.AppServer
import travelroute.TravelRouteDialogManager

@RunWith(RobolectricTestRunner::class)
class SfcServerChecksTest {

    @Before
    fun setUp() {
        AppServer.useLocal()
    }

    private fun await(done: () -> Boolean) {
        var i = 0
        while (i++ < 250 && !done()) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun takenOrderAndUnknownTravelAreRefusedWithServerMessage() {
        var strive: Boolean? = null
        var travel: Triple<Boolean, Int?, String?>? = null
        runBlocking {
            checkStriveOrder("gone") { strive = it }
            checkTravelStatus("t404") { ok, status, msg -> travel = Triple(ok, status, msg) }
        }
        await { strive != null && travel != null }
        assertEquals(false, strive)
        assertNotNull(travel)
        assertEquals(Triple(false, null, "travel not found"), travel)
    }

    @Test
    fun routeQueryForUnknownTravelToastsServerMessage() {
        TravelRouteDialogManager.queryTravelRoute("t404")
        // an earlier test's requests may still answer here with their own tips: look for this one's
        await { ShadowToast.showedToast("travel not found") }
        assertTrue(ShadowToast.showedToast("travel not found"))
    }

    @Test
    fun homeIndexAnswerFillsModelAndAFailedOneClearsIt() {
        val vm = SFCHomeViewModel()
        val index = JsonObject().apply { addProperty("city", "Lima") }
        SfcIndexCallback(vm).onReceiveResponse(null, SFCIndexResponse().apply { data = index })
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(index, vm.modelLiveData.value?.index)
        assertEquals(false, vm.errorLiveData.value)

        SfcIndexCallback(vm).onReceiveResponse(null, SFCIndexResponse().apply { errno = 1 })
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(vm.sfcModel.index)
        assertEquals(true, vm.errorLiveData.value)
    }
}
