// Stand-in for the map router SDK's heat-navigation entrance (com.didichuxing.map.maprouter.sdk.base.IHeatNavEntrance).
package com.didichuxing.map.maprouter.sdk.base;

public interface IHeatNavEntrance {
}
