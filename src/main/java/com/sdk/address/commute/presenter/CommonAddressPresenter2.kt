package com.sdk.address.commute.presenter

/**
 * The common-address (home/company) page presenter (the container knows it as
 * CommonAddressContract.Presenter).
 */
interface CommonAddressPresenter2 : CommonAddressContract.Presenter
