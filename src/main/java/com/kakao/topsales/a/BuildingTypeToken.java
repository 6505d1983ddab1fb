/*
 * Gson type token for Building, used by SessionCache.getBuilding to parse the stored JSON.
 */
package com.kakao.topsales.a;

import com.google.gson.reflect.TypeToken;
import com.kakao.topsales.vo.Building;

class BuildingTypeToken extends TypeToken<Building> {
	
	final SessionCache session;

	BuildingTypeToken(SessionCache session) {
		this.session = session;
	}
  
}
