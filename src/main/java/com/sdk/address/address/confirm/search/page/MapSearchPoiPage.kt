/*
 * Runs a map pin page where the user picks a drop-off point and confirms it on a bottom card. The
 * constructor gives the card a listener and a param, then creates a SearchPinPresenter that
 * reports back through this object's PoiPinCallback methods. Fetch successes and failures both go
 * to onAddressResultChanged. That method stores curCommonAddressResult, updates the card, shows
 * the pin bubble and queues padding or best-view work on the UI thread. doBestView reads
 * curCommonAddressResult with "!!", so a best view may only be posted after a result has been
 * stored. The page shows the card with a slide-in animation and hides it with a slide-out
 * animation.
 */
package com.sdk.address.address.confirm.search.page

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.text.TextUtils
import android.view.View
import com.didi.common.map.Map
import com.didi.common.map.model.LatLng
import com.didi.common.map.model.Padding
import com.didi.sdk.map.common.base.PoiPinCallback
import com.didi.sdk.map.common.base.bubble.BubbleOmegaTracker
import com.didi.sdk.map.common.base.bubble.CommonPoiSelectBubble
import com.didi.sdk.map.common.base.model.CommonAddressResult
import com.didi.sdk.util.UiThreadHandler
import com.sdk.address.address.confirm.search.PoiStateCallback
import com.sdk.address.address.confirm.search.SearchPinPresenter
import com.sdk.address.address.confirm.search.page.map.SearchPoiDataPair
import com.sdk.address.address.confirm.search.widget.SearchBottomLayout
import com.sdk.address.fastframe.FastFrameListUtils
import com.sdk.address.util.AddressUtils
import com.sdk.poibase.PoiSelectParam
import com.sdk.poibase.model.RpcPoi
import anim.InterpolatorProvider
import dropoff.AddressResultBuilder
import app.alledex.DropoffMapTrack
import logging.PoiLogger
import zalmerex.MapLevelConfig
import app.zalmerex.ZalmeRexUtils
import searchmap.SearchMapElementController

/**
 * The page is registered as the pin presenter's callback in initSearchPin2, so pin moves and
 * address fetch results come back to the overrides below.
 */
class MapSearchPoiPage(
    mMap: Map,
    mPoiSelectParam: PoiSelectParam<*, *>,
    searchView: PoiStateCallback,
    private val mBottomConfirmCard: SearchBottomLayout,
    searchMapElementControlIer: SearchMapElementController?
) : BaseSearchPage(mMap, mPoiSelectParam, searchView, searchMapElementControlIer),
    PoiPinCallback {

    companion object {
        private const val TAG = "MapSearchPoiPage"

        /**
         * This value lives in the companion object, so all instances share it. Every constructor
         * overwrites it with 400dp in pixels, and startSlideInAnimation uses it as the card's
         * starting offset.
         */
        private var cardDefaultHeight = 700
        /**
         * This is a raw pixel value with no dp conversion. It is the left and right padding and is
         * also added to the top padding.
         */
        private const val DEFAULT_BEST_VIEW_PADDING = 20
    }

    /**
     * This initializer is declared above the init block, so it runs first and the listener exists
     * before init hands it to the card.
     */
    private val mOnDestinationBottomLayoutListener = BottomLayoutListener(
        searchView,
        mPoiSelectParam,
        this,
        mBottomConfirmCard
    )
    /**
     * Holds the poi from a suggestion or recommendation entrance, or from setSelectedPoi. It is
     * passed to the pin and into failed results so a failure can still refer to it.
     */
    private var sugRecPoi: RpcPoi? = null
    /**
     * Holds the latest result. doBestView dereferences it with "!!".
     */
    private var curCommonAddressResult: CommonAddressResult? = null
    /**
     * Assigned in init through initSearchPin2. onAddressResultChanged and onFetchAddressFailed
     * dereference it with "!!".
     */
    private var mSearchPin: SearchPinPresenter? = null
    private val mContext: Context
    /**
     * Starts at the inherited default. refreshCardPadding replaces it with the confirm card's
     * current height.
     */
    private var logoBottom = defaultLogoBottom

    init {
        cardDefaultHeight = AddressUtils.dpToPx(mBottomConfirmCard.context, 400f)
        // This must be assigned before initSearchPin2 runs, because the presenter is constructed
        // with mContext.
        mContext = mBottomConfirmCard.context.applicationContext
        mBottomConfirmCard.setOnDestinationBottomLayoutListener(
            mOnDestinationBottomLayoutListener
        )
        mBottomConfirmCard.setPoiSelectParam(mPoiSelectParam.clone())
        // This runs last in init, so the presenter gets an assigned context and a card that
        // already has its listener.
        initSearchPin2()
    }

    /**
     * Success and failure share one path. The "success" string only shows up in the log line.
     */
    override fun onFetchAddressSuccess(commonAddressResult: CommonAddressResult) {
        onAddressResultChanged(commonAddressResult, "success")
    }

    /**
     * Shows the drop-off bubble of the result's poi on the search pin.
     */
    fun showDropOffBubble(commonAddressResult: CommonAddressResult?) {
        val rpcPoi = commonAddressResult?.getAddress()
        // The pin leaves the loading state before validation, so it is cleared even when the poi is
        // invalid or carries no drop-off bubble info.
        mSearchPin?.setLoading(false)
        if (rpcPoi != null && mSearchPin != null && rpcPoi.isValid()) {
            if (rpcPoi.extend_info != null && rpcPoi.extend_info.dropOffBubbleInfo != null) {
                val mBubbleTopContent = rpcPoi.extend_info.dropOffBubbleInfo.bubbleTop
                val mBubbleBottomContent = rpcPoi.extend_info.dropOffBubbleInfo.bubbleBottom

                // If the pin has no bubble view of this type, no text is set and nothing is shown.
                val bubble = mSearchPin?.findView(CommonPoiSelectBubble::class.java)
                if (bubble != null) {
                    val extOmegaParam = BubbleOmegaTracker.ExtOmegaParam()
                    extOmegaParam.pageId = "dropoff_confirm"
                    bubble.setExtOmegaParam(extOmegaParam)
                    mBubbleTopContent?.let {
                        bubble.setText(it.content)
                            .setTextColor(mBubbleTopContent.contentColor)
                    }
                    mBubbleBottomContent?.let {
                        bubble.setTipsText(mBubbleBottomContent.content)
                    }
                    // Tips colour precedence: a non-empty contentColor wins; otherwise the colour
                    // of the first contentattribute entry is used; if both are empty, the tips
                    // colour is left as it was.
                    mBubbleBottomContent?.let {
                        if (!TextUtils.isEmpty(mBubbleBottomContent.contentColor)) {
                            bubble.setTipsTextColor(mBubbleBottomContent.contentColor)
                        } else if (!FastFrameListUtils.isEmpty(
                                mBubbleBottomContent.contentattribute
                            )
                        ) {
                            val poiAttribute =
                                mBubbleBottomContent.contentattribute[0]
                            if (!TextUtils.isEmpty(poiAttribute.color)) {
                                bubble.setTipsTextColor(poiAttribute.color)
                            }
                        }
                    }

                    // The bubble is anchored at the poi's own coordinates, not at the pin's
                    // current position.
                    val adsorbLatLng = LatLng(rpcPoi.base_info.lat, rpcPoi.base_info.lng)

                    val clickType = commonAddressResult?.getClickType()
                    // A tap on a map poi or a card-list poi waits 400 ms before the bubble shows.
                    // Any other click type, such as a drag result, shows it on the next UI loop
                    // pass with 0 ms.
                    val delayMillis = when (clickType) {
                        "click_poi", "click_card_list_poi" -> 400L
                        else -> 0L
                    }
                    bubble.setShowRightArrow(false)
                    UiThreadHandler.postDelayed(
                        {
                            bubble.show(mMap, adsorbLatLng, false)
                        }, delayMillis
                    )
                }
            }
        }
    }

    fun onAddressResultChanged(
        commonAddressResult: CommonAddressResult?,
        source: String
    ) {
        // This log line reads mSearchPin with "!!" before the null check below, so the presenter
        // must already exist. The init block guarantees that.
        PoiLogger.log(
            TAG,
            "$source:onCommonAddressChanged--isDrag =${mSearchPin!!.isDragging}--result=${commonAddressResult}"
        )
        if (commonAddressResult == null) {
            return
        }
        // The index comes from indexOfPoi and is -1 when the address is not in the result's poi
        // list.
        DropoffMapTrack.trackDropoffMove(
            mPoiSelectParam,
            commonAddressResult.getAddress().base_info.poi_id,
            commonAddressResult.getAddress().base_info.displayname,
            indexOfPoi(commonAddressResult).toString(),
            commonAddressResult.getClickType(),
            commonAddressResult.getSource(),
            commonAddressResult.getAddress().searchId
        )
        // Despite its name, this only refreshes the map padding from the card height, 100 ms
        // later, and only when searchView is ready.
        scheduleBestView()

        // The result is stored before the bubble and the best view run, because doBestView reads
        // it back from this field.
        curCommonAddressResult = commonAddressResult
        mBottomConfirmCard?.showConfirmCard(mSearchPin!!.isDragging, commonAddressResult)

        showDropOffBubble(commonAddressResult)

        mSearchPin!!.isDragging
        // Only results whose source is "backend" or "none" (case-insensitive) move the camera to
        // the best view. Other results keep the camera where it is.
        if ("backend".equals(commonAddressResult.getSource(), true) || "none".equals(
                commonAddressResult.getSource(),
                true
            )
        ) {
            postBestView("handleAddressResult")
        }
    }

    /**
     * Matches by poi_id and returns the position of the first list item with that id. Example:
     * list ids [A, B, C] with address id B gives 1. It returns -1 for an empty list, a missing
     * address or base_info, or no match.
     */
    fun indexOfPoi(commonAddressResult: CommonAddressResult): Int {
        if (FastFrameListUtils.isEmpty(commonAddressResult.getPoiList())) {
            return -1
        }
        if (commonAddressResult.getAddress() == null || commonAddressResult.getAddress().base_info == null) {
            return -1
        }

        for (item in commonAddressResult.getPoiList()) {
            if (item.base_info != null && item.base_info.poi_id == commonAddressResult.getAddress().base_info.poi_id) {
                return commonAddressResult.getPoiList().indexOf(item)
            }
        }
        return -1
    }

    /**
     * A searchTargetAddress takes precedence over the end poi. It returns null when neither is
     * set.
     */
    private fun getTargetPoi(): RpcPoi? {
        val param = mPoiSelectParam
        val searchTargetAddress = param.searchTargetAddress
        if (searchTargetAddress != null) {
            return RpcPoi(searchTargetAddress)
        }
        if (param.hasEndPoi()) {
            return mPoiSelectParam.endPoiAddressPair.rpcPoi
        }
        return null
    }

    private fun disableConfirmButton() {
        mBottomConfirmCard.setConfirmButtonClickableAndEnable(false)
    }

    private fun scheduleBestView() {
        if (!searchView.isReady()) {
            return
        }
        UiThreadHandler.postDelayed({ refreshCardPadding() }, 100L)
    }

    override fun onShow() {
        super.onShow()
    }

    /**
     * Reports 3 while the pin is being dragged and 2 otherwise, including while the presenter is
     * missing.
     */
    override val pageType: Int
        get() = if (mSearchPin?.isDragging == true) {
            3
        } else {
            2
        }

    override fun getPageId(): String {
        return "SEARCH_POI_PAGE_ID"
    }

    override fun onAddressFetched(address: CommonAddressResult) {}

    /**
     * Posting to the UI thread lets the animation read the card height after the current layout
     * work.
     */
    fun postPaddingAnimation() {
        UiThreadHandler.post(
            { animatePaddingChange() })
    }

    // Map padding that keeps the pin clear of the top bar and the guide card.
    private val paddingByCardHeight: Padding
        get() {
            // The top padding is 64dp converted to pixels plus 20 raw pixels. If that conversion
            // gives 192, the top is 212. The bottom padding is the guide card height plus 95dp in
            // pixels.
            val top = AddressUtils.dpToPx(mContext, 44f + 20f) + DEFAULT_BEST_VIEW_PADDING
            val bottom = mBottomConfirmCard.guideBestViewCardHeight +
                AddressUtils.dpToPx(mContext, 95f)
            return Padding(
                DEFAULT_BEST_VIEW_PADDING,
                top,
                DEFAULT_BEST_VIEW_PADDING,
                bottom
            )
        }

    fun postBestView(source: String) {
        UiThreadHandler.post(
            { doBestView(source) })
    }

    /**
     * The camera fits the current address's coordinates together with the controller's best-view
     * elements inside paddingByCardHeight.
     */
    private fun doBestView(source: String) {
        PoiLogger.log(
            TAG,
            "doBestView...: " + paddingByCardHeight
        )
        mSearchPin?.moveToBestView(
            paddingByCardHeight,
            LatLng(
                curCommonAddressResult!!.getAddress().base_info.lat,
                curCommonAddressResult!!.getAddress().base_info.lng
            ),
            searchMapElementControl.getBestViewElements(),
            source
        )
    }

    /**
     * Rotation and tilt are turned off while this page is shown. The padding resets to the default
     * bottom before the card slides in.
     */
    override fun onShowPage(isAnimDelay: Boolean) {
        mMap?.setRotateGesturesEnabled(false)
        mMap?.setTiltGesturesEnabled(false)
        super.onShowPage(isAnimDelay)
        setMapPadding(defaultLogoBottom, 0)

        mBottomConfirmCard?.visibility = View.VISIBLE
        startSlideInAnimation()
    }

    /**
     * The pin is reset, then the card slides down and ends up GONE.
     */
    override fun onHide() {
        super.onHide()
        mSearchPin?.resetPin()
        hideConfirmCard()
    }

    override fun onLeave() {
        super.onLeave()
    }

    override fun onDestroy() {
        super.onDestroy()
        mSearchPin?.destroy()
    }

    /**
     * Any pin move disables the confirm button, so a stale address cannot be confirmed while a new
     * one is being fetched.
     */
    override fun onPinChanged(pinLocation: LatLng, coType: String) {
        disableConfirmButton()
    }

    /**
     * The loading state set here is cleared in showDropOffBubble once a result arrives.
     */
    override fun onPrepareShow() {
        disableConfirmButton()
        mSearchPin?.setLoading(true)
    }

    /**
     * The failed result is built from the drag state, the pin position, the operation and
     * sugRecPoi. It then takes the same path as a success.
     */
    override fun onFetchAddressFailed(latLng: LatLng, op: String) {
        curCommonAddressResult = AddressResultBuilder.buildFailedResult(
            mContext,
            mSearchPin!!.isDragging,
            latLng,
            op,
            sugRecPoi
        )
        onAddressResultChanged(curCommonAddressResult, "onFetchAddressFailed")
    }

    fun initPinLocation(param: PoiSelectParam<*, *>?, entranceType: String) {
        var from = "default"
        var initLatLng: LatLng? = null
        // Only the three listed entrance types can move the map. Any other value leaves initLatLng
        // null, and the pin stays where it is.
        when (entranceType) {
            "top_tab_map_choose_t" -> {
                // The end poi is preferred and keeps from as "default". The start poi is the
                // fallback and marks from as "rec_tab_head".
                val mPoi = param?.endPoiAddressPair
                if (mPoi != null && mPoi.isRpcPoiValid()) {
                    val latLng = mPoi.rpcPoi.base_info
                    initLatLng = LatLng(latLng.lat, latLng.lng)
                } else {
                    val mPoi = param?.startPoiAddressPair
                    if (mPoi != null && mPoi.isRpcPoiValid()) {
                        val latLng = mPoi.rpcPoi.base_info
                        initLatLng = LatLng(latLng.lat, latLng.lng)
                        from = "rec_tab_head"
                    }
                }
            }

            "sug_map_choose_t", "rec_map_choose_t" -> {
                from = if ("sug_map_choose_t".equals(
                        entranceType,
                        ignoreCase = true
                    )) "sug_poi" else "rec_poi"

                // The entrance's poi becomes sugRecPoi and is drawn as a search poi marker before
                // the pin moves onto it.
                val rpcPoi = param?.endPoiAddressPair?.rpcPoi
                if (rpcPoi != null) {
                    sugRecPoi = rpcPoi
                    val pair: SearchPoiDataPair =
                        SearchPoiDataPair.createSearchPoiDataPair(rpcPoi, "second_page_poi_type")
                    searchMapElementControl.showSearchPoi(true, pair)
                    initLatLng = LatLng(rpcPoi.base_info!!.lat, rpcPoi.base_info!!.lng)
                }
            }
        }

        PoiLogger.log(TAG, "entranceType =$entranceType--initLatLng =$initLatLng")

        // The pin's poi and operation are set before moveMapTo, so the move's resulting fetch
        // carries them. The coordinates are treated as gcj02 at the configured normal map level.
        if (initLatLng != null) {
            mSearchPin?.setSugRecPoi(sugRecPoi)
            mSearchPin?.setPinOperation(from)
            mSearchPin?.moveMapTo(
                initLatLng,
                true,
                MapLevelConfig.getLevel("normal_maplevel"),
                true,
                "gcj02"
            )
        }
    }

    /**
     * The presenter is created with the application context, configured from the page's param, and
     * then pointed back at this page.
     */
    fun initSearchPin2() {
        mSearchPin = SearchPinPresenter(mContext, mMap)
        AddressUtils.log(
            TAG,
            "initSearchPin()--(mSearchPin != null)" + (mSearchPin != null)
        )
        mSearchPin?.initWithParam(mPoiSelectParam)
        mSearchPin?.setCallback(this)
    }

    /**
     * Does the same as the suggestion entrance in initPinLocation, but takes the operation from
     * the caller and draws no search poi marker.
     */
    fun setSelectedPoi(rpcPoi: RpcPoi, operation: String?) {
        sugRecPoi = rpcPoi
        mSearchPin?.setPinOperation(operation)
        mSearchPin?.setSugRecPoi(rpcPoi)
        mSearchPin?.moveMapTo(
            LatLng(rpcPoi.base_info.lat, rpcPoi.base_info.lng),
            true,
            MapLevelConfig.getLevel("normal_maplevel"),
            true,
            "gcj02"
        )
    }

    private fun animatePaddingChange() {
        val bestPadding = paddingByCardHeight
        // The animation is skipped when there is no map view or no current padding.
        if (mMap == null || mMap.getMapView() == null) return
        mMap.getPadding() ?: return
        val currentPadding = mMap.getPadding()

        // Only the bottom values are compared, so a change in the top padding alone is not
        // animated.
        if (currentPadding.bottom == bestPadding.bottom) {
            return
        }

        // Progress runs from 0 to 100 over 200 ms. Example: current bottom 300, best bottom 500,
        // progress 50 gives 300 + 200 * 50 / 100 = 400, using integer division. Left and right
        // jump straight to the best values.
        val animator = ValueAnimator.ofInt(0, 100)
        animator.duration = 200

        animator.addUpdateListener { animation ->
            val progress = animation.animatedValue as Int

            // 在每一帧中，根据进度计算当前的 top 和 bottom 值
            val newTop =
                currentPadding.top + (bestPadding.top - currentPadding.top) * progress / 100
            val newBottom =
                currentPadding.bottom + (bestPadding.bottom - currentPadding.bottom) * progress / 100

            // 直接将计算出的新值设置到地图上
            mMap.setPadding(bestPadding.left, newTop, bestPadding.right, newBottom)
        }

        animator.start()
    }

    fun refreshCardPadding() {
        val mBottomConfirmCard = this.mBottomConfirmCard
        val mMap = this.mMap
        // Padding is left alone while the map has no projection or a search is in progress.
        if (mMap == null || mMap.getProjection() == null || mBottomConfirmCard == null
            || searchView.isSearching()
        ) {
            return
        }
        logoBottom = mBottomConfirmCard.getConfirmCardHeight()
        // The bottom padding is the card height minus 6dp. The second argument is 8dp. Both go
        // through ZalmeRexUtils rather than AddressUtils.
        setMapPadding(
            logoBottom - ZalmeRexUtils.dpToPx(
                mBottomConfirmCard.context,
                6f
            ), ZalmeRexUtils.dpToPx(mBottomConfirmCard.context, 8f)
        )
    }

    fun startSlideInAnimation() {
        val startY = cardDefaultHeight.toFloat()
        val endY = 0f

        // The card is moved offscreen right away, so during the 360 ms start delay it sits at the
        // start offset and not at its resting place.
        mBottomConfirmCard?.translationY = startY
        val cardAnimator = ObjectAnimator.ofFloat(
            mBottomConfirmCard,
            "translationY",
            startY, endY
        ).apply {
            duration = 360
            startDelay = 360
            interpolator = InterpolatorProvider.getInstance()
                .getInterpolator()
        }
        cardAnimator.start()
    }

    fun hideConfirmCard() {
        // The card slides down by its own confirm card height over 360 ms, from its resting
        // position of 0.
        val cardAnimator = ObjectAnimator.ofFloat(
            mBottomConfirmCard,
            "translationY",
            0f,
            mBottomConfirmCard.confirmCardHeight.toFloat()
        ).apply {
            duration = 360
            interpolator = InterpolatorProvider.getInstance()
                .getInterpolator()
        }

        cardAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator, isReverse: Boolean) {}
            // At the end the translation returns to 0 and the card is reset and set to GONE. The
            // next onShowPage therefore starts from a clean card and sets its own offset.
            override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
                mBottomConfirmCard.translationY = 0f
                mBottomConfirmCard.resetCard()
                mBottomConfirmCard.visibility = View.GONE
            }
        })
        cardAnimator.start()
    }

}
