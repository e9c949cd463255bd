/*
 * Builds network request parameter builders for two base URLs: the driver API URL from the app
 * environment, or the environment base URL plus the agent path run through resolveToHttpsUrl. Both
 * public builders go through buildRequest. It sets the API name, the request type (POST unless the
 * caller passes another), the worker thread and the city_id, lat and lng query parameters. Callers
 * get an unbuilt builder so they can add their own parameters before calling build.
 */
package ai.assistant.api

import com.didi.sdk.business.api.AppEnvironment
import com.didi.sdk.business.api.LocationProvider
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didichuxing.foundation.rpc.annotation.ThreadType

object AgentRequests {

    /**
     * Concatenated directly after the environment base URL in getAgentUrl, with slashes on both
     * sides.
     */
    private const val AGENT_API_PATH = "/biz-api/v2/agent/"

    /**
     * 以driver_base_url作为base url，构建driver-side接口请求参数。
     */
    fun buildDriverRequest(apiName: String, requestType: NetRequestType = NetRequestType.POST): NetParam.Builder {
        val baseUrl: String = AppEnvironment.getInstance().getApiV1DriverUrl()
        return buildRequest(baseUrl, apiName, requestType)
    }

    private fun buildRequest(
        baseUrl: String,
        apiName: String,
        requestType: NetRequestType,
    ): NetParam.Builder {
        // Location values are read from LocationProvider on every call, so each request carries
        // the city and coordinates current when it is built.
        val params: NetParam.Builder = NetParam.Builder()
            .setBaseUrl(baseUrl)
            .setApiName(apiName)
            .setRequestType(requestType)
            .setThreadType(ThreadType.WORKER)
            .addQueryParameter("city_id", LocationProvider.getInstance().cityId)
            .addQueryParameter("lat", LocationProvider.getInstance().getLat())
            .addQueryParameter("lng", LocationProvider.getInstance().getLng())
        return params
    }

    /**
     * 构建AI Assistant接口的请求参数。
     */
    fun buildAgentRequest(
        apiName: String,
        requestType: NetRequestType = NetRequestType.POST,
    ): NetParam.Builder {
        val baseUrl: String = getAgentUrl()
        return buildRequest(baseUrl, apiName, requestType)
    }

    private fun getAgentUrl(): String {
        // The agent path is joined first, so resolveToHttpsUrl receives the complete agent URL
        // rather than the bare base URL.
        val baseUrl: String = AppEnvironment.getInstance().getBaseUrl() + AGENT_API_PATH
        return NetRequestManager.resolveToHttpsUrl(baseUrl)
    }
}
