// Stands in for the common map SDK's overlay owner: the app object an overlay belongs to.
package com.didi.common.map.model;

public interface OverlayOwner {
}
